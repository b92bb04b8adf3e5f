/*
 * Delivers the LRC lyrics as a String along with an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of requesting LRC lyrics.
 */
public interface IZegoCopyrightedMusicGetLrcLyricCallback {
    void onGetLrcLyricCallback(int errorCode, String lyrics);
}
