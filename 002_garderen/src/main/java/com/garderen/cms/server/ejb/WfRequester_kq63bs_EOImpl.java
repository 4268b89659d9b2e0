/*
 * Remote-client counterpart of the local WfRequester object, built on the activatable entity base.
 * receiveEvent, getProcesses and getName go through the same preInvoke, bean call, retry check and
 * cleanup sequence, but exceptions are narrowed to RemoteException or CMSException instead. The
 * remove, home, handle, key and identity calls delegate to the base with their descriptor. Unlike
 * the local object it declares no serialization hooks.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfRequester;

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

public final class WfRequester_kq63bs_EOImpl extends EntityEJBObject_Activatable implements WfRequester, PlatformConstants, EJBObject
{
	/**
	 * Static and read on every call, so all eight must be set before any instance serves a
	 * request.
	 */
	public static MethodDescriptor md_eo_receiveEvent_com_garderen_cms_client_common_WfEventAuditBundle;
	public static MethodDescriptor md_eo_getProcesses;
	public static MethodDescriptor md_eo_getName;
	public static MethodDescriptor md_eo_remove;
	public static MethodDescriptor md_eo_getEJBHome;
	public static MethodDescriptor md_eo_getHandle;
	public static MethodDescriptor md_eo_getPrimaryKey;
	public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;
	public void receiveEvent(WfEventAuditBundle bundle)throws CMSException, RemoteException
	{
		Throwable thrown = null;
		WfRequester_kq63bs_Intf bean = null;
		MethodDescriptor md = md_eo_receiveEvent_com_garderen_cms_client_common_WfEventAuditBundle;
		// Arguments are captured once here; every retried pass reuses this array and this wrapper.
		InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {bundle
				}
				));
		boolean retry;
		int methodState;
		// the container may ask for the call to be repeated in a new transaction
		do
		{
			// Taken from the wrapper anew on each pass, so a retried call runs on whichever
			// instance the wrapper holds at that point.
			bean = (WfRequester_kq63bs_Intf)wrapper.getBean();
			methodState = bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(bean);
				// The previous method state is saved just above and put back in finally, and the
				// push is matched by the pop there, whether or not the bean call throws.
				bean.__WL_setMethodState(128);
				bean.receiveEvent(bundle);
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
				// Receives the bean's throwable, or null on success, and the loop repeats only
				// when this returns true; a throwable from the check itself ends the loop because
				// retry was already set false.
				retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
			} catch(Throwable t)
			{
				thrown = t;
			}
		}
		while(retry);
		try
		{
			// Only an exception from this cleanup reaches the caller; the recorded throwable is
			// never rethrown here directly.
			super.__WL_postInvokeCleanup(wrapper, thrown);
		} catch(Exception e)
		{
			// EJBException is a RuntimeException, not a RemoteException, so a container
			// EJBException falls through both checks and reaches the caller wrapped in
			// UnexpectedException.
			if(e instanceof RemoteException)
			{
				throw (RemoteException)e;
			}
			else if(e instanceof CMSException)
			{
				throw (CMSException)e;
			}
			// UnexpectedException is itself a RemoteException, so every Exception leaving here
			// fits the declared RemoteException or CMSException; Errors skip this catch entirely.
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfRequesterAuth.receiveEvent():" + EOL
					+ StackTraceUtils.throwable2StackTrace(e), e);
		}
	}
	public WfProcess[] getProcesses()throws CMSException, RemoteException
	{
		Throwable thrown = null;
		WfRequester_kq63bs_Intf bean = null;
		MethodDescriptor md = md_eo_getProcesses;
		InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {
			}
				));
		// Stays null unless a pass's getProcesses call returns; the value from the last returning
		// pass is what the method gives back.
		WfProcess[] processes = null;
		boolean retry;
		int methodState;
		// the container may ask for the call to be repeated in a new transaction
		do
		{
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
			if(e instanceof RemoteException)
			{
				throw (RemoteException)e;
			}
			else if(e instanceof CMSException)
			{
				throw (CMSException)e;
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfRequesterAuth.getProcesses():" + EOL
					+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return processes;
	}
	public String getName()throws CMSException, RemoteException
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
			if(e instanceof RemoteException)
			{
				throw (RemoteException)e;
			}
			else if(e instanceof CMSException)
			{
				throw (CMSException)e;
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfRequesterAuth.getName():" + EOL
					+ StackTraceUtils.throwable2StackTrace(e), e);
		}
		return name;
	}
	/**
	 * These calls need no bean invocation here; each passes its own descriptor to the base, which
	 * does the work.
	 */
	public void remove()throws RemoveException, RemoteException
	{
		super.remove(md_eo_remove);
	}
	public EJBHome getEJBHome()throws RemoteException
	{
		return super.getEJBHome(md_eo_getEJBHome);
	}
	public Handle getHandle()throws RemoteException
	{
		return super.getHandle(md_eo_getHandle);
	}
	public Object getPrimaryKey()throws RemoteException
	{
		return super.getPrimaryKey(md_eo_getPrimaryKey);
	}
	public boolean isIdentical(javax.ejb.EJBObject object)throws RemoteException
	{
		return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, object);
	}
	@Override
	public void operationsComplete()
	{
		super.operationsComplete();
	}
}
