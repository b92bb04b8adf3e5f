package im.zego.zegoexpress.entity;

/**
 * Options of playing an audio effect.
 */
public class ZegoAudioEffectPlayConfig {

    /** Times to play; 0 loops until stopped. */
    public int playCount = 1;

    /** Whether the effect is mixed into the published stream. */
    public boolean isPublishOut;
}
