/*
 * Exposes six program-task operations to remote callers by running each call through the WebLogic
 * EJB container against a bean instance. Each business method wraps its arguments in an
 * EJBContextHandler and gets an InvocationWrapper from __WL_preInvoke. It then loops: fetch the
 * bean, mark its method state, set the business interface on its context, call the bean, keep any
 * Throwable, restore everything in finally, and ask __WL_postInvokeTxRetry whether to repeat.
 * After the loop, __WL_postInvokeCleanup settles the outcome, and its exceptions are rethrown when
 * they match a declared type and wrapped in UnexpectedException otherwise.
 */
package com.garderen.as.server.logic.programtask;

import com.garderen.as.client.ejb.IProgramTaskMgmtOpsRemote;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.cms.client.common.ProjectItemBundle;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * StatelessRemoteObject supplies the pre-invoke, retry and cleanup hooks every business method
 * calls. EOL, used in the wrapped-exception messages, is inherited rather than declared here.
 */
public final class ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteImpl extends StatelessRemoteObject
	implements ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsRemoteIntf, PlatformConstants, BusinessObject
{
	/**
	 * Shared by all calls: each call installs it on the bean's context just before the bean runs
	 * and clears it afterwards, and getImplementedBusinessInterfaceName reports its name.
	 */
	private final static Class businessInterfaceClass = IProgramTaskMgmtOpsRemote.class;

	/**
	 * One descriptor per remote operation. Each business method hands only its own descriptor to
	 * the container, both to __WL_preInvoke and to the EJBContextHandler built from its arguments,
	 * so these fields must hold descriptors before any call arrives.
	 */
	public static MethodDescriptor md_eo_createProgramTaskDefinition_Scom_vignette_cms_client_common_ProjectItemBundleb;
	public static MethodDescriptor md_eo_importXML_Scom_vignette_as_client_javabean_IImportXMLControlS;
	public static MethodDescriptor md_eo_exportXML_Scom_vignette_as_client_javabean_IExportXMLControl;
	public static MethodDescriptor md_eo_getProgramTaskBody_S;
	public static MethodDescriptor md_eo_deleteProgramTaskDefinitions_AS;
	public static MethodDescriptor md_eo_getProgramTaskNames;
	/**
	 * Read only by _WL_getBusinessObjectHandle, which skips the bean-invocation loop.
	 */
	public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

	/**
	 * Returns whatever the bean's createProgramTaskDefinition returns, after the container has had
	 * the chance to retry the call.
	 */
	public String createProgramTaskDefinition(java.lang.String param0, ProjectItemBundle param1, boolean param2)
		throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ApplicationException,
			RemoteException
	{		

		// Stays null unless the bean call returns normally; if the bean throws and cleanup does
		// not rethrow, null is returned.
		String value = null;
		// Records a throwable from the bean or from the retry check, and both post-invoke hooks
		// receive it.
		Throwable remoteException = null;
		boolean retry;

		MethodDescriptor md = md_eo_createProgramTaskDefinition_Scom_vignette_cms_client_common_ProjectItemBundleb;
		// Arguments go into the handler's Object array in parameter order; the primitive boolean
		// is boxed to Boolean.TRUE or Boolean.FALSE so it fits that array.
		InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0, param1, (param2) ? Boolean.TRUE : Boolean.FALSE}));
		// Invoke the bean, repeating while the container asks for a transaction retry
		do
		{
			// Fetched inside the loop, so each retry works on whatever bean the wrapper holds at
			// that moment.
			ProgramTaskMgmtOps_11vrse_Intf bean = (ProgramTaskMgmtOps_11vrse_Intf) inv.getBean();
			// Saved so the finally block can put back the bean's prior state even when the bean
			// call throws.
			int _oldMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext beanCtx = null;
			try
			{
				// Paired with popBean in finally, so the helper's stack stays balanced on every
				// path, including failures.
				AllowedMethodsHelper.pushBean(bean);
				// The state stays at 0x80 only while the bean method runs; the saved value
				// replaces it in finally.
				bean.__WL_setMethodState(0x80);
				// If getting the context fails, beanCtx stays null, which is why the finally block
				// checks it before clearing.
				beanCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				// Set right before the call and cleared in finally, so the context names the
				// remote business interface only during this invocation.
				beanCtx.setBusinessInterfaceClass(businessInterfaceClass);
				value = bean.createProgramTaskDefinition(param0, param1, param2);
			}
			catch (Throwable throwable)
			{
				// Catching Throwable keeps any failure from skipping the post-invoke hooks; the
				// container decides what happens to it.
				remoteException = throwable;
			}
			finally
			{
				if (beanCtx != null)
					beanCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(_oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// The container decides from the outcome whether to run the whole fetch, call and
				// restore sequence again; true repeats it.
				retry = super.__WL_postInvokeTxRetry(inv, remoteException);
			}
			catch (Throwable throwable)
			{
				// A failure in the retry check replaces the bean's throwable and ends the loop.
				remoteException = throwable;
				retry = false;
			}
		} while (retry);

		try
		{
			// Receives the final throwable, or null on success, and may throw; anything it throws
			// is mapped below.
			super.__WL_postInvokeCleanup(inv, remoteException);
		}
		catch (Exception e)
		{
			// Declared exception types pass through unchanged, tested in order. Any other
			// Exception, unchecked ones included, is wrapped in an UnexpectedException. Its
			// message names the logic method and embeds the full stack trace, and the original is
			// kept as cause. An Error from cleanup is not caught here.
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			if (e instanceof com.garderen.as.client.exception.AuthorizationException)
				throw (com.garderen.as.client.exception.AuthorizationException) e;
			if (e instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException) e;
			else
			{
				throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic.createProgramTaskDefinition():" + EOL +
						StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		// Reached only when cleanup did not throw.
		return value;
	}

	/**
	 * Same invocation sequence with three string-like arguments. ValidationException is added to
	 * the exception types passed through unchanged.
	 */
	public String importXML(java.lang.String param0, IImportXMLControl param1, java.lang.String param2)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			RemoteException
	{		

		String value = null;
		Throwable remoteException = null;
		boolean retry;

		MethodDescriptor md = md_eo_importXML_Scom_vignette_as_client_javabean_IImportXMLControlS;
		// The handler's array holds the three arguments in declared order.
		InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0, param1, param2}));
		// Invoke the bean, repeating while the container asks for a transaction retry
		do
		{
			ProgramTaskMgmtOps_11vrse_Intf bean = (ProgramTaskMgmtOps_11vrse_Intf) inv.getBean();
			int _oldMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext beanCtx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(0x80);
				beanCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				beanCtx.setBusinessInterfaceClass(businessInterfaceClass);
				value = bean.importXML(param0, param1, param2);
			}
			catch (Throwable throwable)
			{
				remoteException = throwable;
			}
			finally
			{
				if (beanCtx != null)
					beanCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(_oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(inv, remoteException);
			}
			catch (Throwable throwable)
			{
				remoteException = throwable;
				retry = false;
			}
		} while (retry);

		try
		{
			super.__WL_postInvokeCleanup(inv, remoteException);
		}
		catch (Exception e)
		{
			// Checked in the order ApplicationException, AuthorizationException,
			// ValidationException; any other exception is wrapped with this method's name.
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			if (e instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException) e;
			if (e instanceof com.garderen.as.client.exception.AuthorizationException)
				throw (com.garderen.as.client.exception.AuthorizationException) e;
			if (e instanceof com.garderen.as.client.exception.ValidationException)
				throw (com.garderen.as.client.exception.ValidationException) e;
			else
			{
				throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic.importXML():" + EOL +
						StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		return value;
	}

	/**
	 * Same sequence with two arguments. It passes through the same three application exception
	 * types as importXML.
	 */
	public String exportXML(java.lang.String param0, IExportXMLControl param1)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			RemoteException
	{		

		String value = null;
		Throwable remoteException = null;
		boolean retry;

		MethodDescriptor md = md_eo_exportXML_Scom_vignette_as_client_javabean_IExportXMLControl;
		// Two-element argument array, in parameter order.
		InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0, param1}));
		// Invoke the bean, repeating while the container asks for a transaction retry
		do
		{
			ProgramTaskMgmtOps_11vrse_Intf bean = (ProgramTaskMgmtOps_11vrse_Intf) inv.getBean();
			int _oldMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext beanCtx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(0x80);
				beanCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				beanCtx.setBusinessInterfaceClass(businessInterfaceClass);
				value = bean.exportXML(param0, param1);
			}
			catch (Throwable throwable)
			{
				remoteException = throwable;
			}
			finally
			{
				if (beanCtx != null)
					beanCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(_oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(inv, remoteException);
			}
			catch (Throwable throwable)
			{
				remoteException = throwable;
				retry = false;
			}
		} while (retry);

		try
		{
			super.__WL_postInvokeCleanup(inv, remoteException);
		}
		catch (Exception e)
		{
			// Unmatched exceptions are wrapped with exportXML's name in the message.
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			if (e instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException) e;
			if (e instanceof com.garderen.as.client.exception.AuthorizationException)
				throw (com.garderen.as.client.exception.AuthorizationException) e;
			if (e instanceof com.garderen.as.client.exception.ValidationException)
				throw (com.garderen.as.client.exception.ValidationException) e;
			else
			{
				throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic.exportXML():" + EOL +
						StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		return value;
	}

	/**
	 * Single-argument form of the sequence. It returns the bean's string unchanged, or null under
	 * the conditions described for createProgramTaskDefinition.
	 */
	public java.lang.String getProgramTaskBody(java.lang.String param0)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			RemoteException
	{		

		String value = null;
		Throwable remoteException = null;
		boolean retry;

		MethodDescriptor md = md_eo_getProgramTaskBody_S;
		// A one-element array carrying the single string argument.
		InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0}));
		// Invoke the bean, repeating while the container asks for a transaction retry
		do
		{
			ProgramTaskMgmtOps_11vrse_Intf bean = (ProgramTaskMgmtOps_11vrse_Intf) inv.getBean();
			int _oldMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext beanCtx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(0x80);
				beanCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				beanCtx.setBusinessInterfaceClass(businessInterfaceClass);
				value = bean.getProgramTaskBody(param0);
			}
			catch (Throwable throwable)
			{
				remoteException = throwable;
			}
			finally
			{
				if (beanCtx != null)
					beanCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(_oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(inv, remoteException);
			}
			catch (Throwable throwable)
			{
				remoteException = throwable;
				retry = false;
			}
		} while (retry);

		try
		{
			super.__WL_postInvokeCleanup(inv, remoteException);
		}
		catch (Exception e)
		{
			// ValidationException is passed through here as well as the two application exception
			// types.
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			if (e instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException) e;
			if (e instanceof com.garderen.as.client.exception.AuthorizationException)
				throw (com.garderen.as.client.exception.AuthorizationException) e;
			if (e instanceof com.garderen.as.client.exception.ValidationException)
				throw (com.garderen.as.client.exception.ValidationException) e;
			else
			{
				throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic.getProgramTaskBody():" + EOL +
						StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		return value;
	}

	/**
	 * Void form of the sequence: no result variable, and the method ends after cleanup succeeds.
	 */
	public void deleteProgramTaskDefinitions(java.lang.String[] param0)
		throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ApplicationException,
			RemoteException
	{		

		Throwable remoteException = null;
		boolean retry;

		MethodDescriptor md = md_eo_deleteProgramTaskDefinitions_AS;
		// The whole String array is one element of the Object array, so the handler sees a single
		// argument. For {"a","b"} it gets a one-element array whose element is that String array.
		InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {param0}));
		// Invoke the bean, repeating while the container asks for a transaction retry
		do
		{
			ProgramTaskMgmtOps_11vrse_Intf bean = (ProgramTaskMgmtOps_11vrse_Intf) inv.getBean();
			int _oldMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext beanCtx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(0x80);
				beanCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				beanCtx.setBusinessInterfaceClass(businessInterfaceClass);
				// Any result is discarded; only a throwable from the bean affects the outcome.
				bean.deleteProgramTaskDefinitions(param0);
			}
			catch (Throwable throwable)
			{
				remoteException = throwable;
			}
			finally
			{
				if (beanCtx != null)
					beanCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(_oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(inv, remoteException);
			}
			catch (Throwable throwable)
			{
				remoteException = throwable;
				retry = false;
			}
		} while (retry);

		try
		{
			super.__WL_postInvokeCleanup(inv, remoteException);
		}
		catch (Exception e)
		{
			// Only AuthorizationException and ApplicationException are declared, so
			// ValidationException or any other exception ends up wrapped.
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			if (e instanceof com.garderen.as.client.exception.AuthorizationException)
				throw (com.garderen.as.client.exception.AuthorizationException) e;
			if (e instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException) e;
			else
			{
				throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic.deleteProgramTaskDefinitions():" + EOL +
						StackTraceUtils.throwable2StackTrace(e), e);
			}
		}

	}

	/**
	 * Takes no arguments and returns the bean's array as is; it is null under the same conditions
	 * as the single-value methods.
	 */
	public java.lang.String[] getProgramTaskNames()
		throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ApplicationException,
			RemoteException
	{		

		String[] value = null;
		Throwable remoteException = null;
		boolean retry;

		MethodDescriptor md = md_eo_getProgramTaskNames;
		// An empty argument array, since the operation has no parameters.
		InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {}));
		// Invoke the bean, repeating while the container asks for a transaction retry
		do
		{
			ProgramTaskMgmtOps_11vrse_Intf bean = (ProgramTaskMgmtOps_11vrse_Intf) inv.getBean();
			int _oldMethodState = bean.__WL_getMethodState();
			WLSessionEJBContext beanCtx = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(0x80);
				beanCtx = (WLSessionEJBContext) bean.__WL_getEJBContext();
				beanCtx.setBusinessInterfaceClass(businessInterfaceClass);
				value = bean.getProgramTaskNames();
			}
			catch (Throwable throwable)
			{
				remoteException = throwable;
			}
			finally
			{
				if (beanCtx != null)
					beanCtx.setBusinessInterfaceClass(null);
				bean.__WL_setMethodState(_oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = super.__WL_postInvokeTxRetry(inv, remoteException);
			}
			catch (Throwable throwable)
			{
				remoteException = throwable;
				retry = false;
			}
		} while (retry);

		try
		{
			super.__WL_postInvokeCleanup(inv, remoteException);
		}
		catch (Exception e)
		{
			// Same mapping as deleteProgramTaskDefinitions, with getProgramTaskNames named in the
			// wrapped message.
			if (e instanceof RemoteException)
				throw (RemoteException) e;
			if (e instanceof com.garderen.as.client.exception.AuthorizationException)
				throw (com.garderen.as.client.exception.AuthorizationException) e;
			if (e instanceof com.garderen.as.client.exception.ApplicationException)
				throw (com.garderen.as.client.exception.ApplicationException) e;
			else
			{
				throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic.getProgramTaskNames():" + EOL +
						StackTraceUtils.throwable2StackTrace(e), e);
			}
		}
		return value;
	}

	/**
	 * Delegates straight to the superclass with its own descriptor. No bean instance is fetched
	 * and no retry loop runs here.
	 */
	public BusinessHandle _WL_getBusinessObjectHandle()
		throws RemoteException
	{
		return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
	}

	protected String getImplementedBusinessInterfaceName()
	{
		// Yields the fully qualified name of IProgramTaskMgmtOpsRemote, the same class installed
		// on each bean context during calls.
		return businessInterfaceClass.getName();
	}
}
