/*
 * Converts publish and play stream events to and from integer codes; the publish events take 0 to
 * 2 and the play events 3 to 5.
 */
package im.zego.zegoexpress.constants;

/**
 * Publish and play stream event.
 */
public enum ZegoStreamEvent {

    PUBLISH_START(0),
    PUBLISH_SUCCESS(1),
    PUBLISH_FAIL(2),
    PLAY_START(3),
    PLAY_SUCCESS(4),
    PLAY_FAIL(5);

    private int value;

    ZegoStreamEvent(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoStreamEvent getZegoStreamEvent(int value){
        // Code 4 returns PLAY_SUCCESS; a code outside 0 to 5 returns null.
        for (ZegoStreamEvent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
