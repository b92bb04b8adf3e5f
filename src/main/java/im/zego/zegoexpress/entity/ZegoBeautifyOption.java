/*
 * Holds three beautify strengths as doubles, each field public and preset to a default.
 */
package im.zego.zegoexpress.entity;

/**
 * Strengths of the basic beautify features, each in the range [0.0, 1.0].
 */
public class ZegoBeautifyOption {

    public double polishStep = 0.2;

    public double whitenFactor = 0.5;

    public double sharpenFactor = 0.1;
}
