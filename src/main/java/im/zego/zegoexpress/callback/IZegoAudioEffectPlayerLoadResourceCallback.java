/*
 * A single callback method receives the load outcome as an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [ZegoAudioEffectPlayer.loadResource].
 */
public interface IZegoAudioEffectPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
