package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.ejb.ProcessData;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.persist.IWfActivityPersistor;
import com.garderen.cms.server.persist.WfActivityPersistor;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * The EJB 2.x entity bean behind WfActivityHome (BMP): its key is the WfActivity's id, and every
 * business method runs on a WfActivityPersistor of that id.
 */
public class WfActivityAuth extends WfExecutionObjectAuth
{
	public WfId ejbFindByPrimaryKey(WfId id) throws CMSException, FinderException
	{
		if (!WfActivityPersistor.exists(newEnviron(), WfActivityId.getOne(id)))
		{
			throw new ObjectNotFoundException(String.valueOf(id));
		}
		return id;
	}

	@Override
	protected boolean exists() throws CMSException
	{
		return WfActivityPersistor.exists(newEnviron(), WfActivityId.getOne(getKey()));
	}

	@Override
	protected IWfActivityPersistor persistor()
	{
		return new WfActivityPersistor(newEnviron(), WfActivityId.getOne(getKey()));
	}

	public void activate() throws CMSException
	{
		persistor().activate();
	}

	public WfProcess asProcess() throws CMSException
	{
		return find(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().asProcess());
	}

	public void assign(WfUser user) throws CMSException
	{
		persistor().assign(WfUserId.getOne((WfId) key(user)));
	}

	public void complete() throws CMSException
	{
		persistor().complete();
	}

	public int getAssignmentCount() throws CMSException
	{
		return persistor().getAssignmentCount();
	}

	public WfId[] getAssignmentIds() throws CMSException
	{
		return persistor().getAssignments();
	}

	public WfPayload getPayload() throws CMSException
	{
		return find(WfPayloadHome.class, WfPayload.JNDI_NAME, WfPayload.class, persistor().getPayload());
	}

	public WfProcess getProcess() throws CMSException
	{
		return find(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().getProcess());
	}

	public boolean isAssignedActivity(WfAssignment assignment) throws CMSException
	{
		return persistor().isAssignedActivity(WfAssignmentId.getOne((WfId) key(assignment)));
	}

	public boolean isProcess() throws CMSException
	{
		return persistor().isProcess();
	}

	public void offer(WfUser user) throws CMSException
	{
		persistor().offer(WfUserId.getOne((WfId) key(user)));
	}

	public void reactivate(ProcessData data) throws CMSException
	{
		persistor().reactivate(toProcessData(data));
	}
}
