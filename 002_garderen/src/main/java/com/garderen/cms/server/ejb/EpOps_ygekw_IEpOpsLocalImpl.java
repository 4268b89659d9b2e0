/*
 * Runs each call on the local business interface through the container's invocation steps before
 * handing it to a bean of type EpOps_ygekw_Intf. Every method follows the same order. It calls
 * __WL_preInvoke with its static method descriptor and an argument array, then loops: mark the
 * bean, bind the business interface class to the session context, call the bean, and ask
 * __WL_postInvokeTxRetry whether to run again. It ends with a single __WL_postInvokeCleanup.
 * Failures are held in lastThrown instead of being thrown at once, so the post-invoke steps
 * receive them, and exceptions coming out of cleanup are rethrown as EJBException, CMSException or
 * a wrapping EJBException.
 */
package com.garderen.cms.server.ejb;
import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.StackTraceUtils;

/**
 * Every business method here delegates to the bean and adds no logic of its own, so behaviour
 * changes belong in the bean rather than in this class.
 */
public final class EpOps_ygekw_IEpOpsLocalImpl extends StatelessLocalObject implements com.garderen.cms.client.ejb.IEpOpsLocal, weblogic.utils.PlatformConstants, java.io.Serializable {
	//BusinessInterfaceClass
	private static final java.lang.Class bIClass = com.garderen.cms.client.ejb.IEpOpsLocal.class;

	//MethodDescriptor
	public static MethodDescriptor md_eo_setStageMsgParams_com_garderen_util_GUIDjava_util_Map;
	public static MethodDescriptor md_eo_registerEP_SScom_vignette_util_GUIDi;
	public static MethodDescriptor md_eo_getEpIdsOfCDS_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_getEPMsgParams_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_forceUnregisterCDS_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_getEndpointCmdInfo_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_isEPSuspended_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_getCDSIdsOfStage_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_getEpSubscriptions_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_isEPOffline_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_resyncEP_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_pingEP_com_garderen_util_GUID;
	/**
	 * Descriptor for the two-argument getEndpointCmdInfo overload, kept apart from the
	 * one-argument form declared above.
	 */
	public static MethodDescriptor md_eo_getEndpointCmdInfo_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_resumeEP_com_garderen_util_GUIDb;
	public static MethodDescriptor md_eo_getCDSIdFromConfigId_S;
	public static MethodDescriptor md_eo_forceUnregisterEP_com_garderen_util_GUID;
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
	public static MethodDescriptor md_eo_setCDSMsgParams_com_garderen_util_GUIDjava_util_Map;
	public static MethodDescriptor md_eo_abortJobAtEP_com_garderen_util_GUIDcom_vignette_util_GUIDbb;
	public static MethodDescriptor md_eo_abandonJobAtEP_com_garderen_util_GUIDcom_vignette_util_GUIDbb;
	public static MethodDescriptor md_eo_removeCDSMsgParam_com_garderen_util_GUIDS;
	public static MethodDescriptor md_eo_getEndpointBundle;
	public static MethodDescriptor md_eo_getSubJobIndividualProgressInfo;
	public static MethodDescriptor md_eo_pokeJobQueue_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_takeCDSOffline_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_isCoordinatedEP_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_getCDSIdFromStageName_SS;
	public static MethodDescriptor md_eo_registerStage_SS;
	public static MethodDescriptor md_eo_getSubJobProgressInfo;
	public static MethodDescriptor md_eo_getCDSIdFromStageId_com_garderen_util_GUIDS;
	public static MethodDescriptor md_eo_setEPInitParams_com_garderen_util_GUIDjava_util_Map;
	public static MethodDescriptor md_eo_removeEndpointCmd_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getCDSMsgParam_com_garderen_util_GUIDS;
	public static MethodDescriptor md_eo_executeCommand_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_msg_command_IEndpointCmdDef;
	public static MethodDescriptor md_eo_getCDSSyncDetailInfo;
	public static MethodDescriptor md_eo_getEpOverview_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_standbyEndpoint_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_restartCDS_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_getEndpointBundle_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_takeStageOffline_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_resyncEP_com_garderen_util_GUIDcom_vignette_util_GUID;
	public static MethodDescriptor md_eo_restartStage_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_removeStageMsgParam_com_garderen_util_GUIDS;
	public static MethodDescriptor md_eo_removeEndpointCmd_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getSubJobDetailInfo;
	public static MethodDescriptor md_eo_unregisterEP_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_restartEP_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_unregisterCDS_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_getEpFailureInfo_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_killJobAtCds_com_garderen_util_GUIDcom_vignette_util_GUID;
	public static MethodDescriptor md_eo_getEpIdsOfStage_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_setEPInitParam_com_garderen_util_GUIDSS;
	public static MethodDescriptor md_eo_setEPMsgParams_com_garderen_util_GUIDjava_util_Map;
	public static MethodDescriptor md_eo_getStageMsgParams_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_setEPMsgParam_com_garderen_util_GUIDSS;
	public static MethodDescriptor md_eo_setCDSMsgParam_com_garderen_util_GUIDSS;
	public static MethodDescriptor md_eo_getStageId_S;
	public static MethodDescriptor md_eo_getSubJobSingletonInfo;
	public static MethodDescriptor md_eo_getRegisteredStages;
	public static MethodDescriptor md_eo_resyncStage_com_garderen_util_GUIDcom_vignette_util_GUID;
	public static MethodDescriptor md_eo_abortEndpointCmd_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_unregisterStage_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_getEpOverviewForStage_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_startEndpoint_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_removeSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei;
	public static MethodDescriptor md_eo_getEPMsgParam_com_garderen_util_GUIDS;
	public static MethodDescriptor md_eo_getSuspiciousJobInfo;
	public static MethodDescriptor md_eo_takeEPOffline_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_getEPIdFromConfigId_S;
	public static MethodDescriptor md_eo_getStageMsgParam_com_garderen_util_GUIDS;
	public static MethodDescriptor md_eo_getSubJobSingletonHistoryInfo;
	public static MethodDescriptor md_eo_getEPCDSId_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_getCDSMsgParams_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_resumeEP_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_setStageMsgParam_com_garderen_util_GUIDSS;
	public static MethodDescriptor md_eo_getEPInitParam_com_garderen_util_GUIDS;
	public static MethodDescriptor md_eo_addSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei;
	public static MethodDescriptor md_eo_getJobInfo;
	public static MethodDescriptor md_eo_removeEPInitParam_com_garderen_util_GUIDS;
	public static MethodDescriptor md_eo_executeQuery_Scom_vignette_cms_client_common_IQueryResult;
	public static MethodDescriptor md_eo_forceUnregisterStage_com_garderen_util_GUID;
	public static MethodDescriptor md_eo_getCurrentJob_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getSubJobInfo;
	public static MethodDescriptor md_eo_getStandardEpInfo;
	public static MethodDescriptor md_eo_getSubJobHistoryInfo;

	//Methods
	public void setStageMsgParams(com.garderen.util.GUID sIdParam, java.util.Map psMsgParamsParam) throws com.garderen.cms.client.common.CMSException {
		// Assigned only in the catch blocks, so the throwable caught most recently, from the bean
		// or from the retry check, is what reaches the retry decision and cleanup.
		java.lang.Throwable lastThrown = null;

		MethodDescriptor md = md_eo_setStageMsgParams_com_garderen_util_GUIDjava_util_Map;
		// Arguments go into an Object array in declaration order for the context handler.
		// __WL_preInvoke runs once, outside the loop, so every pass reuses the same invocation
		// wrapper.
		InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {sIdParam, psMsgParamsParam}));
		boolean shouldRetry;
		
		// A do-while runs the bean call at least once, and later passes happen only when
		// __WL_postInvokeTxRetry returns true.
		do {
			// The bean is fetched from the wrapper at the start of every pass instead of being
			// held across passes.
			com.garderen.cms.server.ejb.EpOps_ygekw_Intf beanRef = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf) iw.getBean();
			// Saves the bean's current method state so finally can restore it after the call
			// forces the state to 128.
			int methodState = beanRef.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;
			try {
				// Pushed before the state change and popped in finally, which keeps the helper's
				// bean stack balanced whether the bean call returns or throws.
				AllowedMethodsHelper.pushBean(beanRef);
				beanRef.__WL_setMethodState(128);
				// ctx stays null if this cast or getEJBContext fails, and the null check in
				// finally relies on that.
				ctx = (WLSessionEJBContext) beanRef.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);

				beanRef.setStageMsgParams(sIdParam, psMsgParamsParam);
			} catch (java.lang.Throwable t) {
				// Catching Throwable means errors as well as exceptions still go through the retry
				// check and cleanup instead of escaping the loop.
				lastThrown = t;
			} finally {
				// Without this check, a failure before ctx was assigned would raise
				// NullPointerException here and replace the original throwable.
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);

				beanRef.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				// Receives the failure, or null after a clean call, and its boolean alone decides
				// whether the loop runs the bean again.
				shouldRetry = super.__WL_postInvokeTxRetry(iw, lastThrown);
			} catch (java.lang.Throwable t) {
				//Don't retry when the post-invoke step itself failed
				lastThrown = t;
				shouldRetry = false;
			}
		} while (shouldRetry);
		try {
			// Cleanup runs once after the loop with the final lastThrown, and the method returns
			// only if cleanup completes normally.
			super.__WL_postInvokeCleanup(iw, lastThrown);
			return;
		} catch (java.lang.Exception thrown) {
			//Rethrow documented exceptions, wrap the rest
			if (thrown instanceof EJBException) {
				throw (EJBException) thrown;
			}
			if (thrown instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) thrown;
			}
			// Any other Exception, checked or runtime, is wrapped with its stack trace text in the
			// message and kept as the cause. Errors are not caught by this handler and leave the
			// method unwrapped.
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setStageMsgParams():" + EOL + StackTraceUtils.throwable2StackTrace(thrown), thrown);
		}
	}


	/**
	 * Returns whatever GUID the bean's registerEP returns. The four arguments are forwarded
	 * unchanged.
	 */
	public com.garderen.util.GUID registerEP(java.lang.String sName, java.lang.String sStageName, com.garderen.util.GUID sCDSId, int iPort) throws com.garderen.cms.client.common.CMSException {
		java.lang.Throwable lastThrown = null;

		MethodDescriptor md = md_eo_registerEP_SScom_vignette_util_GUIDi;
		// iPort is boxed with new Integer because the argument array holds only objects. For
		// example, port 8080 goes in as Integer 8080, after the two strings and the GUID.
		InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {sName, sStageName, sCDSId, new Integer(iPort)}));
		// Starts as null and changes only when a bean call returns, so if the bean call fails on
		// every pass, null is what remains.
		com.garderen.util.GUID retVar = null;
		boolean shouldRetry;
		
		do {
			com.garderen.cms.server.ejb.EpOps_ygekw_Intf beanRef = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf) iw.getBean();
			int methodState = beanRef.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(beanRef);
				beanRef.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext) beanRef.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);

				// Overwritten on each pass that completes, so after a retry the returned GUID
				// comes from the last successful pass.
				retVar = beanRef.registerEP(sName, sStageName, sCDSId, iPort);
			} catch (java.lang.Throwable t) {
				lastThrown = t;
			} finally {
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);

				beanRef.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				shouldRetry = super.__WL_postInvokeTxRetry(iw, lastThrown);
			} catch (java.lang.Throwable t) {
				//Don't retry when the post-invoke step itself failed
				lastThrown = t;
				shouldRetry = false;
			}
		} while (shouldRetry);
		try {
			super.__WL_postInvokeCleanup(iw, lastThrown);
			// Returned only after cleanup succeeds; if cleanup throws, the GUID is discarded and
			// the exception handling below applies.
			return (retVar);
		} catch (java.lang.Exception thrown) {
			//Rethrow documented exceptions, wrap the rest
			if (thrown instanceof EJBException) {
				throw (EJBException) thrown;
			}
			if (thrown instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) thrown;
			}
			// The message names the bean method EpOpsBean.registerEP rather than this class, so
			// the log points at the business method that failed.
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.registerEP():" + EOL + StackTraceUtils.throwable2StackTrace(thrown), thrown);
		}
	}


	/**
	 * Returns the bean's GUID array as it is; this wrapper neither copies it nor checks it for
	 * null or empty.
	 */
	public com.garderen.util.GUID[] getEpIdsOfCDS(com.garderen.util.GUID sId) throws com.garderen.cms.client.common.CMSException {
		java.lang.Throwable lastThrown = null;

		MethodDescriptor md = md_eo_getEpIdsOfCDS_com_garderen_util_GUID;
		// A one-element argument array holding the GUID whose endpoint ids are requested.
		InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {sId}));
		com.garderen.util.GUID[] retVar = null;
		boolean shouldRetry;
		
		do {
			com.garderen.cms.server.ejb.EpOps_ygekw_Intf beanRef = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf) iw.getBean();
			int methodState = beanRef.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(beanRef);
				beanRef.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext) beanRef.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);

				// Assignment happens only if the bean returns, so a throwing pass leaves retVar as
				// it was.
				retVar = beanRef.getEpIdsOfCDS(sId);
			} catch (java.lang.Throwable t) {
				lastThrown = t;
			} finally {
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);

				beanRef.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				shouldRetry = super.__WL_postInvokeTxRetry(iw, lastThrown);
			} catch (java.lang.Throwable t) {
				//Don't retry when the post-invoke step itself failed
				lastThrown = t;
				shouldRetry = false;
			}
		} while (shouldRetry);
		try {
			super.__WL_postInvokeCleanup(iw, lastThrown);
			// Reached only when cleanup accepts the outcome; a retried call yields the array from
			// the last completed pass.
			return (retVar);
		} catch (java.lang.Exception thrown) {
			//Rethrow documented exceptions, wrap the rest
			if (thrown instanceof EJBException) {
				throw (EJBException) thrown;
			}
			if (thrown instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) thrown;
			}
			// Wrapping keeps the original exception as the cause, so callers can still inspect it
			// through getCause.
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpIdsOfCDS():" + EOL + StackTraceUtils.throwable2StackTrace(thrown), thrown);
		}
	}


	/**
	 * The Map from the bean reaches the caller untouched by this wrapper, so any later change to
	 * it is seen by whoever else holds the same reference.
	 */
	public java.util.Map getEPMsgParams(com.garderen.util.GUID sId) throws com.garderen.cms.client.common.CMSException {
		java.lang.Throwable lastThrown = null;

		MethodDescriptor md = md_eo_getEPMsgParams_com_garderen_util_GUID;
		// The same two-step setup as the other wrappers: the descriptor goes both to preInvoke and
		// into the context handler with the single GUID argument.
		InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {sId}));
		java.util.Map retVar = null;
		boolean shouldRetry;
		
		do {
			com.garderen.cms.server.ejb.EpOps_ygekw_Intf beanRef = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf) iw.getBean();
			int methodState = beanRef.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(beanRef);
				beanRef.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext) beanRef.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);

				// The only line that differs in substance from the other wrappers; changing the
				// delegated call here changes which bean method the interface reaches.
				retVar = beanRef.getEPMsgParams(sId);
			} catch (java.lang.Throwable t) {
				lastThrown = t;
			} finally {
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);

				beanRef.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				shouldRetry = super.__WL_postInvokeTxRetry(iw, lastThrown);
			} catch (java.lang.Throwable t) {
				//Don't retry when the post-invoke step itself failed
				lastThrown = t;
				shouldRetry = false;
			}
		} while (shouldRetry);
		try {
			super.__WL_postInvokeCleanup(iw, lastThrown);
			// Returned only after cleanup; a null from the bean is passed through unchanged.
			return (retVar);
		} catch (java.lang.Exception thrown) {
			//Rethrow documented exceptions, wrap the rest
			if (thrown instanceof EJBException) {
				throw (EJBException) thrown;
			}
			if (thrown instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) thrown;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEPMsgParams():" + EOL + StackTraceUtils.throwable2StackTrace(thrown), thrown);
		}
	}


	/**
	 * A void wrapper like setStageMsgParams. Its only result is whether the bean call and cleanup
	 * end without an exception.
	 */
	public void forceUnregisterCDS(com.garderen.util.GUID sId) throws com.garderen.cms.client.common.CMSException {
		java.lang.Throwable lastThrown = null;

		MethodDescriptor md = md_eo_forceUnregisterCDS_com_garderen_util_GUID;
		InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {sId}));
		boolean shouldRetry;
		
		do {
			com.garderen.cms.server.ejb.EpOps_ygekw_Intf beanRef = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf) iw.getBean();
			int methodState = beanRef.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(beanRef);
				beanRef.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext) beanRef.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);

				// Delegates to the bean with the same GUID. Whether a forced unregister may run
				// more than once under retry depends on the bean, because this loop repeats it
				// whenever the retry check says so.
				beanRef.forceUnregisterCDS(sId);
			} catch (java.lang.Throwable t) {
				lastThrown = t;
			} finally {
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);

				beanRef.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				shouldRetry = super.__WL_postInvokeTxRetry(iw, lastThrown);
			} catch (java.lang.Throwable t) {
				//Don't retry when the post-invoke step itself failed
				lastThrown = t;
				shouldRetry = false;
			}
		} while (shouldRetry);
		try {
			super.__WL_postInvokeCleanup(iw, lastThrown);
			// Reached only when cleanup completes without an exception.
			return;
		} catch (java.lang.Exception thrown) {
			//Rethrow documented exceptions, wrap the rest
			if (thrown instanceof EJBException) {
				throw (EJBException) thrown;
			}
			if (thrown instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) thrown;
			}
			// A checked exception other than CMSException cannot leave this method directly, so
			// wrapping it in the unchecked EJBException is what lets it propagate.
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.forceUnregisterCDS():" + EOL + StackTraceUtils.throwable2StackTrace(thrown), thrown);
		}
	}


	/**
	 * One of two getEndpointCmdInfo overloads. This one takes a single ObjectId and uses the
	 * descriptor for that signature.
	 */
	public com.garderen.cms.client.common.EndpointCmdInfo[] getEndpointCmdInfo(com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException {
		java.lang.Throwable lastThrown = null;

		// Matching the descriptor to the signature matters, because the two-argument overload has
		// its own field and would describe a different method to the container.
		MethodDescriptor md = md_eo_getEndpointCmdInfo_com_garderen_cms_client_common_ObjectId;
		InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {id}));
		com.garderen.cms.client.common.EndpointCmdInfo[] retVar = null;
		boolean shouldRetry;
		
		do {
			com.garderen.cms.server.ejb.EpOps_ygekw_Intf beanRef = (com.garderen.cms.server.ejb.EpOps_ygekw_Intf) iw.getBean();
			int methodState = beanRef.__WL_getMethodState();
			weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;
			try {
				AllowedMethodsHelper.pushBean(beanRef);
				beanRef.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext) beanRef.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);

				// Forwards the ObjectId and keeps the returned array for the return after cleanup.
				retVar = beanRef.getEndpointCmdInfo(id);
			} catch (java.lang.Throwable t) {
				lastThrown = t;
			} finally {
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);

				beanRef.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				shouldRetry = super.__WL_postInvokeTxRetry(iw, lastThrown);
			} catch (java.lang.Throwable t) {
				//Don't retry when the post-invoke step itself failed
				lastThrown = t;
				shouldRetry = false;
			}
		} while (shouldRetry);
		try {
			super.__WL_postInvokeCleanup(iw, lastThrown);
			// The array from the last completed pass is returned only if cleanup does not throw.
			return (retVar);
		} catch (java.lang.Exception thrown) {
			//Rethrow documented exceptions, wrap the rest
			if (thrown instanceof EJBException) {
				throw (EJBException) thrown;
			}
			if (thrown instanceof com.garderen.cms.client.common.CMSException) {
				throw (com.garderen.cms.client.common.CMSException) thrown;
			}
			// The wrapped message names EpOpsBean.getEndpointCmdInfo without its parameter types,
			// so it does not say which overload failed.
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEndpointCmdInfo():" + EOL + StackTraceUtils.throwable2StackTrace(thrown), thrown);
		}
	}


}
