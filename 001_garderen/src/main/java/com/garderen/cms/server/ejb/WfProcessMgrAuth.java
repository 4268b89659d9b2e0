package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.ProcessData;
import com.garderen.cms.client.ejb.ProcessDataInfo;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.server.persist.IWfProcessMgrPersistor;
import com.garderen.cms.server.persist.WfProcessMgrPersistor;

import java.util.HashMap;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * The EJB 2.x entity bean behind WfProcessMgrHome (BMP): its key is the WfProcessMgr's id, and every
 * business method runs on a WfProcessMgrPersistor of that id.
 */
public class WfProcessMgrAuth extends WfEntityAuth
{
	public WfId ejbFindByPrimaryKey(WfId id) throws CMSException, FinderException
	{
		if (!WfProcessMgrPersistor.exists(newEnviron(), WfProcessMgrId.getOne(id)))
		{
			throw new ObjectNotFoundException(String.valueOf(id));
		}
		return id;
	}

	@Override
	protected boolean exists() throws CMSException
	{
		return WfProcessMgrPersistor.exists(newEnviron(), WfProcessMgrId.getOne(getKey()));
	}

	@Override
	protected IWfProcessMgrPersistor persistor()
	{
		return new WfProcessMgrPersistor(newEnviron(), WfProcessMgrId.getOne(getKey()));
	}

	public WfProcess createProcess() throws CMSException
	{
		return find(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().createProcess());
	}

	public WfProcess createProcess(String name) throws CMSException
	{
		return find(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().createProcess(name));
	}

	public WfProcess createProcess(ProcessData data, String name) throws CMSException
	{
		return find(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().createProcess(toProcessData(data), name));
	}

	public WfProcess createProcess(ProcessData data) throws CMSException
	{
		return find(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().createProcess(toProcessData(data)));
	}

	public WfProcess createProcess(WfRequester requester, String name) throws CMSException
	{
		return find(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().createProcess(WfRequesterId.getOne((WfId) key(requester)), name));
	}

	public WfProcess createProcess(WfRequester requester, HashMap data, String name) throws CMSException
	{
		return find(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().createProcess(WfRequesterId.getOne((WfId) key(requester)), data, name));
	}

	public WfProcess createProcess(WfRequester requester, ProcessData data, String name) throws CMSException
	{
		return find(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().createProcess(WfRequesterId.getOne((WfId) key(requester)), toProcessData(data), name));
	}

	public WfProcess createProcess(WfRequester requester, ProcessData data) throws CMSException
	{
		return find(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().createProcess(WfRequesterId.getOne((WfId) key(requester)), toProcessData(data)));
	}

	public WfProcess createProcess(WfRequester requester) throws CMSException
	{
		return find(WfProcessHome.class, WfProcess.JNDI_NAME, WfProcess.class, persistor().createProcess(WfRequesterId.getOne((WfId) key(requester))));
	}

	public WfDefinition getDefinition() throws CMSException
	{
		return find(WfDefinitionHome.class, WfDefinition.JNDI_NAME, WfDefinition.class, persistor().getDefinition());
	}

	public ObjectId getDefinitionId() throws CMSException
	{
		return persistor().getDefinition();
	}

	public ProcessDataInfo getDefinitionInputProcessDataInfo() throws CMSException
	{
		return ProcessDataInfoView.of(persistor().getDefinitionInputProcessDataInfo());
	}

	public ProcessDataInfo getInputProcessDataInfo() throws CMSException
	{
		return ProcessDataInfoView.of(persistor().getInputProcessDataInfo());
	}

	public ProcessDataInfo getOutputProcessDataInfo() throws CMSException
	{
		return ProcessDataInfoView.of(persistor().getOutputProcessDataInfo());
	}

	public int getProcessCount() throws CMSException
	{
		return persistor().getProcessCount();
	}

	public WfId[] getProcessIds() throws CMSException
	{
		return persistor().getProcesses();
	}

	public WfId[] getProcessIdsInState(WfState state) throws CMSException
	{
		return persistor().getProcessesInState(state);
	}

	public boolean isEnabled() throws CMSException
	{
		return persistor().isEnabled();
	}

	public boolean isProcessMgr(WfProcess process) throws CMSException
	{
		return persistor().isProcessMgr(WfProcessId.getOne((WfId) key(process)));
	}

	public void setEnabled(boolean enabled) throws CMSException
	{
		persistor().setEnabled(enabled);
	}
}
