/*
 * Pairs a destination with its own encoding settings; the constructor sets only the target, and
 * the video settings start at a fresh default.
 */
package im.zego.zegoexpress.entity;

/**
 * Where a mixer task sends the mixed stream.
 */
public class ZegoMixerOutput {

    /** A stream ID, or a CDN URL. */
    public String target;

    /**
     * Each output gets its own instance, so changing one output's encoding leaves the other
     * outputs unchanged.
     */
    public ZegoMixerOutputVideoConfig videoConfig = new ZegoMixerOutputVideoConfig();

    public ZegoMixerOutput(String target) {
        // Stored as given, with no check for null or empty.
        this.target = target;
    }
}
