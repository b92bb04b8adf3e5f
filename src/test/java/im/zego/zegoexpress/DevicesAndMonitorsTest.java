/*
 * Drives the engine's device and monitor APIs under Robolectric and checks what reaches the event
 * handler. setUp registers one handler that appends every callback argument to heard in arrival
 * order, so each test reads results back by index and casts them. The assertions rely on idleFor
 * advancing time by the given milliseconds and running whatever falls due. started() first drops
 * the events of engine start, so indices begin at zero. Custom audio capture, publishing a stream
 * and playing that same stream feed a known tone through both the captured path and the remote
 * path of each monitor.
 */
package im.zego.zegoexpress;

import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static im.zego.zegoexpress.EngineTests.idleFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoAudioVADType;
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality;
import im.zego.zegoexpress.entity.ZegoPerformanceStatus;
import im.zego.zegoexpress.entity.ZegoSoundLevelConfig;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevicesAndMonitorsTest {

    /**
     * Shared by every callback below and kept in delivery order. Some callbacks add two entries or
     * one joined string, so tests count entries rather than callbacks.
     */
    private final List<Object> heard = new ArrayList<>();
    private ZegoExpressEngine engine;

    @Before
    public void setUp() {
        // A fresh engine and handler are made for each test, and tearDown destroys the engine, so
        // no monitor or timer carries over into the next test.
        engine = createEngine(new IZegoEventHandler() {
            @Override
            public void onNetworkTimeSynchronized() {
                heard.add("synchronized");
            }

            @Override
            public void onAudioRouteChange(ZegoAudioRoute audioRoute) {
                heard.add(audioRoute);
            }

            @Override
            public void onCapturedSoundLevelUpdate(float soundLevel) {
                heard.add(soundLevel);
            }

            @Override
            public void onCapturedSoundLevelInfoUpdate(ZegoSoundLevelInfo soundLevelInfo) {
                heard.add(soundLevelInfo);
            }

            @Override
            public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
                heard.add(soundLevels);
            }

            @Override
            public void onRemoteSoundLevelInfoUpdate(HashMap<String, ZegoSoundLevelInfo> soundLevelInfos) {
                heard.add(soundLevelInfos);
            }

            @Override
            public void onCapturedAudioSpectrumUpdate(float[] soundSpectrum) {
                heard.add(soundSpectrum);
            }

            @Override
            public void onRemoteAudioSpectrumUpdate(HashMap<String, float[]> soundSpectrums) {
                heard.add(soundSpectrums);
            }

            @Override
            public void onAudioVADStateUpdate(ZegoAudioVADStableStateMonitorType monitorType, ZegoAudioVADType vadType) {
                // Joined into one string such as "CAPTURED:NOISE", so the VAD test can compare
                // entries without casting.
                heard.add(monitorType + ":" + vadType);
            }

            @Override
            public void onPerformanceStatusUpdate(ZegoPerformanceStatus status) {
                heard.add(status);
            }

            @Override
            public void onNetworkSpeedTestQualityUpdate(ZegoNetworkSpeedTestQuality quality, ZegoNetworkSpeedTestType type) {
                // Adds two entries per report, the quality and then the direction, which is why
                // one speed-test report grows heard by 2.
                heard.add(quality);
                heard.add(type);
            }
        });
    }

    @After
    public void tearDown() {
        destroyEngine();
    }

    /** Lets the engine's start pass, then forgets what it reported. */
    private void started() {
        // Without the clear, the network-time event delivered on start would sit at index 0 and
        // shift every index the tests read.
        idleFor(0);
        heard.clear();
    }

    @Test
    public void audioRouteIsTheReceiverUntilTheSpeakerIsTurnedOn() {
        started();
        assertEquals(ZegoAudioRoute.RECEIVER, engine.getAudioRouteType());
        engine.setAudioRouteToSpeaker(true);
        assertEquals(ZegoAudioRoute.SPEAKER, engine.getAudioRouteType());
        // Asking for the speaker a second time leaves the route unchanged. The assertions below
        // therefore expect just two events: SPEAKER from the first request and RECEIVER once the
        // speaker is turned off. The getter changes at once, but the events arrive only on idle.
        engine.setBuiltInSpeakerOn(true);
        idleFor(0);
        engine.setBuiltInSpeakerOn(false);
        assertEquals(ZegoAudioRoute.RECEIVER, engine.getAudioRouteType());
        idleFor(0);
        assertEquals(2, heard.size());
        assertEquals(ZegoAudioRoute.SPEAKER, heard.get(0));
        assertEquals(ZegoAudioRoute.RECEIVER, heard.get(1));
    }

    /** PCM of 16-bit mono samples of amplitude at 1 kHz, 16 kHz, count samples long. */
    private static ByteBuffer tone(int amplitude, int count) {
        // Allocates two bytes per 16-bit sample in little-endian order. For example, count 160
        // gives a 320-byte buffer, which is 10 ms at 16 kHz.
        ByteBuffer pcm = ByteBuffer.allocateDirect(count * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            // One period is 16 samples at 16 kHz, which gives 1 kHz. Amplitude 16384 peaks at half
            // of full scale, and every rounded value fits in a short.
            pcm.putShort((short) Math.round(amplitude * Math.sin(2 * Math.PI * i / 16)));
        }
        // Resets position to 0 and limit to capacity without touching the samples. After the puts,
        // the position sits at the end, so without this the reader would see an empty remainder
        // instead of the whole tone.
        pcm.clear();
        return pcm;
    }

    @Test
    public void soundLevelMonitorReportsTheLevelsCapturedAndPlayedInItsIntervalUntilStopped() {
        started();
        ZegoSoundLevelConfig config = new ZegoSoundLevelConfig();
        config.millisecond = 200;
        config.enableVAD = true;
        engine.startSoundLevelMonitor(config);
        // One millisecond short of the 200 ms interval, nothing is reported. The report at 200 ms
        // adds four entries, all silent or empty: the captured level, the captured info, the
        // remote level map and the remote info map.
        idleFor(199);
        assertTrue(heard.isEmpty());
        idleFor(1);
        assertEquals(4, heard.size());
        assertEquals(0f, heard.get(0));
        ZegoSoundLevelInfo info = (ZegoSoundLevelInfo) heard.get(1);
        assertEquals(0f, info.soundLevel, 0);
        assertEquals(0, info.vad);
        assertTrue(((HashMap<?, ?>) heard.get(2)).isEmpty());
        assertTrue(((HashMap<?, ?>) heard.get(3)).isEmpty());

        // Custom audio IO lets the test push PCM itself. Playing its own published stream s1
        // routes the same tone into the remote maps, keyed by stream ID.
        engine.enableCustomAudioIO(true, new ZegoCustomAudioConfig());
        engine.startPublishingStream("s1");
        engine.startPlayingStream("s1");
        // 320 bytes is 160 samples times 2, one 10 ms frame of the half-scale tone. It is counted
        // in the next interval's report, at indices 4 to 7.
        engine.sendCustomAudioCapturePCMData(tone(16384, 160), 320, new ZegoAudioFrameParam());
        idleFor(200);
        assertEquals(8, heard.size());
        assertEquals(50f, heard.get(4));
        assertEquals(1, ((ZegoSoundLevelInfo) heard.get(5)).vad);
        assertEquals("{s1=50.0}", heard.get(6).toString());
        ZegoSoundLevelInfo played = ((HashMap<String, ZegoSoundLevelInfo>) heard.get(7)).get("s1");
        assertEquals(50f, played.soundLevel, 0);
        assertEquals(1, played.vad);

        // The third interval receives no PCM, so entries 8 to 11 fall back to 0 while s1 stays
        // listed in the remote maps.
        idleFor(200);
        assertEquals("no PCM in the interval", 0f, heard.get(8));
        assertEquals("{s1=0.0}", heard.get(10).toString());
        // After stopping, a further second adds nothing, leaving the twelve entries of three
        // intervals.
        engine.stopSoundLevelMonitor();
        idleFor(1000);
        assertEquals(12, heard.size());
    }

    @Test
    public void spectrumMonitorReportsTheSpectraCapturedAndPlayedInItsIntervalUntilStopped() {
        started();
        // No interval is passed here. The assertions expect one report every 100 ms, each adding
        // the captured spectrum and the remote map.
        engine.startAudioSpectrumMonitor();
        idleFor(100);
        assertEquals(2, heard.size());
        float[] spectrum = (float[]) heard.get(0);
        assertTrue(spectrum.length > 0);
        // Before any audio, the spectrum already has its full length, but every bin is zero.
        assertArrayEquals(new float[spectrum.length], spectrum, 0);
        assertTrue(((HashMap<?, ?>) heard.get(1)).isEmpty());

        engine.enableCustomAudioIO(true, new ZegoCustomAudioConfig());
        engine.startPublishingStream("s1");
        engine.startPlayingStream("s1");
        // 128 samples is exactly 8 periods of the tone, so its energy lands in a single bin: 16000
        // / 128 = 125 Hz per bin, and 1000 / 125 = bin 8.
        engine.sendCustomAudioCapturePCMData(tone(16384, 128), 256, new ZegoAudioFrameParam());
        idleFor(100);
        // the 1 kHz tone at half scale: -6 dB, 54 on the scale of 0 to 60; bin 8 of 125 Hz each
        float[] captured = (float[]) heard.get(2);
        assertEquals(54, captured[8], 0.5);
        for (int i = 0; i < captured.length; i++) {
            // Every bin other than 8 must stay below 1.
            assertTrue(i == 8 || captured[i] < 1);
        }
        // Because the engine plays back its own stream, the remote spectrum for s1 must equal the
        // captured one.
        assertArrayEquals(captured, ((HashMap<String, float[]>) heard.get(3)).get("s1"), 0);

        idleFor(100);
        assertArrayEquals("no PCM in the interval", new float[spectrum.length], (float[]) heard.get(4), 0);
        assertArrayEquals(new float[spectrum.length], ((HashMap<String, float[]>) heard.get(5)).get("s1"), 0);
        engine.stopAudioSpectrumMonitor();
        idleFor(1000);
        // Stopping leaves the six entries of three intervals.
        assertEquals(6, heard.size());
    }

    @Test
    public void vadMonitorsHearNoiseEachAtItsIntervalUntilStopped() {
        started();
        // CAPTURED uses the default interval and CUSTOM_PROCESSED uses 500 ms. Both report NOISE
        // because no voice is fed.
        engine.startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType.CAPTURED);
        engine.startAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType.CUSTOM_PROCESSED, 500);
        // By 2999 ms, CUSTOM_PROCESSED has fired at 500, 1000, 1500, 2000 and 2500, giving five
        // entries, and CAPTURED has not fired yet. So the assertions treat the default interval as
        // 3000 ms.
        idleFor(2999);
        assertEquals(5, heard.size());
        assertEquals("CUSTOM_PROCESSED:NOISE", heard.get(0));
        // At 3000 ms both monitors fire, giving 7 entries. Their order within that tick is not
        // asserted, hence contains.
        idleFor(1);
        assertEquals(7, heard.size());
        assertTrue(heard.contains("CAPTURED:NOISE"));

        engine.stopAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType.CUSTOM_PROCESSED);
        // Only CAPTURED keeps running, so it reports once more, at 6000 ms.
        idleFor(3000);
        assertEquals(8, heard.size());
        assertEquals("CAPTURED:NOISE", heard.get(7));
        engine.stopAudioVADStableStateMonitor(ZegoAudioVADStableStateMonitorType.CAPTURED);
        // With both monitors stopped, six more seconds add nothing.
        idleFor(6000);
        assertEquals(8, heard.size());
    }

    @Test
    public void performanceMonitorReportsThisProcessUntilStopped() {
        started();
        // Uses a 1000 ms interval, so exactly one report is expected after one second.
        engine.startPerformanceMonitor(1000);
        idleFor(1000);
        assertEquals(1, heard.size());
        ZegoPerformanceStatus status = (ZegoPerformanceStatus) heard.get(0);
        Runtime runtime = Runtime.getRuntime();
        assertTrue(status.memoryUsedApp > 0);
        // memoryUsedApp is in megabytes and must not exceed the heap the JVM has allocated.
        assertTrue(status.memoryUsedApp <= runtime.totalMemory() / (1024.0 * 1024.0));
        // Usages are fractions, not percentages. App memory lies strictly between 0 and 1, while
        // CPU may read 0 for an idle process.
        assertTrue(status.memoryUsageApp > 0 && status.memoryUsageApp < 1);
        assertTrue(status.memoryUsageSystem > 0 && status.memoryUsageSystem <= 1);
        assertTrue(status.cpuUsageApp >= 0 && status.cpuUsageApp <= 1);
        assertTrue(status.cpuUsageSystem >= 0 && status.cpuUsageSystem <= 1);

        engine.stopPerformanceMonitor();
        idleFor(5000);
        assertEquals(1, heard.size());
    }

    @Test
    public void speedTestReportsTheLoopbackForTheChosenDirectionsUntilStopped() {
        started();
        ZegoNetworkSpeedTestConfig config = new ZegoNetworkSpeedTestConfig();
        // Only the downlink is tested at first. testUplink is switched on later.
        config.testDownlink = true;
        engine.startNetworkSpeedTest(config);
        // Without an interval, a single report after 3000 ms adds the quality and then the
        // DOWNLINK type.
        idleFor(3000);
        assertEquals(2, heard.size());
        ZegoNetworkSpeedTestQuality quality = (ZegoNetworkSpeedTestQuality) heard.get(0);
        // The loopback test is expected to read EXCELLENT with no packet loss.
        assertEquals(ZegoStreamQualityLevel.EXCELLENT, quality.quality);
        assertTrue(quality.rtt >= 0 && quality.connectCost >= 0);
        assertEquals(0, quality.packetLostRate, 0);
        assertEquals(ZegoNetworkSpeedTestType.DOWNLINK, heard.get(1));

        engine.stopNetworkSpeedTest();
        config.testUplink = true;
        // Tests both directions at a 500 ms interval. One tick adds four entries: the uplink pair
        // first, at indices 2 and 3, then the downlink pair.
        engine.startNetworkSpeedTest(config, 500);
        idleFor(500);
        assertEquals(6, heard.size());
        assertEquals(ZegoNetworkSpeedTestType.UPLINK, heard.get(3));
        engine.stopNetworkSpeedTest();
        idleFor(5000);
        assertEquals(6, heard.size());
    }

    @Test
    public void networkTimeIsTheClockOnceSynchronized() {
        // This test does not call started(), so the synchronization event stays at index 0. Before
        // synchronization, the network time is 0.
        assertEquals(0, engine.getNetworkTimeInfo().timestamp);
        long before = System.currentTimeMillis();
        idleFor(0);
        assertEquals("synchronized", heard.get(0));
        long timestamp = engine.getNetworkTimeInfo().timestamp;
        // Once synchronized, the timestamp is the wall clock in milliseconds, bracketed by
        // readings taken before and after the idle.
        assertTrue(timestamp >= before && timestamp <= System.currentTimeMillis());
    }
}
