/*
 * Holds one publishing report: capture and send rates, network figures, grade and encoder kind.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

/**
 * Quality figures of a published stream, reported every three seconds.
 */
public class ZegoPublishStreamQuality {

    /**
     * Video frames captured per second.
     */
    public double videoCaptureFPS;

    /**
     * Video frames sent per second.
     */
    public double videoSendFPS;

    /**
     * Sent video bitrate.
     */
    public double videoKBPS;

    /**
     * Audio frames captured per second.
     */
    public double audioCaptureFPS;

    /**
     * Audio frames sent per second.
     */
    public double audioSendFPS;

    /**
     * Sent audio bitrate.
     */
    public double audioKBPS;

    /** Round-trip time to the server, in milliseconds. */
    public int rtt;

    /** Packet loss rate, in the range [0.0, 1.0]. */
    public double packetLostRate;

    /**
     * Overall grade of the report; null until set.
     */
    public ZegoStreamQualityLevel level;

    /**
     * True when the stream was encoded in hardware.
     */
    public boolean isHardwareEncode;
}
