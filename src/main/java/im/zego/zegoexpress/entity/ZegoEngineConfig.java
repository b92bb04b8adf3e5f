package im.zego.zegoexpress.entity;

import java.util.HashMap;

/**
 * Settings that setEngineConfig hands to the engine before it is created.
 */
public class ZegoEngineConfig {

    /** Must not be null: setEngineConfig reads its path and size. */
    public ZegoLogConfig logConfig = new ZegoLogConfig();

    /** Advanced settings, passed on as "key=value;" pairs. */
    public HashMap<String, String> advancedConfig = new HashMap<>();

    /** Full path of a native library to load instead of the bundled one; "" for none. */
    public String soFullPath = "";
}
