/*
 * Shared helpers for the Robolectric engine tests: make the engine from one fixed profile, destroy
 * it and drain what that posts, drive the main looper, and record debug errors or API-called
 * results as "funcName:errorCode" strings. Engine results are posted to the main looper, so a test
 * calls idle or idleFor before it checks what was heard. writeWav writes a known audio file for
 * the media-player tests.
 */
package im.zego.zegoexpress;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoEngineProfile;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Set-up that the engine's test classes share. */
public final class EngineTests {

    /**
     * A holder of static helpers only; never instantiated.
     */
    private EngineTests() {
    }

    /** The test app's profile: appID 1234, sign "sign", GENERAL, the Robolectric application. */
    public static ZegoEngineProfile profile() {
        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = 1234;
        profile.appSign = "sign";
        profile.scenario = ZegoScenario.GENERAL;
        profile.application = RuntimeEnvironment.getApplication();
        return profile;
    }

    /** Creates the engine with profile() and the given handler, which may be null. */
    public static ZegoExpressEngine createEngine(IZegoEventHandler handler) {
        return ZegoExpressEngine.createEngine(profile(), handler);
    }

    /** Destroys the engine without a callback, then runs what that posted. */
    public static void destroyEngine() {
        ZegoExpressEngine.destroyEngine(null);
        // Running the posted work here lets the destroy finish before the next test makes an
        // engine.
        idle();
    }

    /** Runs the main looper's tasks that are due now. */
    public static void idle() {
        // The clock does not move, so tasks posted with a delay stay queued; idleFor runs those.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets millis pass on the paused main looper's clock, running the tasks due meanwhile. */
    public static void idleFor(long millis) {
        // idleFor(0) runs only the tasks due now, just as idle() does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** An event handler that notes each debug error in heard as "funcName:errorCode". */
    public static IZegoEventHandler debugErrors(final List<String> heard) {
        return new IZegoEventHandler() {
            @Override
            public void onDebugError(int errorCode, String funcName, String info) {
                heard.add(funcName + ":" + errorCode);
            }
        };
    }

    /** An API-called listener that notes each result in heard as "funcName:errorCode". */
    public static IZegoApiCalledEventHandler apiCalls(final List<String> heard) {
        return new IZegoApiCalledEventHandler() {
            @Override
            public void onApiCalledResult(int errorCode, String funcName, String info) {
                heard.add(funcName + ":" + errorCode);
            }
        };
    }

    /** A 16-bit mono 16 kHz WAV file of a 1 kHz tone, ms long, in the app's cache folder. */
    public static File writeWav(String name, int ms) throws IOException {
        int rate = 16000;
        // For example, ms 1000 gives 16000 frames, 32000 data bytes and a 32044-byte buffer with
        // the 44-byte header.
        int frames = rate * ms / 1000;
        ByteBuffer b = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The standard 44-byte PCM WAV header: RIFF size is 36 plus the data bytes, a 16-byte fmt
        // chunk with format 1, one channel, 16000 Hz, byte rate 32000, block align 2 and 16 bits,
        // then the data chunk length.
        b.put("RIFF".getBytes()).putInt(36 + frames * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(frames * 2);
        for (int i = 0; i < frames; i++) {
            // An amplitude of 16000 is about half of the 16-bit maximum, 32767, and 1000 Hz at
            // 16000 samples a second gives 16 samples per cycle.
            b.putShort((short) (16000 * Math.sin(2 * Math.PI * 1000 * i / rate)));
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), b.array());
        return file;
    }
}
