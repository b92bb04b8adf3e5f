/*
 * Reports the seek outcome through onSeekToTimeCallback as one int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [ZegoMediaPlayer.seekTo].
 */
public interface IZegoMediaPlayerSeekToCallback {
    void onSeekToTimeCallback(int errorCode);
}
