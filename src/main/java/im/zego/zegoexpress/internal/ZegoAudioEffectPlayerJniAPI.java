/*
 * Every call after create passes the returned index as idx, and audioEffectID picks one effect
 * within that player. The calls ending in All act on every effect of the player. Where idx goes
 * differs between calls: first after the ID in some, last in others. Match each signature closely.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;

/**
 * Natives of the audio effect player. idx is the player's index, given by
 * createZegoAudioEffectPlayerJni; events come back through ZegoAudioEffectPlayerJniCallback.
 */
public class ZegoAudioEffectPlayerJniAPI {
    /**
     * Returns the index that the other calls take as idx.
     */
    public static native int createZegoAudioEffectPlayerJni();

    public static native int destroyAudioEffectPlayerJni(int idx);

    /**
     * Loads the file at path for the given effect ID.
     */
    public static native int loadResourceJni(int audioEffectID, int idx, String path);

    public static native int unloadResource(int audioEffectID, int idx);

    /**
     * Takes a path and a play config as well, so it can play a resource that was not loaded first.
     */
    public static native int start(int audioEffectID, String path, ZegoAudioEffectPlayConfig config, int idx);

    public static native int stop(int audioEffectID, int idx);

    public static native int pause(int audioEffectID, int idx);

    public static native int resume(int audioEffectID, int idx);

    public static native int stopAll(int idx);

    public static native int pauseAll(int idx);

    public static native int resumeAll(int idx);

    /**
     * The target position is given in milliseconds.
     */
    public static native int seekToJni(int audioEffectID, int idx, long millisecond);

    public static native int setVolume(int audioEffectID, int volume, int idx);

    public static native int setVolumeAll(int volume, int idx);

    public static native int setPlaySpeed(int audioEffectID, float speed, int idx);

    /**
     * Returns a long, not a status code.
     */
    public static native long getTotalDuration(int audioEffectID, int idx);

    public static native long getCurrentProgress(int audioEffectID, int idx);
}
