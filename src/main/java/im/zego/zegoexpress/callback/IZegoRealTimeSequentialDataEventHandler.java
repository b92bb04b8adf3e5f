package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;

/**
 * Event notifications of a ZegoRealTimeSequentialDataManager.
 */
public abstract class IZegoRealTimeSequentialDataEventHandler {
    /**
     * Real-time data received on a subscribed channel; called on the engine's thread.
     */
    public void onReceiveRealTimeSequentialData(ZegoRealTimeSequentialDataManager manager, byte[] data, String channelID) {
    }
}
