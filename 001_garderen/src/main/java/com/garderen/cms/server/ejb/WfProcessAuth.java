package com.garderen.cms.server.ejb;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.server.persist.IWfProcessPersistor;
import com.garderen.cms.server.persist.WfProcessPersistor;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * The EJB 2.x entity bean behind WfProcessHome (BMP): its key is the WfProcess's id, and every
 * business method runs on a WfProcessPersistor of that id.
 */
public class WfProcessAuth extends WfExecutionObjectAuth
{
	public WfId ejbFindByPrimaryKey(WfId id) throws CMSException, FinderException
	{
		if (!WfProcessPersistor.exists(newEnviron(), WfProcessId.getOne(id)))
		{
			throw new ObjectNotFoundException(String.valueOf(id));
		}
		return id;
	}

	@Override
	protected boolean exists() throws CMSException
	{
		return WfProcessPersistor.exists(newEnviron(), WfProcessId.getOne(getKey()));
	}

	@Override
	protected IWfProcessPersistor persistor()
	{
		return new WfProcessPersistor(newEnviron(), WfProcessId.getOne(getKey()));
	}

	public WfActivity asActivity() throws CMSException
	{
		return find(WfActivityHome.class, WfActivity.JNDI_NAME, WfActivity.class, persistor().asActivity());
	}

	public int getActivityCount() throws CMSException
	{
		return persistor().getActivityCount();
	}

	public WfId[] getActivityIds() throws CMSException
	{
		return persistor().getActivities();
	}

	public WfId[] getActivityIdsInState(WfState state) throws CMSException
	{
		return persistor().getActivitiesInState(state);
	}

	public Capability[] getCapabilities() throws CMSException
	{
		return persistor().getCapabilities();
	}

	public WfProcessMgr getManager() throws CMSException
	{
		return find(WfProcessMgrHome.class, WfProcessMgr.JNDI_NAME, WfProcessMgr.class, persistor().getManager());
	}

	public WfPayload getPayload() throws CMSException
	{
		return find(WfPayloadHome.class, WfPayload.JNDI_NAME, WfPayload.class, persistor().getPayload());
	}

	public WfRequester getRequester() throws CMSException
	{
		return find(WfRequesterHome.class, WfRequester.JNDI_NAME, WfRequester.class, persistor().getRequester());
	}

	public boolean isActivity() throws CMSException
	{
		return persistor().isActivity();
	}

	public boolean isProcess(WfActivity activity) throws CMSException
	{
		return persistor().isProcess(WfActivityId.getOne((WfId) key(activity)));
	}

	public void setAcl(AccessControlList acl) throws CMSException
	{
		persistor().setAcl(acl);
	}

	public void setName(String name) throws CMSException
	{
		persistor().setName(name);
	}

	public void setRequester(WfRequester requester) throws CMSException
	{
		persistor().setRequester(WfRequesterId.getOne((WfId) key(requester)));
	}

	public void start() throws CMSException
	{
		persistor().start();
	}
}
