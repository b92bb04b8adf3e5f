/*
 * Pairs each camera focus mode with its integer code; value() reads the code and
 * getZegoCameraFocusMode maps a code back to a constant.
 */
package im.zego.zegoexpress.constants;

/**
 * Camera focus mode.
 */
public enum ZegoCameraFocusMode {

    AUTO_FOCUS(0),
    CONTINUOUS_AUTO_FOCUS(1);

    private int value;

    ZegoCameraFocusMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoCameraFocusMode getZegoCameraFocusMode(int value){
        // The codes match the ordinals here, so code 0 yields AUTO_FOCUS and 5 yields null.
        for (ZegoCameraFocusMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
