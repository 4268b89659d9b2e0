/*
 * Offers a two-state switch option whose states are SwitchState's enabled and disabled text, with
 * enabled as the default.
 */
package com.garderen.as.client.common;

public class SwitchOptionEnabledDisabled implements ISwitchOption {
    
	private static String[] mStates;

	static {
        mStates = new String[] {SwitchState.ENABLED_STR, SwitchState.DISABLED_STR};
	}

	public String getDefaultState() {
        return SwitchState.ENABLED_STR;
    }

    public String[] getAllStates() {
        return mStates;
    }
}
