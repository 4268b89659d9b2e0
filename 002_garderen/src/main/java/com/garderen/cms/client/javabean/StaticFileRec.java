/*
 * Type constants for static file records, plus an accessor that casts getSession's result to CMS;
 * everything else is inherited from FileRecItem.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;

public class StaticFileRec extends FileRecItem
  implements java.io.Serializable
{
  public static final String JNDI_NAME = "vignette.ejb.cms.StaticFileRec";
  public static final String TYPE_CODE = "SFRC";
  public static CMSObjectType TYPE = CMSConstants.StaticFileRec.TYPE;

  protected CMS getStaticFileRecSession()
    throws java.rmi.RemoteException
  {
    return (CMS)getSession();
  }
}
