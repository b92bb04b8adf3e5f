/*
 * Declares the engine's native surface as static methods grouped by area: setup and logging, room,
 * publisher, player, mixer, device, preprocessing, messaging, custom video and audio IO, recording
 * and utilities. Most calls take plain values rather than entity objects, so callers unpack
 * entities into arguments in a set order. Publisher-side calls mostly end with the publish
 * channel, and player-side calls are keyed by stream ID.
 */
package im.zego.zegoexpress.internal;

import android.app.Application;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoRoiRect;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoWatermark;

import java.nio.ByteBuffer;

/**
 * Natives of the engine, called by ZegoExpressEngineInternalImpl. Enums are passed by their
 * value(), the publish channel as its value. A request whose result comes back later returns its
 * sequence number; the result then arrives through ZegoExpressEngineJniCallback.
 */
public class ZegoExpressEngineJniAPI {
    /**
     * The language is passed as an int.
     */
    public static native void setPlatformLanguageJni(int language);

    public static native void logNoticeJni(String tag, String msg);

    /**
     * Takes the log path and size as two separate values, matching the two fields of
     * ZegoLogConfig, plus an advanced config string.
     */
    public static native void setEngineInitConfigToJni(ZegoEngineConfig config, String logPath, long logSize, String advancedConfig);

    /**
     * Same path and size pair as ZegoLogConfig.
     */
    public static native void setLogConfigToJni(String logPath, long logSize);

    /**
     * Arguments mirror ZegoEngineProfile, with the scenario as its int value and an isTestEnv flag
     * that the profile lacks.
     */
    public static native int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, Application application);

    /**
     * Returns an int; the name marks the teardown as asynchronous.
     */
    public static native int engineUninitAsyncJni();

    public static native int setRoomModeJni(int mode);

    public static native String getVersionJni();

    /**
     * Takes a module number, the calling function's name and an error code, and returns a String.
     */
    public static native String printDebugInfoJni(int module, String funcName, int errorCode);

    public static native void showDebugMessageBoxJni(int errorCode, String funcName, String info);

    public static native int setDebugVerboseJni(boolean enable, int language);

    /**
     * Takes a parameter string and returns a string result.
     */
    public static native String callExperimentalAPIJni(String params);

    public static native int uploadLogJni();

    public static native int enableDebugAssistant(boolean enable);

    /**
     * Takes a file path and the publish channel it applies to.
     */
    public static native int setDummyCaptureImagePathJni(String filePath, int channel);

    // Room

    public static native int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config);

    /**
     * Overload that takes a token as a separate argument, besides the token field of
     * ZegoRoomConfig.
     */
    public static native int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config, String token);

    public static native int loginRoomWithCallbackJni(ZegoUser user, String roomID, ZegoRoomConfig config);

    /**
     * Takes no user argument, unlike loginRoomJni.
     */
    public static native int loginMultiRoomJni(String roomID, ZegoRoomConfig config);

    public static native int logoutAllRoomJni();

    public static native int logoutRoomJni(String roomID);

    /**
     * Logout variants come in pairs, with and without WithCallback, for one room or for all rooms.
     */
    public static native int logoutAllRoomWithCallbackJni();

    public static native int logoutRoomWithCallbackJni(String roomID);

    /**
     * Names both the room left and the room joined; config is the same type that login takes.
     */
    public static native int switchRoomJni(String fromRoomID, String toRoomID, ZegoRoomConfig config);

    /**
     * Takes the room ID and the new token.
     */
    public static native int renewTokenJni(String roomID, String token);

    /**
     * Sets one keyed value, matching the key and value of ZegoRoomExtraInfo.
     */
    public static native int setRoomExtraInfoJni(String roomID, String key, String value);

    // Publisher

    public static native ZegoAudioConfig getAudioConfigJni(int channel);

    /**
     * Audio settings arrive as separate ints, with the publish channel last; audioChannel is the
     * audio channel count, not the publish channel.
     */
    public static native int setAudioConfigJni(int bitrate, int audioChannel, int codecID, int channel);

    public static native ZegoVideoConfig getVideoConfigJni(int channel);

    /**
     * The codec is passed as codecID beside the config object, which has its own codecID field.
     */
    public static native int setVideoConfigJni(ZegoVideoConfig config, int channel, int codecID);

    public static native int setPublishStreamEncryptionKeyJni(String secretKey, int channel);

    /**
     * Takes only the publish channel.
     */
    public static native int takePublishStreamSnapshotJni(int channel);

    /**
     * Takes a mode value and a publish channel.
     */
    public static native int ZegoVideoMirrorModeJni(int mode, int channel);

    public static native int setAppOrientationModeJni(int orientationMode);

    public static native int setAppOrientationJni(int orientation, int channel);

    /**
     * The view is passed as a plain Object; view mode and background color are ints.
     */
    public static native int startPreviewJni(Object view, int viewMode, int backgroundColor, int channel);

    public static native int stopPreviewJni(int channel);

    public static native int startPublishingStreamJni(String streamID, int channel);

    /**
     * The config's roomID picks the room when logged in to several rooms.
     */
    public static native int startPublishingStreamWithConfigJni(String streamID, int channel, ZegoPublisherConfig config);

    public static native int stopPublishingStreamJni(int channel);

    /**
     * Takes the extra info string and the publish channel.
     */
    public static native int setStreamExtraInfoJni(String extraInfo, int channel);

    public static native int mutePublishStreamAudioJni(boolean mute, int channel);

    public static native int mutePublishStreamVideoJni(boolean mute, int channel);

    public static native int setStreamAlignmentPropertyJni(int alignment, int channel);

    /**
     * Takes no channel argument, unlike most publisher calls.
     */
    public static native int setCaptureVolumeJni(int volume);

    /**
     * Takes no channel argument either.
     */
    public static native int setAudioCaptureStereoModeJni(int mode);

    public static native int enableTrafficControlJni(boolean enable, int property, int channel);

    /**
     * Takes the bitrate, a mode and the publish channel.
     */
    public static native int setMinVideoBitrateForTrafficControlJni(int bitrate, int mode, int channel);

    public static native int setMinVideoFpsForTrafficControlJni(int fps, int channel);

    /**
     * Width and height are given separately.
     */
    public static native int setMinVideoResolutionForTrafficControlJni(int width, int height, int channel);

    public static native int setTrafficControlFocusOnJni(int mode, int channel);

    /**
     * Keyed by stream ID rather than publish channel, like removePublishCdnUrlJni.
     */
    public static native int addPublishCdnUrlJni(String streamID, String targetURL);

    public static native int removePublishCdnUrlJni(String streamID, String targetURL);

    /**
     * Takes a CDN config and the publish channel.
     */
    public static native int enablePublishDirectToCDNJni(boolean enable, ZegoCDNConfig config, int channel);

    public static native int setCapturePipelineScaleModeJni(int mode);

    /**
     * Passes the watermark whole; its layout is in pixels of the encoded video.
     */
    public static native int setPublishWatermarkJni(ZegoWatermark watermark, boolean isPreviewVisible, int channel);

    /**
     * ZegoSEIConfig has no fields, so only the object itself is passed.
     */
    public static native int setSEIConfigJni(ZegoSEIConfig config);

    public static native int sendSEIJni(byte[] data, int channel);

    /**
     * The timestamp is in nanoseconds, unlike the millisecond timestamps of the custom capture
     * calls.
     */
    public static native int sendSEISyncWithCustomVideoJni(byte[] data, long timeStampNs, int channel);

    /**
     * Engine-wide, with no channel argument.
     */
    public static native int enableHardwareEncoderJni(boolean enable);

    public static native int enableH265EncodeFallbackJni(boolean enable);

    /**
     * Returns a boolean rather than a status code.
     */
    public static native boolean isVideoEncoderSupportedJni(int codecID);

    // Player

    public static native int startPlayingStreamJni(String streamID, Object view, int viewMode, int backgroundColor, ZegoCDNConfig cdnConfig, int videoLayer, int resourceMode, String roomID, int codecID);

    /**
     * Player calls like this one are keyed by the stream ID given to start playing.
     */
    public static native int stopPlayingStreamJni(String streamID);

    public static native int setPlayStreamDecryptionKeyJni(String streamID, String key);

    public static native int takePlayStreamSnapshotJni(String streamID);

    /**
     * Applies to every played stream, with no stream ID.
     */
    public static native int setAllPlayStreamVolume(int volume);

    public static native int setPlayVolumeJni(String streamID, int volume);

    public static native int setPlayStreamVideoLayerJni(String streamID, int videoLayer);

    /**
     * Takes the stream ID and a stream type value.
     */
    public static native int setPlayStreamVideoTypeJni(String streamID, int streamType);

    /**
     * Takes a minimum and a maximum buffer interval, in that order.
     */
    public static native int setPlayStreamBufferIntervalRangeJni(String streamID, int minBufferInterval, int maxBufferInterval);

    /**
     * Takes only the stream ID.
     */
    public static native int setPlayStreamFocusOnJni(String streamID);

    public static native int mutePlayStreamAudioJni(String streamID, boolean mute);

    public static native int mutePlayStreamVideoJni(String streamID, boolean mute);

    /**
     * Covers every played stream at once, like muteAllPlayStreamVideoJni.
     */
    public static native int muteAllPlayStreamAudioJni(boolean mute);

    public static native int muteAllPlayStreamVideoJni(boolean mute);

    public static native int enableHardwareDecoderJni(boolean enable);

    /**
     * Returns a boolean rather than a status code.
     */
    public static native boolean isVideoDecoderSupportedJni(int codecID);

    public static native int setPlayStreamsAlignmentPropertyJni(int mode);

    /**
     * The stream ID comes last here, unlike the other player calls.
     */
    public static native int enablePlayStreamVirtualStereoJni(boolean enable, int angle, String streamID);

    // Mixer

    public static native int startMixerJni(ZegoMixerTask task);

    /**
     * Takes the whole task rather than just its ID.
     */
    public static native int stopMixerJni(ZegoMixerTask task);

    /**
     * One entry for both starting and stopping, chosen by the start flag.
     */
    public static native int startOrStopAutoMixerJni(ZegoAutoMixerTask task, boolean start);

    public static native int enableAudioMixingJni(boolean enable);

    public static native int muteLocalAudioMixingJni(boolean mute);

    /**
     * Variant that also takes a type; setAudioMixingVolumeJni takes the volume alone.
     */
    public static native int setAudioMixingVolumeJniWithType(int volume, int type);

    public static native int setAudioMixingVolumeJni(int volume);

    // Device

    public static native int getAudioRouteTypeJni();

    /**
     * Takes a flag that picks the speaker as the default route.
     */
    public static native int setAudioRouteToSpeakerJni(boolean defaultToSpeaker);

    public static native int setBuiltInSpeakerOnJni(boolean enable);

    public static native int muteMicrophoneJni(boolean mute);

    /**
     * Returns the current mute state as a boolean.
     */
    public static native boolean isMicrophoneMutedJni();

    public static native int muteSpeakerJni(boolean mute);

    /**
     * Returns the current mute state as a boolean.
     */
    public static native boolean isSpeakerMutedJni();

    public static native int enableHeadphoneMonitorJni(boolean enable);

    /**
     * Takes a volume for headphone monitoring.
     */
    public static native int setHeadphoneMonitorVolumeJni(int volume);

    public static native int enableAudioCaptureDeviceJni(boolean enable);

    /**
     * Takes a device ID string and a device type value.
     */
    public static native int useAudioDeviceJni(String deviceID, int deviceType);

    /**
     * Camera calls take the publish channel as their last argument.
     */
    public static native int enableCameraJni(boolean enable, int channel);

    public static native int useFrontCameraJni(boolean enable, int channel);

    /**
     * Returns a boolean rather than a status code.
     */
    public static native boolean isCameraFocusSupportedJni(int channel);

    public static native int setCameraFocusModeJni(int mode, int channel);

    /**
     * The point is given as two floats in preview coordinates.
     */
    public static native int setCameraFocusPointInPreviewJni(float x, float y, int channel);

    public static native int setCameraExposureModeJni(int mode, int channel);

    public static native int setCameraExposurePointInPreviewJni(float x, float y, int channel);

    /**
     * Takes a float compensation value.
     */
    public static native int setCameraExposureCompensationJni(float value, int channel);

    public static native int setCameraZoomFactorJni(float factor, int channel);

    /**
     * Returns a float rather than a status code.
     */
    public static native float getCameraMaxZoomFactorJni(int channel);

    /**
     * Takes the two fields of ZegoSoundLevelConfig, millisecond and enableVAD.
     */
    public static native int startSoundLevelMonitorJni(int millisecond, boolean enableVAD);

    public static native int stopSoundLevelMonitorJni();

    /**
     * Takes a reporting interval in milliseconds.
     */
    public static native int startFrequencySpectrumMonitorJni(int millisecond);

    public static native int stopFrequencySpectrumMonitorJni();

    /**
     * Takes a monitor type and an interval; the matching stop call takes the same monitor type.
     */
    public static native int startAudioVADStableStateMonitorJni(int monitorType, int millisecond);

    public static native int stopAudioVADStableStateMonitorJni(int monitorType);

    /**
     * Takes a reporting interval in milliseconds.
     */
    public static native int startPerformanceMonitorJni(int millisecond);

    public static native int stopPerformanceMonitorJni();

    // Preprocess

    public static native int enableAECJni(boolean enable);

    public static native int enableHeadphoneAECJni(boolean enable);

    /**
     * Takes a mode value.
     */
    public static native int setAECModeJni(int mode);

    public static native int enableCheckPocJni(boolean enable);

    public static native int enableAGCJni(boolean enable);

    public static native int enableANSJni(boolean enable);

    public static native int enableTransientANSJni(boolean enable);

    /**
     * Takes a mode value.
     */
    public static native int setANSModeJni(int mode);

    /**
     * Features are given as a bitmask for the chosen publish channel.
     */
    public static native int enableBeautifyJni(int featureBitmask, int channel);

    /**
     * Passes the option object whole, with the publish channel.
     */
    public static native int setBeautifyOptionJni(ZegoBeautifyOption option, int channel);

    public static native int startEffectsEnvJni();

    public static native int stopEffectsEnvJni();

    public static native int enableEffectsBeautyJni(boolean enable);

    /**
     * Passes the parameter object whole.
     */
    public static native int setEffectsBeautyParamJni(ZegoEffectsBeautyParam param);

    /**
     * Takes an enable flag and an angle.
     */
    public static native int enableVirtualStereoJni(boolean enable, int angle);

    /**
     * Takes an enable flag, a mode and a tonal value.
     */
    public static native int setElectronicEffectsJni(boolean enable, int mode, int tonal);

    /**
     * Sets one equalizer band, picked by index, to a float gain.
     */
    public static native int setAudioEqualizerGainJni(int index, float gain);

    /**
     * Takes a preset value.
     */
    public static native int setVoiceChangerPresetJni(int preset);

    /**
     * Takes only the pitch, the one field of ZegoVoiceChangerParam.
     */
    public static native int setVoiceChangerParamJni(float pitch);

    /**
     * Takes a preset value.
     */
    public static native int setReverbPresetJni(int preset);

    /**
     * The four floats follow the field order of ZegoReverbParam.
     */
    public static native int setReverbParamJni(float damping, float dryWetRatio, float reverberance, float roomSize);

    /**
     * The ten arguments follow the field order of ZegoReverbAdvancedParam, from roomSize to
     * stereoWidth.
     */
    public static native int setReverbAdvancedParam(float roomSize, float reverberance, float damping, boolean wetOnly, float wetGain, float dryGain, float toneLow, float toneHigh, float preDelay, float stereoWidth);

    /**
     * Passes the echo object whole, including its seven-slot arrays and numDelays.
     */
    public static native int setReverbEchoParamJni(ZegoReverbEchoParam param);

    // IM

    public static native int sendBroadcastMessageJni(String roomID, String message);

    /**
     * Takes a room ID and the content.
     */
    public static native int sendBarrageMessageJni(String roomID, String content);

    /**
     * Takes a command, an array of recipients and the room ID.
     */
    public static native int sendCustomerMessageJni(String command, ZegoUser[] toUserList, String roomID);

    // Custom video IO

    public static native int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig config, int channel);

    /**
     * Takes no channel argument, unlike custom capture and processing.
     */
    public static native int enableCustomVideoRenderJni(boolean enable, ZegoCustomVideoRenderConfig config);

    /**
     * Takes an enable flag, a config and the publish channel.
     */
    public static native int enableCustomVideoProcessingJni(boolean enable, ZegoCustomVideoProcessConfig config, int channel);

    /**
     * The timestamp is a long in milliseconds.
     */
    public static native int sendCustomVideoProcessedTextureDataJni(int textureID, int width, int height, long referenceTimeMillisecond, int channel);

    /**
     * Takes a width, a height and the publish channel.
     */
    public static native SurfaceTexture getCustomVideoProcessOutputSurfaceTextureJni(int width, int height, int channel);

    /**
     * Arguments mirror ZegoVideoFrameParam, with the format as an int and rotation after the
     * channel.
     */
    public static native int sendCustomVideoCaptureRawDataJni(ByteBuffer data, int dataLength, int format, int[] strides, int width, int height, long referenceTimeMillisecond, int channel, int rotation);

    /**
     * The timestamp here is a double, while the other capture calls use a long.
     */
    public static native int sendCustomVideoCaptureTextureDataJni(int textureID, int width, int height, double referenceTimeMillisecond, int channel);

    /**
     * Arguments mirror ZegoVideoEncodedFrameParam; SEIData may be null, with SEIDataLength giving
     * its byte count.
     */
    public static native int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data, int dataLength, int format, boolean isKeyFrame, int width, int height, ByteBuffer SEIData, int SEIDataLength, int rotation, long referenceTimeMillisecond, int channel);

    /**
     * Takes only the publish channel.
     */
    public static native SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int channel);

    /**
     * Takes a fill mode value and the publish channel.
     */
    public static native int setCustomVideoCaptureFillModeJni(int mode, int channel);

    /**
     * Takes a flip mode value and the publish channel.
     */
    public static native int setCustomVideoCaptureFlipModeJni(int mode, int channel);

    /**
     * Takes a rotation value and the publish channel.
     */
    public static native int setCustomVideoCaptureRotationJni(int rotation, int channel);

    /**
     * Takes an enable flag, a state value and the publish channel.
     */
    public static native int setCustomVideoCaptureDeviceStateJni(boolean isEnable, int state, int channel);

    /**
     * The matrix is passed as a float array.
     */
    public static native int setCustomVideoCaptureTransformMatrixJni(float[] matrix, int channel);

    /**
     * Takes every region at once as a ZegoRoiRect array.
     */
    public static native int setCustomVideoCaptureRegionOfInterestJni(ZegoRoiRect[] rectList, int channel);

    // Custom audio IO

    public static native int enableAudioDataCallbackJni(boolean enable, int callbackBitMask, int sampleRate, int audioChannel);

    /**
     * Takes an observer bitmask, a sample rate and an audio channel count.
     */
    public static native int startAudioDataObserver(int observerBitMask, int sampleRate, int audioChannel);

    public static native int stopAudioDataObserver();

    /**
     * Takes an enable flag, a source type value and the publish channel.
     */
    public static native int enableCustomAudioIOJni(boolean enable, int sourceType, int channel);

    /**
     * The data buffer comes with both a data length and a config length, followed by the timestamp
     * and the audio format.
     */
    public static native int sendCustomAudioCaptureAACDataJni(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, int sampleRate, int audioChannel, int channel);

    /**
     * Takes a sample rate and an audio channel count, like the AAC call.
     */
    public static native int sendCustomAudioCapturePCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int audioChannel, int channel);

    /**
     * The caller supplies the buffer and its length.
     */
    public static native int fetchCustomAudioRenderPCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int audioChannel);

    /**
     * In these four processing calls the channel count comes before the sample rate, the reverse
     * of the send and fetch calls above.
     */
    public static native int enableCustomAudioCaptureProcessingJni(boolean enable, int samples, int audioChannel, int sampleRate);

    public static native int enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(boolean enable, int samples, int audioChannel, int sampleRate);

    /**
     * Takes samples, audioChannel and sampleRate in the same order as the other processing calls.
     */
    public static native int enableCustomAudioRemoteProcessingJni(boolean enable, int samples, int audioChannel, int sampleRate);

    public static native int enableCustomAudioPlaybackProcessingJni(boolean enable, int samples, int audioChannel, int sampleRate);

    // Record

    public static native int startRecordingCapturedDataJni(String filePath, int recordType, int channel);

    /**
     * Takes only the publish channel.
     */
    public static native int stopRecordingCapturedDataJni(int channel);

    // Utilities

    public static native int testNetworkConnectivityJni();

    /**
     * Takes the options of ZegoNetworkSpeedTestConfig plus a reporting interval.
     */
    public static native int startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval);

    /**
     * Takes no arguments.
     */
    public static native int stopNetworkSpeedTest();

    /**
     * Returns a ZegoNetworkTimeInfo object, whose timestamp is 0 before synchronization.
     */
    public static native ZegoNetworkTimeInfo getNetworkTimeInfo();

    /**
     * The config carries only the traceroute flag.
     */
    public static native int startNetworkProbeJni(ZegoNetworkProbeConfig config);

    /**
     * Takes no arguments.
     */
    public static native int stopNetworkProbeJni();
}
