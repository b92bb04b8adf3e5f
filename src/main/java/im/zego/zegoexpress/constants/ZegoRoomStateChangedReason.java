/*
 * Converts the integer reason for a room state change into one of nine constants, coded 0 to 8 in
 * declaration order, and back through value().
 */
package im.zego.zegoexpress.constants;

/**
 * Reason for a room state change.
 */
public enum ZegoRoomStateChangedReason {

    LOGINING(0),
    LOGINED(1),
    LOGIN_FAILED(2),
    RECONNECTING(3),
    RECONNECTED(4),
    RECONNECT_FAILED(5),
    KICK_OUT(6),
    LOGOUT(7),
    LOGOUT_FAILED(8);

    private int value;

    ZegoRoomStateChangedReason(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoRoomStateChangedReason getZegoRoomStateChangedReason(int value){
        // Each lookup scans all nine constants in turn; code 6 returns KICK_OUT, and code 9 or
        // higher returns null.
        for (ZegoRoomStateChangedReason item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
