/*
 * Implements the local WfRoleLocal view of a role entity by sending each call through the
 * container instead of calling the bean directly. The five business methods share one sequence.
 * They call __WL_preInvoke with the method's descriptor and arguments, then loop: fetch the bean
 * from the returned wrapper, call it, and ask __WL_postInvokeTxRetry whether to run it again. Last
 * they call __WL_postInvokeCleanup and map what it throws to the declared types. The other EJB
 * methods hand their descriptor to the matching superclass method. The static descriptors are not
 * assigned in this class, so they must be set before any call, and Java serialization of an
 * instance is always refused.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfRoleLocal;
import com.garderen.cms.client.ejb.WfUser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBLocalObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHandle;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

//
// Local object stub that forwards the WfRoleLocal calls to the bean
// through the container.
//
public final class WfRole_in07iq_ELOImpl extends EntityEJBLocalObject implements WfRoleLocal, PlatformConstants, Serializable, EJBLocalObject 
{

    //
    // method descriptors of the local interface:
    //
	static public MethodDescriptor md_eo_getName;
	/**
	 * There is one descriptor per interface method, shared by all instances. Each method passes
	 * only its own, and the same descriptor goes to both __WL_preInvoke and the EJBContextHandler.
	 */
	static public MethodDescriptor md_eo_getId;
	static public MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
	static public MethodDescriptor md_eo_getUsers;
	static public MethodDescriptor md_eo_getGroups;
	/**
	 * These are used only by remove, getEJBLocalHome, getLocalHandle, getPrimaryKey and
	 * isIdentical. Those methods give the descriptor to the superclass instead of running the
	 * invoke loop themselves.
	 */
	static public MethodDescriptor md_eo_remove;
	static public MethodDescriptor md_eo_getEJBLocalHome;
	static public MethodDescriptor md_eo_getLocalHandle;
	static public MethodDescriptor md_eo_getPrimaryKey;
	static public MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;
	
	/**
	* @return java.lang.String
	*/
	public String getName()
		throws CMSException
	{
		// Holds the bean's failure, or a failure of the retry check, and is passed to both
		// __WL_postInvokeTxRetry and __WL_postInvokeCleanup; null means the call succeeded.
		Throwable throwable = null;
		Object retVal = null;
		// The empty argument array is what the context handler sees for this no-argument method;
		// getBundle passes its flags here instead.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getName, new EJBContextHandler(md_eo_getName, new Object[]{}));
		boolean completed;
		
		// invoke on the bean, repeating while the container asks for a transaction retry
		do
		{
			// The bean is fetched from the wrapper on every pass, so a repeated call uses whatever
			// instance the wrapper holds at that point.
			WfRole_in07iq_Intf wlBean = (WfRole_in07iq_Intf) wrapper.getBean();
			
			// The bean's method state is saved, set to 128 for the call and put back in the
			// finally block, so it is restored whether getName returns or throws.
			int originalState = wlBean.__WL_getMethodState();
			try 
			{
				// pushBean and popBean are paired across try and finally, so AllowedMethodsHelper
				// gets one pop for each push even when the bean throws.
				AllowedMethodsHelper.pushBean( wlBean );
				wlBean.__WL_setMethodState( 128 );
				retVal = wlBean.getName();
			}
			catch (Throwable pojoThrowable)
			{
				// Every Throwable, Errors included, is kept rather than thrown here, so the
				// container sees it in the retry check and the cleanup before the caller does.
				throwable = pojoThrowable;
			}
			finally
			{
				wlBean.__WL_setMethodState( originalState );
				AllowedMethodsHelper.popBean();
			}
			
			try
			{
				// Despite the variable's name, a true result keeps the loop going and calls the
				// bean again; false ends it.
				completed = super.__WL_postInvokeTxRetry(wrapper, throwable);
			}
			catch (Throwable pojoThrowable)
			{
				// If the retry check itself throws, the loop stops and that throwable replaces the
				// bean's for cleanup.
				completed = false;
				throwable = pojoThrowable;
			}
		}
		while (completed);
		
		try
		{
			// Cleanup runs once, after the last pass, with the final throwable; when it returns
			// normally the method returns retVal.
			super.__WL_postInvokeCleanup(wrapper, throwable);
		}
		catch (Exception e2)
		{
			
			// Errors are not caught and pass through unchanged. EJBException and CMSException keep
			// their type, and any other exception, unchecked ones included, becomes an
			// EJBException. For getName the message is "Unexpected exception in
			// com.garderen.cms.server.ejb.WfRoleAuth.getName():", then EOL, then the stack trace
			// of e2, with e2 kept as the cause.
			if (e2 instanceof EJBException)
			{
				throw (EJBException)e2;
			}
			else if (e2 instanceof CMSException)
			{
				throw (CMSException)e2;
			}
			else
				throw new EJBException("Unexpected exception in " + "com.garderen.cms.server.ejb.WfRole" + "Auth" + "." + "getName" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
			
		}

		// retVal is assigned only when the bean returns, so it stays null if no pass returned a
		// value.
		return (java.lang.String) retVal;
	}
	/**
	* @return com.garderen.cms.client.common.WfId
	*/
	public WfId getId()
		throws CMSException
	{
		// Same sequence as getName; only the descriptor, the bean method, the cast and the name in
		// the message differ.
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
			
			if (e2 instanceof EJBException)
			{
				throw (EJBException)e2;
			}
			else if (e2 instanceof CMSException)
			{
				throw (CMSException)e2;
			}
			else
				throw new EJBException("Unexpected exception in " + "com.garderen.cms.server.ejb.WfRole" + "Auth" + "." + "getId" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
			
		}

		return (com.garderen.cms.client.common.WfId) retVal;
	}
	/**
	* @param flags com.garderen.cms.client.common.WfEntityBundleFlags 
	* @return com.garderen.cms.client.common.WfEntityBundle
	*/
	public WfEntityBundle getBundle( WfEntityBundleFlags flags)
		throws CMSException
	{
		Throwable throwable = null;
		Object retVal = null;
		// flags goes into the context handler's argument array and is also passed unchanged to the
		// bean on every pass of the loop.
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
			
			if (e2 instanceof EJBException)
			{
				throw (EJBException)e2;
			}
			else if (e2 instanceof CMSException)
			{
				throw (CMSException)e2;
			}
			else
				throw new EJBException("Unexpected exception in " + "com.garderen.cms.server.ejb.WfRole" + "Auth" + "." + "getBundle" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
			
		}

		return (com.garderen.cms.client.common.WfEntityBundle) retVal;
	}
	/**
	* @return com.garderen.cms.client.ejb.WfUser[]
	*/
	public WfUser[] getUsers()
		throws CMSException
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
			
			if (e2 instanceof EJBException)
			{
				throw (EJBException)e2;
			}
			else if (e2 instanceof CMSException)
			{
				throw (CMSException)e2;
			}
			else
				throw new EJBException("Unexpected exception in " + "com.garderen.cms.server.ejb.WfRole" + "Auth" + "." + "getUsers" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
			
		}

		return (com.garderen.cms.client.ejb.WfUser[]) retVal;
	}
	/**
	* @return com.garderen.cms.client.ejb.WfGroup[]
	*/
	public WfGroup[] getGroups()
		throws CMSException
	{
		// Follows the getName sequence with md_eo_getGroups, casting the result to WfGroup[].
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
			
			if (e2 instanceof EJBException)
			{
				throw (EJBException)e2;
			}
			else if (e2 instanceof CMSException)
			{
				throw (CMSException)e2;
			}
			else
				throw new EJBException("Unexpected exception in " + "com.garderen.cms.server.ejb.WfRole" + "Auth" + "." + "getGroups" + "():" + EOL + StackTraceUtils.throwable2StackTrace(e2), e2);
			
		}

		return (com.garderen.cms.client.ejb.WfGroup[]) retVal;
	}

	public void remove()
		throws RemoveException
	{
		// remove does not use the invoke loop; the superclass handles it given md_eo_remove, and
		// it is declared to throw RemoveException.
		super.remove(md_eo_remove);
	}
	/**
	* @return javax.ejb.EJBLocalHome
	*/
	public EJBLocalHome getEJBLocalHome()
		throws EJBException
	{
		// Like the other EJB-interface methods, this delegates with its own descriptor and adds no
		// exception mapping.
		return super.getEJBLocalHome(md_eo_getEJBLocalHome);
	}
	/**
	* @return weblogic.ejb20.interfaces.LocalHandle
	*/
	public LocalHandle getLocalHandle()
		throws EJBException
	{
		return super.getLocalHandle(md_eo_getLocalHandle);
	}
	/**
	* @return java.lang.Object
	*/
	public Object getPrimaryKey()
		throws EJBException
	{
		return super.getPrimaryKey(md_eo_getPrimaryKey);
	}
	/**
	* @return boolean
	* @param object javax.ejb.EJBLocalObject 
	*/
	public boolean isIdentical(javax.ejb.EJBLocalObject object)
		throws EJBException
	{
		// The argument is passed to the superclass unchanged along with the descriptor; this class
		// does no comparison of its own.
		return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, object);
	}
	// A local object may not be serialized; both directions are refused.
    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        // EJBException is unchecked, so it escapes the IOException signature and aborts any
        // ObjectOutputStream write of this object.
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject " +
                "to a remote client.  A local EJB component may only be accessed by clients " +
                "co-located in the same ear or standalone jar file." );
    }

    private void readObject(ObjectInputStream in)
        throws IOException, java.lang.ClassNotFoundException
    {
        // The same message is thrown on reading, so a serialized form of this object cannot be
        // restored either.
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject " +
                "to a remote client.  A local EJB component may only be accessed by clients " +
                "co-located in the same ear or standalone jar file." );
    }
    
    @Override
    public void operationsComplete()
    {
		// Overrides only to call the superclass; no state of its own is touched.
		super.operationsComplete();
    }
    

}
