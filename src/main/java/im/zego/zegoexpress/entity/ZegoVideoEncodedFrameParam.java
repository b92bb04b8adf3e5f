/*
 * Describes one encoded frame; sendCustomVideoCaptureEncodedDataJni takes these fields as separate
 * arguments.
 */
package im.zego.zegoexpress.entity;

import java.nio.ByteBuffer;

import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;

/**
 * Description of an encoded video frame.
 */
public class ZegoVideoEncodedFrameParam {

    /**
     * AVCC unless set otherwise.
     */
    public ZegoVideoEncodedFrameFormat format = ZegoVideoEncodedFrameFormat.AVCC;

    /**
     * True for a key frame.
     */
    public boolean isKeyFrame;

    public int width;

    public int height;

    /** SEI sent with the frame, or null. */
    public ByteBuffer SEIData;

    /**
     * Number of bytes of SEIData to send.
     */
    public int SEIDataLength;

    /** Rotation, in degrees. */
    public int rotation;
}
