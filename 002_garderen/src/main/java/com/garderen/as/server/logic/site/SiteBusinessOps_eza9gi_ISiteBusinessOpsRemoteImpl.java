/*
 * Carries each call made through the ISiteBusinessOpsRemote interface to a
 * SiteBusinessOps_eza9gi_Intf bean and carries back its result or its failure. Every business
 * method uses the same template. It asks the superclass for an invocation wrapper, then loops: it
 * takes the bean from the wrapper, sets the bean's method state and the business interface on its
 * context, runs the matching bean method, and restores both in a finally block. After each pass
 * the superclass decides whether to retry. One last cleanup call then either lets the stored
 * result be returned or raises an exception, which is narrowed to the method's declared exception
 * types. The static interface class and the per-method MethodDescriptor fields are the only state,
 * and all instances share them.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.ejb.ISiteBusinessOpsRemote;

import java.rmi.RemoteException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Stateless remote object standing between remote callers and the bean. Every business method
 * below follows the same template, written out in full each time. Any change to how the bean is
 * invoked, how its state is restored or how exceptions are mapped therefore has to be made in
 * every method, or the methods will start to behave differently. The superclass supplies
 * __WL_preInvoke, __WL_postInvokeTxRetry, __WL_postInvokeCleanup and the handle lookup.
 */
public final class SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl extends StatelessRemoteObject implements SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf, PlatformConstants, BusinessObject {
    /**
     * Handed to the bean's EJB context just before each business call and set back to null in the
     * finally block after it, so the context holds it only while the bean method runs.
     * getImplementedBusinessInterfaceName also reports its name. It is static and final, so every
     * instance shares the same class.
     */
    private final static Class
        businessInterfaceClass = ISiteBusinessOpsRemote.class;
	/**
	 * Runs the bean's exportXML inside the container steps and returns the StreamOps it produced.
	 * The value is returned only after postInvokeCleanup completes without throwing. If the bean
	 * threw and cleanup then returned normally, the caller gets null, which is the initial value
	 * of __WL_return. RemoteException and the three declared application exception types pass
	 * through unchanged, and anything else is wrapped.
	 */
	public com.garderen.as.client.javabean.StreamOps exportXML(com.garderen.as.client.javabean.ManagedObject p0,com.garderen.as.client.javabean.IExportXMLControl p1) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		// Holds the last throwable seen, from the bean or from the retry check. Both
		// postInvokeTxRetry and postInvokeCleanup receive it, and together they decide what the
		// caller finally sees. It stays null after a clean run.
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.StreamOps __WL_return = null;
		__WL_currentMethod = 0;
		// The same descriptor names the method twice: once to __WL_preInvoke and once inside the
		// EJBContextHandler, which also receives the arguments in declaration order. This call
		// sits outside every try block, so anything __WL_preInvoke throws reaches the caller
		// directly and bypasses the exception mapping at the end. The wrapper it returns is used
		// by every attempt in the loop.
		__WL_wrapper = super.__WL_preInvoke(md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl, new EJBContextHandler(md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl, new Object[]{p0, p1}));
		// Each pass of the loop is one attempt at the bean call, and the loop repeats only while
		// postInvokeTxRetry returns true. Example: attempt one throws, and the retry check answers
		// true. The bean is fetched from the wrapper again, and exportXML runs a second time with
		// the same p0 and p1.
		do {
			// The bean is fetched from the wrapper on each pass rather than once before the loop,
			// so a retry uses whatever bean the wrapper holds at that moment.
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			// Saves the bean's method state before it is changed, so the finally block can put the
			// same value back whether the business method returned or threw.
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				// Paired with popBean in the finally block. Because both run on every attempt, one
				// call with two retries pushes and pops three times, and the helper's stack ends
				// where it started.
				AllowedMethodsHelper.pushBean(__WL_bean);
				// The bean's method state is 128 only while the business method runs; afterwards
				// it goes back to the value saved above.
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				// Must run before the business call. It is undone in the finally block, so the
				// interface class is present on the context only for the duration of this one
				// invocation.
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				__WL_return = __WL_bean.exportXML(p0,p1);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				// The context is still null if the cast, pushBean or getEJBContext threw before it
				// was assigned. This check stops the finally block from throwing its own
				// NullPointerException, which would replace the stored throwable.
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				// Restores the state saved at the top of this attempt, undoing the temporary 128.
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				// The container decides from the wrapper and the stored throwable whether to start
				// another attempt. A false answer ends the loop and moves on to cleanup.
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				// A failure inside the retry check replaces the bean's throwable, and the line
				// below forces the loop to end. The retry step therefore cannot loop on its own
				// errors.
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			// Last container step. It receives the stored throwable, or null after a clean run.
			// Any exception thrown from here is the one the caller sees; if nothing is thrown, the
			// result of the last attempt is returned.
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			// Checked in this order, and the first match wins: RemoteException first, then the
			// three application exception types that exportXML declares. Each is rethrown as the
			// same object, so callers can catch the exact type.
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// Anything outside the declared types is wrapped in java.rmi.UnexpectedException.
				// The message joins the target method name, the inherited EOL separator and the
				// full stack trace text, and the original exception is attached as the cause, so a
				// remote caller still gets the details.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Void form of the template. There is no result slot, so a cleanup that does not throw simply
	 * ends the call. Its exception mapping covers the same four declared types as exportXML, and
	 * anything else is wrapped in UnexpectedException.
	 */
	public void delete(com.garderen.as.client.javabean.ManagedObject p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		__WL_currentMethod = 0;
		// The argument array has one entry, p0. It is built once, before the loop, so a retried
		// attempt records the same argument object again.
		__WL_wrapper = super.__WL_preInvoke(md_eo_delete_com_garderen_as_client_javabean_ManagedObject, new EJBContextHandler(md_eo_delete_com_garderen_as_client_javabean_ManagedObject, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// Nothing is returned, so the stored throwable is the only outcome passed on to
				// the retry check and the cleanup.
				__WL_bean.delete(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			// There is no return statement after cleanup. A cleanup that completes normally lets
			// execution fall through to the end of the method.
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names delete and carries the full stack trace text. The original
				// exception is kept as the cause.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Import that takes its input as a StreamOps together with an import control, and returns the
	 * ManagedObject the bean produced. The result is null when the bean threw and cleanup did not
	 * rethrow. It shares its name with the (ObjectTypeRef, String, boolean) overload further down,
	 * and both build the same UnexpectedException message text, so that text alone cannot tell the
	 * overloads apart.
	 */
	public com.garderen.as.client.javabean.ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef p0,com.garderen.as.client.javabean.StreamOps p1,com.garderen.as.client.javabean.IImportXMLControl p2) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.ManagedObject __WL_return = null;
		__WL_currentMethod = 0;
		// This descriptor is separate from the one the String overload uses, so the container sees
		// the two import overloads as different methods, even though they reach the bean under the
		// same name.
		__WL_wrapper = super.__WL_preInvoke(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl, new EJBContextHandler(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl, new Object[]{p0, p1, p2}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The bean's own three-argument importXML is called with the same p0, p1 and p2 on
				// every attempt. A retry passes the same StreamOps object again rather than a
				// fresh one.
				__WL_return = __WL_bean.importXML(p0,p1,p2);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		// Once the loop has ended, cleanup decides between returning the imported object and
		// raising an exception.
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// Undeclared failures from either importXML overload produce this same message
				// prefix; only the stack trace text differs.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Returns the array produced by the bean's filterRefsForCurrentStage. This method does no
	 * filtering of its own. Like the other array-returning methods, it hands back null if the bean
	 * failed and cleanup returned normally.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStage(com.garderen.as.client.common.ref.ManagedObjectRef[] p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.common.ref.ManagedObjectRef[] __WL_return = null;
		__WL_currentMethod = 0;
		// The whole p0 array goes in as a single element of the argument array rather than one
		// entry per reference. For an array of 5 references, the handler still receives an
		// Object[] of length 1.
		__WL_wrapper = super.__WL_preInvoke(md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef, new EJBContextHandler(md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The bean's result array is stored and is only returned after cleanup, so a retry
				// overwrites the value from a failed earlier attempt.
				__WL_return = __WL_bean.filterRefsForCurrentStage(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			// Return is reached only when cleanup throws nothing.
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names filterRefsForCurrentStage and carries the stack trace text.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.filterRefsForCurrentStage():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Looks up one ManagedObject by its ManagedObjectVCMRef. This method declares no
	 * AuthorizationException, so its catch chain has one branch fewer than most. An
	 * AuthorizationException raised by cleanup falls to the UnexpectedException branch, unless it
	 * is also one of the two declared types. The two-argument overload below, which adds
	 * RequestParameters, maps exceptions the same way.
	 */
	public com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.ManagedObject __WL_return = null;
		__WL_currentMethod = 0;
		// The only recorded argument is the reference p0. Its descriptor differs from the one used
		// by the overload that takes RequestParameters.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The ManagedObject is stored and returned only if cleanup lets the call complete.
				// Otherwise the caller sees an exception and the stored value is dropped.
				__WL_return = __WL_bean.findByContentManagementId(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				// After RemoteException, only ApplicationException and ValidationException are
				// matched, because those are the only application types this method declares.
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The same text is built for both findByContentManagementId overloads, so only the
				// stack trace text tells them apart.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Import variant whose input comes through a java.io.Reader instead of a StreamOps. It returns
	 * the ManagedObject the bean produced, or null if the bean threw and cleanup returned
	 * normally. Exception mapping matches importXML: RemoteException, then the three declared
	 * application types, then wrapping.
	 */
	public com.garderen.as.client.javabean.ManagedObject importXMLLocal(com.garderen.as.client.common.ref.ObjectTypeRef p0,java.io.Reader p1,com.garderen.as.client.javabean.IImportXMLControl p2) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.ManagedObject __WL_return = null;
		__WL_currentMethod = 0;
		// The Reader object itself is recorded in the argument array, alongside the type reference
		// and the import control.
		__WL_wrapper = super.__WL_preInvoke(md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl, new EJBContextHandler(md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl, new Object[]{p0, p1, p2}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The same Reader instance is passed to the bean on each attempt. Nothing here
				// reopens or resets it between retries.
				__WL_return = __WL_bean.importXMLLocal(p0,p1,p2);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names importXMLLocal, which keeps its failures separate from those
				// of the two importXML overloads.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.importXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Finds several objects by an array of ManagedObjectVCMRef and returns the bean's IPagingList,
	 * shaped by the given RequestParameters. Exception mapping: RemoteException, then
	 * ApplicationException and ValidationException, then wrapping. The one-argument overload near
	 * the end of the class has the same mapping and the same message text.
	 */
	public com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] p0,com.garderen.as.client.common.RequestParameters p1) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.IPagingList __WL_return = null;
		__WL_currentMethod = 0;
		// The reference array and the parameters become the two entries of the argument array, in
		// that order.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, new EJBContextHandler(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, new Object[]{p0, p1}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The IPagingList is taken from the bean exactly as returned.
				__WL_return = __WL_bean.findByContentManagementIds(p0,p1);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// This message text is shared with the one-argument findByContentManagementIds.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Looks up objects by an array of ManagedObjectRef, without request parameters, and returns
	 * the bean's IPagingList. Errors are mapped to RemoteException, ApplicationException or
	 * ValidationException, and everything else is wrapped. The two-argument overload further down
	 * shares the message text but has its own descriptor.
	 */
	public com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.IPagingList __WL_return = null;
		__WL_currentMethod = 0;
		// One entry, the whole p0 array, is recorded for the context handler.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef, new EJBContextHandler(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// A retried attempt calls findByIds again with the same array instance.
				__WL_return = __WL_bean.findByIds(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names findByIds without its parameter list, so it reads the same for
				// both overloads.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Turns a ManagedObjectVCMRef into a ManagedObjectRef by calling the bean's
	 * asManagedObjectRef. The opposite direction is handled by asManagedObjectVCMRef, which uses
	 * the same steps. All four exception kinds are mapped: RemoteException, then
	 * ApplicationException, AuthorizationException and ValidationException.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectRef asManagedObjectRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.common.ref.ManagedObjectRef __WL_return = null;
		__WL_currentMethod = 0;
		// The descriptor names this conversion, and p0 is its only argument.
		__WL_wrapper = super.__WL_preInvoke(md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The converted reference is only kept until cleanup decides the outcome.
				__WL_return = __WL_bean.asManagedObjectRef(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// Failures outside the four declared types are wrapped, with the method name and
				// stack trace in the message.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.asManagedObjectRef():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Passes a ManagedObject to the bean's loadReferenceData and returns the ManagedObject the
	 * bean gives back. The caller receives what the bean returned, which this method does not
	 * compare with p0. If the bean threw and cleanup returned normally, the result is null.
	 */
	public com.garderen.as.client.javabean.ManagedObject loadReferenceData(com.garderen.as.client.javabean.ManagedObject p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.ManagedObject __WL_return = null;
		__WL_currentMethod = 0;
		// The single argument recorded is the incoming ManagedObject.
		__WL_wrapper = super.__WL_preInvoke(md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject, new EJBContextHandler(md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The result from the last attempt is the one returned. An earlier attempt's value
				// is overwritten when a retry runs.
				__WL_return = __WL_bean.loadReferenceData(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message is built from the method name, the line separator and the stack
				// trace text.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.loadReferenceData():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Looks up a SiteBusiness by a site reference and an object type reference, and returns the
	 * bean's result. Only ApplicationException and ValidationException are declared besides
	 * RemoteException, so the catch chain has three branches before wrapping.
	 */
	public com.garderen.as.client.javabean.SiteBusiness findBySiteAndObjectType(com.garderen.as.client.common.ref.SiteRef p0,com.garderen.as.client.common.ref.ObjectTypeRef p1) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.SiteBusiness __WL_return = null;
		__WL_currentMethod = 0;
		// Both references are recorded, site first and then object type, matching the parameter
		// order.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findBySiteAndObjectType_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_ref_ObjectTypeRef, new EJBContextHandler(md_eo_findBySiteAndObjectType_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_ref_ObjectTypeRef, new Object[]{p0, p1}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The bean receives the same two references on every attempt.
				__WL_return = __WL_bean.findBySiteAndObjectType(p0,p1);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names findBySiteAndObjectType.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findBySiteAndObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Runs the bean's commit on a ManagedObject and returns the object the bean returns. When the
	 * bean threw and cleanup did not rethrow, the return value is null rather than p0. Exceptions
	 * map to RemoteException, then ApplicationException, AuthorizationException and
	 * ValidationException; anything else is wrapped.
	 */
	public com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.ManagedObject __WL_return = null;
		__WL_currentMethod = 0;
		// The object to commit is the single argument given to the context handler.
		__WL_wrapper = super.__WL_preInvoke(md_eo_commit_com_garderen_as_client_javabean_ManagedObject, new EJBContextHandler(md_eo_commit_com_garderen_as_client_javabean_ManagedObject, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// Called inside the state and interface bracket. The loop decides whether a failed
				// commit attempt is run again.
				__WL_return = __WL_bean.commit(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names commit and includes the stack trace text of the failure.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Returns the ManagedObjectVCMRef array the bean reports for the given reference. The
	 * companion getReferringManagedObjects near the end of the class returns the same type through
	 * its own descriptor. All four exception kinds are mapped.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.common.ref.ManagedObjectVCMRef[] __WL_return = null;
		__WL_currentMethod = 0;
		// The descriptor is specific to this method; the reference p0 is the only argument.
		__WL_wrapper = super.__WL_preInvoke(md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The array from the bean is stored as returned, without copying or checking.
				__WL_return = __WL_bean.getReferredManagedObjects(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// Wrapped failures keep the original exception as the cause.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.getReferredManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Void call that passes a ManagedObject and TouchRequestParameters to the bean's touch. With
	 * no result to return, completion without an exception is the only sign of success. All four
	 * exception kinds are mapped.
	 */
	public void touch(com.garderen.as.client.javabean.ManagedObject p0,com.garderen.as.client.common.TouchRequestParameters p1) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		__WL_currentMethod = 0;
		// Both arguments are recorded in declaration order, the object first and then the
		// parameters.
		__WL_wrapper = super.__WL_preInvoke(md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters, new EJBContextHandler(md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters, new Object[]{p0, p1}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The bean's touch runs once per attempt, with the same two objects each time.
				__WL_bean.touch(p0,p1);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			// There is no return after cleanup; a normal completion ends the method.
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names touch and includes the stack trace.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.touch():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Query form that takes an object type, two strings, an Object array and RequestParameters,
	 * and returns the bean's IPagingList. Only ApplicationException is declared besides
	 * RemoteException, so a ValidationException or AuthorizationException raised by cleanup is
	 * wrapped, unless it is also an ApplicationException.
	 */
	public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef p0,java.lang.String p1,java.lang.String p2,java.lang.Object[] p3,com.garderen.as.client.common.RequestParameters p4) throws  com.garderen.as.client.exception.ApplicationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.IPagingList __WL_return = null;
		__WL_currentMethod = 0;
		// Five arguments are recorded, p0 through p4. The Object[] p3 is one element of that
		// array, not spread into separate entries, so the handler's array has length 5 whatever
		// the size of p3.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters, new EJBContextHandler(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters, new Object[]{p0, p1, p2, p3, p4}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// All five values are passed to the bean unchanged on every attempt.
				__WL_return = __WL_bean.findManagedObjectsByQuery(p0,p1,p2,p3,p4);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				// ApplicationException is the only application type tested. Every other non-remote
				// exception falls to the wrapping branch below.
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else {
				// The four-argument overload builds the same message text, so only the stack trace
				// text tells the two queries apart.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Asks the bean whether the given reference is referenced and returns its primitive boolean.
	 * If the bean threw and cleanup then returned normally, the result is false, the initial value
	 * of __WL_return, not an error. All four exception kinds are mapped.
	 */
	public boolean isReferenced(com.garderen.as.client.common.ref.ManagedObjectVCMRef p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		// Starts false. A failed attempt leaves this value in place, because the assignment below
		// never completes.
		boolean __WL_return = false;
		__WL_currentMethod = 0;
		__WL_wrapper = super.__WL_preInvoke(md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The primitive result is stored directly, without boxing. A retry replaces it
				// with the new attempt's answer.
				__WL_return = __WL_bean.isReferenced(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names isReferenced.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.isReferenced():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Lists what the bean's findBySite returns for one SiteRef, as an IPagingList. Exceptions are
	 * mapped to RemoteException, ApplicationException or ValidationException; any other exception
	 * is wrapped.
	 */
	public com.garderen.as.client.javabean.IPagingList findBySite(com.garderen.as.client.common.ref.SiteRef p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.IPagingList __WL_return = null;
		__WL_currentMethod = 0;
		// The site reference is the only argument recorded.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef, new EJBContextHandler(md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The paging list is returned exactly as the bean gives it, after cleanup
				// completes.
				__WL_return = __WL_bean.findBySite(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names findBySite.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findBySite():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Returns the bean's IPagingList for the objects linked to one ManagedObjectVCMRef.
	 * RemoteException, ApplicationException and ValidationException are rethrown as they are;
	 * other exceptions are wrapped.
	 */
	public com.garderen.as.client.javabean.IPagingList findByAssociatedManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.IPagingList __WL_return = null;
		__WL_currentMethod = 0;
		// This descriptor exists only for this lookup, with p0 as its only argument.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findByAssociatedManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_findByAssociatedManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The bean call is repeated with the same reference if the retry check asks for
				// another attempt.
				__WL_return = __WL_bean.findByAssociatedManagedObjectVCMRef(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names findByAssociatedManagedObjectVCMRef and includes the stack
				// trace.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByAssociatedManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Takes no arguments and returns the bean's Capability array. Only RemoteException is
	 * declared, so every other Exception raised by cleanup, including the application exception
	 * types, is wrapped in UnexpectedException. The result is null if the bean failed without
	 * cleanup rethrowing.
	 */
	public com.garderen.authz.client.Capability[] getAllCapabilities() throws  RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.authz.client.Capability[] __WL_return = null;
		__WL_currentMethod = 0;
		// With no parameters, the context handler gets an empty argument array, Object[0], rather
		// than null.
		__WL_wrapper = super.__WL_preInvoke(md_eo_getAllCapabilities, new EJBContextHandler(md_eo_getAllCapabilities, new Object[0]));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The bean's getAllCapabilities is called with no arguments.
				__WL_return = __WL_bean.getAllCapabilities();
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			// The only rethrown type is RemoteException.
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else {
				// Every other Exception ends up here. For example, an ApplicationException from
				// cleanup arrives as an UnexpectedException that carries it as the cause.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.getAllCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Void call that passes an array of ManagedObjectVCMRef to the bean's expireFromCache. It
	 * declares ApplicationException and AuthorizationException but no ValidationException, so a
	 * ValidationException from cleanup falls to wrapping unless it is also one of the declared
	 * types.
	 */
	public void expireFromCache(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		__WL_currentMethod = 0;
		// The array p0 is recorded as a single element of the argument array.
		__WL_wrapper = super.__WL_preInvoke(md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// Nothing is returned from the bean; success means only that no exception survives
				// cleanup.
				__WL_bean.expireFromCache(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				// AuthorizationException is the last type tested before wrapping.
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else {
				// The message names expireFromCache.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.expireFromCache():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Fetches one ManagedObject by reference, shaped by RequestParameters. The one-argument
	 * overload just below shares its name and message text but has its own descriptor.
	 * RemoteException, ApplicationException and ValidationException are rethrown; anything else is
	 * wrapped.
	 */
	public com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef p0,com.garderen.as.client.common.RequestParameters p1) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.ManagedObject __WL_return = null;
		__WL_currentMethod = 0;
		// The reference and the parameters are recorded, in that order.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters, new EJBContextHandler(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters, new Object[]{p0, p1}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The two-argument bean method is called; which overload runs is fixed by the
				// argument list, not by the descriptor.
				__WL_return = __WL_bean.findById(p0,p1);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// This text is the same for both findById overloads.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * One-argument findById with no request parameters. It returns the bean's ManagedObject, or
	 * null if the bean failed and cleanup returned normally. Its exception mapping matches the
	 * two-argument form.
	 */
	public com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.ManagedObject __WL_return = null;
		__WL_currentMethod = 0;
		// The descriptor differs from the two-argument form's; only p0 is recorded.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef, new EJBContextHandler(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The bean receives the same reference again on a retried attempt.
				__WL_return = __WL_bean.findById(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// Failures from either overload are reported under the name findById.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Import from a String, with a boolean flag whose meaning is defined by the bean. It returns
	 * the ManagedObject the bean built. Exception mapping matches the StreamOps overload:
	 * RemoteException, then the three declared application types, then wrapping.
	 */
	public com.garderen.as.client.javabean.ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef p0,java.lang.String p1,boolean p2) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.ManagedObject __WL_return = null;
		__WL_currentMethod = 0;
		// The primitive flag cannot go into an Object array as it is, so it is boxed with new
		// Boolean(p2). For example, p2 true is recorded as Boolean.TRUE's value in the third slot.
		__WL_wrapper = super.__WL_preInvoke(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb, new EJBContextHandler(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb, new Object[]{p0, p1, new Boolean(p2)}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The bean itself receives the primitive p2, not the boxed copy made for the
				// context handler.
				__WL_return = __WL_bean.importXML(p0,p1,p2);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// This message text is the same as the other importXML overload's.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Returns the java.util.Collection the bean reports for a SiteBusiness. The collection is
	 * untyped here, so callers must know its element type from the bean. RemoteException,
	 * ApplicationException and ValidationException are rethrown; other exceptions are wrapped.
	 */
	public java.util.Collection getBusinessObjectRefs(com.garderen.as.client.javabean.SiteBusiness p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		java.util.Collection __WL_return = null;
		__WL_currentMethod = 0;
		// The SiteBusiness object is the only argument recorded.
		__WL_wrapper = super.__WL_preInvoke(md_eo_getBusinessObjectRefs_com_garderen_as_client_javabean_SiteBusiness, new EJBContextHandler(md_eo_getBusinessObjectRefs_com_garderen_as_client_javabean_SiteBusiness, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The collection is returned as the bean produced it, with no copy made here.
				__WL_return = __WL_bean.getBusinessObjectRefs(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names getBusinessObjectRefs.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.getBusinessObjectRefs():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Void export that passes a ManagedObject, a java.io.Writer and an export control to the bean.
	 * Any output goes to p1 inside the bean, since nothing is returned here. All four exception
	 * kinds are mapped.
	 */
	public void exportXMLLocal(com.garderen.as.client.javabean.ManagedObject p0,java.io.Writer p1,com.garderen.as.client.javabean.IExportXMLControl p2) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		__WL_currentMethod = 0;
		// The Writer itself is recorded in the argument array between the object and the control.
		__WL_wrapper = super.__WL_preInvoke(md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl, new EJBContextHandler(md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl, new Object[]{p0, p1, p2}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// A retried attempt calls exportXMLLocal again with the same Writer. Nothing here
				// clears what an earlier attempt may have written.
				__WL_bean.exportXMLLocal(p0,p1,p2);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names exportXMLLocal, which keeps it distinct from exportXML.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.exportXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Two-argument findByContentManagementId that adds RequestParameters to the reference. It
	 * returns the bean's ManagedObject, or null after a bean failure that cleanup did not rethrow.
	 * RemoteException, ApplicationException and ValidationException are mapped.
	 */
	public com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef p0,com.garderen.as.client.common.RequestParameters p1) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.ManagedObject __WL_return = null;
		__WL_currentMethod = 0;
		// Records both the reference and the parameters, under a descriptor separate from the
		// single-argument form's.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, new EJBContextHandler(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters, new Object[]{p0, p1}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The two-argument bean method is invoked with the same objects on every attempt.
				__WL_return = __WL_bean.findByContentManagementId(p0,p1);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message text matches the single-argument overload's.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Returns the bean's primitive boolean for hasReferences on the given reference. As with
	 * isReferenced, a bean failure that cleanup does not rethrow yields false rather than an
	 * exception. All four exception kinds are mapped.
	 */
	public boolean hasReferences(com.garderen.as.client.common.ref.ManagedObjectVCMRef p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		// Defaults to false; only a bean call that completes changes it.
		boolean __WL_return = false;
		__WL_currentMethod = 0;
		__WL_wrapper = super.__WL_preInvoke(md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The boolean result is stored unboxed until cleanup finishes.
				__WL_return = __WL_bean.hasReferences(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names hasReferences.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.hasReferences():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Returns the String the bean's toXML builds for a ManagedObject, or null if the bean threw
	 * and cleanup did not rethrow. Only ApplicationException is declared besides RemoteException,
	 * so other application exception types are wrapped.
	 */
	public java.lang.String toXML(com.garderen.as.client.javabean.ManagedObject p0) throws  com.garderen.as.client.exception.ApplicationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		java.lang.String __WL_return = null;
		__WL_currentMethod = 0;
		// The ManagedObject is the single recorded argument.
		__WL_wrapper = super.__WL_preInvoke(md_eo_toXML_com_garderen_as_client_javabean_ManagedObject, new EJBContextHandler(md_eo_toXML_com_garderen_as_client_javabean_ManagedObject, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The String is returned as the bean built it.
				__WL_return = __WL_bean.toXML(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else {
				// Every non-remote exception that is not an ApplicationException becomes
				// UnexpectedException with this message.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Four-argument query without RequestParameters, returning the bean's IPagingList. Like the
	 * five-argument overload, it declares only ApplicationException besides RemoteException, and
	 * it builds the same message text when wrapping.
	 */
	public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef p0,java.lang.String p1,java.lang.String p2,java.lang.Object[] p3) throws  com.garderen.as.client.exception.ApplicationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.IPagingList __WL_return = null;
		__WL_currentMethod = 0;
		// Records p0 through p3. The Object[] p3 is kept as one element, so the handler's array
		// always has length 4.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO, new EJBContextHandler(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO, new Object[]{p0, p1, p2, p3}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The bean's four-argument method runs; the descriptor differs from the
				// five-argument form's.
				__WL_return = __WL_bean.findManagedObjectsByQuery(p0,p1,p2,p3);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else {
				// The message does not say which findManagedObjectsByQuery overload failed.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Converts a ManagedObjectRef into a ManagedObjectVCMRef through the bean; asManagedObjectRef
	 * does the reverse. All four exception kinds are mapped, and anything else is wrapped.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef asManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectRef p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.common.ref.ManagedObjectVCMRef __WL_return = null;
		__WL_currentMethod = 0;
		// p0, the reference to convert, is the only argument.
		__WL_wrapper = super.__WL_preInvoke(md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef, new EJBContextHandler(md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The converted reference from the last attempt is the one kept.
				__WL_return = __WL_bean.asManagedObjectVCMRef(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names asManagedObjectVCMRef.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.asManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Two-argument findByIds, adding RequestParameters to the reference array, returning the
	 * bean's IPagingList. RemoteException, ApplicationException and ValidationException are
	 * mapped.
	 */
	public com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] p0,com.garderen.as.client.common.RequestParameters p1) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.IPagingList __WL_return = null;
		__WL_currentMethod = 0;
		// The array and the parameters are recorded as two entries. The array is not spread, so
		// the handler's array has length 2 whatever the number of references.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters, new EJBContextHandler(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters, new Object[]{p0, p1}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The same two objects are passed on each attempt.
				__WL_return = __WL_bean.findByIds(p0,p1);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// This text is the same as the one-argument findByIds's.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Returns the untyped java.util.Collection the bean reports for a SiteRef. It follows the same
	 * mapping as getBusinessObjectRefs: RemoteException, ApplicationException,
	 * ValidationException, then wrapping.
	 */
	public java.util.Collection getBusinessObjectRefsBySite(com.garderen.as.client.common.ref.SiteRef p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		java.util.Collection __WL_return = null;
		__WL_currentMethod = 0;
		// The site reference is the only argument.
		__WL_wrapper = super.__WL_preInvoke(md_eo_getBusinessObjectRefsBySite_com_garderen_as_client_common_ref_SiteRef, new EJBContextHandler(md_eo_getBusinessObjectRefsBySite_com_garderen_as_client_common_ref_SiteRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The bean's collection is kept and returned after cleanup completes.
				__WL_return = __WL_bean.getBusinessObjectRefsBySite(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names getBusinessObjectRefsBySite.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.getBusinessObjectRefsBySite():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * One-argument findByContentManagementIds with no RequestParameters, returning the bean's
	 * IPagingList. Its exception mapping and message text match the two-argument overload above.
	 */
	public com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.javabean.IPagingList __WL_return = null;
		__WL_currentMethod = 0;
		// The reference array is recorded as one entry, under its own descriptor.
		__WL_wrapper = super.__WL_preInvoke(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The bean's one-argument method runs with the same array on every attempt.
				__WL_return = __WL_bean.findByContentManagementIds(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message cannot tell the two findByContentManagementIds overloads apart.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Takes no arguments and returns the bean's Capability array from getNewCapabilities. Like
	 * getAllCapabilities, it declares only RemoteException, so every other Exception from cleanup
	 * is wrapped.
	 */
	public com.garderen.authz.client.Capability[] getNewCapabilities() throws  RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.authz.client.Capability[] __WL_return = null;
		__WL_currentMethod = 0;
		// The empty argument array Object[0] is recorded for a method with no parameters.
		__WL_wrapper = super.__WL_preInvoke(md_eo_getNewCapabilities, new EJBContextHandler(md_eo_getNewCapabilities, new Object[0]));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The bean is called with no arguments; the result is null if the bean throws and
				// cleanup returns normally.
				__WL_return = __WL_bean.getNewCapabilities();
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else {
				// Non-remote failures are wrapped with the method name and the stack trace.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.getNewCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Returns the bean's ManagedObjectVCMRef array from getReferringManagedObjects, the companion
	 * of getReferredManagedObjects, using its own descriptor. All four exception kinds are mapped.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferringManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef p0) throws  com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		Throwable __WL_ex = null;
		SiteBusinessOps_eza9gi_Intf __WL_bean = null;
		InvocationWrapper __WL_wrapper = null;
		int __WL_currentMethod = 0;
		boolean __WL_txRetry = false;
		com.garderen.as.client.common.ref.ManagedObjectVCMRef[] __WL_return = null;
		__WL_currentMethod = 0;
		// The reference p0 is the only argument recorded.
		__WL_wrapper = super.__WL_preInvoke(md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[]{p0}));
		do {
			__WL_bean = (SiteBusinessOps_eza9gi_Intf)__WL_wrapper.getBean();
			__WL_currentMethod = __WL_bean.__WL_getMethodState();
			WLSessionEJBContext __WL_ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(__WL_bean);
				__WL_bean.__WL_setMethodState(128);
				__WL_ejbContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
				__WL_ejbContext.setBusinessInterfaceClass(businessInterfaceClass);
				// The array from the last completed attempt is the one returned.
				__WL_return = __WL_bean.getReferringManagedObjects(p0);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
			} finally {
				if (__WL_ejbContext != null) {
					__WL_ejbContext.setBusinessInterfaceClass(null);
				}
				__WL_bean.__WL_setMethodState(__WL_currentMethod);
				AllowedMethodsHelper.popBean();
			}
			try {
				__WL_txRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_ex);
			} catch (Throwable __WL_exRaw) {
				__WL_ex = __WL_exRaw;
				__WL_txRetry = false;
			}
		} while(__WL_txRetry == true);
		try {
			super.__WL_postInvokeCleanup(__WL_wrapper, __WL_ex);
			return __WL_return;
		} catch (Exception ex) {
			if (ex instanceof RemoteException) {
				throw (RemoteException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
				throw (com.garderen.as.client.exception.ApplicationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
				throw (com.garderen.as.client.exception.AuthorizationException)ex;
			} else if (ex instanceof com.garderen.as.client.exception.ValidationException) {
				throw (com.garderen.as.client.exception.ValidationException)ex;
			} else {
				// The message names getReferringManagedObjects.
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteBusinessOpsLogic.getReferringManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
			}
		}
	}

	/**
	 * Does not use the bean template at all. It passes its own descriptor to the superclass's
	 * handle lookup and returns the BusinessHandle it gets, with no retry loop and no exception
	 * mapping.
	 */
	public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
		return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
	}

	/**
	 * Reports businessInterfaceClass by name, the same class placed on the bean context during
	 * every business call.
	 */
	protected String getImplementedBusinessInterfaceName() {
		return businessInterfaceClass.getName();
	}

	// Assigned by the EJB container, which looks these fields up by name.
	public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl,
		md_eo_delete_com_garderen_as_client_javabean_ManagedObject,
		md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl,
		md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef,
		md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
		md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl,
		md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters,
		md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef,
		md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
		md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject,
		md_eo_findBySiteAndObjectType_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_ref_ObjectTypeRef,
		md_eo_commit_com_garderen_as_client_javabean_ManagedObject,
		md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
		md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters,
		md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters,
		md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
		md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef,
		md_eo_findByAssociatedManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
		md_eo_getAllCapabilities,
		md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef,
		md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters,
		md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef,
		md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb,
		md_eo_getBusinessObjectRefs_com_garderen_as_client_javabean_SiteBusiness,
		md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl,
		md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters,
		md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
		md_eo_toXML_com_garderen_as_client_javabean_ManagedObject,
		md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO,
		md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef,
		md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters,
		md_eo_getBusinessObjectRefsBySite_com_garderen_as_client_common_ref_SiteRef,
		md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef,
		md_eo_getNewCapabilities,
		md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
	/**
	 * Kept apart from the business-method descriptors; _WL_getBusinessObjectHandle is the only
	 * method here that reads it.
	 */
	public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
}
