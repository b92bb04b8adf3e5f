package im.zego.zegoexpress.entity;

/**
 * Where and how large the engine's log files are.
 */
public class ZegoLogConfig {

    /** Log folder; "" leaves it to the engine. */
    public String logPath = "";

    /** Largest log file size, in bytes. */
    public long logSize = 5 * 1024 * 1024;
}
