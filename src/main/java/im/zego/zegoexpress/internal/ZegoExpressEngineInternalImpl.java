/*
 * Connects the public engine API to native calls in ZegoExpressEngineJniAPI and holds the
 * process-wide engine state in static fields. A static block and ensureSoLoaded load the native
 * library. setEngineConfig, setLogConfig and setRoomMode pass settings that need no instance;
 * createEngine then builds the single instance under the class lock, and destroyEngine takes it
 * down through release and an async native uninit. Most instance methods fill in defaults for null
 * or omitted arguments, often the main publish channel, make one native call and hand its return
 * code to printDebugInfo, which posts an API-called report and, for a nonzero code, an
 * onDebugError to the main thread. Asynchronous calls park their callbacks in static maps keyed by
 * the sequence number the native call returns, or by channel or stream ID for snapshots, and
 * release empties those maps.
 */
package im.zego.zegoexpress.internal;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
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
import im.zego.zegoexpress.constants.ZegoDataRecordType;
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
import im.zego.zegoexpress.constants.ZegoStreamResourceMode;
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
import im.zego.zegoexpress.entity.ZegoMixerOutput;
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
import im.zego.zegoexpress.utils.ZegoLibraryLoadUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * createEngine builds the one instance and keeps it in the static engine field. Handlers, callback
 * maps and flags are static, so every caller shares them, and they stay alive independently of any
 * single reference to the instance.
 */
public class ZegoExpressEngineInternalImpl extends ZegoExpressEngine {

    /**
     * Zego SDK全局唯一实例。
     */
    private static volatile ZegoExpressEngine engine = null;

    /**
     * 主线程 Handler，用于把回调派发到 UI 线程
     */
    public static Handler mUIHandler = null;

    /**
     * 通过类的初始化方法加载so库完成的标识
     */
    private static volatile boolean hasSoLoaded = false;

    /**
     * 标识是否在返回码为 0 时也派发 onDebugError
     */
    private static boolean enableDebugErrorAlways = false;

    /**
     * 引擎配置对象
     */
    private static ZegoEngineConfig mEngineConfig=null;

    /**
     * 外层设置的事件接收器
     */
    public static IZegoEventHandler eventHandler = null;
    /**
     * Receives a report for each call that reaches printDebugInfoEx and gets back non-empty native
     * info. It is set through setApiCalledCallback. Unlike the other handlers, release does not
     * clear it, so reports keep arriving after destroyEngine.
     */
    public static IZegoApiCalledEventHandler apiCalledEventHandler = null;
    /**
     * Written by setCustomAudioProcessHandler without a lock, so the last write wins. release sets
     * it back to null.
     */
    public static IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler = null;
    /**
     * 异步接口的结果回调
     * key ：调用接口返回的 seq
     * value ：对应的回调对象
     */
    public static HashMap<Integer, IZegoRoomSetRoomExtraInfoCallback> sRoomSetExtraInfoHandler = new HashMap<>();
    /**
     * The key is the sequence number returned by the login native call. loginRoom with a callback
     * stores the entry right after that call returns. HashMap.put replaces any earlier callback
     * stored under the same number.
     */
    public static HashMap<Integer, IZegoRoomLoginCallback> sRoomLoginResultHandler = new HashMap<Integer, IZegoRoomLoginCallback>();
    /**
     * Both callback overloads of logoutRoom write here, the all-rooms form and the single-room
     * form, each under its own returned sequence number.
     */
    public static HashMap<Integer, IZegoRoomLogoutCallback> sRoomLogoutResultHandler = new HashMap<Integer, IZegoRoomLogoutCallback>();
    /**
     * addPublishCdnUrl and removePublishCdnUrl share this one map. Each stores its callback under
     * the number its own native call returned.
     */
    public static HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback> sPublisherUpdateCDNURLHandler = new HashMap<Integer, IZegoPublisherUpdateCdnUrlCallback>();
    /**
     * Both setStreamExtraInfo overloads end up here, because the main-channel form delegates to
     * the channel form.
     */
    public static HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback> sPublisherUpdateStreamExtraInfoHandler = new HashMap<Integer, IZegoPublisherSetStreamExtraInfoCallback>();
    /**
     * Only sendBarrageMessage writes here. Puts and clears happen under the class lock, because
     * HashMap itself is not thread-safe.
     */
    public static HashMap<Integer, IZegoIMSendBarrageMessageCallback> sIMSendBarrageMessageHandler = new HashMap<Integer, IZegoIMSendBarrageMessageCallback>();
    /**
     * startMixerTask and startAutoMixerTask share this map, so their sequence numbers live in one
     * key space.
     */
    public static HashMap<Integer, IZegoMixerStartCallback> sMixerStartResultHandler = new HashMap<Integer, IZegoMixerStartCallback>();
    /**
     * stopMixerTask and stopAutoMixerTask share this map, which mirrors the start map above.
     */
    public static HashMap<Integer, IZegoMixerStopCallback> sMixerStopResultHandler = new HashMap<Integer, IZegoMixerStopCallback>();
    /**
     * Only sendBroadcastMessage writes here, keyed by its returned number.
     */
    public static HashMap<Integer, IZegoIMSendBroadcastMessageCallback> sIMSendBroadcastMessageHandler = new HashMap<Integer, IZegoIMSendBroadcastMessageCallback>();
    /**
     * Only sendCustomCommand writes here, keyed by its returned number.
     */
    public static HashMap<Integer, IZegoIMSendCustomCommandCallback> sIMSendCustomCommandHandler = new HashMap<Integer, IZegoIMSendCustomCommandCallback>();
    /**
     * The key is the channel value, not a sequence number. Each channel therefore holds at most
     * one pending publish-snapshot callback, and a newer request replaces an older one.
     */
    public static HashMap<Integer, IZegoPublisherTakeSnapshotCallback> sPublisherTakeSnapshotResultHandler = new HashMap<Integer, IZegoPublisherTakeSnapshotCallback>();
    /**
     * The key is the stream ID string. Each stream therefore holds at most one pending
     * play-snapshot callback.
     */
    public static HashMap<String, IZegoPlayerTakeSnapshotCallback> sPlayerTakeSnapshotResultHandler = new HashMap<String, IZegoPlayerTakeSnapshotCallback>();
    /**
     * Only testNetworkConnectivity writes here, keyed by its returned number.
     */
    public static HashMap<Integer, IZegoTestNetworkConnectivityCallback> sTestNetworkConnectivityHandler = new HashMap<Integer, IZegoTestNetworkConnectivityCallback>();
    /**
     * Only startNetworkProbe writes here. stopNetworkProbe does not remove the entry.
     */
    public static HashMap<Integer, IZegoNetworkProbeResultCallback> sNetworkProbeResultHandler = new HashMap<Integer, IZegoNetworkProbeResultCallback>();
    /**
     * Only the callback overload of uploadLog writes here. The plain uploadLog drops its returned
     * number.
     */
    public static HashMap<Integer, IZegoUploadLogResultCallback> sUploadLogResultHandler = new HashMap<Integer, IZegoUploadLogResultCallback>();

    /**
     * 自定义视频渲染回调
     */
    public static IZegoCustomVideoRenderHandler mCustomVideoRenderHandler;

    /**
     * Set by destroyEngine only when an engine exists. The native engine's destroy completion
     * takes it out, so each destroy calls its callback once.
     */
    public static IZegoDestroyCompletionCallback iZegoDestroyCompletionCallback ;

    /**
     * 自定义视频采集回调
     */
    public static IZegoCustomVideoCaptureHandler mCustomVideoCaptureHandler;
    /**
     * 自定义视频前处理回调
     */
    public static IZegoCustomVideoProcessHandler mCustomVideoProcessHandler;
    /**
     * 伴奏数据回调
     */
    public static IZegoAudioMixingHandler iZegoAudioMixingHandler;

    /**
     * 音频数据回调
     */
    public static IZegoAudioDataHandler iZegoAudioDataHandler;
    /**
     * 数据录制状态和进度回调
     */
    public static IZegoDataRecordEventHandler iZegoDataRecordEventHandler;
    /**
     * 是否正在进行自定义视频采集
     */
    public static boolean isCustomVideoCapturing = false;


    /**
     * 设置自定义音频处理回调对象，Zego SDK 通过回调来通知用户处理音频数据。
     * Set custom audio processing callback object. Zego SDK informs users to process audio data through callbacks.
     *
     * @param iZegoCustomAudioProcessHandler 自定义音频处理回调对象
     */
    @Override
    public void setCustomAudioProcessHandler(IZegoCustomAudioProcessHandler iZegoCustomAudioProcessHandler){
        // The handler is stored in a static field, so it replaces one set through any other
        // reference. It remains until it is replaced again or release clears it.
        ZegoExpressEngineInternalImpl.iZegoCustomAudioProcessHandler=iZegoCustomAudioProcessHandler;
    }
    /**
     * Sends the raw value to native and ignores the result, with no printDebugInfo report.
     */
    private static void setPlatformLanguage(int value){
        // No null or range check is made on value before it crosses to native.
        ZegoExpressEngineJniAPI.setPlatformLanguageJni(value);
    }
    /**
     * 内部调用显示打印log函数
     */
    private static void logNotice(String tag,String msg){
        // Hands tag and message to the native side and prints nothing through android.util.Log, so
        // the native logger decides where the line ends up.
        ZegoExpressEngineJniAPI.logNoticeJni(tag,msg);
    }

    /**
     * SO 文件加载
     */
    static {
        // Runs once, when the class is first initialized and before any native method here can
        // work. It loads the library by its short name from the app's native library path.
        try {
            System.loadLibrary("ZegoExpressEngine");
            // On success both later load steps in ensureSoLoaded are skipped, because they only
            // run while hasSoLoaded is false.
            hasSoLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("ZEGO", "load ZegoExpressSDK native library failed", e);
            hasSoLoaded = false;
        }
    }

    /**
     * Package-private loader used by setEngineConfig. It returns whether the native library is
     * loaded. It tries soFullPath first, then falls back to libZegoExpressEngine.so by file name.
     * Both attempts are skipped once the static block or an earlier call has succeeded.
     */
    static boolean ensureSoLoaded(Context context, String soFullPath){

        // The custom path is only tried while nothing is loaded and a path is given. A null or
        // empty path goes straight to the by-name fallback.
        if(!hasSoLoaded && !TextUtils.isEmpty(soFullPath)) {
            try {
                // The loader's boolean result becomes hasSoLoaded. A false return therefore falls
                // through to the by-name attempt below instead of returning.
                hasSoLoaded = ZegoLibraryLoadUtil.loadSpecialLibrary(soFullPath, context);
            } catch (UnsatisfiedLinkError e) {
                Log.e("ZEGO", String.format("Load library %s failed" , soFullPath), e);
                // A thrown error from the custom path returns false at once, so the by-name
                // fallback is not tried in that case.
                return false;
            } catch (Exception e) {
                Log.e("ZEGO", String.format("Load library %s failed", soFullPath), e);
                // Any other exception from the custom-path loader is treated the same way: logged,
                // then false.
                return false;
            }
        }

        // Reached when no custom path was given, or when its loader returned false without
        // throwing.
        if(!hasSoLoaded) {
            try {
                // Only UnsatisfiedLinkError is caught for this attempt. Any other exception from
                // loadSoFile reaches the caller.
                hasSoLoaded = ZegoLibraryLoadUtil.loadSoFile("libZegoExpressEngine.so", context);
            } catch (UnsatisfiedLinkError e) {
                Log.e("ZEGO", "Load library libZegoExpressEngine.so failed", e);
                return false;
            }
        }

        // True when the static block, the custom path or the by-name load succeeded, whether in
        // this call or an earlier one.
        return hasSoLoaded;
    }

    /**
     * Zego SDK Global  Config
     * @see ZegoEngineConfig
     * @param engineConfig  config 对象
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig){

        // Delegates with a null application. A soFullPath in the config is then loaded without a
        // context.
        setEngineConfig(engineConfig,null);
    }
    /**
     * Zego SDK Global  Config
     * @see ZegoEngineConfig
     * @param engineConfig  config 对象，为 null 时使用默认配置
     * @param context   android application context，用于加载 soFullPath 指定的库
     */
    public static void setEngineConfig(ZegoEngineConfig engineConfig, Application context){
        ///把config 配置缓存起来再创建的时候配置
        if (engineConfig!=null) {
            // The debug flag is only touched when a non-null config carries the key with a
            // non-null value. In every other case, a null config included, the earlier setting
            // stays.
            if (engineConfig.advancedConfig != null) {
                if (engineConfig.advancedConfig.containsKey("enable_debug_error_always")) {
                    String enableAlways = engineConfig.advancedConfig.get("enable_debug_error_always");
                    if (enableAlways != null) {
                        // Any value other than the exact lowercase "false" turns the flag on. For
                        // example, "true" and "False" both enable it, and "false" disables it.
                        // With the flag on, printDebugInfoEx posts onDebugError even for return
                        // code 0.
                        enableDebugErrorAlways = !enableAlways.equals("false");
                    }
                }
            }
            // The field holds the caller's object by reference. Later edits to that object are
            // visible through mEngineConfig, but this method only pushes values to native when it
            // runs.
            mEngineConfig=engineConfig;
        }else{
            // A null config is swapped for a fresh default, so the flattening and native call
            // below always have an object to read.
            mEngineConfig=new ZegoEngineConfig();
        }
        // Flattens advancedConfig into key=value pairs, each ending in a semicolon. For example,
        // {a=1, b=2} becomes "a=1;b=2;", in the map's key iteration order. A null value is written
        // as the text null by string concatenation.
        String advanceParams="";
        if(mEngineConfig.advancedConfig!=null){
            for (String temp : mEngineConfig.advancedConfig.keySet()) {
                advanceParams+=temp+"="+mEngineConfig.advancedConfig.get(temp)+";";
            }
        }
        // The library load happens before the native init call below, which can only run once
        // native code is loaded. The boolean from ensureSoLoaded is not checked here.
        if (!TextUtils.isEmpty(mEngineConfig.soFullPath)){
            //load so ...
             ensureSoLoaded(context,mEngineConfig.soFullPath);
        }
        // Sends the config object, its log path and size, and the flattened advanced string.
        // logConfig must be non-null here, because its fields are read directly.
        ZegoExpressEngineJniAPI.setEngineInitConfigToJni(mEngineConfig,mEngineConfig.logConfig.logPath,mEngineConfig.logConfig.logSize,
                advanceParams);
    }
    /**
     * Zego SDK Log Config
     * @see  ZegoLogConfig  if null , will use default config
     * @param config  config 对象
     */
    public static void setLogConfig(ZegoLogConfig config){
        // A null config becomes a default ZegoLogConfig, so the path and size sent to native
        // always come from an object.
        if (config==null){
            config=new ZegoLogConfig();
        }
        // Only the log path and size reach native. No result is read or reported.
        ZegoExpressEngineJniAPI.setLogConfigToJni(config.logPath,config.logSize);
    }

    /**
     * 根据引擎配置创建引擎实例
     * @param engineProfile 引擎配置
     * @param eventHandler 事件回调对象，可以不传
     * @return Zego 实例对象
     */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile engineProfile, IZegoEventHandler eventHandler){
        // Always uses the production environment (isTestEnv false) and takes appID, appSign,
        // scenario and application from the profile. A null profile throws before any engine work.
        return ZegoExpressEngine.createEngine(engineProfile.appID, engineProfile.appSign, false, engineProfile.scenario, engineProfile.application, eventHandler);
    }
    /**
     * 创建引擎实例，已存在时直接返回已有实例
     * @param appID Zego 派发的数字 ID
     * @param appSign Zego 派发的签名
     * @param isTestEnv true 测试环境, false 正式环境
     * @param scenario 音视频场景
     * @param application Android application，不可为 null
     * @param eventHandler 事件回调对象，可以不传
     * @return Zego实例对象，创建失败返回 null
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario, Application application, IZegoEventHandler eventHandler){
        // The class lock makes creation single-shot. Threads that race here get the same instance,
        // and the shared fields below are written while the lock is held.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            if (engine != null) {
                // An existing engine is returned as it is. The arguments of this call,
                // eventHandler included, are ignored, and 0 is reported.
                printDebugInfo(MODULE_ENGINE,"createEngine", 0);
                return engine;
            }

            // Compares the native library's version with a fixed string, so a jar and .so from
            // different builds fail fast. The call itself needs the library loaded.
            if( !"2.18.1.21028".equals(getVersion()) ) {
                throw new RuntimeException("[ZEGO] The version of SDK jar and native shared library (.so) does not match!");
            }

            // Checked after the version check. Both failures throw RuntimeException instead of
            // returning null.
            if( application == null ) {
                throw new RuntimeException("[ZEGO] Android application context not set!");
            }

            // scenario must be non-null, because its numeric value is sent along with the app
            // credentials and the application context.
            int result = ZegoExpressEngineJniAPI.engineInitJni(appID, appSign, isTestEnv, scenario.value(), application);
            printDebugInfo(MODULE_ENGINE,"createEngine", result);
            // On a nonzero result, engine stays null and no UI handler is created, so a later
            // createEngine call can try again from scratch.
            if (result != 0) {
                return null;
            }

            //引擎创建成功后
            mUIHandler = new Handler(Looper.getMainLooper());
            // The engine field must be set before setEventHandler runs, because that method
            // ignores calls while engine is null. mUIHandler is assigned just before, so
            // onDebugError can post from here on.
            engine = new ZegoExpressEngineInternalImpl();
            // With a null eventHandler, no handler is set. setEventHandler can add one later.
            if(eventHandler != null) {
                engine.setEventHandler(eventHandler);
            }
            return engine;
        }
    }

    /**
     * 设置房间模式
     * @param mode 房间模式 ZegoRoomMode 房间模式
     */
    public static void setRoomMode(ZegoRoomMode mode){
        // Static and independent of any instance. mode must be non-null, and the result is
        // reported under the engine module.
        int result = ZegoExpressEngineJniAPI.setRoomModeJni(mode.value());
        printDebugInfo(MODULE_ENGINE,"setRoomMode", result);
    }


    /**
     * 获取 Zego SDK 全局唯一实例
     * @return engine 实例对象
     */
    public static ZegoExpressEngine getEngine(){
        // Returns null before createEngine succeeds, after it fails, and after destroyEngine.
        return engine;
    }

    /**
     * 获取主推流通道的音频配置
     */
    @Override
    public ZegoAudioConfig getAudioConfig() {
        // The one-argument overloads in this class follow this pattern: they delegate to the
        // channel overload with ZegoPublishChannel.MAIN.
        return this.getAudioConfig(ZegoPublishChannel.MAIN);
    }

    /**
     * 获取音频配置
     * @param channel 推流通道
     */
    @Override
    public ZegoAudioConfig getAudioConfig(ZegoPublishChannel channel) {
        // The native config object is returned as is. Nothing is reported. channel must be
        // non-null.
        return ZegoExpressEngineJniAPI.getAudioConfigJni(channel.value());
    }

    /**
     * 获取音频路由类型
     *
     * @return ZegoAudioRoute
     */
    @Override
    public ZegoAudioRoute getAudioRouteType() {
        // The native int is mapped back to the enum through ZegoAudioRoute.getZegoAudioRoute. No
        // report is made.
        int audioRoute = ZegoExpressEngineJniAPI.getAudioRouteTypeJni();
        return ZegoAudioRoute.getZegoAudioRoute(audioRoute);
    }

    /**
     * 设置主推流通道的推流加密密钥
     *
     * @param secretKey 密钥字符串
     */
    @Override
    public void setPublishStreamEncryptionKey(String secretKey) {
        this.setPublishStreamEncryptionKey(secretKey, ZegoPublishChannel.MAIN);
    }

    /**
     * 设置推流加密密钥
     *
     * @param secretKey 密钥字符串
     * @param channel 推流通道
     */
    @Override
    public void setPublishStreamEncryptionKey(String secretKey, ZegoPublishChannel channel) {
        // channel must be non-null, because its value() is read before the native call. The key
        // string is passed unchanged.
        int result = ZegoExpressEngineJniAPI.setPublishStreamEncryptionKeyJni(secretKey, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"setPublishStreamEncryptionKey",  result);
    }

    /**
     * 抓取主推流通道的推流截图，结果通过 callback 返回。
     *
     * @param callback 回调对象 {@link IZegoPublisherTakeSnapshotCallback}
     */
    @Override
    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback) {
        this.takePublishStreamSnapshot(callback,ZegoPublishChannel.MAIN);
    }

    /**
     * 抓取推流截图，结果通过 callback 返回。
     *
     * @param callback 回调对象 {@link IZegoPublisherTakeSnapshotCallback}
     * @param channel 推流通道
     */
    @Override
    public void takePublishStreamSnapshot(IZegoPublisherTakeSnapshotCallback callback, ZegoPublishChannel channel) {
        // The callback is stored under the channel value before the native request is issued, so
        // it is in place by the time the request starts.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherTakeSnapshotResultHandler.put(channel.value(), callback);
        }

        // The return code is only reported. The stored callback stays in the map even when the
        // code is nonzero.
        int result = ZegoExpressEngineJniAPI.takePublishStreamSnapshotJni(channel.value());
        printDebugInfo(MODULE_PUBLISHER,"takePublishStreamSnapshot",  result);
    }

    /**
     * 停止/恢复主推流通道的音频发送
     *
     * @param mute true: 停止发送音频数据; false: 恢复发送音频数据
     */
    @Override
    public void mutePublishStreamAudio(boolean mute) {
        // Main-channel shortcut for the channel overload further down.
        this.mutePublishStreamAudio(mute, ZegoPublishChannel.MAIN);
    }

    /**
     * 获取视频配置
     * @param channel 推流通道
     */
    @Override
    public ZegoVideoConfig getVideoConfig(ZegoPublishChannel channel) {
        return ZegoExpressEngineJniAPI.getVideoConfigJni(channel.value());
    }

    /**
     * 设置主推流通道的视频镜像模式
     * @param mode 视频镜像模式 {@link ZegoVideoMirrorMode}
     */
    @Override
    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
        this.setVideoMirrorMode(mode, ZegoPublishChannel.MAIN);
    }

    /**
     * 销毁 Zego SDK 全局唯一实例
     *
     * 引擎存在时释放回调引用并异步销毁，销毁完成后通过 {@link IZegoDestroyCompletionCallback} 通知。
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        // Takes the same lock as createEngine, so destroy and creation cannot interleave.
        synchronized (ZegoExpressEngineInternalImpl.class) {
            int result = 0;
            if (engine != null) {
                // The completion callback is stored before release and before the async uninit
                // starts. With no engine, the callback is not stored and is handled in the else
                // branch below.
                iZegoDestroyCompletionCallback=callback;
                ((ZegoExpressEngineInternalImpl) engine).release(); // 释放引擎所作的操作，如清除handler和对象等引用；
                // Runs after release, so engine and mUIHandler are already null when native
                // teardown begins. A createEngine call from this point on builds a new instance.
                result = ZegoExpressEngineJniAPI.engineUninitAsyncJni();
            }else{
                // Nothing to uninit: the caller's callback runs at once.
                if(callback!=null){
                    // Runs on the calling thread while the class lock is still held.
                    callback.onDestroyCompletion();
                }
            }
            // Calls printDebugInfoJni directly instead of printDebugInfo, so destroy posts no
            // API-called report and no onDebugError, and the native info string is discarded. With
            // no engine, 0 is logged.
            ZegoExpressEngineJniAPI.printDebugInfoJni(MODULE_ENGINE,"destroyEngine", result);
        }
    }

    /**
     * 设置Zego SDK 事件接收器
     *
     * 已设置过接收器时，再次设置非空接收器会被拒绝。
     *
     * @param eventHandler handler 实例对象 See IZegoEventHandler {@link IZegoEventHandler}
     */
    @Override
    public void setEventHandler(IZegoEventHandler eventHandler) {
       synchronized (ZegoExpressEngineInternalImpl.class) {
            // Before createEngine, or after destroyEngine, the call is ignored. No handler can be
            // set without an engine.
            if (engine == null) {
                return;
            }

            // Replacing a set handler with another non-null one is refused and reported with code
            // 1000008. To switch handlers, pass null first and then the new one. Passing null is
            // accepted whenever an engine exists.
            if (ZegoExpressEngineInternalImpl.eventHandler != null && eventHandler != null) {
                printDebugInfo(MODULE_ENGINE, "setEventHandler", 1000008);
                return;
            }

            // The field is written under the class lock. onDebugError reads it later from the main
            // thread.
            ZegoExpressEngineInternalImpl.eventHandler = eventHandler;
        }
    }

    /**
     * 设置Zego SDK API调用回调
     *
     * apiCalledEventHandler Zego SDK API调用情况回调监听 See IZegoApiCalledEventHandler {@link IZegoApiCalledEventHandler}
     */
    public static void setApiCalledCallback(IZegoApiCalledEventHandler apiCalledEventHandler) {
       synchronized (ZegoExpressEngineInternalImpl.class) {
            // Static, and accepted at any time, even with no engine. onApiCalledResult reads the
            // field when each posted report runs, not when the report is posted.
            ZegoExpressEngineInternalImpl.apiCalledEventHandler = apiCalledEventHandler;
        }
    }

    /**
     * 释放 Zego SDK 相关接口回调和引擎实例引用
     */
    private void release() {
        // Called only from destroyEngine, with the class lock held. Pending result callbacks in
        // the maps are dropped without being called.
        eventHandler = null;
        // Every callback map is emptied in place, so later lookups against old sequence numbers
        // find nothing.
        if (sRoomSetExtraInfoHandler != null) {
            sRoomSetExtraInfoHandler.clear();
        }
        if (sRoomLoginResultHandler != null) {
            sRoomLoginResultHandler.clear();
        }
        if (sRoomLogoutResultHandler != null) {
            sRoomLogoutResultHandler.clear();
        }
        if (sPublisherUpdateCDNURLHandler != null) {
            sPublisherUpdateCDNURLHandler.clear();
        }
        if (sPublisherUpdateStreamExtraInfoHandler != null) {
            sPublisherUpdateStreamExtraInfoHandler.clear();
        }
        if (sMixerStartResultHandler != null) {
            sMixerStartResultHandler.clear();
        }
        if (sMixerStopResultHandler != null) {
            sMixerStopResultHandler.clear();
        }
        if (sIMSendBroadcastMessageHandler != null) {
            sIMSendBroadcastMessageHandler.clear();
        }
        if (sIMSendCustomCommandHandler != null) {
            sIMSendCustomCommandHandler.clear();
        }
        if (sIMSendBarrageMessageHandler != null) {
            sIMSendBarrageMessageHandler.clear();
        }
        if (sPublisherTakeSnapshotResultHandler != null) {
            sPublisherTakeSnapshotResultHandler.clear();
        }
        if (sPlayerTakeSnapshotResultHandler != null) {
            sPlayerTakeSnapshotResultHandler.clear();
        }
        if (sTestNetworkConnectivityHandler != null) {
            sTestNetworkConnectivityHandler.clear();
        }
        if (sNetworkProbeResultHandler != null) {
            sNetworkProbeResultHandler.clear();
        }
        if (sUploadLogResultHandler != null) {
            sUploadLogResultHandler.clear();
        }

        // Data and processing handlers are dropped too, so they must be set again after the next
        // createEngine.
        iZegoAudioMixingHandler = null;
        iZegoAudioDataHandler = null;
        mCustomVideoRenderHandler = null;
        mCustomVideoCaptureHandler = null;
        mCustomVideoProcessHandler = null;
        iZegoDataRecordEventHandler = null;
        iZegoCustomAudioProcessHandler = null;
        // Clearing engine here, before the native uninit, makes getEngine return null and
        // setEventHandler ignore calls from now on.
        engine = null;
        // With mUIHandler null, onDebugError drops its posts, while onApiCalledResult falls back
        // to a fresh main-looper handler.
        mUIHandler = null;
        // Media players are destroyed last, after all references above have been cleared.
        ZegoMediaPlayerInternalImpl.destroyAllMediaPlayer();
    }


    /**
     * Numeric module IDs for the native side. 13 is not defined here. The private MODULE_*
     * constants near the end name the modules this class reports under.
     */
    public static final class ZegoInnerModule {
        public static final int COMMON = 0;
        public static final int ENGINE = 1;
        public static final int ROOM = 2;
        public static final int PUBLISHER = 3;
        public static final int PLAYER = 4;
        public static final int MIXER = 5;
        public static final int DEVICE = 6;
        public static final int PREPROCESS = 7;
        public static final int MEDIAPLAYER = 8;
        public static final int IM = 9;
        public static final int RECORDER = 10;
        public static final int CUSTOM_VIDEO_IO = 11;
        public static final int CUSTOM_AUDIO_IO = 12;
        public static final int AUDIO_EFFECT_PLAYER = 14;
        public static final int UTILITIES = 15;
        public static final int RANGE_AUDIO = 16;// 房间内3D音频
        public static final int COPYRIGHTED_MUSIC = 17;// 在线音乐
    }

    public static String getVersion() {
        // Asks the native library for its version string. createEngine compares that string with
        // the value it expects.
        return ZegoExpressEngineJniAPI.getVersionJni();
    }

    /**
     * 设置调试详细信息开关以及语言
     *
     * @param enable 是否开启调试详细信息
     * @param lang 调试信息语言
     */
    @Override
    public void setDebugVerbose(boolean enable, ZegoLanguage lang) {
        // The native call gives no result back, so 0 is always reported here.
        ZegoExpressEngineJniAPI.setDebugVerboseJni(enable, lang.value());
        printDebugInfo(MODULE_ENGINE,"setDebugVerbose", 0);
    }

    /**
     * 调用实验性 API
     *
     * @param params json 格式的参数
     * @return json 格式的返回结果
     */
    @Override
    public String callExperimentalAPI(String params) {
        // Passes the JSON text through and returns the native reply. Nothing is reported.
        return ZegoExpressEngineJniAPI.callExperimentalAPIJni(params);
    }

    /**
     * 开启或关闭音频数据回调。
     *
     * @param enable 是否开启
     * @param callbackBitMask 需要回调的音频数据类型
     * @param audioParam 数据回调的格式说明
     */
    @Override
    public void enableAudioDataCallback(boolean enable, int callbackBitMask, ZegoAudioFrameParam audioParam) {
        // A null frame param becomes a default one. Its sampleRate and channel are then
        // dereferenced, so both must be non-null.
        if (audioParam == null) {
            audioParam = new ZegoAudioFrameParam();
        }

        // Only the numeric sample rate and channel values cross to native. The bitmask is passed
        // unchanged.
        int result = ZegoExpressEngineJniAPI.enableAudioDataCallbackJni(enable, callbackBitMask, audioParam.sampleRate.value(), audioParam.channel.value());
        printDebugInfo(MODULE_CUSTOM_AUDIO_IO,"enableAudioDataCallback", result);
    }

    /**
     * 开始音频数据监听
     *
     * @param observerBitMask 需要监听的音频数据类型
     * @param audioParam 数据回调的格式说明
     */
    @Override
    public void startAudioDataObserver(int observerBitMask, ZegoAudioFrameParam audioParam) {
        if (audioParam == null) {
            audioParam = new ZegoAudioFrameParam();
        }

        // Uses the same defaulting as enableAudioDataCallback but has no enable flag. Observing
        // stops only through stopAudioDataObserver.
        int result = ZegoExpressEngineJniAPI.startAudioDataObserver(observerBitMask, audioParam.sampleRate.value(), audioParam.channel.value());
        printDebugInfo(MODULE_CUSTOM_AUDIO_IO,"startAudioDataObserver", result);
    }

    /**
     * 停止音频数据监听
     */
    @Override
    public void stopAudioDataObserver() {
        // The stop result is reported under the custom audio IO module, the same module as the
        // start call.
        int result = ZegoExpressEngineJniAPI.stopAudioDataObserver();
        printDebugInfo(MODULE_CUSTOM_AUDIO_IO,"stopAudioDataObserver", result);
    }

    /**
     * 启用/关闭虚拟立体声功能
     *
     * @param enable 是否开启虚拟立体声
     * @param angle  声源角度
     */
    @Override
    public void enableVirtualStereo(boolean enable, int angle) {
        // The angle is passed unchanged, with no range check here. The result goes to the
        // preprocess module report.
        int result = ZegoExpressEngineJniAPI.enableVirtualStereoJni(enable, angle);
        printDebugInfo(MODULE_PREPROCESS,"enableVirtualStereo", result);
    }

    /**
     * 启用/关闭播放流虚拟立体声功能
     * @param enable 是否开启虚拟立体声
     * @param angle 声源角度
     * @param streamID 流ID
     */
    @Override
    public void enablePlayStreamVirtualStereo(boolean enable, int angle, String streamID) {
        // Per-stream form of enableVirtualStereo. The stream ID is passed as given, even when
        // null.
        int result = ZegoExpressEngineJniAPI.enablePlayStreamVirtualStereoJni(enable, angle, streamID);
        printDebugInfo(MODULE_PREPROCESS,"enablePlayStreamVirtualStereo", result);
    }

    /**
     * 创建实时有序数据管理实例
     * @param roomID 房间 ID
     */
    @Override
    public ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String roomID) {
        // Creation and tracking live in ZegoRealTimeSequentialDataManagerInternalImpl. This method
        // only forwards the room ID.
        return ZegoRealTimeSequentialDataManagerInternalImpl.createRealTimeSequentialDataManager(roomID);
    }

    /**
     * 销毁实时有序数据管理实例
     * @param dataManager 实时有序数据管理实例对象
     */
    @Override
    public void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager dataManager) {
        // Destruction is forwarded to the same helper that created the manager.
        ZegoRealTimeSequentialDataManagerInternalImpl.destroyRealTimeSequentialDataManager(dataManager);
    }

    /**
     * 启用/关闭电音音效
     * @param enable 是否开启
     * @param mode 电音模式
     * @param tonal 起始音高
     */
    @Override
    public void setElectronicEffects(boolean enable, ZegoElectronicEffectsMode mode, int tonal) {
        // mode must be non-null. The tonal value goes through unchanged.
        int result = ZegoExpressEngineJniAPI.setElectronicEffectsJni(enable, mode.value(), tonal);
        printDebugInfo(MODULE_PREPROCESS, "setElectronicEffects", result);
    }

    /**
     * 设置均衡器第 index 位频段的增益值
     * @param index 频段索引
     * @param gain  增益值
     */
    @Override
    public void setAudioEqualizerGain(int index, float gain) {
        // Neither index nor gain is bounds-checked here. Any rejection shows up as a nonzero
        // result, which posts onDebugError.
        int result = ZegoExpressEngineJniAPI.setAudioEqualizerGainJni(index, gain);
        printDebugInfo(MODULE_PREPROCESS, "setAudioEqualizerGain", result);
    }

    /**
     * 设置变声预设
     */
    @Override
    public void setVoiceChangerPreset(ZegoVoiceChangerPreset preset) {
        // preset must be non-null. Only its numeric value is sent.
        int result = ZegoExpressEngineJniAPI.setVoiceChangerPresetJni(preset.value());
        printDebugInfo(MODULE_PREPROCESS, "setVoiceChangerPreset", result);
    }

    /**
     * 设置变声参数
     * @param param 变声参数，为 null 时返回参数错误
     * @see ZegoVoiceChangerParam
     */
    @Override
    public void setVoiceChangerParam(ZegoVoiceChangerParam param) {
        // 1007007 is the result when param is null. In that case the native call is skipped, but
        // the code is still reported, which posts onDebugError.
        int result = 1007007;
        if (param != null) {
            // Only the pitch field reaches native.
            result = ZegoExpressEngineJniAPI.setVoiceChangerParamJni(param.pitch);
        }

        printDebugInfo(MODULE_PREPROCESS, "setVoiceChangerParam", result);
    }

    /**
     * 设置混响预设
     * @param preset 混响预设
     * @see ZegoReverbPreset
     */
    @Override
    public void setReverbPreset(ZegoReverbPreset preset) {
        // preset must be non-null. The result is reported under the preprocess module.
        int result = ZegoExpressEngineJniAPI.setReverbPresetJni(preset.value());
        printDebugInfo(MODULE_PREPROCESS, "setReverbPreset", result);
    }

    /**
     * 设置混响参数
     * @param param 混响参数，为 null 时返回参数错误
     * @see ZegoReverbParam
     */
    @Override
    public void setReverbParam(ZegoReverbParam param) {
        // Uses the same null pattern as setVoiceChangerParam, with 1007006 as the null result.
        // setReverbAdvancedParam uses the same code.
        int result = 1007006;
        if (param != null) {
            // Four fields go to native in this fixed order: damping, dryWetRatio, reverberance,
            // roomSize.
            result = ZegoExpressEngineJniAPI.setReverbParamJni(param.damping, param.dryWetRatio,
                    param.reverberance, param.roomSize);
        }

        printDebugInfo(MODULE_PREPROCESS, "setReverbParam", result);
    }

    /**
     * 设置混响进阶参数
     * @param param 混响进阶参数，为 null 时返回参数错误
     * @see ZegoReverbAdvancedParam
     */
    @Override
    public void setReverbAdvancedParam(ZegoReverbAdvancedParam param) {
        int result = 1007006;
        if (param != null) {
            // Ten fields go to native in this fixed order, which differs from setReverbParam:
            // roomSize comes first and damping third.
            result = ZegoExpressEngineJniAPI.setReverbAdvancedParam(param.roomSize, param.reverberance,
                    param.damping, param.wetOnly,param.wetGain, param.dryGain,param.toneLow, param.toneHigh,
                    param.preDelay, param.stereoWidth);
        }

        printDebugInfo(MODULE_PREPROCESS, "setReverbAdvancedParam", result);
    }

    /**
     * 设置混响回声参数
     * @param param 混响回声参数，为 null 时返回参数错误
     * @see ZegoReverbEchoParam
     */
    @Override
    public void setReverbEchoParam(ZegoReverbEchoParam param) {
        // A null param yields 1007017, and native is not called.
        int result = 1007017;
        if (param != null) {
            // A non-null param is passed as a whole object, not field by field.
            result = ZegoExpressEngineJniAPI.setReverbEchoParamJni(param);
        }
        printDebugInfo(MODULE_PREPROCESS, "setReverbEchoParam", result);
    }

    /**
     * 开启或关闭自定义视频采集功能
     *
     * @param enable 是否开启自定义视频采集
     * @param config 自定义视频采集参数配置
     * @param channel 推流通道
     */
    @Override
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        // config is passed as is, with no null check. The result is reported under the engine
        // module, not custom video IO.
        int result = ZegoExpressEngineJniAPI.enableCustomVideoCaptureJni(enable, config, channel.value());
        printDebugInfo(MODULE_ENGINE, "enableCustomVideoCapture", result);
    }

    /**
     * 开启/关闭自定义视频渲染功能，并设置自定义视频渲染配置
     *
     * @param enable 是否开启自定义视频渲染
     * @param config 自定义视频渲染配置
     */
    @Override
    public void enableCustomVideoRender(boolean enable, ZegoCustomVideoRenderConfig config) {
        // config is passed unchanged. The result is reported under the engine module.
        int result = ZegoExpressEngineJniAPI.enableCustomVideoRenderJni(enable, config);
        printDebugInfo(MODULE_ENGINE,"enableCustomVideoRender", result);
    }

    /**
     * 设置耳返音量
     * @param volume 耳返音量
     */
    @Override
    public void setHeadphoneMonitorVolume(int volume) {
        // The volume is passed without a range check. It is reported under the device module.
        int result = ZegoExpressEngineJniAPI.setHeadphoneMonitorVolumeJni(volume);
        printDebugInfo(MODULE_DEVICE, "setHeadphoneMonitorVolume", result);
    }

    /**
     * 启动音频 VAD 稳定状态监测，监测周期为 3000 毫秒
     *
     * @param monitorType 音频 VAD 稳定状态监测类型
     */
    @Override
    public void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType monitorType) {
        int result = ZegoExpressEngineJniAPI.startAudioVADStableStateMonitorJni(monitorType.value(), 3000);
        printDebugInfo(MODULE_DEVICE, "startAudioVADStableStateMonitor", result);
    }

    /**
     * 启动音频 VAD 稳定状态监测
     *
     * @param monitorType 音频 VAD 稳定状态监测类型
     * @param millisecond 监测周期，单位毫秒
     */
    @Override
    public void startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType monitorType, int millisecond) {
        // Both VAD overloads share this native call. The one-argument form supplies the period.
        int result = ZegoExpressEngineJniAPI.startAudioVADStableStateMonitorJni(monitorType.value(), millisecond);
        printDebugInfo(MODULE_DEVICE, "startAudioVADStableStateMonitor", result);
    }

    /**
     * 停止音频 VAD 稳定状态监测
     *
     * @param monitorType 音频VAD稳定状态监测类型
     */
    @Override
    public void stopAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType monitorType) {
        // monitorType must be non-null. Only its value is sent.
        int result = ZegoExpressEngineJniAPI.stopAudioVADStableStateMonitorJni(monitorType.value());
        printDebugInfo(MODULE_DEVICE, "stopAudioVADStableStateMonitor", result);
    }

    /**
     * 退出所有房间
     */
    @Override
    public void logoutRoom() {
        // Uses a separate native call from the single-room form, and sends no room ID.
        int result = ZegoExpressEngineJniAPI.logoutAllRoomJni();
        printDebugInfo(MODULE_ROOM, "logoutRoom", result);
    }

    /**
     * 退出指定房间
     * @param roomID 房间 ID，字符串格式。
     */
    @Override
    public void logoutRoom(String roomID) {
        // The room ID is passed as given. Unlike loginRoom, this method does not turn null into an
        // empty ID.
        int result = ZegoExpressEngineJniAPI.logoutRoomJni(roomID);
        printDebugInfo(MODULE_ROOM, "logoutRoom", result);
    }

    /**
     * 退出所有房间，结果通过 {@link IZegoRoomLogoutCallback} 回调
     */
    @Override
    public void logoutRoom(IZegoRoomLogoutCallback iZegoRoomLogoutCallback) {
        // Here the native call returns a sequence number, not an error code. The callback is
        // stored under that number, and 0 is reported regardless, so no onDebugError is posted
        // unless the always flag is on.
        int result=ZegoExpressEngineJniAPI.logoutAllRoomWithCallbackJni();
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sRoomLogoutResultHandler.put(result, iZegoRoomLogoutCallback);
        }
        printDebugInfo(MODULE_ROOM,"logoutRoom",0);
    }

    /**
     * 退出指定房间，结果通过 {@link IZegoRoomLogoutCallback} 回调
     * @param roomID 房间 ID，字符串格式
     */
    @Override
    public void logoutRoom(String roomID, IZegoRoomLogoutCallback iZegoRoomLogoutCallback) {
        // Single-room version of the pattern above. The callback goes into the same logout map.
        int result=ZegoExpressEngineJniAPI.logoutRoomWithCallbackJni(roomID);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sRoomLogoutResultHandler.put(result, iZegoRoomLogoutCallback);
        }
        printDebugInfo(MODULE_ROOM,"logoutRoom",0);
    }

    /**
     * 切换房间
     *
     * @param fromRoomID 当前所在的房间 ID
     * @param toRoomID 将要切换过去的房间 ID
     */
    @Override
    public void switchRoom(String fromRoomID, String toRoomID) {
        // Delegates with a null config. switchRoom does no defaulting of its own.
        this.switchRoom(fromRoomID, toRoomID, null);
    }

    /**
     * 切换房间
     *
     * @param fromRoomID 当前所在的房间 ID，字符串格式
     * @param toRoomID 将要切换过去的房间 ID，字符串格式
     * @param config 高级房间相关配置
     *
     */
    @Override
    public void switchRoom(String fromRoomID, String toRoomID, ZegoRoomConfig config) {
        // Both room IDs and the config go to native unchanged.
        int result = ZegoExpressEngineJniAPI.switchRoomJni(fromRoomID, toRoomID, config);
        printDebugInfo(MODULE_ROOM,"switchRoom", result);
    }

    /**
     * 更新 Token
     *
     * @param roomID 房间 ID，字符串格式
     * @param token  需要更新的新 token
     */
    @Override
    public void renewToken(String roomID, String token) {
        // The token is passed unchanged. The result is reported under the room module.
        int result = ZegoExpressEngineJniAPI.renewTokenJni(roomID, token);
        printDebugInfo(MODULE_ROOM,"renewToken", result);
    }

    /**
     * 设置房间附加信息
     *
     * @param roomID 房间 ID，字符串格式
     * @param key  房间附加信息的 key
     * @param value  房间附加信息的 value
     * @param iZegoRoomSetRoomExtraInfoCallback 设置房间附加信息结果回调
     */
    @Override
    public void setRoomExtraInfo(String roomID, String key, String value, IZegoRoomSetRoomExtraInfoCallback iZegoRoomSetRoomExtraInfoCallback) {
        // The returned number keys the callback. Unlike most calls in this class, this one makes
        // no printDebugInfo report.
        int result = ZegoExpressEngineJniAPI.setRoomExtraInfoJni(roomID, key, value);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sRoomSetExtraInfoHandler.put(result, iZegoRoomSetRoomExtraInfoCallback);
        }
    }

    /**
     * 设置视频镜像模式
     *
     * @param mode 镜像模式，为 null 时使用 ONLY_PREVIEW_MIRROR
     * @param channel 推流通道
     */
    @Override
    public void setVideoMirrorMode(ZegoVideoMirrorMode mode, ZegoPublishChannel channel) {
        int result;
        if(mode == null){
            result = ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni(ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR.value(),channel.value());
        }else{
            result = ZegoExpressEngineJniAPI.ZegoVideoMirrorModeJni(mode.value(),channel.value());
        }
        // mode is substituted only when null. channel must still be non-null.
        printDebugInfo(MODULE_PUBLISHER,"setVideoMirrorMode", result);
    }
    /**
     * 设置主推流通道的 App 朝向
     *
     * {@link ZegoOrientation}
     */
    @Override
    public void setAppOrientation(ZegoOrientation orientation) {
        this.setAppOrientation(orientation, ZegoPublishChannel.MAIN);
    }

    /**
     * 设置App朝向模式
     *
     * @param orientationMode 朝向模式
     */
    public void setAppOrientationMode(ZegoOrientationMode orientationMode) {
        // Not an override, and not per channel, unlike setAppOrientation. orientationMode must be
        // non-null.
        int result =  ZegoExpressEngineJniAPI.setAppOrientationModeJni(orientationMode.value());
        printDebugInfo(MODULE_PUBLISHER,"setAppOrientationMode", result);
    }

    /**
     * 设置App朝向
     *
     * @param orientation App 朝向，为 null 时使用 ZegoOrientation.ORIENTATION_0
     * @param channel 推流通道
     */
    @Override
    public void setAppOrientation(ZegoOrientation orientation, ZegoPublishChannel channel) {
        int result;
        if(orientation == null){
            result = ZegoExpressEngineJniAPI.setAppOrientationJni(ZegoOrientation.ORIENTATION_0.value(), channel.value());
        }else{
            result = ZegoExpressEngineJniAPI.setAppOrientationJni(orientation.value(), channel.value());
        }
        // Both branches report under the publisher module. Only the orientation value is
        // substituted.
        printDebugInfo(MODULE_PUBLISHER,"setAppOrientation", result);
    }

    /**
     * 启动预览
     *
     * @param canvas 视频显示区域，为 null 时不渲染；未指定显示模式时使用 ASPECT_FILL
     * @param channel 推流通道
     */
    @Override
    public void startPreview(ZegoCanvas canvas, ZegoPublishChannel channel) {
        int result;
        if (canvas == null) {
            // With no canvas, native gets a null view, ASPECT_FILL and a black background,
            // 0x000000.
            result = ZegoExpressEngineJniAPI.startPreviewJni(null, ZegoViewMode.ASPECT_FILL.value(), 0x000000, channel.value());
        } else if (canvas.viewMode == null) {
            // A canvas without viewMode keeps its view and background color and uses ASPECT_FILL.
            // startPlayingStream uses ASPECT_FIT in the same case.
            result = ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, ZegoViewMode.ASPECT_FILL.value(), canvas.backgroundColor, channel.value());
        } else {
            result = ZegoExpressEngineJniAPI.startPreviewJni(canvas.view, canvas.viewMode.value(), canvas.backgroundColor, channel.value());
        }
        printDebugInfo(MODULE_PUBLISHER,"startPreview", result);
    }

    /**
     * 不带视图在主推流通道启动预览
     */
    public void startPreview(){
        // Not an override. It is the same as calling startPreview(null) on the main channel.
        startPreview(null, ZegoPublishChannel.MAIN);
    }

    /**
     * 在主推流通道启动预览
     * @param canvas 视频显示区域
     */
    @Override
    public void startPreview(ZegoCanvas canvas) {
        this.startPreview(canvas, ZegoPublishChannel.MAIN);
    }

    /**
     * 停止主推流通道的预览
     */
    @Override
    public void stopPreview() {
        this.stopPreview(ZegoPublishChannel.MAIN);
    }

    /**
     * 停止预览
     * @param channel 推流通道
     */
    @Override
    public void stopPreview(ZegoPublishChannel channel) {
        // Stops the preview for the given channel only. Other channels are not touched.
        int result = ZegoExpressEngineJniAPI.stopPreviewJni(channel.value());
        printDebugInfo(MODULE_PUBLISHER,"stopPreview", result);
    }

    /**
     * 设置主推流通道的视频配置
     */
    @Override
    public void setVideoConfig(ZegoVideoConfig config) {
        this.setVideoConfig(config, ZegoPublishChannel.MAIN);
    }

    /**
     * 设置视频配置，未指定编码器时使用 ZegoVideoCodecID.DEFAULT
     *
     * @param channel 推流通道
     */
    @Override
    public void setVideoConfig(ZegoVideoConfig config, ZegoPublishChannel channel) {
        // The codec defaults to DEFAULT when config or its codecID is null. config itself is still
        // passed down even when null.
        ZegoVideoCodecID codecID = ZegoVideoCodecID.DEFAULT;
        if(config != null && config.codecID != null){
            codecID = config.codecID;
        }
        int result = ZegoExpressEngineJniAPI.setVideoConfigJni(config, channel.value(),codecID.value());
        printDebugInfo(MODULE_PUBLISHER,"setVideoConfig", result);
    }

    /**
     * 获取主推流通道的视频配置
     */
    @Override
    public ZegoVideoConfig getVideoConfig() {
        return this.getVideoConfig(ZegoPublishChannel.MAIN);
    }

    /**
     * 在主推流通道推流
     *
     * @param streamID 流 ID
     */
    @Override
    public void startPublishingStream(String streamID) {
        startPublishingStream(streamID, ZegoPublishChannel.MAIN);
    }

    /**
     * 推流
     *
     * @param streamID 流 ID
     * @param channel 推流通道
     */
    @Override
    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        // The plain form, without publisher config. The report name is startPublishingStream.
        int result = ZegoExpressEngineJniAPI.startPublishingStreamJni(streamID, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"startPublishingStream", result);
    }

    /**
     * 使用推流配置推流
     *
     * @param streamID 流 ID
     * @param config 推流配置
     * @param channel 推流通道
     */
    @Override
    public void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        // Logged as startPublishingStreamWithConfig, so API-called reports tell it apart from the
        // plain overload.
        int result = ZegoExpressEngineJniAPI.startPublishingStreamWithConfigJni(streamID, channel.value(), config);
        printDebugInfo(MODULE_PUBLISHER,"startPublishingStreamWithConfig", result);
    }

    /**
     * 停止主推流通道的推流
     */
    @Override
    public void stopPublishingStream() {
        this.stopPublishingStream(ZegoPublishChannel.MAIN);
    }

    /**
     * 停止推流
     * @param channel 推流通道
     */
    @Override
    public void stopPublishingStream(ZegoPublishChannel channel) {
        // Stops the given channel only. The result is reported under the publisher module.
        int result = ZegoExpressEngineJniAPI.stopPublishingStreamJni(channel.value());
        printDebugInfo(MODULE_PUBLISHER,"stopPublishingStream", result);
    }

    /**
     * 设置主推流通道的流附加信息
     *
     * @param extraInfo 流附加信息
     * @param callback 设置结果回调
     */
    @Override
    public void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback) {
        this.setStreamExtraInfo(extraInfo, ZegoPublishChannel.MAIN, callback);
    }

    /**
     * 设置流附加信息
     *
     * @param extraInfo 流附加信息
     * @param channel 推流通道
     * @param callback 设置结果回调
     */
    @Override
    public void setStreamExtraInfo(String extraInfo, ZegoPublishChannel channel, IZegoPublisherSetStreamExtraInfoCallback callback) {
        // Uses the same seq-keyed pattern as setRoomExtraInfo: the callback is stored and no
        // printDebugInfo report is made.
        int result = ZegoExpressEngineJniAPI.setStreamExtraInfoJni(extraInfo, channel.value());
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sPublisherUpdateStreamExtraInfoHandler.put(result, callback);
        }
    }

    /**
     * 停止/恢复推流音频发送
     *
     * @param mute true: 停止发送音频数据; false: 恢复发送音频数据
     * @param channel 推流通道
     */
    @Override
    public void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel) {
        // The mute flag and channel value go to native. The result is reported under the publisher
        // module.
        int result = ZegoExpressEngineJniAPI.mutePublishStreamAudioJni(mute, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"mutePublishStreamAudio", result);
    }

    /**
     * 停止/恢复主推流通道的视频发送
     *
     * @param mute true: 停止发送视频数据; false: 恢复发送视频数据
     */
    @Override
    public void mutePublishStreamVideo(boolean mute) {
        this.mutePublishStreamVideo(mute, ZegoPublishChannel.MAIN);
    }

    /**
     * 停止/恢复推流视频发送
     *
     * @param mute true: 停止发送视频数据; false: 恢复发送视频数据
     * @param channel 推流通道
     */
    @Override
    public void mutePublishStreamVideo(boolean mute, ZegoPublishChannel channel) {
        // Video counterpart of mutePublishStreamAudio, with the same reporting.
        int result = ZegoExpressEngineJniAPI.mutePublishStreamVideoJni(mute, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"mutePublishStreamVideo", result);
    }

    /**
     * 设置推流端流对齐属性
     *
     * @param alignment 对齐属性
     * @param channel 推流通道
     */
    @Override
    public void setStreamAlignmentProperty(int alignment, ZegoPublishChannel channel) {
        // The alignment int is passed as given, with no mapping.
        int result = ZegoExpressEngineJniAPI.setStreamAlignmentPropertyJni(alignment, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"setStreamAlignmentProperty", result);
    }

    /**
     * 麦克风当前是否静音
     *
     * @return 处于静音状态返回 true，非静音状态返回 false
     */
    @Override
    public boolean isMicrophoneMuted() {
        // A boolean straight from native. Nothing is reported.
        return ZegoExpressEngineJniAPI.isMicrophoneMutedJni();
    }

    /**
     * 扬声器当前是否静音
     *
     * @return 处于静音状态返回 true，非静音状态返回 false
     */
    @Override
    public boolean isSpeakerMuted() {
        return ZegoExpressEngineJniAPI.isSpeakerMutedJni();
    }

    /**
     * 开启/关闭耳返
     * @param enable true:开启, false:关闭
     */
    @Override
    public void enableHeadphoneMonitor(boolean enable) {
        // Reported under the device module, like setHeadphoneMonitorVolume.
        int result = ZegoExpressEngineJniAPI.enableHeadphoneMonitorJni(enable);
        printDebugInfo(MODULE_DEVICE, "enableHeadphoneMonitor", result);
    }

    /**
     * 创建 MediaPlayer 实例
     */
    @Override
    public ZegoMediaPlayer createMediaPlayer() {
        // Players are created and tracked in ZegoMediaPlayerInternalImpl. release calls its
        // destroyAllMediaPlayer when the engine is destroyed.
        return  ZegoMediaPlayerInternalImpl.createMediaPlayer();
    }

    /**
     * 销毁 MediaPlayer 实例
     * @param mediaPlayer 播放器对象
     */
    @Override
    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        ZegoMediaPlayerInternalImpl.destroyMediaPlayer(mediaPlayer);
    }

    /**
     * 创建范围语音实例
     */
    @Override
    public ZegoRangeAudio createRangeAudio() {
        // Creation is delegated to ZegoRangeAudioInternalImpl. Nothing is reported here.
        return ZegoRangeAudioInternalImpl.createRangeAudio();
    }

    /**
     * 销毁范围语音实例
     * @param rangeAudio 范围语音实例
     */
    @Override
    public void destroyRangeAudio(ZegoRangeAudio rangeAudio) {
        ZegoRangeAudioInternalImpl.destroyRangeAudio(rangeAudio);
    }

    /**
     * 创建在线音乐实例
     */
    @Override
    public ZegoCopyrightedMusic createCopyrightedMusic() {
        // Creation is delegated to ZegoCopyrightedMusicInternalImpl.
        return ZegoCopyrightedMusicInternalImpl.createCopyrightedMusic();
    }

    /**
     * 销毁在线音乐实例
     * @param copyrightedMusic 在线音乐实例
     */
    @Override
    public void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic) {
        ZegoCopyrightedMusicInternalImpl.destroyCopyrightedMusic(copyrightedMusic);
    }

    /**
     * 创建音效播放器实例
     */
    @Override
    public ZegoAudioEffectPlayer createAudioEffectPlayer() {
        // Creation is delegated to ZegoAudioEffectPlayerInternalImpl.
        return ZegoAudioEffectPlayerInternalImpl.createAudioEffectPlayer();
    }

    /**
     * 销毁音效播放器实例
     * @param audioEffectPlayer 音效播放器对象 {@link ZegoAudioEffectPlayer}
     */
    @Override
    public void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        ZegoAudioEffectPlayerInternalImpl.destroyAudioEffectPlayer(audioEffectPlayer);
    }

    /**
     * 设置自定义视频渲染回调
     *
     * @param handler 自定义视频渲染回调对象
     */
    @Override
    public void setCustomVideoRenderHandler(IZegoCustomVideoRenderHandler handler) {
        // Replaces any earlier handler without a lock. release sets it back to null.
        mCustomVideoRenderHandler = handler;
    }


    /**
     * 在主推流通道开启或关闭自定义视频采集功能
     *
     * @param enable 是否开启自定义视频采集
     * @param config 自定义视频采集参数配置
     */
    @Override
    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config) {
        this.enableCustomVideoCapture(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * 设置自定义视频采集回调
     *
     * @param handler 采集回调对象
     */
    @Override
    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler) {
        // Static field write. The handler stays until it is replaced or release clears it.
        mCustomVideoCaptureHandler = handler;
    }

    /**
     * 向主推流通道发送自定义视频采集的裸数据
     *
     * @param data 视频帧裸数据 buffer
     * @param dataLength 视频数据长度
     * @param param 视频帧参数
     * @param referenceTimeMillisecond 视频帧参考时间戳，单位毫秒
     */
    @Override
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam param, long referenceTimeMillisecond) {
        this.sendCustomVideoCaptureRawData(data,dataLength,param,referenceTimeMillisecond,ZegoPublishChannel.MAIN);
    }

    /**
     * 在主推流通道开启/关闭自定义视频前处理功能
     *
     * @param enable true 开启 false 关闭
     * @param config 自定义视频前处理配置
     */
    @Override
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config) {
        this.enableCustomVideoProcessing(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * 设置自定义视频前处理回调
     *
     * @param handler 自定义视频前处理回调对象
     */
    @Override
    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        // Static field write. The handler stays until it is replaced or release clears it.
        mCustomVideoProcessHandler = handler;
    }

    @Override
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        // Reported under the engine module, not custom video IO.
        int result = ZegoExpressEngineJniAPI.enableCustomVideoProcessingJni(enable, config, channel.value());
        printDebugInfo(MODULE_ENGINE,"enableCustomVideoProcessing", result);
    }

    /**
     * 将处理好的纹理数据发送回 SDK（主推流通道）
     *
     * @param textureID 纹理 ID
     * @param width 纹理宽度
     * @param height 纹理高度
     * @param referenceTimeMillisecond 视频帧参考时间戳
     */
    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
        this.sendCustomVideoProcessedTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * 将处理好的纹理数据发送回 SDK
     *
     * @param textureID 纹理 ID
     * @param width 纹理宽度
     * @param height 纹理高度
     * @param referenceTimeMillisecond 视频帧参考时间戳
     * @param channel 推流通道
     */
    @Override
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        int result = ZegoExpressEngineJniAPI.sendCustomVideoProcessedTextureDataJni(textureID, width, height, referenceTimeMillisecond, channel.value());
        // This per-frame path reports only a nonzero result, and passes isShow false. A successful
        // frame therefore produces no report, and a failed one does not open the native message
        // box.
        if (result != 0) {
            printDebugInfoEx(MODULE_CUSTOM_VIDEO_IO, "sendCustomVideoProcessedTextureData", result, false);
        }
    }

    /**
     * 获取用于接收前处理后视频数据的 SurfaceTexture
     *
     * @param width SurfaceTexture 的宽度
     * @param height SurfaceTexture 的高度
     * @return 前处理输出使用的 SurfaceTexture
     */
    @Override
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height){
        return this.getCustomVideoProcessOutputSurfaceTexture(width, height, ZegoPublishChannel.MAIN);
    }

    /**
     * 获取用于接收前处理后视频数据的 SurfaceTexture
     *
     * @param width SurfaceTexture 的宽度
     * @param height SurfaceTexture 的高度
     * @param channel 推流通道
     * @return 前处理输出使用的 SurfaceTexture
     */
    @Override
    public SurfaceTexture getCustomVideoProcessOutputSurfaceTexture(int width, int height, ZegoPublishChannel channel){
        // The SurfaceTexture for this size and channel comes from native. Nothing is reported.
        return ZegoExpressEngineJniAPI.getCustomVideoProcessOutputSurfaceTextureJni(width, height, channel.value());
    }

    /**
     * 发送房间广播消息。
     *
     * @param roomID 房间ID
     * @param message 发送的消息内容
     * @param callback 发送房间广播消息结果回调
     */
    @Override
    public void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback) {
        // The returned sequence number keys the callback. Success, 0, is reported whatever native
        // returned.
        int result = ZegoExpressEngineJniAPI.sendBroadcastMessageJni(roomID, message);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendBroadcastMessageHandler.put(result, callback);
        }
        printDebugInfo(MODULE_IM,"sendBroadcastMessage", 0);
    }

    /**
     * 发送自定义信令。
     * @param roomID 房间ID
     * @param command 发送的信令内容
     * @param userList 接收方的用户列表，为 null 时按空列表处理
     * @param callback 发送自定义信令结果回调
     */
    @Override
    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> userList, IZegoIMSendCustomCommandCallback callback) {
        if (userList == null) {
            // A null user list becomes an empty one, so an empty array is sent.
            userList = new ArrayList<>();
        }
        // The native argument order is command, users, roomID, unlike the public roomID-first
        // order.
        int result = ZegoExpressEngineJniAPI.sendCustomerMessageJni(command, userList.toArray(new ZegoUser[userList.size()]), roomID);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendCustomCommandHandler.put(result, callback);
        }
        printDebugInfo(MODULE_IM,"sendCustomCommand", 0);
    }

    /**
     * 发送自定义视频采集的裸数据
     *
     * @param data 视频帧裸数据 buffer
     * @param dataLength 视频数据长度
     * @param frameParam 视频帧参数
     * @param referenceTimeMillisecond 视频帧参考时间戳，单位毫秒
     * @param channel 推流通道
     */
    @Override
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam frameParam, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        // frameParam must be non-null, because format, strides, width, height and rotation are all
        // read from it. rotation is passed last, after the channel.
        int result = ZegoExpressEngineJniAPI.sendCustomVideoCaptureRawDataJni(data, dataLength, frameParam.format.value(), frameParam.strides, frameParam.width, frameParam.height,  referenceTimeMillisecond, channel.value(), frameParam.rotation);
        // Like the other frame-send calls, it reports only on failure and never shows the message
        // box.
        if(result != 0){
            printDebugInfoEx(MODULE_CUSTOM_VIDEO_IO,"sendCustomVideoCaptureRawData", result, false);
        }
    }

    /**
     * 向主推流通道发送自定义视频采集纹理数据
     *
     * @param textureID 纹理 ID
     * @param width 纹理宽度
     * @param height 纹理高度
     * @param referenceTimeMillisecond 视频帧参考时间戳，单位：毫秒
     */
    @Override
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond) {
        this.sendCustomVideoCaptureTextureData(textureID, width, height, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * 发送自定义视频采集纹理数据
     *
     * @param textureID 纹理 ID
     * @param width 纹理宽度
     * @param height 纹理高度
     * @param referenceTimeMillisecond 视频帧参考时间戳，单位：毫秒
     * @param channel 推流通道
     */
    @Override
    public void sendCustomVideoCaptureTextureData(int textureID, int width, int height, double referenceTimeMillisecond, ZegoPublishChannel channel) {
        // Texture frames take a double timestamp, unlike the long used by the raw and encoded
        // paths.
        int result = ZegoExpressEngineJniAPI.sendCustomVideoCaptureTextureDataJni(textureID, width, height, referenceTimeMillisecond, channel.value());
        if(result != 0){
            printDebugInfoEx(MODULE_CUSTOM_VIDEO_IO,"sendCustomVideoCaptureTextureData", result, false);
        }
    }

    /**
     * 获取主推流通道自定义视频采集使用的 SurfaceTexture
     */
    @Override
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture(){
        return this.getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel.MAIN);
    }

    /**
     * 获取自定义视频采集使用的 SurfaceTexture
     * @param channel 推流通道
     */
    @Override
    public SurfaceTexture getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel channel){
        // The SurfaceTexture for this channel comes from native. Nothing is reported.
        return ZegoExpressEngineJniAPI.getCustomVideoCaptureSurfaceTextureJni(channel.value());
    }

    /**
     * 设置主推流通道自定义视频采集画面的填充模式
     *
     * @param mode 填充模式
     */
    @Override
    public void setCustomVideoCaptureFillMode(ZegoViewMode mode) {
        this.setCustomVideoCaptureFillMode(mode,ZegoPublishChannel.MAIN);
    }
    @Override
    public void setCustomVideoCaptureFillMode(ZegoViewMode mode, ZegoPublishChannel channel) {
        int result = ZegoExpressEngineJniAPI.setCustomVideoCaptureFillModeJni(mode.value(),channel.value());
        // Reports only on failure, but with isShow true, so a failure here can open the native
        // message box, unlike the frame-send calls.
        if(result != 0){
            printDebugInfo(MODULE_CUSTOM_VIDEO_IO,"setCustomVideoCaptureFillMode", result);
        }
    }

    /**
     * 设置主推流通道自定义视频采集画面的翻转模式
     *
     * @param mode 翻转模式
     */
    @Override
    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode) {
        this.setCustomVideoCaptureFlipMode(mode,ZegoPublishChannel.MAIN);
    }
    @Override
    public void setCustomVideoCaptureFlipMode(ZegoVideoFlipMode mode, ZegoPublishChannel channel) {
        // For flip, rotation, device state, transform matrix and region of interest, the native
        // result is not read and nothing is reported.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureFlipModeJni(mode.value(),channel.value());
    }

    /**
     * 设置自定义视频采集画面的旋转角度
     *
     * @param rotation 旋转角度
     * @param channel 推流通道
     */
    @Override
    public void setCustomVideoCaptureRotation(int rotation, ZegoPublishChannel channel) {
        // The rotation int is passed unchanged, with no range check.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureRotationJni(rotation, channel.value());
    }

    /**
     * 设置自定义视频采集设备状态
     *
     * @param isEnable 是否开启
     * @param state 设备状态
     * @param channel 推流通道
     */
    @Override
    public void setCustomVideoCaptureDeviceState(boolean isEnable, ZegoRemoteDeviceState state , ZegoPublishChannel channel){
        // state must be non-null, because its value is read.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureDeviceStateJni(isEnable, state.value(), channel.value());
    }

    /**
     * 设置自定义视频采集变换矩阵
     *
     * @param matrix 变换矩阵
     * @param channel 推流通道
     */
    @Override
    public void setCustomVideoCaptureTransformMatrix(float[] matrix , ZegoPublishChannel channel) {
        // The matrix array is passed as is, with no length check.
        ZegoExpressEngineJniAPI.setCustomVideoCaptureTransformMatrixJni(matrix, channel.value());
    }

    /**
     * 设置自定义视频采集感兴趣区域
     *
     * @param  list 感兴趣区域列表，为 null 时按空列表处理
     * @param channel 推流通道
     */
    @Override
    public void setCustomVideoCaptureRegionOfInterest(ArrayList<ZegoRoiRect>list, ZegoPublishChannel channel) {
        if(list == null){
            // A null list becomes an empty one, so an empty array is sent.
            list = new ArrayList<>();
        }
        ZegoExpressEngineJniAPI.setCustomVideoCaptureRegionOfInterestJni(list.toArray(new ZegoRoiRect[list.size()]), channel.value());
    }

    /**
     * 发送自定义视频采集编码数据
     *
     * @param data 编码后的视频帧数据 buffer
     * @param dataLength 数据长度
     * @param frameParam 编码视频帧参数
     * @param referenceTimeMillisecond 视频帧参考时间戳
     * @param channel 推流通道
     */
    @Override
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam frameParam, long referenceTimeMillisecond, ZegoPublishChannel channel) {
        // Every field of frameParam is read, SEIData and SEIDataLength included.
        // referenceTimeMillisecond and channel come last.
        int result = ZegoExpressEngineJniAPI.sendCustomVideoCaptureEncodedDataJni(data, dataLength,
                frameParam.format.value(),
                frameParam.isKeyFrame,
                frameParam.width,
                frameParam.height,
                frameParam.SEIData,
                frameParam.SEIDataLength,
                frameParam.rotation,
                referenceTimeMillisecond,
                channel.value()
        );
        if(result != 0){
            printDebugInfoEx(MODULE_CUSTOM_VIDEO_IO,"sendCustomVideoCaptureEncodedData", result, false);
        }
    }

    /**
     * 向主推流通道发送自定义视频采集编码数据
     *
     * @param data 编码后的视频帧数据 buffer
     * @param dataLength 数据长度
     * @param frameParam 编码视频帧参数
     * @param referenceTimeMillisecond 视频帧参考时间戳
     */
    @Override
    public void sendCustomVideoCaptureEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam frameParam, long referenceTimeMillisecond){
        this.sendCustomVideoCaptureEncodedData(data, dataLength, frameParam, referenceTimeMillisecond, ZegoPublishChannel.MAIN);
    }

    /**
     * 设置采集音量
     * @param volume 音量
     */
    @Override
    public void setCaptureVolume(int volume) {
        // Not per channel. The result is reported under the publisher module.
        int result = ZegoExpressEngineJniAPI.setCaptureVolumeJni(volume);
        printDebugInfo(MODULE_PUBLISHER, "setCaptureVolume", result);
    }

    /**
     * 设置音频采集立体声模式
     * @param mode 音频采集立体声模式
     */
    @Override
    public void setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode mode) {
        // mode must be non-null. Only its value is sent.
        int result = ZegoExpressEngineJniAPI.setAudioCaptureStereoModeJni(mode.value());
        printDebugInfo(MODULE_PUBLISHER, "setAudioCaptureStereoMode", result);
    }

    /**
     * 设置主推流通道的音频配置
     */
    @Override
    public void setAudioConfig(ZegoAudioConfig config) {
       this.setAudioConfig(config, ZegoPublishChannel.MAIN);
    }

    /**
     * 设置音频配置，config 为 null 时全部参数传 -1
     */
    @Override
    public void setAudioConfig(ZegoAudioConfig config, ZegoPublishChannel channel) {
        int result;
        if(config != null){
            // config.channel and config.codecID must be non-null. Their numeric values are sent
            // with the bitrate and the publish channel.
            result = ZegoExpressEngineJniAPI.setAudioConfigJni(config.bitrate, config.channel.value(), config.codecID.value(), channel.value());
        }else{
            // A null config sends -1 for bitrate, audio channel, codec and the publish channel
            // argument as well, so the channel passed in is not used in this case.
            result = ZegoExpressEngineJniAPI.setAudioConfigJni(-1, -1, -1, -1);
        }
        printDebugInfo(MODULE_PUBLISHER,"setAudioConfig", result);
    }

    /**
     * 在主推流通道打开/关闭流量控制
     * @param property 流量控制属性
     */
    @Override
    public void enableTrafficControl(boolean enable, int property) {
        this.enableTrafficControl(enable, property, ZegoPublishChannel.MAIN);
    }

    /**
     * 打开/关闭流量控制
     * @param property 流量控制属性
     * @param channel 推流通道
     */
    @Override
    public void enableTrafficControl(boolean enable, int property, ZegoPublishChannel channel){
        // The property bitmask is passed unchanged, with the flag and channel value.
        int result = ZegoExpressEngineJniAPI.enableTrafficControlJni(enable, property, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"enableTrafficControl", result);
    }

    /**
     * 设置主推流通道流量控制允许的最低视频码率
     */
    @Override
    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode) {
        this.setMinVideoBitrateForTrafficControl(bitrate, mode, ZegoPublishChannel.MAIN);
    }

    /**
     * 设置流量控制允许的最低视频码率
     */
    @Override
    public void setMinVideoBitrateForTrafficControl(int bitrate, ZegoTrafficControlMinVideoBitrateMode mode, ZegoPublishChannel channel) {
        // mode must be non-null. The bitrate is passed without a range check.
        int result = ZegoExpressEngineJniAPI.setMinVideoBitrateForTrafficControlJni(bitrate, mode.value(), channel.value());
        printDebugInfo(MODULE_PUBLISHER,"setMinVideoBitrateForTrafficControl", result);
    }

    /**
     * 设置流量控制下调视频帧率时允许的最低值。
     */
    @Override
    public void setMinVideoFpsForTrafficControl(int fps, ZegoPublishChannel channel) {
        // The fps value is passed without a range check.
        int result = ZegoExpressEngineJniAPI.setMinVideoFpsForTrafficControlJni(fps, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"setMinVideoFpsForTrafficControl", result);
    }

    /**
     * 设置流量控制下调视频分辨率时允许的最低值
     */
    @Override
    public void setMinVideoResolutionForTrafficControl(int width, int height, ZegoPublishChannel channel) {
        // Width and height are passed as given.
        int result = ZegoExpressEngineJniAPI. setMinVideoResolutionForTrafficControlJni(width, height, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"setMinVideoResolutionForTrafficControl", result);
    }

    /**
     * 设置主推流通道流量控制的关注因素
     *
     * @param mode 流量控制关注模式
     */
    @Override
    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode) {
        this.setTrafficControlFocusOn(mode, ZegoPublishChannel.MAIN);
    }

    /**
     * 设置流量控制的关注因素
     *
     * @param mode 流量控制关注模式
     * @param channel 推流通道
     */
    @Override
    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode, ZegoPublishChannel channel) {
        // mode must be non-null. Only its value is sent.
        int result = ZegoExpressEngineJniAPI.setTrafficControlFocusOnJni(mode.value(), channel.value());
        printDebugInfo(MODULE_PUBLISHER,"setTrafficControlFocusOn", result);
    }

    /**
     * 在主推流通道开启或关闭直推 CDN
     *
     * @param enable 是否直推 CDN
     * @param config 直推配置对象
     */
    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config) {
        this.enablePublishDirectToCDN(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * 增加转推 CDN 地址
     *
     * @param streamID 流ID
     * @param targetURL CDN 地址
     * @param callback 增加 CDN 地址结果回调
     */
    @Override
    public void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        int result = ZegoExpressEngineJniAPI.addPublishCdnUrlJni(streamID, targetURL);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // Adding and removing share sPublisherUpdateCDNURLHandler, each keyed by its own
            // returned number. Neither makes a printDebugInfo report.
            sPublisherUpdateCDNURLHandler.put(result, callback);
        }
    }

    /**
     * 删除转推 CDN 地址
     *
     * @param streamID 流ID
     * @param targetURL CDN 地址
     * @param callback 删除 CDN 地址结果回调
     */
    @Override
    public void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        int result = ZegoExpressEngineJniAPI.removePublishCdnUrlJni(streamID, targetURL);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // Same as addPublishCdnUrl, but the native call removes the URL instead.
            sPublisherUpdateCDNURLHandler.put(result, callback);
        }
    }

    /**
     * 开启，关闭直推 CDN
     * @param enable true-直推cdn ，false-停止直推cdn
     * @param config 直推配置对象
     * @param channel 推流通道
     */
    @Override
    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config, ZegoPublishChannel channel) {
        // config is passed as is, null included.
        int result = ZegoExpressEngineJniAPI.enablePublishDirectToCDNJni(enable, config, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"enablePublishDirectToCDN", result);
    }

    /**
     * 设置采集管线缩放模式
     * @param mode 缩放模式
     */
    @Override
    public void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {
        // Not per channel. The result is reported under the publisher module.
        int result = ZegoExpressEngineJniAPI.setCapturePipelineScaleModeJni(mode.value());
        printDebugInfo(MODULE_PUBLISHER,"setCapturePipelineScaleMode", result);
    }

    /**
     * 设置主推流通道的推流水印
     * @param watermark 水印对象
     * @param isPreviewVisible 是否预览可见
     */
    @Override
    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible) {
        this.setPublishWatermark(watermark, isPreviewVisible, ZegoPublishChannel.MAIN);
    }

    @Override
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        // Passes a null config, so the three-argument startPlayingStream falls back to all its
        // defaults.
        this.startPlayingStream(streamID, canvas, null);
    }

    /**
     * 设置推流水印
     * @param watermark 水印对象
     * @param isPreviewVisible 是否预览可见
     * @param channel 推流通道
     */
    @Override
    public void setPublishWatermark(ZegoWatermark watermark, boolean isPreviewVisible, ZegoPublishChannel channel) {
        // The watermark object goes to native as is.
        int result = ZegoExpressEngineJniAPI.setPublishWatermarkJni(watermark, isPreviewVisible, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"setPublishWatermark", result);
    }

    /**
     * 设置 SEI 配置
     *
     * @param config SEI 配置
     */
   @Override
    public void setSEIConfig(ZegoSEIConfig config) {
        // config is passed unchanged, with no defaulting.
        int result = ZegoExpressEngineJniAPI.setSEIConfigJni(config);
        printDebugInfo(MODULE_PUBLISHER,"setSEIConfig", result);
    }

    /**
     * 通过主推流通道发送 SEI 数据
     */
    @Override
    public void sendSEI(byte[] data) {
        sendSEI(data, ZegoPublishChannel.MAIN);
    }

    /**
     * 通过指定推流通道发送 SEI 数据
     */
    @Override
    public void sendSEI(byte[] data, ZegoPublishChannel channel) {
        // The byte array is passed as is, with no length check.
        int result = ZegoExpressEngineJniAPI.sendSEIJni(data, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"sendSEI", result);
    }

    /**
     * 使用自定义视频采集时，发送与视频帧同步的 SEI。
     *
     * @param data 待发送的 SEI 内容
     * @param timeStampNs 对应自定义视频帧的时间戳
     * @param channel 推流通道
     */
    @Override
    public void sendSEISyncWithCustomVideo(byte[] data, long timeStampNs, ZegoPublishChannel channel) {
        // timeStampNs ties the SEI to a custom video frame. It is passed through unchanged.
        int result = ZegoExpressEngineJniAPI.sendSEISyncWithCustomVideoJni(data, timeStampNs , channel.value());
        printDebugInfo(MODULE_PUBLISHER,"sendSEISyncWithCustomVideo", result);
    }
    /**
     * 开启或关闭硬件编码。
     */
    @Override
    public void enableHardwareEncoder(boolean enable){
        // A single global switch, not per channel.
        int result = ZegoExpressEngineJniAPI.enableHardwareEncoderJni(enable);
        printDebugInfo(MODULE_PUBLISHER,"enableHardwareEncoder", result);
    }
    /**
     * 设置 H.265 编码失败时是否回退编码
     * @param enable true-开启回退，false-关闭回退
     */
    @Override
    public void enableH265EncodeFallback(boolean enable){
        // The result is reported under the publisher module.
        int result = ZegoExpressEngineJniAPI.enableH265EncodeFallbackJni(enable);
        printDebugInfo(MODULE_PUBLISHER,"enableH265EncodeFallback", result);
    }

    /**
     * 是否支持指定的视频编码格式
     *
     * @param codecID 视频编码格式
     * @return 支持返回 true
     */
    @Override
    public boolean isVideoEncoderSupported(ZegoVideoCodecID codecID){
       // codecID must be non-null. Nothing is reported.
       return ZegoExpressEngineJniAPI.isVideoEncoderSupportedJni(codecID.value());
    }

    /**
     * 不带视图开始拉流
     */
    public void startPlayingStream(String streamID) {
        // Not an override. It plays the stream with neither view nor config.
        this.startPlayingStream(streamID,null, null);
    }

    /**
     * 不带视图开始拉流
     * @param config 拉流配置
     */
    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        // Not an override. It plays without a view but with the given config.
        this.startPlayingStream(streamID,null, config);
    }

    @Override
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config)
    {
        // 99 is the value sent when config does not set videoLayer. Each config field below gets
        // its default separately, so a config with only roomID set still receives the other
        // defaults.
        int videoLayer = 99;
        if(config != null && config.videoLayer != null){
            videoLayer = config.videoLayer.value();
        }
        // cdnConfig stays null unless config supplies one.
        ZegoCDNConfig cdnConfig = null;
        if(config != null && config.cdnConfig != null) {
            cdnConfig = config.cdnConfig;
        }
        // The resource mode defaults to DEFAULT when config or its resourceMode is null.
        ZegoStreamResourceMode mode = ZegoStreamResourceMode.DEFAULT;
        if(config != null && config.resourceMode != null){
            mode = config.resourceMode;
        }
        // The codec defaults to UNKNOWN here, while setVideoConfig defaults to DEFAULT.
        ZegoVideoCodecID codecID = ZegoVideoCodecID.UNKNOWN;
        if(config != null && config.videoCodecID != null){
            codecID = config.videoCodecID;
        }
        int result;
        if (canvas == null) {
            // Without a canvas, native gets a null view, view mode 0 and a black background.
            // roomID is an empty ID when config is null; otherwise config.roomID is passed as
            // given.
            result = ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, null , 0, 0x000000, cdnConfig, videoLayer, mode.value(), config!=null?config.roomID:"", codecID.value());
        } else {
            // With a canvas, a missing viewMode becomes ASPECT_FIT, while startPreview uses
            // ASPECT_FILL in that case.
            result = ZegoExpressEngineJniAPI.startPlayingStreamJni(streamID, canvas.view, canvas.viewMode == null ? ZegoViewMode.ASPECT_FIT.value() : canvas.viewMode.value(), canvas.backgroundColor, cdnConfig, videoLayer, mode.value(), config!=null?config.roomID:"", codecID.value());

        }
        printDebugInfo(MODULE_PLAYER,"startPlayingStream", result);
    }

    /**
     * 停止播放一路流
     * @param streamID 流ID，字符串格式
     */
    @Override
    public void stopPlayingStream(String streamID) {
       // The stream ID is passed as given. The result is reported under the player module.
       int result = ZegoExpressEngineJniAPI.stopPlayingStreamJni(streamID);
       printDebugInfo(MODULE_PLAYER, "stopPlayingStream", result);
    }

    /**
     * 设置拉流解密密钥。
     *
     * @param streamID 流ID，字符串格式
     * @param key 解密密钥字符串
     */
    @Override
    public void setPlayStreamDecryptionKey(String streamID, String key){
        // The key is passed unchanged for the given stream.
        int result = ZegoExpressEngineJniAPI.setPlayStreamDecryptionKeyJni(streamID, key);
        printDebugInfo(MODULE_PLAYER, "setPlayStreamDecryptionKey", result);
    }

    /**
     * 拉流截图。
     *
     * @param streamID 流ID，字符串格式
     * @param iZegoPlayerTakeSnapshotCallback 截图结果回调
     */
    @Override
    public void takePlayStreamSnapshot(String streamID, IZegoPlayerTakeSnapshotCallback iZegoPlayerTakeSnapshotCallback) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            // The key is the stream ID, and the entry is stored before the request. Two snapshots
            // of one stream in flight share one slot, so the later callback replaces the earlier
            // one.
            sPlayerTakeSnapshotResultHandler.put(streamID, iZegoPlayerTakeSnapshotCallback);
        }

        // A nonzero result is reported, but the stored callback stays in the map.
        int result = ZegoExpressEngineJniAPI.takePlayStreamSnapshotJni(streamID);
        printDebugInfo(MODULE_PLAYER, "takePlayStreamSnapshot", result);
    }

    /**
     * 设置所有拉流的音量
     *
     * @param volume 音量
     */
    @Override
    public void setAllPlayStreamVolume(int volume) {
            // Applies to all play streams in one native call.
            int result = ZegoExpressEngineJniAPI.setAllPlayStreamVolume(volume);
            printDebugInfo(MODULE_PLAYER, "setAllPlayStreamVolume", result);
    }

    /**
     * 设置是否默认使用扬声器播放
     * @param defaultToSpeaker true:默认使用扬声器，false：不默认使用扬声器
     */
    @Override
    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        // Reported under the device module.
        int result = ZegoExpressEngineJniAPI.setAudioRouteToSpeakerJni(defaultToSpeaker);
        printDebugInfo(MODULE_DEVICE, "setAudioRouteToSpeaker", result);
    }


    /**
     * 设置拉流音量。
     *
     * @param streamID 拉流对应的流 ID，字符串格式
     * @param volume 音量
     */
    @Override
    public void setPlayVolume(String streamID, int volume) {
        // Per-stream volume. The result is reported under the player module.
        int result = ZegoExpressEngineJniAPI.setPlayVolumeJni(streamID, volume);
        printDebugInfo(MODULE_PLAYER, "setPlayVolume", result);
    }

    /**
     * 设置拉流的视频分层
     *
     * @param streamID 流ID，字符串格式
     * @param videoLayer 视频分层
     */
    @Override
    public void setPlayStreamVideoLayer(String streamID, ZegoPlayerVideoLayer videoLayer) {
        // videoLayer must be non-null. Only its value is sent.
        int result = ZegoExpressEngineJniAPI.setPlayStreamVideoLayerJni(streamID, videoLayer.value());
        printDebugInfo(MODULE_PLAYER, "setPlayStreamVideoLayer", result);
    }

    /**
     * 设置拉流的视频流类型
     *
     * @param streamID 流ID，字符串格式
     * @param streamType 视频流类型
     */
    @Override
    public void setPlayStreamVideoType(String streamID, ZegoVideoStreamType streamType) {
        // streamType must be non-null. Only its value is sent.
        int result = ZegoExpressEngineJniAPI.setPlayStreamVideoTypeJni(streamID, streamType.value());
        printDebugInfo(MODULE_PLAYER, "setPlayStreamVideoType", result);
    }

    /**
     * 设置指定拉流的缓冲区间范围
     * @param streamID 流ID
     * @param minBufferInterval 缓冲区间最小值
     * @param maxBufferInterval 缓冲区间最大值
     */
    @Override
    public void setPlayStreamBufferIntervalRange(String streamID, int minBufferInterval, int maxBufferInterval) {
        // The min and max values are passed as given. This method does not check that min is at
        // most max.
        int result = ZegoExpressEngineJniAPI.setPlayStreamBufferIntervalRangeJni(streamID, minBufferInterval, maxBufferInterval);
        printDebugInfo(MODULE_PLAYER, "setPlayStreamBufferIntervalRange", result);
    }

    /**
     * 在多路流中聚焦某一路流
     *
     * @param streamID 流ID，字符串格式
     */
    @Override
    public void setPlayStreamFocusOn(String streamID) {
        // The stream ID is passed as given.
        int result = ZegoExpressEngineJniAPI.setPlayStreamFocusOnJni(streamID);
        printDebugInfo(MODULE_PLAYER, "setPlayStreamFocusOn", result);
    }

    /**
     * 停止/恢复拉流音频接收
     * @param streamID 流ID，字符串格式
     * @param mute 停止 true / 恢复 false
     */
    @Override
    public void mutePlayStreamAudio(String streamID, boolean mute) {
        // The mute flag is sent for one stream only.
        int result = ZegoExpressEngineJniAPI.mutePlayStreamAudioJni(streamID, mute);
        printDebugInfo(MODULE_PLAYER, "mutePlayStreamAudio", result);
    }

    /**
     * 停止/恢复拉流视频接收
     * @param streamID 流ID，字符串格式
     * @param mute 停止 true / 恢复 false
     */
    @Override
    public void mutePlayStreamVideo(String streamID, boolean mute) {
        int result = ZegoExpressEngineJniAPI.mutePlayStreamVideoJni(streamID, mute);
        printDebugInfo(MODULE_PLAYER, "mutePlayStreamVideo", result);
    }

    /**
     * 停止/恢复所有拉流的音频接收
     *
     * @param mute 停止 true / 恢复 false
     */
    @Override
    public void muteAllPlayStreamAudio(boolean mute){
        // Applies to all play streams at once.
        int result = ZegoExpressEngineJniAPI.muteAllPlayStreamAudioJni(mute);
        printDebugInfo(MODULE_PLAYER, "muteAllPlayStreamAudio", result);
    }

    /**
     * 停止/恢复所有拉流的视频接收
     * @param mute 停止 true / 恢复 false
     */
    @Override
    public void muteAllPlayStreamVideo(boolean mute){
        // Video counterpart of muteAllPlayStreamAudio.
        int result = ZegoExpressEngineJniAPI.muteAllPlayStreamVideoJni(mute);
        printDebugInfo(MODULE_PLAYER, "muteAllPlayStreamVideo", result);
    }

    /**
     * 开启或关闭硬件解码。
     * @param enable true开启硬件解码，false关闭硬件解码
     */
    @Override
    public void enableHardwareDecoder(boolean enable){
        // A global switch. The result is reported under the player module.
        int result = ZegoExpressEngineJniAPI.enableHardwareDecoderJni(enable);
        printDebugInfo(MODULE_PLAYER, "enableHardwareDecoder", result);
    }

    /**
     * 是否支持指定的视频解码格式
     *
     */
    @Override
    public boolean isVideoDecoderSupported(ZegoVideoCodecID codecID){
        // codecID must be non-null. The boolean is returned without a report.
        return ZegoExpressEngineJniAPI.isVideoDecoderSupportedJni(codecID.value());
    }

    /**
     * 设置多路拉流的对齐模式
     */
    @Override
    public void setPlayStreamsAlignmentProperty(ZegoStreamAlignmentMode mode) {
        // mode must be non-null. Only its value is sent.
        int result = ZegoExpressEngineJniAPI.setPlayStreamsAlignmentPropertyJni(mode.value());
        printDebugInfo(MODULE_PLAYER, "setPlayStreamsAlignmentProperty", result);
    }

    /**
     * 开始混流
     */
    @Override
    public void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback iZegoMixerStartCallback) {
        // A pre-pass over the outputs before the task goes to native. task.outputList and each
        // output's videoConfig must be non-null.
        for (int i = 0; i < task.outputList.size(); ++i) {
                // A fresh output for the same target gives the default videoConfig that each entry
                // is compared against.
                ZegoMixerOutput output = new ZegoMixerOutput(task.outputList.get(i).target);
                // 输出未单独设置码率时，使用任务的视频码率
                if (task.outputList.get(i).videoConfig.bitrate == output.videoConfig.bitrate) {
                    // An output whose bitrate still equals that default counts as unset. For
                    // example, with default D and a task bitrate of 3000, an output still at D is
                    // replaced by a new one at 3000, while an output set to 1500 is kept as is.
                    output.videoConfig.bitrate = task.videoConfig.bitrate;
                    // 保留输入参数中的 videoCodecID / encodeProfile / encodeLatency
                    output.videoConfig.videoCodecID = task.outputList.get(i).videoConfig.videoCodecID;
                    output.videoConfig.encodeProfile = task.outputList.get(i).videoConfig.encodeProfile;
                    output.videoConfig.encodeLatency = task.outputList.get(i).videoConfig.encodeLatency;
                    // The entry is replaced in place, so the caller's task object changes. The new
                    // output carries the target, the task bitrate and the three copied fields.
                    task.outputList.set(i, output);
                }
        }

        // The native call returns a sequence number. The callback is stored under it, and 0 is
        // reported.
        int result = ZegoExpressEngineJniAPI.startMixerJni(task);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStartResultHandler.put(result, iZegoMixerStartCallback);
        }
        printDebugInfo(MODULE_MIXER,"startMixerTask",  0);

    }

    /**
     * 启动自动混流任务
     *
     * @param task               自动混流任务
     * @param iZegoMixerStartCallback 启动自动混流的回调通知
     */
    @Override
    public void startAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStartCallback iZegoMixerStartCallback) {
        // Starting and stopping auto mixing use one native function with a boolean. Start shares
        // its callback map with startMixerTask.
        int result = ZegoExpressEngineJniAPI.startOrStopAutoMixerJni(task, true);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStartResultHandler.put(result, iZegoMixerStartCallback);
        }
        printDebugInfo(MODULE_MIXER,"startAutoMixerTask",  0);
    }

    /**
     * 停止自动混流任务
     *
     * @param task               自动混流任务
     * @param iZegoMixerStopCallback 停止自动混流的回调通知
     */
    @Override
    public void stopAutoMixerTask(ZegoAutoMixerTask task, IZegoMixerStopCallback iZegoMixerStopCallback) {
        // The stop path of the same native function. The callback goes to the shared stop map.
        int result = ZegoExpressEngineJniAPI.startOrStopAutoMixerJni(task, false);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStopResultHandler.put(result, iZegoMixerStopCallback);
        }
        printDebugInfo(MODULE_MIXER,"stopAutoMixerTask",  0);
    }
    @Override
    public void enableAudioMixing(boolean enable) {
        // The audio mixing calls report under the engine module.
        int result = ZegoExpressEngineJniAPI.enableAudioMixingJni(enable);
        printDebugInfo(MODULE_ENGINE,"enableAudioMixing",  result);
    }
    @Override
    public void setAudioMixingHandler(IZegoAudioMixingHandler handler) {
        // Stored without a lock. release clears it.
        iZegoAudioMixingHandler = handler;
    }
    @Override
    public void muteLocalAudioMixing(boolean mute) {
        // Mutes local playback of the mixed audio. The result is reported under the engine module.
        int result = ZegoExpressEngineJniAPI.muteLocalAudioMixingJni(mute);
        printDebugInfo(MODULE_ENGINE,"muteLocalAudioMixing",  result);
    }

    @Override
    public void setAudioMixingVolume(int volume, ZegoVolumeType type) {
        // type must be non-null. Its value goes with the volume.
        int result = ZegoExpressEngineJniAPI.setAudioMixingVolumeJniWithType(volume, type.value());
        printDebugInfo(MODULE_ENGINE,"setAudioMixingVolume",  result);
    }

    @Override
    public void setAudioMixingVolume(int volume) {
        // The overload without a type uses a separate native call; it does not pass a default
        // type.
        int result = ZegoExpressEngineJniAPI.setAudioMixingVolumeJni(volume);
        printDebugInfo(MODULE_ENGINE,"setAudioMixingVolume",  result);
    }

    /**
     * 停止混流
     */
    @Override
    public void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback iZegoMixerStopCallback) {
        // The sequence number keys the stop callback, and 0 is reported.
        int result = ZegoExpressEngineJniAPI.stopMixerJni(task);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sMixerStopResultHandler.put(result, iZegoMixerStopCallback);
        }
        printDebugInfo(MODULE_MIXER,"stopMixerTask",  0);
    }
    /**
     * 麦克风静音/取消静音
     * @param mute 静音(true)/取消静音(false)
     */
    @Override
    public void muteMicrophone(boolean mute) {
        // Reported under the publisher module, not the device module.
        int result = ZegoExpressEngineJniAPI.muteMicrophoneJni(mute);
        printDebugInfo(MODULE_PUBLISHER,"muteMicrophone",  result);
    }

    /**
     * 扬声器静音/取消静音
     * @param mute 静音(true)/取消静音(false)
     */
    @Override
    public void muteSpeaker(boolean mute){
        // Reported under the publisher module, like muteMicrophone.
        int result = ZegoExpressEngineJniAPI.muteSpeakerJni(mute);
        printDebugInfo(MODULE_PUBLISHER,"muteSpeaker",  result);
    }

    /**
     * 开启或者关闭主推流通道的摄像头
     */
    @Override
    public void enableCamera(boolean enable){
        this.enableCamera(enable, ZegoPublishChannel.MAIN);
    }

    /**
     * 开启或关闭摄像头
     */
    @Override
    public void enableCamera(boolean enable, ZegoPublishChannel channel) {
        // The channel form. The one-argument overload supplies MAIN.
        int result = ZegoExpressEngineJniAPI.enableCameraJni(enable, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"enableCamera",  result);
    }

    /**
     * 主推流通道使用前置摄像头或后置摄像头。
     *
     * @param enable 使用前置摄像头/使用后置摄像头
     */
    @Override
    public void useFrontCamera(boolean enable) {
        this.useFrontCamera(enable, ZegoPublishChannel.MAIN);
    }

    /**
     * 使用前置摄像头或后置摄像头。
     *
     * @param enable 使用前置摄像头/使用后置摄像头
     * @param channel 推流通道
     */
    @Override
    public void useFrontCamera(boolean enable, ZegoPublishChannel channel) {
        // true selects the front camera and false the rear one, for the given channel.
        int result = ZegoExpressEngineJniAPI.useFrontCameraJni(enable, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"useFrontCamera",  result);
    }

    /**
     * 指定通道的摄像头是否支持对焦。
     *
     * @param channel 指定通道
     * @return 返回 true 则表示支持，否则表示不支持。
     */
    @Override
    public boolean isCameraFocusSupported(ZegoPublishChannel channel) {
        // Reports 0 before the query, so a report is posted even though the native result is a
        // boolean, not an error code.
        printDebugInfo(MODULE_DEVICE,"isCameraFocusSupported",  0);
        return ZegoExpressEngineJniAPI.isCameraFocusSupportedJni(channel.value());
    }

    /**
     * 设置指定通道摄像头的对焦模式。
     *
     * @param mode 对焦模式
     * @param channel 指定通道
     */
    @Override
    public void setCameraFocusMode(ZegoCameraFocusMode mode, ZegoPublishChannel channel) {
        // mode must be non-null. The result is reported under the device module.
        int result = ZegoExpressEngineJniAPI.setCameraFocusModeJni(mode.value(), channel.value());
        printDebugInfo(MODULE_DEVICE,"setCameraFocusMode",  result);
    }

    /**
     * 指定通道的摄像头在预览画面中对焦。
     *
     * @param x 预览画面的水平坐标
     * @param y 预览画面的垂直坐标
     * @param channel 指定通道
     */
    @Override
    public void setCameraFocusPointInPreview(float x, float y, ZegoPublishChannel channel) {
        // The coordinates are passed unchanged, with no range check.
        int result = ZegoExpressEngineJniAPI.setCameraFocusPointInPreviewJni(x, y, channel.value());
        printDebugInfo(MODULE_DEVICE,"setCameraFocusPointInPreview",  result);
    }

    /**
     * 设置指定通道摄像头的曝光模式。
     *
     * @param mode 曝光模式。
     * @param channel 指定通道。
     */
    @Override
    public void setCameraExposureMode(ZegoCameraExposureMode mode, ZegoPublishChannel channel) {
        // mode must be non-null. Only its value is sent.
        int result = ZegoExpressEngineJniAPI.setCameraExposureModeJni(mode.value(), channel.value());
        printDebugInfo(MODULE_DEVICE,"setCameraExposureMode",  result);
    }

    /**
     * 设置指定通道的摄像头在预览画面中的曝光点。
     *
     * @param x 预览画面的水平坐标
     * @param y 预览画面的垂直坐标
     * @param channel 指定通道
     */
    @Override
    public void setCameraExposurePointInPreview(float x, float y, ZegoPublishChannel channel) {
        // The coordinates are passed unchanged, with no range check.
        int result = ZegoExpressEngineJniAPI.setCameraExposurePointInPreviewJni(x, y, channel.value());
        printDebugInfo(MODULE_DEVICE,"setCameraExposurePointInPreview",  result);
    }

    /**
     * 设置主推流通道摄像头的曝光补偿。
     *
     * @param value 曝光强度
     */
    @Override
    public void setCameraExposureCompensation(float value) {
        this.setCameraExposureCompensation(value, ZegoPublishChannel.MAIN);
    }

    /**
     * 设置指定通道摄像头的曝光补偿。
     * @param value 曝光强度
     * @param channel 指定通道。
     */
    @Override
    public void setCameraExposureCompensation(float value, ZegoPublishChannel channel){
        // The value is passed unchanged for the given channel.
        int result = ZegoExpressEngineJniAPI.setCameraExposureCompensationJni(value, channel.value());
        printDebugInfo(MODULE_DEVICE,"setCameraExposureCompensation",  result);
    }

    /**
     * 调整主推流通道摄像头的变焦倍数。
     *
     * @param factor 变焦倍数
     */
    @Override
    public void setCameraZoomFactor(float factor) {
        this.setCameraZoomFactor(factor, ZegoPublishChannel.MAIN);
    }

    /**
     * 调整指定通道的摄像头变焦倍数。
     *
     * @param factor 变焦倍数
     * @param channel 指定通道。
     */
    @Override
    public void setCameraZoomFactor(float factor, ZegoPublishChannel channel) {
        // The factor is passed unchanged. getCameraMaxZoomFactor gives the upper value from
        // native.
        int result = ZegoExpressEngineJniAPI.setCameraZoomFactorJni(factor, channel.value());
        printDebugInfo(MODULE_DEVICE,"setCameraZoomFactor",  result);
    }

    /**
     * 获取主推流通道摄像头的最大变焦倍数。
     */
    @Override
    public float getCameraMaxZoomFactor() {
        return this.getCameraMaxZoomFactor(ZegoPublishChannel.MAIN);
    }

    /**
     * 获取指定通道的摄像头的最大变焦倍数。
     * @param channel 指定通道。
     */
    @Override
    public float getCameraMaxZoomFactor(ZegoPublishChannel channel) {
        // As with isCameraFocusSupported, 0 is reported before the query runs.
        printDebugInfo(MODULE_DEVICE,"getCameraMaxZoomFactor",  0);
        return ZegoExpressEngineJniAPI.getCameraMaxZoomFactorJni(channel.value());
    }

    /**
     * 根据 deviceID 切换音频设备
     * @param deviceID 设备 ID
     * @param deviceType 设备种类
     * @see ZegoAudioDeviceType
     */
    @Override
    public void useAudioDevice(String deviceID, ZegoAudioDeviceType deviceType) {
        // deviceType must be non-null. The device ID string is passed as given.
        int result = ZegoExpressEngineJniAPI.useAudioDeviceJni(deviceID, deviceType.value());
        printDebugInfo(MODULE_PUBLISHER,"useAudioDevice",  result);
    }

    /**
     * 开始声浪监控。
     *
     * @param millisecond 声浪回调的时间间隔，单位：毫秒
     */
    @Override
    public void startSoundLevelMonitor(int millisecond) {
        // Both overloads without a config send enableVAD false. The no-argument form also fixes
        // the interval.
        int result = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(millisecond, false);
        printDebugInfo(MODULE_PUBLISHER,"startSoundLevelMonitor",  result);
    }

    /**
     * 开始声浪监控，回调间隔为 100 毫秒。
     */
    @Override
    public void startSoundLevelMonitor() {
        int result = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(100, false);
        printDebugInfo(MODULE_PUBLISHER,"startSoundLevelMonitor",  result);
    }

    /**
     * 按声浪监控配置开始声浪监控。
     *
     * @param config 声浪监控配置，包括回调间隔和是否开启 VAD
     */
    @Override
    public void startSoundLevelMonitor(ZegoSoundLevelConfig config) {
        // config must be non-null, because its interval and VAD flag are read directly.
        int result = ZegoExpressEngineJniAPI.startSoundLevelMonitorJni(config.millisecond, config.enableVAD);
        printDebugInfo(MODULE_PUBLISHER,"startSoundLevelMonitor",  result);
    }

    /**
     * 停止声浪监控
     */
    @Override
    public void stopSoundLevelMonitor() {
        // Stops sound level monitoring. The result is reported under the publisher module.
        int result = ZegoExpressEngineJniAPI.stopSoundLevelMonitorJni();
        printDebugInfo(MODULE_PUBLISHER,"stopSoundLevelMonitor",  result);
    }

    /**
     * 开始音频频谱监控，回调间隔为 100 毫秒。
     */
    @Override
    public void startAudioSpectrumMonitor() {
        this.startAudioSpectrumMonitor(100);
    }

    /**
     * 开始音频频谱监控
     *
     * @param millisecond 音频频谱回调的时间间隔，单位：毫秒
     */
    @Override
    public void startAudioSpectrumMonitor(int millisecond) {
        // The public spectrum calls map onto the native frequency-spectrum functions.
        int result = ZegoExpressEngineJniAPI.startFrequencySpectrumMonitorJni(millisecond);
        printDebugInfo(MODULE_PUBLISHER,"startAudioSpectrumMonitor",  result);
    }

    /**
     * 停止音频频谱监控
     */
    @Override
    public void stopAudioSpectrumMonitor() {
        // Pairs with startAudioSpectrumMonitor through the frequency-spectrum native functions.
        int result = ZegoExpressEngineJniAPI.stopFrequencySpectrumMonitorJni();
        printDebugInfo(MODULE_PUBLISHER,"stopAudioSpectrumMonitor",  result);
    }

    /**
     * 启动性能监控。
     *
     * @param millisecond 性能数据回调间隔，单位：毫秒
     */
    @Override
    public void startPerformanceMonitor(int millisecond) {
        // The interval is passed unchanged. The result is reported under the device module.
        int result = ZegoExpressEngineJniAPI.startPerformanceMonitorJni(millisecond);
        printDebugInfo(MODULE_DEVICE,"startPerformanceMonitor",  result);
    }

    /**
     * 停止性能监控。
     */
    @Override
    public void stopPerformanceMonitor() {
        // Stops performance monitoring. The result is reported under the device module.
        int result = ZegoExpressEngineJniAPI.stopPerformanceMonitorJni();
        printDebugInfo(MODULE_DEVICE,"stopPerformanceMonitor",  result);
    }

    /**
     * 开启或关闭音频采集设备。
     *
     * @param enable true:开启, false:关闭
     */
    @Override
    public void enableAudioCaptureDevice(boolean enable) {
        // A global switch, reported under the publisher module.
        int result = ZegoExpressEngineJniAPI.enableAudioCaptureDeviceJni(enable);
        printDebugInfo(MODULE_PUBLISHER,"enableAudioCaptureDevice",  result);
    }

    /**
     * 启用/关闭回声消除。
     */
    @Override
    public void enableAEC(boolean enable) {
        // Reported under the publisher module.
        int result = ZegoExpressEngineJniAPI.enableAECJni(enable);
        printDebugInfo(MODULE_PUBLISHER,"enableAEC",  result);
    }

    /**
     * 启用/关闭耳机回声消除
     */
    @Override
    public void enableHeadphoneAEC(boolean enable){
        int result = ZegoExpressEngineJniAPI.enableHeadphoneAECJni(enable);
        // Reported under the preprocess module, while enableAEC and setAECMode use the publisher
        // module.
        printDebugInfo(MODULE_PREPROCESS,"enableHeadphoneAEC",  result);
    }

    /**
     * 设置回声消除模式。
     * @param mode 回声消除模式
     */
    @Override
    public void setAECMode(ZegoAECMode mode) {
        // mode must be non-null. Only its value is sent.
        int result = ZegoExpressEngineJniAPI.setAECModeJni(mode.value());
        printDebugInfo(MODULE_PUBLISHER,"setAECMode",  result);
    }
    @Override
    public void enableCheckPoc(boolean enable) {
        // The flag is passed unchanged. The result is reported under the publisher module.
        int result = ZegoExpressEngineJniAPI.enableCheckPocJni(enable);
        printDebugInfo(MODULE_PUBLISHER,"enableCheckPoc",  result);
    }

    /**
     * 启用/关闭自动增益。
     */
    @Override
    public void enableAGC(boolean enable) {
        // Reported under the publisher module.
        int result = ZegoExpressEngineJniAPI.enableAGCJni(enable);
        printDebugInfo(MODULE_PUBLISHER,"enableAGC",  result);
    }

    /**
     * 启用/关闭噪声抑制。
     */
    @Override
    public void enableANS(boolean enable) {
        // Reported under the publisher module.
        int result = ZegoExpressEngineJniAPI.enableANSJni(enable);
        printDebugInfo(MODULE_PUBLISHER,"enableANS",  result);
    }

    /**
     * 启用/关闭瞬态噪声抑制。
     */
    @Override
    public void enableTransientANS(boolean enable) {
        // Reported under the publisher module.
        int result = ZegoExpressEngineJniAPI.enableTransientANSJni(enable);
        printDebugInfo(MODULE_PUBLISHER,"enableTransientANS",  result);
    }

    /**
     * 设置噪声抑制模式。
     * @param mode 噪声抑制模式
     */
    @Override
    public void setANSMode(ZegoANSMode mode) {
        // Reported under the preprocess module, unlike enableANS.
        int result = ZegoExpressEngineJniAPI.setANSModeJni(mode.value());
        printDebugInfo(MODULE_PREPROCESS,"setANSMode",  result);
    }

    @Override
    public void enableBeautify(int featureBitmask) {
        // Main-channel shortcut for the channel overload.
        enableBeautify(featureBitmask, ZegoPublishChannel.MAIN);
    }

    /**
     * 启用指定美颜功能
     * @param featureBitmask 美颜功能位组合
     * @param channel 推流通道
     */
    @Override
    public void enableBeautify(int featureBitmask, ZegoPublishChannel channel) {
        // The bitmask is passed unchanged with the channel value.
        int result = ZegoExpressEngineJniAPI.enableBeautifyJni(featureBitmask, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"enableBeautify",  result);
    }

    @Override
    public void setBeautifyOption(ZegoBeautifyOption option) {
        this.setBeautifyOption(option, ZegoPublishChannel.MAIN);
    }

    /**
     * 设置美颜功能参数
     */
    @Override
    public void setBeautifyOption(ZegoBeautifyOption option, ZegoPublishChannel channel) {
        // option is passed as an object, with no null check.
        int result = ZegoExpressEngineJniAPI.setBeautifyOptionJni(option, channel.value());
        printDebugInfo(MODULE_PUBLISHER,"setBeautifyOption",  result);
    }

    /**
     * 启动美颜环境
     */
    @Override
    public void startEffectsEnv() {
        // Takes no arguments. The result is reported under the publisher module.
        int result = ZegoExpressEngineJniAPI.startEffectsEnvJni();
        printDebugInfo(MODULE_PUBLISHER,"startEffectsEnv",  result);
    }

    /**
     * 停止美颜环境
     */
    @Override
    public void stopEffectsEnv() {
        // Counterpart of startEffectsEnv, with the same reporting.
        int result = ZegoExpressEngineJniAPI.stopEffectsEnvJni();
        printDebugInfo(MODULE_PUBLISHER,"stopEffectsEnv",  result);
    }

    @Override
    public void enableEffectsBeauty(boolean bEnable) {
        // The flag is passed unchanged.
        int result = ZegoExpressEngineJniAPI.enableEffectsBeautyJni(bEnable);
        printDebugInfo(MODULE_PUBLISHER,"enableEffectsBeauty",  result);
    }

    @Override
    public void setEffectsBeautyParam(ZegoEffectsBeautyParam param) {
        // param is passed as an object, with no null check.
        int result = ZegoExpressEngineJniAPI.setEffectsBeautyParamJni(param);
        printDebugInfo(MODULE_PUBLISHER,"setEffectsBeautyParam",  result);
    }

    /**
     * 发送房间弹幕消息。
     *
     * @param roomID 房间ID
     * @param content 弹幕消息内容
     * @param iZegoIMSendBarrageMessageCallback 发送弹幕消息结果回调
     */
    @Override
    public void sendBarrageMessage(String roomID, String content, IZegoIMSendBarrageMessageCallback iZegoIMSendBarrageMessageCallback) {
        // The returned sequence number keys the callback, and 0 is reported.
        int result = ZegoExpressEngineJniAPI.sendBarrageMessageJni(roomID, content);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sIMSendBarrageMessageHandler.put(result, iZegoIMSendBarrageMessageCallback);
        }
        printDebugInfo(MODULE_IM,"sendBarrageMessage", 0);
    }

    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config) {
        // Main-channel shortcut.
        this.enableCustomAudioIO(enable,config, ZegoPublishChannel.MAIN);
    }

    @Override
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel) {
        // A null config becomes a default one whose sourceType is read. A null channel falls back
        // to MAIN, while most channel overloads here dereference the channel directly.
        if(config == null){
            config = new ZegoCustomAudioConfig();
        }
        int result = ZegoExpressEngineJniAPI.enableCustomAudioIOJni(enable , config.sourceType.value(),
                channel!=null?channel.value():ZegoPublishChannel.MAIN.value());
        printDebugInfo(MODULE_CUSTOM_AUDIO_IO,"enableCustomAudioIO", result);
    }

    @Override
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, ZegoAudioFrameParam audioFrameParam) {
        // Main-channel shortcut.
        this.sendCustomAudioCaptureAACData(data, dataLength, configLength,referenceTimeMillisecond,audioFrameParam,ZegoPublishChannel.MAIN);
    }

    @Override
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long referenceTimeMillisecond, ZegoAudioFrameParam audioFrameParam, ZegoPublishChannel channel) {
        // Defaults match the PCM path: a null frame param becomes a default one, and a null
        // channel becomes MAIN.
        if (audioFrameParam == null) {
            audioFrameParam = new ZegoAudioFrameParam();
        }
        int result = ZegoExpressEngineJniAPI.sendCustomAudioCaptureAACDataJni(
                data,
                dataLength,
                configLength,
                referenceTimeMillisecond,
                audioFrameParam.sampleRate.value(),
                audioFrameParam.channel.value(),
                channel!=null?channel.value():ZegoPublishChannel.MAIN.value());
        // Like the video frame sends, it reports only on failure and without the message box.
        if(result != 0){
            printDebugInfoEx(MODULE_CUSTOM_AUDIO_IO,"sendCustomAudioCaptureAACData", result, false);
        }
    }

    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam audioFrameParam) {
        // Main-channel shortcut.
        this.sendCustomAudioCapturePCMData(data,dataLength,audioFrameParam,ZegoPublishChannel.MAIN);
    }


    @Override
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam audioFrameParam, ZegoPublishChannel channel) {
        // A null frame param becomes a default one. Its sampleRate and channel must be non-null.
        if (audioFrameParam == null) {
            audioFrameParam = new ZegoAudioFrameParam();
        }

        int result = ZegoExpressEngineJniAPI.sendCustomAudioCapturePCMDataJni(
                data,
                dataLength,
                audioFrameParam.sampleRate.value(),
                audioFrameParam.channel.value(),
                channel!=null?channel.value():ZegoPublishChannel.MAIN.value()
        );
        // Reports only on failure, with isShow false.
        if(result != 0){
            printDebugInfoEx(MODULE_CUSTOM_AUDIO_IO,"sendCustomAudioCapturePCMData", result, false);
        }
    }

    @Override
    public void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam audioFrameParam){
        // A null frame param becomes a default one, as in the send calls.
        if (audioFrameParam == null) {
            audioFrameParam = new ZegoAudioFrameParam();
        }

        // Fills the caller's buffer for rendering. No publish channel is involved.
        int result = ZegoExpressEngineJniAPI.fetchCustomAudioRenderPCMDataJni(
                data,
                dataLength,
                audioFrameParam.sampleRate.value(),
                audioFrameParam.channel.value()
        );
        if(result != 0){
            printDebugInfoEx(MODULE_CUSTOM_AUDIO_IO,"fetchCustomAudioRenderPCMData", result, false);
        }
    }


    /**
     * 设置音频数据回调接口。
     * @param handler 回调接口。
     */
    @Override
    public void setAudioDataHandler(IZegoAudioDataHandler handler) {
        // Stored without a lock. release clears it.
        iZegoAudioDataHandler = handler;
    }
    @Override
    public void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel) {
        // A null config becomes a default one.
        if(config == null){
            config = new ZegoDataRecordConfig();
        }

        if(config.recordType == null){
            // A null recordType on the caller's own config object is overwritten with DEFAULT, so
            // the caller sees the change afterwards.
            config.recordType = ZegoDataRecordType.DEFAULT;
        }

        // filePath is sent as is. A null channel means MAIN.
        int result = ZegoExpressEngineJniAPI.startRecordingCapturedDataJni(config.filePath, config.recordType.value() , channel!=null?channel.value():ZegoPublishChannel.MAIN.value());
        printDebugInfo(MODULE_RECORDER, "startRecordingCapturedData", result);
    }

    @Override
    public void stopRecordingCapturedData(ZegoPublishChannel channel) {
        // A null channel means MAIN, as in startRecordingCapturedData.
        int result = ZegoExpressEngineJniAPI.stopRecordingCapturedDataJni(channel!=null?channel.value():ZegoPublishChannel.MAIN.value());
        printDebugInfo(MODULE_RECORDER, "stopRecordingCapturedData", result);
    }

    @Override
    public void setDataRecordEventHandler(IZegoDataRecordEventHandler dataRecordEventHandler) {
        // Stored without a lock. release clears it.
        ZegoExpressEngineInternalImpl.iZegoDataRecordEventHandler = dataRecordEventHandler;
    }

    /**
     * 启用/关闭自定义音频采集处理
     * @param enable 是否启用
     * @param config 音频数据格式配置，为 null 时各参数传 0
     */
    @Override
    public void enableCustomAudioCaptureProcessing(boolean enable, ZegoCustomAudioProcessConfig config){
        // All three values stay 0 when config is null. With a config, its channel and sampleRate
        // must be non-null.
        int samples = 0;
        int channelValue = 0;
        int sampleRateValue = 0;
        if(config != null){
            samples =  config.samples;
            channelValue = config.channel.value();
            sampleRateValue = config.sampleRate.value();
        }
        // The native result is not read, so nothing is reported for this call.
        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingJni(enable, samples,channelValue,sampleRateValue);
    }

    /**
     * 启用/关闭耳返之后的自定义音频采集处理
     * @param enable 是否启用
     * @param config 音频数据格式配置，为 null 时各参数传 0
     */
    @Override
    public void enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(boolean enable, ZegoCustomAudioProcessConfig config){
        // Same defaulting as enableCustomAudioCaptureProcessing.
        int samples = 0;
        int channelValue = 0;
        int sampleRateValue = 0;
        if(config != null){
            samples =  config.samples;
            channelValue = config.channel.value();
            sampleRateValue = config.sampleRate.value();
        }
        // Also unreported, because the native result is not read.
        ZegoExpressEngineJniAPI.enableCustomAudioCaptureProcessingAfterHeadphoneMonitorJni(enable, samples,channelValue,sampleRateValue);
    }

    /**
     * 启用/关闭自定义远端音频处理
     * @param enable 是否启用
     * @param config 音频数据格式配置，为 null 时各参数传 0
     */
    @Override
    public void enableCustomAudioRemoteProcessing(boolean enable, ZegoCustomAudioProcessConfig config){
        // Same defaulting as enableCustomAudioCaptureProcessing.
        int samples = 0;
        int channelValue = 0;
        int sampleRateValue = 0;
        if(config != null){
            samples =  config.samples;
            channelValue = config.channel.value();
            sampleRateValue = config.sampleRate.value();
        }
        // Also unreported, because the native result is not read.
        ZegoExpressEngineJniAPI.enableCustomAudioRemoteProcessingJni(enable, samples,channelValue,sampleRateValue);
    }

    /**
     * 启用/关闭自定义音频播放处理
     *
     * @param enable 是否启用
     * @param config 音频数据格式配置，为 null 时各参数传 0
     */
    @Override
    public void enableCustomAudioPlaybackProcessing(boolean enable, ZegoCustomAudioProcessConfig config){
        // Same defaulting as enableCustomAudioCaptureProcessing.
        int samples = 0;
        int channelValue = 0;
        int sampleRateValue = 0;
        if(config != null){
            samples =  config.samples;
            channelValue = config.channel.value();
            sampleRateValue = config.sampleRate.value();
        }
        // Also unreported, because the native result is not read.
        ZegoExpressEngineJniAPI.enableCustomAudioPlaybackProcessingJni(enable, samples,channelValue,sampleRateValue);
    }

    /**
     * 测试网络连通性，结果通过回调返回
     */
    public void testNetworkConnectivity(IZegoTestNetworkConnectivityCallback iZegoTestNetworkConnectivityCallback){
        // Not an override. The returned sequence number keys the callback, and 0 is reported.
        int result = ZegoExpressEngineJniAPI.testNetworkConnectivityJni();
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sTestNetworkConnectivityHandler.put(result, iZegoTestNetworkConnectivityCallback);
        }
        printDebugInfo(MODULE_UTILITIES,"testNetworkConnectivity", 0);
    }

    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config) {
        // Uses a 3000 ms result interval.
        this.startNetworkSpeedTest(config, 3000);
    }

    /**
     * 开始网络测速
     *
     * @param config   测速配置
     * @param interval 测速结果回调间隔，单位为毫秒
     */
    @Override
    public void startNetworkSpeedTest(ZegoNetworkSpeedTestConfig config, int interval){
        // config and interval are passed unchanged.
        int result = ZegoExpressEngineJniAPI.startNetworkSpeedTest(config, interval);
        printDebugInfo(MODULE_UTILITIES,"startNetworkSpeedTest", result);
    }

    /**
     * 停止网络测速
     */
    @Override
    public void stopNetworkSpeedTest(){
        // The result is reported under the utilities module.
        int result = ZegoExpressEngineJniAPI.stopNetworkSpeedTest();
        printDebugInfo(MODULE_UTILITIES,"stopNetworkSpeedTest", result);
    }

    /**
     * 获取网络时间信息
     */
    @Override
    public ZegoNetworkTimeInfo getNetworkTimeInfo() {
        // The native object is returned directly. Nothing is reported.
        return ZegoExpressEngineJniAPI.getNetworkTimeInfo();
    }

    /**
     * 开始网络探测，结果通过回调返回
     *
     * @param config 网络探测配置
     * @param callback 网络探测结果回调
     */
    @Override
    public void startNetworkProbe(ZegoNetworkProbeConfig config, IZegoNetworkProbeResultCallback callback) {
        // The sequence number keys the probe callback, and 0 is reported.
        int result = ZegoExpressEngineJniAPI.startNetworkProbeJni(config);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sNetworkProbeResultHandler.put(result, callback);
        }
        printDebugInfo(MODULE_UTILITIES,"startNetworkProbe", 0);
    }

    /**
     * 停止网络探测
     */
    @Override
    public void stopNetworkProbe() {
        int result = ZegoExpressEngineJniAPI.stopNetworkProbeJni();
        // The result is reported under the utilities module.
        printDebugInfo(MODULE_UTILITIES,"stopNetworkProbe", result);
    }

    @Override
    public void uploadLog() {
        // The returned value is ignored and 0 is reported. Only the callback overload keeps the
        // sequence number.
        ZegoExpressEngineJniAPI.uploadLogJni();
        printDebugInfo(MODULE_ENGINE,"uploadLog", 0);
    }

    @Override
    public void uploadLog(IZegoUploadLogResultCallback iZegoUploadLogResultCallback) {
        // The same native call as above, but its number keys the upload callback.
        int result = ZegoExpressEngineJniAPI.uploadLogJni();
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sUploadLogResultHandler.put(result, iZegoUploadLogResultCallback);
        }
        printDebugInfo(MODULE_ENGINE,"uploadLog",0);
    }

    @Override
    public void enableDebugAssistant(boolean enable){
        // The native call gives no result back, so 0 is reported.
        ZegoExpressEngineJniAPI.enableDebugAssistant(enable);
        printDebugInfo(MODULE_ENGINE,"enableDebugAssistant",0);
    }

    @Override
    public void loginRoom(String roomID, ZegoUser user) {
        // Takes the callback-free path with a null config.
        this.loginRoom(roomID, user, null);
    }

    @Override
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, IZegoRoomLoginCallback callback){
        // A null roomID becomes an empty ID before the native call.
        if(roomID == null){
            roomID = "";
        }
        // Login with a callback: the returned sequence number keys the callback, and 0 is
        // reported.
        int result = ZegoExpressEngineJniAPI.loginRoomWithCallbackJni(user,roomID,config);
        synchronized (ZegoExpressEngineInternalImpl.class) {
            sRoomLoginResultHandler.put(result, callback);
        }
        printDebugInfo(MODULE_ROOM,"loginRoom",0);
    }

    /**
     * 登录房间
     *
     * @param roomID 房间 ID，为 null 时按空字符串处理
     * @param user 用户对象
     * @param config 高级房间相关配置
     */
    @Override
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {

        // Same null handling as the callback overload.
        if(roomID == null){
            roomID = "";
        }
        // Without a callback, the native return is treated as an error code and reported.
        int result = ZegoExpressEngineJniAPI.loginRoomJni(user,roomID, config);
        printDebugInfo(MODULE_ROOM,"loginRoom", result);
    }

    /**
     * 登录多房间
     *
     * @param roomID 房间 ID，为 null 时按空字符串处理
     * @param config 高级房间相关配置
     */
    @Override
    public void loginMultiRoom(String roomID, ZegoRoomConfig config) {
        // A null roomID becomes an empty ID here too.
        if(roomID == null){
            roomID = "";
        }
        // No user is passed, only the room ID and config.
        int result = ZegoExpressEngineJniAPI.loginMultiRoomJni(roomID, config);
        printDebugInfo(MODULE_ROOM,"loginMultiRoom", result);
    }

    /**
     * 使用 token 登录房间
     *
     * @param roomID 房间 ID
     * @param user 用户对象
     * @param config 高级房间相关配置
     * @param token 用于鉴权的 token
     */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config, String token){
        // Unlike the other login overloads, a null roomID is passed through unchanged. The token
        // goes along with user and config.
        int result = ZegoExpressEngineJniAPI.loginRoomJni(user,roomID, config, token);
        printDebugInfo(MODULE_ROOM,"loginRoom", result);
    }

    /**
     * Module IDs passed as the first argument of printDebugInfo and printDebugInfoEx. Each one
     * aliases a ZegoInnerModule value.
     */
    private static final int MODULE_ENGINE = ZegoInnerModule.ENGINE;
    private static final int MODULE_ROOM = ZegoInnerModule.ROOM;
    private static final int MODULE_PUBLISHER = ZegoInnerModule.PUBLISHER;
    private static final int MODULE_PLAYER = ZegoInnerModule.PLAYER;
    private static final int MODULE_MIXER = ZegoInnerModule.MIXER;
    private static final int MODULE_DEVICE = ZegoInnerModule.DEVICE;
    private static final int MODULE_PREPROCESS = ZegoInnerModule.PREPROCESS;
    private static final int MODULE_IM = ZegoInnerModule.IM;
    private static final int MODULE_RECORDER = ZegoInnerModule.RECORDER;
    private static final int MODULE_CUSTOM_VIDEO_IO = ZegoInnerModule.CUSTOM_VIDEO_IO;
    private static final int MODULE_CUSTOM_AUDIO_IO = ZegoInnerModule.CUSTOM_AUDIO_IO;
    private static final int MODULE_UTILITIES = ZegoInnerModule.UTILITIES;



    /**
     * Uses isShow true, so the native message box step is reached whenever the native side returns
     * info.
     */
    public static void printDebugInfo(int module, String funcname, int errorCode) {

        printDebugInfoEx(module,funcname,errorCode,true);

    }

    public static void printDebugInfoEx(int module, String funcname, int errorCode, boolean isShow) {
        // The native side builds an info string for the call. When it returns no text, the method
        // returns at once and nothing is posted, not even the API-called report.
        String jsonStr = ZegoExpressEngineJniAPI.printDebugInfoJni(module,funcname,errorCode);
        if(jsonStr.equals("")){
            return;
        }
        // Any call with info posts an API-called report, whatever the error code.
        onApiCalledResult(errorCode,funcname,jsonStr);
        // onDebugError follows only for a nonzero code, or for any code when
        // enable_debug_error_always is on. For example, code 0 with the flag off posts the report
        // but no onDebugError.
        if (errorCode != 0 || enableDebugErrorAlways) {
            onDebugError(errorCode,funcname,jsonStr);
        }

        // isShow false, used by the per-frame send methods, stops here, before the native message
        // box.
        if(!isShow){
            return;
        }
        ZegoExpressEngineJniAPI.showDebugMessageBoxJni(errorCode, funcname, jsonStr);
    }

    private static void onApiCalledResult(int errorCode, String functionName, String info){
        // Falls back to a new main-looper handler, so reports are posted even before createEngine
        // and after destroyEngine.
        Handler handler = mUIHandler;
        if(handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The handler field is read when the runnable runs, not when it is posted. Copying
                // it to a local keeps a concurrent clear from nulling it between the check and the
                // call.
                IZegoApiCalledEventHandler handler = apiCalledEventHandler;
                if(handler != null){
                    handler.onApiCalledResult(errorCode, functionName, info);
                }
            }
        });
    }

    public static void showToastMsg(final String msg, final Context context) {
        if (context != null) {
            try {
                // On the main thread the toast shows at once. From other threads it is posted
                // through mUIHandler.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                } else {
                    // Any exception, one from a null mUIHandler included, is caught below and
                    // ignored, so the toast is then skipped.
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    public static void onDebugError(final int errorCode, final String functionName, final String info) {
        // Unlike onApiCalledResult there is no fallback handler. With no mUIHandler, before
        // createEngine or after destroyEngine, the error is dropped.
        Handler handler = mUIHandler;
        if(handler == null) {
            return ;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // eventHandler is read at run time, so an error posted just before release runs
                // finds it null and is dropped.
                IZegoEventHandler handler = eventHandler;
                if(handler != null) {
                    handler.onDebugError(errorCode, functionName, info);
                }
            }
        });
    }

    @Override
    public void setDummyCaptureImagePath(String filePath, ZegoPublishChannel channel) {
        // The native result is not read, and 0 is reported.
        ZegoExpressEngineJniAPI.setDummyCaptureImagePathJni(filePath, channel.value());
        printDebugInfo(MODULE_ENGINE,"setDummyCaptureImagePath",0);
    }

    @Override
    public void setBuiltInSpeakerOn(boolean enable) {
        // Reported under the device module.
        int result = ZegoExpressEngineJniAPI.setBuiltInSpeakerOnJni(enable);
        printDebugInfo(MODULE_DEVICE,"setBuiltInSpeakerOn", result);
    }

}
