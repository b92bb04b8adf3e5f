/*
 * Maps the video layer chosen for a played stream, DEFAULT, SMALL or BIG, to the codes 0 to 2, and
 * converts them back.
 */
package im.zego.zegoexpress.constants;

/**
 * Video layer type of a played stream.
 */
public enum ZegoVideoStreamType {

    DEFAULT(0),
    SMALL(1),
    BIG(2);

    private int value;

    ZegoVideoStreamType(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoVideoStreamType getZegoVideoStreamType(int value){
        // Code 2 returns BIG; an unmatched code returns null, not DEFAULT.
        for (ZegoVideoStreamType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
