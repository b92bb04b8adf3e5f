/*
 * A user's ID and display name, both set through a constructor.
 */
package im.zego.zegoexpress.entity;

/**
 * A user in a room.
 */
public class ZegoUser {

    /** User ID, unique within the app. */
    public String userID;

    /** Display name. */
    public String userName;

    /** A user whose name is its ID. */
    public ZegoUser(String userID) {
        // Delegates to the two-argument constructor, so new ZegoUser("u1") gives userID "u1" and
        // userName "u1".
        this(userID, userID);
    }

    public ZegoUser(String userID, String userName) {
        // Both values are stored as given, with no check for null.
        this.userID = userID;
        this.userName = userName;
    }
}
