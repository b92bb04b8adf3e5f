/*
 * Maps each audio codec to an int code from 0 to 3. getZegoAudioCodecID converts a code back by
 * scanning all constants.
 */
package im.zego.zegoexpress.constants;

/**
 * Audio codec.
 */
public enum ZegoAudioCodecID {

    DEFAULT(0),
    NORMAL(1),
    NORMAL2(2),
    LOW(3);

    private int value;

    ZegoAudioCodecID(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoAudioCodecID getZegoAudioCodecID(int value){
        for (ZegoAudioCodecID item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Codes outside 0 to 3 return null, so the result needs a null check.
        return null;
    }
}
