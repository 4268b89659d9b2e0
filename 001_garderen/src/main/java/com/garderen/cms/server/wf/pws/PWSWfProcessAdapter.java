/*
 * Adapts one process instance held by the PWS process engine to the CMS workflow process
 * interface. Each accessor resolves the cached ProcessInstPK, calls the shared process or activity
 * ops, and converts the result into CMS ids, states, dates, data or bundles. The instance key is
 * fetched lazily by load() from getId() on first use, so any call that needs the engine triggers
 * that lookup first. The ACL and payload are resolved through the root process, found by climbing
 * parent activities, and the requester is read from the root as well. History and last-state time
 * come from the event audit DAO instead of the engine, and engine failures are rethrown as
 * CMSException.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.WfEventAuditDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.WfActivityPersistor;
import com.garderen.cms.server.persist.WfRequesterPersistor;
import com.garderen.cms.server.wf.IWfProcessAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.processengine.ActivityInstPK;
import com.garderen.pws.client.processengine.IActivityInstOps;
import com.garderen.pws.client.processengine.IParameterDef;
import com.garderen.pws.client.processengine.IProcessEngine;
import com.garderen.pws.client.processengine.IProcessInstOps;
import com.garderen.pws.client.processengine.ProcessInstPK;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class PWSWfProcessAdapter extends PWSWfExecutionObjectAdapter implements IWfProcessAdapter {

	private static final ContextLogger log = LoggingManager.getContextLogger(PWSWfProcessAdapter.class);
	
	/**
	 * Engine key for this instance; null until load() runs, then reused by every accessor through
	 * getProcessInst().
	 */
	private ProcessInstPK processInstPK;
	/**
	 * Shared by all adapters of this class and created on first use by getActivityInstOps(); keeps
	 * no per-instance state.
	 */
	private static IActivityInstOps mActivityInstOps;
	private static IProcessInstOps mProcessInstOps;

	/**
	 * All engine-facing methods go through this, so the first of them on a new adapter pays for
	 * the load() lookup and later calls reuse the key.
	 */
	private ProcessInstPK getProcessInst() throws CMSException {
		if (processInstPK == null) {
			load();
		}
		return processInstPK;
	}
	
	/**
	 * Overriden to provide type specificity.
	 */
	public WfProcessId getId() throws CMSException {
		// Narrows the base id so load(), the audit DAO queries and the log messages all work with
		// a WfProcessId.
		return WfProcessId.getOne(super.getId());
	}

	/**
	 * Implement IWfExecutionObjectAdapter.exists().
	 */
	public boolean exists(Environ env, WfEntityId id) throws CMSException {

		// Any engine failure is logged as a warning and passed on as a CMSException, so callers
		// can tell a missing process from an unreachable engine.
		if (log.isDebugEnabled()) {
			log.debug("exists(id=" + id + ")");
		}

		try {

			// A null or null-valued id answers false without contacting the engine, so no warning
			// is logged for it.
			if (id == null || id.isNull()) {
				return false;
			}

			// The engine is asked by the plain id string, the same form load() uses to fetch the
			// instance key.
			return PWS().existsProcessInst(id.getId());

		}
		catch (Exception e) {
			if (log.isWarnEnabled()) {
				MsgObject mo = SWfPWSMsg.getMsgObject("15", id);
				log.warn(mo, e);
			}

			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.load()
	 */
	public synchronized void load() throws CMSException {

		try {

			if (log.isDebugEnabled()) {
				log.debug("load(id=" + getId() + ")");
			}

			// load() is synchronized, so two threads loading the same adapter do not interleave;
			// the key is looked up by the id string.
			processInstPK = PWS().getProcessInstanceByID(getId().getId());
			// A missing instance is reported as WF_ERROR; that exception is caught just below and
			// wrapped again by CMSException.getOne.
			if (processInstPK == null) {
				MsgObject mo = SWfPWSMsg.getMsgObject("22", getId(), getClass().getName());
				throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
			}
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Implement IWfExecutionObjectAdapter.getName().
	 */
	public String getName() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			String instanceName = processInstOps.getInstanceName(processInstPK);
			// An unnamed instance, null or empty name, falls back to its definition name, so two
			// unnamed instances of one definition report the same name.
			if (null == instanceName || instanceName.isEmpty()) {
				if (log.isDebugEnabled()) {
					log.debug("getName() returns definition name");
				}
				return processInstOps.getDefinition(processInstPK).getName();
			} else {
				if (log.isDebugEnabled()) {
					log.debug("getName() returns: " + instanceName);
				}
				return instanceName;
			}
		} catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	@Override
	public void setName(String name) throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			// The name is passed to the engine unchanged; a null or empty value makes getName()
			// fall back to the definition name afterwards.
			processInstOps.setInstanceName(processInstPK, name);
		} catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Implement IWfExecutionObjectAdapter.getDescription().
	 */
	public String getDescription() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			// The description belongs to the process definition, so every instance of that
			// definition returns the same text.
			return processInstOps.getDefinition(processInstPK).getDescription();
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.getState().
	 */
	public WfState getState() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			// The engine state is converted by mapProcessState before it reaches CMS callers;
			// getValidStates() and physicalRemove() depend on that CMS form.
			return mapProcessState(processInstOps.getState(processInstPK));
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.getPriority().
	 */
	public WfPriority getPriority() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();

			// The engine's priority value is wrapped through WfPriority.getInstance; setPriority()
			// sends back priority.getValue(), so the two round-trip.
			return WfPriority.getInstance(processInstOps.getPriority(processInstPK));
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Implement IWfExecutionObjectAdapter.getLastStateTime().
	 */
	public Date getLastStateTime() throws CMSException {

		try {
			// Read from the CMS event audit records for this process id, not from the engine.
			return WfEventAuditDao.getLastStateTimeByProcessId(getEnv(), getId());
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Implement IWfExecutionObjectAdapter.getStartTime().
	 */
	public Date getStartTime() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			return processInstOps.getStartTime(processInstPK);
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Implement IWfExecutionObjectAdapter.getEndTime().
	 */
	public Date getEndTime() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			return processInstOps.getEndTime(processInstPK);
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.getTimeoutTime().
	 */
	public Date getTimeoutTime() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			return processInstOps.getTimeoutTime(processInstPK);
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.getEffectiveTimeoutTime.
	 */
	public Date getEffectiveTimeoutTime() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			return processInstOps.getEffectiveTimeoutTime(processInstPK);
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * This returns the payload of the process tree.
	 */
	public WfPayloadId getPayload() throws CMSException {

		// The payload is looked up by the root process id, so every process in one tree reports
		// the same payload.
		ObjectId objId = WfEngine.getProcessPayloadId(getEnv(), new WfId(getRootProcessId()));
		return WfPayloadId.getOne(objId);
	}

	/**
	 * Implement IWfExecutionObjectAdapter.getRequester.
	 */
	public WfRequesterId getRequester() throws CMSException {

		try {

			/*
			 * Find the "com.garderen.cms.wf.requester" property of
			 * the "root process".  This can be done by determining if
			 * this process is actually a subprocess of some other process
			 * and, if so, finding the root process for that process.  If this
			 * process is not a subprocess of another process, then
			 * it is the root process.
			 */
			IProcessInstOps processInstOps = getProcessInstOps();
			IActivityInstOps activityInstOps = getActivityInstOps(); 
			ProcessInstPK processInstPK = getProcessInst();
			// A non-null parent activity means this instance runs as a subprocess of another
			// process.
			ActivityInstPK subprocess = processInstOps.getParentActivityInstance(processInstPK);
			if (subprocess != null) {
				// Only one step is taken here: the id reported for the parent activity is loaded
				// directly, unlike getRootProcessId(), which keeps climbing.
				String rootProcessIdStr = activityInstOps.getRootProcessID(subprocess);
				processInstPK = PWS().getProcessInstanceByID(rootProcessIdStr);
			}

			String name = processInstOps.getProperties(processInstPK,
                  new String[] {"com.garderen.cms.wf.requester"})
			.getProperty("com.garderen.cms.wf.requester");
			// A missing requester property is logged as an error, but the method still goes on and
			// builds an id from the null name.
			if (name == null) {
				log.error(SWfPWSMsg.getMsgObject("46",
						"com.garderen.cms.wf.requester"));
			}

			return WfRequesterId.getOne(new WfId(name));
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Implement IWfExecutionObjectAdapter.setRequester.
	 */
	public void setRequester(WfRequesterId reqId) throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			/*
			* Get the corresponding WfRequesterPersistor object.
			*/
			WfRequesterPersistor req = new WfRequesterPersistor(getEnv(),
            reqId);
			// Stores the requester name taken from WfRequesterPersistor on this instance itself,
			// while getRequester() reads it from the root.
			processInstOps.setProperty(processInstPK,
			"com.garderen.cms.wf.requester", req.getName());
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Implement IWfExecutionObjectAdapter.getActivityCount.
	 */
	public int getActivityCount() throws CMSException {
		// Counts only the children that getActivities() keeps, so it can be smaller than the
		// engine's raw child count.
		return getActivities().length;
	}

	/**
	 * Implement IWfExecutionObjectAdapter.getActivities.
	 */
	public WfActivityId[] getActivities() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();

			// The engine returns child activity ids as strings; each is wrapped into a
			// WfActivityId below.
			Collection<String> activityIds = processInstOps.getChildActivityInstanceIDs(processInstPK);
			List<WfActivityId> wfIds = new ArrayList<WfActivityId>();
			Environ env = getEnv();
			for (String activityId : activityIds) {
				WfActivityId id = WfActivityId.getOne(new WfId(activityId));
				// Children with no matching CMS activity record are left out, so the result holds
				// only activities the CMS side knows.
				if (WfActivityPersistor.exists(env, id)) {
					wfIds.add(id);
				}
			}

			// With no matching children this returns an empty array, not null.
			return wfIds.toArray(new WfActivityId[wfIds.size()]);
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.getActivitiesInState.
	 */
	public WfActivityId[] getActivitiesInState(WfState state) throws CMSException {

		try {
			WfActivityId[] activityIds = getActivities();
			List<WfActivityId> wfIds = new ArrayList<WfActivityId>();

			// Only the state flag is set, so each bundle load below fetches just that member.
			WfActivityBundleFlags flags = new WfActivityBundleFlags();
			flags.setState();

			for (WfActivityId activityId : activityIds) {
				// One persistor and bundle load per activity, so cost grows with the number of
				// children.
				WfActivityPersistor activity = new WfActivityPersistor(getEnv(), activityId);
				WfActivityBundle bundle = activity.getBundle(flags);

				// The state argument must not be null, because equals is called on it; a match
				// needs both states to be equal.
				if (state.equals(bundle.getState())) {
					wfIds.add(activityId);
				}
			}

			return wfIds.toArray(new WfActivityId[wfIds.size()]);
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.isProcess.
	 */
	public boolean isProcess(WfActivityId activityId) throws CMSException {

		try {

			// A null or null-valued activity id answers false before any engine call.
			if (activityId == null || activityId.isNull()) {
				return false;
			}

			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			Collection<String> ids = processInstOps.getChildActivityInstanceIDs(processInstPK);
			String activityIdStr = activityId.getId();
			// Checks the raw engine child ids, without the CMS existence filter that
			// getActivities() applies.
			return ids.contains(activityIdStr);
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.getManager.
	 */
	public WfProcessMgrId getManager() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			// The definition id is used as the manager id, so all instances of one definition
			// report the same manager.
			String processInstId = processInstOps.getDefinition(processInstPK).getID();
			return WfProcessMgrId.getOne(new WfId(processInstId));
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.isActivity.
	 */
	public boolean isActivity() throws CMSException {

		try {
			ProcessInstPK processInstPK = getProcessInst();
			// Null check on the key returned by getProcessInst(); a subprocess is one with a
			// parent activity.
			if (processInstPK == null) {
				return false;
			}

			IProcessInstOps processInstOps = getProcessInstOps();
			ActivityInstPK activityInstPK = processInstOps.getParentActivityInstance(processInstPK);
			return (activityInstPK != null);
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.asActivity.
	 */
	public WfActivityId asActivity() throws CMSException {

		try {

			IActivityInstOps activityInstOps = getActivityInstOps();
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			ActivityInstPK activityInstPK = processInstOps.getParentActivityInstance(processInstPK);

			// A top-level process has no parent activity, so it is not an activity and null is
			// returned.
			if (activityInstPK == null) {
				return null;
			}

			// The parent activity's id string becomes the WfActivityId this process is seen as.
			String activityInstId = activityInstOps.getID(activityInstPK);
			return WfActivityId.getOne(new WfId(activityInstId));
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Implement IWfExecutionObjectAdapter.start.
	 */
	public void start() throws CMSException {

		try {
			// The engine is started by the key's string form, the same form getRootProcessId()
			// treats as a process id.
			PWS().startProcessInst(getProcessInst().toString());
			if (log.isInfoEnabled()) {
				// getName() is only called when info logging is on, so starting never pays for the
				// name lookup otherwise.
				log.info(SWfPWSMsg.getMsgObject("55", getName(), getId()));
			}
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.suspend.
	 */
	public void suspend() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();

			processInstOps.pause(processInstPK);

			if (log.isInfoEnabled()) {
				log.info(SWfPWSMsg.getMsgObject("57", getName(), getId()));
			}
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.resume.
	 */
	public void resume() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();

			processInstOps.resume(processInstPK);

			if (log.isInfoEnabled()) {
				log.info(SWfPWSMsg.getMsgObject("58", getName(), getId()));
			}
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.terminate.
	 */
	public void terminate() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			
			// Built before terminating and reused: the same message is handed to the engine with
			// the termination and then logged.
			MsgObject mo = SWfPWSMsg.getMsgObject("56", getName(), getId());
			processInstOps.terminate(processInstPK, mo);

			if (log.isInfoEnabled()) {
				log.info(mo);
			}
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.proceed.
	 */
	public void proceed() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			
			processInstOps.proceed(processInstPK);

			if (log.isInfoEnabled()) {
				log.info(SWfPWSMsg.getMsgObject("59", getName(), getId()));
			}
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.getValidStates.
	 */
	public WfState[] getValidStates() throws CMSException {
		// Valid states are derived from the current CMS state through WfEngine.getNextStates, so
		// they need one state lookup.
		return WfEngine.getNextStates(getState());
	}

	/**
	 * Implement IWfExecutionObjectAdapter.getInputProcessData.
	 */
	public IProcessData getInputProcessData() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			// A fresh IProcessData from WfEngine is filled from the engine's input container;
			// getOutputProcessData() does the same with the output container.
			IProcessData data = WfEngine.getProcessData();
			IDataContainer dataContainer = processInstOps.getInputContainer(processInstPK);

			data._put(dataContainer);

			return data;
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.getOutputProcessData.
	 */
	public IProcessData getOutputProcessData() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			IProcessData data = WfEngine.getProcessData();
			IDataContainer dataContainer = processInstOps.getOutputContainer(processInstPK);

			data._put(dataContainer);

			return data;
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.getInputProcessDataInfo.
	 */
	public IProcessDataInfo getInputProcessDataInfo(boolean includeControlData)
		throws CMSException {
		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			// The raw Collection from the definition is treated as holding IParameterDef elements;
			// the casts below rely on that.
			Collection inputParamDefs = processInstOps.getDefinition(
					processInstPK).getAllInputParameterDefs();

			// Unless control data is requested, hide the "vgnPayloadId"
			// control parameter.
			if (!includeControlData) {
				List<IParameterDef> iParameterDefs = new ArrayList<IParameterDef>(inputParamDefs.size());
				for (Object o : inputParamDefs) {
					IParameterDef ipd = (IParameterDef) o;
					// Drops only the parameter named exactly "vgnPayloadId"; all other definitions
					// keep their order.
					if (!"vgnPayloadId".equals(ipd.getName())) {
						iParameterDefs.add(ipd);
					}
				}
				inputParamDefs = iParameterDefs;
			}

			// The filtered or full definitions are copied into an array and wrapped for WfEngine
			// to build the info object.
			IParameterDef [] x= (IParameterDef[]) inputParamDefs.toArray(new IParameterDef[inputParamDefs
						       	.size()]);
			return WfEngine.getProcessDataInfo(
					new PWSProcessDataInfoWrapper(x));
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Implement IWfExecutionObjectAdapter.getOutputProcessDataInfo.
	 */
	public IProcessDataInfo getOutputProcessDataInfo(boolean includeControlData)
		throws CMSException {
		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();
			// Every output parameter definition is passed on, whatever includeControlData says.
			Collection outputParamDefs = processInstOps.getDefinition(
					processInstPK).getAllOutputParameterDefs();
			// There isn't any obvious control data to hide here.
			IParameterDef [] x= (IParameterDef[]) outputParamDefs.toArray(new IParameterDef[outputParamDefs
						       	.size()]);
			return WfEngine.getProcessDataInfo(
					new PWSProcessDataInfoWrapper(x));
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Implement IWfExecutionObjectAdapter.isInputReadOnly.
	 */
	public boolean isInputReadOnly() throws CMSException {
		// Always true here, matching setInputProcessData(), which always throws NOT_SUPPORTED.
		return true;
	}

	/**
	 * Implement IWfExecutionObjectAdapter.setInputProcessData.
	 */
	public void setInputProcessData(IProcessData data) throws CMSException {

		// Input data is read-only, so setting it is not supported.
		MsgObject mo = SWfPWSMsg.getMsgObject("12");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo); 

	}

	/**
	 * Implement IWfExecutionObjectAdapter.isOutputReadOnly.
	 */
	public boolean isOutputReadOnly() throws CMSException {
		// Always true here, matching setOutputProcessData(), which always throws NOT_SUPPORTED.
		return true;
	}

	/**
	 * Implement IWfExecutionObjectAdapter.setOutputProcessData.
	 */
	public void setOutputProcessData(IProcessData data) throws CMSException {

		// Output data is read-only, so setting it is not supported.
		MsgObject mo = SWfPWSMsg.getMsgObject("12");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo); 

	}

	/**
	 * Implement IWfExecutionObjectAdapter.setPriority.
	 */
	public void setPriority(WfPriority priority) throws CMSException {

		try {
			// A null priority is ignored without error and nothing is sent to the engine.
			if (priority != null) {
				IProcessInstOps processInstOps = getProcessInstOps();
				ProcessInstPK processInstPK = getProcessInst();

				// The priority value is sent together with a fixed true flag.
				processInstOps.setPriority(processInstPK, priority.getValue(), true);
			}
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.setTimeout.
	 */
	public void setTimeout(Date timeout) throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();

			// The timeout date is passed to the engine as given, null included.
			processInstOps.setTimeout(processInstPK, timeout);
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.getHistoryCount.
	 */
	public int getHistoryCount() throws CMSException {

		try {
			// Counted from the CMS event audit records, the same source getHistory() reads.
			return WfEventAuditDao.countByProcessId(getEnv(), getId());
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement IWfExecutionObjectAdapter.getHistory.
	 */
	public WfEventAuditBundle[] getHistory() throws CMSException {

		try {
			// Audit bundles are read by process id from the DAO, not from the engine.
			return WfEventAuditDao.findByProcessId(getEnv(), getId());
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Implement WfEntityPersistor.newBundle.
	 */
	public WfProcessBundle newBundle() {
		// A fresh empty bundle; loadBundle() fills it according to its flags.
		return new WfProcessBundle();
	}

	/**
	 * Implement WfEntityPersistor.loadBundle.
	 */
	protected void loadBundle(WfEntityBundleFlags flags, WfEntityBundle bundle) throws
	CMSException {

		// Cast flags and bundle to their appropriate types.
		WfProcessBundleFlags myFlags = (WfProcessBundleFlags)flags;
		// The casts expect process-typed flags and bundle; any other type fails with
		// ClassCastException.
		WfProcessBundle myBundle = (WfProcessBundle)bundle;

		// Load members into the bundle if they are flagged.
		if (myFlags.hasName())
			myBundle.setName(getName());

		if (myFlags.hasDescription())
			myBundle.setDescription(getDescription());

		if (myFlags.hasState())
			myBundle.setState(getState());

		if (myFlags.hasPriority())
			myBundle.setPriority(getPriority());

		if (myFlags.hasLastStateTime())
			myBundle.setLastStateTime(getLastStateTime());

		if (myFlags.hasStartTime())
			myBundle.setStartTime(getStartTime());

		if (myFlags.hasEndTime())
			myBundle.setEndTime(getEndTime());

		if (myFlags.hasTimeoutTime())
			myBundle.setTimeoutTime(getTimeoutTime());

		if (myFlags.hasEffectiveTimeoutTime())
			myBundle.setEffectiveTimeoutTime(getEffectiveTimeoutTime());

		// Each flagged member makes its own engine or DAO call, so loading more flags costs more
		// round trips; the ACL read goes through the root process.
		if (myFlags.hasAcl())
			myBundle.setAcl(getAcl());

		// Load members that are part of the base class.
		super.loadBundle(flags, bundle);

	}

	/**
	 * Set members of this object to values specified in the bundle object.
	 * Only members that are specified in the bundle flags are actually in
	 * the bundle, so those are the only ones we can set.
	 *
	 * This method only takes care of process-specific members.
	 */
	public void setBundle(WfEntityBundle bundle) throws CMSException {

		// Handle process-specific members.
		if (bundle instanceof WfProcessBundle) {
			// Of all bundle members only the ACL is applied here; a bundle of another type is
			// ignored.
			WfProcessBundle procBundle = (WfProcessBundle)bundle;
			if (procBundle.hasAcl())
				setAcl(procBundle.getAcl());
		}

	}

	/**
	 * Override IWfExecutionObjectAdapter.physicalRemove.
	 */
	public void physicalRemove() throws CMSException {

		try {
			WfState state = getState();
			// A process that is not started, suspended or running is terminated first, so the
			// engine is never asked to remove an open instance in those states.
			if (state.isOpenNotRunningNotStarted() ||
					state.isOpenNotRunningSuspended() ||
					state.isOpenRunning()) {
				terminate();
			}

			WfId id = null;
			String processName = null;

			// The id and name are read before removal, while the instance still exists, so the log
			// message below can name it; they stay null when info logging is off.
			if (log.isInfoEnabled()) {
				id = getId();
				processName = getName();
			}

			IProcessInstOps processInstOps = getProcessInstOps();
			ProcessInstPK processInstPK = getProcessInst();

			// Removes the instance with a fixed true flag; after this, later calls on this adapter
			// would reuse the stale cached key.
			processInstOps.removeInstance(processInstPK, true);

			if (log.isInfoEnabled()) {
				log.info(SWfPWSMsg.getMsgObject("60", processName, id));
			}
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Get the acl property for this process.  The acl property isn't defined
	 * as a real property for the process.  Instead, it is one of the
	 * so-called "execution context properties".  In PWS, there is an element
	 * of these properties that is global to an entire process tree.  So,
	 * a given property (like the 'com.garderen.cms.wf.ACL') will have a
	 * a single value for an entire process tree that all subprocesses within
	 * that process tree (or set of processes) will see.
	 *
	 * Note that if the property isn't set, an empty ACL is returned.
	 *
	 * @return the value of this process's acl property
	 */
	public AccessControlList getAcl() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			// The ACL lives on the root process, so every process in the tree reads the same
			// value.
			ProcessInstPK rootProcessPK = PWS().getProcessInstanceByID(getRootProcessId());
			String aclHexString = processInstOps.getProperties(rootProcessPK,
                  new String[] {"com.garderen.cms.wf.ACL"})
            .getProperty("com.garderen.cms.wf.ACL");
			// An absent property yields an empty AccessControlList rather than null; a present
			// value is decoded by decodeACL.
			return (aclHexString != null ? decodeACL(aclHexString)
                  : new AccessControlList());
		}
		catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * Set this process's acl property to the specified value.  For discussion
	 * of what this actually means, see the description of getAcl().
	 *
	 * @param acl    the new value for the acl property.
	 */
	public void setAcl(AccessControlList acl) throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			// Writes the encoded ACL on the root process, so the change is seen by every process
			// in the tree.
			ProcessInstPK rootProcessPK = PWS().getProcessInstanceByID(getRootProcessId());
			processInstOps.setProperty(rootProcessPK,
                  "com.garderen.cms.wf.ACL", encodeACL(acl));
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Return this process's "root" process id.  For more information
	 * on what a root process is, see the description associated with
	 * getAcl();
	 *
	 * @return the process id of this process' root process.
	 */
	protected String getRootProcessId() throws CMSException {

		try {
			IProcessInstOps processInstOps = getProcessInstOps();
			IActivityInstOps activityInstOps = getActivityInstOps();
			IProcessEngine processEngine = PWS();

			ProcessInstPK processInstPK = getProcessInst();
			// Starts from this instance's key string, which is the answer when this process has no
			// parent activity.
			String processInstIdStr = processInstPK.toString();
			ActivityInstPK activityInstPK = processInstOps.getParentActivityInstance(processInstPK);
			// Each pass takes the id reported for the current parent activity, loads that process
			// and checks its parent; the loop ends at a process with no parent activity.
			while (activityInstPK != null) {
				processInstIdStr = activityInstOps.getRootProcessID(activityInstPK);
				processInstPK = processEngine.getProcessInstanceByID(processInstIdStr);
				activityInstPK = processInstOps.getParentActivityInstance(processInstPK);
			}

			return processInstIdStr;
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Overriden; this adapter reports no capabilities.
	 */
	public Capability[] getCapabilities() {

		// Returns null, not an empty array, so callers must handle a null result.
		return null;

	}
	
	private static IActivityInstOps getActivityInstOps() throws CMSException {
		try {
			// Created once through OpsFactory with the server home factory and then shared by
			// every adapter.
			if (mActivityInstOps == null) {
				IHomeFactory factory = CMSServerHomeFactory.getInstance();
				mActivityInstOps = (IActivityInstOps)OpsFactory.create(IActivityInstOps.class, factory);
			}
			return mActivityInstOps;
		} catch (Exception e) {
			// Any creation failure is wrapped with its message, and the field stays null, so the
			// next call tries again.
			throw CMSException.getOne( e.getMessage(), e);
		}
	}
	
	private static IProcessInstOps getProcessInstOps() throws CMSException {
		try {
			// Same lazy, shared creation as the activity ops, through the same home factory.
			if (mProcessInstOps == null) {
				IHomeFactory factory = CMSServerHomeFactory.getInstance();
				mProcessInstOps = (IProcessInstOps)OpsFactory.create(IProcessInstOps.class, factory);
			}
			return mProcessInstOps;
		} catch (Exception e) {
			throw CMSException.getOne( e.getMessage(), e);
		}
	}

}
