package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native engine's side of ZegoAudioEffectPlayerJniAPI, which can't be had here:
 * audio effect players, each playing WAV files under their audio effect IDs (StubPlayer,
 * StubWavFile), that answer through ZegoAudioEffectPlayerJniCallback.
 */
@Implements(ZegoAudioEffectPlayerJniAPI.class)
public class ShadowZegoAudioEffectPlayerJniAPI {

    static final int ERROR_BASE = 1014000;

    /** The effects of each live player, by audio effect ID. */
    private static final Map<Integer, Map<Integer, StubPlayer>> players = new HashMap<>();

    @Implementation
    protected static synchronized int createZegoAudioEffectPlayerJni() {
        int idx = StubPlayer.freeIndex(players);
        if (idx >= 0) {
            players.put(idx, new HashMap<Integer, StubPlayer>());
        }
        return idx;
    }

    @Implementation
    protected static synchronized int destroyAudioEffectPlayerJni(int idx) {
        Map<Integer, StubPlayer> effects = players.remove(idx);
        if (effects == null) {
            return ERROR_BASE + StubPlayer.NO_INSTANCE;
        }
        for (StubPlayer effect : effects.values()) {
            effect.release();
        }
        return 0;
    }

    /** The engine is destroyed: every effect stops with no further event; the players keep their indexes. */
    static synchronized void engineDestroyed() {
        for (Map<Integer, StubPlayer> effects : players.values()) {
            for (StubPlayer effect : effects.values()) {
                effect.end();
            }
        }
    }

    /** The effect loaded or playing under audioEffectID, or null. */
    private static StubPlayer effect(int audioEffectID, int idx) {
        Map<Integer, StubPlayer> effects = players.get(idx);
        return effects == null ? null : effects.get(audioEffectID);
    }

    /** Loads path into the effect under audioEffectID, which it creates; gives the error code. */
    private static int load(final int audioEffectID, final int idx, String path) {
        Map<Integer, StubPlayer> effects = players.get(idx);
        if (effects == null) {
            return ERROR_BASE + StubPlayer.NO_INSTANCE;
        }
        StubPlayer effect = effects.get(audioEffectID);
        if (effect == null) {
            effect = new StubPlayer(ERROR_BASE) {
                @Override
                void onState(int state, int errorCode) {
                    ZegoAudioEffectPlayerJniCallback.onAudioEffectPlayerPlayStateUpdate(audioEffectID, state, errorCode, idx);
                }
            };
        }
        int errorCode = effect.load(path, 0);
        if (errorCode == 0) {
            effects.put(audioEffectID, effect);
        }
        return errorCode;
    }

    @Implementation
    protected static int loadResourceJni(int audioEffectID, final int idx, String path) {
        final int seq = ShadowZegoExpressEngineJniAPI.nextSeq();
        final int errorCode = load(audioEffectID, idx, path);
        ShadowZegoExpressEngineJniAPI.later(new Runnable() {
            @Override
            public void run() {
                ZegoAudioEffectPlayerJniCallback.onLoadResourceCallback(seq, idx, errorCode);
            }
        });
        return seq;
    }

    @Implementation
    protected static int unloadResource(int audioEffectID, int idx) {
        StubPlayer effect = effect(audioEffectID, idx);
        if (effect == null) {
            return ERROR_BASE + StubPlayer.NO_RESOURCE;
        }
        effect.stop();
        effect.release();
        players.get(idx).remove(audioEffectID);
        return 0;
    }

    /** Plays path, or with no path the resource loaded under audioEffectID. */
    @Implementation
    protected static int start(final int audioEffectID, String path, ZegoAudioEffectPlayConfig config, final int idx) {
        int errorCode = path == null || path.isEmpty() ? 0 : load(audioEffectID, idx, path);
        StubPlayer effect = effect(audioEffectID, idx);
        if (errorCode == 0 && effect == null) {
            errorCode = ERROR_BASE + StubPlayer.NO_RESOURCE;
        }
        if (errorCode != 0) {
            final int failed = errorCode;
            ShadowZegoExpressEngineJniAPI.later(new Runnable() {
                @Override
                public void run() {
                    ZegoAudioEffectPlayerJniCallback.onAudioEffectPlayerPlayStateUpdate(audioEffectID, StubPlayer.NO_PLAY, failed, idx);
                }
            });
            return errorCode;
        }
        // Only playCount is read from config, and the config's other settings have no effect in
        // this stub, unlike the engine, which applies them to the effect.
        effect.plays = config == null ? 1 : config.playCount;
        return effect.start();
    }

    @Implementation
    protected static int stop(int audioEffectID, int idx) {
        StubPlayer effect = effect(audioEffectID, idx);
        return effect == null ? ERROR_BASE + StubPlayer.NO_RESOURCE : effect.stop();
    }

    @Implementation
    protected static int pause(int audioEffectID, int idx) {
        StubPlayer effect = effect(audioEffectID, idx);
        return effect == null ? ERROR_BASE + StubPlayer.NO_RESOURCE : effect.pause();
    }

    @Implementation
    protected static int resume(int audioEffectID, int idx) {
        StubPlayer effect = effect(audioEffectID, idx);
        return effect == null ? ERROR_BASE + StubPlayer.NO_RESOURCE : effect.resume();
    }

    @Implementation
    protected static int stopAll(int idx) {
        for (StubPlayer effect : players.get(idx).values()) {
            effect.stop();
        }
        return 0;
    }

    @Implementation
    protected static int pauseAll(int idx) {
        for (StubPlayer effect : players.get(idx).values()) {
            effect.pause();
        }
        return 0;
    }

    @Implementation
    protected static int resumeAll(int idx) {
        for (StubPlayer effect : players.get(idx).values()) {
            effect.resume();
        }
        return 0;
    }

    @Implementation
    protected static int seekToJni(int audioEffectID, final int idx, long millisecond) {
        final int seq = ShadowZegoExpressEngineJniAPI.nextSeq();
        StubPlayer effect = effect(audioEffectID, idx);
        final int errorCode = effect == null ? ERROR_BASE + StubPlayer.NO_RESOURCE : effect.seek(millisecond);
        ShadowZegoExpressEngineJniAPI.later(new Runnable() {
            @Override
            public void run() {
                ZegoAudioEffectPlayerJniCallback.onSeekToTimeCallback(seq, idx, errorCode);
            }
        });
        return seq;
    }

    @Implementation
    protected static int setVolume(int audioEffectID, int volume, int idx) {
        StubPlayer effect = effect(audioEffectID, idx);
        return effect == null ? ERROR_BASE + StubPlayer.NO_RESOURCE : effect.setVolume(volume, true, true);
    }

    @Implementation
    protected static int setVolumeAll(int volume, int idx) {
        int errorCode = 0;
        for (StubPlayer effect : players.get(idx).values()) {
            errorCode = effect.setVolume(volume, true, true);
        }
        return errorCode;
    }

    @Implementation
    protected static int setPlaySpeed(int audioEffectID, float speed, int idx) {
        StubPlayer effect = effect(audioEffectID, idx);
        return effect == null ? ERROR_BASE + StubPlayer.NO_RESOURCE : effect.setSpeed(speed);
    }

    @Implementation
    protected static long getTotalDuration(int audioEffectID, int idx) {
        StubPlayer effect = effect(audioEffectID, idx);
        return effect == null ? 0 : effect.wav.durationMs;
    }

    @Implementation
    protected static long getCurrentProgress(int audioEffectID, int idx) {
        StubPlayer effect = effect(audioEffectID, idx);
        return effect == null ? 0 : effect.position();
    }
}
