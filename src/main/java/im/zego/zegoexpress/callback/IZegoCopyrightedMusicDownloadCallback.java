/*
 * Reports whether a download finished through a single int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of downloading a music resource.
 */
public interface IZegoCopyrightedMusicDownloadCallback {
    void onDownloadCallback(int errorCode);
}
