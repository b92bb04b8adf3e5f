/*
 * Implements the media player by tying each player object to a native player index and forwarding
 * every call through the JNI layer. A shared static concurrent map holds one record per player:
 * its index plus the event, data and one-shot callbacks registered on it. createMediaPlayer must
 * run first, since it creates the native player and registers the record. Every instance method
 * looks up its own record and does nothing, or returns a fixed default, when there is none. Most
 * calls log the native return code through printDebugInfo, and the destroy methods clear a
 * record's callbacks, free the native player and drop the entry.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioChannel;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Declares no instance fields of its own; all per-player state lives in the record that the static
 * map holds for this instance.
 */
public final class ZegoMediaPlayerInternalImpl extends ZegoMediaPlayer {
    /**
     * Shared by every player: createMediaPlayer adds an entry and the destroy methods remove it,
     * so a missing entry marks a player that was never created here or has been destroyed. The
     * concurrent map lets lookups and removals come from different threads.
     */
    public static ConcurrentHashMap<ZegoMediaPlayer, IdxAndHandler> mediaplayerToIdxAndEventhandler = new ConcurrentHashMap<>();
    /**
     * Runnables posted to this handler run on the app's main thread, because it is bound to the
     * main looper.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    @Override
    public void setEventHandler(IZegoMediaPlayerEventHandler handler) {
        // Every instance method starts with this lookup; a null record turns the call into a
        // silent no-op rather than an error.
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Only the record changes here; unlike the video and audio setters, no native call is
            // made to turn event delivery on or off.
            idxAndHandler.eventHandler = handler;
        }
    }

    @Override
    public void setVideoHandler(IZegoMediaPlayerVideoHandler handler, ZegoVideoFrameFormat format) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.videoHandler = handler;
            // Native video frame delivery is on only while a handler is set; passing null stores
            // null and disables it, and the chosen format is sent either way.
            if (handler == null) {
                ZegoMediaPlayerJniAPI.enableVideoDataJni(format.value(), false, idxAndHandler.kMediaPlayerIdx);
            } else {
                ZegoMediaPlayerJniAPI.enableVideoDataJni(format.value(), true, idxAndHandler.kMediaPlayerIdx);
            }
        }
    }

    @Override
    public void setAudioHandler(IZegoMediaPlayerAudioHandler handler) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.audioHandler = handler;
            // Same rule as for video: a non-null handler enables native audio data and null
            // disables it, with no format argument.
            if (handler == null) {
                ZegoMediaPlayerJniAPI.enableAudioDataJni(false, idxAndHandler.kMediaPlayerIdx);
            } else {
                ZegoMediaPlayerJniAPI.enableAudioDataJni(true, idxAndHandler.kMediaPlayerIdx);
            }
        }
    }

    @Override
    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The callback is stored after the native call and whatever its return code, in a
            // single slot. A second load before the first completes replaces the earlier callback.
            int ret = ZegoMediaPlayerJniAPI.loadResourceJni(idxAndHandler.kMediaPlayerIdx, path);

            idxAndHandler.loadResourceCallback = callback;

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer loadResource", ret);
        }

    }

    @Override
    public void loadResourceWithPosition(String path, long startPosition, IZegoMediaPlayerLoadResourceCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same flow as loadResource, with a start position passed through unchanged; this
            // callback also shares the single load slot.
            int ret = ZegoMediaPlayerJniAPI.loadResourceWithPositionJni(idxAndHandler.kMediaPlayerIdx, path, startPosition);

            idxAndHandler.loadResourceCallback = callback;

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer loadResource", ret);
        }

    }

    @Override
    public void loadResourceFromMediaData(byte[] mediaData, long startPosition, IZegoMediaPlayerLoadResourceCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The byte array goes straight to the native call and is not copied here; it shares
            // the same single load-callback slot.
            int ret = ZegoMediaPlayerJniAPI.loadResourceFromMediaDataJni(idxAndHandler.kMediaPlayerIdx, mediaData, startPosition);

            idxAndHandler.loadResourceCallback = callback;

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer loadResourceFromMediaData", ret);
        }

    }

    @Override
    public void loadCopyrightedMusicResourceWithPosition(String resource, long startPosition, IZegoMediaPlayerLoadResourceCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Loads by a resource string rather than a path, through the same single-slot callback
            // pattern.
            int ret = ZegoMediaPlayerJniAPI.loadCopyrightedMusicResourceWithPositionJni(idxAndHandler.kMediaPlayerIdx, resource, startPosition);

            idxAndHandler.loadResourceCallback = callback;

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer loadCopyrightedMusicResourceWithPosition", ret);
        }

    }

    @Override
    public int getIndex() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Returns 0 for an unregistered player, and 0 is also a valid index from
            // createMediaPlayer, so the return alone does not show whether the player is
            // registered.
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer getIndex", 0);

            return idxAndHandler.kMediaPlayerIdx;
        }
        return 0;

    }

    @Override
    public void start() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The native return code is only logged; start, stop, pause and resume return nothing
            // to the caller.
            int ret = ZegoMediaPlayerJniAPI.startJni(idxAndHandler.kMediaPlayerIdx);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer start", ret);
        }

    }

    @Override
    public void stop() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoMediaPlayerJniAPI.stopJni(idxAndHandler.kMediaPlayerIdx);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer stop", ret);
        }

    }

    @Override
    public void pause() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoMediaPlayerJniAPI.pauseJni(idxAndHandler.kMediaPlayerIdx);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer pause", ret);
        }

    }

    @Override
    public void resume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoMediaPlayerJniAPI.resumeJni(idxAndHandler.kMediaPlayerIdx);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer resume", ret);
        }

    }

    @Override
    public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int index = ZegoMediaPlayerJniAPI.seekToJni(idxAndHandler.kMediaPlayerIdx, millisecond);
            // The native call returns a request index, not an error code, and each seek callback
            // is stored under it so overlapping seeks keep separate callbacks. A repeated index
            // replaces the earlier callback. A null callback is not stored, nor is any callback
            // once destroy has dropped the map.
            ConcurrentHashMap<Integer, IZegoMediaPlayerSeekToCallback> seekToTimeCallbackHashMap = idxAndHandler.seekToTimeCallbackHashMap;
            if (callback != null && seekToTimeCallbackHashMap != null) {
                seekToTimeCallbackHashMap.put(index, callback);
            }

            // Logs a fixed 0 because the native result is a request index rather than an error
            // code.
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer seekTo", 0);
        }
    }

    @Override
    public void enableRepeat(boolean enabled) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The return code is logged and not returned, as in the other setters below.
            int ret = ZegoMediaPlayerJniAPI.enableRepeatJni(idxAndHandler.kMediaPlayerIdx, enabled);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer enableRepeat", ret);
        }

    }

    @Override
    public void enableAux(boolean enabled) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoMediaPlayerJniAPI.enableAuxJni(idxAndHandler.kMediaPlayerIdx, enabled);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer enableAux", ret);
        }

    }

    @Override
    public void muteLocal(boolean mute) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoMediaPlayerJniAPI.muteLocalJni(idxAndHandler.kMediaPlayerIdx, mute);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer muteLocal", ret);
        }
    }

    @Override
    public void setPlayerCanvas(ZegoCanvas canvas) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = 0;

            // A non-null canvas sends its view, its view mode as an int and its background colour.
            // A null canvas sends a null view with mode 0 and colour 0.
            if (null != canvas) {
                ret = ZegoMediaPlayerJniAPI.setPlayerCanvasJni(idxAndHandler.kMediaPlayerIdx, canvas.view, canvas.viewMode.value(), canvas.backgroundColor);
            } else {
                ret = ZegoMediaPlayerJniAPI.setPlayerCanvasJni(idxAndHandler.kMediaPlayerIdx, null, 0, 0);
            }
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer setPlayerCanvas", ret);
        }

    }

    @Override
    public void setVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Volume values pass to native without range checks here; setVolume, setPlayVolume and
            // setPublishVolume each call a separate native entry.
            int ret = ZegoMediaPlayerJniAPI.setVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer setVolume", ret);
        }

    }

    @Override
    public void setPlaySpeed(float speed) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoMediaPlayerJniAPI.setPlaySpeedJni(idxAndHandler.kMediaPlayerIdx, speed);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer setPlaySpeed", ret);
        }

    }

    @Override
    public void setProgressInterval(long millisecond) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoMediaPlayerJniAPI.setProgressIntervalJni(idxAndHandler.kMediaPlayerIdx, millisecond);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer setProgressInterval", ret);
        }

    }

    @Override
    public void setPlayVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Only the play-side volume is set; the publish side is set separately by
            // setPublishVolume.
            int ret = ZegoMediaPlayerJniAPI.setPlayVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer setPlayVolume", ret);
        }

    }

    @Override
    public void setPublishVolume(int volume) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int ret = ZegoMediaPlayerJniAPI.setPublishVolumeJni(idxAndHandler.kMediaPlayerIdx, volume);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer setPublishVolume", ret);
        }

    }

    @Override
    public int getPlayVolume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The getters log a fixed 0 before the call, since the native value is the result
            // itself and not an error code.
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer getPlayVolume", 0);

            return ZegoMediaPlayerJniAPI.getPlayVolumeJni(idxAndHandler.kMediaPlayerIdx);
        }
        // Volume getters fall back to 0 for an unregistered player, while the duration, progress
        // and track-count getters below fall back to -1.
        return 0;

    }

    @Override
    public int getPublishVolume() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer getPublishVolume", 0);

            return ZegoMediaPlayerJniAPI.getPublishVolumeJni(idxAndHandler.kMediaPlayerIdx);
        }
        return 0;

    }

    @Override
    public long getTotalDuration() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer getTotalDuration", 0);

            // The duration comes straight from native; -1 is returned only when no record exists.
            return ZegoMediaPlayerJniAPI.getTotalDurationJni(idxAndHandler.kMediaPlayerIdx);
        }
        return -1;

    }

    @Override
    public long getCurrentProgress() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer getCurrentProgress", 0);

            // Same as getTotalDuration: the native value, or -1 when unregistered.
            return ZegoMediaPlayerJniAPI.getCurrentProgressJni(idxAndHandler.kMediaPlayerIdx);
        }
        return -1;
    }

    @Override
    public int getAudioTrackCount() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer getAudioTrackCount", 0);

            // Returns -1 when unregistered; otherwise it returns the native count.
            return ZegoMediaPlayerJniAPI.getAudioTrackCount(idxAndHandler.kMediaPlayerIdx);
        }
        return -1;

    }

    @Override
    public void setAudioTrackIndex(int audioTrackIndex) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Argument order differs from most calls here: the track index comes first and the
            // player index second.
            int ret = ZegoMediaPlayerJniAPI.setAudioTrackIndex(audioTrackIndex, idxAndHandler.kMediaPlayerIdx);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer setAudioTrackIndex", ret);
        }
    }

    @Override
    public void setVoiceChangerParam(ZegoMediaPlayerAudioChannel channelIndex, ZegoVoiceChangerParam param) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Only the pitch field of the parameter object reaches native, and the channel enum is
            // sent as its int value.
            int ret = ZegoMediaPlayerJniAPI.setVoiceChangerParam(channelIndex.value(), param.pitch, idxAndHandler.kMediaPlayerIdx);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer setVoiceChangerParam", ret);
        }

    }

    /**
     * Creates a native player and registers a new instance. A non-negative native result is the
     * player index, for example 2, and yields an instance whose record holds index 2. A negative
     * result logs the fixed code 1008030 and returns null with nothing registered.
     */
    public static ZegoMediaPlayer createMediaPlayer() {
        int index = ZegoMediaPlayerJniAPI.createMediaPlayerJni();
        if (index >= 0) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer createMediaPlayer", 0);

            ZegoMediaPlayer mediaPlayer = new ZegoMediaPlayerInternalImpl();
            IdxAndHandler idxAndEventhandler = new IdxAndHandler(index);
            // The seek callback map is set here rather than in the record constructor; seekTo
            // needs it non-null to store callbacks while the player is registered.
            idxAndEventhandler.seekToTimeCallbackHashMap = new ConcurrentHashMap<>();
            // Registration happens last, so an instance is only reachable through the map once its
            // record is complete.
            mediaplayerToIdxAndEventhandler.put(mediaPlayer, idxAndEventhandler);
            return mediaPlayer;

        } else {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer createMediaPlayer", 1008030);
            return null;
        }
    }

    /**
     * Finds the record by reference equality and stops at the first match; a null or unknown
     * player matches nothing and the call does nothing. All callbacks are cleared before the
     * native player is destroyed, so the record holds none by the time its index is released.
     */
    public static void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        for (Map.Entry<ZegoMediaPlayer, IdxAndHandler> entry : mediaplayerToIdxAndEventhandler.entrySet()) {
            if (entry.getKey() == mediaPlayer) {
                entry.getValue().videoHandler = null;
                entry.getValue().audioHandler = null;
                entry.getValue().eventHandler = null;
                entry.getValue().loadResourceCallback = null;
                entry.getValue().mediaPlayerTakeSnapshotCallback = null;

                // Empties the pending seek callbacks through the iterator, then nulls the field so
                // later seekTo calls on a stale reference store nothing.
                Iterator<Map.Entry<Integer, IZegoMediaPlayerSeekToCallback>> iterator = entry.getValue().seekToTimeCallbackHashMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    iterator.next();

                    iterator.remove();
                }
                entry.getValue().seekToTimeCallbackHashMap = null;

                // The native player is destroyed only after every Java-side callback is cleared;
                // its return code is logged.
                int ret = ZegoMediaPlayerJniAPI.destroyMediaPlayerJni(entry.getValue().kMediaPlayerIdx);

                ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer destroyMediaPlayer", ret);

                // Removing during iteration is allowed because iterators over a ConcurrentHashMap
                // are weakly consistent and do not throw ConcurrentModificationException; the
                // break ends the scan at once.
                mediaplayerToIdxAndEventhandler.remove(entry.getKey());

                break;
            }
        }
    }

    /**
     * Applies the same teardown to every registered player. It logs a single fixed 0 at the start
     * instead of each native result.
     */
    public static void destroyAllMediaPlayer() {
        ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer destroyAllMediaPlayer", 0);

        Iterator<Map.Entry<ZegoMediaPlayer, IdxAndHandler>> playerIterator = mediaplayerToIdxAndEventhandler.entrySet().iterator();
        while (playerIterator.hasNext()) {
            Map.Entry<ZegoMediaPlayer, IdxAndHandler> entry = playerIterator.next();
            entry.getValue().videoHandler = null;
            entry.getValue().audioHandler = null;
            entry.getValue().eventHandler = null;
            entry.getValue().loadResourceCallback = null;
            entry.getValue().mediaPlayerTakeSnapshotCallback = null;

            // Each player's pending seek callbacks are removed one by one before the map reference
            // is nulled, matching destroyMediaPlayer.
            Iterator<Map.Entry<Integer, IZegoMediaPlayerSeekToCallback>> iterator = entry.getValue().seekToTimeCallbackHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                iterator.next();

                iterator.remove();
            }
            entry.getValue().seekToTimeCallbackHashMap = null;

            // The native destroy result is ignored here, unlike in destroyMediaPlayer, where it is
            // logged.
            ZegoMediaPlayerJniAPI.destroyMediaPlayerJni(entry.getValue().kMediaPlayerIdx);

            // Removing through the entry-set iterator drops the entry from the shared map as the
            // loop advances, leaving it empty at the end.
            playerIterator.remove();
        }
    }

    @Override
    public ZegoMediaPlayerState getCurrentState() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer getCurrentState", 0);

            // The native state is an int matched against each known enum value in turn. For
            // example, a value equal to PAUSING.value() yields PAUSING, and any value matching
            // none of the four falls back to NO_PLAY.
            int stateValue = ZegoMediaPlayerJniAPI.getCurrentStateJni(idxAndHandler.kMediaPlayerIdx);

            ZegoMediaPlayerState state;
            if (stateValue == ZegoMediaPlayerState.NO_PLAY.value()) {
                state = ZegoMediaPlayerState.NO_PLAY;
            } else if (stateValue == ZegoMediaPlayerState.PLAYING.value()) {
                state = ZegoMediaPlayerState.PLAYING;
            } else if (stateValue == ZegoMediaPlayerState.PAUSING.value()) {
                state = ZegoMediaPlayerState.PAUSING;
            } else if (stateValue == ZegoMediaPlayerState.PLAY_ENDED.value()) {
                state = ZegoMediaPlayerState.PLAY_ENDED;
            } else {
                state = ZegoMediaPlayerState.NO_PLAY;
            }

            return state;
        } else {
            // An unregistered player also reports NO_PLAY, so this state does not show whether the
            // player exists.
            return ZegoMediaPlayerState.NO_PLAY;
        }
    }

    @Override
    public void takeSnapshot(IZegoMediaPlayerTakeSnapshotCallback callback) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Uses the same pattern as loading: the callback is stored after the native call, in a
            // single slot that a later snapshot request overwrites.
            int ret = ZegoMediaPlayerJniAPI.takeSnapshotJni(idxAndHandler.kMediaPlayerIdx);

            idxAndHandler.mediaPlayerTakeSnapshotCallback = callback;

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer takeSnapshot", ret);
        }

    }

    @Override
    public void enableAccurateSeek(boolean enable, ZegoAccurateSeekConfig config) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // A null config is replaced by a default-constructed one, so the native call always
            // receives an object; the caller's variable is not affected.
            if (config == null) {
                config = new ZegoAccurateSeekConfig();
            }
            int ret = ZegoMediaPlayerJniAPI.enableAccurateSeek(idxAndHandler.kMediaPlayerIdx, enable, config);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer enableAccurateSeek", ret);
        }
    }

    @Override
    public void setNetWorkResourceMaxCache(int cacheSize, int fileCount) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Cache size and file count pass to native unchanged and unchecked here.
            int ret = ZegoMediaPlayerJniAPI.setNetWorkResourceMaxCache(idxAndHandler.kMediaPlayerIdx, cacheSize, fileCount);

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer setNetWorkResourceMaxCache", ret);
        }
    }

    @Override
    public ZegoNetWorkResourceCache getNetWorkResourceCache() {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        // Created before the lookup so the method never returns null. An unregistered player gets
        // a default-constructed object, and otherwise the native call receives this same object
        // before it is returned.
        ZegoNetWorkResourceCache netWorkResourceCache = new ZegoNetWorkResourceCache();
        if (idxAndHandler != null) {
            int result = ZegoMediaPlayerJniAPI.getNetWorkResourceCache(idxAndHandler.kMediaPlayerIdx, netWorkResourceCache);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer getNetWorkResourceCache", result);
        }
        return netWorkResourceCache;
    }

    @Override
    public void setNetWorkBufferThreshold(int threshold) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The threshold is forwarded unchanged, and the result is only logged.
            int result = ZegoMediaPlayerJniAPI.setNetWorkBufferThreshold(idxAndHandler.kMediaPlayerIdx, threshold);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer setNetWorkBufferThreshold", result);
        }
    }

    @Override
    public void enableSoundLevelMonitor(boolean enable, int millisecond) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The millisecond value is the monitoring interval forwarded to native alongside the
            // enable flag; the call returns nothing to the caller.
            int result = ZegoMediaPlayerJniAPI.enableSoundLevelMonitor(idxAndHandler.kMediaPlayerIdx, enable, millisecond);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer enableSoundLevelMonitor", result);
        }
    }

    @Override
    public void enableFrequencySpectrumMonitor(boolean enable, int millisecond) {
        IdxAndHandler idxAndHandler = mediaplayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same shape as enableSoundLevelMonitor, for frequency spectrum data.
            int result = ZegoMediaPlayerJniAPI.enableFrequencySpectrumMonitor(idxAndHandler.kMediaPlayerIdx, enable, millisecond);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.MEDIAPLAYER, "MediaPlayer enableFrequencySpectrumMonitor", result);
        }
    }

    /**
     * Per-player record held in the static map. Fields are package-private and mutable so the
     * methods above can swap handlers in place. The video handler and snapshot callback are typed
     * as Object, although the setters here only store the specific handler and callback
     * interfaces.
     */
    static class IdxAndHandler {
        /**
         * Native index fixed by the constructor; no shown code changes it afterwards.
         */
        int kMediaPlayerIdx;
        IZegoMediaPlayerEventHandler eventHandler;
        Object videoHandler;
        IZegoMediaPlayerAudioHandler audioHandler;
        IZegoMediaPlayerLoadResourceCallback loadResourceCallback;
        /**
         * Keyed by the request index that the native seek call returns; it is null before
         * createMediaPlayer sets it and again after destroy.
         */
        ConcurrentHashMap<Integer, IZegoMediaPlayerSeekToCallback> seekToTimeCallbackHashMap;
        Object mediaPlayerTakeSnapshotCallback;

        /**
         * Only the index is set here; every handler starts null, and the seek map is assigned by
         * createMediaPlayer.
         */
        IdxAndHandler(int index) {
            this.kMediaPlayerIdx = index;
        }
    }
}
