package im.zego.zegoexpress.entity;

/**
 * Options of startSoundLevelMonitor.
 */
public class ZegoSoundLevelConfig {

    /** Reporting interval, in milliseconds. */
    public int millisecond = 100;

    /** Whether the reports carry voice activity. */
    public boolean enableVAD;
}
