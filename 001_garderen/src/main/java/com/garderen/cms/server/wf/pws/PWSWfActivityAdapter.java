/*
 * Adapts one process-engine activity instance to the CMS IWfActivityAdapter interface, using the
 * engine's own activity ID as this adapter's ID. Engine keys are resolved lazily: load() looks up
 * the activity key and, for manual activities, the task key. Every getter reaches them through
 * getActivityInst() or getTask(), and the task content manager and single task step are cached on
 * top of those keys. Manual activities add task-assignment behaviour: activating, assigning and
 * completing for the current user, and writing output values into the task step. Subprocess
 * activities can be paused and resumed. History and last-state time come from the audit table
 * rather than the engine, and nearly every engine failure is rethrown wrapped by
 * CMSException.getOne.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.NotImplementedException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfActivityCategory;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.WfEventAuditDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IProcessDataInfoAdapter;
import com.garderen.cms.server.wf.IWfActivityAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.data.IDataValue;
import com.garderen.pws.client.processengine.ActivityInstPK;
import com.garderen.pws.client.processengine.IActivityDef;
import com.garderen.pws.client.processengine.IActivityInstOps;
import com.garderen.pws.client.processengine.IParameterDef;
import com.garderen.pws.client.processengine.IProcessEngine;
import com.garderen.pws.client.processengine.IProcessInstOps;
import com.garderen.pws.client.processengine.ProcessInstPK;
import com.garderen.pws.client.workflow.ITaskAssignmentOps;
import com.garderen.pws.client.workflow.ITaskOps;
import com.garderen.pws.client.workflow.TaskAssignmentPK;
import com.garderen.pws.client.workflow.TaskContent;
import com.garderen.pws.client.workflow.TaskContentManager;
import com.garderen.pws.client.workflow.TaskDetails;
import com.garderen.pws.client.workflow.TaskElement;
import com.garderen.pws.client.workflow.TaskPK;
import com.garderen.pws.client.workflow.TaskStep;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

// ---------------------------------------------------------------------------

// === Purpose ===============================================================
//
// IWfActivityAdapter implementation for PWS Workflow Engine - note that we
// use the PWS ID as our ID.
//
// ---------------------------------------------------------------------------

public class PWSWfActivityAdapter extends PWSWfExecutionObjectAdapter implements
		IWfActivityAdapter
{
	private static final ContextLogger log =

	LoggingManager.getContextLogger(PWSWfActivityAdapter.class);

	/**
	 * Per-instance caches filled by load(), getTaskContentManager() and getStep(). mTaskPK stays
	 * null for any activity that is not MANUAL.
	 */
	private ActivityInstPK mActivityPK;
	private TaskPK mTaskPK;
	private TaskStep mStep;
	private TaskContentManager mTaskContentManager;
	/**
	 * Cached by getCategory(). Unlike the other caches, load() does not reset it, so it keeps its
	 * first value for the life of the adapter.
	 */
	private WfActivityCategory category;
	/**
	 * Engine operation helpers are static, so all adapter instances share one of each, created on
	 * first use by the lazy getters at the end of the class.
	 */
	private static IActivityInstOps mActivityInstOps;
	private static IProcessInstOps mProcessInstOps;
	private static ITaskOps mTaskOps;
	private static ITaskAssignmentOps mTaskAssignmentOps;

	/**
	 * Returns the cached activity key, calling load() only when nothing is cached yet. load()
	 * throws instead of returning when the engine has no such activity, so a null never comes back
	 * from here.
	 */
	private ActivityInstPK getActivityInst() throws CMSException
	{
		if (mActivityPK == null)
			load();
		return mActivityPK;
	}

	/**
	 * For a non-manual activity load() leaves mTaskPK null, so this returns null. It also returns
	 * null without reloading once the activity key is already cached.
	 */
	private TaskPK getTask() throws CMSException
	{
		if (mTaskPK == null)
			getActivityInst();
		return mTaskPK;
	}

	/**
	 * Builds the content manager once and binds it to this activity's task. If binding fails with
	 * a RemoteException, the field is cleared before rethrowing, so a later call starts again
	 * instead of reusing an unbound manager.
	 */
	private TaskContentManager getTaskContentManager() throws CMSException
	{
		try
		{
			if (mTaskContentManager == null)
			{
				TaskPK taskPK = getTask();
				mTaskContentManager = new TaskContentManager();
				try { mTaskContentManager.setTask(taskPK); }
				catch (RemoteException e)
				{
					if (log.isDebugEnabled())
					log.debug("TaskContentManager().setTask exception",e);
					mTaskContentManager = null;
					throw CMSException.getOne(this, e);
				}
			}
			return mTaskContentManager;
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * Task content must contain exactly one step. Zero or several steps raise INVALID_PARAMETER.
	 * The one step is cached, and complete() and the output-data methods read and write its
	 * elements.
	 */
	private TaskStep getStep() throws CMSException
	{
		try
		{
			if (mStep == null)
			{
				TaskContentManager taskMgr = getTaskContentManager();
				TaskContent taskContent = taskMgr.getTaskContent();
				Collection steps = taskContent.getSteps();
				if (steps.size() != 1)
				{
					MsgObject mo = SWfPWSMsg.getMsgObject("7");
					throw CMSException.getOne
						(CMSErrorCode.INVALID_PARAMETER,this, mo);
				}
				else
				{
					mStep = (TaskStep)steps.iterator().next();
				}
			}
			return mStep;
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#load
	 */
	public synchronized void load() throws CMSException
	{
		// Synchronized so two threads cannot interleave the reset and refill of the cached keys.
		if (log.isDebugEnabled()) log.debug("load(id=" + getId() + ")");
		try
		{
			// All dependent caches are cleared before the lookup, so a failed reload cannot leave
			// a task, manager or step from an earlier load paired with a new activity.
			mActivityPK = null;
			mTaskPK = null;
			mTaskContentManager = null;
			mStep = null;
			mActivityPK = PWS().getActivityInstanceByID(getId().getId());
			// The category is looked up only when the engine found the activity. A missing
			// activity and a missing category both end in the same WF_ERROR below.
			WfActivityCategory category = mActivityPK != null
										? getCategory()
										: null;
			if (mActivityPK == null || category == null)
			{
				MsgObject mo = SWfPWSMsg.getMsgObject
					("22",getId(), IActivityInstOps.class.getName());
				throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
			}
			else
			if (WfActivityCategory.MANUAL.equals(category))
			{
				// A manual activity must have a task. Without one, load fails with WF_ERROR rather
				// than leaving later task calls with a null key.
				mTaskPK = getTask(mActivityPK);
				if (mTaskPK == null)
				{
					MsgObject mo = SWfPWSMsg.getMsgObject
						("22",getId(), ITaskOps.class.getName());
					throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
				}
			}
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * Reinterprets the generic entity ID held by the superclass as an activity ID.
	 */
	public WfActivityId getId() throws CMSException
	{
		return WfActivityId.getOne(super.getId());
	}

	/**
	 * Both arguments are used only for logging. The check loads this adapter's own ID, and SYSTEM
	 * activities are reported as not existing. Any failure, including a missing activity, is
	 * logged as a warning and returns false instead of throwing.
	 */
	public boolean exists(Environ env, WfEntityId id) throws CMSException
	{
		if (log.isDebugEnabled()) log.debug("exists(id=" + id + ")");
		try {
			load();
			if (WfActivityCategory.SYSTEM.equals(getCategory()))
				return false;
			else
				return true;
		}
		catch (Exception e) {
			if (log.isWarnEnabled()) {
				MsgObject mo = SWfPWSMsg.getMsgObject("15", id);
				log.warn(mo);
			}
		}
		return false;
	}

	/**
	 * @see IWfActivityAdapter#getName
	 */
	public String getName() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			return activityInstOps.getName(pk);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getProcessName
	 */
	public String getProcessName() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			IProcessInstOps processInstOps = getProcessInstOps();
			IProcessEngine processEngine = PWS();
			ActivityInstPK pk = getActivityInst();
			// Two hops are needed: the activity only knows its enclosing process by ID string, and
			// the instance name has to be read from that process key.
			String enclosingProcessID =
					activityInstOps.getEnclosingProcessID(pk);
			ProcessInstPK processPK =
					processEngine.getProcessInstanceByID
						(enclosingProcessID);
			return processInstOps.getInstanceName(processPK);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getDescription
	 */
	public String getDescription() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			IActivityDef def = activityInstOps.getDefinition(pk);
			return def.getDescription();
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getState
	 */
	public WfState getState() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			// The raw engine state is mapped first. For a running manual activity, the task state
			// can then override it.
			int pwsState = activityInstOps.getState(pk);
			WfState result = mapActivityState(pwsState);
			if (WfState.OPEN_RUNNING.equals(result) &&
				WfActivityCategory.MANUAL.equals(getCategory()))
			{
				// Remap master state to task state if required
				//
				ITaskOps taskOps = getTaskOps();
				// mTaskPK is read directly. getActivityInst() and getCategory() above have already
				// run load(), which sets it for a manual activity.
				TaskPK taskPK = mTaskPK;
				ITaskOps.TaskState taskState = taskOps.getState(taskPK);
				// The task state enum's ordinal is what the inherited mapTaskState expects. If
				// that maps to not-started, the activity is reported as not started even though
				// the engine says running.
				int taskPwsState = taskState.ordinal();
				if (WfState.OPEN_NOT_RUNNING_NOT_STARTED.equals
					(mapTaskState(taskPwsState)))
				{
					result = WfState.OPEN_NOT_RUNNING_NOT_STARTED;
					if (log.isDebugEnabled())
						log.debug("getState(taskPK=" + taskPK
							+ ") returns " + taskState + "[" + taskPwsState + "]"
							+ ": remapped engine state to "
							+ "WfState.OPEN_NOT_RUNNING_NOT_STARTED");
				}
			}
			return result;
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getPriority
	 */
	public WfPriority getPriority() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			int wfPriority = activityInstOps.getPriority(pk);
			return WfPriority.getInstance(wfPriority);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getLastStateTime
	 */
	public Date getLastStateTime() throws CMSException
	{
		try
		{
			// Read from the event audit table, not the engine, so it reflects only state changes
			// that were recorded there.
			return WfEventAuditDao.getLastStateTimeByActivityId(getEnv(), getId());
		}
		catch (SQLException e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getStartTime
	 */
	public Date getStartTime() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			return activityInstOps.getStartTime(pk);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getEndTime
	 */
	public Date getEndTime() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			return activityInstOps.getEndTime(pk);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getTimeoutTime
	 */
	public Date getTimeoutTime() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			return activityInstOps.getTimeoutTime(pk);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getEffectiveTimeoutTime
	 */
	public Date getEffectiveTimeoutTime() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			return activityInstOps.getEffectiveTimeoutTime(pk);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getCategory
	 */
	public WfActivityCategory getCategory() throws CMSException
	{
		// Resolved once from the activity key and then reused. A null from the superclass is not
		// cached, so it is retried on the next call and raises NOT_FOUND each time.
		if ( category == null){
			category =super.getCategory(getActivityInst()) ;
		}
		if (category == null)
		{
			MsgObject mo = SWfPWSMsg.getMsgObject("9",getId());
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
		}
		return category;
	}

	/**
	 * @see IWfActivityAdapter#getHttpUrl
	 */
	public String getHttpUrl() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			// Reads a single named property from the activity instance. The URL is whatever value
			// is stored under that key.
			String key = "com.garderen.cms.wf.httpUrl";
			String[] aKeys = { key };
			return activityInstOps.getProperties(pk,aKeys).getProperty(key);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getPayloadReadOnly
	 */
	public boolean getPayloadReadOnly() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			String key = "com.garderen.cms.wf.payloadAccess";
			String[] aKeys = { key };
			String val = activityInstOps.getProperties(pk,aKeys).getProperty(key);
			// Read-only unless the property is present with another value. A missing property or
			// "readonly" gives true, while a value such as "readwrite" gives false.
			return
				val == null ||
				val.equals("readonly");
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getAssigneeName
	 */
	public String getAssigneeName() throws CMSException
	{
		try
		{
			if (log.isDebugEnabled()) log.debug("getAssigneeName()");
			// Each else branch below only logs, so control always falls through to the next check.
			// Non-manual activities and unstarted tasks both return null before the task details
			// are read.
			if (!WfActivityCategory.MANUAL.equals(getCategory()))
				return null;
			else
			if (log.isDebugEnabled())
				log.debug("getAssigneeName... category manual");
			if (WfState.OPEN_NOT_RUNNING_NOT_STARTED.equals(getState()))
				return null;
			else
			if (log.isDebugEnabled())
				log.debug("getAssigneeName... state not up for grabs");
			TaskPK taskPK = getTask();
			ITaskOps taskOps = getTaskOps();
			TaskDetails details = taskOps.getDetails(taskPK);
			// The assignee is the task's current resource as the engine reports it, with no case
			// change.
			String assignee = details.getCurrentResource();
			if (log.isDebugEnabled())
				log.debug("getAssigneeName... resource=" + assignee);
			return assignee;
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getAssignmentCount
	 */
	@Override
	public int getAssignmentCount() throws CMSException
	{
		try
		{
			// Counts the task assignment keys from the inherited getAssignments(TaskPK). Only
			// manual activities have a task, so every other category gives 0.
			return
				WfActivityCategory.MANUAL.equals(getCategory())
				? getAssignments(getTask()).length
				: 0;
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getAssignments
	 */
	public WfAssignmentId[] getAssignments() throws CMSException
	{
		try
		{
			if (WfActivityCategory.MANUAL.equals(getCategory()))
			{
			    WfActivityId activityId = getId();
				TaskAssignmentPK[] aPK = getAssignments(getTask());
				// One assignment ID is built per engine assignment. encode packs this activity's
				// ID and the assignment's resource as a user ID into a freshly created, empty
				// assignment ID.
				WfAssignmentId aResult[]=
					new WfAssignmentId[aPK.length];
				for (int i=0; i < aPK.length; i++)
				{
					String resource = aPK[i].getResource();
					WfUserId userId =
						WfUserId.getOne(new WfId(resource));
					WfAssignmentId assignmentId =
						WfAssignmentId.getOne(new WfId());
					PWSWfAssignmentAdapter.encode
						(activityId,userId,assignmentId);
					aResult[i] = assignmentId;
				}
				return aResult;
			}
			else
				return new WfAssignmentId[0];
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#isAssignedActivity
	 */
	public boolean isAssignedActivity(WfAssignmentId assignmentId)
	throws CMSException
	{
		try
		{
			// A null or empty ID can never match an assignment.
			if (assignmentId == null || assignmentId.isNull())
				return false;
			else
			{
				// Empty IDs are created for decode to fill with the activity and user packed into
				// the assignment ID.
				WfActivityId activityId = WfActivityId.getOne(new WfId());
				WfUserId resourceId = WfUserId.getOne(new WfId());
				PWSWfAssignmentAdapter.decode
					(assignmentId,activityId,resourceId);
				if (log.isDebugEnabled())
					log.debug
						("isAssignedActivity(activityId=" + activityId
							+ ", resourceId=" + resourceId + ")");

				// The checks run in order: manual category, same activity ID, task already
				// started, and current task resource equal to the decoded user. The first one that
				// fails returns false, and the else branches only log.
				if (!WfActivityCategory.MANUAL.equals(getCategory()))
					return false;
				else
				if (log.isDebugEnabled())
					log.debug("isAssignedActivity... category manual");
				if (!getId().equals(activityId))
					return false;
				else
				if (log.isDebugEnabled())
					log.debug("isAssignedActivity... id match");
				if (WfState.OPEN_NOT_RUNNING_NOT_STARTED.equals(getState()))
					return false;
				else
				if (log.isDebugEnabled())
					log.debug("isAssignedActivity... state not up for grabs");
				TaskPK taskPK = getTask();
				ITaskOps taskOps = getTaskOps();
				TaskDetails details = taskOps.getDetails(taskPK);
				String assignee = details.getCurrentResource();
				if (log.isDebugEnabled())
					log.debug("isAssignedActivity... resource=" + assignee);
				// The user comparison ignores case, so a current resource "Editor1" matches a
				// decoded user "editor1".
				if (assignee == null ||
					!assignee.equalsIgnoreCase(resourceId.getId()))
					return false;
				else
					return true;
			}
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#isProcess
	 */
	public boolean isProcess() throws CMSException
	{
		try
		{
			ActivityInstPK pk = getActivityInst();
			// getActivityInst() throws rather than returning null when the activity is missing.
			// This branch therefore only guards the call below.
			if (pk == null)
				return false;
			else
			{
				IActivityInstOps activityInstOps = getActivityInstOps();
				// 7 is the engine's activity type for a subprocess activity
				return activityInstOps.getType(pk) == 7;
			}
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#asProcess
	 */
	public WfProcessId asProcess() throws CMSException
	{
		// Stays null when the activity is not a subprocess or the engine reports no child process
		// instance.
		WfProcessId result = null;
		try
		{
			if (isProcess())
			{
				IActivityInstOps activityInstOps = getActivityInstOps();
				ActivityInstPK pk = getActivityInst();
				ProcessInstPK procPK = activityInstOps.getChildProcessInstance(pk);
				if (procPK != null)
				{
					// The child process ID is taken from the process key's string form.
					String id = procPK.toString();
					if (id != null)
						result = WfProcessId.getOne(new WfId(id));
				}
			}
			return result;
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getProcess
	 */
	public WfProcessId getProcess() throws CMSException
	{
		try
		{
			// Get Enclosing Process ID
			//
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			// The enclosing process is returned as its engine ID string wrapped in a process ID,
			// with no check that the process still exists.
			String enclosingProcessPK = activityInstOps.getEnclosingProcessID
				(pk);
			return WfProcessId.getOne(new WfId(enclosingProcessPK));
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#activate
	 */
	public void activate() throws CMSException
	{
		// Activation only applies to manual activities. For any other category the call quietly
		// does nothing.
		if (!WfActivityCategory.MANUAL.equals(getCategory()))
			// nop unless manual
			return;

		// The acting user is the environment's current user name, which is matched against task
		// resources below.
		String resource = getEnv().getUser();

		// Once the task has started, activation succeeds only if the current user already holds
		// it, compared case-insensitively. Any other holder, or none, raises WF_ERROR naming that
		// assignee.
		if (!WfState.OPEN_NOT_RUNNING_NOT_STARTED.equals(getState()))
		{
			// Task is already active check the assignee
			//
			String assignee = null;
			try
			{
				TaskPK taskPK = getTask();
				ITaskOps taskOps = getTaskOps();
				TaskDetails details = taskOps.getDetails(taskPK);
				assignee = details.getCurrentResource();
			}
			catch (Exception e) { throw CMSException.getOne(this, e); }
			if (assignee != null && assignee.equalsIgnoreCase(resource))
			{
				if (log.isInfoEnabled())
					log.info(SWfPWSMsg.getMsgObject
						("63",getName(),getId(),resource));
				return;
			}
			else
			{
				MsgObject mo = SWfPWSMsg.getMsgObject
					("47",getName(),getId(),assignee);
				throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
			}
		}

		// Check for implicit assignment
		//
		String activityInstId;
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			activityInstId = activityInstOps.getID(pk);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }

		TaskAssignmentPK assignmentPK =
			new TaskAssignmentPK(activityInstId,resource);
		// The inherited getAssignment returns null when no such assignment exists, and that is
		// reported as WF_ERROR.
		assignmentPK = getAssignment(assignmentPK);
		if (assignmentPK == null)
		{
			MsgObject mo = SWfPWSMsg.getMsgObject("10",resource);
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
		}

		boolean active;
		ITaskAssignmentOps taskAssignmentOps;
		try
		{
			// Check for active
			//
			taskAssignmentOps = getTaskAssignmentOps();
			active = taskAssignmentOps.isActive(assignmentPK);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }

		// An assignment that exists but is inactive is treated the same as a missing one and
		// raises the same error.
		if (!active)
		{
			MsgObject mo = SWfPWSMsg.getMsgObject("10",resource);
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
		}
		else
		{
			try
			{
				ITaskAssignmentOps.TaskAssignmentState assignmentState =
					taskAssignmentOps.getState(assignmentPK);
				// An AVAILABLE assignment is accepted, which starts the task for this user. Any
				// other state counts as already accepted and is only logged.
				if (ITaskAssignmentOps.TaskAssignmentState.
						AVAILABLE.equals(assignmentState))
				{
					// Check for accept
					//
					taskAssignmentOps.accept(assignmentPK);
					if (log.isInfoEnabled())
						log.info(SWfPWSMsg.getMsgObject
							("62",getName(),getId(),resource));
				}
				else
				{
					if (log.isInfoEnabled())
						log.info(SWfPWSMsg.getMsgObject
							("63",getName(),getId(),resource));
				}
			}
			catch (Exception e) { throw CMSException.getOne(this, e); }
		}

		if (log.isInfoEnabled())
			log.info(SWfPWSMsg.getMsgObject
				("66",getName(),getId(),resource));
	}

	/**
	 * @see IWfActivityAdapter#complete
	 */
	public void complete() throws CMSException
	{
		// Completion only applies to manual activities. For any other category the call quietly
		// does nothing.
		if (!WfActivityCategory.MANUAL.equals(getCategory()))
			// nop unless manual
			return;

		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			String activityInstId = activityInstOps.getID(pk);
			String resource = getEnv().getUser();

			// Get TaskAssignment
			//
			TaskAssignmentPK assignmentPK =
				new TaskAssignmentPK(activityInstId,resource);
			// The current user must hold an assignment on this activity instance, or completion
			// raises WF_ERROR.
			assignmentPK = getAssignment(assignmentPK);
			if (assignmentPK == null)
			{
				MsgObject mo = SWfPWSMsg.getMsgObject
					("10",resource);
				throw CMSException.getOne
					(CMSErrorCode.WF_ERROR, this, mo, null);
			}

			// Record the completing user in the "vgnTaskAssignee" output
			// parameter when the step exposes it as a writable result.
			//
			TaskElement elem = getStep().getElementByName
					("vgnTaskAssignee");
			// The value is written only when the step's element exists and is a presentation
			// result. The step is locked, updated and committed before the assignment is
			// completed, so the value is stored with the step's content.
			if (elem != null && elem.isPresentationResult())
			{
				if (log.isDebugEnabled())
					log.debug
						("complete: vgnTaskAssignee="
							+ resource);
				IDataValue pDataValue = getDataValue
					(resource,WfDataType.STRING_TYPE);
				getStep().lock();
				elem.setDataValue(pDataValue);
				getStep().commit();
			}

			ITaskAssignmentOps taskAssignmentOps = getTaskAssignmentOps();
			// Completing the assignment is the step that finishes the task in the engine.
			// Everything before it only prepares the step data.
			taskAssignmentOps.complete(assignmentPK);
			if (log.isInfoEnabled())
				log.info(SWfPWSMsg.getMsgObject
					("72",getName(),getId(),resource));
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#suspend
	 */
	public void suspend() throws CMSException
	{
		try
		{
			// Only SUBPROCESS activities are paused. For any other category the call returns
			// without doing anything and without raising an error.
			if (WfActivityCategory.SUBPROCESS.equals(getCategory()))
			{
				IActivityInstOps activityInstOps = getActivityInstOps();
				ActivityInstPK pk = getActivityInst();
				activityInstOps.pause(pk);
				if (log.isInfoEnabled())
					log.info(SWfPWSMsg.getMsgObject
						("69",getName(),getId(),getEnv().getUser()));
			}
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#resume
	 */
	public void resume() throws CMSException
	{
		try
		{
			// Like suspend(), only SUBPROCESS activities are acted on, and other categories are
			// silently ignored.
			if (WfActivityCategory.SUBPROCESS.equals(getCategory()))
			{
				IActivityInstOps activityInstOps = getActivityInstOps();
				ActivityInstPK pk = getActivityInst();
				activityInstOps.resume(pk);
				if (log.isInfoEnabled())
					log.info(SWfPWSMsg.getMsgObject
						("70",getName(),getId(),getEnv().getUser()));
			}
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#terminate
	 */
	public void terminate() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			// The same message object is passed to the engine as the termination reason and
			// written to the log. This keeps the engine's record and the log in step.
			MsgObject mo = SWfPWSMsg.getMsgObject
				("71",getName(),getId(),getEnv().getUser());
			activityInstOps.terminate(pk,mo);
			if (log.isInfoEnabled())
				log.info(mo);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#proceed
	 */
	public void proceed() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			// Passes straight through to the engine for any category, with no state check here.
			activityInstOps.proceed(pk);
			if (log.isInfoEnabled())
				log.info(SWfPWSMsg.getMsgObject
					("68",getName(),getId(),getEnv().getUser()));
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#assign
	 */
	public void assign(WfUserId userId) throws CMSException
	{
		// Check for manual activity
		//
		if (!WfActivityCategory.MANUAL.equals(getCategory()))
		{
			// Assignment is rejected outright for non-manual activities.
			MsgObject mo = SWfPWSMsg.getMsgObject("48");
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo, null);
		}

		// Check for open/not running/not started
		//
		if (!WfState.OPEN_NOT_RUNNING_NOT_STARTED.equals(getState()))
		{
			MsgObject mo = SWfPWSMsg.getMsgObject("45",getState());
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo, null);
		}

		// Check for existing assignment
		//
		try
		{
			ITaskOps taskOps = getTaskOps();
			ITaskAssignmentOps taskAssignmentOps = getTaskAssignmentOps();
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK activityInstPK = getActivityInst();
			String activityInstPKString = activityInstOps.getID(activityInstPK);
			String resource = userId.getId();
			TaskAssignmentPK assignmentPK =
				new TaskAssignmentPK(activityInstPKString,resource);
			// The engine assignment key is the activity instance ID paired with the target user
			// name.
			assignmentPK = getAssignment(assignmentPK);
			// When no assignment exists, a new one is created. When one exists but is inactive,
			// assign is called again to reactivate it. An active one is left untouched.
			if (assignmentPK == null)
			{
				// Create TaskAssignment if required
				assignmentPK = taskOps.assign(mTaskPK,resource, true);
			}
			else
			if (!taskAssignmentOps.isActive(assignmentPK))
			{
				// Reactivate TaskAssignment if required
				if (log.isDebugEnabled())
					log.debug("assign(" + resource + ") reactivating assignment");
				assignmentPK = taskOps.assign(mTaskPK,resource, true);
			}
			ITaskAssignmentOps.TaskAssignmentState state =
				taskAssignmentOps.getState(assignmentPK);
			// A new or reactivated assignment that is AVAILABLE is accepted at once, so the named
			// user ends up holding the task without having to call activate().
			if (ITaskAssignmentOps.TaskAssignmentState.
				AVAILABLE.equals(state))
			{
				// Automatically accept if available
				if (log.isDebugEnabled())
					log.debug("assign(" + resource + ") implicit acceptance");
				taskAssignmentOps.accept(assignmentPK);
			}
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#offer
	 */
	public void offer(WfUserId userId) throws CMSException
	{
		// Offering a task is not supported by this adapter and always throws.
		throw new NotImplementedException(this);
	}

	/**
	 * @see IWfActivityAdapter#reactivate
	 */
	public void reactivate(IProcessData pData) throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			// When no process data is given, the restart passes a null container.
			IDataContainer pContainer =
				pData != null
				? (IDataContainer)pData._get()
				: null;
			// restart returns the ID of the new instance, which is included in the log message.
			String instID = activityInstOps.restart(pk,pContainer);
			if (log.isInfoEnabled())
			{
				Object[] args = new Object[4];
				args[0] = getName();
				args[1] = getId();
				args[2] = getEnv().getUser();
				args[3] = instID;
				log.info(SWfPWSMsg.getMsgObject("68",args));
			}
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getPayload
	 */
	public WfPayloadId getPayload() throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			IProcessInstOps processInstOps = getProcessInstOps();
			IProcessEngine processEngine = PWS();
			ObjectId objId;
			String processID;
			ActivityInstPK pk = getActivityInst();
	
			// Navigate to the top so that we can generate a stable ID
			do
			{
				processID = activityInstOps.getRootProcessID(pk);
				ProcessInstPK processPK =
						processEngine.getProcessInstanceByID(processID);
				pk = processInstOps.getParentActivityInstance(processPK);
			}
			while (pk != null);
			objId = WfEngine.getProcessPayloadId
				(getEnv(), WfProcessId.getOne(new WfId(processID)));
			return WfPayloadId.getOne(objId);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	public WfState[] getValidStates() throws CMSException
	{
		// The valid states are the transitions allowed from the current state, so this costs a
		// full getState() including any task-state remap.
		return WfEngine.getNextStates(getState());
	}

	public IProcessData getInputProcessData() throws CMSException
	{
	    try {
			IActivityInstOps activityInstOps = getActivityInstOps();
			// A fresh process-data object is filled with the engine's input container for this
			// activity.
			IProcessData pData = WfEngine.getProcessData();
			ActivityInstPK pk = getActivityInst();
			IDataContainer pDataContainer =
				activityInstOps.getInputContainer(pk);
			pData._put(pDataContainer);
	        return pData;
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	public IProcessData getOutputProcessData() throws CMSException
	{
		try
		{
			IProcessData pData = WfEngine.getProcessData();
			WfState currState = getState();
			// For any closed state, output is the container the engine stored for the activity.
			if (WfState.CLOSED_COMPLETED.equals(currState) ||
				WfState.CLOSED_TERMINATED.equals(currState) ||
				WfState.CLOSED_ABORTED.equals(currState))
			{
				IActivityInstOps activityInstOps = getActivityInstOps();
				ActivityInstPK pk = getActivityInst();
				IDataContainer pDataContainer =
					activityInstOps.getOutputContainer(pk);
				pData._put(pDataContainer);
			}
			else
			if (WfActivityCategory.MANUAL.equals(getCategory()))
			{
				// Read interim results directly from the task step
				//
				if (log.isDebugEnabled())
					log.debug
						("getOutputProcessData: getting interim results from incomplete task");
				String[] aNames = null;
				// All declared output names are used here, including the implicit assignee field.
				// The info object is removed in the finally block even when reading its names
				// fails.
				IProcessDataInfo pDataInfo = getOutputProcessDataInfo(true);
				try { aNames = pDataInfo.getNames(); }
				finally { if (pDataInfo != null) pDataInfo.remove(); }
				for (String name : aNames)
				{
					TaskElement elem = getStep().getElementByName(name);
					if (elem != null)
					{
						IDataValue pDataValue = elem.getDataValue();
						// Elements missing from the step and elements with no value are skipped,
						// so the result can hold fewer names than are declared.
						if (pDataValue != null)
						{
							Object value = getValue(pDataValue);
							pData.set(name,value);
							if (log.isDebugEnabled())
								log.debug
									("getOutputProcessData added <name="
										+ name + ",value=" + value + ">");
						}
					}
				}
			}
			return pData;
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	public IProcessDataInfo getInputProcessDataInfo
		(boolean showImplicitFields)
	throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			IActivityDef def = activityInstOps.getDefinition(pk);
			Collection definitions = def.getAllInputParameterDefs();
			// When implicit fields are hidden, the "vgnPayloadId" parameter is dropped from the
			// input definitions before they are wrapped.
			if (!showImplicitFields)
			{
				Iterator i = definitions.iterator();
				while(i.hasNext())
				{
					IParameterDef ipd = (IParameterDef) i.next();
					if("vgnPayloadId".equals(ipd.getName()))
						i.remove();
				}
			}
			IParameterDef[] x =
				(IParameterDef[])definitions.toArray(new IParameterDef[definitions.size()]);
			return WfEngine.getProcessDataInfo
					(new PWSProcessDataInfoWrapper(x));
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	public IProcessDataInfo getOutputProcessDataInfo
		(boolean showImplicitFields)
	throws CMSException
	{
		try
		{
			PWSProcessDataInfoWrapper pDataInfoWrapper = getOutputDataInfoWrapper(showImplicitFields);
			return WfEngine.getProcessDataInfo(pDataInfoWrapper);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * Shared by getOutputProcessDataInfo and setOutputProcessData. When implicit fields are
	 * hidden, the "vgnTaskAssignee" output parameter is dropped, so callers setting output data
	 * are validated without it.
	 */
	private PWSProcessDataInfoWrapper getOutputDataInfoWrapper
		(boolean showImplicitFields)
	throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			IActivityDef def = activityInstOps.getDefinition(pk);
			Collection definitions = def.getAllOutputParameterDefs();
			if (!showImplicitFields)
			{
				Iterator i = definitions.iterator();
				while(i.hasNext())
				{
					IParameterDef ipd = (IParameterDef) i.next();
					if("vgnTaskAssignee".equals(ipd.getName()))
						i.remove();
				}
			}
			IParameterDef[] x =
				(IParameterDef[]) definitions.toArray(new IParameterDef[definitions.size()]);
			PWSProcessDataInfoWrapper pDataInfoWrapper =
				new PWSProcessDataInfoWrapper(x);
			return pDataInfoWrapper;
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	public boolean isInputReadOnly() throws CMSException
	{
		// Input data is always read-only, and setInputProcessData always raises NOT_SUPPORTED.
		return true;
	}

	public void setInputProcessData(IProcessData newInput) throws CMSException
	{
		MsgObject mo = SWfPWSMsg.getMsgObject("12");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}

	public boolean isOutputReadOnly() throws CMSException
	{
		// Only manual activities accept output writes, because their values live in the task step.
		return !WfActivityCategory.MANUAL.equals(getCategory());
	}

	public void setOutputProcessData(IProcessData newData) throws CMSException
	{
		if (isOutputReadOnly())
		{
			MsgObject mo = SWfPWSMsg.getMsgObject("11");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		else
		{
			try
			{
				// The caller's data is copied into a local adapter so it can be validated against
				// the output definitions, with implicit fields excluded, before anything is
				// written.
				PWSProcessDataAdapter mData = new PWSProcessDataAdapter();
				mData._put(newData._get());
				IProcessDataInfoAdapter info = new PWSProcessDataInfoAdapter();
				PWSProcessDataInfoWrapper pDataInfoWrapper = getOutputDataInfoWrapper(false);
				info.load(pDataInfoWrapper);
				mData.validate(info);
				String[] aNames = mData.getNames();
				// Names are written one at a time, and each is committed before the next is
				// checked. A rejected name later in the list leaves earlier values already
				// committed.
				for (String name : aNames)
				{
					TaskElement elem = getStep().getElementByName(name);
					// A name is writable only if the step has an element by that name marked as a
					// presentation result. Anything else raises INVALID_PARAMETER.
					if (elem == null || !elem.isPresentationResult()) // Reject if not writable
					{
						MsgObject mo = SWfPWSMsg.getMsgObject("4",name);
						throw CMSException.getOne
							(CMSErrorCode.INVALID_PARAMETER,this, mo);
					}
					else
					{
						IDataValue pDataValue = mData.getDataValue(name);
						if (log.isDebugEnabled())
						{
							WfDataType wfDataType = info.getType(name);
							// Values of user-credential type, or of unknown type, are logged by
							// name only, so their content never reaches the debug log.
							if (wfDataType == null || wfDataType.isUserCredType())
								log.debug("setOutputProcessData(name=" + name + ")");
							else
								log.debug("setOutputProcessData(name=" + name
									+ ",value=" + pDataValue.getStringValue() + ")");
						}
						try
						{
							// Each value is set inside its own lock and commit on the shared
							// cached step.
							getStep().lock();
							elem.setDataValue(pDataValue);
							getStep().commit();
						}
						catch (Exception e) { throw CMSException.getOne(this, e); }
					}
				}
			}
			catch (Exception e) { throw CMSException.getOne(this, e); }
		}
	}

	/**
	 * @see IWfActivityAdapter#setPriority
	 */
	public void setPriority(WfPriority priority) throws CMSException
	{
		try
		{
			// A null priority is ignored rather than treated as an error. Otherwise its numeric
			// value is passed to the engine.
			if (priority != null)
			{
				IActivityInstOps activityInstOps = getActivityInstOps();
				ActivityInstPK pk = getActivityInst();
				activityInstOps.setPriority(pk, priority.getValue(), true);
			}
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#setTimeout
	 */
	public void setTimeout(Date timeoutDate) throws CMSException
	{
		try
		{
			IActivityInstOps activityInstOps = getActivityInstOps();
			ActivityInstPK pk = getActivityInst();
			// The date is passed to the engine as given, including null.
			activityInstOps.setTimeout(pk, timeoutDate);
		}
		catch (Exception e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getHistoryCount
	 */
	public int getHistoryCount() throws CMSException
	{
		try
		{
			// Counted from the event audit table by activity ID, matching what getHistory()
			// returns.
			return
				WfEventAuditDao.countByActivityId(getEnv(), getId());
		}
		catch (SQLException e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * @see IWfActivityAdapter#getHistory
	 */
	public WfEventAuditBundle[] getHistory() throws CMSException
	{
		try
		{
			return WfEventAuditDao.findByActivityId(getEnv(), getId());
		}
		catch (SQLException e) { throw CMSException.getOne(this, e); }
	}

	/**
	 * Bundles for this adapter are activity bundles, which loadBundle casts back to fill.
	 */
	public WfEntityBundle newBundle() { return new WfActivityBundle(); }

	protected void loadBundle
		(WfEntityBundleFlags bundleFlags, WfEntityBundle bundle)
	throws CMSException
	{

		// The casts assume the flags and bundle are the activity kinds, as newBundle() produces.
		// Each flag that is set triggers the matching getter, and each getter may make its own
		// engine call.
		WfActivityBundleFlags flags = (WfActivityBundleFlags)bundleFlags;
		WfActivityBundle myBundle = (WfActivityBundle)bundle;

		//--------------------------------------------------------------
		// Fill in core properties
		//--------------------------------------------------------------

		if (flags.hasName()) myBundle.setName(getName());
		if (flags.hasProcessName()) myBundle.setProcessName(getProcessName());
		if (flags.hasDescription()) myBundle.setDescription(getDescription());
		if (flags.hasState()) myBundle.setState(getState());
		if (flags.hasPriority()) myBundle.setPriority(getPriority());
		if (flags.hasLastStateTime()) myBundle.setLastStateTime(getLastStateTime());
		if (flags.hasStartTime()) myBundle.setStartTime(getStartTime());
		if (flags.hasEndTime()) myBundle.setEndTime(getEndTime());
		if (flags.hasTimeoutTime()) myBundle.setTimeoutTime(getTimeoutTime());
		if (flags.hasEffectiveTimeoutTime()) myBundle.setEffectiveTimeoutTime(getEffectiveTimeoutTime());
		if (flags.hasCategory()) myBundle.setCategory(getCategory());
		if (flags.hasHttpUrl()) myBundle.setHttpUrl(getHttpUrl());
		if (flags.hasPayloadReadOnly()) myBundle.setPayloadReadOnly(getPayloadReadOnly());
		if (flags.hasAssigneeName()) myBundle.setAssigneeName(getAssigneeName());

		//--------------------------------------------------------------
		// Fill in extended/related entities
		//--------------------------------------------------------------

		super.loadBundle(flags,bundle);
	}

	// ---------------------------------------------------------------------
	// Lazily created ops helpers
	// ---------------------------------------------------------------------

	private static IActivityInstOps getActivityInstOps()
	throws ApplicationException
	{
		// Created on first use from the server home factory and then shared by all adapters. The
		// three getters below follow the same pattern for their own operation types.
		if (mActivityInstOps == null)
		{
			IHomeFactory factory = CMSServerHomeFactory.getInstance();
			mActivityInstOps = (IActivityInstOps) OpsFactory.create(IActivityInstOps.class, factory);
		}
		return mActivityInstOps;
	}

	private static IProcessInstOps getProcessInstOps()
	throws ApplicationException
	{
		if (mProcessInstOps == null)
		{
			IHomeFactory factory = CMSServerHomeFactory.getInstance();
			mProcessInstOps = (IProcessInstOps) OpsFactory.create(IProcessInstOps.class, factory);
		}
		return mProcessInstOps;
	}

	private static ITaskOps getTaskOps()
	throws ApplicationException
	{
		if (mTaskOps == null)
		{
			IHomeFactory factory = CMSServerHomeFactory.getInstance();
			mTaskOps = (ITaskOps) OpsFactory.create(ITaskOps.class, factory);
		}
		return mTaskOps;
	}

	private static ITaskAssignmentOps getTaskAssignmentOps()
	throws ApplicationException
	{
		if (mTaskAssignmentOps == null)
		{
			IHomeFactory factory = CMSServerHomeFactory.getInstance();
			mTaskAssignmentOps = (ITaskAssignmentOps) OpsFactory.create(ITaskAssignmentOps.class, factory);
		}
		return mTaskAssignmentOps;
	}
}
