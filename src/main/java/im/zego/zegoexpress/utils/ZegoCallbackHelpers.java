/*
 * Casts a handler held as Object to the matching media player interface and forwards the arguments
 * unchanged, so callers can store handlers without their types.
 */
package im.zego.zegoexpress.utils;

import android.graphics.Bitmap;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import org.json.JSONObject;

import java.nio.ByteBuffer;

/**
 * Calls the media player handlers that are stored untyped, as Object.
 */
public class ZegoCallbackHelpers {

    /**
     * A handler of another type throws ClassCastException, and a null handler throws
     * NullPointerException when the method is called.
     */
    public static void callMediaVideoFrameMethod(Object handler, ZegoMediaPlayer mediaPlayer, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, JSONObject extraInfo) {
        ((IZegoMediaPlayerVideoHandler) handler).onVideoFrame(mediaPlayer, data, dataLength, param, extraInfo);
    }

    /**
     * errorCode and image reach the handler exactly as given.
     */
    public static void callMediaPlayerSnapshotMethod(Object handler, int errorCode, Bitmap image) {
        ((IZegoMediaPlayerTakeSnapshotCallback) handler).onPlayerTakeSnapshotResult(errorCode, image);
    }
}
