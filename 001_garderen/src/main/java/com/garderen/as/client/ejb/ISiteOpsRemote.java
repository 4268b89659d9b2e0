package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface ISiteOpsRemote
  extends ISiteOps
{
  /**
   * Yields "SiteOps#com.garderen.as.client.ejb.ISiteOpsRemote"; the prefix must match MAPPED_NAME.
   */
  public static final String JNDI = "SiteOps#" + ISiteOpsRemote.class.getName();
}
