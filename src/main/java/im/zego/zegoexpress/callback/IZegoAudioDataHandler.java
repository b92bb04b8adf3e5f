package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import java.nio.ByteBuffer;

/**
 * Audio data callback 
 */
public abstract class IZegoAudioDataHandler {
	
	/**
	 * Captured audio data callback.
	 *
	 * To use this callback, call [ZegoExpressEngine.setAudioDataHandler] and specify the data format.
	 * To use this callback to monitor the original locally-captured PCM audio data (or audio data processed by 3A), please call [ZegoExpressEngine.enableCustomAudioIO] first and enable the custom capture audio data. At the same time, please note that the audio frame data needs to be "consumed", otherwise the audio capture module will stall waiting for the data to be "consumed".
	 * In addition, after turning on the local audio capture data callback, calling [MuteMicrophone] will also mute the specified audio data.
	 *
	 * @param data The captured audio data.
	 * @param dataLength The length of audio data.
	 * @param param The param of audio data.

	 */
	public void onCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
	}

	/**
	 * Playback audio data  callback.
	 *
	 * To use this callback, call [ZegoExpressEngine.setAudioDataHandler] and specify the data format.
	 * To use this callback to monitor the original locally-captured PCM audio data (or audio data processed by 3A), please call [ZegoExpressEngine.enableCustomAudioIO] first and enable the custom playback audio data. At the same time, please note that the audio frame data needs to be "consumed", otherwise the audio playback module will stall waiting for the data to be "consumed".
	 * In addition, after turning on the local audio playback data callback, calling [MuteSpeaker] will also mute the specified audio data.
	 *
	 * @param data The playback audio data.
	 * @param dataLength The length of audio data.
	 * @param param The param of audio data.

	 */
	public void onPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
	}

	/**
	 *  The callback of the audio frame data getting by the SDK.
	 *
	 * To use this callback, call [ZegoExpressEngine.setAudioDataHandler] and specify the data format.
	 * To use this callback to monitor the original locally-captured PCM audio data (or audio data processed by 3A), please call [ZegoExpressEngine.enableCustomAudioIO] first and enable the custom playback audio data. At the same time, please note that the audio frame data needs to be "consumed", otherwise the SDK internal audio buffer utilization will be insufficient.
	 *
	 * @param data the raw data of data.
	 * @param dataLength The data length of data.
	 * @param param The param of audio frame.

	 */
	public void onMixedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
	}

	/**
	 * Callback of audio data at the time of playing.
	 *
	 * To use this callback, call [ZegoExpressEngine.setPlayerAudioDataHandler] and specify the data format.
	 * To use this callback to monitor the original locally-captured PCM audio data (or audio data processed by 3A), please call [ZegoExpressEngine.enableCustomAudioIO] first and enable the custom playback audio data. At the same time, please note that the audio frame data needs to be "consumed", otherwise the audio playback module will stall waiting for the data to be "consumed".
	 * In addition, after turning on the local audio playback data callback, calling [MuteSpeaker] will also mute the specified audio data.
	 *
	 * @param data The audio data when the player plays.
	 * @param dataLength The length of audio data.
	 * @param param The param of audio data.
	 * @param streamID Stream ID.

	 */
	public void onPlayerAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID) {
	}
}
