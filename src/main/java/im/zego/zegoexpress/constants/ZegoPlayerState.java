/*
 * Maps the player states NO_PLAY, PLAY_REQUESTING and PLAYING to the codes 0, 1 and 2, and
 * converts in both directions.
 */
package im.zego.zegoexpress.constants;

/**
 * Player state.
 */
public enum ZegoPlayerState {

    NO_PLAY(0),
    PLAY_REQUESTING(1),
    PLAYING(2);

    private int value;

    ZegoPlayerState(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoPlayerState getZegoPlayerState(int value){
        // A code of 3 or any negative value matches nothing and returns null.
        for (ZegoPlayerState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
