package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetMusicByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentClipCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicSendExtendedRequestCallback;

/**
 * Copyrighted music service, created by the engine's createCopyrightedMusic and released by its
 * destroyCopyrightedMusic. Each request answers once through the callback passed with it.
 */
public abstract class ZegoCopyrightedMusic {
    public abstract void setEventHandler(IZegoCopyrightedMusicEventHandler handler);

    /**
     * Takes only a callback, so the outcome of initialisation is known only when that callback
     * runs.
     */
    public abstract void initCopyrightedMusic(IZegoCopyrightedMusicInitCallback callback);

    /**
     * command and params are plain strings, so nothing here checks their format at compile time.
     */
    public abstract void sendExtendedRequest(String command, String params, IZegoCopyrightedMusicSendExtendedRequestCallback callback);

    public abstract void getLrcLyric(String songID, IZegoCopyrightedMusicGetLrcLyricCallback callback);

    /**
     * Looked up by a krcToken string, whereas getLrcLyric takes a songID.
     */
    public abstract void getKrcLyricByToken(String krcToken, IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback);

    public abstract void requestSong(String songID, IZegoCopyrightedMusicRequestSongCallback callback);

    public abstract void requestAccompaniment(String songID, IZegoCopyrightedMusicRequestAccompanimentCallback callback);

    public abstract void requestAccompanimentClip(String songID, IZegoCopyrightedMusicRequestAccompanimentClipCallback callback);

    /**
     * Takes a shareToken rather than a songID.
     */
    public abstract void getMusicByToken(String shareToken, IZegoCopyrightedMusicGetMusicByTokenCallback callback);

    /**
     * Keyed by resourceID, the same key getStandardPitch and requestCurrentPitchValue take.
     */
    public abstract void download(String resourceID, IZegoCopyrightedMusicDownloadCallback callback);

    public abstract void getStandardPitch(String resourceID, IZegoCopyrightedMusicGetStandardPitchCallback callback);

    /**
     * Asks for the pitch value of the resource at the given time point; the value arrives through
     * the event handler's onCurrentPitchValueUpdate. Returns the request's result code.
     */
    public abstract int requestCurrentPitchValue(String resourceID, int currentDuration);
}
