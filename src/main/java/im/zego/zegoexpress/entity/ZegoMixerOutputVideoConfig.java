/*
 * Per-output encoding options; every numeric field starts at 0, and each field comment gives the
 * fallback that 0 selects.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoCodecID;

/**
 * Video encoding of one mixer output.
 */
public class ZegoMixerOutputVideoConfig {

    /**
     * Starts at DEFAULT rather than null, so an untouched output still names a codec.
     */
    public ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.DEFAULT;

    /** Bitrate, in kbps; 0 takes the bitrate of the task's videoConfig. */
    public int bitrate;

    /** Encoder profile; 0 for the encoder's default. */
    public int encodeProfile;

    /** Encoding latency, in milliseconds; 0 for the encoder's default. */
    public int encodeLatency;
}
