/*
 * Maps publisher states to integer codes 0 to 2 and back, in the same pattern as the player
 * states.
 */
package im.zego.zegoexpress.constants;

/**
 * Publisher state.
 */
public enum ZegoPublisherState {

    NO_PUBLISH(0),
    PUBLISH_REQUESTING(1),
    PUBLISHING(2);

    private int value;

    ZegoPublisherState(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoPublisherState getZegoPublisherState(int value){
        // Code 2 yields PUBLISHING, and any code the loop does not match yields null.
        for (ZegoPublisherState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
