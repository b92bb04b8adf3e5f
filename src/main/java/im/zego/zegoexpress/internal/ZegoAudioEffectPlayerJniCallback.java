/*
 * Receives completion and state events from native audio effect players and routes them to Java
 * listeners. Each entry point scans the player registry for records whose native index equals
 * nIndex and posts the user callback to the shared main-thread handler. Load and seek completions
 * hold the class lock also taken by loadResource, seekTo and destroy, look up the callback by
 * sequence number, and remove it from its map inside the posted Runnable after it runs. Play state
 * updates read the event handler without taking that lock.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAudioEffectPlayState;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Map;

/**
 * 音效播放器JNI回调
 */
class ZegoAudioEffectPlayerJniCallback {

    public static void onAudioEffectPlayerPlayStateUpdate(int nAudioEffectId, int play_state,
            int error_code, int nIndex) {
        ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER,
                "audio effect player onAudioEffectPlayerPlayStateUpdate", error_code);

        // play_state must be a valid ordinal of ZegoAudioEffectPlayState, e.g. 1 selects the
        // second declared constant; a value out of range throws here, after logging and before any
        // handler is looked up.
        ZegoAudioEffectPlayState zegoAudioEffectPlayerState =
                ZegoAudioEffectPlayState.values()[play_state];
        for (Map.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler> item :
                ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kAudioEffectPlayerIdx == nIndex) {

                IZegoAudioEffectPlayerEventHandler iZegoAudioEffectPlayerEventHandler =
                        item.getValue().eventHandler;
                // A matching record with no handler ends the scan; otherwise the scan goes on, so
                // each record sharing nIndex gets its own post.
                if (iZegoAudioEffectPlayerEventHandler == null) {
                    break;
                }
                // Handler and entry are captured now, so the posted call still reaches the handler
                // seen here even if it is replaced or the player destroyed before the main thread
                // runs it.
                ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (iZegoAudioEffectPlayerEventHandler == null || item == null) {
                            return;
                        }
                        iZegoAudioEffectPlayerEventHandler.onAudioEffectPlayStateUpdate(
                                item.getKey(), nAudioEffectId, zegoAudioEffectPlayerState,
                                error_code);
                    }
                });
            }
        }
    }

    public static void onLoadResourceCallback(int nSeq, int nIndex, int error_code) {
        // Holding the class lock while reading the map keeps destroy from nulling it mid-lookup;
        // the posted Runnable runs later on the main thread, outside the lock.
        synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER,
                    "audio effect player onLoadResourceCallback", error_code);
            for (Map.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler> item :
                    ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kAudioEffectPlayerIdx == nIndex) {

                    IZegoAudioEffectPlayerLoadResourceCallback iZegoLoadResourceCallback =
                            item.getValue().loadResourceCallbackHashMap.get(nSeq);
                    // No callback stored under nSeq, for example because loadResource got null,
                    // ends the scan with nothing posted.
                    if (iZegoLoadResourceCallback == null) {
                        break;
                    }

                    ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback runs first, then its entry is removed; if destroy has
                            // nulled the map in the meantime, removal is skipped.
                            if (iZegoLoadResourceCallback != null) {
                                iZegoLoadResourceCallback.onLoadResourceCallback(error_code);
                            }
                            if (item == null || item.getValue() == null
                                    || item.getValue().loadResourceCallbackHashMap == null) {
                                return;
                            }
                            item.getValue().loadResourceCallbackHashMap.remove(nSeq);
                        }
                    });
                }
            }
        }
    }

    /**
     * Mirrors onLoadResourceCallback for seek completions, using the seek map with the same lock,
     * lookup by sequence number and removal on the main thread.
     */
    public static void onSeekToTimeCallback(int nSeq, int nIndex, int error_code) {
        synchronized (ZegoAudioEffectPlayerInternalImpl.class) {

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER,
                    "audio effect player onSeekToTimeCallback", error_code);
            for (Map.Entry<ZegoAudioEffectPlayer, ZegoAudioEffectPlayerInternalImpl.IdxAndHandler> item :
                    ZegoAudioEffectPlayerInternalImpl.audioEffectPlayerToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kAudioEffectPlayerIdx == nIndex) {

                    IZegoAudioEffectPlayerSeekToCallback iZegoSeekToCallback =
                            item.getValue().seekToTimeCallbackHashMap.get(nSeq);
                    if (iZegoSeekToCallback == null) {
                        break;
                    }

                    ZegoAudioEffectPlayerInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (iZegoSeekToCallback != null) {
                                iZegoSeekToCallback.onSeekToCallback(error_code);
                            }
                            if (item == null || item.getValue() == null
                                    || item.getValue().seekToTimeCallbackHashMap == null) {
                                return;
                            }
                            item.getValue().seekToTimeCallbackHashMap.remove(nSeq);
                        }
                    });
                }
            }
        }
    }
}
