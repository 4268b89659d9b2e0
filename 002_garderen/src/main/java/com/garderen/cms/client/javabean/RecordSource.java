/*
 * Client handle for a record source. Key listing, default deployment types and refresh are all
 * sent to the CMS session with this source's id.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;

public class RecordSource extends CMSObject
  implements java.io.Serializable
{
  public static final String JNDI_NAME = "vignette.ejb.cms.RecordSource";
  public static final String TYPE_CODE = "RCSR";
  public static CMSObjectType TYPE = CMSConstants.RecordSource.TYPE;
 
  public static final int MAX_DATA_SOURCE_LENGTH = 80;


  protected CMS getRecordSourceSession()
    throws java.rmi.RemoteException
  {
    return (CMS)getSession();
  }

  public String[] getPrimaryKeys()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getRecordSourceSession().getRecordSourcePrimaryKeys(getId());
  }

  public void addDefaultDeploymentType(CMSObjectType primaryType, String deploymentMethod, String database)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Reaches the same session method as FileSource.addDefaultDeploymentType. A database name goes
    // in the last position, where FileSource passes a key.
    getRecordSourceSession().addDefaultDeploymentType(getId(), primaryType, deploymentMethod, database);
  }

  public void removeDefaultDeploymentType(CMSObjectType primaryType, String database)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // The same pairing holds for removal, again with the database name last.
    getRecordSourceSession().removeDefaultDeploymentType(getId(), primaryType, database);
  }

  public void refresh()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Refresh is done by the session's refreshRecordSource; nothing is reloaded locally.
    getRecordSourceSession().refreshRecordSource(getId());
  }
}
