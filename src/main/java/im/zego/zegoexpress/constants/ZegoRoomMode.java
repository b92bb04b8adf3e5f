/*
 * Maps the room mode, single or multi, to the integer codes 0 and 1, and back again.
 */
package im.zego.zegoexpress.constants;

/**
 * Room mode.
 */
public enum ZegoRoomMode {

    SINGLE_ROOM(0),
    MULTI_ROOM(1);

    private int value;

    ZegoRoomMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoRoomMode getZegoRoomMode(int value){
        // A code other than 0 or 1 gives null, so callers need a fallback for it.
        for (ZegoRoomMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
