/*
 * Wraps a native real-time sequential data manager behind a Java object, one per created room
 * manager. Creation asks native code for an index and records it in a static map keyed by the Java
 * object, along with an event handler slot and a map of pending send callbacks. Each instance
 * method looks itself up there, passes the index to the matching native call and does nothing once
 * its entry is gone. Native code reports received data and send results through the two static
 * on-methods, which find the entry by scanning for the index. Destroy should come last: it drops
 * the handler and pending callbacks, frees the native index and removes the entry.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataSentCallback;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ZegoRealTimeSequentialDataManagerInternalImpl extends
        ZegoRealTimeSequentialDataManager {

    /**
     * Per-manager state that the static map holds: the native index, the receiver for incoming
     * data and the send callbacks still waiting for a result.
     */
    static class IdxAndHandler {
        int managerIndex;
        IZegoRealTimeSequentialDataEventHandler eventHandler;
        /**
         * Keyed by the dataIndex each send returns; destroy sets it to null, which send and the
         * sent callback both check before use.
         */
        ConcurrentHashMap<Integer, IZegoRealTimeSequentialDataSentCallback> dataSentCallbackHashMap;
        IdxAndHandler(int idx) {
            managerIndex = idx;
        }
    }

    /**
     * Only send results are posted through this main-looper handler; received data is delivered on
     * whatever thread calls onReceiveRealTimeSequentialData.
     */
    public static Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * A concurrent map lets the native callbacks iterate it while app threads add or remove
     * managers, without a ConcurrentModificationException.
     */
    public static ConcurrentHashMap<ZegoRealTimeSequentialDataManager, IdxAndHandler> idxAndEventHandler = new ConcurrentHashMap<ZegoRealTimeSequentialDataManager, IdxAndHandler>();
    public static ZegoRealTimeSequentialDataManager createRealTimeSequentialDataManager(String roomID){

        int managerIndex = createRealTimeSequentialDataManagerJni(roomID);
        // A negative index means native creation failed; nothing is stored and the caller gets
        // null.
        if (managerIndex >= 0) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "createRealTimeSequentialDataManager", 0);

            ZegoRealTimeSequentialDataManagerInternalImpl realTimeSequentialDataManagerInternal = new ZegoRealTimeSequentialDataManagerInternalImpl();
            // eventHandler starts null, so incoming data for this manager is ignored until
            // setEventHandler is called.
            IdxAndHandler handler = new IdxAndHandler(managerIndex);
            handler.dataSentCallbackHashMap = new ConcurrentHashMap<Integer, IZegoRealTimeSequentialDataSentCallback> ();
            idxAndEventHandler.put(realTimeSequentialDataManagerInternal, handler);
            return realTimeSequentialDataManagerInternal;
        } else {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "createRealTimeSequentialDataManager", 1009031);
            return null;
        }
    }

    public static void destroyRealTimeSequentialDataManager(ZegoRealTimeSequentialDataManager realTimeSequentialDataManager){

        // Keys are compared by reference, so only the object returned by create matches; an
        // unknown or already destroyed manager ends the loop with no native call and no log.
        Iterator <Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler>> iter = idxAndEventHandler.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler> entry = iter.next();
            if (entry.getKey() == realTimeSequentialDataManager) {
                // Clearing the handler and pending callbacks first means no event or send result
                // reaches the app for this manager after destroy.
                entry.getValue().eventHandler = null;
                Iterator iterDataSentCallback = entry.getValue().dataSentCallbackHashMap.entrySet().iterator();
                while (iterDataSentCallback.hasNext()) {
                    iterDataSentCallback.next();
                    iterDataSentCallback.remove();
                }

                entry.getValue().dataSentCallbackHashMap = null;
                // The native error code is only logged; the entry is removed whatever it is.
                int error = destroyRealTimeSequentialDataManagerJni(entry.getValue().managerIndex);
                iter.remove();
                ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "destroyRealTimeSequentialDataManager", error);
                break;
             }
         }
    }

    public static native int createRealTimeSequentialDataManagerJni(String roomID);

    public static native int destroyRealTimeSequentialDataManagerJni(int managerIndex);

    /**
     * Passing null stops delivery of received data; on a destroyed manager the call is a no-op.
     */
    public void setEventHandler(IZegoRealTimeSequentialDataEventHandler eventHandler) {

        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    public void startBroadcasting(String channelID) {

        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            // The native return value is only logged, not returned to the caller.
            int err = startBroadcastingJni(idxAndHandler.managerIndex, channelID);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "RealTimeSequentialData startBroadcasting", err);
        }
    }

    public void stopBroadcasting(String channelID) {

        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            int err = stopBroadcastingJni(idxAndHandler.managerIndex, channelID);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "RealTimeSequentialData stopBroadcasting", err);
        }
    }
    public static native int startBroadcastingJni(int managerIndex, String channelID);

    public static native int stopBroadcastingJni(int managerIndex, String channelID);

    public void sendRealTimeSequentialData(byte[] data, String channelID,IZegoRealTimeSequentialDataSentCallback callback){

        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            // The returned dataIndex identifies this send when its result comes back through
            // onRealTimeSequentialDataSent.
            int dataIndex = sendRealTimeSequentialDataJni(idxAndHandler.managerIndex,data,channelID);
            // A null callback is not stored, nor is any callback once destroy has dropped the map.
            // A repeated dataIndex replaces the earlier callback.
            ConcurrentHashMap<Integer, IZegoRealTimeSequentialDataSentCallback> dataSentCallbackHashMap = idxAndHandler.dataSentCallbackHashMap;
            if (callback != null && dataSentCallbackHashMap != null) {
                dataSentCallbackHashMap.put(dataIndex,callback);
            }
        }
    }

    public static native int sendRealTimeSequentialDataJni(int managerIndex,byte[] data,String channelID);
    /**
     * Entry point for native code: scans for the entry whose index matches and calls its handler
     * directly. The return on a missing handler exits the whole method, not just this entry.
     */
    public static void onReceiveRealTimeSequentialData(int managerIndex,byte[] data, String channelID) {

        for (Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler> entry : idxAndEventHandler.entrySet()) {
            if (entry.getValue().managerIndex == managerIndex) {
                ZegoRealTimeSequentialDataManager realTimeSequentialDataManagerInternal = entry.getKey();
                IZegoRealTimeSequentialDataEventHandler eventHandler = entry.getValue().eventHandler;
                if (eventHandler == null) {
                    return;
                }
                eventHandler.onReceiveRealTimeSequentialData(realTimeSequentialDataManagerInternal,data,channelID);
            }
        }
    }
    public void startSubscribing(String channelID) {

        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            // As with broadcasting, the native error code is logged and not surfaced.
            int err = startSubscribingJni(idxAndHandler.managerIndex, channelID);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "RealTimeSequentialData startSubscribing", err);
        }
    }

    public void stopSubscribing(String channelID) {

        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            int err = stopSubscribingJni(idxAndHandler.managerIndex, channelID);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "RealTimeSequentialData stopSubscribing", err);
        }
    }

    public static native int startSubscribingJni(int managerIndex, String channelID);

    public static native int stopSubscribingJni(int managerIndex, String channelID);

    /**
     * Entry point for native code. For example, if send returned dataIndex 5, a call with that
     * manager's index and dataIndex 5 removes and posts that callback with errorCode; a second
     * call with 5 finds nothing and returns.
     */
    public static void onRealTimeSequentialDataSent(int managerIndex, int errorCode, int dataIndex) {
        for (Map.Entry<ZegoRealTimeSequentialDataManager, IdxAndHandler> entry : idxAndEventHandler.entrySet()) {
            if (entry.getValue().managerIndex == managerIndex) {
                // The key is the dataIndex that sendRealTimeSequentialDataJni returned for this
                // send; each result takes its callback out. Once destroy has dropped the map, the
                // result is dropped too.
                ConcurrentHashMap<Integer, IZegoRealTimeSequentialDataSentCallback> dataSentCallbackHashMap = entry.getValue().dataSentCallbackHashMap;
                IZegoRealTimeSequentialDataSentCallback callback = dataSentCallbackHashMap == null ? null : dataSentCallbackHashMap.remove(dataIndex);
                if (callback == null) {
                    return;
                }
                // Posting runs the callback later on the main looper, after this method has
                // returned to native code; callback and errorCode are captured as effectively
                // final values.
                uiHandler.post(new Runnable() {
                    public void run() {
                        callback.onRealTimeSequentialDataSent(errorCode);
                    }
                });
            }
        }
    }
    /**
     * Returns the native index, or 0 once the manager is destroyed; since create accepts index 0,
     * a 0 result alone does not show which case applies.
     */
    public int getIndex() {

        IdxAndHandler idxAndHandler = idxAndEventHandler.get(this);
        if (idxAndHandler != null) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.IM, "RealTimeSequentialData getIndex", 0);
            return idxAndHandler.managerIndex;
        }
        return 0;
    }
}
