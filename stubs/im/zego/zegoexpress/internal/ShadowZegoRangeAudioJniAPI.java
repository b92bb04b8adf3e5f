package im.zego.zegoexpress.internal;

import org.robolectric.annotation.Implements;

/**
 * Stands in for the native engine's side of ZegoRangeAudioJniAPI, which can't be had here.
 */
@Implements(ZegoRangeAudioJniAPI.class)
public class ShadowZegoRangeAudioJniAPI {
}
