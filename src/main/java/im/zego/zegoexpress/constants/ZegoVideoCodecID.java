/*
 * Maps video codecs to integer codes and back. The codes run 0 to 4 and then jump to 100 for
 * UNKNOWN, so a code is not always the ordinal.
 */
package im.zego.zegoexpress.constants;

/**
 * Video codec.
 */
public enum ZegoVideoCodecID {

    DEFAULT(0),
    SVC(1),
    VP8(2),
    H265(3),
    DUALSTREAM(4),
    UNKNOWN(100);

    private int value;

    ZegoVideoCodecID(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoVideoCodecID getZegoVideoCodecID(int value){
        // Because the lookup matches on the stored value, 100 returns UNKNOWN, while 5, the
        // ordinal of UNKNOWN, returns null.
        for (ZegoVideoCodecID item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
