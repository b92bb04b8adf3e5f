/*
 * Maps the traffic-control focus modes LOCAL_ONLY and REMOTE to the codes 0 and 1, and converts
 * codes back to constants.
 */
package im.zego.zegoexpress.constants;

/**
 * What traffic control focuses on.
 */
public enum ZegoTrafficControlFocusOnMode {

    LOCAL_ONLY(0),
    REMOTE(1);

    private int value;

    ZegoTrafficControlFocusOnMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoTrafficControlFocusOnMode getZegoTrafficControlFocusOnMode(int value){
        // Only 0 and 1 match, so any other code, including a negative one, returns null.
        for (ZegoTrafficControlFocusOnMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
