package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.ejb.ProcessData;
import com.garderen.cms.client.ejb.ProcessDataInfo;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.persist.IWfActivityPersistor;
import com.garderen.cms.server.persist.WfActivityPersistor;

import java.util.Date;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * The EJB 2.x entity bean behind WfActivityHome (BMP): its key is the WfActivity's id, and every
 * business method runs on a WfActivityPersistor of that id.
 */
public class WfActivityAuth extends WfEntityAuth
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

	private IWfActivityPersistor persistor()
	{
		return new WfActivityPersistor(newEnviron(), WfActivityId.getOne(getKey()));
	}

	@Override
	protected void physicalRemove() throws CMSException
	{
		persistor().physicalRemove();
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

	public WfEntityBundle getBundle(WfEntityBundleFlags bundleFlags) throws CMSException
	{
		return persistor().getBundle(bundleFlags);
	}

	public WfEventAuditBundle[] getHistory() throws CMSException
	{
		return persistor().getHistory();
	}

	public int getHistoryCount() throws CMSException
	{
		return persistor().getHistoryCount();
	}

	public WfId getId() throws CMSException
	{
		return persistor().getId();
	}

	public ProcessData getInputProcessData() throws CMSException
	{
		return ProcessDataView.of(persistor().getInputProcessData());
	}

	public ProcessDataInfo getInputProcessDataInfo(boolean flag) throws CMSException
	{
		return ProcessDataInfoView.of(persistor().getInputProcessDataInfo(flag));
	}

	public ProcessData getOutputProcessData() throws CMSException
	{
		return ProcessDataView.of(persistor().getOutputProcessData());
	}

	public ProcessDataInfo getOutputProcessDataInfo(boolean flag) throws CMSException
	{
		return ProcessDataInfoView.of(persistor().getOutputProcessDataInfo(flag));
	}

	public WfPayload getPayload() throws CMSException
	{
		return find(WfPayloadHome.class, WfPayload.JNDI_NAME, WfPayload.class, persistor().getPayload());
	}

	public WfProcess getProcess() throws CMSException
	{
		return find(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().getProcess());
	}

	public WfState[] getValidStates() throws CMSException
	{
		return persistor().getValidStates();
	}

	public boolean isAssignedActivity(WfAssignment assignment) throws CMSException
	{
		return persistor().isAssignedActivity(WfAssignmentId.getOne((WfId) key(assignment)));
	}

	public boolean isInputReadOnly() throws CMSException
	{
		return persistor().isInputReadOnly();
	}

	public boolean isOutputReadOnly() throws CMSException
	{
		return persistor().isOutputReadOnly();
	}

	public boolean isProcess() throws CMSException
	{
		return persistor().isProcess();
	}

	public void offer(WfUser user) throws CMSException
	{
		persistor().offer(WfUserId.getOne((WfId) key(user)));
	}

	public void proceed() throws CMSException
	{
		persistor().proceed();
	}

	public void reactivate(ProcessData data) throws CMSException
	{
		persistor().reactivate(toProcessData(data));
	}

	public void resume() throws CMSException
	{
		persistor().resume();
	}

	public void setInputProcessData(ProcessData data) throws CMSException
	{
		persistor().setInputProcessData(toProcessData(data));
	}

	public void setOutputProcessData(ProcessData data) throws CMSException
	{
		persistor().setOutputProcessData(toProcessData(data));
	}

	public void setPriority(WfPriority priority) throws CMSException
	{
		persistor().setPriority(priority);
	}

	public void setTimeout(Date timeout) throws CMSException
	{
		persistor().setTimeout(timeout);
	}

	public void suspend() throws CMSException
	{
		persistor().suspend();
	}

	public void terminate() throws CMSException
	{
		persistor().terminate();
	}
}
