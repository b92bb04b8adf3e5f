package im.zego.zegoexpress.internal;

import android.os.Handler;

import im.zego.zegoexpress.callback.IZegoEventHandler;

import java.util.HashMap;

/**
 * Static entry points that the native engine calls with its results and events. A one-shot result
 * callback is taken out of its map under the request's key and posted to the main thread; an answer
 * whose key holds nothing is dropped. Events go to the event handler that is set when they run, and
 * are dropped when there is none. Frames and audio data are handed over on the calling thread.
 */
public class ZegoExpressEngineJniCallback {

    /** One event of IZegoEventHandler, called on the handler that is current when it runs. */
    interface EventCall {
        void call(IZegoEventHandler handler);
    }

    /** Posts an event to the main thread. Before createEngine and after destroyEngine it is dropped. */
    static void postEvent(final EventCall event) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = ZegoExpressEngineInternalImpl.eventHandler;
                if (handler != null) {
                    event.call(handler);
                }
            }
        });
    }

    /** Takes the one-shot callback stored under key out of its map; null when none is stored. */
    static <K, T> T takeCallback(HashMap<K, T> map, K key) {
        synchronized (ZegoExpressEngineInternalImpl.class) {
            return map.remove(key);
        }
    }

    /** Posts a result to the main thread; dropped when there is no callback or no engine. */
    static void postResult(Object callback, Runnable delivery) {
        Handler uiHandler = ZegoExpressEngineInternalImpl.mUIHandler;
        if (callback == null || uiHandler == null) {
            return;
        }
        uiHandler.post(delivery);
    }

    // --- Results of asynchronous calls (issue 3) ---
    // --- end of results ---

    // --- Room, publisher, player, IM, mixer and other events (issue 4) ---
    // --- end of room, publisher, player events ---

    // --- Device, monitor and network-time events (issue 5) ---
    // --- end of device events ---

    // --- Custom video and audio I/O, audio data, mixing and data recording (issue 6) ---
    // --- end of custom I/O ---
}
