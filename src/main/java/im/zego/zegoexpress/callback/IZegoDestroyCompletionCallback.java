/*
 * A single no-argument method signals that engine destruction has finished.
 */
package im.zego.zegoexpress.callback;

/**
 * Notified once the engine has been destroyed.
 */
public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
