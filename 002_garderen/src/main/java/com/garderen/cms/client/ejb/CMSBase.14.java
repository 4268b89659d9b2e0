package com.garderen.cms.client.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Client-side delegate: each public method logs its arguments at debug level, forwards the call
 * unchanged to getBean(), and maps any failure onto the declared CMSException and RemoteException
 * or onto an unchecked throwable.
 */
public class CMSBase
implements IHomeFactoryUser, java.io.Serializable, ICMSObjectTypeListProvider
{
	/**
	 * Static, so the logger is never part of an instance's serialized state.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSBase.class);

	/**
	 * Transient, so the reference is not serialized and is null in a deserialized copy. Only
	 * remote failures in the catch blocks below reset it.
	 */
	protected transient ICMSOps _bean;
	
	/**
	*  createScheduledWorkflow
	*
	* @mmg.parameter	name="wfDefId"
	* @mmg.parameter	name="userName"
	* @mmg.parameter	name="startTime"
	* @mmg.parameter	name="dataNames"
	* @mmg.parameter	name="dataValues"
	*
	* @mmg.return-type	name="ObjectId"
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public ObjectId createScheduledWorkflow( ObjectId wfDefId, java.lang.String userName, java.util.Date startTime, java.lang.String[] dataNames, java.lang.Object[] dataValues  )
		throws CMSException, RemoteException
	{
		// The guard skips string building and ArrayUtil.toString on every call when debug is off.
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "createScheduledWorkflow" + "(wfDefId="+wfDefId+", userName="+userName+", startTime="+startTime+", dataNames="+ArrayUtil.toString(dataNames, 1)+", dataValues="+ArrayUtil.toString(dataValues, 1)+")" );
		}
		// The result is logged inside the try, so an exception thrown while rendering a return
		// value is mapped the same way as a failure of the forwarded call.
		try
		{
			ObjectId _result = getBean().createScheduledWorkflow( (ObjectId)wfDefId, (java.lang.String)userName, (java.util.Date)startTime, (java.lang.String[])dataNames, (java.lang.Object[])dataValues );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "createScheduledWorkflow" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Checked types are matched on the extracted cause first, so a declared exception
			// wrapped inside another throwable still reaches the caller as that declared type.
			Throwable cause = VgnException.getCause(t);
			// A remote failure clears _bean before rethrowing. No other branch touches it, so
			// CMSException and unchecked failures leave the reference as it was.
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			// Application-level failures are rethrown as they are, without touching _bean.
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			// t itself is tested before cause. An Error or RuntimeException that wraps something
			// other than a remote or CMS exception therefore propagates unchanged, with its own
			// stack trace.
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			// This is reached only when t is checked but not a declared type. In that case an
			// unchecked cause is rethrown directly.
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			// Last resort for a checked cause of an undeclared type. Only the message text is
			// carried over, so the original exception type and stack trace are lost here.
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}

	/**
	*  removeScheduledWorkflow
	*
	* @mmg.parameter	name="wfDefId"
	* @mmg.parameter	name="opId"
	*
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public void removeScheduledWorkflow( ObjectId wfDefId, ObjectId opId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "removeScheduledWorkflow" + "(wfDefId="+wfDefId+", opId="+opId+")" );
		}
		try
		{
			getBean().removeScheduledWorkflow( (ObjectId)wfDefId, (ObjectId)opId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "removeScheduledWorkflow" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same mapping as createScheduledWorkflow: remote causes clear _bean, CMS causes pass
			// through, and unchecked throwables are preferred as thrown.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}

	/**
	*  getScheduledWorkflows
	*
	* @mmg.parameter	name="wfDefId"
	*
	* @mmg.return-type	name="SchedOpBundle[]"
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public SchedOpBundle[] getScheduledWorkflows( ObjectId wfDefId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "getScheduledWorkflows" + "(wfDefId="+wfDefId+")" );
		}
		try
		{
			// The returned array is handed back as received; the debug line renders it with
			// ArrayUtil.toString.
			SchedOpBundle[] _result = getBean().getScheduledWorkflows( (ObjectId)wfDefId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "getScheduledWorkflows" + " returns: " + ArrayUtil.toString(_result, 1) );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping as the other methods, so a wrapped RemoteException still resets
			// _bean here.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	*  getScheduledWorkflowCount
	*
	* @mmg.parameter	name="wfDefId"
	*
	* @mmg.return-type	name="int"
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public int getScheduledWorkflowCount( ObjectId wfDefId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "getScheduledWorkflowCount" + "(wfDefId="+wfDefId+")" );
		}
		try
		{
			// A primitive result, so a missing count cannot surface as null; failures arrive only
			// as exceptions.
			int _result = getBean().getScheduledWorkflowCount( (ObjectId)wfDefId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "getScheduledWorkflowCount" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; a remote failure clears _bean before the count call is
			// rethrown.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	*  importWorkflowDefinition
	*
	* @mmg.parameter	name="wfDefId"
	*
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public void importWorkflowDefinition( ObjectId wfDefId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "importWorkflowDefinition" + "(wfDefId="+wfDefId+")" );
		}
		try
		{
			// This overload has no force argument and forwards to the single-argument bean method,
			// not to the two-argument one with a default.
			getBean().importWorkflowDefinition( (ObjectId)wfDefId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "importWorkflowDefinition" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping as the other forwarding methods.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}

	/**
	*  importWorkflowDefinition
	*
	* @mmg.parameter	name="wfDefId"
	* @mmg.parameter	name="force"
	*
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public void importWorkflowDefinition( ObjectId wfDefId, boolean force  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "importWorkflowDefinition" + "(wfDefId="+wfDefId+", force="+force+")" );
		}
		try
		{
			// force is passed through as given; this class adds no interpretation of it.
			getBean().importWorkflowDefinition( (ObjectId)wfDefId, (boolean)force );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "importWorkflowDefinition" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}

	/**
	*  unimportWorkflowDefinition
	*
	* @mmg.parameter	name="wfDefId"
	*
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public void unimportWorkflowDefinition( ObjectId wfDefId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "unimportWorkflowDefinition" + "(wfDefId="+wfDefId+")" );
		}
		try
		{
			getBean().unimportWorkflowDefinition( (ObjectId)wfDefId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "unimportWorkflowDefinition" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping as importWorkflowDefinition.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}

	/**
	*  isImported
	*
	* @mmg.parameter	name="wfDefId"
	*
	* @mmg.return-type	name="boolean"
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public boolean isImported( ObjectId wfDefId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "isImported" + "(wfDefId="+wfDefId+")" );
		}
		try
		{
			// A primitive boolean result; a failed lookup reaches the caller only as an exception,
			// never as false.
			boolean _result = getBean().isImported( (ObjectId)wfDefId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "isImported" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}

	/**
	*  hasActiveProcesses
	*
	* @mmg.parameter	name="wfDefId"
	* @mmg.parameter	name="assetId"
	*
	* @mmg.return-type	name="boolean"
	*
	* @mmg.throws-checked	name="CMSException"
	*/
	public boolean hasActiveProcesses( ObjectId wfDefId, ObjectId assetId  )
		throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "hasActiveProcesses" + "(wfDefId="+wfDefId+", assetId="+assetId+")" );
		}
		try
		{
			// Both ids are forwarded as given, including null.
			boolean _result = getBean().hasActiveProcesses( (ObjectId)wfDefId, (ObjectId)assetId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "hasActiveProcesses" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Attaches the content referenced by id to the container payload referenced by payloadId.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="id"
	 *
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public void addPayloadContent( ObjectId payloadId, ObjectId id  )
													 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "addPayloadContent" + "(payloadId="+payloadId+", id="+id+")" );
		}
		try
		{
			// Two-argument form with no path; the three-argument overload below also takes a path.
			getBean().addPayloadContent( (ObjectId)payloadId, (ObjectId)id );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "addPayloadContent" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Returns a map of the content attached to the payload at the designated path.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="path"
	 *
	 * @mmg.return-type	name="Map"
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public Map getPayloadContent( ObjectId payloadId, java.lang.String path  )
													 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "getPayloadContent" + "(payloadId="+payloadId+", path="+path+")" );
		}
		try
		{
			// The map is returned as received from the bean, without a copy made here.
			Map _result = getBean().getPayloadContent( (ObjectId)payloadId,
																				 (java.lang.String)path );
			if ( logger.isDebugEnabled() )
			{
				// At debug level the whole map is concatenated into the message through its
				// toString.
				logger.debug( "getPayloadContent" + " returns: " + _result );
			}
			return _result;
		} catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause( t );
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException) cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException) cause;
			}
			if ( t instanceof Error )
			{
				throw (Error) t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException) t;
			}
			if ( cause instanceof Error )
			{
				throw (Error) cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException) cause;
			}
			throw (RuntimeException) new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Returns a map of the payload path parameters found at the designated path.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="path"
	 *
	 * @mmg.return-type	name="Map"
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public Map getPayloadReferenceData( ObjectId payloadId, java.lang.String path  )
															 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "getPayloadReferenceData" + "(payloadId="+payloadId+", path="+path+")" );
		}
		try
		{
			// Like getPayloadContent, the map is passed back without a copy made here.
			Map _result = getBean().getPayloadReferenceData( (ObjectId)payloadId,
																											 (java.lang.String)path );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "getPayloadReferenceData" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Attaches a path parameter value to the payload at the designated path.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="path"
	 * @mmg.parameter	name="value"
	 *
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public void addPayloadReferenceData( ObjectId payloadId, java.lang.String path, java.lang.String value  )
													 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			// value is written to the debug log in full along with path.
			logger.debug( "addPayloadReferenceData" + "(payloadId="+payloadId+", path="+path+", value="+value+")" );
		}
		try
		{
			getBean().addPayloadReferenceData( (ObjectId)payloadId,
																				 (java.lang.String)path,
																				 (java.lang.String)value );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "addPayloadReferenceData" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Attaches the content referenced by id to the container payload referenced by payloadId
	 * at the given path.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="path"
	 * @mmg.parameter	name="id"
	 *
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public void addPayloadContent( ObjectId payloadId, java.lang.String path, ObjectId id  )
													 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "addPayloadContent" + "(payloadId="+payloadId+", path="+path+", id="+id+")" );
		}
		try
		{
			// Argument order differs from the two-argument overload: path sits between payloadId
			// and id.
			getBean().addPayloadContent( (ObjectId)payloadId,
																	 (java.lang.String)path,
																	 (ObjectId)id );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "addPayloadContent" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Removes the reference to the content id from the container payload referenced by payloadId.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="id"
	 *
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public void removePayloadContent( ObjectId payloadId, ObjectId id  )
													 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "removePayloadContent" + "(payloadId="+payloadId+", id="+id+")" );
		}
		try
		{
			// Removal takes only the content id, with no path, unlike the three-argument add.
			getBean().removePayloadContent( (ObjectId)payloadId,
																		(ObjectId)id );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "removePayloadContent" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}
	
	/**
	 * Removes the path parameter reference (key) from the container payload referenced by payloadId.
	 * 
	 * @mmg.parameter	name="payloadId"
	 * @mmg.parameter	name="key"
	 *
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public void removePayloadReferenceData( ObjectId payloadId, java.lang.String key  )
																	 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "removePayloadReferenceData" + "(payloadId="+payloadId+", key="+key+")" );
		}
		try
		{
			// The key is forwarded as given; this layer does not check it against any path passed
			// to addPayloadReferenceData.
			getBean().removePayloadReferenceData( (ObjectId)payloadId,
																					  (java.lang.String)key );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "removePayloadReferenceData" + " returns: void" );
			}
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}

	/**
	 * Returns the name of the workflow parameter that corresponds to the workflow payload represented by the given id.
	 * 
	 * @mmg.parameter	name="payloadId"
	 *
	 * @mmg.return-type	name="String"
	 *
	 * @mmg.throws-checked	name="CMSException"
	 */
	public String getPayloadParameterName( ObjectId payloadId  )
	 throws CMSException, RemoteException
	{
		if ( logger.isDebugEnabled() )
		{
			logger.debug( "getPayloadParameterName" + "(payloadId="+payloadId+")" );
		}
		try
		{
			// The name is returned as received, including null.
			String _result = getBean().getPayloadParameterName( (ObjectId)payloadId );
			if ( logger.isDebugEnabled() )
			{
				logger.debug( "getPayloadParameterName" + " returns: " + _result );
			}
			return _result;
		}
		catch ( Throwable t )
		{
			if ( logger.isDebugEnabled() )
			{
				logger.debug( this, t );
			}
			// Same ordered mapping; remote failures clear _bean.
			Throwable cause = VgnException.getCause(t);
			if ( cause instanceof RemoteException )
			{
				_bean = null;
				throw (RemoteException)cause;
			}
			if ( cause instanceof CMSException )
			{
				throw (CMSException)cause;
			}
			if ( t instanceof Error )
			{
				throw (Error)t;
			}
			if ( t instanceof RuntimeException )
			{
				throw (RuntimeException)t;
			}
			if ( cause instanceof Error )
			{
				throw (Error)cause;
			}
			if ( cause instanceof RuntimeException )
			{
				throw (RuntimeException)cause;
			}
			throw (RuntimeException)new RuntimeException( cause.getMessage() );
		}
	}  
}
