/*
 * Serializable option exposing a default state and all states, with a 32 size-limit constant.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public interface ISwitchOption extends Serializable {
  public static final int STATE_VALUE_SIZE_LIMIT = 32;
  
  public String getDefaultState();
  
  public String[] getAllStates();
}
