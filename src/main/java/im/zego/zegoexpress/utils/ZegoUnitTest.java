/*
 * Defines integer IDs for test cases, grouped by feature area: initialisation, room, publisher,
 * player, messaging and device. Each case ID puts its group number in the top byte (group << 24)
 * and adds a case number in the low bits. setTestCase and triggerCallback return 0 as shown.
 */
package im.zego.zegoexpress.utils;

public final class ZegoUnitTest {
    /**
     * Group numbers fill the top byte of every case ID, so they must fit in 0x00–0xFF to decode
     * back correctly.
     */
    public static final class ZegoUnitTestGroup
    {
        public static int TEST_CASE_GROUP_INITSDK = 0x00;
        public static int TEST_CASE_GROUP_ROOM = 0x01;
        public static int TEST_CASE_GROUP_PUBLISHER = 0x02;
        public static int TEST_CASE_GROUP_PLAYER = 0x03;
        public static int TEST_CASE_GROUP_IM = 0x04;
        public static int TEST_CASE_GROUP_DEVICE = 0x05;
    }
    public static final class ZegoUnitTestCaseID
    {
        /**
         * Group 0 leaves the top byte clear, so these IDs equal their case number: 0x3 is 3.
         */
        public static int TEST_CASE_ID_INITSDK_GET_VERSION_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_INITSDK<<24) + 0x3;
        public static int TEST_CASE_ID_INITSDK_SET_DEBUG_VERBOSE_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_INITSDK<<24) + 0x4;
        
        /**
         * Example: (0x01 << 24) + 0x1 = 0x01000001. Decoding with id >>> 24 gives group 1, and id
         * & 0xFFFFFF gives case 1.
         */
        public static int TEST_CASE_ID_ROOM_STREAM_UPDATE_OK = (ZegoUnitTestGroup.TEST_CASE_GROUP_ROOM<<24) + 0x1;
        public static int TEST_CASE_ID_ROOM_LOGIN_ROOM_OK = (ZegoUnitTestGroup.TEST_CASE_GROUP_ROOM<<24) + 0x2;
        public static int TEST_CASE_ID_ROOM_LOGIN_ROOM_FAIL = (ZegoUnitTestGroup.TEST_CASE_GROUP_ROOM<<24) + 0x3;
        public static int TEST_CASE_ID_ROOM_STATE_UPDATE_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_ROOM<<24) + 0x4;
        public static int TEST_CASE_ID_ROOM_USER_UPDATE_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_ROOM<<24) + 0x5;
        public static int TEST_CASE_ID_ROOM_GET_STREAM_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_ROOM<<24) + 0x6;

        /**
         * Publisher IDs start at 0x02000000. For instance, VIDEO_SIZE_CHANGED is 0x02000007. Case
         * numbers must stay below 0x1000000 or they spill into the group byte.
         */
        public static int TEST_CASE_ID_PUBLISHER_VIDEO_CONFIG_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PUBLISHER<<24) + 0x1;
        public static int TEST_CASE_ID_PUBLISHER_STATE_UPDATE_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PUBLISHER<<24) + 0x2;
        public static int TEST_CASE_ID_PUBLISHER_QUALITY_UPDATE_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PUBLISHER<<24) + 0x3;
        public static int TEST_CASE_ID_PUBLISHER_MEDIA_EVENT_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PUBLISHER<<24) + 0x4;
        public static int TEST_CASE_ID_PUBLISHER_RECV_AUDIO_FIRST_FRAME_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PUBLISHER<<24) + 0x5;
        public static int TEST_CASE_ID_PUBLISHER_RECV_VIDEO_FIRST_FRAME_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PUBLISHER<<24) + 0x6;
        public static int TEST_CASE_ID_PUBLISHER_VIDEO_SIZE_CHANGED_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PUBLISHER<<24) + 0x7;

        /**
         * Case numbers repeat across groups: player case 0x2 is 0x03000002, while room case 0x2 is
         * 0x01000002. The group byte is what keeps them apart.
         */
        public static int TEST_CASE_ID_PLAYER_STATE_UPDATE_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PLAYER<<24) + 0x2;
        public static int TEST_CASE_ID_PLAYER_QUALITY_UPDATE_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PLAYER<<24) + 0x3;
        public static int TEST_CASE_ID_PLAYER_MEDIA_EVENT_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PLAYER<<24) + 0x4;
        public static int TEST_CASE_ID_PLAYER_RECV_AUDIO_FIRST_FRAME_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PLAYER<<24) + 0x5;
        public static int TEST_CASE_ID_PLAYER_RECV_VIDEO_FIRST_FRAME_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PLAYER<<24) + 0x6;
        public static int TEST_CASE_ID_PLAYER_RENDER_VIDEO_FIRST_FRAME_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PLAYER<<24) + 0x7;
        public static int TEST_CASE_ID_PLAYER_VIDEO_SIZE_CHANGED_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_PLAYER<<24) + 0x8;

        public static int TEST_CASE_ID_IM_SEND_ROOM_MESSAGE_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_IM<<24) + 0x1;
        public static int TEST_CASE_ID_IM_RECV_ROOM_MESSAGE_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_IM<<24) + 0x2;

        /**
         * These fields are static but not final. IDs are computed once, when this nested class
         * initialises, so a group value changed after that is not reflected here.
         */
        public static int TEST_CASE_ID_DEVICE_ON_ERROR_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_DEVICE<<24) + 0x1;
        public static int TEST_CASE_ID_DEVICE_ON_SOUNDLEVEL_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_DEVICE<<24) + 0x2;
        public static int TEST_CASE_ID_DEVICE_ON_CAPTURE_SOUNDLEVEL_CASE1 = (ZegoUnitTestGroup.TEST_CASE_GROUP_DEVICE<<24) + 0x3;
    }

    public static int setTestCase(ZegoTestCase testCase){return 0;}
    public static int triggerCallback(){return 0;}
}
