package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;

/**
 * Video data callback
 */
public abstract class IZegoCustomVideoRenderHandler {
	/**
	 * Local video data callback (includes preview).
	 *
	 *
	 * @param data The raw data of video frame.
	 * @param dataLength Raw data buffer length.
	 * @param param Video data params.
	 * @param flipMode Video flip mode.
	 * @param channel [Video channel]
	 */
	public void onCapturedVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, ZegoVideoFlipMode flipMode, ZegoPublishChannel channel) {
	}
	/**
	 * Remote video data (with the same streamID) callback (including playback)
	 *
	 *
	 * @param data The raw data of video frame.
	 * @param dataLength Raw data buffer length.
	 * @param param Video data params.
	 * @param streamID Stream ID.
	 */
	public void onRemoteVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, String streamID) {
	}
	/**
	 * Remote encoded video data callback
	 *
	 *
	 * @param data video data buffer, pointer needs to be referenced, valid in callback.
	 * @param dataLength Length of data cache
	 * @param param Video frame information.
	 * @param referenceTimeMillisecond Time reference, unit millisecond.
	 * @param streamID Flow ID.
	 */
	public void onRemoteVideoFrameEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond, String streamID) {
	}
}
