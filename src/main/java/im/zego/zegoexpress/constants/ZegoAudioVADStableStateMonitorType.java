/*
 * Maps the two VAD stable state monitor types to codes 0 and 1.
 * getZegoAudioVADStableStateMonitorType turns a raw code back into a type by linear scan.
 */
package im.zego.zegoexpress.constants;

/**
 * Audio VAD stable state monitor type.
 */
public enum ZegoAudioVADStableStateMonitorType {

    CAPTURED(0),
    CUSTOM_PROCESSED(1);

    private int value;

    ZegoAudioVADStableStateMonitorType(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoAudioVADStableStateMonitorType getZegoAudioVADStableStateMonitorType(int value){
        for (ZegoAudioVADStableStateMonitorType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Any code other than 0 or 1, for example 2, reaches this line and yields null.
        return null;
    }
}
