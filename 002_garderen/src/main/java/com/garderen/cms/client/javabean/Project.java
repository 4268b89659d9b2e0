/*
 * Project queries sent to the CMS session with this project's id first; nothing is computed or
 * cached locally.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ProjectQuery;

public class Project extends ProjectItem
  implements java.io.Serializable
{
  public static final String JNDI_NAME = "vignette.ejb.cms.Project";
  public static final String TYPE_CODE = "PROJ";
  public static CMSObjectType TYPE = CMSConstants.Project.TYPE;

  protected CMS getProjectSession()
    throws java.rmi.RemoteException
  {
    return (CMS)getSession();
  }

  public boolean hasNamedObject(CMSObjectType type, String name)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Asks the session whether an object of the given type and name exists in this project.
    return getProjectSession().projectHasNamedObject(getId(), type, name);
  }

  public boolean isRoot()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Root status comes from the session, not from any local parent field.
    return getProjectSession().projectIsRoot(getId());
  }

  public int getChildCount(ProjectQuery query)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // The query object decides which children the session counts.
    return getProjectSession().getProjectChildCount(getId(), query);
  }
}
