package im.zego.zegoexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.constants.ZegoRangeAudioMode;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoEngineProfile;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RangeAudioTest {

    @After
    public void tearDown() {
        ZegoExpressEngine.setApiCalledCallback(null);
        ZegoExpressEngine.destroyEngine(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settersReachALiveInstanceAndNotADestroyedOne() {
        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = 1234;
        profile.appSign = "sign";
        profile.scenario = ZegoScenario.GENERAL;
        profile.application = RuntimeEnvironment.getApplication();
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(profile, null);
        List<String> heard = new ArrayList<>();
        ZegoExpressEngine.setApiCalledCallback(new IZegoApiCalledEventHandler() {
            @Override
            public void onApiCalledResult(int errorCode, String funcName, String info) {
                heard.add(funcName + ":" + errorCode);
            }
        });

        ZegoRangeAudio first = engine.createRangeAudio();
        ZegoRangeAudio second = engine.createRangeAudio();
        assertNotEquals(first.getIndex(), second.getIndex());
        first.setRangeAudioMode(ZegoRangeAudioMode.TEAM);
        first.setTeamID("red");
        first.updateSelfPosition(new float[3], new float[3], new float[3], new float[3]);
        engine.destroyRangeAudio(first);
        first.setAudioReceiveRange(50f);
        first.muteUser("bob", true);
        second.enableMicrophone(true);
        engine.destroyRangeAudio(second);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, first.getIndex());
        assertTrue(heard.contains("range audio createRangeAudio:0"));
        assertTrue(heard.contains("range audio set mode:0"));
        assertTrue(heard.contains("range audio set teamID:0"));
        assertTrue(heard.contains("range audio update self position:0"));
        assertTrue(heard.contains("range audio enable microphone:0"));
        assertEquals(2, heard.stream().filter("range audio destroyRangeAudio:0"::equals).count());
        assertTrue(heard.stream().noneMatch(s -> s.startsWith("range audio set receive range") || s.startsWith("range audio mute user")));
    }
}
