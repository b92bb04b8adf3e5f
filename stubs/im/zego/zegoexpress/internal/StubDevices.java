/*
 * Keeps the audio route, the monitors, the speed test and the network clock in static state, which
 * reset() clears for each new engine. The monitors tick on the main looper and report through
 * ZegoExpressEngineJniCallback. Their figures come from this machine and from the PCM handed to
 * hear(), not from the device's hardware or the network.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioVADType;
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the native engine (see ShadowZegoExpressEngineJniAPI): the stand-in
 * device's audio route, camera and codec abilities, its monitors, its loopback speed test and its
 * network clock. Monitors report from the main looper at their interval while started.
 */
final class StubDevices {

    // The stand-in device's own abilities. It has no camera: nothing to focus, no zoom beyond 1x.
    static final boolean CAMERA_FOCUS_SUPPORTED = false;
    /**
     * These abilities are fixed whatever the device, so focus is never supported and zoom stays at
     * 1x, whereas the real engine asks the device's camera what it can do.
     */
    static final float CAMERA_MAX_ZOOM_FACTOR = 1.0f;
    /** Codecs it encodes and decodes in software: H.264 plain, SVC and dual stream; no H.265 or VP8. */
    static final List<Integer> CODECS = Arrays.asList(ZegoVideoCodecID.DEFAULT.value(),
            ZegoVideoCodecID.SVC.value(), ZegoVideoCodecID.DUALSTREAM.value());
    /** The source under which monitors hear the captured audio; a played stream's is its ID. */
    static final String CAPTURED = "";
    /** Sound level (0 to 100) from which its voice activity detection hears speech. */
    static final float SPEECH_LEVEL = 5f;
    /** Shortest monitor interval it honours, in milliseconds. */
    static final int MIN_INTERVAL = 10;
    /** Its code for a speed test round whose loopback measurement failed (utilities module). */
    static final int SPEED_TEST_FAILED = 1015001;
    /** Round-trip limits (ms) of the quality levels EXCELLENT, GOOD, MEDIUM and BAD; above: DIE. */
    private static final int[] RTT_LIMITS = {50, 100, 200, 500};

    static Handler monitors = new Handler(Looper.getMainLooper());
    private static boolean speakerOn;
    private static boolean timeSynchronized;
    private static Runnable soundLevel;
    private static Runnable spectrum;
    private static Runnable performance;
    private static Runnable speedTest;
    private static final HashMap<Integer, Runnable> vad = new HashMap<>();
    /** What each running monitor heard since its last report, by source. */
    private static final Map<Runnable, Map<String, Heard>> ears = new HashMap<>();

    /** What a monitor heard of one source in its interval. */
    private static final class Heard {
        int peak;
        /** The latest samples of the first channel, oldest first, padded at the front with silence. */
        final short[] latest = new short[StubWavFile.SPECTRUM_WINDOW];
    }

    /** Clean state for a new engine, whose network time is synchronized right after it starts. */
    static void reset() {
        monitors.removeCallbacksAndMessages(null);
        monitors = new Handler(Looper.getMainLooper());
        soundLevel = spectrum = performance = speedTest = null;
        vad.clear();
        ears.clear();
        speakerOn = false;
        timeSynchronized = false;
        ShadowZegoExpressEngineJniAPI.later(() -> {
            timeSynchronized = true;
            ZegoExpressEngineJniCallback.onNetworkTimeSynchronized();
        });
    }

    static int route() {
        return (speakerOn ? ZegoAudioRoute.SPEAKER : ZegoAudioRoute.RECEIVER).value();
    }

    /** The speaker or the receiver; a change of route is reported. */
    static int setSpeakerOn(boolean on) {
        if (on != speakerOn) {
            speakerOn = on;
            int route = route();
            ShadowZegoExpressEngineJniAPI.later(() -> ZegoExpressEngineJniCallback.onAudioRouteChange(route));
        }
        return 0;
    }

    /**
     * Runs tick every millisecond ms from one interval on, until stopped, with what the monitor heard
     * in the interval.
     */
    private static Runnable every(int millisecond, Consumer<Map<String, Heard>> tick) {
        int interval = Math.max(millisecond, MIN_INTERVAL);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                tick.accept(ears.put(this, new HashMap<>()));
                monitors.postDelayed(this, interval);
            }
        };
        ears.put(task, new HashMap<>());
        monitors.postDelayed(task, interval);
        return task;
    }

    /** Stops a monitor; returns null, for its field. */
    private static Runnable stop(Runnable task) {
        if (task != null) {
            monitors.removeCallbacks(task);
            ears.remove(task);
        }
        return null;
    }

    /** A frame of 16-bit PCM of source (CAPTURED or a played stream's ID) reaches the running monitors. */
    static void hear(String source, ByteBuffer frame, int dataLength, int audioChannel) {
        int channels = Math.max(1, audioChannel);
        short[] first = new short[dataLength / (2 * channels)];
        int peak = 0;
        for (int i = 0; i + 1 < dataLength; i += 2) {
            short sample = frame.getShort(i);
            peak = Math.max(peak, Math.abs(sample));
            if (i % (2 * channels) == 0 && i / (2 * channels) < first.length) {
                first[i / (2 * channels)] = sample;
            }
        }
        for (Map<String, Heard> heard : ears.values()) {
            Heard of = heard.get(source);
            if (of == null) {
                of = new Heard();
                heard.put(source, of);
            }
            of.peak = Math.max(of.peak, peak);
            int n = Math.min(first.length, of.latest.length);
            System.arraycopy(of.latest, n, of.latest, 0, of.latest.length - n);
            System.arraycopy(first, first.length - n, of.latest, of.latest.length - n, n);
        }
    }

    /** Sound level (0 to 100) of what the monitor heard of source: its loudest sample, 0 for nothing. */
    private static float level(Map<String, Heard> heard, String source) {
        Heard of = heard.get(source);
        return of == null ? 0 : of.peak * 100f / 32768;
    }

    private static float[] spectrum(Map<String, Heard> heard, String source) {
        Heard of = heard.get(source);
        return StubWavFile.spectrum(of == null ? new short[0] : of.latest);
    }

    static int startSoundLevel(int millisecond, boolean enableVAD) {
        stop(soundLevel);
        soundLevel = every(millisecond, heard -> {
            float level = level(heard, CAPTURED);
            ZegoExpressEngineJniCallback.onCapturedSoundLevelUpdate(level);
            ZegoExpressEngineJniCallback.onCapturedSoundLevelInfoUpdate(level, enableVAD && level >= SPEECH_LEVEL ? 1 : 0);
            String[] streamIDs = StubRoomsAndStreams.playingStreams();
            float[] levels = new float[streamIDs.length];
            int[] vads = new int[streamIDs.length];
            for (int i = 0; i < streamIDs.length; i++) {
                levels[i] = level(heard, streamIDs[i]);
                vads[i] = enableVAD && levels[i] >= SPEECH_LEVEL ? 1 : 0;
            }
            ZegoExpressEngineJniCallback.onRemoteSoundLevelUpdate(streamIDs, levels);
            ZegoExpressEngineJniCallback.onRemoteSoundLevelInfoUpdate(streamIDs, levels, vads);
        });
        return 0;
    }

    static int stopSoundLevel() {
        soundLevel = stop(soundLevel);
        return 0;
    }

    /** The spectra of the PCM captured and of what each playing stream played in the interval. */
    static int startSpectrum(int millisecond) {
        stop(spectrum);
        spectrum = every(millisecond, heard -> {
            ZegoExpressEngineJniCallback.onCapturedAudioSpectrumUpdate(spectrum(heard, CAPTURED));
            String[] streamIDs = StubRoomsAndStreams.playingStreams();
            float[][] spectrums = new float[streamIDs.length][];
            for (int i = 0; i < streamIDs.length; i++) {
                spectrums[i] = spectrum(heard, streamIDs[i]);
            }
            ZegoExpressEngineJniCallback.onRemoteAudioSpectrumUpdate(streamIDs, spectrums);
        });
        return 0;
    }

    static int stopSpectrum() {
        spectrum = stop(spectrum);
        return 0;
    }

    static int startVAD(int monitorType, int millisecond) {
        stop(vad.get(monitorType));
        vad.put(monitorType, every(millisecond, heard -> ZegoExpressEngineJniCallback.onAudioVADStateUpdate(monitorType,
                (level(heard, CAPTURED) >= SPEECH_LEVEL ? ZegoAudioVADType.SPEECH : ZegoAudioVADType.NOISE).value())));
        return 0;
    }

    static int stopVAD(int monitorType) {
        stop(vad.remove(monitorType));
        return 0;
    }

    /** Figures of this process: its CPU time since the last report, its heap, the machine's memory. */
    @SuppressWarnings("deprecation")
    static int startPerformance(int millisecond) {
        stop(performance);
        // The performance figures are this JVM's process and host, read through
        // com.sun.management, rather than the device's own CPU and memory figures that the real
        // engine reports.
        com.sun.management.OperatingSystemMXBean os =
                (com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long[] last = {os.getProcessCpuTime(), System.nanoTime()};
        performance = every(millisecond, heard -> {
            long cpu = os.getProcessCpuTime();
            long now = System.nanoTime();
            double cpuUsageApp = (double) (cpu - last[0]) / Math.max(1, now - last[1]) / os.getAvailableProcessors();
            last[0] = cpu;
            last[1] = now;
            Runtime runtime = Runtime.getRuntime();
            double usedApp = runtime.totalMemory() - runtime.freeMemory();
            double total = os.getTotalPhysicalMemorySize();
            ZegoExpressEngineJniCallback.onPerformanceStatusUpdate(Math.min(1, cpuUsageApp),
                    Math.max(0, os.getSystemCpuLoad()), usedApp / total,
                    1 - os.getFreePhysicalMemorySize() / total, usedApp / (1024 * 1024));
        });
        return 0;
    }

    static int stopPerformance() {
        performance = stop(performance);
        return 0;
    }

    /** Each round measures a TCP connection and a one-byte round trip over this machine's loopback. */
    static int startSpeedTest(ZegoNetworkSpeedTestConfig config, int interval) {
        stop(speedTest);
        speedTest = every(interval, heard -> {
            for (ZegoNetworkSpeedTestType type : ZegoNetworkSpeedTestType.values()) {
                if (type == ZegoNetworkSpeedTestType.UPLINK ? !config.testUplink : !config.testDownlink) {
                    continue;
                }
                try {
                    // Every round measures this machine's loopback instead of a connection to the
                    // service's servers, so uplink and downlink get the same kind of figures.
                    int[] costs = loopback();
                    int quality = 0;
                    while (quality < RTT_LIMITS.length && costs[1] >= RTT_LIMITS[quality]) {
                        quality++;
                    }
                    ZegoExpressEngineJniCallback.onNetworkSpeedTestQualityUpdate(costs[0], costs[1], 0, quality, type.value());
                } catch (IOException e) {
                    ZegoExpressEngineJniCallback.onNetworkSpeedTestError(SPEED_TEST_FAILED, type.value());
                }
            }
        });
        return 0;
    }

    static int stopSpeedTest() {
        speedTest = stop(speedTest);
        return 0;
    }

    /** Connect cost and round-trip time, in milliseconds. */
    static int[] loopback() throws IOException {
        InetAddress host = InetAddress.getLoopbackAddress();
        try (ServerSocket server = new ServerSocket(0, 1, host); Socket client = new Socket()) {
            server.setSoTimeout(1000);
            long start = System.nanoTime();
            client.connect(new InetSocketAddress(host, server.getLocalPort()), 1000);
            long connected = System.nanoTime();
            try (Socket peer = server.accept()) {
                client.setSoTimeout(1000);
                long sent = System.nanoTime();
                client.getOutputStream().write(1);
                peer.getOutputStream().write(peer.getInputStream().read());
                if (client.getInputStream().read() != 1) {
                    throw new IOException("loopback echo lost");
                }
                return new int[] {(int) ((connected - start) / 1000000), (int) ((System.nanoTime() - sent) / 1000000)};
            }
        }
    }

    /** This machine's clock once synchronized; timestamp 0 before. */
    static ZegoNetworkTimeInfo networkTime() {
        ZegoNetworkTimeInfo info = new ZegoNetworkTimeInfo();
        // The clock is this machine's local time, marked as synchronized once reset() has run its
        // queued callback, rather than a time synchronized over the network.
        info.timestamp = timeSynchronized ? System.currentTimeMillis() : 0;
        return info;
    }

    /** The stand-in knows no experimental method: an error naming the method asked for. */
    static String experimental(String params) {
        try {
            String method = params == null ? "" : new JSONObject(params).optString("method");
            return new JSONObject().put("method", method).put("error", "unknown method").toString();
        } catch (JSONException e) {
            return "{\"method\":\"\",\"error\":\"params are not JSON\"}";
        }
    }
}
