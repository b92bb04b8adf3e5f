/*
 * Reports the outcome of a seek as one int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [ZegoAudioEffectPlayer.seekTo].
 */
public interface IZegoAudioEffectPlayerSeekToCallback {
    void onSeekToCallback(int errorCode);
}
