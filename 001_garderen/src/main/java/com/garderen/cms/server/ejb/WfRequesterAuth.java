package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.server.persist.IWfRequesterPersistor;
import com.garderen.cms.server.persist.WfRequesterPersistor;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * The EJB 2.x entity bean behind WfRequesterHome (BMP): its key is the WfRequester's id, and every
 * business method runs on a WfRequesterPersistor of that id.
 */
public class WfRequesterAuth extends WfEntityAuth
{
	public WfId ejbFindByPrimaryKey(WfId id) throws CMSException, FinderException
	{
		if (!WfRequesterPersistor.exists(newEnviron(), WfRequesterId.getOne(id)))
		{
			throw new ObjectNotFoundException(String.valueOf(id));
		}
		return id;
	}

	@Override
	protected boolean exists() throws CMSException
	{
		return WfRequesterPersistor.exists(newEnviron(), WfRequesterId.getOne(getKey()));
	}

	@Override
	protected IWfRequesterPersistor persistor()
	{
		return new WfRequesterPersistor(newEnviron(), WfRequesterId.getOne(getKey()));
	}

	public String getName() throws CMSException
	{
		return persistor().getName();
	}

	public WfProcess[] getProcesses() throws CMSException
	{
		return findAll(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().getProcesses());
	}

	public void receiveEvent(WfEventAuditBundle event) throws CMSException
	{
		persistor().receiveEvent(event);
	}
}
