/*
 * Maps where a played stream is fetched from to integer codes, DEFAULT at 0 through ONLY_RTC at 3,
 * and back.
 */
package im.zego.zegoexpress.constants;

/**
 * Where a played stream is fetched from.
 */
public enum ZegoStreamResourceMode {

    DEFAULT(0),
    ONLY_CDN(1),
    ONLY_L3(2),
    ONLY_RTC(3);

    private int value;

    ZegoStreamResourceMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoStreamResourceMode getZegoStreamResourceMode(int value){
        // Code 2 yields ONLY_L3; any other code outside 0 to 3 yields null.
        for (ZegoStreamResourceMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
