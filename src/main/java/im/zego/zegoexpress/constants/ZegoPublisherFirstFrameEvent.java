/*
 * Deprecated mapping between the two first-capture events seen when publishing and int codes 0 and
 * 1, with a decoder back to events.
 */
package im.zego.zegoexpress.constants;

/**
 * 推流第一帧事件类型
 *
 * 已弃用
 *
 * Publish stream first frame event type
 * deprecated
 */
@Deprecated
public enum ZegoPublisherFirstFrameEvent {

    /** 采集到第一帧音频数据 */
    AUDIO_CAPTURED(0),

    /** 采集到第一帧视频数据 */
    VIDEO_CAPTURED(1);

    private int value;

    ZegoPublisherFirstFrameEvent(int value) {this.value = value;}

    public int value(){return value;}

    /**
     * 0 returns AUDIO_CAPTURED and 1 returns VIDEO_CAPTURED; every other code returns null instead
     * of throwing.
     */
    public static ZegoPublisherFirstFrameEvent getZegoPublisherFirstFrameEvent(int value){
        try{
            if(AUDIO_CAPTURED.value() == value){
                return AUDIO_CAPTURED;
            }
            if(VIDEO_CAPTURED.value() == value){
                return VIDEO_CAPTURED;
            }
            return null;
        }catch (Exception e){
            throw new RuntimeException("The enumeration cannot be found");
        }
    }
}
