/*
 * Delivers the play stream snapshot as an Android Bitmap with an int error code.
 */
package im.zego.zegoexpress.callback;

import android.graphics.Bitmap;

/**
 * Result of [takePlayStreamSnapshot].
 */
public interface IZegoPlayerTakeSnapshotCallback {
    void onPlayerTakeSnapshotResult(int errorCode, Bitmap image);
}
