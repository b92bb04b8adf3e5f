/*
 * Runs one end-to-end pass of the engine API under Robolectric and prints every answer. It
 * registers an API-result listener, creates the engine with an event handler, logs in, previews,
 * publishes and plays back one stream ID, and sends a room message. It then loads a generated WAV
 * tone into a media player, starts it from the load callback, and tears everything down in reverse
 * order. The engine's answers arrive on the Android main looper, so each batch of calls is
 * followed by runFor, which advances that looper's clock until the queued callbacks have run.
 * writeTone builds the media file in the app's cache directory.
 */
package im.zego.zegoexpress.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoApiCalledEventHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoUser;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A quick start: an app creates the engine, logs in to a room, publishes a stream and plays it
 * back, sends a message, plays a WAV file with a media player, then leaves and destroys the engine.
 * Runs under Robolectric, with stubs/ standing in for the native engine; it prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickStartExample {

    @Test
    public void quickStart() throws IOException {
        // Set before createEngine so the listener is already in place when the engine is created;
        // it is cleared with null at the very end.
        ZegoExpressEngine.setApiCalledCallback(new IZegoApiCalledEventHandler() {
            @Override
            public void onApiCalledResult(int errorCode, String funcName, String info) {
                System.out.println("API called: " + funcName + " -> " + errorCode);
            }
        });

        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = 1;
        profile.appSign = "app-sign";
        profile.scenario = ZegoScenario.GENERAL;
        // The Robolectric application stands in for the Android Application that the engine
        // profile needs.
        profile.application = RuntimeEnvironment.getApplication();
        // Only four events are overridden here; every other event keeps IZegoEventHandler's own
        // implementation.
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(profile, new IZegoEventHandler() {
            @Override
            public void onEngineStateUpdate(ZegoEngineState state) {
                System.out.println("Engine state: " + state);
            }

            @Override
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                System.out.println("Room " + roomID + ": " + state + " (" + errorCode + ")");
            }

            @Override
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                System.out.println("Publishing " + streamID + ": " + state + " (" + errorCode + ")");
            }

            @Override
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
                System.out.println("Playing " + streamID + ": " + state + " (" + errorCode + ")");
            }
        });

        // A null ZegoRoomConfig is passed. The login result comes back later through the lambda,
        // not as a return value.
        engine.loginRoom("room-1", new ZegoUser("user-1", "Ada"), null,
                (errorCode, extendedData) -> System.out.println("Login result: " + errorCode));
        engine.startPreview();
        // Publishing and playing the same stream ID makes this one client both the sender and the
        // receiver of stream-1.
        engine.startPublishingStream("stream-1");
        engine.startPlayingStream("stream-1");
        engine.sendBroadcastMessage("room-1", "hello",
                (errorCode, messageID) -> System.out.println("Message " + messageID + " sent: " + errorCode));
        // 100 ms of looper time lets the login, publish, play and message callbacks print before
        // the media player part starts.
        runFor(100);

        ZegoMediaPlayer player = engine.createMediaPlayer();
        player.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
                System.out.println("Media player: " + state + " (" + errorCode + ")");
            }

            @Override
            public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {
                System.out.println("Media player progress: " + millisecond + " ms");
            }
        });
        File wav = writeTone(new File(RuntimeEnvironment.getApplication().getCacheDir(), "tone.wav"));
        // start is called inside the load callback, so playback begins only after loading has
        // reported. getTotalDuration is read there for the same reason.
        player.loadResource(wav.getAbsolutePath(), errorCode -> {
            System.out.println("Loaded " + wav.getName() + ": " + errorCode + ", "
                    + player.getTotalDuration() + " ms");
            player.start();
        });
        // 2500 ms covers the two-second tone plus 500 ms of slack, so the progress and final state
        // callbacks can arrive.
        runFor(2500);

        // Teardown runs in the reverse order of setup: media player first, then the played stream,
        // the published stream, the preview and the room.
        player.stop();
        engine.destroyMediaPlayer(player);
        engine.stopPlayingStream("stream-1");
        engine.stopPublishingStream();
        engine.stopPreview();
        engine.logoutRoom("room-1", (errorCode, extendedData) -> System.out.println("Logout result: " + errorCode));
        runFor(100);
        // Destruction comes only after the logout has had 100 ms to complete. The second runFor
        // lets the completion callback print before the listener is removed.
        ZegoExpressEngine.destroyEngine(() -> System.out.println("Engine destroyed"));
        runFor(100);
        ZegoExpressEngine.setApiCalledCallback(null);
    }

    /** Lets the main looper's clock move on, so that the engine's answers arrive. */
    private static void runFor(long millis) {
        // idleFor moves the paused main looper's clock forward by the given span and runs every
        // task that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Writes two seconds of a 440 Hz tone as 16-bit mono PCM at 16 kHz in a WAV file. */
    private static File writeTone(File file) throws IOException {
        int sampleRate = 16000;
        // Two seconds of audio: 16000 × 2 = 32000 samples.
        int samples = sampleRate * 2;
        // try-with-resources closes the stream, so every byte is on disk before the file is
        // returned and loaded.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // DataOutputStream writes big-endian, but WAV fields are little-endian, so every
            // number is byte-reversed. The RIFF size is 36 header bytes plus 32000 × 2 = 64000
            // data bytes, giving 64036.
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            // The fmt chunk is 16 bytes long; the two shorts that follow are the PCM format code 1
            // and a channel count of 1.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(sampleRate));
            // Byte rate = sample rate × block align = 16000 × 2 = 32000 bytes per second.
            out.writeInt(Integer.reverseBytes(sampleRate * 2));
            // Block align is 2 bytes (one channel of 16-bit samples), and bits per sample is 16.
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            // The data chunk holds 32000 samples of 2 bytes each, which is 64000 bytes.
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                // At i = 16000 (one second) the phase has run through 440 full cycles. The
                // amplitude of 8000 is about a quarter of the 16-bit maximum of 32767, so the cast
                // never overflows.
                short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / sampleRate));
                out.writeShort(Short.reverseBytes(sample));
            }
        }
        return file;
    }
}
