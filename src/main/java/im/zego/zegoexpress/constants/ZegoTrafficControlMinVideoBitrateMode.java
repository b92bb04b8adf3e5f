/*
 * Maps the two behaviours used below the minimum video bitrate, NO_VIDEO at 0 and ULTRA_LOW_FPS at
 * 1, to integer codes and back.
 */
package im.zego.zegoexpress.constants;

/**
 * What traffic control does below the minimum video bitrate.
 */
public enum ZegoTrafficControlMinVideoBitrateMode {

    NO_VIDEO(0),
    ULTRA_LOW_FPS(1);

    private int value;

    ZegoTrafficControlMinVideoBitrateMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoTrafficControlMinVideoBitrateMode getZegoTrafficControlMinVideoBitrateMode(int value){
        // Code 1 returns ULTRA_LOW_FPS; codes other than 0 or 1 return null, which callers must
        // handle.
        for (ZegoTrafficControlMinVideoBitrateMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
