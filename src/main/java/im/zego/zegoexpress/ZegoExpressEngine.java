/*
 * Declares the engine's whole API as an abstract class with no fields. The static methods cover
 * lifecycle and global settings, and each forwards unchanged to the same-named method of
 * ZegoExpressEngineInternalImpl. They need no instance, so settings such as the engine config, log
 * config and room mode can be given before createEngine. The abstract instance methods are reached
 * through the object that createEngine or getEngine returns. Many come in overloads with and
 * without a trailing ZegoPublishChannel. Sub-objects such as media players are made and released
 * through matching create and destroy calls, and calls whose result arrives later take a callback
 * interface instead of returning it.
 */
package im.zego.zegoexpress;

import android.app.Application;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoNetworkProbeResultCallback;
import im.zego.zegoexpress.callback.IZegoPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.callback.IZegoRoomLogoutCallback;
import im.zego.zegoexpress.callback.IZegoRoomSetRoomExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoTestNetworkConnectivityCallback;
import im.zego.zegoexpress.callback.IZegoUploadLogResultCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoAudioDeviceType;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoCameraExposureMode;
import im.zego.zegoexpress.constants.ZegoCameraFocusMode;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoElectronicEffectsMode;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoOrientationMode;
import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamAlignmentMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoVideoStreamType;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoReverbAdvancedParam;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoReverbParam;
import im.zego.zegoexpress.entity.ZegoRoiRect;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.entity.ZegoWatermark;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The engine that an app uses: create it with {@link #createEngine}, use the instance that
 * {@link #getEngine} returns, and release it with {@link #destroyEngine}.
 * {@link ZegoExpressEngineInternalImpl} implements it.
 */
public abstract class ZegoExpressEngine {
    /**
     * Creates the engine from a profile, or returns the engine that already exists.
     *
     * @param profile the app ID, app sign, scenario and application to start the engine with
     * @param eventHandler the handler of the engine's events; may be null
     * @return the engine
     */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        // The quick start fills appID, appSign, scenario and application on the profile before
        // calling this overload.
        return ZegoExpressEngineInternalImpl.createEngine(profile, eventHandler);
    }

    /**
     * Creates the engine, or returns the engine that already exists.
     *
     * @param appID the application's numeric ID
     * @param appSign the application's signature
     * @param isTestEnv true for the test environment, false for the formal one
     * @param scenario the audio and video scenario
     * @param application the Android application; must not be null
     * @param eventHandler the handler of the engine's events; may be null
     * @return the engine, or null when the native engine fails to start
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario, Application application, IZegoEventHandler eventHandler) {
        // Unlike the profile overload, this one takes isTestEnv directly. Both end in
        // ZegoExpressEngineInternalImpl.createEngine.
        return ZegoExpressEngineInternalImpl.createEngine(appID, appSign, isTestEnv, scenario, application, eventHandler);
    }

    /**
     * Destroys the engine. The callback is told once the native engine has been released.
     *
     * @param callback told when the destruction has completed; may be null
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        // Static, so it needs no instance. The quick start calls it only after logoutRoom and then
        // lets the main looper run, so the completion callback gets delivered.
        ZegoExpressEngineInternalImpl.destroyEngine(callback);
    }

    /**
     * Returns the engine, or null before createEngine and after destroyEngine.
     *
     * @return the engine
     */
    public static ZegoExpressEngine getEngine() {
        // This class keeps no reference itself, so the current instance is whatever
        // ZegoExpressEngineInternalImpl holds. Callers that fetch it here must handle null.
        return ZegoExpressEngineInternalImpl.getEngine();
    }

    /**
     * Sets the configuration the engine starts with. Call it before createEngine.
     *
     * @param config the configuration; null for the default one
     */
    public static void setEngineConfig(ZegoEngineConfig config) {
        ZegoExpressEngineInternalImpl.setEngineConfig(config);
    }

    /**
     * Sets the configuration the engine starts with. Call it before createEngine.
     *
     * @param config the configuration; null for the default one
     * @param application the Android application, used to load the library that config.soFullPath names
     */
    public static void setEngineConfig(ZegoEngineConfig config, Application application) {
        // Same as the one-argument overload, except that the Application is handed on as well.
        ZegoExpressEngineInternalImpl.setEngineConfig(config, application);
    }

    /**
     * Sets where and how much the engine logs.
     *
     * @param config the log configuration; null for the default one
     */
    public static void setLogConfig(ZegoLogConfig config) {
        ZegoExpressEngineInternalImpl.setLogConfig(config);
    }

    /**
     * Sets the room mode. It needs no engine, so it can be called before createEngine.
     *
     * @param mode the room mode
     */
    public static void setRoomMode(ZegoRoomMode mode) {
        ZegoExpressEngineInternalImpl.setRoomMode(mode);
    }

    /**
     * Returns the version of the native engine.
     *
     * @return the version text
     */
    public static String getVersion() {
        return ZegoExpressEngineInternalImpl.getVersion();
    }

    /**
     * Sets the listener that is told the result of every API call. It outlives destroyEngine.
     *
     * @param callback the listener; null to remove it
     */
    public static void setApiCalledCallback(IZegoApiCalledEventHandler callback) {
        // The quick start sets this first and clears it with null as its last step.
        ZegoExpressEngineInternalImpl.setApiCalledCallback(callback);
    }

    /**
     * Registers the handler object only. The enableCustomAudio…Processing methods further down
     * take their own boolean and ZegoCustomAudioProcessConfig.
     */
    public abstract void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler);
    /**
     * Getters mirror the setters: getAudioConfig and getVideoConfig, like setAudioConfig and
     * setVideoConfig, exist with and without a ZegoPublishChannel.
     */
    public abstract ZegoAudioConfig getAudioConfig();
    public abstract ZegoAudioConfig getAudioConfig(ZegoPublishChannel channel);
    public abstract ZegoAudioRoute getAudioRouteType();
    /**
     * The publisher key is set per channel. The play-side key, setPlayStreamDecryptionKey, is set
     * per streamID instead.
     */
    public abstract void setPublishStreamEncryptionKey(String secretKey);
    public abstract void setPublishStreamEncryptionKey(String secretKey, ZegoPublishChannel channel);
    /**
     * Returns void, so the snapshot can only arrive through the callback.
     */
    public abstract void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback);
    public abstract void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback, ZegoPublishChannel channel);
    public abstract void mutePublishStreamAudio(boolean mute);
    public abstract ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel);
    public abstract void setVideoMirrorMode(ZegoVideoMirrorMode mode);
    /**
     * Takes the same IZegoEventHandler type that createEngine accepts, so events can go to a
     * different handler after the engine exists.
     */
    public abstract void setEventHandler(IZegoEventHandler eventHandler);
    public abstract void setDebugVerbose(boolean enable, ZegoLanguage lang);
    /**
     * Takes and returns plain strings, so the shape of params is not checked by the compiler.
     */
    public abstract String callExperimentalAPI(String params);
    /**
     * Both this and startAudioDataObserver take an int bit mask plus a ZegoAudioFrameParam.
     * stopAudioDataObserver takes no arguments.
     */
    public abstract void enableAudioDataCallback(boolean enable, int callbackBitMask, ZegoAudioFrameParam audioParam);
    public abstract void startAudioDataObserver(int observerBitMask, ZegoAudioFrameParam audioParam);
    public abstract void stopAudioDataObserver();
    /**
     * The local variant takes only an angle. The play-stream variant below adds the streamID it
     * applies to.
     */
    public abstract void enableVirtualStereo(boolean enable, int angle);
    public abstract void enablePlayStreamVirtualStereo(boolean enable, int angle, String streamID);
    /**
     * Bound to one roomID at creation. The same object must be handed back to
     * destroyRealTimeSequentialDataManager.
     */
    public abstract ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String roomID);
    public abstract void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager dataManager);
    public abstract void setElectronicEffects(boolean enable, ZegoElectronicEffectsMode mode, int tonal);
    public abstract void setAudioEqualizerGain(int index, float gain);
    /**
     * Voice changing and reverb can each be set either from a preset enum or from parameter
     * objects (param, advanced and echo for reverb).
     */
    public abstract void setVoiceChangerPreset(ZegoVoiceChangerPreset preset);
    public abstract void setVoiceChangerParam(ZegoVoiceChangerParam param);
    public abstract void setReverbPreset(ZegoReverbPreset preset);
    public abstract void setReverbParam(ZegoReverbParam param);
    public abstract void setReverbAdvancedParam(ZegoReverbAdvancedParam param);
    public abstract void setReverbEchoParam(ZegoReverbEchoParam param);
    public abstract void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel);
    public abstract void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config);
    public abstract void setHeadphoneMonitorVolume(int volume);
    /**
     * The second overload adds a millisecond value. The stop call takes the same monitorType, so
     * each monitor type is stopped on its own.
     */
    public abstract void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType monitorType);
    public abstract void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType monitorType, int millisecond);
    public abstract void stopAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType monitorType);
    /**
     * Four logoutRoom overloads: with or without a roomID, each with or without a callback. The
     * quick start uses roomID plus callback.
     */
    public abstract void logoutRoom();
    public abstract void logoutRoom(String roomID);
    public abstract void logoutRoom(IZegoRoomLogoutCallback iZegoRoomLogoutCallback);
    public abstract void logoutRoom(String roomID, IZegoRoomLogoutCallback iZegoRoomLogoutCallback);
    /**
     * Moves from fromRoomID to toRoomID in one call. The second overload also passes a
     * ZegoRoomConfig.
     */
    public abstract void switchRoom(String fromRoomID, String toRoomID);
    public abstract void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config);
    /**
     * The token is given per roomID, matching the loginRoom overload that takes a token string.
     */
    public abstract void renewToken(String roomID, String token);
    /**
     * A single key and value are sent per call. The outcome comes back through the callback.
     */
    public abstract void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback iZegoRoomSetRoomExtraInfoCallback);
    public abstract void setVideoMirrorMode(ZegoVideoMirrorMode mode, ZegoPublishChannel channel);
    public abstract void setAppOrientation(ZegoOrientation orientation);
    public abstract void setAppOrientationMode(ZegoOrientationMode orientationMode);
    public abstract void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel);
    /**
     * Three startPreview overloads: no arguments (as in the quick start), a canvas, or a canvas
     * plus channel. stopPreview takes at most a channel.
     */
    public abstract void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel);
    public abstract void startPreview();
    public abstract void startPreview(ZegoCanvas canvas);
    public abstract void stopPreview();
    public abstract void stopPreview(ZegoPublishChannel channel);
    public abstract void setVideoConfig(ZegoVideoConfig config);
    public abstract void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel);
    public abstract ZegoVideoConfig getVideoConfig();
    /**
     * Up to a ZegoPublisherConfig and a channel can be given here. stopPublishingStream takes no
     * stream ID, only an optional channel, so a publish is stopped by channel. The quick start
     * stops stream-1 with the no-argument form.
     */
    public abstract void startPublishingStream(String streamID);
    public abstract void startPublishingStream(String streamID, ZegoPublishChannel channel);
    public abstract void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel);
    public abstract void stopPublishingStream();
    public abstract void stopPublishingStream(ZegoPublishChannel channel);
    /**
     * The result comes back through the callback, with or without a channel.
     */
    public abstract void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback);
    public abstract void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback callback);
    public abstract void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel);
    public abstract void mutePublishStreamVideo(boolean mute);
    public abstract void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel);
    /**
     * Takes an int alignment per channel. The play side uses setPlayStreamsAlignmentProperty with
     * a ZegoStreamAlignmentMode instead.
     */
    public abstract void setStreamAlignmentProperty(int alignment, ZegoPublishChannel channel);
    /**
     * Both return plain booleans; the matching setters are muteMicrophone and muteSpeaker further
     * down.
     */
    public abstract boolean isMicrophoneMuted();
    public abstract boolean isSpeakerMuted();
    public abstract void enableHeadphoneMonitor(boolean enable);
    public abstract ZegoMediaPlayer createMediaPlayer();
    public abstract void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer);
    public abstract ZegoRangeAudio createRangeAudio();
    public abstract void destroyRangeAudio(ZegoRangeAudio rangeAudio);
    public abstract ZegoCopyrightedMusic createCopyrightedMusic();
    public abstract void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic);
    public abstract ZegoAudioEffectPlayer createAudioEffectPlayer();
    public abstract void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer);
    public abstract void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler handler);
    public abstract void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config);
    public abstract void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler);
    /**
     * dataLength is passed beside the ByteBuffer rather than read from it. The timestamp here is a
     * long, while the texture variants take a double.
     */
    public abstract void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond);
    public abstract void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config);
    public abstract void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler);
    public abstract void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel);
    public abstract void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond);
    public abstract void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel);
    /**
     * Returns a SurfaceTexture for the given width and height, with a channel overload.
     */
    public abstract SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height);
    public abstract SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height, ZegoPublishChannel channel);
    public abstract void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback);
    public abstract void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> userList, IZegoIMSendCustomCommandCallback callback);
    public abstract void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam frameParam, long referenceTimeMillisecond, ZegoPublishChannel channel);
    /**
     * referenceTimeMillisecond is a double here, unlike the long used by the raw and encoded data
     * calls.
     */
    public abstract void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond);
    public abstract void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond, ZegoPublishChannel channel);
    public abstract SurfaceTexture getCustomVideoCaptureSurfaceTexture();
    public abstract SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel);
    public abstract void setCustomVideoCaptureFillMode(ZegoViewMode mode);
    public abstract void setCustomVideoCaptureFillMode(ZegoViewMode mode, ZegoPublishChannel channel);
    public abstract void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode);
    public abstract void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode, ZegoPublishChannel channel);
    public abstract void setCustomVideoCaptureRotation(int rotation, ZegoPublishChannel channel);
    public abstract void setCustomVideoCaptureDeviceState(boolean isEnable, ZegoRemoteDeviceState state, ZegoPublishChannel channel);
    /**
     * The matrix is a raw float array, and the region-of-interest call takes an ArrayList of
     * ZegoRoiRect; both are given per channel.
     */
    public abstract void setCustomVideoCaptureTransformMatrix(float[] matrix, ZegoPublishChannel channel);
    public abstract void setCustomVideoCaptureRegionOfInterest(ArrayList<ZegoRoiRect> list, ZegoPublishChannel channel);
    /**
     * Encoded frames use ZegoVideoEncodedFrameParam rather than the ZegoVideoFrameParam used for
     * raw data.
     */
    public abstract void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam frameParam, long referenceTimeMillisecond, ZegoPublishChannel channel);
    public abstract void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam frameParam, long referenceTimeMillisecond);
    public abstract void setCaptureVolume(int volume);
    public abstract void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode);
    public abstract void setAudioConfig(ZegoAudioConfig config);
    public abstract void setAudioConfig(ZegoAudioConfig config, ZegoPublishChannel channel);
    /**
     * Traffic control is switched with a boolean plus an int property. The min bitrate, fps,
     * resolution and focus-on calls then tune it, some only per channel.
     */
    public abstract void enableTrafficControl(boolean enable, int property);
    public abstract void enableTrafficControl(boolean enable, int property, ZegoPublishChannel channel);
    public abstract void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode);
    public abstract void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode, ZegoPublishChannel channel);
    public abstract void setMinVideoFpsForTrafficControl(int fps, ZegoPublishChannel channel);
    public abstract void setMinVideoResolutionForTrafficControl(int width, int height, ZegoPublishChannel channel);
    public abstract void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode);
    public abstract void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode, ZegoPublishChannel channel);
    /**
     * Direct-to-CDN publishing takes a ZegoCDNConfig. Adding and removing a CDN URL are separate
     * calls, keyed by streamID and target URL, and share one callback type.
     */
    public abstract void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config);
    public abstract void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback);
    public abstract void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback);
    public abstract void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config, ZegoPublishChannel channel);
    public abstract void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode);
    /**
     * isPreviewVisible is passed with the watermark itself, with and without a channel.
     */
    public abstract void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible);
    public abstract void startPlayingStream(String streamID, ZegoCanvas canvas);
    public abstract void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel);
    /**
     * setSEIConfig takes a config object, while sendSEI sends raw byte arrays. The custom-video
     * variant also takes a long timestamp and a channel.
     */
    public abstract void setSEIConfig(ZegoSEIConfig config);
    public abstract void sendSEI(byte[] data);
    public abstract void sendSEI(byte[] data, ZegoPublishChannel channel);
    public abstract void sendSEISyncWithCustomVideo(byte[] data, long timeStampNs, ZegoPublishChannel channel);
    /**
     * isVideoEncoderSupported returns a boolean per ZegoVideoCodecID, alongside the
     * hardware-encoder and H.265 fallback switches.
     */
    public abstract void enableHardwareEncoder(boolean enable);
    public abstract void enableH265EncodeFallback(boolean enable);
    public abstract boolean isVideoEncoderSupported(ZegoVideoCodecID codecID);
    /**
     * startPlayingStream comes with streamID alone (as in the quick start), or with a canvas, a
     * ZegoPlayerConfig, or both. stopPlayingStream needs only the streamID.
     */
    public abstract void startPlayingStream(String streamID);
    public abstract void startPlayingStream(String streamID, ZegoPlayerConfig config);
    public abstract void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config);
    public abstract void stopPlayingStream(String streamID);
    public abstract void setPlayStreamDecryptionKey(String streamID, String key);
    /**
     * The snapshot of a played stream comes back through the callback, keyed by streamID.
     */
    public abstract void takePlayStreamSnapshot(String streamID, IZegoPlayerTakeSnapshotCallback iZegoPlayerTakeSnapshotCallback);
    /**
     * Volume and mute controls exist both per streamID and for all played streams at once.
     */
    public abstract void setAllPlayStreamVolume(int volume);
    public abstract void setAudioRouteToSpeaker(boolean defaultToSpeaker);
    public abstract void setPlayVolume(String streamID, int volume);
    public abstract void setPlayStreamVideoLayer(String streamID, ZegoPlayerVideoLayer videoLayer);
    public abstract void setPlayStreamVideoType(String streamID, ZegoVideoStreamType streamType);
    /**
     * The buffer interval is given as a min and a max for one streamID.
     */
    public abstract void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval);
    public abstract void setPlayStreamFocusOn(String streamID);
    public abstract void mutePlayStreamAudio(String streamID, boolean mute);
    public abstract void mutePlayStreamVideo(String streamID, boolean mute);
    public abstract void muteAllPlayStreamAudio(boolean mute);
    public abstract void muteAllPlayStreamVideo(boolean mute);
    public abstract void enableHardwareDecoder(boolean enable);
    public abstract boolean isVideoDecoderSupported(ZegoVideoCodecID codecID);
    public abstract void setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode mode);
    /**
     * Mixer tasks are started and stopped by passing the task object, each with its own callback
     * type. Auto mixer tasks use a separate pair.
     */
    public abstract void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback iZegoMixerStartCallback);
    public abstract void startAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStartCallback iZegoMixerStartCallback);
    public abstract void stopAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStopCallback iZegoMixerStopCallback);
    /**
     * Audio mixing is switched on with a boolean. It takes its handler from setAudioMixingHandler,
     * and its volume with or without a ZegoVolumeType.
     */
    public abstract void enableAudioMixing(boolean enable);
    public abstract void setAudioMixingHandler(IZegoAudioMixingHandler handler);
    public abstract void muteLocalAudioMixing(boolean mute);
    public abstract void setAudioMixingVolume(int volume, ZegoVolumeType type);
    public abstract void setAudioMixingVolume(int volume);
    public abstract void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback iZegoMixerStopCallback);
    public abstract void muteMicrophone(boolean mute);
    public abstract void muteSpeaker(boolean mute);
    public abstract void enableCamera(boolean enable);
    public abstract void enableCamera(boolean enable, ZegoPublishChannel channel);
    public abstract void useFrontCamera(boolean enable);
    public abstract void useFrontCamera(boolean enable, ZegoPublishChannel channel);
    /**
     * Returns a boolean per channel; the focus mode and focus point setters take the same channel.
     */
    public abstract boolean isCameraFocusSupported(ZegoPublishChannel channel);
    public abstract void setCameraFocusMode(ZegoCameraFocusMode mode, ZegoPublishChannel channel);
    /**
     * The focus and exposure points are float x and y coordinates in the preview, given per
     * channel.
     */
    public abstract void setCameraFocusPointInPreview(float x, float y, ZegoPublishChannel channel);
    public abstract void setCameraExposureMode(ZegoCameraExposureMode mode, ZegoPublishChannel channel);
    public abstract void setCameraExposurePointInPreview(float x, float y, ZegoPublishChannel channel);
    public abstract void setCameraExposureCompensation(float value);
    public abstract void setCameraExposureCompensation(float value, ZegoPublishChannel channel);
    public abstract void setCameraZoomFactor(float factor);
    public abstract void setCameraZoomFactor(float factor, ZegoPublishChannel channel);
    /**
     * The max zoom factor is read as a float with or without a channel, like the
     * setCameraZoomFactor overloads above.
     */
    public abstract float getCameraMaxZoomFactor();
    public abstract float getCameraMaxZoomFactor(ZegoPublishChannel channel);
    /**
     * Selects a device by its string deviceID and a ZegoAudioDeviceType.
     */
    public abstract void useAudioDevice(String deviceID, ZegoAudioDeviceType deviceType);
    /**
     * Sound level monitoring starts with no argument, a millisecond value, or a
     * ZegoSoundLevelConfig, and stops with no argument. The performance monitor always takes a
     * millisecond value.
     */
    public abstract void startSoundLevelMonitor(int millisecond);
    public abstract void startSoundLevelMonitor();
    public abstract void startSoundLevelMonitor(ZegoSoundLevelConfig config);
    public abstract void stopSoundLevelMonitor();
    public abstract void startAudioSpectrumMonitor();
    public abstract void startAudioSpectrumMonitor(int millisecond);
    public abstract void stopAudioSpectrumMonitor();
    public abstract void startPerformanceMonitor(int millisecond);
    public abstract void stopPerformanceMonitor();
    public abstract void enableAudioCaptureDevice(boolean enable);
    /**
     * AEC, AGC and ANS are switched on and off by booleans. AEC and ANS also take a separate mode
     * setter.
     */
    public abstract void enableAEC(boolean enable);
    public abstract void enableHeadphoneAEC(boolean enable);
    public abstract void setAECMode(ZegoAECMode mode);
    public abstract void enableCheckPoc(boolean enable);
    public abstract void enableAGC(boolean enable);
    public abstract void enableANS(boolean enable);
    public abstract void enableTransientANS(boolean enable);
    public abstract void setANSMode(ZegoANSMode mode);
    /**
     * enableBeautify takes an int feature bit mask. It and setBeautifyOption have channel
     * overloads, while the effects-environment calls below take none.
     */
    public abstract void enableBeautify(int featureBitmask);
    public abstract void enableBeautify(int featureBitmask, ZegoPublishChannel channel);
    public abstract void setBeautifyOption(ZegoBeautifyOption option);
    public abstract void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel);
    /**
     * startEffectsEnv and stopEffectsEnv take no arguments. enableEffectsBeauty and
     * setEffectsBeautyParam are separate calls.
     */
    public abstract void startEffectsEnv();
    public abstract void stopEffectsEnv();
    public abstract void enableEffectsBeauty(boolean bEnable);
    public abstract void setEffectsBeautyParam(ZegoEffectsBeautyParam param);
    /**
     * Sent to a roomID, with the outcome through the callback.
     */
    public abstract void sendBarrageMessage(String roomID, String content, IZegoIMSendBarrageMessageCallback iZegoIMSendBarrageMessageCallback);
    /**
     * Custom audio I/O is switched with a boolean and a ZegoCustomAudioConfig, with and without a
     * channel.
     */
    public abstract void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config);
    public abstract void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel);
    /**
     * AAC data carries a configLength beside dataLength, plus a long timestamp. PCM data takes
     * only dataLength and the frame param.
     */
    public abstract void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, ZegoAudioFrameParam audioFrameParam);
    public abstract void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, ZegoAudioFrameParam audioFrameParam, ZegoPublishChannel channel);
    public abstract void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam audioFrameParam);
    public abstract void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam audioFrameParam, ZegoPublishChannel channel);
    /**
     * Returns void, so fetched PCM can only come back through its arguments.
     */
    public abstract void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam audioFrameParam);
    public abstract void setAudioDataHandler(IZegoAudioDataHandler handler);
    /**
     * Recording is started with a ZegoDataRecordConfig per channel and stopped with that channel.
     * Events go to the handler set by setDataRecordEventHandler.
     */
    public abstract void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel);
    public abstract void stopRecordingCapturedData(ZegoPublishChannel channel);
    public abstract void setDataRecordEventHandler(IZegoDataRecordEventHandler dataRecordEventHandler);
    /**
     * Four processing switches with the same boolean-and-config shape, each named for a different
     * stage of the audio path.
     */
    public abstract void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config);
    public abstract void enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(boolean enable, ZegoCustomAudioProcessConfig config);
    public abstract void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig config);
    public abstract void enableCustomAudioPlaybackProcessing(boolean enable, ZegoCustomAudioProcessConfig config);
    /**
     * Connectivity results arrive through the callback. The speed test is started with a config,
     * optionally an interval, and stopped with no arguments. The network probe does the same with
     * its own callback.
     */
    public abstract void testNetworkConnectivity(IZegoTestNetworkConnectivityCallback iZegoTestNetworkConnectivityCallback);
    public abstract void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config);
    public abstract void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval);
    public abstract void stopNetworkSpeedTest();
    /**
     * Returns a ZegoNetworkTimeInfo directly rather than through a callback.
     */
    public abstract ZegoNetworkTimeInfo getNetworkTimeInfo();
    public abstract void startNetworkProbe(ZegoNetworkProbeConfig config, IZegoNetworkProbeResultCallback callback);
    public abstract void stopNetworkProbe();
    /**
     * One overload has no callback. The other reports the upload result through
     * IZegoUploadLogResultCallback.
     */
    public abstract void uploadLog();
    public abstract void uploadLog(IZegoUploadLogResultCallback iZegoUploadLogResultCallback);
    public abstract void enableDebugAssistant(boolean enable);
    /**
     * loginRoom comes with user alone, with a config, with a config and callback (the form the
     * quick start uses, with a null config), or with a config and token string.
     */
    public abstract void loginRoom(String roomID, ZegoUser user);
    public abstract void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback);
    public abstract void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config);
    /**
     * Takes a roomID and config but no ZegoUser, unlike every loginRoom overload.
     */
    public abstract void loginMultiRoom(String roomID, ZegoRoomConfig config);
    public abstract void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, String token);
    /**
     * Takes a file path and the channel it applies to.
     */
    public abstract void setDummyCaptureImagePath(String filePath, ZegoPublishChannel channel);
    /**
     * A separate boolean switch beside setAudioRouteToSpeaker, which takes defaultToSpeaker.
     */
    public abstract void setBuiltInSpeakerOn(boolean enable);
}
