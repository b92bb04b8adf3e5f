/*
 * Four targets for a custom capturer to follow; every field starts at 0.
 */
package im.zego.zegoexpress.entity;

/**
 * What traffic control asks a custom video capturer to send.
 */
public class ZegoTrafficControlInfo {

    /**
     * Frame rate to send, in frames per second.
     */
    public int fps;

    /** Bitrate, in kbps. */
    public int bitrate;

    public int width;

    public int height;
}
