/*
 * Converts the integer media events of a played stream into constants, audio events at 0 and 1 and
 * video events at 2 and 3, and converts them back.
 */
package im.zego.zegoexpress.constants;

/**
 * Player media event.
 */
public enum ZegoPlayerMediaEvent {

    AUDIO_BREAK_OCCUR(0),
    AUDIO_BREAK_RESUME(1),
    VIDEO_BREAK_OCCUR(2),
    VIDEO_BREAK_RESUME(3);

    private int value;

    ZegoPlayerMediaEvent(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoPlayerMediaEvent getZegoPlayerMediaEvent(int value){
        // Code 3 returns VIDEO_BREAK_RESUME, and codes outside 0 to 3 return null.
        for (ZegoPlayerMediaEvent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
