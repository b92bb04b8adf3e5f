package im.zego.zegoexpress.internal;

import org.robolectric.annotation.Implements;

/**
 * Stands in for the native engine's side of ZegoAudioEffectPlayerJniAPI, which can't be had here.
 */
@Implements(ZegoAudioEffectPlayerJniAPI.class)
public class ShadowZegoAudioEffectPlayerJniAPI {
}
