package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserId;

/**
 * The persistor interface for <b>WfGroup</b> objects.
 *
 */
public interface IWfGroupPersistor extends IWfResourcePersistor
{
	/**
	 * Gets the roles that are direct members of this group.
	 *
	 * @return a <B>WfRoleId</B>[] instance that identifies all roles directly associated with this group
	 *
	 * @exception CMSException if an error occurs
	 */
	public abstract WfRoleId[] getRoles() throws CMSException;

	/**
	 * Gets the users that are direct members of this group.
	 *
	 * @return a <B>WfUserId</B>[] instance that identifies all users directly associated with this group
	 *
	 * @exception CMSException if an error occurs
	 */
	public abstract WfUserId[] getUsers() throws CMSException;

	/**
	 * Gets the subgroups that are direct members of this group.
	 *
	 * @return a <B>WfGroupId</B>[] instance that identifies all subgroups directly associated with this group
	 *
	 * @exception CMSException if an error occurs
	 */
	public abstract WfGroupId[] getSubgroups() throws CMSException;

	/**
	 * Get the optional manager of this group.
	 *
	 * @return the user id of the manager of this group; <b>null</b> if no manager has been defined
	 *
	 * @exception CMSException if an error occurs
	 */
	public abstract WfUserId getManager() throws CMSException;
}
