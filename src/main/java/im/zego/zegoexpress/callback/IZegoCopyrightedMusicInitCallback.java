/*
 * Reports the initialization outcome as a single int error code.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of initializing ZegoCopyrightedMusic.
 */
public interface IZegoCopyrightedMusicInitCallback {
    void onInitCallback(int errorCode);
}
