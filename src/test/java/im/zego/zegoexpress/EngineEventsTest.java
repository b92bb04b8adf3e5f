/*
 * Checks that room, publishing, playing and peer events reach IZegoEventHandler in order, and that
 * the engine's getters return what the setters stored. The recorder handler turns each callback
 * into one short labelled string in heard, so a whole sequence is compared as a list's toString.
 * Engine calls only queue their events; drained() runs them and takes the batch, separating the
 * events of one step from the next. Peer events are injected by calling the static methods of
 * ZegoExpressEngineJniCallback with index-aligned arrays. This exercises the conversion of raw
 * arrays and ints into entity objects and enums.
 */
package im.zego.zegoexpress;

import static im.zego.zegoexpress.EngineTests.apiCalls;
import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static im.zego.zegoexpress.EngineTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomMode;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.internal.ZegoExpressEngineJniCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room, publishing and playing events reach IZegoEventHandler; the getters read what was set. */
@RunWith(RobolectricTestRunner.class)
public class EngineEventsTest {

    private final List<String> heard = new ArrayList<>();
    private ZegoExpressEngine engine;

    /**
     * One handler instance serves the whole class. Each override prefixes a label, so events of
     * different kinds stay distinguishable in the joined list.
     */
    private final IZegoEventHandler recorder = new IZegoEventHandler() {
        @Override
        public void onEngineStateUpdate(ZegoEngineState state) {
            heard.add("engine " + state);
        }

        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            heard.add(roomID + " " + state);
        }

        // onRoomStateUpdate and onRoomStateChanged both fire on each step, so a login shows as
        // CONNECTING, LOGINING, CONNECTED, LOGINED, with the two kinds interleaved.
        @Override
        public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
            heard.add(roomID + " " + reason);
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            heard.add(streamID + " " + state);
        }

        @Override
        public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
            heard.add(streamID + " " + state);
        }

        @Override
        public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
            // Reads the second user, so the test that injects u2 and u3 expects u3/Bob. A list of
            // fewer than two users would throw here.
            heard.add("users " + updateType + " " + userList.get(1).userID + "/" + userList.get(1).userName);
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            ZegoStream stream = streamList.get(0);
            // extendedData.length() counts JSON keys. The test expects 0 when the injected data is
            // not JSON.
            heard.add("streams " + updateType + " " + stream.streamID + " by " + stream.user.userID + " " + extendedData.length());
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {
            // Both overloads are overridden, and one update calls both, the newer form first. Each
            // stream update therefore yields two entries.
            heard.add("streams (old form) " + streamList.size());
        }

        @Override
        public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {
            heard.add("stream extra " + streamList.get(0).extraInfo);
        }

        @Override
        public void onRoomExtraInfoUpdate(String roomID, ArrayList<ZegoRoomExtraInfo> list) {
            heard.add("room extra " + list.get(0).key + "=" + list.get(0).value + " by " + list.get(0).updateUser.userID + " at " + list.get(0).updateTime);
        }

        @Override
        public void onRoomTokenWillExpire(String roomID, int remainTimeInSecond) {
            heard.add("token " + roomID + " " + remainTimeInSecond);
        }

        @Override
        public void onIMRecvBroadcastMessage(String roomID, ArrayList<ZegoBroadcastMessageInfo> messageList) {
            heard.add("broadcast " + messageList.get(0).message + " #" + messageList.get(0).messageID + " from " + messageList.get(0).fromUser.userName);
        }

        @Override
        public void onIMRecvBarrageMessage(String roomID, ArrayList<ZegoBarrageMessageInfo> messageList) {
            heard.add("barrage " + messageList.get(0).message + " #" + messageList.get(0).messageID);
        }

        @Override
        public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {
            heard.add("command " + command + " from " + fromUser.userID);
        }

        @Override
        public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
            heard.add("quality " + quality.rtt + " " + quality.delay + " " + quality.level + " " + quality.isHardwareDecode);
        }

        @Override
        public void onPlayerRecvVideoFirstFrame(String streamID) {
            heard.add("first frame " + streamID);
        }

        @Override
        public void onPublisherVideoEncoderChanged(ZegoVideoCodecID fromCodecID, ZegoVideoCodecID toCodecID, ZegoPublishChannel channel) {
            heard.add("encoder " + fromCodecID + ">" + toCodecID + " " + channel);
        }

        @Override
        public void onPublisherRelayCDNStateUpdate(String streamID, ArrayList<ZegoStreamRelayCDNInfo> infoList) {
            heard.add("relay " + infoList.get(0).url + " " + infoList.get(0).stateTime);
        }

        @Override
        public void onPlayerRecvSEI(String streamID, byte[] data) {
            heard.add("sei " + streamID + " " + Arrays.toString(data));
        }

        @Override
        public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {
            heard.add("camera " + state);
        }

        @Override
        public void onNetworkQuality(String streamID, ZegoStreamQualityLevel upstreamQuality, ZegoStreamQualityLevel downstreamQuality) {
            heard.add("network " + upstreamQuality + "/" + downstreamQuality);
        }

        @Override
        public void onNetworkQuality(String streamID, int upstreamQuality, int downstreamQuality) {
            // Called after the enum form for the same update, and carries the raw int levels.
            heard.add("network (old form) " + upstreamQuality + "/" + downstreamQuality);
        }
    };

    @Before
    public void setUp() {
        engine = createEngine(recorder);
    }

    @After
    public void tearDown() {
        destroyEngine();
    }

    /**
     * Events wait until idle runs them. This returns exactly the events caused since the previous
     * drain and leaves heard empty for the next step.
     */
    private List<String> drained() {
        idle();
        List<String> events = new ArrayList<>(heard);
        heard.clear();
        return events;
    }

    @Test
    public void loginAndLogoutReportRoomStates() {
        // Room mode is static engine state. The finally restores SINGLE_ROOM so later tests see
        // the default even if an assertion fails.
        ZegoExpressEngine.setRoomMode(ZegoRoomMode.MULTI_ROOM);
        try {
            engine.loginRoom("r1", new ZegoUser("u1"));
            // loginRoom returns before any event is delivered.
            assertTrue(heard.isEmpty());
            assertEquals("[r1 CONNECTING, r1 LOGINING, r1 CONNECTED, r1 LOGINED]", drained().toString());
            // The callback form reports result code 0 after r2 reaches LOGINED and before r3
            // begins.
            engine.loginRoom("r2", new ZegoUser("u1"), null, (code, data) -> heard.add("login result " + code));
            engine.loginMultiRoom("r3", null);
            assertEquals("[r2 CONNECTING, r2 LOGINING, r2 CONNECTED, r2 LOGINED, login result 0, "
                    + "r3 CONNECTING, r3 LOGINING, r3 CONNECTED, r3 LOGINED]", drained().toString());
            engine.logoutRoom("r2");
            assertEquals("[r2 DISCONNECTED, r2 LOGOUT]", drained().toString());
            // Without a room ID, logout leaves every remaining room, in the order they were
            // joined.
            engine.logoutRoom();
            assertEquals("[r1 DISCONNECTED, r1 LOGOUT, r3 DISCONNECTED, r3 LOGOUT]", drained().toString());
        } finally {
            ZegoExpressEngine.setRoomMode(ZegoRoomMode.SINGLE_ROOM);
        }
    }

    @Test
    public void singleRoomModeRefusesASecondRoomButSwitches() {
        List<String> calls = new ArrayList<>();
        // The API-called hook records each call as name:code in calls. It is static, so the
        // finally clears it.
        ZegoExpressEngine.setApiCalledCallback(apiCalls(calls));
        try {
            engine.loginRoom("r1", new ZegoUser("u1"));
            drained();
            // In single-room mode a second room is refused and no room events are emitted. Only
            // the callback form reports the error code, while the API hook logs that code for
            // loginRoom and loginMultiRoom.
            engine.loginRoom("r2", new ZegoUser("u1"));
            engine.loginRoom("r2", new ZegoUser("u1"), null, (code, data) -> heard.add("login result " + code));
            engine.loginMultiRoom("r3", null);
            assertEquals("[login result 1002099]", drained().toString());
            assertTrue(calls.containsAll(Arrays.asList("loginRoom:1002099", "loginMultiRoom:1002099")));
            // switchRoom is allowed in this mode. It runs a logout of r1 followed by a full login
            // of r2.
            engine.switchRoom("r1", "r2");
            assertEquals("[r1 DISCONNECTED, r1 LOGOUT, r2 CONNECTING, r2 LOGINING, r2 CONNECTED, r2 LOGINED]", drained().toString());
        } finally {
            ZegoExpressEngine.setApiCalledCallback(null);
        }
    }

    @Test
    public void switchRoomLeavesTheOldRoomForTheNew() {
        engine.loginRoom("r1", new ZegoUser("u1"));
        drained();
        engine.switchRoom("r1", "r2");
        assertEquals("[r1 DISCONNECTED, r1 LOGOUT, r2 CONNECTING, r2 LOGINING, r2 CONNECTED, r2 LOGINED]", drained().toString());
    }

    @Test
    public void publishingReportsPublisherStates() {
        // The first media start raises engine START before any publisher state.
        engine.startPublishingStream("s1");
        engine.startPublishingStream("s2", new ZegoPublisherConfig(), ZegoPublishChannel.AUX);
        assertEquals("[engine START, s1 PUBLISH_REQUESTING, s1 PUBLISHING, s2 PUBLISH_REQUESTING, s2 PUBLISHING]", drained().toString());
        // Stopping the AUX channel affects only s2; s1 on the main channel keeps publishing.
        engine.stopPublishingStream(ZegoPublishChannel.AUX);
        assertEquals("[s2 NO_PUBLISH]", drained().toString());
    }

    @Test
    public void ownStreamPlaysBackAndAnyOtherStaysRequesting() {
        engine.startPublishingStream("s1");
        drained();
        // A stream published by this engine loops back and plays. Any other ID never leaves
        // PLAY_REQUESTING.
        engine.startPlayingStream("s1");
        engine.startPlayingStream("nobody");
        assertEquals("[s1 PLAY_REQUESTING, s1 PLAYING, nobody PLAY_REQUESTING]", drained().toString());
        // Stopping publishing sends the player of s1 back to PLAY_REQUESTING instead of stopping
        // it. No engine STOP follows, because a player remains.
        engine.stopPublishingStream();
        engine.stopPlayingStream("nobody");
        assertEquals("[s1 NO_PUBLISH, s1 PLAY_REQUESTING, nobody NO_PLAY]", drained().toString());
        // Republishing s1 moves its waiting player to PLAYING right after PUBLISHING.
        engine.startPublishingStream("s1");
        assertEquals("[s1 PUBLISH_REQUESTING, s1 PUBLISHING, s1 PLAYING]", drained().toString());
    }

    @Test
    public void seiReachesThePlayerOfTheStreamThatItsChannelPublishes() {
        // Sent before anything publishes, so it reaches no one.
        engine.sendSEI(new byte[] {1});
        engine.startPublishingStream("s1");
        engine.startPublishingStream("s2", ZegoPublishChannel.AUX);
        engine.startPlayingStream("s2");
        engine.startPlayingStream("nobody");
        drained();
        // The main channel publishes s1, which no one plays, so only the AUX send reaches the
        // player of s2. Delivery waits for idle, which is why heard is still empty right after.
        engine.sendSEI(new byte[] {2});
        engine.sendSEI(new byte[] {3, 4}, ZegoPublishChannel.AUX);
        assertTrue(heard.isEmpty());
        assertEquals("[sei s2 [3, 4]]", drained().toString());
    }

    @Test
    public void engineStartsWithTheFirstMediaAndStopsWithTheLast() {
        // Preview alone starts the engine. Stopping preview while s1 publishes does not stop the
        // engine.
        engine.startPreview();
        engine.startPublishingStream("s1");
        engine.stopPreview();
        assertEquals("[engine START, s1 PUBLISH_REQUESTING, s1 PUBLISHING]", drained().toString());
        engine.stopPublishingStream();
        // engine STOP follows only once the last media, here the publisher, stops.
        assertEquals("[s1 NO_PUBLISH, engine STOP]", drained().toString());
        // A player of an unknown stream also counts as media: it starts and stops the engine
        // without ever reaching PLAYING.
        engine.startPlayingStream("s9");
        engine.stopPlayingStream("s9");
        assertEquals("[engine START, s9 PLAY_REQUESTING, s9 NO_PLAY, engine STOP]", drained().toString());
    }

    @Test
    public void gettersReadWhatTheSettersStored() {
        ZegoAudioConfig audio = new ZegoAudioConfig();
        audio.bitrate = 128;
        audio.channel = ZegoAudioChannel.STEREO;
        audio.codecID = ZegoAudioCodecID.LOW;
        // Configs are kept per channel. Setting AUX leaves the main channel at its default bitrate
        // of 48.
        engine.setAudioConfig(audio, ZegoPublishChannel.AUX);
        ZegoAudioConfig read = engine.getAudioConfig(ZegoPublishChannel.AUX);
        assertEquals(128, read.bitrate);
        assertEquals(ZegoAudioChannel.STEREO, read.channel);
        assertEquals(ZegoAudioCodecID.LOW, read.codecID);
        assertEquals(48, engine.getAudioConfig().bitrate);
        // Passes null for the main channel. Afterwards the AUX channel is expected to read the
        // default bitrate of 48.
        engine.setAudioConfig(null);
        assertEquals(48, engine.getAudioConfig(ZegoPublishChannel.AUX).bitrate);

        ZegoVideoConfig video = new ZegoVideoConfig();
        video.encodeWidth = 720;
        video.fps = 30;
        // A null codec is read back as DEFAULT. The AUX channel keeps its default width of 360.
        video.codecID = null;
        engine.setVideoConfig(video);
        assertEquals(720, engine.getVideoConfig().encodeWidth);
        assertEquals(30, engine.getVideoConfig().fps);
        assertEquals(ZegoVideoCodecID.DEFAULT, engine.getVideoConfig().codecID);
        assertEquals(360, engine.getVideoConfig(ZegoPublishChannel.AUX).encodeWidth);

        assertFalse(engine.isMicrophoneMuted());
        engine.muteMicrophone(true);
        engine.muteSpeaker(true);
        assertTrue(engine.isMicrophoneMuted());
        assertTrue(engine.isSpeakerMuted());
        engine.muteSpeaker(false);
        assertFalse(engine.isSpeakerMuted());
    }

    @Test
    public void roomEventsFromPeersReachTheHandler() {
        // Calls the JNI callback entry point directly, as the native side would. Update type 0
        // arrives as ADD, and names pair with IDs by array index.
        ZegoExpressEngineJniCallback.onRoomUserUpdate("r1", 0, new String[] {"u2", "u3"}, new String[] {"Ann", "Bob"});
        // Update type 1 arrives as DELETE. The empty extra info and the non-JSON extended data
        // must still convert, the latter into an empty JSONObject.
        ZegoExpressEngineJniCallback.onRoomStreamUpdate("r1", 1, new String[] {"u2"}, new String[] {"Ann"},
                new String[] {"s2"}, new String[] {""}, "not json");
        ZegoExpressEngineJniCallback.onRoomStreamExtraInfoUpdate("r1", new String[] {"u2"}, new String[] {"Ann"},
                new String[] {"s2"}, new String[] {"hi"});
        // The long array becomes updateTime, read back as 77.
        ZegoExpressEngineJniCallback.onRoomExtraInfoUpdate("r1", new String[] {"k"}, new String[] {"v"},
                new String[] {"u2"}, new String[] {"Ann"}, new long[] {77});
        ZegoExpressEngineJniCallback.onRoomTokenWillExpire("r1", 30);
        assertEquals("[users ADD u3/Bob, streams DELETE s2 by u2 0, streams (old form) 1, stream extra hi, "
                + "room extra k=v by u2 at 77, token r1 30]", drained().toString());
    }

    @Test
    public void messagesFromPeersReachTheHandler() {
        // The arrays are parallel, one slot per message. The first long array becomes messageID 5,
        // and the user name is read from the last array.
        ZegoExpressEngineJniCallback.onIMRecvBroadcastMessage("r1", new String[] {"hello"}, new long[] {5}, new long[] {1},
                new String[] {"u2"}, new String[] {"Ann"});
        // Barrage message IDs are strings, so b7 comes through unchanged.
        ZegoExpressEngineJniCallback.onIMRecvBarrageMessage("r1", new String[] {"wow"}, new String[] {"b7"}, new long[] {1},
                new String[] {"u2"}, new String[] {"Ann"});
        ZegoExpressEngineJniCallback.onIMRecvCustomCommand("r1", "u2", "Ann", "cmd");
        assertEquals("[broadcast hello #5 from Ann, barrage wow #b7, command cmd from u2]", drained().toString());
    }

    @Test
    public void mediaAndNetworkEventsReachTheHandler() {
        // Only some arguments are asserted: rtt 40, delay 120, level 1 read as GOOD, and the
        // hardware-decode flag.
        ZegoExpressEngineJniCallback.onPlayerQualityUpdate("s2", 15, 15, 500, 50, 48, 40, 0.01, 120, 1, true);
        ZegoExpressEngineJniCallback.onPlayerRecvVideoFirstFrame("s2");
        // Codec ints 0 and 3 map to DEFAULT and H265, and channel 1 maps to AUX.
        ZegoExpressEngineJniCallback.onPublisherVideoEncoderChanged(0, 3, 1);
        ZegoExpressEngineJniCallback.onPublisherRelayCDNStateUpdate("s1", new String[] {"rtmp://cdn/s1"}, new long[] {9});
        // State 4 arrives as MUTE.
        ZegoExpressEngineJniCallback.onRemoteCameraStateUpdate("s2", 4);
        // Levels 0 and 3 map to EXCELLENT and BAD in the enum form, while the old int form passes
        // them unchanged.
        ZegoExpressEngineJniCallback.onNetworkQuality("s2", 0, 3);
        assertEquals("[quality 40 120 GOOD true, first frame s2, encoder DEFAULT>H265 AUX, relay rtmp://cdn/s1 9, "
                + "camera MUTE, network EXCELLENT/BAD, network (old form) 0/3]", drained().toString());
    }
}
