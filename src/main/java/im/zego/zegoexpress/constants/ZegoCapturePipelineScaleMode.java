/*
 * Maps the two scale modes of the capture pipeline, PRE and POST, to the integer codes 0 and 1 in
 * both directions, through value() and the static lookup.
 */
package im.zego.zegoexpress.constants;

/**
 * Capture pipeline scale mode: scale before or after pre-processing.
 */
public enum ZegoCapturePipelineScaleMode {

    PRE(0),
    POST(1);

    private int value;

    ZegoCapturePipelineScaleMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoCapturePipelineScaleMode getZegoCapturePipelineScaleMode(int value){
        // A negative or out-of-range code, such as -1, matches nothing and returns null.
        for (ZegoCapturePipelineScaleMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
