/*
 * Stands in for a WfRequester entity bean toward clients in the same application. Each of
 * receiveEvent, getProcesses and getName runs through one fixed sequence: __WL_preInvoke with the
 * descriptor and arguments yields a wrapper, the bean is taken from it, the call runs between a
 * method-state change and a bean push, and __WL_postInvokeTxRetry decides whether to repeat.
 * __WL_postInvokeCleanup then settles the outcome, and its exceptions are narrowed to EJBException
 * or CMSException. The other EJB methods delegate straight to the base with their own descriptor,
 * and Java serialization is refused outright.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfRequesterLocal;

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

public final class WfRequester_kq63bs_ELOImpl extends EntityEJBLocalObject implements WfRequesterLocal, PlatformConstants, Serializable, EJBLocalObject
{
	/**
	 * Shared by every instance and read on each call, so all eight must be assigned before any
	 * method of this class runs.
	 */
	public static MethodDescriptor md_eo_receiveEvent_com_garderen_cms_client_common_WfEventAuditBundle;
	public static MethodDescriptor md_eo_getProcesses;
	public static MethodDescriptor md_eo_getName;
	public static MethodDescriptor md_eo_remove;
	public static MethodDescriptor md_eo_getEJBLocalHome;
	public static MethodDescriptor md_eo_getLocalHandle;
	public static MethodDescriptor md_eo_getPrimaryKey;
	public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;

	public void receiveEvent(WfEventAuditBundle bundle)throws CMSException
	{
		Throwable thrown = null;
		WfRequester_kq63bs_Intf bean = null;
		MethodDescriptor md = md_eo_receiveEvent_com_garderen_cms_client_common_WfEventAuditBundle;
		// The argument array is built once, before the loop, so every retried pass sends the same
		// bundle.
		InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {bundle
				}
				));
		boolean retry;
		int methodState;
		// the container may ask for the call to be repeated in a new transaction
		do
		{
			// Cleared on each pass so that a retry which succeeds does not carry the previous
			// pass's failure into cleanup.
			thrown = null;
			// Read from the wrapper on every pass rather than kept from the first, so a retry uses
			// whichever instance the wrapper holds at that point.
			bean = (WfRequester_kq63bs_Intf)wrapper.getBean();
			methodState = bean.__WL_getMethodState();
			try
			{
				// The push and the state change sit inside try and their undo sits in finally, so
				// the helper's stack and the bean's saved state are restored even when the
				// business method throws.
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				bean.receiveEvent(bundle);
			} catch(Throwable t)
			{
				// Catching Throwable, Errors included, keeps every failure inside the method until
				// the container's post-invoke steps have seen it.
				thrown = t;
			} finally
			{
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
			} catch(Throwable t)
			{
				// If the retry check itself throws, that throwable replaces the bean's and retry
				// stays false, so the loop ends.
				thrown = t;
			}
		}
		while(retry);
		try
		{
			// thrown is never rethrown directly; a failure reaches the caller only if this cleanup
			// call throws, and if it returns normally the method completes normally.
			super.__WL_postInvokeCleanup(wrapper, thrown);
		} catch(Exception e)
		{
			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else if(e instanceof CMSException)
			{
				throw (CMSException)e;
			}
			// Any other exception, checked or unchecked, is wrapped with its full stack trace in
			// the message and as the cause; Errors bypass this catch because it only takes
			// Exception.
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfRequesterAuth.receiveEvent():" + EOL
					+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	public WfProcess[] getProcesses()throws CMSException
	{
		Throwable thrown = null;
		WfRequester_kq63bs_Intf bean = null;
		MethodDescriptor md = md_eo_getProcesses;
		InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {
			}
				));
		WfProcess[] processes = null;
		boolean retry;
		int methodState;
		// the container may ask for the call to be repeated in a new transaction
		do
		{
			thrown = null;
			bean = (WfRequester_kq63bs_Intf)wrapper.getBean();
			methodState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				processes = bean.getProcesses();
			} catch(Throwable t)
			{
				thrown = t;
			} finally
			{
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
			} catch(Throwable t)
			{
				thrown = t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(wrapper, thrown);
		} catch(Exception e)
		{
			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else if(e instanceof CMSException)
			{
				throw (CMSException)e;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfRequesterAuth.getProcesses():" + EOL
					+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		// Holds the value from the last pass whose bean call returned, or null if none did.
		return processes;
	}
	public String getName()throws CMSException
	{
		Throwable thrown = null;
		WfRequester_kq63bs_Intf bean = null;
		MethodDescriptor md = md_eo_getName;
		InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {}
				));
		String name = null;
		boolean retry;
		int methodState;
		// the container may ask for the call to be repeated in a new transaction
		do
		{
			thrown = null;
			bean = (WfRequester_kq63bs_Intf)wrapper.getBean();
			methodState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				bean.__WL_setMethodState(128);
				name = bean.getName();
			} catch(Throwable t)
			{
				thrown = t;
			} finally
			{
				bean.__WL_setMethodState(methodState);
				AllowedMethodsHelper.popBean();
			}
			retry = false;
			try
			{
				retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
			} catch(Throwable t)
			{
				thrown = t;
			}
		}
		while(retry);
		try
		{
			super.__WL_postInvokeCleanup(wrapper, thrown);
		} catch(Exception e)
		{
			if(e instanceof EJBException)
			{
				throw (EJBException)e;
			}
			else if(e instanceof CMSException)
			{
				throw (CMSException)e;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfRequesterAuth.getName():" + EOL
					+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return name;
	}
	public void remove()throws RemoveException
	{
		super.remove(md_eo_remove);
	}
	public EJBLocalHome getEJBLocalHome()throws EJBException
	{
		return super.getEJBLocalHome(md_eo_getEJBLocalHome);
	}
	public LocalHandle getLocalHandle()throws EJBException
	{
		return super.getLocalHandle(md_eo_getLocalHandle);
	}
	public Object getPrimaryKey()throws EJBException
	{
		return super.getPrimaryKey(md_eo_getPrimaryKey);
	}
	public boolean isIdentical(javax.ejb.EJBLocalObject object)throws EJBException
	{
		return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, object);
	}
	/**
	 * Both hooks throw the unchecked EJBException, which needs no declaration, so any attempt to
	 * serialize or deserialize this object fails at once.
	 */
	private void writeObject(ObjectOutputStream stream)throws IOException
	{
		throw new EJBException(
				"Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}
	private void readObject(ObjectInputStream stream)throws IOException, ClassNotFoundException
	{
		throw new EJBException(
				"Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}
	@Override
	public void operationsComplete()
	{
		super.operationsComplete();
	}
}
