package im.zego.zegoexpress.entity;

/**
 * Options of startPublishingStream.
 */
public class ZegoPublisherConfig {

    /** Room to publish in, when logged in to several rooms; "" for the only one. */
    public String roomID = "";
}
