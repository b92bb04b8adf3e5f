package im.zego.zegoexpress.entity;

/**
 * Voice changer setting.
 */
public class ZegoVoiceChangerParam {

    /** Pitch shift, in semitones; 0.0 leaves the voice as it is. */
    public float pitch;
}
