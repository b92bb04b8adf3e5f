/*
 * Options for playing a stream. Every field is public and read as it stands; videoLayer and
 * cdnConfig start null, and the other fields start at set values.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;

/**
 * Options of startPlayingStream. A null field takes the same default as a null config.
 */
public class ZegoPlayerConfig {

    /** null leaves the layer to the engine. */
    public ZegoPlayerVideoLayer videoLayer;

    /** Play from this CDN instead of the engine's servers; null for none. */
    public ZegoCDNConfig cdnConfig;

    /**
     * Starts at DEFAULT, so a fresh config never carries null here.
     */
    public ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;

    /** Room of the stream, when logged in to several rooms; "" for the only one. */
    public String roomID = "";

    /**
     * Starts at UNKNOWN, unlike ZegoMixerOutputVideoConfig, whose codec starts at DEFAULT.
     */
    public ZegoVideoCodecID videoCodecID = ZegoVideoCodecID.UNKNOWN;
}
