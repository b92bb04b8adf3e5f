package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native engine (libZegoExpressEngine.so), which can't be had here: a plain engine
 * on a machine with no network peers, camera or microphone. Answers that the real engine gives later
 * are posted to the main looper and delivered from there through the JniCallback classes.
 * Natives that no method here implements return 0, false or null, which is "accepted" for a setter.
 */
@Implements(ZegoExpressEngineJniAPI.class)
public class ShadowZegoExpressEngineJniAPI {

    /** The version that the jar checks for in createEngine. */
    static final String VERSION = "2.18.1.21028";

    static Handler engineThread = new Handler(Looper.getMainLooper());

    private static int lastSeq = 0;

    /** A fresh positive sequence number for a request whose result comes back later. */
    static synchronized int nextSeq() {
        return ++lastSeq;
    }

    /** Posts an answer to the main looper, as the engine's own thread would deliver it. */
    static void later(Runnable answer) {
        engineThread.post(answer);
    }

    /**
     * Called when a channel's capture starts (its preview or publishing starts while neither ran)
     * or stops (neither runs any more). The custom video capture and process handlers follow it.
     */
    static void channelCaptureChanged(int channel, boolean running) {
        // --- custom I/O hook (issue 6) ---
    }

    /** Sound level (0 to 100) of the PCM that the app last sent through custom audio capture. */
    static volatile float capturedPcmSoundLevel = 0;

    @Implementation
    protected static String getVersionJni() {
        return VERSION;
    }

    @Implementation
    protected static int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, android.app.Application application) {
        engineThread = new Handler(Looper.getMainLooper());
        lastSeq = 0;
        capturedPcmSoundLevel = 0;
        // each part of the stand-in resets its own state here:
        // --- reset (issues 3 and 4) ---
        // --- reset (issue 5) ---
        // --- reset (issue 6) ---
        return 0;
    }

    @Implementation
    protected static String printDebugInfoJni(int module, String funcName, int errorCode) {
        try {
            return new JSONObject().put("module", module).put("function", funcName).put("code", errorCode).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // --- Results, room, publisher, player (issues 3 and 4) ---
    // --- end of issues 3 and 4 ---

    // --- Devices, monitors and settings (issue 5) ---
    // --- end of issue 5 ---

    // --- Custom video and audio I/O, audio data, mixing and data recording (issue 6) ---
    // --- end of issue 6 ---
}
