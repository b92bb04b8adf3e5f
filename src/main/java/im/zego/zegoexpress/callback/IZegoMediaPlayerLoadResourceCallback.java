/*
 * Reports the outcome of loading a media player resource as an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of loading a resource into a ZegoMediaPlayer.
 */
public interface IZegoMediaPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
