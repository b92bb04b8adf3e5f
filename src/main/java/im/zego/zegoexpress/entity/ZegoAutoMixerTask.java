/*
 * Describes one auto-mix task by its ID, its source room and the outputs the mixed audio goes to.
 */
package im.zego.zegoexpress.entity;

import java.util.ArrayList;

/**
 * A task that mixes the audio of every stream in a room.
 */
public class ZegoAutoMixerTask {

    public String taskID;

    /** The room whose streams are mixed. */
    public String roomID;

    /**
     * The list starts empty rather than null, so outputs can be added right away.
     */
    public ArrayList<ZegoMixerOutput> outputList = new ArrayList<>();
}
