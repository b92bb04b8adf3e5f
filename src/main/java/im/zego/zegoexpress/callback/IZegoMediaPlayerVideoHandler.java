package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import java.nio.ByteBuffer;
import org.json.JSONObject;

/**
 * Video frames decoded by a ZegoMediaPlayer, set with [ZegoMediaPlayer.setVideoHandler].
 */
public abstract class IZegoMediaPlayerVideoHandler {
    /**
     * A video frame of the media being played, one buffer per plane; called on the engine's thread.
     */
    public void onVideoFrame(ZegoMediaPlayer mediaPlayer, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, JSONObject extraInfo) {
    }
}
