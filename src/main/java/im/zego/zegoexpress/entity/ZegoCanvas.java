/*
 * Ties a target view to the mode that scales video into it and the colour behind it.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

/**
 * Where a video is shown.
 */
public class ZegoCanvas {

    /** The view that shows the video: an android.view.View, a SurfaceTexture or a Surface. */
    public Object view;

    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FIT;

    /** Background color, as 0xRRGGBB. */
    public int backgroundColor;

    /**
     * Only the view is required here; viewMode stays ASPECT_FIT and backgroundColor stays 0 until
     * they are set.
     */
    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
