package im.zego.zegoexpress.callback;

/**
 * Handler for audio mixing, set with [setAudioMixingHandler].
 */
public abstract class IZegoAudioMixingHandler {
}
