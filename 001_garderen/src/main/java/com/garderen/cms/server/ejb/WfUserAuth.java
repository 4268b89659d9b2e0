package com.garderen.cms.server.ejb;

import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.server.persist.IWfUserPersistor;
import com.garderen.cms.server.persist.WfUserPersistor;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * The EJB 2.x entity bean behind WfUserHome (BMP): its key is the WfUser's id, and every
 * business method runs on a WfUserPersistor of that id.
 */
public class WfUserAuth extends WfEntityAuth
{
	public WfId ejbFindByPrimaryKey(WfId id) throws CMSException, FinderException
	{
		if (!WfUserPersistor.exists(newEnviron(), WfUserId.getOne(id)))
		{
			throw new ObjectNotFoundException(String.valueOf(id));
		}
		return id;
	}

	@Override
	protected boolean exists() throws CMSException
	{
		return WfUserPersistor.exists(newEnviron(), WfUserId.getOne(getKey()));
	}

	@Override
	protected IWfUserPersistor persistor()
	{
		return new WfUserPersistor(newEnviron(), WfUserId.getOne(getKey()));
	}

	public AuthzUserBundle getAuthzUser() throws CMSException
	{
		return persistor().getAuthzUser();
	}

	public WfGroup[] getGroups() throws CMSException
	{
		return findAll(WfGroupHome.class, WfGroup.JNDI_NAME, WfGroup.class, persistor().getGroups());
	}

	public String getName() throws CMSException
	{
		return persistor().getName();
	}

	public WfRole[] getRoles() throws CMSException
	{
		return findAll(WfRoleHome.class, WfRole.JNDI_NAME, WfRole.class, persistor().getRoles());
	}
}
