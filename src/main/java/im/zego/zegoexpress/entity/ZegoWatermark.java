package im.zego.zegoexpress.entity;

import android.graphics.Rect;

/**
 * An image laid over the published video.
 */
public class ZegoWatermark {

    /** Image path or URL. */
    public String imageURL;

    /** Where the image goes, in pixels of the encoded video. */
    public Rect layout;
}
