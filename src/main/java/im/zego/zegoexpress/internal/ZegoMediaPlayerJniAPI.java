/*
 * Declares static native entry points that drive media player instances held on the native side,
 * one int index per instance. Java keeps no state here, so each call crosses straight into native
 * code and hands back an int, or a long for the two time queries.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoAccurateSeekConfig;
import im.zego.zegoexpress.entity.ZegoNetWorkResourceCache;

/**
 * Natives of the media player. Each takes the player's index, given by createMediaPlayerJni;
 * events come back through ZegoMediaPlayerJniCallback.
 */
public class ZegoMediaPlayerJniAPI {
    public static native int createMediaPlayerJni();

    public static native int destroyMediaPlayerJni(int idx);

    /**
     * Unlike most methods here, idx comes last, after format and enable, so the argument order
     * must be checked for each method.
     */
    public static native int enableVideoDataJni(int format, boolean enable, int idx);

    /**
     * idx is last here as well.
     */
    public static native int enableAudioDataJni(boolean enable, int idx);

    public static native int loadResourceJni(int idx, String path);

    /**
     * startPosition travels with the path in one call, so loading and the starting point are set
     * together.
     */
    public static native int loadResourceWithPositionJni(int idx, String path, long startPosition);

    /**
     * The media is passed as a byte array rather than a path; startPosition works as in
     * loadResourceWithPositionJni.
     */
    public static native int loadResourceFromMediaDataJni(int idx, byte[] mediaData, long startPosition);

    public static native int loadCopyrightedMusicResourceWithPositionJni(int idx, String resource, long startPosition);

    public static native int startJni(int idx);

    public static native int stopJni(int idx);

    public static native int pauseJni(int idx);

    public static native int resumeJni(int idx);

    public static native int seekToJni(int idx, long millisecond);

    public static native int enableRepeatJni(int idx, boolean enable);

    public static native int enableAuxJni(int idx, boolean enable);

    public static native int muteLocalJni(int idx, boolean mute);

    /**
     * view is typed Object, so whatever the caller passes reaches native code unchecked; viewMode
     * and backgroundColor are plain ints.
     */
    public static native int setPlayerCanvasJni(int idx, Object view, int viewMode, int backgroundColor);

    public static native int setVolumeJni(int idx, int volume);

    public static native int setPlaySpeedJni(int idx, float speed);

    public static native int setProgressIntervalJni(int idx, long millisecond);

    /**
     * setPlayVolumeJni and setPublishVolumeJni below sit beside setVolumeJni, each taking its own
     * int volume.
     */
    public static native int setPlayVolumeJni(int idx, int volume);

    public static native int setPublishVolumeJni(int idx, int volume);

    public static native int getPlayVolumeJni(int idx);

    public static native int getPublishVolumeJni(int idx);

    /**
     * This and getCurrentProgressJni return long, unlike the int getters.
     */
    public static native long getTotalDurationJni(int idx);

    public static native long getCurrentProgressJni(int idx);

    public static native int getAudioTrackCount(int idx);

    /**
     * idx is last here and in setVoiceChangerParam.
     */
    public static native int setAudioTrackIndex(int audioTrackIndex, int idx);

    public static native int setVoiceChangerParam(int audioChannel, float pitch, int idx);

    public static native int getCurrentStateJni(int idx);

    /**
     * No image is returned; the int is the only direct result.
     */
    public static native int takeSnapshotJni(int idx);

    /**
     * The config object is handed to native code as given.
     */
    public static native int enableAccurateSeek(int idx, boolean enable, ZegoAccurateSeekConfig config);

    public static native int setNetWorkResourceMaxCache(int idx, int cacheSize, int fileCount);

    /**
     * The caller supplies the cache object passed to native code.
     */
    public static native int getNetWorkResourceCache(int idx, ZegoNetWorkResourceCache cache);

    public static native int setNetWorkBufferThreshold(int idx, int threshold);

    /**
     * The millisecond interval goes together with enable, as in enableFrequencySpectrumMonitor.
     */
    public static native int enableSoundLevelMonitor(int idx, boolean enable, int millisecond);

    public static native int enableFrequencySpectrumMonitor(int idx, boolean enable, int millisecond);
}
