/*
 * Maps the choice of mixing volume, LOCAL at 0 or REMOTE at 1, to its integer code and back.
 */
package im.zego.zegoexpress.constants;

/**
 * Which audio mixing volume is set: local playback or the published stream.
 */
public enum ZegoVolumeType {

    LOCAL(0),
    REMOTE(1);

    private int value;

    ZegoVolumeType(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoVolumeType getZegoVolumeType(int value){
        // Only 0 and 1 are matched, so any other code returns null.
        for (ZegoVolumeType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
