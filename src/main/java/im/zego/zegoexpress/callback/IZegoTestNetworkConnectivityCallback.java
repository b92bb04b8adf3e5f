/*
 * Hands back an int error code and the measured connection time as an int.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [testNetworkConnectivity]; connectCost is the connection time in milliseconds.
 */
public interface IZegoTestNetworkConnectivityCallback {
    void onTestNetworkConnectivityCallback(int errorCode, int connectCost);
}
