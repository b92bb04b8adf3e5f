package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;

import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native engine's side of ZegoMediaPlayerJniAPI, which can't be had here: media
 * players that play WAV files (StubPlayer, StubWavFile) and answer through ZegoMediaPlayerJniCallback.
 * A WAV file has no video, so no video frames come; snapshots are a plain black placeholder.
 */
@Implements(ZegoMediaPlayerJniAPI.class)
public class ShadowZegoMediaPlayerJniAPI {

    static final int ERROR_BASE = 1008000;
    /** The engine's default interval of progress reports. */
    static final long PROGRESS_INTERVAL = 1000;

    private static final Map<Integer, StubPlayer> players = new HashMap<>();

    private static StubPlayer player(int idx) {
        return players.get(idx);
    }

    @Implementation
    protected static synchronized int createMediaPlayerJni() {
        final int idx = StubPlayer.freeIndex(players);
        if (idx < 0) {
            return idx;
        }
        StubPlayer player = new StubPlayer(ERROR_BASE) {
            @Override
            void onState(int state, int errorCode) {
                ZegoMediaPlayerJniCallback.onMediaPlayerStateUpdateCallback(state, errorCode, idx);
            }

            @Override
            void onProgress(long millisecond) {
                ZegoMediaPlayerJniCallback.onMediaPlayerPlayingProgressCallback(idx, millisecond);
            }

            @Override
            void onPcm(ByteBuffer data, int channels, int sampleRate) {
                ZegoMediaPlayerJniCallback.onMediaPlayerAudioHandlerCallback(idx, data, data.capacity(), channels, sampleRate);
            }

            @Override
            void onSoundLevel(float soundLevel) {
                ZegoMediaPlayerJniCallback.onMediaPlayerSoundLevelUpdateCallback(soundLevel, idx);
            }

            @Override
            void onSpectrum(float[] spectrum) {
                ZegoMediaPlayerJniCallback.onMediaPlayerFrequencySpectrumUpdateCallback(spectrum, idx);
            }
        };
        player.progressInterval = PROGRESS_INTERVAL;
        players.put(idx, player);
        return idx;
    }

    @Implementation
    protected static synchronized int destroyMediaPlayerJni(int idx) {
        StubPlayer player = players.remove(idx);
        if (player == null) {
            return ERROR_BASE + StubPlayer.NO_INSTANCE;
        }
        player.release();
        return 0;
    }

    @Implementation
    protected static int enableAudioDataJni(boolean enable, int idx) {
        player(idx).setPcm(enable);
        return 0;
    }

    @Implementation
    protected static int loadResourceJni(int idx, String path) {
        return loadResourceWithPositionJni(idx, path, 0);
    }

    @Implementation
    protected static int loadResourceWithPositionJni(int idx, String path, long startPosition) {
        answerLoad(idx, player(idx).load(path, startPosition));
        return 0;
    }

    @Implementation
    protected static int loadResourceFromMediaDataJni(int idx, byte[] mediaData, long startPosition) {
        answerLoad(idx, player(idx).load(mediaData, startPosition));
        return 0;
    }

    /** The stand-in holds no copyrighted music resource to play. */
    @Implementation
    protected static int loadCopyrightedMusicResourceWithPositionJni(int idx, String resource, long startPosition) {
        answerLoad(idx, player(idx).error(StubPlayer.NO_RESOURCE));
        return 0;
    }

    private static void answerLoad(final int idx, final int errorCode) {
        ShadowZegoExpressEngineJniAPI.later(new Runnable() {
            @Override
            public void run() {
                ZegoMediaPlayerJniCallback.onLoadResourceCallback(idx, errorCode);
            }
        });
    }

    @Implementation
    protected static int startJni(int idx) {
        return player(idx).start();
    }

    @Implementation
    protected static int stopJni(int idx) {
        return player(idx).stop();
    }

    @Implementation
    protected static int pauseJni(int idx) {
        return player(idx).pause();
    }

    @Implementation
    protected static int resumeJni(int idx) {
        return player(idx).resume();
    }

    /** Returns the request's sequence number, which the answer carries as its first argument. */
    @Implementation
    protected static int seekToJni(final int idx, long millisecond) {
        final int seq = ShadowZegoExpressEngineJniAPI.nextSeq();
        final int errorCode = player(idx).seek(millisecond);
        ShadowZegoExpressEngineJniAPI.later(new Runnable() {
            @Override
            public void run() {
                ZegoMediaPlayerJniCallback.onSeekToTimeCallback(seq, idx, errorCode);
            }
        });
        return seq;
    }

    @Implementation
    protected static int enableRepeatJni(int idx, boolean enable) {
        player(idx).plays = enable ? 0 : 1;
        return 0;
    }

    @Implementation
    protected static int setVolumeJni(int idx, int volume) {
        return player(idx).setVolume(volume, true, true);
    }

    @Implementation
    protected static int setPlayVolumeJni(int idx, int volume) {
        return player(idx).setVolume(volume, true, false);
    }

    @Implementation
    protected static int setPublishVolumeJni(int idx, int volume) {
        return player(idx).setVolume(volume, false, true);
    }

    @Implementation
    protected static int getPlayVolumeJni(int idx) {
        return player(idx).playVolume;
    }

    @Implementation
    protected static int getPublishVolumeJni(int idx) {
        return player(idx).publishVolume;
    }

    @Implementation
    protected static int setPlaySpeedJni(int idx, float speed) {
        return player(idx).setSpeed(speed);
    }

    @Implementation
    protected static int setProgressIntervalJni(int idx, long millisecond) {
        StubPlayer player = player(idx);
        player.progressInterval = millisecond;
        player.changed();
        return 0;
    }

    @Implementation
    protected static int enableSoundLevelMonitor(int idx, boolean enable, int millisecond) {
        StubPlayer player = player(idx);
        player.soundLevelInterval = enable ? millisecond : 0;
        player.changed();
        return 0;
    }

    @Implementation
    protected static int enableFrequencySpectrumMonitor(int idx, boolean enable, int millisecond) {
        StubPlayer player = player(idx);
        player.spectrumInterval = enable ? millisecond : 0;
        player.changed();
        return 0;
    }

    @Implementation
    protected static long getTotalDurationJni(int idx) {
        StubWavFile wav = player(idx).wav;
        return wav == null ? 0 : wav.durationMs;
    }

    @Implementation
    protected static long getCurrentProgressJni(int idx) {
        return player(idx).position();
    }

    @Implementation
    protected static int getCurrentStateJni(int idx) {
        return player(idx).state;
    }

    /** A WAV file holds one audio track. */
    @Implementation
    protected static int getAudioTrackCount(int idx) {
        return player(idx).wav == null ? 0 : 1;
    }

    @Implementation
    protected static int setAudioTrackIndex(int audioTrackIndex, int idx) {
        return audioTrackIndex < getAudioTrackCount(idx) ? 0 : player(idx).error(StubPlayer.BAD_PARAM);
    }

    /** The whole resource is held in memory once loaded. */
    @Implementation
    protected static int getNetWorkResourceCache(int idx, ZegoNetWorkResourceCache cache) {
        StubWavFile wav = player(idx).wav;
        cache.time = wav == null ? 0 : (int) wav.durationMs;
        cache.size = wav == null ? 0 : wav.bytes;
        return 0;
    }

    @Implementation
    protected static int takeSnapshotJni(final int idx) {
        final int errorCode = player(idx).wav == null ? player(idx).error(StubPlayer.NO_RESOURCE) : 0;
        ShadowZegoExpressEngineJniAPI.later(new Runnable() {
            @Override
            public void run() {
                // The placeholder is always a 16 by 16 bitmap, whatever is loaded, while the real
                // player's snapshot is the current video frame at the video's own size.
                ZegoMediaPlayerJniCallback.onTakeSnapshotResult(idx, errorCode,
                        errorCode == 0 ? Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888) : null);
            }
        });
        return 0;
    }
}
