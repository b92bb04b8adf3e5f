package im.zego.zegoexpress;

import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static im.zego.zegoexpress.EngineTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CopyrightedMusicTest {

    private ZegoExpressEngine engine;
    private ZegoCopyrightedMusic music;
    /**
     * Shared by the event handler and the request callbacks, so its indices follow the order in
     * which answers arrive.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        engine = createEngine(null);
        music = engine.createCopyrightedMusic();
        music.setEventHandler(new IZegoCopyrightedMusicEventHandler() {
            @Override
            public void onDownloadProgressUpdate(ZegoCopyrightedMusic from, String resourceID, float progress) {
                heard.add(resourceID + " " + progress);
            }

            @Override
            public void onCurrentPitchValueUpdate(ZegoCopyrightedMusic from, String resourceID, int pitchValue, int index) {
                heard.add(resourceID + " pitch " + pitchValue + " at " + index);
            }
        });
    }

    @After
    public void tearDown() {
        engine.destroyCopyrightedMusic(music);
        destroyEngine();
    }

    @Test
    public void requestsAreAnsweredFromTheCatalogue() throws Exception {
        // The init with a null callback adds nothing, so the second init's answer is entry 0.
        music.initCopyrightedMusic(null);
        music.initCopyrightedMusic(errorCode -> heard.add("init:" + errorCode));
        music.requestSong("1001", (errorCode, resourceID) -> heard.add("song:" + errorCode + ":" + resourceID));
        music.requestAccompaniment("1001", (errorCode, resourceID) -> heard.add("accompaniment:" + errorCode + ":" + resourceID));
        music.requestAccompanimentClip("1001", (errorCode, resourceID) -> heard.add("clip:" + errorCode + ":" + resourceID));
        // The share token resolves to the same kind of resource ID as a direct request, here
        // "1002_song".
        music.getMusicByToken("share_1002", (errorCode, resourceID) -> heard.add("shared:" + errorCode + ":" + resourceID));
        music.getLrcLyric("1002", (errorCode, lyrics) -> heard.add("lrc:" + errorCode + ":" + lyrics));
        music.getStandardPitch("1002_song", (errorCode, pitch) -> heard.add("pitch:" + errorCode + ":" + pitch));
        List<String> results = new ArrayList<>();
        music.sendExtendedRequest("/song/list", "{}", (errorCode, command, result) -> results.add(errorCode + ":" + command + ":" + result));
        // The answers arrive in the order the requests were made, which the index-based asserts
        // below rely on.
        idle();

        assertEquals("init:0", heard.get(0));
        assertEquals("song:0:1001_song", heard.get(1));
        assertEquals("accompaniment:0:1001_accompaniment", heard.get(2));
        assertEquals("clip:0:1001_clip", heard.get(3));
        assertEquals("shared:0:1002_song", heard.get(4));
        assertEquals("lrc:0:[00:00.00]Slow lights over the hill\n", heard.get(5));
        assertTrue(heard.get(6).startsWith("pitch:0:{\"pitch\":[{\"begin_time\":500"));
        assertTrue(results.get(0).startsWith("0:/song/list:"));

        // Removes the "errorCode:command:" prefix so the rest parses as JSON; the first song's
        // krc_token then feeds getKrcLyricByToken.
        String listing = results.get(0).substring("0:/song/list:".length());
        JSONObject song = new JSONObject(listing).getJSONArray("songs").getJSONObject(0);
        music.getKrcLyricByToken(song.getString("krc_token"), (errorCode, lyrics) -> heard.add("krc:" + errorCode + ":" + lyrics));
        idle();
        assertTrue(heard.get(7).startsWith("krc:0:[0,2000]<0,1000,0>Paper boats"));
    }

    @Test
    public void anUnknownSongOrResourceFails() {
        // Failures give a nonzero code with an empty resource ID or lyric, so only (errorCode !=
        // 0) is recorded.
        music.requestSong("9999", (errorCode, resourceID) -> heard.add("song:" + (errorCode != 0) + ":" + resourceID));
        music.getKrcLyricByToken("krc_9999", (errorCode, lyrics) -> heard.add("krc:" + (errorCode != 0) + ":" + lyrics));
        music.download("9999_song", errorCode -> heard.add("download:" + (errorCode != 0)));
        // requestCurrentPitchValue fails at once for an unknown resource and raises no pitch
        // event, which keeps heard at three entries.
        assertNotEquals(0, music.requestCurrentPitchValue("9999_song", 0));
        idle();
        assertEquals(3, heard.size());
        assertEquals("song:true:", heard.get(0));
        assertEquals("krc:true:", heard.get(1));
        assertEquals("download:true", heard.get(2));
    }

    @Test
    public void downloadReportsProgressUpToOneThenAnswers() {
        // The download starts inside the request callback, and idle() also runs that nested work.
        music.requestAccompaniment("1002", (errorCode, resourceID) -> music.download(resourceID, code -> heard.add("downloaded:" + code)));
        idle();
        // Four progress events, starting at 0.25 and ending at 1.0, come before the download's own
        // answer.
        assertEquals(5, heard.size());
        assertEquals("1002_accompaniment 0.25", heard.get(0));
        assertEquals("1002_accompaniment 1.0", heard.get(3));
        assertEquals("downloaded:0", heard.get(4));
    }

    @Test
    public void currentPitchValueArrivesWithItsTime() {
        // Both calls succeed at once; the pitch arrives later as an event, and 5000 ms lies past
        // the pitch data, so its value there is 0.
        assertEquals(0, music.requestCurrentPitchValue("1001_song", 1500));
        assertEquals(0, music.requestCurrentPitchValue("1001_song", 5000));
        idle();
        assertEquals("1001_song pitch 64 at 1500", heard.get(0));
        assertEquals("1001_song pitch 0 at 5000", heard.get(1));
    }

    @Test
    public void theLiveInstanceIsReturnedUntilDestroyed() {
        ZegoCopyrightedMusic first = music;
        // While one instance is alive, create returns that same object; only after destroy does a
        // new one appear, and tearDown destroys that one.
        assertSame(first, engine.createCopyrightedMusic());
        engine.destroyCopyrightedMusic(first);
        music = engine.createCopyrightedMusic();
        assertNotSame(first, music);
    }
}
