package im.zego.zegoexpress.callback;

/**
 * Listener for the result of every API call, set with [setApiCalledCallback].
 */
public abstract class IZegoApiCalledEventHandler {
    /**
     * Called on the main thread after an API call has been reported.
     */
    public void onApiCalledResult(int errorCode, String funcName, String info) {
    }
}
