/*
 * Two direction flags, each paired with an expected bitrate; every field starts at false or 0.
 */
package im.zego.zegoexpress.entity;

/**
 * What startNetworkSpeedTest measures.
 */
public class ZegoNetworkSpeedTestConfig {

    /**
     * Defaults to false, like testDownlink.
     */
    public boolean testUplink;

    /** Expected uplink bitrate, in kbps. */
    public int expectedUplinkBitrate;

    public boolean testDownlink;

    /** Expected downlink bitrate, in kbps. */
    public int expectedDownlinkBitrate;
}
