/*
 * Maps each capture stereo mode to an int code. getZegoAudioCaptureStereoMode checks every
 * constant in turn to turn a code back into a mode.
 */
package im.zego.zegoexpress.constants;

/**
 * Audio capture stereo mode.
 */
public enum ZegoAudioCaptureStereoMode {

    NONE(0),
    ALWAYS(1),
    ADAPTIVE(2);

    private int value;

    ZegoAudioCaptureStereoMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoAudioCaptureStereoMode getZegoAudioCaptureStereoMode(int value){
        for (ZegoAudioCaptureStereoMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // No match, for example the code 3, returns null rather than throwing.
        return null;
    }
}
