/*
 * Exposes eight CMS operations remotely by running each one on a bean supplied by the container,
 * inside a fixed invoke sequence. Every business method first passes its descriptor and its
 * arguments to the superclass pre-invoke step. It then loops: it fetches the bean from the
 * returned invocation wrapper, marks the bean and its context for the call, invokes the bean
 * method of the same name, and asks the superclass whether the transaction wants another attempt.
 * After the loop, a single cleanup call receives the recorded throwable, and any exception from
 * cleanup is narrowed to the declared types or wrapped. The static descriptors and the business
 * interface class are shared by every call.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ITraversalStrategy;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ProjectItem;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;

// Remote business object of the CMS operations bean. Each remote method forwards the call to the
// bean, retries it while the transaction asks for a retry, and cleans up the invocation afterwards.
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl
  extends StatelessRemoteObject
  implements com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject
{

//  Constants and Fields. 

  private static final java.lang.Class bIClass = com.garderen.cms.client.ejb.ICMSOpsRemote.class;
  /**
   * Each descriptor is read by exactly one method below and passed unchanged to the superclass.
   * None is assigned in this class, so each must hold a value before its matching method runs.
   */
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getObjectTypes_b;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getReferencedObjectIds_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ITraversalStrategy;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_addPayloadContent_com_garderen_cms_client_common_ObjectIdScom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getCapabilitiesForUser_com_garderen_cms_client_common_ObjectIdS;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_deleteCategory_com_garderen_cms_client_common_ObjectIdS;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdS;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_findObjectByProjectPath_S;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_BulkRequest;
  /**
   * Read only by the business-object handle method, not by any of the eight forwarding methods.
   */
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo__WL_getBusinessObjectHandle;

//  Methods. 

  public CMSObjectType[] getObjectTypes(boolean paramBoolean)
    throws CMSException, RemoteException
  {
    // Holds a throwable from the bean call or from the retry check instead of letting it escape.
    // The same variable is handed to both the retry check and the final cleanup, so the container
    // decides what becomes of it.
    java.lang.Throwable __WL_ERROR_ONE = null;
    weblogic.ejb.container.internal.MethodDescriptor __WL_MD = com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_getObjectTypes_b;
    // Pre-invoke receives the descriptor plus a context handler that carries the arguments as an
    // Object array. The boolean is boxed with new Boolean, so a false argument reaches the handler
    // as a Boolean object holding false.
    InvocationWrapper __WL_TIW = super. __WL_preInvoke(__WL_MD, new weblogic.ejb.container.internal.EJBContextHandler(__WL_MD, new Object[] { new java.lang.Boolean(paramBoolean) }));
    // Stays null unless an attempt returns normally; a later attempt that returns normally
    // overwrites the value from an earlier one.
    CMSObjectType[] __WL_ret = null;
    int retryCount = 0;
    boolean __WL_retry;
    do {
      // The bean is taken from the wrapper on every pass. A retry therefore calls whatever bean
      // the wrapper returns at that point, rather than reusing a reference from the previous pass.
      com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf __WL_bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf)
                                                                  __WL_TIW.getBean();
      // The current method state is saved before the try, so the finally block can put it back
      // whether the call succeeded or threw.
      int _WL_MS = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext _WL_SC_2 = null;
      try {
        // Registers the bean with the helper for the duration of the call. The matching popBean in
        // finally keeps pushes and pops paired even when the business method throws.
        AllowedMethodsHelper.pushBean(__WL_bean);
        // The state is 128 only while the business method runs; finally restores the saved value.
        __WL_bean.__WL_setMethodState(128);
        _WL_SC_2 = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        // Tells the context which business interface the call came through. The finally block
        // resets it to null, so the setting does not outlive this call.
        _WL_SC_2.setBusinessInterfaceClass(bIClass);
        // Any Throwable the bean throws, checked or unchecked, is caught below and recorded rather
        // than propagated here.
        __WL_ret = __WL_bean.getObjectTypes(paramBoolean);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
      } finally {
        // The null check covers a failure before the context was fetched, for example in pushBean
        // or the state change, when there is no context to reset.
        if (_WL_SC_2 != null) _WL_SC_2.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(_WL_MS);
        AllowedMethodsHelper.popBean();
      }
      try {
        // The superclass is given the recorded throwable and returns true when the transaction
        // should be attempted again. A true result sends control back to fetch the bean and repeat
        // the call.
        __WL_retry = super.__WL_postInvokeTxRetry(__WL_TIW, __WL_ERROR_ONE);
      } catch (java.lang.Throwable __WL_ERROR) {
        // If the retry check itself throws, that throwable replaces the recorded one and the loop
        // ends, so cleanup sees the check's failure.
        __WL_ERROR_ONE = __WL_ERROR;
        __WL_retry = false;
      }
    }
    while (__WL_retry);
    try {
      // Cleanup runs once, after the last attempt, with whatever throwable is recorded at that
      // moment. If it returns normally, the method goes on to return the result variable.
      super.__WL_postInvokeCleanup(__WL_TIW, __WL_ERROR_ONE);
    } catch (java.lang.Exception _WL_E) {
      // Exceptions from cleanup are narrowed to the declared types. A RemoteException or
      // CMSException passes through unchanged. Any other Exception is wrapped in
      // UnexpectedException, whose message names the bean method and appends the stack trace text
      // after EOL. A Throwable that is not an Exception, such as an Error, is not caught here and
      // propagates as is.
      if (_WL_E instanceof RemoteException) throw (RemoteException) _WL_E;
      if (_WL_E instanceof CMSException) throw (CMSException) _WL_E;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getObjectTypes():"
         + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_WL_E), _WL_E);
    }
    // Null when no attempt returned a value and cleanup did not throw.
    return __WL_ret;
  }

  /**
   * Forwards an id array and a traversal strategy to the bean through the same pre-invoke, retry
   * loop and cleanup as getObjectTypes.
   */
  public ObjectId[] getReferencedObjectIds(ObjectId[] paramArrayOfCMSObjectId, ITraversalStrategy paramITraversalStrategy)
    throws CMSException, RemoteException
  {
    java.lang.Throwable __WL_ERROR_ONE = null;
    weblogic.ejb.container.internal.MethodDescriptor __WL_MD = com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_getReferencedObjectIds_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ITraversalStrategy;
    // The Object array keeps the parameter order, with the ids first and then the strategy,
    // matching the bean call inside the loop.
    InvocationWrapper __WL_TIW = super. __WL_preInvoke(__WL_MD, new weblogic.ejb.container.internal.EJBContextHandler(__WL_MD, new Object[] {paramArrayOfCMSObjectId,paramITraversalStrategy}));
    ObjectId[] __WL_ret = null;
    int retryCount = 0;
    boolean __WL_retry;
    do {
      com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf __WL_bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf)
                                                                  __WL_TIW.getBean();
      int _WL_MS = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext _WL_SC_2 = null;
      try {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        _WL_SC_2 = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        _WL_SC_2.setBusinessInterfaceClass(bIClass);
        // A retry overwrites any array returned by an earlier attempt with the array from the new
        // attempt.
        __WL_ret = __WL_bean.getReferencedObjectIds(paramArrayOfCMSObjectId,paramITraversalStrategy);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
      } finally {
        if (_WL_SC_2 != null) _WL_SC_2.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(_WL_MS);
        AllowedMethodsHelper.popBean();
      }
      try {
        __WL_retry = super.__WL_postInvokeTxRetry(__WL_TIW, __WL_ERROR_ONE);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
        __WL_retry = false;
      }
    }
    while (__WL_retry);
    try {
      super.__WL_postInvokeCleanup(__WL_TIW, __WL_ERROR_ONE);
    } catch (java.lang.Exception _WL_E) {
      // Same narrowing as in getObjectTypes; only the method name in the wrapped message differs,
      // so the failing operation can be told apart in the text.
      if (_WL_E instanceof RemoteException) throw (RemoteException) _WL_E;
      if (_WL_E instanceof CMSException) throw (CMSException) _WL_E;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getReferencedObjectIds():"
         + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_WL_E), _WL_E);
    }
    return __WL_ret;
  }

  /**
   * Void operation with no result variable, so success is signalled only by returning without an
   * exception after cleanup.
   */
  public void addPayloadContent(ObjectId paramCMSObjectId, String paramString, ObjectId paramCMSObjectId_2)
    throws CMSException, RemoteException
  {
    java.lang.Throwable __WL_ERROR_ONE = null;
    weblogic.ejb.container.internal.MethodDescriptor __WL_MD = com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_addPayloadContent_com_garderen_cms_client_common_ObjectIdScom_vignette_cms_client_common_ObjectId;
    // The two ObjectId arguments and the string go to the handler in declaration order, the same
    // order used for the bean call below.
    InvocationWrapper __WL_TIW = super. __WL_preInvoke(__WL_MD, new weblogic.ejb.container.internal.EJBContextHandler(__WL_MD, new Object[] {paramCMSObjectId,paramString,paramCMSObjectId_2}));
    int retryCount = 0;
    boolean __WL_retry;
    do {
      com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf __WL_bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf)
                                                                  __WL_TIW.getBean();
      int _WL_MS = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext _WL_SC_2 = null;
      try {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        _WL_SC_2 = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        _WL_SC_2.setBusinessInterfaceClass(bIClass);
        __WL_bean.addPayloadContent(paramCMSObjectId,paramString,paramCMSObjectId_2);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
      } finally {
        if (_WL_SC_2 != null) _WL_SC_2.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(_WL_MS);
        AllowedMethodsHelper.popBean();
      }
      try {
        // The retry decision for this operation uses the same invocation wrapper as the first
        // attempt; only the bean is fetched again.
        __WL_retry = super.__WL_postInvokeTxRetry(__WL_TIW, __WL_ERROR_ONE);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
        __WL_retry = false;
      }
    }
    while (__WL_retry);
    try {
      super.__WL_postInvokeCleanup(__WL_TIW, __WL_ERROR_ONE);
    } catch (java.lang.Exception _WL_E) {
      // A failure in adding content reaches the caller only through this block, as a
      // passed-through exception or a wrapped UnexpectedException.
      if (_WL_E instanceof RemoteException) throw (RemoteException) _WL_E;
      if (_WL_E instanceof CMSException) throw (CMSException) _WL_E;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addPayloadContent():"
         + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_WL_E), _WL_E);
    }
  }

  /**
   * Returns the capability array the bean produces for an object id and a string, following the
   * same retry and cleanup sequence.
   */
  public Capability[] getCapabilitiesForUser(ObjectId paramCMSObjectId, String paramString)
    throws CMSException, RemoteException
  {
    java.lang.Throwable __WL_ERROR_ONE = null;
    weblogic.ejb.container.internal.MethodDescriptor __WL_MD = com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_getCapabilitiesForUser_com_garderen_cms_client_common_ObjectIdS;
    // The id and the string are packed into the argument array in parameter order before any bean
    // is fetched.
    InvocationWrapper __WL_TIW = super. __WL_preInvoke(__WL_MD, new weblogic.ejb.container.internal.EJBContextHandler(__WL_MD, new Object[] {paramCMSObjectId,paramString}));
    Capability[] __WL_ret = null;
    int retryCount = 0;
    boolean __WL_retry;
    do {
      com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf __WL_bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf)
                                                                  __WL_TIW.getBean();
      int _WL_MS = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext _WL_SC_2 = null;
      try {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        _WL_SC_2 = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        _WL_SC_2.setBusinessInterfaceClass(bIClass);
        __WL_ret = __WL_bean.getCapabilitiesForUser(paramCMSObjectId,paramString);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
      } finally {
        if (_WL_SC_2 != null) _WL_SC_2.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(_WL_MS);
        AllowedMethodsHelper.popBean();
      }
      try {
        __WL_retry = super.__WL_postInvokeTxRetry(__WL_TIW, __WL_ERROR_ONE);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
        __WL_retry = false;
      }
    }
    while (__WL_retry);
    try {
      super.__WL_postInvokeCleanup(__WL_TIW, __WL_ERROR_ONE);
    } catch (java.lang.Exception _WL_E) {
      if (_WL_E instanceof RemoteException) throw (RemoteException) _WL_E;
      if (_WL_E instanceof CMSException) throw (CMSException) _WL_E;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCapabilitiesForUser():"
         + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_WL_E), _WL_E);
    }
    // Null if no attempt produced a value and cleanup returned normally.
    return __WL_ret;
  }

  /**
   * Void like addPayloadContent. A failed delete surfaces only through cleanup, as a
   * passed-through CMSException or RemoteException or a wrapped UnexpectedException.
   */
  public void deleteCategory(ObjectId paramCMSObjectId, String paramString)
    throws CMSException, RemoteException
  {
    java.lang.Throwable __WL_ERROR_ONE = null;
    weblogic.ejb.container.internal.MethodDescriptor __WL_MD = com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_deleteCategory_com_garderen_cms_client_common_ObjectIdS;
    // Takes the same argument shape as getCapabilitiesForUser, an id and a string, but uses its
    // own descriptor.
    InvocationWrapper __WL_TIW = super. __WL_preInvoke(__WL_MD, new weblogic.ejb.container.internal.EJBContextHandler(__WL_MD, new Object[] {paramCMSObjectId,paramString}));
    int retryCount = 0;
    boolean __WL_retry;
    do {
      com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf __WL_bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf)
                                                                  __WL_TIW.getBean();
      int _WL_MS = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext _WL_SC_2 = null;
      try {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        _WL_SC_2 = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        _WL_SC_2.setBusinessInterfaceClass(bIClass);
        // If the retry check asks for another pass, the delete is invoked again with the same id
        // and string.
        __WL_bean.deleteCategory(paramCMSObjectId,paramString);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
      } finally {
        if (_WL_SC_2 != null) _WL_SC_2.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(_WL_MS);
        AllowedMethodsHelper.popBean();
      }
      try {
        __WL_retry = super.__WL_postInvokeTxRetry(__WL_TIW, __WL_ERROR_ONE);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
        __WL_retry = false;
      }
    }
    while (__WL_retry);
    try {
      super.__WL_postInvokeCleanup(__WL_TIW, __WL_ERROR_ONE);
    } catch (java.lang.Exception _WL_E) {
      if (_WL_E instanceof RemoteException) throw (RemoteException) _WL_E;
      if (_WL_E instanceof CMSException) throw (CMSException) _WL_E;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteCategory():"
         + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_WL_E), _WL_E);
    }
  }

  /**
   * Passes two ObjectId arrays and a string to the bean. The arrays are listed in the handler's
   * argument array before the string, in parameter order.
   */
  public void addTaxonomyAssociations(ObjectId[] paramArrayOfCMSObjectId, ObjectId[] paramArrayOfCMSObjectId_2, String paramString)
    throws CMSException, RemoteException
  {
    java.lang.Throwable __WL_ERROR_ONE = null;
    weblogic.ejb.container.internal.MethodDescriptor __WL_MD = com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdS;
    InvocationWrapper __WL_TIW = super. __WL_preInvoke(__WL_MD, new weblogic.ejb.container.internal.EJBContextHandler(__WL_MD, new Object[] {paramArrayOfCMSObjectId,paramArrayOfCMSObjectId_2,paramString}));
    int retryCount = 0;
    boolean __WL_retry;
    do {
      com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf __WL_bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf)
                                                                  __WL_TIW.getBean();
      int _WL_MS = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext _WL_SC_2 = null;
      try {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        _WL_SC_2 = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        _WL_SC_2.setBusinessInterfaceClass(bIClass);
        // On a retry, the bean receives the same two array references again.
        __WL_bean.addTaxonomyAssociations(paramArrayOfCMSObjectId,paramArrayOfCMSObjectId_2,paramString);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
      } finally {
        if (_WL_SC_2 != null) _WL_SC_2.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(_WL_MS);
        AllowedMethodsHelper.popBean();
      }
      try {
        __WL_retry = super.__WL_postInvokeTxRetry(__WL_TIW, __WL_ERROR_ONE);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
        __WL_retry = false;
      }
    }
    while (__WL_retry);
    try {
      super.__WL_postInvokeCleanup(__WL_TIW, __WL_ERROR_ONE);
    } catch (java.lang.Exception _WL_E) {
      if (_WL_E instanceof RemoteException) throw (RemoteException) _WL_E;
      if (_WL_E instanceof CMSException) throw (CMSException) _WL_E;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addTaxonomyAssociations():"
         + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_WL_E), _WL_E);
    }
  }

  /**
   * Single-argument lookup. The string is placed in a one-element Object array for the handler,
   * and the ProjectItem returned is the one from the last attempt that returned normally.
   */
  public ProjectItem findObjectByProjectPath(String paramString)
    throws CMSException, RemoteException
  {
    java.lang.Throwable __WL_ERROR_ONE = null;
    weblogic.ejb.container.internal.MethodDescriptor __WL_MD = com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_findObjectByProjectPath_S;
    InvocationWrapper __WL_TIW = super. __WL_preInvoke(__WL_MD, new weblogic.ejb.container.internal.EJBContextHandler(__WL_MD, new Object[] { paramString }));
    ProjectItem __WL_ret = null;
    int retryCount = 0;
    boolean __WL_retry;
    do {
      com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf __WL_bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf)
                                                                  __WL_TIW.getBean();
      int _WL_MS = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext _WL_SC_2 = null;
      try {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        _WL_SC_2 = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        _WL_SC_2.setBusinessInterfaceClass(bIClass);
        // The lookup result replaces any value left by an earlier attempt only when this call
        // returns without throwing.
        __WL_ret = __WL_bean.findObjectByProjectPath(paramString);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
      } finally {
        if (_WL_SC_2 != null) _WL_SC_2.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(_WL_MS);
        AllowedMethodsHelper.popBean();
      }
      try {
        __WL_retry = super.__WL_postInvokeTxRetry(__WL_TIW, __WL_ERROR_ONE);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
        __WL_retry = false;
      }
    }
    while (__WL_retry);
    try {
      super.__WL_postInvokeCleanup(__WL_TIW, __WL_ERROR_ONE);
    } catch (java.lang.Exception _WL_E) {
      if (_WL_E instanceof RemoteException) throw (RemoteException) _WL_E;
      if (_WL_E instanceof CMSException) throw (CMSException) _WL_E;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectByProjectPath():"
         + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_WL_E), _WL_E);
    }
    return __WL_ret;
  }

  /**
   * Bulk creation call. Because the loop can run the bean method more than once when a retry is
   * requested, each attempt receives the same bundle array and BulkRequest.
   */
  public CMSObject[] createObjects(CMSObjectBundle[] paramArrayOfCMSObjectBundle, BulkRequest paramBulkRequest)
    throws CMSException, RemoteException
  {
    java.lang.Throwable __WL_ERROR_ONE = null;
    weblogic.ejb.container.internal.MethodDescriptor __WL_MD = com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_BulkRequest;
    InvocationWrapper __WL_TIW = super. __WL_preInvoke(__WL_MD, new weblogic.ejb.container.internal.EJBContextHandler(__WL_MD, new Object[] {paramArrayOfCMSObjectBundle,paramBulkRequest}));
    CMSObject[] __WL_ret = null;
    int retryCount = 0;
    boolean __WL_retry;
    do {
      com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf __WL_bean = (com.garderen.cms.server.ejb.CMSOps_wap7s2_Intf)
                                                                  __WL_TIW.getBean();
      int _WL_MS = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext _WL_SC_2 = null;
      try {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        _WL_SC_2 = (WLSessionEJBContext) __WL_bean.__WL_getEJBContext();
        _WL_SC_2.setBusinessInterfaceClass(bIClass);
        // The array assigned here is the value returned at the end, provided cleanup does not
        // throw.
        __WL_ret = __WL_bean.createObjects(paramArrayOfCMSObjectBundle,paramBulkRequest);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
      } finally {
        if (_WL_SC_2 != null) _WL_SC_2.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(_WL_MS);
        AllowedMethodsHelper.popBean();
      }
      try {
        __WL_retry = super.__WL_postInvokeTxRetry(__WL_TIW, __WL_ERROR_ONE);
      } catch (java.lang.Throwable __WL_ERROR) {
        __WL_ERROR_ONE = __WL_ERROR;
        __WL_retry = false;
      }
    }
    while (__WL_retry);
    try {
      super.__WL_postInvokeCleanup(__WL_TIW, __WL_ERROR_ONE);
    } catch (java.lang.Exception _WL_E) {
      if (_WL_E instanceof RemoteException) throw (RemoteException) _WL_E;
      if (_WL_E instanceof CMSException) throw (CMSException) _WL_E;
      // The wrapped message names createObjects, and the original exception is kept as the
      // UnexpectedException's cause.
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createObjects():"
         + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_WL_E), _WL_E);
    }
    return __WL_ret;
  }

  /**
   * Passes this class's handle descriptor to the superclass. This method itself runs no
   * pre-invoke, retry loop or cleanup; it only forwards the descriptor.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(com.garderen.cms.server.ejb.CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo__WL_getBusinessObjectHandle);
  }

  /**
   * Returns the fully qualified name of the same interface class that every business method sets
   * on the bean context during a call.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }

}
