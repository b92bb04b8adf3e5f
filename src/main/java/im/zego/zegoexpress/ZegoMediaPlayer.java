/*
 * Declares the operations of one media player whose behaviour lives entirely in a concrete
 * subclass, because every method here is abstract. Handlers for events, decoded video and decoded
 * audio are attached through setters. The audio and video handlers receive the player itself as
 * their first argument, so one handler can tell several players apart. Loading, seeking and
 * snapshots report their outcome through single-method callbacks that carry an int error code.
 */
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoMediaPlayerAudioChannel;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;

/**
 * Media player, created by the engine's createMediaPlayer and released by its destroyMediaPlayer.
 */
public abstract class ZegoMediaPlayer {
    public abstract void setEventHandler(IZegoMediaPlayerEventHandler handler);

    /**
     * The format chooses the ZegoVideoFrameFormat of the frames passed to onVideoFrame, which
     * receives one ByteBuffer and one length per plane.
     */
    public abstract void setVideoHandler(IZegoMediaPlayerVideoHandler handler, ZegoVideoFrameFormat format);

    public abstract void setAudioHandler(IZegoMediaPlayerAudioHandler handler);

    public abstract void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback);

    public abstract void loadResourceWithPosition(String path, long startPosition, IZegoMediaPlayerLoadResourceCallback callback);

    /**
     * Uses the same callback contract as loadResource, but the media comes from an in-memory byte
     * array rather than a path.
     */
    public abstract void loadResourceFromMediaData(byte[] mediaData, long startPosition, IZegoMediaPlayerLoadResourceCallback callback);

    public abstract void loadCopyrightedMusicResourceWithPosition(String resource, long startPosition, IZegoMediaPlayerLoadResourceCallback callback);

    public abstract int getIndex();

    public abstract void start();

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    /**
     * The outcome arrives in the given callback's onSeekToTimeCallback, not in a return value.
     */
    public abstract void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback);

    public abstract void enableRepeat(boolean enabled);

    public abstract void enableAux(boolean enabled);

    public abstract void muteLocal(boolean mute);

    public abstract void setPlayerCanvas(ZegoCanvas canvas);

    public abstract void setVolume(int volume);

    public abstract void setPlaySpeed(float speed);

    public abstract void setProgressInterval(long millisecond);

    /**
     * Play and publish volumes are set and read independently of each other through this pair and
     * their two getters.
     */
    public abstract void setPlayVolume(int volume);

    public abstract void setPublishVolume(int volume);

    public abstract int getPlayVolume();

    public abstract int getPublishVolume();

    public abstract long getTotalDuration();

    public abstract long getCurrentProgress();

    public abstract int getAudioTrackCount();

    public abstract void setAudioTrackIndex(int audioTrackIndex);

    public abstract void setVoiceChangerParam(ZegoMediaPlayerAudioChannel channelIndex, ZegoVoiceChangerParam param);

    public abstract ZegoMediaPlayerState getCurrentState();

    /**
     * The captured frame comes back as an Android Bitmap in onPlayerTakeSnapshotResult, together
     * with the error code.
     */
    public abstract void takeSnapshot(IZegoMediaPlayerTakeSnapshotCallback callback);

    public abstract void enableAccurateSeek(boolean enable, ZegoAccurateSeekConfig config);

    public abstract void setNetWorkResourceMaxCache(int cacheSize, int fileCount);

    public abstract ZegoNetWorkResourceCache getNetWorkResourceCache();

    public abstract void setNetWorkBufferThreshold(int threshold);

    public abstract void enableSoundLevelMonitor(boolean enable, int millisecond);

    public abstract void enableFrequencySpectrumMonitor(boolean enable, int millisecond);
}
