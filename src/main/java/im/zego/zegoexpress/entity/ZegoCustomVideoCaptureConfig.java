package im.zego.zegoexpress.entity;

/**
 * Options of custom video capture. The engine takes the kind of each frame (raw data, texture or
 * encoded data) from the call that sends it.
 */
public class ZegoCustomVideoCaptureConfig {
}
