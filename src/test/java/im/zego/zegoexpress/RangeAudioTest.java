/*
 * Checks that range-audio setters reach the engine only while their instance is alive. Each
 * accepted call reports "range audio ...:0" to the API-called listener, each of the two destroys
 * reports once, and calls on an already destroyed instance report nothing. The listener is static,
 * so tearDown clears it before destroying the engine.
 */
package im.zego.zegoexpress;

import static im.zego.zegoexpress.EngineTests.apiCalls;
import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static im.zego.zegoexpress.EngineTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import im.zego.zegoexpress.constants.ZegoRangeAudioMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RangeAudioTest {

    @After
    public void tearDown() {
        ZegoExpressEngine.setApiCalledCallback(null);
        destroyEngine();
    }

    @Test
    public void settersReachALiveInstanceAndNotADestroyedOne() {
        ZegoExpressEngine engine = createEngine(null);
        List<String> heard = new ArrayList<>();
        ZegoExpressEngine.setApiCalledCallback(apiCalls(heard));

        ZegoRangeAudio first = engine.createRangeAudio();
        ZegoRangeAudio second = engine.createRangeAudio();
        // Two live instances must hold different indexes.
        assertNotEquals(first.getIndex(), second.getIndex());
        first.setRangeAudioMode(ZegoRangeAudioMode.TEAM);
        first.setTeamID("red");
        first.updateSelfPosition(new float[3], new float[3], new float[3], new float[3]);
        engine.destroyRangeAudio(first);
        // first is destroyed by now, so neither of these calls may report anything to the
        // listener.
        first.setAudioReceiveRange(50f);
        first.muteUser("bob", true);
        second.enableMicrophone(true);
        engine.destroyRangeAudio(second);
        idle();

        // A destroyed instance answers -1 for its index.
        assertEquals(-1, first.getIndex());
        assertTrue(heard.contains("range audio createRangeAudio:0"));
        assertTrue(heard.contains("range audio set mode:0"));
        assertTrue(heard.contains("range audio set teamID:0"));
        assertTrue(heard.contains("range audio update self position:0"));
        assertTrue(heard.contains("range audio enable microphone:0"));
        assertEquals(2, heard.stream().filter("range audio destroyRangeAudio:0"::equals).count());
        // Checks by prefix, since only the two calls made after destroy must be missing whatever
        // their code.
        assertTrue(heard.stream().noneMatch(s -> s.startsWith("range audio set receive range") || s.startsWith("range audio mute user")));
    }
}
