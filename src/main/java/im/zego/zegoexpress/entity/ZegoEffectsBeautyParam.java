/*
 * Holds four integer beauty strengths, each starting at 50, the midpoint of its range.
 */
package im.zego.zegoexpress.entity;

/**
 * Strengths of the effects beauty features, each in the range [0, 100].
 */
public class ZegoEffectsBeautyParam {

    public int whitenIntensity = 50;

    public int rosyIntensity = 50;

    public int smoothIntensity = 50;

    public int sharpenIntensity = 50;
}
