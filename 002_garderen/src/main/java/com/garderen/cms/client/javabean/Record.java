/*
 * Record type with its own JNDI name, type code and type descriptor. All behaviour comes from
 * RecordItem and the CMS session.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;

public class Record extends RecordItem
  implements java.io.Serializable
{
  public static final String JNDI_NAME = "vignette.ejb.cms.Record";
  public static final String TYPE_CODE = "RCRD";
  public static CMSObjectType TYPE = CMSConstants.Record.TYPE;

  protected CMS getRecordSession()
    throws java.rmi.RemoteException
  {
    return (CMS)getSession();
  }
}
