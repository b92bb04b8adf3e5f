package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoCopyrightedMusic;

/**
 * To define the event callback for copyrighted music-related events, you can implement this Handler.
 */
public abstract class IZegoCopyrightedMusicEventHandler {
    /**
     * Music resource download progress update callback.
     *
     *
     * @param musicCopyrightedMusic  The ` ZegoCopyrightedMusic ` object related to the copyrighted music.
     * @param resourceID The resource ID of copyrighted music.
     * @param progress The download progress, the range is [0.0, 1.0], where 1.0 means the download is completed.
     */
    public void onDownloadProgressUpdate(ZegoCopyrightedMusic musicCopyrightedMusic, String resourceID, float progress) {}

    /**
     * On current pitch value update
     *
     * The copyrighted music calls the [requestCurrentPitchValue] API to get the pitch value of the specified time point. After the result is obtained, it is called back through this API.
     *
     * @param musicCopyrightedMusic  The ` ZegoCopyrightedMusic ` object related to the copyrighted music.
     * @param resourceID The resource ID of copyrighted music.
     * @param pitchValue The corresponding pitch value result.
     * @param index The corresponding pitch value index.
     */
    public void onCurrentPitchValueUpdate(ZegoCopyrightedMusic musicCopyrightedMusic, String resourceID, int pitchValue, int index) {}
}
