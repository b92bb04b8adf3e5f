/*
 * Drives one media player through loading, playback, seeking, volume, audio frames, sound-level
 * and spectrum monitors, snapshots and the player limit, using a one-second 16 kHz tone written
 * before each test. Player events and the debug errors from the engine handler are logged together
 * in heard as text, and the codes from async results go into codes, so each test compares exact
 * sequences. Time passes only through idleFor on the paused main looper, so progress events land
 * at exact milliseconds. The engine is destroyed after each test.
 */
package im.zego.zegoexpress;

import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.debugErrors;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static im.zego.zegoexpress.EngineTests.idleFor;
import static im.zego.zegoexpress.EngineTests.writeWav;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {

    /**
     * The player's event handler and the engine's debug-error handler share this list, so errors
     * and player events interleave in the order they happen.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Result codes from the load, seek and snapshot callbacks, in the order they answer.
     */
    private final List<Integer> codes = new ArrayList<>();
    private ZegoExpressEngine engine;
    private ZegoMediaPlayer player;
    private File wav;

    @Before
    public void setUp() throws IOException {
        // A 1000 ms tone: 16000 frames, that is 32000 bytes of PCM after the 44-byte header.
        wav = writeWav("tone.wav", 1000);
        engine = createEngine(debugErrors(heard));
        player = engine.createMediaPlayer();
        player.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
                heard.add(state + ":" + errorCode);
            }

            @Override
            public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {
                heard.add("progress:" + millisecond);
            }

            @Override
            public void onMediaPlayerSoundLevelUpdate(ZegoMediaPlayer mediaPlayer, float soundLevel) {
                heard.add("level:" + Math.round(soundLevel));
            }

            @Override
            public void onMediaPlayerFrequencySpectrumUpdate(ZegoMediaPlayer mediaPlayer, float[] spectrum) {
                // Finds the index of the first bin holding the highest value; a tie keeps the
                // lower index.
                int loudest = 0;
                for (int i = 0; i < spectrum.length; i++) {
                    loudest = spectrum[i] > spectrum[loudest] ? i : loudest;
                }
                heard.add("spectrum:" + loudest + ":" + Math.round(spectrum[loudest]));
            }
        });
    }

    @After
    public void tearDown() {
        destroyEngine();
    }

    /**
     * Runs the due tasks so that the load callback has answered and the duration is known before
     * the test goes on.
     */
    private void load() {
        player.loadResource(wav.getPath(), codes::add);
        idleFor(0);
    }

    @Test
    public void loadsWavFilesAndRefusesOthers() throws IOException {
        File text = new File(wav.getParent(), "notes.wav");
        Files.write(text.toPath(), "no sound here".getBytes());
        // Both a path that does not exist and a .wav file with no header must fail with a non-zero
        // code, leaving the total duration at 0.
        player.loadResource(new File(wav.getParent(), "missing.wav").getPath(), codes::add);
        player.loadResource(text.getPath(), codes::add);
        idleFor(0);
        assertEquals(2, codes.size());
        assertNotEquals(0, (int) codes.get(0));
        assertNotEquals(0, (int) codes.get(1));
        assertEquals(0, player.getTotalDuration());

        load();
        assertEquals(0, (int) codes.get(2));
        assertEquals(1000, player.getTotalDuration());
        assertEquals(1, player.getAudioTrackCount());
        // For this local file the resource cache reports the whole file: all 1000 ms and its size
        // in bytes.
        assertEquals(1000, player.getNetWorkResourceCache().time);
        assertEquals(wav.length(), player.getNetWorkResourceCache().size);

        // A load with a start position leaves the progress there at once: 600 here, and 400 for
        // the load from in-memory bytes below.
        player.loadResourceWithPosition(wav.getPath(), 600, codes::add);
        idleFor(0);
        assertEquals(600, player.getCurrentProgress());
        player.loadResourceFromMediaData(Files.readAllBytes(wav.toPath()), 400, codes::add);
        idleFor(0);
        // Entries 3 and 4 are the two position loads; 0 to 2 came from the earlier loads.
        assertEquals(Arrays.asList(0, 0), codes.subList(3, 5));
        assertEquals(400, player.getCurrentProgress());
    }

    @Test
    public void startReportsProgressUntilTheEnd() {
        // Before any load, start is refused: the state stays NO_PLAY and the only thing heard is
        // debug error 1008011, with no state event.
        player.start();
        idleFor(0);
        assertEquals(ZegoMediaPlayerState.NO_PLAY, player.getCurrentState());
        assertEquals(Arrays.asList("MediaPlayer start:1008011"), heard);

        heard.clear();
        load();
        // With a 250 ms interval over 1000 ms, progress fires at 250, 500, 750 and 1000, and
        // PLAY_ENDED follows.
        player.setProgressInterval(250);
        player.start();
        idleFor(0);
        assertEquals(ZegoMediaPlayerState.PLAYING, player.getCurrentState());
        idleFor(1000);
        assertEquals(Arrays.asList("PLAYING:0", "progress:250", "progress:500", "progress:750", "progress:1000", "PLAY_ENDED:0"), heard);
        assertEquals(ZegoMediaPlayerState.PLAY_ENDED, player.getCurrentState());
        assertEquals(1000, player.getCurrentProgress());
    }

    @Test
    public void pauseResumeAndStopChangeTheState() {
        load();
        player.start();
        idleFor(300);
        player.pause();
        // The 500 ms after the pause pass without the progress moving.
        idleFor(500);
        assertEquals(ZegoMediaPlayerState.PAUSING, player.getCurrentState());
        assertEquals(300, player.getCurrentProgress());
        // A second pause while already pausing gives debug error 1008014 and no new state event.
        player.pause();
        player.resume();
        idleFor(200);
        // 300 ms before the pause plus 200 ms after the resume gives 500.
        assertEquals(500, player.getCurrentProgress());
        player.stop();
        idleFor(1000);
        assertEquals(ZegoMediaPlayerState.NO_PLAY, player.getCurrentState());
        // Stop resets the progress to 0, and the following 1000 ms produce no further events.
        assertEquals(0, player.getCurrentProgress());
        assertEquals(Arrays.asList("PLAYING:0", "PAUSING:0", "MediaPlayer pause:1008014", "PLAYING:0", "NO_PLAY:0"), heard);
    }

    @Test
    public void seekMovesTheProgressAndAnswers() {
        load();
        player.start();
        // A null callback is allowed. Since codes.get(0) holds the load's 0, the seek to 700
        // answers at index 1, and the seek to 5000, past the 1000 ms end, answers at index 2 with
        // 1008015 and leaves the position at 700.
        player.seekTo(100, null);
        player.seekTo(700, codes::add);
        player.seekTo(5000, codes::add);
        idleFor(0);
        assertEquals(0, (int) codes.get(1));
        assertEquals(1008015, (int) codes.get(2));
        assertEquals(700, player.getCurrentProgress());
        // From 700, another 300 ms reach the end.
        idleFor(300);
        assertEquals(ZegoMediaPlayerState.PLAY_ENDED, player.getCurrentState());
    }

    @Test
    public void repeatStartsAgainAtTheEnd() {
        load();
        player.enableRepeat(true);
        player.start();
        // With repeat on, playback runs to 1000 and starts over without a PLAY_ENDED, so after
        // 1500 ms it is at 500; with no interval set, progress was heard only at 1000.
        idleFor(1500);
        assertEquals(ZegoMediaPlayerState.PLAYING, player.getCurrentState());
        assertEquals(500, player.getCurrentProgress());
        assertEquals(Arrays.asList("PLAYING:0", "progress:1000"), heard);
    }

    @Test
    public void volumesReadBackWhatWasSet() {
        // setVolume sets the play and the publish volume together.
        player.setVolume(50);
        assertEquals(50, player.getPlayVolume());
        assertEquals(50, player.getPublishVolume());
        player.setPlayVolume(80);
        // 250 is refused with debug error 1008015 and the publish volume stays 50, while the play
        // volume of 80 is kept.
        player.setPublishVolume(250);
        idleFor(0);
        assertEquals(80, player.getPlayVolume());
        assertEquals(50, player.getPublishVolume());
        assertEquals(Arrays.asList("MediaPlayer setPublishVolume:1008015"), heard);
    }

    @Test
    public void audioHandlerGetsTheFilesPcmAndMonitorsReport() throws IOException {
        final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        final List<ZegoAudioFrameParam> params = new ArrayList<>();
        player.setAudioHandler(new IZegoMediaPlayerAudioHandler() {
            @Override
            public void onAudioFrame(ZegoMediaPlayer mediaPlayer, ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                // Copies dataLength bytes out of each frame; joined together they must equal the
                // WAV data after its 44-byte header.
                byte[] bytes = new byte[dataLength];
                data.get(bytes);
                pcm.write(bytes, 0, dataLength);
                params.add(param);
            }
        });
        load();
        player.enableSoundLevelMonitor(true, 500);
        player.enableFrequencySpectrumMonitor(true, 500);
        player.start();
        // 2000 ms is longer than the 1000 ms tone, so the whole file plays out and PLAY_ENDED is
        // heard.
        idleFor(2000);
        byte[] file = Files.readAllBytes(wav.toPath());
        assertArrayEquals(Arrays.copyOfRange(file, 44, file.length), pcm.toByteArray());
        // 50 frames over 1000 ms means 20 ms per frame: 320 samples, or 640 bytes.
        assertEquals(50, params.size());
        assertEquals(ZegoAudioChannel.MONO, params.get(0).channel);
        assertEquals(ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_16K, params.get(0).sampleRate);
        // the 1 kHz tone at half scale: level 49, and -6 dB (54 of 60) in bin 8 of 125 Hz each
        assertEquals(Arrays.asList("PLAYING:0", "level:49", "spectrum:8:54", "progress:1000", "level:49", "spectrum:8:54", "PLAY_ENDED:0"), heard);
    }

    @Test
    public void takeSnapshotAnswersWithAnImageOrTheError() {
        List<Bitmap> images = new ArrayList<>();
        // One callback serves both snapshots, so codes and images line up with the call order.
        IZegoMediaPlayerTakeSnapshotCallback callback = (errorCode, image) -> {
            codes.add(errorCode);
            images.add(image);
        };
        player.takeSnapshot(callback);
        idleFor(0);
        load();
        player.takeSnapshot(callback);
        idleFor(0);
        // Before the load the snapshot gives 1008011; then come the load's 0 and the second
        // snapshot's 0. images holds just two entries because the load answers only into codes.
        assertEquals(Arrays.asList(1008011, 0, 0), codes);
        assertNull(images.get(0));
        assertNotNull(images.get(1));
    }

    @Test
    public void createStopsAtTheLimitAndDestroyFreesTheIndex() {
        // The player from setUp plus three more reach the limit of four here; a fifth create
        // returns null and reports debug error 1008030.
        List<ZegoMediaPlayer> players = new ArrayList<>(Arrays.asList(player, engine.createMediaPlayer(), engine.createMediaPlayer(), engine.createMediaPlayer()));
        assertNull(engine.createMediaPlayer());
        load();
        player.start();
        idleFor(0);
        int index = player.getIndex();
        // Destroying a playing player stops it without events: nothing follows PLAYING during the
        // next 2000 ms, and the destroyed object answers -1 for its duration.
        engine.destroyMediaPlayer(player);
        idleFor(2000);
        assertEquals(Arrays.asList("MediaPlayer createMediaPlayer:1008030", "PLAYING:0"), heard);
        assertEquals(-1, player.getTotalDuration());
        ZegoMediaPlayer again = engine.createMediaPlayer();
        // The freed index is reused by the next create, and that player starts with no resource,
        // so its duration is 0.
        assertEquals(index, again.getIndex());
        assertEquals(0, again.getTotalDuration());

        // Destroying the engine leaves all four old player objects answering -1, and a new engine
        // again allows four creates.
        ZegoExpressEngine.destroyEngine(null);
        engine = createEngine(debugErrors(heard));
        for (int i = 0; i < players.size(); i++) {
            assertNotNull(engine.createMediaPlayer());
        }
        assertTrue(players.stream().allMatch(p -> p.getTotalDuration() == -1));
    }
}
