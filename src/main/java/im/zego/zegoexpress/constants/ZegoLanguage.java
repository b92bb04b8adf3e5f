/*
 * Gives each supported language a fixed int code and decodes codes back into languages.
 */
package im.zego.zegoexpress.constants;

/**
 * 语言环境
 *
 * Language environment
 */
public enum ZegoLanguage {

    /** 英文 */
    ENGLISH(0),

    /** 中文 */
    CHINESE(1);

    private int value;

    ZegoLanguage(int value) {this.value = value;}

    public int value(){return value;}

    /**
     * Tests ENGLISH then CHINESE; 0 gives ENGLISH, while an unmatched code such as -1 returns
     * null.
     */
    public static ZegoLanguage getZegoLanguage(int value){
        try{
            if(ENGLISH.value() == value){
                return ENGLISH;
            }
            if(CHINESE.value() == value){
                return CHINESE;
            }
            return null;
        }catch (Exception e){
            throw new RuntimeException("The enumeration cannot be found");
        }
    }
}
