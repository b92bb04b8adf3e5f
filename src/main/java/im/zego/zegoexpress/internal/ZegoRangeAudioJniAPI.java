/*
 * Declares native entry points for range audio instances, each chosen by an int index that, unlike
 * most media player natives, always comes last.
 */
package im.zego.zegoexpress.internal;

/**
 * Natives of range audio. idx is the instance's index, given by createRangeAudioJni.
 */
public class ZegoRangeAudioJniAPI {
    public static native int createRangeAudioJni();

    public static native int destroyRangeAudioJni(int idx);

    public static native int setRangeAudioModeJni(int mode, int idx);

    public static native int setTeamIDJni(String teamID, int idx);

    public static native int setAudioReceiveRangeJni(float range, int idx);

    public static native int enableMicrophoneJni(boolean enable, int idx);

    public static native int enableSpeakerJni(boolean enable, int idx);

    public static native int enableSpatializerJni(boolean enable, int idx);

    /**
     * position is passed as a raw float array; Java checks neither its length nor null.
     */
    public static native int updateAudioSourceJni(String userID, float[] position, int idx);

    /**
     * All four vectors go through as raw float arrays, with no length check on the Java side.
     */
    public static native int updateSelfPositionJni(float[] forward, float[] right, float[] up, float[] position, int idx);

    public static native int muteUserJni(String userID, boolean mute, int idx);
}
