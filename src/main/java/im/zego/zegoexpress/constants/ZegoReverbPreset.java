/*
 * Gives each reverb preset an integer code, with NONE at 0 and VALLEY at 4, and converts in both
 * directions.
 */
package im.zego.zegoexpress.constants;

/**
 * Reverb preset.
 */
public enum ZegoReverbPreset {

    NONE(0),
    SOFT_ROOM(1),
    LARGE_ROOM(2),
    CONCERT_HALL(3),
    VALLEY(4);

    private int value;

    ZegoReverbPreset(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoReverbPreset getZegoReverbPreset(int value){
        // Code 3 yields CONCERT_HALL, and a code such as 7 yields null.
        for (ZegoReverbPreset item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
