/*
 * Maps each custom audio input source to an int code from 0 to 2. getZegoAudioSourceType decodes a
 * code by scanning every constant.
 */
package im.zego.zegoexpress.constants;

/**
 * Audio source of a custom audio input.
 */
public enum ZegoAudioSourceType {

    DEFAULT(0),
    CUSTOM(1),
    MEDIA_PLAYER(2);

    private int value;

    ZegoAudioSourceType(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoAudioSourceType getZegoAudioSourceType(int value){
        for (ZegoAudioSourceType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // A code outside 0 to 2 returns null, so callers must check it.
        return null;
    }
}
