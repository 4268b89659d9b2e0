/*
 * Wraps each extensible application object operation of the superclass with debug logging, timing
 * and failure counting, and exception translation, and adds a fixed capability list plus
 * argument-only authorization checks. Each public operation calls the matching superclass method.
 * Around that call it logs its arguments when debug is enabled, starts a duration timer under a
 * per-method key string, and increments that key's failure counter if the call throws. It stops
 * the timer in a finally block and logs the end only on success. The only shared state is the
 * static logger, the capability constants and the monitors reached through AsApiMonitors.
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
import com.garderen.as.client.javabean.IExtensibleApplicationObjectOps;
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

public class ExtensibleApplicationObjectOpsLogicGen extends ExtensibleApplicationObjectOpsLogic implements IExtensibleApplicationObjectOps {
	/**
	 * One logger serves every method. Each method checks isDebugEnabled before building messages
	 * or calling DebugUtil.logParam, so argument formatting costs nothing when debug is off.
	 */
	private final static ContextLogger __logger = LoggingManager.getContextLogger(ExtensibleApplicationObjectOpsLogicGen.class);
	private final static ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
    private final static AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();
	/**
	 * Each of these eight constants pairs the same first string with a different action name. In
	 * the shown code they are reached only through allCapabilities.
	 */
	private final static Capability VCM_DELETE = new Capability("VCM", "DELETE");
	private final static Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
	private final static Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
	private final static Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
	private final static Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
	private final static Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
	private final static Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
	private final static Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
    
	/**
	 * The public array holds the eight capability constants in declaration order. Only the
	 * reference is final, so any code holding it can still overwrite its elements.
	 */
	public final static Capability[] allCapabilities = { VCM_DELETE, VCM_DEPLOY_AND_UNDEPLOY, VCM_MODIFY, VCM_MODIFY_ACL, VCM_MODIFY_TAX_ASSOCS, VCM_PROMOTE_AND_DEMOTE, VCM_SECURITY_READ, VCM_SECURITY_WRITE };
	/**
	 * This is a zero-length array, so getNewCapabilities always reports no new capabilities.
	 */
	public final static Capability[] allNewCapabilities = {};
	
    /**
     * Returns the shared static array itself, not a copy. A caller that writes into it changes
     * what every later caller of this method, and every reader of allCapabilities, sees.
     */
    public Capability[] getAllCapabilities() {
        return allCapabilities;
    }
    
    /**
     * Always returns the same empty array, of length zero.
     */
    public Capability[] getNewCapabilities() {
        return allNewCapabilities;
    }
    
    // Return whether the caller is authorized to invoke the named method
    // without any managed objects.
	public boolean isAuthorized(String methodName) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, RemoteException {
        // A zero-length array is passed rather than null, so the null check in the reference
        // overload passes. The result then depends only on methodName: isAuthorized("commit")
        // returns true, while isAuthorized(null) fails the check and ends in an
        // ApplicationException.
        ManagedObjectVCMRef[] __mgrObjVCMRefs = new ManagedObjectVCMRef[0];
        boolean __retValue = isAuthorized(methodName, __mgrObjVCMRefs);
        return __retValue;
	}
    
    // Return whether the caller is authorized to invoke the named method on 
    // the given managed objects.
	public boolean isAuthorized(String methodName, ManagedObject[] managedObjects) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, RemoteException {
		try {                            
            // Only the two references are tested for null. The array's elements are not inspected
            // here, so an empty array or one holding null entries still yields true.
            ArgumentValidator.checkNotNull(methodName, "methodName");
            ArgumentValidator.checkNotNull(managedObjects, "managedObjects");
                            
            // No checks beyond argument validation
            return true;
		} 
		catch (ValidationException __e) {
            // A ValidationException from the null checks is not declared by this method, so it is
            // converted into an ApplicationException built with this instance.
            throw new ApplicationException(this, __e);
		}
	}

    // Return whether the caller is authorized to invoke the named method on 
    // the given managed object references.
	public boolean isAuthorized(String methodName, ManagedObjectVCMRef[] mgrObjVCMRefs) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, RemoteException {
		try {                            
            // The same rule applies as for the ManagedObject overload: once both arguments are
            // non-null, the answer is true whatever the method name or references.
            ArgumentValidator.checkNotNull(methodName, "methodName");
            ArgumentValidator.checkNotNull(mgrObjVCMRefs, "mgrObjVCMRefs");
                            
            // No checks beyond argument validation
            return true;
		} 
		catch (ValidationException __e) {
            // Converts a failed null check into an ApplicationException, so callers see only the
            // declared exception types.
            throw new ApplicationException(this, __e);
		}
	}

	/**
	 * Every wrapper in this class follows this sequence. It logs the start and its arguments,
	 * starts a timer, calls the superclass, counts a failure and rethrows on exception, stops the
	 * timer, then logs the end. In this method ApplicationException, AuthorizationException and
	 * ValidationException are rethrown as they are. Anything else is wrapped. For example, if
	 * super.commit throws an IllegalStateException, the failure counter for the key rises by one,
	 * the timer stops, and the caller receives an ApplicationException wrapping it, with no
	 * LOG_END line.
	 */
	public ManagedObject commit(ManagedObject object) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- commit(ManagedObject object)");
            DebugUtil.logParam(__logger, "commit", "object", object);
        }
        VgnDurationTimer __timer = null;
        // The monitors are looked up by this exact string, not by this class's name. Editing it
        // moves the timings and failure counts to a different monitor entry.
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.commit(ManagedObject object)";        
        ManagedObject __retValue;
        try {
            // The start call sits inside the try, so an exception raised while looking up or
            // starting the monitor is also counted as a failure and wrapped. When monitoring is
            // off, the timer stays null.
            __timer = __reportStartToMonitor(__key);
          __retValue = super.commit(object);
        }
        catch (ApplicationException __e) {
            // The counter is incremented before the rethrow, so each failed call adds exactly one
            // to the count whatever the exception type.
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            // Any other exception, including unchecked ones, is wrapped with the runtime class of
            // this object. Callers therefore never see a raw RuntimeException from the superclass
            // here.
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            // The finally block runs on success and on every failure path, so failed calls
            // contribute to the duration monitor as well as to the counter.
            __reportStopToMonitor(__timer);
        }
        // This point is reached only when no exception escaped, so a missing LOG_END in the debug
        // log marks a failed call.
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- commit(ManagedObject object)");
        }
        // __retValue is always assigned when control gets here, because every catch block ends by
        // throwing.
        return __retValue;
	}

	/**
	 * Deletion follows the commit pattern without a return value. The three declared exception
	 * types pass through unchanged, and any other exception is wrapped in an ApplicationException.
	 */
	public void delete(ManagedObject managedObject) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- delete(ManagedObject managedObject)");
            DebugUtil.logParam(__logger, "delete", "managedObject", managedObject);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.delete(ManagedObject managedObject)";        
        try {
            __timer = __reportStartToMonitor(__key);
            super.delete(managedObject);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- delete(ManagedObject managedObject)");
        }
	}

	/**
	 * Only a catch-all handler is present. Any exception from the superclass, whatever its type,
	 * is counted once and rethrown as a new ApplicationException wrapping it.
	 */
	public void expireFromCache(ManagedObjectVCMRef[] vcmRefs) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
            DebugUtil.logParam(__logger, "expireFromCache", "vcmRefs", vcmRefs);
        }
        VgnDurationTimer __timer = null;
        // This key is distinct from every other method's, so cache expiry has its own duration and
        // failure monitors.
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)";        
        try {
            __timer = __reportStartToMonitor(__key);
            super.expireFromCache(vcmRefs);
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
        }
	}

	/**
	 * Returns the StreamOps produced by the superclass unchanged. The three declared exception
	 * types pass through with their own type.
	 */
	public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
            DebugUtil.logParam(__logger, "exportXML", "managedObject", managedObject);
            DebugUtil.logParam(__logger, "exportXML", "exportControl", exportControl);
        }
        VgnDurationTimer __timer = null;
        // The key lists the parameter types separated by commas without spaces, matching the
        // LOG_BEGIN text. The monitor lookup compares the whole string.
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)";        
        StreamOps __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.exportXML(managedObject, exportControl);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
        }
        return __retValue;
	}

	/**
	 * The writer is handed straight to the superclass. The shown code neither flushes nor closes
	 * it, so that stays with whoever owns the writer. The three declared exception types pass
	 * through unchanged.
	 */
	public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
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
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
        }
	}

	/**
	 * Returns the array produced by the superclass as is. No exception type is rethrown unchanged
	 * here: every one is wrapped in a new ApplicationException.
	 */
	public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
            DebugUtil.logParam(__logger, "filterRefsForCurrentStage", "inArray", inArray);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)";        
        ManagedObjectRef[] __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.filterRefsForCurrentStage(inArray);
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
        }
        return __retValue;
	}

	/**
	 * Lookup by content-management reference. AuthorizationException is not declared here, so only
	 * ApplicationException and ValidationException pass through with their own
	 * type.
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid)");
            DebugUtil.logParam(__logger, "findByContentManagementId", "cmid", cmid);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)";        
        ManagedObject __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.findByContentManagementId(cmid);
        }
        catch (Exception __e) {
            // The single catch-all wraps every exception from the superclass in a new
            // ApplicationException, so the caller never receives the original object itself.
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid)");
        }
        return __retValue;
	}

	/**
	 * This overload forwards parms unchanged and has its own monitor key, so lookups with and
	 * without request parameters are timed and counted separately. Every exception is wrapped.
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters parms) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
            DebugUtil.logParam(__logger, "findByContentManagementId", "cmid", cmid);
            DebugUtil.logParam(__logger, "findByContentManagementId", "parms", parms);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)";        
        ManagedObject __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.findByContentManagementId(cmid, parms);
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
        }
        return __retValue;
	}

	/**
	 * Returns the paging list from the superclass. Any exception, including a ValidationException,
	 * reaches the caller wrapped in an ApplicationException.
	 */
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
            DebugUtil.logParam(__logger, "findByContentManagementIds", "ids", ids);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)";        
        IPagingList __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.findByContentManagementIds(ids);
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
        }
        return __retValue;
	}

	/**
	 * Unlike the one-argument overload, this one rethrows ApplicationException and
	 * ValidationException unchanged. For example, a ValidationException from the superclass
	 * reaches the caller as a ValidationException here but as a wrapped ApplicationException from
	 * findByContentManagementIds(ids).
	 */
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters parms) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
            DebugUtil.logParam(__logger, "findByContentManagementIds", "ids", ids);
            DebugUtil.logParam(__logger, "findByContentManagementIds", "parms", parms);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)";        
        IPagingList __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.findByContentManagementIds(ids, parms);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
        }
        return __retValue;
	}

	/**
	 * Every exception from the superclass lookup is wrapped in an ApplicationException, including
	 * a ValidationException, which the signature also declares.
	 */
	public ManagedObject findById(ManagedObjectRef id) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id)");
            DebugUtil.logParam(__logger, "findById", "id", id);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id)";        
        ManagedObject __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.findById(id);
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- findById(ManagedObjectRef id)");
        }
        return __retValue;
	}

	/**
	 * This is the parms variant of findById, with its own monitor key. It uses the same catch-all
	 * wrapping as the one-argument form.
	 */
	public ManagedObject findById(ManagedObjectRef id, RequestParameters parms) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id,RequestParameters parms)");
            DebugUtil.logParam(__logger, "findById", "id", id);
            DebugUtil.logParam(__logger, "findById", "parms", parms);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)";        
        ManagedObject __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.findById(id, parms);
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- findById(ManagedObjectRef id,RequestParameters parms)");
        }
        return __retValue;
	}

	/**
	 * Returns the superclass's paging list. Every exception is wrapped, so a ValidationException
	 * never surfaces with its own type from this overload.
	 */
	public IPagingList findByIds(ManagedObjectRef[] ids) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids)");
            DebugUtil.logParam(__logger, "findByIds", "ids", ids);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids)";        
        IPagingList __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.findByIds(ids);
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids)");
        }
        return __retValue;
	}

	/**
	 * ApplicationException and ValidationException pass through unchanged, while any other
	 * exception is wrapped. This mirrors the parms overload of findByContentManagementIds.
	 */
	public IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
            DebugUtil.logParam(__logger, "findByIds", "ids", ids);
            DebugUtil.logParam(__logger, "findByIds", "parms", parms);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)";        
        IPagingList __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.findByIds(ids, parms);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
        }
        return __retValue;
	}

	/**
	 * Runs a query for one object type. Only ApplicationException passes through
	 * unchanged; any other exception, including a ValidationException, comes out wrapped in an
	 * ApplicationException.
	 */
	public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs) throws com.garderen.as.client.exception.ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
            DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
            DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "query", query);
            DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
            DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)";        
        IPagingList __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          // All four arguments are forwarded untouched. The query string and table extras are not
          // examined or altered in this method.
          __retValue = super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs);
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
        }
        return __retValue;
	}

	/**
	 * Forwards parms with the other four arguments. As in the four-argument form, only a wrapped
	 * ApplicationException ever leaves this method.
	 */
	public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs, RequestParameters parms) throws com.garderen.as.client.exception.ApplicationException {
        if (__logger.isDebugEnabled()) {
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
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs, parms);
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
        }
        return __retValue;
	}

	/**
	 * Returns the ManagedObject built by the superclass from the stream. The three declared
	 * exception types pass through unchanged, and anything else is wrapped.
	 */
	public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, IImportXMLControl importControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
            DebugUtil.logParam(__logger, "importXML", "objectTypeRef", objectTypeRef);
            DebugUtil.logParam(__logger, "importXML", "xmlStreamOps", xmlStreamOps);
            DebugUtil.logParam(__logger, "importXML", "importControl", importControl);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)";        
        ManagedObject __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.importXML(objectTypeRef, xmlStreamOps, importControl);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
        }
        return __retValue;
	}

	/**
	 * The commit flag is forwarded as given. Whether the imported object is stored is decided in
	 * the superclass, not here.
	 */
	public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString, boolean commit) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
            DebugUtil.logParam(__logger, "importXML", "objectTypeRef", objectTypeRef);
            DebugUtil.logParam(__logger, "importXML", "xmlString", xmlString);
            DebugUtil.logParam(__logger, "importXML", "commit", commit);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)";        
        ManagedObject __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.importXML(objectTypeRef, xmlString, commit);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
        }
        return __retValue;
	}

	/**
	 * The reader is passed directly to the superclass and is not closed in this method. The three
	 * declared exception types are rethrown unchanged.
	 */
	public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, IImportXMLControl importControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
            DebugUtil.logParam(__logger, "importXMLLocal", "objectTypeRef", objectTypeRef);
            DebugUtil.logParam(__logger, "importXMLLocal", "xml", xml);
            DebugUtil.logParam(__logger, "importXMLLocal", "importControl", importControl);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)";        
        ManagedObject __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.importXMLLocal(objectTypeRef, xml, importControl);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
        }
        return __retValue;
	}

	/**
	 * Returns the superclass's XML string for the object. Only ApplicationException
	 * passes through unchanged; anything else is wrapped.
	 */
	public String toXML(ManagedObject managedObject) throws com.garderen.as.client.exception.ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- toXML(ManagedObject managedObject)");
            DebugUtil.logParam(__logger, "toXML", "managedObject", managedObject);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)";        
        String __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
          __retValue = super.toXML(managedObject);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            // An AuthorizationException, a ValidationException or an unchecked exception from the
            // superclass all land here and are wrapped.
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- toXML(ManagedObject managedObject)");
        }
        return __retValue;
	}

	/**
	 * This method returns nothing. ApplicationException, AuthorizationException and
	 * ValidationException are rethrown unchanged after the failure is counted.
	 */
	public void touch(ManagedObject object) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- touch(ManagedObject object)");
            DebugUtil.logParam(__logger, "touch", "object", object);
        }
        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)";        
        try {
            __timer = __reportStartToMonitor(__key);
            super.touch(object);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- touch(ManagedObject object)");
        }
	}

	/**
	 * The workflow flag is forwarded unchanged. Its own key keeps this overload's timings separate
	 * from touch(object).
	 */
	public void touch(ManagedObject object, boolean workflow) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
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
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new ApplicationException(this.getClass(), __e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- touch(ManagedObject object,boolean workflow)");
        }
	}

    // Local private methods

    private final static VgnDurationTimer __reportStartToMonitor(String __key) {
        // Returns null when no duration monitor is registered for the key or when it is disabled.
        // The enabled field is read on every call, so switching a monitor on or off affects the
        // next call.
        VgnDurationTimer __timer = null;
        VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
        if ((__duration != null) && __duration.enabled) {
            __timer = __duration.start();
        }
        return __timer;
    }

    private final static void __reportFailureToMonitor(String __key) {
        // Applies the same rules as the duration monitor. Nothing happens if no counter exists or
        // it is disabled, and otherwise each failed call adds one.
        VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
        if ((__count != null) && __count.enabled) {
            __count.increment();
        }
    }

    private final static void __reportStopToMonitor(VgnDurationTimer __timer) {
        // The null check pairs with __reportStartToMonitor returning null when monitoring is off
        // or the start step threw. Because each wrapper calls this from finally, each started
        // timer is stopped exactly once.
        if (__timer != null) {
            __timer.stop();
        }
    }

}
