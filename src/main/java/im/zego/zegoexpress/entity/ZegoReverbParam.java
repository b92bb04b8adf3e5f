/*
 * Four reverb controls, all starting at 0.0; setReverbParamJni takes them in this field order.
 */
package im.zego.zegoexpress.entity;

/**
 * Reverb settings, each in the range [0.0, 1.0] but dryWetRatio, which is 0.0 or more.
 */
public class ZegoReverbParam {

    public float damping;

    public float dryWetRatio;

    public float reverberance;

    public float roomSize;
}
