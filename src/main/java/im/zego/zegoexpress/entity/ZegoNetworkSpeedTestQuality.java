/*
 * Holds one round's connection time, round-trip time, loss rate and overall grade.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

/**
 * Result of a network speed test round.
 */
public class ZegoNetworkSpeedTestQuality {

    /** Time to connect to the server, in milliseconds. */
    public int connectCost;

    /** Round-trip time, in milliseconds. */
    public int rtt;

    /** Packet loss rate, in the range [0.0, 1.0]. */
    public double packetLostRate;

    /**
     * Overall grade of the round; null until set.
     */
    public ZegoStreamQualityLevel quality;
}
