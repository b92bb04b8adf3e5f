/*
 * Passes back the standard pitch data as a String, with an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of requesting the standard pitch data of a song.
 */
public interface IZegoCopyrightedMusicGetStandardPitchCallback {
    void onGetStandardPitchCallback(int errorCode, String pitch);
}
