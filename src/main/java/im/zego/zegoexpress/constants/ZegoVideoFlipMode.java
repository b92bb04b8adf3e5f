/*
 * Maps video flip modes, NONE through XY, to integer codes 0 to 3 and converts codes back to
 * constants.
 */
package im.zego.zegoexpress.constants;

/**
 * Video flip mode.
 */
public enum ZegoVideoFlipMode {

    NONE(0),
    X(1),
    Y(2),
    XY(3);

    private int value;

    ZegoVideoFlipMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoVideoFlipMode getZegoVideoFlipMode(int value){
        // Code 3 returns XY, and codes outside 0 to 3 return null.
        for (ZegoVideoFlipMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
