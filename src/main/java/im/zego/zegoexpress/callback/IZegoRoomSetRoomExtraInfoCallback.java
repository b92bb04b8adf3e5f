/*
 * Reports the outcome of setting room extra info as one int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [setRoomExtraInfo].
 */
public interface IZegoRoomSetRoomExtraInfoCallback {
    void onRoomSetRoomExtraInfoResult(int errorCode);
}
