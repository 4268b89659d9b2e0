/*
 * Each business call on the local interface is forwarded to a session bean through the container.
 * The descriptor and an argument array go to pre-invoke, which returns an invocation wrapper. The
 * bean taken from that wrapper runs the call with its method state and business interface set, and
 * both are restored afterwards. Any throwable from the bean is held rather than thrown and handed
 * to the post-invoke retry check, which can send control back round the loop. After the loop the
 * cleanup step decides what reaches the caller: EJBException and CMSException are rethrown as they
 * are, and other exceptions are wrapped. All eight methods follow this sequence and differ only in
 * descriptor, arguments and result.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.WfProcessMgr;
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
 * Local proxy methods that forward calls to the session bean through the container's invocation
 * wrapper, retrying while the container asks for a transaction retry and translating exceptions.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable {
	/**
	 * Passed to setBusinessInterfaceClass before every bean call, and each finally block sets it
	 * back to null, so it is on the context only while a bean call through this proxy runs.
	 */
	private static final Class bIClass = ICMSOpsLocal.class;
	/**
	 * One descriptor per proxy method, and each method reads only its own. It is passed both to
	 * pre-invoke and to the EJBContextHandler, so both see the same method identity.
	 */
	public static MethodDescriptor md_eo_getBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlags;
	public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_findObjectsByPlacementPath_AS;
	public static MethodDescriptor md_eo_deleteObject_com_garderen_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_lockObject_com_garderen_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_getWorkflowProcessMgr_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_createDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;

	/**
	 * Forwards to the bean's getBundles. The result stays null until the bean returns, so if the
	 * bean throws and the cleanup step does not throw, the caller receives null.
	 */
	public CMSObjectBundle[] getBundles(ObjectId[] ids, CMSObjectBundleFlags flags) throws CMSException {
		CMSObjectBundle[] bundles = null;
		Throwable error = null;
		Object o = null;
		MethodDescriptor descriptor = md_eo_getBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlags;
		// The arguments are packed in parameter order for the context handler. The wrapper
		// returned here is given to every later step (bean lookup, retry check and cleanup), so it
		// ties the whole call together.
		InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ids, flags}));
		boolean retry;

		// A do-while loop, so the bean is called at least once; a further pass happens only when
		// the retry check returns true.
		do {
			// The bean is read from the wrapper on every pass rather than once before the loop, so
			// a retry works with whatever instance the wrapper holds at that point.
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
			// Saved so the finally block can put the bean back into the state it had before this
			// call, whether or not the call failed.
			int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;

			try {
				// This push is matched by the pop in the finally block, which keeps the helper's
				// bean stack balanced even when the bean throws.
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// If this call throws, bundles keeps its earlier value: null on the first pass, or
				// the result of a previous pass after a retry.
				bundles = bean.getBundles(ids, flags);
			} catch (Throwable t) {
				// Every throwable, errors included, is caught and kept here. It is not thrown
				// directly; it goes to the retry check and then to cleanup.
				error = t;
			} finally {
				// context is still null when the failure came before getEJBContext returned, and
				// then there is no interface class to clear.
				if (context != null) {
					context.setBusinessInterfaceClass(null);
				}

				// Restores the saved state and then pops the bean, after the interface class has
				// been cleared, which undoes the setup steps in reverse order.
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			// Reset before each check, so a retry check that throws ends the loop instead of
			// reusing the true from an earlier pass.
			retry = false;

			try {
				// Receives the wrapper and the held error. A true result sends control back to the
				// top of the loop for another bean call.
				retry = super.__WL_postInvokeTxRetry(wrapper, error);
			} catch (Throwable t) {
				// A failure in the retry check replaces the bean's error, so cleanup sees the
				// check's exception instead.
				error = t;
			}
		} while (retry);

		try {
			// Runs once, after the last pass, with the held error. Only what it throws can reach
			// the caller.
			super.__WL_postInvokeCleanup(wrapper, error);
		} catch (Exception e) {
			// Only Exception is caught here, so an Error from cleanup leaves the method unwrapped.
			// EJBException and the declared CMSException pass through unchanged.
			if (e instanceof EJBException) {
				throw (EJBException)e;
			} else if (e instanceof CMSException) {
				throw (CMSException)e;
			} else {
				// Any other exception is wrapped in an EJBException whose message names the bean
				// method and appends, after EOL, the full stack trace text, with the original kept
				// as the cause.
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getBundles():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}

		return bundles;
	}

	/**
	 * Forwards both id arrays, the string and the bulk request unchanged. There is no return
	 * value, so the caller sees only whether cleanup throws.
	 */
	public void removeTaxonomyAssociations(ObjectId[] ids, ObjectId[] ids1, String s, BulkRequest request) throws CMSException {
		Throwable error = null;
		Object o = null;
		MethodDescriptor descriptor = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
		// Four entries in parameter order; the two arrays are placed in the argument array as
		// single elements, not spread into it.
		InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ids, ids1, s, request}));
		boolean retry;

		do {
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
			int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;

			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// A failure here leaves error set for the retry check, exactly as in getBundles.
				bean.removeTaxonomyAssociations(ids, ids1, s, request);
			} catch (Throwable t) {
				error = t;
			} finally {
				if (context != null) {
					context.setBusinessInterfaceClass(null);
				}

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			retry = false;

			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, error);
			} catch (Throwable t) {
				error = t;
			}
		} while (retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, error);
		} catch (Exception e) {
			if (e instanceof EJBException) {
				throw (EJBException)e;
			} else if (e instanceof CMSException) {
				throw (CMSException)e;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

	/**
	 * Same sequence for a single String array. The array becomes the one element of the argument
	 * array, so the context handler sees one argument, not one per path.
	 */
	public FileItem[] findObjectsByPlacementPath(String[] ss) throws CMSException {
		FileItem[] items = null;
		Throwable error = null;
		Object o = null;
		MethodDescriptor descriptor = md_eo_findObjectsByPlacementPath_AS;
		InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ss}));
		boolean retry;

		do {
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
			int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;

			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// items is assigned only when the bean returns normally.
				items = bean.findObjectsByPlacementPath(ss);
			} catch (Throwable t) {
				error = t;
			} finally {
				if (context != null) {
					context.setBusinessInterfaceClass(null);
				}

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			retry = false;

			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, error);
			} catch (Throwable t) {
				error = t;
			}
		} while (retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, error);
		} catch (Exception e) {
			if (e instanceof EJBException) {
				throw (EJBException)e;
			} else if (e instanceof CMSException) {
				throw (CMSException)e;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsByPlacementPath():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}

		// This is null when the bean failed on every pass and cleanup did not throw.
		return items;
	}

	/**
	 * Forwards the id, flag and bulk request to the bean's deleteObject and returns nothing.
	 */
	public void deleteObject(ObjectId id, boolean z, BulkRequest request) throws CMSException {
		Throwable error = null;
		Object o = null;
		MethodDescriptor descriptor = md_eo_deleteObject_com_garderen_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
		// The primitive flag is boxed so it fits in the Object array, while the bean below still
		// receives the primitive z.
		InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id, new Boolean(z), request}));
		boolean retry;

		do {
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
			int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;

			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				bean.deleteObject(id, z, request);
			} catch (Throwable t) {
				error = t;
			} finally {
				if (context != null) {
					context.setBusinessInterfaceClass(null);
				}

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			retry = false;

			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, error);
			} catch (Throwable t) {
				error = t;
			}
		} while (retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, error);
		} catch (Exception e) {
			if (e instanceof EJBException) {
				throw (EJBException)e;
			} else if (e instanceof CMSException) {
				throw (CMSException)e;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

	/**
	 * Same parameter shape and boxing as deleteObject, forwarded to the bean's lockObject.
	 */
	public void lockObject(ObjectId id, boolean z, BulkRequest request) throws CMSException {
		Throwable error = null;
		Object o = null;
		MethodDescriptor descriptor = md_eo_lockObject_com_garderen_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
		// The boxed flag is only for the context handler; the bean call below passes z directly.
		InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id, new Boolean(z), request}));
		boolean retry;

		do {
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
			int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;

			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				bean.lockObject(id, z, request);
			} catch (Throwable t) {
				error = t;
			} finally {
				if (context != null) {
					context.setBusinessInterfaceClass(null);
				}

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			retry = false;

			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, error);
			} catch (Throwable t) {
				error = t;
			}
		} while (retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, error);
		} catch (Exception e) {
			if (e instanceof EJBException) {
				throw (EJBException)e;
			} else if (e instanceof CMSException) {
				throw (CMSException)e;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.lockObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

	/**
	 * Returns the bean's WfProcessMgr for one id. The reference comes straight from the bean call,
	 * with no conversion in this proxy.
	 */
	public WfProcessMgr getWorkflowProcessMgr(ObjectId id) throws CMSException {
		WfProcessMgr mgr = null;
		Throwable error = null;
		Object o = null;
		MethodDescriptor descriptor = md_eo_getWorkflowProcessMgr_com_garderen_cms_client_common_ObjectId;
		InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id}));
		boolean retry;

		do {
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
			int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;

			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// mgr stays null if the bean throws on this pass and no earlier pass succeeded.
				mgr = bean.getWorkflowProcessMgr(id);
			} catch (Throwable t) {
				error = t;
			} finally {
				if (context != null) {
					context.setBusinessInterfaceClass(null);
				}

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			retry = false;

			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, error);
			} catch (Throwable t) {
				error = t;
			}
		} while (retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, error);
		} catch (Exception e) {
			if (e instanceof EJBException) {
				throw (EJBException)e;
			} else if (e instanceof CMSException) {
				throw (CMSException)e;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getWorkflowProcessMgr():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}

		// Reached only when cleanup returns normally, so any failure from the bean surfaces only
		// through what cleanup throws.
		return mgr;
	}

	/**
	 * Passes both ids and the string to the bean's setCategoryName in the order received.
	 */
	public void setCategoryName(ObjectId id, ObjectId id1, String s) throws CMSException {
		Throwable error = null;
		Object o = null;
		MethodDescriptor descriptor = md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
		InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id, id1, s}));
		boolean retry;

		do {
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
			int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;

			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// Argument order here matches the array given to the context handler, so both see
				// the same parameter positions.
				bean.setCategoryName(id, id1, s);
			} catch (Throwable t) {
				error = t;
			} finally {
				if (context != null) {
					context.setBusinessInterfaceClass(null);
				}

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			retry = false;

			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, error);
			} catch (Throwable t) {
				error = t;
			}
		} while (retry);

		try {
			super.__WL_postInvokeCleanup(wrapper, error);
		} catch (Exception e) {
			if (e instanceof EJBException) {
				throw (EJBException)e;
			} else if (e instanceof CMSException) {
				throw (CMSException)e;
			} else {
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setCategoryName():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}

	/**
	 * Forwards the object type and string to the bean's createDeploymentType; there is no result
	 * to return.
	 */
	public void createDeploymentType(CMSObjectType type, String s) throws CMSException {
		Throwable error = null;
		Object o = null;
		MethodDescriptor descriptor = md_eo_createDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
		InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{type, s}));
		boolean retry;

		do {
			CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
			int methodState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;

			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// Any throwable from this call is kept in error until the retry check and cleanup
				// have run.
				bean.createDeploymentType(type, s);
			} catch (Throwable t) {
				error = t;
			} finally {
				if (context != null) {
					context.setBusinessInterfaceClass(null);
				}

				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}

			retry = false;

			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, error);
			} catch (Throwable t) {
				error = t;
			}
		} while (retry);

		try {
			// The error passed here is the last one recorded, from either the bean or the retry
			// check.
			super.__WL_postInvokeCleanup(wrapper, error);
		} catch (Exception e) {
			if (e instanceof EJBException) {
				throw (EJBException)e;
			} else if (e instanceof CMSException) {
				throw (CMSException)e;
			} else {
				// The message names createDeploymentType so the wrapped exception can be traced to
				// this proxy method.
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createDeploymentType():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
	}
}
