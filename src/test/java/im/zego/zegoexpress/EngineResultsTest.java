/*
 * Checks that each asynchronous engine call answers through the one-shot callback passed with it,
 * only once the main looper runs, and in the order the calls were made. Every test records answers
 * as strings in heard and compares the whole list after idle(), so content and order are both
 * asserted. A fresh engine is made before each test and destroyed after it, with its posted work
 * drained, so no answer crosses into the next test. The later tests cover snapshots per publish
 * channel, network probes, answers pushed into the JNI callback under numbers no pending call
 * waits on, and engine destruction.
 */
package im.zego.zegoexpress;

import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static im.zego.zegoexpress.EngineTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoAutoMixerTask;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoNetworkProbeConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.internal.ZegoExpressEngineJniCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The results of the engine's asynchronous calls reach the app's one-shot callbacks. */
@RunWith(RobolectricTestRunner.class)
public class EngineResultsTest {

    /**
     * Each callback appends a tag here; comparing heard.toString() checks order as well as
     * content.
     */
    private final List<String> heard = new ArrayList<>();
    private ZegoExpressEngine engine;

    @Before
    public void setUp() {
        // A null event handler, because these tests listen only through the per-call callbacks.
        engine = createEngine(null);
    }

    @After
    public void tearDown() {
        destroyEngine();
    }

    @Test
    public void roomResultsReachTheirCallbacks() {
        engine.loginRoom("r1", new ZegoUser("u1"), new ZegoRoomConfig(), (code, data) -> heard.add("login:" + code + data));
        engine.setRoomExtraInfo("r1", "k", "v", code -> heard.add("extra:" + code));
        engine.logoutRoom("r1", (code, data) -> heard.add("logout r1:" + code));
        engine.logoutRoom((code, data) -> heard.add("logout all:" + code));
        // Nothing is heard yet: the results are posted to the main looper, not delivered inside
        // the calls.
        assertTrue(heard.isEmpty());
        idle();
        // The four answers come in call order, all with code 0; the login data prints as {}.
        assertEquals("[login:0{}, extra:0, logout r1:0, logout all:0]", heard.toString());
    }

    @Test
    public void publisherResultsReachTheirCallbacks() {
        engine.setStreamExtraInfo("info", code -> heard.add("stream extra:" + code));
        engine.addPublishCdnUrl("s1", "rtmp://cdn/s1", code -> heard.add("add:" + code));
        engine.removePublishCdnUrl("s1", "rtmp://cdn/s1", code -> heard.add("remove:" + code));
        idle();
        assertEquals("[stream extra:0, add:0, remove:0]", heard.toString());
    }

    @Test
    public void mixerResultsReachTheirCallbacks() {
        ZegoMixerTask task = new ZegoMixerTask("t1");
        ZegoAutoMixerTask auto = new ZegoAutoMixerTask();
        engine.startMixerTask(task, (code, data) -> heard.add("start:" + code));
        engine.startAutoMixerTask(auto, (code, data) -> heard.add("auto start:" + code));
        engine.stopMixerTask(task, code -> heard.add("stop:" + code));
        engine.stopAutoMixerTask(auto, code -> heard.add("auto stop:" + code));
        idle();
        assertEquals("[start:0, auto start:0, stop:0, auto stop:0]", heard.toString());
    }

    @Test
    public void messagesSentGetNewMessageIDs() {
        List<Object> ids = new ArrayList<>();
        // The two broadcast sends and the two identical barrage sends must each get their own
        // message ID.
        engine.sendBroadcastMessage("r1", "hello", (code, id) -> ids.add(id));
        engine.sendBroadcastMessage("r1", "again", (code, id) -> ids.add(id));
        engine.sendBarrageMessage("r1", "wow", (code, id) -> ids.add(id));
        engine.sendBarrageMessage("r1", "wow", (code, id) -> ids.add(id));
        // The custom command's callback carries only a code, so it goes into heard rather than
        // ids.
        engine.sendCustomCommand("r1", "cmd", null, code -> heard.add("command:" + code));
        idle();
        assertEquals(4, ids.size());
        assertNotEquals(ids.get(0), ids.get(1));
        assertNotEquals(ids.get(2), ids.get(3));
        assertEquals("[command:0]", heard.toString());
    }

    @Test
    public void publisherSnapshotHasTheChannelsVideoSize() {
        ZegoVideoConfig config = new ZegoVideoConfig();
        config.encodeWidth = 320;
        config.encodeHeight = 240;
        // Only AUX gets 320x240; MAIN has no setVideoConfig call here.
        engine.setVideoConfig(config, ZegoPublishChannel.AUX);
        List<Bitmap> images = new ArrayList<>();
        engine.takePublishStreamSnapshot((code, image) -> images.add(image), ZegoPublishChannel.AUX);
        // Without a channel argument the snapshot is taken on MAIN.
        engine.takePublishStreamSnapshot((code, image) -> images.add(image));
        idle();
        assertEquals(2, images.size());
        assertEquals(320, images.get(0).getWidth());
        assertEquals(240, images.get(0).getHeight());
        // The MAIN snapshot comes out at 360 wide and 640 high, the size expected when its channel
        // was never configured.
        assertEquals(360, images.get(1).getWidth());
        assertEquals(640, images.get(1).getHeight());
    }

    @Test
    public void secondSnapshotOnAChannelReplacesTheFirstsCallback() {
        // Both requests target MAIN; one answer arrives and it goes to the later callback, so the
        // first callback is never called.
        engine.takePublishStreamSnapshot((code, image) -> heard.add("first"));
        engine.takePublishStreamSnapshot((code, image) -> heard.add("second"));
        idle();
        assertEquals("[second]", heard.toString());
    }

    @Test
    public void playerSnapshotOfAPlayingStreamOnly() {
        // Only s1 is published, so playing "nobody" gives a played stream that has no picture to
        // capture.
        engine.startPublishingStream("s1");
        engine.startPlayingStream("s1");
        engine.startPlayingStream("nobody");
        idle();
        List<Bitmap> images = new ArrayList<>();
        engine.takePlayStreamSnapshot("s1", (code, image) -> images.add(image));
        engine.takePlayStreamSnapshot("nobody", (code, image) -> {
            // The failing snapshot still answers, with a non-zero code and a null image, so images
            // gets a second entry.
            heard.add("nobody:" + (code != 0));
            images.add(image);
        });
        idle();
        assertEquals(360, images.get(0).getWidth());
        assertNull(images.get(1));
        assertEquals("[nobody:true]", heard.toString());
    }

    @Test
    public void connectivityProbeAndLogUploadReport() {
        // Cost, and below the HTTP and TCP times, are only checked to be non-negative.
        engine.testNetworkConnectivity((code, cost) -> heard.add("connectivity:" + code + (cost >= 0)));
        engine.startNetworkProbe(new ZegoNetworkProbeConfig(), (code, http, tcp) -> heard.add("probe:" + code + (http >= 0 && tcp >= 0)));
        engine.uploadLog(code -> heard.add("upload:" + code));
        idle();
        assertEquals("[connectivity:0true, probe:0true, upload:0]", heard.toString());
    }

    @Test
    public void stoppedProbeGivesNoAnswer() {
        engine.startNetworkProbe(new ZegoNetworkProbeConfig(), (code, http, tcp) -> heard.add("stopped"));
        // Stopping drops the pending probe's callback; a probe started afterwards still answers.
        engine.stopNetworkProbe();
        engine.startNetworkProbe(new ZegoNetworkProbeConfig(), (code, http, tcp) -> heard.add("started after"));
        idle();
        assertEquals("[started after]", heard.toString());
    }

    @Test
    public void answerUnderAnUnknownNumberIsDropped() {
        engine.uploadLog(code -> heard.add("upload:" + code));
        // An upload-log answer under 9999, a number no call was given, and an AUX snapshot answer
        // nobody asked for; both must be ignored while the real upload still answers.
        ZegoExpressEngineJniCallback.onUploadLogResult(9999, 5);
        ZegoExpressEngineJniCallback.onPublisherTakeSnapshotResult(ZegoPublishChannel.AUX.value(), 0, null);
        idle();
        assertEquals("[upload:0]", heard.toString());
        // A further answer under 1 also adds nothing once the upload has been answered, so the
        // one-shot callback does not fire twice.
        ZegoExpressEngineJniCallback.onUploadLogResult(1, 5);
        idle();
        assertEquals("[upload:0]", heard.toString());
    }

    @Test
    public void destroyCompletesAfterUninitAndAtOnceWithoutEngine() {
        // With a live engine the destroy callback waits for the posted work, so heard stays empty
        // until idle().
        ZegoExpressEngine.destroyEngine(() -> heard.add("first"));
        assertTrue(heard.isEmpty());
        idle();
        assertEquals("[first]", heard.toString());
        // With no engine left the callback runs at once inside destroyEngine, and idle()
        // afterwards adds nothing.
        ZegoExpressEngine.destroyEngine(() -> heard.add("second"));
        assertEquals("[first, second]", heard.toString());
        idle();
        assertEquals("[first, second]", heard.toString());
    }

    @Test
    public void aSecondDestroyBeforeTheFirstCompletesCallsItsCallbackOnce() {
        ZegoExpressEngine.destroyEngine(() -> heard.add("first"));
        // A new engine is made before the first destroy's posted work has run; the second
        // destroy's callback must still run exactly once.
        createEngine(null);
        ZegoExpressEngine.destroyEngine(() -> heard.add("second"));
        idle();
        assertEquals(1, Collections.frequency(heard, "second"));
    }
}
