/*
 * Plays a loaded WAV against the main looper's clock: position() derives the place from the anchor
 * time and the speed. run() cancels and reposts the periodic progress, PCM, sound-level and
 * spectrum reports plus one end task. halt() first hands on the PCM still owed and then cancels
 * them. start, pause, resume and stop change the state at once but report it later through
 * report(). load and seek check their input before they touch any state, and ended() starts over
 * while plays allows.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Map;

/**
 * Part of the stand-in for the native engine, which can't be had here: one resource that a stand-in
 * player plays, shared by the media player and the audio effect player. Its clock is the main
 * looper's (SystemClock.uptimeMillis()); state changes that a call causes are reported later, posted
 * to the main looper, and the periodic reports run there at their interval while playing. Each
 * player reports through the on... methods, which its shadow overrides.
 */
class StubPlayer {
    /** Player states, as ZegoMediaPlayerState and ZegoAudioEffectPlayState number them. */
    static final int NO_PLAY = 0, PLAYING = 1, PAUSING = 2, PLAY_ENDED = 3;
    /** The stand-in engine runs at most this many players of each kind at once. */
    static final int MAX_PLAYERS = 4;
    /** Length of the PCM frames handed to an audio handler. */
    static final long FRAME_MS = 20;
    /** Error codes, added to the module's base (1008000 media player, 1014000 audio effect player). */
    static final int NO_INSTANCE = 10, NO_RESOURCE = 11, FILE_NOT_FOUND = 12, NOT_WAV = 13, WRONG_STATE = 14, BAD_PARAM = 15;

    private final int errorBase;
    private final Handler clock = new Handler(Looper.getMainLooper());
    StubWavFile wav;
    int state = NO_PLAY;
    /** Position in ms when the clock was last read; while playing it moves on from anchor. */
    private long position;
    private long anchor;
    private long pcmAt;
    private int played;
    float speed = 1;
    /** Times to play; 0 plays until stopped. */
    int plays = 1;
    long progressInterval, soundLevelInterval, spectrumInterval;
    boolean pcmOn;
    int playVolume = 100, publishVolume = 100;

    StubPlayer(int errorBase) {
        this.errorBase = errorBase;
    }

    /** The lowest index below MAX_PLAYERS that used does not hold, or -1. */
    static int freeIndex(Map<Integer, ?> used) {
        for (int idx = 0; idx < MAX_PLAYERS; idx++) {
            if (!used.containsKey(idx)) {
                return idx;
            }
        }
        return -1;
    }

    int error(int reason) {
        return errorBase + reason;
    }

    void onState(int state, int errorCode) {
    }

    void onProgress(long millisecond) {
    }

    void onPcm(ByteBuffer data, int channels, int sampleRate) {
    }

    void onSoundLevel(float soundLevel) {
    }

    void onSpectrum(float[] spectrum) {
    }

    int load(String path, long startPosition) {
        File file = new File(path == null ? "" : path);
        try {
            return load(file.isFile() ? Files.readAllBytes(file.toPath()) : null, startPosition);
        } catch (IOException e) {
            return error(FILE_NOT_FOUND);
        }
    }

    int load(byte[] data, long startPosition) {
        if (data == null) {
            return error(FILE_NOT_FOUND);
        }
        StubWavFile decoded = StubWavFile.decode(data);
        if (decoded == null) {
            // Only 16-bit PCM WAV loads here; any other file gives NOT_WAV. The real media player
            // and audio effect player also load compressed formats such as MP3.
            return error(NOT_WAV);
        }
        if (startPosition < 0 || startPosition > decoded.durationMs) {
            return error(BAD_PARAM);
        }
        stop();
        wav = decoded;
        position = pcmAt = startPosition;
        return 0;
    }

    long position() {
        if (state != PLAYING) {
            return position;
        }
        // For example, from position 1000 at speed 2, 300 ms after the anchor this gives 1600,
        // capped at the duration.
        return Math.min(wav.durationMs, position + (long) ((SystemClock.uptimeMillis() - anchor) * speed));
    }

    /** Plays from the position if nothing plays, else from the start. */
    int start() {
        if (wav == null) {
            return error(NO_RESOURCE);
        }
        if (state != NO_PLAY) {
            position = pcmAt = 0;
        }
        played = 0;
        report(PLAYING, 0);
        run();
        return 0;
    }

    int pause() {
        if (state != PLAYING) {
            return error(WRONG_STATE);
        }
        halt(PAUSING);
        return 0;
    }

    int resume() {
        if (state != PAUSING) {
            return error(WRONG_STATE);
        }
        report(PLAYING, 0);
        run();
        return 0;
    }

    int stop() {
        if (state != NO_PLAY) {
            halt(NO_PLAY);
            position = pcmAt = 0;
        }
        return 0;
    }

    int seek(long millisecond) {
        if (wav == null) {
            return error(NO_RESOURCE);
        }
        if (millisecond < 0 || millisecond > wav.durationMs) {
            return error(BAD_PARAM);
        }
        pcmAt = millisecond;
        goOn(millisecond);
        return 0;
    }

    int setSpeed(float speed) {
        if (speed <= 0) {
            return error(BAD_PARAM);
        }
        long now = position();
        this.speed = speed;
        goOn(now);
        return 0;
    }

    int setVolume(int volume, boolean play, boolean publish) {
        if (volume < 0 || volume > 200) {
            return error(BAD_PARAM);
        }
        playVolume = play ? volume : playVolume;
        publishVolume = publish ? volume : publishVolume;
        return 0;
    }

    void setPcm(boolean on) {
        pcmOn = on;
        pcmAt = position();
        goOn(pcmAt);
    }

    /** Takes up a setting that the running reports depend on. */
    void changed() {
        goOn(position());
    }

    /** Goes on from newPosition, with the reports that the settings ask for. */
    private void goOn(long newPosition) {
        position = newPosition;
        if (state == PLAYING) {
            run();
        }
    }

    /** Stops with no further report, as when the engine that plays it is destroyed. */
    void end() {
        release();
        state = NO_PLAY;
        position = pcmAt = 0;
    }

    /** Stops every report; the player is gone. */
    void release() {
        clock.removeCallbacksAndMessages(null);
    }

    private void report(final int newState, final int errorCode) {
        state = newState;
        ShadowZegoExpressEngineJniAPI.later(new Runnable() {
            @Override
            public void run() {
                onState(newState, errorCode);
            }
        });
    }

    private void halt(int newState) {
        position = position();
        pump(position);
        release();
        report(newState, 0);
    }

    /** (Re)starts the clock and the reports from the position. */
    private void run() {
        release();
        anchor = SystemClock.uptimeMillis();
        every(progressInterval, new Runnable() {
            @Override
            public void run() {
                onProgress(position());
            }
        });
        every(pcmOn ? FRAME_MS : 0, new Runnable() {
            @Override
            public void run() {
                pump(position());
            }
        });
        every(soundLevelInterval, new Runnable() {
            @Override
            public void run() {
                long now = position();
                onSoundLevel(wav.soundLevel(now - soundLevelInterval, now));
            }
        });
        every(spectrumInterval, new Runnable() {
            @Override
            public void run() {
                onSpectrum(wav.spectrum(position()));
            }
        });
        // At the end, after the other reports due at that time.
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                ended();
            }
        };
        clock.postDelayed(new Runnable() {
            @Override
            public void run() {
                clock.post(end);
            }
        }, (long) Math.ceil((wav.durationMs - position) / speed));
    }

    private void every(final long interval, final Runnable task) {
        if (interval > 0) {
            clock.postDelayed(new Runnable() {
                @Override
                public void run() {
                    task.run();
                    clock.postDelayed(this, interval);
                }
            }, interval);
        }
    }

    private void ended() {
        pump(wav.durationMs);
        played++;
        if (plays <= 0 || played < plays) {
            position = pcmAt = 0;
            run();
        } else {
            position = wav.durationMs;
            halt(PLAY_ENDED);
        }
    }

    /** Hands on the PCM up to untilMs in frames of FRAME_MS; the last frame of the file may be shorter. */
    private void pump(long untilMs) {
        while (pcmOn && pcmAt < untilMs && (untilMs - pcmAt >= FRAME_MS || untilMs == wav.durationMs)) {
            long to = Math.min(pcmAt + FRAME_MS, untilMs);
            onPcm(wav.pcm(pcmAt, to), wav.channels, wav.sampleRate);
            pcmAt = to;
        }
    }
}
