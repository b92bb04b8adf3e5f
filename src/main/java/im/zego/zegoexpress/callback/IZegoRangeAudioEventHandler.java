package im.zego.zegoexpress.callback;

/**
 * Handler for range audio events, set with [ZegoRangeAudio.setEventHandler].
 */
public abstract class IZegoRangeAudioEventHandler {
}
