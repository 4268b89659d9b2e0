/*
 * Server-side entry point for the event recorder operations: each public method runs one call to
 * the bean inside the container's invocation protocol. A call runs __WL_preInvoke once to get an
 * InvocationWrapper, then loops: take the bean from the wrapper, push it on AllowedMethodsHelper,
 * set its method state and the business-interface class, delegate, restore both in a finally
 * block, and ask __WL_postInvokeTxRetry whether to go round again. After the loop
 * __WL_postInvokeCleanup receives any captured Throwable. Whatever cleanup throws is rethrown as
 * RemoteException or ApplicationException, or wrapped in UnexpectedException. The method
 * descriptors and businessInterfaceClass are static and shared by every instance.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.EventRecord;
import com.garderen.as.client.exception.ApplicationException;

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
 * Implements the remote interface whose methods the skeleton casts to and calls, plus
 * BusinessObject for handle lookup.
 */
public final class EventRecorderOps_uod16y_IEventRecorderOpsRemoteImpl
	extends	StatelessRemoteObject
	implements EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf,
					PlatformConstants,
					BusinessObject
{

	//----------------------------------------------------------------------
	//		  Generated methods for interface IEventRecorderOpsRemote
	//----------------------------------------------------------------------
	public void clear()
		throws ApplicationException, RemoteException
	{
		EventRecorderOps_uod16y_Intf		bean		    = null;
		Throwable						 throwable			 = null;
		Object						 txMightHaveChanged  = null;
		WLSessionEJBContext 			 ctx = null;
		boolean							mightRetryForTx	 = false;
		// The descriptor and the empty argument array travel together in the EJBContextHandler, so
		// the container sees which business method and which arguments this call carries.
		MethodDescriptor			 md  = EventRecorderOps_uod16y_IEventRecorderOpsRemoteImpl.md_eo_clear;
		EJBContextHandler			 ejbh= new EJBContextHandler(md, new Object[0]);
		// Pre-invoke happens once, before the loop; a retry reuses this same wrapper and only
		// fetches the bean from it again.
		InvocationWrapper invWrap		 = (InvocationWrapper) super.__WL_preInvoke(md,ejbh);
		for (;;) {
			// The bean is taken afresh from the wrapper on every pass, so nothing from an earlier
			// attempt's bean reference is reused.
			bean = (EventRecorderOps_uod16y_Intf) invWrap.getBean();
			// Saved so the finally block can put back the state the bean had before this call,
			// whether the delegate succeeds or throws.
			int oldMethodState = bean.__WL_getMethodState();
			try {
				// The push here and the pop in finally are paired; skipping the pop would leave
				// this bean on the helper for later calls.
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(
				 128);
				ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				// The interface class is set only for the length of the delegate call and cleared
				// in finally; ctx stays null if the context lookup threw, which is why the reset
				// checks it.
				ctx.setBusinessInterfaceClass(businessInterfaceClass);
				bean.clear();
			} catch (Throwable t) {
				// Any Throwable, Errors included, is captured rather than thrown, so the retry
				// check and cleanup still run; it reaches the caller only through cleanup after
				// the loop.
				throwable = t;
			} finally {
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
				// Cleared so a retry pass starts with no context left over from the previous
				// attempt, keeping the null check in finally meaningful.
				ctx = null; bean = null;
			}
			try {
				// A true result repeats the whole attempt; if the check itself throws, that
				// exception replaces the captured one and the loop ends.
				mightRetryForTx = super.__WL_postInvokeTxRetry(invWrap, throwable);
			} catch ( Throwable t ) {
				throwable = t;
				mightRetryForTx = false;
			}
			if (!mightRetryForTx) break;
		}
		try {
			// Cleanup receives the final throwable, or null on success; only exceptions thrown out
			// of cleanup reach the caller.
			super.__WL_postInvokeCleanup(invWrap, throwable);
		} catch(java.lang.Exception __WL_exception) {
			// Declared exceptions pass through unchanged; anything else becomes an
			// UnexpectedException whose message carries the full stack trace text, with the
			// original kept as its cause.
			if (__WL_exception instanceof java.rmi.RemoteException) {
				throw (java.rmi.RemoteException)__WL_exception;
			} else if (__WL_exception instanceof ApplicationException) {
				throw (ApplicationException)__WL_exception;
			} else {
				 throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventRecorderOpsLogic.clear():"+EOL+StackTraceUtils.throwable2StackTrace(__WL_exception), __WL_exception);
			}
		}
	}


	public EventRecord[] getEventRecords()
		throws ApplicationException, RemoteException
	{
		// Holds the bean's result; it is assigned only when the delegate call returns normally.
		EventRecord[]	localReturn = null;
		EventRecorderOps_uod16y_Intf		bean		    = null;
		Throwable						 throwable			 = null;
		Object						 txMightHaveChanged  = null;
		WLSessionEJBContext 			 ctx = null;
		boolean							mightRetryForTx	 = false;
		MethodDescriptor			 md  = EventRecorderOps_uod16y_IEventRecorderOpsRemoteImpl.md_eo_getEventRecords;
		EJBContextHandler			 ejbh= new EJBContextHandler(md, new Object[0]);
		InvocationWrapper invWrap		 = (InvocationWrapper) super.__WL_preInvoke(md,ejbh);
		for (;;) {
			bean = (EventRecorderOps_uod16y_Intf) invWrap.getBean();
			int oldMethodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(
				 128);
				ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(businessInterfaceClass);
				// On a retried pass this is overwritten by the value from the latest call that
				// returned.
				localReturn = bean.getEventRecords();
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
				ctx = null; bean = null;
			}
			try {
				mightRetryForTx = super.__WL_postInvokeTxRetry(invWrap, throwable);
			} catch ( Throwable t ) {
				throwable = t;
				mightRetryForTx = false;
			}
			if (!mightRetryForTx) break;
		}
		try {
			super.__WL_postInvokeCleanup(invWrap, throwable);
		} catch(java.lang.Exception __WL_exception) {
			if (__WL_exception instanceof java.rmi.RemoteException) {
				throw (java.rmi.RemoteException)__WL_exception;
			} else if (__WL_exception instanceof ApplicationException) {
				throw (ApplicationException)__WL_exception;
			} else {
				 throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventRecorderOpsLogic.getEventRecords():"+EOL+StackTraceUtils.throwable2StackTrace(__WL_exception), __WL_exception);
			}
		}
		// Reached only when cleanup did not throw.
		return localReturn;
	}


	public boolean isFeatureSupported()
		throws ApplicationException, RemoteException
	{
		// Defaults to false, and that value is returned if the bean call never completes and
		// cleanup does not throw.
		boolean	 localReturn = false;
		EventRecorderOps_uod16y_Intf		bean		    = null;
		Throwable						 throwable			 = null;
		Object						 txMightHaveChanged  = null;
		WLSessionEJBContext 			 ctx = null;
		boolean							mightRetryForTx	 = false;
		MethodDescriptor			 md  = EventRecorderOps_uod16y_IEventRecorderOpsRemoteImpl.md_eo_isFeatureSupported;
		EJBContextHandler			 ejbh= new EJBContextHandler(md, new Object[0]);
		InvocationWrapper invWrap		 = (InvocationWrapper) super.__WL_preInvoke(md,ejbh);
		for (;;) {
			bean = (EventRecorderOps_uod16y_Intf) invWrap.getBean();
			int oldMethodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(
				 128);
				ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(businessInterfaceClass);
				localReturn = bean.isFeatureSupported();
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
				ctx = null; bean = null;
			}
			try {
				mightRetryForTx = super.__WL_postInvokeTxRetry(invWrap, throwable);
			} catch ( Throwable t ) {
				throwable = t;
				mightRetryForTx = false;
			}
			if (!mightRetryForTx) break;
		}
		try {
			super.__WL_postInvokeCleanup(invWrap, throwable);
		} catch(java.lang.Exception __WL_exception) {
			if (__WL_exception instanceof java.rmi.RemoteException) {
				throw (java.rmi.RemoteException)__WL_exception;
			} else if (__WL_exception instanceof ApplicationException) {
				throw (ApplicationException)__WL_exception;
			} else {
				 throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventRecorderOpsLogic.isFeatureSupported():"+EOL+StackTraceUtils.throwable2StackTrace(__WL_exception), __WL_exception);
			}
		}
		return localReturn;
	}


	public void enable( boolean b0 )
		throws ApplicationException, RemoteException
	{
		EventRecorderOps_uod16y_Intf		bean		    = null;
		Throwable						 throwable			 = null;
		Object						 txMightHaveChanged  = null;
		WLSessionEJBContext 			 ctx = null;
		boolean							mightRetryForTx	 = false;
		MethodDescriptor			 md  = EventRecorderOps_uod16y_IEventRecorderOpsRemoteImpl.md_eo_enable_b;
		// The primitive argument is boxed into a one-element array for the context handler, while
		// the bean itself still receives the plain boolean.
		EJBContextHandler			 ejbh= new EJBContextHandler(md, new Object[] { new Boolean(b0) });
		InvocationWrapper invWrap		 = (InvocationWrapper) super.__WL_preInvoke(md,ejbh);
		for (;;) {
			bean = (EventRecorderOps_uod16y_Intf) invWrap.getBean();
			int oldMethodState = bean.__WL_getMethodState();
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(
				 128);
				ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(businessInterfaceClass);
				bean.enable(b0);
			} catch (Throwable t) {
				throwable = t;
			} finally {
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
				ctx = null; bean = null;
			}
			try {
				mightRetryForTx = super.__WL_postInvokeTxRetry(invWrap, throwable);
			} catch ( Throwable t ) {
				throwable = t;
				mightRetryForTx = false;
			}
			if (!mightRetryForTx) break;
		}
		try {
			super.__WL_postInvokeCleanup(invWrap, throwable);
		} catch(java.lang.Exception __WL_exception) {
			if (__WL_exception instanceof java.rmi.RemoteException) {
				throw (java.rmi.RemoteException)__WL_exception;
			} else if (__WL_exception instanceof ApplicationException) {
				throw (ApplicationException)__WL_exception;
			} else {
				 throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventRecorderOpsLogic.enable():"+EOL+StackTraceUtils.throwable2StackTrace(__WL_exception), __WL_exception);
			}
		}
	}
	/**
	 * Set on the bean context around each call and reported by
	 * getImplementedBusinessInterfaceName, so the client interface type is named in one place.
	 */
	private static final Class businessInterfaceClass =
		com.garderen.as.client.ejb.IEventRecorderOpsRemote.class;


	//----------------------------------------------------------------------
	//				   Interface  weblogic.ejb.spi.BusinessObject
	//----------------------------------------------------------------------


	public BusinessHandle _WL_getBusinessObjectHandle()
			throws RemoteException {
		// Unlike the business methods, this goes straight to the base class with its own
		// descriptor, without pre-invoke, a bean or the retry loop.
		return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
	}

	protected String getImplementedBusinessInterfaceName() {
		return businessInterfaceClass.getName();
	}



	//----------------------------------------------------------------------
	//			<<static method descriptors>>
	//----------------------------------------------------------------------
	public static MethodDescriptor md_eo_clear;
	/**
	 * Each business method reads its descriptor from one of these fields at call time, so they
	 * must hold values before the first call arrives.
	 */
	public static MethodDescriptor md_eo_getEventRecords;
	public static MethodDescriptor md_eo_isFeatureSupported;
	public static MethodDescriptor md_eo_enable_b;
	public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
}
