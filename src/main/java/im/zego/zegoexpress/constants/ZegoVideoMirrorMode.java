/*
 * Maps the video mirror modes to integer codes and back; code 0 is ONLY_PREVIEW_MIRROR, and
 * NO_MIRROR sits at 2.
 */
package im.zego.zegoexpress.constants;

/**
 * Video mirror mode.
 */
public enum ZegoVideoMirrorMode {

    ONLY_PREVIEW_MIRROR(0),
    BOTH_MIRROR(1),
    NO_MIRROR(2),
    ONLY_PUBLISH_MIRROR(3);

    private int value;

    ZegoVideoMirrorMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoVideoMirrorMode getZegoVideoMirrorMode(int value){
        // Code 2 yields NO_MIRROR, and code 4 or any other unknown code yields null.
        for (ZegoVideoMirrorMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
