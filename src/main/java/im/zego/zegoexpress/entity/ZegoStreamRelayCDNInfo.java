/*
 * Holds a relay target and the time its state last changed.
 */
package im.zego.zegoexpress.entity;

/**
 * A CDN that a stream is relayed to.
 */
public class ZegoStreamRelayCDNInfo {

    /**
     * URL of the relay target.
     */
    public String url;

    /** When the relay state last changed, in milliseconds. */
    public long stateTime;
}
