/*
 * Forwards each call on the site operations remote interface to a bean instance through the
 * WebLogic container's invoke cycle. Every method follows the same path. It builds an argument
 * array and context handler for its descriptor and pre-invokes to get an invocation wrapper. It
 * then loops: it takes the bean from the wrapper, saves and sets its method state, tags its
 * context with the business interface and calls the bean method, restoring everything in a finally
 * block. After the loop, post-invoke cleanup receives any captured throwable, and any Exception it
 * throws is rethrown as a declared type or wrapped in an UnexpectedException.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;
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
import weblogic.utils.StackTraceUtils;

/**
 * Remote implementation class whose methods forward calls to the bean:
 * expiring cache entries, adding deployable objects, looking up sites by id
 * or name, sorting stage associations, and handling job data and job
 * validation. Each method runs through the container invocation cycle.
 */
public final class SiteOps_jmc04e_ISiteOpsRemoteImpl extends StatelessRemoteObject implements SiteOps_jmc04e_ISiteOpsRemoteIntf, PlatformConstants, BusinessObject
{
	// Business interface class used for this Bean
	private static final Class bIClass = ISiteOpsRemote.class;

	// Remote Method Descriptors
	public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
	/**
	 * Each descriptor field, like the one above, identifies one remote method to the container.
	 * The matching method reads its field at call time, so the field must hold a descriptor before
	 * that method is first invoked.
	 */
	public static MethodDescriptor md_eo_addDeployableObject_com_garderen_as_client_javabean_Sitecom_vignette_util_GUID;
	public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_sortStageAssocs_com_garderen_as_client_javabean_Site;
	public static MethodDescriptor md_eo_findByName_S;
	public static MethodDescriptor md_eo_getJobData_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_validateJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_IJobDefinition;

	// Remote Methods
	public void expireFromCache(ManagedObjectVCMRef[] refs) throws ApplicationException, AuthorizationException, RemoteException
	{
		// Holds the failure from the bean call or the retry check. It stays null when both succeed
		// and is passed to cleanup either way.
		Throwable e = null;
		MethodDescriptor mDesc = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
		// The arguments are packed into an Object array for the context handler. The returned
		// wrapper supplies the bean on every loop pass and is handed back to both post-invoke
		// calls.
		InvocationWrapper aci = super.__WL_preInvoke(mDesc,new EJBContextHandler(mDesc, new Object[] { refs }));
		com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = null;
		// Saved before the call so the finally block can put the bean back in the state it had,
		// whatever happens inside.
		int currentState;
		boolean retry;
		// The loop runs again only when the transaction retry check returns true. If that check
		// itself throws, its throwable replaces e and the labeled break ends the loop at once.
		OUTER: do
		{
			retry = false;
			WLSessionEJBContext ctx = null;
			// The bean is read from the wrapper on each pass rather than once before the loop, so
			// a retried pass uses whatever instance the wrapper then holds.
			bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)aci.getBean();
			currentState = bean.__WL_getMethodState();
			try
			{
				// Prepare the bean for the invocation
				AllowedMethodsHelper.pushBean(bean);
				// The state is 128 only while the business method runs. The value saved in
				// currentState is restored in finally, whether the call returns or throws.
				bean.__WL_setMethodState(128);
				// ctx is assigned only after pushBean and the state change succeed. If anything
				// before this throws, ctx stays null and finally skips clearing the interface
				// class.
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				bean.expireFromCache(refs);
			}
			catch(Throwable t)
			{
				// Every throwable, errors included, is caught here so the finally block and the
				// retry check still run. It is not rethrown at this point but carried to the
				// post-invoke steps.
				e = t;
			}
			finally
			{
				// Restore the bean's method state and release the instance
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);
				// popBean pairs with the pushBean above. Both the state restore and the pop run on
				// every pass, including failed ones, so the bean's state and the pushed bean do
				// not outlive this pass.
				bean.__WL_setMethodState(currentState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// Receives the throwable from this pass, or null after a clean call, and returns
				// whether the whole pass should run again.
				retry = super.__WL_postInvokeTxRetry(aci, e);
			}
			catch(Throwable t1)
			{
				// A failure in the retry check overrides the earlier throwable; only this later
				// one reaches cleanup.
				e = t1;
				break OUTER;
			}
		}
		while(retry == true);
		try
		{
			// Cleanup gets the final e. Only Exception subclasses it throws are caught below, so
			// an Error thrown here leaves the method unchanged.
			super.__WL_postInvokeCleanup(aci,e);
		}
		catch(Exception ex)
		{
			// Rethrows cleanup exceptions that match the method's declared checked types. Anything
			// else, such as a runtime exception, is wrapped in UnexpectedException whose message
			// names the method, then a line separator, then the full stack trace text.
			if(ex instanceof RemoteException)
				throw (RemoteException)ex;
			else if(ex instanceof ApplicationException)
				throw (ApplicationException)ex;
			else if(ex instanceof AuthorizationException)
				throw (AuthorizationException)ex;
			else
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.expireFromCache():" +
EOL +
 StackTraceUtils.throwable2StackTrace(ex), ex);
		}
	}

	/**
	 * Same cycle as expireFromCache with a site and a GUID as arguments. Its rethrow chain tests
	 * RemoteException, ApplicationException and ValidationException, so a cleanup exception
	 * outside those three is wrapped.
	 */
	public void addDeployableObject(Site site, GUID guid) throws ApplicationException, ValidationException, RemoteException
	{
		// Starts null and is set only by a failing bean call or retry check.
		Throwable e = null;
		MethodDescriptor mDesc = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_addDeployableObject_com_garderen_as_client_javabean_Sitecom_vignette_util_GUID;
		// Both arguments go into the handler's array in declaration order, site then guid.
		InvocationWrapper aci = super.__WL_preInvoke(mDesc,new EJBContextHandler(mDesc, new Object[] { site,guid }));
		com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = null;
		int currentState;
		boolean retry;
		OUTER: do
		{
			retry = false;
			WLSessionEJBContext ctx = null;
			bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)aci.getBean();
			currentState = bean.__WL_getMethodState();
			try
			{
				// Prepare the bean for the invocation
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				// The bean gets the caller's site and guid objects as passed in.
				bean.addDeployableObject(site, guid);
			}
			catch(Throwable t)
			{
				e = t;
			}
			finally
			{
				// Restore the bean's method state and release the instance
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(currentState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(aci, e);
			}
			catch(Throwable t1)
			{
				e = t1;
				break OUTER;
			}
		}
		while(retry == true);
		try
		{
			super.__WL_postInvokeCleanup(aci,e);
		}
		catch(Exception ex)
		{
			if(ex instanceof RemoteException)
				throw (RemoteException)ex;
			else if(ex instanceof ApplicationException)
				throw (ApplicationException)ex;
			else if(ex instanceof ValidationException)
				throw (ValidationException)ex;
			else
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.addDeployableObject():" +
EOL +
 StackTraceUtils.throwable2StackTrace(ex), ex);
		}
	}

	/**
	 * Returns the bean's paging list. retVal is assigned only when the bean call completes, and a
	 * later successful pass overwrites any earlier value.
	 */
	public IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters parameters) throws ApplicationException, ValidationException, RemoteException
	{
		// Stays null if no pass completes the bean call. The method reaches the return only when
		// cleanup throws nothing.
		IPagingList retVal = null;
		Throwable e = null;
		MethodDescriptor mDesc = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
		// refs and parameters are passed to the handler together as one two-element array.
		InvocationWrapper aci = super.__WL_preInvoke(mDesc,new EJBContextHandler(mDesc, new Object[] { refs,parameters }));
		com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = null;
		int currentState;
		boolean retry;
		OUTER: do
		{
			retry = false;
			WLSessionEJBContext ctx = null;
			bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)aci.getBean();
			currentState = bean.__WL_getMethodState();
			try
			{
				// Prepare the bean for the invocation
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				// Assignment happens inside the try, so a throwing bean call leaves retVal
				// unchanged from the previous pass.
				retVal = bean.findByIds(refs, parameters);
			}
			catch(Throwable t)
			{
				e = t;
			}
			finally
			{
				// Restore the bean's method state and release the instance
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(currentState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(aci, e);
			}
			catch(Throwable t1)
			{
				e = t1;
				break OUTER;
			}
		}
		while(retry == true);
		try
		{
			super.__WL_postInvokeCleanup(aci,e);
		}
		catch(Exception ex)
		{
			// Same narrowing as the other methods. ValidationException is tested after
			// ApplicationException, so an exception matching both types leaves as
			// ApplicationException.
			if(ex instanceof RemoteException)
				throw (RemoteException)ex;
			else if(ex instanceof ApplicationException)
				throw (ApplicationException)ex;
			else if(ex instanceof ValidationException)
				throw (ValidationException)ex;
			else
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByIds():" +
EOL +
 StackTraceUtils.throwable2StackTrace(ex), ex);
		}
		// Reached only when cleanup did not throw, returning the last value the bean produced.
		return retVal;
	}

	/**
	 * The single site argument is forwarded unchanged. This is the only method here whose rethrow
	 * chain covers four declared types.
	 */
	public void sortStageAssocs(Site site) throws AuthorizationException, ApplicationException, ValidationException, RemoteException
	{
		Throwable e = null;
		MethodDescriptor mDesc = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_sortStageAssocs_com_garderen_as_client_javabean_Site;
		// A one-element argument array holds the site.
		InvocationWrapper aci = super.__WL_preInvoke(mDesc,new EJBContextHandler(mDesc, new Object[] { site }));
		com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = null;
		int currentState;
		boolean retry;
		OUTER: do
		{
			retry = false;
			WLSessionEJBContext ctx = null;
			bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)aci.getBean();
			currentState = bean.__WL_getMethodState();
			try
			{
				// Prepare the bean for the invocation
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				// Returns nothing; any effect is inside the bean.
				bean.sortStageAssocs(site);
			}
			catch(Throwable t)
			{
				e = t;
			}
			finally
			{
				// Restore the bean's method state and release the instance
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(currentState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(aci, e);
			}
			catch(Throwable t1)
			{
				e = t1;
				break OUTER;
			}
		}
		while(retry == true);
		try
		{
			super.__WL_postInvokeCleanup(aci,e);
		}
		catch(Exception ex)
		{
			// AuthorizationException is tested before ApplicationException here, the reverse of
			// expireFromCache, so an exception matching both types leaves as
			// AuthorizationException in this method.
			if(ex instanceof RemoteException)
				throw (RemoteException)ex;
			else if(ex instanceof AuthorizationException)
				throw (AuthorizationException)ex;
			else if(ex instanceof ApplicationException)
				throw (ApplicationException)ex;
			else if(ex instanceof ValidationException)
				throw (ValidationException)ex;
			else
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.sortStageAssocs():" +
EOL +
 StackTraceUtils.throwable2StackTrace(ex), ex);
		}
	}

	/**
	 * Looks up one site by a string name through the same invoke cycle and returns the bean's
	 * result. A null name is passed through as is.
	 */
	public Site findByName(String name) throws ApplicationException, ValidationException, RemoteException
	{
		// Remains null unless the bean call completes on some pass.
		Site retVal = null;
		Throwable e = null;
		MethodDescriptor mDesc = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_findByName_S;
		// The name is the only element of the argument array given to the context handler.
		InvocationWrapper aci = super.__WL_preInvoke(mDesc,new EJBContextHandler(mDesc, new Object[] { name }));
		com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = null;
		int currentState;
		boolean retry;
		OUTER: do
		{
			retry = false;
			WLSessionEJBContext ctx = null;
			bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)aci.getBean();
			currentState = bean.__WL_getMethodState();
			try
			{
				// Prepare the bean for the invocation
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				// The bean's return value is kept as the method's result only if the call does not
				// throw.
				retVal = bean.findByName(name);
			}
			catch(Throwable t)
			{
				e = t;
			}
			finally
			{
				// Restore the bean's method state and release the instance
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(currentState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(aci, e);
			}
			catch(Throwable t1)
			{
				e = t1;
				break OUTER;
			}
		}
		while(retry == true);
		try
		{
			super.__WL_postInvokeCleanup(aci,e);
		}
		catch(Exception ex)
		{
			// Rethrows only the three declared kinds. Other Exception types from cleanup become
			// UnexpectedException.
			if(ex instanceof RemoteException)
				throw (RemoteException)ex;
			else if(ex instanceof ApplicationException)
				throw (ApplicationException)ex;
			else if(ex instanceof ValidationException)
				throw (ValidationException)ex;
			else
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByName():" +
EOL +
 StackTraceUtils.throwable2StackTrace(ex), ex);
		}
		// Returns the Site from the last pass that completed the bean call.
		return retVal;
	}

	/**
	 * Forwards a site reference and an array of object ids to the bean and returns its paging
	 * list.
	 */
	public IPagingList getJobData(SiteRef ref, ObjectId[] ids) throws ApplicationException, ValidationException, RemoteException
	{
		IPagingList retVal = null;
		Throwable e = null;
		MethodDescriptor mDesc = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_getJobData_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
		// ref and ids are packed together. The ids array object itself is placed in the argument
		// array, not its elements.
		InvocationWrapper aci = super.__WL_preInvoke(mDesc,new EJBContextHandler(mDesc, new Object[] { ref,ids }));
		com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = null;
		int currentState;
		boolean retry;
		OUTER: do
		{
			retry = false;
			WLSessionEJBContext ctx = null;
			bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)aci.getBean();
			currentState = bean.__WL_getMethodState();
			try
			{
				// Prepare the bean for the invocation
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				// retVal is written only when the bean returns normally.
				retVal = bean.getJobData(ref, ids);
			}
			catch(Throwable t)
			{
				e = t;
			}
			finally
			{
				// Restore the bean's method state and release the instance
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(currentState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(aci, e);
			}
			catch(Throwable t1)
			{
				e = t1;
				break OUTER;
			}
		}
		while(retry == true);
		try
		{
			super.__WL_postInvokeCleanup(aci,e);
		}
		catch(Exception ex)
		{
			// Same three-way rethrow and wrapping as findByIds.
			if(ex instanceof RemoteException)
				throw (RemoteException)ex;
			else if(ex instanceof ApplicationException)
				throw (ApplicationException)ex;
			else if(ex instanceof ValidationException)
				throw (ValidationException)ex;
			else
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getJobData():" +
EOL +
 StackTraceUtils.throwable2StackTrace(ex), ex);
		}
		// Returns the list from the last completed bean call.
		return retVal;
	}

	/**
	 * Forwards a site reference and a job definition to the bean and returns the job detail it
	 * produces.
	 */
	public IJobDetail validateJob(SiteRef ref, IJobDefinition definition) throws ApplicationException, ValidationException, RemoteException
	{
		IJobDetail retVal = null;
		Throwable e = null;
		MethodDescriptor mDesc = SiteOps_jmc04e_ISiteOpsRemoteImpl.md_eo_validateJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_IJobDefinition;
		// Argument order in the array matches the method's parameter order, ref then definition.
		InvocationWrapper aci = super.__WL_preInvoke(mDesc,new EJBContextHandler(mDesc, new Object[] { ref,definition }));
		com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = null;
		int currentState;
		boolean retry;
		OUTER: do
		{
			retry = false;
			WLSessionEJBContext ctx = null;
			bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)aci.getBean();
			currentState = bean.__WL_getMethodState();
			try
			{
				// Prepare the bean for the invocation
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
				// On a retried pass this assignment replaces the earlier result.
				retVal = bean.validateJob(ref, definition);
			}
			catch(Throwable t)
			{
				e = t;
			}
			finally
			{
				// Restore the bean's method state and release the instance
				if (ctx != null)
					ctx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(currentState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(aci, e);
			}
			catch(Throwable t1)
			{
				e = t1;
				break OUTER;
			}
		}
		while(retry == true);
		try
		{
			super.__WL_postInvokeCleanup(aci,e);
		}
		catch(Exception ex)
		{
			// The UnexpectedException message names validateJob, so the failing operation can be
			// told apart in logs.
			if(ex instanceof RemoteException)
				throw (RemoteException)ex;
			else if(ex instanceof ApplicationException)
				throw (ApplicationException)ex;
			else if(ex instanceof ValidationException)
				throw (ValidationException)ex;
			else
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.validateJob():" +
EOL +
 StackTraceUtils.throwable2StackTrace(ex), ex);
		}
		// Returns the job detail from the last completed bean call.
		return retVal;
	}

}
