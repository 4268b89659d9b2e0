/*
 * Each public method relays one remote call to the same-named method of a stateless bean instance,
 * and brackets that call with the container base class's pre-invoke, transaction-retry and cleanup
 * hooks. Every method follows one order: it builds an EJBContextHandler from its static
 * MethodDescriptor and its boxed arguments, then calls __WL_preInvoke to get an InvocationWrapper.
 * It then loops: it takes the bean from the wrapper, saves and replaces the bean's method state,
 * pushes the bean on AllowedMethodsHelper, sets bIClass on its session context, calls the bean,
 * and undoes those steps in finally. Failures are kept in a local cause instead of being thrown,
 * so __WL_postInvokeTxRetry can ask for another attempt and __WL_postInvokeCleanup sees the last
 * failure. Exceptions raised inside the loop reach the caller only when cleanup throws; an
 * Exception it throws is rethrown as RemoteException or CMSException, or is wrapped in
 * UnexpectedException.
 */
package com.garderen.cms.server.ejb;

/**
 * Remote business object for the 'EpOps' component.
 */
public final class EpOps_ygekw_IEpOpsRemoteImpl
  
    extends weblogic.ejb.container.internal.StatelessRemoteObject
    implements EpOps_ygekw_IEpOpsRemoteIntf, weblogic.utils.PlatformConstants, weblogic.ejb.spi.BusinessObject
{

  /**
   * Each method sets this class as the business interface on the bean's session context just
   * before the bean call, and every finally block resets it to null, so it is set only while a
   * business method of this object is running.
   */
  private static final java.lang.Class bIClass = com.garderen.cms.client.ejb.IEpOpsRemote.class;

  /**
   * Each remote method reads exactly one of these descriptors and passes it both to its
   * EJBContextHandler and to __WL_preInvoke. The suffix follows the parameter list of the method
   * it serves: resumeEP(GUID, boolean) reads the one ending in GUIDb, and
   * getCDSIdFromConfigId(String) reads the one ending in _S.
   */
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isEPSuspended_com_garderen_util_GUID;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getCDSIdsOfStage_com_garderen_util_GUID;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEpSubscriptions_com_garderen_util_GUID;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isEPOffline_com_garderen_util_GUID;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_resyncEP_com_garderen_util_GUID;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_pingEP_com_garderen_util_GUID;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEndpointCmdInfo_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_resumeEP_com_garderen_util_GUIDb;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getCDSIdFromConfigId_S;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_forceUnregisterEP_com_garderen_util_GUID;

  // -------------------------------------------------------------------------
  //   The following methods are exposed methods of a Remote interface.
  // -------------------------------------------------------------------------

  public boolean isEPSuspended(com.garderen.util.GUID p0)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
      // Starts as null so the finally block can tell whether the context was ever obtained. If the
      // cast or __WL_getEJBContext throws on the first pass, the null check skips the reset. On a
      // retry the variable still holds the previous pass's context until it is reassigned.
      weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

      // Set only when the bean call or the retry check fails, and never cleared inside the loop.
      // Whatever value it holds after the last pass is what __WL_postInvokeCleanup receives.
      java.lang.Throwable cause = null;

      // Load the method descriptor
      weblogic.ejb.container.internal.MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_isEPSuspended_com_garderen_util_GUID;

      // Get the context handler
      weblogic.ejb.container.internal.EJBContextHandler ctxHandler = new weblogic.ejb.container.internal.EJBContextHandler(md,new Object[] {p0});

      // Runs before any bean code and outside every try block. An exception here leaves the method
      // before the loop starts, so neither __WL_postInvokeTxRetry nor __WL_postInvokeCleanup runs
      // for it. The returned wrapper is the single source of the bean for all attempts.
      weblogic.ejb.container.internal.InvocationWrapper nextContext = super.__WL_preInvoke(md, ctxHandler);
      
      boolean runPostInvokeTxRetry;
      
      // If the bean call fails and cleanup then throws nothing, this default false is what the
      // caller receives.
      boolean result = false;
            
      int retryCount = 0;
      
      // The body always runs at least once. It repeats only while __WL_postInvokeTxRetry returns
      // true; a throw from that check ends the loop.
      do {
        runPostInvokeTxRetry = false;
        
        // Fetched from the wrapper on every pass rather than once before the loop, so each retry
        // calls whatever instance the wrapper holds at that point.
        EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf) nextContext.getBean();
        
        // Saved before the try so that finally can put it back. The bean leaves the call with the
        // same method state it entered with, even when the business method throws.
        int methodState = bean.__WL_getMethodState();

        try {
          // Paired with the popBean in finally. The helper's stack therefore shrinks back whether
          // or not the bean call completes.
          weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

          // The value 128 holds only for the duration of this business call. The state saved above
          // replaces it in finally.
          bean.__WL_setMethodState(128);

          ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

          // need to catch these so we can immediate reset the context
          ctx.setBusinessInterfaceClass(bIClass);

          // Every Throwable, Errors included, is caught and stored in cause instead of
          // propagating. This lets the finally block, the retry check and the cleanup call all run
          // before anything reaches the caller.
          result = bean.isEPSuspended(p0);
        } catch (java.lang.Throwable t) {
          cause = t;
        } finally {
          // Clearing the interface class right after the call keeps it from leaking into later
          // uses of the same context. The null guard covers a failure that happened before ctx was
          // assigned on the first pass.
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
          // The retry hook receives the stored cause and decides whether the whole attempt runs
          // again. When it returns true, the next pass repeats the bean fetch, the state changes
          // and the call. On a successful retry, result is overwritten.
          runPostInvokeTxRetry = super.__WL_postInvokeTxRetry(nextContext, cause);
        } catch (java.lang.Throwable t) {
          // A failure inside the retry check stops further attempts. Its Throwable replaces any
          // bean failure as the cause handed to cleanup.
          runPostInvokeTxRetry = false;
          cause = t;
        }
      } while (runPostInvokeTxRetry);

      try {
        // Runs exactly once, after the last attempt, with the final cause. Only exceptions thrown
        // from this call are mapped below. A non-Exception Throwable from it is not caught and
        // propagates unchanged.
        super.__WL_postInvokeCleanup(nextContext, cause);
      } catch (Exception e) {
        // The two declared exception types are rethrown with their own type, so the caller can
        // catch them directly.
        if (e instanceof java.rmi.RemoteException) {
          throw (java.rmi.RemoteException) e;
        } else if (e instanceof com.garderen.cms.client.common.CMSException) {
          throw (com.garderen.cms.client.common.CMSException) e;
        } else {
          // Any other Exception, such as a RuntimeException, becomes an UnexpectedException. Its
          // message names the bean method and appends the full stack trace text after the platform
          // line separator EOL, and it keeps the original as its cause.
          throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.isEPSuspended():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
        }
      }
      // Reached only when cleanup throws nothing. The value is either the bean's answer from the
      // last successful pass or the default false.
      return result;
  }

  /**
   * Uses the same bracket as isEPSuspended, with an array result. The bean's array is passed back
   * exactly as the bean returned it, with no copy or null check here.
   */
  public com.garderen.util.GUID[] getCDSIdsOfStage(com.garderen.util.GUID p0)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
      weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

      java.lang.Throwable cause = null;

      // Load the method descriptor
      weblogic.ejb.container.internal.MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getCDSIdsOfStage_com_garderen_util_GUID;

      // Get the context handler
      weblogic.ejb.container.internal.EJBContextHandler ctxHandler = new weblogic.ejb.container.internal.EJBContextHandler(md,new Object[] {p0});

      // Exceptions thrown by the pre-invoke hook bypass the retry loop and the cleanup call
      // entirely.
      weblogic.ejb.container.internal.InvocationWrapper nextContext = super.__WL_preInvoke(md, ctxHandler);
      
      boolean runPostInvokeTxRetry;
      
      // A null default means that a failed call whose cleanup throws nothing hands the caller
      // null, not an empty array.
      com.garderen.util.GUID[] result = null;
            
      int retryCount = 0;
      
      do {
        runPostInvokeTxRetry = false;
        
        EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf) nextContext.getBean();
        
        // The state is kept per pass, so each retry restores what that pass found on the bean it
        // fetched.
        int methodState = bean.__WL_getMethodState();

        try {
          weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

          bean.__WL_setMethodState(128);

          ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

          // need to catch these so we can immediate reset the context
          ctx.setBusinessInterfaceClass(bIClass);

          // On a retried pass this assignment replaces any array from an earlier pass. Only the
          // last completed call's array is returned.
          result = bean.getCDSIdsOfStage(p0);
        } catch (java.lang.Throwable t) {
          cause = t;
        } finally {
          // Runs even when the business method threw, before the retry decision is made.
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
          // A true result here discards nothing already stored in cause. The next pass starts with
          // the earlier failure still recorded.
          runPostInvokeTxRetry = super.__WL_postInvokeTxRetry(nextContext, cause);
        } catch (java.lang.Throwable t) {
          runPostInvokeTxRetry = false;
          cause = t;
        }
      } while (runPostInvokeTxRetry);

      try {
        super.__WL_postInvokeCleanup(nextContext, cause);
      } catch (Exception e) {
        if (e instanceof java.rmi.RemoteException) {
          throw (java.rmi.RemoteException) e;
        } else if (e instanceof com.garderen.cms.client.common.CMSException) {
          throw (com.garderen.cms.client.common.CMSException) e;
        } else {
          // The bean method name embedded in the message matches this method, which helps trace
          // wrapped failures back to it.
          throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCDSIdsOfStage():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
        }
      }
      return result;
  }

  /**
   * Uses the same invocation bracket, returning the bean's EpSubscription array unchanged. If the
   * call fails and cleanup stays silent, the caller gets null.
   */
  public com.garderen.cms.client.common.EpSubscription[] getEpSubscriptions(com.garderen.util.GUID p0)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
      weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

      java.lang.Throwable cause = null;

      // Load the method descriptor
      weblogic.ejb.container.internal.MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getEpSubscriptions_com_garderen_util_GUID;

      // Get the context handler
      weblogic.ejb.container.internal.EJBContextHandler ctxHandler = new weblogic.ejb.container.internal.EJBContextHandler(md,new Object[] {p0});

      // The wrapper from this hook supplies the bean instance for every attempt below.
      weblogic.ejb.container.internal.InvocationWrapper nextContext = super.__WL_preInvoke(md, ctxHandler);
      
      boolean runPostInvokeTxRetry;
      
      com.garderen.cms.client.common.EpSubscription[] result = null;
            
      int retryCount = 0;
      
      do {
        runPostInvokeTxRetry = false;
        
        EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf) nextContext.getBean();
        
        int methodState = bean.__WL_getMethodState();

        try {
          weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

          // The marker state 128 is applied only after the bean is on the helper's stack. Both are
          // undone in finally, in reverse order of the calls that set the state and pushed the
          // bean.
          bean.__WL_setMethodState(128);

          ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

          // need to catch these so we can immediate reset the context
          ctx.setBusinessInterfaceClass(bIClass);

          // Any Throwable from the subscription lookup is held in cause rather than thrown at this
          // point.
          result = bean.getEpSubscriptions(p0);
        } catch (java.lang.Throwable t) {
          cause = t;
        } finally {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
          // Each pass through here consults the retry hook once. A retry repeats the whole bean
          // call, so the bean method may run more than once for a single remote request.
          runPostInvokeTxRetry = super.__WL_postInvokeTxRetry(nextContext, cause);
        } catch (java.lang.Throwable t) {
          runPostInvokeTxRetry = false;
          cause = t;
        }
      } while (runPostInvokeTxRetry);

      try {
        super.__WL_postInvokeCleanup(nextContext, cause);
      } catch (Exception e) {
        if (e instanceof java.rmi.RemoteException) {
          throw (java.rmi.RemoteException) e;
        } else if (e instanceof com.garderen.cms.client.common.CMSException) {
          throw (com.garderen.cms.client.common.CMSException) e;
        } else {
          // Runtime failures surfacing from cleanup are wrapped together with their stack trace
          // text. The two declared checked types pass through above.
          throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpSubscriptions():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
        }
      }
      return result;
  }

  /**
   * Same shape as isEPSuspended: the boolean result defaults to false and is overwritten by each
   * successful pass.
   */
  public boolean isEPOffline(com.garderen.util.GUID p0)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
      weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

      java.lang.Throwable cause = null;

      // Load the method descriptor
      weblogic.ejb.container.internal.MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_isEPOffline_com_garderen_util_GUID;

      // Get the context handler
      weblogic.ejb.container.internal.EJBContextHandler ctxHandler = new weblogic.ejb.container.internal.EJBContextHandler(md,new Object[] {p0});

      // Outside the loop, so the pre-invoke hook runs once per remote call no matter how many
      // retries follow.
      weblogic.ejb.container.internal.InvocationWrapper nextContext = super.__WL_preInvoke(md, ctxHandler);
      
      boolean runPostInvokeTxRetry;
      
      boolean result = false;
            
      int retryCount = 0;
      
      do {
        runPostInvokeTxRetry = false;
        
        EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf) nextContext.getBean();
        
        int methodState = bean.__WL_getMethodState();

        try {
          weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

          bean.__WL_setMethodState(128);

          ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

          // need to catch these so we can immediate reset the context
          ctx.setBusinessInterfaceClass(bIClass);

          // The bean's answer is stored only if the call returns normally. A throw leaves the
          // previous value, initially false, in place.
          result = bean.isEPOffline(p0);
        } catch (java.lang.Throwable t) {
          cause = t;
        } finally {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
          // The cause passed here may come from this pass or from an earlier one, because it is
          // not reset between passes.
          runPostInvokeTxRetry = super.__WL_postInvokeTxRetry(nextContext, cause);
        } catch (java.lang.Throwable t) {
          runPostInvokeTxRetry = false;
          cause = t;
        }
      } while (runPostInvokeTxRetry);

      try {
        super.__WL_postInvokeCleanup(nextContext, cause);
      } catch (Exception e) {
        if (e instanceof java.rmi.RemoteException) {
          throw (java.rmi.RemoteException) e;
        } else if (e instanceof com.garderen.cms.client.common.CMSException) {
          throw (com.garderen.cms.client.common.CMSException) e;
        } else {
          // A Throwable that is not an Exception cannot reach this branch, because the catch
          // clause above only takes Exception.
          throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.isEPOffline():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
        }
      }
      return result;
  }

  /**
   * A void operation: there is no result variable, and the method simply returns once cleanup
   * throws nothing. A failure can reach the caller only through the cleanup call.
   */
  public void resyncEP(com.garderen.util.GUID p0)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
      weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

      java.lang.Throwable cause = null;

      // Load the method descriptor
      weblogic.ejb.container.internal.MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_resyncEP_com_garderen_util_GUID;

      // Get the context handler
      weblogic.ejb.container.internal.EJBContextHandler ctxHandler = new weblogic.ejb.container.internal.EJBContextHandler(md,new Object[] {p0});

      // The descriptor loaded above ties this invocation to resyncEP in both the context handler
      // and the pre-invoke hook.
      weblogic.ejb.container.internal.InvocationWrapper nextContext = super.__WL_preInvoke(md, ctxHandler);
      
      boolean runPostInvokeTxRetry;
      
            
      int retryCount = 0;
      
      do {
        runPostInvokeTxRetry = false;
        
        EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf) nextContext.getBean();
        
        int methodState = bean.__WL_getMethodState();

        try {
          weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

          bean.__WL_setMethodState(128);

          ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

          // need to catch these so we can immediate reset the context
          ctx.setBusinessInterfaceClass(bIClass);

          // The call's side effects happen inside the bean. A retry requested below calls resyncEP
          // again with the same argument.
          bean.resyncEP(p0);
        } catch (java.lang.Throwable t) {
          cause = t;
        } finally {
          // The context is reset to no business interface before the retry decision, so each pass
          // starts with it cleared.
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
          runPostInvokeTxRetry = super.__WL_postInvokeTxRetry(nextContext, cause);
        } catch (java.lang.Throwable t) {
          runPostInvokeTxRetry = false;
          cause = t;
        }
      } while (runPostInvokeTxRetry);

      try {
        // Runs once after the final attempt. Whether the original failure is rethrown depends
        // entirely on this call.
        super.__WL_postInvokeCleanup(nextContext, cause);
      } catch (Exception e) {
        if (e instanceof java.rmi.RemoteException) {
          throw (java.rmi.RemoteException) e;
        } else if (e instanceof com.garderen.cms.client.common.CMSException) {
          throw (com.garderen.cms.client.common.CMSException) e;
        } else {
          throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resyncEP():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
        }
      }
      return;      
  }

  /**
   * Returns the bean's boolean, with false as the fallback when the call fails and cleanup throws
   * nothing.
   */
  public boolean pingEP(com.garderen.util.GUID p0)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
      weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

      java.lang.Throwable cause = null;

      // Load the method descriptor
      weblogic.ejb.container.internal.MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_pingEP_com_garderen_util_GUID;

      // Get the context handler
      weblogic.ejb.container.internal.EJBContextHandler ctxHandler = new weblogic.ejb.container.internal.EJBContextHandler(md,new Object[] {p0});

      // The argument array handed to the context handler above holds the same GUID that is later
      // passed to the bean.
      weblogic.ejb.container.internal.InvocationWrapper nextContext = super.__WL_preInvoke(md, ctxHandler);
      
      boolean runPostInvokeTxRetry;
      
      boolean result = false;
            
      int retryCount = 0;
      
      do {
        runPostInvokeTxRetry = false;
        
        EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf) nextContext.getBean();
        
        int methodState = bean.__WL_getMethodState();

        try {
          weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

          bean.__WL_setMethodState(128);

          ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

          // need to catch these so we can immediate reset the context
          ctx.setBusinessInterfaceClass(bIClass);

          // Only a normal return updates result. A failure leaves the fallback or the previous
          // pass's value.
          result = bean.pingEP(p0);
        } catch (java.lang.Throwable t) {
          cause = t;
        } finally {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
          // The returned flag alone decides whether the ping is attempted again.
          runPostInvokeTxRetry = super.__WL_postInvokeTxRetry(nextContext, cause);
        } catch (java.lang.Throwable t) {
          runPostInvokeTxRetry = false;
          cause = t;
        }
      } while (runPostInvokeTxRetry);

      try {
        super.__WL_postInvokeCleanup(nextContext, cause);
      } catch (Exception e) {
        if (e instanceof java.rmi.RemoteException) {
          throw (java.rmi.RemoteException) e;
        } else if (e instanceof com.garderen.cms.client.common.CMSException) {
          throw (com.garderen.cms.client.common.CMSException) e;
        } else {
          // The same mapping as the other methods. Only the bean method name in the message
          // differs.
          throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.pingEP():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
        }
      }
      return result;
  }


  /**
   * Both ObjectId arguments appear in the context handler's array in parameter order and are
   * passed unchanged to the bean. A failed call with silent cleanup returns null.
   */
  public com.garderen.cms.client.common.EndpointCmdInfo getEndpointCmdInfo(com.garderen.cms.client.common.ObjectId p0, com.garderen.cms.client.common.ObjectId p1)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
      weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

      java.lang.Throwable cause = null;

      // Load the method descriptor
      weblogic.ejb.container.internal.MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getEndpointCmdInfo_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

      // Get the context handler
      weblogic.ejb.container.internal.EJBContextHandler ctxHandler = new weblogic.ejb.container.internal.EJBContextHandler(md,new Object[] {p0,p1});

      // A pre-invoke failure here propagates before either ObjectId reaches the bean.
      weblogic.ejb.container.internal.InvocationWrapper nextContext = super.__WL_preInvoke(md, ctxHandler);
      
      boolean runPostInvokeTxRetry;
      
      com.garderen.cms.client.common.EndpointCmdInfo result = null;
            
      int retryCount = 0;
      
      do {
        runPostInvokeTxRetry = false;
        
        EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf) nextContext.getBean();
        
        int methodState = bean.__WL_getMethodState();

        try {
          weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

          bean.__WL_setMethodState(128);

          ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

          // need to catch these so we can immediate reset the context
          ctx.setBusinessInterfaceClass(bIClass);

          // Arguments reach the bean in the same order they arrived, and nothing here inspects
          // them for null.
          result = bean.getEndpointCmdInfo(p0,p1);
        } catch (java.lang.Throwable t) {
          cause = t;
        } finally {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
          // A retry resends both original arguments. Neither argument is changed between passes.
          runPostInvokeTxRetry = super.__WL_postInvokeTxRetry(nextContext, cause);
        } catch (java.lang.Throwable t) {
          runPostInvokeTxRetry = false;
          cause = t;
        }
      } while (runPostInvokeTxRetry);

      try {
        super.__WL_postInvokeCleanup(nextContext, cause);
      } catch (Exception e) {
        if (e instanceof java.rmi.RemoteException) {
          throw (java.rmi.RemoteException) e;
        } else if (e instanceof com.garderen.cms.client.common.CMSException) {
          throw (com.garderen.cms.client.common.CMSException) e;
        } else {
          // Wrapped failures name getEndpointCmdInfo so they can be told apart from the other
          // operations' failures.
          throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEndpointCmdInfo():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
        }
      }
      return result;
  }

  /**
   * The boolean argument is boxed into a Boolean for the context handler's Object array, while the
   * bean receives the primitive p1 directly. The method is void, so there is no result default.
   */
  public void resumeEP(com.garderen.util.GUID p0, boolean p1)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
      weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

      java.lang.Throwable cause = null;

      // Load the method descriptor
      weblogic.ejb.container.internal.MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_resumeEP_com_garderen_util_GUIDb;

      // Get the context handler
      weblogic.ejb.container.internal.EJBContextHandler ctxHandler = new weblogic.ejb.container.internal.EJBContextHandler(md,new Object[] {p0,new java.lang.Boolean(p1)});

      // The pre-invoke hook sees the arguments only through the context handler built just above.
      weblogic.ejb.container.internal.InvocationWrapper nextContext = super.__WL_preInvoke(md, ctxHandler);
      
      boolean runPostInvokeTxRetry;
      
            
      int retryCount = 0;
      
      do {
        runPostInvokeTxRetry = false;
        
        EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf) nextContext.getBean();
        
        int methodState = bean.__WL_getMethodState();

        try {
          weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

          bean.__WL_setMethodState(128);

          ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

          // need to catch these so we can immediate reset the context
          ctx.setBusinessInterfaceClass(bIClass);

          // Both arguments are forwarded as received. A retry calls resumeEP again with the same
          // pair.
          bean.resumeEP(p0,p1);
        } catch (java.lang.Throwable t) {
          cause = t;
        } finally {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
          // A throw from the retry hook both ends the loop and becomes the cause handed to
          // cleanup.
          runPostInvokeTxRetry = super.__WL_postInvokeTxRetry(nextContext, cause);
        } catch (java.lang.Throwable t) {
          runPostInvokeTxRetry = false;
          cause = t;
        }
      } while (runPostInvokeTxRetry);

      try {
        super.__WL_postInvokeCleanup(nextContext, cause);
      } catch (Exception e) {
        if (e instanceof java.rmi.RemoteException) {
          throw (java.rmi.RemoteException) e;
        } else if (e instanceof com.garderen.cms.client.common.CMSException) {
          throw (com.garderen.cms.client.common.CMSException) e;
        } else {
          // Errors are not covered by this mapping; only Exception subclasses are caught around
          // the cleanup call.
          throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resumeEP():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
        }
      }
      return;      
  }

  /**
   * The only operation taking a String. The String is forwarded unchanged, and a null GUID is
   * returned when the call fails and cleanup stays silent.
   */
  public com.garderen.util.GUID getCDSIdFromConfigId(java.lang.String p0)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
      weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

      java.lang.Throwable cause = null;

      // Load the method descriptor
      weblogic.ejb.container.internal.MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getCDSIdFromConfigId_S;

      // Get the context handler
      weblogic.ejb.container.internal.EJBContextHandler ctxHandler = new weblogic.ejb.container.internal.EJBContextHandler(md,new Object[] {p0});

      // This wrapper is reused on every pass, and each pass asks it for the bean again.
      weblogic.ejb.container.internal.InvocationWrapper nextContext = super.__WL_preInvoke(md, ctxHandler);
      
      boolean runPostInvokeTxRetry;
      
      com.garderen.util.GUID result = null;
            
      int retryCount = 0;
      
      do {
        runPostInvokeTxRetry = false;
        
        EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf) nextContext.getBean();
        
        int methodState = bean.__WL_getMethodState();

        try {
          weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

          bean.__WL_setMethodState(128);

          ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

          // need to catch these so we can immediate reset the context
          ctx.setBusinessInterfaceClass(bIClass);

          // The result is overwritten only by a normal return, so the last successful pass decides
          // the returned GUID.
          result = bean.getCDSIdFromConfigId(p0);
        } catch (java.lang.Throwable t) {
          cause = t;
        } finally {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
          // When this returns false the loop ends and the method moves on to the single cleanup
          // call.
          runPostInvokeTxRetry = super.__WL_postInvokeTxRetry(nextContext, cause);
        } catch (java.lang.Throwable t) {
          runPostInvokeTxRetry = false;
          cause = t;
        }
      } while (runPostInvokeTxRetry);

      try {
        super.__WL_postInvokeCleanup(nextContext, cause);
      } catch (Exception e) {
        if (e instanceof java.rmi.RemoteException) {
          throw (java.rmi.RemoteException) e;
        } else if (e instanceof com.garderen.cms.client.common.CMSException) {
          throw (com.garderen.cms.client.common.CMSException) e;
        } else {
          // A RuntimeException from cleanup is wrapped and keeps the original as its cause.
          throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCDSIdFromConfigId():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
        }
      }
      return result;
  }

  /**
   * A void operation. It completes silently unless cleanup throws, and a retried attempt calls
   * forceUnregisterEP on the bean again.
   */
  public void forceUnregisterEP(com.garderen.util.GUID p0)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
      weblogic.ejb.container.interfaces.WLSessionEJBContext ctx = null;

      java.lang.Throwable cause = null;

      // Load the method descriptor
      weblogic.ejb.container.internal.MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_forceUnregisterEP_com_garderen_util_GUID;

      // Get the context handler
      weblogic.ejb.container.internal.EJBContextHandler ctxHandler = new weblogic.ejb.container.internal.EJBContextHandler(md,new Object[] {p0});

      // The last pre-invoke call of this object. The same ordering rules apply here as in every
      // other method.
      weblogic.ejb.container.internal.InvocationWrapper nextContext = super.__WL_preInvoke(md, ctxHandler);
      
      boolean runPostInvokeTxRetry;
      
            
      int retryCount = 0;
      
      do {
        runPostInvokeTxRetry = false;
        
        EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf) nextContext.getBean();
        
        int methodState = bean.__WL_getMethodState();

        try {
          weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(bean);

          bean.__WL_setMethodState(128);

          ctx = (weblogic.ejb.container.interfaces.WLSessionEJBContext) bean.__WL_getEJBContext();

          // need to catch these so we can immediate reset the context
          ctx.setBusinessInterfaceClass(bIClass);

          // Failures are captured into cause so that the state restore in finally always follows
          // the call.
          bean.forceUnregisterEP(p0);
        } catch (java.lang.Throwable t) {
          cause = t;
        } finally {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
        }

        try {
          // The loop continues only on a true result. With no result value to keep, a retry only
          // repeats the side effects.
          runPostInvokeTxRetry = super.__WL_postInvokeTxRetry(nextContext, cause);
        } catch (java.lang.Throwable t) {
          runPostInvokeTxRetry = false;
          cause = t;
        }
      } while (runPostInvokeTxRetry);

      try {
        // The single cleanup call for this request; its outcome decides between a normal return
        // and one of the mapped exceptions.
        super.__WL_postInvokeCleanup(nextContext, cause);
      } catch (Exception e) {
        if (e instanceof java.rmi.RemoteException) {
          throw (java.rmi.RemoteException) e;
        } else if (e instanceof com.garderen.cms.client.common.CMSException) {
          throw (com.garderen.cms.client.common.CMSException) e;
        } else {
          throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.forceUnregisterEP():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(e), e);
        }
      }
      return;      
  }

}
