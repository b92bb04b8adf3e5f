/*
 * Maps stream quality levels to integer codes, running from EXCELLENT at 0 to DIE at 4, with
 * UNKNOWN placed last at 5 rather than at 0.
 */
package im.zego.zegoexpress.constants;

/**
 * Stream network quality level.
 */
public enum ZegoStreamQualityLevel {

    EXCELLENT(0),
    GOOD(1),
    MEDIUM(2),
    BAD(3),
    DIE(4),
    UNKNOWN(5);

    private int value;

    ZegoStreamQualityLevel(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoStreamQualityLevel getZegoStreamQualityLevel(int value){
        // Code 5 returns UNKNOWN, while code 6 returns null instead.
        for (ZegoStreamQualityLevel item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
