/*
 * Reports the logout outcome as an int error code plus extended JSONObject data.
 */
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

/**
 * Result of [logoutRoom].
 */
public interface IZegoRoomLogoutCallback {
    void onRoomLogoutResult(int errorCode, JSONObject extendedData);
}
