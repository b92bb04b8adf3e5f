/*
 * Links the uplink and downlink speed test types to int codes 0 and 1 and decodes codes back to
 * types.
 */
package im.zego.zegoexpress.constants;

/**
 * 网络测速类型
 *
 * Network speed test type
 */
public enum ZegoNetworkSpeedTestType {

    /** 上行测速 */
    UPLINK(0),

    /** 下行测速 */
    DOWNLINK(1);

    private int value;

    ZegoNetworkSpeedTestType(int value) {this.value = value;}

    public int value(){return value;}

    /**
     * Returns the constant whose code equals the argument, or null for an unmatched code such as
     * 3.
     */
    public static ZegoNetworkSpeedTestType getZegoNetworkSpeedTestType(int value){
        try{
            if(UPLINK.value() == value){
                return UPLINK;
            }
            if(DOWNLINK.value() == value){
                return DOWNLINK;
            }
            return null;
        }catch (Exception e){
            throw new RuntimeException("The enumeration cannot be found");
        }
    }
}
