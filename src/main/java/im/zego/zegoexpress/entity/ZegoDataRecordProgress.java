package im.zego.zegoexpress.entity;

/**
 * Progress of a recording.
 */
public class ZegoDataRecordProgress {

    /** Time recorded, in milliseconds. */
    public long duration;

    /** Size of the file so far, in bytes. */
    public long currentFileSize;
}
