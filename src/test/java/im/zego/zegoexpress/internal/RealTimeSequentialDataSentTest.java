/*
 * Checks that a send with a callback gets its result and then leaves no entry in the manager's map
 * of pending send callbacks. It also checks that a send without a callback adds no entry, so the
 * map is empty at the end.
 */
package im.zego.zegoexpress.internal;

import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static im.zego.zegoexpress.EngineTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reads the manager's pending send callbacks, which only this package sees. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeSequentialDataSentTest {

    private ZegoExpressEngine engine;
    private ZegoRealTimeSequentialDataManager manager;

    @After
    public void tearDown() {
        engine.destroyRealTimeSequentialDataManager(manager);
        destroyEngine();
    }

    @Test
    public void anAnsweredSendKeepsNoCallbackAndASendWithoutOneStoresNone() {
        engine = createEngine(null);
        manager = engine.createRealTimeSequentialDataManager("room");
        List<Integer> codes = new ArrayList<>();
        manager.startBroadcasting("ch");
        manager.sendRealTimeSequentialData("one".getBytes(), "ch", codes::add);
        manager.sendRealTimeSequentialData("two".getBytes(), "ch", null);
        // The send results arrive later, and idle lets them come in before the checks.
        idle();
        // Only the first send passed a callback, so exactly one code, 0, is expected.
        assertEquals(Collections.singletonList(0), codes);
        assertTrue(ZegoRealTimeSequentialDataManagerInternalImpl.idxAndEventHandler.get(manager).dataSentCallbackHashMap.isEmpty());
    }
}
