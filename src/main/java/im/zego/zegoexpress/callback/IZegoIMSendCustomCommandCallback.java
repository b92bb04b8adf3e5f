/*
 * Reports the outcome of sending a custom command as one int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [sendCustomCommand].
 */
public interface IZegoIMSendCustomCommandCallback {
    void onIMSendCustomCommandResult(int errorCode);
}
