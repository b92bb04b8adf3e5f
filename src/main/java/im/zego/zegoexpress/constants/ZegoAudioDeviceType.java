/*
 * Maps the two audio device directions to codes 0 and 1. getZegoAudioDeviceType turns a code back
 * into a constant by linear scan.
 */
package im.zego.zegoexpress.constants;

/**
 * Audio device type.
 */
public enum ZegoAudioDeviceType {

    INPUT(0),
    OUTPUT(1);

    private int value;

    ZegoAudioDeviceType(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoAudioDeviceType getZegoAudioDeviceType(int value){
        for (ZegoAudioDeviceType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any code other than 0 or 1 gives null.
        return null;
    }
}
