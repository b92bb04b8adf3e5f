/*
 * Returns the accompaniment clip resource as a String together with an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of requesting an accompaniment clip.
 */
public interface IZegoCopyrightedMusicRequestAccompanimentClipCallback {
    void onRequestAccompanimentClipCallback(int errorCode, String resource);
}
