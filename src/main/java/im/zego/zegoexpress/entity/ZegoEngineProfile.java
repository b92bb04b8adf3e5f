package im.zego.zegoexpress.entity;

import android.app.Application;

import im.zego.zegoexpress.constants.ZegoScenario;

/**
 * What createEngine needs to start the engine.
 */
public class ZegoEngineProfile {

    /** The app's numeric ID. */
    public long appID;

    /** The app's signature. */
    public String appSign;

    /** Must not be null. */
    public ZegoScenario scenario = ZegoScenario.GENERAL;

    /** Must not be null. */
    public Application application;
}
