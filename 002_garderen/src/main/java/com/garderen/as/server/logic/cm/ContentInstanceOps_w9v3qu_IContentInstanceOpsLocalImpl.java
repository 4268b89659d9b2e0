/*
 * Routes every call on the local interface through the WebLogic container in a fixed order: one
 * pre-invoke that yields an InvocationWrapper, then a loop of bean call plus transaction-retry
 * check, then one cleanup. All methods share the static businessInterfaceClass, and each reads its
 * own static MethodDescriptor, which it hands to the container together with an EJBContextHandler
 * built from its arguments. Around each bean call the bean is pushed on AllowedMethodsHelper, its
 * method state is set to 128 and its context is given the business interface; all three are undone
 * in a finally block. A throwable from the bean is recorded rather than thrown, passed to the
 * retry check and then to cleanup, and only what cleanup throws reaches the caller.
 */
package com.garderen.as.server.logic.cm;

import java.io.IOException;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.StackTraceUtils;

/**
 * Local object for the ContentInstanceOps bean. Each business method runs the bean call inside the container's
 * pre-invoke, transaction-retry and cleanup handling, rethrows the declared business exceptions and wraps any
 * other exception in an EJBException.
 */
public final class ContentInstanceOps_w9v3qu_IContentInstanceOpsLocalImpl extends weblogic.ejb.container.internal.StatelessLocalObject implements com.garderen.as.client.ejb.IContentInstanceOpsLocal, weblogic.utils.PlatformConstants, java.io.Serializable {

	/**
	 * Set on the bean's WLSessionEJBContext before every bean call in every method, and replaced
	 * with null once that call ends. The same Class object is used by all methods, so every call
	 * made through this object reports the same local interface.
	 */
	private final static Class businessInterfaceClass = com.garderen.as.client.ejb.IContentInstanceOpsLocal.class;

    /**
     * One descriptor per business method and per overload; the parameter types in each name keep
     * overloads apart, so the two findById forms read different fields. This class only reads
     * these fields, never assigns them, and each method passes its own descriptor both to its
     * EJBContextHandler and to pre-invoke.
     */
    public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;

    public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;

    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;

    public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;

    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;

    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;

    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;

    public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;

    public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;

    public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;

    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;

    public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    public static MethodDescriptor md_eo_getAllCapabilities;

    public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;

    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;

    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;

    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;

    public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;

    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;

    public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;

    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;

    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;

    public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;

    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;

    public static MethodDescriptor md_eo_getNewCapabilities;

    public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

	/**
	 * Returns the StreamOps built by the bean's exportXML. __result starts as null and is set only
	 * when a bean call returns normally, so if cleanup returns without throwing after a recorded
	 * failure, the caller gets null.
	 */
	public com.garderen.as.client.javabean.StreamOps exportXML(com.garderen.as.client.javabean.ManagedObject _ams,com.garderen.as.client.javabean.IExportXMLControl _metadataExportControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.StreamOps __result = null;
		
		__md = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
		// Packs both arguments, in parameter order, into the Object array the context handler
		// carries for the container; a null argument becomes a null slot rather than a shorter
		// array.
		__ch = new EJBContextHandler(__md, new Object[] { _ams,_metadataExportControl } );
		// Pre-invoke runs once, before the loop, and every retry reuses the wrapper it returns;
		// nothing in the loop calls pre-invoke again.
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			// The bean is taken from the wrapper again on each pass, so a retry runs against
			// whatever instance the wrapper holds at that moment.
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			// Saved before the state is changed so the finally block can put back the exact prior
			// value even when the bean call throws.
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				// Fixed value 128 is set for the duration of the bean call only; the saved
				// __prevState is restored afterwards.
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				// If the cast or getEJBContext throws before this point, __wlCtx is still null and
				// the finally block skips the reset.
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// On a retry the same _ams and export-control objects are passed again; this class
				// makes no copies between attempts.
				__result = (com.garderen.as.client.javabean.StreamOps) __bean.exportXML(_ams,_metadataExportControl);
				
			}
			catch(Throwable __t) {
				// Any Throwable, Errors and the declared business exceptions included, is kept
				// here instead of thrown, so the finally block, the retry check and cleanup all
				// still run.
				__currentTransaction = __t;
			} finally {
				// Guarded because __wlCtx is only assigned after pushBean, the state change and
				// the context lookup have succeeded.
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				// Restoring before popBean undoes the setup in the reverse order it was applied.
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result repeats the whole bean call with a freshly fetched bean; the
					// check receives the recorded throwable, or null when no attempt has failed.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				// A failure in the retry check replaces the recorded throwable and ends the loop,
				// so cleanup sees that failure instead of the bean's.
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			// Runs exactly once, after the last attempt, with the last recorded throwable; only
			// what it throws is seen by the caller.
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			// Checks run in order and the first match is rethrown unchanged. Example: a
			// ValidationException out of cleanup passes the fourth check and is rethrown as
			// itself, while an IllegalStateException matches none and becomes an EJBException
			// whose message is the logic method name, an EOL and the full stack trace, with the
			// original as cause. Errors are not caught by this handler and pass through as they
			// are.
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		// Holds the value from the last attempt that returned normally.
		return __result;
	}

	/**
	 * Void counterpart of the same pattern for the bean's delete; it declares the same three
	 * business exceptions as exportXML, so the same ones survive cleanup unwrapped.
	 */
	public void delete(com.garderen.as.client.javabean.ManagedObject _ams) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		
		__md = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
		// A one-element array holding the ManagedObject, so the container sees exactly the
		// argument the bean will receive.
		__ch = new EJBContextHandler(__md, new Object[] { _ams } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// No value is kept from this call, so the only outcome the caller can observe is
				// whether cleanup throws.
				__bean.delete(_ams);
				
			}
			catch(Throwable __t) {
				// Kept for the retry decision and cleanup; delete therefore never throws straight
				// out of the bean call.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// If this returns true, delete is called on the bean again with the same _ams.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			// Whatever cleanup throws decides how delete fails; if it returns normally, delete
			// returns normally.
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// Any exception not matched above, checked or unchecked, is wrapped, with the message
			// naming ContentInstanceOpsLogic.delete and carrying the full stack trace.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return;
	}

	/**
	 * Import from a StreamOps source, returning the ManagedObject the bean builds; it shares its
	 * name with the String-and-boolean overload further down, which reads a different descriptor.
	 */
	public com.garderen.as.client.javabean.ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef _ot,com.garderen.as.client.javabean.StreamOps _bInSrc,com.garderen.as.client.javabean.IImportXMLControl _metadataImportControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.ManagedObject __result = null;
		
		__md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
		// Three slots in parameter order: object type ref, stream source, import control.
		__ch = new EJBContextHandler(__md, new Object[] { _ot,_bInSrc,_metadataImportControl } );
		// The wrapper returned here supplies the bean for every attempt of this import.
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// On a retry the very same StreamOps object is passed again; this class does not
				// reopen or copy it.
				__result = (com.garderen.as.client.javabean.ManagedObject) __bean.importXML(_ot,_bInSrc,_metadataImportControl);
				
			}
			catch(Throwable __t) {
				// The bean's failure is parked here so that the finally block can still clear the
				// business interface and restore the method state.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// The retry check sees the parked throwable, or null after a clean attempt.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			// Cleanup gets the final throwable; the mapping below decides what the caller sees.
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			// ApplicationException, AuthorizationException and ValidationException are all
			// declared, so each is rethrown with its own type.
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Returns the array the bean gives back for the given refs; the caller's array is passed on by
	 * reference, and an empty or null array reaches the bean without any check here.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStage(com.garderen.as.client.common.ref.ManagedObjectRef[] _refs) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.common.ref.ManagedObjectRef[] __result = null;
		
		__md = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
		// The array is one element of the handler array, not spread into it: a call with three
		// refs yields an Object array of length one whose only slot is the refs array.
		__ch = new EJBContextHandler(__md, new Object[] { _refs } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The bean's returned array is cast and kept as is; this class does not copy it.
				__result = (com.garderen.as.client.common.ref.ManagedObjectRef[]) __bean.filterRefsForCurrentStage(_refs);
				
			}
			catch(Throwable __t) {
				// Recorded so the container's retry and cleanup steps still see the failure.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result runs the filter again against the bean fetched on the next
					// pass.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// The wrap message names ContentInstanceOpsLogic.filterRefsForCurrentStage and embeds
			// the stack trace as text, while the exception itself is also kept as the cause.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.filterRefsForCurrentStage():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Single-ref lookup by VCM ref. Only ApplicationException and ValidationException are
	 * declared, so any other exception from cleanup, including an AuthorizationException that
	 * extends neither declared type, ends up wrapped in an EJBException.
	 */
	public com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef _ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.ManagedObject __result = null;
		
		__md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
		// One-slot handler array holding the VCM ref.
		__ch = new EJBContextHandler(__md, new Object[] { _ref } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The looked-up ManagedObject is kept only if this attempt returns normally.
				__result = (com.garderen.as.client.javabean.ManagedObject) __bean.findByContentManagementId(_ref);
				
			}
			catch(Throwable __t) {
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				// The saved state goes back whether the lookup succeeded or failed.
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A retry repeats the whole lookup, not just the failed step.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			// With AuthorizationException not declared, this method's mapping has one check fewer
			// than the write methods above it.
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Import from a java.io.Reader; the Reader goes straight to the bean, and this class never
	 * closes it, so the caller keeps ownership of it.
	 */
	public com.garderen.as.client.javabean.ManagedObject importXMLLocal(com.garderen.as.client.common.ref.ObjectTypeRef _type,java.io.Reader _reader,com.garderen.as.client.javabean.IImportXMLControl _metadataImportControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.ManagedObject __result = null;
		
		__md = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
		// Slots in parameter order: type ref, reader, import control.
		__ch = new EJBContextHandler(__md, new Object[] { _type,_reader,_metadataImportControl } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// A retry passes the same Reader again, positioned wherever the previous attempt
				// left it, since nothing here resets it.
				__result = (com.garderen.as.client.javabean.ManagedObject) __bean.importXMLLocal(_type,_reader,_metadataImportControl);
				
			}
			catch(Throwable __t) {
				// The bean's failure is kept for the retry decision instead of leaving the method
				// at once.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// The container decides from the recorded throwable whether the import runs
					// again.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			// Cleanup runs once, after the final attempt.
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// Unmatched exceptions are wrapped with the name importXMLLocal in the message.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.importXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Returns the IPagingList the bean builds for a batch of VCM refs plus request parameters; the
	 * one-argument form further down reads its own descriptor.
	 */
	public com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] _refs,com.garderen.as.client.common.RequestParameters _params) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.IPagingList __result = null;
		
		__md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
		// Two slots: the refs array as a single element, then the request parameters. Example:
		// five refs and one parameter object yield a handler array of length two.
		__ch = new EJBContextHandler(__md, new Object[] { _refs,_params } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The paging list is cast to IPagingList and returned without being read here.
				__result = (com.garderen.as.client.javabean.IPagingList) __bean.findByContentManagementIds(_refs,_params);
				
			}
			catch(Throwable __t) {
				// A failure in the batch lookup is recorded so the loop can still ask about a
				// retry.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result repeats the batch lookup with the same refs and parameters.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			// ValidationException is the last declared type; AuthorizationException is not
			// declared here, so it is not given its own rethrow.
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Batch lookup by ManagedObjectRef without request parameters, returning the bean's
	 * IPagingList; it reads a descriptor separate from its two-argument overload.
	 */
	public com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] _refs) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.IPagingList __result = null;
		
		__md = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
		// The refs array is stored as the single element of the handler array.
		__ch = new EJBContextHandler(__md, new Object[] { _refs } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The result is only assigned when the bean returns normally; otherwise it stays
				// null.
				__result = (com.garderen.as.client.javabean.IPagingList) __bean.findByIds(_refs);
				
			}
			catch(Throwable __t) {
				// Recorded rather than thrown, so the finally block restores the bean first.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// The recorded throwable, or null, drives the retry decision.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			// Only ApplicationException and ValidationException are rethrown as themselves here.
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Converts a VCM ref into a ManagedObjectRef through the bean; asManagedObjectVCMRef further
	 * down goes the other way through its own descriptor.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectRef asManagedObjectRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef _ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.common.ref.ManagedObjectRef __result = null;
		
		__md = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
		// One-slot handler array with the VCM ref.
		__ch = new EJBContextHandler(__md, new Object[] { _ref } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The converted ref is kept only from an attempt that returned normally.
				__result = (com.garderen.as.client.common.ref.ManagedObjectRef) __bean.asManagedObjectRef(_ref);
				
			}
			catch(Throwable __t) {
				// A conversion failure is parked here until cleanup decides what to throw.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result repeats the conversion.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			// AuthorizationException is declared here, unlike the lookup methods, so it is
			// rethrown as itself.
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.asManagedObjectRef():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Returns the bean's return value for loadReferenceData; whether that is the same instance as
	 * _ams is up to the bean, and this class does not compare them.
	 */
	public com.garderen.as.client.javabean.ManagedObject loadReferenceData(com.garderen.as.client.javabean.ManagedObject _ams) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.ManagedObject __result = null;
		
		__md = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
		// One-slot array holding the ManagedObject.
		__ch = new EJBContextHandler(__md, new Object[] { _ams } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The bean's return value replaces __result only when no exception is thrown.
				__result = (com.garderen.as.client.javabean.ManagedObject) __bean.loadReferenceData(_ams);
				
			}
			catch(Throwable __t) {
				// The failure is kept for the retry check and cleanup.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// When true, the bean is fetched again and loadReferenceData is repeated with
					// the same object.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// Unmatched exceptions become an EJBException naming loadReferenceData.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.loadReferenceData():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Returns the ManagedObject the bean's commit gives back. Because of the retry loop, one call
	 * here can make the bean's commit run more than once when the container asks for a retry.
	 */
	public com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject _ams) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.ManagedObject __result = null;
		
		__md = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
		// One-slot array holding the object being committed.
		__ch = new EJBContextHandler(__md, new Object[] { _ams } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// Each attempt passes the same _ams, including any changes a failed earlier
				// attempt made to it.
				__result = (com.garderen.as.client.javabean.ManagedObject) __bean.commit(_ams);
				
			}
			catch(Throwable __t) {
				// A commit failure is recorded so the retry check can see it.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result starts another commit attempt; false ends the loop.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			// Cleanup sees the last recorded failure, which is the commit's or the retry check's.
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Returns the VCM refs array the bean gives for one object; this class passes the array back
	 * without copying it.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef _amRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.common.ref.ManagedObjectVCMRef[] __result = null;
		
		__md = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
		// One-slot array holding the VCM ref.
		__ch = new EJBContextHandler(__md, new Object[] { _amRef } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The array from the bean is cast and kept as is.
				__result = (com.garderen.as.client.common.ref.ManagedObjectVCMRef[]) __bean.getReferredManagedObjects(_amRef);
				
			}
			catch(Throwable __t) {
				// Recorded so cleanup, not this line, decides the exception.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A retry repeats the query for the same ref.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// The wrap message names getReferredManagedObjects.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.getReferredManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Void call on the bean's touch with an object and touch parameters; the caller sees only
	 * whether cleanup throws.
	 */
	public void touch(com.garderen.as.client.javabean.ManagedObject _ams,com.garderen.as.client.common.TouchRequestParameters _params) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		
		__md = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
		// Two slots, object then parameters.
		__ch = new EJBContextHandler(__md, new Object[] { _ams,_params } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// No return value is kept; a retry calls touch again with the same arguments.
				__bean.touch(_ams,_params);
				
			}
			catch(Throwable __t) {
				// Recorded rather than thrown, like every other bean call in this class.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// The retry check alone decides whether touch runs again.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// Any unmatched exception, checked or not, is wrapped with the name touch in the
			// message.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.touch():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return;
	}

	/**
	 * Query by object type with select and filter strings, positional parameters and request
	 * parameters; only ApplicationException is declared, so every other exception from cleanup
	 * except EJBException is wrapped.
	 */
	public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef _type,java.lang.String _select,java.lang.String _filter,java.lang.Object[] _queryParams,com.garderen.as.client.common.RequestParameters _params) throws com.garderen.as.client.exception.ApplicationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.IPagingList __result = null;
		
		__md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
		// Five slots in parameter order. Example: a query with two positional parameters still
		// yields five slots, the fourth being the two-element Object array.
		__ch = new EJBContextHandler(__md, new Object[] { _type,_select,_filter,_queryParams,_params } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The select, filter and parameter values reach the bean unchanged; this class
				// does not parse or check them.
				__result = (com.garderen.as.client.javabean.IPagingList) __bean.findManagedObjectsByQuery(_type,_select,_filter,_queryParams,_params);
				
			}
			catch(Throwable __t) {
				// A query failure is recorded for the retry check.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result reruns the whole query.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			// ApplicationException is the only business type rethrown as itself here.
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Boolean query on the bean's isReferenced. __result starts as false, so if cleanup returns
	 * normally after a failed attempt, the caller sees false rather than an exception.
	 */
	public boolean isReferenced(com.garderen.as.client.common.ref.ManagedObjectVCMRef _amRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		boolean __result = false;
		
		__md = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
		// One-slot array with the VCM ref.
		__ch = new EJBContextHandler(__md, new Object[] { _amRef } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The (boolean) cast leaves the primitive value unchanged.
				__result = (boolean) __bean.isReferenced(_amRef);
				
			}
			catch(Throwable __t) {
				// Failure is recorded; __result keeps its last value.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result asks the bean again.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// Unmatched exceptions are wrapped with the name isReferenced.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.isReferenced():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Returns the bean's capability array and declares no checked exceptions, so every exception
	 * from cleanup except EJBException is wrapped.
	 */
	public com.garderen.authz.client.Capability[] getAllCapabilities()   {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.authz.client.Capability[] __result = null;
		
		__md = md_eo_getAllCapabilities;
		// Even with no arguments the handler gets an array, of length zero, not null.
		__ch = new EJBContextHandler(__md, new Object[] {  } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The array is returned to the caller as the bean produced it.
				__result = (com.garderen.authz.client.Capability[]) __bean.getAllCapabilities();
				
			}
			catch(Throwable __t) {
				// Recorded for the retry and cleanup steps.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result asks the bean for the capabilities again.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			// EJBException is the only type rethrown unchanged here.
			if (__e instanceof EJBException) throw (EJBException) __e;
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.getAllCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Void call on the bean's expireFromCache for an array of VCM refs; ApplicationException and
	 * AuthorizationException are declared, but ValidationException is not, so one from cleanup is
	 * wrapped unless it extends a declared type.
	 */
	public void expireFromCache(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] _amRefs) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		
		__md = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
		// The refs array is the single element of the handler array.
		__ch = new EJBContextHandler(__md, new Object[] { _amRefs } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// Nothing is returned; the caller sees only whether cleanup throws.
				__bean.expireFromCache(_amRefs);
				
			}
			catch(Throwable __t) {
				// The bean's failure is held until cleanup.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result calls expireFromCache again with the same array.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			// Wrap message names expireFromCache.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.expireFromCache():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return;
	}

	/**
	 * Single lookup by ManagedObjectRef with request parameters; it reads a descriptor separate
	 * from the one-argument findById below.
	 */
	public com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef _ref,com.garderen.as.client.common.RequestParameters _params) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.ManagedObject __result = null;
		
		__md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
		// Two slots: the ref, then the request parameters.
		__ch = new EJBContextHandler(__md, new Object[] { _ref,_params } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The ManagedObject is kept only from an attempt that returned normally.
				__result = (com.garderen.as.client.javabean.ManagedObject) __bean.findById(_ref,_params);
				
			}
			catch(Throwable __t) {
				// Failure recorded for retry and cleanup.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result repeats the lookup.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			// ApplicationException and ValidationException are the only business types rethrown
			// here.
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * One-argument findById; the bean's own one-argument findById is called, not the two-argument
	 * one with a null parameter.
	 */
	public com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef _ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.ManagedObject __result = null;
		
		__md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
		// One-slot array with the ref.
		__ch = new EJBContextHandler(__md, new Object[] { _ref } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The bean's result is cast to ManagedObject and kept.
				__result = (com.garderen.as.client.javabean.ManagedObject) __bean.findById(_ref);
				
			}
			catch(Throwable __t) {
				// Failure recorded; __result stays null unless an earlier attempt succeeded.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// The container decides whether to run the lookup again.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// The wrap message has the same method name as the other findById, since both
			// overloads share a name.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Import from an XML String with a dataOnly flag; it shares its name with the StreamOps import
	 * above but reads its own descriptor.
	 */
	public com.garderen.as.client.javabean.ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef _ot,java.lang.String _sInSrc,boolean _dataOnly) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.ManagedObject __result = null;
		
		__md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
		// The primitive flag is boxed with new Boolean because the handler array holds only
		// objects. Example: importXML(type, xml, true) yields a three-slot array whose last slot
		// is a Boolean holding true.
		__ch = new EJBContextHandler(__md, new Object[] { _ot,_sInSrc,new Boolean(_dataOnly) } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The bean receives the primitive _dataOnly, not the boxed copy held in the
				// handler.
				__result = (com.garderen.as.client.javabean.ManagedObject) __bean.importXML(_ot,_sInSrc,_dataOnly);
				
			}
			catch(Throwable __t) {
				// An import failure is recorded for the retry check.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result reruns the import with the same String and flag.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// The message text names importXML, the same as the StreamOps overload.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Void export into a java.io.Writer; output goes to the caller's Writer, which this class
	 * neither flushes nor closes.
	 */
	public void exportXMLLocal(com.garderen.as.client.javabean.ManagedObject _ams,java.io.Writer _bOutSrc,com.garderen.as.client.javabean.IExportXMLControl _metadataExportControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		
		__md = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
		// Three slots: object, writer, export control.
		__ch = new EJBContextHandler(__md, new Object[] { _ams,_bOutSrc,_metadataExportControl } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// A retry writes to the same Writer again, after whatever an earlier failed
				// attempt already wrote.
				__bean.exportXMLLocal(_ams,_bOutSrc,_metadataExportControl);
				
			}
			catch(Throwable __t) {
				// Export failure recorded for the retry and cleanup steps.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result runs the export again.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// The wrap message names exportXMLLocal.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.exportXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return;
	}

	/**
	 * Lookup by VCM ref with request parameters; the one-argument form above has its own
	 * descriptor.
	 */
	public com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef _ref,com.garderen.as.client.common.RequestParameters _params) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.ManagedObject __result = null;
		
		__md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
		// Two slots, ref then request parameters.
		__ch = new EJBContextHandler(__md, new Object[] { _ref,_params } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The result is kept only on a normal return.
				__result = (com.garderen.as.client.javabean.ManagedObject) __bean.findByContentManagementId(_ref,_params);
				
			}
			catch(Throwable __t) {
				// Failure recorded for retry and cleanup.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result repeats the lookup with the same ref and parameters.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			// AuthorizationException is not declared here, so it gets no rethrow of its own.
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Boolean query on the bean's hasReferences. Like isReferenced, __result starts false, so a
	 * failure that cleanup does not turn into an exception leaves the caller with false.
	 */
	public boolean hasReferences(com.garderen.as.client.common.ref.ManagedObjectVCMRef _amRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		boolean __result = false;
		
		__md = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
		// One-slot array with the VCM ref.
		__ch = new EJBContextHandler(__md, new Object[] { _amRef } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The (boolean) cast keeps the primitive as is.
				__result = (boolean) __bean.hasReferences(_amRef);
				
			}
			catch(Throwable __t) {
				// Failure recorded; the result keeps its previous value.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result asks the bean again.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// Wrap message names hasReferences.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.hasReferences():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Returns the bean's XML String for a ManagedObject; only ApplicationException is declared, so
	 * other business exceptions from cleanup are wrapped unless they extend it.
	 */
	public java.lang.String toXML(com.garderen.as.client.javabean.ManagedObject _ams) throws com.garderen.as.client.exception.ApplicationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		java.lang.String __result = null;
		
		__md = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
		// One-slot array with the object.
		__ch = new EJBContextHandler(__md, new Object[] { _ams } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The String is returned as the bean built it.
				__result = (java.lang.String) __bean.toXML(_ams);
				
			}
			catch(Throwable __t) {
				// Failure recorded for the later steps.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result rebuilds the XML from the same object.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			// Wrap message names toXML.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Four-argument query without request parameters; it calls the bean's four-argument form, not
	 * the five-argument one with a null last argument.
	 */
	public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef _type,java.lang.String _select,java.lang.String _filter,java.lang.Object[] _queryParams) throws com.garderen.as.client.exception.ApplicationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.IPagingList __result = null;
		
		__md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
		// Four slots: type, select, filter, positional parameters.
		__ch = new EJBContextHandler(__md, new Object[] { _type,_select,_filter,_queryParams } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The IPagingList is returned as the bean built it.
				__result = (com.garderen.as.client.javabean.IPagingList) __bean.findManagedObjectsByQuery(_type,_select,_filter,_queryParams);
				
			}
			catch(Throwable __t) {
				// Query failure recorded for the retry decision.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result reruns the query.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			// The wrap message names findManagedObjectsByQuery, the same as the five-argument
			// overload.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Batch lookup by ManagedObjectRef with request parameters, using its own descriptor separate
	 * from the one-argument findByIds.
	 */
	public com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] _refs,com.garderen.as.client.common.RequestParameters _params) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.IPagingList __result = null;
		
		__md = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
		// Two slots: the refs array as one element, then the parameters.
		__ch = new EJBContextHandler(__md, new Object[] { _refs,_params } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The paging list is kept only on a normal return.
				__result = (com.garderen.as.client.javabean.IPagingList) __bean.findByIds(_refs,_params);
				
			}
			catch(Throwable __t) {
				// Failure recorded for retry and cleanup.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result repeats the batch lookup.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// Wrap message names findByIds, shared by both overloads.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Converts a ManagedObjectRef into a VCM ref through the bean, the reverse of
	 * asManagedObjectRef.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef asManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectRef _ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.common.ref.ManagedObjectVCMRef __result = null;
		
		__md = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
		// One-slot array with the ref.
		__ch = new EJBContextHandler(__md, new Object[] { _ref } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The converted ref is kept only from a clean attempt.
				__result = (com.garderen.as.client.common.ref.ManagedObjectVCMRef) __bean.asManagedObjectVCMRef(_ref);
				
			}
			catch(Throwable __t) {
				// Failure parked until cleanup.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result repeats the conversion.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			// AuthorizationException is declared and rethrown as itself here.
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.asManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * One-argument batch lookup by VCM refs; the bean's one-argument form is called, with its own
	 * descriptor.
	 */
	public com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] _refs) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.javabean.IPagingList __result = null;
		
		__md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
		// The refs array is the only element of the handler array.
		__ch = new EJBContextHandler(__md, new Object[] { _refs } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The IPagingList is returned without being read here.
				__result = (com.garderen.as.client.javabean.IPagingList) __bean.findByContentManagementIds(_refs);
				
			}
			catch(Throwable __t) {
				// Failure recorded for the retry decision.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result repeats the lookup.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// Wrap message names findByContentManagementIds, shared with the two-argument
			// overload.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Returns the bean's capability array for getNewCapabilities; like getAllCapabilities it
	 * declares no checked exceptions, so only EJBException leaves cleanup unwrapped.
	 */
	public com.garderen.authz.client.Capability[] getNewCapabilities()   {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.authz.client.Capability[] __result = null;
		
		__md = md_eo_getNewCapabilities;
		// A zero-length array, not null, is passed for the argument list.
		__ch = new EJBContextHandler(__md, new Object[] {  } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The bean's array is returned as it is.
				__result = (com.garderen.authz.client.Capability[]) __bean.getNewCapabilities();
				
			}
			catch(Throwable __t) {
				// Failure recorded for retry and cleanup.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result asks the bean again.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			// Every non-EJBException from cleanup is wrapped with the name getNewCapabilities.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.getNewCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Returns the VCM refs the bean reports for one object; the counterpart of
	 * getReferredManagedObjects with its own descriptor.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferringManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef _amRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException  {
		Throwable __currentTransaction = null;
		
		ContentInstanceOps_w9v3qu_Intf __bean = null;
		
		// allocate the context objects
		InvocationWrapper __currentWrapper = null;
		MethodDescriptor __md =  null;
		EJBContextHandler __ch = null;
		com.garderen.as.client.common.ref.ManagedObjectVCMRef[] __result = null;
		
		__md = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
		// One-slot array with the VCM ref.
		__ch = new EJBContextHandler(__md, new Object[] { _amRef } );
		__currentWrapper = super.__WL_preInvoke(__md, __ch);
		boolean __tx_retry = false;
		do {
			__bean = (ContentInstanceOps_w9v3qu_Intf) __currentWrapper.getBean();
			int __prevState = __bean.__WL_getMethodState();
			WLSessionEJBContext __wlCtx = null;
			try {
				AllowedMethodsHelper.pushBean(__bean);
				__bean.__WL_setMethodState(128);
				
				// set business interface class
				__wlCtx = (WLSessionEJBContext)__bean.__WL_getEJBContext();
				__wlCtx.setBusinessInterfaceClass(businessInterfaceClass);
				
				// The array from the bean is cast and returned without copying.
				__result = (com.garderen.as.client.common.ref.ManagedObjectVCMRef[]) __bean.getReferringManagedObjects(_amRef);
				
			}
			catch(Throwable __t) {
				// Failure recorded until cleanup.
				__currentTransaction = __t;
			} finally {
				if(__wlCtx != null) {
					// unset business interface class
					__wlCtx.setBusinessInterfaceClass(null);
				}
				__bean.__WL_setMethodState(__prevState);
				AllowedMethodsHelper.popBean();
			}
			try {
					// A true result repeats the query.
					__tx_retry = super.__WL_postInvokeTxRetry(__currentWrapper, __currentTransaction);
			} catch( Throwable t ) {
				__currentTransaction = t;
				__tx_retry = false;
			}
		}
		while( __tx_retry );
		try {
			super.__WL_postInvokeCleanup(__currentWrapper, __currentTransaction);	
		}catch(Exception __e) {
			if (__e instanceof EJBException) throw (EJBException) __e;
			if (__e instanceof com.garderen.as.client.exception.ApplicationException) throw (com.garderen.as.client.exception.ApplicationException) __e;
			if (__e instanceof com.garderen.as.client.exception.AuthorizationException) throw (com.garderen.as.client.exception.AuthorizationException) __e;
			if (__e instanceof com.garderen.as.client.exception.ValidationException) throw (com.garderen.as.client.exception.ValidationException) __e;
			// Wrap message names getReferringManagedObjects.
			throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.getReferringManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(__e) , __e);
		}
		return __result;
	}

	/**
	 * Java serialization calls this hook when the object is written; it always throws, so although
	 * the class implements Serializable, no instance can be serialized. EJBException is unchecked,
	 * so it escapes despite the IOException-only signature.
	 */
	private void writeObject(java.io.ObjectOutputStream os) throws IOException {
		throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * Matching hook for reading; it always throws the same EJBException, so no stream can rebuild
	 * an instance of this class.
	 */
	private void readObject(java.io.ObjectInputStream os) throws IOException,ClassNotFoundException {
		throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

}
