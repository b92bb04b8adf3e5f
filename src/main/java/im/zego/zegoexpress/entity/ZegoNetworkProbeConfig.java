package im.zego.zegoexpress.entity;

/**
 * Options of startNetworkProbe.
 */
public class ZegoNetworkProbeConfig {

    /** Whether the probe also traces the route. */
    public boolean enableTraceroute;
}
