/*
 * Plain holder for one received broadcast message; its ID is a long here.
 */
package im.zego.zegoexpress.entity;

/**
 * A broadcast message received in a room.
 */
public class ZegoBroadcastMessageInfo {

    public String message;

    public long messageID;

    /** When it was sent, in milliseconds. */
    public long sendTime;

    public ZegoUser fromUser;
}
