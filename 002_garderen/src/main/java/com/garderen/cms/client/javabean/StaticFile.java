/*
 * Static file type: its JNDI name, type code and type descriptor, plus a session accessor that
 * casts getSession's result to CMS.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;

public class StaticFile extends FileItem
  implements java.io.Serializable
{
  public static final String JNDI_NAME = "vignette.ejb.cms.StaticFile";
  public static final String TYPE_CODE = "STFL";
  public static CMSObjectType TYPE = CMSConstants.StaticFile.TYPE;

  protected CMS getStaticFileSession()
    throws java.rmi.RemoteException
  {
    return (CMS)getSession();
  }
}
