package im.zego.zegoexpress.internal;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native engine (libZegoExpressEngine.so), which can't be had here: a plain engine
 * on a machine with no network peers, camera or microphone. Answers that the real engine gives later
 * are posted to the main looper and delivered from there through the JniCallback classes.
 * Natives that no method here implements return 0, false or null, which is "accepted" for a setter.
 */
@Implements(ZegoExpressEngineJniAPI.class)
public class ShadowZegoExpressEngineJniAPI {

    /** The version that the jar checks for in createEngine. */
    static final String VERSION = "2.18.1.21028";

    static Handler engineThread = new Handler(Looper.getMainLooper());

    private static int lastSeq = 0;

    /** A fresh positive sequence number for a request whose result comes back later. */
    static synchronized int nextSeq() {
        return ++lastSeq;
    }

    /** Posts an answer to the main looper, as the engine's own thread would deliver it. */
    static void later(Runnable answer) {
        engineThread.post(answer);
    }

    /**
     * Called when a channel's capture starts (its preview or publishing starts while neither ran)
     * or stops (neither runs any more). The custom video capture and process handlers follow it.
     */
    static void channelCaptureChanged(int channel, boolean running) {
        StubCustomIO.captureChanged(channel, running);
    }

    @Implementation
    protected static String getVersionJni() {
        return VERSION;
    }

    @Implementation
    protected static int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, android.app.Application application) {
        engineThread = new Handler(Looper.getMainLooper());
        lastSeq = 0;
        StubRoomsAndStreams.reset();
        StubDevices.reset();
        StubCustomIO.reset();
        return 0;
    }

    @Implementation
    protected static String printDebugInfoJni(int module, String funcName, int errorCode) {
        try {
            return new JSONObject().put("module", module).put("function", funcName).put("code", errorCode).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // Results, room, publisher, player
    @Implementation
    protected static int engineUninitAsyncJni() {
        // the monitors of a destroyed engine stop reporting, its recordings and audio effects end
        StubDevices.monitors.removeCallbacksAndMessages(null);
        StubCustomIO.endRecordings();
        ShadowZegoAudioEffectPlayerJniAPI.engineDestroyed();
        return StubRoomsAndStreams.uninit();
    }

    @Implementation
    protected static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config) {
        return StubRoomsAndStreams.login(roomID, 0);
    }

    @Implementation
    protected static int loginRoomJni(ZegoUser user, String roomID, ZegoRoomConfig config, String token) {
        // user and token are ignored, so every login goes through the same path in this stub,
        // unlike the engine, which logs in as that user and authenticates with the token.
        return StubRoomsAndStreams.login(roomID, 0);
    }

    @Implementation
    protected static int loginRoomWithCallbackJni(ZegoUser user, String roomID, ZegoRoomConfig config) {
        return StubRoomsAndStreams.login(roomID, nextSeq());
    }

    @Implementation
    protected static int loginMultiRoomJni(String roomID, ZegoRoomConfig config) {
        return StubRoomsAndStreams.loginMultiRoom(roomID);
    }

    @Implementation
    protected static int setRoomModeJni(int mode) {
        StubRoomsAndStreams.roomMode = mode;
        return 0;
    }

    @Implementation
    protected static int logoutAllRoomJni() {
        return StubRoomsAndStreams.logout(null, 0);
    }

    @Implementation
    protected static int logoutRoomJni(String roomID) {
        return StubRoomsAndStreams.logout(roomID, 0);
    }

    @Implementation
    protected static int logoutAllRoomWithCallbackJni() {
        return StubRoomsAndStreams.logout(null, nextSeq());
    }

    @Implementation
    protected static int logoutRoomWithCallbackJni(String roomID) {
        return StubRoomsAndStreams.logout(roomID, nextSeq());
    }

    @Implementation
    protected static int switchRoomJni(String fromRoomID, String toRoomID, ZegoRoomConfig config) {
        StubRoomsAndStreams.logout(fromRoomID, 0);
        return StubRoomsAndStreams.login(toRoomID, 0);
    }

    @Implementation
    protected static int setRoomExtraInfoJni(String roomID, String key, String value) {
        return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onRoomSetRoomExtraInfoResult(seq, 0));
    }

    @Implementation
    protected static ZegoAudioConfig getAudioConfigJni(int channel) {
        return StubRoomsAndStreams.audioConfig(channel);
    }

    @Implementation
    protected static int setAudioConfigJni(int bitrate, int audioChannel, int codecID, int channel) {
        return StubRoomsAndStreams.setAudioConfig(bitrate, audioChannel, codecID, channel);
    }

    @Implementation
    protected static ZegoVideoConfig getVideoConfigJni(int channel) {
        return StubRoomsAndStreams.videoConfig(channel);
    }

    @Implementation
    protected static int setVideoConfigJni(ZegoVideoConfig config, int channel, int codecID) {
        return StubRoomsAndStreams.setVideoConfig(config, channel, codecID);
    }

    @Implementation
    protected static int takePublishStreamSnapshotJni(int channel) {
        return StubRoomsAndStreams.publisherSnapshot(channel);
    }

    @Implementation
    protected static int startPreviewJni(Object view, int viewMode, int backgroundColor, int channel) {
        // view, viewMode and backgroundColor are ignored and nothing is drawn, unlike the engine,
        // which renders the local preview into the view.
        return StubRoomsAndStreams.preview(channel, true);
    }

    @Implementation
    protected static int stopPreviewJni(int channel) {
        return StubRoomsAndStreams.preview(channel, false);
    }

    @Implementation
    protected static int startPublishingStreamJni(String streamID, int channel) {
        return StubRoomsAndStreams.startPublishing(streamID, channel);
    }

    @Implementation
    protected static int startPublishingStreamWithConfigJni(String streamID, int channel, ZegoPublisherConfig config) {
        // config is ignored, so this publishes exactly as startPublishingStreamJni does, unlike
        // the engine, which applies the publisher config.
        return StubRoomsAndStreams.startPublishing(streamID, channel);
    }

    @Implementation
    protected static int stopPublishingStreamJni(int channel) {
        return StubRoomsAndStreams.stopPublishing(channel);
    }

    @Implementation
    protected static int sendSEIJni(byte[] data, int channel) {
        return StubRoomsAndStreams.sendSEI(data, channel);
    }

    @Implementation
    protected static int setStreamExtraInfoJni(String extraInfo, int channel) {
        return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onPublisherSetStreamExtraInfoResult(seq, 0));
    }

    @Implementation
    protected static int addPublishCdnUrlJni(String streamID, String targetURL) {
        return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onPublisherUpdateCdnUrlResult(seq, 0));
    }

    @Implementation
    protected static int removePublishCdnUrlJni(String streamID, String targetURL) {
        return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onPublisherUpdateCdnUrlResult(seq, 0));
    }

    @Implementation
    protected static int startPlayingStreamJni(String streamID, Object view, int viewMode, int backgroundColor, ZegoCDNConfig cdnConfig, int videoLayer, int resourceMode, String roomID, int codecID) {
        // Only streamID is used in this stub. Nothing is drawn into view, and cdnConfig,
        // videoLayer, resourceMode, roomID and codecID have no effect, unlike the engine, which
        // renders into the view and pulls the stream as those settings say.
        return StubRoomsAndStreams.startPlaying(streamID);
    }

    @Implementation
    protected static int stopPlayingStreamJni(String streamID) {
        return StubRoomsAndStreams.stopPlaying(streamID);
    }

    @Implementation
    protected static int takePlayStreamSnapshotJni(String streamID) {
        return StubRoomsAndStreams.playerSnapshot(streamID);
    }

    @Implementation
    protected static int startMixerJni(ZegoMixerTask task) {
        return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onMixerStartResult(seq, 0, "{}"));
    }

    @Implementation
    protected static int stopMixerJni(ZegoMixerTask task) {
        return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onMixerStopResult(seq, 0));
    }

    @Implementation
    protected static int startOrStopAutoMixerJni(ZegoAutoMixerTask task, boolean start) {
        if (start) {
            return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onMixerStartResult(seq, 0, "{}"));
        }
        return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onMixerStopResult(seq, 0));
    }

    @Implementation
    protected static int muteMicrophoneJni(boolean mute) {
        StubRoomsAndStreams.microphoneMuted = mute;
        return 0;
    }

    @Implementation
    protected static boolean isMicrophoneMutedJni() {
        return StubRoomsAndStreams.microphoneMuted;
    }

    @Implementation
    protected static int muteSpeakerJni(boolean mute) {
        StubRoomsAndStreams.speakerMuted = mute;
        return 0;
    }

    @Implementation
    protected static boolean isSpeakerMutedJni() {
        return StubRoomsAndStreams.speakerMuted;
    }

    @Implementation
    protected static int sendBroadcastMessageJni(String roomID, String message) {
        final long messageID = StubRoomsAndStreams.nextMessageID();
        return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onIMSendBroadcastMessageResult(seq, 0, messageID));
    }

    @Implementation
    protected static int sendBarrageMessageJni(String roomID, String content) {
        final String messageID = String.valueOf(StubRoomsAndStreams.nextMessageID());
        return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onIMSendBarrageMessageResult(seq, 0, messageID));
    }

    @Implementation
    protected static int sendCustomerMessageJni(String command, ZegoUser[] toUserList, String roomID) {
        return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onIMSendCustomCommandResult(seq, 0));
    }

    @Implementation
    protected static int testNetworkConnectivityJni() {
        return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onTestNetworkConnectivityResult(seq, 0,
                StubRoomsAndStreams.loopbackConnectCost()));
    }

    @Implementation
    protected static int startNetworkProbeJni(ZegoNetworkProbeConfig config) {
        return StubRoomsAndStreams.startNetworkProbe();
    }

    @Implementation
    protected static int stopNetworkProbeJni() {
        return StubRoomsAndStreams.stopNetworkProbe();
    }

    @Implementation
    protected static int uploadLogJni() {
        return StubRoomsAndStreams.request(seq -> ZegoExpressEngineJniCallback.onUploadLogResult(seq, 0));
    }

    // Devices, monitors and settings
    @Implementation
    protected static int getAudioRouteTypeJni() {
        return StubDevices.route();
    }

    @Implementation
    protected static int setAudioRouteToSpeakerJni(boolean defaultToSpeaker) {
        return StubDevices.setSpeakerOn(defaultToSpeaker);
    }

    @Implementation
    protected static int setBuiltInSpeakerOnJni(boolean enable) {
        return StubDevices.setSpeakerOn(enable);
    }

    @Implementation
    protected static boolean isCameraFocusSupportedJni(int channel) {
        // One fixed answer for every channel, unlike the engine, which asks the camera that the
        // channel uses.
        return StubDevices.CAMERA_FOCUS_SUPPORTED;
    }

    @Implementation
    protected static float getCameraMaxZoomFactorJni(int channel) {
        return StubDevices.CAMERA_MAX_ZOOM_FACTOR;
    }

    @Implementation
    protected static boolean isVideoEncoderSupportedJni(int codecID) {
        // One fixed codec set answers for both encoder and decoder support, unlike the engine,
        // which checks what the device supports.
        return StubDevices.CODECS.contains(codecID);
    }

    @Implementation
    protected static boolean isVideoDecoderSupportedJni(int codecID) {
        return StubDevices.CODECS.contains(codecID);
    }

    @Implementation
    protected static String callExperimentalAPIJni(String params) {
        return StubDevices.experimental(params);
    }

    @Implementation
    protected static int startSoundLevelMonitorJni(int millisecond, boolean enableVAD) {
        return StubDevices.startSoundLevel(millisecond, enableVAD);
    }

    @Implementation
    protected static int stopSoundLevelMonitorJni() {
        return StubDevices.stopSoundLevel();
    }

    @Implementation
    protected static int startFrequencySpectrumMonitorJni(int millisecond) {
        return StubDevices.startSpectrum(millisecond);
    }

    @Implementation
    protected static int stopFrequencySpectrumMonitorJni() {
        return StubDevices.stopSpectrum();
    }

    @Implementation
    protected static int startAudioVADStableStateMonitorJni(int monitorType, int millisecond) {
        return StubDevices.startVAD(monitorType, millisecond);
    }

    @Implementation
    protected static int stopAudioVADStableStateMonitorJni(int monitorType) {
        return StubDevices.stopVAD(monitorType);
    }

    @Implementation
    protected static int startPerformanceMonitorJni(int millisecond) {
        return StubDevices.startPerformance(millisecond);
    }

    @Implementation
    protected static int stopPerformanceMonitorJni() {
        return StubDevices.stopPerformance();
    }

    @Implementation
    protected static int startNetworkSpeedTest(im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig config, int interval) {
        return StubDevices.startSpeedTest(config, interval);
    }

    @Implementation
    protected static int stopNetworkSpeedTest() {
        return StubDevices.stopSpeedTest();
    }

    @Implementation
    protected static im.zego.zegoexpress.entity.ZegoNetworkTimeInfo getNetworkTimeInfo() {
        return StubDevices.networkTime();
    }

    // Custom video and audio I/O, audio data, mixing and data recording
    @Implementation
    protected static int enableCustomVideoCaptureJni(boolean enable, ZegoCustomVideoCaptureConfig config, int channel) {
        return StubCustomIO.enableCapture(enable, channel);
    }

    @Implementation
    protected static int enableCustomVideoProcessingJni(boolean enable, ZegoCustomVideoProcessConfig config, int channel) {
        return StubCustomIO.enableProcess(enable, channel);
    }

    @Implementation
    protected static int enableCustomVideoRenderJni(boolean enable, ZegoCustomVideoRenderConfig config) {
        return StubCustomIO.enableRender(enable);
    }

    @Implementation
    protected static int setCustomVideoCaptureFlipModeJni(int mode, int channel) {
        return StubCustomIO.setFlipMode(mode, channel);
    }

    @Implementation
    protected static SurfaceTexture getCustomVideoCaptureSurfaceTextureJni(int channel) {
        return StubCustomIO.captureSurfaceTexture(channel);
    }

    @Implementation
    protected static SurfaceTexture getCustomVideoProcessOutputSurfaceTextureJni(int width, int height, int channel) {
        return StubCustomIO.processOutputSurfaceTexture(width, height, channel);
    }

    @Implementation
    protected static int sendCustomVideoCaptureRawDataJni(ByteBuffer data, int dataLength, int format, int[] strides, int width, int height, long referenceTimeMillisecond, int channel, int rotation) {
        return StubCustomIO.sendRaw(data, dataLength, format, strides, width, height, channel, rotation);
    }

    @Implementation
    protected static int sendCustomVideoCaptureEncodedDataJni(ByteBuffer data, int dataLength, int format, boolean isKeyFrame, int width, int height, ByteBuffer SEIData, int SEIDataLength, int rotation, long referenceTimeMillisecond, int channel) {
        // SEIData and SEIDataLength are dropped, unlike the engine, which sends that SEI along
        // with the encoded frame.
        return StubCustomIO.sendEncoded(data, dataLength, format, isKeyFrame, width, height, rotation, referenceTimeMillisecond, channel);
    }

    @Implementation
    protected static int sendCustomVideoCaptureTextureDataJni(int textureID, int width, int height, double referenceTimeMillisecond, int channel) {
        return StubCustomIO.sendTexture(textureID, width, height, referenceTimeMillisecond, channel);
    }

    @Implementation
    protected static int enableAudioDataCallbackJni(boolean enable, int callbackBitMask, int sampleRate, int audioChannel) {
        // sampleRate and audioChannel are ignored, unlike the engine, which delivers the callback
        // audio in that format.
        return StubCustomIO.enableAudioDataCallback(enable, callbackBitMask);
    }

    @Implementation
    protected static int startAudioDataObserver(int observerBitMask, int sampleRate, int audioChannel) {
        return StubCustomIO.setAudioDataObserver(observerBitMask);
    }

    @Implementation
    protected static int stopAudioDataObserver() {
        return StubCustomIO.setAudioDataObserver(0);
    }

    @Implementation
    protected static int enableCustomAudioIOJni(boolean enable, int sourceType, int channel) {
        return StubCustomIO.enableCustomAudioIO(enable, sourceType, channel);
    }

    @Implementation
    protected static int sendCustomAudioCapturePCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int audioChannel, int channel) {
        return StubCustomIO.sendPcm(data, dataLength, sampleRate, audioChannel, channel);
    }

    @Implementation
    protected static int fetchCustomAudioRenderPCMDataJni(ByteBuffer data, int dataLength, int sampleRate, int audioChannel) {
        return StubCustomIO.fetchRenderPcm(data, dataLength);
    }

    @Implementation
    protected static int enableCustomAudioCaptureProcessingJni(boolean enable, int samples, int audioChannel, int sampleRate) {
        return StubCustomIO.enableCaptureProcessing(enable);
    }

    @Implementation
    protected static int enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(boolean enable, int samples, int audioChannel, int sampleRate) {
        return StubCustomIO.enableAfterMonitorProcessing(enable);
    }

    @Implementation
    protected static int enableCustomAudioRemoteProcessingJni(boolean enable, int samples, int audioChannel, int sampleRate) {
        return StubCustomIO.enableRemoteProcessing(enable);
    }

    @Implementation
    protected static int enableCustomAudioPlaybackProcessingJni(boolean enable, int samples, int audioChannel, int sampleRate) {
        return StubCustomIO.enablePlaybackProcessing(enable);
    }

    @Implementation
    protected static int enableAudioMixingJni(boolean enable) {
        return StubCustomIO.enableMixing(enable);
    }

    @Implementation
    protected static int startRecordingCapturedDataJni(String filePath, int recordType, int channel) {
        return StubCustomIO.startRecording(filePath, recordType, channel);
    }

    @Implementation
    protected static int stopRecordingCapturedDataJni(int channel) {
        return StubCustomIO.stopRecording(channel);
    }
}
