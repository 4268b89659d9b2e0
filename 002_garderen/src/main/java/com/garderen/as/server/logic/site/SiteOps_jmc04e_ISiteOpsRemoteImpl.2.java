/*
 * Exposes a stateless session bean's remote business methods by running each call through the
 * WebLogic EJB container's invocation steps. Every public method uses the same sequence: wrap its
 * arguments and its static MethodDescriptor in an EJBContextHandler, call __WL_preInvoke to get an
 * InvocationWrapper, and call the same-named method on the bean the wrapper holds. That bean call
 * is bracketed by AllowedMethodsHelper push/pop, a temporary method state and the business
 * interface class. Next, __WL_postInvokeTxRetry decides whether to repeat the call, and
 * __WL_postInvokeCleanup finishes. Failures from the bean are captured rather than thrown, and
 * only what leaves the cleanup step reaches the caller, narrowed to the method's declared
 * exceptions or wrapped in UnexpectedException.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;

public final class SiteOps_jmc04e_ISiteOpsRemoteImpl extends StatelessRemoteObject implements SiteOps_jmc04e_ISiteOpsRemoteIntf, PlatformConstants, BusinessObject {
	/**
	 * Business interface class placed on the bean's EJB context just before each business call and
	 * cleared to null in the finally block, so it is set only while the bean method runs.
	 */
	private static final Class bIClass = ISiteOpsRemote.class;
	/**
	 * One descriptor per remote method; each is read by exactly one method below and passed to
	 * both EJBContextHandler and __WL_preInvoke. These fields are public, non-final and never
	 * assigned in this class.
	 */
	public static MethodDescriptor md_eo_createJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_IJobDefinition;
	public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_findAll_Bcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObjectAcom_vignette_as_client_common_AutoPublisher;
	public static MethodDescriptor md_eo_getSiteCount;
	public static MethodDescriptor md_eo_releaseJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getNewCapabilities;
	public static MethodDescriptor md_eo_findByChannel_com_garderen_as_client_common_ref_ChannelRef;

	/**
	 * Delegates to the bean's createJob. The other seven methods repeat this body step for step
	 * and differ only in the descriptor, the arguments, the result type and which checked
	 * exceptions are rethrown as-is.
	 */
	public ObjectId createJob(SiteRef site, IJobDefinition definition) throws ApplicationException, ValidationException, RemoteException {
		// Holds what the bean call threw, or what the retry check threw in its place; it is handed
		// to both __WL_postInvokeTxRetry and __WL_postInvokeCleanup.
		Throwable exception = null;
		MethodDescriptor md = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_createJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_IJobDefinition;
		// Arguments are packed in declared parameter order, so the context handler sees the same
		// values the bean receives.
		Object[] args = { site, definition };
		EJBContextHandler ctxHandler = new EJBContextHandler(md, args);
		// Runs before any bean code; the returned wrapper supplies the bean instance for every
		// pass of the loop below and is needed again for retry and cleanup.
		InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
		// Stays null unless the bean call returns normally; it is returned only if cleanup
		// completes without throwing.
		ObjectId result_createJob_0 = null;
		// Repeats the bean call for as long as __WL_postInvokeTxRetry returns true; a normal
		// return of false or a throw from that check ends the loop.
		do {
			// Fetched inside the loop, so a retried pass uses whatever instance the wrapper holds
			// at that time.
			SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrapper.getBean();
			// Saved before the state is changed, so the finally block can put it back even when
			// the bean call throws.
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				// The bean's method state stays at 128 only for the duration of the business call
				// and is reset to oldState at the end.
				bean.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
				// Set before the business call so the bean's context carries ISiteOpsRemote while
				// the method runs.
				ejbContext.setBusinessInterfaceClass(bIClass);
				result_createJob_0 = bean.createJob(site, definition);
			} catch (Throwable t) {
				exception = t;
			} finally {
				// ejbContext is still null if pushBean, setMethodState or the context lookup threw
				// first; in that case there is nothing to clear.
				if (ejbContext != null) {
					ejbContext.setBusinessInterfaceClass(null);
				}
				// Undoes the setup in reverse order: state first, then the pushed bean is popped,
				// keeping the helper's push/pop pairs balanced across retries.
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean retry = false;
			try {
				// Receives the captured failure (or null on success) and returns true only when
				// the call should be attempted again.
				retry = super.__WL_postInvokeTxRetry(wrapper, exception);
			} catch (Throwable t) {
				// A failing retry check stops the loop, and its throwable replaces the bean's
				// failure as the one cleanup receives.
				retry = false;
				exception = t;
			}
			if (!retry) {
				break;
			}
		} while (true);
		try {
			// Cleanup runs exactly once, after the last pass. The result is returned only if this
			// call completes normally.
			super.__WL_postInvokeCleanup(wrapper, exception);
			return result_createJob_0;
		} catch (Exception e) {
			// Checked exceptions the interface declares are rethrown with their own type; any
			// other Exception, including runtime exceptions, falls through to the wrapping below.
			if (e instanceof RemoteException) {
				throw (RemoteException) e;
			}
			if (e instanceof ApplicationException) {
				throw (ApplicationException) e;
			}
			if (e instanceof ValidationException) {
				throw (ValidationException) e;
			}
			// The message names SiteOpsLogic.createJob rather than this class, followed by a
			// platform line separator and the full stack trace text of the cause, which is also
			// chained as the cause.
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.createJob():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	/**
	 * Delegates to the bean's findById with the reference and request parameters, using the same
	 * invocation sequence as createJob.
	 */
	public ManagedObject findById(ManagedObjectRef ref, RequestParameters parms) throws ApplicationException, ValidationException, RemoteException {
		Throwable exception = null;
		MethodDescriptor md = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
		Object[] args = { ref, parms };
		EJBContextHandler ctxHandler = new EJBContextHandler(md, args);
		InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
		ManagedObject result_findById_1 = null;
		do {
			SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);
				// The ManagedObject from the bean is kept in result_findById_1 and returned only
				// if cleanup completes normally.
				result_findById_1 = bean.findById(ref, parms);
			} catch (Throwable t) {
				exception = t;
			} finally {
				if (ejbContext != null) {
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean retry = false;
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, exception);
			} catch (Throwable t) {
				retry = false;
				exception = t;
			}
			if (!retry) {
				break;
			}
		} while (true);
		try {
			super.__WL_postInvokeCleanup(wrapper, exception);
			return result_findById_1;
		} catch (Exception e) {
			// RemoteException, ApplicationException and ValidationException pass through
			// unchanged; anything else becomes UnexpectedException.
			if (e instanceof RemoteException) {
				throw (RemoteException) e;
			}
			if (e instanceof ApplicationException) {
				throw (ApplicationException) e;
			}
			if (e instanceof ValidationException) {
				throw (ValidationException) e;
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findById():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	/**
	 * Delegates to the bean's findAll; the Boolean is passed through untouched, so a null value
	 * reaches the bean as null.
	 */
	public IPagingList findAll(Boolean bl, RequestParameters requestParameters) throws ApplicationException, RemoteException {
		Throwable exception = null;
		MethodDescriptor md = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_findAll_Bcom_vignette_as_client_common_RequestParameters;
		Object[] args = { bl, requestParameters };
		EJBContextHandler ctxHandler = new EJBContextHandler(md, args);
		InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
		IPagingList result_findAll_2 = null;
		do {
			SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);
				result_findAll_2 = bean.findAll(bl, requestParameters);
			} catch (Throwable t) {
				exception = t;
			} finally {
				if (ejbContext != null) {
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean retry = false;
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, exception);
			} catch (Throwable t) {
				retry = false;
				exception = t;
			}
			if (!retry) {
				break;
			}
		} while (true);
		try {
			super.__WL_postInvokeCleanup(wrapper, exception);
			return result_findAll_2;
		} catch (Exception e) {
			// Unlike findById, there is no ValidationException branch: an exception that is
			// neither a RemoteException nor an ApplicationException is wrapped in
			// UnexpectedException.
			if (e instanceof RemoteException) {
				throw (RemoteException) e;
			}
			if (e instanceof ApplicationException) {
				throw (ApplicationException) e;
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAll():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	/**
	 * Delegates to the bean's commit with the object and the publisher array, using the same
	 * invocation sequence as createJob.
	 */
	public ManagedObject commit(ManagedObject mo, AutoPublisher[] publishers) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
		Throwable exception = null;
		MethodDescriptor md = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_commit_com_garderen_as_client_javabean_ManagedObjectAcom_vignette_as_client_common_AutoPublisher;
		Object[] args = { mo, publishers };
		EJBContextHandler ctxHandler = new EJBContextHandler(md, args);
		InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
		ManagedObject result_commit_3 = null;
		do {
			SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);
				result_commit_3 = bean.commit(mo, publishers);
			} catch (Throwable t) {
				exception = t;
			} finally {
				if (ejbContext != null) {
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean retry = false;
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, exception);
			} catch (Throwable t) {
				retry = false;
				exception = t;
			}
			if (!retry) {
				break;
			}
		} while (true);
		try {
			super.__WL_postInvokeCleanup(wrapper, exception);
			return result_commit_3;
		} catch (Exception e) {
			if (e instanceof RemoteException) {
				throw (RemoteException) e;
			}
			if (e instanceof ApplicationException) {
				throw (ApplicationException) e;
			}
			// commit is the only method that also rethrows AuthorizationException with its own
			// type.
			if (e instanceof AuthorizationException) {
				throw (AuthorizationException) e;
			}
			if (e instanceof ValidationException) {
				throw (ValidationException) e;
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.commit():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	/**
	 * Delegates to the bean's getSiteCount; with no parameters, an empty argument array is still
	 * passed to the context handler.
	 */
	public int getSiteCount() throws ApplicationException, ValidationException, RemoteException {
		Throwable exception = null;
		MethodDescriptor md = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_getSiteCount;
		Object[] args = {};
		EJBContextHandler ctxHandler = new EJBContextHandler(md, args);
		InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
		// Starts at 0 rather than null because the result is a primitive int.
		int result_getSiteCount_4 = 0;
		do {
			SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);
				result_getSiteCount_4 = bean.getSiteCount();
			} catch (Throwable t) {
				exception = t;
			} finally {
				if (ejbContext != null) {
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean retry = false;
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, exception);
			} catch (Throwable t) {
				retry = false;
				exception = t;
			}
			if (!retry) {
				break;
			}
		} while (true);
		try {
			super.__WL_postInvokeCleanup(wrapper, exception);
			return result_getSiteCount_4;
		} catch (Exception e) {
			if (e instanceof RemoteException) {
				throw (RemoteException) e;
			}
			if (e instanceof ApplicationException) {
				throw (ApplicationException) e;
			}
			if (e instanceof ValidationException) {
				throw (ValidationException) e;
			}
			// A failure not matching the three declared types is wrapped, naming
			// SiteOpsLogic.getSiteCount in the message.
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getSiteCount():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	/**
	 * Delegates to the bean's releaseJobs with the site and the ObjectId array, using the same
	 * invocation sequence as createJob.
	 */
	public ObjectId[] releaseJobs(SiteRef site, ObjectId[] oids) throws ApplicationException, ValidationException, RemoteException {
		Throwable exception = null;
		MethodDescriptor md = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_releaseJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
		// The array itself, not its elements, is the second argument, so the context handler and
		// the bean see the same array reference.
		Object[] args = { site, oids };
		EJBContextHandler ctxHandler = new EJBContextHandler(md, args);
		InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
		ObjectId[] result_releaseJobs_5 = null;
		do {
			SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);
				result_releaseJobs_5 = bean.releaseJobs(site, oids);
			} catch (Throwable t) {
				exception = t;
			} finally {
				if (ejbContext != null) {
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean retry = false;
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, exception);
			} catch (Throwable t) {
				retry = false;
				exception = t;
			}
			if (!retry) {
				break;
			}
		} while (true);
		try {
			super.__WL_postInvokeCleanup(wrapper, exception);
			return result_releaseJobs_5;
		} catch (Exception e) {
			if (e instanceof RemoteException) {
				throw (RemoteException) e;
			}
			if (e instanceof ApplicationException) {
				throw (ApplicationException) e;
			}
			if (e instanceof ValidationException) {
				throw (ValidationException) e;
			}
			// A failure not matching the declared types is wrapped, naming
			// SiteOpsLogic.releaseJobs in the message.
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.releaseJobs():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	/**
	 * Delegates to the bean's getNewCapabilities; only RemoteException is declared.
	 */
	public Capability[] getNewCapabilities() throws RemoteException {
		Throwable exception = null;
		MethodDescriptor md = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_getNewCapabilities;
		Object[] args = {};
		EJBContextHandler ctxHandler = new EJBContextHandler(md, args);
		InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
		Capability[] result_getNewCapabilities_6 = null;
		do {
			SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);
				result_getNewCapabilities_6 = bean.getNewCapabilities();
			} catch (Throwable t) {
				exception = t;
			} finally {
				if (ejbContext != null) {
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean retry = false;
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, exception);
			} catch (Throwable t) {
				retry = false;
				exception = t;
			}
			if (!retry) {
				break;
			}
		} while (true);
		try {
			super.__WL_postInvokeCleanup(wrapper, exception);
			return result_getNewCapabilities_6;
		} catch (Exception e) {
			// RemoteException is the only type rethrown as-is; ApplicationException and every
			// other Exception end up inside UnexpectedException.
			if (e instanceof RemoteException) {
				throw (RemoteException) e;
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getNewCapabilities():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	/**
	 * Delegates to the bean's findByChannel with a single argument, using the same invocation
	 * sequence as createJob.
	 */
	public Site findByChannel(ChannelRef channelRef) throws ApplicationException, ValidationException, RemoteException {
		Throwable exception = null;
		MethodDescriptor md = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_findByChannel_com_garderen_as_client_common_ref_ChannelRef;
		// A one-element argument array matches the single declared parameter.
		Object[] args = { channelRef };
		EJBContextHandler ctxHandler = new EJBContextHandler(md, args);
		InvocationWrapper wrapper = super.__WL_preInvoke(md, ctxHandler);
		Site result_findByChannel_7 = null;
		do {
			SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrapper.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext ejbContext = null;
			try {
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ejbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);
				result_findByChannel_7 = bean.findByChannel(channelRef);
			} catch (Throwable t) {
				exception = t;
			} finally {
				if (ejbContext != null) {
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			boolean retry = false;
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, exception);
			} catch (Throwable t) {
				retry = false;
				exception = t;
			}
			if (!retry) {
				break;
			}
		} while (true);
		try {
			super.__WL_postInvokeCleanup(wrapper, exception);
			return result_findByChannel_7;
		} catch (Exception e) {
			if (e instanceof RemoteException) {
				throw (RemoteException) e;
			}
			if (e instanceof ApplicationException) {
				throw (ApplicationException) e;
			}
			if (e instanceof ValidationException) {
				throw (ValidationException) e;
			}
			// A failure not matching the declared types is wrapped, naming
			// SiteOpsLogic.findByChannel in the message.
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByChannel():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
}
