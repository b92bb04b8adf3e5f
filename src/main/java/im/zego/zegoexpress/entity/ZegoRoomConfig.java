package im.zego.zegoexpress.entity;

/**
 * Options of loginRoom and switchRoom.
 */
public class ZegoRoomConfig {

    /** Most users the room holds; 0 for no limit. */
    public int maxMemberCount;

    /** Whether onRoomUserUpdate reports users who join and leave. */
    public boolean isUserStatusNotify;

    /** Authentication token; "" for none. */
    public String token = "";
}
