package im.zego.zegoexpress.entity;

/**
 * Advanced reverb settings.
 */
public class ZegoReverbAdvancedParam {

    /** Room size, in the range [0.0, 1.0]. */
    public float roomSize;

    /** Echo, in the range [0.0, 0.5]. */
    public float reverberance;

    /** Damping, in the range [0.0, 2.0]. */
    public float damping;

    /** Whether only the wet signal is heard. */
    public boolean wetOnly;

    /** Wet gain, in dB. */
    public float wetGain;

    /** Dry gain, in dB. */
    public float dryGain;

    /** Low-frequency tone, in percent. */
    public float toneLow;

    /** High-frequency tone, in percent. */
    public float toneHigh;

    /** Delay before the reverb, in milliseconds. */
    public float preDelay;

    /** Stereo width, in percent. */
    public float stereoWidth;
}
