/*
 * Returns the accompaniment resource as a String together with an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of requesting an accompaniment.
 */
public interface IZegoCopyrightedMusicRequestAccompanimentCallback {
    void onRequestAccompanimentCallback(int errorCode, String resource);
}
