/*
 * Serves the remote ISiteOpsRemote methods by forwarding each call to a session bean taken from an
 * InvocationWrapper, with the superclass's pre-invoke, retry and cleanup steps around it. Every
 * public method takes the same path. It passes its static MethodDescriptor and an argument array
 * to __WL_preInvoke, then runs the bean method with AllowedMethodsHelper pushed and the bean's
 * method state and business interface set, then asks __WL_postInvokeTxRetry whether to repeat.
 * After the loop it calls __WL_postInvokeCleanup once, rethrows any declared checked exception
 * from it unchanged, and wraps any other Exception in an UnexpectedException. bIClass and the
 * eight descriptor fields are the only fields declared here.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.ISiteOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.authz.client.Capability;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;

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
 * EOL, used in every UnexpectedException message, is not declared in this class and comes from a
 * supertype.
 */
public final class SiteOps_jmc04e_ISiteOpsRemoteImpl extends StatelessRemoteObject implements SiteOps_jmc04e_ISiteOpsRemoteIntf, PlatformConstants, BusinessObject
{
	/**
	 * Set as the business interface on the bean's context just before each bean call and reset to
	 * null afterwards, so the context names ISiteOpsRemote only while a call through this object
	 * is running.
	 */
	private static final Class bIClass = ISiteOpsRemote.class;

	/**
	 * Returns the bean's boolean answer for the reference, with RemoteException,
	 * ApplicationException, AuthorizationException and ValidationException passed through from
	 * cleanup.
	 */
	public boolean isReferenced(ManagedObjectVCMRef managedObjectRef)
		throws ApplicationException, AuthorizationException, ValidationException, RemoteException
	{
		// Stays false unless the bean call returns normally; this default is what the method
		// returns if the call fails and cleanup throws nothing.
		boolean res = false;
		InvocationWrapper wrappers = null;
		// Copied from the static field of the same name; the same descriptor goes both to
		// __WL_preInvoke and to the EJBContextHandler.
		MethodDescriptor md = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
		// The argument array mirrors the parameter list, here one element, so the handler sees the
		// call's arguments in order.
		wrappers = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { managedObjectRef}));
		boolean txRetry = false;
		// Holds the Throwable from the bean call, or from the retry check, so that both
		// __WL_postInvokeTxRetry and __WL_postInvokeCleanup receive it.
		Throwable th = null;
		do
		{
			// Fetched inside the loop, so each retry asks the wrapper for its bean again instead
			// of reusing the previous one.
			com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)wrappers.getBean();
			// Saved so the finally block can put back whatever state the bean had before this
			// call, whatever that value was.
			int oldState = bean.__WL_getMethodState();
			// Starts as null so the finally block skips clearing the interface when
			// __WL_getEJBContext or the cast fails before assignment.
			WLSessionEJBContext context = null;
			try
			{
				// Paired with popBean in the finally block; the push happens first so the bean is
				// on the helper's stack before its state changes.
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// The bean's own method does the work; everything else in this method is setup and
				// teardown around this single line.
				res = bean.isReferenced(managedObjectRef);
			}
			catch (Throwable throwable)
			{
				// Errors and runtime exceptions are caught here as well, and none is thrown
				// straight out; each is handed to the retry check and cleanup.
				th = throwable;
			}
			finally
			{
				// Null only when setup failed before the context was obtained; in that case there
				// is no interface to clear.
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				// Teardown runs in reverse order of setup: interface cleared, state restored, then
				// the bean popped from AllowedMethodsHelper.
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// A true result repeats the whole body with a freshly fetched bean; false ends the
				// loop.
				txRetry = super.__WL_postInvokeTxRetry(wrappers, th);
			}
			catch (Throwable ex)
			{
				// A failure of the retry check replaces the recorded throwable and forces the loop
				// to stop, so cleanup sees this newer failure.
				th = ex;
				txRetry = false;
			}
		}
		while (txRetry);
		try
		{
			// Runs once after the last attempt, and only its exceptions reach the caller through
			// the mapping below.
			super.__WL_postInvokeCleanup(wrappers, th);
		}
		catch (Exception en)
		{
			// Each checked type this method declares is rethrown unchanged, in the order
			// RemoteException, ApplicationException, AuthorizationException, ValidationException.
			if (en instanceof RemoteException)
			{
				throw ((RemoteException)en);
			}
			if (en instanceof ApplicationException)
			{
				throw ((ApplicationException)en);
			}
			if (en instanceof AuthorizationException)
			{
				throw ((AuthorizationException)en);
			}
			if (en instanceof ValidationException)
			{
				throw ((ValidationException)en);
			}
			// Any other Exception, such as an IllegalStateException from cleanup, becomes an
			// UnexpectedException whose message is the text here, EOL and the cause's stack trace,
			// with the cause attached. An Error is not caught by this block and passes through as
			// is.
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.isReferenced():" + EOL + StackTraceUtils.throwable2StackTrace(en), en);
		}
		return res;
	}

	/**
	 * Passes the object type, where clause, order-by clause and bind values to the bean unchanged
	 * and returns its IPagingList.
	 */
	public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderByClause, Object[] bindValues)
		throws ApplicationException, RemoteException
	{
		Object res = null;
		InvocationWrapper wrappers = null;
		MethodDescriptor md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
		// bindValues goes in as one element of the four-element argument array, not spread out.
		wrappers = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectTypeRef, whereClause, orderByClause, bindValues}));
		boolean txRetry = false;
		Throwable th = null;
		do
		{
			// Fetched again on every pass through the retry loop.
			com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)wrappers.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// res is declared as Object, so the cast here and the one on return only check the
				// type of what the bean returned.
				res = (IPagingList)bean.findManagedObjectsByQuery(objectTypeRef, whereClause, orderByClause, bindValues);
			}
			catch (Throwable throwable)
			{
				th = throwable;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// Same retry decision as in the other methods: true repeats the bean call.
				txRetry = super.__WL_postInvokeTxRetry(wrappers, th);
			}
			catch (Throwable ex)
			{
				th = ex;
				txRetry = false;
			}
		}
		while (txRetry);
		try
		{
			super.__WL_postInvokeCleanup(wrappers, th);
		}
		catch (Exception en)
		{
			// Only RemoteException and ApplicationException are declared here, so every other
			// Exception from cleanup, ValidationException included, is wrapped below.
			if (en instanceof RemoteException)
			{
				throw ((RemoteException)en);
			}
			if (en instanceof ApplicationException)
			{
				throw ((ApplicationException)en);
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(en), en);
		}
		return ((IPagingList)res);
	}

	/**
	 * Looks up a managed object by its reference and request parameters through the bean and
	 * returns it.
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef managedObjectRef, RequestParameters requestParameters)
		throws ApplicationException, ValidationException, RemoteException
	{
		Object res = null;
		InvocationWrapper wrappers = null;
		MethodDescriptor md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
		// Two arguments go to the handler, in parameter order.
		wrappers = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { managedObjectRef, requestParameters}));
		boolean txRetry = false;
		Throwable th = null;
		do
		{
			com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)wrappers.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// The returned ManagedObject is kept in res and cast again on return.
				res = (ManagedObject)bean.findByContentManagementId(managedObjectRef, requestParameters);
			}
			catch (Throwable throwable)
			{
				th = throwable;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				txRetry = super.__WL_postInvokeTxRetry(wrappers, th);
			}
			catch (Throwable ex)
			{
				th = ex;
				txRetry = false;
			}
		}
		while (txRetry);
		try
		{
			super.__WL_postInvokeCleanup(wrappers, th);
		}
		catch (Exception en)
		{
			// RemoteException, ApplicationException and ValidationException pass through; anything
			// else from cleanup is wrapped.
			if (en instanceof RemoteException)
			{
				throw ((RemoteException)en);
			}
			if (en instanceof ApplicationException)
			{
				throw ((ApplicationException)en);
			}
			if (en instanceof ValidationException)
			{
				throw ((ValidationException)en);
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(en), en);
		}
		return ((ManagedObject)res);
	}

	/**
	 * Hands the managed object to the bean and returns whatever ManagedObject the bean gives back.
	 */
	public ManagedObject loadReferenceData(ManagedObject managedObject)
		throws ApplicationException, AuthorizationException, ValidationException, RemoteException
	{
		Object res = null;
		InvocationWrapper wrappers = null;
		MethodDescriptor md = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
		// The managed object itself is the only argument recorded in the handler.
		wrappers = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { managedObject}));
		boolean txRetry = false;
		Throwable th = null;
		do
		{
			com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)wrappers.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// Whatever the bean returns is passed on to the caller.
				res = (ManagedObject)bean.loadReferenceData(managedObject);
			}
			catch (Throwable throwable)
			{
				th = throwable;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				txRetry = super.__WL_postInvokeTxRetry(wrappers, th);
			}
			catch (Throwable ex)
			{
				th = ex;
				txRetry = false;
			}
		}
		while (txRetry);
		try
		{
			super.__WL_postInvokeCleanup(wrappers, th);
		}
		catch (Exception en)
		{
			// Same four pass-through types as isReferenced; others are wrapped below.
			if (en instanceof RemoteException)
			{
				throw ((RemoteException)en);
			}
			if (en instanceof ApplicationException)
			{
				throw ((ApplicationException)en);
			}
			if (en instanceof AuthorizationException)
			{
				throw ((AuthorizationException)en);
			}
			if (en instanceof ValidationException)
			{
				throw ((ValidationException)en);
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.loadReferenceData():" + EOL + StackTraceUtils.throwable2StackTrace(en), en);
		}
		return ((ManagedObject)res);
	}

	/**
	 * Takes no arguments and returns the bean's Capability array.
	 */
	public Capability[] getAllCapabilities()
		throws RemoteException
	{
		Object res = null;
		InvocationWrapper wrappers = null;
		MethodDescriptor md = md_eo_getAllCapabilities;
		// An empty array, not null, stands for the call's arguments because there are none.
		wrappers = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
		boolean txRetry = false;
		Throwable th = null;
		do
		{
			com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)wrappers.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// The array from the bean is stored in res and returned to the caller.
				res = (Capability[])bean.getAllCapabilities();
			}
			catch (Throwable throwable)
			{
				th = throwable;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				txRetry = super.__WL_postInvokeTxRetry(wrappers, th);
			}
			catch (Throwable ex)
			{
				th = ex;
				txRetry = false;
			}
		}
		while (txRetry);
		try
		{
			super.__WL_postInvokeCleanup(wrappers, th);
		}
		catch (Exception en)
		{
			// RemoteException is the only declared type, so every other Exception from cleanup,
			// checked or not, reaches the caller as an UnexpectedException.
			if (en instanceof RemoteException)
			{
				throw ((RemoteException)en);
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getAllCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(en), en);
		}
		return ((Capability[])res);
	}

	/**
	 * Resolves a Site from a URL string through the bean.
	 */
	public Site findBySiteUrl(String siteUrl)
		throws ApplicationException, RemoteException
	{
		Object res = null;
		InvocationWrapper wrappers = null;
		MethodDescriptor md = md_eo_findBySiteUrl_S;
		// The URL string is the single recorded argument.
		wrappers = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { siteUrl}));
		boolean txRetry = false;
		Throwable th = null;
		do
		{
			com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)wrappers.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// The bean's Site is returned after cleanup succeeds.
				res = (Site)bean.findBySiteUrl(siteUrl);
			}
			catch (Throwable throwable)
			{
				th = throwable;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				txRetry = super.__WL_postInvokeTxRetry(wrappers, th);
			}
			catch (Throwable ex)
			{
				th = ex;
				txRetry = false;
			}
		}
		while (txRetry);
		try
		{
			super.__WL_postInvokeCleanup(wrappers, th);
		}
		catch (Exception en)
		{
			// RemoteException and ApplicationException pass through; others are wrapped.
			if (en instanceof RemoteException)
			{
				throw ((RemoteException)en);
			}
			if (en instanceof ApplicationException)
			{
				throw ((ApplicationException)en);
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findBySiteUrl():" + EOL + StackTraceUtils.throwable2StackTrace(en), en);
		}
		return ((Site)res);
	}

	/**
	 * Returns the raw List the bean builds for the given content type.
	 */
	public List findSiteRefsByContentType(ContentTypeRef contentTypeRef)
		throws ApplicationException, ValidationException, RemoteException
	{
		Object res = null;
		InvocationWrapper wrappers = null;
		MethodDescriptor md = md_eo_findSiteRefsByContentType_com_garderen_as_client_common_ref_ContentTypeRef;
		// The content type reference is the only argument.
		wrappers = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { contentTypeRef}));
		boolean txRetry = false;
		Throwable th = null;
		do
		{
			com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)wrappers.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// No element type is checked; only the List cast applies.
				res = (List)bean.findSiteRefsByContentType(contentTypeRef);
			}
			catch (Throwable throwable)
			{
				th = throwable;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				txRetry = super.__WL_postInvokeTxRetry(wrappers, th);
			}
			catch (Throwable ex)
			{
				th = ex;
				txRetry = false;
			}
		}
		while (txRetry);
		try
		{
			super.__WL_postInvokeCleanup(wrappers, th);
		}
		catch (Exception en)
		{
			// RemoteException, ApplicationException and ValidationException pass through; others
			// are wrapped.
			if (en instanceof RemoteException)
			{
				throw ((RemoteException)en);
			}
			if (en instanceof ApplicationException)
			{
				throw ((ApplicationException)en);
			}
			if (en instanceof ValidationException)
			{
				throw ((ValidationException)en);
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findSiteRefsByContentType():" + EOL + StackTraceUtils.throwable2StackTrace(en), en);
		}
		return ((List)res);
	}

	/**
	 * Same flow and exception mapping as isReferenced, but forwards to the bean's hasReferences.
	 */
	public boolean hasReferences(ManagedObjectVCMRef managedObjectRef)
		throws ApplicationException, AuthorizationException, ValidationException, RemoteException
	{
		// As in isReferenced, false is returned unless the bean call completes and sets it.
		boolean res = false;
		InvocationWrapper wrappers = null;
		MethodDescriptor md = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
		// One argument, the reference, is recorded for the handler.
		wrappers = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { managedObjectRef}));
		boolean txRetry = false;
		Throwable th = null;
		do
		{
			com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf bean = (com.garderen.as.server.logic.site.SiteOps_jmc04e_Intf)wrappers.getBean();
			int oldState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext)bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(bIClass);
				// Boolean result taken straight from the bean without a cast.
				res = bean.hasReferences(managedObjectRef);
			}
			catch (Throwable throwable)
			{
				th = throwable;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(oldState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// True runs the body again with a newly fetched bean.
				txRetry = super.__WL_postInvokeTxRetry(wrappers, th);
			}
			catch (Throwable ex)
			{
				th = ex;
				txRetry = false;
			}
		}
		while (txRetry);
		try
		{
			// Called once after the loop ends, whatever the last attempt did.
			super.__WL_postInvokeCleanup(wrappers, th);
		}
		catch (Exception en)
		{
			// Four declared types pass through; anything else is wrapped below.
			if (en instanceof RemoteException)
			{
				throw ((RemoteException)en);
			}
			if (en instanceof ApplicationException)
			{
				throw ((ApplicationException)en);
			}
			if (en instanceof AuthorizationException)
			{
				throw ((AuthorizationException)en);
			}
			if (en instanceof ValidationException)
			{
				throw ((ValidationException)en);
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.hasReferences():" + EOL + StackTraceUtils.throwable2StackTrace(en), en);
		}
		return res;
	}

	/**
	 * One descriptor per public method, each read into md at the start of its matching method; the
	 * fields are public and static, so every instance reads the same values.
	 */
	public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
	public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
	public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
	public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
	public static MethodDescriptor md_eo_getAllCapabilities;
	public static MethodDescriptor md_eo_findBySiteUrl_S;
	public static MethodDescriptor md_eo_findSiteRefsByContentType_com_garderen_as_client_common_ref_ContentTypeRef;
	public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
}
