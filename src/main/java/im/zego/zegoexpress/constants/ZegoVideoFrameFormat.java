/*
 * Maps video pixel formats to integer codes 0 to 8, with UNKNOWN at 0, and looks a format up by
 * its code.
 */
package im.zego.zegoexpress.constants;

/**
 * Video frame format; the native code is the ordinal.
 */
public enum ZegoVideoFrameFormat {

    UNKNOWN(0),
    I420(1),
    NV12(2),
    NV21(3),
    BGRA32(4),
    RGBA32(5),
    ARGB32(6),
    ABGR32(7),
    I422(8);

    private int value;

    ZegoVideoFrameFormat(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoVideoFrameFormat getZegoVideoFrameFormat(int value){
        // This loop can scan up to nine constants; code 8 returns I422, and code 9 returns null
        // rather than UNKNOWN.
        for (ZegoVideoFrameFormat item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
