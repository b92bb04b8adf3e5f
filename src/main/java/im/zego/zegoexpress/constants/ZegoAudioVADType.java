/*
 * Translates the integer voice-activity result the engine reports into NOISE or SPEECH, and
 * value() turns a constant back into that integer.
 */
package im.zego.zegoexpress.constants;

/**
 * Audio VAD result: noise (or silence) or speech.
 */
public enum ZegoAudioVADType {

    NOISE(0),
    SPEECH(1);

    private int value;

    ZegoAudioVADType(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoAudioVADType getZegoAudioVADType(int value){
        // Scans every constant in order; a code such as 2 matches none and falls through to null.
        for (ZegoAudioVADType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
