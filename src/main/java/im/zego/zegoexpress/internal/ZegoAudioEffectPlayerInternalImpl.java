/*
 * Wraps native audio effect players for Java callers. createAudioEffectPlayer asks the JNI layer
 * for a player index and, when it is non-negative, pairs a new wrapper object with an
 * IdxAndHandler record in a static registry keyed by that wrapper. Every instance method first
 * looks itself up in that registry; most then forward the call plus the stored index to
 * ZegoAudioEffectPlayerJniAPI and log the returned code, and a wrapper missing from the registry
 * does nothing or returns -1. loadResource and seekTo store their callbacks under the sequence
 * number the native call returns, so the JNI callback class can later find them by index and
 * sequence. Destroying a player clears its record and removes it from the registry, after which
 * its methods have no effect.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerSeekToCallback;
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Instances carry no fields of their own; all per-player state lives in the static registry,
 * looked up with the instance itself as key.
 */
public class ZegoAudioEffectPlayerInternalImpl extends ZegoAudioEffectPlayer {

    /**
     * Main-thread handler shared with the JNI callback class, which posts its user callbacks
     * through it so state handlers, load and seek callbacks run on the Android UI thread.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Per-player record: the native index plus the event handler and pending callbacks. The two
     * maps are created in createAudioEffectPlayer, not by this constructor, and destroy sets them
     * and eventHandler to null, so readers must allow for null.
     */
    static class IdxAndHandler {
        IdxAndHandler(int idx) {
            kAudioEffectPlayerIdx = idx;
        }

        IZegoAudioEffectPlayerEventHandler eventHandler;
        /**
         * Maps the sequence number returned by seekToJni to the caller's callback; an entry is
         * removed after its callback has run on the main thread.
         */
        ConcurrentHashMap<Integer, IZegoAudioEffectPlayerSeekToCallback> seekToTimeCallbackHashMap;
        /**
         * Same role as the seek map, keyed by the sequence number from loadResourceJni.
         */
        ConcurrentHashMap<Integer, IZegoAudioEffectPlayerLoadResourceCallback>
            loadResourceCallbackHashMap;
        /**
         * Native player index passed to every JNI call and compared with nIndex in the callbacks;
         * nothing in these files changes it after construction.
         */
        int kAudioEffectPlayerIdx;
    }

    /**
     * Registry of live players. A concurrent map lets API lookups and the callback scans run
     * without the class lock; destroy removes the entry, so later calls on the same wrapper find
     * null.
     */
    public static ConcurrentHashMap<ZegoAudioEffectPlayer, IdxAndHandler>
            audioEffectPlayerToIdxAndEventhandler =
                    new ConcurrentHashMap<ZegoAudioEffectPlayer, IdxAndHandler>();

    public static ZegoAudioEffectPlayer createAudioEffectPlayer() {

        // A negative index from native means creation failed; no wrapper is built and the caller
        // gets null.
        int kAudioEffectPlayerIdx = ZegoAudioEffectPlayerJniAPI.createZegoAudioEffectPlayerJni();

        if (kAudioEffectPlayerIdx >= 0) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER,
                    "audio effect player createAudioEffectPlayer", 0);
            ZegoAudioEffectPlayer player = new ZegoAudioEffectPlayerInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(kAudioEffectPlayerIdx);
            // Both maps must exist before the record is put into the registry, because the JNI
            // callbacks call get on them without a null check.
            idxAndHandler.seekToTimeCallbackHashMap =
                    new ConcurrentHashMap<Integer, IZegoAudioEffectPlayerSeekToCallback>();
            idxAndHandler.loadResourceCallbackHashMap =
                    new ConcurrentHashMap<Integer, IZegoAudioEffectPlayerLoadResourceCallback>();
            audioEffectPlayerToIdxAndEventhandler.put(player, idxAndHandler);
            return player;
        } else {
            // Logs the failure with the fixed code given here; the caller sees only a null return,
            // not an exception.
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER,
                    "audio effect player createAudioEffectPlayer", 1014004);
            return null;
        }
    }

    /**
     * Matches by reference (==), not equals. Passing a player that is unknown or already destroyed
     * leaves the registry untouched and makes no native call. It holds the class lock that
     * loadResource, seekTo and the JNI callbacks take, so none of them finds the maps dropped
     * halfway.
     */
    public static synchronized void destroyAudioEffectPlayer(ZegoAudioEffectPlayer audioEffectPlayer) {
        Iterator<Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler>> it =
                audioEffectPlayerToIdxAndEventhandler.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ZegoAudioEffectPlayer, IdxAndHandler> entry = it.next();
            if (entry.getKey() == audioEffectPlayer) {
                // Handler and maps are nulled before the native destroy, so a loadResource or
                // seekTo that fetched this record earlier skips storing, and a pending posted
                // Runnable skips its remove.
                entry.getValue().eventHandler = null;
                entry.getValue().loadResourceCallbackHashMap = null;
                Iterator<Map.Entry<Integer, IZegoAudioEffectPlayerSeekToCallback>> itHashMap =
                        entry.getValue().seekToTimeCallbackHashMap.entrySet().iterator();
                while (itHashMap.hasNext()) {
                    itHashMap.next();
                    itHashMap.remove();
                }
                entry.getValue().seekToTimeCallbackHashMap = null;
                // The native destroy gets the stored index while the record is still at hand; its
                // code is only logged, and the entry is removed whatever it is.
                int errorcode = ZegoAudioEffectPlayerJniAPI.destroyAudioEffectPlayerJni(
                        entry.getValue().kAudioEffectPlayerIdx);
                it.remove();
                ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER,
                        "audio effect player destroyAudioEffectPlayer", errorcode);
                // Stops after the first reference match.
                break;
            }
        }
    }

    @Override
    public void setEventHandler(IZegoAudioEffectPlayerEventHandler eventHandler) {
        // Replaces any earlier handler; setting null stops state updates, since the JNI callback
        // skips a matching player with no handler. Ignored once destroyed.
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    @Override
    public void loadResource(int audioEffectID, String path,
            IZegoAudioEffectPlayerLoadResourceCallback callback) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // nSeq ties the later native completion to this callback; the native call runs even
            // when callback is null, and its result is not logged here.
            int nSeq = ZegoAudioEffectPlayerJniAPI.loadResourceJni(audioEffectID,
                    idxAndHandler.kAudioEffectPlayerIdx, path);
            // This is the same class lock the JNI callbacks hold while they look up and post
            // callbacks, and destroy holds while it drops the maps. A null callback is not stored.
            synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
                // The null check on the map catches a destroy that ran after this record was
                // fetched above; the callback is then dropped and never called.
                if (callback != null && idxAndHandler.loadResourceCallbackHashMap != null) {
                    idxAndHandler.loadResourceCallbackHashMap.put(nSeq, callback);
                }
            }
        }
    }

    @Override
    public void unloadResource(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Pattern for the forwarding methods below: look up the record, call native with the
            // stored index, log the returned code. A destroyed player makes no native call and
            // logs nothing.
            int errorcode = ZegoAudioEffectPlayerJniAPI.unloadResource(audioEffectID,
                    idxAndHandler.kAudioEffectPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER,
                    "audio effect player unloadResource", errorcode);
        }
    }

    @Override
    public void start(int audioEffectID, String path, ZegoAudioEffectPlayConfig config) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // path and config go to native as given; no checks are made on them in Java.
            int errorcode = ZegoAudioEffectPlayerJniAPI.start(audioEffectID, path, config,
                    idxAndHandler.kAudioEffectPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "audio effect player start",
                    errorcode);
        }
    }

    @Override
    public void stop(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorcode = ZegoAudioEffectPlayerJniAPI.stop(audioEffectID,
                    idxAndHandler.kAudioEffectPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "audio effect player stop", errorcode);
        }
    }

    @Override
    public void pause(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorcode = ZegoAudioEffectPlayerJniAPI.pause(audioEffectID,
                    idxAndHandler.kAudioEffectPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "audio effect player pause",
                    errorcode);
        }
    }

    @Override
    public void resume(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorcode = ZegoAudioEffectPlayerJniAPI.resume(audioEffectID,
                    idxAndHandler.kAudioEffectPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "audio effect player resume",
                    errorcode);
        }
    }

    @Override
    public void stopAll() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorcode = ZegoAudioEffectPlayerJniAPI.stopAll(idxAndHandler.kAudioEffectPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "audio effect player stopAll",
                    errorcode);
        }
    }

    @Override
    public void pauseAll() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorcode =
                    ZegoAudioEffectPlayerJniAPI.pauseAll(idxAndHandler.kAudioEffectPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "audio effect player pauseAll",
                    errorcode);
        }
    }

    @Override
    public void resumeAll() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorcode =
                    ZegoAudioEffectPlayerJniAPI.resumeAll(idxAndHandler.kAudioEffectPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "audio effect player resumeAll",
                    errorcode);
        }
    }

    @Override
    public void seekTo(int audioEffectID, long millisecond,
            IZegoAudioEffectPlayerSeekToCallback callback) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // Same order as loadResource: the native call runs first, then the callback is stored
            // under the returned sequence number while holding the class lock.
            int nSeq = ZegoAudioEffectPlayerJniAPI.seekToJni(audioEffectID,
                    idxAndHandler.kAudioEffectPlayerIdx, millisecond);
            synchronized (ZegoAudioEffectPlayerInternalImpl.class) {
                // After destroy this map is null, so the callback is not stored and will never be
                // called.
                if (callback != null && idxAndHandler.seekToTimeCallbackHashMap != null) {
                    idxAndHandler.seekToTimeCallbackHashMap.put(nSeq, callback);
                }
            }
        }
    }

    @Override
    public void setVolume(int audioEffectID, int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorcode = ZegoAudioEffectPlayerJniAPI.setVolume(audioEffectID, volume,
                    idxAndHandler.kAudioEffectPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER,
                    "audio effect player setVolume", errorcode);
        }
    }

    @Override
    public void setVolumeAll(int volume) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorcode = ZegoAudioEffectPlayerJniAPI.setVolumeAll(volume,
                    idxAndHandler.kAudioEffectPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER,
                    "audio effect player setVolumeAll", errorcode);
        }
    }

    @Override
    public void setPlaySpeed(int audioEffectID,float speed) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int errorcode = ZegoAudioEffectPlayerJniAPI.setPlaySpeed(audioEffectID,speed,
                    idxAndHandler.kAudioEffectPlayerIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER,
                    "audio effect player setPlaySpeed", errorcode);
        }
    }

    @Override
    public long getTotalDuration(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The log always shows code 0 because the duration itself is the result; the -1 below
            // is returned for an unregistered player without any native call.
            ZegoExpressEngineInternalImpl
                    .printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "audio effect player getTotalDuration", 0);
            return ZegoAudioEffectPlayerJniAPI.getTotalDuration(audioEffectID,
                    idxAndHandler.kAudioEffectPlayerIdx);
        }
        return -1;
    }

    @Override
    public long getCurrentProgress(int audioEffectID) {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoExpressEngineInternalImpl
                    .printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "audio effect player getCurrentProgress", 0);
            return ZegoAudioEffectPlayerJniAPI.getCurrentProgress(audioEffectID,
                    idxAndHandler.kAudioEffectPlayerIdx);
        }
        return -1;
    }

    @Override
    public int getIndex() {
        IdxAndHandler idxAndHandler = audioEffectPlayerToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.AUDIO_EFFECT_PLAYER, "audio effect player getIndex", 0);
            // The index handed out by native at creation; -1 below once the player is destroyed.
            return idxAndHandler.kAudioEffectPlayerIdx;
        }
        return -1;
    }
}
