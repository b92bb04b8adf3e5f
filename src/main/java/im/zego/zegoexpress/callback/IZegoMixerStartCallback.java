/*
 * Reports the start outcome as an int error code plus extended data in a JSONObject.
 */
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

/**
 * Result of [startMixerTask] or [startAutoMixerTask].
 */
public interface IZegoMixerStartCallback {
    void onMixerStartResult(int errorCode, JSONObject extendedData);
}
