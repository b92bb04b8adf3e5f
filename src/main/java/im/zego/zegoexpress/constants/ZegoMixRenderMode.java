/*
 * Assigns each stream-mixing render mode an int code and converts codes back into modes.
 */
package im.zego.zegoexpress.constants;

/**
 * 流混图渲染模式
 *
 * Stream mixing rendering mode
 */
public enum ZegoMixRenderMode {

    /** 填充 */
    FILL(0),

    /** 适应 */
    FIT(1);

    private int value;

    ZegoMixRenderMode(int value) {this.value = value;}

    public int value(){return value;}

    /**
     * 1 matches FIT after FILL fails; any code but 0 or 1 falls through to null, not an exception.
     */
    public static ZegoMixRenderMode getZegoMixRenderMode(int value){
        try{
            if(FILL.value() == value){
                return FILL;
            }
            if(FIT.value() == value){
                return FIT;
            }
            return null;
        }catch (Exception e){
            throw new RuntimeException("The enumeration cannot be found");
        }
    }
}
