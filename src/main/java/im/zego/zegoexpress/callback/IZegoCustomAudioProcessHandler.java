package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import java.nio.ByteBuffer;

/**
 * User-defined audio processing callback
 */
public abstract class IZegoCustomAudioProcessHandler {
    /**
     * Audio data callback after local audio capture
     *
     * Please note that you need to call [enableCustomAudioProcessing] to enable custom audio processing before you can receive callbacks. At the same time, please note that the audio frame data needs to be processed in time, otherwise the audio capture module will stall waiting for the data to be "consumed".
     *
     * @param data The local data after capturing the audio, the data pointer needs to be quoted, within the valid time range.
     * @param dataLength The length of the data.
     * @param param Audio data parameters.
     * @param timestamp Capture the timestamp of an audio frame.
     */
    public void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
    }
    /**
     * Headphones sense audio data callback after local audio capture
     *
     *
     * @param data The local data after capturing the audio, the data pointer needs to be quoted, within the valid time range.
     * @param dataLength The length of the data.
     * @param param Audio data parameters.
     * @param timestamp Capture the timestamp of an audio frame.
     */
    public void onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
    }
    /**
     * Audio data callback after capturing remote streaming
     *
     *
     * @param data The audio data of the pulled stream, the data pointer needs to be quoted, within the valid time range.
     * @param dataLength The length of the data.
     * @param param Audio data parameters.
     * @param streamID Flow ID.
     * @param timestamp Indicates the timestamp of an audio frame.
     */
    public void onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID, double timestamp) {
    }
    /**
     * Play back the audio data callback mixed with audio and video streams
     *
     *
     * @param data The local and remote mixed audio data, the data pointer needs to be quoted, within the valid time range.
     * @param dataLength The length of the data.
     * @param param Audio data parameters.
     * @param timestamp Indicates the timestamp of an audio frame.
     */
    public void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
    }
    /**
     * Audio data callback after local audio capture
     * 
     * Please note that you need to call [enableCustomAudioProcessing] to enable custom audio processing before you can receive callbacks. At the same time, please note that the audio frame data needs to be processed in time, otherwise the audio capture module will stall waiting for the data to be "consumed".
     * For the data recall time stamp, please use the implementation of [onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp)]
     *
     * @param data Captured audio data, the data pointer needs to be quoted, in the valid time range.
     * @param dataLength The length of the data.
     * @param param Audio data parameters.
     */
    @Deprecated
    public void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }
    /**
     * Audio data callback after capturing remote streaming
     *
     * For the implementation of [onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID, double timestamp)]
     *
     * @param data audio data of the pulled stream, the data pointer needs to be quoted, within the valid time range.
     * @param dataLength The length of the data.
     * @param param Audio data parameters.
     * @param streamID Flow ID.
     */
    @Deprecated
    public void onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID) {
    }
    /**
     * Play back the audio data callback mixed with audio and video streams
     *
     * For the implementation of [onProcessPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp)]
     *
     * @param data The local and remote mixed audio data, the data pointer needs to be quoted, within the valid time range.
     * @param dataLength The length of the data.
     * @param param Audio data parameters.
     */
    @Deprecated
    public void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
    }
}
