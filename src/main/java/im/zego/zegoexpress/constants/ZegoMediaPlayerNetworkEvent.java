/*
 * Turns the media player's integer network event into BUFFER_BEGIN or BUFFER_ENDED, and value()
 * gives the integer for a constant.
 */
package im.zego.zegoexpress.constants;

/**
 * Media player network event; the native code is the ordinal.
 */
public enum ZegoMediaPlayerNetworkEvent {

    BUFFER_BEGIN(0),
    BUFFER_ENDED(1);

    private int value;

    ZegoMediaPlayerNetworkEvent(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoMediaPlayerNetworkEvent getZegoMediaPlayerNetworkEvent(int value){
        // Since the codes equal the ordinals, code 1 is BUFFER_ENDED; any other code except 0 is
        // null.
        for (ZegoMediaPlayerNetworkEvent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
