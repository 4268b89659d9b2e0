/*
 * Lets callers in the same application invoke the project operations of a stateless session bean,
 * with each public method wrapping one call to the bean instance supplied by the WebLogic EJB
 * container. Each wrapper takes the same path: __WL_preInvoke receives the method's static
 * descriptor and an argument array and returns an InvocationWrapper. The bean is fetched from that
 * wrapper and called under a temporary method state and business interface. __WL_postInvokeTxRetry
 * decides whether to run the call again, and __WL_postInvokeCleanup ends the invocation with
 * whatever Throwable was recorded. Exceptions from cleanup are rethrown if they are an
 * EJBException or one of the method's declared types, and otherwise wrapped in a new EJBException.
 * The static descriptors and bIClass are the only state shared across calls, and any attempt to
 * serialize an instance is refused.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.ejb.IProjectOpsLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
 * Extends the container's stateless local object, which supplies every __WL_ hook used below.
 * Implements PlatformConstants, the source of the EOL constant placed in each wrapping message.
 * Although the class is declared Serializable, its writeObject and readObject both throw, so no
 * instance can pass through an object stream.
 */
public final class ProjectOps_4o8v64_IProjectOpsLocalImpl extends StatelessLocalObject implements IProjectOpsLocal, PlatformConstants, Serializable
{
	/**
	 * The local business interface that every wrapper puts on the bean's context for the length of
	 * the bean call and clears again afterwards. While a call runs, the context can therefore
	 * report which interface the invocation arrived through. It is a single static value, so all
	 * methods and all instances share it.
	 */
	private static final java.lang.Class bIClass = com.garderen.as.client.ejb.IProjectOpsLocal.class;


	/**
	 * Looks up a project by a path string by passing the caller's argument to the bean unchanged.
	 * Only ApplicationException is rethrown with its own type after cleanup; any other
	 * non-EJBException exception that surfaces there is wrapped. The other wrappers in this class
	 * repeat this sequence step for step, so a change made here usually has to be made in all of
	 * them.
	 */
	public com.garderen.as.client.javabean.Project findProjectByPath(java.lang.String par0) throws com.garderen.as.client.exception.ApplicationException
	{
		// Each wrapper uses its own static descriptor. Giving a wrapper another method's
		// descriptor would hand the container the wrong method's settings for this call, so
		// overloads such as getSubprojects or commitObject need separate fields.
		final MethodDescriptor md = md_eo_findProjectByPath_S;
		// The handler pairs the descriptor with the arguments, in declaration order, as an Object
		// array. A single String argument gives an array of length one.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0});
		// The pre-invoke hook runs before any local bookkeeping, and the InvocationWrapper it
		// returns is the handle that getBean, the retry hook and the cleanup hook all receive. If
		// this call throws, the exception leaves the method directly, because neither the loop nor
		// cleanup has started yet.
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		// Holds the failure, if any, that the retry and cleanup hooks are told about. It stays
		// null when the bean call and the retry hook both complete normally.
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		// Stays null unless the bean call returns. If cleanup then ends without throwing, null is
		// what the caller receives.
		com.garderen.as.client.javabean.Project __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			// The bean is read from the wrapper again on every pass, so a retried call goes to
			// whatever instance the wrapper holds at that moment rather than to a reference cached
			// before the loop.
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			// The bean's current method state is saved before it is overwritten, so that the
			// finally block can put back exactly this value, not an assumed default.
			__oldMethodState = bean.__WL_getMethodState();
			// Cleared at the start of each pass. If __WL_getEJBContext fails on a retry, the
			// finally block then sees null instead of the previous pass's context and skips the
			// reset.
			ejbContext = null;
			try
			{
				// The push happens inside the try, and the matching popBean sits in the finally.
				// The helper's stack therefore gets one pop per pass, whether the bean call
				// returns or throws.
				AllowedMethodsHelper.pushBean(bean);
				// The bean is placed in method state 128 only for the duration of the business
				// call. The saved value is restored in the finally block below.
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				// The context is obtained and the interface set before the business call, so the
				// bean method can see the interface while it runs. The finally block clears it
				// again.
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The only line that differs between wrappers: it forwards the arguments to the
				// same-named bean method and stores its result.
				__retVal = bean.findProjectByPath(par0);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				// The guard covers a failure in __WL_getEJBContext or in the cast to
				// WLSessionEJBContext. In that case no interface was set, and there is nothing to
				// clear.
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				// The restore and the pop run in the reverse order of the setup, whether the call
				// succeeded or not. This leaves the bean in the state it had before this pass.
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			// Reset before the hook runs, so that if __WL_postInvokeTxRetry throws, the loop ends
			// instead of reusing an earlier true value.
			retry = false;
			try
			{
				// The hook receives the recorded Throwable, or null. A true result sends control
				// back to the top of the loop for another full pass.
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				// A failure inside the retry hook replaces any earlier recorded Throwable. That
				// replacement is what cleanup then receives.
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			// Cleanup always runs exactly once, after the loop. It receives the final recorded
			// Throwable, and it is the point where that failure can reach the caller as an
			// exception.
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			// Checks run in order and the first match wins. EJBException, being unchecked, is
			// passed through first without being wrapped.
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
		 	// Any Exception not matched above is wrapped, with the method name and the full stack
		 	// trace in the message and the original exception kept as the cause. Errors thrown by
		 	// cleanup are not caught by this block and propagate as they are.
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.findProjectByPath():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		// Reached only when cleanup returns normally. The caller then gets the bean's result, or
		// null if the bean call never completed.
		return __retVal;
	}


	/**
	 * Returns a paging list of subprojects for one object id. Of the declared types,
	 * ApplicationException and AuthorizationException are rethrown unchanged after cleanup. This
	 * single-argument overload has its own descriptor, separate from the three-argument
	 * getSubprojects further down.
	 */
	public com.garderen.as.client.javabean.IPagingList getSubprojects(com.garderen.cms.client.common.ObjectId par0) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException
	{
		final MethodDescriptor md = md_eo_getSubprojects_com_garderen_cms_client_common_ObjectId;
		// The object id is the array's single element. The bean receives the same reference the
		// caller passed.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			// As in every wrapper, the bean is fetched anew on each pass of the retry loop.
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The bean's paging list is stored as is. If the call throws, __retVal keeps its
				// null default.
				__retVal = bean.getSubprojects(par0);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				// Clearing only a context that was actually obtained keeps a failed lookup from
				// causing a second failure inside the finally block.
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			// Unlike findProjectByPath, this wrapper adds an AuthorizationException check,
			// mirroring the throws clause. A declared type missing from this chain would reach the
			// caller wrapped in EJBException instead.
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.getSubprojects():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Fetches a single project by object id. Only ApplicationException is rethrown with its own
	 * type after cleanup, matching the single checked type in the throws clause. Any other
	 * non-EJBException exception, including an authorization failure if one reached cleanup, is
	 * wrapped.
	 */
	public com.garderen.as.client.javabean.Project findById(com.garderen.cms.client.common.ObjectId par0) throws com.garderen.as.client.exception.ApplicationException
	{
		final MethodDescriptor md = md_eo_findById_com_garderen_cms_client_common_ObjectId;
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.Project __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			// Each pass reads the bean from the invocation wrapper, so the instance can differ
			// from one pass to the next.
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// On success the project reference is stored. Otherwise __retVal stays null for
				// the final return.
				__retVal = bean.findById(par0);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
		 	// The message contains the method name and the stack trace, while the original
		 	// exception stays reachable as the cause.
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Five-argument form of the type-filtered managed-object query. The two strings and the
	 * Boolean are handed to the bean unchanged, so a null Boolean stays null. Validation,
	 * application and authorization exceptions are each rethrown with their own type.
	 */
	public com.garderen.as.client.javabean.IPagingList getManagedObjectsByType(com.garderen.as.client.common.ProjectData par0,com.garderen.as.client.common.RequestParameters par1,java.lang.String par2,java.lang.String par3,java.lang.Boolean par4) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,com.garderen.as.client.exception.AuthorizationException
	{
		// This descriptor belongs to the five-argument overload only. The three-argument
		// getManagedObjectsByType below uses a different field.
		final MethodDescriptor md = md_eo_getManagedObjectsByType_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParametersSSB;
		// All five arguments go into the handler in declaration order. A null argument simply
		// occupies its slot in the array.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1,par2,par3,par4});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The bean receives the same five references, in the same order as the handler
				// array.
				__retVal = bean.getManagedObjectsByType(par0,par1,par2,par3,par4);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			// ValidationException is checked before AuthorizationException here. Since the first
			// matching check wins, this order decides the outcome only if an exception is an
			// instance of both types.
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.getManagedObjectsByType():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Returns the access control list that the bean produces for the given project data. Only
	 * ApplicationException is rethrown with its own type after cleanup.
	 */
	public com.garderen.authz.client.AccessControlList getDefaultACL(com.garderen.as.client.common.ProjectData par0) throws com.garderen.as.client.exception.ApplicationException
	{
		final MethodDescriptor md = md_eo_getDefaultACL_com_garderen_as_client_common_ProjectData;
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.authz.client.AccessControlList __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// An ACL is stored only if the bean call returns. A failure leaves __retVal null,
				// and the recorded Throwable goes to the retry and cleanup hooks.
				__retVal = bean.getDefaultACL(par0);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.getDefaultACL():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Three-argument getSubprojects: an object id plus a String and a Boolean, passed through as
	 * is. Its descriptor differs from the one-argument overload's, and its exception checks match
	 * that overload's.
	 */
	public com.garderen.as.client.javabean.IPagingList getSubprojects(com.garderen.cms.client.common.ObjectId par0,java.lang.String par1,java.lang.Boolean par2) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException
	{
		final MethodDescriptor md = md_eo_getSubprojects_com_garderen_cms_client_common_ObjectIdSB;
		// The array has three slots. A null Boolean is stored as null, not converted to false.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1,par2});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The bean overload is picked at compile time from these static argument types, so
				// it is always the three-parameter bean method.
				__retVal = bean.getSubprojects(par0,par1,par2);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.getSubprojects():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Two-argument commit that also passes an inheritance level value. It returns the ProjectData
	 * the bean hands back, which may be a different object from par0. Application, authorization
	 * and validation exceptions are rethrown with their own types, in that order.
	 */
	public com.garderen.as.client.common.ProjectData commitObject(com.garderen.as.client.common.ProjectData par0,com.garderen.as.client.sdo.InheritanceLevelType par1) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException
	{
		final MethodDescriptor md = md_eo_commitObject_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_sdo_InheritanceLevelType;
		// Both the project data and the inheritance level travel in the handler array, in
		// declaration order.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.common.ProjectData __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The returned ProjectData replaces nothing in par0 here; the caller receives
				// whatever reference the bean returns.
				__retVal = bean.commitObject(par0,par1);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.commitObject():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Imports XML from a caller-supplied Reader under an import control object and returns the
	 * resulting project. Because a Reader is only usable inside the same process, this form relies
	 * on the object being local.
	 */
	public com.garderen.as.client.javabean.Project importXMLLocal(java.io.Reader par0,com.garderen.as.client.javabean.IImportXMLControl par1) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException
	{
		final MethodDescriptor md = md_eo_importXMLLocal_java_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
		// The Reader reference itself goes into the argument array, and the wrapper never reads
		// from it.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.Project __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// Whatever the bean consumes from the Reader on one pass is not rewound here
				// before a retried pass.
				__retVal = bean.importXMLLocal(par0,par1);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.importXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Zero-argument root project query. Application and validation exceptions are rethrown with
	 * their own types, while authorization exceptions are not among the declared types and would
	 * be wrapped.
	 */
	public com.garderen.as.client.javabean.IPagingList getRootProjects() throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
	{
		final MethodDescriptor md = md_eo_getRootProjects;
		// With no parameters, the handler gets an empty array rather than null.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// On success this stores the paging list, which the method returns once cleanup
				// finishes without throwing.
				__retVal = bean.getRootProjects();
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.getRootProjects():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Four-argument managed-object query: project data, request parameters, a String and a
	 * Boolean, all passed through. Its check order is validation before authorization, the same as
	 * getManagedObjectsByType.
	 */
	public com.garderen.as.client.javabean.IPagingList getManagedObjects(com.garderen.as.client.common.ProjectData par0,com.garderen.as.client.common.RequestParameters par1,java.lang.String par2,java.lang.Boolean par3) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,com.garderen.as.client.exception.AuthorizationException
	{
		final MethodDescriptor md = md_eo_getManagedObjects_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParametersSB;
		// The four references fill the handler array in the same order as the method signature.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1,par2,par3});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// This call is the only step that differs from the two-argument getManagedObjects
				// further down.
				__retVal = bean.getManagedObjects(par0,par1,par2,par3);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.getManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Imports XML supplied through a StreamOps object and returns the resulting project. Its
	 * exception checks match importXMLLocal, and only the source argument differs.
	 */
	public com.garderen.as.client.javabean.Project importXML(com.garderen.as.client.javabean.StreamOps par0,com.garderen.as.client.javabean.IImportXMLControl par1) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException
	{
		final MethodDescriptor md = md_eo_importXML_com_garderen_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
		// The StreamOps reference is placed in the array as is. The wrapper does not open or read
		// it.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.Project __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The project returned by the bean is stored. If the call fails, the method either
				// throws from cleanup or returns null.
				__retVal = bean.importXML(par0,par1);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Returns a child count for an object id and a String. The result is a primitive int, so no
	 * boxing is needed for the return value.
	 */
	public int getChildrenCount(com.garderen.cms.client.common.ObjectId par0,java.lang.String par1) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,com.garderen.as.client.exception.AuthorizationException
	{
		final MethodDescriptor md = md_eo_getChildrenCount_com_garderen_cms_client_common_ObjectIdS;
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		// Starts at 0 instead of null. If the bean call never completes and cleanup still returns
		// normally, the caller receives 0.
		int __retVal = 0;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The bean's int result is stored directly, with no wrapper object involved.
				__retVal = bean.getChildrenCount(par0,par1);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.getChildrenCount():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Two-argument root project query taking a String and a Boolean. Both are reference types, so
	 * they enter the handler array without conversion, unlike the boolean overloads below.
	 */
	public com.garderen.as.client.javabean.IPagingList getRootProjects(java.lang.String par0,java.lang.Boolean par1) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
	{
		final MethodDescriptor md = md_eo_getRootProjects_SB;
		// A null Boolean is passed to the handler and to the bean as null.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// Resolves to the two-parameter bean method, which has the same parameter types.
				__retVal = bean.getRootProjects(par0,par1);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.getRootProjects():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Single-argument commit without the inheritance level. It uses its own descriptor and
	 * otherwise runs exactly like the two-argument commitObject above.
	 */
	public com.garderen.as.client.common.ProjectData commitObject(com.garderen.as.client.common.ProjectData par0) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException
	{
		final MethodDescriptor md = md_eo_commitObject_com_garderen_as_client_common_ProjectData;
		// The handler array holds only the project data. The inheritance level the other overload
		// passes has no counterpart here.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.common.ProjectData __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The returned ProjectData may or may not be the same object as par0. The caller
				// should use the returned reference.
				__retVal = bean.commitObject(par0);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.commitObject():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Three-argument type-filtered query, identical to the five-argument form except that it omits
	 * the trailing String and Boolean. Validation is checked before authorization.
	 */
	public com.garderen.as.client.javabean.IPagingList getManagedObjectsByType(com.garderen.as.client.common.ProjectData par0,com.garderen.as.client.common.RequestParameters par1,java.lang.String par2) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,com.garderen.as.client.exception.AuthorizationException
	{
		final MethodDescriptor md = md_eo_getManagedObjectsByType_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParametersS;
		// The handler array has three slots for this overload, against five for the longer one.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1,par2});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The arguments are forwarded unchanged, in declaration order, to the bean's
				// three-parameter method.
				__retVal = bean.getManagedObjectsByType(par0,par1,par2);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.getManagedObjectsByType():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Fetches projects for an array of object ids and returns the bean's array as is. Only
	 * ApplicationException is rethrown with its own type after cleanup.
	 */
	public com.garderen.as.client.javabean.Project[] findByIds(com.garderen.cms.client.common.ObjectId[] par0) throws com.garderen.as.client.exception.ApplicationException
	{
		final MethodDescriptor md = md_eo_findByIds_Acom_vignette_cms_client_common_ObjectId;
		// The id array becomes one element of the argument array and is not spread across it. For
		// example, three ids give an argument array of length one whose only element is the
		// three-element array.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.Project[] __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The same array reference goes to the bean, and the wrapper neither copies nor
				// checks it, so an empty or null array reaches the bean unchanged.
				__retVal = bean.findByIds(par0);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Root project query taking a primitive boolean. It shares the exception handling of the other
	 * getRootProjects overloads.
	 */
	public com.garderen.as.client.javabean.IPagingList getRootProjects(boolean par0) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
	{
		final MethodDescriptor md = md_eo_getRootProjects_b;
		// An Object array cannot hold a primitive, so par0 is boxed into a new Boolean for the
		// handler. The bean itself still receives the primitive value.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {new Boolean(par0)});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The primitive par0 selects the bean overload with a boolean parameter, not the
				// one that takes a Boolean object.
				__retVal = bean.getRootProjects(par0);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.getRootProjects():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Three-argument root project query combining a String, a Boolean object and a primitive
	 * boolean.
	 */
	public com.garderen.as.client.javabean.IPagingList getRootProjects(java.lang.String par0,java.lang.Boolean par1,boolean par2) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException
	{
		final MethodDescriptor md = md_eo_getRootProjects_SBb;
		// Only the primitive third argument is boxed. The Boolean object in the second slot is
		// stored as passed, null included.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1,new Boolean(par2)});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The bean gets the original primitive par2, not the boxed copy held in the
				// handler.
				__retVal = bean.getRootProjects(par0,par1,par2);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.getRootProjects():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Exports a project as XML under an export control and returns a StreamOps holding the output.
	 * Application, authorization and validation exceptions are rethrown with their own types.
	 */
	public com.garderen.as.client.javabean.StreamOps exportXML(com.garderen.as.client.javabean.Project par0,com.garderen.as.client.javabean.IExportXMLControl par1) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException
	{
		final MethodDescriptor md = md_eo_exportXML_com_garderen_as_client_javabean_Projectcom_vignette_as_client_javabean_IExportXMLControl;
		// Project and control are stored by reference in the handler array.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.StreamOps __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The StreamOps the bean returns is handed back unchanged.
				__retVal = bean.exportXML(par0,par1);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Two-argument managed-object query using only project data and request parameters. It has the
	 * same exception checks as the four-argument form.
	 */
	public com.garderen.as.client.javabean.IPagingList getManagedObjects(com.garderen.as.client.common.ProjectData par0,com.garderen.as.client.common.RequestParameters par1) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,com.garderen.as.client.exception.AuthorizationException
	{
		final MethodDescriptor md = md_eo_getManagedObjects_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParameters;
		// Two slots here, against four for the longer overload that also takes a String and a
		// Boolean.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		com.garderen.as.client.javabean.IPagingList __retVal = null;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// The bean receives the same two references, in the same order.
				__retVal = bean.getManagedObjects(par0,par1);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.getManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
		return __retVal;
	}


	/**
	 * Writes a project's XML export to a caller-supplied Writer. Nothing is returned, so success
	 * is signalled only by the absence of an exception, and no __retVal is declared.
	 */
	public void exportXMLLocal(com.garderen.as.client.javabean.Project par0,java.io.Writer par1,com.garderen.as.client.javabean.IExportXMLControl par2) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException
	{
		final MethodDescriptor md = md_eo_exportXMLLocal_com_garderen_as_client_javabean_Projectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
		// The Writer reference is placed in the array. The wrapper does not flush or close it.
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0,par1,par2});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// Output is left in the Writer the caller owns. A retried pass calls the bean
				// again with the same Writer.
				bean.exportXMLLocal(par0,par1,par2);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
		 	// Unmatched exceptions are wrapped here as in the other wrappers. After a normal
		 	// cleanup the method simply ends.
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.exportXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
	}


	/**
	 * Deletes using the given project data. Like exportXMLLocal it returns nothing, so the caller
	 * learns of failure only through the exceptions rethrown or wrapped after cleanup.
	 */
	public void delete(com.garderen.as.client.common.ProjectData par0) throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException
	{
		final MethodDescriptor md = md_eo_delete_com_garderen_as_client_common_ProjectData;
		final EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] {par0});
		InvocationWrapper invWrapper = super.__WL_preInvoke(md, ejbContextHandler);
		boolean retry = false;
		Throwable __thx = null;
		ProjectOps_4o8v64_Intf bean = null;
		WLSessionEJBContext ejbContext = null;
		int __oldMethodState = 0;
		// Call the bean, repeating while the container asks for a transaction retry
		do
		{
			bean = (ProjectOps_4o8v64_Intf)invWrapper.getBean();
			__oldMethodState = bean.__WL_getMethodState();
			ejbContext = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);

				ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
				ejbContext.setBusinessInterfaceClass(bIClass);

				// Called for its effect alone, with no result stored.
				bean.delete(par0);
			}
			catch(Throwable __arg)
			{
				__thx = __arg;
			}
			finally
			{
				if(ejbContext != null)
				{
					ejbContext.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(__oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(invWrapper, __thx);
			}
			catch(Throwable _post_t)
			{
				__thx = _post_t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(invWrapper, __thx);
		}
		catch(Exception __ex)
		{
			if(__ex instanceof javax.ejb.EJBException)
			{
				throw (javax.ejb.EJBException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ApplicationException)
			{
				throw (com.garderen.as.client.exception.ApplicationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.AuthorizationException)
			{
				throw (com.garderen.as.client.exception.AuthorizationException)__ex;
			}
			if(__ex instanceof com.garderen.as.client.exception.ValidationException)
			{
				throw (com.garderen.as.client.exception.ValidationException)__ex;
			}
		 	// Application, authorization and validation exceptions have been checked by now.
		 	// Anything else, other than EJBException, reaches the caller wrapped.
		 	throw new EJBException("Unexpected exception in " + "com.garderen.as.server.logic.cms.ProjectOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
		}
	}



	/**
	 * Called by object serialization in place of default field writing. It always throws the
	 * unchecked EJBException, so a stream write of this object fails before any field is written.
	 */
	private void writeObject(ObjectOutputStream ostream) throws IOException
	{
		// The message states the rule being enforced: such a reference may be used only by clients
		// in the same application archive.
		throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

	/**
	 * The matching hook for deserialization. It also throws at once, so an instance can never be
	 * rebuilt from a stream.
	 */
	private void readObject(ObjectInputStream istream) throws IOException, ClassNotFoundException
	{
		throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}


	/**
	 * One descriptor per public business method, each named after its method and parameter types.
	 * The class itself never assigns these fields; each wrapper reads its own field when called
	 * and hands it to __WL_preInvoke.
	 */
	public static MethodDescriptor md_eo_findProjectByPath_S;
	public static MethodDescriptor md_eo_getSubprojects_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_findById_com_garderen_cms_client_common_ObjectId;
	/**
	 * This field and the one for the three-argument getManagedObjectsByType differ only in the
	 * parameter suffix. Pairing a wrapper with the wrong one would report another overload to the
	 * container.
	 */
	public static MethodDescriptor md_eo_getManagedObjectsByType_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParametersSSB;
	public static MethodDescriptor md_eo_getDefaultACL_com_garderen_as_client_common_ProjectData;
	public static MethodDescriptor md_eo_getSubprojects_com_garderen_cms_client_common_ObjectIdSB;
	public static MethodDescriptor md_eo_commitObject_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_sdo_InheritanceLevelType;
	public static MethodDescriptor md_eo_importXMLLocal_java_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
	/**
	 * There are four getRootProjects descriptors, one per overload, which the suffixes tell apart:
	 * none, SB, b and SBb.
	 */
	public static MethodDescriptor md_eo_getRootProjects;
	public static MethodDescriptor md_eo_getManagedObjects_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParametersSB;
	public static MethodDescriptor md_eo_importXML_com_garderen_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
	public static MethodDescriptor md_eo_getChildrenCount_com_garderen_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_getRootProjects_SB;
	public static MethodDescriptor md_eo_commitObject_com_garderen_as_client_common_ProjectData;
	public static MethodDescriptor md_eo_getManagedObjectsByType_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParametersS;
	/**
	 * The descriptor for the array-taking findByIds, whose suffix marks the array parameter type.
	 */
	public static MethodDescriptor md_eo_findByIds_Acom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getRootProjects_b;
	public static MethodDescriptor md_eo_getRootProjects_SBb;
	public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_Projectcom_vignette_as_client_javabean_IExportXMLControl;
	public static MethodDescriptor md_eo_getManagedObjects_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParameters;
	/**
	 * Descriptor for exportXMLLocal, one of the two void wrappers, together with delete below.
	 */
	public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_Projectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
	/**
	 * Descriptor for delete, the last of the public methods, all of which read their descriptor
	 * the same way.
	 */
	public static MethodDescriptor md_eo_delete_com_garderen_as_client_common_ProjectData;
}
