/*
 * Exposes the IConfigWizardCSLocal business methods to callers in the same application by
 * forwarding each call to a bean instance held by the EJB container. Every business method has the
 * same shape: it reads its static method descriptor, runs the container's pre-invoke step with the
 * call's arguments, and then calls the same-named bean method in a loop until the container's
 * transaction-retry check returns false. Post-invoke cleanup then decides whether the caller gets
 * the result or an exception. Around each attempt the bean is pushed onto AllowedMethodsHelper,
 * its method state is set to 128 and its context is given the business interface; all three are
 * undone in reverse order. Serialization of an instance is refused in both directions.
 */
package com.garderen.config.server.ejb;

/**
 * Extends the container's stateful local object. __WL_preInvoke, __WL_postInvokeTxRetry and
 * __WL_postInvokeCleanup are called unqualified but not defined here, so they are inherited.
 * Callers only ever see the business interface; the bean itself is reached through the invocation
 * wrapper.
 */
public final class ConfigWizardCS_77skom_IConfigWizardCSLocalImpl
	extends weblogic.ejb.container.internal.StatefulLocalObject
	implements com.garderen.config.client.common.IConfigWizardCSLocal, weblogic.utils.PlatformConstants, java.io.Serializable
{

	/**
	 * The business interface set on each bean context just before the bean method runs and reset
	 * to null in the finally block. The context carries it only for the length of one attempt,
	 * never between calls.
	 */
	private static final Class bIClass = com.garderen.config.client.common.IConfigWizardCSLocal.class;
	/**
	 * One descriptor per business method. Each method copies its own descriptor into localmd and
	 * passes it both to the pre-invoke step and to the EJBContextHandler. Nothing in this class
	 * assigns these fields, so their values are set from outside it.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getFileRoots;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getCompletedPropertyTemplate;
	/**
	 * The two init overloads each get their own descriptor. This one is read by the three-argument
	 * init; md_eo_init_com_garderen_config_client_common_ComponentBundleS is read by the
	 * two-argument form.
	 */
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_init_com_garderen_config_client_common_ComponentBundleSS;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getWizardInfo;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_remove;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getSubDirectories_S;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_init_com_garderen_config_client_common_ComponentBundleS;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getFilesForDirectory_S;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getActiveAgentOSInfo;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getActiveAgentId;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getNextPanel_com_garderen_config_client_common_WizardPanelDataBundle;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_cleanupFailedAction;
	public static weblogic.ejb.container.internal.MethodDescriptor md_eo_finishWizard_com_garderen_config_client_common_WizardPanelDataBundle;


	/**
	 * Returns the bean's file roots. On success the array is the one the bean's getFileRoots
	 * returned. On failure the caller gets whatever post-invoke cleanup throws, after any
	 * container retries.
	 */
	public java.lang.String[] getFileRoots()
		throws com.garderen.config.client.common.ConfigException
	{
		// Read once into a local, so the descriptor given to pre-invoke and the one inside the
		// context handler are the same object for the whole call.
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_getFileRoots;
		// Pre-invoke receives the descriptor and a handler holding the arguments, here an empty
		// array because the method takes none. This line sits outside every try block: if it
		// throws, the exception reaches the caller directly and neither the retry check nor
		// cleanup runs.
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[0]));
		boolean retry = false;
		// Holds the failure from the latest attempt or from the retry check. This is the only
		// route by which an error reaches the retry and cleanup steps; it stays null when
		// everything succeeds.
		java.lang.Throwable cachedThrowable = null;
		java.lang.String[] retVal = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		// Each pass is one attempt. The loop repeats only while __WL_postInvokeTxRetry returns
		// true, so when the container never asks for a retry the bean method runs once.
		do
		{
			// Reset on every pass, so the finally block clears only a context fetched in this
			// attempt. If fetching or casting the context fails, ctx stays null and the clearing
			// is skipped.
			ctx = null;
			// The bean is fetched again on every pass. This line and the state read after it sit
			// outside the try, so a failure here, such as a failed cast, escapes at once: there is
			// no finally restore, no pop and no post-invoke step.
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			// Saved so the finally block can put back exactly the state that was there before, not
			// a fixed value.
			oldMethodState = s.__WL_getMethodState();
			try
			{
				// Pushed before the state change and popped as the last step of the finally block.
				// Once the push succeeds, the helper's stack is balanced no matter which later
				// step in the try throws.
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				// The value 128 is in force only while the bean method runs; the finally block
				// restores the saved state whether the call returns or throws.
				s.__WL_setMethodState(128);
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					// Any Throwable from the bean, checked or unchecked, is caught and cached
					// instead of being thrown here. retVal is assigned only when the bean method
					// returns normally.
					retVal = s.getFileRoots();
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				// Undoes the setup in reverse order: the business interface is cleared, the method
				// state is restored, then the helper stack is popped.
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				// Passes the cached failure (null on success) to the container. A true result
				// sends control back to fetch the bean and try again.
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				// If the retry check itself throws, that exception replaces the cached one and the
				// loop ends, so cleanup sees the newest error.
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			// Cleanup gets the final throwable. If it returns normally, the method returns retVal.
			// That holds the value from the last attempt that returned, or null if no attempt did.
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			// Only Exception is caught, so an Error thrown by cleanup passes through unchanged.
			// EJBException and the declared ConfigException are rethrown as they are. Any other
			// exception, checked or runtime, is wrapped in a new EJBException whose message names
			// the bean method, then the platform line separator, then the full stack trace text,
			// with the original kept as the cause.
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.getFileRoots():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return retVal;
	}


	/**
	 * Returns the bean's template string through the same attempt, retry and cleanup sequence as
	 * getFileRoots. A null returned by the bean is passed through unchanged.
	 */
	public java.lang.String getCompletedPropertyTemplate()
		throws com.garderen.config.client.common.ConfigException
	{
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_getCompletedPropertyTemplate;
		// The method has no arguments, so the context handler gets a new empty array on each call.
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[0]));
		boolean retry = false;
		java.lang.Throwable cachedThrowable = null;
		java.lang.String retVal = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		do
		{
			ctx = null;
			// The wrapper's bean is cast to ConfigWizardCS_77skom_Intf without a check. A
			// ClassCastException here is thrown before the try and skips the restore steps.
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			oldMethodState = s.__WL_getMethodState();
			try
			{
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				s.__WL_setMethodState(128);
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					retVal = s.getCompletedPropertyTemplate();
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				// The retry decision is made per call. Once this loop ends, no later step can
				// re-run getCompletedPropertyTemplate.
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.getCompletedPropertyTemplate():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return retVal;
	}


	/**
	 * Forwards the three-argument init to the bean. Being void, it has no retVal, and it ends with
	 * a bare return once cleanup has returned normally.
	 */
	public void init(com.garderen.config.client.common.ComponentBundle param0,java.lang.String param1,java.lang.String param2)
		throws com.garderen.config.client.common.ConfigException
	{
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_init_com_garderen_config_client_common_ComponentBundleSS;
		// The arguments are packed in declaration order, so the handler's array holds param0,
		// param1 and param2 at indexes 0, 1 and 2.
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[] {param0,param1,param2} ));
		boolean retry = false;
		java.lang.Throwable cachedThrowable = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		do
		{
			ctx = null;
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			oldMethodState = s.__WL_getMethodState();
			try
			{
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				s.__WL_setMethodState(128);
				// The context cast sits inside the try, so a failing cast is cached like a bean
				// failure, and ctx stays null for the finally block.
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					// On a retry the same three argument references are passed again to the bean
					// that the wrapper returns on that pass.
					s.init(param0,param1,param2);
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.init():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return ;
	}


	/**
	 * Returns the bean's WizardBundle. A ConfigException from the bean reaches the caller only if
	 * cleanup rethrows it.
	 */
	public com.garderen.config.client.common.WizardBundle getWizardInfo()
		throws com.garderen.config.client.common.ConfigException
	{
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_getWizardInfo;
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[0]));
		boolean retry = false;
		java.lang.Throwable cachedThrowable = null;
		com.garderen.config.client.common.WizardBundle retVal = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		do
		{
			ctx = null;
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			oldMethodState = s.__WL_getMethodState();
			try
			{
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				s.__WL_setMethodState(128);
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					// Assigned only on a normal return. After a failed attempt, retVal keeps any
					// value from an earlier attempt in the same call.
					retVal = s.getWizardInfo();
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.getWizardInfo():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return retVal;
	}


	/**
	 * Forwards to the bean's own remove method inside the same wrapper as every other business
	 * call. A ConfigException rethrown by cleanup keeps its declared type.
	 */
	public void remove()
		throws com.garderen.config.client.common.ConfigException
	{
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_remove;
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[0]));
		boolean retry = false;
		java.lang.Throwable cachedThrowable = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		do
		{
			ctx = null;
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			oldMethodState = s.__WL_getMethodState();
			try
			{
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				s.__WL_setMethodState(128);
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					// The bean's remove runs between the same push and pop as any other method.
					// This wrapper adds no extra step before or after it.
					s.remove();
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.remove():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return ;
	}


	/**
	 * Forwards one String argument to the bean and returns the bean's array. The argument is not
	 * checked here, so a null reaches the bean as it is.
	 */
	public java.lang.String[] getSubDirectories(java.lang.String param0)
		throws com.garderen.config.client.common.ConfigException
	{
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_getSubDirectories_S;
		// A one-element array carries param0 to the context handler.
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[] {param0} ));
		boolean retry = false;
		java.lang.Throwable cachedThrowable = null;
		java.lang.String[] retVal = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		do
		{
			ctx = null;
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			oldMethodState = s.__WL_getMethodState();
			try
			{
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				s.__WL_setMethodState(128);
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					// The bean receives param0 unchanged on every attempt, including retries.
					retVal = s.getSubDirectories(param0);
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.getSubDirectories():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return retVal;
	}


	/**
	 * Two-argument overload of init. It reads its own descriptor, which is distinct from the
	 * three-argument form's, and passes a two-element argument array.
	 */
	public void init(com.garderen.config.client.common.ComponentBundle param0,java.lang.String param1)
		throws com.garderen.config.client.common.ConfigException
	{
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_init_com_garderen_config_client_common_ComponentBundleS;
		// The argument array holds param0 at index 0 and param1 at index 1, in declaration order.
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[] {param0,param1} ));
		boolean retry = false;
		java.lang.Throwable cachedThrowable = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		do
		{
			ctx = null;
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			oldMethodState = s.__WL_getMethodState();
			try
			{
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				s.__WL_setMethodState(128);
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					// Only the bean's two-argument init is called here; this overload never calls
					// the three-argument one.
					s.init(param0,param1);
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.init():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return ;
	}


	/**
	 * Forwards one String to the bean and returns its file array through the shared attempt and
	 * cleanup sequence.
	 */
	public java.lang.String[] getFilesForDirectory(java.lang.String param0)
		throws com.garderen.config.client.common.ConfigException
	{
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_getFilesForDirectory_S;
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[] {param0} ));
		boolean retry = false;
		java.lang.Throwable cachedThrowable = null;
		java.lang.String[] retVal = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		do
		{
			ctx = null;
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			oldMethodState = s.__WL_getMethodState();
			try
			{
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				s.__WL_setMethodState(128);
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					// Whatever array the bean returns, including an empty one or null, is stored
					// as it is and returned once cleanup passes.
					retVal = s.getFilesForDirectory(param0);
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.getFilesForDirectory():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return retVal;
	}


	/**
	 * Returns the OSInfo object produced by the bean without inspecting or changing it.
	 */
	public com.garderen.util.OSInfo getActiveAgentOSInfo()
		throws com.garderen.config.client.common.ConfigException
	{
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_getActiveAgentOSInfo;
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[0]));
		boolean retry = false;
		java.lang.Throwable cachedThrowable = null;
		com.garderen.util.OSInfo retVal = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		do
		{
			ctx = null;
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			oldMethodState = s.__WL_getMethodState();
			try
			{
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				s.__WL_setMethodState(128);
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					// Any failure, including a runtime exception inside the bean, is cached here
					// and can be rethrown by cleanup or wrapped in an EJBException.
					retVal = s.getActiveAgentOSInfo();
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.getActiveAgentOSInfo():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return retVal;
	}


	/**
	 * Returns the bean's String result through the same wrapper. Nothing here caches the value
	 * between calls, so each call reaches the bean.
	 */
	public java.lang.String getActiveAgentId()
		throws com.garderen.config.client.common.ConfigException
	{
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_getActiveAgentId;
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[0]));
		boolean retry = false;
		java.lang.Throwable cachedThrowable = null;
		java.lang.String retVal = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		do
		{
			ctx = null;
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			oldMethodState = s.__WL_getMethodState();
			try
			{
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				s.__WL_setMethodState(128);
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					// The value is only stored here and returned after cleanup; it is not checked
					// for null.
					retVal = s.getActiveAgentId();
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.getActiveAgentId():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return retVal;
	}


	/**
	 * Sends one WizardPanelDataBundle to the bean and returns its WizardResultBundle. The bundle
	 * is handed on without inspection, and the same reference is reused on any retry.
	 */
	public com.garderen.config.client.common.WizardResultBundle getNextPanel(com.garderen.config.client.common.WizardPanelDataBundle param0)
		throws com.garderen.config.client.common.ConfigException
	{
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_getNextPanel_com_garderen_config_client_common_WizardPanelDataBundle;
		// The bundle is the sole entry in the handler's argument array.
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[] {param0} ));
		boolean retry = false;
		java.lang.Throwable cachedThrowable = null;
		com.garderen.config.client.common.WizardResultBundle retVal = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		do
		{
			ctx = null;
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			oldMethodState = s.__WL_getMethodState();
			try
			{
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				s.__WL_setMethodState(128);
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					retVal = s.getNextPanel(param0);
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				// On a true result the bean's getNextPanel is called again with the same bundle.
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.getNextPanel():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return retVal;
	}


	/**
	 * Asks the bean for a ConfigActionResult with no arguments, using the same exception
	 * translation as the other methods.
	 */
	public com.garderen.config.client.common.ConfigActionResult cleanupFailedAction()
		throws com.garderen.config.client.common.ConfigException
	{
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_cleanupFailedAction;
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[0]));
		boolean retry = false;
		java.lang.Throwable cachedThrowable = null;
		com.garderen.config.client.common.ConfigActionResult retVal = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		do
		{
			ctx = null;
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			oldMethodState = s.__WL_getMethodState();
			try
			{
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				s.__WL_setMethodState(128);
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					// A failure here is cached like any other. A retry calls cleanupFailedAction
					// on the bean again rather than any other method.
					retVal = s.cleanupFailedAction();
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.cleanupFailedAction():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return retVal;
	}


	/**
	 * Passes a WizardPanelDataBundle to the bean's finishWizard and returns its
	 * ConfigActionResult. Each retry calls the bean again with the same bundle.
	 */
	public com.garderen.config.client.common.ConfigActionResult finishWizard(com.garderen.config.client.common.WizardPanelDataBundle param0)
		throws com.garderen.config.client.common.ConfigException
	{
		weblogic.ejb.container.internal.MethodDescriptor localmd=md_eo_finishWizard_com_garderen_config_client_common_WizardPanelDataBundle;
		weblogic.ejb.container.internal.InvocationWrapper iw=(weblogic.ejb.container.internal.InvocationWrapper) __WL_preInvoke(localmd, new weblogic.ejb.container.internal.EJBContextHandler(localmd,new java.lang.Object[] {param0} ));
		boolean retry = false;
		java.lang.Throwable cachedThrowable = null;
		com.garderen.config.client.common.ConfigActionResult retVal = null;
		ConfigWizardCS_77skom_Intf s = null;
		int oldMethodState;
		weblogic.ejb.container.interfaces.WLSessionEJBContext ctx;
		do
		{
			ctx = null;
			s							 = (ConfigWizardCS_77skom_Intf) iw.getBean();
			oldMethodState = s.__WL_getMethodState();
			try
			{
				weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(s);
				s.__WL_setMethodState(128);
				ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) s.__WL_getEJBContext();
				ctx.setBusinessInterfaceClass(bIClass);
					// retVal is set only when finishWizard returns. If every attempt throws and
					// cleanup still returns normally, the caller receives null.
					retVal = s.finishWizard(param0);
			}
			catch(java.lang.Throwable t)
			{
				cachedThrowable = t;
			}
			finally
			{
				if (ctx != null) ctx.setBusinessInterfaceClass(null);
				s.__WL_setMethodState(oldMethodState);
				weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
			}
			try
			{
				
				retry = __WL_postInvokeTxRetry(iw, cachedThrowable);
			}
			catch (java.lang.Throwable t)
			{
				cachedThrowable = t;
				retry = false;
			}
		} while (retry);
		try
		{
			__WL_postInvokeCleanup(iw, cachedThrowable);
		}
		catch (java.lang.Exception postCleanupExceptionConverted)
		{
			// As in every method, the wrap message names this bean method, so the stack trace text
			// records where the unexpected exception arose.
			if (postCleanupExceptionConverted instanceof javax.ejb.EJBException) throw (javax.ejb.EJBException) postCleanupExceptionConverted;
			else if (postCleanupExceptionConverted instanceof com.garderen.config.client.common.ConfigException) throw (com.garderen.config.client.common.ConfigException) postCleanupExceptionConverted;
			else throw new javax.ejb.EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigWizardCSBean.finishWizard():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace (postCleanupExceptionConverted), postCleanupExceptionConverted);
		}
		return retVal;
	}


	/**
	 * Java serialization calls this when an instance is written. It always throws, so although the
	 * class implements Serializable, no instance can be written to a stream. EJBException is
	 * unchecked, which is why it can leave a method that declares only IOException.
	 */
	private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException
	{
		throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}


	/**
	 * The read side fails the same way, so a stream holding one of these objects cannot be turned
	 * back into an instance.
	 */
	private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, java.lang.ClassNotFoundException
	{
		throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}

}
