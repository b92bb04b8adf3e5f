package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import java.nio.ByteBuffer;

/**
 * Audio frames decoded by a ZegoMediaPlayer, set with [ZegoMediaPlayer.setAudioHandler].
 */
public abstract class IZegoMediaPlayerAudioHandler {
    /**
     * An audio frame of the media being played; called on the engine's thread.
     */
    public void onAudioFrame(ZegoMediaPlayer mediaPlayer, ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }
}
