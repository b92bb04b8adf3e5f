package im.zego.zegoexpress.entity;

/**
 * Options of sending SEI. The engine's own SEI format is used.
 */
public class ZegoSEIConfig {
}
