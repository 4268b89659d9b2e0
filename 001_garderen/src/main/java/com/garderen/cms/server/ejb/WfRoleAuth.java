package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.cms.server.persist.IWfRolePersistor;
import com.garderen.cms.server.persist.WfRolePersistor;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * The EJB 2.x entity bean behind WfRoleHome (BMP): its key is the WfRole's id, and every
 * business method runs on a WfRolePersistor of that id.
 */
public class WfRoleAuth extends WfEntityAuth
{
	public WfId ejbFindByPrimaryKey(WfId id) throws CMSException, FinderException
	{
		if (!WfRolePersistor.exists(newEnviron(), WfRoleId.getOne(id)))
		{
			throw new ObjectNotFoundException(String.valueOf(id));
		}
		return id;
	}

	@Override
	protected boolean exists() throws CMSException
	{
		return WfRolePersistor.exists(newEnviron(), WfRoleId.getOne(getKey()));
	}

	@Override
	protected IWfRolePersistor persistor()
	{
		return new WfRolePersistor(newEnviron(), WfRoleId.getOne(getKey()));
	}

	public WfGroup[] getGroups() throws CMSException
	{
		return findAll(WfGroupHome.class, WfGroup.JNDI_NAME, WfGroup.class, persistor().getGroups());
	}

	public String getName() throws CMSException
	{
		return persistor().getName();
	}

	public WfUser[] getUsers() throws CMSException
	{
		return findAll(WfUserHome.class, WfUser.JNDI_NAME, WfUser.class, persistor().getUsers());
	}
}
