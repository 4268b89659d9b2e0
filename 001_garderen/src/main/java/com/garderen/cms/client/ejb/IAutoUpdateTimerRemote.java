package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IAutoUpdateTimerRemote extends IAutoUpdateTimer
{
  /**
   * Mapped name plus "#" plus this interface's name, e.g.
   * "AutoUpdateTimer#com.garderen.cms.client.ejb.IAutoUpdateTimerRemote".
   */
  public final static String JNDI = "AutoUpdateTimer#" + IAutoUpdateTimerRemote.class.getName();
}
