package im.zego.zegoexpress.internal;

import org.robolectric.annotation.Implements;

/**
 * Stands in for the native engine's side of ZegoMediaPlayerJniAPI, which can't be had here.
 */
@Implements(ZegoMediaPlayerJniAPI.class)
public class ShadowZegoMediaPlayerJniAPI {
}
