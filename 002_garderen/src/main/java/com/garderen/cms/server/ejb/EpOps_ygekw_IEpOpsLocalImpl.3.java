/*
 * Sends each local business call on this interface to a bean instance that the container supplies,
 * and sets the container's call context only while that call runs. Every public method follows the
 * same path: it builds an invocation wrapper from its method descriptor and argument array, and it
 * calls the bean in a loop for as long as the transaction retry check asks for another pass. After
 * the loop it runs cleanup and then either returns the bean's result or rethrows. The bean's own
 * exception is kept in a local instead of being thrown, so the retry check and cleanup see it
 * first. The only state the methods share is the static interface class and the static method
 * descriptors, one per business method.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

// Local business object: each method sends the call to the bean through the container's
// invocation and transaction retry handling, then maps failures to EJB or CMS exceptions.
public final class EpOps_ygekw_IEpOpsLocalImpl extends weblogic.ejb.container.internal.StatelessLocalObject implements com.garderen.cms.client.ejb.IEpOpsLocal, weblogic.utils.PlatformConstants, java.io.Serializable {

	/**
	 * The same interface class is set on the session context by all ten methods and cleared again
	 * after each bean call.
	 */
	private static final Class bIClass = com.garderen.cms.client.ejb.IEpOpsLocal.class;
	/**
	 * Exactly one method below reads each descriptor field and passes it to both the pre-invoke
	 * step and the context handler. The fields are public, static and not final, so a call uses
	 * whatever descriptor was last assigned to them.
	 */
	public static MethodDescriptor md_eo_getEPStageId_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_resyncCDS_com_garderen_util_GUIDcom_vignette_util_GUID;
	public static MethodDescriptor md_eo_getRegisteredCDSs;
	public static MethodDescriptor md_eo_removeEPMsgParam_com_garderen_util_GUIDS;
	public static MethodDescriptor md_eo_getEpOverviewForCDS_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_stopEndpoint_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_getSubJobSyncInfo;
	public static MethodDescriptor md_eo_registerCDS_SScom_vignette_util_GUID;
	public static MethodDescriptor md_eo_resetStatistics_Acom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getEPInitParams_com_garderen_util_GUID;

	/**
	 * Returns the bean's GUID as the bean produced it, so a null from the bean reaches the caller
	 * as null.
	 */
	public com.garderen.util.GUID getEPStageId(com.garderen.util.GUID p1)
		throws com.garderen.cms.client.common.CMSException {

		// Holds the failure from the bean call or from the retry check, and it is handed to
		// cleanup. Only an exception that cleanup itself throws reaches the caller.
		java.lang.Throwable __WL_EXCEPTION = null;
		java.lang.Object __WL_RESULT     = null;
		weblogic.ejb.container.internal.InvocationWrapper __WL_WRAPPER;

		weblogic.ejb.container.internal.MethodDescriptor
			__WL_MD = EpOps_ygekw_IEpOpsLocalImpl.md_eo_getEPStageId_com_garderen_util_GUID;
		// The argument array follows the parameter list in order. Here it has one element, so the
		// context handler sees the same value the bean receives.
		__WL_WRAPPER = super.__WL_preInvoke(
			__WL_MD, new EJBContextHandler(__WL_MD, new Object[] {p1}));
		
		// Set up result
		com.garderen.util.GUID __WL_result = null;

		// Each pass of this loop is one attempt at the bean call. It repeats only while the
		// transaction retry check returns true.
		do {
		EpOps_ygekw_Intf __WL_bean;
		weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ejbContext;

		// The bean is taken from the wrapper on every pass, not once before the loop, so each
		// attempt uses whatever instance the wrapper returns at that moment.
		__WL_bean =
			(EpOps_ygekw_Intf) __WL_WRAPPER.getBean();

		// Saves the bean's current method state so the finally block can put it back however the
		// call ends.
		int __WL_currentState = __WL_bean.__WL_getMethodState();
		// Set to null on each pass so the finally block can tell whether the context was fetched
		// before something failed.
		__WL_ejbContext = null;

		try {
			// Set bean instance on the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
			// Sets state 128 only for the span of the business call. The value saved above
			// replaces it in the finally block.
			__WL_bean.__WL_setMethodState(128);
			__WL_ejbContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
			// Records on the context which business interface this call came through. The finally
			// block clears it, so the value does not stay on the context after the call.
			__WL_ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);

			__WL_result =
				__WL_bean.getEPStageId(p1);
		} catch (Throwable ee) {
			// Catching Throwable keeps errors as well as exceptions from escaping before the retry
			// check and cleanup have run.
			__WL_EXCEPTION = ee;
		} finally {
			// The null check covers a failure in pushBean, in the state change or in the context
			// fetch, any of which leaves the context unassigned.
			if (__WL_ejbContext != null)
				__WL_ejbContext.setBusinessInterfaceClass(null);
			// The state is restored and the helper popped even when the bean throws, so each push
			// is matched by exactly one pop.
			__WL_bean.__WL_setMethodState(__WL_currentState);
			// Remove bean instance from the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
		}

		try {
			// A true result asks for another attempt. A false result ends the loop with the
			// current result and exception.
			if (!super.__WL_postInvokeTxRetry(__WL_WRAPPER, __WL_EXCEPTION))
				break;
		} catch (Throwable t) {
			// A failure inside the retry check replaces the bean's exception and stops retrying,
			// so cleanup sees the newer failure.
			__WL_EXCEPTION = t;
			break;
		}
		} while (true);

		// Release reference to the current bean instance.
		try {
			// If cleanup returns normally, the stored result is returned even when an exception
			// was recorded.
			super.__WL_postInvokeCleanup(__WL_WRAPPER, __WL_EXCEPTION);
			// Return the result from the bean method
			return __WL_result;
		} catch (Exception __WL_ex) {
			// EJBException and the declared CMSException are checked first and pass through
			// unchanged. Every other exception from cleanup is wrapped below.
			if ( __WL_ex instanceof javax.ejb.EJBException ) {
				throw (javax.ejb.EJBException) __WL_ex;
			} else if ( __WL_ex instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) __WL_ex;
			} else {
				// The wrapper keeps the original exception as its cause. Its message is
				// "Unexpected exception in ...getEPStageId():", a line separator, then the
				// original's full stack trace as text.
				throw new javax.ejb.EJBException( "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEPStageId():" + PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
			}
		}
	}

	/**
	 * Has no result to keep. Success or failure is carried only by the recorded exception and by
	 * what cleanup throws.
	 */
	public void resyncCDS(com.garderen.util.GUID p1, com.garderen.util.GUID p2)
		throws com.garderen.cms.client.common.CMSException {

		java.lang.Throwable __WL_EXCEPTION = null;
		java.lang.Object __WL_RESULT     = null;
		weblogic.ejb.container.internal.InvocationWrapper __WL_WRAPPER;

		weblogic.ejb.container.internal.MethodDescriptor
			__WL_MD = EpOps_ygekw_IEpOpsLocalImpl.md_eo_resyncCDS_com_garderen_util_GUIDcom_vignette_util_GUID;
		// The argument array has two elements in parameter order, p1 then p2, matching the bean
		// call below.
		__WL_WRAPPER = super.__WL_preInvoke(
			__WL_MD, new EJBContextHandler(__WL_MD, new Object[] {p1, p2}));

		do {
		EpOps_ygekw_Intf __WL_bean;
		weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ejbContext;

		__WL_bean =
			(EpOps_ygekw_Intf) __WL_WRAPPER.getBean();

		// The method state read here is the one the bean holds on this pass, so after a retry it
		// is read again from the instance used for that attempt.
		int __WL_currentState = __WL_bean.__WL_getMethodState();
		__WL_ejbContext = null;

		try {
			// Set bean instance on the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
			__WL_bean.__WL_setMethodState(128);
			__WL_ejbContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
			__WL_ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);

			// The bean method returns nothing, so a normal return here simply lets the loop move
			// on to the retry check.
			__WL_bean.resyncCDS(p1, p2);
		} catch (Throwable ee) {
			__WL_EXCEPTION = ee;
		} finally {
			if (__WL_ejbContext != null)
				__WL_ejbContext.setBusinessInterfaceClass(null);
			__WL_bean.__WL_setMethodState(__WL_currentState);
			// Remove bean instance from the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
		}

		try {
			// The exception recorded above goes to the retry check as it is, which uses it to
			// decide whether the bean call runs again.
			if (!super.__WL_postInvokeTxRetry(__WL_WRAPPER, __WL_EXCEPTION))
				break;
		} catch (Throwable t) {
			__WL_EXCEPTION = t;
			break;
		}
		} while (true);

		// Release reference to the current bean instance.
		try {
			super.__WL_postInvokeCleanup(__WL_WRAPPER, __WL_EXCEPTION);
			// A void method returns right after cleanup. Any exception from cleanup goes through
			// the mapping below instead.
			return ;
		} catch (Exception __WL_ex) {
			if ( __WL_ex instanceof javax.ejb.EJBException ) {
				throw (javax.ejb.EJBException) __WL_ex;
			} else if ( __WL_ex instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) __WL_ex;
			} else {
				// This covers checked and runtime exceptions other than the two passed through.
				// The method name in the message tells which operation failed.
				throw new javax.ejb.EJBException( "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resyncCDS():" + PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
			}
		}
	}

	/**
	 * Returns the bean's array reference directly; no copy is made in this method.
	 */
	public com.garderen.cms.client.common.CDSInfo[] getRegisteredCDSs()
		throws com.garderen.cms.client.common.CMSException {

		java.lang.Throwable __WL_EXCEPTION = null;
		java.lang.Object __WL_RESULT     = null;
		weblogic.ejb.container.internal.InvocationWrapper __WL_WRAPPER;

		weblogic.ejb.container.internal.MethodDescriptor
			__WL_MD = EpOps_ygekw_IEpOpsLocalImpl.md_eo_getRegisteredCDSs;
		// With no parameters, the context handler gets an empty array rather than null.
		__WL_WRAPPER = super.__WL_preInvoke(
			__WL_MD, new EJBContextHandler(__WL_MD, new Object[0]));
		
		// Set up result
		com.garderen.cms.client.common.CDSInfo[] __WL_result = null;

		// The result variable is declared before the loop, so a value set on one pass survives
		// into later passes and after the loop.
		do {
		EpOps_ygekw_Intf __WL_bean;
		weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ejbContext;

		__WL_bean =
			(EpOps_ygekw_Intf) __WL_WRAPPER.getBean();

		int __WL_currentState = __WL_bean.__WL_getMethodState();
		__WL_ejbContext = null;

		try {
			// Set bean instance on the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
			__WL_bean.__WL_setMethodState(128);
			__WL_ejbContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
			__WL_ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);

			// The array is assigned only when the bean returns normally. If the bean throws, the
			// result keeps whatever an earlier pass set, or null.
			__WL_result =
				__WL_bean.getRegisteredCDSs();
		} catch (Throwable ee) {
			__WL_EXCEPTION = ee;
		} finally {
			if (__WL_ejbContext != null)
				__WL_ejbContext.setBusinessInterfaceClass(null);
			__WL_bean.__WL_setMethodState(__WL_currentState);
			// Remove bean instance from the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
		}

		try {
			if (!super.__WL_postInvokeTxRetry(__WL_WRAPPER, __WL_EXCEPTION))
				break;
		} catch (Throwable t) {
			__WL_EXCEPTION = t;
			break;
		}
		} while (true);

		// Release reference to the current bean instance.
		try {
			// Cleanup runs once, after the loop has ended, whichever way the loop ended.
			super.__WL_postInvokeCleanup(__WL_WRAPPER, __WL_EXCEPTION);
			// Return the result from the bean method
			return __WL_result;
		} catch (Exception __WL_ex) {
			if ( __WL_ex instanceof javax.ejb.EJBException ) {
				throw (javax.ejb.EJBException) __WL_ex;
			} else if ( __WL_ex instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) __WL_ex;
			} else {
				// The handler above catches only Exception, so an Error thrown by cleanup leaves
				// this method without being wrapped.
				throw new javax.ejb.EJBException( "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getRegisteredCDSs():" + PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
			}
		}
	}

	/**
	 * Both the GUID and the string go into the context array and to the bean in the same order,
	 * without any checks in this method.
	 */
	public void removeEPMsgParam(com.garderen.util.GUID p1, java.lang.String p2)
		throws com.garderen.cms.client.common.CMSException {

		java.lang.Throwable __WL_EXCEPTION = null;
		java.lang.Object __WL_RESULT     = null;
		weblogic.ejb.container.internal.InvocationWrapper __WL_WRAPPER;

		weblogic.ejb.container.internal.MethodDescriptor
			__WL_MD = EpOps_ygekw_IEpOpsLocalImpl.md_eo_removeEPMsgParam_com_garderen_util_GUIDS;
		// Both arguments are packed as {p1, p2}. A null string is placed in the array as null.
		__WL_WRAPPER = super.__WL_preInvoke(
			__WL_MD, new EJBContextHandler(__WL_MD, new Object[] {p1, p2}));

		do {
		EpOps_ygekw_Intf __WL_bean;
		weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ejbContext;

		__WL_bean =
			(EpOps_ygekw_Intf) __WL_WRAPPER.getBean();

		int __WL_currentState = __WL_bean.__WL_getMethodState();
		__WL_ejbContext = null;

		try {
			// Set bean instance on the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
			__WL_bean.__WL_setMethodState(128);
			__WL_ejbContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
			__WL_ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);

			// Any failure from the bean, including one caused by its arguments, is recorded and
			// not thrown from here.
			__WL_bean.removeEPMsgParam(p1, p2);
		} catch (Throwable ee) {
			__WL_EXCEPTION = ee;
		} finally {
			if (__WL_ejbContext != null)
				__WL_ejbContext.setBusinessInterfaceClass(null);
			__WL_bean.__WL_setMethodState(__WL_currentState);
			// Remove bean instance from the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
		}

		try {
			// When this check calls for a retry, the same p1 and p2 are sent to the bean again on
			// the next pass.
			if (!super.__WL_postInvokeTxRetry(__WL_WRAPPER, __WL_EXCEPTION))
				break;
		} catch (Throwable t) {
			__WL_EXCEPTION = t;
			break;
		}
		} while (true);

		// Release reference to the current bean instance.
		try {
			super.__WL_postInvokeCleanup(__WL_WRAPPER, __WL_EXCEPTION);
			return ;
		} catch (Exception __WL_ex) {
			if ( __WL_ex instanceof javax.ejb.EJBException ) {
				throw (javax.ejb.EJBException) __WL_ex;
			} else if ( __WL_ex instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) __WL_ex;
			} else {
				// The original exception is kept as the cause, so callers can unwrap it with
				// getCause.
				throw new javax.ejb.EJBException( "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeEPMsgParam():" + PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
			}
		}
	}

	/**
	 * Returns the raw ArrayList from the bean. This method neither checks nor copies the element
	 * types.
	 */
	public java.util.ArrayList getEpOverviewForCDS(com.garderen.util.GUID p1)
		throws com.garderen.cms.client.common.CMSException {

		java.lang.Throwable __WL_EXCEPTION = null;
		java.lang.Object __WL_RESULT     = null;
		weblogic.ejb.container.internal.InvocationWrapper __WL_WRAPPER;

		weblogic.ejb.container.internal.MethodDescriptor
			__WL_MD = EpOps_ygekw_IEpOpsLocalImpl.md_eo_getEpOverviewForCDS_com_garderen_util_GUID;
		__WL_WRAPPER = super.__WL_preInvoke(
			__WL_MD, new EJBContextHandler(__WL_MD, new Object[] {p1}));
		
		// Set up result
		java.util.ArrayList __WL_result = null;

		do {
		EpOps_ygekw_Intf __WL_bean;
		weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ejbContext;

		__WL_bean =
			(EpOps_ygekw_Intf) __WL_WRAPPER.getBean();

		int __WL_currentState = __WL_bean.__WL_getMethodState();
		__WL_ejbContext = null;

		try {
			// Set bean instance on the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
			__WL_bean.__WL_setMethodState(128);
			__WL_ejbContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
			__WL_ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);

			// The result is assigned on each pass, so after a retry the caller gets the value from
			// the latest pass that returned normally.
			__WL_result =
				__WL_bean.getEpOverviewForCDS(p1);
		} catch (Throwable ee) {
			__WL_EXCEPTION = ee;
		} finally {
			if (__WL_ejbContext != null)
				__WL_ejbContext.setBusinessInterfaceClass(null);
			__WL_bean.__WL_setMethodState(__WL_currentState);
			// Remove bean instance from the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
		}

		try {
			// The bean's exception goes to the retry check before cleanup. That lets a transaction
			// failure lead to another attempt with the same GUID.
			if (!super.__WL_postInvokeTxRetry(__WL_WRAPPER, __WL_EXCEPTION))
				break;
		} catch (Throwable t) {
			__WL_EXCEPTION = t;
			break;
		}
		} while (true);

		// Release reference to the current bean instance.
		try {
			super.__WL_postInvokeCleanup(__WL_WRAPPER, __WL_EXCEPTION);
			// Return the result from the bean method
			return __WL_result;
		} catch (Exception __WL_ex) {
			if ( __WL_ex instanceof javax.ejb.EJBException ) {
				throw (javax.ejb.EJBException) __WL_ex;
			} else if ( __WL_ex instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) __WL_ex;
			} else {
				throw new javax.ejb.EJBException( "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpOverviewForCDS():" + PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
			}
		}
	}

	/**
	 * Has no result to return. The GUID is the only argument, sent to both the context handler and
	 * the bean.
	 */
	public void stopEndpoint(com.garderen.util.GUID p1)
		throws com.garderen.cms.client.common.CMSException {

		java.lang.Throwable __WL_EXCEPTION = null;
		java.lang.Object __WL_RESULT     = null;
		weblogic.ejb.container.internal.InvocationWrapper __WL_WRAPPER;

		weblogic.ejb.container.internal.MethodDescriptor
			__WL_MD = EpOps_ygekw_IEpOpsLocalImpl.md_eo_stopEndpoint_com_garderen_util_GUID;
		// A one-element array {p1} describes this call to the context handler.
		__WL_WRAPPER = super.__WL_preInvoke(
			__WL_MD, new EJBContextHandler(__WL_MD, new Object[] {p1}));

		do {
		EpOps_ygekw_Intf __WL_bean;
		weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ejbContext;

		__WL_bean =
			(EpOps_ygekw_Intf) __WL_WRAPPER.getBean();

		int __WL_currentState = __WL_bean.__WL_getMethodState();
		__WL_ejbContext = null;

		try {
			// Set bean instance on the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
			// Sets the same state 128 as every other method here while the bean's stopEndpoint
			// runs.
			__WL_bean.__WL_setMethodState(128);
			__WL_ejbContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
			__WL_ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);

			// A thrown exception is recorded instead of propagated, so the method state is
			// restored before the retry decision.
			__WL_bean.stopEndpoint(p1);
		} catch (Throwable ee) {
			__WL_EXCEPTION = ee;
		} finally {
			if (__WL_ejbContext != null)
				__WL_ejbContext.setBusinessInterfaceClass(null);
			__WL_bean.__WL_setMethodState(__WL_currentState);
			// Remove bean instance from the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
		}

		try {
			// If the check itself throws, that exception becomes the one cleanup receives and the
			// loop stops.
			if (!super.__WL_postInvokeTxRetry(__WL_WRAPPER, __WL_EXCEPTION))
				break;
		} catch (Throwable t) {
			__WL_EXCEPTION = t;
			break;
		}
		} while (true);

		// Release reference to the current bean instance.
		try {
			// If cleanup succeeds, the call completes normally, whatever exception was recorded.
			super.__WL_postInvokeCleanup(__WL_WRAPPER, __WL_EXCEPTION);
			return ;
		} catch (Exception __WL_ex) {
			if ( __WL_ex instanceof javax.ejb.EJBException ) {
				throw (javax.ejb.EJBException) __WL_ex;
			} else if ( __WL_ex instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) __WL_ex;
			} else {
				throw new javax.ejb.EJBException( "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.stopEndpoint():" + PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
			}
		}
	}

	/**
	 * Takes no arguments and returns the bean's array as it is, including null or an empty array.
	 */
	public com.garderen.cms.client.common.SubJobSyncInfo[] getSubJobSyncInfo()
		throws com.garderen.cms.client.common.CMSException {

		java.lang.Throwable __WL_EXCEPTION = null;
		java.lang.Object __WL_RESULT     = null;
		weblogic.ejb.container.internal.InvocationWrapper __WL_WRAPPER;

		weblogic.ejb.container.internal.MethodDescriptor
			__WL_MD = EpOps_ygekw_IEpOpsLocalImpl.md_eo_getSubJobSyncInfo;
		// An empty argument array describes this no-parameter call to the container.
		__WL_WRAPPER = super.__WL_preInvoke(
			__WL_MD, new EJBContextHandler(__WL_MD, new Object[0]));
		
		// Set up result
		com.garderen.cms.client.common.SubJobSyncInfo[] __WL_result = null;

		do {
		EpOps_ygekw_Intf __WL_bean;
		weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ejbContext;

		__WL_bean =
			(EpOps_ygekw_Intf) __WL_WRAPPER.getBean();

		int __WL_currentState = __WL_bean.__WL_getMethodState();
		__WL_ejbContext = null;

		try {
			// Set bean instance on the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
			__WL_bean.__WL_setMethodState(128);
			__WL_ejbContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
			__WL_ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);

			// The array reference from the bean is stored unchanged and is returned after cleanup.
			__WL_result =
				__WL_bean.getSubJobSyncInfo();
		} catch (Throwable ee) {
			__WL_EXCEPTION = ee;
		} finally {
			if (__WL_ejbContext != null)
				__WL_ejbContext.setBusinessInterfaceClass(null);
			__WL_bean.__WL_setMethodState(__WL_currentState);
			// Remove bean instance from the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
		}

		try {
			// A retry fetches a bean from the wrapper again and repeats the whole push, state and
			// context setup.
			if (!super.__WL_postInvokeTxRetry(__WL_WRAPPER, __WL_EXCEPTION))
				break;
		} catch (Throwable t) {
			__WL_EXCEPTION = t;
			break;
		}
		} while (true);

		// Release reference to the current bean instance.
		try {
			super.__WL_postInvokeCleanup(__WL_WRAPPER, __WL_EXCEPTION);
			// Return the result from the bean method
			return __WL_result;
		} catch (Exception __WL_ex) {
			if ( __WL_ex instanceof javax.ejb.EJBException ) {
				throw (javax.ejb.EJBException) __WL_ex;
			} else if ( __WL_ex instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) __WL_ex;
			} else {
				// Only exceptions that are neither EJBException nor CMSException get this message
				// with the embedded stack trace.
				throw new javax.ejb.EJBException( "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobSyncInfo():" + PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
			}
		}
	}

	/**
	 * Returns the GUID from the bean. The two strings and the GUID are passed to it in declaration
	 * order.
	 */
	public com.garderen.util.GUID registerCDS(java.lang.String p1, java.lang.String p2, com.garderen.util.GUID p3)
		throws com.garderen.cms.client.common.CMSException {

		java.lang.Throwable __WL_EXCEPTION = null;
		java.lang.Object __WL_RESULT     = null;
		weblogic.ejb.container.internal.InvocationWrapper __WL_WRAPPER;

		weblogic.ejb.container.internal.MethodDescriptor
			__WL_MD = EpOps_ygekw_IEpOpsLocalImpl.md_eo_registerCDS_SScom_vignette_util_GUID;
		// With three parameters the array has length 3. For example, a call with ("a", "b", g)
		// builds {"a", "b", g}.
		__WL_WRAPPER = super.__WL_preInvoke(
			__WL_MD, new EJBContextHandler(__WL_MD, new Object[] {p1, p2, p3}));
		
		// Set up result
		com.garderen.util.GUID __WL_result = null;

		do {
		EpOps_ygekw_Intf __WL_bean;
		weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ejbContext;

		__WL_bean =
			(EpOps_ygekw_Intf) __WL_WRAPPER.getBean();

		int __WL_currentState = __WL_bean.__WL_getMethodState();
		__WL_ejbContext = null;

		try {
			// Set bean instance on the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
			__WL_bean.__WL_setMethodState(128);
			__WL_ejbContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
			__WL_ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);

			// The bean receives the same three references that were placed in the context array.
			__WL_result =
				__WL_bean.registerCDS(p1, p2, p3);
		} catch (Throwable ee) {
			__WL_EXCEPTION = ee;
		} finally {
			if (__WL_ejbContext != null)
				__WL_ejbContext.setBusinessInterfaceClass(null);
			__WL_bean.__WL_setMethodState(__WL_currentState);
			// Remove bean instance from the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
		}

		try {
			// Returning false here ends the attempts, and the GUID from the last pass that
			// returned normally is kept.
			if (!super.__WL_postInvokeTxRetry(__WL_WRAPPER, __WL_EXCEPTION))
				break;
		} catch (Throwable t) {
			__WL_EXCEPTION = t;
			break;
		}
		} while (true);

		// Release reference to the current bean instance.
		try {
			super.__WL_postInvokeCleanup(__WL_WRAPPER, __WL_EXCEPTION);
			// Return the result from the bean method
			return __WL_result;
		} catch (Exception __WL_ex) {
			if ( __WL_ex instanceof javax.ejb.EJBException ) {
				throw (javax.ejb.EJBException) __WL_ex;
			} else if ( __WL_ex instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) __WL_ex;
			} else {
				// The wrapped message names registerCDS, so the failing operation can be found
				// from the message alone.
				throw new javax.ejb.EJBException( "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.registerCDS():" + PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
			}
		}
	}

	/**
	 * The whole ObjectId array is one argument, both in the context array and in the bean call.
	 */
	public void resetStatistics(com.garderen.cms.client.common.ObjectId[] p1)
		throws com.garderen.cms.client.common.CMSException {

		java.lang.Throwable __WL_EXCEPTION = null;
		java.lang.Object __WL_RESULT     = null;
		weblogic.ejb.container.internal.InvocationWrapper __WL_WRAPPER;

		weblogic.ejb.container.internal.MethodDescriptor
			__WL_MD = EpOps_ygekw_IEpOpsLocalImpl.md_eo_resetStatistics_Acom_vignette_cms_client_common_ObjectId;
		// The array is stored as a single element and is not spread. {p1} has length 1 even when
		// p1 holds five ids.
		__WL_WRAPPER = super.__WL_preInvoke(
			__WL_MD, new EJBContextHandler(__WL_MD, new Object[] {p1}));

		do {
		EpOps_ygekw_Intf __WL_bean;
		weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ejbContext;

		__WL_bean =
			(EpOps_ygekw_Intf) __WL_WRAPPER.getBean();

		int __WL_currentState = __WL_bean.__WL_getMethodState();
		__WL_ejbContext = null;

		try {
			// Set bean instance on the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
			__WL_bean.__WL_setMethodState(128);
			__WL_ejbContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
			__WL_ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);

			// The bean receives the caller's array reference. Nothing in this method copies or
			// inspects its elements.
			__WL_bean.resetStatistics(p1);
		} catch (Throwable ee) {
			__WL_EXCEPTION = ee;
		} finally {
			if (__WL_ejbContext != null)
				__WL_ejbContext.setBusinessInterfaceClass(null);
			__WL_bean.__WL_setMethodState(__WL_currentState);
			// Remove bean instance from the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
		}

		try {
			// A true result runs resetStatistics again with the same array on the next pass.
			if (!super.__WL_postInvokeTxRetry(__WL_WRAPPER, __WL_EXCEPTION))
				break;
		} catch (Throwable t) {
			__WL_EXCEPTION = t;
			break;
		}
		} while (true);

		// Release reference to the current bean instance.
		try {
			super.__WL_postInvokeCleanup(__WL_WRAPPER, __WL_EXCEPTION);
			return ;
		} catch (Exception __WL_ex) {
			if ( __WL_ex instanceof javax.ejb.EJBException ) {
				throw (javax.ejb.EJBException) __WL_ex;
			} else if ( __WL_ex instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) __WL_ex;
			} else {
				// A CMSException from cleanup is rethrown with its own type, while other checked
				// exceptions are wrapped here.
				throw new javax.ejb.EJBException( "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resetStatistics():" + PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
			}
		}
	}

	/**
	 * Returns the raw Map from the bean without copying or checking its entries.
	 */
	public java.util.Map getEPInitParams(com.garderen.util.GUID p1)
		throws com.garderen.cms.client.common.CMSException {

		java.lang.Throwable __WL_EXCEPTION = null;
		java.lang.Object __WL_RESULT     = null;
		weblogic.ejb.container.internal.InvocationWrapper __WL_WRAPPER;

		weblogic.ejb.container.internal.MethodDescriptor
			__WL_MD = EpOps_ygekw_IEpOpsLocalImpl.md_eo_getEPInitParams_com_garderen_util_GUID;
		// The argument array holds only the GUID, matching the single parameter.
		__WL_WRAPPER = super.__WL_preInvoke(
			__WL_MD, new EJBContextHandler(__WL_MD, new Object[] {p1}));
		
		// Set up result
		java.util.Map __WL_result = null;

		do {
		EpOps_ygekw_Intf __WL_bean;
		weblogic.ejb.container.interfaces.WLSessionEJBContext __WL_ejbContext;

		__WL_bean =
			(EpOps_ygekw_Intf) __WL_WRAPPER.getBean();

		int __WL_currentState = __WL_bean.__WL_getMethodState();
		__WL_ejbContext = null;

		try {
			// Set bean instance on the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(__WL_bean);
			__WL_bean.__WL_setMethodState(128);
			__WL_ejbContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
			__WL_ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsLocalImpl.bIClass);

			// A map from an earlier pass is replaced here only when this pass's bean call returns
			// normally.
			__WL_result =
				__WL_bean.getEPInitParams(p1);
		} catch (Throwable ee) {
			__WL_EXCEPTION = ee;
		} finally {
			if (__WL_ejbContext != null)
				__WL_ejbContext.setBusinessInterfaceClass(null);
			__WL_bean.__WL_setMethodState(__WL_currentState);
			// Remove bean instance from the AllowedMethodsHelper
			weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
		}

		try {
			// The retry check receives the exception recorded on this pass, which may be null when
			// the bean call succeeded.
			if (!super.__WL_postInvokeTxRetry(__WL_WRAPPER, __WL_EXCEPTION))
				break;
		} catch (Throwable t) {
			__WL_EXCEPTION = t;
			break;
		}
		} while (true);

		// Release reference to the current bean instance.
		try {
			// When cleanup succeeds, the map is returned. When it throws, the map is dropped and
			// the mapping below applies.
			super.__WL_postInvokeCleanup(__WL_WRAPPER, __WL_EXCEPTION);
			// Return the result from the bean method
			return __WL_result;
		} catch (Exception __WL_ex) {
			if ( __WL_ex instanceof javax.ejb.EJBException ) {
				throw (javax.ejb.EJBException) __WL_ex;
			} else if ( __WL_ex instanceof com.garderen.cms.client.common.CMSException ) {
				throw (com.garderen.cms.client.common.CMSException) __WL_ex;
			} else {
				// Wrapping turns every unexpected exception into an EJBException, so callers see
				// only the two exception types declared or passed through here.
				throw new javax.ejb.EJBException( "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEPInitParams():" + PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
			}
		}
	}

}
