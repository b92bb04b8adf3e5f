/*
 * Reports the login outcome as an int error code plus extended JSONObject data.
 */
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

/**
 * Result of [loginRoom].
 */
public interface IZegoRoomLoginCallback {
    void onRoomLoginResult(int errorCode, JSONObject extendedData);
}
