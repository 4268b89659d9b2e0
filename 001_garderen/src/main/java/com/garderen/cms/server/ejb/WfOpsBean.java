package com.garderen.cms.server.ejb;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProgramInfoId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentBundle;
import com.garderen.cms.client.common.WfAssignmentBundleFlags;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfGroupBundle;
import com.garderen.cms.client.common.WfGroupBundleFlags;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrBundle;
import com.garderen.cms.client.common.WfProcessMgrBundleFlags;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfRoleBundle;
import com.garderen.cms.client.common.WfRoleBundleFlags;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfUserBundle;
import com.garderen.cms.client.common.WfUserBundleFlags;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.IWfOps;
import com.garderen.cms.client.ejb.IWfOpsLocal;
import com.garderen.cms.client.ejb.IWfOpsRemote;
import com.garderen.cms.client.ejb.IWfPWSHelper;
import com.garderen.cms.client.ejb.IWfPWSHelperRemote;
import com.garderen.cms.client.ejb.WfOps;
import com.garderen.cms.client.ejb.WfOpsHome;
import com.garderen.cms.server.bm.WfOpsBm;
import com.garderen.cms.server.common.CMSServerHomeFactory;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;

/**
 * The workflow session bean: each call runs in WfOpsBm, which reaches the workflow
 * engine through WfEngine. Its EJB 2.x home WfOpsHome is bound under WfOps.JNDI_NAME (its
 * mappedName), where the workflow program Vcm_purge looks it up.
 */
@Stateless(name = IWfOps.MAPPED_NAME, mappedName = WfOps.JNDI_NAME, description = "The WfOps bean")
@Remote({IWfOpsRemote.class})
@RemoteHome(WfOpsHome.class)
@Local({IWfOpsLocal.class})
@RolesAllowed({CMSSessionBean.USER_ROLE, CMSSessionBean.MDB_ROLE})
public class WfOpsBean extends CMSSessionBean implements IWfOps, IWfOpsLocal, IWfOpsRemote
{
	/**
	 * The ids of a delimited id list, as WfProcessData encodes lists.
	 */
	private static ObjectId[] toObjectIds(String idList)
	{
		String[] entries = WfProcessData.decodeList(idList, null);
		ObjectId[] ids = new ObjectId[entries.length];
		for (int i = 0; i < entries.length; i++)
		{
			ids[i] = new ObjectId(entries[i]);
		}
		return ids;
	}

	public void importProgram(ObjectId programId) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).importProgram(env, programId));
	}

	public void unimportProgram(ObjectId programId) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).unimportProgram(env, programId));
	}

	public WfRequesterId createRequester(String name) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).createRequester(env, name));
	}

	public WfProcessMgrId[] getProcessMgrs(boolean enabled) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getProcessMgrIds(env, enabled));
	}

	public WfProcessBundle[] getProcessBundlesInState(ObjectId id, WfState state, WfProcessBundleFlags flags) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getProcessBundlesInState(env, id, state, flags));
	}

	public WfProcessBundle getLastProcessBundle(ObjectId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getLastProcessBundle(env, id));
	}

	public WfAssignmentId getAssignment(WfActivityId activityId, WfUserId userId) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getAssignment(env, activityId, userId));
	}

	public WfUserId getCurrentUser() throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getCurrentUser(env));
	}

	public WfUserId getUser(String name) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getUser(env, name));
	}

	public WfGroupId getGroup(String name) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getGroup(env, name));
	}

	public WfRoleId getRole(String name) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getRole(env, name));
	}

	public WfUserId[] getUsers(String pattern) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getUsers(env, pattern));
	}

	public WfUserId[] getUsersWithAttributes(Hashtable attributes) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getUsersWithAttributes(env, attributes));
	}

	public WfActivityId[] getActivities(WfUserId userId) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getActivityIds(env, userId));
	}

	public WfActivityBundle[] getActivityBundles(WfUserId userId) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getActivityBundles(env, userId));
	}

	public WfActivityBundle[] getActivityBundles(WfProcessId processId) throws CMSException
	{
		// a null state selects the process's activities in every state
		return call(env -> WfOpsBm.getInstance(env).getActivityBundlesInState(env, processId, null));
	}

	public WfActivityBundle getLastActivityBundle(WfUserId userId, WfProcessId processId) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getLastActivityBundle(env, userId, processId));
	}

	public WfActivityBundle[] getActivityBundlesInState(WfProcessId processId, WfState state) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getActivityBundlesInState(env, processId, state));
	}

	public WfRoleId[] getRoles() throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getRoles(env));
	}

	public WfGroupId[] getTopLevelGroups() throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getTopLevelGroups(env));
	}

	public WfGroupId[] getGroups() throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getGroups(env));
	}

	public WfGroupId[] getGroups(String pattern) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getGroups(env, pattern));
	}

	public WfGroupId[] getGroupsWithAttributes(Hashtable attributes) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getGroupsWithAttributes(env, attributes));
	}

	public String[] getProgramNames(boolean enabled) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getProgramNames(env, enabled));
	}

	public ProgramInfoId getProgramInfo(String name) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getProgramInfo(env, name));
	}

	public IProcessData getProcessData() throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getProcessData(env));
	}

	public void email(String to, String from, String subject, String body, String cc, String bcc) throws CMSException
	{
		// the callers pass to, from, subject, body, cc, bcc (cms.client.javabean.WfOps)
		email(to, from, subject, body, cc, bcc, null);
	}

	public void email(String to, String from, String subject, String body, String cc, String bcc, String listDelimiter) throws CMSException
	{
		// the lists are delimited by listDelimiter, or by WfProcessData's default delimiter when it is null
		run(env -> WfOpsBm.getInstance(env).email(WfProcessData.decodeList(to, listDelimiter), from, subject, body,
				WfProcessData.decodeList(cc, listDelimiter), WfProcessData.decodeList(bcc, listDelimiter)));
	}

	public int lock(String payloadId, String idList) throws CMSException
	{
		// the callers pass a payload id and a delimited list of ids (cms.client.javabean.WfOps)
		return call(env -> WfOpsBm.getInstance(env).lock(env, new ObjectId(payloadId), toObjectIds(idList)));
	}

	public int unlock(String payloadId, String idList) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).unlock(env, new ObjectId(payloadId), toObjectIds(idList)));
	}

	public void receiveEvent(WfEventAuditBundle eventAuditBundle)
	{
		try
		{
			run(env -> WfOpsBm.getInstance(env).receiveEvent(env, eventAuditBundle));
		}
		catch (CMSException ex)
		{
			throw new EJBException(ex);
		}
	}

	public void escalate(WfEscalationEventAuditBundle escalationAuditBundle)
	{
		try
		{
			run(env -> WfOpsBm.getInstance(env).escalate(env, escalationAuditBundle));
		}
		catch (CMSException ex)
		{
			throw new EJBException(ex);
		}
	}

	public WfDefaultDefinitionBundle getDefault(WfDefaultCode code, ObjectId targetId) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getDefault(env, code, targetId));
	}

	public WfDefaultDefinitionBundle getDefault(WfDefaultCode code, ObjectId targetId, CMSObjectType type, String name, ObjectId programId, boolean enabledOnly) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getDefault(env, code, targetId, type, name, programId, enabledOnly));
	}

	public WfDefaultDefinitionBundle getEscalationHandler(ObjectId programId) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getEscalationHandler(env, programId));
	}

	public WfDefaultDefinitionBundle getDefaultEscalationHandler(ObjectId programId) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getDefault(env, WfDefaultCode.ESCALATION_OP, programId));
	}

	public void purge() throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).purge(env));
	}

	public void purge(Date expiry) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).purge(env, expiry));
	}

	public IWfPWSHelper getPWSHelper() throws CMSException
	{
		// looked up the way WfEngine looks up the ProcessData bean
		return call(env -> (IWfPWSHelperRemote) CMSServerHomeFactory.getInstance().getJNDIContext().lookup(IWfPWSHelperRemote.JNDI));
	}

	public String marshallValue(String value) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).marshallValue(value));
	}

	public void updateCredentials(String userId, String headers) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).updateCredentials(env, userId, headers));
	}

	public void updateSystemCredentials() throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).updateSystemCredentials(env));
	}

	public void initializeSchedules() throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).initializeSchedules(env));
	}

	public boolean exists(ProgramInfoId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).exists(env, id));
	}

	public WfEntityBundle getBundle(ProgramInfoId id, WfEntityBundleFlags flags) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getBundle(env, id, flags));
	}

	public String getDescription(ProgramInfoId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getDescription(env, id));
	}

	public IProcessDataInfo getInputs(ProgramInfoId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getInputs(env, id));
	}

	public String getName(ProgramInfoId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getName(env, id));
	}

	public IProcessDataInfo getOutputs(ProgramInfoId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getOutputs(env, id));
	}

	public void store(ProgramInfoId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).store(env, id));
	}

	public void remove(ProgramInfoId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).remove(env, id));
	}

	public boolean exists(WfAssignmentId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).exists(env, id));
	}

	public WfActivityId getActivity(WfAssignmentId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getActivity(env, id));
	}

	public WfUserId getAssignee(WfAssignmentId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getAssignee(env, id));
	}

	public WfAssignmentBundle getBundle(WfAssignmentId id, WfAssignmentBundleFlags flags) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getBundle(env, id, flags));
	}

	public void setAssignee(WfAssignmentId id, WfUserId assignee) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setAssignee(env, id, assignee));
	}

	public void unsetAssignee(WfAssignmentId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).unsetAssignee(env, id));
	}

	public void store(WfAssignmentId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).store(env, id));
	}

	public void remove(WfAssignmentId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).remove(env, id));
	}

	public boolean exists(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).exists(env, id));
	}

	public void activate(WfActivityId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).activate(env, id));
	}

	public WfProcessId asProcess(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).asProcess(env, id));
	}

	public void assign(WfActivityId id, WfUserId performer) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).assign(env, id, performer));
	}

	public void complete(WfActivityId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).complete(env, id));
	}

	public int getAssignmentCount(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getAssignmentCount(env, id));
	}

	public WfAssignmentId[] getAssignments(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getAssignments(env, id));
	}

	public WfActivityBundle getBundle(WfActivityId id, WfActivityBundleFlags flags) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getBundle(env, id, flags));
	}

	public WfEventAuditBundle[] getHistory(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getHistory(env, id));
	}

	public int getHistoryCount(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getHistoryCount(env, id));
	}

	public IProcessData getInputProcessData(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getInputProcessData(env, id));
	}

	public IProcessDataInfo getInputProcessDataInfo(WfActivityId id, boolean detail) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getInputProcessDataInfo(env, id, detail));
	}

	public IProcessData getOutputProcessData(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getOutputProcessData(env, id));
	}

	public IProcessDataInfo getOutputProcessDataInfo(WfActivityId id, boolean detail) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getOutputProcessDataInfo(env, id, detail));
	}

	public WfPayloadId getPayload(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getPayload(env, id));
	}

	public WfProcessId getProcess(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getProcess(env, id));
	}

	public WfState[] getValidStates(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getValidStates(env, id));
	}

	public boolean isAssignedActivity(WfActivityId id, WfAssignmentId ass) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).isAssignedActivity(env, id, ass));
	}

	public boolean isInputReadOnly(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).isInputReadOnly(env, id));
	}

	public boolean isOutputReadOnly(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).isOutputReadOnly(env, id));
	}

	public boolean isProcess(WfActivityId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).isProcess(env, id));
	}

	public void offer(WfActivityId id, WfUserId performer) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).offer(env, id, performer));
	}

	public void proceed(WfActivityId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).proceed(env, id));
	}

	public void reactivate(WfActivityId id, IProcessData inputData) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).reactivate(env, id, inputData));
	}

	public void resume(WfActivityId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).resume(env, id));
	}

	public void setInputProcessData(WfActivityId id, IProcessData data) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setInputProcessData(env, id, data));
	}

	public void setOutputProcessData(WfActivityId id, IProcessData data) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setOutputProcessData(env, id, data));
	}

	public void setPriority(WfActivityId id, WfPriority priority) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setPriority(env, id, priority));
	}

	public void setTimeout(WfActivityId id, Date timeout) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setTimeout(env, id, timeout));
	}

	public void suspend(WfActivityId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).suspend(env, id));
	}

	public void terminate(WfActivityId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).terminate(env, id));
	}

	public void store(WfActivityId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).store(env, id));
	}

	public void remove(WfActivityId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).remove(env, id));
	}

	public boolean exists(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).exists(env, id));
	}

	public WfActivityId asActivity(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).asActivity(env, id));
	}

	public WfActivityId[] getActivities(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getActivities(env, id));
	}

	public WfActivityId[] getActivitiesInState(WfProcessId id, WfState state) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getActivitiesInState(env, id, state));
	}

	public int getActivityCount(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getActivityCount(env, id));
	}

	public WfProcessBundle getBundle(WfProcessId id, WfProcessBundleFlags flags) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getBundle(env, id, flags));
	}

	public Capability[] getCapabilities(WfProcessId id)
	{
		try
		{
			return call(env -> WfOpsBm.getInstance(env).getCapabilities(env, id));
		}
		catch (CMSException ex)
		{
			throw new EJBException(ex);
		}
	}

	public WfEventAuditBundle[] getHistory(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getHistory(env, id));
	}

	public int getHistoryCount(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getHistoryCount(env, id));
	}

	public IProcessData getInputProcessData(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getInputProcessData(env, id));
	}

	public IProcessDataInfo getInputProcessDataInfo(WfProcessId id, boolean detail) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getInputProcessDataInfo(env, id, detail));
	}

	public WfProcessMgrId getManager(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getManager(env, id));
	}

	public IProcessData getOutputProcessData(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getOutputProcessData(env, id));
	}

	public IProcessDataInfo getOutputProcessDataInfo(WfProcessId id, boolean detail) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getOutputProcessDataInfo(env, id, detail));
	}

	public WfPayloadId getPayload(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getPayload(env, id));
	}

	public WfRequesterId getRequester(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getRequester(env, id));
	}

	public WfState[] getValidStates(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getValidStates(env, id));
	}

	public boolean isActivity(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).isActivity(env, id));
	}

	public boolean isInputReadOnly(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).isInputReadOnly(env, id));
	}

	public boolean isOutputReadOnly(WfProcessId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).isOutputReadOnly(env, id));
	}

	public boolean isProcess(WfProcessId id, WfActivityId startId) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).isProcess(env, id, startId));
	}

	public void proceed(WfProcessId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).proceed(env, id));
	}

	public void resume(WfProcessId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).resume(env, id));
	}

	public void setAcl(WfProcessId id, AccessControlList value) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setAcl(env, id, value));
	}

	public void setInputProcessData(WfProcessId id, IProcessData data) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setInputProcessData(env, id, data));
	}

	public void setName(WfProcessId id, String name) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setName(env, id, name));
	}

	public void setOutputProcessData(WfProcessId id, IProcessData data) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setOutputProcessData(env, id, data));
	}

	public void setPriority(WfProcessId id, WfPriority priority) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setPriority(env, id, priority));
	}

	public void setRequester(WfProcessId id, WfRequesterId requester) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setRequester(env, id, requester));
	}

	public void setTimeout(WfProcessId id, Date timeout) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setTimeout(env, id, timeout));
	}

	public void start(WfProcessId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).start(env, id));
	}

	public void suspend(WfProcessId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).suspend(env, id));
	}

	public void terminate(WfProcessId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).terminate(env, id));
	}

	public void store(WfProcessId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).store(env, id));
	}

	public void remove(WfProcessId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).remove(env, id));
	}

	public boolean exists(WfProcessMgrId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).exists(env, id));
	}

	public WfProcessId createProcess(WfProcessMgrId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).createProcess(env, id));
	}

	public WfProcessId createProcess(WfProcessMgrId id, IProcessData in) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).createProcess(env, id, in));
	}

	public WfProcessId createProcess(WfProcessMgrId id, IProcessData in, String name) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).createProcess(env, id, in, name));
	}

	public WfProcessId createProcess(WfProcessMgrId id, String name) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).createProcess(env, id, name));
	}

	public WfProcessId createProcess(WfProcessMgrId id, WfRequesterId req) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).createProcess(env, id, req));
	}

	public WfProcessId createProcess(WfProcessMgrId id, WfRequesterId req, IProcessData in) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).createProcess(env, id, req, in));
	}

	public WfProcessId createProcess(WfProcessMgrId id, WfRequesterId req, IProcessData in, String name) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).createProcess(env, id, req, in, name));
	}

	public WfProcessId createProcess(WfProcessMgrId id, WfRequesterId req, Map<String, Object> vars, String name) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).createProcess(env, id, req, vars, name));
	}

	public WfProcessId createProcess(WfProcessMgrId id, WfRequesterId req, String name) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).createProcess(env, id, req, name));
	}

	public WfProcessMgrBundle getBundle(WfProcessMgrId id, WfProcessMgrBundleFlags flags) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getBundle(env, id, flags));
	}

	public WfDefinitionId getDefinition(WfProcessMgrId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getDefinition(env, id));
	}

	public IProcessDataInfo getDefinitionInputProcessDataInfo(WfProcessMgrId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getDefinitionInputProcessDataInfo(env, id));
	}

	public IProcessDataInfo getInputProcessDataInfo(WfProcessMgrId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getInputProcessDataInfo(env, id));
	}

	public IProcessDataInfo getOutputProcessDataInfo(WfProcessMgrId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getOutputProcessDataInfo(env, id));
	}

	public int getProcessCount(WfProcessMgrId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getProcessCount(env, id));
	}

	public WfProcessId[] getProcesses(WfProcessMgrId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getProcesses(env, id));
	}

	public WfProcessId[] getProcessesInState(WfProcessMgrId id, WfState state) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getProcessesInState(env, id, state));
	}

	public boolean isEnabled(WfProcessMgrId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).isEnabled(env, id));
	}

	public boolean isProcessMgr(WfProcessMgrId id, WfProcessId pid) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).isProcessMgr(env, id, pid));
	}

	public void setEnabled(WfProcessMgrId id, boolean on) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).setEnabled(env, id, on));
	}

	public void store(WfProcessMgrId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).store(env, id));
	}

	public void remove(WfProcessMgrId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).remove(env, id));
	}

	public boolean exists(WfRequesterId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).exists(env, id));
	}

	public WfEntityBundle getBundle(WfRequesterId id, WfEntityBundleFlags flags) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getBundle(env, id, flags));
	}

	public String getName(WfRequesterId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getName(env, id));
	}

	public WfProcessId[] getProcesses(WfRequesterId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getProcesses(env, id));
	}

	public void receiveEvent(WfRequesterId id, WfEventAuditBundle bundle) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).receiveEvent(env, id, bundle));
	}

	public void store(WfRequesterId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).store(env, id));
	}

	public void remove(WfRequesterId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).remove(env, id));
	}

	public boolean exists(WfGroupId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).exists(env, id));
	}

	public WfGroupBundle getBundle(WfGroupId id, WfGroupBundleFlags flags) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getBundle(env, id, flags));
	}

	public WfUserId getManager(WfGroupId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getManager(env, id));
	}

	public String getName(WfGroupId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getName(env, id));
	}

	public WfRoleId[] getRoles(WfGroupId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getRoles(env, id));
	}

	public WfGroupId[] getSubgroups(WfGroupId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getSubgroups(env, id));
	}

	public WfUserId[] getUsers(WfGroupId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getUsers(env, id));
	}

	public void store(WfGroupId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).store(env, id));
	}

	public void remove(WfGroupId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).remove(env, id));
	}

	public boolean exists(WfRoleId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).exists(env, id));
	}

	public WfRoleBundle getBundle(WfRoleId id, WfRoleBundleFlags flags) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getBundle(env, id, flags));
	}

	public WfGroupId[] getGroups(WfRoleId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getGroups(env, id));
	}

	public String getName(WfRoleId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getName(env, id));
	}

	public WfUserId[] getUsers(WfRoleId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getUsers(env, id));
	}

	public void store(WfRoleId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).store(env, id));
	}

	public void remove(WfRoleId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).remove(env, id));
	}

	public boolean exists(WfUserId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).exists(env, id));
	}

	public AuthzUserBundle getAuthzUser(WfUserId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getAuthzUser(env, id));
	}

	public WfUserBundle getBundle(WfUserId id, WfUserBundleFlags flags) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getBundle(env, id, flags));
	}

	public WfGroupId[] getGroups(WfUserId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getGroups(env, id));
	}

	public String getName(WfUserId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getName(env, id));
	}

	public WfRoleId[] getRoles(WfUserId id) throws CMSException
	{
		return call(env -> WfOpsBm.getInstance(env).getRoles(env, id));
	}

	public void store(WfUserId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).store(env, id));
	}

	public void remove(WfUserId id) throws CMSException
	{
		run(env -> WfOpsBm.getInstance(env).remove(env, id));
	}
}
