/*
 * Switch option for the ContentScrubberTestMode switch, with three states; the default is
 * disabled.
 */
package com.garderen.as.client.common;

public class SwitchOptionScrubberTestMode implements ISwitchOption {
    
    public static String SWITCH_NAME = "ContentScrubberTestMode";
    
    public static String STATE_DISABLED  = "disabled";
    public static String STATE_GETCHUNK = "getChunk";
    public static String STATE_CHUNKITEM       = "chunkItem";      
    
    private static String mStates[] = {
        STATE_DISABLED, STATE_GETCHUNK, STATE_CHUNKITEM};

    
    public SwitchOptionScrubberTestMode(){};
    
    public String getDefaultState() {
        return STATE_DISABLED;
    }

    /**
     * Returns the shared static array itself rather than a copy.
     */
    public String[] getAllStates(){
        return mStates;
    }

}
