/*
 * Defines a three-state switch option from literal state strings, with disabled as the default.
 */
package com.garderen.as.client.common;

public class SwitchOptionScrubberTestMode implements ISwitchOption {
    public static String SWITCH_NAME = "ContentScrubberTestMode";

    public static String STATE_DISABLED = "disabled";
    public static String STATE_GETCHUNK = "getChunk";
    public static String STATE_CHUNKITEM = "chunkItem";
    
    /**
     * getAllStates returns this shared array itself, in the order disabled, getChunk, chunkItem.
     */
    private static String[] mStates = new String[] {STATE_DISABLED, STATE_GETCHUNK, STATE_CHUNKITEM};

    public SwitchOptionScrubberTestMode() {
    }

    public String getDefaultState() {
        return STATE_DISABLED;    	
    }

    public String[] getAllStates() {
        return mStates;
    }
}
