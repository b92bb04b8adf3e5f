/*
 * Reports the outcome of one send of sequential data as an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [ZegoRealTimeSequentialDataManager.sendRealTimeSequentialData].
 */
public interface IZegoRealTimeSequentialDataSentCallback {
    void onRealTimeSequentialDataSent(int errorCode);
}
