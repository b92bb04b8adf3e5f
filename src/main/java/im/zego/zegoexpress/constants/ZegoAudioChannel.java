/*
 * Maps a channel count to an int code that equals both the ordinal and, for MONO and STEREO, the
 * number of channels.
 */
package im.zego.zegoexpress.constants;

/**
 * Audio channel count; the native code is the ordinal.
 */
public enum ZegoAudioChannel {

    UNKNOWN(0),
    MONO(1),
    STEREO(2);

    private int value;

    ZegoAudioChannel(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoAudioChannel getZegoAudioChannel(int value){
        for (ZegoAudioChannel item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // For example, 2 returns STEREO above, while 3 falls through to null.
        return null;
    }
}
