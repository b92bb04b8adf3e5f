/*
 * Maps each echo cancellation mode to a fixed int code. value() gives the code, and getZegoAECMode
 * scans every constant to map a code back.
 */
package im.zego.zegoexpress.constants;

/**
 * Acoustic echo cancellation mode.
 */
public enum ZegoAECMode {

    AGGRESSIVE(0),
    MEDIUM(1),
    SOFT(2);

    private int value;

    ZegoAECMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoAECMode getZegoAECMode(int value){
        for (ZegoAECMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any code other than 0, 1 or 2 ends here, so callers must handle null.
        return null;
    }
}
