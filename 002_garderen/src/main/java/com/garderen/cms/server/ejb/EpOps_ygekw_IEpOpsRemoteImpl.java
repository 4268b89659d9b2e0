/*
 * Serves as the remote entry object for a stateless session bean's business interface: each public
 * method takes the caller's arguments, gets a bean instance from the container, runs the bean
 * method of the same name and hands back its result. Every wrapper follows one fixed sequence:
 * pre-invoke with a method descriptor and argument array, push the bean and set its method state,
 * bind the business interface class, call, undo those settings, then let the container decide on a
 * retry, and finally clean up. Shared state is limited to the static descriptor fields and the
 * interface class constant, which the calls read but never write. Exceptions raised by the cleanup
 * step are passed on as they are when they are a RemoteException or CMSException, and are
 * otherwise wrapped in an UnexpectedException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointCmdInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.util.GUID;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Implements the remote interface by delegating to bean instances cast to EpOps_ygekw_Intf; it
 * keeps no per-call fields, so all call state lives in locals and in the InvocationWrapper
 * returned by the superclass.
 */
public final class EpOps_ygekw_IEpOpsRemoteImpl extends StatelessRemoteObject implements EpOps_ygekw_IEpOpsRemoteIntf,PlatformConstants,BusinessObject {
/**
 * Passed to setBusinessInterfaceClass before each business call and replaced by null after it, so
 * the binding lasts only for that call.
 */
private final static Class bIClass = IEpOpsRemote.class;
/**
 * Forwards to the bean's setStageMsgParams; being void, it has no return holder and ends with a
 * bare return once cleanup succeeds. Each of the six wrappers in this class repeats this same
 * structure, changing only the descriptor, the arguments and the bean method.
 */
public void setStageMsgParams(GUID stageId,java.util.Map params) throws CMSException, java.rmi.RemoteException
{
	// Holds the current failure: the one from the bean call, or a later one from postInvokeTxRetry
	// that overwrites it; cleanup receives whatever value is left here after the loop.
	Throwable __possibleException = null;
	// Read from the static field at call time; preInvoke and the context handler both receive this
	// same descriptor.
	MethodDescriptor __md = md_eo_setStageMsgParams_com_garderen_util_GUIDjava_util_Map;
	// Arguments are packed into an Object array in declaration order, here stageId then params; an
	// exception from preInvoke leaves the method before any bean is fetched and is not translated
	// below.
	InvocationWrapper __wrapper = super.__WL_preInvoke(__md, new weblogic.ejb.container.internal.EJBContextHandler(__md,new Object[]{stageId,params}));
	boolean __ret = false;
	// The body repeats while postInvokeTxRetry returns true, so the bean method can run more than
	// once for a single client call; each pass asks the wrapper for the bean again.
	do {
		EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)__wrapper.getBean();
			// Saved before the state is changed so the finally block can put back exactly the
			// earlier value, whether or not the call throws.
			int oldState = __bean.__WL_getMethodState();
			WLSessionEJBContext __ejbc = null;
		try {
			// Pushed before the call and popped in finally, giving one push and one pop on every
			// pass.
			AllowedMethodsHelper.pushBean(__bean);
			// The bean holds state 128 only while the business method runs; the finally block
			// restores oldState.
			__bean.__WL_setMethodState(128);
			__ejbc = (WLSessionEJBContext) __bean.__WL_getEJBContext();
			__ejbc.setBusinessInterfaceClass(bIClass);
			__bean.setStageMsgParams(stageId,params);
		} 				catch (Throwable ___x)
 {
			// Catching Throwable, not just the declared exceptions, lets the finally block and the
			// post-invoke step run for every failure, including runtime exceptions and errors from
			// the bean.
			__possibleException = ___x;
		} 				finally
 {
			 // The context is still null if the cast or getEJBContext threw, in which case there
			 // is no binding to clear.
			 if (__ejbc != null)
 {
				__ejbc.setBusinessInterfaceClass(null);
			} 
			__bean.__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
		try {
			// The container inspects the outcome; true sends control back to the top of the loop
			// for another attempt, false ends the loop.
			__ret = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
		} catch (Throwable e) {
			// catch post invoke exceptions
			__ret = false;
			// A failure here stops retrying and replaces any earlier bean exception as the one
			// handed to cleanup.
			__possibleException = e;
		}
	} while (__ret);
	try {
		// Cleanup runs once, after the last pass, with the final exception or null; the method
		// returns normally only if cleanup does not throw.
		super.__WL_postInvokeCleanup(__wrapper, __possibleException);
		return;
	} catch (Exception ___x) {
		// Declared exception types are rethrown unchanged so callers can catch them by type.
		if (___x instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___x;
		if (___x instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)___x;
		else {
			// Anything else caught here, such as a RuntimeException, becomes an
			// UnexpectedException whose message names the bean method and includes the full stack
			// trace, with the original kept as cause. Errors are not caught by this Exception
			// clause and propagate unchanged.
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setStageMsgParams():"+EOL+StackTraceUtils.throwable2StackTrace(___x), ___x);
		}
	}
}
/**
 * Forwards registerEP and returns the GUID the bean produced on the last pass that completed.
 */
public com.garderen.util.GUID registerEP(java.lang.String epName,java.lang.String epType,com.garderen.util.GUID stageId,int port) throws CMSException, java.rmi.RemoteException
{
	Throwable __possibleException = null;
	MethodDescriptor __md = md_eo_registerEP_SScom_vignette_util_GUIDi;
	// The int port is boxed for the argument array; for port 8080 the array holds epName, epType,
	// stageId and an Integer of 8080, in that order.
	InvocationWrapper __wrapper = super.__WL_preInvoke(__md, new weblogic.ejb.container.internal.EJBContextHandler(__md,new Object[]{epName,epType,stageId,new Integer(port)}));
	// Stays null unless a bean call completes; on a retried pass a later assignment overwrites an
	// earlier one.
	com.garderen.util.GUID __retVal = null;
	boolean __ret = false;
	do {
		EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)__wrapper.getBean();
			int oldState = __bean.__WL_getMethodState();
			WLSessionEJBContext __ejbc = null;
		try {
			AllowedMethodsHelper.pushBean(__bean);
			__bean.__WL_setMethodState(128);
			__ejbc = (WLSessionEJBContext) __bean.__WL_getEJBContext();
			__ejbc.setBusinessInterfaceClass(bIClass);
			__retVal = __bean.registerEP(epName,epType,stageId,port);
		} 				catch (Throwable ___x)
 {
			__possibleException = ___x;
		} 				finally
 {
			 if (__ejbc != null)
 {
				__ejbc.setBusinessInterfaceClass(null);
			} 
			__bean.__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
		try {
			__ret = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
		} catch (Throwable e) {
			// catch post invoke exceptions
			__ret = false;
			__possibleException = e;
		}
	} while (__ret);
	try {
		super.__WL_postInvokeCleanup(__wrapper, __possibleException);
		// The GUID is returned only after cleanup has finished without throwing.
		return __retVal;
	} catch (Exception ___x) {
		if (___x instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___x;
		if (___x instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)___x;
		else {
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.registerEP():"+EOL+StackTraceUtils.throwable2StackTrace(___x), ___x);
		}
	}
}
/**
 * Forwards getEpIdsOfCDS for one cdsId; the array comes straight from the bean, with no copy or
 * null check in this method.
 */
public com.garderen.util.GUID[] getEpIdsOfCDS(com.garderen.util.GUID cdsId) throws CMSException, java.rmi.RemoteException
{
	Throwable __possibleException = null;
	MethodDescriptor __md = md_eo_getEpIdsOfCDS_com_garderen_util_GUID;
	// The single cdsId is wrapped in a one-element argument array.
	InvocationWrapper __wrapper = super.__WL_preInvoke(__md, new weblogic.ejb.container.internal.EJBContextHandler(__md,new Object[]{cdsId}));
	com.garderen.util.GUID[] __retVal = null;
	boolean __ret = false;
	do {
		EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)__wrapper.getBean();
			int oldState = __bean.__WL_getMethodState();
			WLSessionEJBContext __ejbc = null;
		try {
			AllowedMethodsHelper.pushBean(__bean);
			__bean.__WL_setMethodState(128);
			__ejbc = (WLSessionEJBContext) __bean.__WL_getEJBContext();
			__ejbc.setBusinessInterfaceClass(bIClass);
			__retVal = __bean.getEpIdsOfCDS(cdsId);
		} 				catch (Throwable ___x)
 {
			__possibleException = ___x;
		} 				finally
 {
			 if (__ejbc != null)
 {
				__ejbc.setBusinessInterfaceClass(null);
			} 
			__bean.__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
		try {
			__ret = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
		} catch (Throwable e) {
			// catch post invoke exceptions
			__ret = false;
			__possibleException = e;
		}
	} while (__ret);
	try {
		super.__WL_postInvokeCleanup(__wrapper, __possibleException);
		return __retVal;
	} catch (Exception ___x) {
		if (___x instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___x;
		if (___x instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)___x;
		else {
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpIdsOfCDS():"+EOL+StackTraceUtils.throwable2StackTrace(___x), ___x);
		}
	}
}
/**
 * Forwards getEPMsgParams and returns the bean's Map as it is; a retry repeats the bean call with
 * the same epId.
 */
public java.util.Map getEPMsgParams(com.garderen.util.GUID epId) throws CMSException, java.rmi.RemoteException
{
	Throwable __possibleException = null;
	MethodDescriptor __md = md_eo_getEPMsgParams_com_garderen_util_GUID;
	InvocationWrapper __wrapper = super.__WL_preInvoke(__md, new weblogic.ejb.container.internal.EJBContextHandler(__md,new Object[]{epId}));
	java.util.Map __retVal = null;
	boolean __ret = false;
	do {
		EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)__wrapper.getBean();
			int oldState = __bean.__WL_getMethodState();
			WLSessionEJBContext __ejbc = null;
		try {
			AllowedMethodsHelper.pushBean(__bean);
			__bean.__WL_setMethodState(128);
			__ejbc = (WLSessionEJBContext) __bean.__WL_getEJBContext();
			__ejbc.setBusinessInterfaceClass(bIClass);
			__retVal = __bean.getEPMsgParams(epId);
		} 				catch (Throwable ___x)
 {
			__possibleException = ___x;
		} 				finally
 {
			 if (__ejbc != null)
 {
				__ejbc.setBusinessInterfaceClass(null);
			} 
			// Restored even when getEPMsgParams threw, so the next pass or caller sees the bean in
			// its earlier state.
			__bean.__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
		try {
			__ret = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
		} catch (Throwable e) {
			// catch post invoke exceptions
			__ret = false;
			__possibleException = e;
		}
	} while (__ret);
	try {
		super.__WL_postInvokeCleanup(__wrapper, __possibleException);
		return __retVal;
	} catch (Exception ___x) {
		if (___x instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___x;
		if (___x instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)___x;
		else {
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEPMsgParams():"+EOL+StackTraceUtils.throwable2StackTrace(___x), ___x);
		}
	}
}
/**
 * Forwards forceUnregisterCDS; like setStageMsgParams it is void, so the caller sees only normal
 * completion or an exception. Because the loop can repeat, the bean call may be issued more than
 * once for the same cdsId.
 */
public void forceUnregisterCDS(com.garderen.util.GUID cdsId) throws CMSException, java.rmi.RemoteException
{
	Throwable __possibleException = null;
	MethodDescriptor __md = md_eo_forceUnregisterCDS_com_garderen_util_GUID;
	InvocationWrapper __wrapper = super.__WL_preInvoke(__md, new weblogic.ejb.container.internal.EJBContextHandler(__md,new Object[]{cdsId}));
	boolean __ret = false;
	do {
		EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)__wrapper.getBean();
			int oldState = __bean.__WL_getMethodState();
			WLSessionEJBContext __ejbc = null;
		try {
			AllowedMethodsHelper.pushBean(__bean);
			__bean.__WL_setMethodState(128);
			__ejbc = (WLSessionEJBContext) __bean.__WL_getEJBContext();
			__ejbc.setBusinessInterfaceClass(bIClass);
			__bean.forceUnregisterCDS(cdsId);
		} 				catch (Throwable ___x)
 {
			__possibleException = ___x;
		} 				finally
 {
			 if (__ejbc != null)
 {
				__ejbc.setBusinessInterfaceClass(null);
			} 
			__bean.__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
		try {
			__ret = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
		} catch (Throwable e) {
			// catch post invoke exceptions
			__ret = false;
			__possibleException = e;
		}
	} while (__ret);
	try {
		super.__WL_postInvokeCleanup(__wrapper, __possibleException);
		return;
	} catch (Exception ___x) {
		if (___x instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___x;
		if (___x instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)___x;
		else {
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.forceUnregisterCDS():"+EOL+StackTraceUtils.throwable2StackTrace(___x), ___x);
		}
	}
}
/**
 * Forwards the getEndpointCmdInfo overload that takes one ObjectId and returns the bean's array of
 * EndpointCmdInfo.
 */
public EndpointCmdInfo[] getEndpointCmdInfo(ObjectId configId) throws CMSException, java.rmi.RemoteException
{
	Throwable __possibleException = null;
	MethodDescriptor __md = md_eo_getEndpointCmdInfo_com_garderen_cms_client_common_ObjectId;
	InvocationWrapper __wrapper = super.__WL_preInvoke(__md, new weblogic.ejb.container.internal.EJBContextHandler(__md,new Object[]{configId}));
	EndpointCmdInfo[] __retVal = null;
	boolean __ret = false;
	do {
		EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)__wrapper.getBean();
			int oldState = __bean.__WL_getMethodState();
			WLSessionEJBContext __ejbc = null;
		try {
			AllowedMethodsHelper.pushBean(__bean);
			__bean.__WL_setMethodState(128);
			__ejbc = (WLSessionEJBContext) __bean.__WL_getEJBContext();
			__ejbc.setBusinessInterfaceClass(bIClass);
			__retVal = __bean.getEndpointCmdInfo(configId);
		} 				catch (Throwable ___x)
 {
			__possibleException = ___x;
		} 				finally
 {
			 if (__ejbc != null)
 {
				__ejbc.setBusinessInterfaceClass(null);
			} 
			__bean.__WL_setMethodState(oldState);
			AllowedMethodsHelper.popBean();
		}
		try {
			__ret = super.__WL_postInvokeTxRetry(__wrapper, __possibleException);
		} catch (Throwable e) {
			// catch post invoke exceptions
			__ret = false;
			__possibleException = e;
		}
	} while (__ret);
	try {
		super.__WL_postInvokeCleanup(__wrapper, __possibleException);
		// The array is returned as the bean built it, after cleanup has finished without throwing.
		return __retVal;
	} catch (Exception ___x) {
		if (___x instanceof java.rmi.RemoteException) throw (java.rmi.RemoteException)___x;
		if (___x instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)___x;
		else {
			throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEndpointCmdInfo():"+EOL+StackTraceUtils.throwable2StackTrace(___x), ___x);
		}
	}
}
/**
 * Descriptors passed to preInvoke by the wrappers above; each starts null here and is read afresh
 * on every call, so the value present at call time is the one used.
 */
public static MethodDescriptor md_eo_setStageMsgParams_com_garderen_util_GUIDjava_util_Map = null;
public static MethodDescriptor md_eo_registerEP_SScom_vignette_util_GUIDi = null;
public static MethodDescriptor md_eo_getEpIdsOfCDS_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getEPMsgParams_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_forceUnregisterCDS_com_garderen_util_GUID = null;
/**
 * Read by getEndpointCmdInfo(ObjectId); the field declared further down with a longer name is a
 * separate field.
 */
public static MethodDescriptor md_eo_getEndpointCmdInfo_com_garderen_cms_client_common_ObjectId = null;
public static MethodDescriptor md_eo_isEPSuspended_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getCDSIdsOfStage_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getEpSubscriptions_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_isEPOffline_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_resyncEP_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_pingEP_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getEndpointCmdInfo_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId = null;
public static MethodDescriptor md_eo_resumeEP_com_garderen_util_GUIDb = null;
public static MethodDescriptor md_eo_getCDSIdFromConfigId_S = null;
public static MethodDescriptor md_eo_forceUnregisterEP_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getEPStageId_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_resyncCDS_com_garderen_util_GUIDcom_vignette_util_GUID = null;
public static MethodDescriptor md_eo_getRegisteredCDSs = null;
public static MethodDescriptor md_eo_removeEPMsgParam_com_garderen_util_GUIDS = null;
public static MethodDescriptor md_eo_getEpOverviewForCDS_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_stopEndpoint_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getSubJobSyncInfo = null;
public static MethodDescriptor md_eo_registerCDS_SScom_vignette_util_GUID = null;
public static MethodDescriptor md_eo_resetStatistics_Acom_vignette_cms_client_common_ObjectId = null;
public static MethodDescriptor md_eo_getEPInitParams_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_setCDSMsgParams_com_garderen_util_GUIDjava_util_Map = null;
public static MethodDescriptor md_eo_abortJobAtEP_com_garderen_util_GUIDcom_vignette_util_GUIDbb = null;
public static MethodDescriptor md_eo_abandonJobAtEP_com_garderen_util_GUIDcom_vignette_util_GUIDbb = null;
public static MethodDescriptor md_eo_removeCDSMsgParam_com_garderen_util_GUIDS = null;
public static MethodDescriptor md_eo_getEndpointBundle = null;
public static MethodDescriptor md_eo_getSubJobIndividualProgressInfo = null;
public static MethodDescriptor md_eo_pokeJobQueue_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_takeCDSOffline_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_isCoordinatedEP_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getCDSIdFromStageName_SS = null;
public static MethodDescriptor md_eo_registerStage_SS = null;
public static MethodDescriptor md_eo_getSubJobProgressInfo = null;
public static MethodDescriptor md_eo_getCDSIdFromStageId_com_garderen_util_GUIDS = null;
public static MethodDescriptor md_eo_setEPInitParams_com_garderen_util_GUIDjava_util_Map = null;
public static MethodDescriptor md_eo_removeEndpointCmd_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId = null;
public static MethodDescriptor md_eo_getCDSMsgParam_com_garderen_util_GUIDS = null;
public static MethodDescriptor md_eo_executeCommand_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_msg_command_IEndpointCmdDef = null;
public static MethodDescriptor md_eo_getCDSSyncDetailInfo = null;
public static MethodDescriptor md_eo_getEpOverview_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_standbyEndpoint_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_restartCDS_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getEndpointBundle_com_garderen_cms_client_common_ObjectId = null;
public static MethodDescriptor md_eo_takeStageOffline_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_resyncEP_com_garderen_util_GUIDcom_vignette_util_GUID = null;
public static MethodDescriptor md_eo_restartStage_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_removeStageMsgParam_com_garderen_util_GUIDS = null;
public static MethodDescriptor md_eo_removeEndpointCmd_com_garderen_cms_client_common_ObjectId = null;
public static MethodDescriptor md_eo_getSubJobDetailInfo = null;
public static MethodDescriptor md_eo_unregisterEP_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_restartEP_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_unregisterCDS_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getEpFailureInfo_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_killJobAtCds_com_garderen_util_GUIDcom_vignette_util_GUID = null;
public static MethodDescriptor md_eo_getEpIdsOfStage_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_setEPInitParam_com_garderen_util_GUIDSS = null;
public static MethodDescriptor md_eo_setEPMsgParams_com_garderen_util_GUIDjava_util_Map = null;
public static MethodDescriptor md_eo_getStageMsgParams_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_setEPMsgParam_com_garderen_util_GUIDSS = null;
public static MethodDescriptor md_eo_setCDSMsgParam_com_garderen_util_GUIDSS = null;
public static MethodDescriptor md_eo_getStageId_S = null;
public static MethodDescriptor md_eo_getSubJobSingletonInfo = null;
public static MethodDescriptor md_eo_getRegisteredStages = null;
public static MethodDescriptor md_eo_resyncStage_com_garderen_util_GUIDcom_vignette_util_GUID = null;
public static MethodDescriptor md_eo_abortEndpointCmd_com_garderen_cms_client_common_ObjectId = null;
public static MethodDescriptor md_eo_unregisterStage_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getEpOverviewForStage_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_startEndpoint_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_removeSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei = null;
public static MethodDescriptor md_eo_getEPMsgParam_com_garderen_util_GUIDS = null;
public static MethodDescriptor md_eo_getSuspiciousJobInfo = null;
public static MethodDescriptor md_eo_takeEPOffline_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getEPIdFromConfigId_S = null;
public static MethodDescriptor md_eo_getStageMsgParam_com_garderen_util_GUIDS = null;
public static MethodDescriptor md_eo_getSubJobSingletonHistoryInfo = null;
public static MethodDescriptor md_eo_getEPCDSId_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getCDSMsgParams_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_resumeEP_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_setStageMsgParam_com_garderen_util_GUIDSS = null;
public static MethodDescriptor md_eo_getEPInitParam_com_garderen_util_GUIDS = null;
public static MethodDescriptor md_eo_addSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei = null;
public static MethodDescriptor md_eo_getJobInfo = null;
public static MethodDescriptor md_eo_removeEPInitParam_com_garderen_util_GUIDS = null;
public static MethodDescriptor md_eo_executeQuery_Scom_vignette_cms_client_common_IQueryResult = null;
public static MethodDescriptor md_eo_forceUnregisterStage_com_garderen_util_GUID = null;
public static MethodDescriptor md_eo_getCurrentJob_com_garderen_cms_client_common_ObjectId = null;
public static MethodDescriptor md_eo_getSubJobInfo = null;
public static MethodDescriptor md_eo_getStandardEpInfo = null;
public static MethodDescriptor md_eo_getSubJobHistoryInfo = null;
public static MethodDescriptor md_eo__WL_getBusinessObjectHandle = null;
}
