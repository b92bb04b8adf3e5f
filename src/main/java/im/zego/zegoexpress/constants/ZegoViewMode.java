/*
 * Maps the view modes ASPECT_FIT, ASPECT_FILL and SCALE_TO_FILL to the integer codes 0 to 2, in
 * both directions.
 */
package im.zego.zegoexpress.constants;

/**
 * Video view mode.
 */
public enum ZegoViewMode {

    ASPECT_FIT(0),
    ASPECT_FILL(1),
    SCALE_TO_FILL(2);

    private int value;

    ZegoViewMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoViewMode getZegoViewMode(int value){
        // Code 0 gives ASPECT_FIT, the same mode ZegoCanvas uses by default; code 3 gives null.
        for (ZegoViewMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
