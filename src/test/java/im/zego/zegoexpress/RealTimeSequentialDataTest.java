/*
 * Checks how real-time sequential data travels between managers of one engine: a send succeeds
 * only while the sender broadcasts on its channel, and reaches only managers in the same room that
 * subscribe to that channel. Each manager notes what it receives in heard under its name and each
 * send notes its result code, so a test asserts the whole ordered list. The managers are kept so
 * that tearDown destroys them before the engine.
 */
package im.zego.zegoexpress;

import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static im.zego.zegoexpress.EngineTests.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealTimeSequentialDataTest {

    private ZegoExpressEngine engine;
    /**
     * Every manager made through manager(), so tearDown can destroy them all.
     */
    private final List<ZegoRealTimeSequentialDataManager> managers = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        engine = createEngine(null);
    }

    @After
    public void tearDown() {
        for (ZegoRealTimeSequentialDataManager manager : managers) {
            engine.destroyRealTimeSequentialDataManager(manager);
        }
        destroyEngine();
    }

    private ZegoRealTimeSequentialDataManager manager(String name) {
        return manager(name, "room");
    }

    /** A manager in roomID whose received data is noted in heard under its name. */
    private ZegoRealTimeSequentialDataManager manager(String name, String roomID) {
        ZegoRealTimeSequentialDataManager manager = engine.createRealTimeSequentialDataManager(roomID);
        managers.add(manager);
        manager.setEventHandler(new IZegoRealTimeSequentialDataEventHandler() {
            @Override
            public void onReceiveRealTimeSequentialData(ZegoRealTimeSequentialDataManager from, byte[] data, String channelID) {
                // The handler must be called with the very manager it was set on.
                assertEquals(manager, from);
                heard.add(name + " got " + new String(data) + " on " + channelID);
            }
        });
        return manager;
    }

    private void send(ZegoRealTimeSequentialDataManager sender, String text, String channelID) {
        // The send result is noted as "sent text:code".
        sender.sendRealTimeSequentialData(text.getBytes(), channelID, errorCode -> heard.add("sent " + text + ":" + errorCode));
    }

    @Test
    public void dataReachesTheSubscribersOfItsChannelOnly() {
        ZegoRealTimeSequentialDataManager sender = manager("sender");
        ZegoRealTimeSequentialDataManager listener = manager("listener");
        // bystander subscribes only to "other", so it must hear nothing sent on "ch".
        manager("bystander").startSubscribing("other");
        sender.startBroadcasting("ch");
        listener.startSubscribing("ch");

        send(sender, "one", "ch");
        idle();
        // After the unsubscribe, "two" still sends with code 0 but no manager receives it.
        listener.stopSubscribing("ch");
        send(sender, "two", "ch");
        idle();

        // In each round the send result is heard before the delivery.
        assertArrayEquals(new String[] {"sent one:0", "listener got one on ch", "sent two:0"}, heard.toArray());
    }

    @Test
    public void dataGoesOutOnlyWhileBroadcastAndOnlyInTheSendersRoom() {
        ZegoRealTimeSequentialDataManager sender = manager("sender");
        manager("listener").startSubscribing("ch");
        // Same channel but another room: stranger must never hear anything.
        manager("stranger", "other room").startSubscribing("ch");

        // The sender is not broadcasting yet, so the send fails with 1009033 and nothing is
        // delivered.
        send(sender, "one", "ch");
        idle();
        sender.startBroadcasting("ch");
        send(sender, "two", "ch");
        idle();
        sender.stopBroadcasting("ch");
        // After stopBroadcasting the send fails with 1009033 again.
        send(sender, "three", "ch");
        idle();

        assertArrayEquals(new String[] {"sent one:1009033", "sent two:0", "listener got two on ch", "sent three:1009033"}, heard.toArray());
    }
}
