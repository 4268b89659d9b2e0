package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.cms.server.persist.IWfGroupPersistor;
import com.garderen.cms.server.persist.WfGroupPersistor;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * The EJB 2.x entity bean behind WfGroupHome (BMP): its key is the WfGroup's id, and every
 * business method runs on a WfGroupPersistor of that id.
 */
public class WfGroupAuth extends WfEntityAuth
{
	public WfId ejbFindByPrimaryKey(WfId id) throws CMSException, FinderException
	{
		if (!WfGroupPersistor.exists(newEnviron(), WfGroupId.getOne(id)))
		{
			throw new ObjectNotFoundException(String.valueOf(id));
		}
		return id;
	}

	@Override
	protected boolean exists() throws CMSException
	{
		return WfGroupPersistor.exists(newEnviron(), WfGroupId.getOne(getKey()));
	}

	@Override
	protected IWfGroupPersistor persistor()
	{
		return new WfGroupPersistor(newEnviron(), WfGroupId.getOne(getKey()));
	}

	public WfUser getManager() throws CMSException
	{
		return find(WfUserHome.class, WfUser.JNDI_NAME, WfUser.class, persistor().getManager());
	}

	public String getName() throws CMSException
	{
		return persistor().getName();
	}

	public WfRole[] getRoles() throws CMSException
	{
		return findAll(WfRoleHome.class, WfRole.JNDI_NAME, WfRole.class, persistor().getRoles());
	}

	public WfGroup[] getSubgroups() throws CMSException
	{
		return findAll(WfGroupHome.class, WfGroup.JNDI_NAME, WfGroup.class, persistor().getSubgroups());
	}

	public WfUser[] getUsers() throws CMSException
	{
		return findAll(WfUserHome.class, WfUser.JNDI_NAME, WfUser.class, persistor().getUsers());
	}
}
