/*
 * A rectangle plus a strength; every field starts at 0.
 */
package im.zego.zegoexpress.entity;

/**
 * A region of interest of a custom captured video, encoded at a higher quality.
 */
public class ZegoRoiRect {

    /**
     * Horizontal position of the region.
     */
    public int x;

    /**
     * Vertical position of the region.
     */
    public int y;

    public int width;

    public int height;

    /** How much the quality is raised, in the range [0, 4]. */
    public int strength;
}
