/*
 * Adapts one workflow activity held by the PWS process engine to the CMS activity interface.
 * load() looks up the engine activity by getId() and, for manual activities, its task; nearly
 * every other method reads mActivity or mTask, so load() must run first. Manual activities work
 * through task assignments keyed by activity id and user name, and their output values are read
 * from and written to the elements of the task's single step. History and last-state time come
 * from the audit DAO instead of the engine, most engine exceptions are wrapped as CMSException,
 * and loadBundle copies flag-selected getter results into a bundle.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.NotImplementedException;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfActivityCategory;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.dao.WfEventAuditDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IProcessDataAdapter;
import com.garderen.cms.server.wf.IProcessDataInfoAdapter;
import com.garderen.cms.server.wf.IWfActivityAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.data.IDataValue;
import com.garderen.pws.client.processengine.ActivityInst;
import com.garderen.pws.client.processengine.IParameterDef;
import com.garderen.pws.client.processengine.ProcessInst;
import com.garderen.pws.client.workflow.ResourcePK;
import com.garderen.pws.client.workflow.Task;
import com.garderen.pws.client.workflow.TaskAssignment;
import com.garderen.pws.client.workflow.TaskAssignmentPK;
import com.garderen.pws.client.workflow.TaskContentManager;
import com.garderen.pws.client.workflow.TaskElement;
import com.garderen.pws.client.workflow.TaskStep;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Class that maps workflow activity requests to the PWS workflow engine.
 */
public class PWSWfActivityAdapter
	extends PWSWfExecutionObjectAdapter
	implements IWfActivityAdapter
{
	private static final ContextLogger log = LoggingManager.getContextLogger(PWSWfActivityAdapter.class);

	/**
	 * Engine activity instance set by load(); every getter dereferences it.
	 */
	private ActivityInst			mActivity;
	/**
	 * Task of a manual activity, set by load() only when the category is MANUAL and null
	 * otherwise, so task-reading methods check the category first.
	 */
	private Task					mTask;
	/**
	 * Created lazily by getTaskContentManager and cleared by load(), so a reload rebuilds it for
	 * the new task.
	 */
	private TaskContentManager		mTaskContentManager;
	/**
	 * Cached single step of the task content, cleared by load() together with the other cached
	 * state.
	 */
	private TaskStep				mStep;

	/**
	 * Creates the content manager on the first call and binds it to mTask; later calls return the
	 * cached instance until load() clears it. Any failure, including RemoteException, reaches the
	 * caller as a CMSException.
	 */
	private TaskContentManager getTaskContentManager() throws CMSException
	{
		try
		{
			if (mTaskContentManager == null)
			{
				try
				{
					mTaskContentManager = new TaskContentManager();
					mTaskContentManager.setTask(mTask);
				}
				catch (RemoteException e)
				{
					if (log.isDebugEnabled()) log.debug("getTask exception", e);
					throw CMSException.getOne(this, e);
				}
			}
			return mTaskContentManager;
	    }
	    catch(Exception e)
	    {
			throw CMSException.getOne(this, e);
	    }
	}

	/**
	 * Returns the task's only step and caches it. The task content must hold exactly one step:
	 * with steps [a, b], or with no steps, the first call fails with INVALID_PARAMETER instead of
	 * picking one.
	 */
	private TaskStep getStep() throws CMSException, RemoteException
	{
		try
		{
			if (mStep == null)
			{
				Collection steps = getTaskContentManager().getTaskContent().getSteps();
				if (steps.size() != 1)
				{
					MsgObject mo = SWfPWSMsg.getMsgObject("7");
					throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
				}
				mStep = (TaskStep)steps.iterator().next();
			}
			return mStep;
	    }
	    catch(Exception e)
	    {
			throw CMSException.getOne(this, e);
	    }
	}

    /**
     * Reports whether the id names a visible activity. It must exist in the engine, be
     * retrievable, and have a category that is neither null nor SYSTEM, so system activities read
     * as absent. Any exception is logged as a warning and yields false. Nothing is cached in
     * mActivity here.
     */
    public boolean exists(Environ env, WfId id) throws CMSException, RemoteException
    {
    	if (log.isDebugEnabled())
        {
			log.debug("exists(id=" + id + ")");
		}

        try
        {
			if (!PWS().existsActivityInst(id.getId())) return false;
	        ActivityInst activity = PWS().getActivityInstanceByID(id.getId());
	        if (activity == null) return false;
	        WfActivityCategory cat = getCategory(activity);
	        if (cat == null || cat.equals(WfActivityCategory.SYSTEM)) return false;

			return true;
        }
        catch (Exception e)
        {
        	if (log.isWarnEnabled())
        	{
				MsgObject mo = SWfPWSMsg.getMsgObject("15", id.getId());
				log.warn(mo);
         	}

			return false;
        }
    }

	public void load() throws CMSException, RemoteException
	{
		if (log.isDebugEnabled())
		{
			log.debug("load(id=" + getId() + ")");
		}

		try
		{
			// Clears all cached state before the lookup, so a failed load leaves no activity,
			// task, content manager or step from an earlier load.
			mActivity = null;
			mTaskContentManager = null;
			mTask = null;
			mStep = null;
			mActivity = PWS().getActivityInstanceByID(getId().getId());

			// An activity whose category cannot be determined is treated like a missing one.
			if (mActivity == null || getCategory(mActivity) == null)
			{
				MsgObject mo = SWfPWSMsg.getMsgObject("22", getId().getId(), getClass().getName());
				throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
			}

			// Only manual activities carry a task; a manual activity without one is an error, not
			// a task-less activity.
			if (getCategory().equals(WfActivityCategory.MANUAL))
			{
				mTask = getTask(mActivity);
				if (mTask == null)
				{
					MsgObject mo = SWfPWSMsg.getMsgObject("22", getId().getId(), getClass().getName());
					throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
		    	}
			}

    	}
    	catch(Exception e)
    	{
    		throw CMSException.getOne(this, e);
    	}
	}

	public String getName() throws CMSException, RemoteException
	{
    	try
	    {
			return mActivity.getName();
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

    public String getProcessName() throws CMSException, RemoteException
    {
	    try
	    {
	    	// Looks up the enclosing process instance on every call rather than caching it.
	    	ProcessInst p = PWS().getProcessInstanceByID(mActivity.getEnclosingProcessID());
			return p.getInstanceName();
	    }
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
    }

	public String getDescription() throws CMSException, RemoteException
	{
    	try
	    {
			return mActivity.getDefinition().getDescription();
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public WfState getState() throws CMSException, RemoteException
	{
		try
		{
			// getAssigneeName, isAssignedActivity, activate and assign all branch on this remapped
			// value, so a manual activity whose task is not yet accepted behaves as not started
			// even though the engine reports it running.
			WfState result = mapActivityState(mActivity.getState());

			//
			// The engine state doesn't reflect the task states that
			// still need an explicit acceptance, so a running manual
			// activity whose task is not started is remapped.
			//
			if ((result.equals(WfState.OPEN_RUNNING)) && (getCategory().equals(WfActivityCategory.MANUAL)))
			{
				if (mapTaskState(mTask.getState()).equals(
					WfState.OPEN_NOT_RUNNING_NOT_STARTED))
				{
					result = WfState.OPEN_NOT_RUNNING_NOT_STARTED;

					if (log.isDebugEnabled())
					{
						log.debug("getState: remapped engine state");
					}
				}
			}

			return result;
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public WfPriority getPriority()	throws CMSException, RemoteException
	{
    	try
	    {
			return WfPriority.getInstance(mActivity.getPriority());
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public Date getLastStateTime() throws CMSException, RemoteException
	{
		try
		{
			// Read from the audit table through the DAO. Only SQLException is wrapped here;
			// runtime exceptions pass through unchanged.
			return WfEventAuditDao.getLastStateTimeByActivityId(getEnv(), getId());
		}
		catch (SQLException e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public Date getStartTime() throws CMSException, RemoteException
	{
		try
		{
			return mActivity.getStartTime();
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public Date getEndTime() throws CMSException, RemoteException
	{
		try
		{
			return mActivity.getEndTime();
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public Date getTimeoutTime() throws CMSException, RemoteException
	{
		try
		{
			return mActivity.getTimeoutTime();
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public Date getEffectiveTimeoutTime() throws CMSException, RemoteException
	{
		try
		{
			return mActivity.getEffectiveTimeoutTime();
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Not wrapped in try/catch, unlike most getters; a null category raises NOT_FOUND. Most public
	 * methods call this first to gate manual-only or subprocess-only behaviour.
	 */
	public WfActivityCategory getCategory()	throws CMSException, RemoteException
	{
    	WfActivityCategory category = getCategory(mActivity);
   		if (category == null)
    	{
			MsgObject mo = SWfPWSMsg.getMsgObject("9", getId());
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    	}
    	return category;
	}

	public String getHttpUrl() throws CMSException, RemoteException
	{
    	try
	    {
			// The URL is stored as an activity property, not as a field of the activity.
			return mActivity.getProperty("com.garderen.cms.wf.httpUrl");
    	}
	    catch(Exception e)
	    {
			throw CMSException.getOne(this, e);
	    }
	}

	/**
	 * Defaults to read-only. Only a property value other than "readonly" makes the payload
	 * writable: a missing property or "readonly" gives true, "readwrite" gives false, and because
	 * equals is case-sensitive "ReadOnly" also gives false.
	 */
	public boolean getPayloadReadOnly() throws CMSException, RemoteException
	{
		try
		{
			boolean readonly = true;

			String value = mActivity.getProperty("com.garderen.cms.wf.payloadAccess");
			if (value != null)
			{
				readonly = value.equals("readonly");
			}

			return readonly;
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public String getAssigneeName() throws CMSException, RemoteException
	{
    	try
	    {
	    	if (log.isDebugEnabled())
		    {
				log.debug("getAssignee()");
			}
	    	// Non-manual activities and manual ones still not started (per getState) have no
	    	// assignee and return null; otherwise the task's current resource is returned as is.
	    	if (!getCategory().equals(WfActivityCategory.MANUAL)) return null;
	    	if (log.isDebugEnabled())
		    {
				log.debug("getAssignee... category manual");
			}

			if (getState().equals(WfState.OPEN_NOT_RUNNING_NOT_STARTED)) return null;
	    	if (log.isDebugEnabled())
	    	{
				log.debug("getAssignee... state not up for grabs");
			}

			String resource = mTask.getDetails().getCurrentResource();

			if (log.isDebugEnabled())
			{
				log.debug("getAssignee... resource=" + resource);
			}

			return resource;
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public int getAssignmentCount() throws CMSException, RemoteException
	{
		try
		{
			int count = 0;

			// Non-manual activities have no task and therefore report 0.
			if (getCategory().equals(WfActivityCategory.MANUAL))
			{
				TaskAssignment[] assignments = getAssignments(mTask);
	        	count = assignments.length;
			}

			return count;
		}
		catch (Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public WfId[] getAssignmentIds() throws CMSException, RemoteException
	{
		try
		{
			ArrayList wfIds = new ArrayList();

			if (getCategory().equals(WfActivityCategory.MANUAL))
			{
				//
				// Assignments are related to a task.
				//
				TaskAssignment[] tas = getAssignments(mTask);
				for (int i = 0; i < tas.length; i++)
				{
					WfId id = new WfId();
					// Each id encodes this activity's id with the assignment's resource name, so
					// isAssignedActivity can split it back apart with decode.
					PWSWfAssignmentAdapter.encode(getId(), new WfId(((ResourcePK)tas[i].getResource().getPrimaryKey()).getResource()), id);
					wfIds.add(id);
				}
			}

			// Non-manual activities yield an empty array, never null.
			return (WfId[])wfIds.toArray(new WfId[wfIds.size()]);
		}
		catch (Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Decodes the assignment id into activity and resource parts, then requires in turn: manual
	 * category, matching activity id, a state other than not started, and a current task resource
	 * equal to the decoded resource ignoring case. For example a current resource "EDITOR" matches
	 * a decoded "editor". Any failed check returns false rather than throwing.
	 */
	public boolean isAssignedActivity(WfAssignment assignment) throws CMSException, RemoteException
	{
		try
		{
			WfId assignmentId = assignment.getId();

			WfId activityId = new WfId();
			WfId resourceId = new WfId();

			PWSWfAssignmentAdapter.decode(assignmentId, activityId, resourceId);

	    	if (log.isDebugEnabled())
	    	{
				log.debug("isAssignedActivity(activityId=" + activityId + ", resourceId=" + resourceId + ")");
			}

	    	if (!getCategory().equals(WfActivityCategory.MANUAL))
	    	{
				return false;
	    	}

	    	if (log.isDebugEnabled())
	    	{
				log.debug("isAssignedActivity... category manual");
			}

	    	if (!getId().equals(activityId)) return false;

	    	if (log.isDebugEnabled())
	    	{
				log.debug("isAssignedActivity... id match");
			}

			if (getState().equals(WfState.OPEN_NOT_RUNNING_NOT_STARTED)) return false;

	    	if (log.isDebugEnabled())
	    	{
				log.debug("isAssignedActivity... state not up for grabs");
			}

			String resource = mTask.getDetails().getCurrentResource();

			if (log.isDebugEnabled())
			{
				log.debug("isAssignedActivity... resource=" + resource);
			}

			if (resource == null || !resource.equalsIgnoreCase(resourceId.getId()))
			{
				return false;
			}

			return true;
		}
		catch (Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public boolean isProcess() throws CMSException, RemoteException
	{
		try
	    {
			// activity type 7 denotes a subprocess activity
			return mActivity.getType() == 7;
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
        }
	}

	public WfProcess asProcess() throws CMSException, RemoteException
	{
		try
		{
		    WfProcess process = null;
		    // Returns null unless this is a subprocess activity whose child process instance and
		    // its id are both present.
		    if (isProcess())
		    {
			    ProcessInst p = mActivity.getChildProcessInstance();
			    if (p != null)
			    {
				    String pid = p.getID();
				    if (pid != null)
				    {
						process = WfEngine.getProcess(new WfId(pid));
				    }
			    }
		    }

			return process;
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public WfProcess getProcess() throws CMSException, RemoteException
	{
		try
		{
			// Resolves the enclosing process, as opposed to asProcess, which resolves the child
			// process.
			WfId pid = new WfId(mActivity.getEnclosingProcessID());

			WfProcess process = WfEngine.getProcess(pid);

			return process;
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public void activate() throws CMSException, RemoteException
	{
		// Activation of a non-manual activity returns silently without effect.
		if (!getCategory().equals(WfActivityCategory.MANUAL))
			return;

		//
		// Already accepted: only the current assignee may
		// activate again.
		//
		if (!getState().equals(WfState.OPEN_NOT_RUNNING_NOT_STARTED))
		{
			// Compares the current assignee with the calling user case-insensitively; a match only
			// logs, while any other user, or a null assignee, gets a WF_ERROR.
			String assignee = mTask.getDetails().getCurrentResource();
			String resource = getEnv().getUser();

			if (assignee != null && assignee.equalsIgnoreCase(resource))
			{
				MsgObject mo = SWfPWSMsg.getMsgObject("63", getName(), getId(), resource);
				log.info(mo);
			}
			else
			{
				MsgObject mo = SWfPWSMsg.getMsgObject("47", getName(), getId(), assignee);
				throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
			}

			return;
		}

		//
		// The current user must hold an active assignment,
		// which is accepted here if still in its initial state.
		//
		String resource = getEnv().getUser();

		// The assignment is keyed by this activity's id and the caller's user name.
		TaskAssignmentPK pk = new TaskAssignmentPK(mActivity.getID(), resource);

		TaskAssignment ta = getAssignment(pk);
		if (ta == null)
		{
			MsgObject mo = SWfPWSMsg.getMsgObject("10", resource);
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
		}

 		// An inactive assignment is rejected with the same message as a missing one.
 		if (!ta.isActive())
		{
			MsgObject mo = SWfPWSMsg.getMsgObject("10", resource);
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
		}

		// Only an assignment in state 1 is accepted here; any other state just logs a different
		// message.
		if (ta.getState() == 1)
		{
			try
			{
				ta.accept();
		    }
		    catch(Exception e)
		    {
				throw CMSException.getOne(this, e);
			}

			if (log.isInfoEnabled())
			{
				MsgObject mo = SWfPWSMsg.getMsgObject("62", getName(), getId(), resource);
				log.info(mo);
			}
		}
		else
		{
			if (log.isInfoEnabled())
			{
				MsgObject mo = SWfPWSMsg.getMsgObject("63", getName(), getId(), resource);
				log.info(mo);
			}
		}

		// Logged after either branch, so it appears for a fresh acceptance and for a repeat
		// activation alike.
		if (log.isInfoEnabled())
		{
			MsgObject mo = SWfPWSMsg.getMsgObject("66", getName(), getId(), getEnv().getUser());
			log.info(mo);
		}
	}

	public void complete() throws CMSException, RemoteException
	{
		// Returns without effect for non-manual activities.
		if (!getCategory().equals(WfActivityCategory.MANUAL))
			return;

		try
		{
			String resource = getEnv().getUser();

			TaskAssignmentPK pk = new TaskAssignmentPK(mActivity.getID(), resource);

			TaskAssignment ta = getAssignment(pk);

			if (ta == null)
			{
				MsgObject mo = SWfPWSMsg.getMsgObject("10", resource);
				throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo, null);
			}

			// If the step has a vgnTaskAssignee element marked as a presentation result, the
			// caller's name is written into it before completing. The same name is stripped as
			// control data in getOutputDataInfoWrapper, so callers cannot set it through
			// setOutputProcessData.
			TaskElement element = getStep().getElementByName("vgnTaskAssignee");
			if (element != null && element.isPresentationResult())
			{
				if (log.isDebugEnabled())
	            {
					log.debug("complete: vgnTaskAssignee=" + resource);
				}

				IDataValue dataValue = getDataValue(resource, WfDataType.STRING_TYPE);

        		// Step writes follow lock, set value, commit; setOutputProcessData uses the same
        		// sequence.
        		getStep().lock();
				element.setDataValue(dataValue);
				getStep().commit();
			}

			// Runs after the assignee element is committed, so the value is in place when the
			// assignment completes.
			ta.complete();

			if (log.isInfoEnabled())
			{
        		MsgObject mo = SWfPWSMsg.getMsgObject("72", getName(), getId(), getEnv().getUser());
        		log.info(mo);
        	}
		}
	    catch(Exception e)
	    {
			throw CMSException.getOne(this, e);
	    }
	}

	public void suspend() throws CMSException, RemoteException
	{
		try
		{
			// Only SUBPROCESS activities are paused; any other category is a silent no-op.
			if (getCategory().equals(WfActivityCategory.SUBPROCESS))
		    {
    	    	mActivity.pause();

    	    	if (log.isInfoEnabled())
    				{
    	        	MsgObject mo = SWfPWSMsg.getMsgObject("69", getName(), getId(), getEnv().getUser());
    	        	log.info(mo);
    	        	}
	    	    }
		}
    	catch(Exception e)
    	{
			throw CMSException.getOne(this, e);
    	}
	}

	public void resume() throws CMSException, RemoteException
	{
		try
		{
			// Mirrors suspend: only SUBPROCESS activities are resumed.
			if (getCategory().equals(WfActivityCategory.SUBPROCESS))
		    {
		    	mActivity.resume();

		    	if (log.isInfoEnabled())
				{
		        	MsgObject mo = SWfPWSMsg.getMsgObject("70", getName(), getId(), getEnv().getUser());
        			log.info(mo);
        		}
			}
        }
        catch(Exception e)
        {
			throw CMSException.getOne(this, e);
        }
	}

	public void terminate() throws CMSException, RemoteException
	{
		try
		{
	    	// The message object built for the log is also passed to terminate, so it is created
	    	// before the engine call.
	    	MsgObject mo = SWfPWSMsg.getMsgObject("71", getName(), getId(), getEnv().getUser());
			mActivity.terminate(mo);

			if (log.isInfoEnabled())
			{
			   	log.info(mo);
			}
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
	    }
	}

	public void proceed() throws CMSException, RemoteException
	{
		try
		{
			// Applies to any category; the log message is built only after proceed returns.
			mActivity.proceed();
       		if (log.isInfoEnabled())
			{
	        	MsgObject mo = SWfPWSMsg.getMsgObject("68", getName(), getId(), getEnv().getUser());
        		log.info(mo);
        	}
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
	    }
	}

	public void assign(WfUser user) throws CMSException, RemoteException
	{
		// Both preconditions, manual category and not-started state, are checked before the try
		// block and fail with WF_ERROR.
		if (!getCategory().equals(WfActivityCategory.MANUAL))
    	{
            MsgObject mo = SWfPWSMsg.getMsgObject("48");
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo, null);
        }

        if (!getState().equals(WfState.OPEN_NOT_RUNNING_NOT_STARTED))
        {
            MsgObject mo = SWfPWSMsg.getMsgObject("45", getState().toString());
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo, null);
        }

		try
		{
			String taskId = mActivity.getID();
			String resource = user.getName();

			TaskAssignmentPK pk = new TaskAssignmentPK(taskId, resource);

			TaskAssignment ta = getAssignment(pk);

			// An existing assignment for the user is reused; a missing one is created through
			// mTask.assign, and an inactive one is assigned again below.
			if (ta == null)
			{
				ta = mTask.assign(resource, true);
			}

			if (!ta.isActive())
			{
				if (log.isDebugEnabled())
	            {
					log.debug("assign(" + user.getName() + ") reactivating assignment");
				}

				ta = mTask.assign(resource, true);
			}

			// An assignment left in state 1 is accepted at once, so assign also performs the
			// acceptance that activate would otherwise do.
			if (ta.getState() == 1)
			{
				if (log.isDebugEnabled())
	            {
					log.debug("assign(" + user.getName() + ") implicit acceptance");
				}

				ta.accept();
			}
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
	    }
	}

	public void offer(WfUser user) throws CMSException, RemoteException
	{
		// Offering is not supported; every call throws NotImplementedException.
		throw new NotImplementedException(this);
	}

	public void reactivate(IProcessData input) throws CMSException, RemoteException
	{
		try
		{
	    	IDataContainer icontainer = null;
	    	// A null input restarts with a null container; otherwise the engine container wrapped
	    	// by the IProcessData is unwrapped via _get().
	    	if (input != null)
	   		{
	    		icontainer = (IDataContainer)input._get();
	   		}

	    	// The id returned by restart is only used in the log message.
	    	String id = mActivity.restart(icontainer);

	   		if (log.isInfoEnabled())
	   		{
	   			Object[] args = new Object[4];
	   			args[0] = getName();
	   			args[1] = getId();
	   			args[2] = getEnv().getUser();
	   			args[3] = id;
	           	MsgObject mo = SWfPWSMsg.getMsgObject("68", args);
	       		log.info(mo);
	       	}
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
	    }
	}

	public WfPayload getPayload() throws CMSException, RemoteException
	{
	    try
	    {
			ActivityInst activity = mActivity;
			String id;
			// Walks upward: takes the root process id of the current activity, loads that process,
			// and repeats from its parent activity if it has one. The loop ends at a process with
			// no parent activity, and the id from that last pass selects the payload.
			do
			{
				id = activity.getRootProcessID();
				ProcessInst process = PWS().getProcessInstanceByID(id);
				activity = process.getParentActivityInstance();
			}
			while (activity != null);

			return WfEngine.getProcessPayload(new WfId(id));
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
	    }
	}

	public WfState[] getValidStates() throws CMSException, RemoteException
	{
		// Delegates to WfEngine with the remapped state from getState, so a not-yet-accepted
		// manual task offers the transitions of a not-started activity.
		return WfEngine.getNextStates(getState());
	}

	public IProcessData getInputProcessData() throws CMSException, RemoteException
	{
		try
		{
			IProcessData data = WfEngine.getProcessData();
			// Wraps the engine's input container in a fresh IProcessData obtained from WfEngine.
			data._put(mActivity.getInputContainer());

			return data;
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
	    }
	}

	public IProcessData getOutputProcessData() throws CMSException, RemoteException
	{
		try
		{
			IProcessData data = WfEngine.getProcessData();

			// Closed activities (completed, terminated or aborted) return the engine's output
			// container.
			if (getState().equals(WfState.CLOSED_COMPLETED)
			|| getState().equals(WfState.CLOSED_TERMINATED)
			|| getState().equals(WfState.CLOSED_ABORTED))
			{
				data._put(mActivity.getOutputContainer());

				return data;
			}
			else if (getCategory().equals(WfActivityCategory.MANUAL))
	        {
			    if (log.isDebugEnabled())
	            {
					log.debug("getOutputProcessData: getting interim results from incomplete task");
				}

				String[] names = null;

				// Names come from the output definitions including control data, so
				// vgnTaskAssignee is read as well; the info object is removed in finally once the
				// names are taken.
				IProcessDataInfo info = getOutputProcessDataInfo(true);
				try
				{
					names = info.getNames();
				}
				finally
				{
					if (info != null)
					{
        				info.remove();
					}
				}

				for (int i=0; i < names.length; i++)
				{
					TaskElement element = getStep().getElementByName(names[i]);
					// Names with no matching element or no value are skipped, so the result can
					// hold fewer entries than there are output definitions.
					if (element != null)
					{
						IDataValue dataValue = element.getDataValue();
						if (dataValue != null)
						{
							Object value = getValue(dataValue);
							data.set(names[i], value);

							if (log.isDebugEnabled())
				            {
								log.debug("getOutputProcessData added <name=" + names[i] + ",value=" + value + ">");
							}
						}
					}
				}
			}

			return data;
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
	    }
	}

	public IProcessDataInfo getInputProcessDataInfo(boolean includeControlData) throws CMSException, RemoteException
	{
		try
		{
			Collection c = mActivity.getDefinition().getAllInputParameterDefs();

			// Without control data the vgnPayloadId definition is removed through the iterator
			// before the remaining definitions are wrapped.
			if (!includeControlData)
			{
				Iterator i = c.iterator();
				while(i.hasNext())
				{
					IParameterDef ipd = (IParameterDef)i.next();
					if (ipd.getName().equals("vgnPayloadId")) i.remove();
				}
			}

			IParameterDef[] x = (IParameterDef[])c.toArray(new IParameterDef[c.size()]);

		    IProcessDataInfo info = WfEngine.getProcessDataInfo(new PWSProcessDataInfoWrapper(x));
			return info;
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
	    }
	}

	public IProcessDataInfo getOutputProcessDataInfo(boolean includeControlData) throws CMSException, RemoteException
	{
		try
		{
            IProcessDataInfo info = WfEngine.getProcessDataInfo(getOutputDataInfoWrapper(includeControlData));
			return info;
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
	    }
	}

	/**
	 * Same filtering as the input side but drops vgnTaskAssignee; shared by
	 * getOutputProcessDataInfo and setOutputProcessData, so both see the same parameter set.
	 */
	private PWSProcessDataInfoWrapper getOutputDataInfoWrapper(boolean includeControlData) throws CMSException
	{
		try
		{
			Collection c = mActivity.getDefinition().getAllOutputParameterDefs();

			if (!includeControlData)
			{
				Iterator i = c.iterator();
				while(i.hasNext())
				{
					IParameterDef ipd = (IParameterDef)i.next();
					if (ipd.getName().equals("vgnTaskAssignee")) i.remove();
				}
			}

			IParameterDef[] x = (IParameterDef[])c.toArray(new IParameterDef[c.size()]);

            PWSProcessDataInfoWrapper wrapper  = new PWSProcessDataInfoWrapper(x);
			return wrapper;
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
	    }
	}

	public boolean isInputReadOnly() throws CMSException, RemoteException
	{
		return true;
	}

	public void setInputProcessData(IProcessData data) throws CMSException, RemoteException
	{
        // Input is read-only (see isInputReadOnly), so every call fails with NOT_SUPPORTED.
        MsgObject mo = SWfPWSMsg.getMsgObject("12");
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}

	public boolean isOutputReadOnly() throws CMSException, RemoteException
	{
		// Output is writable only for manual activities, whose values live in task step elements.
		return !getCategory().equals(WfActivityCategory.MANUAL);
	}

	public void setOutputProcessData(IProcessData data) throws CMSException, RemoteException
	{
		if (isOutputReadOnly())
		{
			MsgObject mo = SWfPWSMsg.getMsgObject("11");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}

		try
		{
			IProcessDataAdapter mData = new PWSProcessDataAdapter();
			mData._put(data._get());

			IProcessDataInfoAdapter info = new PWSProcessDataInfoAdapter();
			// Validation runs against the output definitions without control data, so
			// vgnTaskAssignee is excluded from the definitions used here.
			info.load(getOutputDataInfoWrapper(false));

			mData.validate(info);

            String[] names = mData.getNames();
			for (int i = 0; i < names.length; i++)
			{
				TaskElement element = getStep().getElementByName(names[i]);
				// Each name must map to a presentation-result element. The first name that does
				// not aborts with INVALID_PARAMETER, while values committed for earlier names in
				// the loop stay committed.
				if (element != null && element.isPresentationResult())
				{
					Object value = mData.get(names[i]);
					IDataValue dataValue = getDataValue(value, info.getType(names[i]));

					if (log.isDebugEnabled())
		            {
						// Values of user-credential types are kept out of the debug log; only
						// their name is logged.
						if (!info.getType(names[i]).isUserCredType())
						{
			            	log.debug("setOutputProcessData(name=" + names[i] + ",value=" + value + ")");
						}
						else
						{
		            		log.debug("setOutputProcessData(name=" + names[i] + ")");
						}
					}

					try
					{
						getStep().lock();
						element.setDataValue(dataValue);
						getStep().commit();
					}
					catch(Exception e)
				    {
						throw CMSException.getOne(this, e);
				    }
				}
				else
				{
					MsgObject mo = SWfPWSMsg.getMsgObject("4", names[i]);
	                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
				}
			}
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
	    }
	}

	public void setPriority(WfPriority priority) throws CMSException, RemoteException
	{
		try
	    {
	    	// A null priority leaves the activity's priority unchanged.
	    	if (priority != null) mActivity.setPriority(priority.getValue(), true);
    	}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
    	}
	}

	public void setTimeout(Date timeout) throws CMSException, RemoteException
	{
		try
	    {
	    	mActivity.setTimeoutTime(timeout);
		}
		catch(Exception e)
		{
			throw CMSException.getOne(this, e);
		}
    }

	public int getHistoryCount() throws CMSException, RemoteException
	{
		try
		{
			// Counts audit rows for this activity in the database, matching what getHistory
			// returns.
			return WfEventAuditDao.countByActivityId(getEnv(), getId());
		}
		catch (SQLException e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	public WfEventAuditBundle[] getHistory() throws CMSException, RemoteException
	{
		try
	    {
			return WfEventAuditDao.findByActivityId(getEnv(), getId());
		}
	    catch(SQLException e)
	    {
			throw CMSException.getOne(this, e);
	    }
	}

	public WfEntityBundle newBundle()
	{
		// Must match the casts in loadBundle, which expect a WfActivityBundle and
		// WfActivityBundleFlags.
		return new WfActivityBundle();
	}

	protected void loadBundle(WfEntityBundleFlags flags, WfEntityBundle bundle)
	throws CMSException, RemoteException
	{
    	// Casts fail with ClassCastException if another bundle or flags type is passed.
    	WfActivityBundleFlags myFlags = (WfActivityBundleFlags) flags;
    	WfActivityBundle myBundle = (WfActivityBundle) bundle;

		// Each set flag triggers its own getter, so a bundle with many flags costs several engine
		// and database calls; getAssigneeName, for instance, also calls getCategory and getState.
		if (myFlags.hasName()) myBundle.setName(getName());
		if (myFlags.hasProcessName()) myBundle.setProcessName(getProcessName());
		if (myFlags.hasDescription()) myBundle.setDescription(getDescription());
		if (myFlags.hasState()) myBundle.setState(getState());
		if (myFlags.hasPriority()) myBundle.setPriority(getPriority());
		if (myFlags.hasLastStateTime()) myBundle.setLastStateTime(getLastStateTime());
		if (myFlags.hasStartTime()) myBundle.setStartTime(getStartTime());
		if (myFlags.hasEndTime()) myBundle.setEndTime(getEndTime());
    	if (myFlags.hasTimeoutTime()) myBundle.setTimeoutTime(getTimeoutTime());
    	if (myFlags.hasEffectiveTimeoutTime()) myBundle.setEffectiveTimeoutTime(getEffectiveTimeoutTime());
    	if (myFlags.hasCategory()) myBundle.setCategory(getCategory());
    	if (myFlags.hasHttpUrl()) myBundle.setHttpUrl(getHttpUrl());
    	if (myFlags.hasPayloadReadOnly()) myBundle.setPayloadReadOnly(getPayloadReadOnly());
    	if (myFlags.hasAssigneeName()) myBundle.setAssigneeName(getAssigneeName());

		// The superclass fills its own fields after the activity-specific ones.
		super.loadBundle(flags, bundle);
	}
}
