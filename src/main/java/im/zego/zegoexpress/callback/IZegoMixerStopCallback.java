/*
 * Reports the outcome of stopping a mixer task as an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [stopMixerTask] or [stopAutoMixerTask].
 */
public interface IZegoMixerStopCallback {
    void onMixerStopResult(int errorCode);
}
