/*
 * Maps network modes to integer codes and back; note that OFFLINE, not UNKNOWN, holds code 0.
 */
package im.zego.zegoexpress.constants;

/**
 * Network mode.
 */
public enum ZegoNetworkMode {

    OFFLINE(0),
    UNKNOWN(1),
    WIRED(2),
    WIFI(3),
    MOBILE(4);

    private int value;

    ZegoNetworkMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoNetworkMode getZegoNetworkMode(int value){
        // Code 1 returns UNKNOWN, code 4 returns MOBILE, and code 5 returns null.
        for (ZegoNetworkMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
