/*
 * Names a CDN endpoint by URL plus optional authentication parameters.
 */
package im.zego.zegoexpress.entity;

/**
 * A CDN to publish to or play from.
 */
public class ZegoCDNConfig {

    public String url;

    /** Authentication parameters appended to the URL. */
    public String authParam;
}
