/*
 * Exposes a set of content-management operations through a local business interface by forwarding
 * each call to a bean taken from an EJB container invocation wrapper. Every public method follows
 * the same path: it looks up its static method descriptor, opens the invocation with the caller's
 * arguments, runs the bean's matching method inside a loop that repeats while the container asks
 * for a transaction retry, and then hands any captured failure to a cleanup step. Around each bean
 * call, the method marks the bean as the current one, sets its method state to 128, and sets the
 * business interface class on its session context. All three settings are undone in a finally
 * block, in that order. Exceptions from cleanup reach the caller as EJBException or CMSException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.IQueryOps;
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
 * Serializable local view that holds no per-call data of its own. Each call's state lives in local
 * variables and in the invocation wrapper returned by the superclass pre-invoke step.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable
{

	/**
	 * Passed to the session context on every bean call so the context reports this interface as
	 * the one in use, then cleared back to null once the call ends.
	 */
	private static final Class bIClass = ICMSOpsLocal.class;

	/**
	 * One descriptor per exposed operation and overload. The suffix encodes the parameter types,
	 * so overloads such as the two deleteObjects variants each get their own field. Each method
	 * reads only its own descriptor and passes it both to pre-invoke and to the context handler.
	 */
	public static MethodDescriptor md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_placementPathsExist_AScom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_replaceNote_com_garderen_cms_client_common_ObjectIdiS;
	public static MethodDescriptor md_eo_getRootProjectIds;
	public static MethodDescriptor md_eo_getQueryOps;
	public static MethodDescriptor md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_createLabelledSnapshot_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_createSnapshot_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_addObjectsToGroup_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getCategoryIds_com_garderen_cms_client_common_ObjectIdAS;
	public static MethodDescriptor md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_getRecordSourcePrimaryKeys_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_unimportWorkflowDefinition_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_removePayloadReferenceData_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_typeExists_com_garderen_cms_client_common_CMSObjectType;
	public static MethodDescriptor md_eo_getInstallOps;
	public static MethodDescriptor md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_getPayloadParameterName_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_purgeDeletedObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_findObjectIdByName_Scom_vignette_cms_client_common_CMSObjectType;
	public static MethodDescriptor md_eo_findObjectsById_Acom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlagscom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_getEpOps;
	public static MethodDescriptor md_eo_removeNote_com_garderen_cms_client_common_ObjectIdi;
	public static MethodDescriptor md_eo_deleteSnapshotsByObjectType_com_garderen_cms_client_common_ObjectIdjava_util_Datecom_vignette_cms_client_common_SnapshotTypei;
	public static MethodDescriptor md_eo_setEmailForUser_SS;
	public static MethodDescriptor md_eo_lockObject_com_garderen_cms_client_common_ObjectIdb;
	public static MethodDescriptor md_eo_createLabelledSnapshot_com_garderen_cms_client_common_ObjectIdSS;
	public static MethodDescriptor md_eo_removePayloadContent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleb;
	public static MethodDescriptor md_eo_getScheduledWorkflows_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_removeAllTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_canModifyTaxonomyAssociations_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdSS;
	public static MethodDescriptor md_eo_findObjectsById_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdSb;
	public static MethodDescriptor md_eo_getRecordKey_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_removeAllTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_restoreSnapshots_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;
	public static MethodDescriptor md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundlebcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_findObjectIdByProjectPath_S;
	public static MethodDescriptor md_eo_findObjectsByPlacementPath_AScom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_getVersionInfo;
	public static MethodDescriptor md_eo_findObjectsByProjectPath_AS;
	public static MethodDescriptor md_eo_getSchedOps;
	public static MethodDescriptor md_eo_findObjectIdsByProjectPath_AScom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_removeSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_lockObjects_Acom_vignette_cms_client_common_ObjectIdb;
	public static MethodDescriptor md_eo_startDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;
	public static MethodDescriptor md_eo_placementPathsExist_AS;
	public static MethodDescriptor md_eo_findObjectIdsByPlacementPath_AScom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getScanBundle_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeSS;
	public static MethodDescriptor md_eo_getObjectTypes_b;
	public static MethodDescriptor md_eo_getReferencedObjectIds_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ITraversalStrategy;
	public static MethodDescriptor md_eo_addPayloadContent_com_garderen_cms_client_common_ObjectIdScom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getCapabilitiesForUser_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_deleteCategory_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_findObjectByProjectPath_S;
	public static MethodDescriptor md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_BulkRequest;

	/**
	 * Deletes the given objects through the bean and returns nothing. The caller sees either
	 * normal completion or an exception raised by the cleanup step.
	 */
	public void deleteObjects(ObjectId aobjectid[]) throws CMSException {
		Throwable throwable = null;
		Object obj = null;
		MethodDescriptor methoddescriptor = md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectId;
		// The argument array given to the context handler mirrors the parameters in order, so it
		// must change whenever the signature does.
		InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {aobjectid}));

		boolean flag = false;
		// Runs at least once. It runs again only while the transaction-retry check returns true,
		// so a retried call re-executes the bean method with the same arguments.
		do {
			// The bean is fetched from the wrapper on every pass rather than once before the loop,
			// so each retry uses whatever instance the wrapper holds at that moment.
			CMSOps_wap7s2_Intf cmsops_wap7s2_intf = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();
			// The prior method state is saved here so the finally block can restore it exactly,
			// even when the bean call throws.
			int i = cmsops_wap7s2_intf.__WL_getMethodState();
			WLSessionEJBContext wlsessionejbcontext = null;
			try {
				// Pushing the bean before changing its state and context means the matching pop in
				// the finally block always balances this push for the same pass.
				AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
				cmsops_wap7s2_intf.__WL_setMethodState(128);
				wlsessionejbcontext = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
				// The context is assigned before this call can fail, which is why the finally
				// block checks it for null before clearing the interface class.
				wlsessionejbcontext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
				// Any Throwable from the bean, checked or not, is caught below and kept rather
				// than thrown, so the retry decision and the cleanup both see it.
				cmsops_wap7s2_intf.deleteObjects(aobjectid);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				// Restores in reverse order of setup: the interface class first, then the saved
				// method state, and finally the bean pop. The pop runs even if clearing the
				// context throws.
				if (wlsessionejbcontext != null)
					wlsessionejbcontext.setBusinessInterfaceClass(null);
				cmsops_wap7s2_intf.__WL_setMethodState(i);
				AllowedMethodsHelper.popBean();
			}
			try {
				// Receives the captured failure, or null on success, and its boolean result alone
				// decides whether the loop repeats.
				flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				// A failure inside the retry check replaces any earlier captured failure and stops
				// the loop, so cleanup then sees only this newer exception.
				throwable = throwable2;
				flag = false;
			}
		} while (flag);
		try {
			// Cleanup always runs once, after the loop ends, and receives the final captured
			// Throwable. Any exception it raises is what the caller sees.
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
		} catch (Exception exception) {
			// EJBException and CMSException propagate unchanged, which keeps the declared throws
			// clause valid.
			if (exception instanceof EJBException)
				throw (EJBException) exception;
			if (exception instanceof CMSException)
				throw (CMSException) exception;
			// Any other Exception is wrapped. The message names the operation and appends the
			// platform line separator and the full stack trace text, and the original is kept as
			// the cause.
			throw new EJBException((new StringBuilder())
					.append("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObjects():")
					.append(PlatformConstants.EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(),
					exception);
		}
	}

	/**
	 * Same dispatch as deleteObjects, except that the bean's boolean array is captured inside the
	 * loop and returned after cleanup succeeds.
	 */
	public boolean[] placementPathsExist(String[] as, BulkRequest bulkrequest) throws CMSException {
		Throwable throwable = null;
		Object obj = null;
		MethodDescriptor methoddescriptor = md_eo_placementPathsExist_AScom_vignette_cms_client_common_BulkRequest;
		InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {as, bulkrequest}));

		boolean flag = false;
		// Declared outside the loop so that the value from the last pass survives. If that pass
		// threw and cleanup raised nothing, null is returned.
		boolean aflag[] = null;
		do {
			CMSOps_wap7s2_Intf cmsops_wap7s2_intf = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();
			int i = cmsops_wap7s2_intf.__WL_getMethodState();
			WLSessionEJBContext wlsessionejbcontext = null;
			try {
				AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
				cmsops_wap7s2_intf.__WL_setMethodState(128);
				wlsessionejbcontext = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
				wlsessionejbcontext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
				aflag = cmsops_wap7s2_intf.placementPathsExist(as, bulkrequest);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				if (wlsessionejbcontext != null)
					wlsessionejbcontext.setBusinessInterfaceClass(null);
				cmsops_wap7s2_intf.__WL_setMethodState(i);
				AllowedMethodsHelper.popBean();
			}
			try {
				flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				flag = false;
			}
		} while (flag);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
		} catch (Exception exception) {
			if (exception instanceof EJBException)
				throw (EJBException) exception;
			if (exception instanceof CMSException)
				throw (CMSException) exception;
			throw new EJBException((new StringBuilder())
					.append("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.placementPathsExist():")
					.append(PlatformConstants.EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(),
					exception);
		}
		// Returned only when cleanup completes without throwing. It holds whatever the final pass
		// assigned.
		return aflag;
	}

	/**
	 * Replaces a note on an object. The int parameter uses the name i, so the saved method state
	 * below is held in j instead.
	 */
	public void replaceNote(ObjectId objectid, int i, String s) throws CMSException {
		Throwable throwable = null;
		Object obj = null;
		MethodDescriptor methoddescriptor = md_eo_replaceNote_com_garderen_cms_client_common_ObjectIdiS;
		// The primitive int is boxed with new Integer so it fits in the Object[] argument list.
		// The order is objectid, boxed index, then the string.
		InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] {objectid, new Integer(i), s}));

		boolean flag = false;
		do {
			CMSOps_wap7s2_Intf cmsops_wap7s2_intf = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();
			// Captured before the state is set to 128 so the finally block restores the bean's own
			// prior value, not a fixed one.
			int j = cmsops_wap7s2_intf.__WL_getMethodState();
			WLSessionEJBContext wlsessionejbcontext = null;
			try {
				AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
				cmsops_wap7s2_intf.__WL_setMethodState(128);
				wlsessionejbcontext = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
				wlsessionejbcontext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
				cmsops_wap7s2_intf.replaceNote(objectid, i, s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				if (wlsessionejbcontext != null)
					wlsessionejbcontext.setBusinessInterfaceClass(null);
				cmsops_wap7s2_intf.__WL_setMethodState(j);
				AllowedMethodsHelper.popBean();
			}
			try {
				flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				flag = false;
			}
		} while (flag);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
		} catch (Exception exception) {
			if (exception instanceof EJBException)
				throw (EJBException) exception;
			if (exception instanceof CMSException)
				throw (CMSException) exception;
			throw new EJBException((new StringBuilder())
					.append("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.replaceNote():")
					.append(PlatformConstants.EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(),
					exception);
		}
	}

	/**
	 * Takes no arguments, so the context handler gets an empty array. The result array is returned
	 * after cleanup in the same way as placementPathsExist.
	 */
	public ObjectId[] getRootProjectIds() throws CMSException {
		Throwable throwable = null;
		Object obj = null;
		MethodDescriptor methoddescriptor = md_eo_getRootProjectIds;
		InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[0]));

		boolean flag = false;
		// Stays null if no pass completed the bean call successfully and cleanup returned
		// normally.
		ObjectId aobjectid[] = null;
		do {
			CMSOps_wap7s2_Intf cmsops_wap7s2_intf = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();
			int i = cmsops_wap7s2_intf.__WL_getMethodState();
			WLSessionEJBContext wlsessionejbcontext = null;
			try {
				AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
				cmsops_wap7s2_intf.__WL_setMethodState(128);
				wlsessionejbcontext = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
				wlsessionejbcontext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
				aobjectid = cmsops_wap7s2_intf.getRootProjectIds();
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				if (wlsessionejbcontext != null)
					wlsessionejbcontext.setBusinessInterfaceClass(null);
				cmsops_wap7s2_intf.__WL_setMethodState(i);
				AllowedMethodsHelper.popBean();
			}
			try {
				flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				flag = false;
			}
		} while (flag);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
		} catch (Exception exception) {
			if (exception instanceof EJBException)
				throw (EJBException) exception;
			if (exception instanceof CMSException)
				throw (CMSException) exception;
			throw new EJBException((new StringBuilder())
					.append("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getRootProjectIds():")
					.append(PlatformConstants.EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(),
					exception);
		}
		// The array is returned exactly as the bean produced it on the last pass.
		return aobjectid;
	}

	/**
	 * Returns the query-operations interface produced by the bean, following the same retry and
	 * cleanup path as getRootProjectIds.
	 */
	public IQueryOps getQueryOps() throws CMSException {
		Throwable throwable = null;
		Object obj = null;
		MethodDescriptor methoddescriptor = md_eo_getQueryOps;
		InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[0]));

		boolean flag = false;
		IQueryOps iqueryops = null;
		do {
			CMSOps_wap7s2_Intf cmsops_wap7s2_intf = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();
			int i = cmsops_wap7s2_intf.__WL_getMethodState();
			WLSessionEJBContext wlsessionejbcontext = null;
			try {
				AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
				cmsops_wap7s2_intf.__WL_setMethodState(128);
				wlsessionejbcontext = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
				wlsessionejbcontext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
				// Assigned only if the bean call returns. A retried pass overwrites the value from
				// the previous pass.
				iqueryops = cmsops_wap7s2_intf.getQueryOps();
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				if (wlsessionejbcontext != null)
					wlsessionejbcontext.setBusinessInterfaceClass(null);
				cmsops_wap7s2_intf.__WL_setMethodState(i);
				AllowedMethodsHelper.popBean();
			}
			try {
				flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				flag = false;
			}
		} while (flag);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
		} catch (Exception exception) {
			if (exception instanceof EJBException)
				throw (EJBException) exception;
			if (exception instanceof CMSException)
				throw (CMSException) exception;
			throw new EJBException((new StringBuilder())
					.append("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getQueryOps():")
					.append(PlatformConstants.EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(),
					exception);
		}
		return iqueryops;
	}

	/**
	 * Renames a category through the bean, with the descriptor for the object-id and string
	 * overload. The argument order given to the context handler matches the parameters.
	 */
	public void setCategoryName(ObjectId objectid, String s) throws CMSException {
		Throwable throwable = null;
		Object obj = null;
		MethodDescriptor methoddescriptor = md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdS;
		InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor,
				new EJBContextHandler(methoddescriptor, new Object[] {objectid, s}));

		boolean flag = false;
		do {
			CMSOps_wap7s2_Intf cmsops_wap7s2_intf = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();
			int i = cmsops_wap7s2_intf.__WL_getMethodState();
			WLSessionEJBContext wlsessionejbcontext = null;
			try {
				AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
				cmsops_wap7s2_intf.__WL_setMethodState(128);
				wlsessionejbcontext = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
				wlsessionejbcontext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
				// A failure here is held for the retry check and cleanup, just as in the other
				// methods. It is not thrown straight to the caller.
				cmsops_wap7s2_intf.setCategoryName(objectid, s);
			} catch (Throwable throwable1) {
				throwable = throwable1;
			} finally {
				if (wlsessionejbcontext != null)
					wlsessionejbcontext.setBusinessInterfaceClass(null);
				cmsops_wap7s2_intf.__WL_setMethodState(i);
				AllowedMethodsHelper.popBean();
			}
			try {
				flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
			} catch (Throwable throwable2) {
				throwable = throwable2;
				flag = false;
			}
		} while (flag);
		try {
			super.__WL_postInvokeCleanup(invocationwrapper, throwable);
		} catch (Exception exception) {
			if (exception instanceof EJBException)
				throw (EJBException) exception;
			if (exception instanceof CMSException)
				throw (CMSException) exception;
			// The wrapped message names setCategoryName, so a stack trace logged from this path
			// points to the bean operation that failed rather than to this forwarding method.
			throw new EJBException((new StringBuilder())
					.append("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setCategoryName():")
					.append(PlatformConstants.EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(),
					exception);
		}
	}

}
