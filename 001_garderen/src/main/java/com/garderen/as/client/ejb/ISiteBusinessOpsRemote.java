/*
 * Remote view of the site business operations, with its JNDI lookup name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface ISiteBusinessOpsRemote
  extends ISiteBusinessOps
{
  public static final String JNDI = "SiteBusinessOps#" + ISiteBusinessOpsRemote.class.getName();
}
