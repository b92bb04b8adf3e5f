package im.zego.zegoexpress.entity;

/**
 * Options of the media player's accurate seek.
 */
public class ZegoAccurateSeekConfig {

    /** Longest time an accurate seek may take, in milliseconds. */
    public long timeout = 5000;
}
