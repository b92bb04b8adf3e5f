package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioSourceType;

/**
 * Custom audio input of a publish channel.
 */
public class ZegoCustomAudioConfig {

    /** Where the published audio comes from; must not be null. */
    public ZegoAudioSourceType sourceType = ZegoAudioSourceType.CUSTOM;
}
