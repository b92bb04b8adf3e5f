/*
 * Returns the song resource String together with an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of requesting a song.
 */
public interface IZegoCopyrightedMusicRequestSongCallback {
    void onRequestSongCallback(int errorCode, String resource);
}
