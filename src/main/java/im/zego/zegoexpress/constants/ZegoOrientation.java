/*
 * Maps four app orientations to integer codes 0 to 3, which count quarter turns rather than
 * degrees.
 */
package im.zego.zegoexpress.constants;

/**
 * App orientation.
 */
public enum ZegoOrientation {

    ORIENTATION_0(0),
    ORIENTATION_90(1),
    ORIENTATION_180(2),
    ORIENTATION_270(3);

    private int value;

    ZegoOrientation(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoOrientation getZegoOrientation(int value){
        // Code 1 yields ORIENTATION_90, and passing 90 itself yields null.
        for (ZegoOrientation item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
