/*
 * Maps the update kind, ADD at 0 or DELETE at 1, to its integer code and back.
 */
package im.zego.zegoexpress.constants;

/**
 * Addition or deletion.
 */
public enum ZegoUpdateType {

    ADD(0),
    DELETE(1);

    private int value;

    ZegoUpdateType(int value) {this.value = value;}

    public int value(){return value;}

    /** Returns the constant with this value, or null for an unknown value. */
    public static ZegoUpdateType getZegoUpdateType(int value){
        // A code such as 2 matches neither constant and returns null.
        for (ZegoUpdateType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
