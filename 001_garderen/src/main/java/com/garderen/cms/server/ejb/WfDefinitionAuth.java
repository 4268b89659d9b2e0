package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.server.bm.WfDefinitionTypeInfo;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.persist.IWfDefinitionPersistor;

import java.util.Date;

import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a workflow definition; the work is its WfDefinitionPersistor's. Its process
 * manager is handed out as the WfProcessMgr entity bean, found through its home.
 */
public class WfDefinitionAuth extends ProjectItemAuth
{
	protected ICMSObjectTypeInfo getTypeInfo()
	{
		return new WfDefinitionTypeInfo();
	}

	public ObjectId ejbCreate(WfDefinitionBundle bundle) throws CMSException
	{
		return create(bundle, null, false);
	}

	public void ejbPostCreate(WfDefinitionBundle bundle)
	{
	}

	public ObjectId ejbCreate(WfDefinitionBundle bundle, boolean suppressWf) throws CMSException
	{
		return create(bundle, null, suppressWf);
	}

	public void ejbPostCreate(WfDefinitionBundle bundle, boolean suppressWf)
	{
	}

	public ObjectId ejbFindByPrimaryKey(ObjectId id) throws CMSException
	{
		return findByPrimaryKey(id);
	}

	public ObjectId ejbFindByProjectPath(String path) throws CMSException, ObjectNotFoundException
	{
		return findByProjectPath(path);
	}

	public WfProcessMgr getProcessMgr() throws CMSException
	{
		return WfEntityAuth.find(WfProcessMgrHome.class, WfProcessMgr.JNDI_NAME, WfProcessMgr.class,
			call(IWfDefinitionPersistor.class, p -> p.getProcessMgr()));
	}

	public ObjectId addDefaultWorkflow(WfDefaultDefinitionBundle bundle) throws CMSException
	{
		return call(IWfDefinitionPersistor.class, p -> p.addDefaultWorkflow(bundle));
	}

	public void clearDefaultWorkflow(ObjectId payloadId) throws CMSException
	{
		call(IWfDefinitionPersistor.class, p -> {
			p.clearDefaultWorkflow(payloadId);
			return null;
		});
	}

	public WfDefaultDefinitionBundle[] getAllDefaults(WfDefaultDefinitionBundleFlags bundleFlags) throws CMSException
	{
		return call(IWfDefinitionPersistor.class, p -> p.getAllDefaults(bundleFlags));
	}

	public WfId startDefaultWorkflow(ObjectId payloadId, ObjectId[] objectIds, boolean lastGuy) throws CMSException
	{
		return call(IWfDefinitionPersistor.class, p -> p.startDefaultWorkflow(payloadId, objectIds, lastGuy));
	}

	public void startScheduledWorkflow(ObjectId scheduledId, WfRequester requester) throws CMSException
	{
		WfRequesterId requesterId = WfRequesterId.getOne((WfId) WfEntityAuth.key(requester));
		call(IWfDefinitionPersistor.class, p -> {
			p.startScheduledWorkflow(scheduledId, requesterId);
			return null;
		});
	}

	public ObjectId createScheduledWorkflow(String name, Date start, Date end, int schedOpType,
		int schedOpMinuteInterval, String[] entityProps, Object[] entityValues, ObjectId[] payloadIds)
		throws CMSException
	{
		return call(IWfDefinitionPersistor.class, p -> p.createScheduledWorkflow(name, start, end, schedOpType,
			schedOpMinuteInterval, entityProps, entityValues, payloadIds));
	}

	public ObjectId createScheduledWorkflow(String name, Date start, String[] entityProps, Object[] entityValues)
		throws CMSException
	{
		return call(IWfDefinitionPersistor.class, p -> p.createScheduledWorkflow(name, start, entityProps,
			entityValues));
	}

	public void removeScheduledWorkflow(ObjectId scheduledId) throws CMSException
	{
		call(IWfDefinitionPersistor.class, p -> {
			p.removeScheduledWorkflow(scheduledId);
			return null;
		});
	}

	public SchedOpBundle[] getScheduledWorkflows() throws CMSException
	{
		return call(IWfDefinitionPersistor.class, p -> p.getScheduledWorkflows());
	}

	public int getScheduledCount() throws CMSException
	{
		return call(IWfDefinitionPersistor.class, p -> p.getScheduledCount());
	}

	public void importDefinition(boolean inputRouter) throws CMSException
	{
		call(IWfDefinitionPersistor.class, p -> {
			p.importDefinition(inputRouter);
			return null;
		});
	}

	public void unimportDefinition() throws CMSException
	{
		call(IWfDefinitionPersistor.class, p -> {
			p.unimportDefinition();
			return null;
		});
	}

	public boolean isImported() throws CMSException
	{
		return call(IWfDefinitionPersistor.class, p -> p.isImported());
	}

	public boolean hasActiveProcesses(ObjectId srcId) throws CMSException
	{
		return call(IWfDefinitionPersistor.class, p -> p.hasActiveProcesses(srcId));
	}
}
