package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;

/**
 * Format of the audio handed to custom audio processing.
 */
public class ZegoCustomAudioProcessConfig {

    /** Samples per callback. 0, like UNKNOWN below, leaves it to the engine. */
    public int samples;

    /** Must not be null. */
    public ZegoAudioChannel channel = ZegoAudioChannel.UNKNOWN;

    /** Must not be null. */
    public ZegoAudioSampleRate sampleRate = ZegoAudioSampleRate.UNKNOWN;
}
