/*
 * Exercises custom video capture, processing and rendering, custom audio input, processing and
 * rendering, audio data observation, audio mixing, captured data recording and the per-channel
 * surface textures. Each test installs handlers that append strings to one shared list and then
 * checks the exact sequence. Raw frames and PCM sent to the engine reach handlers synchronously,
 * so many asserts need no idle; publishing, playing, preview and recording state need idle() or
 * idleFor. Several tests publish a stream and play it back, so that what a channel sends comes
 * back as a remote stream.
 */
package im.zego.zegoexpress;

import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static im.zego.zegoexpress.EngineTests.idle;
import static im.zego.zegoexpress.EngineTests.idleFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoCustomAudioProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVideoEncodedFrameFormat;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoRenderConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomIOTest {

    /**
     * Every handler appends here; tests clear it between phases and compare exact lists.
     */
    private final List<String> heard = new ArrayList<>();
    private ZegoExpressEngine engine;

    @Before
    public void setUp() {
        engine = createEngine(null);
    }

    @After
    public void tearDown() {
        destroyEngine();
    }

    /**
     * A new object on every call, so no call can change a parameter that another call uses.
     */
    private static ZegoAudioFrameParam mono16k() {
        ZegoAudioFrameParam param = new ZegoAudioFrameParam();
        param.sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_16K;
        param.channel = ZegoAudioChannel.MONO;
        return param;
    }

    /**
     * Two little-endian bytes per sample in a direct buffer; clear() puts the position back at 0,
     * so the receiver reads from the first sample. For example, pcm(100, -7) is 4 bytes long.
     */
    private static ByteBuffer pcm(short... samples) {
        ByteBuffer data = ByteBuffer.allocateDirect(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short sample : samples) {
            data.putShort(sample);
        }
        data.clear();
        return data;
    }

    @Test
    public void customCaptureAndProcessingStartAndStopWithTheChannelsCapture() {
        engine.setCustomVideoCaptureHandler(new IZegoCustomVideoCaptureHandler() {
            @Override
            public void onStart(ZegoPublishChannel channel) {
                heard.add("capture start " + channel);
            }

            @Override
            public void onStop(ZegoPublishChannel channel) {
                heard.add("capture stop " + channel);
            }
        });
        engine.setCustomVideoProcessHandler(new IZegoCustomVideoProcessHandler() {
            @Override
            public void onStart(ZegoPublishChannel channel) {
                heard.add("process start " + channel);
            }

            @Override
            public void onStop(ZegoPublishChannel channel) {
                heard.add("process stop " + channel);
            }
        });
        // Custom capture and processing are enabled only on AUX, so MAIN's preview never calls
        // these handlers.
        engine.enableCustomVideoCapture(true, new ZegoCustomVideoCaptureConfig(), ZegoPublishChannel.AUX);
        engine.enableCustomVideoProcessing(true, new ZegoCustomVideoProcessConfig(), ZegoPublishChannel.AUX);

        engine.startPreview(null, ZegoPublishChannel.MAIN);
        // AUX is both previewed and published, yet each handler hears start only once.
        engine.startPreview(null, ZegoPublishChannel.AUX);
        engine.startPublishingStream("s1", ZegoPublishChannel.AUX);
        idle();
        assertEquals(Arrays.asList("capture start AUX", "process start AUX"), heard);

        heard.clear();
        // Stopping AUX's preview alone starts nothing and stops nothing while AUX still publishes.
        engine.stopPreview(ZegoPublishChannel.AUX);
        idle();
        assertTrue(heard.isEmpty());
        engine.enableCustomVideoProcessing(false, null, ZegoPublishChannel.AUX);
        engine.stopPublishingStream(ZegoPublishChannel.AUX);
        engine.stopPreview(ZegoPublishChannel.MAIN);
        idle();
        // Processing stops before capture, and stopping MAIN's preview adds nothing.
        assertEquals(Arrays.asList("process stop AUX", "capture stop AUX"), heard);
    }

    @Test
    public void sentRawFramesReachTheCustomRendererPlaneByPlane() {
        final List<ByteBuffer[]> planes = new ArrayList<>();
        engine.setCustomVideoRenderHandler(new IZegoCustomVideoRenderHandler() {
            @Override
            public void onCapturedVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, ZegoVideoFlipMode flipMode, ZegoPublishChannel channel) {
                planes.add(data);
                heard.add(Arrays.toString(dataLength) + " " + param.format + " " + param.width + "x" + param.height + " " + flipMode + " " + channel);
            }
        });
        engine.enableCustomVideoCapture(true, new ZegoCustomVideoCaptureConfig());
        engine.setCustomVideoCaptureFlipMode(ZegoVideoFlipMode.X);
        // I420 at 4x2 with strides 4, 2, 2 gives planes of 4*2 = 8 and 2*1 = 2 and 2*1 = 2 bytes,
        // so the 12 bytes split as Y 0-7, U 8-9, V 10-11.
        ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        param.format = ZegoVideoFrameFormat.I420;
        param.width = 4;
        param.height = 2;
        param.strides = new int[]{4, 2, 2, 0};
        ByteBuffer frame = ByteBuffer.allocateDirect(12);
        for (int i = 0; i < 12; i++) {
            frame.put(i, (byte) i);
        }

        // Render is not yet enabled, so the frame reaches no handler.
        engine.sendCustomVideoCaptureRawData(frame, 12, param, 0);
        assertTrue("render is off", heard.isEmpty());

        engine.enableCustomVideoRender(true, new ZegoCustomVideoRenderConfig());
        engine.sendCustomVideoCaptureRawData(frame, 12, param, 0);
        // Custom capture was enabled only for the default channel, and the frame sent on AUX is
        // not rendered.
        engine.sendCustomVideoCaptureRawData(frame, 12, param, 0, ZegoPublishChannel.AUX);
        assertEquals(Arrays.asList("[8, 2, 2] I420 4x2 X MAIN"), heard);
        // The U and V planes start at bytes 8 and 10 of the frame, so their first bytes hold 8 and
        // 10.
        assertEquals(8, planes.get(0)[1].get(0));
        assertEquals(10, planes.get(0)[2].get(0));

        engine.enableCustomVideoRender(false, null);
        engine.sendCustomVideoCaptureRawData(frame, 12, param, 0);
        assertEquals(1, heard.size());
    }

    @Test
    public void capturedPcmReachesProcessingThenTheAudioDataHandler() {
        engine.setCustomAudioProcessHandler(new IZegoCustomAudioProcessHandler() {
            @Override
            public void onProcessCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
                // A ByteBuffer is big-endian unless told otherwise, and the PCM is little-endian.
                data.order(ByteOrder.LITTLE_ENDIAN);
                data.putShort(0, (short) (data.getShort(0) * 2));
                heard.add("process " + dataLength + " " + param.sampleRate.value());
            }
        });
        engine.setAudioDataHandler(new IZegoAudioDataHandler() {
            @Override
            public void onCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                heard.add("captured " + data.order(ByteOrder.LITTLE_ENDIAN).getShort(0) + " " + param.channel);
            }
        });
        ZegoCustomAudioProcessConfig processConfig = new ZegoCustomAudioProcessConfig();
        processConfig.sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_16K;
        processConfig.channel = ZegoAudioChannel.MONO;
        ByteBuffer data = pcm((short) 100, (short) -7);

        engine.enableAudioDataCallback(true, 1, mono16k());
        // With custom audio IO off, the observed PCM is dropped.
        engine.sendCustomAudioCapturePCMData(data, 4, mono16k());
        assertTrue("custom audio capture is off", heard.isEmpty());

        engine.enableCustomAudioIO(true, new ZegoCustomAudioConfig());
        engine.sendCustomAudioCapturePCMData(data, 4, mono16k());
        // The processing handler doubles the first sample, so the observer then sees 200 instead
        // of 100.
        engine.enableCustomAudioCaptureProcessing(true, processConfig);
        engine.sendCustomAudioCapturePCMData(data, 4, mono16k());
        assertEquals(Arrays.asList("captured 100 MONO", "process 4 16000", "captured 200 MONO"), heard);
        // Processing works on the engine's own copy, so the app's buffer still holds 100.
        assertEquals("the app's own buffer is left as it was", 100, data.getShort(0));

        heard.clear();
        engine.enableCustomAudioCaptureProcessing(false, null);
        engine.enableAudioDataCallback(false, 1, null);
        engine.sendCustomAudioCapturePCMData(data, 4, mono16k());
        assertTrue(heard.isEmpty());
        // startAudioDataObserver turns observation back on for exactly the one send before
        // stopAudioDataObserver.
        engine.startAudioDataObserver(1, mono16k());
        engine.sendCustomAudioCapturePCMData(data, 4, mono16k());
        engine.stopAudioDataObserver();
        engine.sendCustomAudioCapturePCMData(data, 4, mono16k());
        assertEquals(Arrays.asList("captured 100 MONO"), heard);
    }

    /** Publishes streamID on channel and plays it back, so that it carries what channel sends. */
    private void loopback(String streamID, ZegoPublishChannel channel) {
        engine.startPublishingStream(streamID, channel);
        engine.startPlayingStream(streamID);
        idle();
    }

    /**
     * Sets the buffer to little-endian, which the handlers need before they read samples.
     */
    private static short first(ByteBuffer data) {
        return data.order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    @Test
    public void thePlayedStreamCarriesItsChannelsPcmToTheAudioDataHandlersAndTheRender() {
        engine.setAudioDataHandler(new IZegoAudioDataHandler() {
            @Override
            public void onPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                heard.add("playback " + first(data));
            }

            @Override
            public void onMixedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                heard.add("mixed " + first(data));
            }

            @Override
            public void onPlayerAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID) {
                heard.add("player " + streamID + " " + first(data) + " " + param.sampleRate.value());
            }
        });
        engine.enableCustomAudioIO(true, null);
        engine.enableCustomAudioIO(true, null, ZegoPublishChannel.AUX);
        // Three flag bits ORed together, matching the three callbacks overridden above.
        engine.enableAudioDataCallback(true, 2 | 4 | 8, mono16k());
        ByteBuffer render = pcm((short) 5, (short) 6, (short) 7);

        engine.sendCustomAudioCapturePCMData(pcm((short) 100, (short) -7), 4, mono16k(), ZegoPublishChannel.AUX);
        // The render fetch asks for 6 bytes, three samples, into a buffer that held 5, 6, 7.
        engine.fetchCustomAudioRenderPCMData(render, 6, mono16k());
        assertEquals("nothing plays", Arrays.asList("mixed 100"), heard);
        // The OR covers all 6 bytes, so the fetch wrote zeros everywhere while nothing was
        // playing.
        assertEquals(0, render.getShort(0) | render.getInt(2));

        heard.clear();
        loopback("s1", ZegoPublishChannel.AUX);
        engine.sendCustomAudioCapturePCMData(pcm((short) 100, (short) -7), 4, mono16k(), ZegoPublishChannel.AUX);
        engine.sendCustomAudioCapturePCMData(pcm((short) 9, (short) 8), 4, mono16k());
        // Once s1 plays AUX back, AUX's 100 reaches the player and playback callbacks, and mixed
        // reports 200 where it reported 100 before; MAIN's 9 is not played and shows only in
        // mixed.
        assertEquals(Arrays.asList("player s1 100 16000", "playback 100", "mixed 200", "mixed 9"), heard);
        engine.fetchCustomAudioRenderPCMData(render, 6, mono16k());
        assertEquals(100, first(render));
        assertEquals(-7, render.getShort(2));
        // Only two samples were queued, so the third sample of the 6-byte fetch is filled with 0.
        assertEquals(0, render.getShort(4));
        engine.fetchCustomAudioRenderPCMData(render, 6, mono16k());
        // The queued samples were used up by the first fetch, so the second fetch gets zeros.
        assertEquals(0, render.getShort(0));

        heard.clear();
        engine.enableAudioDataCallback(false, 2 | 4 | 8, null);
        engine.sendCustomAudioCapturePCMData(pcm((short) 100, (short) -7), 4, mono16k(), ZegoPublishChannel.AUX);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void processingOfThePlayedStreamChangesWhatLaterStagesGet() {
        engine.setCustomAudioProcessHandler(new IZegoCustomAudioProcessHandler() {
            @Override
            public void onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
                heard.add("after monitor " + first(data));
                data.putShort(0, (short) (first(data) + 1));
            }

            @Override
            public void onProcessRemoteAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID, double timestamp) {
                heard.add("remote " + streamID + " " + first(data));
                data.putShort(0, (short) (first(data) * 2));
            }

            @Override
            public void onProcessPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, double timestamp) {
                heard.add("playback " + first(data));
                data.putShort(0, (short) (first(data) + 3));
            }
        });
        engine.setAudioDataHandler(new IZegoAudioDataHandler() {
            @Override
            public void onCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                heard.add("captured " + first(data));
            }

            @Override
            public void onPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                heard.add("played " + first(data));
            }
        });
        engine.enableCustomAudioIO(true, null);
        engine.enableAudioDataCallback(true, 1 | 2, mono16k());
        // Processing is enabled after the loopback and still applies to the stream that is already
        // playing.
        loopback("s1", ZegoPublishChannel.MAIN);
        engine.enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(true, null);
        engine.enableCustomAudioRemoteProcessing(true, null);
        engine.enableCustomAudioPlaybackProcessing(true, null);

        engine.sendCustomAudioCapturePCMData(pcm((short) 100), 2, mono16k());
        // 100 enters; after-monitor processing adds 1 to make 101, which capture observes; remote
        // processing doubles it to 202; playback processing adds 3 to make 205, which the played
        // callback sees.
        assertEquals(Arrays.asList("after monitor 100", "captured 101", "remote s1 101", "playback 202", "played 205"), heard);

        heard.clear();
        engine.enableCustomAudioCaptureProcessingAfterHeadphoneMonitor(false, null);
        engine.enableCustomAudioRemoteProcessing(false, null);
        engine.enableCustomAudioPlaybackProcessing(false, null);
        engine.sendCustomAudioCapturePCMData(pcm((short) 100), 2, mono16k());
        // With every processing stage off, both observers see the 100 unchanged.
        assertEquals(Arrays.asList("captured 100", "played 100"), heard);
    }

    @Test
    public void framesSentOnAChannelReachTheRendererOfItsPlayedStream() {
        engine.setCustomVideoRenderHandler(new IZegoCustomVideoRenderHandler() {
            @Override
            public void onRemoteVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, String streamID) {
                heard.add("raw " + streamID + " " + Arrays.toString(dataLength) + " " + param.format + " " + data[1].get(0));
            }

            @Override
            public void onRemoteVideoFrameEncodedData(ByteBuffer data, int dataLength, ZegoVideoEncodedFrameParam param, long referenceTimeMillisecond, String streamID) {
                heard.add("encoded " + streamID + " " + dataLength + " " + param.format + " " + param.isKeyFrame + " "
                        + param.width + "x" + param.height + " " + referenceTimeMillisecond + " " + data.get(4));
            }
        });
        engine.enableCustomVideoCapture(true, new ZegoCustomVideoCaptureConfig(), ZegoPublishChannel.AUX);
        engine.enableCustomVideoRender(true, new ZegoCustomVideoRenderConfig());
        // NV12 at 2x2 with strides 2 and 2 gives a Y plane of 2*2 = 4 bytes and a UV plane of 2*1
        // = 2, so byte 4, set to 44, is the first UV byte.
        ZegoVideoFrameParam param = new ZegoVideoFrameParam();
        param.format = ZegoVideoFrameFormat.NV12;
        param.width = 2;
        param.height = 2;
        param.strides = new int[]{2, 2, 0, 0};
        ByteBuffer frame = ByteBuffer.allocateDirect(6);
        frame.put(4, (byte) 44);
        ZegoVideoEncodedFrameParam encoded = new ZegoVideoEncodedFrameParam();
        encoded.format = ZegoVideoEncodedFrameFormat.ANNEXB;
        encoded.isKeyFrame = true;
        encoded.width = 2;
        encoded.height = 2;

        engine.sendCustomVideoCaptureRawData(frame, 6, param, 0, ZegoPublishChannel.AUX);
        // Without a played stream, frames from AUX reach no remote renderer.
        assertTrue("nothing plays", heard.isEmpty());
        loopback("s2", ZegoPublishChannel.AUX);
        engine.sendCustomVideoCaptureRawData(frame, 6, param, 0, ZegoPublishChannel.AUX);
        engine.sendCustomVideoCaptureEncodedData(frame, 6, encoded, 33, ZegoPublishChannel.AUX);
        // An encoded frame on MAIN is not heard, because s2 is published from AUX.
        engine.sendCustomVideoCaptureEncodedData(frame, 6, encoded, 33);
        // The raw frame arrives as planes [4, 2] with 44 at the start of the UV plane; the encoded
        // one keeps its whole 6 bytes, its parameters and the reference time 33.
        assertEquals(Arrays.asList("raw s2 [4, 2] NV12 44", "encoded s2 6 ANNEXB true 2x2 33 44"), heard);

        engine.enableCustomVideoRender(false, null);
        engine.sendCustomVideoCaptureRawData(frame, 6, param, 0, ZegoPublishChannel.AUX);
        engine.sendCustomVideoCaptureEncodedData(frame, 6, encoded, 33, ZegoPublishChannel.AUX);
        // With render off, neither kind of frame reaches the handler.
        assertEquals(2, heard.size());
    }

    @Test
    public void recordingReportsItsStateAndProgressAndHoldsTheMixedCapture() throws Exception {
        final List<ZegoDataRecordProgress> progress = new ArrayList<>();
        engine.setDataRecordEventHandler(new IZegoDataRecordEventHandler() {
            @Override
            public void onCapturedDataRecordStateUpdate(ZegoDataRecordState state, int errorCode, ZegoDataRecordConfig config, ZegoPublishChannel channel) {
                heard.add(state + " " + (errorCode != 0) + " " + new File(config.filePath).getName() + " " + channel);
            }

            @Override
            public void onCapturedDataRecordProgressUpdate(ZegoDataRecordProgress p, ZegoDataRecordConfig config, ZegoPublishChannel channel) {
                progress.add(p);
            }
        });
        engine.setAudioMixingHandler(new IZegoAudioMixingHandler() {
            @Override
            public void onAudioMixingCopyData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
                // The mixing handler writes little-endian samples into the engine's buffer; it is
                // called once, while mixing is on.
                data.order(ByteOrder.LITTLE_ENDIAN).putShort(0, (short) 1000).putShort(2, Short.MAX_VALUE);
                heard.add("mix " + dataLength);
            }
        });
        engine.enableCustomAudioIO(true, null);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "capture.mp4");
        ZegoDataRecordConfig config = new ZegoDataRecordConfig();
        config.filePath = file.getPath();

        // idle() delivers the RECORDING state before any audio is sent.
        engine.startRecordingCapturedData(config, ZegoPublishChannel.MAIN);
        idle();
        engine.sendCustomAudioCapturePCMData(pcm((short) 1, (short) 2), 4, mono16k());
        engine.enableAudioMixing(true);
        engine.sendCustomAudioCapturePCMData(pcm((short) 1, (short) 2), 4, mono16k());
        engine.enableAudioMixing(false);
        engine.sendCustomAudioCapturePCMData(pcm((short) 3, (short) 4), 4, mono16k());
        // 2000 ms of recording gives two progress updates.
        idleFor(2000);
        engine.stopRecordingCapturedData(ZegoPublishChannel.MAIN);
        idle();
        assertEquals(Arrays.asList("RECORDING false capture.mp4 MAIN", "mix 4", "SUCCESS false capture.mp4 MAIN"), heard);
        assertEquals(2, progress.size());
        assertEquals(2000, progress.get(1).duration);
        // Three sends of 4 bytes each make 12 bytes on file.
        assertEquals(12, progress.get(1).currentFileSize);
        assertArrayEquals(new byte[]{1, 0, 2, 0, (byte) 0xE9, 0x03, (byte) 0xFF, 0x7F, 3, 0, 4, 0}, Files.readAllBytes(file.toPath()));

        heard.clear();
        // The path lies under capture.mp4, a regular file, so it cannot be created and recording
        // fails with a nonzero code.
        config.filePath = new File(file, "no/such/dir.mp4").getPath();
        engine.startRecordingCapturedData(config, ZegoPublishChannel.AUX);
        idleFor(2000);
        assertEquals(Arrays.asList("NO_RECORD true dir.mp4 AUX"), heard);
        // A failed recording sends no progress updates.
        assertEquals(2, progress.size());
    }

    @Test
    public void eachChannelHasItsOwnSurfaceTextures() {
        SurfaceTexture capture = engine.getCustomVideoCaptureSurfaceTexture();
        assertNotNull(capture);
        // The call without a channel gives the same texture as MAIN, while AUX gets its own.
        assertSame(capture, engine.getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel.MAIN));
        assertNotSame(capture, engine.getCustomVideoCaptureSurfaceTexture(ZegoPublishChannel.AUX));
        SurfaceTexture output = engine.getCustomVideoProcessOutputSurfaceTexture(640, 360);
        assertNotNull(output);
        assertNotSame(output, capture);
        assertNotSame(output, engine.getCustomVideoProcessOutputSurfaceTexture(640, 360, ZegoPublishChannel.AUX));
    }

    @Test
    public void destroyEngineEndsTheRecordings() {
        ZegoDataRecordConfig config = new ZegoDataRecordConfig();
        config.filePath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ended.mp4").getPath();
        engine.startRecordingCapturedData(config, ZegoPublishChannel.MAIN);
        destroyEngine();
        // After the engine is destroyed the main looper has nothing scheduled, so the recording
        // has stopped its timed progress work.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
