/*
 * Plain holder for the bitrate, channel layout and codec of audio encoding; all fields are public
 * and can be changed after the constructor sets its defaults.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;

/**
 * Audio encoding of a publish channel.
 */
public class ZegoAudioConfig {

    /** Bitrate, in kbps. */
    public int bitrate;

    public ZegoAudioChannel channel;

    public ZegoAudioCodecID codecID;

    /** 48 kbps mono, with the default codec. */
    public ZegoAudioConfig() {
        bitrate = 48;
        channel = ZegoAudioChannel.MONO;
        codecID = ZegoAudioCodecID.DEFAULT;
    }
}
