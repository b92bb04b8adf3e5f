package im.zego.zegoexpress.callback;

import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

/**
 * Custom video pre-processing callback.
 *
 * Business can inherit this class and selectively override the methods for the events it cares about.
 */
public abstract class IZegoCustomVideoProcessHandler {
    /**
     * Video pre-processing start event
     *
     * This callback will be triggered after engine.enableCustomVideoProcessing turn on the custom pre-processing function.
     *
     * @param channel [video channel]
     */
    public void onStart(ZegoPublishChannel channel) {
    }
    /**
     * Video preprocessing stop event
     *
     * This callback will be triggered after [engine.enableCustomVideoProcessing] turn off the custom pre-processing function.
     *
     * @param channel [video channel]
     */
    public void onStop(ZegoPublishChannel channel) {
    }
    /**
     * Preprocessed texture callback.
     *
     *
     * @param textureID Texture ID.
     * @param width Texture width.
     * @param height Texture height
     * @param referenceTimeMillisecond Time reference, (milliseconds).
     * @param channel [video channel]
     */
    public void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
    }

    /**
     * Get Surface Texture
     *
     *
     * @param width Texture width
     * @param height Texture height
     * @param channel [video channel]
     * @return Surface texture
     */
    public SurfaceTexture getCustomVideoProcessInputSurfaceTexture(int width, int height, ZegoPublishChannel channel) {
        // The default supplies no SurfaceTexture. A subclass that wants frames delivered through a
        // surface has to override this method, and any code that reads the result must handle
        // null, because that is what an unmodified subclass returns.
        return null;
    }
}
