/*
 * Reports the send outcome as an int error code plus a long message ID.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [sendBroadcastMessage].
 */
public interface IZegoIMSendBroadcastMessageCallback {
    void onIMSendBroadcastMessageResult(int errorCode, long messageID);
}
