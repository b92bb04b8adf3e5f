/*
 * Maps the stream alignment modes NONE and TRY to the integer codes 0 and 1, in both directions.
 */
package im.zego.zegoexpress.constants;

/**
 * Alignment mode of several played streams.
 */
public enum ZegoStreamAlignmentMode {

    NONE(0),
    TRY(1);

    private int value;

    ZegoStreamAlignmentMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoStreamAlignmentMode getZegoStreamAlignmentMode(int value){
        // Code 1 gives TRY. Any code other than 0 or 1 gives null, not NONE.
        for (ZegoStreamAlignmentMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
