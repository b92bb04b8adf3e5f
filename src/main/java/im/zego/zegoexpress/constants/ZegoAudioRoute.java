/*
 * Maps each audio output route to a code from 0 to 5. getZegoAudioRoute turns a code back into a
 * route by checking each constant.
 */
package im.zego.zegoexpress.constants;

/**
 * Audio output route.
 */
public enum ZegoAudioRoute {

    SPEAKER(0),
    HEADPHONE(1),
    BLUETOOTH(2),
    RECEIVER(3),
    EXTERNAL_USB(4),
    AIR_PLAY(5);

    private int value;

    ZegoAudioRoute(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoAudioRoute getZegoAudioRoute(int value){
        for (ZegoAudioRoute item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // Codes outside 0 to 5 produce null instead of an exception.
        return null;
    }
}
