/*
 * Implements the remote WfRole view of a role entity by sending each of the five business calls
 * through the activatable entity object superclass. Every business method runs __WL_preInvoke. It
 * then keeps calling the bean taken from the returned wrapper for as long as
 * __WL_postInvokeTxRetry returns true. Last it runs __WL_postInvokeCleanup and maps what that
 * throws. remove, getEJBHome, getHandle, getPrimaryKey and isIdentical only pass their descriptor
 * to the superclass. The static descriptors are not assigned here and must be set before the first
 * call.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBObject_Activatable;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

//
// Remote object stub that forwards the WfRole calls to the bean
// through the container.
//
public final class WfRole_in07iq_EOImpl extends EntityEJBObject_Activatable implements WfRole, PlatformConstants ,EJBObject 
{

    //
    // method descriptors of the remote interface:
    //
	static public MethodDescriptor md_eo_getName;
	/**
	 * Each business method passes its own descriptor to __WL_preInvoke and to the
	 * EJBContextHandler. The descriptors are static, so every instance of the class shares them.
	 */
	static public MethodDescriptor md_eo_getId;
	static public MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
	static public MethodDescriptor md_eo_getUsers;
	static public MethodDescriptor md_eo_getGroups;
	static public MethodDescriptor md_eo_remove;
	/**
	 * md_eo_getEJBHome and md_eo_getHandle take the place of the local view's home and local
	 * handle descriptors, and isIdentical's descriptor is keyed to javax.ejb.EJBObject.
	 */
	static public MethodDescriptor md_eo_getEJBHome;
	static public MethodDescriptor md_eo_getHandle;
	static public MethodDescriptor md_eo_getPrimaryKey;
	static public MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;
	
	/**
	* @return java.lang.String
	*/
	public String getName()
		throws CMSException, RemoteException
	{
		// Null until the bean or the retry check throws; its final value is what
		// __WL_postInvokeCleanup receives.
		Throwable throwable = null;
		Object retVal = null;
		// For a no-argument method the context handler gets an empty argument array.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getName, new EJBContextHandler(md_eo_getName, new Object[]{}));
		boolean completed;
		
		// invoke on the bean, repeating while the container asks for a transaction retry
		do
		{
			// The cast to WfRole_in07iq_Intf gives access to both the method-state calls and the
			// business method on the bean.
			WfRole_in07iq_Intf wlBean = (WfRole_in07iq_Intf) wrapper.getBean();
			
			// The saved state is put back in finally, so 128 is set only while getName runs on the
			// bean.
			int originalState = wlBean.__WL_getMethodState();
			try 
			{
				// Pushing the bean before the call and popping it in finally keeps
				// AllowedMethodsHelper balanced on every path through the call.
				AllowedMethodsHelper.pushBean( wlBean );
				wlBean.__WL_setMethodState( 128 );
				retVal = wlBean.getName();
			}
			catch (Throwable pojoThrowable)
			{
				// Catching Throwable means even an Error from the bean is first given to the retry
				// check instead of escaping the loop.
				throwable = pojoThrowable;
			}
			finally
			{
				wlBean.__WL_setMethodState( originalState );
				AllowedMethodsHelper.popBean();
			}
			
			try
			{
				// A true result repeats the bean call with a fresh fetch from the wrapper; false
				// leaves the loop.
				completed = super.__WL_postInvokeTxRetry(wrapper, throwable);
			}
			catch (Throwable pojoThrowable)
			{
				// A failure in the retry check ends the loop and overwrites any throwable from the
				// bean.
				completed = false;
				throwable = pojoThrowable;
			}
		}
		while (completed);
		
		try
		{
			// Cleanup runs once after the loop with the last throwable; exceptions it throws are
			// mapped below.
			super.__WL_postInvokeCleanup(wrapper, throwable);
		}
		catch (Exception e2)
		{
			
			// RemoteException and CMSException pass through unchanged. Any other Exception,
			// unchecked ones included, is wrapped in UnexpectedException, which is itself a
			// RemoteException, so besides Errors callers see only the declared types. For getName
			// the message is "Unexpected exception in
			// com.garderen.cms.server.ejb.WfRoleAuth.getName():", then EOL, then the stack trace,
			// with e2 as the cause.
			if (e2 instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)e2;
			}
			else if (e2 instanceof CMSException)
			{
				throw (CMSException)e2;
			}
			else
				throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.WfRole" + "Auth" + "." + "getName" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
			
		}

		// Reached only if cleanup returns normally; retVal holds the value from the last pass in
		// which the bean returned.
		return (java.lang.String) retVal;
	}
	/**
	* @return com.garderen.cms.client.common.WfId
	*/
	public WfId getId()
		throws CMSException, RemoteException
	{
		// Same sequence as getName, differing only in descriptor, bean method, cast and the method
		// name in the message.
		Throwable throwable = null;
		Object retVal = null;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getId, new EJBContextHandler(md_eo_getId, new Object[]{}));
		boolean completed;
		
		// invoke on the bean, repeating while the container asks for a transaction retry
		do
		{
			WfRole_in07iq_Intf wlBean = (WfRole_in07iq_Intf) wrapper.getBean();
			
			int originalState = wlBean.__WL_getMethodState();
			try 
			{
				AllowedMethodsHelper.pushBean( wlBean );
				wlBean.__WL_setMethodState( 128 );
				retVal = wlBean.getId();
			}
			catch (Throwable pojoThrowable)
			{
				throwable = pojoThrowable;
			}
			finally
			{
				wlBean.__WL_setMethodState( originalState );
				AllowedMethodsHelper.popBean();
			}
			
			try
			{
				completed = super.__WL_postInvokeTxRetry(wrapper, throwable);
			}
			catch (Throwable pojoThrowable)
			{
				completed = false;
				throwable = pojoThrowable;
			}
		}
		while (completed);
		
		try
		{
			super.__WL_postInvokeCleanup(wrapper, throwable);
		}
		catch (Exception e2)
		{
			
			if (e2 instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)e2;
			}
			else if (e2 instanceof CMSException)
			{
				throw (CMSException)e2;
			}
			else
				throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.WfRole" + "Auth" + "." + "getId" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
			
		}

		return (com.garderen.cms.client.common.WfId) retVal;
	}
	/**
	* @param flags com.garderen.cms.client.common.WfEntityBundleFlags 
	* @return com.garderen.cms.client.common.WfEntityBundle
	*/
	public WfEntityBundle getBundle( WfEntityBundleFlags flags)
		throws CMSException, RemoteException
	{
		Throwable throwable = null;
		Object retVal = null;
		// flags is recorded in the context handler's argument array and handed unchanged to the
		// bean on each pass.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags, new EJBContextHandler(md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags, new Object[]{flags}));
		boolean completed;
		
		// invoke on the bean, repeating while the container asks for a transaction retry
		do
		{
			WfRole_in07iq_Intf wlBean = (WfRole_in07iq_Intf) wrapper.getBean();
			
			int originalState = wlBean.__WL_getMethodState();
			try 
			{
				AllowedMethodsHelper.pushBean( wlBean );
				wlBean.__WL_setMethodState( 128 );
				retVal = wlBean.getBundle( flags);
			}
			catch (Throwable pojoThrowable)
			{
				throwable = pojoThrowable;
			}
			finally
			{
				wlBean.__WL_setMethodState( originalState );
				AllowedMethodsHelper.popBean();
			}
			
			try
			{
				completed = super.__WL_postInvokeTxRetry(wrapper, throwable);
			}
			catch (Throwable pojoThrowable)
			{
				completed = false;
				throwable = pojoThrowable;
			}
		}
		while (completed);
		
		try
		{
			super.__WL_postInvokeCleanup(wrapper, throwable);
		}
		catch (Exception e2)
		{
			
			// Because UnexpectedException extends RemoteException, the throws clause needs no
			// extra type for the wrapped case.
			if (e2 instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)e2;
			}
			else if (e2 instanceof CMSException)
			{
				throw (CMSException)e2;
			}
			else
				throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.WfRole" + "Auth" + "." + "getBundle" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
			
		}

		return (com.garderen.cms.client.common.WfEntityBundle) retVal;
	}
	/**
	* @return com.garderen.cms.client.ejb.WfUser[]
	*/
	public WfUser[] getUsers()
		throws CMSException, RemoteException
	{
		Throwable throwable = null;
		Object retVal = null;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getUsers, new EJBContextHandler(md_eo_getUsers, new Object[]{}));
		boolean completed;
		
		// invoke on the bean, repeating while the container asks for a transaction retry
		do
		{
			WfRole_in07iq_Intf wlBean = (WfRole_in07iq_Intf) wrapper.getBean();
			
			int originalState = wlBean.__WL_getMethodState();
			try 
			{
				AllowedMethodsHelper.pushBean( wlBean );
				wlBean.__WL_setMethodState( 128 );
				retVal = wlBean.getUsers();
			}
			catch (Throwable pojoThrowable)
			{
				throwable = pojoThrowable;
			}
			finally
			{
				wlBean.__WL_setMethodState( originalState );
				AllowedMethodsHelper.popBean();
			}
			
			try
			{
				completed = super.__WL_postInvokeTxRetry(wrapper, throwable);
			}
			catch (Throwable pojoThrowable)
			{
				completed = false;
				throwable = pojoThrowable;
			}
		}
		while (completed);
		
		try
		{
			super.__WL_postInvokeCleanup(wrapper, throwable);
		}
		catch (Exception e2)
		{
			
			if (e2 instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)e2;
			}
			else if (e2 instanceof CMSException)
			{
				throw (CMSException)e2;
			}
			else
				throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.WfRole" + "Auth" + "." + "getUsers" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
			
		}

		// The Object result is cast to WfUser[]; a null result passes through the cast unchanged.
		return (com.garderen.cms.client.ejb.WfUser[]) retVal;
	}
	/**
	* @return com.garderen.cms.client.ejb.WfGroup[]
	*/
	public WfGroup[] getGroups()
		throws CMSException, RemoteException
	{
		Throwable throwable = null;
		Object retVal = null;
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getGroups, new EJBContextHandler(md_eo_getGroups, new Object[]{}));
		boolean completed;
		
		// invoke on the bean, repeating while the container asks for a transaction retry
		do
		{
			WfRole_in07iq_Intf wlBean = (WfRole_in07iq_Intf) wrapper.getBean();
			
			int originalState = wlBean.__WL_getMethodState();
			try 
			{
				AllowedMethodsHelper.pushBean( wlBean );
				wlBean.__WL_setMethodState( 128 );
				retVal = wlBean.getGroups();
			}
			catch (Throwable pojoThrowable)
			{
				throwable = pojoThrowable;
			}
			finally
			{
				wlBean.__WL_setMethodState( originalState );
				AllowedMethodsHelper.popBean();
			}
			
			try
			{
				completed = super.__WL_postInvokeTxRetry(wrapper, throwable);
			}
			catch (Throwable pojoThrowable)
			{
				completed = false;
				throwable = pojoThrowable;
			}
		}
		while (completed);
		
		try
		{
			super.__WL_postInvokeCleanup(wrapper, throwable);
		}
		catch (Exception e2)
		{
			
			if (e2 instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException)e2;
			}
			else if (e2 instanceof CMSException)
			{
				throw (CMSException)e2;
			}
			else
				throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.WfRole" + "Auth" + "." + "getGroups" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
			
		}

		return (com.garderen.cms.client.ejb.WfGroup[]) retVal;
	}

	public void remove()
		throws RemoveException, RemoteException
	{
		// remove delegates with md_eo_remove and has no retry loop or exception mapping here.
		super.remove(md_eo_remove);
	}
	/**
	* @return javax.ejb.EJBHome
	*/
	public EJBHome getEJBHome()
		throws RemoteException
	{
		// Returns the remote home through the superclass; unlike the local view, it is declared to
		// throw RemoteException.
		return super.getEJBHome(md_eo_getEJBHome);
	}
	/**
	* @return javax.ejb.Handle
	*/
	public Handle getHandle()
		throws RemoteException
	{
		// The handle comes from the superclass given md_eo_getHandle; unlike the local object,
		// this class declares no writeObject or readObject of its own.
		return super.getHandle(md_eo_getHandle);
	}
	/**
	* @return java.lang.Object
	*/
	public Object getPrimaryKey()
		throws RemoteException
	{
		return super.getPrimaryKey(md_eo_getPrimaryKey);
	}
	/**
	* @return boolean
	* @param object javax.ejb.EJBObject 
	*/
	public boolean isIdentical(javax.ejb.EJBObject object)
		throws RemoteException
	{
		// The comparison is left to the superclass with the EJBObject descriptor.
		return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, object);
	}


    @Override
    public void operationsComplete()
    {
		// Only forwards to the superclass.
		super.operationsComplete();
    }
    
}
