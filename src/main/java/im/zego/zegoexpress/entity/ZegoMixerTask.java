/*
 * Groups a task ID, the shared video settings and the list of destinations for the mix.
 */
package im.zego.zegoexpress.entity;

import java.util.ArrayList;

/**
 * A stream mixing task.
 */
public class ZegoMixerTask {

    /**
     * Set by the constructor as given, with no check for null or empty.
     */
    public String taskID;

    /** Video of the mixed stream; an output with no bitrate of its own takes this bitrate. */
    public ZegoVideoConfig videoConfig = new ZegoVideoConfig();

    /**
     * Starts empty; each added ZegoMixerOutput carries its own encoding config.
     */
    public ArrayList<ZegoMixerOutput> outputList = new ArrayList<>();

    public ZegoMixerTask(String taskID) {
        this.taskID = taskID;
    }
}
