/*
 * Holds one playback report: receive and render rates, network figures, delay, grade and decoder
 * kind.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

/**
 * Quality figures of a played stream, reported every three seconds.
 */
public class ZegoPlayStreamQuality {

    /**
     * Video frames received per second.
     */
    public double videoRecvFPS;

    /**
     * Video frames rendered per second.
     */
    public double videoRenderFPS;

    /**
     * Received video bitrate.
     */
    public double videoKBPS;

    /**
     * Audio frames received per second.
     */
    public double audioRecvFPS;

    /**
     * Received audio bitrate.
     */
    public double audioKBPS;

    /** Round-trip time to the server, in milliseconds. */
    public int rtt;

    /** Packet loss rate, in the range [0.0, 1.0]. */
    public double packetLostRate;

    /** Delay from the publisher to this player, in milliseconds. */
    public int delay;

    /**
     * Overall grade of the report; null until set.
     */
    public ZegoStreamQualityLevel level;

    /**
     * True when the stream was decoded in hardware.
     */
    public boolean isHardwareDecode;
}
