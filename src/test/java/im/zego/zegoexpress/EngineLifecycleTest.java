/*
 * Covers creating and destroying the engine, the one-handler rule, the debug-error config flag and
 * the folders used for logs. The engine, its config and the API-called hook are static, so
 * tearDown resets all three after every test, whatever the test did. The apiCalls and debugErrors
 * helpers record each report as a name:code string in the list they are given.
 */
package im.zego.zegoexpress;

import static im.zego.zegoexpress.EngineTests.apiCalls;
import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.debugErrors;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static im.zego.zegoexpress.EngineTests.idle;
import static im.zego.zegoexpress.EngineTests.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.utils.ZegoLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineLifecycleTest {

    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        ZegoExpressEngine.setApiCalledCallback(null);
        // Turns off the flag set by debugErrorAlwaysReportsSuccessfulCalls, which would otherwise
        // stay on for later engines.
        ZegoEngineConfig config = new ZegoEngineConfig();
        config.advancedConfig.put("enable_debug_error_always", "false");
        ZegoExpressEngine.setEngineConfig(config);
        destroyEngine();
    }

    @Test
    public void createEngineGivesOneEngineUntilDestroyed() {
        ZegoExpressEngine.setApiCalledCallback(apiCalls(heard));
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(profile(), null);
        assertNotNull(engine);
        assertSame(engine, ZegoExpressEngine.getEngine());
        // A second createEngine while one engine exists returns the same instance instead of
        // building another.
        assertSame(engine, ZegoExpressEngine.createEngine(profile(), null));
        idle();
        assertTrue(heard.contains("createEngine:0"));

        // After destroy, getEngine is null and createEngine builds a new instance.
        ZegoExpressEngine.destroyEngine(null);
        assertNull(ZegoExpressEngine.getEngine());
        ZegoExpressEngine again = ZegoExpressEngine.createEngine(profile(), null);
        assertNotNull(again);
        assertNotSame(engine, again);
    }

    @Test(expected = RuntimeException.class)
    public void createEngineWithoutApplicationThrows() {
        ZegoEngineProfile profile = profile();
        profile.application = null;
        ZegoExpressEngine.createEngine(profile, null);
    }

    @Test
    public void setEventHandlerRefusesASecondHandlerUntilCleared() {
        ZegoExpressEngine engine = createEngine(debugErrors(heard));
        List<String> second = new ArrayList<>();
        IZegoEventHandler other = debugErrors(second);
        // A second handler is refused while one is set. The error goes to the handler already set,
        // so second hears nothing.
        engine.setEventHandler(other);
        idle();
        assertEquals(1, heard.size());
        assertEquals("setEventHandler:1000008", heard.get(0));

        // Clearing with null frees the slot for other. other then receives the refusal of the next
        // handler, while heard stays at one entry.
        engine.setEventHandler(null);
        engine.setEventHandler(other);
        engine.setEventHandler(debugErrors(heard));
        idle();
        assertEquals(1, heard.size());
        assertEquals("setEventHandler:1000008", second.get(0));
    }

    @Test
    public void debugErrorAlwaysReportsSuccessfulCalls() {
        ZegoEngineConfig config = new ZegoEngineConfig();
        config.advancedConfig.put("enable_debug_error_always", "true");
        // Set before the engine is created so the new engine picks it up. With the flag on, even a
        // successful muteMicrophone reports code 0.
        ZegoExpressEngine.setEngineConfig(config);
        ZegoExpressEngine engine = createEngine(debugErrors(heard));
        engine.muteMicrophone(true);
        idle();
        assertTrue(heard.contains("muteMicrophone:0"));
    }

    @Test
    public void logFoldersAreTheAppsFolders() {
        Application app = RuntimeEnvironment.getApplication();
        // With external storage unmounted, both folders are the internal ones; once it is mounted,
        // they are the external ones. A null context gives null for both.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(app.getFilesDir().getAbsolutePath(), ZegoLogUtil.getLogPath(app));
        assertEquals(app.getCacheDir().getAbsolutePath(), ZegoLogUtil.getTemporaryFolder(app));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(app.getExternalFilesDir(null).getAbsolutePath(), ZegoLogUtil.getLogPath(app));
        assertEquals(app.getExternalCacheDir().getAbsolutePath(), ZegoLogUtil.getTemporaryFolder(app));
        assertNull(ZegoLogUtil.getLogPath(null));
        assertNull(ZegoLogUtil.getTemporaryFolder(null));
    }
}
