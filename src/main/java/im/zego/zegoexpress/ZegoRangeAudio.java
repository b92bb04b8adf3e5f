/*
 * Declares an abstract range-audio object. Callers set a mode, a team and a receive range, switch
 * the microphone, speaker and spatializer, and feed positions for themselves and for other users
 * as float arrays. The event handler class it accepts declares no methods.
 */
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoRangeAudioEventHandler;
import im.zego.zegoexpress.constants.ZegoRangeAudioMode;

/**
 * Range audio, created by the engine's createRangeAudio and released by its destroyRangeAudio.
 */
public abstract class ZegoRangeAudio {
    public abstract void setEventHandler(IZegoRangeAudioEventHandler eventHandler);

    public abstract void setRangeAudioMode(ZegoRangeAudioMode mode);

    public abstract void setTeamID(String teamID);

    public abstract void setAudioReceiveRange(float range);

    public abstract void enableMicrophone(boolean enable);

    public abstract void enableSpeaker(boolean enable);

    public abstract void enableSpatializer(boolean enable);

    public abstract void updateAudioSource(String userID, float[] position);

    public abstract void updateSelfPosition(float[] forward, float[] right, float[] up, float[] position);

    public abstract void muteUser(String userID, boolean mute);

    public abstract int getIndex();
}
