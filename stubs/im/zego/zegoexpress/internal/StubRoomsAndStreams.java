/*
 * Keeps the engine's rooms, previews, published and played streams, configs and mutes as static
 * state under one lock. change() compares the state before and after each edit to report capture
 * and engine start or stop around the edit's own events. Every callback goes through answer(),
 * which drops it once reset() has moved the generation on. A player of a stream goes to playing or
 * back to requesting through loopback() as publishing of that stream starts and stops. Answers are
 * posted later, so a caller sees a returned code or seq first and its events afterwards.
 */
package im.zego.zegoexpress.internal;

import android.graphics.Bitmap;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntConsumer;

/**
 * Part of the stand-in for the native engine (see ShadowZegoExpressEngineJniAPI): the rooms that
 * this engine is in, its previews, the streams it publishes and plays, its audio and video configs
 * and mutes, and the results of its asynchronous requests. It has no peers: a stream plays only
 * when this engine publishes it (a loopback); any other stays requesting.
 */
final class StubRoomsAndStreams {

    /** The stand-in's own code for a snapshot of a stream that shows no video. */
    static final int STREAM_SHOWS_NO_VIDEO = 1004099;
    /** The stand-in's own code for a login that the single-room mode refuses. */
    static final int SINGLE_ROOM_ONLY = 1002099;

    /** The ZegoRoomMode value that setRoomMode set; it lasts across engines. */
    static volatile int roomMode = ZegoRoomMode.SINGLE_ROOM.value();

    private static int generation = 0;
    /** Counts the stops of the network probe: a probe answers only if none came since it started. */
    private static int probeStops = 0;
    private static long lastMessageID = 0;
    private static final Set<String> rooms = new LinkedHashSet<>();
    private static final Set<Integer> previews = new HashSet<>();
    /** Stream ID published on each channel. */
    private static final Map<Integer, String> published = new HashMap<>();
    /** Each stream played: true while it plays, false while it is requesting. */
    private static final Map<String, Boolean> played = new HashMap<>();
    /** bitrate, audio channel and codec value per publish channel. */
    private static final Map<Integer, int[]> audioConfigs = new HashMap<>();
    /** capture size, encode size, fps, bitrate, codec value and key frame interval per channel. */
    private static final Map<Integer, int[]> videoConfigs = new HashMap<>();
    static volatile boolean microphoneMuted = false;
    static volatile boolean speakerMuted = false;

    private StubRoomsAndStreams() {
    }

    static synchronized void reset() {
        generation++;
        lastMessageID = 0;
        rooms.clear();
        previews.clear();
        published.clear();
        played.clear();
        audioConfigs.clear();
        videoConfigs.clear();
        microphoneMuted = false;
        speakerMuted = false;
    }

    /** The asynchronous uninit: capture stops, pending answers are dropped, then the completion. */
    static synchronized int uninit() {
        Set<Integer> capturing = new HashSet<>(previews);
        capturing.addAll(published.keySet());
        for (int channel : capturing) {
            ShadowZegoExpressEngineJniAPI.channelCaptureChanged(channel, false);
        }
        reset();
        ShadowZegoExpressEngineJniAPI.later(() -> ZegoExpressEngineJniCallback.onDestroyCompletion());
        return 0;
    }

    /** Posts an answer of this engine; an engine that was destroyed or created anew since drops it. */
    static void answer(final Runnable delivery) {
        final int asked = generation;
        ShadowZegoExpressEngineJniAPI.later(() -> {
            if (asked == generation) {
                delivery.run();
            }
        });
    }

    /** A request whose result comes later: a fresh sequence number now, the result under it later. */
    static int request(final IntConsumer result) {
        final int seq = ShadowZegoExpressEngineJniAPI.nextSeq();
        answer(() -> result.accept(seq));
        return seq;
    }

    static synchronized long nextMessageID() {
        return ++lastMessageID;
    }

    // Rooms. seq is 0 for the forms without a callback.

    /** In the single-room mode, a login to another room while one is logged in is refused. */
    static synchronized int login(final String roomID, final int seq) {
        if (roomMode == ZegoRoomMode.SINGLE_ROOM.value() && !rooms.isEmpty() && !rooms.contains(roomID)) {
            if (seq > 0) {
                answer(() -> ZegoExpressEngineJniCallback.onRoomLoginResult(seq, SINGLE_ROOM_ONLY, "{}"));
                return seq;
            }
            return SINGLE_ROOM_ONLY;
        }
        rooms.add(roomID);
        // Connecting and connected are reported together and the login never fails unless the
        // single-room mode refuses it. No server is involved, unlike the real engine, whose login
        // can fail or be retried.
        answer(() -> {
            roomState(roomID, ZegoRoomState.CONNECTING, ZegoRoomStateChangedReason.LOGINING);
            roomState(roomID, ZegoRoomState.CONNECTED, ZegoRoomStateChangedReason.LOGINED);
            if (seq > 0) {
                ZegoExpressEngineJniCallback.onRoomLoginResult(seq, 0, "{}");
            }
        });
        return seq;
    }

    /** Only the multi-room mode joins further rooms. */
    static int loginMultiRoom(String roomID) {
        return roomMode == ZegoRoomMode.MULTI_ROOM.value() ? login(roomID, 0) : SINGLE_ROOM_ONLY;
    }

    /** Leaves roomID, or every room when roomID is null. */
    static synchronized int logout(String roomID, final int seq) {
        final List<String> left = new ArrayList<>();
        for (String room : rooms) {
            if (roomID == null || room.equals(roomID)) {
                left.add(room);
            }
        }
        rooms.removeAll(left);
        answer(() -> {
            for (String room : left) {
                roomState(room, ZegoRoomState.DISCONNECTED, ZegoRoomStateChangedReason.LOGOUT);
            }
            if (seq > 0) {
                ZegoExpressEngineJniCallback.onRoomLogoutResult(seq, 0, "{}");
            }
        });
        return seq;
    }

    private static void roomState(String roomID, ZegoRoomState state, ZegoRoomStateChangedReason reason) {
        ZegoExpressEngineJniCallback.onRoomStateUpdate(roomID, state.value(), 0, "{}");
        ZegoExpressEngineJniCallback.onRoomStateChanged(roomID, reason.value(), 0, "{}");
    }

    // Preview, publishing and playing

    private static boolean capturing(int channel) {
        return previews.contains(channel) || published.containsKey(channel);
    }

    private static boolean active() {
        return !previews.isEmpty() || !published.isEmpty() || !played.isEmpty();
    }

    /**
     * Makes a change to the previews, publishing or playing, and reports what it causes: the start
     * or stop of the channel's capture (channel -1 for a player), the engine's start, the change's
     * own events, and the engine's stop.
     */
    private static void change(int channel, Runnable mutation, Runnable events) {
        boolean wasActive = active();
        boolean wasCapturing = channel >= 0 && capturing(channel);
        mutation.run();
        boolean isActive = active();
        boolean isCapturing = channel >= 0 && capturing(channel);
        if (isCapturing != wasCapturing) {
            ShadowZegoExpressEngineJniAPI.channelCaptureChanged(channel, isCapturing);
        }
        if (isActive && !wasActive) {
            answer(() -> ZegoExpressEngineJniCallback.onEngineStateUpdate(ZegoEngineState.START.value()));
        }
        answer(events);
        if (wasActive && !isActive) {
            answer(() -> ZegoExpressEngineJniCallback.onEngineStateUpdate(ZegoEngineState.STOP.value()));
        }
    }

    static synchronized int preview(final int channel, final boolean start) {
        change(channel, () -> {
            if (start) {
                previews.add(channel);
            } else {
                previews.remove(channel);
            }
        }, () -> { });
        return 0;
    }

    static synchronized int startPublishing(final String streamID, final int channel) {
        change(channel, () -> published.put(channel, streamID), () -> {
            publisherState(streamID, ZegoPublisherState.PUBLISH_REQUESTING);
            publisherState(streamID, ZegoPublisherState.PUBLISHING);
        });
        loopback(streamID, true);
        return 0;
    }

    static synchronized int stopPublishing(final int channel) {
        final String streamID = published.get(channel);
        if (streamID != null) {
            change(channel, () -> published.remove(channel),
                    () -> publisherState(streamID, ZegoPublisherState.NO_PUBLISH));
            loopback(streamID, published.containsValue(streamID));
        }
        return 0;
    }

    static synchronized int startPlaying(final String streamID) {
        final boolean plays = published.containsValue(streamID);
        change(-1, () -> played.put(streamID, plays), () -> {
            playerState(streamID, ZegoPlayerState.PLAY_REQUESTING);
            if (plays) {
                playerState(streamID, ZegoPlayerState.PLAYING);
            }
        });
        return 0;
    }

    static synchronized int stopPlaying(final String streamID) {
        if (played.containsKey(streamID)) {
            change(-1, () -> played.remove(streamID), () -> playerState(streamID, ZegoPlayerState.NO_PLAY));
        }
        return 0;
    }

    /** A player of streamID goes to playing when this engine publishes it, back to requesting when not. */
    private static void loopback(final String streamID, final boolean publishes) {
        Boolean plays = played.get(streamID);
        if (plays != null && plays != publishes) {
            played.put(streamID, publishes);
            answer(() -> playerState(streamID, publishes ? ZegoPlayerState.PLAYING : ZegoPlayerState.PLAY_REQUESTING));
        }
    }

    /** The streams that play now, each a loopback of a stream this engine publishes. */
    static synchronized String[] playingStreams() {
        List<String> playing = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : played.entrySet()) {
            if (entry.getValue()) {
                playing.add(entry.getKey());
            }
        }
        return playing.toArray(new String[0]);
    }

    /** The stream that channel publishes when it also plays here, so that it carries what channel sends; else null. */
    static synchronized String playingStream(int channel) {
        String streamID = published.get(channel);
        return streamID != null && Boolean.TRUE.equals(played.get(streamID)) ? streamID : null;
    }

    /** SEI sent on channel reaches the player of the stream that channel publishes, when it plays. */
    static synchronized int sendSEI(byte[] data, int channel) {
        final String streamID = playingStream(channel);
        if (streamID != null) {
            final byte[] sent = data.clone();
            answer(() -> ZegoExpressEngineJniCallback.onPlayerRecvSEI(streamID, sent));
        }
        return 0;
    }

    private static void publisherState(String streamID, ZegoPublisherState state) {
        ZegoExpressEngineJniCallback.onPublisherStateUpdate(streamID, state.value(), 0, "{}");
    }

    private static void playerState(String streamID, ZegoPlayerState state) {
        ZegoExpressEngineJniCallback.onPlayerStateUpdate(streamID, state.value(), 0, "{}");
    }

    // Snapshots: a blank image of the video's current size

    static synchronized int publisherSnapshot(final int channel) {
        final ZegoVideoConfig config = videoConfig(channel);
        // The bitmap is blank at the encode size, not a frame of captured video as the real engine
        // returns.
        answer(() -> ZegoExpressEngineJniCallback.onPublisherTakeSnapshotResult(channel, 0,
                Bitmap.createBitmap(config.encodeWidth, config.encodeHeight, Bitmap.Config.ARGB_8888)));
        return 0;
    }

    /** A stream that plays is one that this engine publishes, so its size is its channel's. */
    static synchronized int playerSnapshot(final String streamID) {
        Integer channel = null;
        if (Boolean.TRUE.equals(played.get(streamID))) {
            for (Map.Entry<Integer, String> entry : published.entrySet()) {
                if (entry.getValue().equals(streamID)) {
                    channel = entry.getKey();
                }
            }
        }
        final ZegoVideoConfig config = channel == null ? null : videoConfig(channel);
        answer(() -> ZegoExpressEngineJniCallback.onPlayerTakeSnapshotResult(streamID,
                config == null ? STREAM_SHOWS_NO_VIDEO : 0,
                config == null ? null : Bitmap.createBitmap(config.encodeWidth, config.encodeHeight, Bitmap.Config.ARGB_8888)));
        return 0;
    }

    // Configs: what the setters stored, else the entities' defaults.

    /** setAudioConfig sends all -1 for a null config: every channel goes back to the defaults. */
    static synchronized int setAudioConfig(int bitrate, int audioChannel, int codecID, int channel) {
        if (channel < 0) {
            audioConfigs.clear();
        } else {
            audioConfigs.put(channel, new int[] {bitrate, audioChannel, codecID});
        }
        return 0;
    }

    static synchronized ZegoAudioConfig audioConfig(int channel) {
        ZegoAudioConfig config = new ZegoAudioConfig();
        int[] set = audioConfigs.get(channel);
        if (set != null) {
            config.bitrate = set[0];
            config.channel = ZegoAudioChannel.getZegoAudioChannel(set[1]);
            config.codecID = ZegoAudioCodecID.getZegoAudioCodecID(set[2]);
        }
        return config;
    }

    /** A null config sets the channel back to the defaults. */
    static synchronized int setVideoConfig(ZegoVideoConfig config, int channel, int codecID) {
        if (config == null) {
            videoConfigs.remove(channel);
        } else {
            videoConfigs.put(channel, new int[] {config.captureWidth, config.captureHeight, config.encodeWidth,
                    config.encodeHeight, config.fps, config.bitrate, codecID, config.keyFrameInterval});
        }
        return 0;
    }

    static synchronized ZegoVideoConfig videoConfig(int channel) {
        ZegoVideoConfig config = new ZegoVideoConfig();
        int[] set = videoConfigs.get(channel);
        if (set != null) {
            config.captureWidth = set[0];
            config.captureHeight = set[1];
            config.encodeWidth = set[2];
            config.encodeHeight = set[3];
            config.fps = set[4];
            config.bitrate = set[5];
            config.codecID = ZegoVideoCodecID.getZegoVideoCodecID(set[6]);
            config.keyFrameInterval = set[7];
        }
        return config;
    }

    // Network

    static synchronized int startNetworkProbe() {
        final int started = probeStops;
        return request(seq -> {
            if (started == probeStops) {
                // Both figures are the connect time to a listener on this machine, not a measure
                // of any real network path.
                ZegoExpressEngineJniCallback.onNetworkProbeResult(seq, 0, loopbackConnectCost(), loopbackConnectCost());
            }
        });
    }

    /** The probes still running give no answer. */
    static synchronized int stopNetworkProbe() {
        probeStops++;
        return 0;
    }

    /** Milliseconds that a TCP connection to a listener on this machine's loopback interface takes. */
    static int loopbackConnectCost() {
        try {
            return StubDevices.loopback()[0];
        } catch (IOException e) {
            throw new IllegalStateException("no loopback connection on this machine", e);
        }
    }
}
