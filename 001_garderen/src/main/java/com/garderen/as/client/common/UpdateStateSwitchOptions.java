/*
 * Offers three switch states, pending update, off and update failed, with off as the default.
 */
package com.garderen.as.client.common;

public final class UpdateStateSwitchOptions implements ISwitchOption
{
  private static final String[] mStates = { SwitchState.PENDING_UPDATE_STR,
                                            SwitchState.OFF_STR,
                                            SwitchState.UPDATE_FAILED_STR };

  @Override
  public String getDefaultState()
  {
    return SwitchState.OFF_STR;
  }

  @Override
  public String[] getAllStates()
  {
    // Returns the same static array on each call, not a copy.
    return mStates;
  }
}
