/*
 * Maps what a captured-data recording contains to integer codes 0 to 3, with DEFAULT at 0, and
 * converts codes back to constants.
 */
package im.zego.zegoexpress.constants;

/**
 * Captured data recording type.
 */
public enum ZegoDataRecordType {

    DEFAULT(0),
    ONLY_AUDIO(1),
    ONLY_VIDEO(2),
    AUDIO_AND_VIDEO(3);

    private int value;

    ZegoDataRecordType(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoDataRecordType getZegoDataRecordType(int value){
        // Code 3 finds AUDIO_AND_VIDEO on the fourth pass; codes beyond 3 give null.
        for (ZegoDataRecordType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
