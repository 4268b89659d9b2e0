/*
 * Serves the remote business interface of a stateless session bean by running each of nine
 * operations through the container's invocation cycle instead of calling the bean directly. Every
 * method packs its arguments for an EJBContextHandler and gets an InvocationWrapper from the
 * superclass's __WL_preInvoke. It then calls the matching method on the bean that wrapper yields,
 * while the bean sits on the AllowedMethodsHelper stack with its method state and business
 * interface class set. __WL_postInvokeTxRetry decides whether to repeat that call, and
 * __WL_postInvokeCleanup ends the cycle, after which exceptions are passed on as the two declared
 * checked types or wrapped. The static descriptors are shared by all callers, and each method
 * reads its own one first.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.ISchedOps;
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.util.IVersionInfo;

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
import weblogic.utils.StackTraceUtils;

/**
 * Each public method follows the same order: pre-invoke, a loop of guarded bean calls with retry
 * checks, then one cleanup with exception translation.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject
  implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Set on the bean's context during each business call and cleared in finally, so the context
   * carries it only while a call runs.
   */
  private static final Class bIClass = ICMSOpsRemote.class;
  /**
   * Each descriptor identifies one operation to the container: a method hands its own to both
   * __WL_preInvoke and the EJBContextHandler, so pairing a method with the wrong field would
   * report the call as a different operation.
   */
  public static MethodDescriptor md_eo_restoreSnapshots_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundlebcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_findObjectIdByProjectPath_S;
  public static MethodDescriptor md_eo_findObjectsByPlacementPath_AScom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_getVersionInfo;
  public static MethodDescriptor md_eo_findObjectsByProjectPath_AS;
  public static MethodDescriptor md_eo_getSchedOps;
  public static MethodDescriptor md_eo_findObjectIdsByProjectPath_AScom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;

  public void setBundles(ObjectId[] objectId, CMSObjectBundle bundle, boolean flag, BulkRequest req)
    throws RemoteException, CMSException
  {
    MethodDescriptor md = md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundlebcom_vignette_cms_client_common_BulkRequest;
    // Carries the failure from the bean call into the retry decision and then into cleanup; it
    // stays null when the call returned normally.
    Throwable _wl_h_exception = null;
    InvocationWrapper _wl_invocationWrapper = null;
    // True means __WL_postInvokeTxRetry asked for another pass; the loop ends on false.
    boolean returnSuccess = false;

    // The boolean is boxed because the argument array holds objects; for example flag=true gives
    // the array {objectId, bundle, Boolean.TRUE, req}.
    _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectId, bundle, new Boolean(flag), req }));
    // Runs the bean call at least once and again for as long as the retry check returns true, so
    // the bean method can be invoked more than once for a single client call.
    do
    {
      // The bean is fetched from the wrapper on every pass rather than kept from the first pass.
      CMSOps_wap7s2_Intf _wl_bean = (CMSOps_wap7s2_Intf)_wl_invocationWrapper.getBean();
      // Saves the bean's current method state so the finally block can put it back whatever
      // happens in the call.
      int state = _wl_bean.__WL_getMethodState();
      WLSessionEJBContext _wl_ctx = null;
      try
      {
        // Pushing here and popping in finally keeps the helper's stack balanced even when the bean
        // throws.
        AllowedMethodsHelper.pushBean(_wl_bean);
        // State 128 holds only for the duration of the business method; the saved value is
        // restored below.
        _wl_bean.__WL_setMethodState(128);
        _wl_ctx = (WLSessionEJBContext)_wl_bean.__WL_getEJBContext();
        _wl_ctx.setBusinessInterfaceClass(bIClass);
        // Cleared on each pass so an exception from an earlier attempt does not survive a retry
        // that succeeds.
        _wl_h_exception = null;
        _wl_bean.setBundles(objectId, bundle, flag, req);
      }
      catch (Throwable _wl_ex)
      {
        // Every Throwable, errors included, is captured instead of propagating, so the retry check
        // and cleanup still run.
        _wl_h_exception = _wl_ex;
      }
      finally
      {
        // The context is still null when the cast or context lookup failed, and then there is
        // nothing to clear.
        if (_wl_ctx != null) {
          _wl_ctx.setBusinessInterfaceClass(null);
        }
        // Restores the state saved before the call, undoing the 128 set above.
        _wl_bean.__WL_setMethodState(state);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Hands the captured failure, or null, to the container, which answers whether to run the
        // bean call again.
        returnSuccess = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, _wl_h_exception); }
      catch (Throwable _wl_ex) {
        // If the retry check itself throws, its exception replaces the bean's and forcing false
        // stops the loop.
        _wl_h_exception = _wl_ex; returnSuccess = false;
      }

    }
    while (returnSuccess);

    try
    {
      // Runs once after the final pass and receives the last captured failure.
      super.__WL_postInvokeCleanup(_wl_invocationWrapper, _wl_h_exception);
    } catch (Exception _wl_ex) { if ((_wl_ex instanceof RemoteException)) {
        throw ((RemoteException)_wl_ex);
      }
      if ((_wl_ex instanceof CMSException)) {
        throw ((CMSException)_wl_ex);
      }
      // Any other exception, such as a runtime one, becomes an UnexpectedException whose message
      // holds the operation name and the full stack trace, joined by the platform line separator,
      // with the original kept as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setBundles():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_wl_ex), _wl_ex);
    }
  }

  public ObjectId findObjectIdByProjectPath(String s)
    throws RemoteException, CMSException
  {
    // Same cycle as setBundles, with one path string as the only argument and a result to hand
    // back.
    MethodDescriptor md = md_eo_findObjectIdByProjectPath_S;
    Throwable _wl_h_exception = null;
    InvocationWrapper _wl_invocationWrapper = null;
    boolean returnSuccess = false;

    // The single string becomes a one-element argument array for the context handler.
    _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { s }));

    // Starts null and is overwritten only when a bean call completes, so after the loop it holds
    // the result of the last completed call.
    ObjectId _wl_return_value = null;
    do
    {
      CMSOps_wap7s2_Intf _wl_bean = (CMSOps_wap7s2_Intf)_wl_invocationWrapper.getBean();
      int state = _wl_bean.__WL_getMethodState();
      WLSessionEJBContext _wl_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(_wl_bean);
        _wl_bean.__WL_setMethodState(128);
        _wl_ctx = (WLSessionEJBContext)_wl_bean.__WL_getEJBContext();
        _wl_ctx.setBusinessInterfaceClass(bIClass);
        _wl_h_exception = null;
        _wl_return_value = _wl_bean.findObjectIdByProjectPath(s);
      }
      catch (Throwable _wl_ex)
      {
        _wl_h_exception = _wl_ex;
      }
      finally
      {
        if (_wl_ctx != null) {
          _wl_ctx.setBusinessInterfaceClass(null);
        }
        _wl_bean.__WL_setMethodState(state);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true answer sends control back to fetch the bean and call it again.
        returnSuccess = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, _wl_h_exception); }
      catch (Throwable _wl_ex) {
        _wl_h_exception = _wl_ex; returnSuccess = false;
      }

    }
    while (returnSuccess);

    try
    {
      super.__WL_postInvokeCleanup(_wl_invocationWrapper, _wl_h_exception);
    } catch (Exception _wl_ex) { if ((_wl_ex instanceof RemoteException)) {
        throw ((RemoteException)_wl_ex);
      }
      if ((_wl_ex instanceof CMSException)) {
        throw ((CMSException)_wl_ex);
      }
      // Wraps any exception other than the two declared types, naming findObjectIdByProjectPath in
      // the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdByProjectPath():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_wl_ex), _wl_ex);
    }

    // Reached only when cleanup threw nothing; the value is what the last completed bean call
    // returned, or null if none completed.
    return _wl_return_value;
  }

  public IVersionInfo getVersionInfo()
    throws RemoteException, CMSException
  {
    MethodDescriptor md = md_eo_getVersionInfo;
    Throwable _wl_h_exception = null;
    InvocationWrapper _wl_invocationWrapper = null;
    boolean returnSuccess = false;

    // With no arguments the context handler gets an empty array, not null.
    _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));

    // Stays null unless a bean call completes.
    IVersionInfo _wl_return_value = null;
    do
    {
      CMSOps_wap7s2_Intf _wl_bean = (CMSOps_wap7s2_Intf)_wl_invocationWrapper.getBean();
      int state = _wl_bean.__WL_getMethodState();
      WLSessionEJBContext _wl_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(_wl_bean);
        _wl_bean.__WL_setMethodState(128);
        _wl_ctx = (WLSessionEJBContext)_wl_bean.__WL_getEJBContext();
        _wl_ctx.setBusinessInterfaceClass(bIClass);
        _wl_h_exception = null;
        // Restores state and pops the bean in finally even if this call throws.
        _wl_return_value = _wl_bean.getVersionInfo();
      }
      catch (Throwable _wl_ex)
      {
        _wl_h_exception = _wl_ex;
      }
      finally
      {
        if (_wl_ctx != null) {
          _wl_ctx.setBusinessInterfaceClass(null);
        }
        _wl_bean.__WL_setMethodState(state);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Asked after every pass, including one that succeeded, so a successful call can still be
        // repeated.
        returnSuccess = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, _wl_h_exception); }
      catch (Throwable _wl_ex) {
        _wl_h_exception = _wl_ex; returnSuccess = false;
      }

    }
    while (returnSuccess);

    try
    {
      super.__WL_postInvokeCleanup(_wl_invocationWrapper, _wl_h_exception);
    } catch (Exception _wl_ex) { if ((_wl_ex instanceof RemoteException)) {
        throw ((RemoteException)_wl_ex);
      }
      if ((_wl_ex instanceof CMSException)) {
        throw ((CMSException)_wl_ex);
      }
      // Wraps any exception other than the two declared types, naming getVersionInfo in the
      // message.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getVersionInfo():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_wl_ex), _wl_ex);
    }

    // Returned only after cleanup completes without throwing.
    return _wl_return_value;
  }

  public ProjectItem[] findObjectsByProjectPath(String[] elems)
    throws RemoteException, CMSException
  {
    MethodDescriptor md = md_eo_findObjectsByProjectPath_AS;
    Throwable _wl_h_exception = null;
    InvocationWrapper _wl_invocationWrapper = null;
    boolean returnSuccess = false;

    // The path element array goes in as a single element of the argument array, not spread across
    // it.
    _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { elems }));

    // Keeps the array from the last completed bean call; null if none completed.
    ProjectItem[] _wl_return_value = null;
    do
    {
      CMSOps_wap7s2_Intf _wl_bean = (CMSOps_wap7s2_Intf)_wl_invocationWrapper.getBean();
      int state = _wl_bean.__WL_getMethodState();
      WLSessionEJBContext _wl_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(_wl_bean);
        _wl_bean.__WL_setMethodState(128);
        _wl_ctx = (WLSessionEJBContext)_wl_bean.__WL_getEJBContext();
        _wl_ctx.setBusinessInterfaceClass(bIClass);
        _wl_h_exception = null;
        // The bean receives the same array reference the caller passed in.
        _wl_return_value = _wl_bean.findObjectsByProjectPath(elems);
      }
      catch (Throwable _wl_ex)
      {
        _wl_h_exception = _wl_ex;
      }
      finally
      {
        if (_wl_ctx != null) {
          _wl_ctx.setBusinessInterfaceClass(null);
        }
        _wl_bean.__WL_setMethodState(state);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        returnSuccess = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, _wl_h_exception); }
      catch (Throwable _wl_ex) {
        // A failing retry check ends the loop and its exception reaches cleanup.
        _wl_h_exception = _wl_ex; returnSuccess = false;
      }

    }
    while (returnSuccess);

    try
    {
      super.__WL_postInvokeCleanup(_wl_invocationWrapper, _wl_h_exception);
    } catch (Exception _wl_ex) { if ((_wl_ex instanceof RemoteException)) {
        throw ((RemoteException)_wl_ex);
      }
      if ((_wl_ex instanceof CMSException)) {
        throw ((CMSException)_wl_ex);
      }
      // Wraps any exception other than the two declared types, naming findObjectsByProjectPath in
      // the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsByProjectPath():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_wl_ex), _wl_ex);
    }

    // Returned to the caller as this code received it from the bean.
    return _wl_return_value;
  }

  public ISchedOps getSchedOps()
    throws RemoteException, CMSException
  {
    MethodDescriptor md = md_eo_getSchedOps;
    Throwable _wl_h_exception = null;
    InvocationWrapper _wl_invocationWrapper = null;
    boolean returnSuccess = false;

    // No arguments, so the handler gets an empty object array.
    _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));

    ISchedOps _wl_return_value = null;
    do
    {
      CMSOps_wap7s2_Intf _wl_bean = (CMSOps_wap7s2_Intf)_wl_invocationWrapper.getBean();
      int state = _wl_bean.__WL_getMethodState();
      WLSessionEJBContext _wl_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(_wl_bean);
        _wl_bean.__WL_setMethodState(128);
        _wl_ctx = (WLSessionEJBContext)_wl_bean.__WL_getEJBContext();
        _wl_ctx.setBusinessInterfaceClass(bIClass);
        _wl_h_exception = null;
        // The bean's result is stored only if the call returns normally.
        _wl_return_value = _wl_bean.getSchedOps();
      }
      catch (Throwable _wl_ex)
      {
        _wl_h_exception = _wl_ex;
      }
      finally
      {
        if (_wl_ctx != null) {
          _wl_ctx.setBusinessInterfaceClass(null);
        }
        _wl_bean.__WL_setMethodState(state);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Decides whether this no-argument lookup runs again.
        returnSuccess = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, _wl_h_exception); }
      catch (Throwable _wl_ex) {
        _wl_h_exception = _wl_ex; returnSuccess = false;
      }

    }
    while (returnSuccess);

    try
    {
      super.__WL_postInvokeCleanup(_wl_invocationWrapper, _wl_h_exception);
    } catch (Exception _wl_ex) { if ((_wl_ex instanceof RemoteException)) {
        throw ((RemoteException)_wl_ex);
      }
      if ((_wl_ex instanceof CMSException)) {
        throw ((CMSException)_wl_ex);
      }
      // Wraps any exception other than the two declared types, naming getSchedOps in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getSchedOps():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_wl_ex), _wl_ex);
    }

    // This code returns the bean's result without change.
    return _wl_return_value;
  }

  public FileItem[] findObjectsByPlacementPath(String[] elems, BulkRequest req)
    throws RemoteException, CMSException
  {
    MethodDescriptor md = md_eo_findObjectsByPlacementPath_AScom_vignette_cms_client_common_BulkRequest;
    Throwable _wl_h_exception = null;
    InvocationWrapper _wl_invocationWrapper = null;
    boolean returnSuccess = false;

    // Both the element array and the bulk request are recorded in parameter order for the context
    // handler.
    _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { elems, req }));

    // Null until a bean call completes.
    FileItem[] _wl_return_value = null;
    do
    {
      CMSOps_wap7s2_Intf _wl_bean = (CMSOps_wap7s2_Intf)_wl_invocationWrapper.getBean();
      int state = _wl_bean.__WL_getMethodState();
      WLSessionEJBContext _wl_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(_wl_bean);
        _wl_bean.__WL_setMethodState(128);
        _wl_ctx = (WLSessionEJBContext)_wl_bean.__WL_getEJBContext();
        _wl_ctx.setBusinessInterfaceClass(bIClass);
        _wl_h_exception = null;
        // Both arguments are forwarded to the bean in their original order.
        _wl_return_value = _wl_bean.findObjectsByPlacementPath(elems, req);
      }
      catch (Throwable _wl_ex)
      {
        _wl_h_exception = _wl_ex;
      }
      finally
      {
        if (_wl_ctx != null) {
          _wl_ctx.setBusinessInterfaceClass(null);
        }
        _wl_bean.__WL_setMethodState(state);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The retry answer here governs whether the placement lookup repeats.
        returnSuccess = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, _wl_h_exception); }
      catch (Throwable _wl_ex) {
        _wl_h_exception = _wl_ex; returnSuccess = false;
      }

    }
    while (returnSuccess);

    try
    {
      super.__WL_postInvokeCleanup(_wl_invocationWrapper, _wl_h_exception);
    } catch (Exception _wl_ex) { if ((_wl_ex instanceof RemoteException)) {
        throw ((RemoteException)_wl_ex);
      }
      if ((_wl_ex instanceof CMSException)) {
        throw ((CMSException)_wl_ex);
      }
      // Wraps any exception other than the two declared types, naming findObjectsByPlacementPath
      // in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsByPlacementPath():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_wl_ex), _wl_ex);
    }

    // Reached only when cleanup did not throw.
    return _wl_return_value;
  }

  public ObjectId[] findObjectIdsByProjectPath(String[] elems, BulkRequest req)
    throws RemoteException, CMSException
  {
    MethodDescriptor md = md_eo_findObjectIdsByProjectPath_AScom_vignette_cms_client_common_BulkRequest;
    Throwable _wl_h_exception = null;
    InvocationWrapper _wl_invocationWrapper = null;
    boolean returnSuccess = false;

    // Records the element array and bulk request, in that order, for the context handler.
    _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { elems, req }));

    // Holds the ids from the last completed call, or null.
    ObjectId[] _wl_return_value = null;
    do
    {
      CMSOps_wap7s2_Intf _wl_bean = (CMSOps_wap7s2_Intf)_wl_invocationWrapper.getBean();
      int state = _wl_bean.__WL_getMethodState();
      WLSessionEJBContext _wl_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(_wl_bean);
        _wl_bean.__WL_setMethodState(128);
        _wl_ctx = (WLSessionEJBContext)_wl_bean.__WL_getEJBContext();
        _wl_ctx.setBusinessInterfaceClass(bIClass);
        _wl_h_exception = null;
        // Each retry repeats this lookup with the same arguments.
        _wl_return_value = _wl_bean.findObjectIdsByProjectPath(elems, req);
      }
      catch (Throwable _wl_ex)
      {
        _wl_h_exception = _wl_ex;
      }
      finally
      {
        if (_wl_ctx != null) {
          _wl_ctx.setBusinessInterfaceClass(null);
        }
        _wl_bean.__WL_setMethodState(state);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Exceptions from the retry check are captured, not thrown, so cleanup still runs.
        returnSuccess = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, _wl_h_exception); }
      catch (Throwable _wl_ex) {
        _wl_h_exception = _wl_ex; returnSuccess = false;
      }

    }
    while (returnSuccess);

    try
    {
      super.__WL_postInvokeCleanup(_wl_invocationWrapper, _wl_h_exception);
    } catch (Exception _wl_ex) { if ((_wl_ex instanceof RemoteException)) {
        throw ((RemoteException)_wl_ex);
      }
      if ((_wl_ex instanceof CMSException)) {
        throw ((CMSException)_wl_ex);
      }
      // Wraps any exception other than the two declared types, naming findObjectIdsByProjectPath
      // in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdsByProjectPath():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_wl_ex), _wl_ex);
    }

    // Returned after a cleanup that did not throw.
    return _wl_return_value;
  }

  public void setCategoryDescription(ObjectId categoryId, ObjectId catParent, String description)
    throws RemoteException, CMSException
  {
    MethodDescriptor md = md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
    Throwable _wl_h_exception = null;
    InvocationWrapper _wl_invocationWrapper = null;
    boolean returnSuccess = false;

    // Three arguments in parameter order; like setBundles this returns nothing, so no result
    // variable is kept.
    _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { categoryId, catParent, description }));
    do
    {
      CMSOps_wap7s2_Intf _wl_bean = (CMSOps_wap7s2_Intf)_wl_invocationWrapper.getBean();
      int state = _wl_bean.__WL_getMethodState();
      WLSessionEJBContext _wl_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(_wl_bean);
        _wl_bean.__WL_setMethodState(128);
        _wl_ctx = (WLSessionEJBContext)_wl_bean.__WL_getEJBContext();
        _wl_ctx.setBusinessInterfaceClass(bIClass);
        _wl_h_exception = null;
        // With a retry this update may be applied more than once for one client call.
        _wl_bean.setCategoryDescription(categoryId, catParent, description);
      }
      catch (Throwable _wl_ex)
      {
        _wl_h_exception = _wl_ex;
      }
      finally
      {
        if (_wl_ctx != null) {
          _wl_ctx.setBusinessInterfaceClass(null);
        }
        _wl_bean.__WL_setMethodState(state);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // True sends control back for another call to the bean.
        returnSuccess = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, _wl_h_exception); }
      catch (Throwable _wl_ex) {
        _wl_h_exception = _wl_ex; returnSuccess = false;
      }

    }
    while (returnSuccess);

    try
    {
      // Cleanup sees the last captured failure, which is null if the final pass succeeded.
      super.__WL_postInvokeCleanup(_wl_invocationWrapper, _wl_h_exception);
    } catch (Exception _wl_ex) { if ((_wl_ex instanceof RemoteException)) {
        throw ((RemoteException)_wl_ex);
      }
      if ((_wl_ex instanceof CMSException)) {
        throw ((CMSException)_wl_ex);
      }
      // Wraps any exception other than the two declared types, naming setCategoryDescription in
      // the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setCategoryDescription():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_wl_ex), _wl_ex);
    }
  }

  public void restoreSnapshots(ObjectId[] objectId, ObjectId[] SnapshotId, boolean isControlled)
    throws RemoteException, CMSException
  {
    MethodDescriptor md = md_eo_restoreSnapshots_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;
    Throwable _wl_h_exception = null;
    InvocationWrapper _wl_invocationWrapper = null;
    boolean returnSuccess = false;

    // isControlled is boxed for the object array, just as the flag is in setBundles.
    _wl_invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectId, SnapshotId, new Boolean(isControlled) }));
    do
    {
      CMSOps_wap7s2_Intf _wl_bean = (CMSOps_wap7s2_Intf)_wl_invocationWrapper.getBean();
      int state = _wl_bean.__WL_getMethodState();
      WLSessionEJBContext _wl_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(_wl_bean);
        _wl_bean.__WL_setMethodState(128);
        _wl_ctx = (WLSessionEJBContext)_wl_bean.__WL_getEJBContext();
        _wl_ctx.setBusinessInterfaceClass(bIClass);
        _wl_h_exception = null;
        // Both id arrays are forwarded in the order given; this code does not compare their
        // lengths.
        _wl_bean.restoreSnapshots(objectId, SnapshotId, isControlled);
      }
      catch (Throwable _wl_ex)
      {
        _wl_h_exception = _wl_ex;
      }
      finally
      {
        if (_wl_ctx != null) {
          _wl_ctx.setBusinessInterfaceClass(null);
        }
        _wl_bean.__WL_setMethodState(state);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The retry answer decides whether the restore runs again.
        returnSuccess = super.__WL_postInvokeTxRetry(_wl_invocationWrapper, _wl_h_exception); }
      catch (Throwable _wl_ex) {
        _wl_h_exception = _wl_ex; returnSuccess = false;
      }

    }
    while (returnSuccess);

    try
    {
      // Runs once after the loop, whatever the outcome of the final pass.
      super.__WL_postInvokeCleanup(_wl_invocationWrapper, _wl_h_exception);
    } catch (Exception _wl_ex) { if ((_wl_ex instanceof RemoteException)) {
        throw ((RemoteException)_wl_ex);
      }
      if ((_wl_ex instanceof CMSException)) {
        throw ((CMSException)_wl_ex);
      }
      // Wraps any exception other than the two declared types, naming restoreSnapshots in the
      // message so a log entry shows which operation failed.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreSnapshots():" + weblogic.utils.PlatformConstants.EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(_wl_ex), _wl_ex);
    }
  }

}
