/*
 * Maps local device kinds to integer codes, with UNKNOWN at 0 followed by CAMERA, MICROPHONE and
 * SPEAKER, and looks constants up by code.
 */
package im.zego.zegoexpress.constants;

/**
 * Local device type.
 */
public enum ZegoDeviceType {

    UNKNOWN(0),
    CAMERA(1),
    MICROPHONE(2),
    SPEAKER(3);

    private int value;

    ZegoDeviceType(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoDeviceType getZegoDeviceType(int value){
        // An unmatched code returns null rather than the UNKNOWN constant.
        for (ZegoDeviceType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
