package im.zego.zegoexpress.entity;

/**
 * Echo settings of the reverb.
 */
public class ZegoReverbEchoParam {

    /** Gain of the input, in the range [0.0, 1.0]. */
    public float inGain;

    /** Gain of the output, in the range [0.0, 1.0]. */
    public float outGain;

    /** Number of echoes, the first numDelays items of delay and decay. */
    public int numDelays;

    /** Delay of each echo, in milliseconds. */
    public int[] delay = new int[7];

    /** Decay of each echo, in the range [0.0, 1.0]. */
    public float[] decay = new float[7];
}
