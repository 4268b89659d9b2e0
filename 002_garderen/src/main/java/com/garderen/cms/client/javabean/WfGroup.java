package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * JavaBean representing a Workflow Group.
 *
 */
public class WfGroup extends WfResource implements Serializable
{
  /**
   * Class name for JNDI.
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.WfGroup";

  /**
   * Type code that is used as a prefix for IDs.
   */
  public static final String TYPE_CODE = "WFGR";

  /**
   * CMS Object Type for this class.
   */
  public static CMSObjectType TYPE = CMSConstants.WfGroup.TYPE;

  /**
   * Return underlying EJB instance.
   *
   * @return EJB instance
   */
  public com.garderen.cms.client.ejb.WfGroup getWrappedWfGroup() throws RemoteException
  {
    // Assumes the wrapped object is a remote group; any other type fails here with a
    // ClassCastException.
    return (com.garderen.cms.client.ejb.WfGroup)getWrappedObject();
  }

  /**
   * Returns an array containing the Roles that this group has.
   *
   * @return roles associated with this group.
   */
  public WfRole[] getRoles()
    throws CMSException, RemoteException
  {
    com.garderen.cms.client.ejb.WfRole[] returnVal = getWrappedWfGroup().getRoles();
    // A null from the remote group stays null and is not turned into an empty array, so callers
    // must check for null.
    if (returnVal == null)
      return null;

    // The result has the same length and order as the remote array, and each role is wrapped with
    // this group's session.
    WfRole[] returnArray = new WfRole[returnVal.length];
    for (int i = 0; i < returnVal.length; i++)
      returnArray[i] = (WfRole)ObjectWrapper.wrapObject(returnVal[i], getSession(), WfRole.class);
    return returnArray;
  }

  /**
   * Returns an array containing the Users that this group contains.
   *
   * @return users associated with this group.
   */
  public WfUser[] getUsers()
    throws CMSException, RemoteException
  {
    com.garderen.cms.client.ejb.WfUser[] returnVal = getWrappedWfGroup().getUsers();
    // A null from the remote group stays null, while an empty remote array gives an empty result.
    if (returnVal == null)
      return null;

    // Each user is wrapped with this group's session, keeping the remote array's order.
    WfUser[] returnArray = new WfUser[returnVal.length];
    for (int i = 0; i < returnVal.length; i++)
      returnArray[i] = (WfUser)ObjectWrapper.wrapObject(returnVal[i], getSession(), WfUser.class);
    return returnArray;
  }

  /**
   * Returns an array containing the Groups that this group contains.
   *
   * @return groups contained in this group.
   */
  public WfGroup[] getSubgroups()
    throws CMSException, RemoteException
  {
    com.garderen.cms.client.ejb.WfGroup[] returnVal = getWrappedWfGroup().getSubgroups();
    // Null stays null. Only the direct subgroups are wrapped here, with no walk into nested
    // groups.
    if (returnVal == null)
      return null;
    // Each subgroup bean shares this group's session, keeping the remote array's order.
    WfGroup[] returnArray = new WfGroup[returnVal.length];
    for (int i = 0; i < returnVal.length; i++)
      returnArray[i] = (WfGroup)ObjectWrapper.wrapObject(returnVal[i], getSession(), WfGroup.class);
    return returnArray;
  }

  /**
   * Returns the manager for this group.
   *
   * @return the manager for this group.
   */
  public WfUser getManager()
    throws CMSException, RemoteException
  {
    com.garderen.cms.client.ejb.WfUser returnVal = getWrappedWfGroup().getManager();
    // The manager is wrapped with this group's session.
    return (WfUser)ObjectWrapper.wrapObject(returnVal, getSession(), WfUser.class);
  }
}
