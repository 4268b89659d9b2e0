/*
 * Wraps each operation of the ExtensibleObjectOpsLogic superclass with debug tracing, duration
 * timing and failure counting, and leaves the actual work to super. Every wrapper follows one
 * pattern: when debug is on it logs LOG_BEGIN and each parameter, then starts a timer from the
 * duration monitor named by a per-method key string and calls super. On an exception it counts a
 * failure under the same key and rethrows or wraps, the timer is stopped in finally, and LOG_END
 * is logged only after a normal return. The three static helpers at the bottom are the only code
 * here that talks to AsApiMonitors, and they tolerate absent or disabled monitors through a null
 * timer. The isAuthorized overloads only validate their arguments and report true, and the
 * capability arrays are exposed through two getters.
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
import com.garderen.as.client.javabean.IExtensibleObjectOps;
import com.garderen.as.client.javabean.IImportXMLControl;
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

public class ExtensibleObjectOpsLogicGen
	extends ExtensibleObjectOpsLogic
	implements IExtensibleObjectOps {
	/**
	 * Built during class initialization. The ternary reads extensibleObjectOpsLogicGenClass, which
	 * is still null here because static fields initialize in textual order, so it is set through
	 * classForName and the result is reused. That field has no initializer of its own, so nothing
	 * resets it to null after this assignment; giving its declaration "= null" would wipe the
	 * cached Class once this line has run.
	 */
	private static final ContextLogger __logger = LoggingManager.getContextLogger((ExtensibleObjectOpsLogicGen.extensibleObjectOpsLogicGenClass == null)
			? ExtensibleObjectOpsLogicGen.extensibleObjectOpsLogicGenClass = classForName("com.garderen.as.server.logic.common.ExtensibleObjectOpsLogicGen")
			: ExtensibleObjectOpsLogicGen.extensibleObjectOpsLogicGenClass);
	/**
	 * Both static helpers are constructed once, when the class is initialized, and are shared by
	 * every instance; an exception from either constructor makes class initialization fail.
	 */
	private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
	private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();
	/**
	 * Each capability pairs the fixed area string VCM with an action name, and the eight constants
	 * are gathered into allCapabilities below.
	 */
	private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
	private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
	private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
	private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
	private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
	private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
	private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
	private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
	/**
	 * Final fixes only the reference: the array elements can still be reassigned by any code that
	 * reaches this public field or the getter that returns it.
	 */
	public static final Capability[] allCapabilities = {VCM_DELETE, VCM_DEPLOY_AND_UNDEPLOY, VCM_MODIFY, VCM_MODIFY_ACL, VCM_MODIFY_TAX_ASSOCS, VCM_PROMOTE_AND_DEMOTE, VCM_SECURITY_READ, VCM_SECURITY_WRITE};
	/**
	 * A zero-length array, so getNewCapabilities reports no new capabilities without ever
	 * returning null.
	 */
	public static final Capability[] allNewCapabilities = {};
	/**
	 * Holds the Class object used to name the logger; it is written once by the __logger
	 * initializer and has package visibility.
	 */
	static Class extensibleObjectOpsLogicGenClass;
	/**
	 * Returns the static array itself, not a copy, so every caller sees the same eight entries.
	 */
	public Capability[] getAllCapabilities() {
		return allCapabilities;
	}
	public Capability[] getNewCapabilities() {
		return allNewCapabilities;
	}
	/**
	 * Delegates with an empty typed array. Because the literal is declared as
	 * ManagedObjectVCMRef[], the VCMRef overload is chosen rather than the ManagedObject[] one,
	 * and the only way this call can fail is a methodName that does not pass validation.
	 */
	public boolean isAuthorized(String methodName)
		throws  ApplicationException , AuthorizationException , RemoteException
	 {
		ManagedObjectVCMRef[] __mgrObjVCMRefs = {};
		boolean __retValue = isAuthorized(methodName, __mgrObjVCMRefs);
		return __retValue;
	}
	public boolean isAuthorized(String methodName, ManagedObject[] managedObjects)
		throws  ApplicationException , AuthorizationException , RemoteException
	 {
		// Starts false but is only ever returned as true: either both argument checks pass and it
		// becomes true, or a ValidationException escapes as ApplicationException and nothing is
		// returned. No capability lookup happens in this body.
		boolean __retValue = false;
		try {
			// The order is fixed: a bad methodName is reported before the array is checked, so a
			// call with both arguments null names only methodName.
			ArgumentValidator.checkNotNull(methodName, "methodName");
			ArgumentValidator.checkNotNull(managedObjects, "managedObjects");
			__retValue = true;
		} catch (ValidationException __e) {
			// Wraps with the instance itself, whereas the operation wrappers below pass
			// this.getClass() as the source.
			throw new ApplicationException(this, __e);
		}

		return __retValue;
	}
	/**
	 * Same contract as the ManagedObject[] overload: a name and array that pass validation give
	 * true, including a zero-length array, and the array's elements are not inspected here.
	 */
	public boolean isAuthorized(String methodName, ManagedObjectVCMRef[] mgrObjVCMRefs)
		throws  ApplicationException , AuthorizationException , RemoteException
	 {
		boolean __retValue = false;
		try {
			ArgumentValidator.checkNotNull(methodName, "methodName");
			ArgumentValidator.checkNotNull(mgrObjVCMRefs, "mgrObjVCMRefs");
			__retValue = true;
		} catch (ValidationException __e) {
			throw new ApplicationException(this, __e);
		}

		return __retValue;
	}
	/**
	 * Passes ApplicationException, AuthorizationException and ValidationException from super
	 * through unchanged after counting them; anything else, checked or unchecked, is counted and
	 * wrapped. An Error is not an Exception, so it skips every catch: finally still stops the
	 * timer but no failure is counted.
	 */
	public ManagedObject commit(ManagedObject object)
		throws ApplicationException, AuthorizationException, ValidationException
	 {
		// The guard keeps DebugUtil.logParam from running at all when debug is off, so rendering
		// the parameters costs nothing in normal operation.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- commit(ManagedObject object)");
			DebugUtil.logParam(__logger, "commit", "object", object);
		}

		// Stays null unless super returns; it is returned only on the normal path, because every
		// catch rethrows.
		ManagedObject __retValue = null;
		// Declared outside the try so that finally can reach it; null means no timing is in
		// progress, which __reportStopToMonitor accepts.
		VgnDurationTimer __timer = null;
		// One key names both the duration monitor and the counter monitor. It carries the
		// ManagedObjectOpsLogicGen prefix and the full signature text, so editing any part of the
		// string changes which monitor entries this method reports to.
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.commit(ManagedObject object)";
		try {
			// Starting the timer inside the try means an exception thrown while looking up the
			// monitor is also counted and wrapped, and super is then never called.
			__timer = __reportStartToMonitor(__key);
			__retValue = super.commit(object);
		} catch (ApplicationException __e) {
			// Counting before the rethrow keeps the failure counter in step with failed calls even
			// though the exception itself propagates untouched.
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			// Java requires the narrower catches to sit above this general one. RuntimeExceptions
			// from super also end up here and reach the caller wrapped, with this class as the
			// source.
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			// Runs on success and on failure alike, so the duration is recorded for failed calls
			// too, provided a timer was started.
			__reportStopToMonitor(__timer);
		}

		// Reached only after a normal return from super, so a LOG_BEGIN with no matching LOG_END
		// in a debug log marks a call that threw.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- commit(ManagedObject object)");
		}

		return __retValue;
	}
	/**
	 * Void counterpart of commit, with the same three exception types passed through and
	 * everything else wrapped.
	 */
	public void delete(ManagedObject managedObject)
		throws ApplicationException, AuthorizationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- delete(ManagedObject managedObject)");
			DebugUtil.logParam(__logger, "delete", "managedObject", managedObject);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.delete(ManagedObject managedObject)";
		try {
			__timer = __reportStartToMonitor(__key);
			super.delete(managedObject);
		} catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- delete(ManagedObject managedObject)");
		}

	}
	/**
	 * Only ApplicationException and AuthorizationException pass through as they
	 * are. Every other exception is counted and wrapped in ApplicationException.
	 */
	public void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
		throws ApplicationException, AuthorizationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
			DebugUtil.logParam(__logger, "expireFromCache", "vcmRefs", vcmRefs);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)";
		try {
			__timer = __reportStartToMonitor(__key);
			super.expireFromCache(vcmRefs);
		} catch (Exception __e) {
			// This is the only catch, so every exception from super ends here, including
			// ApplicationException and AuthorizationException. Each one is counted, and the caller
			// receives a new ApplicationException wrapping it.
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
		}

	}
	/**
	 * Returns the StreamOps produced by super as is; this wrapper neither reads it nor closes it.
	 */
	public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl)
		throws ApplicationException, AuthorizationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
			DebugUtil.logParam(__logger, "exportXML", "managedObject", managedObject);
			DebugUtil.logParam(__logger, "exportXML", "exportControl", exportControl);
		}

		StreamOps __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.exportXML(managedObject, exportControl);
		} catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
		}

		return __retValue;
	}
	/**
	 * The Writer is only logged here and then passed straight to super; this wrapper neither
	 * flushes it nor closes it.
	 */
	public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
		throws ApplicationException, AuthorizationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
			DebugUtil.logParam(__logger, "exportXMLLocal", "managedObject", managedObject);
			DebugUtil.logParam(__logger, "exportXMLLocal", "writer", writer);
			DebugUtil.logParam(__logger, "exportXMLLocal", "exportControl", exportControl);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)";
		try {
			__timer = __reportStartToMonitor(__key);
			super.exportXMLLocal(managedObject, writer, exportControl);
		} catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
		}

	}
	/**
	 * Declares three exception types, yet its single general catch wraps any of them in a new
	 * ApplicationException, so from this wrapper the caller sees only ApplicationException, or an
	 * Error, which is not caught.
	 */
	public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray)
		throws ApplicationException, AuthorizationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
			DebugUtil.logParam(__logger, "filterRefsForCurrentStage", "inArray", inArray);
		}

		ManagedObjectRef[] __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.filterRefsForCurrentStage(inArray);
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
		}

		return __retValue;
	}
	/**
	 * Only ApplicationException and ValidationException pass through unchanged.
	 * Anything else is counted and wrapped.
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid)
		throws ApplicationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid)");
			DebugUtil.logParam(__logger, "findByContentManagementId", "cmid", cmid);
		}

		ManagedObject __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByContentManagementId(cmid);
		} catch (Exception __e) {
			// Despite the throws clause, a ValidationException or ApplicationException from super
			// also lands in this single catch and is rethrown wrapped, so the caller sees only
			// ApplicationException here.
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid)");
		}

		return __retValue;
	}
	/**
	 * Same as the one-argument lookup, with RequestParameters forwarded unchanged; it too has only
	 * the general catch, so every exception arrives wrapped.
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters parms)
		throws ApplicationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findByContentManagementId", "cmid", cmid);
			DebugUtil.logParam(__logger, "findByContentManagementId", "parms", parms);
		}

		ManagedObject __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByContentManagementId(cmid, parms);
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
		}

		return __retValue;
	}
	/**
	 * This single-array lookup wraps every exception, while the overload taking RequestParameters
	 * below lets ApplicationException and ValidationException through unchanged. The same failure
	 * therefore reaches the caller as a different exception type depending on which overload is
	 * called.
	 */
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids)
		throws ApplicationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
			DebugUtil.logParam(__logger, "findByContentManagementIds", "ids", ids);
		}

		IPagingList __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByContentManagementIds(ids);
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
		}

		return __retValue;
	}
	/**
	 * Passes ApplicationException and ValidationException through after counting them; any other
	 * exception, including unchecked ones, is counted and wrapped.
	 */
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters parms)
		throws ApplicationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findByContentManagementIds", "ids", ids);
			DebugUtil.logParam(__logger, "findByContentManagementIds", "parms", parms);
		}

		IPagingList __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByContentManagementIds(ids, parms);
		} catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
		}

		return __retValue;
	}
	/**
	 * Same pass-through set as findByContentManagementId: ApplicationException
	 * and ValidationException.
	 */
	public ManagedObject findById(ManagedObjectRef id)
		throws ApplicationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id)");
			DebugUtil.logParam(__logger, "findById", "id", id);
		}

		ManagedObject __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findById(id);
		} catch (Exception __e) {
			// As with findByContentManagementId, the general catch is the only one, so a
			// ValidationException from super reaches the caller inside a new ApplicationException.
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findById(ManagedObjectRef id)");
		}

		return __retValue;
	}
	/**
	 * Forwards parms unchanged. Every exception is wrapped, unlike findByIds with parms, which
	 * passes two exception types through.
	 */
	public ManagedObject findById(ManagedObjectRef id, RequestParameters parms)
		throws ApplicationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findById", "id", id);
			DebugUtil.logParam(__logger, "findById", "parms", parms);
		}

		ManagedObject __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findById(id, parms);
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findById(ManagedObjectRef id,RequestParameters parms)");
		}

		return __retValue;
	}
	/**
	 * Returns the IPagingList from super as is, null included; this wrapper does not inspect the
	 * list or drive its paging.
	 */
	public IPagingList findByIds(ManagedObjectRef[] ids)
		throws ApplicationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids)");
			DebugUtil.logParam(__logger, "findByIds", "ids", ids);
		}

		IPagingList __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByIds(ids);
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids)");
		}

		return __retValue;
	}
	public IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms)
		throws ApplicationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findByIds", "ids", ids);
			DebugUtil.logParam(__logger, "findByIds", "parms", parms);
		}

		IPagingList __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByIds(ids, parms);
		} catch (ApplicationException __e) {
			// Counted first, then rethrown as the same object, so the exception keeps its type and
			// stack trace.
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
		}

		return __retValue;
	}
	/**
	 * Only ApplicationException passes through unchanged. Any other exception
	 * reaches the caller wrapped in ApplicationException. At debug level the query text, table
	 * extras and arguments are written to the log verbatim.
	 */
	public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs)
		throws ApplicationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "query", query);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
		}

		IPagingList __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs);
		} catch (Exception __e) {
			// This is the only catch, so an ApplicationException from super is caught here too,
			// and the caller gets a new ApplicationException wrapping the original.
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
		}

		return __retValue;
	}
	/**
	 * Five-argument form that forwards RequestParameters; its exception handling matches the
	 * four-argument form, wrapping everything.
	 */
	public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs, RequestParameters parms)
		throws ApplicationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "query", query);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "parms", parms);
		}

		IPagingList __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs, parms);
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
		}

		return __retValue;
	}
	/**
	 * Imports through super from the StreamOps and returns the resulting ManagedObject; this
	 * wrapper does not read or close the stream itself.
	 */
	public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, IImportXMLControl importControl)
		throws ApplicationException, AuthorizationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
			DebugUtil.logParam(__logger, "importXML", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(__logger, "importXML", "xmlStreamOps", xmlStreamOps);
			DebugUtil.logParam(__logger, "importXML", "importControl", importControl);
		}

		ManagedObject __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.importXML(objectTypeRef, xmlStreamOps, importControl);
		} catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
		}

		return __retValue;
	}
	/**
	 * The commit flag is only logged and forwarded, so how it affects the import is decided
	 * entirely by super. With debug on, the whole xmlString is handed to DebugUtil.logParam.
	 */
	public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString, boolean commit)
		throws ApplicationException, AuthorizationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
			DebugUtil.logParam(__logger, "importXML", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(__logger, "importXML", "xmlString", xmlString);
			DebugUtil.logParam(__logger, "importXML", "commit", commit);
		}

		ManagedObject __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.importXML(objectTypeRef, xmlString, commit);
		} catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
		}

		return __retValue;
	}
	/**
	 * Reader-based variant: the Reader is forwarded as is, and this wrapper does not close it.
	 */
	public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, IImportXMLControl importControl)
		throws ApplicationException, AuthorizationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
			DebugUtil.logParam(__logger, "importXMLLocal", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(__logger, "importXMLLocal", "xml", xml);
			DebugUtil.logParam(__logger, "importXMLLocal", "importControl", importControl);
		}

		ManagedObject __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.importXMLLocal(objectTypeRef, xml, importControl);
		} catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
		}

		return __retValue;
	}
	/**
	 * Only ApplicationException passes unchanged. Any other exception is counted
	 * and wrapped.
	 */
	public String toXML(ManagedObject managedObject)
		throws ApplicationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- toXML(ManagedObject managedObject)");
			DebugUtil.logParam(__logger, "toXML", "managedObject", managedObject);
		}

		String __retValue = null;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.toXML(managedObject);
		} catch (ApplicationException __e) {
			// Counted and rethrown unchanged; a ValidationException or any runtime exception falls
			// through to the next catch and is wrapped.
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- toXML(ManagedObject managedObject)");
		}

		return __retValue;
	}
	/**
	 * Forwards to super.touch(object) with no workflow flag, so any default for workflow is
	 * decided by super, not here.
	 */
	public void touch(ManagedObject object)
		throws ApplicationException, AuthorizationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- touch(ManagedObject object)");
			DebugUtil.logParam(__logger, "touch", "object", object);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)";
		try {
			__timer = __reportStartToMonitor(__key);
			super.touch(object);
		} catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- touch(ManagedObject object)");
		}

	}
	/**
	 * Logs the boolean workflow flag like any other parameter and passes it to super unchanged;
	 * the exception handling is identical to the one-argument touch.
	 */
	public void touch(ManagedObject object, boolean workflow)
		throws ApplicationException, AuthorizationException, ValidationException
	 {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- touch(ManagedObject object,boolean workflow)");
			DebugUtil.logParam(__logger, "touch", "object", object);
			DebugUtil.logParam(__logger, "touch", "workflow", workflow);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)";
		try {
			__timer = __reportStartToMonitor(__key);
			super.touch(object, workflow);
		} catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- touch(ManagedObject object,boolean workflow)");
		}

	}
	/**
	 * Returns null when the monitor for the key is missing or its enabled flag is false, and
	 * callers treat a null timer as no timing. The lookup and the enabled check run on every call,
	 * so changing enabled takes effect on the next invocation.
	 */
	private static final VgnDurationTimer __reportStartToMonitor(String __key) {
		VgnDurationTimer __timer = null;
		VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
		if (__duration != null && __duration.enabled) {
			__timer = __duration.start();
		}
		return __timer;
	}
	/**
	 * Looks up the counter by the same key string as the duration monitor. A missing or disabled
	 * counter means the failure goes uncounted, with no error raised.
	 */
	private static final void __reportFailureToMonitor(String __key) {
		VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
		if (__count != null && __count.enabled)
			__count.increment();
	}
	/**
	 * Null-safe stop that pairs with the null result of __reportStartToMonitor; because it is
	 * called from finally, a started timer is stopped once per call whatever the outcome.
	 */
	private static final void __reportStopToMonitor(VgnDurationTimer __timer) {
		if (__timer != null)
			__timer.stop();
	}
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so it can be
	 * thrown from the static logger initializer, which may not throw checked exceptions. Only the
	 * message is carried over: the original exception is not attached as the cause.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException notFound) {
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}
}
