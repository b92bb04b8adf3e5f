/*
 * Calls groups of engine settings and checks, through the static API-called listener, that each
 * reports its name with code 0, or a set error code when a required parameter is null. setUp
 * drains the engine's creation before installing the listener, so only the calls a test makes are
 * heard, and tearDown removes the listener before destroying the engine. assertHeard runs the main
 * looper first so that results posted there are included.
 */
package im.zego.zegoexpress;

import static im.zego.zegoexpress.EngineTests.apiCalls;
import static im.zego.zegoexpress.EngineTests.createEngine;
import static im.zego.zegoexpress.EngineTests.destroyEngine;
import static im.zego.zegoexpress.EngineTests.idle;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoAudioCaptureStereoMode;
import im.zego.zegoexpress.constants.ZegoCameraExposureMode;
import im.zego.zegoexpress.constants.ZegoCameraFocusMode;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoElectronicEffectsMode;
import im.zego.zegoexpress.constants.ZegoPlayerVideoLayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoReverbPreset;
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode;
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode;
import im.zego.zegoexpress.constants.ZegoVideoStreamType;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoReverbAdvancedParam;
import im.zego.zegoexpress.entity.ZegoReverbEchoParam;
import im.zego.zegoexpress.entity.ZegoReverbParam;
import im.zego.zegoexpress.entity.ZegoSEIConfig;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;
import im.zego.zegoexpress.entity.ZegoWatermark;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings calls, grouped by purpose: what each reports to the API-called listener. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Holds the "funcName:errorCode" entries from the API-called listener, in call order.
     */
    private final List<String> heard = new ArrayList<>();
    private ZegoExpressEngine engine;

    @Before
    public void setUp() {
        engine = createEngine(null);
        // Creation's posted work runs before the listener is set, so none of it reaches heard.
        idle();
        ZegoExpressEngine.setApiCalledCallback(apiCalls(heard));
    }

    @After
    public void tearDown() {
        ZegoExpressEngine.setApiCalledCallback(null);
        destroyEngine();
    }

    /**
     * Compares the whole list, so a missing, extra or reordered report fails the test.
     */
    private void assertHeard(String... expected) {
        idle();
        assertEquals(Arrays.asList(expected), heard);
    }

    @Test
    public void audioProcessingIsAccepted() {
        engine.enableAEC(true);
        // Each audio-processing call reports once, under its own method name.
        engine.setAECMode(ZegoAECMode.SOFT);
        engine.enableHeadphoneAEC(true);
        engine.enableAGC(true);
        engine.enableANS(true);
        engine.enableTransientANS(true);
        engine.setANSMode(ZegoANSMode.AGGRESSIVE);
        assertHeard("enableAEC:0", "setAECMode:0", "enableHeadphoneAEC:0", "enableAGC:0", "enableANS:0",
                "enableTransientANS:0", "setANSMode:0");
    }

    @Test
    public void voiceEffectsAreAcceptedAndMissingParamsRefused() {
        engine.setVoiceChangerPreset(ZegoVoiceChangerPreset.MEN_TO_CHILD);
        engine.setVoiceChangerParam(new ZegoVoiceChangerParam());
        // A null voice changer param is refused with 1007007; a null reverb param is refused with
        // 1007006 for the plain and advanced kinds and with 1007017 for echo.
        engine.setVoiceChangerParam(null);
        engine.setReverbPreset(ZegoReverbPreset.CONCERT_HALL);
        engine.setReverbParam(new ZegoReverbParam());
        engine.setReverbParam(null);
        engine.setReverbAdvancedParam(new ZegoReverbAdvancedParam());
        engine.setReverbAdvancedParam(null);
        engine.setReverbEchoParam(new ZegoReverbEchoParam());
        engine.setReverbEchoParam(null);
        // Mode, equalizer band and angle values here are only checked to be accepted with 0.
        engine.setElectronicEffects(true, ZegoElectronicEffectsMode.MINOR, 3);
        engine.setAudioEqualizerGain(2, 6.0f);
        engine.enableVirtualStereo(true, 90);
        // The play-stream version names a stream that this test never plays, and it is still
        // accepted.
        engine.enablePlayStreamVirtualStereo(true, 90, "stream");
        assertHeard("setVoiceChangerPreset:0", "setVoiceChangerParam:0", "setVoiceChangerParam:1007007",
                "setReverbPreset:0", "setReverbParam:0", "setReverbParam:1007006",
                "setReverbAdvancedParam:0", "setReverbAdvancedParam:1007006",
                "setReverbEchoParam:0", "setReverbEchoParam:1007017",
                "setElectronicEffects:0", "setAudioEqualizerGain:0", "enableVirtualStereo:0",
                "enablePlayStreamVirtualStereo:0");
    }

    @Test
    public void cameraAndCaptureSettingsAreAcceptedAndQueriesReported() {
        ZegoPublishChannel main = ZegoPublishChannel.MAIN;
        engine.enableCamera(false);
        engine.useFrontCamera(false, ZegoPublishChannel.AUX);
        // Queries report to the listener just like setters; their return values are not checked.
        engine.isCameraFocusSupported(main);
        engine.setCameraFocusMode(ZegoCameraFocusMode.AUTO_FOCUS, main);
        engine.setCameraFocusPointInPreview(0.5f, 0.5f, main);
        engine.setCameraExposureMode(ZegoCameraExposureMode.AUTO_EXPOSURE, main);
        engine.setCameraExposurePointInPreview(0.5f, 0.5f, main);
        // Exposure compensation and zoom take no channel argument, unlike the focus and exposure
        // calls above.
        engine.setCameraExposureCompensation(0.5f);
        engine.getCameraMaxZoomFactor();
        engine.setCameraZoomFactor(1.0f);
        engine.setCaptureVolume(80);
        engine.setAudioCaptureStereoMode(ZegoAudioCaptureStereoMode.ADAPTIVE);
        engine.setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode.POST);
        assertHeard("enableCamera:0", "useFrontCamera:0", "isCameraFocusSupported:0", "setCameraFocusMode:0",
                "setCameraFocusPointInPreview:0", "setCameraExposureMode:0", "setCameraExposurePointInPreview:0",
                "setCameraExposureCompensation:0", "getCameraMaxZoomFactor:0", "setCameraZoomFactor:0",
                "setCaptureVolume:0", "setAudioCaptureStereoMode:0", "setCapturePipelineScaleMode:0");
    }

    @Test
    public void publisherSettingsAreAcceptedAndNullModesFallBack() {
        // Null modes are accepted with code 0, unlike the null parameters refused in the
        // voice-effects test.
        engine.setVideoMirrorMode(null);
        engine.setAppOrientation(null);
        engine.setPublishStreamEncryptionKey("key");
        ZegoWatermark watermark = new ZegoWatermark();
        // The watermark carries an asset path and a 100x50 layout at the top-left.
        watermark.imageURL = "asset://mark.png";
        watermark.layout = new Rect(0, 0, 100, 50);
        engine.setPublishWatermark(watermark, true);
        engine.setSEIConfig(new ZegoSEIConfig());
        // Traffic control, its minimum bitrate mode and its focus each report under their own
        // name.
        engine.enableTrafficControl(true, 1);
        engine.setMinVideoBitrateForTrafficControl(200, ZegoTrafficControlMinVideoBitrateMode.ULTRA_LOW_FPS);
        engine.setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode.REMOTE);
        // A default CDN config is enough for enablePublishDirectToCDN to report 0.
        engine.enablePublishDirectToCDN(true, new ZegoCDNConfig());
        assertHeard("setVideoMirrorMode:0", "setAppOrientation:0", "setPublishStreamEncryptionKey:0",
                "setPublishWatermark:0", "setSEIConfig:0", "enableTrafficControl:0",
                "setMinVideoBitrateForTrafficControl:0", "setTrafficControlFocusOn:0", "enablePublishDirectToCDN:0");
    }

    @Test
    public void playerSettingsAreAccepted() {
        // Every call names "stream", which is never played here, and each is still accepted with
        // 0.
        engine.setPlayVolume("stream", 50);
        engine.setAllPlayStreamVolume(60);
        engine.setPlayStreamVideoLayer("stream", ZegoPlayerVideoLayer.BASE);
        engine.setPlayStreamVideoType("stream", ZegoVideoStreamType.SMALL);
        // A buffer range of 100 to 2000 is accepted.
        engine.setPlayStreamBufferIntervalRange("stream", 100, 2000);
        engine.mutePlayStreamAudio("stream", true);
        engine.mutePlayStreamVideo("stream", true);
        engine.muteAllPlayStreamAudio(false);
        engine.muteAllPlayStreamVideo(false);
        assertHeard("setPlayVolume:0", "setAllPlayStreamVolume:0", "setPlayStreamVideoLayer:0",
                "setPlayStreamVideoType:0", "setPlayStreamBufferIntervalRange:0", "mutePlayStreamAudio:0",
                "mutePlayStreamVideo:0", "muteAllPlayStreamAudio:0", "muteAllPlayStreamVideo:0");
    }

    @Test
    public void beautifyAndEffectsAreAccepted() {
        engine.enableBeautify(3);
        engine.setBeautifyOption(new ZegoBeautifyOption());
        // The effects environment is started before the effects-beauty calls and stopped after
        // them; every step reports 0.
        engine.startEffectsEnv();
        engine.enableEffectsBeauty(true);
        engine.setEffectsBeautyParam(new ZegoEffectsBeautyParam());
        engine.stopEffectsEnv();
        assertHeard("enableBeautify:0", "setBeautifyOption:0", "startEffectsEnv:0", "enableEffectsBeauty:0",
                "setEffectsBeautyParam:0", "stopEffectsEnv:0");
    }
}
