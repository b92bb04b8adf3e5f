package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetMusicByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentClipCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicSendExtendedRequestCallback;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Map;

/**
 * Holds no state of its own; every method reads shared maps and the handler from
 * ZegoCopyrightedMusicInternalImpl, so changes to how entries are registered there affect all of
 * these paths.
 */
public class ZegoCopyrightedMusicJniCallback {
    /**
     * Reports download progress for resourceID; progressRate is passed through unchanged to each
     * matching entry's event handler, with the owning ZegoCopyrightedMusic as the first argument.
     */
    public static void onDownloadProgressUpdate(String resourceID, float progressRate) {
        // This loop runs without taking the ZegoCopyrightedMusicInternalImpl class lock that the
        // sequence-based methods below hold.
        for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
            // Only entries with index 1 receive the event; any other entries in the map are
            // skipped.
            if (item.getValue().kCopyrightedMusicIdx == 1) {
                IZegoCopyrightedMusicEventHandler eventHandler = item.getValue().eventHandler;
                // A missing handler returns from the whole method, not just this iteration, so no
                // later map entry is visited and nothing is posted for this event.
                if (eventHandler == null) {
                    return;
                }
                // Posting defers the handler call; the Runnable captures eventHandler and item,
                // and item.getKey() is read only when the Runnable runs.
                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventHandler.onDownloadProgressUpdate(item.getKey(), resourceID, progressRate);
                    }
                });
            }
        }
    }


    /**
     * Reports the current pitch for resourceID at a playback point; the handler receives the
     * owning instance, resourceID, pitchValue and currentDuration in that order.
     */
    public static void onCurrentPitchValueUpdate(String resourceID, int currentDuration, int pitchValue) {
        for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
            if (item.getValue().kCopyrightedMusicIdx == 1) {
                IZegoCopyrightedMusicEventHandler eventHandler = item.getValue().eventHandler;
                // Same rule as in onDownloadProgressUpdate: a null handler ends the method before
                // anything is posted.
                if (eventHandler == null) {
                    return;
                }
                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventHandler.onCurrentPitchValueUpdate(item.getKey(), resourceID, pitchValue, currentDuration);
                    }
                });

            }
        }
    }


    /**
     * Completes an init request: seq is the sequence number under which the caller stored its
     * IZegoCopyrightedMusicInitCallback, and errorCode is handed to that callback.
     */
    public static void onInitCallback(int seq, int errorCode) {
        // Holding the class lock makes the get-then-remove pair on initCallbackHashMap atomic with
        // respect to other code synchronizing on the same class, so two concurrent completions
        // here cannot both deliver the same seq.
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // Logs the completion with its errorCode before any lookup, so it is recorded even
            // when no callback matches seq.
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onInitCallback", errorCode);
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    // Example: if a request stored its callback under seq 7, a completion with seq
                    // 7 fetches it here and the removal below clears the slot, so a second
                    // completion with seq 7 finds null.
                    IZegoCopyrightedMusicInitCallback callback = item.getValue().initCallbackHashMap.get(seq);
                    // Removal happens before the null check, so the entry is discarded whether or
                    // not a callback was stored under seq.
                    item.getValue().initCallbackHashMap.remove(seq);
                    // A null callback returns from the method entirely, skipping any remaining
                    // entries in the outer map.
                    if (callback == null) {
                        return;
                    }
                    // The post is queued while the lock is still held, but callback.onInitCallback
                    // itself runs later on the handler's thread, outside the lock.
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onInitCallback(errorCode);
                        }
                    });
                }
            }
        }
    }


    /**
     * Completes an extended request: command and result are passed back unchanged, together with
     * errorCode, to the callback stored under seq.
     */
    public static void onSendExtendedRequestCallback(int seq, int errorCode, String command, String result) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onSendExtendedRequestCallback", errorCode);
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    // Uses the same seq lookup as onInitCallback, but against
                    // sendExtendedRequestCallbackHashMap; lookups are per map, so the same seq in
                    // another kind's map is untouched.
                    IZegoCopyrightedMusicSendExtendedRequestCallback callback = item.getValue().sendExtendedRequestCallbackHashMap.get(seq);
                    item.getValue().sendExtendedRequestCallbackHashMap.remove(seq);
                    if (callback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSendExtendedRequestCallback(errorCode, command, result);
                        }
                    });
                }
            }
        }
    }


    /**
     * Delivers LRC lyrics text for the request stored under seq in getLrcLyricCallbackHashMap;
     * lyrics is forwarded as given, with no parsing here.
     */
    public static void onGetLrcLyricCallback(int seq, int errorCode, String lyrics) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onGetLrcLyricCallback", errorCode);
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    IZegoCopyrightedMusicGetLrcLyricCallback callback = item.getValue().getLrcLyricCallbackHashMap.get(seq);
                    // Clearing the slot makes the callback one-shot, as in the other
                    // sequence-based methods.
                    item.getValue().getLrcLyricCallbackHashMap.remove(seq);
                    if (callback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetLrcLyricCallback(errorCode, lyrics);
                        }
                    });
                }
            }
        }
    }


    /**
     * Delivers KRC lyrics for the request stored under seq in getKrcLyricByTokenCallbackHashMap,
     * following the same lock, lookup, remove and post steps.
     */
    public static void onGetKrcLyricByTokenCallback(int seq, int errorCode, String lyrics) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onGetKrcLyricByTokenCallback", errorCode);
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback = item.getValue().getKrcLyricByTokenCallbackHashMap.get(seq);
                    item.getValue().getKrcLyricByTokenCallbackHashMap.remove(seq);
                    if (callback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetKrcLyricByTokenCallback(errorCode, lyrics);
                        }
                    });
                }
            }
        }
    }


    /**
     * Completes a song request with errorCode and the resourceID reported for it, looked up in
     * requestSongCallbackHashMap.
     */
    public static void onRequestSongCallback(int seq, int errorCode, String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onOrderSongCallback", errorCode);
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    IZegoCopyrightedMusicRequestSongCallback callback = item.getValue().requestSongCallbackHashMap.get(seq);
                    item.getValue().requestSongCallbackHashMap.remove(seq);
                    if (callback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onRequestSongCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }


    /**
     * Completes an accompaniment request from requestAccompanimentCallbackHashMap and forwards
     * errorCode and resourceID to onRequestAccompanimentCallback.
     */
    public static void onRequestccompanimentCallback(int seq, int errorCode, String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onOrderAccompanimentCallback", errorCode);
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    IZegoCopyrightedMusicRequestAccompanimentCallback callback = item.getValue().requestAccompanimentCallbackHashMap.get(seq);
                    item.getValue().requestAccompanimentCallbackHashMap.remove(seq);
                    if (callback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onRequestAccompanimentCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }


    /**
     * Completes an accompaniment clip request from requestAccompanimentClipCallbackHashMap; only
     * the map and callback type differ from the accompaniment path above.
     */
    public static void onRequestccompanimentClipCallback(int seq, int errorCode, String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onOrderAccompanimentClipCallback", errorCode);
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    IZegoCopyrightedMusicRequestAccompanimentClipCallback callback = item.getValue().requestAccompanimentClipCallbackHashMap.get(seq);
                    item.getValue().requestAccompanimentClipCallbackHashMap.remove(seq);
                    if (callback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onRequestAccompanimentClipCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }


    /**
     * Resolves a music-by-token request: the resourceID obtained for the token is passed back with
     * errorCode to the callback from getMusicByTokenCallbackHashMap.
     */
    public static void onGetMusicByTokenCallback(int seq, int errorCode, String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onGetMusicByTokenCallback", errorCode);
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    IZegoCopyrightedMusicGetMusicByTokenCallback callback = item.getValue().getMusicByTokenCallbackHashMap.get(seq);
                    item.getValue().getMusicByTokenCallbackHashMap.remove(seq);
                    if (callback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetMusicByTokenCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }


    /**
     * Signals the end of a download request; unlike onDownloadProgressUpdate, which goes to the
     * event handler, this result goes to the one-shot callback stored under seq in
     * downloadCallbackHashMap.
     */
    public static void onDownloadCallback(int seq, int errorCode) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onDownloadCallback", errorCode);
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    IZegoCopyrightedMusicDownloadCallback callback = item.getValue().downloadCallbackHashMap.get(seq);
                    item.getValue().downloadCallbackHashMap.remove(seq);
                    // As elsewhere, when no callback is registered for this seq, nothing is
                    // posted.
                    if (callback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadCallback(errorCode);
                        }
                    });
                }
            }
        }
    }


    /**
     * Delivers standard pitch data as a String from getStandardPitchCallbackHashMap; the text is
     * forwarded untouched, so any decoding happens in the callback.
     */
    public static void onGetStandardPitchCallback(int seq, int errorCode, String pitch) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "copyrighted music onGetStandardPitchCallback", errorCode);
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (item.getValue().kCopyrightedMusicIdx == 1) {
                    IZegoCopyrightedMusicGetStandardPitchCallback callback = item.getValue().getStandardPitchCallbackHashMap.get(seq);
                    item.getValue().getStandardPitchCallbackHashMap.remove(seq);
                    if (callback == null) {
                        return;
                    }
                    // Posting keeps the callback off the calling thread; errorCode and pitch are
                    // captured in the Runnable at this point.
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetStandardPitchCallback(errorCode, pitch);
                        }
                    });
                }
            }
        }
    }
}
