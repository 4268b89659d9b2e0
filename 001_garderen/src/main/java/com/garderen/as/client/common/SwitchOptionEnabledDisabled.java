/*
 * Switch option with two states, enabled and disabled; the default is enabled.
 */
package com.garderen.as.client.common;

public class SwitchOptionEnabledDisabled implements ISwitchOption {
    
    private static String mStates[] = {
        SwitchState.ENABLED_STR, SwitchState.DISABLED_STR};

    
    public SwitchOptionEnabledDisabled(){};
    
    public String getDefaultState() {
        return SwitchState.ENABLED_STR;
    }

    /**
     * Returns the shared static array, not a copy.
     */
    public String[] getAllStates(){
        return mStates;
    }

}
