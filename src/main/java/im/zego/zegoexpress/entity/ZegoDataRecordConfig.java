package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoDataRecordType;

/**
 * Options of startRecordingCapturedData.
 */
public class ZegoDataRecordConfig {

    /** File to record to. */
    public String filePath;

    /** What is recorded; null is taken as DEFAULT. */
    public ZegoDataRecordType recordType = ZegoDataRecordType.DEFAULT;
}
