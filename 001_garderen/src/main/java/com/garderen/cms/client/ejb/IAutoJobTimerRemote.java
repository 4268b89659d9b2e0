package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IAutoJobTimerRemote extends IAutoJobTimer
{
  /**
   * Built from the mapped name plus "#" plus this interface's name, e.g.
   * "AutoJobTimer#com.garderen.cms.client.ejb.IAutoJobTimerRemote".
   */
  public final static String JNDI = "AutoJobTimer#" + IAutoJobTimerRemote.class.getName();
}
