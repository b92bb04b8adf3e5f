package im.zego.zegoexpress.internal;

import java.util.Set;
import java.util.TreeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native engine's side of ZegoRangeAudioJniAPI, which can't be had here.
 * It keeps the indexes of the live range audio instances: create hands out the lowest free
 * index, destroy frees it. Every call on a live index is accepted (0); a call on any other index
 * is refused with NO_SUCH_INSTANCE.
 */
@Implements(ZegoRangeAudioJniAPI.class)
public class ShadowZegoRangeAudioJniAPI {

    /** The stand-in's code for "no range audio instance has this index". */
    static final int NO_SUCH_INSTANCE = 1016002;

    private static final Set<Integer> live = new TreeSet<>();

    private static synchronized int check(int idx) {
        return live.contains(idx) ? 0 : NO_SUCH_INSTANCE;
    }

    @Implementation
    protected static synchronized int createRangeAudioJni() {
        int idx = 0;
        while (live.contains(idx)) {
            idx++;
        }
        live.add(idx);
        return idx;
    }

    @Implementation
    protected static synchronized int destroyRangeAudioJni(int idx) {
        return live.remove(idx) ? 0 : NO_SUCH_INSTANCE;
    }

    /**
     * This setter and those below ignore every argument but idx, so no mode, team, range, switch,
     * position or mute is kept or has any effect, where the real engine applies them to what is
     * sent and heard.
     */
    @Implementation
    protected static int setRangeAudioModeJni(int mode, int idx) {
        return check(idx);
    }

    @Implementation
    protected static int setTeamIDJni(String teamID, int idx) {
        return check(idx);
    }

    @Implementation
    protected static int setAudioReceiveRangeJni(float range, int idx) {
        return check(idx);
    }

    @Implementation
    protected static int enableMicrophoneJni(boolean enable, int idx) {
        return check(idx);
    }

    @Implementation
    protected static int enableSpeakerJni(boolean enable, int idx) {
        return check(idx);
    }

    @Implementation
    protected static int enableSpatializerJni(boolean enable, int idx) {
        return check(idx);
    }

    @Implementation
    protected static int updateAudioSourceJni(String userID, float[] position, int idx) {
        return check(idx);
    }

    @Implementation
    protected static int updateSelfPositionJni(float[] forward, float[] right, float[] up, float[] position, int idx) {
        return check(idx);
    }

    @Implementation
    protected static int muteUserJni(String userID, boolean mute, int idx) {
        return check(idx);
    }
}
