/*
 * Base for items held in a project. It adds only an ancestor check, made through the CMS session
 * with this item's id.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

public class ProjectItem extends CMSObject
  implements java.io.Serializable
{
  public static final String JNDI_NAME = "vignette.ejb.cms.ProjectItem";
  public static final String TYPE_CODE = "PRIT";
  public static CMSObjectType TYPE = CMSConstants.ProjectItem.TYPE;

  public static final int MAX_PROJECT_PATH_LENGTH = 336;

  /**
   * Protected no-arg constructor, so subclasses and this package, including reflective creation in
   * ObjectWrapper.wrapObject, can create items.
   */
  protected ProjectItem()
  {
  }

  protected CMS getProjectItemSession()
    throws java.rmi.RemoteException
  {
    return (CMS)getSession();
  }

  public boolean hasAncestor(ObjectId ancestorId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getProjectItemSession().hasAncestor(getId(), ancestorId);
  }
}
