package im.zego.zegoexpress.internal;

import org.robolectric.annotation.Implements;

/**
 * Stands in for the native engine's side of ZegoCopyrightedMusicJniAPI, which can't be had here.
 */
@Implements(ZegoCopyrightedMusicJniAPI.class)
public class ShadowZegoCopyrightedMusicJniAPI {
}
