/*
 * Delivers the publish stream snapshot as an Android Bitmap plus an int error code.
 */
package im.zego.zegoexpress.callback;

import android.graphics.Bitmap;

/**
 * Result of [takePublishStreamSnapshot].
 */
public interface IZegoPublisherTakeSnapshotCallback {
    void onPublisherTakeSnapshotResult(int errorCode, Bitmap image);
}
