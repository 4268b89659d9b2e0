package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfUserId;

/**
 * A role holds resources of two kinds, users and groups, each returned as its own id array and
 * read-only through this interface.
 */
public interface IWfRolePersistor extends IWfResourcePersistor {

  /**
   * Gets the user resources in the role.
   *
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   * @return The set of user ids in the role.
   */
  WfUserId[] getUsers() throws CMSException;

  /**
   * Gets the group resources in the role.
   *
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   * @return The set of group ids in the role.
   */
  WfGroupId[] getGroups() throws CMSException;
}
