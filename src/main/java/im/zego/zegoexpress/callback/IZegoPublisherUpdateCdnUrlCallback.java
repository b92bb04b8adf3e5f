/*
 * Reports the outcome of adding or removing a CDN URL as an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of [addPublishCdnUrl] or [removePublishCdnUrl].
 */
public interface IZegoPublisherUpdateCdnUrlCallback {
    void onPublisherUpdateCdnUrlResult(int errorCode);
}
