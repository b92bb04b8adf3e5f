/*
 * Pairs each engine state with a fixed int code and converts codes back to states.
 */
package im.zego.zegoexpress.constants;

/**
 * 引擎状态
 *
 * Engine state
 */
public enum ZegoEngineState {

    /** 启动 */
    START(0),

    /** 停止 */
    STOP(1);

    private int value;

    ZegoEngineState(int value) {this.value = value;}

    public int value(){return value;}

    /**
     * Checks each constant in turn; 1 yields STOP, and an unmatched code like 2 returns null.
     */
    public static ZegoEngineState getZegoEngineState(int value){
        try{
            if(START.value() == value){
                return START;
            }
            if(STOP.value() == value){
                return STOP;
            }
            return null;
        }catch (Exception e){
            throw new RuntimeException("The enumeration cannot be found");
        }
    }
}
