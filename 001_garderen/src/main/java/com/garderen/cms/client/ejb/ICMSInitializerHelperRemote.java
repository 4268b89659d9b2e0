package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface ICMSInitializerHelperRemote extends ICMSInitializerHelper
{
  /**
   * Mapped name plus "#" plus this interface's name, e.g.
   * "CMSInitializerHelper#com.garderen.cms.client.ejb.ICMSInitializerHelperRemote".
   */
  public final static String JNDI = "CMSInitializerHelper#" + ICMSInitializerHelperRemote.class.getName();
}
