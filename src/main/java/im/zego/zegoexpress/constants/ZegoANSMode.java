/*
 * Maps each noise suppression mode to an int code and back by linear scan. Unlike ZegoAECMode,
 * SOFT is 0 and AGGRESSIVE is 2 here, so codes from the two enums must not be mixed.
 */
package im.zego.zegoexpress.constants;

/**
 * Audio noise suppression mode.
 */
public enum ZegoANSMode {

    SOFT(0),
    MEDIUM(1),
    AGGRESSIVE(2);

    private int value;

    ZegoANSMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoANSMode getZegoANSMode(int value){
        for (ZegoANSMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any code outside 0 to 2 yields null.
        return null;
    }
}
