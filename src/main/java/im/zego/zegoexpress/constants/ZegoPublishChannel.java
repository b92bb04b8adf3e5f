/*
 * Gives each publish channel its integer index, MAIN at 0 up to FOURTH at 3, and looks a channel
 * up by index.
 */
package im.zego.zegoexpress.constants;

/**
 * Publish channel.
 */
public enum ZegoPublishChannel {

    MAIN(0),
    AUX(1),
    THIRD(2),
    FOURTH(3);

    private int value;

    ZegoPublishChannel(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoPublishChannel getZegoPublishChannel(int value){
        // Index 2 returns THIRD. An index of 4 or more returns null rather than throwing.
        for (ZegoPublishChannel item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
