/*
 * Serves each remote endpoint and stage operation by forwarding it to a bean of type
 * EpOps_ygekw_Intf that the container supplies through an InvocationWrapper. Every method runs the
 * same sequence. It builds an EJBContextHandler from its static MethodDescriptor and arguments,
 * and calls __WL_preInvoke once. It then runs the bean call in a loop that __WL_postInvokeTxRetry
 * may repeat, and passes the last captured throwable to __WL_postInvokeCleanup. Around each bean
 * call it registers the bean with AllowedMethodsHelper, sets method state 128 and the business
 * interface class, and undoes all three in finally.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobDetailInfo;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.ArrayList;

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
 * Remote operation wrappers for endpoint commands. Each wrapper drives the bean
 * call through the container's pre-invoke, transaction retry and cleanup handling.
 */
public final class EpOps_ygekw_IEpOpsRemoteImpl
  extends StatelessRemoteObject
  implements EpOps_ygekw_IEpOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Set on the bean's session context as the business interface class for the span of every bean
   * call, and reset to null in each finally block.
   */
  private static final Class bIClass = IEpOpsRemote.class;
  /**
   * One descriptor per remote method. These public static fields are read when a call starts
   * rather than captured earlier, so each call uses whatever descriptor the field holds at that
   * moment.
   */
  public static MethodDescriptor md_eo_getEPMsgParam_com_garderen_util_GUIDS;
  public static MethodDescriptor md_eo_getStageId_S;
  public static MethodDescriptor md_eo_getSubJobSingletonInfo;
  public static MethodDescriptor md_eo_getRegisteredStages;
  public static MethodDescriptor md_eo_resyncStage_com_garderen_util_GUIDcom_vignette_util_GUID;
  public static MethodDescriptor md_eo_abortEndpointCmd_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_unregisterStage_com_garderen_util_GUID;
  public static MethodDescriptor md_eo_getEpOverviewForStage_com_garderen_util_GUID;
  public static MethodDescriptor md_eo_startEndpoint_com_garderen_util_GUID;
  public static MethodDescriptor md_eo_removeSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei;

  /**
   * Looks up a stage by name through the bean. The numbered steps below are shared by every other
   * wrapper in this class, so changes to the call sequence must be made in all of them alike.
   */
  public GUID getStageId( String stageName ) throws CMSException, RemoteException
  {
    // Holds the latest throwable from the bean call or the retry check, and it is what cleanup
    // finally receives; null means no step recorded a failure.
    Throwable __WL_e = null;
    Object __WL_res = null;
    MethodDescriptor __WL_md = md_eo_getStageId_S;
    // Arguments go into the handler in declaration order, the same values later passed to the
    // bean.
    EJBContextHandler __WL_ctx = new EJBContextHandler(__WL_md, new Object[] { stageName });
    // Pre-invoke runs once, outside the retry loop, so every retry pass reuses this same wrapper.
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
    GUID __WL_result = null;
    boolean __WL_mustRetry;
    do
    {
      // The bean is fetched from the wrapper again on every pass instead of being cached before
      // the loop.
      EpOps_ygekw_Intf __WL_bean = (EpOps_ygekw_Intf)__WL_wrap.getBean();
      // Saved before any change so the finally block can put the bean back in its prior state
      // whatever the call did.
      int __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_EJBContext = null;
      try
      {
        // The push comes first, and the pop in finally keeps AllowedMethodsHelper balanced even
        // when the bean call throws.
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        // If anything before this assignment throws, the context stays null and the finally block
        // skips the interface reset.
        __WL_EJBContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
        __WL_EJBContext.setBusinessInterfaceClass(bIClass);
        __WL_result = __WL_bean.getStageId( stageName );
      }
      catch (Throwable __WL_t)
      {
        // Any throwable, Errors included, is captured rather than propagated, so the restore steps
        // and the retry decision still run.
        __WL_e = __WL_t;
      }
      finally
      {
        // The null check covers a failure that occurred before the context was obtained.
        if (__WL_EJBContext != null) __WL_EJBContext.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The captured throwable drives the decision. True starts another pass with a fresh bean
        // lookup, and false falls through to cleanup.
        __WL_mustRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_e);
      }
      catch (Throwable __WL_t2) {
        // A failure inside the retry check replaces the earlier throwable and ends the loop, so
        // cleanup sees the later error.
        __WL_e = __WL_t2;
        __WL_mustRetry = false;
      }
    } while (__WL_mustRetry);
    try
    {
      // The result is returned only if cleanup completes without throwing.
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_e);
      return __WL_result; } catch (Exception __WL_t) {
      // The two checked types the interface declares pass through unchanged, and any other
      // Exception is wrapped below.
      if ((__WL_t instanceof RemoteException)) throw ((RemoteException)__WL_t); if ((__WL_t instanceof CMSException)) throw ((CMSException)__WL_t);
      // The message names the bean method and appends the stack trace text after the platform line
      // separator EOL, with the original kept as the cause. Errors thrown by cleanup are not
      // caught here and propagate unchanged.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getStageId():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  /**
   * Same call sequence as getStageId, with no arguments. It returns whatever array the bean
   * produced on the last successful pass.
   */
  public SubJobDetailInfo[] getSubJobSingletonInfo() throws CMSException, RemoteException {
    Throwable __WL_e = null;
    Object __WL_res = null;
    MethodDescriptor __WL_md = md_eo_getSubJobSingletonInfo;
    // With no parameters, the handler gets an empty argument array rather than null.
    EJBContextHandler __WL_ctx = new EJBContextHandler(__WL_md, new Object[0]);
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
    // Starts null and is assigned only when the bean call returns normally, so it stays null if no
    // pass succeeds.
    SubJobDetailInfo[] __WL_result = null;
    boolean __WL_mustRetry;
    do
    {
      EpOps_ygekw_Intf __WL_bean = (EpOps_ygekw_Intf)__WL_wrap.getBean();
      int __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_EJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        // State 128 applies only while the bean method runs; the value saved above is restored in
        // finally.
        __WL_bean.__WL_setMethodState(128);
        __WL_EJBContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
        __WL_EJBContext.setBusinessInterfaceClass(bIClass);
        // The array reference from the bean is handed back by this wrapper as it is.
        __WL_result = __WL_bean.getSubJobSingletonInfo();
      }
      catch (Throwable __WL_t)
      {
        __WL_e = __WL_t;
      }
      finally
      {
        if (__WL_EJBContext != null) __WL_EJBContext.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result repeats the whole pass, including the push, the state change and the bean
        // call.
        __WL_mustRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_e);
      }
      catch (Throwable __WL_t2) {
        __WL_e = __WL_t2;
        __WL_mustRetry = false;
      }
    } while (__WL_mustRetry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_e);
      // A value from a pass that succeeded is still discarded if cleanup throws.
      return __WL_result; } catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException)) throw ((RemoteException)__WL_t); if ((__WL_t instanceof CMSException)) throw ((CMSException)__WL_t);
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobSingletonInfo():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  /**
   * Forwards the registered-stage query using the same retry-and-cleanup sequence as the other
   * wrappers.
   */
  public StageInfo[] getRegisteredStages() throws CMSException, RemoteException {
    Throwable __WL_e = null;
    Object __WL_res = null;
    MethodDescriptor __WL_md = md_eo_getRegisteredStages;
    // No arguments, so an empty Object array is passed to the handler.
    EJBContextHandler __WL_ctx = new EJBContextHandler(__WL_md, new Object[0]);
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
    StageInfo[] __WL_result = null;
    boolean __WL_mustRetry;
    do
    {
      EpOps_ygekw_Intf __WL_bean = (EpOps_ygekw_Intf)__WL_wrap.getBean();
      int __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_EJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_EJBContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
        __WL_EJBContext.setBusinessInterfaceClass(bIClass);
        // Only a normal return from the bean assigns the result. A throw leaves the previous value
        // and records the throwable instead.
        __WL_result = __WL_bean.getRegisteredStages();
      }
      catch (Throwable __WL_t)
      {
        __WL_e = __WL_t;
      }
      finally
      {
        if (__WL_EJBContext != null) __WL_EJBContext.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The retry check runs after the finally block, so the bean's state is already restored
        // before any new pass begins.
        __WL_mustRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_e);
      }
      catch (Throwable __WL_t2) {
        __WL_e = __WL_t2;
        __WL_mustRetry = false;
      }
    } while (__WL_mustRetry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_e);
      return __WL_result; } catch (Exception __WL_t) {
      // Exceptions other than RemoteException or CMSException reach the caller only in this
      // wrapped form.
      if ((__WL_t instanceof RemoteException)) throw ((RemoteException)__WL_t); if ((__WL_t instanceof CMSException)) throw ((CMSException)__WL_t);
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getRegisteredStages():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  /**
   * A void forwarder, so it keeps no result variable and only its exception handling affects the
   * caller.
   */
  public void resyncStage( GUID sId, GUID egId ) throws CMSException, RemoteException {
    Throwable __WL_e = null;
    Object __WL_res = null;
    MethodDescriptor __WL_md = md_eo_resyncStage_com_garderen_util_GUIDcom_vignette_util_GUID;
    // Both identifiers go into the handler in parameter order, sId before egId, matching the bean
    // call below.
    EJBContextHandler __WL_ctx = new EJBContextHandler(__WL_md, new Object[] { sId, egId });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
    boolean __WL_mustRetry;
    do
    {
      EpOps_ygekw_Intf __WL_bean = (EpOps_ygekw_Intf)__WL_wrap.getBean();
      int __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_EJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_EJBContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
        __WL_EJBContext.setBusinessInterfaceClass(bIClass);
        // The bean's return is void, so a pass succeeds exactly when this call does not throw.
        __WL_bean.resyncStage( sId, egId );
      }
      catch (Throwable __WL_t)
      {
        __WL_e = __WL_t;
      }
      finally
      {
        if (__WL_EJBContext != null) __WL_EJBContext.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Whether a failed resync is attempted again is decided here, not by the bean.
        __WL_mustRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_e);
      }
      catch (Throwable __WL_t2) {
        __WL_e = __WL_t2;
        __WL_mustRetry = false;
      }
    } while (__WL_mustRetry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_e);
      // Reached only when cleanup returns normally. With nothing to return, callers learn of
      // failure only through exceptions.
      return; } catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException)) throw ((RemoteException)__WL_t); if ((__WL_t instanceof CMSException)) throw ((CMSException)__WL_t);
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resyncStage():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  /**
   * Forwards an abort request for the given ObjectId through the same sequence.
   */
  public void abortEndpointCmd( ObjectId emId ) throws CMSException, RemoteException {
    Throwable __WL_e = null;
    Object __WL_res = null;
    MethodDescriptor __WL_md = md_eo_abortEndpointCmd_com_garderen_cms_client_common_ObjectId;
    // The single argument is wrapped in a one-element array for the context handler.
    EJBContextHandler __WL_ctx = new EJBContextHandler(__WL_md, new Object[] { emId });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
    boolean __WL_mustRetry;
    do
    {
      EpOps_ygekw_Intf __WL_bean = (EpOps_ygekw_Intf)__WL_wrap.getBean();
      int __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_EJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_EJBContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
        __WL_EJBContext.setBusinessInterfaceClass(bIClass);
        // The bean receives the same emId reference that was given to the handler.
        __WL_bean.abortEndpointCmd( emId );
      }
      catch (Throwable __WL_t)
      {
        __WL_e = __WL_t;
      }
      finally
      {
        if (__WL_EJBContext != null) __WL_EJBContext.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A retry repeats the abort call on the bean fetched for the new pass.
        __WL_mustRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_e);
      }
      catch (Throwable __WL_t2) {
        __WL_e = __WL_t2;
        __WL_mustRetry = false;
      }
    } while (__WL_mustRetry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_e);
      return; } catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException)) throw ((RemoteException)__WL_t); if ((__WL_t instanceof CMSException)) throw ((CMSException)__WL_t);
      // The bean method named in the message lets logs tell this wrapper's failures apart from the
      // others.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.abortEndpointCmd():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  /**
   * Forwards stage unregistration by group identifier through the shared sequence.
   */
  public void unregisterStage( GUID egId ) throws CMSException, RemoteException {
    Throwable __WL_e = null;
    Object __WL_res = null;
    MethodDescriptor __WL_md = md_eo_unregisterStage_com_garderen_util_GUID;
    EJBContextHandler __WL_ctx = new EJBContextHandler(__WL_md, new Object[] { egId });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
    boolean __WL_mustRetry;
    do
    {
      EpOps_ygekw_Intf __WL_bean = (EpOps_ygekw_Intf)__WL_wrap.getBean();
      int __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_EJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_EJBContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
        __WL_EJBContext.setBusinessInterfaceClass(bIClass);
        // A throw here is captured and decided on by the retry check rather than rethrown
        // directly.
        __WL_bean.unregisterStage( egId );
      }
      catch (Throwable __WL_t)
      {
        __WL_e = __WL_t;
      }
      finally
      {
        if (__WL_EJBContext != null) __WL_EJBContext.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // If the retry check throws, its throwable replaces the bean's and is the one given to
        // cleanup.
        __WL_mustRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_e);
      }
      catch (Throwable __WL_t2) {
        __WL_e = __WL_t2;
        __WL_mustRetry = false;
      }
    } while (__WL_mustRetry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_e);
      return; } catch (Exception __WL_t) {
      // RemoteException is tested before CMSException, so each keeps its own type when it reaches
      // the caller.
      if ((__WL_t instanceof RemoteException)) throw ((RemoteException)__WL_t); if ((__WL_t instanceof CMSException)) throw ((CMSException)__WL_t);
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.unregisterStage():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  /**
   * Returns the raw ArrayList the bean builds for a stage, passed through unchanged.
   */
  public ArrayList getEpOverviewForStage( GUID stageId ) throws CMSException, RemoteException {
    Throwable __WL_e = null;
    Object __WL_res = null;
    MethodDescriptor __WL_md = md_eo_getEpOverviewForStage_com_garderen_util_GUID;
    // The stage identifier is the only argument recorded for this call.
    EJBContextHandler __WL_ctx = new EJBContextHandler(__WL_md, new Object[] { stageId });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
    ArrayList __WL_result = null;
    boolean __WL_mustRetry;
    do
    {
      EpOps_ygekw_Intf __WL_bean = (EpOps_ygekw_Intf)__WL_wrap.getBean();
      int __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_EJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_EJBContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
        __WL_EJBContext.setBusinessInterfaceClass(bIClass);
        // Assigned only on a normal return, so a failed later pass cannot overwrite a list from an
        // earlier one.
        __WL_result = __WL_bean.getEpOverviewForStage( stageId );
      }
      catch (Throwable __WL_t)
      {
        __WL_e = __WL_t;
      }
      finally
      {
        if (__WL_EJBContext != null) __WL_EJBContext.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The loop ends as soon as this check returns false or throws.
        __WL_mustRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_e);
      }
      catch (Throwable __WL_t2) {
        __WL_e = __WL_t2;
        __WL_mustRetry = false;
      }
    } while (__WL_mustRetry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_e);
      return __WL_result; } catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException)) throw ((RemoteException)__WL_t); if ((__WL_t instanceof CMSException)) throw ((CMSException)__WL_t);
      // Wrapping keeps the original exception as the cause, so its type survives inside
      // UnexpectedException.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpOverviewForStage():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  /**
   * Forwards a start request for an endpoint identifier through the shared sequence.
   */
  public void startEndpoint( GUID epId ) throws CMSException, RemoteException {
    Throwable __WL_e = null;
    Object __WL_res = null;
    MethodDescriptor __WL_md = md_eo_startEndpoint_com_garderen_util_GUID;
    EJBContextHandler __WL_ctx = new EJBContextHandler(__WL_md, new Object[] { epId });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
    boolean __WL_mustRetry;
    do
    {
      EpOps_ygekw_Intf __WL_bean = (EpOps_ygekw_Intf)__WL_wrap.getBean();
      int __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_EJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_EJBContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
        __WL_EJBContext.setBusinessInterfaceClass(bIClass);
        // Runs with the business interface class set and method state 128; both are restored in
        // the finally that follows.
        __WL_bean.startEndpoint( epId );
      }
      catch (Throwable __WL_t)
      {
        __WL_e = __WL_t;
      }
      finally
      {
        if (__WL_EJBContext != null) __WL_EJBContext.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The outcome of the start call, success or captured throwable, is what the retry check
        // sees.
        __WL_mustRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_e);
      }
      catch (Throwable __WL_t2) {
        __WL_e = __WL_t2;
        __WL_mustRetry = false;
      }
    } while (__WL_mustRetry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_e);
      return; } catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException)) throw ((RemoteException)__WL_t); if ((__WL_t instanceof CMSException)) throw ((CMSException)__WL_t);
      // This is reached only for exceptions that are not RemoteException or CMSException.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.startEndpoint():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  /**
   * Forwards subscription removal with a context identifier, an object type and an integer
   * reference.
   */
  public void removeSubscription( GUID contextId, CMSObjectType type, int msgRefId ) throws CMSException, RemoteException {
    Throwable __WL_e = null;
    Object __WL_res = null;
    MethodDescriptor __WL_md = md_eo_removeSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei;
    // The int is boxed as an Integer because the handler's argument array holds objects, while the
    // bean below still receives the primitive value.
    EJBContextHandler __WL_ctx = new EJBContextHandler(__WL_md, new Object[] { contextId, type, new Integer(msgRefId) });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
    boolean __WL_mustRetry;
    do
    {
      EpOps_ygekw_Intf __WL_bean = (EpOps_ygekw_Intf)__WL_wrap.getBean();
      int __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_EJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_EJBContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
        __WL_EJBContext.setBusinessInterfaceClass(bIClass);
        // The parameters are passed in the same order they were recorded in the handler array.
        __WL_bean.removeSubscription( contextId, type, msgRefId );
      }
      catch (Throwable __WL_t)
      {
        __WL_e = __WL_t;
      }
      finally
      {
        if (__WL_EJBContext != null) __WL_EJBContext.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A retry calls removeSubscription again with the same three values.
        __WL_mustRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_e);
      }
      catch (Throwable __WL_t2) {
        __WL_e = __WL_t2;
        __WL_mustRetry = false;
      }
    } while (__WL_mustRetry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_e);
      return; } catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException)) throw ((RemoteException)__WL_t); if ((__WL_t instanceof CMSException)) throw ((CMSException)__WL_t);
      // The cause is chained so callers can still inspect the underlying exception.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeSubscription():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
  /**
   * Forwards a lookup that takes an object identifier and a message class name and returns the
   * bean's String.
   */
  public String getEPMsgParam( GUID objId, String epMsgClassName ) throws CMSException, RemoteException {
    Throwable __WL_e = null;
    Object __WL_res = null;
    MethodDescriptor __WL_md = md_eo_getEPMsgParam_com_garderen_util_GUIDS;
    // Both arguments are recorded in declaration order, objId first and then epMsgClassName.
    EJBContextHandler __WL_ctx = new EJBContextHandler(__WL_md, new Object[] { objId, epMsgClassName });
    InvocationWrapper __WL_wrap = super.__WL_preInvoke(__WL_md, __WL_ctx);
    String __WL_result = null;
    boolean __WL_mustRetry;
    do
    {
      EpOps_ygekw_Intf __WL_bean = (EpOps_ygekw_Intf)__WL_wrap.getBean();
      int __WL_methodState = __WL_bean.__WL_getMethodState();
      WLSessionEJBContext __WL_EJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_bean);
        __WL_bean.__WL_setMethodState(128);
        __WL_EJBContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
        __WL_EJBContext.setBusinessInterfaceClass(bIClass);
        // The String is assigned only when the bean returns normally, and it stays null if no pass
        // succeeds.
        __WL_result = __WL_bean.getEPMsgParam( objId, epMsgClassName );
      }
      catch (Throwable __WL_t)
      {
        __WL_e = __WL_t;
      }
      finally
      {
        if (__WL_EJBContext != null) __WL_EJBContext.setBusinessInterfaceClass(null);
        __WL_bean.__WL_setMethodState(__WL_methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A throwable recorded on an earlier pass is still held in the error variable when this
        // check runs, because nothing clears it between passes.
        __WL_mustRetry = super.__WL_postInvokeTxRetry(__WL_wrap, __WL_e);
      }
      catch (Throwable __WL_t2) {
        __WL_e = __WL_t2;
        __WL_mustRetry = false;
      }
    } while (__WL_mustRetry);
    try
    {
      super.__WL_postInvokeCleanup(__WL_wrap, __WL_e);
      return __WL_result; } catch (Exception __WL_t) {
      if ((__WL_t instanceof RemoteException)) throw ((RemoteException)__WL_t); if ((__WL_t instanceof CMSException)) throw ((CMSException)__WL_t);
      // As in every other wrapper, Errors thrown by cleanup are not caught here and propagate
      // unchanged.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEPMsgParam():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_t), __WL_t);
    }
  }
}
