/*
 * Remote view of the site content type operations; JNDI joins "SiteContentTypeOps", '#' and this
 * name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface ISiteContentTypeOpsRemote
  extends ISiteContentTypeOps
{
  public static final String JNDI = "SiteContentTypeOps#" + ISiteContentTypeOpsRemote.class.getName();
}
