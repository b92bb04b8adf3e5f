/*
 * Gives the three electronic-effects scale modes the integer codes 0 to 2 and converts codes to
 * constants and back.
 */
package im.zego.zegoexpress.constants;

/**
 * Electronic effects scale mode.
 */
public enum ZegoElectronicEffectsMode {

    MAJOR(0),
    MINOR(1),
    HARMONIC_MINOR(2);

    private int value;

    ZegoElectronicEffectsMode(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoElectronicEffectsMode getZegoElectronicEffectsMode(int value){
        // Code 2 yields HARMONIC_MINOR, and 3 or above yields null, so callers must handle a null
        // result.
        for (ZegoElectronicEffectsMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
