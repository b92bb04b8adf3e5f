/*
 * The no-argument constructor fills every field, so a fresh config is portrait 360x640 for capture
 * and encoding, with the settings listed there.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoCodecID;

/**
 * Video capture and encoding of a publish channel, or the output video of a mixer task.
 */
public class ZegoVideoConfig {

    /**
     * Width of the captured frame.
     */
    public int captureWidth;

    public int captureHeight;

    /**
     * Width of the encoded frame.
     */
    public int encodeWidth;

    public int encodeHeight;

    /** Frame rate, in frames per second. */
    public int fps;

    /** Bitrate, in kbps. */
    public int bitrate;

    /**
     * Set to DEFAULT by the constructor.
     */
    public ZegoVideoCodecID codecID;

    /** Interval between key frames, in seconds. */
    public int keyFrameInterval;

    /** 360x640, 15 fps, 600 kbps, with the default codec. */
    public ZegoVideoConfig() {
        // Capture and encode sizes start equal.
        captureWidth = 360;
        captureHeight = 640;
        encodeWidth = 360;
        encodeHeight = 640;
        fps = 15;
        bitrate = 600;
        codecID = ZegoVideoCodecID.DEFAULT;
        // Default key frame interval of 2 seconds, which is 30 frames at the default 15 fps.
        keyFrameInterval = 2;
    }
}
