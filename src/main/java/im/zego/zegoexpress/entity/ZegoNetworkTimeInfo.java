package im.zego.zegoexpress.entity;

/**
 * Network time, as synchronized with the server.
 */
public class ZegoNetworkTimeInfo {

    /** Network timestamp, in milliseconds; 0 before synchronization. */
    public long timestamp;

    /** Largest deviation of the timestamp, in milliseconds. */
    public int maxDeviation;
}
