/*
 * Routes callbacks from native media-player code to the Java handlers registered for each player.
 * Every entry point takes a native player index and scans the shared
 * ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler map for the entry whose
 * kMediaPlayerIdx equals it. It then reads the handler stored on that entry's IdxAndHandler. Video
 * and audio frames reach their handlers on the calling thread. Load, seek, state, network,
 * progress, SEI, sound-level and spectrum events are posted to
 * ZegoMediaPlayerInternalImpl.mUIHandler, and snapshot results to
 * ZegoExpressEngineInternalImpl.mUIHandler. Several native integer codes become enum constants by
 * ordinal, so they must lie within each enum's declared range.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;
import android.os.Handler;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import im.zego.zegoexpress.utils.ZegoCallbackHelpers;

import java.nio.ByteBuffer;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no state of its own; all lookups go through the map owned by
 * ZegoMediaPlayerInternalImpl, so a player no longer in that map gets no further callbacks.
 */
class ZegoMediaPlayerJniCallback {


    /**
     * Builds one ZegoVideoFrameParam and one JSONObject per frame and passes them to the matched
     * handler. The handler is typed Object and is invoked through
     * ZegoCallbackHelpers.callMediaVideoFrameMethod, synchronously on the thread that called in.
     */
    public static void onMediaPlayerVideoHandlerCallback(int mediaplayerIndex, ByteBuffer[] data, int[] dataLength, int[] params, int format, int width, int height, int rotation, String extendedData) {
        ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        param.height = height;
        // Copies params[i] into strides[i] slot by slot, so params may hold no more entries than
        // strides has; e.g. params {1920, 960, 960} fills strides[0] to strides[2] and leaves any
        // later slots as they were.
        for (int i = 0; i < params.length; i++) {
            param.strides[i] = params[i];
        }
        param.width = width;
        // format is an ordinal: 0 selects the first constant declared in ZegoVideoFrameFormat, and
        // a value at or past values().length throws ArrayIndexOutOfBoundsException before any
        // handler is reached.
        param.format = ZegoVideoFrameFormat.values()[format];
        param.rotation = rotation;

        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject(extendedData);
        } catch (JSONException e) {
            e.printStackTrace();
            // After a parse failure the stack trace is printed and an empty object is used, so the
            // handler receives a JSONObject even when extendedData is malformed.
            jsonParams = new JSONObject();
        }
        for(Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if(item.getValue().kMediaPlayerIdx == mediaplayerIndex) {
                final Object videoHandler = item.getValue().videoHandler;
                // A matching entry with no video handler returns from the whole method, so no
                // later entry is examined.
                if(videoHandler == null) {
                    return;
                }
                ZegoCallbackHelpers.callMediaVideoFrameMethod(videoHandler, item.getKey(), data, dataLength, param , jsonParams);
            }
        }

    }


    // MARK: Audio handler callback
    /**
     * Delivers an audio frame from the native media player to the audio handler
     * of the matching player, on the calling thread.
     */
    public static void onMediaPlayerAudioHandlerCallback(int mediaplayerIndex,ByteBuffer data,int dataLength,int format,int sampleRate) {
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        // format is used as an ordinal into ZegoAudioChannel; e.g. 1 picks the second declared
        // constant, and an index past the end throws before the scan.
        param.channel = ZegoAudioChannel.values()[format];
        // Unlike the channel, the raw sampleRate integer is mapped through
        // ZegoAudioSampleRate.getZegoAudioSampleRate rather than by ordinal.
        param.sampleRate = ZegoAudioSampleRate.getZegoAudioSampleRate(sampleRate);
        for(Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if(item.getValue().kMediaPlayerIdx == mediaplayerIndex) {

                final IZegoMediaPlayerAudioHandler audioHandler = item.getValue().audioHandler;
                if (audioHandler == null) return;
                // The buffer and param go to the handler without being copied here, and the
                // handler runs before this method returns to native code.
                audioHandler.onAudioFrame(item.getKey(),data,dataLength,param);
            }
        }
    }


    /**
     * The callback held at the moment of the scan is the one posted; replacing
     * loadResourceCallback afterwards does not change which callback runs for this result.
     */
    public static void onLoadResourceCallback(int mediaplayerindex,int errorcode ) {
        for(Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if(item.getValue().kMediaPlayerIdx == mediaplayerindex) {
                final IZegoMediaPlayerLoadResourceCallback loadResourceCallback = item.getValue().loadResourceCallback;
                if(loadResourceCallback == null) return;
                // Posting defers the call to mUIHandler's thread, and tasks posted to one Handler
                // run in posting order, so results reach the app in the order native reported
                // them.
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(loadResourceCallback != null) {
                            loadResourceCallback.onLoadResourceCallback(errorcode);
                        }
                    }
                });

            }
        }
    }
    /**
     * seq identifies the individual seek request, while mediaPlayerIdx selects the player entry
     * whose seekToTimeCallbackHashMap is consulted.
     */
    public static void onSeekToTimeCallback(int seq,int mediaPlayerIdx, int errorcode) {
        for(Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if(item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                // Seek callbacks are keyed by the request index that seekToJni returned.
                final IZegoMediaPlayerSeekToCallback seekToTimeCallback = item.getValue().seekToTimeCallbackHashMap.get(seq);
                // No callback registered for this request ends the scan.
                if(seekToTimeCallback == null) return;
                // The lookup by seq happens on the calling thread, but the call and the removal
                // happen later on mUIHandler's thread, with seq and errorcode captured now.
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(seekToTimeCallback != null) {
                            seekToTimeCallback.onSeekToTimeCallback(errorcode);
                        }
                        // Removal happens on the main thread after the callback runs, so the entry
                        // stays in the map until this task executes. Whatever is stored under the
                        // request index at that moment is removed.
                        if (item !=null && item.getValue() !=null && item.getValue().seekToTimeCallbackHashMap !=null) {
                            item.getValue().seekToTimeCallbackHashMap.remove(seq);
                        }

                    }
                });
            }
        }

    }

    /**
     * 播放器状态通知
     */

    public static void onMediaPlayerStateUpdateCallback(int state,int errorcode,int mediaplayerIdx) {
        // The ordinal is converted before the scan, so an out-of-range state throws even when no
        // player has this index.
        final ZegoMediaPlayerState zegoMediaPlayerState = ZegoMediaPlayerState.values()[state];

        for(Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if(item.getValue().kMediaPlayerIdx == mediaplayerIdx) {
                final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
                if(eventHandler == null) {
                    return;
                }
                // The task captures item, and item.getKey() supplies the ZegoMediaPlayer passed to
                // onMediaPlayerStateUpdate when the task runs.
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(eventHandler != null && item != null) {
                            eventHandler.onMediaPlayerStateUpdate(item.getKey(), zegoMediaPlayerState, errorcode);
                        }

                    }
                });
            }
        }
    }

    /**
     * 播放器网络事件通知
     */
    public static void onMediaPlayerNetWorkEventCallback(int eventIndex,int mediaplayerIndex) {
        // eventIndex selects a ZegoMediaPlayerNetworkEvent by ordinal; e.g. 0 is its first
        // declared constant. As with state, this conversion precedes the scan.
        final ZegoMediaPlayerNetworkEvent zegoMediaPlayerNetworkEvent = ZegoMediaPlayerNetworkEvent.values()[eventIndex];
        for(Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if(item.getValue().kMediaPlayerIdx == mediaplayerIndex) {
                final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
                if(eventHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(eventHandler != null && item != null) {
                            eventHandler.onMediaPlayerNetworkEvent(item.getKey(), zegoMediaPlayerNetworkEvent);
                        }
                    }
                });
            }
        }
    }

    /**
     * 播放器播放进度通知
     */
    public static void onMediaPlayerPlayingProgressCallback(int mediaplayerIndex, long millisecond) {
        // millisecond is forwarded unchanged. Progress, state, network, SEI, sound-level and
        // spectrum callbacks all read the same eventHandler, so a null eventHandler silences all
        // of them for that player.
        for(Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if(item.getValue().kMediaPlayerIdx == mediaplayerIndex) {
                final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
                if(eventHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (eventHandler != null && item != null) {
                            eventHandler.onMediaPlayerPlayingProgress(item.getKey(), millisecond);
                        }
                    }
                });
            }
        }
    }


    /**
     * The received byte array is captured by the task as is, without being copied here.
     */
    public static void onMediaPlayerRecvSEICallback(int mediaPlayerIdx, byte[] data) {
        for(Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if(item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
                if(eventHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(eventHandler != null && item != null) {
                            eventHandler.onMediaPlayerRecvSEI(item.getKey(), data);
                        }

                    }
                });
            }
        }
    }

    /**
     * 播放器音量大小回调
     */
    public static void onMediaPlayerSoundLevelUpdateCallback( float soundLevel, int mediaplayerIndex) {
        // The float soundLevel is forwarded without scaling or clamping.
        for(Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if(item.getValue().kMediaPlayerIdx == mediaplayerIndex) {
                final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;

                if(eventHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(eventHandler != null && item != null) {
                            eventHandler.onMediaPlayerSoundLevelUpdate(item.getKey(),soundLevel);
                        }

                    }
                });

            }
        }

    }

    /**
     * 播放器频谱值回调
     */
    public static void onMediaPlayerFrequencySpectrumUpdateCallback(float[] spectrumList, int mediaplayerIndex) {
        // spectrumList is captured by reference, so the same array object reaches
        // onMediaPlayerFrequencySpectrumUpdate.
        for(Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if(item.getValue().kMediaPlayerIdx == mediaplayerIndex) {
                final IZegoMediaPlayerEventHandler eventHandler = item.getValue().eventHandler;
                if(eventHandler == null) {
                    return;
                }
                ZegoMediaPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(eventHandler != null && item != null) {
                            eventHandler.onMediaPlayerFrequencySpectrumUpdate(item.getKey(), spectrumList);
                        }

                    }
                });
            }
        }
    }

    /**
     * Snapshot results go through the engine's UI handler rather than the media player's. When
     * that handler is null, the method returns before scanning and the result is dropped.
     */
    public static void onTakeSnapshotResult(int mediaPlayerIdx, int errorCode, Bitmap image) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) return;
        for(Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if(item.getValue().kMediaPlayerIdx == mediaPlayerIdx) {
                // The snapshot callback is typed Object and is invoked through
                // ZegoCallbackHelpers.callMediaPlayerSnapshotMethod with the error code and image.
                final Object mediaPlayerTakeSnapshotHandler = item.getValue().mediaPlayerTakeSnapshotCallback;
                if(mediaPlayerTakeSnapshotHandler == null) {
                    return;
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed snapshot comes with a null image and still reaches the callback.
                        if(mediaPlayerTakeSnapshotHandler != null) {
                            ZegoCallbackHelpers.callMediaPlayerSnapshotMethod(mediaPlayerTakeSnapshotHandler, errorCode, image);
                        }

                    }
                });
            }
        }
    }

    /**
     * Returns the first player met in iteration whose entry carries this index, or null when no
     * entry matches.
     */
    public static ZegoMediaPlayer getMediaPlayerWithInstanceIndex(int mediaplayerIndex) {
        for(Map.Entry<ZegoMediaPlayer, ZegoMediaPlayerInternalImpl.IdxAndHandler> item : ZegoMediaPlayerInternalImpl.mediaplayerToIdxAndEventhandler.entrySet()) {
            if(item.getValue().kMediaPlayerIdx == mediaplayerIndex) {
                return item.getKey();
            }
        }
        return null;
    }
}
