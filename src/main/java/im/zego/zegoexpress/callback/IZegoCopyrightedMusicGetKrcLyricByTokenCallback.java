/*
 * Delivers the KRC lyrics as a String together with an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of requesting KRC lyrics by token.
 */
public interface IZegoCopyrightedMusicGetKrcLyricByTokenCallback {
    void onGetKrcLyricByTokenCallback(int errorCode, String lyrics);
}
