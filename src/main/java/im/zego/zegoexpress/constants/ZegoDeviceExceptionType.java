/*
 * Gives each kind of local device exception an integer code from 0 (UNKNOWN) to 4 (NOT_FOUND), and
 * converts between codes and constants through value() and the lookup.
 */
package im.zego.zegoexpress.constants;

/**
 * Local device exception type.
 */
public enum ZegoDeviceExceptionType {

    UNKNOWN(0),
    GENERIC(1),
    INVALID_ID(2),
    PERMISSION_NOT_GRANTED(3),
    NOT_FOUND(4);

    private int value;

    ZegoDeviceExceptionType(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoDeviceExceptionType getZegoDeviceExceptionType(int value){
        // Code 4 returns NOT_FOUND. The lookup gives null, not UNKNOWN, for a code it doesn't
        // know, such as 9.
        for (ZegoDeviceExceptionType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
