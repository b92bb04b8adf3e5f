package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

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
import java.util.concurrent.ConcurrentHashMap;

/**
 * An instance built any way other than createCopyrightedMusic has no registry entry, so all its
 * methods do nothing.
 */
public final class ZegoCopyrightedMusicInternalImpl extends ZegoCopyrightedMusic {
    /**
     * Registry of every live instance and its handlers. ZegoCopyrightedMusicJniCallback scans it
     * for entries with index 1.
     */
    public static ConcurrentHashMap<ZegoCopyrightedMusic, IdxAndHandler> copyrightedMusicToIdxAndEventhandler = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * The native engine serves a single copyrighted music instance, which its callbacks name as
     * index 1, so the instance is registered under that index without a native create call. While
     * it lives, a further call returns it.
     */
    public static ZegoCopyrightedMusic createCopyrightedMusic() {
        // Logged with code 0 before the lookup, even when an existing instance is returned.
        ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic createCopyrightedMusic", 0);

        // The loop returns on its first key, so any registered instance is handed back instead of
        // a second one being made.
        for (ZegoCopyrightedMusic live : copyrightedMusicToIdxAndEventhandler.keySet()) {
            return live;
        }
        ZegoCopyrightedMusic copyrightedMusic = new ZegoCopyrightedMusicInternalImpl();
        // The callback side looks for index 1. The new entry has no event handler and empty
        // callback maps.
        copyrightedMusicToIdxAndEventhandler.put(copyrightedMusic, new IdxAndHandler(1));
        return copyrightedMusic;
    }

    /**
     * Matches by reference. Pending callbacks are dropped with the entry; an unknown instance
     * changes nothing.
     */
    public static void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic) {
        // The registry is keyed by instance, so it is searched and compared by reference rather
        // than by equals.
        for (Map.Entry<ZegoCopyrightedMusic, IdxAndHandler> entry : copyrightedMusicToIdxAndEventhandler.entrySet()) {
            if (entry.getKey() == copyrightedMusic) {
                // Clearing the handler on the entry object itself means code still holding this
                // IdxAndHandler sees no handler.
                entry.getValue().eventHandler = null;
                // ConcurrentHashMap allows removal during iteration, and the loop breaks right
                // after.
                copyrightedMusicToIdxAndEventhandler.remove(entry.getKey());

                // Logged only when a matching entry was found.
                ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic destroyCopyrightedMusic", 0);
                break;
            }
        }
    }

    /**
     * Replaces any earlier handler, and null clears it; an unregistered instance ignores the call.
     */
    @Override
    public void setEventHandler(IZegoCopyrightedMusicEventHandler handler) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = handler;
        }
    }

    /**
     * Request pattern shared by every asynchronous method below: issue the native call, then store
     * the callback under the returned sequence number.
     */
    @Override
    public void initCopyrightedMusic(IZegoCopyrightedMusicInitCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // The native request is issued even when callback is null; its result then has no
            // stored callback to run.
            int seq = ZegoCopyrightedMusicJniAPI.initCopyrightedMusicJni();
            // Every request method locks on the class object, so all stores into the callback maps
            // are serialized.
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                // A null callback is skipped because ConcurrentHashMap rejects null values.
                if (callback != null) {
                    idxAndHandler.initCallbackHashMap.put(seq, callback);
                }
            }

            // Logged with code 0 whatever the native call returned.
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic initCopyrightedMusic", 0);
        }
    }

    /**
     * command and params go to the native side unchanged; the callback is stored in
     * sendExtendedRequestCallbackHashMap.
     */
    @Override
    public void sendExtendedRequest(String command, String params, IZegoCopyrightedMusicSendExtendedRequestCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.sendExtendedRequestJni(command, params);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (callback != null) {
                    idxAndHandler.sendExtendedRequestCallbackHashMap.put(seq, callback);
                }
            }

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic sendExtendedRequest", 0);
        }
    }

    /**
     * Takes a song ID; the callback is stored in getLrcLyricCallbackHashMap.
     */
    @Override
    public void getLrcLyric(String songID, IZegoCopyrightedMusicGetLrcLyricCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.getLrcLyricJni(songID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (callback != null) {
                    idxAndHandler.getLrcLyricCallbackHashMap.put(seq, callback);
                }
            }

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic getLrcLyric", 0);
        }
    }

    /**
     * Takes a lyric token rather than a song ID; the callback is stored in
     * getKrcLyricByTokenCallbackHashMap.
     */
    @Override
    public void getKrcLyricByToken(String krcToken, IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.getKrcLyricByTokenJni(krcToken);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (callback != null) {
                    idxAndHandler.getKrcLyricByTokenCallbackHashMap.put(seq, callback);
                }
            }

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic getKrcLyricByToken", 0);
        }
    }

    /**
     * The callback is stored in requestSongCallbackHashMap under the returned sequence number.
     */
    @Override
    public void requestSong(String songID, IZegoCopyrightedMusicRequestSongCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.requestSongJni(songID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (callback != null) {
                    idxAndHandler.requestSongCallbackHashMap.put(seq, callback);
                }
            }

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic requestSong", 0);
        }
    }

    /**
     * Takes the same song ID argument as requestSong, but stores the callback in its own map.
     */
    @Override
    public void requestAccompaniment(String songID, IZegoCopyrightedMusicRequestAccompanimentCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.requestAccompanimentJni(songID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (callback != null) {
                    idxAndHandler.requestAccompanimentCallbackHashMap.put(seq, callback);
                }
            }

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic requestAccompaniment", 0);
        }
    }

    /**
     * The callback is stored in requestAccompanimentClipCallbackHashMap.
     */
    @Override
    public void requestAccompanimentClip(String songID, IZegoCopyrightedMusicRequestAccompanimentClipCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.requestAccompanimentClipJni(songID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (callback != null) {
                    idxAndHandler.requestAccompanimentClipCallbackHashMap.put(seq, callback);
                }
            }

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic requestAccompanimentClip", 0);
        }
    }

    /**
     * Takes a share token; the callback is stored in getMusicByTokenCallbackHashMap.
     */
    @Override
    public void getMusicByToken(String shareToken, IZegoCopyrightedMusicGetMusicByTokenCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.getMusicByTokenJni(shareToken);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (callback != null) {
                    idxAndHandler.getMusicByTokenCallbackHashMap.put(seq, callback);
                }
            }

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic getMusicByToken", 0);
        }
    }

    /**
     * Takes a resource ID rather than a song ID; the callback is stored in
     * downloadCallbackHashMap.
     */
    @Override
    public void download(String resourceID, IZegoCopyrightedMusicDownloadCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.downloadJni(resourceID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (callback != null) {
                    idxAndHandler.downloadCallbackHashMap.put(seq, callback);
                }
            }

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic download", 0);
        }
    }

    /**
     * The callback is stored in getStandardPitchCallbackHashMap.
     */
    @Override
    public void getStandardPitch(String resourceID, IZegoCopyrightedMusicGetStandardPitchCallback callback) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int seq = ZegoCopyrightedMusicJniAPI.getStandardPitchJni(resourceID);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (callback != null) {
                    idxAndHandler.getStandardPitchCallbackHashMap.put(seq, callback);
                }
            }

            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic getStandardPitch", 0);
        }
    }

    /**
     * The only synchronous call here: it stores no callback and returns the native result
     * directly.
     */
    @Override
    public int requestCurrentPitchValue(String resourceID, int currentDuration) {
        IdxAndHandler idxAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            // currentDuration is passed to the native side unchanged, with no range check.
            int ret = ZegoCopyrightedMusicJniAPI.requestCurrentPitchValueJni(resourceID, currentDuration);

            // Unlike the request methods, this logs the real result code.
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.COPYRIGHTED_MUSIC, "CopyrightedMusic requestCurrentPitchValue", ret);
            return ret;
        }
        // -1 means the instance is not registered.
        return -1;
    }

    /**
     * Per-instance state: the native index, the event handler and, for each kind of request, the
     * pending one-shot callbacks keyed by the sequence number that the native call returned (a
     * request without a callback stores none).
     */
    static class IdxAndHandler {
        /**
         * Always 1 when set by createCopyrightedMusic; the callback side matches entries by this
         * value.
         */
        int kCopyrightedMusicIdx;
        /**
         * Null until setEventHandler runs, and set back to null by destroyCopyrightedMusic.
         */
        IZegoCopyrightedMusicEventHandler eventHandler;
        /**
         * Keys are sequence numbers from initCopyrightedMusicJni, and values are never null.
         */
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicInitCallback> initCallbackHashMap = new ConcurrentHashMap<>();
        /**
         * This map and the ones after it follow the same rule, one per request kind, each keyed by
         * the sequence numbers of its own native call, so equal numbers in different maps never
         * collide.
         */
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicSendExtendedRequestCallback> sendExtendedRequestCallbackHashMap = new ConcurrentHashMap<>();
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetLrcLyricCallback> getLrcLyricCallbackHashMap = new ConcurrentHashMap<>();
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetKrcLyricByTokenCallback> getKrcLyricByTokenCallbackHashMap = new ConcurrentHashMap<>();
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestSongCallback> requestSongCallbackHashMap = new ConcurrentHashMap<>();
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentCallback> requestAccompanimentCallbackHashMap = new ConcurrentHashMap<>();
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentClipCallback> requestAccompanimentClipCallbackHashMap = new ConcurrentHashMap<>();
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetMusicByTokenCallback> getMusicByTokenCallbackHashMap = new ConcurrentHashMap<>();
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicDownloadCallback> downloadCallbackHashMap = new ConcurrentHashMap<>();
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetStandardPitchCallback> getStandardPitchCallbackHashMap = new ConcurrentHashMap<>();

        /**
         * Takes the native index; every callback map starts empty.
         */
        IdxAndHandler(int index) {
            this.kCopyrightedMusicIdx = index;
        }
    }
}
