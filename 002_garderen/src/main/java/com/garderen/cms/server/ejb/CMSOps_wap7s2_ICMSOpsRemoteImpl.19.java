/*
 * Exposes nine remote operations of the CMS operations bean through the WebLogic stateless-session
 * container, and every method follows the same wrapper protocol. A call first asks the
 * superclass's __WL_preInvoke for an InvocationWrapper, built from the method's static
 * MethodDescriptor and an EJBContextHandler holding its arguments. It then takes the bean from
 * that wrapper and runs the business method with the bean pushed on AllowedMethodsHelper and its
 * context bound to the ICMSOpsRemote interface. Any Throwable is captured rather than thrown. It
 * goes to __WL_postInvokeTxRetry, which decides whether the loop repeats, and then to
 * __WL_postInvokeCleanup, whose exception is rethrown as a declared type or wrapped in
 * UnexpectedException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;

/**
 * <p>
 * Remote wrapper implementation for 
 * <code>{@link com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf}</code>.
 * Each call is delegated to a pooled bean and repeated while the container
 * asks for a transaction retry.
 * </p>
 * 
 * @see com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf
 * @see com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl 
			extends   StatelessRemoteObject 
			implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject {
	/**
	 * Business interface class set on the bean's session context for the length of each delegated
	 * call and cleared afterwards; every method shares it.
	 */
	private final static Class bIClass = com.garderen.cms.client.ejb.ICMSOpsRemote.class;

	/**
	 * One descriptor per remote method, read at call time by the matching method and passed both
	 * to __WL_preInvoke and to the EJBContextHandler.
	 */
	public static MethodDescriptor md_eo_deleteObject_com_garderen_cms_client_common_ObjectId  ;
	public static MethodDescriptor md_eo_lockObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest  ;
	public static MethodDescriptor md_eo_getObjectIds_Acom_vignette_cms_client_ejb_CMSObjectcom_vignette_cms_client_common_BulkRequest  ;
	public static MethodDescriptor md_eo_findObjectById_com_garderen_cms_client_common_ObjectId  ;
	public static MethodDescriptor md_eo_createScheduledWorkflow_com_garderen_cms_client_common_ObjectIdSjava_util_DateASAO  ;
	public static MethodDescriptor md_eo_getCategory_com_garderen_cms_client_common_ObjectId  ;
	public static MethodDescriptor md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundle  ;
	public static MethodDescriptor md_eo_licenseDurationValid  ;
	public static MethodDescriptor md_eo_restoreDeletedObject_com_garderen_cms_client_common_ObjectId  ;

	/**
	 * Forwards the id to the bean and returns nothing. The steps below are the template every
	 * other method here repeats, differing only in descriptor, argument array, delegate call and
	 * returned value.
	 */
	public void deleteObject(com.garderen.cms.client.common.ObjectId id)
		throws  com.garderen.cms.client.common.CMSException
		,	RemoteException
	 	{
		// Holds the last Throwable seen, from the bean or from the retry check, and is what
		// cleanup finally receives; it stays null when the first pass completes normally.
		Throwable _t_2 = null;
		InvocationWrapper _iw_1 = null;
		MethodDescriptor md = md_eo_deleteObject_com_garderen_cms_client_common_ObjectId  ;
		// preInvoke runs once, before the loop, so every retry reuses the same wrapper and
		// argument array instead of starting a new invocation.
		_iw_1 = super.__WL_preInvoke(md, 
		    new EJBContextHandler(md, new Object[] {id })
		    );
		// Retry flag; starting false inside a do-while gives exactly one pass when the retry check
		// never returns true.
		boolean _c_0 = false;
		do {
			// The bean is fetched from the wrapper on each pass, so a retry uses whatever instance
			// the wrapper holds at that point.
			CMSOps_wap7s2_Intf	_dlg =
			(CMSOps_wap7s2_Intf) _iw_1.getBean();
            // Saved before the state change so the finally block can put it back even when the
            // business method throws.
            int _mState = _dlg.__WL_getMethodState();
            WLSessionEJBContext _dlgC = null;
			try {
				// Push, state change and interface binding all sit inside the try, so the finally
				// block unwinds them on every outcome.
				AllowedMethodsHelper.pushBean(_dlg);
				// The bean runs under method state 128 only for the business call; the saved value
				// is restored afterwards.
				_dlg.__WL_setMethodState(128);
                // The cast expects a WLSessionEJBContext; a failure here is captured in the catch
                // below like any business exception.
                _dlgC = (WLSessionEJBContext) _dlg.__WL_getEJBContext();
                _dlgC.setBusinessInterfaceClass(bIClass);
			
				 _dlg.deleteObject( id );
				
				} catch (Throwable _u) {
					// Catching Throwable keeps errors and runtime exceptions from escaping before
					// the retry decision and the cleanup call have run.
					_t_2 = _u;
				} finally {
                  // _dlgC is still null when the context lookup or its cast failed, and then there
                  // is no binding to clear.
                  if (_dlgC != null) 
                      _dlgC.setBusinessInterfaceClass(null);
                  _dlg.__WL_setMethodState(_mState);
                  // Pops the bean pushed at the start of the try, so each pass leaves the helper's
                  // stack as it found it.
                  AllowedMethodsHelper.popBean ();
              }
             
			// The retry check sees the captured Throwable. If it returns true after the first pass
			// and false after the second, the bean method runs twice and the loop ends.
			try {
				_c_0 = 
				super.__WL_postInvokeTxRetry(_iw_1, _t_2);
			} catch (Throwable _u) {
				// If the retry check itself throws, its exception replaces the business failure
				// and the loop stops, so cleanup receives the container's error.
				_t_2 = _u;
				_c_0 = false;
			}
		} while(_c_0);
		try {
			// Cleanup runs once, after the last pass, with whatever Throwable remains.
			super.__WL_postInvokeCleanup(_iw_1,_t_2);
		} catch (Exception _e1) {
			// Only the two declared exception types pass through unchanged; an Error thrown by
			// cleanup is not an Exception, so it is not caught here and propagates directly.
			if (_e1 instanceof RemoteException) {
				throw (RemoteException) _e1;
			} else if (_e1 instanceof CMSException) {
				throw (CMSException) _e1;
			}
			// Any other Exception, checked or runtime, is wrapped; its stack trace text follows
			// the method name after EOL, and the original is kept as the cause.
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObject():" +EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(_e1) , _e1 );
		}
	}

	/**
	 * Forwards the id array, flag and bulk request to the bean and returns nothing.
	 */
	public void lockObjects(com.garderen.cms.client.common.ObjectId[] ids,boolean flag,com.garderen.cms.client.common.BulkRequest request)
		throws  com.garderen.cms.client.common.CMSException
		,	RemoteException
	 	{
		Throwable _t_2 = null;
		InvocationWrapper _iw_1 = null;
		MethodDescriptor md = md_eo_lockObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest  ;
		// The primitive flag is boxed into a Boolean because the context handler takes its
		// arguments as an Object array.
		_iw_1 = super.__WL_preInvoke(md, 
		    new EJBContextHandler(md, new Object[] {ids,new Boolean(flag),request })
		    );
		boolean _c_0 = false;
		do {
			CMSOps_wap7s2_Intf	_dlg =
			(CMSOps_wap7s2_Intf) _iw_1.getBean();
            int _mState = _dlg.__WL_getMethodState();
            WLSessionEJBContext _dlgC = null;
			try {
				AllowedMethodsHelper.pushBean(_dlg);
				_dlg.__WL_setMethodState(128);
                _dlgC = (WLSessionEJBContext) _dlg.__WL_getEJBContext();
                _dlgC.setBusinessInterfaceClass(bIClass);
			
				 // On a retry the same array and request references are passed again, so any
				 // change the bean made to them during an earlier pass is seen by the next one.
				 _dlg.lockObjects( ids,flag,request );
				
				} catch (Throwable _u) {
					_t_2 = _u;
				} finally {
                  if (_dlgC != null) 
                      _dlgC.setBusinessInterfaceClass(null);
                  _dlg.__WL_setMethodState(_mState);
                  AllowedMethodsHelper.popBean ();
              }
             
			try {
				_c_0 = 
				super.__WL_postInvokeTxRetry(_iw_1, _t_2);
			} catch (Throwable _u) {
				_t_2 = _u;
				_c_0 = false;
			}
		} while(_c_0);
		try {
			super.__WL_postInvokeCleanup(_iw_1,_t_2);
		} catch (Exception _e1) {
			if (_e1 instanceof RemoteException) {
				throw (RemoteException) _e1;
			} else if (_e1 instanceof CMSException) {
				throw (CMSException) _e1;
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.lockObjects():" +EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(_e1) , _e1 );
		}
	}

	/**
	 * Returns the ObjectId array the bean produces for the given objects and bulk request.
	 */
	public com.garderen.cms.client.common.ObjectId [] getObjectIds(com.garderen.cms.client.ejb.CMSObject [] objects,com.garderen.cms.client.common.BulkRequest request)
		throws  com.garderen.cms.client.common.CMSException
		,	RemoteException
	 	{
		Throwable _t_2 = null;
		InvocationWrapper _iw_1 = null;
		MethodDescriptor md = md_eo_getObjectIds_Acom_vignette_cms_client_ejb_CMSObjectcom_vignette_cms_client_common_BulkRequest  ;
		_iw_1 = super.__WL_preInvoke(md, 
		    new EJBContextHandler(md, new Object[] {objects,request })
		    );
		boolean _c_0 = false;
		// Declared outside the loop so that the value from the last pass that completed the call
		// outlives the loop; it stays null if no pass completed it.
		com.garderen.cms.client.common.ObjectId[] tmp1 = null;
		do {
			CMSOps_wap7s2_Intf	_dlg =
			(CMSOps_wap7s2_Intf) _iw_1.getBean();
            int _mState = _dlg.__WL_getMethodState();
            WLSessionEJBContext _dlgC = null;
			try {
				AllowedMethodsHelper.pushBean(_dlg);
				_dlg.__WL_setMethodState(128);
                _dlgC = (WLSessionEJBContext) _dlg.__WL_getEJBContext();
                _dlgC.setBusinessInterfaceClass(bIClass);
            
				tmp1 = _dlg.getObjectIds( objects,request );
				
				} catch (Throwable _u) {
					_t_2 = _u;
				} finally {
                  if (_dlgC != null) 
                      _dlgC.setBusinessInterfaceClass(null);
                  _dlg.__WL_setMethodState(_mState);
                  AllowedMethodsHelper.popBean ();
              }
             
			try {
				_c_0 = 
				super.__WL_postInvokeTxRetry(_iw_1, _t_2);
			} catch (Throwable _u) {
				_t_2 = _u;
				_c_0 = false;
			}
		} while(_c_0);
		try {
			super.__WL_postInvokeCleanup(_iw_1,_t_2);
		} catch (Exception _e1) {
			if (_e1 instanceof RemoteException) {
				throw (RemoteException) _e1;
			} else if (_e1 instanceof CMSException) {
				throw (CMSException) _e1;
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getObjectIds():" +EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(_e1) , _e1 );
		}
		// Returned only after cleanup has finished without throwing.
		return tmp1;
	}

	/**
	 * Looks up one object by id through the bean and returns it as given, since the wrapper adds
	 * no null check of its own.
	 */
	public com.garderen.cms.client.ejb.CMSObject findObjectById(com.garderen.cms.client.common.ObjectId id)
		throws  com.garderen.cms.client.common.CMSException
		,	RemoteException
	 	{
		Throwable _t_2 = null;
		InvocationWrapper _iw_1 = null;
		MethodDescriptor md = md_eo_findObjectById_com_garderen_cms_client_common_ObjectId  ;
		_iw_1 = super.__WL_preInvoke(md, 
		    new EJBContextHandler(md, new Object[] {id })
		    );
		boolean _c_0 = false;
		com.garderen.cms.client.ejb.CMSObject tmp1 = null;
		do {
			CMSOps_wap7s2_Intf	_dlg =
			(CMSOps_wap7s2_Intf) _iw_1.getBean();
            int _mState = _dlg.__WL_getMethodState();
            WLSessionEJBContext _dlgC = null;
			try {
				AllowedMethodsHelper.pushBean(_dlg);
				_dlg.__WL_setMethodState(128);
                _dlgC = (WLSessionEJBContext) _dlg.__WL_getEJBContext();
                _dlgC.setBusinessInterfaceClass(bIClass);
            
				tmp1 = _dlg.findObjectById( id );
				
				} catch (Throwable _u) {
					_t_2 = _u;
				} finally {
                  if (_dlgC != null) 
                      _dlgC.setBusinessInterfaceClass(null);
                  _dlg.__WL_setMethodState(_mState);
                  AllowedMethodsHelper.popBean ();
              }
             
			try {
				_c_0 = 
				super.__WL_postInvokeTxRetry(_iw_1, _t_2);
			} catch (Throwable _u) {
				_t_2 = _u;
				_c_0 = false;
			}
		} while(_c_0);
		try {
			super.__WL_postInvokeCleanup(_iw_1,_t_2);
		} catch (Exception _e1) {
			if (_e1 instanceof RemoteException) {
				throw (RemoteException) _e1;
			} else if (_e1 instanceof CMSException) {
				throw (CMSException) _e1;
			}
			// The message names the bean method, so a wrapped failure from this path can be told
			// apart from those of the other methods.
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectById():" +EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(_e1) , _e1 );
		}
		return tmp1;
	}

	/**
	 * Passes the id, text, date and both arrays to the bean in one call and returns the ObjectId
	 * it produces.
	 */
	public com.garderen.cms.client.common.ObjectId createScheduledWorkflow(com.garderen.cms.client.common.ObjectId id,String text,java.util.Date date,String[] strings,Object[] objects)
		throws  com.garderen.cms.client.common.CMSException
		,	RemoteException
	 	{
		Throwable _t_2 = null;
		InvocationWrapper _iw_1 = null;
		MethodDescriptor md = md_eo_createScheduledWorkflow_com_garderen_cms_client_common_ObjectIdSjava_util_DateASAO  ;
		// All five arguments go into the handler's array in declaration order, the same order used
		// for the bean call below.
		_iw_1 = super.__WL_preInvoke(md, 
		    new EJBContextHandler(md, new Object[] {id,text,date,strings,objects })
		    );
		boolean _c_0 = false;
		com.garderen.cms.client.common.ObjectId tmp1 = null;
		do {
			CMSOps_wap7s2_Intf	_dlg =
			(CMSOps_wap7s2_Intf) _iw_1.getBean();
            int _mState = _dlg.__WL_getMethodState();
            WLSessionEJBContext _dlgC = null;
			try {
				AllowedMethodsHelper.pushBean(_dlg);
				_dlg.__WL_setMethodState(128);
                _dlgC = (WLSessionEJBContext) _dlg.__WL_getEJBContext();
                _dlgC.setBusinessInterfaceClass(bIClass);
            
				tmp1 = _dlg.createScheduledWorkflow( id,text,date,strings,objects );
				
				} catch (Throwable _u) {
					_t_2 = _u;
				} finally {
                  if (_dlgC != null) 
                      _dlgC.setBusinessInterfaceClass(null);
                  _dlg.__WL_setMethodState(_mState);
                  AllowedMethodsHelper.popBean ();
              }
             
			try {
				_c_0 = 
				super.__WL_postInvokeTxRetry(_iw_1, _t_2);
			} catch (Throwable _u) {
				_t_2 = _u;
				_c_0 = false;
			}
		} while(_c_0);
		try {
			super.__WL_postInvokeCleanup(_iw_1,_t_2);
		} catch (Exception _e1) {
			if (_e1 instanceof RemoteException) {
				throw (RemoteException) _e1;
			} else if (_e1 instanceof CMSException) {
				throw (CMSException) _e1;
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createScheduledWorkflow():" +EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(_e1) , _e1 );
		}
		return tmp1;
	}

	/**
	 * Returns the TaxonomyCategory the bean gives for the id.
	 */
	public com.garderen.cms.client.common.TaxonomyCategory getCategory(com.garderen.cms.client.common.ObjectId id)
		throws  com.garderen.cms.client.common.CMSException
		,	RemoteException
	 	{
		Throwable _t_2 = null;
		InvocationWrapper _iw_1 = null;
		MethodDescriptor md = md_eo_getCategory_com_garderen_cms_client_common_ObjectId  ;
		_iw_1 = super.__WL_preInvoke(md, 
		    new EJBContextHandler(md, new Object[] {id })
		    );
		boolean _c_0 = false;
		com.garderen.cms.client.common.TaxonomyCategory tmp1 = null;
		do {
			CMSOps_wap7s2_Intf	_dlg =
			(CMSOps_wap7s2_Intf) _iw_1.getBean();
            int _mState = _dlg.__WL_getMethodState();
            WLSessionEJBContext _dlgC = null;
			try {
				AllowedMethodsHelper.pushBean(_dlg);
				_dlg.__WL_setMethodState(128);
                _dlgC = (WLSessionEJBContext) _dlg.__WL_getEJBContext();
                _dlgC.setBusinessInterfaceClass(bIClass);
            
				tmp1 = _dlg.getCategory( id );
				
				} catch (Throwable _u) {
					_t_2 = _u;
				} finally {
                  if (_dlgC != null) 
                      _dlgC.setBusinessInterfaceClass(null);
                  _dlg.__WL_setMethodState(_mState);
                  AllowedMethodsHelper.popBean ();
              }
             
			try {
				_c_0 = 
				super.__WL_postInvokeTxRetry(_iw_1, _t_2);
			} catch (Throwable _u) {
				_t_2 = _u;
				_c_0 = false;
			}
		} while(_c_0);
		try {
			super.__WL_postInvokeCleanup(_iw_1,_t_2);
		} catch (Exception _e1) {
			if (_e1 instanceof RemoteException) {
				throw (RemoteException) _e1;
			} else if (_e1 instanceof CMSException) {
				throw (CMSException) _e1;
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategory():" +EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(_e1) , _e1 );
		}
		return tmp1;
	}

	/**
	 * Creates an object from the bundle through the bean and returns the resulting CMSObject.
	 */
	public com.garderen.cms.client.ejb.CMSObject createObject(com.garderen.cms.client.common.CMSObjectBundle bundle)
		throws  com.garderen.cms.client.common.CMSException
		,	RemoteException
	 	{
		Throwable _t_2 = null;
		InvocationWrapper _iw_1 = null;
		MethodDescriptor md = md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundle  ;
		_iw_1 = super.__WL_preInvoke(md, 
		    new EJBContextHandler(md, new Object[] {bundle })
		    );
		boolean _c_0 = false;
		com.garderen.cms.client.ejb.CMSObject tmp1 = null;
		do {
			CMSOps_wap7s2_Intf	_dlg =
			(CMSOps_wap7s2_Intf) _iw_1.getBean();
            int _mState = _dlg.__WL_getMethodState();
            WLSessionEJBContext _dlgC = null;
			try {
				AllowedMethodsHelper.pushBean(_dlg);
				_dlg.__WL_setMethodState(128);
                _dlgC = (WLSessionEJBContext) _dlg.__WL_getEJBContext();
                _dlgC.setBusinessInterfaceClass(bIClass);
            
				// Because the loop repeats this call whenever the retry check returns true, the
				// bean's createObject can run more than once for one client call.
				tmp1 = _dlg.createObject( bundle );
				
				} catch (Throwable _u) {
					_t_2 = _u;
				} finally {
                  if (_dlgC != null) 
                      _dlgC.setBusinessInterfaceClass(null);
                  _dlg.__WL_setMethodState(_mState);
                  AllowedMethodsHelper.popBean ();
              }
             
			try {
				_c_0 = 
				super.__WL_postInvokeTxRetry(_iw_1, _t_2);
			} catch (Throwable _u) {
				_t_2 = _u;
				_c_0 = false;
			}
		} while(_c_0);
		try {
			super.__WL_postInvokeCleanup(_iw_1,_t_2);
		} catch (Exception _e1) {
			if (_e1 instanceof RemoteException) {
				throw (RemoteException) _e1;
			} else if (_e1 instanceof CMSException) {
				throw (CMSException) _e1;
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createObject():" +EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(_e1) , _e1 );
		}
		return tmp1;
	}

	/**
	 * Returns the bean's boolean answer. It takes no arguments, so the context handler receives an
	 * empty array.
	 */
	public boolean licenseDurationValid()
		throws  com.garderen.cms.client.common.CMSException
		,	RemoteException
	 	{
		Throwable _t_2 = null;
		InvocationWrapper _iw_1 = null;
		MethodDescriptor md = md_eo_licenseDurationValid  ;
		_iw_1 = super.__WL_preInvoke(md, 
		    new EJBContextHandler(md, new Object[] { })
		    );
		boolean _c_0 = false;
		// Defaults to false, which is what the method returns if no pass completes the bean call
		// and cleanup still returns normally.
		boolean tmp1 = false;
		do {
			CMSOps_wap7s2_Intf	_dlg =
			(CMSOps_wap7s2_Intf) _iw_1.getBean();
            int _mState = _dlg.__WL_getMethodState();
            WLSessionEJBContext _dlgC = null;
			try {
				AllowedMethodsHelper.pushBean(_dlg);
				_dlg.__WL_setMethodState(128);
                _dlgC = (WLSessionEJBContext) _dlg.__WL_getEJBContext();
                _dlgC.setBusinessInterfaceClass(bIClass);
            
				tmp1 = _dlg.licenseDurationValid( );
				
				} catch (Throwable _u) {
					_t_2 = _u;
				} finally {
                  if (_dlgC != null) 
                      _dlgC.setBusinessInterfaceClass(null);
                  _dlg.__WL_setMethodState(_mState);
                  AllowedMethodsHelper.popBean ();
              }
             
			try {
				_c_0 = 
				super.__WL_postInvokeTxRetry(_iw_1, _t_2);
			} catch (Throwable _u) {
				_t_2 = _u;
				_c_0 = false;
			}
		} while(_c_0);
		try {
			super.__WL_postInvokeCleanup(_iw_1,_t_2);
		} catch (Exception _e1) {
			if (_e1 instanceof RemoteException) {
				throw (RemoteException) _e1;
			} else if (_e1 instanceof CMSException) {
				throw (CMSException) _e1;
			}
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.licenseDurationValid():" +EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(_e1) , _e1 );
		}
		return tmp1;
	}

	/**
	 * Restores an object by id through the bean and returns the CMSObject it yields.
	 */
	public com.garderen.cms.client.ejb.CMSObject restoreDeletedObject(com.garderen.cms.client.common.ObjectId id)
		throws  com.garderen.cms.client.common.CMSException
		,	RemoteException
	 	{
		Throwable _t_2 = null;
		InvocationWrapper _iw_1 = null;
		MethodDescriptor md = md_eo_restoreDeletedObject_com_garderen_cms_client_common_ObjectId  ;
		_iw_1 = super.__WL_preInvoke(md, 
		    new EJBContextHandler(md, new Object[] {id })
		    );
		boolean _c_0 = false;
		com.garderen.cms.client.ejb.CMSObject tmp1 = null;
		do {
			CMSOps_wap7s2_Intf	_dlg =
			(CMSOps_wap7s2_Intf) _iw_1.getBean();
            int _mState = _dlg.__WL_getMethodState();
            WLSessionEJBContext _dlgC = null;
			try {
				AllowedMethodsHelper.pushBean(_dlg);
				_dlg.__WL_setMethodState(128);
                _dlgC = (WLSessionEJBContext) _dlg.__WL_getEJBContext();
                _dlgC.setBusinessInterfaceClass(bIClass);
            
				tmp1 = _dlg.restoreDeletedObject( id );
				
				} catch (Throwable _u) {
					_t_2 = _u;
				} finally {
                  if (_dlgC != null) 
                      _dlgC.setBusinessInterfaceClass(null);
                  _dlg.__WL_setMethodState(_mState);
                  AllowedMethodsHelper.popBean ();
              }
             
			try {
				_c_0 = 
				super.__WL_postInvokeTxRetry(_iw_1, _t_2);
			} catch (Throwable _u) {
				_t_2 = _u;
				_c_0 = false;
			}
		} while(_c_0);
		try {
			super.__WL_postInvokeCleanup(_iw_1,_t_2);
		} catch (Exception _e1) {
			if (_e1 instanceof RemoteException) {
				throw (RemoteException) _e1;
			} else if (_e1 instanceof CMSException) {
				throw (CMSException) _e1;
			}
			// Uses the same mapping as the other methods: declared exceptions are rethrown, and
			// anything else is wrapped with this method's name.
			throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreDeletedObject():" +EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(_e1) , _e1 );
		}
		return tmp1;
	}

}
