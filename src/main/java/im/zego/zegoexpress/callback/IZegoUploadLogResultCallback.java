/*
 * Reports the outcome of a log upload as one int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [uploadLog].
 */
public interface IZegoUploadLogResultCallback {
    void onUploadLogResult(int errorCode);
}
