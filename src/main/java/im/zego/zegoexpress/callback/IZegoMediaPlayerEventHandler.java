package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

/**
 * The callback notifications of ZegoMediaPlayer
 *
 */
public abstract class IZegoMediaPlayerEventHandler {

    /**
     * Callback for playback status changes.
     *
     *
     * @param mediaPlayer The MediaPlayer created by [createMediaPlayer].
     * @param state Media resource playback status.
     * @param errorCode Error code, this callback returns error code to indicate the reason why network/cache/play/load audio/end file failed, and if it is 0, it means no error just like that file was loaded completely.
     */
    public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
    }

    /**
     * Network event callback when playing network/local files.
     *
     *
     * @param mediaPlayer The MediaPlayer created by [createMediaPlayer].
     * @param networkEvent Network status.
     */
    public void onMediaPlayerNetworkEvent(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerNetworkEvent networkEvent) {
    }

    /**
     * Callback of file playing progress. After successfully calling start to play a file, the SDK will call back this function to notify the playing progress, and the callback period is 1 second.
     *
     *
     * @param mediaPlayer The MediaPlayer created by [createMediaPlayer].
     * @param millisecond Progress, milliseconds.
     */
    public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {

    }

    /**
     * Callback for receiving SEI messages. After the call to [enableSEI], enabling, the callback will be triggered when the playing stream has SEI.
     *
     *
     * @param mediaPlayer The MediaPlayer created by [createMediaPlayer].
     * @param data SEI data to be callback.
     */
    public void onMediaPlayerRecvSEI(ZegoMediaPlayer mediaPlayer, byte[] data) {
    }

    /**
     * Callback for playback sound level of media files. when the playback sound level callback is enabled and the media file starts playing, the callback will be triggered according to the set monitoring period.
     *
     *
     * @param mediaPlayer The MediaPlayer created by [createMediaPlayer].
     * @param soundLevel Sound level value, range from (0.0~100.0).
     */
    public void onMediaPlayerSoundLevelUpdate(ZegoMediaPlayer mediaPlayer, float soundLevel) {
    }

    /**
     * Callback for playback audio spectrum of media files. When the playback audio spectrum callback is enabled and the media file starts playing, the callback will be triggered according to the set monitoring period.
     *
     * @param mediaPlayer The MediaPlayer created by [createMediaPlayer].
     * @param spectrum Audio spectrum values, range of audio spectrum level [0-60]; optional 256 items unit is dB.
     */
    public void onMediaPlayerFrequencySpectrumUpdate(ZegoMediaPlayer mediaPlayer, float[] spectrum) {
    }

}
