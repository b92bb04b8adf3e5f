/*
 * Maps the encoded video frame layouts AVCC and ANNEXB to the codes 0 and 1 in both directions.
 */
package im.zego.zegoexpress.constants;

/**
 * Format of an encoded video frame.
 */
public enum ZegoVideoEncodedFrameFormat {

    AVCC(0),
    ANNEXB(1);

    private int value;

    ZegoVideoEncodedFrameFormat(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoVideoEncodedFrameFormat getZegoVideoEncodedFrameFormat(int value){
        // Code 1 yields ANNEXB; any other code except 0 yields null.
        for (ZegoVideoEncodedFrameFormat item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
