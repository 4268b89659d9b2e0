/*
 * Offers the system-state option set: the pending-update, starting, ready, running and error
 * display texts, in that order, with starting as the default.
 */
package com.garderen.as.client.common;

public class SystemStateSwitchOptions implements ISwitchOption {
    
    private static String[] mStates = { SwitchState.PENDING_UPDATE_STR, SwitchState.STARTING_STR, SwitchState.READY_STR,SwitchState.RUNNING_STR, SwitchState.ERROR_STR};
    
    public String getDefaultState() {
        return SwitchState.STARTING_STR;
    }
    
    public String[] getAllStates() {
        return mStates;
    }

}
