package im.zego.zegoexpress.internal;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.SystemClock;

import im.zego.zegoexpress.constants.ZegoAudioSourceType;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the native engine (see ShadowZegoExpressEngineJniAPI): custom video and
 * audio I/O, audio data, audio mixing and captured-data recording. What the app sends in goes on,
 * through ZegoExpressEngineJniCallback, to the handlers that the engine would deliver it to. PCM is
 * taken as 16-bit little-endian samples. A recording writes the raw frames it gets to its file. A
 * stream that a channel publishes and this engine plays carries what the channel sends to the
 * player's side: remote render, played audio and its handlers, custom audio render.
 */
class StubCustomIO {

    /** The stand-in's code for data sent on a channel whose custom input is off. */
    static final int NOT_ENABLED = 1011001;
    /** The stand-in's code for a recording file that can't be written. */
    static final int FILE_ERROR = 1010001;
    /** Bits of callbackBitMask and observerBitMask; they follow IZegoAudioDataHandler's methods. */
    static final int CAPTURED_BIT = 1, PLAYBACK_BIT = 2, MIXED_BIT = 4, PLAYER_BIT = 8;
    /** The most played PCM, in bytes, that waits for the app's custom render to fetch it; older is dropped. */
    static final int RENDER_BUFFER_BYTES = 192000;
    static final long PROGRESS_INTERVAL_MS = 1000;

    private static final Set<Integer> running = new HashSet<>();
    private static final Set<Integer> customCapture = new HashSet<>();
    private static final Set<Integer> customProcess = new HashSet<>();
    private static final Set<Integer> customAudioCapture = new HashSet<>();
    private static final Map<Integer, Integer> flipModes = new HashMap<>();
    private static final Map<Integer, SurfaceTexture> captureTextures = new HashMap<>();
    private static final Map<Integer, SurfaceTexture> processTextures = new HashMap<>();
    private static final Map<Integer, Recording> recordings = new HashMap<>();
    private static boolean customRender, captureProcessing, afterMonitorProcessing, remoteProcessing, playbackProcessing, mixing;
    /** Played PCM that the app's custom audio render has not fetched yet. */
    private static byte[] toRender = new byte[0];
    private static int callbackMask, observerMask;

    private static final class Recording {
        String filePath;
        int recordType;
        FileOutputStream out;
        long start;
        long size;
        Handler thread;
        Runnable progress;
    }

    /** Each recording stops, with no report, and closes its file. */
    static synchronized void endRecordings() {
        for (Recording recording : recordings.values()) {
            recording.thread.removeCallbacks(recording.progress);
            close(recording);
        }
        recordings.clear();
    }

    static synchronized void reset() {
        running.clear();
        customCapture.clear();
        customProcess.clear();
        customAudioCapture.clear();
        flipModes.clear();
        captureTextures.clear();
        processTextures.clear();
        endRecordings();
        customRender = captureProcessing = afterMonitorProcessing = remoteProcessing = playbackProcessing = mixing = false;
        toRender = new byte[0];
        callbackMask = observerMask = 0;
    }

    /** The custom capture and processing of a channel run while it is enabled and the channel's capture runs. */
    static synchronized void captureChanged(int channel, boolean run) {
        if (run ? running.add(channel) : running.remove(channel)) {
            notifyCapture(customCapture.contains(channel), customProcess.contains(channel), channel, run);
        }
    }

    static synchronized int enableCapture(boolean enable, int channel) {
        if ((enable ? customCapture.add(channel) : customCapture.remove(channel)) && running.contains(channel)) {
            notifyCapture(true, false, channel, enable);
        }
        return 0;
    }

    static synchronized int enableProcess(boolean enable, int channel) {
        if ((enable ? customProcess.add(channel) : customProcess.remove(channel)) && running.contains(channel)) {
            notifyCapture(false, true, channel, enable);
        }
        return 0;
    }

    private static void notifyCapture(boolean capture, boolean process, int channel, boolean start) {
        if (capture) {
            if (start) {
                ZegoExpressEngineJniCallback.onCustomVideoCaptureStart(channel);
            } else {
                ZegoExpressEngineJniCallback.onCustomVideoCaptureStop(channel);
            }
        }
        if (process) {
            if (start) {
                ZegoExpressEngineJniCallback.onCustomVideoProcessStart(channel);
            } else {
                ZegoExpressEngineJniCallback.onCustomVideoProcessStop(channel);
            }
        }
    }

    static synchronized int enableRender(boolean enable) {
        customRender = enable;
        return 0;
    }

    static synchronized int setFlipMode(int mode, int channel) {
        flipModes.put(channel, mode);
        return 0;
    }

    static synchronized SurfaceTexture captureSurfaceTexture(int channel) {
        SurfaceTexture texture = captureTextures.get(channel);
        if (texture == null) {
            texture = new SurfaceTexture(0);
            captureTextures.put(channel, texture);
        }
        return texture;
    }

    static synchronized SurfaceTexture processOutputSurfaceTexture(int width, int height, int channel) {
        SurfaceTexture texture = processTextures.get(channel);
        if (texture == null) {
            texture = new SurfaceTexture(0);
            processTextures.put(channel, texture);
        }
        texture.setDefaultBufferSize(width, height);
        return texture;
    }

    /**
     * A raw frame goes to the recording and, with custom render on, to the renderer, plane by plane,
     * and to the renderer of the stream that carries it, if that plays.
     */
    static synchronized int sendRaw(ByteBuffer data, int dataLength, int format, int[] strides, int width, int height, int channel, int rotation) {
        if (!customCapture.contains(channel)) {
            return NOT_ENABLED;
        }
        ByteBuffer frame = copy(data, dataLength);
        record(channel, frame, dataLength, ZegoDataRecordType.ONLY_AUDIO);
        if (customRender) {
            int[] sizes = planeSizes(ZegoVideoFrameFormat.getZegoVideoFrameFormat(format), strides, height);
            int total = 0;
            for (int size : sizes) {
                total += size;
            }
            if (total == 0 || total > dataLength) {
                sizes = new int[]{dataLength};
            }
            Integer flip = flipModes.get(channel);
            ZegoExpressEngineJniCallback.onCapturedVideoFrameRawData(planes(frame, sizes), sizes, strides, width, height, format, rotation, flip == null ? 0 : flip, channel);
            String streamID = StubRoomsAndStreams.playingStream(channel);
            if (streamID != null) {
                ZegoExpressEngineJniCallback.onRemoteVideoFrameRawData(planes(copy(data, dataLength), sizes), sizes, strides, width, height, format, rotation, streamID);
            }
        }
        return 0;
    }

    private static ByteBuffer[] planes(ByteBuffer frame, int[] sizes) {
        ByteBuffer[] planes = new ByteBuffer[sizes.length];
        for (int i = 0, offset = 0; i < sizes.length; offset += sizes[i], i++) {
            frame.limit(offset + sizes[i]).position(offset);
            planes[i] = frame.slice();
        }
        return planes;
    }

    /** An encoded frame goes, with custom render on, to the renderer of the stream that carries it, if that plays. */
    static synchronized int sendEncoded(ByteBuffer data, int dataLength, int format, boolean isKeyFrame, int width, int height, int rotation, long referenceTimeMillisecond, int channel) {
        if (!customCapture.contains(channel)) {
            return NOT_ENABLED;
        }
        String streamID = StubRoomsAndStreams.playingStream(channel);
        if (customRender && streamID != null) {
            ZegoExpressEngineJniCallback.onRemoteVideoFrameEncodedData(copy(data, dataLength), dataLength, format, isKeyFrame, width, height, rotation, referenceTimeMillisecond, streamID);
        }
        return 0;
    }

    /** Bytes of each plane: Y, U, V for I420 and I422, Y and interleaved chroma for NV12 and NV21, one plane else. */
    private static int[] planeSizes(ZegoVideoFrameFormat format, int[] strides, int height) {
        int chromaRows = (height + 1) / 2;
        if (format == ZegoVideoFrameFormat.I420) {
            return new int[]{strides[0] * height, strides[1] * chromaRows, strides[2] * chromaRows};
        } else if (format == ZegoVideoFrameFormat.I422) {
            return new int[]{strides[0] * height, strides[1] * height, strides[2] * height};
        } else if (format == ZegoVideoFrameFormat.NV12 || format == ZegoVideoFrameFormat.NV21) {
            return new int[]{strides[0] * height, strides[1] * chromaRows};
        }
        return new int[]{strides[0] * height};
    }

    /** A texture frame goes to the custom processing of its channel, when that is on. */
    static synchronized int sendTexture(int textureID, int width, int height, double referenceTimeMillisecond, int channel) {
        if (!customCapture.contains(channel)) {
            return NOT_ENABLED;
        }
        if (customProcess.contains(channel)) {
            ZegoExpressEngineJniCallback.onCapturedUnprocessedTextureData(textureID, width, height, (long) referenceTimeMillisecond, channel);
        }
        return 0;
    }

    static synchronized int enableCustomAudioIO(boolean enable, int sourceType, int channel) {
        if (enable && sourceType == ZegoAudioSourceType.CUSTOM.value()) {
            customAudioCapture.add(channel);
        } else {
            customAudioCapture.remove(channel);
        }
        return 0;
    }

    static synchronized int enableAudioDataCallback(boolean enable, int callbackBitMask) {
        callbackMask = enable ? callbackBitMask : 0;
        return 0;
    }

    static synchronized int setAudioDataObserver(int observerBitMask) {
        observerMask = observerBitMask;
        return 0;
    }

    static synchronized int enableCaptureProcessing(boolean enable) {
        captureProcessing = enable;
        return 0;
    }

    static synchronized int enableAfterMonitorProcessing(boolean enable) {
        afterMonitorProcessing = enable;
        return 0;
    }

    static synchronized int enableRemoteProcessing(boolean enable) {
        remoteProcessing = enable;
        return 0;
    }

    static synchronized int enablePlaybackProcessing(boolean enable) {
        playbackProcessing = enable;
        return 0;
    }

    static synchronized int enableMixing(boolean enable) {
        mixing = enable;
        return 0;
    }

    /**
     * Captured PCM runs the engine's capture path: custom processing and the processing after the
     * headphone monitor (which may change it), the monitors, the captured-audio data handler, the
     * player's side of the stream that carries it, the mixed-audio data handler, then the mixing
     * handler's data is added to it before it is recorded.
     */
    static synchronized int sendPcm(ByteBuffer data, int dataLength, int sampleRate, int audioChannel, int channel) {
        if (!customAudioCapture.contains(channel)) {
            return NOT_ENABLED;
        }
        ByteBuffer frame = copy(data, dataLength);
        if (captureProcessing) {
            ZegoExpressEngineJniCallback.onProcessCapturedAudioData(frame, dataLength, sampleRate, audioChannel, SystemClock.elapsedRealtime());
            frame.order(ByteOrder.LITTLE_ENDIAN).clear();
        }
        if (afterMonitorProcessing) {
            ZegoExpressEngineJniCallback.onProcessCapturedAudioDataAfterUsedHeadphoneMonitor(frame, dataLength, sampleRate, audioChannel, SystemClock.elapsedRealtime());
            frame.order(ByteOrder.LITTLE_ENDIAN).clear();
        }
        StubDevices.hear(StubDevices.CAPTURED, frame, dataLength, audioChannel);
        if (wanted(CAPTURED_BIT)) {
            ZegoExpressEngineJniCallback.onCapturedAudioData(frame, dataLength, sampleRate, audioChannel);
            frame.order(ByteOrder.LITTLE_ENDIAN).clear();
        }
        ByteBuffer playback = play(StubRoomsAndStreams.playingStream(channel), frame, dataLength, sampleRate, audioChannel);
        if (wanted(MIXED_BIT)) {
            ByteBuffer mixed = copy(frame, dataLength);
            if (playback != null) {
                add(mixed, playback, dataLength);
            }
            ZegoExpressEngineJniCallback.onMixedAudioData(mixed, dataLength, sampleRate, audioChannel);
        }
        if (mixing) {
            ByteBuffer mix = ByteBuffer.allocateDirect(dataLength).order(ByteOrder.LITTLE_ENDIAN);
            ZegoExpressEngineJniCallback.onAudioMixingCopyData(mix, dataLength, sampleRate, audioChannel);
            add(frame, mix.order(ByteOrder.LITTLE_ENDIAN), dataLength);
        }
        record(channel, frame, dataLength, ZegoDataRecordType.ONLY_VIDEO);
        return 0;
    }

    private static boolean wanted(int bit) {
        return ((callbackMask | observerMask) & bit) != 0;
    }

    /** Adds the samples of more to frame, clipped to 16 bits. */
    private static void add(ByteBuffer frame, ByteBuffer more, int dataLength) {
        for (int i = 0; i + 1 < dataLength; i += 2) {
            int sum = frame.getShort(i) + more.getShort(i);
            frame.putShort(i, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum)));
        }
    }

    /**
     * The player's side of the stream streamID (null when none plays) that carries a captured frame:
     * remote processing, the monitors, the player's audio data, playback processing and the playback
     * audio data, then the custom audio render's buffer. Gives what was played, or null.
     */
    private static ByteBuffer play(String streamID, ByteBuffer captured, int dataLength, int sampleRate, int audioChannel) {
        if (streamID == null) {
            return null;
        }
        ByteBuffer frame = copy(captured, dataLength);
        if (remoteProcessing) {
            ZegoExpressEngineJniCallback.onProcessRemoteAudioData(frame, dataLength, sampleRate, audioChannel, streamID, SystemClock.elapsedRealtime());
            frame.order(ByteOrder.LITTLE_ENDIAN).clear();
        }
        StubDevices.hear(streamID, frame, dataLength, audioChannel);
        if (wanted(PLAYER_BIT)) {
            ZegoExpressEngineJniCallback.onPlayerAudioData(frame, dataLength, sampleRate, audioChannel, streamID);
            frame.order(ByteOrder.LITTLE_ENDIAN).clear();
        }
        if (playbackProcessing) {
            ZegoExpressEngineJniCallback.onProcessPlaybackAudioData(frame, dataLength, sampleRate, audioChannel, SystemClock.elapsedRealtime());
            frame.order(ByteOrder.LITTLE_ENDIAN).clear();
        }
        if (wanted(PLAYBACK_BIT)) {
            ZegoExpressEngineJniCallback.onPlaybackAudioData(frame, dataLength, sampleRate, audioChannel);
            frame.order(ByteOrder.LITTLE_ENDIAN).clear();
        }
        byte[] buffer = Arrays.copyOf(toRender, toRender.length + dataLength);
        frame.duplicate().get(buffer, toRender.length, dataLength);
        toRender = Arrays.copyOfRange(buffer, Math.max(0, buffer.length - RENDER_BUFFER_BYTES), buffer.length);
        return frame;
    }

    /** Fills data with the played PCM that waits, oldest first, then silence. */
    static synchronized int fetchRenderPcm(ByteBuffer data, int dataLength) {
        int length = Math.min(dataLength, data.capacity());
        int taken = Math.min(length, toRender.length);
        for (int i = 0; i < length; i++) {
            data.put(i, i < taken ? toRender[i] : 0);
        }
        toRender = Arrays.copyOfRange(toRender, taken, toRender.length);
        return 0;
    }

    /** The engine's own copy of what the app sent, so that handlers never touch the app's buffer. */
    private static ByteBuffer copy(ByteBuffer data, int dataLength) {
        ByteBuffer source = data.duplicate();
        source.limit(dataLength).position(0);
        ByteBuffer frame = ByteBuffer.allocateDirect(dataLength).order(ByteOrder.LITTLE_ENDIAN);
        frame.put(source).clear();
        return frame;
    }

    static synchronized int startRecording(final String filePath, final int recordType, final int channel) {
        stopRecording(channel);
        try {
            final Recording recording = new Recording();
            recording.out = new FileOutputStream(filePath);
            recording.filePath = filePath;
            recording.recordType = recordType;
            recording.start = SystemClock.uptimeMillis();
            recording.thread = ShadowZegoExpressEngineJniAPI.engineThread;
            recording.progress = new Runnable() {
                @Override
                public void run() {
                    long duration;
                    long size;
                    synchronized (StubCustomIO.class) {
                        if (recordings.get(channel) != recording) {
                            return;
                        }
                        duration = SystemClock.uptimeMillis() - recording.start;
                        size = recording.size;
                    }
                    ZegoExpressEngineJniCallback.onCapturedDataRecordProgressUpdate(duration, size, filePath, recordType, channel);
                    recording.thread.postDelayed(this, PROGRESS_INTERVAL_MS);
                }
            };
            recordings.put(channel, recording);
            reportState(ZegoDataRecordState.RECORDING, 0, filePath, recordType, channel);
            recording.thread.postDelayed(recording.progress, PROGRESS_INTERVAL_MS);
        } catch (IOException | NullPointerException e) {
            reportState(ZegoDataRecordState.NO_RECORD, FILE_ERROR, filePath, recordType, channel);
        }
        return 0;
    }

    static synchronized int stopRecording(int channel) {
        Recording recording = recordings.remove(channel);
        if (recording != null) {
            recording.thread.removeCallbacks(recording.progress);
            close(recording);
            reportState(ZegoDataRecordState.SUCCESS, 0, recording.filePath, recording.recordType, channel);
        }
        return 0;
    }

    private static void reportState(final ZegoDataRecordState state, final int errorCode, final String filePath, final int recordType, final int channel) {
        ShadowZegoExpressEngineJniAPI.later(new Runnable() {
            @Override
            public void run() {
                ZegoExpressEngineJniCallback.onCapturedDataRecordStateUpdate(state.value(), errorCode, filePath, recordType, channel);
            }
        });
    }

    /** Appends a frame to the channel's recording unless the recording leaves out its kind. */
    private static void record(int channel, ByteBuffer frame, int dataLength, ZegoDataRecordType leftOutBy) {
        Recording recording = recordings.get(channel);
        if (recording == null || recording.recordType == leftOutBy.value()) {
            return;
        }
        byte[] bytes = new byte[dataLength];
        ByteBuffer view = frame.duplicate();
        view.clear();
        view.get(bytes);
        try {
            recording.out.write(bytes);
            recording.size += dataLength;
        } catch (IOException e) {
            // the progress reports only what was written
        }
    }

    private static void close(Recording recording) {
        try {
            recording.out.close();
        } catch (IOException e) {
            // nothing more is written to it
        }
    }
}
