package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.callback.IZegoRangeAudioEventHandler;
import im.zego.zegoexpress.constants.ZegoRangeAudioMode;
import im.zego.zegoexpress.internal.ZegoExpressEngineInternalImpl.ZegoInnerModule;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ZEGO range audio
 */

public class ZegoRangeAudioInternalImpl extends ZegoRangeAudio {
    /**
     * Shared main-looper handler for posting range audio work to the UI thread.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper()); // main thread handler

    /**
     * Native instance index and its event handler
     */
    static class IdxAndHandler {
        int kRangeAudioIdx;
        IZegoRangeAudioEventHandler   eventHandler ;

        IdxAndHandler(int idx) {
            kRangeAudioIdx = idx ;
        }
    }
    /**
     * Registry of live instances. Any instance missing from it, such as one already destroyed,
     * turns every setter below into a no-op.
     */
    public static ConcurrentHashMap<ZegoRangeAudio, IdxAndHandler> rangeAudioToIdxAndEventhandler = new ConcurrentHashMap<ZegoRangeAudio, IdxAndHandler>();


    public static ZegoRangeAudio createRangeAudio() {
        int index = ZegoRangeAudioJniAPI.createRangeAudioJni();

        // A negative index means native creation failed. In that case null is returned, 1016001 is
        // logged, and nothing is registered. Index 0 is valid.
        if(index >= 0) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio createRangeAudio",0);

            ZegoRangeAudioInternalImpl rangeAudio = new ZegoRangeAudioInternalImpl();
            IdxAndHandler  idxAndHandler = new IdxAndHandler(index);
            rangeAudioToIdxAndEventhandler.put(rangeAudio, idxAndHandler);
            return rangeAudio;
        } else {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio createRangeAudio",1016001);

            return null;
        }

    }

    public static void destroyRangeAudio(ZegoRangeAudio rangeAudio) {

        // An explicit iterator is used so the entry can be removed during the scan. Keys are
        // matched by identity.
        for(Iterator<Map.Entry<ZegoRangeAudio, IdxAndHandler>> it = rangeAudioToIdxAndEventhandler.entrySet().iterator(); it.hasNext();) {
            Map.Entry<ZegoRangeAudio, IdxAndHandler> item = it.next();
            if (item.getKey() == rangeAudio) {

                // The handler is cleared before the native destroy, so anything reading it
                // afterwards sees null.
                item.getValue().eventHandler = null;
                int re = ZegoRangeAudioJniAPI.destroyRangeAudioJni(item.getValue().kRangeAudioIdx);
                // Only removed after the native destroy call, whatever its result. re is logged
                // but not checked.
                it.remove();

                ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio destroyRangeAudio",re);
                // An instance appears once as a map key, so the scan stops after it.
                break;
            }
        }


    }


    /**
     * Sets the handler for range audio events
     *
     * @param eventHandler The handler for range audio events
     */
    @Override
    public void setEventHandler(IZegoRangeAudioEventHandler eventHandler) {
        // Ignored without error on an instance that is not registered.
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler!=null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    /**
     * Range audio set mode
     *
     * @param mode Range audio mode
     */
    @Override
    public void setRangeAudioMode(ZegoRangeAudioMode mode) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler!=null) {
            // Passes the mode's value(), not its ordinal.
            int re = ZegoRangeAudioJniAPI.setRangeAudioModeJni(mode.value(), idxAndHandler.kRangeAudioIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio set mode",re);

        }
    }

    /**
     * Range audio set teamID
     *
     * @param teamID Team ID.
     */
    @Override
    public void setTeamID(String teamID) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {
            int re = ZegoRangeAudioJniAPI.setTeamIDJni(teamID, idxAndHandler.kRangeAudioIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio set teamID",re);
        }
    }

    /**
     * Range audio set receive range
     *
     * @param range Voice receiving range.
     */
    @Override
    public void setAudioReceiveRange(float range) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler !=null) {

            int re = ZegoRangeAudioJniAPI.setAudioReceiveRangeJni( range,  idxAndHandler.kRangeAudioIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio set receive range",re);

        }
    }

    /**
     * Range audio enable microphone
     *
     * @param enable Whether to enable the microphone. true: yes; false: no.
     */
    @Override
    public void enableMicrophone(boolean enable) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler !=null) {

            int re = ZegoRangeAudioJniAPI.enableMicrophoneJni(enable,  idxAndHandler.kRangeAudioIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio enable microphone",re);
        }
    }

    /**
     * Range audio enable speaker
     *
     * @param enable Whether to enable the speaker. true: yes; false: no.
     */
    @Override
    public void enableSpeaker(boolean enable) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler !=null) {

            int re = ZegoRangeAudioJniAPI.enableSpeakerJni(enable,  idxAndHandler.kRangeAudioIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio enable speaker",re);

        }
    }

    /**
     * Range audio enable spatializer
     *
     * @param enable Whether to enable the spatializer. true: yes; false: no.
     */
    @Override
    public void enableSpatializer(boolean enable) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler !=null) {

            int re = ZegoRangeAudioJniAPI.enableSpatializerJni(enable,  idxAndHandler.kRangeAudioIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio enable spatializer",re);
        }
    }

    /**
     * Range audio update audio source
     *
     * @param userID User ID.
     * @param position Audio source position.
     */
    @Override
    public void updateAudioSource(String userID, float[] position) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler !=null) {

            int re = ZegoRangeAudioJniAPI.updateAudioSourceJni(userID, position, idxAndHandler.kRangeAudioIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio update audio source",re);

        }
    }

    /**
     * Range audio update my position, orientation
     *
     * @param forward Audio source forward position.
     * @param right Audio source right position.
     * @param up Audio source up position.
     * @param position Audio source position.
     */
    @Override
    public void updateSelfPosition(float[] forward, float[] right, float[] up, float[] position) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler != null) {

            int re = ZegoRangeAudioJniAPI.updateSelfPositionJni(forward, right, up, position, idxAndHandler.kRangeAudioIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio update self position",re);
        }
    }

    /**
     * Range audio mute user's voice or not
     *
     * @param userID User ID.
     * @param mute Whether to mute the audio. true: yes; false: no.
     */
    @Override
    public void muteUser(String userID, boolean mute) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler !=null) {

            int re = ZegoRangeAudioJniAPI.muteUserJni(userID, mute, idxAndHandler.kRangeAudioIdx);
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio mute user",re);
        }
    }

    /**
     * Get  range audio instance index
     *
     * @return range audio instance index
     */
    public int getIndex() {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (idxAndHandler !=null) {
            ZegoExpressEngineInternalImpl.printDebugInfo(ZegoInnerModule.RANGE_AUDIO,"range audio getIndex",0);

            return idxAndHandler.kRangeAudioIdx;
        }
        // -1 marks an instance that is not in the registry: destroyed, or never made by
        // createRangeAudio. Only a found index is logged.
        return -1;
    }
}
