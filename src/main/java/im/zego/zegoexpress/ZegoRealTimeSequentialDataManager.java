/*
 * Declares an abstract manager that sends and receives byte arrays on named channels. Broadcasting
 * and subscribing are started and stopped per channelID. Each send reports an error code through
 * its own callback, and received data reaches onReceiveRealTimeSequentialData together with this
 * manager and the channel.
 */
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataSentCallback;

/**
 * Real-time sequential data manager, created by the engine's createRealTimeSequentialDataManager
 * and released by its destroyRealTimeSequentialDataManager.
 */
public abstract class ZegoRealTimeSequentialDataManager {
    public abstract void setEventHandler(IZegoRealTimeSequentialDataEventHandler eventHandler);

    public abstract void startBroadcasting(String channelID);

    public abstract void stopBroadcasting(String channelID);

    public abstract void sendRealTimeSequentialData(byte[] data, String channelID, IZegoRealTimeSequentialDataSentCallback callback);

    public abstract void startSubscribing(String channelID);

    public abstract void stopSubscribing(String channelID);

    public abstract int getIndex();
}
