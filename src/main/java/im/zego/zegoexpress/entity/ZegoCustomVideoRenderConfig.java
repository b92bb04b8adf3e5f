package im.zego.zegoexpress.entity;

/**
 * Options of custom video rendering. The engine hands each frame to the render handler in the form
 * it has it: raw frames as raw data, encoded frames as encoded data.
 */
public class ZegoCustomVideoRenderConfig {
}
