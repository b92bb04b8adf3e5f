/*
 * Reports the outcome of updating stream extra info as an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [setStreamExtraInfo].
 */
public interface IZegoPublisherSetStreamExtraInfoCallback {
    void onPublisherSetStreamExtraInfoResult(int errorCode);
}
