package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoTrafficControlInfo;

/**
 * User-defined video capture callback
 */
public abstract class IZegoCustomVideoCaptureHandler {
    /**
     * The callback that starts the user-defined video capture.
     *
     * Call the [enableCustomVideoCapture] interface to enable custom video capture.
     * When the SDK needs video data, this callback notifies you, and you can start filling in the data.
     *
     * @param channel [video channel]
     */
    public void onStart(ZegoPublishChannel channel) {
    }
    /**
     * The callback that stops the user-defined video capture interface.
     *
     *
     * @param channel [Video channel]
     */
    public void onStop(ZegoPublishChannel channel) {
    }
    /**
     * Speed control callback that triggers the engine's adjustment of user-level video capture frame rates based on network speed
     *
     * If the network is not good when publishing the stream; this callback will be triggered to inform the user to reduce the video capture frame rate, or directly reduce the resolution.
     * Sending lower resolution and lower frame rate bit stream content, which can ensure the minimum viewing effect on the RTC side under unfavorable network conditions.
     * If you do not register this event and use [enableTrafficControl], the engine will automatically reduce the video capture frame rate in accordance with the analysis.
     *
     * @param info Traffic control information.
     * @param channel [Video channel]
     */
    public void onEncodedDataTrafficControl(ZegoTrafficControlInfo info, ZegoPublishChannel channel) {
    }
}
