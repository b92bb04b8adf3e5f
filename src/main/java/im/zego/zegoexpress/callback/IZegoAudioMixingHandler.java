package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import java.nio.ByteBuffer;

/**
 * Handler for audio mixing, set with [setAudioMixingHandler].
 */
public abstract class IZegoAudioMixingHandler {
    /**
     * The engine asks for the audio to mix into one captured frame.
     *
     * Called while [enableAudioMixing] is on, once per captured frame, on the engine's thread.
     * Fill data with up to dataLength bytes of PCM in the format of param; what is left untouched
     * stays silent.
     *
     * @param data The buffer to fill, dataLength bytes long, all zeros when handed over.
     * @param dataLength The length of audio data the engine expects.
     * @param param The format the engine expects the data in.
     */
    public void onAudioMixingCopyData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }
}
