package im.zego.zegoexpress.entity;

/**
 * Options of custom video processing. The engine takes the kind of each processed frame from the
 * call that sends it back.
 */
public class ZegoCustomVideoProcessConfig {
}
