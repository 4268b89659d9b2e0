package com.garderen.cms.server.persist;

import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfRoleId;

/**
 * A workflow user seen as a resource. getRoles and getGroups read the user_roles and user_groups
 * columns. getAuthzUser links the same user to its Authz counterpart and leaves the user unchanged
 * if it fails.
 */
public interface IWfUserPersistor extends IWfResourcePersistor {

  // Accessor methods for the "user_roles" column
  
  /**
   * Gets the roles the user belongs to.
   *
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   * @return The roles that the user belongs to.
   */
  WfRoleId[] getRoles() throws CMSException;

  // Accessor methods for the "user_groups" column
  
  /**
   * Gets the groups to which the user belongs.
   *
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   * @return The groups to which the user belongs.
   */
  WfGroupId[] getGroups() throws CMSException;

  /**
   * Gets the Authz user corresponding to this user.
   * @return The Authz user corresponding to this user
   * @throws CMSException The operation failed and the user is unchanged
   */
  AuthzUserBundle getAuthzUser() throws CMSException;

}
