package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;

/**
 * Format of PCM audio data.
 */
public class ZegoAudioFrameParam {

    /** Must not be null. */
    public ZegoAudioSampleRate sampleRate = ZegoAudioSampleRate.UNKNOWN;

    /** Must not be null. */
    public ZegoAudioChannel channel = ZegoAudioChannel.UNKNOWN;
}
