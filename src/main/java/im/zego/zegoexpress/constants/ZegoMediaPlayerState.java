/*
 * Maps the media player's integer state codes to constants, from NO_PLAY at 0 to PLAY_ENDED at 3,
 * and back again.
 */
package im.zego.zegoexpress.constants;

/**
 * Media player state; the native code is the ordinal.
 */
public enum ZegoMediaPlayerState {

    NO_PLAY(0),
    PLAYING(1),
    PAUSING(2),
    PLAY_ENDED(3);

    private int value;

    ZegoMediaPlayerState(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoMediaPlayerState getZegoMediaPlayerState(int value){
        // Code 2 returns PAUSING. A code outside 0 to 3 returns null, so callers must test for it.
        for (ZegoMediaPlayerState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
