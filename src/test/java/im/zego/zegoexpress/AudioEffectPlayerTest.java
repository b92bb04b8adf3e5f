/*
 * Drives the engine's audio effect player through loading, playing, pausing, seeking, repeating,
 * volume and its create and destroy limits, all under Robolectric with time advanced by idleFor.
 * The player's state callback and the engine's debug error callback each append short strings to a
 * list, and the assertions compare those lists exactly and in order. Every player made through
 * create is remembered so tearDown can destroy it before the engine goes.
 */
package im.zego.zegoexpress;

import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.debugErrors;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static im.zego.zegoexpress.EngineTests.idleFor;
import static im.zego.zegoexpress.EngineTests.writeWav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.constants.ZegoAudioEffectPlayState;
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;

import java.io.File;
import java.io.IOException;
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
public class AudioEffectPlayerTest {

    /**
     * Debug errors as "api name:code", filled by the handler that debugErrors installs.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * One "effectID:state:errorCode" entry per state update from the player.
     */
    private final List<String> states = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Every player made through create, so that tearDown reaches each one and not only the one
     * made in setUp.
     */
    private final List<ZegoAudioEffectPlayer> created = new ArrayList<>();
    private ZegoExpressEngine engine;
    private ZegoAudioEffectPlayer player;
    private String wav;

    @Before
    public void setUp() throws IOException {
        // The file is 1000 ms long, as getTotalDuration(1) later confirms, so playing it to its
        // end takes an idleFor totalling 1000.
        wav = writeWav("effect.wav", 1000).getPath();
        engine = createEngine(debugErrors(heard));
        player = create();
        player.setEventHandler(new IZegoAudioEffectPlayerEventHandler() {
            @Override
            public void onAudioEffectPlayStateUpdate(ZegoAudioEffectPlayer audioEffectPlayer, int audioEffectID, ZegoAudioEffectPlayState state, int errorCode) {
                states.add(audioEffectID + ":" + state + ":" + errorCode);
            }
        });
    }

    private ZegoAudioEffectPlayer create() {
        ZegoAudioEffectPlayer created = engine.createAudioEffectPlayer();
        this.created.add(created);
        return created;
    }

    /** The engine's destroy leaves audio effect players alive, so each test destroys its own. */
    @After
    public void tearDown() {
        for (ZegoAudioEffectPlayer each : created) {
            engine.destroyAudioEffectPlayer(each);
        }
        destroyEngine();
    }

    private static ZegoAudioEffectPlayConfig plays(int count) {
        ZegoAudioEffectPlayConfig config = new ZegoAudioEffectPlayConfig();
        config.playCount = count;
        return config;
    }

    @Test
    public void loadsWavFilesAndRefusesOthers() throws IOException {
        // The file has a .wav name but text content, so it fails on its content and not on its
        // name.
        File text = new File(new File(wav).getParent(), "notes.wav");
        Files.write(text.toPath(), "no sound here".getBytes());
        player.loadResource(1, wav, codes::add);
        player.loadResource(2, wav + ".missing", codes::add);
        player.loadResource(3, text.getPath(), codes::add);
        // A null callback must be accepted and adds no entry, which is why codes ends up with
        // three answers for four loads.
        player.loadResource(4, wav, null);
        // idleFor(0) runs the answers already queued without moving the clock.
        idleFor(0);
        assertEquals(Arrays.asList(0, 1014012, 1014013), codes);
        assertEquals(1000, player.getTotalDuration(1));
        // A failed load leaves a duration of 0, while a destroyed player answers -1.
        assertEquals(0, player.getTotalDuration(2));
    }

    @Test
    public void startPlaysAPathOrALoadedResourceToTheEnd() {
        player.loadResource(1, wav, codes::add);
        // With a null path, start plays the resource loaded under effect 1.
        player.start(1, null, null);
        idleFor(400);
        player.start(2, wav, null);
        player.start(3, wav + ".missing", null);
        idleFor(0);
        // Effect 1 has run for 400 ms; effect 2 started at 400 and has not moved yet.
        assertEquals(400, player.getCurrentProgress(1));
        assertEquals(Arrays.asList("1:PLAYING:0", "2:PLAYING:0", "3:NO_PLAY:1014012"), states);
        // Effect 1 reaches 400 + 600 = 1000 and ends; effect 2 started at 400 and ends at 1400,
        // after the next 400.
        idleFor(600);
        assertEquals("1:PLAY_ENDED:0", states.get(3));
        idleFor(400);
        assertEquals(Arrays.asList("2:PLAY_ENDED:0"), states.subList(4, states.size()));
        assertTrue(heard.contains("audio effect player start:1014012"));
    }

    @Test
    public void pauseResumeAndStopOneOrAll() {
        player.start(1, wav, null);
        player.start(2, wav, null);
        idleFor(100);
        // Effect 1 pauses at 100 while effect 2 runs on to 300; pauseAll then reports only effect
        // 2, because effect 1 is already paused.
        player.pause(1);
        idleFor(200);
        player.pauseAll();
        idleFor(0);
        assertEquals(100, player.getCurrentProgress(1));
        assertEquals(300, player.getCurrentProgress(2));
        player.resumeAll();
        idleFor(100);
        assertEquals(200, player.getCurrentProgress(1));
        // Stopping 2 first means stopAll reports only effect 1, and the idle 1000 shows that
        // stopped effects never send PLAY_ENDED.
        player.stop(2);
        player.stopAll();
        idleFor(1000);
        assertEquals(0, player.getCurrentProgress(1));
        assertEquals(Arrays.asList("1:PLAYING:0", "2:PLAYING:0", "1:PAUSING:0", "2:PAUSING:0",
                "1:PLAYING:0", "2:PLAYING:0", "2:NO_PLAY:0", "1:NO_PLAY:0"), states);
    }

    @Test
    public void seekMovesTheProgressAndAnswers() {
        player.start(1, wav, null);
        // A seek with a null callback still moves the progress; a seek on effect 9, which never
        // started, is refused with 1014011.
        player.seekTo(1, 300, null);
        player.seekTo(1, 600, codes::add);
        player.seekTo(9, 100, codes::add);
        idleFor(0);
        assertEquals(Arrays.asList(0, 1014011), codes);
        assertEquals(600, player.getCurrentProgress(1));
        // From 600, another 400 reaches the 1000 ms end.
        idleFor(400);
        assertEquals("1:PLAY_ENDED:0", states.get(1));
    }

    @Test
    public void playCountRepeatsThePlaying() {
        player.start(1, wav, plays(2));
        player.start(2, wav, plays(0));
        // Two plays of 1000 ms put effect 1 at 500 into its second play at 1500; a playCount of 0
        // still has not ended after 6500 ms in total.
        idleFor(1500);
        assertEquals(500, player.getCurrentProgress(1));
        assertEquals(Arrays.asList("1:PLAYING:0", "2:PLAYING:0"), states);
        idleFor(5000);
        assertEquals(Arrays.asList("1:PLAYING:0", "2:PLAYING:0", "1:PLAY_ENDED:0"), states);
    }

    @Test
    public void volumesAreRefusedForAnUnknownEffectOrOutOfRange() {
        player.loadResource(1, wav, codes::add);
        player.setVolume(1, 50);
        player.setVolume(7, 50);
        player.setVolumeAll(300);
        idleFor(0);
        assertEquals(Arrays.asList("audio effect player setVolume:1014011", "audio effect player setVolumeAll:1014015"), heard);
    }

    @Test
    public void createStopsAtTheLimitAndDestroyFreesTheIndex() {
        create();
        create();
        create();
        // setUp's player plus these three make four, so a fifth create returns null and logs
        // 1014004.
        assertNull(engine.createAudioEffectPlayer());
        player.start(1, wav, null);
        idleFor(0);
        int index = player.getIndex();
        engine.destroyAudioEffectPlayer(player);
        // Destroying a playing player stops it without a further state update, even after 2000 ms.
        idleFor(2000);
        assertEquals(Arrays.asList("1:PLAYING:0"), states);
        assertEquals(-1, player.getTotalDuration(1));
        // The destroyed player's index is handed to the next player created.
        assertEquals(index, create().getIndex());
        assertTrue(heard.contains("audio effect player createAudioEffectPlayer:1014004"));
    }

    @Test
    public void destroyEngineStopsThePlayersWhichServeTheNextEngine() {
        player.start(1, wav, null);
        idleFor(0);
        // After the engine is destroyed the player stays alive but stops silently; it then plays
        // again for the engine made next, which tearDown uses to destroy it.
        destroyEngine();
        idleFor(2000);
        assertEquals(Arrays.asList("1:PLAYING:0"), states);
        engine = createEngine(null);
        player.start(1, wav, null);
        idleFor(0);
        assertEquals(Arrays.asList("1:PLAYING:0", "1:PLAYING:0"), states);
    }
}
