/*
 * Pairs each camera exposure mode with the integer code used for it; value() gives the code and
 * getZegoCameraExposureMode turns a code back into its mode.
 */
package im.zego.zegoexpress.constants;

/**
 * Camera exposure mode.
 */
public enum ZegoCameraExposureMode {

    AUTO_EXPOSURE(0),
    CONTINUOUS_AUTO_EXPOSURE(1);

    private int value;

    ZegoCameraExposureMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoCameraExposureMode getZegoCameraExposureMode(int value){
        // Code 1 yields CONTINUOUS_AUTO_EXPOSURE, while any code other than 0 or 1 returns null.
        for (ZegoCameraExposureMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
