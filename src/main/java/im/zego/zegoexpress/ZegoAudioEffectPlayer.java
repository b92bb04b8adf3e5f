/*
 * Declares the audio effect player's operations as abstract methods with no state of their own;
 * the object itself comes from the engine. Every per-effect call is keyed by an int audioEffectID.
 * stopAll, pauseAll, resumeAll and setVolumeAll take no ID and act on all effects at once. Loading
 * and seeking report their results through callbacks.
 */
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerSeekToCallback;
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;

/**
 * Audio effect player, created by the engine's createAudioEffectPlayer and released by its
 * destroyAudioEffectPlayer. Each effect it plays is named by an audioEffectID.
 */
public abstract class ZegoAudioEffectPlayer {
    public abstract void setEventHandler(IZegoAudioEffectPlayerEventHandler eventHandler);

    /**
     * The result comes back through the callback. The same audioEffectID is what unloadResource
     * and start take later.
     */
    public abstract void loadResource(int audioEffectID, String path, IZegoAudioEffectPlayerLoadResourceCallback callback);

    public abstract void unloadResource(int audioEffectID);

    /**
     * start takes a path as well as the ID, next to the separate loadResource step.
     */
    public abstract void start(int audioEffectID, String path, ZegoAudioEffectPlayConfig config);

    public abstract void stop(int audioEffectID);

    public abstract void pause(int audioEffectID);

    public abstract void resume(int audioEffectID);

    public abstract void stopAll();

    public abstract void pauseAll();

    public abstract void resumeAll();

    /**
     * The seek's outcome is reported through the callback rather than returned.
     */
    public abstract void seekTo(int audioEffectID, long millisecond, IZegoAudioEffectPlayerSeekToCallback callback);

    public abstract void setVolume(int audioEffectID, int volume);

    public abstract void setVolumeAll(int volume);

    public abstract void setPlaySpeed(int audioEffectID, float speed);

    public abstract long getTotalDuration(int audioEffectID);

    public abstract long getCurrentProgress(int audioEffectID);

    public abstract int getIndex();
}
