/*
 * One keyed item of room information, with the user who last set it and the time of that change.
 */
package im.zego.zegoexpress.entity;

/**
 * An item of a room's extra information.
 */
public class ZegoRoomExtraInfo {

    /**
     * Key of the item; value holds its content.
     */
    public String key;

    public String value;

    /** The user who last set it. */
    public ZegoUser updateUser;

    /** When it was last set, in milliseconds. */
    public long updateTime;
}
