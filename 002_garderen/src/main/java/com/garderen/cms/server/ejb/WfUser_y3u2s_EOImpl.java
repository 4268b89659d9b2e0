/*
 * Exposes a user entity's remote interface (roles, name, id, authorization bundle, entity bundle,
 * groups) by passing each call through the container superclass to a bean instance. Every business
 * method follows the same sequence: __WL_preInvoke with its static MethodDescriptor and the call's
 * arguments, then a loop that calls the bean and asks __WL_postInvokeTxRetry whether to run again,
 * then __WL_postInvokeCleanup, whose exceptions are narrowed to the declared types. The bean's
 * method state and the AllowedMethodsHelper stack are changed only for the length of each bean
 * call and restored in a finally block. The EJBObject methods (remove, home, handle, primary key,
 * identity) hand their own descriptor straight to the superclass.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBObject_Activatable;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.StackTraceUtils;

/**
 * The class keeps no instance fields of its own; per-call state lives in the InvocationWrapper
 * each method obtains, and everything else lives in the superclass.
 */
public final class WfUser_y3u2s_EOImpl extends EntityEJBObject_Activatable 
	implements com.garderen.cms.client.ejb.WfUser, weblogic.utils.PlatformConstants,weblogic.ejb.EJBObject 
{

	/**
	 * These descriptors are static and shared by every instance; nothing in this class assigns
	 * them, so each must be set before its method is first called.
	 */
	public static MethodDescriptor md_eo_getRoles;
	public static MethodDescriptor md_eo_getName;
	public static MethodDescriptor md_eo_getId;
	public static MethodDescriptor md_eo_getAuthzUser;
	public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
	public static MethodDescriptor md_eo_getGroups;
	public static MethodDescriptor md_eo_remove;
	public static MethodDescriptor md_eo_getEJBHome;
	public static MethodDescriptor md_eo_getHandle;
	public static MethodDescriptor md_eo_getPrimaryKey;
	public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;



	/**
	 * Returns whatever array the last successful bean call produced; this method adds no filtering
	 * or copying of its own.
	 */
	public com.garderen.cms.client.ejb.WfRole[] getRoles()
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable localThrowable = null;
		MethodDescriptor md = md_eo_getRoles;
		// The context handler carries the descriptor and the argument array, which is empty here
		// because getRoles takes no arguments; the returned wrapper supplies the bean for every
		// pass of the loop below.
		InvocationWrapper iwrap = super.__WL_preInvoke( md,new EJBContextHandler( md, new Object[]{} )
);
		com.garderen.cms.client.ejb.WfRole [] _res = null;
		boolean _zzTx = false;
		int _zzTC = 0;
		for (;;) 
		{
			// The bean is fetched from the wrapper at the top of each pass, so a retry calls
			// whichever instance the wrapper holds at that moment.
			WfUser_y3u2s_Intf _bean = (WfUser_y3u2s_Intf )iwrap.getBean();
			// Saved so that the finally block can put the state back whether the bean call returns
			// or throws.
			int _oldState = _bean.__WL_getMethodState();
			try
			{
				// Pushed before the call and popped in finally, so the helper's stack stays
				// balanced even when the bean throws.
				AllowedMethodsHelper.pushBean(_bean);
				_bean.__WL_setMethodState( 128 );
				// Any Throwable from the bean, Errors included, is caught and kept in
				// localThrowable instead of leaving the method, so the retry check and the cleanup
				// always run.
				_res = _bean.getRoles();
			}
			catch(java.lang.Throwable _zz){ localThrowable = _zz; }
			finally
			{
			   	_bean.__WL_setMethodState( _oldState );
			   	AllowedMethodsHelper.popBean();
			}
			try{ 
				// Receives the bean's failure, or null on success, and returns true when the call
				// should run again; the loop then repeats from getBean with the same wrapper.
				_zzTx = super.__WL_postInvokeTxRetry(iwrap, localThrowable);
			} catch(java.lang.Throwable _zz){ 
				// A failure inside the retry check replaces the bean's exception and ends the loop
				// at once, so the cleanup sees only the newer one.
				localThrowable =_zz;
				break; 
			}
			if ( _zzTx )
			{
				continue;
			}
			break;
		}
		try
		{
			// Runs exactly once after the loop, with whatever throwable the loop left; this is the
			// only point where a held failure can reach the caller.
			super.__WL_postInvokeCleanup(iwrap, localThrowable);
		}
		catch (java.lang.Exception _zzz) 
		{ 
          	// Exceptions from cleanup are narrowed to the checked types the interface declares:
          	// RemoteException and CMSException are rethrown unchanged, and any other Exception is
          	// wrapped in UnexpectedException with its stack trace text appended after EOL. Errors
          	// are not caught by this clause and propagate as they are.
          	if (_zzz instanceof  java.rmi.RemoteException )
				throw ( java.rmi.RemoteException )_zzz;
			else if (_zzz instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)_zzz;
			else
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfUserAuth.getRoles():" +
				EOL + StackTraceUtils.throwable2StackTrace(_zzz), _zzz);
		}
		// Reached only when cleanup returns normally; _res then holds the value from the last bean
		// call that returned, or null if none did.
		return _res;
	}

	/**
	 * Same invoke, retry and cleanup sequence as getRoles, with md_eo_getName selecting the
	 * descriptor and the bean's name as the result.
	 */
	public java.lang.String getName()
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable localThrowable = null;
		MethodDescriptor md = md_eo_getName;
		InvocationWrapper iwrap = super.__WL_preInvoke( md,new EJBContextHandler( md, new Object[]{} )
);
		java.lang.String _res = null;
		boolean _zzTx = false;
		int _zzTC = 0;
		for (;;) 
		{
			WfUser_y3u2s_Intf _bean = (WfUser_y3u2s_Intf )iwrap.getBean();
			int _oldState = _bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(_bean);
				_bean.__WL_setMethodState( 128 );
				_res = _bean.getName();
			}
			catch(java.lang.Throwable _zz){ localThrowable = _zz; }
			finally
			{
			   	_bean.__WL_setMethodState( _oldState );
			   	AllowedMethodsHelper.popBean();
			}
			try{ 
				_zzTx = super.__WL_postInvokeTxRetry(iwrap, localThrowable);
			} catch(java.lang.Throwable _zz){ 
				localThrowable =_zz;
				break; 
			}
			if ( _zzTx )
			{
				continue;
			}
			break;
		}
		try
		{
			super.__WL_postInvokeCleanup(iwrap, localThrowable);
		}
		catch (java.lang.Exception _zzz) 
		{ 
          	if (_zzz instanceof  java.rmi.RemoteException )
				throw ( java.rmi.RemoteException )_zzz;
			else if (_zzz instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)_zzz;
			else
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfUserAuth.getName():" +
				EOL + StackTraceUtils.throwable2StackTrace(_zzz), _zzz);
		}
		return _res;
	}

	/**
	 * Same sequence as getRoles; the WfId is null only if no attempt returned normally and the
	 * cleanup did not throw.
	 */
	public com.garderen.cms.client.common.WfId getId()
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable localThrowable = null;
		MethodDescriptor md = md_eo_getId;
		InvocationWrapper iwrap = super.__WL_preInvoke( md,new EJBContextHandler( md, new Object[]{} )
);
		com.garderen.cms.client.common.WfId _res = null;
		boolean _zzTx = false;
		int _zzTC = 0;
		for (;;) 
		{
			WfUser_y3u2s_Intf _bean = (WfUser_y3u2s_Intf )iwrap.getBean();
			int _oldState = _bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(_bean);
				_bean.__WL_setMethodState( 128 );
				_res = _bean.getId();
			}
			catch(java.lang.Throwable _zz){ localThrowable = _zz; }
			finally
			{
			   	_bean.__WL_setMethodState( _oldState );
			   	AllowedMethodsHelper.popBean();
			}
			try{ 
				_zzTx = super.__WL_postInvokeTxRetry(iwrap, localThrowable);
			} catch(java.lang.Throwable _zz){ 
				localThrowable =_zz;
				break; 
			}
			if ( _zzTx )
			{
				continue;
			}
			break;
		}
		try
		{
			super.__WL_postInvokeCleanup(iwrap, localThrowable);
		}
		catch (java.lang.Exception _zzz) 
		{ 
          	if (_zzz instanceof  java.rmi.RemoteException )
				throw ( java.rmi.RemoteException )_zzz;
			else if (_zzz instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)_zzz;
			else
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfUserAuth.getId():" +
				EOL + StackTraceUtils.throwable2StackTrace(_zzz), _zzz);
		}
		return _res;
	}

	/**
	 * Same sequence as getRoles; a failure outside the two declared types reaches the caller as
	 * UnexpectedException whose message names getAuthzUser.
	 */
	public com.garderen.authz.client.AuthzUserBundle getAuthzUser()
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable localThrowable = null;
		MethodDescriptor md = md_eo_getAuthzUser;
		InvocationWrapper iwrap = super.__WL_preInvoke( md,new EJBContextHandler( md, new Object[]{} )
);
		com.garderen.authz.client.AuthzUserBundle _res = null;
		boolean _zzTx = false;
		int _zzTC = 0;
		for (;;) 
		{
			WfUser_y3u2s_Intf _bean = (WfUser_y3u2s_Intf )iwrap.getBean();
			int _oldState = _bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(_bean);
				_bean.__WL_setMethodState( 128 );
				_res = _bean.getAuthzUser();
			}
			catch(java.lang.Throwable _zz){ localThrowable = _zz; }
			finally
			{
			   	_bean.__WL_setMethodState( _oldState );
			   	AllowedMethodsHelper.popBean();
			}
			try{ 
				_zzTx = super.__WL_postInvokeTxRetry(iwrap, localThrowable);
			} catch(java.lang.Throwable _zz){ 
				localThrowable =_zz;
				break; 
			}
			if ( _zzTx )
			{
				continue;
			}
			break;
		}
		try
		{
			super.__WL_postInvokeCleanup(iwrap, localThrowable);
		}
		catch (java.lang.Exception _zzz) 
		{ 
          	if (_zzz instanceof  java.rmi.RemoteException )
				throw ( java.rmi.RemoteException )_zzz;
			else if (_zzz instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)_zzz;
			else
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfUserAuth.getAuthzUser():" +
				EOL + StackTraceUtils.throwable2StackTrace(_zzz), _zzz);
		}
		return _res;
	}

	public com.garderen.cms.client.common.WfEntityBundle getBundle(com.garderen.cms.client.common.WfEntityBundleFlags flags)
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable localThrowable = null;
		MethodDescriptor md = md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
		// The flags are the single argument recorded in the context handler and are passed
		// unchanged to the bean on every attempt, so a retried call sees the same flags object.
		InvocationWrapper iwrap = super.__WL_preInvoke( md,new EJBContextHandler( md, new Object[]{flags} )
);
		com.garderen.cms.client.common.WfEntityBundle _res = null;
		boolean _zzTx = false;
		int _zzTC = 0;
		for (;;) 
		{
			WfUser_y3u2s_Intf _bean = (WfUser_y3u2s_Intf )iwrap.getBean();
			int _oldState = _bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(_bean);
				_bean.__WL_setMethodState( 128 );
				_res = _bean.getBundle(flags);
			}
			catch(java.lang.Throwable _zz){ localThrowable = _zz; }
			finally
			{
			   	_bean.__WL_setMethodState( _oldState );
			   	AllowedMethodsHelper.popBean();
			}
			try{ 
				_zzTx = super.__WL_postInvokeTxRetry(iwrap, localThrowable);
			} catch(java.lang.Throwable _zz){ 
				localThrowable =_zz;
				break; 
			}
			if ( _zzTx )
			{
				continue;
			}
			break;
		}
		try
		{
			super.__WL_postInvokeCleanup(iwrap, localThrowable);
		}
		catch (java.lang.Exception _zzz) 
		{ 
          	if (_zzz instanceof  java.rmi.RemoteException )
				throw ( java.rmi.RemoteException )_zzz;
			else if (_zzz instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)_zzz;
			else
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfUserAuth.getBundle():" +
				EOL + StackTraceUtils.throwable2StackTrace(_zzz), _zzz);
		}
		return _res;
	}

	/**
	 * Same sequence as getRoles, returning the bean's group array with the same null and exception
	 * rules.
	 */
	public com.garderen.cms.client.ejb.WfGroup[] getGroups()
		throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		java.lang.Throwable localThrowable = null;
		MethodDescriptor md = md_eo_getGroups;
		InvocationWrapper iwrap = super.__WL_preInvoke( md,new EJBContextHandler( md, new Object[]{} )
);
		com.garderen.cms.client.ejb.WfGroup [] _res = null;
		boolean _zzTx = false;
		int _zzTC = 0;
		for (;;) 
		{
			WfUser_y3u2s_Intf _bean = (WfUser_y3u2s_Intf )iwrap.getBean();
			int _oldState = _bean.__WL_getMethodState();
			try
			{
				AllowedMethodsHelper.pushBean(_bean);
				_bean.__WL_setMethodState( 128 );
				_res = _bean.getGroups();
			}
			catch(java.lang.Throwable _zz){ localThrowable = _zz; }
			finally
			{
			   	_bean.__WL_setMethodState( _oldState );
			   	AllowedMethodsHelper.popBean();
			}
			try{ 
				_zzTx = super.__WL_postInvokeTxRetry(iwrap, localThrowable);
			} catch(java.lang.Throwable _zz){ 
				localThrowable =_zz;
				break; 
			}
			if ( _zzTx )
			{
				continue;
			}
			break;
		}
		try
		{
			super.__WL_postInvokeCleanup(iwrap, localThrowable);
		}
		catch (java.lang.Exception _zzz) 
		{ 
          	if (_zzz instanceof  java.rmi.RemoteException )
				throw ( java.rmi.RemoteException )_zzz;
			else if (_zzz instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)_zzz;
			else
				throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfUserAuth.getGroups():" +
				EOL + StackTraceUtils.throwable2StackTrace(_zzz), _zzz);
		}
		return _res;
	}

	public void remove()
		throws javax.ejb.RemoveException, java.rmi.RemoteException
	{
		// Removal is delegated whole to the superclass with its descriptor; the retry loop and
		// exception narrowing above do not apply, so RemoveException and RemoteException come
		// straight from the superclass.
		super.remove( md_eo_remove );

	}



	/**
	 * Does nothing beyond the superclass constructor; the static descriptors are neither read nor
	 * set here.
	 */
	public WfUser_y3u2s_EOImpl() 
		throws java.rmi.RemoteException 
	{
		super();
	}

	public javax.ejb.EJBHome getEJBHome()
		throws java.rmi.RemoteException
	{
		// Delegates with the home descriptor and adds no handling of its own, unlike the business
		// methods.
		return super.getEJBHome( md_eo_getEJBHome );
	}

	public javax.ejb.Handle getHandle()
		throws java.rmi.RemoteException
	{
		// Delegates with the handle descriptor; any RemoteException comes from the superclass
		// unchanged.
		return super.getHandle( md_eo_getHandle );
	}

	public java.lang.Object getPrimaryKey()
		throws java.rmi.RemoteException
	{
		// Delegates with the primary-key descriptor; the key object is whatever the superclass
		// returns.
		return super.getPrimaryKey( md_eo_getPrimaryKey );
	}

	public boolean isIdentical(javax.ejb.EJBObject object)
		throws java.rmi.RemoteException
	{
		// The other object is forwarded together with the descriptor, so the superclass makes the
		// identity comparison.
		return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject,object);
	}

	/**
	 * Forwards completion to the superclass and adds no state of its own.
	 */
	public void operationsComplete() {
		super.operationsComplete();
	}
}
