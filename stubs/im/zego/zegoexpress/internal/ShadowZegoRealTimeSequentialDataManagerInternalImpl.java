package im.zego.zegoexpress.internal;

import org.robolectric.annotation.Implements;

/**
 * Stands in for the native engine's side of ZegoRealTimeSequentialDataManagerInternalImpl, which can't be had here.
 */
@Implements(ZegoRealTimeSequentialDataManagerInternalImpl.class)
public class ShadowZegoRealTimeSequentialDataManagerInternalImpl {
}
