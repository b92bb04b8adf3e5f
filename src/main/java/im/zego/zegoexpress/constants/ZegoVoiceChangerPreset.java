/*
 * Maps voice changer presets to integer codes, NONE at 0 through WOMEN_TO_MEN at 4, and converts a
 * code back to its preset.
 */
package im.zego.zegoexpress.constants;

/**
 * Voice changer preset.
 */
public enum ZegoVoiceChangerPreset {

    NONE(0),
    MEN_TO_CHILD(1),
    MEN_TO_WOMEN(2),
    WOMEN_TO_CHILD(3),
    WOMEN_TO_MEN(4);

    private int value;

    ZegoVoiceChangerPreset(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoVoiceChangerPreset getZegoVoiceChangerPreset(int value){
        // Code 2 yields MEN_TO_WOMEN, and codes outside 0 to 4 yield null, which callers must
        // check for.
        for (ZegoVoiceChangerPreset item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
