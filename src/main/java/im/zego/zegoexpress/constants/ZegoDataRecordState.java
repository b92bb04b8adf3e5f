/*
 * Gives each recording state an integer code, 0 to 2 in the order NO_RECORD, RECORDING, SUCCESS,
 * and converts between codes and constants.
 */
package im.zego.zegoexpress.constants;

/**
 * Captured data recording state.
 */
public enum ZegoDataRecordState {

    NO_RECORD(0),
    RECORDING(1),
    SUCCESS(2);

    private int value;

    ZegoDataRecordState(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoDataRecordState getZegoDataRecordState(int value){
        // A code of 3 matches no state, so the caller receives null and must check for it.
        for (ZegoDataRecordState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
