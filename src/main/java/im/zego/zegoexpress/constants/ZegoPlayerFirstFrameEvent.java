/*
 * Deprecated mapping between the three first-frame events seen when playing a stream and int codes
 * 0 to 2, with a decoder from code back to event.
 */
package im.zego.zegoexpress.constants;

/**
 * 拉流第一帧事件类型
 *
 * 已弃用
 *
 * Pull stream first frame event type
 * deprecated
 */
@Deprecated
public enum ZegoPlayerFirstFrameEvent {

    /** 接收到第一帧音频数据包 */
    AUDIO_RCV(0),

    /** 接收到第一帧视频数据包 */
    VIDEO_RCV(1),

    /** 第一帧视频帧已渲染完成 */
    VIDEO_RENDER(2);

    private int value;

    ZegoPlayerFirstFrameEvent(int value) {this.value = value;}

    public int value(){return value;}

    /**
     * Tests each event in declaration order; 2 yields VIDEO_RENDER, and any unmatched code returns
     * null.
     */
    public static ZegoPlayerFirstFrameEvent getZegoPlayerFirstFrameEvent(int value){
        try{
            if(AUDIO_RCV.value() == value){
                return AUDIO_RCV;
            }
            if(VIDEO_RCV.value() == value){
                return VIDEO_RCV;
            }
            if(VIDEO_RENDER.value() == value){
                return VIDEO_RENDER;
            }
            return null;
        }catch (Exception e){
            throw new RuntimeException("The enumeration cannot be found");
        }
    }
}
