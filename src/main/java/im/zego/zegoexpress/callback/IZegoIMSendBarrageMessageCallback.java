/*
 * Reports the send outcome as an int error code plus a String message ID.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [sendBarrageMessage].
 */
public interface IZegoIMSendBarrageMessageCallback {
    void onIMSendBarrageMessageResult(int errorCode, String messageID);
}
