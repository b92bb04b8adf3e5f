/*
 * Maps room connection states, DISCONNECTED 0, CONNECTING 1 and CONNECTED 2, to their codes and
 * back.
 */
package im.zego.zegoexpress.constants;

/**
 * Room state.
 */
public enum ZegoRoomState {

    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2);

    private int value;

    ZegoRoomState(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoRoomState getZegoRoomState(int value){
        // Code 2 returns CONNECTED; an unrecognised code returns null.
        for (ZegoRoomState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
