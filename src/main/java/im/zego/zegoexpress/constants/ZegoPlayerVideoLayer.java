/*
 * Codes the three video layer choices for multi-resolution playback as ints 0 to 2 and decodes
 * codes back into layers.
 */
package im.zego.zegoexpress.constants;

/**
 * 拉流选择的编码分层，只对多分辨率拉流有效
 *
 * (Encoding layer selected for pull stream, only valid for multi-resolution pull stream)
 */
public enum ZegoPlayerVideoLayer {

    /** 动态拉不同的分辨率的流，弱网下只拉小流 */
    AUTO(0),

    /** 无论网络如何，都拉大流或者第一层级流 */
    BASE(1),

    /** 无论网络如何，都拉小流或者后续层级流 */
    BASE_EXTEND(2);

    private int value;

    ZegoPlayerVideoLayer(int value) {this.value = value;}

    public int value(){return value;}

    /**
     * Checks AUTO, BASE and BASE_EXTEND in turn; 1 yields BASE, and a code such as 7 yields null
     * rather than a default layer.
     */
    public static ZegoPlayerVideoLayer getZegoPlayerVideoLayer(int value){
        try{
            if(AUTO.value() == value){
                return AUTO;
            }
            if(BASE.value() == value){
                return BASE;
            }
            if(BASE_EXTEND.value() == value){
                return BASE_EXTEND;
            }
            return null;
        }catch (Exception e){
            throw new RuntimeException("The enumeration cannot be found");
        }
    }
}
