/*
 * Exposes seven channel operations (content associations, site and channel listings, reference
 * checks, a typed query and lookup by content management id) through the local business interface,
 * forwarding each call to a bean taken from the container. Every method follows the same order:
 * pre-invoke with its descriptor and arguments, then a loop that pushes the bean, changes its
 * method state, tags its session context with the business interface, calls the bean and undoes
 * those steps, then asks whether to retry. A final cleanup step surfaces any failure, which is
 * rethrown as one of the method's declared types or wrapped in EJBException. Across calls the
 * methods share only the static interface class and the per-method descriptors.
 */
package com.garderen.as.server.logic.channel;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IChannelOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import java.io.Serializable;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local business-interface wrapper for the channel operations bean: each
 * method runs the bean call inside the container's pre-invoke, retry and
 * post-invoke handling, then rethrows failures as their declared exception
 * types.
 */
public final class ChannelOps_tvqp5s_IChannelOpsLocalImpl extends StatelessLocalObject implements
		IChannelOpsLocal, PlatformConstants, Serializable {
	/**
	 * Business interface class placed on the session context for the length of each bean call and
	 * reset to null straight after it.
	 */
	private static final Class bIClass = IChannelOpsLocal.class;
	/**
	 * Per-method descriptors, one for each business method below; each method reads only its own
	 * and hands it both to pre-invoke and to the context handler built from that call's arguments.
	 */
	public static MethodDescriptor md_eo_addContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_findBySiteRef_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
	public static MethodDescriptor md_eo_getContentInstances_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;

	/**
	 * Forwards the channel and the array of content references to the bean; with no result to
	 * return, success means the cleanup step finished without throwing.
	 */
	public void addContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] contentRefs)
			throws ApplicationException, AuthorizationException, ValidationException {
		WLSessionEJBContext wlSessionEJBContext;
		int wlMethodState;
		Throwable throwable = null;
		EJBContextHandler ejbContextHandler = null;
		MethodDescriptor methodDescriptor = md_eo_addContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;

		// Pre-invoke gets the descriptor plus a context handler holding the arguments in
		// declaration order; the wrapper it returns supplies the bean on each pass and is handed
		// back to the retry and cleanup steps.
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(
				methodDescriptor, new Object[] { channelRef, contentRefs }));

		boolean retry;
		do {
			// The bean is fetched from the wrapper inside the loop, so a retried pass works on
			// whatever bean the wrapper holds at that point.
			ChannelOps_tvqp5s_Intf channelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
			// Saved so the finally block can put the bean's method state back exactly as it was
			// before this pass.
			wlMethodState = channelOps_tvqp5s_Intf.__WL_getMethodState();

			wlSessionEJBContext = null;
			try {
				// Pushed before the call and popped in finally, so the helper's bean stack stays
				// balanced even when the bean throws.
				AllowedMethodsHelper.pushBean(channelOps_tvqp5s_Intf);
				// Fixed method state held only while the business call runs; the value saved above
				// replaces it in finally.
				channelOps_tvqp5s_Intf.__WL_setMethodState(128);
				wlSessionEJBContext = (WLSessionEJBContext) channelOps_tvqp5s_Intf.__WL_getEJBContext();

				// Tags the context with the interface the call came through; the finally block
				// clears it so the tag never outlives this call.
				wlSessionEJBContext.setBusinessInterfaceClass(bIClass);
				channelOps_tvqp5s_Intf.addContentAssociations(channelRef, contentRefs);
			} catch (Throwable beanFailure) {
				throwable = beanFailure;
			} finally {
				// The context is still null if the push, the state change or the context lookup
				// threw, so clearing it must be guarded.
				if (wlSessionEJBContext != null) {
					wlSessionEJBContext.setBusinessInterfaceClass(null);
				}
				channelOps_tvqp5s_Intf.__WL_setMethodState(wlMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				// Receives the kept failure, or null after a clean call, and answers whether the
				// whole bean call should run again.
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable retryFailure) {
				// A failure from the retry check replaces the bean's failure and ends the loop, so
				// cleanup sees only this newer throwable.
				throwable = retryFailure;
				retry = false;
			}
		} while (retry);

		try {
			// Cleanup is where a failure finally surfaces: if it returns normally, the method
			// returns normally too.
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
		} catch (Exception exception) {
			// EJBException first, then each declared checked exception, all rethrown as they are
			// so callers can catch the precise type.
			if (exception instanceof EJBException) {
				throw ((EJBException) exception);
			}
			if (exception instanceof ApplicationException) {
				throw ((ApplicationException) exception);
			}
			if (exception instanceof AuthorizationException) {
				throw ((AuthorizationException) exception);
			}
			if (exception instanceof ValidationException) {
				throw ((ValidationException) exception);
			}
			// Any other exception becomes an EJBException whose message names the logic method and
			// appends the cause's stack trace after a line separator, keeping the original as the
			// cause.
			throw new EJBException(
					"Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.addContentAssociations():"
							+ EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
		}
		return;
	}

	/**
	 * Returns the bean's paging list for a site; AuthorizationException is not declared here, so
	 * one coming out of cleanup is wrapped unless it is also one of the types checked below.
	 */
	public IPagingList findBySiteRef(SiteRef siteRef, RequestParameters requestParameters)
			throws ApplicationException, ValidationException {
		IPagingList iPagingList;
		WLSessionEJBContext wlSessionEJBContext;
		int wlMethodState;
		Throwable throwable = null;
		EJBContextHandler ejbContextHandler = null;
		MethodDescriptor methodDescriptor = md_eo_findBySiteRef_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_RequestParameters;

		InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(
				methodDescriptor, new Object[] { siteRef, requestParameters }));

		// Null start keeps the result definitely assigned; it stays null when no pass completes
		// the bean call.
		iPagingList = null;
		boolean retry;
		do {
			ChannelOps_tvqp5s_Intf channelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
			wlMethodState = channelOps_tvqp5s_Intf.__WL_getMethodState();

			wlSessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(channelOps_tvqp5s_Intf);
				channelOps_tvqp5s_Intf.__WL_setMethodState(128);
				wlSessionEJBContext = (WLSessionEJBContext) channelOps_tvqp5s_Intf.__WL_getEJBContext();

				wlSessionEJBContext.setBusinessInterfaceClass(bIClass);
				iPagingList = channelOps_tvqp5s_Intf.findBySiteRef(siteRef, requestParameters);
			} catch (Throwable beanFailure) {
				throwable = beanFailure;
			} finally {
				if (wlSessionEJBContext != null) {
					wlSessionEJBContext.setBusinessInterfaceClass(null);
				}
				channelOps_tvqp5s_Intf.__WL_setMethodState(wlMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable retryFailure) {
				throwable = retryFailure;
				retry = false;
			}
		} while (retry);

		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
		} catch (Exception exception) {
			// Only EJBException, ApplicationException and ValidationException pass through as is;
			// everything else is wrapped.
			if (exception instanceof EJBException) {
				throw ((EJBException) exception);
			}
			if (exception instanceof ApplicationException) {
				throw ((ApplicationException) exception);
			}
			if (exception instanceof ValidationException) {
				throw ((ValidationException) exception);
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findBySiteRef():"
							+ EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
		}
		// The list from the last pass that completed the bean call, or null if none did and
		// cleanup did not throw.
		return iPagingList;
	}

	/**
	 * Returns the references the bean reports as referring to the given managed object; the array
	 * is passed back exactly as the bean returned it.
	 */
	public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef managedObjectRef)
			throws ApplicationException, AuthorizationException, ValidationException {
		ManagedObjectVCMRef[] referredObjects;
		WLSessionEJBContext wlSessionEJBContext;
		int wlMethodState;
		Throwable throwable = null;
		EJBContextHandler ejbContextHandler = null;
		MethodDescriptor methodDescriptor = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

		InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(
				methodDescriptor, new Object[] { managedObjectRef }));

		// Stays null when the bean call never completes and cleanup returns without throwing.
		referredObjects = null;
		boolean retry;
		do {
			ChannelOps_tvqp5s_Intf channelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
			wlMethodState = channelOps_tvqp5s_Intf.__WL_getMethodState();

			wlSessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(channelOps_tvqp5s_Intf);
				channelOps_tvqp5s_Intf.__WL_setMethodState(128);
				wlSessionEJBContext = (WLSessionEJBContext) channelOps_tvqp5s_Intf.__WL_getEJBContext();

				wlSessionEJBContext.setBusinessInterfaceClass(bIClass);
				referredObjects = channelOps_tvqp5s_Intf.getReferringManagedObjects(managedObjectRef);
			} catch (Throwable beanFailure) {
				throwable = beanFailure;
			} finally {
				if (wlSessionEJBContext != null) {
					wlSessionEJBContext.setBusinessInterfaceClass(null);
				}
				channelOps_tvqp5s_Intf.__WL_setMethodState(wlMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable retryFailure) {
				throwable = retryFailure;
				retry = false;
			}
		} while (retry);

		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
		} catch (Exception exception) {
			// All three declared checked types pass through after EJBException, the same set as
			// addContentAssociations.
			if (exception instanceof EJBException) {
				throw ((EJBException) exception);
			}
			if (exception instanceof ApplicationException) {
				throw ((ApplicationException) exception);
			}
			if (exception instanceof AuthorizationException) {
				throw ((AuthorizationException) exception);
			}
			if (exception instanceof ValidationException) {
				throw ((ValidationException) exception);
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getReferringManagedObjects():"
							+ EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
		}
		// The array from the last pass that completed, which may be null as described above.
		return referredObjects;
	}

	/**
	 * Asks the bean whether the managed object is referenced, with the same exception handling as
	 * getReferringManagedObjects.
	 */
	public boolean isReferenced(ManagedObjectVCMRef managedObjectRef) throws ApplicationException,
			AuthorizationException, ValidationException {
		boolean bool;
		WLSessionEJBContext wlSessionEJBContext;
		int wlMethodState;
		Throwable throwable = null;
		EJBContextHandler ejbContextHandler = null;
		MethodDescriptor methodDescriptor = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

		InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(
				methodDescriptor, new Object[] { managedObjectRef }));

		// False is also what the method returns when the bean call fails and cleanup does not
		// throw, so a false result alone does not show the bean answered.
		bool = false;
		boolean retry;
		do {
			ChannelOps_tvqp5s_Intf channelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
			wlMethodState = channelOps_tvqp5s_Intf.__WL_getMethodState();

			wlSessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(channelOps_tvqp5s_Intf);
				channelOps_tvqp5s_Intf.__WL_setMethodState(128);
				wlSessionEJBContext = (WLSessionEJBContext) channelOps_tvqp5s_Intf.__WL_getEJBContext();

				wlSessionEJBContext.setBusinessInterfaceClass(bIClass);
				bool = channelOps_tvqp5s_Intf.isReferenced(managedObjectRef);
			} catch (Throwable beanFailure) {
				throwable = beanFailure;
			} finally {
				if (wlSessionEJBContext != null) {
					wlSessionEJBContext.setBusinessInterfaceClass(null);
				}
				channelOps_tvqp5s_Intf.__WL_setMethodState(wlMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable retryFailure) {
				throwable = retryFailure;
				retry = false;
			}
		} while (retry);

		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
		} catch (Exception exception) {
			if (exception instanceof EJBException) {
				throw ((EJBException) exception);
			}
			if (exception instanceof ApplicationException) {
				throw ((ApplicationException) exception);
			}
			if (exception instanceof AuthorizationException) {
				throw ((AuthorizationException) exception);
			}
			if (exception instanceof ValidationException) {
				throw ((ValidationException) exception);
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.isReferenced():"
							+ EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
		}
		return bool;
	}

	/**
	 * Runs a typed query with two query strings and an argument array, all forwarded unchanged and
	 * in this order to both the context handler and the bean.
	 */
	public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String queryString1,
			String queryString2, Object[] queryArgs) throws ApplicationException {
		IPagingList iPagingList;
		WLSessionEJBContext wlSessionEJBContext;
		int wlMethodState;
		Throwable throwable = null;
		EJBContextHandler ejbContextHandler = null;
		MethodDescriptor methodDescriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;

		// All four arguments, including the argument array, go into the context handler in the
		// order the bean receives them.
		InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(
				methodDescriptor, new Object[] { objectTypeRef, queryString1, queryString2, queryArgs }));

		iPagingList = null;
		boolean retry;
		do {
			ChannelOps_tvqp5s_Intf channelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
			wlMethodState = channelOps_tvqp5s_Intf.__WL_getMethodState();

			wlSessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(channelOps_tvqp5s_Intf);
				channelOps_tvqp5s_Intf.__WL_setMethodState(128);
				wlSessionEJBContext = (WLSessionEJBContext) channelOps_tvqp5s_Intf.__WL_getEJBContext();

				wlSessionEJBContext.setBusinessInterfaceClass(bIClass);
				// The result replaces any earlier pass's list, so only the latest completed call
				// is returned.
				iPagingList = channelOps_tvqp5s_Intf.findManagedObjectsByQuery(objectTypeRef, queryString1,
						queryString2, queryArgs);
			} catch (Throwable beanFailure) {
				throwable = beanFailure;
			} finally {
				if (wlSessionEJBContext != null) {
					wlSessionEJBContext.setBusinessInterfaceClass(null);
				}
				channelOps_tvqp5s_Intf.__WL_setMethodState(wlMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable retryFailure) {
				throwable = retryFailure;
				retry = false;
			}
		} while (retry);

		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
		} catch (Exception exception) {
			// ApplicationException is the only declared checked type, so anything besides it and
			// EJBException is wrapped.
			if (exception instanceof EJBException) {
				throw ((EJBException) exception);
			}
			if (exception instanceof ApplicationException) {
				throw ((ApplicationException) exception);
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findManagedObjectsByQuery():"
							+ EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
		}
		return iPagingList;
	}

	/**
	 * Lists content instances of a channel; the wrapper and retry flag are declared up front here,
	 * which leaves the flow the same as in the other methods.
	 */
	public IPagingList getContentInstances(ChannelRef channelRef, RequestParameters requestParameters)
			throws ValidationException, ApplicationException {
		InvocationWrapper invocationWrapper;
		boolean retry;
		IPagingList iPagingList;
		WLSessionEJBContext wlSessionEJBContext;
		int wlMethodState;
		Throwable throwable = null;
		EJBContextHandler ejbContextHandler = null;
		MethodDescriptor methodDescriptor = md_eo_getContentInstances_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;

		invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor,
				new Object[] { channelRef, requestParameters }));

		iPagingList = null;

		// Same push, state change, context tag, bean call and undo sequence as the other methods,
		// repeated while the retry check says so.
		do {
			ChannelOps_tvqp5s_Intf channelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
			wlMethodState = channelOps_tvqp5s_Intf.__WL_getMethodState();

			wlSessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(channelOps_tvqp5s_Intf);
				channelOps_tvqp5s_Intf.__WL_setMethodState(128);
				wlSessionEJBContext = (WLSessionEJBContext) channelOps_tvqp5s_Intf.__WL_getEJBContext();

				wlSessionEJBContext.setBusinessInterfaceClass(bIClass);
				iPagingList = channelOps_tvqp5s_Intf.getContentInstances(channelRef, requestParameters);
			} catch (Throwable beanFailure) {
				throwable = beanFailure;
			} finally {
				if (wlSessionEJBContext != null) {
					wlSessionEJBContext.setBusinessInterfaceClass(null);
				}
				channelOps_tvqp5s_Intf.__WL_setMethodState(wlMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable retryFailure) {
				throwable = retryFailure;
				retry = false;
			}
		} while (retry);

		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
		} catch (Exception exception) {
			if (exception instanceof EJBException) {
				throw ((EJBException) exception);
			}
			// ValidationException is tested before ApplicationException here, following this
			// method's throws clause; the order only matters if one type extends the other.
			if (exception instanceof ValidationException) {
				throw ((ValidationException) exception);
			}
			if (exception instanceof ApplicationException) {
				throw ((ApplicationException) exception);
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getContentInstances():"
							+ EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
		}
		// The last completed pass's list, or null when no pass completed and cleanup did not
		// throw.
		return iPagingList;
	}

	/**
	 * Fetches one managed object for the given reference and request parameters, returning
	 * whatever object the bean supplies.
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef managedObjectRef,
			RequestParameters requestParameters) throws ApplicationException, ValidationException {
		ManagedObject managedObject;
		MethodDescriptor methodDescriptor;
		WLSessionEJBContext wlSessionEJBContext;
		int wlMethodState;
		Throwable throwable = null;
		EJBContextHandler ejbContextHandler = null;
		methodDescriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;

		InvocationWrapper invocationWrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(
				methodDescriptor, new Object[] { managedObjectRef, requestParameters }));

		// Stays null when no pass completes, so a caller can also see null without any exception.
		managedObject = null;
		boolean retry;
		do {
			ChannelOps_tvqp5s_Intf channelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
			wlMethodState = channelOps_tvqp5s_Intf.__WL_getMethodState();

			wlSessionEJBContext = null;
			try {
				AllowedMethodsHelper.pushBean(channelOps_tvqp5s_Intf);
				channelOps_tvqp5s_Intf.__WL_setMethodState(128);
				wlSessionEJBContext = (WLSessionEJBContext) channelOps_tvqp5s_Intf.__WL_getEJBContext();

				wlSessionEJBContext.setBusinessInterfaceClass(bIClass);
				// Both arguments reach the bean in the order they were put into the context
				// handler.
				managedObject = channelOps_tvqp5s_Intf.findByContentManagementId(managedObjectRef,
						requestParameters);
			} catch (Throwable beanFailure) {
				throwable = beanFailure;
			} finally {
				if (wlSessionEJBContext != null) {
					wlSessionEJBContext.setBusinessInterfaceClass(null);
				}
				channelOps_tvqp5s_Intf.__WL_setMethodState(wlMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
			} catch (Throwable retryFailure) {
				throwable = retryFailure;
				retry = false;
			}
		} while (retry);

		try {
			super.__WL_postInvokeCleanup(invocationWrapper, throwable);
		} catch (Exception exception) {
			if (exception instanceof EJBException) {
				throw ((EJBException) exception);
			}
			// ApplicationException and ValidationException pass through as is after EJBException;
			// any other exception type is wrapped below.
			if (exception instanceof ApplicationException) {
				throw ((ApplicationException) exception);
			}
			if (exception instanceof ValidationException) {
				throw ((ValidationException) exception);
			}
			throw new EJBException(
					"Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentManagementId():"
							+ EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
		}
		// The object from the last completed pass, or null as noted above.
		return managedObject;
	}
}
