/*
 * Maps the three audio and video scenarios to integer codes 0 to 2 and converts codes back to
 * constants.
 */
package im.zego.zegoexpress.constants;

/**
 * Audio and video scenario.
 */
public enum ZegoScenario {

    GENERAL(0),
    COMMUNICATION(1),
    LIVE(2);

    private int value;

    ZegoScenario(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoScenario getZegoScenario(int value){
        // Code 1 yields COMMUNICATION, and an unknown code yields null.
        for (ZegoScenario item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
