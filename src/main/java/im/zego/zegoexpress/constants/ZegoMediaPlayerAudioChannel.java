/*
 * Encodes the three audio channel choices as int codes 0 to 2 and decodes those codes back into
 * constants.
 */
package im.zego.zegoexpress.constants;

/**
 * 音频声道
 *
 * Audio Channels
 */
public enum ZegoMediaPlayerAudioChannel {

    /** 左声道 */
    LEFT(0),

    /** 右声道 */
    RIGHT(1),

    /** 全部 */
    ALL(2);

    private int value;

    ZegoMediaPlayerAudioChannel(int value) {this.value = value;}

    public int value(){return value;}

    /**
     * Checks LEFT, RIGHT and ALL in order; 2 returns ALL, and a code outside 0 to 2 returns null.
     */
    public static ZegoMediaPlayerAudioChannel getZegoMediaPlayerAudioChannel(int value){
        try{
            if(LEFT.value() == value){
                return LEFT;
            }
            if(RIGHT.value() == value){
                return RIGHT;
            }
            if(ALL.value() == value){
                return ALL;
            }
            return null;
        }catch (Exception e){
            throw new RuntimeException("The enumeration cannot be found");
        }
    }
}
