/*
 * Plain holder for one received barrage message; unlike a broadcast message, its ID is a String.
 */
package im.zego.zegoexpress.entity;

/**
 * A barrage message received in a room.
 */
public class ZegoBarrageMessageInfo {

    public String message;

    public String messageID;

    /** When it was sent, in milliseconds. */
    public long sendTime;

    public ZegoUser fromUser;
}
