package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;

/**
 *  A callback to record audio and video files.
 */
public abstract class IZegoDataRecordEventHandler {
    /**
     * Recording state update callback.
     *
     *
     * @param state Recording status.
     * @param errorCode Error code.
     * @param config Recording config.
     * @param channel [channel]
     */
    public void onCapturedDataRecordStateUpdate(ZegoDataRecordState state, int errorCode, ZegoDataRecordConfig config, ZegoPublishChannel channel) {
    }
    /**
     * Recording progress callback.
     *
     *
     * @param progress Record progress.
     * @param config Recording config.
     * @param channel [channel]
     */
    public void onCapturedDataRecordProgressUpdate(ZegoDataRecordProgress progress, ZegoDataRecordConfig config, ZegoPublishChannel channel) {
    }
}
