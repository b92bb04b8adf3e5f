/*
 * Turns the native engine's calls into Java callbacks. Raw ints become enums, parallel arrays
 * become lists or maps, and extendedData strings become JSON objects. One-shot results are removed
 * from the request maps of ZegoExpressEngineInternalImpl under the key their request was stored
 * with, then posted to the main thread through its mUIHandler, so each answer fires at most once.
 * Events read the engine's eventHandler only when the posted runnable runs, while capture,
 * processing and data-record notices capture their handler when the native call arrives. Per-frame
 * video and audio calls skip the main thread, so anything they return or write into a buffer goes
 * straight back to the engine.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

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
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoAudioVADType;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoDeviceExceptionType;
import im.zego.zegoexpress.constants.ZegoDeviceType;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoNetworkMode;
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoStreamEvent;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality;
import im.zego.zegoexpress.entity.ZegoPerformanceStatus;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoTrafficControlInfo;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points that the native engine calls with its results and events. A one-shot result
 * callback is taken out of its map under the request's key and posted to the main thread; an answer
 * whose key holds nothing is dropped. Events go to the event handler that is set when they run, and
 * are dropped when there is none. Frames and audio data are handed over on the calling thread.
 */
public class ZegoExpressEngineJniCallback {

    /** One event of IZegoEventHandler, called on the handler that is current when it runs. */
    interface EventCall {
        /**
         * Receives the handler read on the main thread at run time, not the one that was set when
         * the native call arrived, so an event built before setEventHandler changes goes to the
         * new handler.
         */
        void call(IZegoEventHandler handler);
    }

    /** Posts an event to the main thread. Before createEngine and after destroyEngine it is dropped. */
    static void postEvent(final EventCall event) {
        // Reading the static once into a local means a destroy that clears mUIHandler between the
        // null check and post cannot turn into a NullPointerException here; at worst the event is
        // posted to a handler the engine has already let go of.
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        // Handler.post queues runnables in the order they are posted on one thread, so events the
        // native engine sends from a single thread reach the app in that same order.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read inside run, on the main thread: clearing the event handler after an event
                // was posted but before it runs silently drops that event rather than delivering
                // it to the old handler.
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    event.call(handler);
                }
            }
        });
    }

    /** Takes the one-shot callback stored under key out of its map; null when none is stored. */
    static <K, T> T takeCallback(HashMap<K, T> map, K key) {
        // HashMap is not thread-safe and native answers arrive on engine threads, so removal holds
        // the class monitor; any code that puts into these maps must hold the same monitor for the
        // lock to protect them. remove both returns and deletes the entry, so a duplicate answer
        // with the same key finds null.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            return map.remove(key);
        }
    }

    /** Posts a result to the main thread; dropped when there is no callback or no engine. */
    static void postResult(Object callback, Runnable delivery) {
        // Local copy for the same reason as in postEvent: destroyEngine may clear the static at
        // any time from another thread.
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        // Both checks are needed: a null callback would throw inside the delivery on the main
        // thread, and without a UI handler there is no thread to post to. In the second case a
        // callback already taken out of its map is lost for good.
        if (callback == null || uiHandler == null) {
            return;
        }
        // The delivery captured its callback before posting, so it still runs on the main thread
        // even if the engine is destroyed after this point.
        uiHandler.post(delivery);
    }

    // Results of asynchronous calls
    /** extendedData as the native engine passes it; an empty object when it is null or malformed. */
    static JSONObject json(String extendedData) {
        // For example, null becomes "{}" and yields an empty object, a valid string yields its
        // parsed keys, and an unparsable string throws JSONException and also yields an empty
        // object, so listeners never receive null.
        try {
            return new JSONObject(extendedData == null ? "{}" : extendedData);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void onRoomLoginResult(int seq, int errorCode, String extendedData) {
        // seq is autoboxed to Integer to match the map's key; the entry is removed before anything
        // else, so it is gone even when the result is then dropped for lack of a UI handler.
        final IZegoRoomLoginCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sRoomLoginResultHandler, seq);
        // Parsed on the native thread before posting, so the main thread only invokes the
        // callback.
        final JSONObject data = json(extendedData);
        // errorCode and data are effectively final and are captured by the lambda; callback is
        // evaluated inside the lambda, but postResult has already rejected null.
        postResult(callback, () -> callback.onRoomLoginResult(errorCode, data));
    }

    /**
     * Same take-parse-post order as the login result, against the logout map.
     */
    public static void onRoomLogoutResult(int seq, int errorCode, String extendedData) {
        final IZegoRoomLogoutCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sRoomLogoutResultHandler, seq);
        final JSONObject data = json(extendedData);
        postResult(callback, () -> callback.onRoomLogoutResult(errorCode, data));
    }

    /**
     * No extended data: only the error code is forwarded.
     */
    public static void onRoomSetRoomExtraInfoResult(int seq, int errorCode) {
        final IZegoRoomSetRoomExtraInfoCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sRoomSetExtraInfoHandler, seq);
        postResult(callback, () -> callback.onRoomSetRoomExtraInfoResult(errorCode));
    }

    /**
     * The map's name differs from the callback's, but the lookup is by the same sequence number
     * the request stored.
     */
    public static void onPublisherSetStreamExtraInfoResult(int seq, int errorCode) {
        final IZegoPublisherSetStreamExtraInfoCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sPublisherUpdateStreamExtraInfoHandler, seq);
        postResult(callback, () -> callback.onPublisherSetStreamExtraInfoResult(errorCode));
    }

    /** Result of addPublishCdnUrl and of removePublishCdnUrl, which share one map. */
    public static void onPublisherUpdateCdnUrlResult(int seq, int errorCode) {
        // Because both requests share one map, their sequence numbers must never collide, or one
        // request's answer would take the other's callback.
        final IZegoPublisherUpdateCdnUrlCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sPublisherUpdateCDNURLHandler, seq);
        postResult(callback, () -> callback.onPublisherUpdateCdnUrlResult(errorCode));
    }

    /** Result of startMixerTask and of startAutoMixerTask. */
    public static void onMixerStartResult(int seq, int errorCode, String extendedData) {
        // Both start variants store into this one map, so their sequence numbers must be distinct
        // from each other.
        final IZegoMixerStartCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sMixerStartResultHandler, seq);
        final JSONObject data = json(extendedData);
        postResult(callback, () -> callback.onMixerStartResult(errorCode, data));
    }

    /** Result of stopMixerTask and of stopAutoMixerTask. */
    public static void onMixerStopResult(int seq, int errorCode) {
        // One map for both stop variants, like the start results, under the same uniqueness rule
        // for sequence numbers.
        final IZegoMixerStopCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sMixerStopResultHandler, seq);
        postResult(callback, () -> callback.onMixerStopResult(errorCode));
    }

    public static void onIMSendBroadcastMessageResult(int seq, int errorCode, long messageID) {
        // The message ID here is a long, unlike the barrage result where it is a String.
        final IZegoIMSendBroadcastMessageCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sIMSendBroadcastMessageHandler, seq);
        postResult(callback, () -> callback.onIMSendBroadcastMessageResult(errorCode, messageID));
    }

    public static void onIMSendBarrageMessageResult(int seq, int errorCode, String messageID) {
        // messageID is passed through as a String; the native engine chooses its form.
        final IZegoIMSendBarrageMessageCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sIMSendBarrageMessageHandler, seq);
        postResult(callback, () -> callback.onIMSendBarrageMessageResult(errorCode, messageID));
    }

    public static void onIMSendCustomCommandResult(int seq, int errorCode) {
        // Same take-and-post path with only an error code.
        final IZegoIMSendCustomCommandCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sIMSendCustomCommandHandler, seq);
        postResult(callback, () -> callback.onIMSendCustomCommandResult(errorCode));
    }

    /** Keyed by the publish channel's value: the latest request on a channel gets the image. */
    public static void onPublisherTakeSnapshotResult(int channel, int errorCode, Bitmap image) {
        // The raw int is boxed to Integer as the key, so callbacks must have been stored under the
        // channel's int value, not its enum, or the lookup finds nothing and the image is dropped.
        final IZegoPublisherTakeSnapshotCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sPublisherTakeSnapshotResultHandler, channel);
        postResult(callback, () -> callback.onPublisherTakeSnapshotResult(errorCode, image));
    }

    /** Keyed by stream ID: the latest request on a stream gets the image. */
    public static void onPlayerTakeSnapshotResult(String streamID, int errorCode, Bitmap image) {
        // String keys use equals, so any stream ID with the same characters as the stored one
        // matches.
        final IZegoPlayerTakeSnapshotCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sPlayerTakeSnapshotResultHandler, streamID);
        postResult(callback, () -> callback.onPlayerTakeSnapshotResult(errorCode, image));
    }

    /**
     * connectCost is forwarded as given, alongside the error code.
     */
    public static void onTestNetworkConnectivityResult(int seq, int errorCode, int connectCost) {
        final IZegoTestNetworkConnectivityCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sTestNetworkConnectivityHandler, seq);
        postResult(callback, () -> callback.onTestNetworkConnectivityCallback(errorCode, connectCost));
    }

    /**
     * Two timings are forwarded: the HTTP connect cost and the TCP connect cost.
     */
    public static void onNetworkProbeResult(int seq, int errorCode, int httpConnectCost, int tcpConnectCost) {
        final IZegoNetworkProbeResultCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sNetworkProbeResultHandler, seq);
        postResult(callback, () -> callback.onNetworkProbeResult(errorCode, httpConnectCost, tcpConnectCost));
    }

    /**
     * Only the error code reaches the app.
     */
    public static void onUploadLogResult(int seq, int errorCode) {
        final IZegoUploadLogResultCallback callback = takeCallback(ZegoExpressEngineInternalImpl.sUploadLogResultHandler, seq);
        postResult(callback, () -> callback.onUploadLogResult(errorCode));
    }

    /**
     * The engine's asynchronous uninit has finished. destroyEngine has already cleared mUIHandler,
     * so the callback that it stored is posted on a main-looper handler of its own.
     */
    public static void onDestroyCompletion() {
        // Read and cleared together under the class monitor so the callback fires at most once; a
        // second completion, or one arriving with nothing stored, finds null and does nothing.
        final IZegoDestroyCompletionCallback callback;
        synchronized (ZegoExpressEngineInternalImpl.class) {
            callback = ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback;
            ZegoExpressEngineInternalImpl.iZegoDestroyCompletionCallback = null;
        }
        if (callback != null) {
            // A fresh Handler on the main looper does not depend on mUIHandler, which is already
            // null after destroy, so completion is still delivered on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> callback.onDestroyCompletion());
        }
    }

    // Room, publisher, player, IM, mixer and other events
    public static void onEngineStateUpdate(int state) {
        // The int is converted inside the lambda, so the enum lookup runs on the main thread when
        // the event is delivered.
        postEvent(handler -> handler.onEngineStateUpdate(ZegoEngineState.getZegoEngineState(state)));
    }

    public static void onRoomStateUpdate(String roomID, int state, int errorCode, String extendedData) {
        // Parsed on the native thread; a malformed string still gives the listener an empty
        // object.
        final JSONObject data = json(extendedData);
        postEvent(handler -> handler.onRoomStateUpdate(roomID, ZegoRoomState.getZegoRoomState(state), errorCode, data));
    }

    public static void onRoomStateChanged(String roomID, int reason, int errorCode, String extendedData) {
        // Same as the update above, but the int is a change reason rather than a state.
        final JSONObject data = json(extendedData);
        postEvent(handler -> handler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.getZegoRoomStateChangedReason(reason), errorCode, data));
    }

    /** User i is userIDs[i], userNames[i]. */
    public static void onRoomUserUpdate(String roomID, int updateType, String[] userIDs, String[] userNames) {
        // The list is built before posting and never touched again here, so the main thread is its
        // only user afterwards.
        final ArrayList<ZegoUser> users = new ArrayList<>();
        // userIDs.length drives the loop: userNames must be at least as long, or
        // ArrayIndexOutOfBoundsException is thrown on the native thread before anything is posted.
        // Empty arrays still post an event with an empty list.
        for (int i = 0; i < userIDs.length; i++) {
            users.add(new ZegoUser(userIDs[i], userNames[i]));
        }
        postEvent(handler -> handler.onRoomUserUpdate(roomID, ZegoUpdateType.getZegoUpdateType(updateType), users));
    }

    public static void onRoomOnlineUserCountUpdate(String roomID, int count) {
        // Plain values are forwarded without conversion.
        postEvent(handler -> handler.onRoomOnlineUserCountUpdate(roomID, count));
    }

    /**
     * Builds one ZegoStream per entry of streamIDs; the other three arrays are read at the same
     * index and must be at least as long. For example, with two streams, stream 1 takes
     * userIDs[1], userNames[1], streamIDs[1] and extraInfos[1].
     */
    private static ArrayList<ZegoStream> streams(String[] userIDs, String[] userNames, String[] streamIDs, String[] extraInfos) {
        ArrayList<ZegoStream> streams = new ArrayList<>();
        for (int i = 0; i < streamIDs.length; i++) {
            ZegoStream stream = new ZegoStream();
            stream.user = new ZegoUser(userIDs[i], userNames[i]);
            stream.streamID = streamIDs[i];
            stream.extraInfo = extraInfos[i];
            streams.add(stream);
        }
        return streams;
    }

    /** Stream i is published by userIDs[i], userNames[i]. Both forms of the event are called. */
    @SuppressWarnings("deprecation")
    public static void onRoomStreamUpdate(String roomID, int updateType, String[] userIDs, String[] userNames, String[] streamIDs, String[] extraInfos, String extendedData) {
        // Built once and shared by both listener calls below, so a listener that changes the list
        // affects what the other form receives.
        final ArrayList<ZegoStream> list = streams(userIDs, userNames, streamIDs, extraInfos);
        // Converted once on the native thread and reused for both calls.
        final ZegoUpdateType type = ZegoUpdateType.getZegoUpdateType(updateType);
        final JSONObject data = json(extendedData);
        postEvent(handler -> {
            // The form with extended data runs first, then the deprecated one, inside a single
            // runnable, so both are handled on the same handler in a row.
            handler.onRoomStreamUpdate(roomID, type, list, data);
            handler.onRoomStreamUpdate(roomID, type, list);
        });
    }

    public static void onRoomStreamExtraInfoUpdate(String roomID, String[] userIDs, String[] userNames, String[] streamIDs, String[] extraInfos) {
        // Reuses the same parallel-array rule as onRoomStreamUpdate, but carries no update type or
        // extended data.
        final ArrayList<ZegoStream> list = streams(userIDs, userNames, streamIDs, extraInfos);
        postEvent(handler -> handler.onRoomStreamExtraInfoUpdate(roomID, list));
    }

    public static void onRoomExtraInfoUpdate(String roomID, String[] keys, String[] values, String[] updateUserIDs, String[] updateUserNames, long[] updateTimes) {
        final ArrayList<ZegoRoomExtraInfo> list = new ArrayList<>();
        // keys.length sets the count; values, both user arrays and updateTimes must be at least as
        // long. For example, keys of length 1 produce one entry holding keys[0], values[0], the
        // user at index 0 and updateTimes[0].
        for (int i = 0; i < keys.length; i++) {
            ZegoRoomExtraInfo info = new ZegoRoomExtraInfo();
            info.key = keys[i];
            info.value = values[i];
            info.updateUser = new ZegoUser(updateUserIDs[i], updateUserNames[i]);
            info.updateTime = updateTimes[i];
            list.add(info);
        }
        postEvent(handler -> handler.onRoomExtraInfoUpdate(roomID, list));
    }

    /**
     * The remaining seconds are forwarded unchanged.
     */
    public static void onRoomTokenWillExpire(String roomID, int remainTimeInSecond) {
        postEvent(handler -> handler.onRoomTokenWillExpire(roomID, remainTimeInSecond));
    }

    public static void onPublisherStateUpdate(String streamID, int state, int errorCode, String extendedData) {
        // Same JSON rule as the room events: a missing or bad string becomes an empty object.
        final JSONObject data = json(extendedData);
        postEvent(handler -> handler.onPublisherStateUpdate(streamID, ZegoPublisherState.getZegoPublisherState(state), errorCode, data));
    }

    public static void onPublisherQualityUpdate(String streamID, double videoCaptureFPS, double videoSendFPS, double videoKBPS, double audioCaptureFPS, double audioSendFPS, double audioKBPS, int rtt, double packetLostRate, int level, boolean isHardwareEncode) {
        // A new object per update, filled on the native thread, so no two posted events share one.
        final ZegoPublishStreamQuality quality = new ZegoPublishStreamQuality();
        quality.videoCaptureFPS = videoCaptureFPS;
        quality.videoSendFPS = videoSendFPS;
        quality.videoKBPS = videoKBPS;
        quality.audioCaptureFPS = audioCaptureFPS;
        quality.audioSendFPS = audioSendFPS;
        quality.audioKBPS = audioKBPS;
        quality.rtt = rtt;
        quality.packetLostRate = packetLostRate;
        // The only field that is converted; the others are copied as the engine passes them.
        quality.level = ZegoStreamQualityLevel.getZegoStreamQualityLevel(level);
        quality.isHardwareEncode = isHardwareEncode;
        postEvent(handler -> handler.onPublisherQualityUpdate(streamID, quality));
    }

    public static void onPublisherCapturedAudioFirstFrame() {
        // No arguments, so the event carries nothing but its arrival.
        postEvent(handler -> handler.onPublisherCapturedAudioFirstFrame());
    }

    public static void onPublisherCapturedVideoFirstFrame(int channel) {
        // The channel arrives as an int and is mapped to its enum on the main thread.
        postEvent(handler -> handler.onPublisherCapturedVideoFirstFrame(ZegoPublishChannel.getZegoPublishChannel(channel)));
    }

    public static void onPublisherRenderVideoFirstFrame(int channel) {
        // Same conversion as the captured-frame event above.
        postEvent(handler -> handler.onPublisherRenderVideoFirstFrame(ZegoPublishChannel.getZegoPublishChannel(channel)));
    }

    public static void onPublisherVideoSizeChanged(int width, int height, int channel) {
        // Width and height pass through unchanged; only the channel is converted.
        postEvent(handler -> handler.onPublisherVideoSizeChanged(width, height, ZegoPublishChannel.getZegoPublishChannel(channel)));
    }

    /**
     * Shared by the publisher and mixer relay events; urls.length drives the loop, so stateTimes
     * must be at least as long.
     */
    private static ArrayList<ZegoStreamRelayCDNInfo> relayInfos(String[] urls, long[] stateTimes) {
        ArrayList<ZegoStreamRelayCDNInfo> infos = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            ZegoStreamRelayCDNInfo info = new ZegoStreamRelayCDNInfo();
            info.url = urls[i];
            info.stateTime = stateTimes[i];
            infos.add(info);
        }
        return infos;
    }

    public static void onPublisherRelayCDNStateUpdate(String streamID, String[] urls, long[] stateTimes) {
        // Built before posting, like the other list events.
        final ArrayList<ZegoStreamRelayCDNInfo> infos = relayInfos(urls, stateTimes);
        postEvent(handler -> handler.onPublisherRelayCDNStateUpdate(streamID, infos));
    }

    public static void onPublisherVideoEncoderChanged(int fromCodecID, int toCodecID, int channel) {
        // Both codec IDs and the channel are converted at delivery time on the main thread.
        postEvent(handler -> handler.onPublisherVideoEncoderChanged(ZegoVideoCodecID.getZegoVideoCodecID(fromCodecID),
                ZegoVideoCodecID.getZegoVideoCodecID(toCodecID), ZegoPublishChannel.getZegoPublishChannel(channel)));
    }

    public static void onPublisherStreamEvent(int eventCode, String streamID, String extraInfo) {
        // The event code becomes an enum; streamID and extraInfo pass through.
        postEvent(handler -> handler.onPublisherStreamEvent(ZegoStreamEvent.getZegoStreamEvent(eventCode), streamID, extraInfo));
    }

    public static void onPlayerStateUpdate(String streamID, int state, int errorCode, String extendedData) {
        // Extended data is parsed before posting; state is converted on the main thread.
        final JSONObject data = json(extendedData);
        postEvent(handler -> handler.onPlayerStateUpdate(streamID, ZegoPlayerState.getZegoPlayerState(state), errorCode, data));
    }

    public static void onPlayerQualityUpdate(String streamID, double videoRecvFPS, double videoRenderFPS, double videoKBPS, double audioRecvFPS, double audioKBPS, int rtt, double packetLostRate, int delay, int level, boolean isHardwareDecode) {
        // A separate object per update, filled on the native thread before posting.
        final ZegoPlayStreamQuality quality = new ZegoPlayStreamQuality();
        quality.videoRecvFPS = videoRecvFPS;
        quality.videoRenderFPS = videoRenderFPS;
        quality.videoKBPS = videoKBPS;
        quality.audioRecvFPS = audioRecvFPS;
        quality.audioKBPS = audioKBPS;
        quality.rtt = rtt;
        quality.packetLostRate = packetLostRate;
        quality.delay = delay;
        // As on the publish side, level is the only field converted to an enum.
        quality.level = ZegoStreamQualityLevel.getZegoStreamQualityLevel(level);
        quality.isHardwareDecode = isHardwareDecode;
        postEvent(handler -> handler.onPlayerQualityUpdate(streamID, quality));
    }

    public static void onPlayerMediaEvent(String streamID, int mediaEvent) {
        // The media event int is mapped to its enum when the runnable runs.
        postEvent(handler -> handler.onPlayerMediaEvent(streamID, ZegoPlayerMediaEvent.getZegoPlayerMediaEvent(mediaEvent)));
    }

    public static void onPlayerRecvAudioFirstFrame(String streamID) {
        // Only the stream ID is forwarded.
        postEvent(handler -> handler.onPlayerRecvAudioFirstFrame(streamID));
    }

    public static void onPlayerRecvVideoFirstFrame(String streamID) {
        // Same form as the audio first-frame event.
        postEvent(handler -> handler.onPlayerRecvVideoFirstFrame(streamID));
    }

    public static void onPlayerRenderVideoFirstFrame(String streamID) {
        // Same form as the receive first-frame events.
        postEvent(handler -> handler.onPlayerRenderVideoFirstFrame(streamID));
    }

    public static void onPlayerVideoSizeChanged(String streamID, int width, int height) {
        // Width and height pass through unchanged.
        postEvent(handler -> handler.onPlayerVideoSizeChanged(streamID, width, height));
    }

    public static void onPlayerRecvSEI(String streamID, byte[] data) {
        // The byte array is handed on as the same reference it arrived in; nothing here copies it.
        postEvent(handler -> handler.onPlayerRecvSEI(streamID, data));
    }

    public static void onPlayerLowFpsWarning(int codecID, String streamID) {
        // The codec int is converted; the stream ID passes through.
        postEvent(handler -> handler.onPlayerLowFpsWarning(ZegoVideoCodecID.getZegoVideoCodecID(codecID), streamID));
    }

    public static void onPlayerStreamEvent(int eventCode, String streamID, String extraInfo) {
        // Same shape as the publisher stream event, for the playing side.
        postEvent(handler -> handler.onPlayerStreamEvent(ZegoStreamEvent.getZegoStreamEvent(eventCode), streamID, extraInfo));
    }

    public static void onMixerRelayCDNStateUpdate(String taskID, String[] urls, long[] stateTimes) {
        // Same helper and array rule as the publisher relay event, keyed by task ID instead of
        // stream ID.
        final ArrayList<ZegoStreamRelayCDNInfo> infos = relayInfos(urls, stateTimes);
        postEvent(handler -> handler.onMixerRelayCDNStateUpdate(taskID, infos));
    }

    /** The level of the mixed input whose sound level ID is soundLevelIDs[i] is soundLevels[i]. */
    public static void onMixerSoundLevelUpdate(int[] soundLevelIDs, float[] soundLevels) {
        // Duplicate IDs keep the last level: IDs [3, 3] with levels [0.1, 0.5] give a map {3=0.5},
        // so the map can hold fewer entries than the arrays.
        final HashMap<Integer, Float> levels = new HashMap<>();
        for (int i = 0; i < soundLevelIDs.length; i++) {
            levels.put(soundLevelIDs[i], soundLevels[i]);
        }
        postEvent(handler -> handler.onMixerSoundLevelUpdate(levels));
    }

    public static void onAutoMixerSoundLevelUpdate(String[] streamIDs, float[] soundLevels) {
        // Same last-one-wins rule for repeated stream IDs; soundLevels must be at least as long as
        // streamIDs.
        final HashMap<String, Float> levels = new HashMap<>();
        for (int i = 0; i < streamIDs.length; i++) {
            levels.put(streamIDs[i], soundLevels[i]);
        }
        postEvent(handler -> handler.onAutoMixerSoundLevelUpdate(levels));
    }

    public static void onLocalDeviceExceptionOccurred(int exceptionType, int deviceType, String deviceID) {
        // Both ints are converted on the main thread; deviceID passes through.
        postEvent(handler -> handler.onLocalDeviceExceptionOccurred(ZegoDeviceExceptionType.getZegoDeviceExceptionType(exceptionType),
                ZegoDeviceType.getZegoDeviceType(deviceType), deviceID));
    }

    public static void onRemoteCameraStateUpdate(String streamID, int state) {
        // The state int maps to ZegoRemoteDeviceState, the same enum used by the mic and speaker
        // events.
        postEvent(handler -> handler.onRemoteCameraStateUpdate(streamID, ZegoRemoteDeviceState.getZegoRemoteDeviceState(state)));
    }

    public static void onRemoteMicStateUpdate(String streamID, int state) {
        // Same conversion as the camera state.
        postEvent(handler -> handler.onRemoteMicStateUpdate(streamID, ZegoRemoteDeviceState.getZegoRemoteDeviceState(state)));
    }

    public static void onRemoteSpeakerStateUpdate(String streamID, int state) {
        // Same conversion as the camera and mic states.
        postEvent(handler -> handler.onRemoteSpeakerStateUpdate(streamID, ZegoRemoteDeviceState.getZegoRemoteDeviceState(state)));
    }

    /** Message i is messages[i], sent by fromUserIDs[i], fromUserNames[i]. */
    public static void onIMRecvBroadcastMessage(String roomID, String[] messages, long[] messageIDs, long[] sendTimes, String[] fromUserIDs, String[] fromUserNames) {
        // messages.length drives the loop; the four other arrays must be at least as long, or the
        // native thread gets ArrayIndexOutOfBoundsException before any event is posted.
        final ArrayList<ZegoBroadcastMessageInfo> list = new ArrayList<>();
        for (int i = 0; i < messages.length; i++) {
            ZegoBroadcastMessageInfo info = new ZegoBroadcastMessageInfo();
            info.message = messages[i];
            info.messageID = messageIDs[i];
            info.sendTime = sendTimes[i];
            info.fromUser = new ZegoUser(fromUserIDs[i], fromUserNames[i]);
            list.add(info);
        }
        postEvent(handler -> handler.onIMRecvBroadcastMessage(roomID, list));
    }

    public static void onIMRecvBarrageMessage(String roomID, String[] messages, String[] messageIDs, long[] sendTimes, String[] fromUserIDs, String[] fromUserNames) {
        // Same layout as the broadcast messages, except the message IDs arrive as Strings.
        final ArrayList<ZegoBarrageMessageInfo> list = new ArrayList<>();
        for (int i = 0; i < messages.length; i++) {
            ZegoBarrageMessageInfo info = new ZegoBarrageMessageInfo();
            info.message = messages[i];
            info.messageID = messageIDs[i];
            info.sendTime = sendTimes[i];
            info.fromUser = new ZegoUser(fromUserIDs[i], fromUserNames[i]);
            list.add(info);
        }
        postEvent(handler -> handler.onIMRecvBarrageMessage(roomID, list));
    }

    public static void onIMRecvCustomCommand(String roomID, String fromUserID, String fromUserName, String command) {
        // The sender is built on the native thread before posting.
        final ZegoUser fromUser = new ZegoUser(fromUserID, fromUserName);
        postEvent(handler -> handler.onIMRecvCustomCommand(roomID, fromUser, command));
    }

    public static void onNetworkModeChanged(int mode) {
        // The mode int is mapped to its enum at delivery.
        postEvent(handler -> handler.onNetworkModeChanged(ZegoNetworkMode.getZegoNetworkMode(mode)));
    }

    /** Both forms of the event are called: with the levels' enums, and with their plain values. */
    @SuppressWarnings("deprecation")
    public static void onNetworkQuality(String streamID, int upstreamQuality, int downstreamQuality) {
        // Both forms run in one runnable: the enum form first, then the deprecated int form with
        // the raw values.
        postEvent(handler -> {
            handler.onNetworkQuality(streamID, ZegoStreamQualityLevel.getZegoStreamQualityLevel(upstreamQuality),
                    ZegoStreamQualityLevel.getZegoStreamQualityLevel(downstreamQuality));
            handler.onNetworkQuality(streamID, upstreamQuality, downstreamQuality);
        });
    }

    public static void onRecvExperimentalAPI(String content) {
        // The content string is forwarded unchanged.
        postEvent(handler -> handler.onRecvExperimentalAPI(content));
    }

    @SuppressWarnings("deprecation")
    public static void onDeviceError(int errorCode, String deviceName) {
        // Deprecated event, forwarded with its raw error code and device name; the annotation
        // keeps the compiler quiet about the call.
        postEvent(handler -> handler.onDeviceError(errorCode, deviceName));
    }

    // Device, monitor and network-time events
    public static void onAudioRouteChange(int audioRoute) {
        // The route int is converted on the main thread.
        postEvent(handler -> handler.onAudioRouteChange(ZegoAudioRoute.getZegoAudioRoute(audioRoute)));
    }

    public static void onCapturedSoundLevelUpdate(float soundLevel) {
        // The level float passes through unchanged.
        postEvent(handler -> handler.onCapturedSoundLevelUpdate(soundLevel));
    }

    /** vad: 1 when voice is detected, 0 when not. */
    public static void onCapturedSoundLevelInfoUpdate(float soundLevel, int vad) {
        // Unlike the remote version, the info object is built inside the lambda, on the main
        // thread, at delivery time.
        postEvent(handler -> handler.onCapturedSoundLevelInfoUpdate(soundLevelInfo(soundLevel, vad)));
    }

    /** The level of streamIDs[i] is soundLevels[i]. */
    public static void onRemoteSoundLevelUpdate(String[] streamIDs, float[] soundLevels) {
        // Not declared final but never reassigned, so the lambda may capture it; repeated stream
        // IDs keep the last level.
        HashMap<String, Float> levels = new HashMap<>();
        for (int i = 0; i < streamIDs.length; i++) {
            levels.put(streamIDs[i], soundLevels[i]);
        }
        postEvent(handler -> handler.onRemoteSoundLevelUpdate(levels));
    }

    public static void onRemoteSoundLevelInfoUpdate(String[] streamIDs, float[] soundLevels, int[] vads) {
        HashMap<String, ZegoSoundLevelInfo> infos = new HashMap<>();
        for (int i = 0; i < streamIDs.length; i++) {
            // vads must be at least as long as streamIDs; each entry gets its own info object, and
            // a repeated stream ID keeps the last one.
            infos.put(streamIDs[i], soundLevelInfo(soundLevels[i], vads[i]));
        }
        postEvent(handler -> handler.onRemoteSoundLevelInfoUpdate(infos));
    }

    /**
     * Copies the level and the detection flag into a new object, so every caller gets its own
     * instance.
     */
    private static ZegoSoundLevelInfo soundLevelInfo(float soundLevel, int vad) {
        ZegoSoundLevelInfo info = new ZegoSoundLevelInfo();
        info.soundLevel = soundLevel;
        info.vad = vad;
        return info;
    }

    public static void onCapturedAudioSpectrumUpdate(float[] soundSpectrum) {
        // The spectrum array is handed on as the same reference.
        postEvent(handler -> handler.onCapturedAudioSpectrumUpdate(soundSpectrum));
    }

    /** The spectrum of streamIDs[i] is soundSpectrums[i]. */
    public static void onRemoteAudioSpectrumUpdate(String[] streamIDs, float[][] soundSpectrums) {
        HashMap<String, float[]> spectrums = new HashMap<>();
        for (int i = 0; i < streamIDs.length; i++) {
            // Each inner array is stored by reference, and a repeated stream ID keeps the last
            // spectrum.
            spectrums.put(streamIDs[i], soundSpectrums[i]);
        }
        postEvent(handler -> handler.onRemoteAudioSpectrumUpdate(spectrums));
    }

    public static void onPerformanceStatusUpdate(double cpuUsageApp, double cpuUsageSystem, double memoryUsageApp, double memoryUsageSystem, double memoryUsedApp) {
        // Filled on the native thread; the five usage values are copied as given.
        ZegoPerformanceStatus status = new ZegoPerformanceStatus();
        status.cpuUsageApp = cpuUsageApp;
        status.cpuUsageSystem = cpuUsageSystem;
        status.memoryUsageApp = memoryUsageApp;
        status.memoryUsageSystem = memoryUsageSystem;
        status.memoryUsedApp = memoryUsedApp;
        postEvent(handler -> handler.onPerformanceStatusUpdate(status));
    }

    public static void onAudioVADStateUpdate(int monitorType, int vadType) {
        // Two ints are converted when the event runs: the monitor type and the detected VAD type.
        postEvent(handler -> handler.onAudioVADStateUpdate(
                ZegoAudioVADStableStateMonitorType.getZegoAudioVADStableStateMonitorType(monitorType),
                ZegoAudioVADType.getZegoAudioVADType(vadType)));
    }

    public static void onNetworkSpeedTestQualityUpdate(int connectCost, int rtt, double packetLostRate, int quality, int type) {
        // The test type is converted inside the lambda; the other fields are set before posting.
        ZegoNetworkSpeedTestQuality result = new ZegoNetworkSpeedTestQuality();
        result.connectCost = connectCost;
        result.rtt = rtt;
        result.packetLostRate = packetLostRate;
        result.quality = ZegoStreamQualityLevel.getZegoStreamQualityLevel(quality);
        postEvent(handler -> handler.onNetworkSpeedTestQualityUpdate(result,
                ZegoNetworkSpeedTestType.getZegoNetworkSpeedTestType(type)));
    }

    public static void onNetworkSpeedTestError(int errorCode, int type) {
        // The error code passes through; the type is converted on delivery.
        postEvent(handler -> handler.onNetworkSpeedTestError(errorCode,
                ZegoNetworkSpeedTestType.getZegoNetworkSpeedTestType(type)));
    }

    public static void onNetworkTimeSynchronized() {
        // A bare notification with no arguments.
        postEvent(handler -> handler.onNetworkTimeSynchronized());
    }

    // Custom video and audio I/O, audio data, mixing and data recording
    /** Format of PCM data as the native engine passes it: the sample rate in Hz and the channel count. */
    private static ZegoAudioFrameParam audioFrameParam(int sampleRate, int audioChannel) {
        // For example, a sample rate of 16000 and 1 channel are each looked up in their enum; a
        // new param is made per call, so every audio callback gets its own.
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
        param.channel = ZegoAudioChannel.getZegoAudioChannel(audioChannel);
        return param;
    }

    /** Layout of a raw video frame as the native engine passes it; format is the enum's value. */
    private static ZegoVideoFrameParam videoFrameParam(int[] strides, int width, int height, int format, int rotation) {
        ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        // Copies only as many strides as both arrays hold. If the native side passes 3 strides and
        // param.strides has 4 slots, slots 0 to 2 are copied and slot 3 keeps its initial value;
        // with 5 strides and 4 slots, the fifth is dropped.
        System.arraycopy(strides, 0, param.strides, 0, Math.min(strides.length, param.strides.length));
        param.width = width;
        param.height = height;
        // format is the enum's raw value and is looked up here; rotation is kept as an int.
        param.format = ZegoVideoFrameFormat.getZegoVideoFrameFormat(format);
        param.rotation = rotation;
        return param;
    }

    public static void onCustomVideoCaptureStart(final int channel) {
        // The handler is read on the native thread and captured, so swapping it after this point
        // does not change which handler gets this start; postResult drops the notice when it is
        // null or when there is no UI handler.
        final IZegoCustomVideoCaptureHandler handler = ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
        postResult(handler, new Runnable() {
            @Override
            public void run() {
                handler.onStart(ZegoPublishChannel.getZegoPublishChannel(channel));
            }
        });
    }

    public static void onCustomVideoCaptureStop(final int channel) {
        // Same capture-then-post path as start, so start and stop reach the same handler in their
        // posting order.
        final IZegoCustomVideoCaptureHandler handler = ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
        postResult(handler, new Runnable() {
            @Override
            public void run() {
                handler.onStop(ZegoPublishChannel.getZegoPublishChannel(channel));
            }
        });
    }

    public static void onEncodedDataTrafficControl(int fps, int bitrate, int width, int height, final int channel) {
        final IZegoCustomVideoCaptureHandler handler = ZegoExpressEngineInternalImpl.mCustomVideoCaptureHandler;
        // Built even when no handler is set; postResult then drops it unused.
        final ZegoTrafficControlInfo info = new ZegoTrafficControlInfo();
        info.fps = fps;
        info.bitrate = bitrate;
        info.width = width;
        info.height = height;
        postResult(handler, new Runnable() {
            @Override
            public void run() {
                handler.onEncodedDataTrafficControl(info, ZegoPublishChannel.getZegoPublishChannel(channel));
            }
        });
    }

    public static void onCustomVideoProcessStart(final int channel) {
        // Same capture-then-post path as the custom capture start, against the processing handler.
        final IZegoCustomVideoProcessHandler handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        postResult(handler, new Runnable() {
            @Override
            public void run() {
                handler.onStart(ZegoPublishChannel.getZegoPublishChannel(channel));
            }
        });
    }

    public static void onCustomVideoProcessStop(final int channel) {
        // Posted through the same queue as start, so a stop never overtakes an earlier start.
        final IZegoCustomVideoProcessHandler handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        postResult(handler, new Runnable() {
            @Override
            public void run() {
                handler.onStop(ZegoPublishChannel.getZegoPublishChannel(channel));
            }
        });
    }

    public static void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, int channel) {
        // Called synchronously on the engine's thread with no main-thread hop and no mUIHandler
        // check, so it still reaches the handler while mUIHandler is null; a slow handler delays
        // the engine's own thread.
        IZegoCustomVideoProcessHandler handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        if (handler != null) {
            handler.onCapturedUnprocessedTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.getZegoPublishChannel(channel));
        }
    }

    /** The SurfaceTexture that the app's processing reads its input from; null when it gives none. */
    public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(int width, int height, int channel) {
        IZegoCustomVideoProcessHandler handler = ZegoExpressEngineInternalImpl.mCustomVideoProcessHandler;
        // The value goes straight back to the native caller; without a handler the engine gets
        // null.
        return handler == null ? null : handler.getCustomVideoProcessInputSurfaceTexture(width, height, ZegoPublishChannel.getZegoPublishChannel(channel));
    }

    public static void onCapturedVideoFrameRawData(ByteBuffer[] data, int[] dataLength, int[] strides, int width, int height, int format, int rotation, int flipMode, int channel) {
        // Read once into a local so a concurrent change of the handler cannot null it between the
        // check and the call.
        IZegoCustomVideoRenderHandler handler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler != null) {
            // A fresh frame param is built for each frame before the call, and the buffers are
            // passed as given.
            handler.onCapturedVideoFrameRawData(data, dataLength, videoFrameParam(strides, width, height, format, rotation),
                    ZegoVideoFlipMode.getZegoVideoFlipMode(flipMode), ZegoPublishChannel.getZegoPublishChannel(channel));
        }
    }

    public static void onRemoteVideoFrameRawData(ByteBuffer[] data, int[] dataLength, int[] strides, int width, int height, int format, int rotation, String streamID) {
        // Same synchronous delivery as the captured frames, keyed by stream ID instead of channel,
        // and with no flip mode.
        IZegoCustomVideoRenderHandler handler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler != null) {
            handler.onRemoteVideoFrameRawData(data, dataLength, videoFrameParam(strides, width, height, format, rotation), streamID);
        }
    }

    public static void onRemoteVideoFrameEncodedData(ByteBuffer data, int dataLength, int format, boolean isKeyFrame, int width, int height, int rotation, long referenceTimeMillisecond, String streamID) {
        IZegoCustomVideoRenderHandler handler = ZegoExpressEngineInternalImpl.mCustomVideoRenderHandler;
        if (handler != null) {
            // Built only when a handler exists, so frames with no listener allocate nothing here.
            ZegoVideoEncodedFrameParam param = new ZegoVideoEncodedFrameParam();
            param.format = ZegoVideoEncodedFrameFormat.getZegoVideoEncodedFrameFormat(format);
            param.isKeyFrame = isKeyFrame;
            param.width = width;
            param.height = height;
            param.rotation = rotation;
            handler.onRemoteVideoFrameEncodedData(data, dataLength, param, referenceTimeMillisecond, streamID);
        }
    }

    public static void onCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int audioChannel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            // Synchronous: dataLength gives the valid byte count of data, and the buffer is passed
            // as given, not copied.
            handler.onCapturedAudioData(data, dataLength, audioFrameParam(sampleRate, audioChannel));
        }
    }

    public static void onPlaybackAudioData(ByteBuffer data, int dataLength, int sampleRate, int audioChannel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            // Same pattern as captured audio, for the playback data.
            handler.onPlaybackAudioData(data, dataLength, audioFrameParam(sampleRate, audioChannel));
        }
    }

    public static void onMixedAudioData(ByteBuffer data, int dataLength, int sampleRate, int audioChannel) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            // Same pattern as captured audio, for the mixed data.
            handler.onMixedAudioData(data, dataLength, audioFrameParam(sampleRate, audioChannel));
        }
    }

    public static void onPlayerAudioData(ByteBuffer data, int dataLength, int sampleRate, int audioChannel, String streamID) {
        IZegoAudioDataHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioDataHandler;
        if (handler != null) {
            // Same as playback audio, with the stream ID of the single played stream added.
            handler.onPlayerAudioData(data, dataLength, audioFrameParam(sampleRate, audioChannel), streamID);
        }
    }

    public static void onProcessCapturedAudioData(ByteBuffer data, int dataLength, int sampleRate, int audioChannel, double timestamp) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            // Synchronous, so the handler's changes to data are in place before control returns to
            // the engine.
            handler.onProcessCapturedAudioData(data, dataLength, audioFrameParam(sampleRate, audioChannel), timestamp);
        }
    }

    public static void onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(ByteBuffer data, int dataLength, int sampleRate, int audioChannel, double timestamp) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            // Same synchronous path as the captured-data processing, including the timestamp.
            handler.onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(data, dataLength, audioFrameParam(sampleRate, audioChannel), timestamp);
        }
    }

    public static void onProcessRemoteAudioData(ByteBuffer data, int dataLength, int sampleRate, int audioChannel, String streamID, double timestamp) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            // Same synchronous path, adding the stream ID of the remote stream being processed.
            handler.onProcessRemoteAudioData(data, dataLength, audioFrameParam(sampleRate, audioChannel), streamID, timestamp);
        }
    }

    public static void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, int sampleRate, int audioChannel, double timestamp) {
        IZegoCustomAudioProcessHandler handler = ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler;
        if (handler != null) {
            // Same synchronous path, applied to the playback data.
            handler.onProcessPlaybackAudioData(data, dataLength, audioFrameParam(sampleRate, audioChannel), timestamp);
        }
    }

    /** The engine pulls the audio to mix into a captured frame: the handler fills data, which stays silent without one. */
    public static void onAudioMixingCopyData(ByteBuffer data, int dataLength, int sampleRate, int audioChannel) {
        IZegoAudioMixingHandler handler = ZegoExpressEngineInternalImpl.iZegoAudioMixingHandler;
        if (handler != null) {
            // The handler must fill data before it returns, because the engine reads the buffer
            // right after this call.
            handler.onAudioMixingCopyData(data, dataLength, audioFrameParam(sampleRate, audioChannel));
        }
    }

    /**
     * filePath is copied as given; recordType is converted from its raw int.
     */
    private static ZegoDataRecordConfig dataRecordConfig(String filePath, int recordType) {
        ZegoDataRecordConfig config = new ZegoDataRecordConfig();
        config.filePath = filePath;
        config.recordType = ZegoDataRecordType.getZegoDataRecordType(recordType);
        return config;
    }

    public static void onCapturedDataRecordStateUpdate(final int state, final int errorCode, String filePath, int recordType, final int channel) {
        // The handler is read on the native thread and captured; a null handler makes postResult
        // drop the update.
        final IZegoDataRecordEventHandler handler = ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler;
        // Built on the native thread before posting, and even when the update is then dropped.
        final ZegoDataRecordConfig config = dataRecordConfig(filePath, recordType);
        postResult(handler, new Runnable() {
            @Override
            public void run() {
                // State and channel are converted on the main thread, when the runnable runs.
                handler.onCapturedDataRecordStateUpdate(ZegoDataRecordState.getZegoDataRecordState(state), errorCode, config, ZegoPublishChannel.getZegoPublishChannel(channel));
            }
        });
    }

    public static void onCapturedDataRecordProgressUpdate(long duration, long currentFileSize, String filePath, int recordType, final int channel) {
        final IZegoDataRecordEventHandler handler = ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler;
        final ZegoDataRecordConfig config = dataRecordConfig(filePath, recordType);
        // A new progress object per update, so posted updates never share state.
        final ZegoDataRecordProgress progress = new ZegoDataRecordProgress();
        progress.duration = duration;
        progress.currentFileSize = currentFileSize;
        postResult(handler, new Runnable() {
            @Override
            public void run() {
                // Delivered on the main thread after the handler check in postResult, with the
                // same config-building path as the state update.
                handler.onCapturedDataRecordProgressUpdate(progress, config, ZegoPublishChannel.getZegoPublishChannel(channel));
            }
        });
    }
}
