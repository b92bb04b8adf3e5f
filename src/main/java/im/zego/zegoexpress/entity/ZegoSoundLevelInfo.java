package im.zego.zegoexpress.entity;

/**
 * Sound level of a captured or played stream.
 */
public class ZegoSoundLevelInfo {

    /** Sound level, in the range [0.0, 100.0]. */
    public float soundLevel;

    /** Voice activity: 1 when voice is detected, 0 when not. */
    public int vad;
}
