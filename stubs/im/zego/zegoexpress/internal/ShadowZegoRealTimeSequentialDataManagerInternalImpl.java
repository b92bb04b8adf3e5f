package im.zego.zegoexpress.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native engine's side of ZegoRealTimeSequentialDataManagerInternalImpl, which
 * can't be had here. It keeps the live managers, by index, with the room each was created for and
 * the channels each broadcasts and subscribes to. A send answers later through
 * onRealTimeSequentialDataSent and hands the data, through onReceiveRealTimeSequentialData, to
 * every manager in the sender's room subscribed to its channel at the time of the send (the sender
 * too). A send on a channel that the sender does not broadcast is refused with NOT_BROADCASTING
 * and reaches nobody. A call on an unknown index is refused with NO_SUCH_MANAGER.
 */
@Implements(ZegoRealTimeSequentialDataManagerInternalImpl.class)
public class ShadowZegoRealTimeSequentialDataManagerInternalImpl {

    /** The stand-in's code for "no manager has this index". */
    static final int NO_SUCH_MANAGER = 1009032;
    /** The stand-in's code for a send on a channel that the sending manager does not broadcast. */
    static final int NOT_BROADCASTING = 1009033;

    /** A live manager: the room it was created for and the channels it broadcasts and subscribes to. */
    private static final class Manager {
        final String room;
        final Set<String> broadcasts = new HashSet<>();
        final Set<String> subscriptions = new HashSet<>();

        Manager(String room) {
            this.room = room;
        }
    }

    /** Live managers, by index. */
    private static final Map<Integer, Manager> managers = new TreeMap<>();

    @Implementation
    protected static synchronized int createRealTimeSequentialDataManagerJni(String roomID) {
        int idx = 0;
        while (managers.containsKey(idx)) {
            idx++;
        }
        managers.put(idx, new Manager(roomID));
        return idx;
    }

    @Implementation
    protected static synchronized int destroyRealTimeSequentialDataManagerJni(int managerIndex) {
        return managers.remove(managerIndex) != null ? 0 : NO_SUCH_MANAGER;
    }

    @Implementation
    protected static synchronized int startBroadcastingJni(int managerIndex, String channelID) {
        Manager manager = managers.get(managerIndex);
        if (manager == null) {
            return NO_SUCH_MANAGER;
        }
        manager.broadcasts.add(channelID);
        return 0;
    }

    @Implementation
    protected static synchronized int stopBroadcastingJni(int managerIndex, String channelID) {
        Manager manager = managers.get(managerIndex);
        if (manager == null) {
            return NO_SUCH_MANAGER;
        }
        manager.broadcasts.remove(channelID);
        return 0;
    }

    @Implementation
    protected static synchronized int startSubscribingJni(int managerIndex, String channelID) {
        Manager manager = managers.get(managerIndex);
        if (manager == null) {
            return NO_SUCH_MANAGER;
        }
        manager.subscriptions.add(channelID);
        return 0;
    }

    @Implementation
    protected static synchronized int stopSubscribingJni(int managerIndex, String channelID) {
        Manager manager = managers.get(managerIndex);
        if (manager == null) {
            return NO_SUCH_MANAGER;
        }
        manager.subscriptions.remove(channelID);
        return 0;
    }

    @Implementation
    protected static synchronized int sendRealTimeSequentialDataJni(int managerIndex, byte[] data, String channelID) {
        final int dataIndex = ShadowZegoExpressEngineJniAPI.nextSeq();
        final Manager sender = managers.get(managerIndex);
        final int error = sender == null ? NO_SUCH_MANAGER : !sender.broadcasts.contains(channelID) ? NOT_BROADCASTING : 0;
        final byte[] sent = data.clone();
        final List<Integer> receivers = new ArrayList<>();
        // Receivers are only managers in this process, so the data never goes to other users or
        // devices, as it does over the network in the real engine.
        for (Map.Entry<Integer, Manager> entry : managers.entrySet()) {
            if (error == 0 && entry.getValue().subscriptions.contains(channelID) && Objects.equals(entry.getValue().room, sender.room)) {
                receivers.add(entry.getKey());
            }
        }
        ShadowZegoExpressEngineJniAPI.later(() -> {
            ZegoRealTimeSequentialDataManagerInternalImpl.onRealTimeSequentialDataSent(managerIndex, error, dataIndex);
            // Once sent, the data arrives at its subscribers.
            ShadowZegoExpressEngineJniAPI.later(() -> {
                for (int receiver : receivers) {
                    ZegoRealTimeSequentialDataManagerInternalImpl.onReceiveRealTimeSequentialData(receiver, sent.clone(), channelID);
                }
            });
        });
        return dataIndex;
    }
}
