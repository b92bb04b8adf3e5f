/*
 * Hands back an int error code plus separate HTTP and TCP connection timings.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [startNetworkProbe]; the costs are connection times in milliseconds.
 */
public interface IZegoNetworkProbeResultCallback {
    void onNetworkProbeResult(int errorCode, int httpConnectCost, int tcpConnectCost);
}
