/*
 * Every method but the last starts an asynchronous request and returns its sequence number, which
 * ZegoCopyrightedMusicInternalImpl uses as the key for the pending callback. Song, token and
 * resource IDs are passed through unchanged.
 */
package im.zego.zegoexpress.internal;

/**
 * Natives of the copyrighted music service. Each request returns a sequence number; its result
 * comes back through ZegoCopyrightedMusicJniCallback.
 */
public class ZegoCopyrightedMusicJniAPI {
    /**
     * Takes no arguments; its sequence number keys initCallbackHashMap.
     */
    public static native int initCopyrightedMusicJni();

    public static native int sendExtendedRequestJni(String command, String params);

    public static native int getLrcLyricJni(String songID);

    public static native int getKrcLyricByTokenJni(String krcToken);

    public static native int requestSongJni(String songID);

    public static native int requestAccompanimentJni(String songID);

    public static native int requestAccompanimentClipJni(String songID);

    public static native int getMusicByTokenJni(String shareToken);

    public static native int downloadJni(String resourceID);

    public static native int getStandardPitchJni(String resourceID);

    /**
     * The one synchronous call: its int goes straight back to the caller of
     * requestCurrentPitchValue.
     */
    public static native int requestCurrentPitchValueJni(String resourceID, int currentDuration);
}
