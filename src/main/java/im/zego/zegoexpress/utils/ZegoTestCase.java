package im.zego.zegoexpress.utils;

/** A test case handed to ZegoUnitTest.setTestCase; it carries nothing of its own. */
public class ZegoTestCase {
}
