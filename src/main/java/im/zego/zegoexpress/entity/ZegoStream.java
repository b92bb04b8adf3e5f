/*
 * Names a stream, its publisher and the extra information the publisher attached.
 */
package im.zego.zegoexpress.entity;

/**
 * A stream in a room.
 */
public class ZegoStream {

    /** The user who publishes the stream. */
    public ZegoUser user;

    /**
     * The ID that player calls such as startPlayingStreamJni take.
     */
    public String streamID;

    /** Extra information that the publisher set with setStreamExtraInfo. */
    public String extraInfo;
}
