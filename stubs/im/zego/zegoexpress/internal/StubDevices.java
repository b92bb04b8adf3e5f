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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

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
    static final float CAMERA_MAX_ZOOM_FACTOR = 1.0f;
    /** Codecs it encodes and decodes in software: H.264 plain, SVC and dual stream; no H.265 or VP8. */
    static final List<Integer> CODECS = Arrays.asList(ZegoVideoCodecID.DEFAULT.value(),
            ZegoVideoCodecID.SVC.value(), ZegoVideoCodecID.DUALSTREAM.value());
    /** Bands of its audio spectrum. */
    static final int SPECTRUM_BANDS = 64;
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

    /** Clean state for a new engine, whose network time is synchronized right after it starts. */
    static void reset() {
        monitors.removeCallbacksAndMessages(null);
        monitors = new Handler(Looper.getMainLooper());
        soundLevel = spectrum = performance = speedTest = null;
        vad.clear();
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

    /** Runs tick every millisecond ms from one interval on, until stopped. */
    private static Runnable every(int millisecond, Runnable tick) {
        int interval = Math.max(millisecond, MIN_INTERVAL);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                tick.run();
                monitors.postDelayed(this, interval);
            }
        };
        monitors.postDelayed(task, interval);
        return task;
    }

    /** Stops a monitor; returns null, for its field. */
    private static Runnable stop(Runnable task) {
        if (task != null) {
            monitors.removeCallbacks(task);
        }
        return null;
    }

    private static boolean speech() {
        return ShadowZegoExpressEngineJniAPI.capturedPcmSoundLevel >= SPEECH_LEVEL;
    }

    static int startSoundLevel(int millisecond, boolean enableVAD) {
        stop(soundLevel);
        soundLevel = every(millisecond, () -> {
            float level = ShadowZegoExpressEngineJniAPI.capturedPcmSoundLevel;
            ZegoExpressEngineJniCallback.onCapturedSoundLevelUpdate(level);
            ZegoExpressEngineJniCallback.onCapturedSoundLevelInfoUpdate(level, enableVAD && speech() ? 1 : 0);
            // No peers, so no remote streams.
            ZegoExpressEngineJniCallback.onRemoteSoundLevelUpdate(new String[0], new float[0]);
            ZegoExpressEngineJniCallback.onRemoteSoundLevelInfoUpdate(new String[0], new float[0], new int[0]);
        });
        return 0;
    }

    static int stopSoundLevel() {
        soundLevel = stop(soundLevel);
        return 0;
    }

    /** The device has no microphone: its captured spectrum is that of silence. */
    static int startSpectrum(int millisecond) {
        stop(spectrum);
        spectrum = every(millisecond, () -> {
            ZegoExpressEngineJniCallback.onCapturedAudioSpectrumUpdate(new float[SPECTRUM_BANDS]);
            ZegoExpressEngineJniCallback.onRemoteAudioSpectrumUpdate(new String[0], new float[0][]);
        });
        return 0;
    }

    static int stopSpectrum() {
        spectrum = stop(spectrum);
        return 0;
    }

    static int startVAD(int monitorType, int millisecond) {
        stop(vad.get(monitorType));
        vad.put(monitorType, every(millisecond, () -> ZegoExpressEngineJniCallback.onAudioVADStateUpdate(monitorType,
                (speech() ? ZegoAudioVADType.SPEECH : ZegoAudioVADType.NOISE).value())));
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
        com.sun.management.OperatingSystemMXBean os =
                (com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long[] last = {os.getProcessCpuTime(), System.nanoTime()};
        performance = every(millisecond, () -> {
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
        speedTest = every(interval, () -> {
            for (ZegoNetworkSpeedTestType type : ZegoNetworkSpeedTestType.values()) {
                if (type == ZegoNetworkSpeedTestType.UPLINK ? !config.testUplink : !config.testDownlink) {
                    continue;
                }
                try {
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
