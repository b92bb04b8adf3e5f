package im.zego.zegoexpress.entity;

/**
 * CPU and memory figures of this device.
 */
public class ZegoPerformanceStatus {

    /** CPU usage of the app, in the range [0.0, 1.0]. */
    public double cpuUsageApp;

    /** CPU usage of the whole system, in the range [0.0, 1.0]. */
    public double cpuUsageSystem;

    /** Memory usage of the app, in the range [0.0, 1.0]. */
    public double memoryUsageApp;

    /** Memory usage of the whole system, in the range [0.0, 1.0]. */
    public double memoryUsageSystem;

    /** Memory the app uses, in MB. */
    public double memoryUsedApp;
}
