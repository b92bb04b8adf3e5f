/*
 * Checks that a video frame reported for one media player index reaches the handler together with
 * that player, its frame parameters and its extra info. Two players share one handler, and the
 * callback is driven directly with the second player's index. Each delivered frame appends three
 * entries (player, param, extra info text) to one list, so the list size counts the frames and
 * each value's place in the list is fixed.
 */
package im.zego.zegoexpress.internal;

import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.debugErrors;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A WAV file feeds no video, so this calls ZegoMediaPlayerJniCallback as the native engine would. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerVideoHandlerTest {

    @After
    public void tearDown() {
        destroyEngine();
    }

    @Test
    public void videoFramesReachTheVideoHandlerOfTheirPlayer() {
        ZegoExpressEngine engine = createEngine(debugErrors(new ArrayList<String>()));
        // other is created first and given the same handler, so a first list entry equal to player
        // shows that the frame was routed by its index and not to whichever player was set up
        // first.
        ZegoMediaPlayer other = engine.createMediaPlayer();
        ZegoMediaPlayer player = engine.createMediaPlayer();
        final List<Object> heard = new ArrayList<>();
        IZegoMediaPlayerVideoHandler handler = new IZegoMediaPlayerVideoHandler() {
            @Override
            public void onVideoFrame(ZegoMediaPlayer mediaPlayer, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, JSONObject extraInfo) {
                heard.add(mediaPlayer);
                heard.add(param);
                heard.add(extraInfo.toString());
            }
        };
        other.setVideoHandler(handler, ZegoVideoFrameFormat.I420);
        player.setVideoHandler(handler, ZegoVideoFrameFormat.I420);
        ByteBuffer[] planes = {ByteBuffer.allocate(64), ByteBuffer.allocate(16), ByteBuffer.allocate(16)};
        // The planes fit an 8x8 I420 frame: a 64-byte Y plane with stride 8, and two 16-byte 4x4
        // chroma planes with stride 4.
        ZegoMediaPlayerJniCallback.onMediaPlayerVideoHandlerCallback(player.getIndex(), planes, new int[] {64, 16, 16},
                new int[] {8, 4, 4}, ZegoVideoFrameFormat.I420.ordinal(), 8, 8, 90, "{\"pts\":40}");
        // The second frame's extra info is not JSON, yet the frame still reaches the handler, with
        // {} as its extra info, which list entry 5 checks.
        ZegoMediaPlayerJniCallback.onMediaPlayerVideoHandlerCallback(player.getIndex(), planes, new int[] {64, 16, 16},
                new int[] {8, 4, 4}, ZegoVideoFrameFormat.I420.ordinal(), 8, 8, 0, "not json");

        // Two frames of three entries each give 6.
        assertEquals(6, heard.size());
        assertEquals(player, heard.get(0));
        ZegoVideoFrameParam param = (ZegoVideoFrameParam) heard.get(1);
        assertEquals(ZegoVideoFrameFormat.I420, param.format);
        assertEquals(8, param.width);
        assertEquals(8, param.height);
        assertEquals(90, param.rotation);
        // Three strides go in, yet the param holds four, and the last one is 0.
        assertArrayEquals(new int[] {8, 4, 4, 0}, param.strides);
        assertEquals("{\"pts\":40}", heard.get(2));
        assertEquals("{}", heard.get(5));
    }
}
