package im.zego.zegoexpress.entity;

/**
 * How much of a network resource the media player has cached.
 */
public class ZegoNetWorkResourceCache {

    /** Cached playing time, in milliseconds. */
    public int time;

    /** Cached size, in bytes. */
    public int size;
}
