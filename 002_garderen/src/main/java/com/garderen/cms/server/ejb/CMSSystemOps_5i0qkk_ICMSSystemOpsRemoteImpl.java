/*
 * Exposes a set of remote CMS system operations through a stateless session container object,
 * where every business method forwards its arguments to a bean taken from the container. Each
 * method follows the same sequence: `__WL_preInvoke` with that method's descriptor and boxed
 * arguments, then a loop that runs the bean call, then `__WL_postInvokeCleanup`, which reports the
 * outcome. Inside the loop, the bean's method state and the allowed-methods stack are changed and
 * restored around the call, and the business interface class is set on the context. The loop
 * repeats while `__WL_postInvokeTxRetry` asks for another attempt. The static descriptor fields
 * and the interface class are shared by all calls and are not assigned anywhere in this class.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.ICMSSystemOpsRemote;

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
 * Final remote stub for the CMS system operations; it holds no per-call fields, so all per-call
 * state lives in the locals of each method, and the `EOL` used in error messages is inherited
 * rather than declared here.
 */
public final
	class CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteImpl
	extends StatelessRemoteObject
	implements CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf, PlatformConstants, BusinessObject
{

	/**
	 * Put on the bean's context only for the duration of each bean call and reset to null
	 * afterwards; also the source of the name returned by `getImplementedBusinessInterfaceName`.
	 */
	private static final Class businessInterfaceClass = ICMSSystemOpsRemote.class;

	/**
	 * One descriptor per business method, passed both to `__WL_preInvoke` and to that call's
	 * `EJBContextHandler`; nothing in this class assigns these public static fields, so they must
	 * already hold values when a call arrives.
	 */
	public static MethodDescriptor md_eo_getFileContents_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_purgeSchedOp_ii;
	public static MethodDescriptor md_eo_markFileSourceForDelete_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_removeType_com_garderen_cms_client_common_CMSObjectType;
	public static MethodDescriptor md_eo_createType_SSSS;
	public static MethodDescriptor md_eo_getDeploymentTypeInfoByName_com_garderen_cms_client_common_CMSObjectTypeS;
	public static MethodDescriptor md_eo_getDeploymentTypeInfo_com_garderen_cms_client_common_CMSObjectType;
	public static MethodDescriptor md_eo_deploymentTypeExists_com_garderen_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_DeploymentTypeInfo;
	/**
	 * Used only by `_WL_getBusinessObjectHandle`, which skips the pre/post-invoke sequence the
	 * business methods use.
	 */
	public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

	/**
	 * Returns the bean's `getFileContents` result for the given id; the other business methods
	 * below repeat this exact sequence and differ only in descriptor, arguments and result type.
	 */
	public String getFileContents(com.garderen.cms.client.common.ObjectId id)
		throws java.rmi.RemoteException,
		com.garderen.cms.client.common.CMSException
	{
		InvocationWrapper wrapper = null;
		// Stays null unless the bean call returns normally; a later retry pass overwrites it.
		String result = null;
		// Holds whichever `Throwable` came last, from the bean or from the retry check, and is
		// handed to cleanup, which decides what the caller sees.
		Throwable error = null;
		boolean retry = false;
		int unused = 0;
		// Runs once, before the loop, so every retry pass reuses the same wrapper; the argument
		// array lets the context handler see the call's parameters.
		wrapper = super.__WL_preInvoke(md_eo_getFileContents_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_getFileContents_com_garderen_cms_client_common_ObjectId,new Object[]{id}));
		do
		{
			// Read from the wrapper on each pass instead of once before the loop.
			CMSSystemOps_5i0qkk_Intf bean = (CMSSystemOps_5i0qkk_Intf) wrapper.getBean();
			// Captured before the state is changed so the finally block can put the bean back
			// exactly as it was.
			int savedState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				// Paired with `popBean` in the finally block, keeping the helper's stack balanced
				// even when the bean throws.
				AllowedMethodsHelper.pushBean(bean);
				// The bean runs under state 128 only for this call; `savedState` is restored
				// afterwards.
				bean.__WL_setMethodState(128);
				// If this lookup or cast fails, `context` stays null, which is why the finally
				// block checks it before clearing the interface class.
				context = (WLSessionEJBContext) bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(businessInterfaceClass);
				result = ((CMSSystemOps_5i0qkk_Intf)bean).getFileContents(id);
			}
			catch (Throwable t)
			{
				// Catching every `Throwable` here, instead of letting it escape, lets the finally
				// block and the retry check run; the error reaches the caller only through
				// cleanup.
				error = t;
			}
			finally
			{
				// Clears the interface class so it does not linger on the context after this call.
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				// Restored after the call, so a bean that threw still ends up in its prior state.
				bean.__WL_setMethodState(savedState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// True sends control back to the top of the loop, calling the bean again with the
				// same arguments and the same wrapper.
				retry = this.__WL_postInvokeTxRetry(wrapper, error);
			}
			catch (Throwable retryError)
			{
				// An exception from the retry check replaces the bean's error and ends the loop,
				// so cleanup sees only this later failure.
				error = retryError;
				retry = false;
			}
		} while (retry);
		try
		{
			// If cleanup returns normally, the method returns `result`; if it throws, the catch
			// below maps the exception to the declared types.
			super.__WL_postInvokeCleanup(wrapper, error);
		}
		catch (Exception ex)
		{
			// Declared exception types are rethrown unchanged; only `Exception` is caught here, so
			// an `Error` from cleanup propagates without being wrapped.
			if (ex instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)ex;
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException)ex;
			}
			else
			{
				// Any other exception becomes an `UnexpectedException` whose message names the
				// bean method and embeds the full stack trace text, with the original kept as the
				// cause.
				throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.getFileContents():" + EOL+ StackTraceUtils.throwable2StackTrace(ex),ex);
			}
		}
		return result;
	}

	/**
	 * Runs the bean's `purgeSchedOp` with no return value; both ints must be boxed because the
	 * context handler takes an `Object` array, e.g. (3, 7) becomes {Integer 3, Integer 7}.
	 */
	public void purgeSchedOp(int first, int second)
		throws java.rmi.RemoteException,
		com.garderen.cms.client.common.CMSException
	{
		InvocationWrapper wrapper = null;
		Throwable error = null;
		boolean retry = false;
		int unused = 0;
		// The boxed values go only to the context handler; the bean itself receives the original
		// primitives.
		wrapper = super.__WL_preInvoke(md_eo_purgeSchedOp_ii, new EJBContextHandler(md_eo_purgeSchedOp_ii,new Object[]{new java.lang.Integer(first), new java.lang.Integer(second)}));
		do
		{
			CMSSystemOps_5i0qkk_Intf bean = (CMSSystemOps_5i0qkk_Intf) wrapper.getBean();
			int savedState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext) bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(businessInterfaceClass);
				((CMSSystemOps_5i0qkk_Intf)bean).purgeSchedOp(first, second);
			}
			catch (Throwable t)
			{
				error = t;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(savedState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// Same retry rule as above: a true value repeats the purge call with identical
				// arguments.
				retry = this.__WL_postInvokeTxRetry(wrapper, error);
			}
			catch (Throwable retryError)
			{
				error = retryError;
				retry = false;
			}
		} while (retry);
		try
		{
			super.__WL_postInvokeCleanup(wrapper, error);
		}
		catch (Exception ex)
		{
			if (ex instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)ex;
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException)ex;
			}
			else
			{
				// The message names `purgeSchedOp`, so a wrapped failure can be traced to this
				// operation.
				throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.purgeSchedOp():" + EOL+ StackTraceUtils.throwable2StackTrace(ex),ex);
			}
		}
	}

	/**
	 * Forwards `markFileSourceForDelete` for one id; nothing is returned, so only exceptions from
	 * cleanup tell the caller the call failed.
	 */
	public void markFileSourceForDelete(com.garderen.cms.client.common.ObjectId id)
		throws java.rmi.RemoteException,
		com.garderen.cms.client.common.CMSException
	{
		InvocationWrapper wrapper = null;
		Throwable error = null;
		boolean retry = false;
		int unused = 0;
		wrapper = super.__WL_preInvoke(md_eo_markFileSourceForDelete_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_markFileSourceForDelete_com_garderen_cms_client_common_ObjectId,new Object[]{id}));
		do
		{
			CMSSystemOps_5i0qkk_Intf bean = (CMSSystemOps_5i0qkk_Intf) wrapper.getBean();
			int savedState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext) bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(businessInterfaceClass);
				((CMSSystemOps_5i0qkk_Intf)bean).markFileSourceForDelete(id);
			}
			catch (Throwable t)
			{
				error = t;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(savedState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// A retry reissues the mark request for the same id on the bean taken from the
				// wrapper in that pass.
				retry = this.__WL_postInvokeTxRetry(wrapper, error);
			}
			catch (Throwable retryError)
			{
				error = retryError;
				retry = false;
			}
		} while (retry);
		try
		{
			super.__WL_postInvokeCleanup(wrapper, error);
		}
		catch (Exception ex)
		{
			if (ex instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)ex;
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException)ex;
			}
			else
			{
				throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.markFileSourceForDelete():" + EOL+ StackTraceUtils.throwable2StackTrace(ex),ex);
			}
		}
	}

	/**
	 * Forwards `removeType` for the given type; it returns nothing and follows the same retry and
	 * exception mapping.
	 */
	public void removeType(com.garderen.cms.client.common.CMSObjectType type)
		throws java.rmi.RemoteException,
		com.garderen.cms.client.common.CMSException
	{
		InvocationWrapper wrapper = null;
		Throwable error = null;
		boolean retry = false;
		int unused = 0;
		wrapper = super.__WL_preInvoke(md_eo_removeType_com_garderen_cms_client_common_CMSObjectType, new EJBContextHandler(md_eo_removeType_com_garderen_cms_client_common_CMSObjectType,new Object[]{type}));
		do
		{
			CMSSystemOps_5i0qkk_Intf bean = (CMSSystemOps_5i0qkk_Intf) wrapper.getBean();
			int savedState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext) bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(businessInterfaceClass);
				((CMSSystemOps_5i0qkk_Intf)bean).removeType(type);
			}
			catch (Throwable t)
			{
				error = t;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(savedState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				// True re-runs the removal with the same type argument.
				retry = this.__WL_postInvokeTxRetry(wrapper, error);
			}
			catch (Throwable retryError)
			{
				error = retryError;
				retry = false;
			}
		} while (retry);
		try
		{
			super.__WL_postInvokeCleanup(wrapper, error);
		}
		catch (Exception ex)
		{
			if (ex instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)ex;
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException)ex;
			}
			else
			{
				throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.removeType():" + EOL+ StackTraceUtils.throwable2StackTrace(ex),ex);
			}
		}
	}

	/**
	 * Forwards `createType` with the four strings in the order received and returns the bean's
	 * `CMSObjectType`.
	 */
	public com.garderen.cms.client.common.CMSObjectType createType(String first, String second, String third, String fourth)
		throws java.rmi.RemoteException,
		com.garderen.cms.client.common.CMSException
	{
		InvocationWrapper wrapper = null;
		com.garderen.cms.client.common.CMSObjectType result = null;
		Throwable error = null;
		boolean retry = false;
		int unused = 0;
		// All four strings are packed into the argument array in parameter order, matching the
		// call inside the loop.
		wrapper = super.__WL_preInvoke(md_eo_createType_SSSS, new EJBContextHandler(md_eo_createType_SSSS,new Object[]{first, second, third, fourth}));
		do
		{
			CMSSystemOps_5i0qkk_Intf bean = (CMSSystemOps_5i0qkk_Intf) wrapper.getBean();
			int savedState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext) bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(businessInterfaceClass);
				// On a retry this assignment replaces any value from an earlier pass, so only the
				// last attempt's result is returned.
				result = ((CMSSystemOps_5i0qkk_Intf)bean).createType(first, second, third, fourth);
			}
			catch (Throwable t)
			{
				error = t;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(savedState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = this.__WL_postInvokeTxRetry(wrapper, error);
			}
			catch (Throwable retryError)
			{
				error = retryError;
				retry = false;
			}
		} while (retry);
		try
		{
			super.__WL_postInvokeCleanup(wrapper, error);
		}
		catch (Exception ex)
		{
			if (ex instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)ex;
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException)ex;
			}
			else
			{
				throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.createType():" + EOL+ StackTraceUtils.throwable2StackTrace(ex),ex);
			}
		}
		return result;
	}

	/**
	 * Looks up one `DeploymentTypeInfo` by type and name through the bean and returns it as given.
	 */
	public com.garderen.cms.client.common.DeploymentTypeInfo getDeploymentTypeInfoByName(com.garderen.cms.client.common.CMSObjectType type, String name)
		throws java.rmi.RemoteException,
		com.garderen.cms.client.common.CMSException
	{
		InvocationWrapper wrapper = null;
		com.garderen.cms.client.common.DeploymentTypeInfo result = null;
		Throwable error = null;
		boolean retry = false;
		int unused = 0;
		// The context handler receives type and name in the same order the bean receives them.
		wrapper = super.__WL_preInvoke(md_eo_getDeploymentTypeInfoByName_com_garderen_cms_client_common_CMSObjectTypeS, new EJBContextHandler(md_eo_getDeploymentTypeInfoByName_com_garderen_cms_client_common_CMSObjectTypeS,new Object[]{type, name}));
		do
		{
			CMSSystemOps_5i0qkk_Intf bean = (CMSSystemOps_5i0qkk_Intf) wrapper.getBean();
			int savedState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext) bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(businessInterfaceClass);
				result = ((CMSSystemOps_5i0qkk_Intf)bean).getDeploymentTypeInfoByName(type, name);
			}
			catch (Throwable t)
			{
				error = t;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(savedState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = this.__WL_postInvokeTxRetry(wrapper, error);
			}
			catch (Throwable retryError)
			{
				error = retryError;
				retry = false;
			}
		} while (retry);
		try
		{
			super.__WL_postInvokeCleanup(wrapper, error);
		}
		catch (Exception ex)
		{
			if (ex instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)ex;
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException)ex;
			}
			else
			{
				throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.getDeploymentTypeInfoByName():" + EOL+ StackTraceUtils.throwable2StackTrace(ex),ex);
			}
		}
		return result;
	}

	/**
	 * Returns the bean's array for the type unchanged; the reference is passed straight through,
	 * so its length and contents are whatever the bean produced.
	 */
	public com.garderen.cms.client.common.DeploymentTypeInfo[] getDeploymentTypeInfo(com.garderen.cms.client.common.CMSObjectType type)
		throws java.rmi.RemoteException,
		com.garderen.cms.client.common.CMSException
	{
		InvocationWrapper wrapper = null;
		com.garderen.cms.client.common.DeploymentTypeInfo[] result = null;
		Throwable error = null;
		boolean retry = false;
		int unused = 0;
		wrapper = super.__WL_preInvoke(md_eo_getDeploymentTypeInfo_com_garderen_cms_client_common_CMSObjectType, new EJBContextHandler(md_eo_getDeploymentTypeInfo_com_garderen_cms_client_common_CMSObjectType,new Object[]{type}));
		do
		{
			CMSSystemOps_5i0qkk_Intf bean = (CMSSystemOps_5i0qkk_Intf) wrapper.getBean();
			int savedState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext) bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(businessInterfaceClass);
				// A retry pass replaces the array reference from any earlier pass.
				result = ((CMSSystemOps_5i0qkk_Intf)bean).getDeploymentTypeInfo(type);
			}
			catch (Throwable t)
			{
				error = t;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(savedState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = this.__WL_postInvokeTxRetry(wrapper, error);
			}
			catch (Throwable retryError)
			{
				error = retryError;
				retry = false;
			}
		} while (retry);
		try
		{
			super.__WL_postInvokeCleanup(wrapper, error);
		}
		catch (Exception ex)
		{
			if (ex instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)ex;
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException)ex;
			}
			else
			{
				throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.getDeploymentTypeInfo():" + EOL+ StackTraceUtils.throwable2StackTrace(ex),ex);
			}
		}
		return result;
	}

	/**
	 * Returns the bean's answer for whether the type and info match an existing deployment type;
	 * `result` starts as false, unlike the object-returning methods, which start at null.
	 */
	public boolean deploymentTypeExists(com.garderen.cms.client.common.CMSObjectType type, com.garderen.cms.client.common.DeploymentTypeInfo info)
		throws java.rmi.RemoteException,
		com.garderen.cms.client.common.CMSException
	{
		InvocationWrapper wrapper = null;
		boolean result = false;
		Throwable error = null;
		boolean retry = false;
		int unused = 0;
		wrapper = super.__WL_preInvoke(md_eo_deploymentTypeExists_com_garderen_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_DeploymentTypeInfo, new EJBContextHandler(md_eo_deploymentTypeExists_com_garderen_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_DeploymentTypeInfo,new Object[]{type, info}));
		do
		{
			CMSSystemOps_5i0qkk_Intf bean = (CMSSystemOps_5i0qkk_Intf) wrapper.getBean();
			int savedState = bean.__WL_getMethodState();
			WLSessionEJBContext context = null;
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				context = (WLSessionEJBContext) bean.__WL_getEJBContext();
				context.setBusinessInterfaceClass(businessInterfaceClass);
				// The boolean from the last completed attempt is the one returned.
				result = ((CMSSystemOps_5i0qkk_Intf)bean).deploymentTypeExists(type, info);
			}
			catch (Throwable t)
			{
				error = t;
			}
			finally
			{
				if (context != null)
				{
					context.setBusinessInterfaceClass(null);
				}
				bean.__WL_setMethodState(savedState);
				AllowedMethodsHelper.popBean();
			}
			try
			{
				retry = this.__WL_postInvokeTxRetry(wrapper, error);
			}
			catch (Throwable retryError)
			{
				error = retryError;
				retry = false;
			}
		} while (retry);
		try
		{
			super.__WL_postInvokeCleanup(wrapper, error);
		}
		catch (Exception ex)
		{
			if (ex instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)ex;
			}
			if (ex instanceof com.garderen.cms.client.common.CMSException)
			{
				throw (com.garderen.cms.client.common.CMSException)ex;
			}
			else
			{
				// Wrapped failures name `deploymentTypeExists` in the message.
				throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.deploymentTypeExists():" + EOL+ StackTraceUtils.throwable2StackTrace(ex),ex);
			}
		}
		return result;
	}

	/**
	 * Obtains the business handle from the superclass with its own descriptor; no bean is pushed
	 * and no retry loop runs, and only `RemoteException` is declared.
	 */
	public weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle()
		throws java.rmi.RemoteException
	{
		return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
	}

	protected String getImplementedBusinessInterfaceName()
	{
		// Yields the fully qualified name of `ICMSSystemOpsRemote`, the same class put on the bean
		// context during each business call.
		return businessInterfaceClass.getName();
	}
}
