/*
 * Hands back a command String, a result String and an int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of a copyrighted music extended request.
 */
public interface IZegoCopyrightedMusicSendExtendedRequestCallback {
    void onSendExtendedRequestCallback(int errorCode, String command, String result);
}
