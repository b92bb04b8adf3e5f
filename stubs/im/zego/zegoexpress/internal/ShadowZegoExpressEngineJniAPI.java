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

    @Implementation
    protected static String getVersionJni() {
        return VERSION;
    }

    @Implementation
    protected static int engineInitJni(long appID, String appSign, boolean isTestEnv, int scenario, android.app.Application application) {
        engineThread = new Handler(Looper.getMainLooper());
        lastSeq = 0;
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
}
