/*
 * Passes back the music resource String with an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of requesting music by token.
 */
public interface IZegoCopyrightedMusicGetMusicByTokenCallback {
    void onGetMusicByTokenCallback(int errorCode, String resource);
}
