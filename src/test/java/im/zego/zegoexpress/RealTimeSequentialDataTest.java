package im.zego.zegoexpress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoEngineProfile;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RealTimeSequentialDataTest {

    private ZegoExpressEngine engine;
    private final List<ZegoRealTimeSequentialDataManager> managers = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = 1234;
        profile.appSign = "sign";
        profile.scenario = ZegoScenario.GENERAL;
        profile.application = RuntimeEnvironment.getApplication();
        engine = ZegoExpressEngine.createEngine(profile, null);
    }

    @After
    public void tearDown() {
        for (ZegoRealTimeSequentialDataManager manager : managers) {
            engine.destroyRealTimeSequentialDataManager(manager);
        }
        ZegoExpressEngine.destroyEngine(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A manager whose received data is noted in heard under its name. */
    private ZegoRealTimeSequentialDataManager manager(String name) {
        ZegoRealTimeSequentialDataManager manager = engine.createRealTimeSequentialDataManager("room");
        managers.add(manager);
        manager.setEventHandler(new IZegoRealTimeSequentialDataEventHandler() {
            @Override
            public void onReceiveRealTimeSequentialData(ZegoRealTimeSequentialDataManager from, byte[] data, String channelID) {
                assertEquals(manager, from);
                heard.add(name + " got " + new String(data) + " on " + channelID);
            }
        });
        return manager;
    }

    private void send(ZegoRealTimeSequentialDataManager sender, String text, String channelID) {
        sender.sendRealTimeSequentialData(text.getBytes(), channelID, errorCode -> heard.add("sent " + text + ":" + errorCode));
    }

    @Test
    public void dataReachesTheSubscribersOfItsChannelOnly() {
        ZegoRealTimeSequentialDataManager sender = manager("sender");
        ZegoRealTimeSequentialDataManager listener = manager("listener");
        manager("bystander").startSubscribing("other");
        sender.startBroadcasting("ch");
        listener.startSubscribing("ch");

        send(sender, "one", "ch");
        shadowOf(Looper.getMainLooper()).idle();
        listener.stopSubscribing("ch");
        send(sender, "two", "ch");
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new String[] {"sent one:0", "listener got one on ch", "sent two:0"}, heard.toArray());
    }
}
