package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.constants.ZegoAudioEffectPlayState;

/**
 * The event notifications of ZegoAudioEffectPlayer.
 */
public abstract class IZegoAudioEffectPlayerEventHandler {
    /**
     * Playback state of an audio effect changed; errorCode is 0 when no error occurred.
     */
    public void onAudioEffectPlayStateUpdate(ZegoAudioEffectPlayer audioEffectPlayer, int audioEffectID, ZegoAudioEffectPlayState state, int errorCode) {
    }
}
