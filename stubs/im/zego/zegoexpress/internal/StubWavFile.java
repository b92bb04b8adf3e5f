/*
 * Walks the RIFF chunks of a file: format fields come from "fmt ", and "data" is cut to whole
 * frames and copied. pcm, soundLevel and spectrum then reach samples through offset(), which
 * clamps a millisecond to the frames that exist.
 */
package im.zego.zegoexpress.internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Part of the stand-in for the native engine, which can't be had here: the one media format that the
 * stand-in players decode, a RIFF WAVE file of 16-bit PCM, mono or stereo.
 */
class StubWavFile {
    /** Samples that a spectrum is computed over. */
    static final int SPECTRUM_WINDOW = 128;

    final int channels;
    final int sampleRate;
    /** The samples, 16-bit little-endian, channels interleaved. */
    final byte[] pcm;
    /** Size of the whole file, in bytes. */
    final int bytes;
    final long durationMs;

    private StubWavFile(int channels, int sampleRate, byte[] pcm, int bytes) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.pcm = pcm;
        this.bytes = bytes;
        this.durationMs = (long) frames() * 1000 / sampleRate;
    }

    /** The file that data holds, or null when it is no WAV file of 16-bit PCM. */
    static StubWavFile decode(byte[] data) {
        if (data == null || data.length < 12 || !chunk(data, 0, "RIFF") || !chunk(data, 8, "WAVE")) {
            return null;
        }
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int format = 0, channels = 0, rate = 0, bits = 0;
        int at = 12;
        while (at + 8 <= data.length) {
            int body = at + 8;
            int size = (int) Math.min(b.getInt(at + 4) & 0xFFFFFFFFL, data.length - body);
            if (chunk(data, at, "fmt ") && size >= 16) {
                format = b.getShort(body);
                channels = b.getShort(body + 2);
                rate = b.getInt(body + 4);
                bits = b.getShort(body + 14);
            } else if (chunk(data, at, "data")) {
                if (format != 1 || bits != 16 || channels < 1 || channels > 2 || rate <= 0) {
                    return null;
                }
                size -= size % (2 * channels);
                return new StubWavFile(channels, rate, Arrays.copyOfRange(data, body, body + size), data.length);
            }
            at = body + size + (size & 1);
        }
        return null;
    }

    private static boolean chunk(byte[] data, int at, String id) {
        return new String(data, at, 4, StandardCharsets.US_ASCII).equals(id);
    }

    private int frames() {
        return pcm.length / (2 * channels);
    }

    /** Byte offset in pcm of the frame at ms, within the samples. */
    private int offset(long ms) {
        long frame = Math.max(0, Math.min(frames(), ms * sampleRate / 1000));
        return (int) frame * 2 * channels;
    }

    /** The samples from fromMs to toMs. */
    ByteBuffer pcm(long fromMs, long toMs) {
        return ByteBuffer.wrap(Arrays.copyOfRange(pcm, offset(fromMs), offset(toMs)));
    }

    /** The sample at byte offset at in pcm. */
    private short sample(int at) {
        return (short) ((pcm[at] & 0xFF) | (pcm[at + 1] << 8));
    }

    /** Sound level from 0 to 100: the loudest sample from fromMs to toMs, against full scale. */
    float soundLevel(long fromMs, long toMs) {
        int peak = 0;
        for (int at = offset(fromMs); at < offset(toMs); at += 2) {
            peak = Math.max(peak, Math.abs(sample(at)));
        }
        return peak * 100f / 32768;
    }

    /** Spectrum of the first channel over the SPECTRUM_WINDOW frames that end at atMs. */
    float[] spectrum(long atMs) {
        int end = offset(atMs) / (2 * channels);
        int start = Math.max(0, end - SPECTRUM_WINDOW);
        short[] samples = new short[end - start];
        for (int i = start; i < end; i++) {
            samples[i - start] = sample(i * 2 * channels);
        }
        return spectrum(samples);
    }

    /**
     * The stand-in engine's spectrum of up to SPECTRUM_WINDOW 16-bit samples (fewer are padded with
     * silence): DFT bins 0 to 63, bin k at k * sampleRate / 128 Hz, each the level of its sine
     * against full scale in dB, from 0 (-60 dB and below, and silence) to 60 (full scale).
     */
    static float[] spectrum(short[] samples) {
        int n = SPECTRUM_WINDOW;
        float[] bins = new float[n / 2];
        for (int k = 0; k < bins.length; k++) {
            double re = 0, im = 0;
            for (int i = 0; i < Math.min(n, samples.length); i++) {
                double angle = 2 * Math.PI * k * i / n;
                re += samples[i] * Math.cos(angle);
                im -= samples[i] * Math.sin(angle);
            }
            double amplitude = Math.hypot(re, im) / (n / 2) / 32768;
            bins[k] = (float) Math.max(0, Math.min(60, 20 * Math.log10(amplitude) + 60));
        }
        return bins;
    }
}
