/*
 * Describes one raw frame; sendCustomVideoCaptureRawDataJni takes these fields as separate
 * arguments.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

/**
 * Layout of a raw video frame.
 */
public class ZegoVideoFrameParam {

    /**
     * UNKNOWN until set.
     */
    public ZegoVideoFrameFormat format = ZegoVideoFrameFormat.UNKNOWN;

    /** Bytes per row of each plane; up to four planes. */
    public int[] strides = new int[4];

    public int width;

    public int height;

    /** Rotation, in degrees. */
    public int rotation;
}
