/*
 * Maps remote device states to integer codes and back; OPEN holds 0, and the error and disabled
 * states take codes 1 to 4.
 */
package im.zego.zegoexpress.constants;

/**
 * Remote device state, also set for a custom video capture device.
 */
public enum ZegoRemoteDeviceState {

    OPEN(0),
    GENERIC_ERROR(1),
    NO_AUTHORIZATION(2),
    DISABLE(3),
    MUTE(4);

    private int value;

    ZegoRemoteDeviceState(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoRemoteDeviceState getZegoRemoteDeviceState(int value){
        // Code 4 returns MUTE; codes outside 0 to 4 return null, so callers must handle the null.
        for (ZegoRemoteDeviceState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
