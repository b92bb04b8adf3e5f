package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoAudioVADType;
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
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality;
import im.zego.zegoexpress.entity.ZegoPerformanceStatus;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The event handling for business callbacks.
 *
 * Business can inherit this class and selectively implement some agent functions to handle events it cares about.
 */
public abstract class IZegoEventHandler {
    /**
     * Debug error message callbacks from the SDK.
     *
     * @param errorCode Error code, please refer to the list of error codes for details.
     * @param funcName Function name.
     * @param info Detailed information.
     */
    public void onDebugError(int errorCode, String funcName, String info) {}
    /**
     * Receive the engine status update event.
     *
     * @param state [Engine status] see [ZegoEngineState]
     */
    public void onEngineStateUpdate(ZegoEngineState state) {}
    /**
     * Network time synchronization callback.
     */
    public void onNetworkTimeSynchronized() {}
    /**
     * [status] on the room status update
     *
     * ** Callback trigger timing **
     *
     * - When the user successfully logs in to the room, if the status is interrupted during the running process, the reconnection will be triggered.
     *
     * - Other time (for example, execution [logoutRoom] successfully will also trigger this callback; at this time, the status code is' Disconnected '; if it is currently' connected 'and [loginRoom] is called to log in to another room, this callback **will not** be triggered).
     *
     * **Callback processing**
     *
     * Developers can handle some of their own operations (such as prompting that the user cannot send or receive messages) when status is disconnected.
     * If the room status is "disconnected", the SDK will keep retrying to log in. If the login is successful, it will be called back The connection state of the room is successful. Other state notifications are similar to this.
     *
     * @param roomID Room ID.
     * @param state Room status; see [ZegoRoomState] for enumerated values.
     * @param errorCode Error code.
     * @param extendedData Expand information.
     */
    public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {}
    /**
     * Room status change callback, which is triggered when other changes in status except [onRoomStateUpdate]. you can choose whether to care about other status changes of the room according to your needs.
     *
     * [onRoomStateChanged] In addition to the [onRoomStateUpdate] callback, the callback of this method will also be triggered when the room changes status.
     *
     * @param roomID Room ID.
     * @param reason [room status changes], see [ZegoRoomStateChangedReason] for enumerated values.
     * @param errorCode Error code.
     * @param extendedData Expand information.
     */
    public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {}
    /**
     * The event handling callback of room user changes
     *
     * If you want to receive a callback for this event, you need to mark the `containUserList` flag when calling [loginRoom] to log in to the room.
     * For users in the same room, join or leave the room will be notified by the callback **up to 1 time per second**.
     *
     * @param roomID Room ID.
     * @param updateType The addition or deletion.
     * @param userList Change the list of users.
     */
    public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {}
    /**
     * Event callback of room online user number.
     *
     * If you want to receive a callback for this event, you need to mark the `containUserList` flag when calling [loginRoom] to log in to the room.
     * For users in the same room, the total number of online users in the room is notified by callback at most once every 3 seconds.
     * In extreme cases, due to network issues, users may be delayed in receiving such notifications.
     *
     * @param roomID Room ID.
     * @param count Total number of online users.
     */
    public void onRoomOnlineUserCountUpdate(String roomID, int count) {}
    /**
     * Room stream increase and decrease callback
     *
     *
     * @param roomID Room ID.
     * @param updateType The addition or deletion.
     * @param streamList Added or deleted stream list.
     * @param extendedData Extended field, JSON format. It currently includes the key mixing stream layout, and the keys have been pre-agreed:
     * mix_stream_contain_streams: JSON array, fixed key "mix_stream_contain_streams", which dynamically describes the user ID and stream ID included in the mixed stream. It looks like [{"user_id": "user1", "stream_id": "s1"}, {"user_id": "user2", "stream_id": "s2"}, {"user_id": "user3", "stream_id": "s3"}].
     */
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {}
    @Deprecated //Not recommended. onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) instead.
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {}

    /**
     * Callback of streaming additional information update.
     * 
     * Triggered when the extra Information of the stream changes.
     *
     * @param roomID Room ID.
     * @param streamList Additional information of stream has changed flow list.
     */
    public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {}

    /**
     * Room additional information update callback
     *
     * Triggered when the additional information of the room changes.
     *
     * @param roomID Room ID.
     * @param roomExtraInfoList Room's additional information list.
     */
    public void onRoomExtraInfoUpdate(String roomID, ArrayList<ZegoRoomExtraInfo> roomExtraInfoList) {}

    /**
     * Room Token Expired reminder
     *
     * You can call the [renewToken] interface after having received this notice to update room Token.
     *
     * @param roomID Room ID.
     * @param remainTimeInSecond Remaining time, in seconds.
     */
    public void onRoomTokenWillExpire(String roomID, int remainTimeInSecond) {}
     /**
     * Published to flow status update event callback
     *
     * Whether you are pushing audio, video or playing audio, video, you will receive this callback when you are pulling the flow and other status changes; you can learn about it. Occurs when there is a flow of failed publishing and playing.
     * This callback has detailed notifications for various states of flow. If the developer only wants to know the exception information, it can be monitored by filtering the error code in the callback.
     * ** The business layer handles the failure of this callback**. If the internal support fails, the engine will only send this callback once and will not actively try again. The business layer needs to handle the failure by itself.
     * (** if there is a token authentication error, please check the token when joining the room **)
     *
     * @param streamID stream ID.
     * @param state Streaming status [ZegoPublisherState] Please refer to the specific description for Android and iOS.
     * @param errorCode Error code, error code related documentation please refer to the error code documentation [List of error codes].
     * @param extendedData Extended information, currently the default is an empty value.
     */
    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {}
    /**
     * [Network quality data] callback for streaming, counting once every 3 seconds.
     * ** Make sure that you can call [zegoEngine.startPublishingStream (strStreamID)] after logging in to the room, this is a piece of data related to streaming, so the parameter you enter is your streamID.
     *
     * @param streamID stream ID.
     * @param quality Pushing flow quality.
     */
    public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {}
    /**
     * The callback of the first sound acquisition is called on the trigger when the audio data is acquired for the first time after the microphone is activated.
     * 
     * This callback is obtained when you publish an audio and video stream due to certain reasons; another audio and video stream starts, and the microphone used previously is preempted. Trigger the callback after the device obtains audio data later
     *
     */
    public void onPublisherCapturedAudioFirstFrame() {}
    /**
     * Video first frame local preview callback.
     *
     *
     * @param channel [video channel]
     */
    public void onPublisherCapturedVideoFirstFrame(ZegoPublishChannel channel) {}

    /**
     * Video first frame rendering callback
     *
     * After completing the push process of this stream, the engine will find the first frame of data from the content that you capture, and trigger this callback to make sure to start the push process first.
     *
     * @param channel [video channel]
     */
    public void onPublisherRenderVideoFirstFrame(ZegoPublishChannel channel) {}
    /**
     * Video resolution changes in pushing
     *
     * If you want to get multiple different resolutions of bitstream content, you can call [setVideoConfig (config2、ZGCaptureChannelAux)] to set the secondary channel.
     *
     * @param width Wide.
     * @param height High.
     * @param channel [video channel]
     */
    public void onPublisherVideoSizeChanged(int width, int height, ZegoPublishChannel channel) {}
    /**
     * [Streaming CDN relay status change event callback]
     *
     * @param streamID stream ID.
     * @param infoList RelayCDN Information.
     */
    public void onPublisherRelayCDNStateUpdate(String streamID, ArrayList<ZegoStreamRelayCDNInfo> infoList) {}
    /**
     * Video encoder changes callback when publishing.
     *
     * Engine will adjust the encoder dynamically to deal with changing network environment.
     *
     * @param fromCodecID Video codec ID before change.
     * @param toCodecID Video codec ID after change.
     * @param channel [video channel]
     */
    public void onPublisherVideoEncoderChanged(ZegoVideoCodecID fromCodecID, ZegoVideoCodecID toCodecID, ZegoPublishChannel channel) {}
    /**
     * Stream push event callback
     *
     *
     * @param eventCode Flow event ID [ZGStreamEvent definition]("stream"event callback)
     * @param streamID Flow ID.
     * @param extraInfo Accessory information.
     */
    public void onPublisherStreamEvent(ZegoStreamEvent eventCode, String streamID, String extraInfo) {}
    /**
     * Play Stream Status Update Event Callback
     *
     * Whether you are pushing audio, video or playing audio, video, or pulling the stream and other status changes, you will receive this callback; you can learn about this place status changes and fail when publishing a stream or playing a stream.
     * This callback has detailed notifications for various states of flow. If the developer only wants to know the exception information, it can be monitored by filtering the error code in the callback.
     * ** The business layer handles the failure of this callback**. If the internal support fails, this callback will only be sent once and will not actively try again. The business layer needs to handle the failure by itself. (Remember to call the [stopPlayingStream] failure interface to drain and pull the stream)
     * (** if there is a token authentication error, please check the token when joining the room **)
     *
     * @param streamID stream ID.
     * @param state Streaming status, see [ZGPlayerState] for specific description
     * @param errorCode Error code, error code related documentation please refer to the error code documentation [List of error codes].
     * @param extendedData Extended information, currently the default is an empty value.
     */
    public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {}
    /**
     * Play Stream Quality Data Update Event Callback
     *
     * When you call [startPlayingStream: withCanvas] to play the stream successfully, you will receive this callback. In order to facilitate developers to know the playing status of the stream during playing, the playing quality will be calculated and posted every three seconds (the technology initiative).
     *
     * @param streamID stream ID.
     * @param quality Playing Stream Quality.
     */
    public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {}
    /**
     * Background audio playback continues to call back;
     *
     * After successfully pulling a media stream, there is a similar requirement that when the user switches to the background in a non-business scenario, the audio will not beused for a long time ... This callback will be triggered (default silent) under conditions)
     * You can configure the behavior here; you need to implement the callback function. When the user needs to continue to listen to the sound in the background, you need to switch to this playback resume playback after the operation is completed.
     *
     * @param streamID stream ID.
     * @param mediaEvent Specific events are based on [ZegoMediaEvent In definition].
     */
    public void onPlayerMediaEvent(String streamID, ZegoPlayerMediaEvent mediaEvent) {}
    /**
     * Callback for the first frame of playing audio. This callback is triggered when the audio frame is received for the first time after the stream is successfully pulled.
     *
     * @param streamID stream ID.
     */
    public void onPlayerRecvAudioFirstFrame(String streamID) {}
    /**
     * Callback for the first frame of playing video. This callback is triggered when the video frame is received for the first time after the stream is successfully pulled.
     *
     * @param streamID stream ID.
     */
    public void onPlayerRecvVideoFirstFrame(String streamID) {}
    /**
     * Player video first frame rendering callback
     * 
     * When the stream is pulled successfully, the image data content is parsed; after receiving the data frame for the first time, this callback is triggered.
     *
     * @param streamID stream ID.
     */
    public void onPlayerRenderVideoFirstFrame(String streamID) {}
    /**
     * Video resolution changed during playing callback
     *
     * Support get multiple different resolution bitstream content from OBS, can call this callback to determine the size of bitstream content.
     *
     * @param width Wide.
     * @param height High.
     * @param streamID stream ID.
     */
    public void onPlayerVideoSizeChanged(String streamID, int width, int height) {}
    /**
     * Player receives SEI callback
     * 
     * Triggered when playing the stream, received a frame of SEI data.
     *
     * @param streamID stream ID.
     * @param data data, up to about 1kb.
     */
    public void onPlayerRecvSEI(String streamID, byte[] data) {}
    /**
     * Because of the insufficient performance of the device, the frame rate of the encoded stream is seriously insufficient. The frame rate value is related to the device and can be output in network quality statistics
     * 
     * If the user does not need to monitor the status of statistical devices, you can disable this event by [setDebugVerbose].
     *
     * @param codecID Hardware decoder; hard decoding is related toMobile phone specifications
     * @param streamID Stream ID.
     */
    public void onPlayerLowFpsWarning(ZegoVideoCodecID codecID, String streamID) {}
    /**
     * Play stream event callback
     *
     * Streaming event callback, only when there is a network problem and a strange event will trigger the stream brushing, speed measurement, etc., than the event callback.
     * This callback feedback event The business layer chooses according to its own needs
     *
     * @param eventCode Flow event ID [ZGStreamEvent definition]("stream"event callback)
     * @param streamID Flow ID.
     * @param extraInfo Accessory information.
     */
    public void onPlayerStreamEvent(ZegoStreamEvent eventCode, String streamID, String extraInfo) {}
    /**
     * [Mixing flow CDN relay result notification]
     *
     * Result callback in start/update MixerTask
     *
     * @param taskID Mixed stream task ID
     * @param infoList CDN fluid relay result information array
     */
    public void onMixerRelayCDNStateUpdate(String taskID, ArrayList<ZegoStreamRelayCDNInfo> infoList) {}
    /**
     * [Mixed flow sound level callback] If you are currently the host of the room, you will trigger this callback in accordance with the user's input content; the specific callback event is based on the time of [startMixerTask] passed to the sdk.
     *
     * @param soundLevels SoundArray, key is the number, start from 0, not streamid, each sound range is [0.0, 100.0].
     */
    public void onMixerSoundLevelUpdate(HashMap<Integer, Float> soundLevels) {}
    /**
     * Automatic mixed flow sound level callback
     *
     *
     * @param soundLevels SoundArray, key is streamID, each sound range is [0.0, 100.0].
     */
    public void onAutoMixerSoundLevelUpdate(HashMap<String, Float> soundLevels) {}
    /**
     * This callback regularly receives local sound level values.
     *
     * @param soundLevel The sound level value,range[0.0,100.0].
     */
    public void onCapturedSoundLevelUpdate(float soundLevel) {}
    /**
     * Callback of local audio sound level and sound level information; [enableCaptureSoundLevel] After being set up, it will be triggered according to the set monitoring period.
     *
     * @param soundLevelInfo Callback value referring to the sound level information.
     */
    public void onCapturedSoundLevelInfoUpdate(ZegoSoundLevelInfo soundLevelInfo) {}
    /**
     * The periodically received remote sound level value callback can be triggered by calling [startSoundLevelMonitor].
     *
     * @param soundLevels Sound level value, key is streamID, each sound range is [0.0, 100.0].
     */
    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {}
    /**
     * Remote audio sound level and sound level information callback; [startSoundLevelMonitor] and [enableAECWhenHeadsetDetected] are set, and the callback will be triggered according to the set monitoring period.
     *
     * @param soundLevelInfos Callback value referring to the sound level information.
     */
    public void onRemoteSoundLevelInfoUpdate(HashMap<String, ZegoSoundLevelInfo> soundLevelInfos) {}
    /**
     * For the periodically received local audio spectrum values, call [startAudioSpectrumMonitor] to trigger the callback.
     *
     * @param soundSpectrum Sound spectrum value, the spectrum level range is [0, 60], the number of spectrum levels in the object interface is 4 levels, 7 levels and 18 levels (the four levels are set with [setAudioSpectrumMonitorFrequency], correspondingly, the length of the object in this function will be 4 short floats, 7 short floats (~2hr), 18 short floats (~1hr)).
     */
    public void onCapturedAudioSpectrumUpdate(float[] soundSpectrum) {}
    /**
     * Periodically collected remote audio spectrum values, call [startAudioSpectrumMonitor] to trigger callbacks.
     *
     * @param soundSpectrums Audio spectrum value, key is streamID, the spectrum level range is [0, 60], the number of spectrum levels in the object interface is 4 levels, 7 levels, and 18 levels (the four levels are set by [setAudioSpectrumMonitorFrequency], corresponding to the object in this function will be 4 short floats, 7 short floats (~2hr), 18 floats (~1hr).
     */
    public void onRemoteAudioSpectrumUpdate(HashMap<String, float[]> soundSpectrums) {}
    /**
     * Indicates by the engine that there is an abnormality in the internal audio and video device.
     * 
     *
     * @param exceptionType Device exception type.
     * @param deviceType Device type.
     * @param deviceID Device ID.
     */
    public void onLocalDeviceExceptionOccurred(ZegoDeviceExceptionType exceptionType, ZegoDeviceType deviceType, String deviceID) {}
    /**
     * The remote audio and video status changes callback, which will be triggered according to the synchronization frequency.
     * The camera and microphone states are triggered only when the stream has a camera and microphone.
     *
     * @param streamID stream ID is the same as the remote SDK of enableCamera, enableMicrophone and muteLocalAudioStream. Default is pure audio stream.
     * @param state The state of the remote camera; for possible values, see [ZegoRemoteDeviceState] comments.
     */
    public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {}
    /**
     * Remote microphone status change callback, which will be triggered according to the synchronization frequency.
     * The camera and microphone states are triggered only when the stream has the camera and microphone.
     *
     * @param streamID stream ID is the same as the remote enableCamera, enableMicrophone and muteLocalAudioStream. Default is pure audio stream.
     * @param state Microphone state; for possible values, see [ZegoRemoteDeviceState] annotation.
     */
    public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) {}
    /**
     * Remote speaker status change callback, which will be triggered according to the synchronization frequency.
     *
     * @param streamID stream ID is the same as the remote [mutespeaker]; the default is pure audio stream.
     * @param state loudspeaker status; for possible values, see [ZegoRemoteDeviceState] annotation.
     */
    public void onRemoteSpeakerStateUpdate(String streamID, ZegoRemoteDeviceState state) {}
    /**
     * Audio output device type change callback.
     *
     *
     * @param audioRoute Audio data route; for details, please see the definition of [ZegoAudioRoute].
     */
    public void onAudioRouteChange(ZegoAudioRoute audioRoute) {}
    /**
     * Audio pre-processing VAD detects the callback of the voice activity state.
     *
     *
     * @param monitorType [VAD]   [monitoringType] monitoring type.
     * @param vadType VAD state type.
     */
    public void onAudioVADStateUpdate(ZegoAudioVADStableStateMonitorType monitorType, ZegoAudioVADType vadType){}
    /**
     * [broadcast information] receives the callback of broadcast message information.
     *
     * ** Precautions * *
     * 1. Need to call the callEnableIMbackMessageNotification API before getting this information
     * 2. You need to log in to the room before you can receive related message broadcasts.
     * 3. UserA sends this message to the message broadcast. userA will not have this callback.
     * 4. Currently, if there are more than 30 messages broadcasts sent by a user in the same room in one second, there is a certain probability of packet loss.
     *
     * @param roomID Room ID of the log in.
     * @param messageList callback message. See the [ZegoBroadcastMessageInfo] type for details.
     */
    public void onIMRecvBroadcastMessage(String roomID, ArrayList<ZegoBroadcastMessageInfo> messageList) {}
    /**
     * [barrage message] callback for receiving barrage messages
     *
     * ** Precautions * *
     * 1. Need to call the callEnableIMbackMessageNotification API before getting this information
     * 2. You need to join the room before you can receive the message from the barrage
     * 3. UserA sends this barrage message, userA will not have this callback.
     * 4. Currently, if there are more than 30 messages sent by a user in the same room in one second, there is a certain probability of packet loss.
     *
     * @param roomID Room ID of the log in.
     * @param messageList callback message. See the [ZegoBarrageMessageInfo] type for details.
     */
    public void onIMRecvBarrageMessage(String roomID, ArrayList<ZegoBarrageMessageInfo> messageList) {}
    /**
     * Receive custom command information callback.
     *
     * ** Precautions * *
     * 1. Need to call the callEnableIMbackMessageNotification API before getting this information
     * 2. You need to log in to the room before you can receive related message broadcasts.
     * 3. userA sends this command message, userA will not have this callback
     * 4. Currently, if there are more than 30 messages broadcasts sent by a user in the same room in one second, there is a certain probability of packet loss
     * 5. It is not recommended to send this message frequently. A user should not send more than 1 message in one second.
     *
     * @param roomID Room ID of the log in.
     * @param fromUser The user information of the send msg.
     * @param command Command information.
     */
    public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {}
    /**
     * Performance status callback.
     *
     * Send the performance status of the local machine to the developer on a regular basis. Developers can use this data to monitor performance anomalies.
     * (Call this callback in approx. 5 seconds the first time certain events occur and in approx. 1 minute each time afterwards.)
     *
     * @param status Indicates ZegoPerformanceStatus
     */
    public void onPerformanceStatusUpdate(ZegoPerformanceStatus status) {}

    /**
     * Network mode change callback.
     *
     * @param mode Network mode
     */
    public void onNetworkModeChanged(ZegoNetworkMode mode) {}
    /**
     * Network speed test error callback
     *
     * When [startNetworkSpeedTest] trying to start network speed/quality testing actively emits a callback notification if an error occurs.
     *
     * @param errorCode Error code.
     * @param type Test types delivered when [startNetworkSpeedTest] started up including uplink and downlink. For more information, see [ZegoNetworkSpeedTestConfig].
     */
    public void onNetworkSpeedTestError(int errorCode, ZegoNetworkSpeedTestType type){}
    /**
     * Network speed/quality testing callback
     *
     * This callback is triggered periodically (3s) by calling [startNetworkSpeedTest] and encoding an app-level expected bitrate to reliably detect network speed/quality.
     *
     * @param quality Network quality.
     * @param type The test type delivered when [startNetworkSpeedTest] started up: uplink and downlink. For more information, see [ZegoNetworkSpeedTestConfig].
     */
     public void onNetworkSpeedTestQualityUpdate(ZegoNetworkSpeedTestQuality quality, ZegoNetworkSpeedTestType type){}
    /**
     * Receive extended content from the API
     *
     * When new APIs have not been officially released and are only available to certain specific users, you can call the [sendExperimentalAPI] interface to try out these new APIs.
     *
     * @param content Extended content.
     */
    public void onRecvExperimentalAPI(String content) {}

    /**
     *
     * Network quality callback: Triggered every 3 seconds by [startPlayingStream] or [startPublishingStream], used to report network quality.
     *
     * @param streamID streamID.
     * @param upstreamQuality Uplink network quality (available only when publishing).
     * @param downstreamQuality Downlink network quality (available only when streaming).
     */
    public void onNetworkQuality(String streamID, ZegoStreamQualityLevel upstreamQuality, ZegoStreamQualityLevel downstreamQuality){}

    @Deprecated // Not recommended. onNetworkQuality(String, ZegoStreamQualityLevel, ZegoStreamQualityLevel) instead.
    public void onNetworkQuality(String streamID, int upstreamQuality, int downstreamQuality){}

    /**
     * This is not an overload of onLocalDeviceExceptionOccurred. It has a different name and
     * carries a raw int code and a device name, not the exception type, device type and device ID.
     * Nothing here converts between the two forms. A subclass handling device problems through
     * this method alone receives nothing through the other, and the reverse holds too. The body is
     * empty, so leaving it un-overridden is always allowed.
     */
    @Deprecated // Not recommended. onLocalDeviceExceptionOccurred(ZegoDeviceExceptionType, ZegoDeviceType, String) instead.
    public void onDeviceError(int errorCode, String deviceName) {}
}
