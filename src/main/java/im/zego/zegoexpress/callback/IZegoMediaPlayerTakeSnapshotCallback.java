/*
 * Delivers the captured frame as an Android Bitmap together with an int error code.
 */
package im.zego.zegoexpress.callback;

import android.graphics.Bitmap;

/**
 * Result of [ZegoMediaPlayer.takeSnapshot].
 */
public interface IZegoMediaPlayerTakeSnapshotCallback {
    void onPlayerTakeSnapshotResult(int errorCode, Bitmap image);
}
