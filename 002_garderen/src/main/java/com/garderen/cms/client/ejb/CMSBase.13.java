package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;

// Client-side delegate: each operation forwards to the bean and translates failures.
// A RemoteException drops the cached bean so the next call obtains a fresh one.
public class CMSBase implements IHomeFactoryUser, Serializable, ICMSObjectTypeListProvider
{
	/**
	 * Static, so it is shared by all instances and is not part of the serialized state.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSBase.class);

    /**
     * Transient, so the bean reference is not serialized and a deserialized delegate starts with
     * it null. It is also set to null after any RemoteException.
     */
    protected transient ICMSOps _bean;


	
	/**
	 * Forwards to the bean and returns its int result unchanged. The failure handling below is
	 * repeated in every method of this class. Keep the branches in the same order in each copy,
	 * since the order decides which throwable the caller receives.
	 */
	public int addNote(ObjectId id, String note) throws 
                CMSException,
                RemoteException
	{
		// Guarded so the message string is built only when debug logging is on.
		if (logger.isDebugEnabled())	
			logger.debug("addNote(id=" + id + ", note=" + note + ")");

		// This is left unassigned here. Every catch branch ends in a throw, so the return below is
		// reached only after the bean call succeeded.
		int result;
		try
		{
			result=getBean().addNote(id,note);

			if (logger.isDebugEnabled())	
				logger.debug("addNote returns: " + result);
		}
		catch(Throwable t)
		{
			// The failure is logged with this delegate as context before it is classified, so
			// rethrown exceptions also appear in the debug log.
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			// The checks below test the unwrapped cause for the two declared exceptions. A
			// RemoteException or CMSException that arrives wrapped is therefore still thrown with
			// its own type.
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				// Only this branch clears the cached bean. A CMSException or an unchecked failure
				// leaves it in place for the next call.
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			// An Error or RuntimeException thrown directly is rethrown as the same object before
			// its cause is looked at, so the caller sees its own type and stack trace.
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			// This is reached only when t is a checked throwable other than the two declared ones.
			// An unchecked cause inside it is thrown in place of the wrapper.
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			// Any other checked cause becomes a plain RuntimeException that holds only its
			// message. The original type and stack trace are not attached.
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

	/**
	 * Forwards the removal and returns nothing. Failures are handled as in addNote.
	 */
	public void removeNote(ObjectId id, int num) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("removeNote(id=" + id + ", num=" + num + ")");

		try
		{
			getBean().removeNote(id,num);

			if (logger.isDebugEnabled())	
				logger.debug("removeNote returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Forwards id, num and the new text unchanged. Failures are handled as in addNote.
	 */
	public void replaceNote(ObjectId id, int num, String text) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("replaceNote(id=" + id + ", num=" + num + ", text=" + text + ")");

		try
		{
			getBean().replaceNote(id,num,text);

			if (logger.isDebugEnabled())	
				logger.debug("replaceNote returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * This two-argument form passes no referents. The overload below also forwards the old and new
	 * referent ids.
	 */
	public void referenceUpdated(ObjectId recordId, String referenceName) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("referenceUpdated(recordId=" + recordId + ", referenceName=" + referenceName + ")");

		try
		{
			getBean().referenceUpdated(recordId,referenceName);

			if (logger.isDebugEnabled())	
				logger.debug("referenceUpdated returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Both referent ids are passed exactly as given. Nothing here checks them for null or compares
	 * them.
	 */
	public void referenceUpdated(ObjectId recordId, String referenceName, ObjectId oldReferent, ObjectId newReferent) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("referenceUpdated(recordId=" + recordId + ", referenceName=" + referenceName + ", oldReferent=" + oldReferent + ", newReferent=" + newReferent + ")");

		try
		{
			getBean().referenceUpdated(recordId,referenceName,oldReferent,newReferent);

			if (logger.isDebugEnabled())	
				logger.debug("referenceUpdated returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * All four arguments reach the bean unchecked. Failures are handled as in addNote.
	 */
	public void addDefaultDeploymentType(ObjectId contentSourceId, CMSObjectType objectType, String deploymentType, String mappingKey) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("addDefaultDeploymentType(contentSourceId=" + contentSourceId + ", objectType=" + objectType + ", deploymentType=" + deploymentType + ", mappingKey=" + mappingKey + ")");

		try
		{
			getBean().addDefaultDeploymentType(contentSourceId,objectType,deploymentType,mappingKey);

			if (logger.isDebugEnabled())	
				logger.debug("addDefaultDeploymentType returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Takes a mapping key but no deployment type, unlike addDefaultDeploymentType.
	 */
	public void removeDefaultDeploymentType(ObjectId contentSourceId, CMSObjectType objectType, String mappingKey) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("removeDefaultDeploymentType(contentSourceId=" + contentSourceId + ", objectType=" + objectType + ", mappingKey=" + mappingKey + ")");

		try
		{
			getBean().removeDefaultDeploymentType(contentSourceId,objectType,mappingKey);

			if (logger.isDebugEnabled())	
				logger.debug("removeDefaultDeploymentType returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Returns the bean's answer as it is. A failure always throws, so false is never returned in
	 * place of an error.
	 */
	public boolean hasAncestor(ObjectId projectItemId, ObjectId projId) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("hasAncestor(projectItemId=" + projectItemId + ", projId=" + projId + ")");

		boolean result;
		try
		{
			result=getBean().hasAncestor(projectItemId,projId);

			if (logger.isDebugEnabled())	
				logger.debug("hasAncestor returns: " + result);
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

	/**
	 * The returned manager comes straight from the bean. The debug line prints it through its
	 * toString.
	 */
	public WfProcessMgr getWorkflowProcessMgr(ObjectId wfDefId) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("getWorkflowProcessMgr(wfDefId=" + wfDefId + ")");

		WfProcessMgr result;
		try
		{
			result=getBean().getWorkflowProcessMgr(wfDefId);

			if (logger.isDebugEnabled())	
				logger.debug("getWorkflowProcessMgr returns: " + result);
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

	/**
	 * Returns the ObjectId produced by the bean. The bundle is logged through its toString before
	 * the call.
	 */
	public ObjectId addDefaultWorkflow(ObjectId wfDefId, WfDefaultDefinitionBundle defBundle) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("addDefaultWorkflow(wfDefId=" + wfDefId + ", defBundle=" + defBundle + ")");

		ObjectId result;
		try
		{
			result=getBean().addDefaultWorkflow(wfDefId,defBundle);

			if (logger.isDebugEnabled())	
				logger.debug("addDefaultWorkflow returns: " + result);
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

	/**
	 * Forwards both ids and returns nothing. Failures are handled as in addNote.
	 */
	public void clearDefaultWorkflow(ObjectId wfDefId, ObjectId assocId) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("clearDefaultWorkflow(wfDefId=" + wfDefId + ", assocId=" + assocId + ")");

		try
		{
			getBean().clearDefaultWorkflow(wfDefId,assocId);

			if (logger.isDebugEnabled())	
				logger.debug("clearDefaultWorkflow returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Returns the bean's array as given. The flags object is passed through without inspection.
	 */
	public WfDefaultDefinitionBundle[] getAllDefaults(ObjectId wfDefId, WfDefaultDefinitionBundleFlags flags) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("getAllDefaults(wfDefId=" + wfDefId + ", flags=" + flags + ")");

		WfDefaultDefinitionBundle[] result;
		try
		{
			result=getBean().getAllDefaults(wfDefId,flags);

			// Array results go through ArrayUtil here rather than string concatenation.
			if (logger.isDebugEnabled())	
				logger.debug("getAllDefaults returns: " + ArrayUtil.toString(result, 1));
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

	public WfId startDefaultWorkflow(ObjectId wfDefId, ObjectId assocId, ObjectId[] seedObjects, boolean startProcess) throws 
                CMSException,
                RemoteException
	{
		// The guard matters more here, because formatting the seed array is skipped entirely when
		// debug is off.
		if (logger.isDebugEnabled())	
			logger.debug("startDefaultWorkflow(wfDefId=" + wfDefId + ", assocId=" + assocId + ", seedObjects=" + ArrayUtil.toString(seedObjects, 1) + ", startProcess=" + startProcess + ")");

		WfId result;
		try
		{
			result=getBean().startDefaultWorkflow(wfDefId,assocId,seedObjects,startProcess);

			if (logger.isDebugEnabled())	
				logger.debug("startDefaultWorkflow returns: " + result);
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

	/**
	 * Returns nothing. The requester is passed through and is only logged by its toString.
	 */
	public void startScheduledWorkflow(ObjectId wfDefId, ObjectId schedId, WfRequester requester) throws 
                CMSException,
                RemoteException
	{
		if (logger.isDebugEnabled())	
			logger.debug("startScheduledWorkflow(wfDefId=" + wfDefId + ", schedId=" + schedId + ", requester=" + requester + ")");

		try
		{
			getBean().startScheduledWorkflow(wfDefId,schedId,requester);

			if (logger.isDebugEnabled())	
				logger.debug("startScheduledWorkflow returns: void");
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * All nine arguments are passed through in order. None is checked here, so null dates or
	 * arrays and any interval value reach the bean unchanged.
	 */
	public ObjectId createScheduledWorkflow(ObjectId wfDefId, String userName, Date startTime, Date endTime, int interval, int intervalType, String[] dataNames, Object[] dataValues, ObjectId[] objIds) throws 
                CMSException,
                RemoteException
	{
		// Three arrays are formatted for this message, so the guard keeps that work out of calls
		// made with debug logging off.
		if (logger.isDebugEnabled())	
			logger.debug("createScheduledWorkflow(wfDefId=" + wfDefId + ", userName=" + userName + ", startTime=" + startTime + ", endTime=" + endTime + ", interval=" + interval + ", intervalType=" + intervalType + ", dataNames=" + ArrayUtil.toString(dataNames, 1) + ", dataValues=" + ArrayUtil.toString(dataValues, 1) + ", objIds=" + ArrayUtil.toString(objIds, 1) + ")");

		ObjectId result;
		try
		{
			result=getBean().createScheduledWorkflow(wfDefId,userName,startTime,endTime,interval,intervalType,dataNames,dataValues,objIds);

			if (logger.isDebugEnabled())	
				logger.debug("createScheduledWorkflow returns: " + result);
		}
		catch(Throwable t)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, t);
			Throwable cause=VgnException.getCause(t);
			if(cause instanceof RemoteException)
			{
				_bean=null;
				throw (RemoteException)cause;
			}
			if(cause instanceof CMSException)
				throw (CMSException)cause;
			if(t instanceof Error)
				throw (Error)t;
			if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			if(cause instanceof Error)
				throw (Error)cause;
			if(cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			throw new RuntimeException(cause.getMessage());
		}

		return result;
	}

}
