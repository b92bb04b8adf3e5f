/*
 * Maps range audio modes to integer codes, WORLD at 0 and TEAM at 1, and converts a code back to
 * its mode.
 */
package im.zego.zegoexpress.constants;

/**
 * Range audio mode: speak to everyone in range, or to the team only.
 */
public enum ZegoRangeAudioMode {

    WORLD(0),
    TEAM(1);

    private int value;

    ZegoRangeAudioMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoRangeAudioMode getZegoRangeAudioMode(int value){
        // Only 0 and 1 are recognised, so a code of 2 returns null, which callers must check for.
        for (ZegoRangeAudioMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
