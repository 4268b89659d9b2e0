/*
 * Wraps the superclass's managed-object operations in one uniform shell. Each call gets optional
 * debug logging of its entry and every argument, a duration timer and failure counter looked up by
 * a per-method signature string, and exception translation so that only types the method declares
 * reach the caller. Each public operation runs in the same order: log entry, start the timer
 * inside try, call the superclass method, bump the counter and rethrow or wrap on failure, stop
 * the timer in finally, then log exit and return. Three private static helpers hold all monitor
 * handling and treat an absent or disabled monitor as a null timer. The class also exposes a fixed
 * set of nine capabilities, and isAuthorized overloads that only check their arguments for null
 * before returning true.
 */
package com.garderen.as.server.logic.common;

import java.rmi.RemoteException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IManagedObjectOps;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;

import java.io.Reader;
import java.io.Writer;

public class ManagedObjectOpsLogicGen extends ManagedObjectOpsLogic implements IManagedObjectOps
{
	/**
	 * The logger is bound to this class once, during static initialization. The ternary fills
	 * managedObjectOpsLogicGenClass on first use through classForName, which turns a missing class
	 * into NoClassDefFoundError. That field is declared further down without an initializer, so
	 * the value stored here survives. Adding an initializer such as = null to that declaration
	 * would reset it after this line, because static initializers run in textual order.
	 */
	private static final ContextLogger __logger = LoggingManager.getContextLogger(ManagedObjectOpsLogicGen.managedObjectOpsLogicGenClass == null ? (ManagedObjectOpsLogicGen.managedObjectOpsLogicGenClass = classForName("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen")) : ManagedObjectOpsLogicGen.managedObjectOpsLogicGenClass);

	/**
	 * This field and the next are built once, when the class is initialized, and every instance
	 * shares them. A runtime exception thrown by either constructor surfaces as
	 * ExceptionInInitializerError, and the class then cannot be used at all.
	 */
	private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
	private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();

	/**
	 * Each capability pairs the domain "VCM" with one action name; the nine constants here differ
	 * only in that action string.
	 */
	private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
	private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
	private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
	private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
	private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
	private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
	private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
	private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
	private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");

	/**
	 * Lists all nine constants in declaration order. The array is final only as a reference and is
	 * public, and getAllCapabilities hands out this same object. A caller writing into it
	 * therefore changes what every other caller and this class see, so treat it as read-only.
	 */
	public static final Capability[] allCapabilities = { VCM_DELETE, VCM_DEPLOY_AND_UNDEPLOY, VCM_MODIFY, VCM_MODIFY_ACL, VCM_MODIFY_TAX_ASSOCS, VCM_PROMOTE_AND_DEMOTE, VCM_SECURITY_READ, VCM_SECURITY_WRITE, VCM_WORKFLOW_DEF_READ };
	/**
	 * A zero-length array rather than null, so callers can loop over getNewCapabilities without a
	 * null check; such a loop runs zero times.
	 */
	public static final Capability[] allNewCapabilities = new Capability[0];

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public Capability[] getAllCapabilities() 
	{
		return allCapabilities;
	}

	/**
	 * Every call returns the same empty array instance.
	 */
	public Capability[] getNewCapabilities() 
	{
		return allNewCapabilities;
	}

	/**
	 * Delegates to the reference-array overload with a fresh empty array, which passes that
	 * overload's non-null check. The outcome therefore depends only on methodName: a non-null name
	 * yields true, and a null name yields ApplicationException.
	 */
	public boolean isAuthorized(String methodName) throws ApplicationException, AuthorizationException, RemoteException
	{
		ManagedObjectVCMRef[] __mgrObjVCMRefs = new ManagedObjectVCMRef[0];
		boolean __retValue = isAuthorized(methodName, __mgrObjVCMRefs);
		return __retValue;
	}

	/**
	 * Arguments are checked only for being non-null; the array's length and elements, null
	 * elements included, do not affect the result. For example, isAuthorized("commit", new
	 * ManagedObject[0]) returns true, while a null array fails at the second check and comes back
	 * as ApplicationException.
	 */
	public boolean isAuthorized(String methodName, ManagedObject[] managedObjects) throws ApplicationException, AuthorizationException, RemoteException
	{
		try
		{
			// The checks run in this order, so when both arguments are null the failure concerns
			// methodName and the array is never checked.
			ArgumentValidator.checkNotNull(methodName, "methodName");
			ArgumentValidator.checkNotNull(managedObjects, "managedObjects");
			return true;
		}
		catch (ValidationException __e)
		{
			// Passes this as the source, whereas the operation methods below pass getClass(). The
			// ValidationException from the checks is wrapped rather than rethrown, so callers only
			// ever catch ApplicationException here.
			throw new ApplicationException(this, __e);
		}
	}

	/**
	 * Same contract as the ManagedObject[] overload, but for references. The single-argument
	 * isAuthorized reaches this overload with an empty array.
	 */
	public boolean isAuthorized(String methodName, ManagedObjectVCMRef[] mgrObjVCMRefs) throws ApplicationException, AuthorizationException, RemoteException
	{
		try
		{
			ArgumentValidator.checkNotNull(methodName, "methodName");
			ArgumentValidator.checkNotNull(mgrObjVCMRefs, "mgrObjVCMRefs");
			return true;
		}
		catch (ValidationException __e)
		{
			throw new ApplicationException(this, __e);
		}
	}

	/**
	 * Template for the operations that declare all three checked exceptions. ApplicationException,
	 * AuthorizationException and ValidationException from super.commit are counted as failures and
	 * rethrown unchanged. Any other exception, checked or unchecked, is counted and wrapped in
	 * ApplicationException with getClass() as the source, so a subclass of this class is named
	 * rather than this one.
	 */
	public ManagedObject commit(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
	{
		// The guard keeps DebugUtil from formatting the argument when debug output is off. With
		// debug off, the method adds only monitoring around the superclass call.
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- commit(ManagedObject object)");
			DebugUtil.logParam(__logger, "commit", "object", object);
		}
		// Starts as null so the finally block can run safely even when the monitor lookup throws
		// before a timer is assigned.
		VgnDurationTimer __timer = null;
		// The same signature text is also passed literally to the start and failure monitors
		// below. Every copy must match character for character, because both monitors are looked
		// up by this exact string. The string includes parameter names, so editing it moves the
		// statistics to a new key.
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.commit(ManagedObject object)";
		ManagedObject __retValue;
		try
		{
			// Starting the timer inside try means a failure during monitor lookup is counted and
			// wrapped like a failure of the operation itself.
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.commit(ManagedObject object)");
			// __retValue is definitely assigned after the try, because every catch clause below
			// ends in a throw.
			__retValue = super.commit(object);
		}
		catch (ApplicationException __e)
		{
			// The same exception object is rethrown, keeping its type and stack trace. The counter
			// is bumped first, so the failure is recorded even when the caller later handles it.
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.commit(ManagedObject object)");
			throw __e;
		}
		catch (AuthorizationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.commit(ManagedObject object)");
			throw __e;
		}
		catch (ValidationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.commit(ManagedObject object)");
			throw __e;
		}
		catch (Exception __e)
		{
			// Reached only for types not matched above, since Java tries catch clauses in order.
			// This covers RuntimeException and any checked type the superclass might add.
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.commit(ManagedObject object)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			// Runs on success and failure alike, so failed calls are timed too. With the monitor
			// missing or disabled, __timer is null and this does nothing.
			__reportStopToMonitor(__timer);
		}
		// Never reached when an exception is thrown, because the throws above leave the method
		// first. A LOG_BEGIN without a matching LOG_END in the debug log therefore marks a failed
		// call.
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- commit(ManagedObject object)");
		}
		return __retValue;
	}

	/**
	 * Same shell as commit but with no result: the three declared checked exceptions pass through
	 * unchanged and anything else is wrapped.
	 */
	public void delete(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- delete(ManagedObject managedObject)");
			DebugUtil.logParam(__logger, "delete", "managedObject", managedObject);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.delete(ManagedObject managedObject)";
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.delete(ManagedObject managedObject)");
			// This layer adds no check on managedObject, so a null argument reaches super.delete
			// as is, and the superclass decides what happens.
			super.delete(managedObject);
		}
		catch (ApplicationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.delete(ManagedObject managedObject)");
			throw __e;
		}
		catch (AuthorizationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.delete(ManagedObject managedObject)");
			throw __e;
		}
		catch (ValidationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.delete(ManagedObject managedObject)");
			throw __e;
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.delete(ManagedObject managedObject)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- delete(ManagedObject managedObject)");
		}
	}

	/**
	 * Unlike commit, this method has a single catch for Exception. An AuthorizationException or
	 * ApplicationException raised by super.expireFromCache therefore reaches the caller inside a
	 * new ApplicationException, not as itself. Code that wants to react to an authorization
	 * refusal here must look inside the wrapper.
	 */
	public void expireFromCache(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, AuthorizationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
			DebugUtil.logParam(__logger, "expireFromCache", "vcmRefs", vcmRefs);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)";
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
			// The array is forwarded unchanged; an empty array still goes through timing and the
			// superclass call.
			super.expireFromCache(vcmRefs);
		}
		catch (Exception __e)
		{
			// The counter is bumped for every failure, including ones a caller may treat as
			// routine, such as an authorization refusal.
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
		}
	}

	/**
	 * Returns whatever StreamOps the superclass builds. This layer does not read or close it.
	 */
	public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
			DebugUtil.logParam(__logger, "exportXML", "managedObject", managedObject);
			DebugUtil.logParam(__logger, "exportXML", "exportControl", exportControl);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)";
		StreamOps __retValue;
		try
		{
			// The timer covers only building the stream in the superclass, not any reading the
			// caller does after the return.
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
			__retValue = super.exportXML(managedObject, exportControl);
		}
		catch (ApplicationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
			throw __e;
		}
		catch (AuthorizationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
			throw __e;
		}
		catch (ValidationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
			throw __e;
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
		}
		return __retValue;
	}

	/**
	 * Output goes through the caller's Writer, which this layer passes on without flushing or
	 * closing it. The debug log shows the writer object itself, not the XML written to it.
	 */
	public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
			DebugUtil.logParam(__logger, "exportXMLLocal", "managedObject", managedObject);
			DebugUtil.logParam(__logger, "exportXMLLocal", "writer", writer);
			DebugUtil.logParam(__logger, "exportXMLLocal", "exportControl", exportControl);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)";
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
			super.exportXMLLocal(managedObject, writer, exportControl);
		}
		catch (ApplicationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
			throw __e;
		}
		catch (AuthorizationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
			throw __e;
		}
		catch (ValidationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
			throw __e;
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
		}
	}

	/**
	 * Returns the superclass result directly. The single catch means an AuthorizationException or
	 * ValidationException from the superclass arrives wrapped in ApplicationException, although
	 * both appear in the throws clause.
	 */
	public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray) throws ApplicationException, AuthorizationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
			DebugUtil.logParam(__logger, "filterRefsForCurrentStage", "inArray", inArray);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)";
		ManagedObjectRef[] __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
			__retValue = super.filterRefsForCurrentStage(inArray);
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
		}
		return __retValue;
	}

	/**
	 * Declares ValidationException but catches every Exception in one clause. A
	 * ValidationException, and even an ApplicationException, from the superclass therefore arrives
	 * wrapped in a fresh ApplicationException. A null result from the superclass is returned
	 * without a check.
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid) throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid)");
			DebugUtil.logParam(__logger, "findByContentManagementId", "cmid", cmid);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)";
		ManagedObject __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)");
			__retValue = super.findByContentManagementId(cmid);
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid)");
		}
		return __retValue;
	}

	/**
	 * Forwards parms as well. Error handling matches the one-argument version, so no unwrapped
	 * ValidationException ever leaves this method.
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters parms) throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findByContentManagementId", "cmid", cmid);
			DebugUtil.logParam(__logger, "findByContentManagementId", "parms", parms);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)";
		ManagedObject __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
			__retValue = super.findByContentManagementId(cmid, parms);
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * Returns the superclass's paging list without copying or paging it here. A null or empty ids
	 * array is passed to the superclass unchecked.
	 */
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids) throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
			DebugUtil.logParam(__logger, "findByContentManagementIds", "ids", ids);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)";
		IPagingList __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)");
			__retValue = super.findByContentManagementIds(ids);
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
		}
		return __retValue;
	}

	/**
	 * Unlike the one-argument form, this overload rethrows ApplicationException and
	 * ValidationException unchanged and wraps only other exceptions. The same superclass failure
	 * can thus surface differently depending on which overload the caller used.
	 */
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters parms) throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findByContentManagementIds", "ids", ids);
			DebugUtil.logParam(__logger, "findByContentManagementIds", "parms", parms);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)";
		IPagingList __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
			__retValue = super.findByContentManagementIds(ids, parms);
		}
		catch (ApplicationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
			throw __e;
		}
		catch (ValidationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
			throw __e;
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * A single catch for Exception, so every failure, including an ApplicationException thrown by
	 * super.findById, comes back as a new ApplicationException.
	 */
	public ManagedObject findById(ManagedObjectRef id) throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id)");
			DebugUtil.logParam(__logger, "findById", "id", id);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id)";
		ManagedObject __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id)");
			__retValue = super.findById(id);
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- findById(ManagedObjectRef id)");
		}
		return __retValue;
	}

	/**
	 * Passes parms through untouched. Both findById overloads share the same single-catch handling
	 * and differ only in the logged arguments and the monitor key.
	 */
	public ManagedObject findById(ManagedObjectRef id, RequestParameters parms) throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findById", "id", id);
			DebugUtil.logParam(__logger, "findById", "parms", parms);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)";
		ManagedObject __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)");
			__retValue = super.findById(id, parms);
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- findById(ManagedObjectRef id,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * The paging list result is returned as the superclass produced it. All failures, declared or
	 * not, come back as a fresh ApplicationException.
	 */
	public IPagingList findByIds(ManagedObjectRef[] ids) throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids)");
			DebugUtil.logParam(__logger, "findByIds", "ids", ids);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids)";
		IPagingList __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids)");
			__retValue = super.findByIds(ids);
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids)");
		}
		return __retValue;
	}

	/**
	 * Among the finders, this overload and the parms overload of findByContentManagementIds are
	 * the only ones that let ApplicationException and ValidationException through unchanged.
	 */
	public IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms) throws ApplicationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findByIds", "ids", ids);
			DebugUtil.logParam(__logger, "findByIds", "parms", parms);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)";
		IPagingList __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
			__retValue = super.findByIds(ids, parms);
		}
		catch (ApplicationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
			throw __e;
		}
		catch (ValidationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
			throw __e;
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * query, tableExtras and queryArgs reach the superclass unchanged; this layer only logs them
	 * at debug level. Only ApplicationException is declared here, so any
	 * other exception from the delegate reaches the caller wrapped in ApplicationException.
	 */
	public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs) throws ApplicationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "query", query);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)";
		IPagingList __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
			__retValue = super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs);
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
		}
		return __retValue;
	}

	/**
	 * The five-argument form. Besides the earlier arguments, the debug block also logs parms. Its
	 * monitor key differs from the four-argument form by the trailing parameter, so each overload
	 * keeps its own timing and failure counts.
	 */
	public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs, RequestParameters parms) throws ApplicationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "query", query);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "parms", parms);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)";
		IPagingList __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
			__retValue = super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs, parms);
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * Reads the object from a StreamOps, with importControl forwarded as given. The three declared
	 * exceptions pass through, and the timer spans the whole superclass import.
	 */
	public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
			DebugUtil.logParam(__logger, "importXML", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(__logger, "importXML", "xmlStreamOps", xmlStreamOps);
			DebugUtil.logParam(__logger, "importXML", "importControl", importControl);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)";
		ManagedObject __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
			__retValue = super.importXML(objectTypeRef, xmlStreamOps, importControl);
		}
		catch (ApplicationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
			throw __e;
		}
		catch (AuthorizationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
			throw __e;
		}
		catch (ValidationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
			throw __e;
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
		}
		return __retValue;
	}

	/**
	 * Builds the object from an XML string. The commit flag is forwarded unchanged, so whether the
	 * result is stored is left to the superclass. With debug on, the whole xmlString is among the
	 * logged parameters.
	 */
	public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString, boolean commit) throws ApplicationException, AuthorizationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
			DebugUtil.logParam(__logger, "importXML", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(__logger, "importXML", "xmlString", xmlString);
			DebugUtil.logParam(__logger, "importXML", "commit", commit);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)";
		ManagedObject __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
			__retValue = super.importXML(objectTypeRef, xmlString, commit);
		}
		catch (ApplicationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
			throw __e;
		}
		catch (AuthorizationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
			throw __e;
		}
		catch (ValidationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
			throw __e;
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
		}
		return __retValue;
	}

	/**
	 * Same handling as the StreamOps import, but the XML arrives through a Reader. The reader is
	 * handed to the superclass and is not closed here.
	 */
	public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
			DebugUtil.logParam(__logger, "importXMLLocal", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(__logger, "importXMLLocal", "xml", xml);
			DebugUtil.logParam(__logger, "importXMLLocal", "importControl", importControl);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)";
		ManagedObject __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
			__retValue = super.importXMLLocal(objectTypeRef, xml, importControl);
		}
		catch (ApplicationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
			throw __e;
		}
		catch (AuthorizationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
			throw __e;
		}
		catch (ValidationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
			throw __e;
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
		}
		return __retValue;
	}

	/**
	 * Only ApplicationException is declared. Any other failure, including an
	 * unchecked one, reaches the caller as an ApplicationException.
	 */
	public String toXML(ManagedObject managedObject) throws ApplicationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- toXML(ManagedObject managedObject)");
			DebugUtil.logParam(__logger, "toXML", "managedObject", managedObject);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)";
		String __retValue;
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)");
			// The string is returned exactly as the superclass built it; a null result is not
			// replaced.
			__retValue = super.toXML(managedObject);
		}
		catch (ApplicationException __e)
		{
			// Only ApplicationException passes through unchanged. An AuthorizationException or
			// ValidationException, if the superclass raised one, falls to the next clause and is
			// wrapped.
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)");
			throw __e;
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- toXML(ManagedObject managedObject)");
		}
		return __retValue;
	}

	/**
	 * Single-argument touch, with the same three-exception pass-through as commit.
	 */
	public void touch(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- touch(ManagedObject object)");
			DebugUtil.logParam(__logger, "touch", "object", object);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)";
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)");
			super.touch(object);
		}
		catch (ApplicationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)");
			throw __e;
		}
		catch (AuthorizationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)");
			throw __e;
		}
		catch (ValidationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)");
			throw __e;
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- touch(ManagedObject object)");
		}
	}

	/**
	 * The workflow flag is forwarded unchanged. In this layer it shows up only in the debug log
	 * and in the monitor key, which differs from the one-argument touch's key.
	 */
	public void touch(ManagedObject object, boolean workflow) throws ApplicationException, AuthorizationException, ValidationException
	{
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_BEGIN -- touch(ManagedObject object,boolean workflow)");
			DebugUtil.logParam(__logger, "touch", "object", object);
			DebugUtil.logParam(__logger, "touch", "workflow", workflow);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)";
		try
		{
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)");
			super.touch(object, workflow);
		}
		catch (ApplicationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)");
			throw __e;
		}
		catch (AuthorizationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)");
			throw __e;
		}
		catch (ValidationException __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)");
			throw __e;
		}
		catch (Exception __e)
		{
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)");
			throw new ApplicationException(getClass(), __e);
		}
		finally
		{
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
		{
			__logger.debug("LOG_END -- touch(ManagedObject object,boolean workflow)");
		}
	}

	/**
	 * Looks up the duration monitor for __key and reads its enabled flag on every call, so
	 * switching a monitor on or off takes effect on the next call. Returns null when no monitor
	 * exists for the key or it is disabled. Example: for a key with no registered monitor,
	 * getDurationMonitor yields null, the condition fails, and null is returned; later,
	 * __reportStopToMonitor receives that null and does nothing.
	 */
	private static final VgnDurationTimer __reportStartToMonitor(String __key)
	{
		VgnDurationTimer __timer = null;
		VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
		// Null is tested first, so enabled is never read on a missing monitor.
		if (__duration != null && __duration.enabled)
		{
			// The returned timer is what the caller's finally block later hands to
			// __reportStopToMonitor.
			__timer = __duration.start();
		}
		return __timer;
	}

	/**
	 * Counts failures under the same key as the duration monitor but through a separate counter
	 * monitor. A missing or disabled counter is skipped without error, so a failure report never
	 * adds an exception of its own.
	 */
	private static final void __reportFailureToMonitor(String __key)
	{
		VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
		if (__count != null && __count.enabled)
		{
			// One increment per failed call, since each catch clause calls this exactly once
			// before rethrowing or wrapping.
			__count.increment();
		}
	}

	/**
	 * Null-safe counterpart to __reportStartToMonitor. A null timer, from a missing or disabled
	 * monitor or from a start that never ran, makes this a no-op.
	 */
	private static final void __reportStopToMonitor(VgnDurationTimer __timer)
	{
		if (__timer != null)
		{
			__timer.stop();
		}
	}

	/**
	 * Null until the logger initializer stores this class's Class object in it. Because there is
	 * no initializer here, that stored value is kept.
	 */
	static Class managedObjectOpsLogicGenClass;

	/**
	 * Loads a class by name and converts the checked ClassNotFoundException into
	 * NoClassDefFoundError, an Error. Callers in static initializers therefore need no
	 * checked-exception handling.
	 */
	static Class classForName(String className)
	{
		try
		{
			// Class.forName also initializes the named class if needed. When asked for this class
			// from inside its own static initializer, the JVM returns the class already being
			// initialized instead of starting over.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Only the message crosses over; the ClassNotFoundException itself is not attached to
			// the new error.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
