/*
 * Exposes ten EpOps operations through WebLogic's stateless local-object machinery, and every
 * method runs the same sequence. First it builds an invocation wrapper once with __WL_preInvoke,
 * passing that method's static descriptor and its arguments. It then loops: it fetches the bean
 * from the wrapper, calls the same-named method on it under a temporary method state and
 * business-interface setting, and asks __WL_postInvokeTxRetry whether to repeat. Last, it hands
 * the final outcome to __WL_postInvokeCleanup. Throwables from the bean are stored rather than
 * thrown, and any Exception from cleanup is passed through or wrapped in an EJBException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobDetailInfo;
import java.util.ArrayList;

import javax.ejb.EJBException;

import weblogic.utils.StackTraceUtils;

/**
 * Has no instance fields, so each call keeps its state in method locals and only the static
 * descriptors and bIClass are shared between calls and threads.
 */
public final class EpOps_ygekw_IEpOpsLocalImpl extends
		weblogic.ejb.container.internal.StatelessLocalObject implements
		com.garderen.cms.client.ejb.IEpOpsLocal,
		weblogic.utils.PlatformConstants, java.io.Serializable {
	/**
	 * Set as the business interface class on the bean's session context right before each bean
	 * call and reset to null in the finally block right after it.
	 */
	private static final java.lang.Class bIClass = com.garderen.cms.client.ejb.IEpOpsLocal.class;
	/**
	 * One descriptor per business method, and each is read by exactly one method below and passed
	 * both to __WL_preInvoke and to the EJBContextHandler. They are public, static and not final,
	 * and this class only reads them.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getStageId_S;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getSubJobSingletonInfo;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getRegisteredStages;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_resyncStage_com_garderen_util_GUIDcom_vignette_util_GUID;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_abortEndpointCmd_com_garderen_cms_client_common_ObjectId;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_unregisterStage_com_garderen_util_GUID;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEpOverviewForStage_com_garderen_util_GUID;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_startEndpoint_com_garderen_util_GUID;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEPMsgParam_com_garderen_util_GUIDS;
	
	/**
	 * Forwards name to the bean's getStageId and returns the GUID it produced. name is also
	 * recorded, as a one-element array, in the EJBContextHandler given to __WL_preInvoke.
	 */
	public com.garderen.util.GUID getStageId(
			java.lang.String name)
			throws com.garderen.cms.client.common.CMSException {
		// Holds the outcome of the latest pass: null after a bean call that returned, otherwise
		// whatever the bean call or __WL_postInvokeTxRetry threw. This is the value cleanup
		// receives.
		java.lang.Throwable localThrowable = null;
		java.lang.Object localObject1 = null;
		weblogic.ejb.container.internal.MethodDescriptor localMethodDescriptor = EpOps_ygekw_IEpOpsLocalImpl.md_eo_getStageId_S;
		// Runs once, before the loop, so every retry pass reuses this same wrapper instead of
		// starting a new invocation.
		weblogic.ejb.container.internal.InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
				localMethodDescriptor,
				new weblogic.ejb.container.internal.EJBContextHandler(
						localMethodDescriptor,
						new java.lang.Object[] { name }));
		// Starts null and is overwritten only when a bean call returns. If no pass returns
		// normally and cleanup still completes, null is returned, and a failing pass after a
		// successful one keeps the earlier value.
		com.garderen.util.GUID localGUID = null;
		boolean bool = false;
		do {
			// Reset at the top of each pass, so if __WL_postInvokeTxRetry throws and never assigns
			// bool, the loop ends instead of repeating.
			bool = false;
			// Fetched from the wrapper on every pass rather than once, so a retry calls whatever
			// bean instance the wrapper holds at that point.
			EpOps_ygekw_Intf localBean = (EpOps_ygekw_Intf) localInvocationWrapper
					.getBean();
			// Saved so the finally block can restore the bean's previous method state whether the
			// business call returns or throws.
			int i = localBean.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext localWLSessionEJBContext = null;
			try {
				// Paired with popBean in the finally block, which keeps the helper's stack
				// balanced on every pass, including failing ones.
				weblogic.ejb.container.internal.AllowedMethodsHelper
						.pushBean(localBean);
				// The bean keeps this state only while the business method runs; the finally block
				// puts back the value saved in i.
				localBean.__WL_setMethodState(128);
				localWLSessionEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) localBean
						.__WL_getEJBContext();
				localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
				localGUID = localBean
						.getStageId(name);
				// Clears a Throwable left by an earlier failed pass, so a retry that succeeds
				// reaches cleanup as a success.
				localThrowable = null;
			} catch (Throwable localThrowable2) {
				localThrowable = localThrowable2;
			} finally {
				// The check covers a failure in __WL_getEJBContext or in the cast, where no
				// interface class was set and there is nothing to clear.
				if (localWLSessionEJBContext != null) {
					localWLSessionEJBContext.setBusinessInterfaceClass(null);
				}
				localBean.__WL_setMethodState(i);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try {
				// Receives the wrapper and this pass's outcome. A true result repeats the whole
				// pass with a freshly fetched bean, and false ends the loop.
				bool = super
						.__WL_postInvokeTxRetry(localInvocationWrapper,
								localThrowable);
			} catch (Throwable localThrowable3) {
				// A throw from the retry decision replaces the bean's outcome, so cleanup receives
				// this Throwable instead of the one from the business call.
				localThrowable = localThrowable3;
			}
		} while (bool);
		try {
			// Cleanup runs once, after the last pass, and gets the stored Throwable, or null if the
			// last pass succeeded. The result is returned only if cleanup completes normally.
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			return localGUID;
		} catch (java.lang.Exception localException1) {
			// EJBException and CMSException leave unchanged, and any other Exception is wrapped.
			// For example, an IllegalStateException from cleanup becomes an EJBException whose
			// message names EpOpsBean.getStageId(), then EOL and the full stack trace, with the
			// original as its cause. Errors are not caught here and propagate as they are.
			if ((localException1 instanceof EJBException))
				throw ((EJBException) localException1);
			if ((localException1 instanceof CMSException))
				throw ((CMSException) localException1);
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getStageId():"
							+ EOL
							+ StackTraceUtils
									.throwable2StackTrace(localException1),
					localException1);
		}
	}

	/**
	 * Runs the same sequence as getStageId with an empty argument array, since the bean method
	 * takes no parameters. Returns the array from the last pass that returned one.
	 */
	public SubJobDetailInfo[] getSubJobSingletonInfo()
			throws CMSException {
		java.lang.Throwable localThrowable = null;
		java.lang.Object localObject1 = null;
		weblogic.ejb.container.internal.MethodDescriptor localMethodDescriptor = EpOps_ygekw_IEpOpsLocalImpl.md_eo_getSubJobSingletonInfo;
		weblogic.ejb.container.internal.InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
				localMethodDescriptor,
				new weblogic.ejb.container.internal.EJBContextHandler(
						localMethodDescriptor, new java.lang.Object[0]));
		// Suppose two passes run, the first throwing and the second returning an array: the second
		// pass resets localThrowable, cleanup receives null, and this method returns the second
		// array.
		SubJobDetailInfo[] arrayOfSubJobDetailInfo = null;
		boolean bool = false;
		do {
			bool = false;
			EpOps_ygekw_Intf localBean = (EpOps_ygekw_Intf) localInvocationWrapper
					.getBean();
			int i = localBean.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext localWLSessionEJBContext = null;
			try {
				weblogic.ejb.container.internal.AllowedMethodsHelper
						.pushBean(localBean);
				localBean.__WL_setMethodState(128);
				localWLSessionEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) localBean
						.__WL_getEJBContext();
				localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
				arrayOfSubJobDetailInfo = localBean
						.getSubJobSingletonInfo();
				localThrowable = null;
			} catch (Throwable localThrowable2) {
				localThrowable = localThrowable2;
			} finally {
				if (localWLSessionEJBContext != null) {
					localWLSessionEJBContext.setBusinessInterfaceClass(null);
				}
				localBean.__WL_setMethodState(i);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try {
				// Because bool was reset to false at the top of the pass, only a true return from
				// this call can start another pass.
				bool = super
						.__WL_postInvokeTxRetry(localInvocationWrapper,
								localThrowable);
			} catch (Throwable localThrowable3) {
				localThrowable = localThrowable3;
			}
		} while (bool);
		try {
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			return arrayOfSubJobDetailInfo;
		} catch (java.lang.Exception localException1) {
			if ((localException1 instanceof EJBException))
				throw ((EJBException) localException1);
			// CMSException is the checked exception the interface declares, so it reaches the
			// caller as the same object instead of being wrapped.
			if ((localException1 instanceof CMSException))
				throw ((CMSException) localException1);
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobSingletonInfo():"
							+ EOL
							+ StackTraceUtils
									.throwable2StackTrace(localException1),
					localException1);
		}
	}

	/**
	 * Forwards to the bean's getRegisteredStages with no arguments and returns its StageInfo
	 * array, or null if no pass returned one.
	 */
	public StageInfo[] getRegisteredStages()
			throws CMSException {
		java.lang.Throwable localThrowable = null;
		java.lang.Object localObject1 = null;
		weblogic.ejb.container.internal.MethodDescriptor localMethodDescriptor = EpOps_ygekw_IEpOpsLocalImpl.md_eo_getRegisteredStages;
		weblogic.ejb.container.internal.InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
				localMethodDescriptor,
				new weblogic.ejb.container.internal.EJBContextHandler(
						localMethodDescriptor, new java.lang.Object[0]));
		// Local to this call, so concurrent callers on the same object never see each other's
		// results.
		StageInfo[] arrayOfStageInfo = null;
		boolean bool = false;
		do {
			bool = false;
			EpOps_ygekw_Intf localBean = (EpOps_ygekw_Intf) localInvocationWrapper
					.getBean();
			int i = localBean.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext localWLSessionEJBContext = null;
			try {
				weblogic.ejb.container.internal.AllowedMethodsHelper
						.pushBean(localBean);
				localBean.__WL_setMethodState(128);
				localWLSessionEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) localBean
						.__WL_getEJBContext();
				localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
				arrayOfStageInfo = localBean.getRegisteredStages();
				localThrowable = null;
			} catch (Throwable localThrowable2) {
				localThrowable = localThrowable2;
			} finally {
				if (localWLSessionEJBContext != null) {
					localWLSessionEJBContext.setBusinessInterfaceClass(null);
				}
				// The method state is restored before popBean, which undoes the setup in reverse
				// order: the bean was pushed first and its state changed second.
				localBean.__WL_setMethodState(i);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try {
				bool = super
						.__WL_postInvokeTxRetry(localInvocationWrapper,
								localThrowable);
			} catch (Throwable localThrowable3) {
				localThrowable = localThrowable3;
			}
		} while (bool);
		try {
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			return arrayOfStageInfo;
		} catch (java.lang.Exception localException1) {
			if ((localException1 instanceof EJBException))
				throw ((EJBException) localException1);
			if ((localException1 instanceof CMSException))
				throw ((CMSException) localException1);
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getRegisteredStages():"
							+ EOL
							+ StackTraceUtils
									.throwable2StackTrace(localException1),
					localException1);
		}
	}

	/**
	 * Both GUIDs go to the context handler and to the bean in the same order, guid1 then guid2.
	 * The method returns nothing, so a retry simply repeats the bean call with the same arguments.
	 */
	public void resyncStage(
			com.garderen.util.GUID guid1,
			com.garderen.util.GUID guid2)
			throws com.garderen.cms.client.common.CMSException {
		java.lang.Throwable localThrowable = null;
		java.lang.Object localObject1 = null;
		weblogic.ejb.container.internal.MethodDescriptor localMethodDescriptor = EpOps_ygekw_IEpOpsLocalImpl.md_eo_resyncStage_com_garderen_util_GUIDcom_vignette_util_GUID;
		weblogic.ejb.container.internal.InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
				localMethodDescriptor,
				new weblogic.ejb.container.internal.EJBContextHandler(
						localMethodDescriptor, new java.lang.Object[] { guid1,
								guid2 }));
		boolean bool = false;
		do {
			bool = false;
			EpOps_ygekw_Intf localBean = (EpOps_ygekw_Intf) localInvocationWrapper
					.getBean();
			int i = localBean.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext localWLSessionEJBContext = null;
			try {
				weblogic.ejb.container.internal.AllowedMethodsHelper
						.pushBean(localBean);
				localBean.__WL_setMethodState(128);
				localWLSessionEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) localBean
						.__WL_getEJBContext();
				localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
				// Each pass calls resyncStage again, so after a retry the bean method has run once
				// per pass.
				localBean.resyncStage(guid1,
						guid2);
				localThrowable = null;
			} catch (Throwable localThrowable2) {
				localThrowable = localThrowable2;
			} finally {
				if (localWLSessionEJBContext != null) {
					localWLSessionEJBContext.setBusinessInterfaceClass(null);
				}
				localBean.__WL_setMethodState(i);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try {
				bool = super
						.__WL_postInvokeTxRetry(localInvocationWrapper,
								localThrowable);
			} catch (Throwable localThrowable3) {
				localThrowable = localThrowable3;
			}
		} while (bool);
		try {
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			// For a void method, cleanup completing normally is the only success signal the caller
			// gets.
			return;
		} catch (java.lang.Exception localException1) {
			if ((localException1 instanceof EJBException))
				throw ((EJBException) localException1);
			if ((localException1 instanceof CMSException))
				throw ((CMSException) localException1);
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resyncStage():"
							+ EOL
							+ StackTraceUtils
									.throwable2StackTrace(localException1),
					localException1);
		}
	}

	/**
	 * Forwards objectId to the bean's abortEndpointCmd and returns nothing. The wrapper's argument
	 * array holds the same reference that each pass passes to the bean.
	 */
	public void abortEndpointCmd(
			com.garderen.cms.client.common.ObjectId objectId)
			throws com.garderen.cms.client.common.CMSException {
		java.lang.Throwable localThrowable = null;
		java.lang.Object localObject1 = null;
		weblogic.ejb.container.internal.MethodDescriptor localMethodDescriptor = EpOps_ygekw_IEpOpsLocalImpl.md_eo_abortEndpointCmd_com_garderen_cms_client_common_ObjectId;
		weblogic.ejb.container.internal.InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
				localMethodDescriptor,
				new weblogic.ejb.container.internal.EJBContextHandler(
						localMethodDescriptor,
						new java.lang.Object[] { objectId }));
		boolean bool = false;
		do {
			bool = false;
			EpOps_ygekw_Intf localBean = (EpOps_ygekw_Intf) localInvocationWrapper
					.getBean();
			int i = localBean.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext localWLSessionEJBContext = null;
			try {
				weblogic.ejb.container.internal.AllowedMethodsHelper
						.pushBean(localBean);
				localBean.__WL_setMethodState(128);
				localWLSessionEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) localBean
						.__WL_getEJBContext();
				localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
				localBean
						.abortEndpointCmd(objectId);
				// Reached only when abortEndpointCmd returned, so a throw earlier in the try
				// leaves the caught Throwable stored for the retry decision.
				localThrowable = null;
			} catch (Throwable localThrowable2) {
				localThrowable = localThrowable2;
			} finally {
				if (localWLSessionEJBContext != null) {
					localWLSessionEJBContext.setBusinessInterfaceClass(null);
				}
				localBean.__WL_setMethodState(i);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try {
				bool = super
						.__WL_postInvokeTxRetry(localInvocationWrapper,
								localThrowable);
			} catch (Throwable localThrowable3) {
				localThrowable = localThrowable3;
			}
		} while (bool);
		try {
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			return;
		} catch (java.lang.Exception localException1) {
			if ((localException1 instanceof EJBException))
				throw ((EJBException) localException1);
			if ((localException1 instanceof CMSException))
				throw ((CMSException) localException1);
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.abortEndpointCmd():"
							+ EOL
							+ StackTraceUtils
									.throwable2StackTrace(localException1),
					localException1);
		}
	}

	/**
	 * Forwards guid to the bean's unregisterStage, and a CMSException raised by cleanup reaches
	 * the caller unchanged.
	 */
	public void unregisterStage(
			com.garderen.util.GUID guid)
			throws com.garderen.cms.client.common.CMSException {
		java.lang.Throwable localThrowable = null;
		java.lang.Object localObject1 = null;
		weblogic.ejb.container.internal.MethodDescriptor localMethodDescriptor = EpOps_ygekw_IEpOpsLocalImpl.md_eo_unregisterStage_com_garderen_util_GUID;
		weblogic.ejb.container.internal.InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
				localMethodDescriptor,
				new weblogic.ejb.container.internal.EJBContextHandler(
						localMethodDescriptor,
						new java.lang.Object[] { guid }));
		boolean bool = false;
		do {
			bool = false;
			EpOps_ygekw_Intf localBean = (EpOps_ygekw_Intf) localInvocationWrapper
					.getBean();
			int i = localBean.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext localWLSessionEJBContext = null;
			try {
				weblogic.ejb.container.internal.AllowedMethodsHelper
						.pushBean(localBean);
				localBean.__WL_setMethodState(128);
				localWLSessionEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) localBean
						.__WL_getEJBContext();
				localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
				localBean.unregisterStage(guid);
				localThrowable = null;
			} catch (Throwable localThrowable2) {
				localThrowable = localThrowable2;
			} finally {
				if (localWLSessionEJBContext != null) {
					localWLSessionEJBContext.setBusinessInterfaceClass(null);
				}
				localBean.__WL_setMethodState(i);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try {
				bool = super
						.__WL_postInvokeTxRetry(localInvocationWrapper,
								localThrowable);
			} catch (Throwable localThrowable3) {
				localThrowable = localThrowable3;
			}
		} while (bool);
		try {
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			return;
		} catch (java.lang.Exception localException1) {
			if ((localException1 instanceof EJBException))
				throw ((EJBException) localException1);
			if ((localException1 instanceof CMSException))
				throw ((CMSException) localException1);
			// The message names unregisterStage, so when this pattern is copied to a new method,
			// the method name in the text has to be changed to match.
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.unregisterStage():"
							+ EOL
							+ StackTraceUtils
									.throwable2StackTrace(localException1),
					localException1);
		}
	}

	/**
	 * Returns the ArrayList the bean produced without copying it here. The raw type leaves the
	 * element type to the bean.
	 */
	public ArrayList getEpOverviewForStage(
			com.garderen.util.GUID guid)
			throws com.garderen.cms.client.common.CMSException {
		java.lang.Throwable localThrowable = null;
		java.lang.Object localObject1 = null;
		weblogic.ejb.container.internal.MethodDescriptor localMethodDescriptor = EpOps_ygekw_IEpOpsLocalImpl.md_eo_getEpOverviewForStage_com_garderen_util_GUID;
		weblogic.ejb.container.internal.InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
				localMethodDescriptor,
				new weblogic.ejb.container.internal.EJBContextHandler(
						localMethodDescriptor,
						new java.lang.Object[] { guid }));
		// Stays null until a bean call returns, so a caller can get null either from the bean or
		// from a run in which no pass returned.
		ArrayList localArrayList = null;
		boolean bool = false;
		do {
			bool = false;
			EpOps_ygekw_Intf localBean = (EpOps_ygekw_Intf) localInvocationWrapper
					.getBean();
			int i = localBean.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext localWLSessionEJBContext = null;
			try {
				weblogic.ejb.container.internal.AllowedMethodsHelper
						.pushBean(localBean);
				localBean.__WL_setMethodState(128);
				localWLSessionEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) localBean
						.__WL_getEJBContext();
				localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
				localArrayList = localBean
						.getEpOverviewForStage(guid);
				localThrowable = null;
			} catch (Throwable localThrowable2) {
				localThrowable = localThrowable2;
			} finally {
				if (localWLSessionEJBContext != null) {
					localWLSessionEJBContext.setBusinessInterfaceClass(null);
				}
				localBean.__WL_setMethodState(i);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try {
				bool = super
						.__WL_postInvokeTxRetry(localInvocationWrapper,
								localThrowable);
			} catch (Throwable localThrowable3) {
				localThrowable = localThrowable3;
			}
		} while (bool);
		try {
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			return localArrayList;
		} catch (java.lang.Exception localException1) {
			if ((localException1 instanceof EJBException))
				throw ((EJBException) localException1);
			if ((localException1 instanceof CMSException))
				throw ((CMSException) localException1);
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpOverviewForStage():"
							+ EOL
							+ StackTraceUtils
									.throwable2StackTrace(localException1),
					localException1);
		}
	}

	/**
	 * Forwards guid to the bean's startEndpoint. Like the other void methods, it keeps no result
	 * between passes.
	 */
	public void startEndpoint(
			com.garderen.util.GUID guid)
			throws com.garderen.cms.client.common.CMSException {
		java.lang.Throwable localThrowable = null;
		java.lang.Object localObject1 = null;
		weblogic.ejb.container.internal.MethodDescriptor localMethodDescriptor = EpOps_ygekw_IEpOpsLocalImpl.md_eo_startEndpoint_com_garderen_util_GUID;
		weblogic.ejb.container.internal.InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
				localMethodDescriptor,
				new weblogic.ejb.container.internal.EJBContextHandler(
						localMethodDescriptor,
						new java.lang.Object[] { guid }));
		boolean bool = false;
		do {
			bool = false;
			EpOps_ygekw_Intf localBean = (EpOps_ygekw_Intf) localInvocationWrapper
					.getBean();
			int i = localBean.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext localWLSessionEJBContext = null;
			try {
				weblogic.ejb.container.internal.AllowedMethodsHelper
						.pushBean(localBean);
				localBean.__WL_setMethodState(128);
				localWLSessionEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) localBean
						.__WL_getEJBContext();
				localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
				localBean.startEndpoint(guid);
				// A pass that succeeds after a failed one resets this, so cleanup does not receive
				// the stale failure.
				localThrowable = null;
			} catch (Throwable localThrowable2) {
				localThrowable = localThrowable2;
			} finally {
				if (localWLSessionEJBContext != null) {
					localWLSessionEJBContext.setBusinessInterfaceClass(null);
				}
				localBean.__WL_setMethodState(i);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try {
				bool = super
						.__WL_postInvokeTxRetry(localInvocationWrapper,
								localThrowable);
			} catch (Throwable localThrowable3) {
				localThrowable = localThrowable3;
			}
		} while (bool);
		try {
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			return;
		} catch (java.lang.Exception localException1) {
			if ((localException1 instanceof EJBException))
				throw ((EJBException) localException1);
			if ((localException1 instanceof CMSException))
				throw ((CMSException) localException1);
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.startEndpoint():"
							+ EOL
							+ StackTraceUtils
									.throwable2StackTrace(localException1),
					localException1);
		}
	}

	/**
	 * Forwards all three arguments to the bean's removeSubscription. The primitive int goes to the
	 * bean as is.
	 */
	public void removeSubscription(
			com.garderen.util.GUID guid,
			com.garderen.cms.client.common.CMSObjectType objectType,
			int value)
			throws com.garderen.cms.client.common.CMSException {
		java.lang.Throwable localThrowable = null;
		java.lang.Object localObject1 = null;
		weblogic.ejb.container.internal.MethodDescriptor localMethodDescriptor = EpOps_ygekw_IEpOpsLocalImpl.md_eo_removeSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei;
		// The int value is boxed into an Integer here because the context handler takes an Object
		// array, while the bean call below still receives the primitive.
		weblogic.ejb.container.internal.InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
				localMethodDescriptor,
				new weblogic.ejb.container.internal.EJBContextHandler(
						localMethodDescriptor,
						new java.lang.Object[] { guid,
								objectType,
								new java.lang.Integer(value) }));
		boolean bool = false;
		do {
			bool = false;
			EpOps_ygekw_Intf localBean = (EpOps_ygekw_Intf) localInvocationWrapper
					.getBean();
			int i = localBean.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext localWLSessionEJBContext = null;
			try {
				weblogic.ejb.container.internal.AllowedMethodsHelper
						.pushBean(localBean);
				localBean.__WL_setMethodState(128);
				localWLSessionEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) localBean
						.__WL_getEJBContext();
				localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
				// Each retry pass calls removeSubscription again with the same guid, objectType
				// and value.
				localBean.removeSubscription(guid,
						objectType, value);
				localThrowable = null;
			} catch (Throwable localThrowable2) {
				localThrowable = localThrowable2;
			} finally {
				if (localWLSessionEJBContext != null) {
					localWLSessionEJBContext.setBusinessInterfaceClass(null);
				}
				localBean.__WL_setMethodState(i);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try {
				bool = super
						.__WL_postInvokeTxRetry(localInvocationWrapper,
								localThrowable);
			} catch (Throwable localThrowable3) {
				localThrowable = localThrowable3;
			}
		} while (bool);
		try {
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			return;
		} catch (java.lang.Exception localException1) {
			if ((localException1 instanceof EJBException))
				throw ((EJBException) localException1);
			if ((localException1 instanceof CMSException))
				throw ((CMSException) localException1);
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeSubscription():"
							+ EOL
							+ StackTraceUtils
									.throwable2StackTrace(localException1),
					localException1);
		}
	}

	/**
	 * Forwards guid and paramName to the bean's getEPMsgParam and returns the String it produced.
	 * The descriptor is kept in paramMethodDescriptor, which plays the same role as
	 * localMethodDescriptor in the other methods.
	 */
	public java.lang.String getEPMsgParam(
			com.garderen.util.GUID guid,
			java.lang.String paramName)
			throws com.garderen.cms.client.common.CMSException {
		java.lang.Throwable localThrowable = null;
		java.lang.Object localObject1 = null;
		weblogic.ejb.container.internal.MethodDescriptor paramMethodDescriptor = EpOps_ygekw_IEpOpsLocalImpl.md_eo_getEPMsgParam_com_garderen_util_GUIDS;
		weblogic.ejb.container.internal.InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(
				paramMethodDescriptor,
				new weblogic.ejb.container.internal.EJBContextHandler(
						paramMethodDescriptor,
						new java.lang.Object[] { guid,
								paramName }));
		// A null from the bean and a run in which no pass returned both end in null being
		// returned.
		java.lang.String str = null;
		boolean bool = false;
		do {
			bool = false;
			EpOps_ygekw_Intf localBean = (EpOps_ygekw_Intf) localInvocationWrapper
					.getBean();
			int i = localBean.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext localWLSessionEJBContext = null;
			try {
				weblogic.ejb.container.internal.AllowedMethodsHelper
						.pushBean(localBean);
				localBean.__WL_setMethodState(128);
				localWLSessionEJBContext = (weblogic.ejb.container.interfaces.WLSessionEJBContext) localBean
						.__WL_getEJBContext();
				localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
				str = localBean.getEPMsgParam(guid,
						paramName);
				localThrowable = null;
			} catch (Throwable localThrowable2) {
				localThrowable = localThrowable2;
			} finally {
				if (localWLSessionEJBContext != null) {
					localWLSessionEJBContext.setBusinessInterfaceClass(null);
				}
				localBean.__WL_setMethodState(i);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try {
				bool = super
						.__WL_postInvokeTxRetry(localInvocationWrapper,
								localThrowable);
			} catch (Throwable localThrowable3) {
				localThrowable = localThrowable3;
			}
		} while (bool);
		// Cleanup runs exactly once per call, after the loop, whatever the number of passes.
		try {
			super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
			return str;
		} catch (java.lang.Exception localException1) {
			if ((localException1 instanceof EJBException))
				throw ((EJBException) localException1);
			if ((localException1 instanceof CMSException))
				throw ((CMSException) localException1);
			// The wrapping EJBException carries the stack trace both in its message text and as
			// its cause, so callers can read either one.
			throw new EJBException(
					"Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEPMsgParam():"
							+ EOL
							+ StackTraceUtils
									.throwable2StackTrace(localException1),
					localException1);
		}
	}
}
