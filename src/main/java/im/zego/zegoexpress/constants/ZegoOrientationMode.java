/*
 * Gives the two orientation modes fixed int codes and turns codes back into modes.
 */
package im.zego.zegoexpress.constants;

/**
 * 出图模式
 *
 * video orientation mode
 */
public enum ZegoOrientationMode {

    /** 自定义模式 */
    CUSTOM(0),

    /** 自适应模式 */
    ADAPTIVE(1);

    private int value;

    ZegoOrientationMode(int value) {this.value = value;}

    public int value(){return value;}

    /**
     * 0 returns CUSTOM and 1 returns ADAPTIVE; other codes return null, so callers must handle a
     * missing mode.
     */
    public static ZegoOrientationMode getZegoOrientationMode(int value){
        try{
            if(CUSTOM.value() == value){
                return CUSTOM;
            }
            if(ADAPTIVE.value() == value){
                return ADAPTIVE;
            }
            return null;
        }catch (Exception e){
            throw new RuntimeException("The enumeration cannot be found");
        }
    }
}
