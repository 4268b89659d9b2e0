/*
 * Wraps each endpoint operation of a local business interface so that the call reaches the bean
 * through the WebLogic stateless-session container. Every method follows one sequence. A
 * pre-invoke with the method's descriptor and an argument array returns an invocation wrapper. A
 * loop then takes the bean from that wrapper, marks it active, sets the business-interface class
 * on its context, calls the bean, restores the bean's state and asks the container whether to
 * retry the transaction. A final cleanup call settles the outcome, and any exception it raises is
 * passed on as EJBException or CMSException. The static descriptors and bIClass are shared by
 * every invocation.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.SubJobProgressIndividualInfo;
import com.garderen.cms.client.ejb.IEpOpsLocal;
import com.garderen.util.GUID;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local business-interface wrappers for the endpoint operations. Each one
 * delegates to the bean through the container, repeats the call while the
 * container asks for a transaction retry, and rethrows failures as the
 * declared exception types.
 */
public final class EpOps_ygekw_IEpOpsLocalImpl extends StatelessLocalObject implements IEpOpsLocal,
        PlatformConstants, Serializable {

  /**
   * Forwards the delivery id and parameter map to the bean unchanged, with no return value; a
   * caller sees either normal completion or an exception from the cleanup step.
   */
  public void setCDSMsgParams(GUID deliveryId, Map params) throws CMSException {

    // These locals are declared before the loop because the finally block and the retry check both
    // read them after the try body, whether or not the bean call completed.
    EpOps_ygekw_Intf beanInstance = null;
    Throwable throwable = null;
    WLSessionEJBContext wlheEJBContext = null;
    InvocationWrapper invWrapper = null;
    int oldState = -1;
    // The descriptor selects this method for the container; each wrapper reads its own static
    // descriptor at call time.
    MethodDescriptor md =
        EpOps_ygekw_IEpOpsLocalImpl.md_eo_setCDSMsgParams_com_garderen_util_GUIDjava_util_Map;
    boolean doTxRetry = true;
    // The pre-invoke runs once per caller invocation, outside the retry loop, so every retry pass
    // reuses the same wrapper and the same argument array built from the caller's two values.
    invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {deliveryId,
        params}));

    int retryCount = 0;
    // A do-while guarantees at least one bean call; further passes happen only when the
    // container's retry check returns true.
    do {
      // Resetting the flag, the failure and the context at the top of each pass keeps a failed
      // earlier pass from leaking its throwable into the retry decision or its context into the
      // finally block.
      doTxRetry = false;
      throwable = null;
      wlheEJBContext = null;
      // The bean is fetched from the wrapper again on every pass instead of once before the loop.
      beanInstance = (EpOps_ygekw_Intf) invWrapper.getBean();
      // The prior method state is captured before anything changes so the finally block can put
      // back exactly this value.
      oldState = beanInstance.__WL_getMethodState();
      try {
        // The push is paired with the pop in the finally block, so the helper's stack stays
        // balanced even when the bean call throws.
        AllowedMethodsHelper.pushBean(beanInstance);
        // The bean's method state is set to 128 for the duration of the business call and restored
        // afterwards.
        beanInstance.__WL_setMethodState(128);
        // The context is fetched and cast here, inside the try, so a failure in this step is
        // caught like any other failure of the pass.
        wlheEJBContext = (WLSessionEJBContext) beanInstance.__WL_getEJBContext();
        wlheEJBContext.setBusinessInterfaceClass(bIClass);
        /* delegator
         * "com.garderen.cms.server.ejb.EpOpsBean#setCDSMsgParams(
         * com.garderen.util.GUID
         * java.util.Map)"
         */
        beanInstance.setCDSMsgParams(deliveryId, params);
        /* end delegator */
      } catch (Throwable th) {
        // Catching Throwable, including Errors, keeps every failure inside the method so the state
        // restore, the retry decision and the cleanup still run; the failure is handed to the
        // container instead of being thrown here.
        throwable = th;
      } finally {
        // The context can still be null if fetching or casting it failed, because it was reset at
        // the top of the pass, so the interface class is cleared only when it was actually set.
        if (wlheEJBContext != null) {
          wlheEJBContext.setBusinessInterfaceClass(null);
        }
        beanInstance.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // The retry check receives the throwable from this pass, which is null after a successful
        // call, and its boolean alone decides whether the loop runs again.
        doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
        // If the retry check itself throws, that exception replaces the bean's failure and the
        // loop stops, so cleanup sees the newest problem.
        throwable = t;
        doTxRetry = false;
      }
    } while (doTxRetry);

    try {
      // Cleanup always runs exactly once, after the last pass, with whatever throwable that pass
      // left; an exception it throws is what the caller receives.
      super.__WL_postInvokeCleanup(invWrapper, throwable);
    } catch (Exception ex) {
      // Only Exception is caught here, so an Error thrown by cleanup propagates unchanged.
      if (ex instanceof EJBException) {
        throw (EJBException) ex;
      } else if (ex instanceof CMSException) {
        // CMSException is the declared checked type, so it passes through as is; EJBException,
        // being unchecked, also passes unchanged.
        throw (CMSException) ex;
      } else {
        // Any other exception, such as an unexpected checked one, is wrapped with a message built
        // from the bean class name, the method name, the platform line separator EOL and the full
        // stack-trace text, and the original is kept as the cause.
        throw new EJBException("Unexpected exception in "
            + "com.garderen.cms.server.ejb.EpOpsBean." + "setCDSMsgParams():" + EOL
            + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

    }
  }

  /**
   * Forwards two GUIDs and two flags to the bean through the same container sequence; the argument
   * order given to the container matches the bean call.
   */
  public void abortJobAtEP(GUID jobId, GUID deliveryId, boolean isPublish, boolean probe)
      throws CMSException {

    EpOps_ygekw_Intf beanInstance = null;
    Throwable throwable = null;
    WLSessionEJBContext wlheEJBContext = null;
    InvocationWrapper invWrapper = null;
    int oldState = -1;
    MethodDescriptor md =
        EpOps_ygekw_IEpOpsLocalImpl.md_eo_abortJobAtEP_com_garderen_util_GUIDcom_vignette_util_GUIDbb;
    boolean doTxRetry = true;
    // Object arrays cannot hold primitives, so both flags are boxed through the shared Boolean
    // constants; for example isPublish true and probe false give {jobId, deliveryId, TRUE, FALSE}.
    invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {jobId, deliveryId,
        (isPublish ? Boolean.TRUE : Boolean.FALSE), (probe ? Boolean.TRUE : Boolean.FALSE)}));

    int retryCount = 0;
    do {
      doTxRetry = false;
      throwable = null;
      wlheEJBContext = null;
      // Each pass takes whatever bean the wrapper holds at that moment, so the state saved and
      // restored below belongs to that same instance.
      beanInstance = (EpOps_ygekw_Intf) invWrapper.getBean();
      oldState = beanInstance.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanInstance);
        // The raised state applies only inside the try; the finally block writes back the saved
        // value even if the abort call throws.
        beanInstance.__WL_setMethodState(128);
        wlheEJBContext = (WLSessionEJBContext) beanInstance.__WL_getEJBContext();
        wlheEJBContext.setBusinessInterfaceClass(bIClass);
        /* delegator
         * "com.garderen.cms.server.ejb.EpOpsBean#abortJobAtEP(com.garderen
         * .util. GUID com.garderen.util.GUID boolean boolean)"
         */
        beanInstance.abortJobAtEP(jobId, deliveryId, isPublish, probe);
        /* end delegator */
      } catch (Throwable th) {
        // A failure from the abort is kept rather than thrown, so the retry check can decide
        // whether the transaction is tried again.
        throwable = th;
      } finally {
        if (wlheEJBContext != null) {
          wlheEJBContext.setBusinessInterfaceClass(null);
        }
        beanInstance.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A true result starts a new pass that calls the bean's abort again with the same four
        // arguments.
        doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
        doTxRetry = false;
      }
    } while (doTxRetry);

    try {
      super.__WL_postInvokeCleanup(invWrapper, throwable);
    } catch (Exception ex) {
      // The three branches keep the method's declared contract: callers see only EJBException,
      // CMSException or an Error.
      if (ex instanceof EJBException) {
        throw (EJBException) ex;
      } else if (ex instanceof CMSException) {
        throw (CMSException) ex;
      } else {
        throw new EJBException("Unexpected exception in "
            + "com.garderen.cms.server.ejb.EpOpsBean." + "abortJobAtEP():" + EOL
            + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

    }
  }

  /**
   * Has the same signature and argument packing as the abort wrapper, but the delegated call is
   * the bean's abandon operation and error text names abandonJobAtEP.
   */
  public void abandonJobAtEP(GUID jobId, GUID deliveryId, boolean isPublish, boolean probe)
      throws CMSException {

    EpOps_ygekw_Intf beanInstance = null;
    Throwable throwable = null;
    WLSessionEJBContext wlheEJBContext = null;
    InvocationWrapper invWrapper = null;
    int oldState = -1;
    MethodDescriptor md =
        EpOps_ygekw_IEpOpsLocalImpl.md_eo_abandonJobAtEP_com_garderen_util_GUIDcom_vignette_util_GUIDbb;
    boolean doTxRetry = true;
    // The flags are boxed in the same positions as the bean parameters so the container's handler
    // sees the arguments in call order.
    invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {jobId, deliveryId,
        (isPublish ? Boolean.TRUE : Boolean.FALSE), (probe ? Boolean.TRUE : Boolean.FALSE)}));

    int retryCount = 0;
    do {
      doTxRetry = false;
      throwable = null;
      wlheEJBContext = null;
      // Re-reading the bean each pass ties the later restore and pop to the instance used in this
      // pass.
      beanInstance = (EpOps_ygekw_Intf) invWrapper.getBean();
      oldState = beanInstance.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanInstance);
        beanInstance.__WL_setMethodState(128);
        wlheEJBContext = (WLSessionEJBContext) beanInstance.__WL_getEJBContext();
        wlheEJBContext.setBusinessInterfaceClass(bIClass);
        /* delegator
         * "com.garderen.cms.server.ejb.EpOpsBean#abandonJobAtEP(com.garderen
         * .util. GUID com.garderen.util.GUID boolean boolean)"
         */
        beanInstance.abandonJobAtEP(jobId, deliveryId, isPublish, probe);
        /* end delegator */
      } catch (Throwable th) {
        // Storing the failure lets the finally block undo the bean's state before the container
        // decides what to do with it.
        throwable = th;
      } finally {
        if (wlheEJBContext != null) {
          wlheEJBContext.setBusinessInterfaceClass(null);
        }
        beanInstance.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // When the container asks for a retry, the abandon call is repeated in full, including the
        // push, state change and context setup.
        doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
        doTxRetry = false;
      }
    } while (doTxRetry);

    try {
      super.__WL_postInvokeCleanup(invWrapper, throwable);
    } catch (Exception ex) {
      if (ex instanceof EJBException) {
        throw (EJBException) ex;
      } else if (ex instanceof CMSException) {
        throw (CMSException) ex;
      } else {
        // The wrapper message names this method so the stack trace in the EJBException identifies
        // which operation failed.
        throw new EJBException("Unexpected exception in "
            + "com.garderen.cms.server.ejb.EpOpsBean." + "abandonJobAtEP():" + EOL
            + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

    }
  }

  /**
   * Forwards a delivery id and a single parameter name to the bean; a null name is placed in the
   * argument array as it is.
   */
  public void removeCDSMsgParam(GUID deliveryId, String param) throws CMSException {

    EpOps_ygekw_Intf beanInstance = null;
    Throwable throwable = null;
    WLSessionEJBContext wlheEJBContext = null;
    InvocationWrapper invWrapper = null;
    int oldState = -1;
    MethodDescriptor md =
        EpOps_ygekw_IEpOpsLocalImpl.md_eo_removeCDSMsgParam_com_garderen_util_GUIDS;
    boolean doTxRetry = true;
    // Both values go into the context handler in the same order as the bean parameters.
    invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {deliveryId,
        param}));

    int retryCount = 0;
    do {
      doTxRetry = false;
      throwable = null;
      wlheEJBContext = null;
      beanInstance = (EpOps_ygekw_Intf) invWrapper.getBean();
      oldState = beanInstance.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanInstance);
        beanInstance.__WL_setMethodState(128);
        wlheEJBContext = (WLSessionEJBContext) beanInstance.__WL_getEJBContext();
        // The business-interface class is set only after the context cast succeeds, which is why
        // clearing it later is guarded by the null check.
        wlheEJBContext.setBusinessInterfaceClass(bIClass);
        /* delegator
         * "com.garderen.cms.server.ejb.EpOpsBean#removeCDSMsgParam(com
         * .vignette. util.GUID java.lang.String)"
         */
        beanInstance.removeCDSMsgParam(deliveryId, param);
        /* end delegator */
      } catch (Throwable th) {
        // Capturing rather than rethrowing keeps the pop and state restore in the finally block
        // reachable on failure.
        throwable = th;
      } finally {
        if (wlheEJBContext != null) {
          wlheEJBContext.setBusinessInterfaceClass(null);
        }
        beanInstance.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // The throwable passed here is null when removal returned normally, which the container
        // sees as a successful pass.
        doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
        doTxRetry = false;
      }
    } while (doTxRetry);

    try {
      super.__WL_postInvokeCleanup(invWrapper, throwable);
    } catch (Exception ex) {
      if (ex instanceof EJBException) {
        throw (EJBException) ex;
      } else if (ex instanceof CMSException) {
        throw (CMSException) ex;
      } else {
        // Unexpected exception types are wrapped so the declared throws clause is kept.
        throw new EJBException("Unexpected exception in "
            + "com.garderen.cms.server.ejb.EpOpsBean." + "removeCDSMsgParam():" + EOL
            + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

    }
  }

  /**
   * Takes no arguments and returns the list produced by the bean's last successful pass through
   * the container.
   */
  public ArrayList getEndpointBundle() throws CMSException {

    EpOps_ygekw_Intf beanInstance = null;
    Throwable throwable = null;
    WLSessionEJBContext wlheEJBContext = null;
    InvocationWrapper invWrapper = null;
    int oldState = -1;
    MethodDescriptor md =
        EpOps_ygekw_IEpOpsLocalImpl.md_eo_getEndpointBundle;
    boolean doTxRetry = true;
    // With no parameters, the context handler is given an empty array rather than null.
    invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {}));
    // The result is declared outside the loop so it survives the try block; it is assigned only
    // when the bean call returns normally.
    ArrayList ret = null;
    int retryCount = 0;
    do {
      doTxRetry = false;
      throwable = null;
      wlheEJBContext = null;
      beanInstance = (EpOps_ygekw_Intf) invWrapper.getBean();
      oldState = beanInstance.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanInstance);
        beanInstance.__WL_setMethodState(128);
        wlheEJBContext = (WLSessionEJBContext) beanInstance.__WL_getEJBContext();
        wlheEJBContext.setBusinessInterfaceClass(bIClass);
        /* delegator
         * "com.garderen.cms.server.ejb.EpOpsBean#getEndpointBundle()"
         */
        ret = beanInstance.getEndpointBundle();
        /* end delegator */
      } catch (Throwable th) {
        // On failure the result keeps its value from before this pass, which is null if no pass
        // has succeeded.
        throwable = th;
      } finally {
        if (wlheEJBContext != null) {
          wlheEJBContext.setBusinessInterfaceClass(null);
        }
        beanInstance.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A retry replaces the stored result with the value from the new pass if that pass
        // succeeds.
        doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
        doTxRetry = false;
      }
    } while (doTxRetry);

    try {
      super.__WL_postInvokeCleanup(invWrapper, throwable);
    } catch (Exception ex) {
      if (ex instanceof EJBException) {
        throw (EJBException) ex;
      } else if (ex instanceof CMSException) {
        throw (CMSException) ex;
      } else {
        throw new EJBException("Unexpected exception in "
            + "com.garderen.cms.server.ejb.EpOpsBean." + "getEndpointBundle():" + EOL
            + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

    }
    // The result reaches the caller only when cleanup does not throw.
    return ret;
  }

  /**
   * Returns the array produced by the bean, passed through the container sequence without copying.
   */
  public SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo() throws CMSException {

    EpOps_ygekw_Intf beanInstance = null;
    Throwable throwable = null;
    WLSessionEJBContext wlheEJBContext = null;
    InvocationWrapper invWrapper = null;
    int oldState = -1;
    MethodDescriptor md =
        EpOps_ygekw_IEpOpsLocalImpl.md_eo_getSubJobIndividualProgressInfo;
    boolean doTxRetry = true;
    // An empty argument array matches the method's lack of parameters.
    invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {}));
    // The array reference starts as null and is set only by a bean call that returns normally.
    SubJobProgressIndividualInfo[] ret = null;
    int retryCount = 0;
    do {
      doTxRetry = false;
      throwable = null;
      wlheEJBContext = null;
      beanInstance = (EpOps_ygekw_Intf) invWrapper.getBean();
      oldState = beanInstance.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanInstance);
        beanInstance.__WL_setMethodState(128);
        wlheEJBContext = (WLSessionEJBContext) beanInstance.__WL_getEJBContext();
        wlheEJBContext.setBusinessInterfaceClass(bIClass);
        /* delegator
         * "com.garderen.cms.server.ejb.EpOpsBean#
         * getSubJobIndividualProgressInfo()"
         */
        ret = beanInstance.getSubJobIndividualProgressInfo();
        /* end delegator */
      } catch (Throwable th) {
        throwable = th;
      } finally {
        if (wlheEJBContext != null) {
          wlheEJBContext.setBusinessInterfaceClass(null);
        }
        beanInstance.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // If this check asks for another pass, the bean method runs again and its new array
        // replaces the earlier one.
        doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
        doTxRetry = false;
      }
    } while (doTxRetry);

    try {
      super.__WL_postInvokeCleanup(invWrapper, throwable);
    } catch (Exception ex) {
      if (ex instanceof EJBException) {
        throw (EJBException) ex;
      } else if (ex instanceof CMSException) {
        throw (CMSException) ex;
      } else {
        // The message joins the bean class name and this method's name before the stack trace,
        // keeping the original exception as the cause.
        throw new EJBException("Unexpected exception in "
            + "com.garderen.cms.server.ejb.EpOpsBean."
            + "getSubJobIndividualProgressInfo():" + EOL
            + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

    }
    // Returned only after cleanup has completed without throwing.
    return ret;
  }

  /**
   * Forwards one job id to the bean with no result; success or failure is settled by the cleanup
   * step.
   */
  public void pokeJobQueue(GUID jobId) throws CMSException {

    EpOps_ygekw_Intf beanInstance = null;
    Throwable throwable = null;
    WLSessionEJBContext wlheEJBContext = null;
    InvocationWrapper invWrapper = null;
    int oldState = -1;
    MethodDescriptor md =
        EpOps_ygekw_IEpOpsLocalImpl.md_eo_pokeJobQueue_com_garderen_util_GUID;
    boolean doTxRetry = true;
    // A single-element array carries the job id to the container's context handler.
    invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {jobId}));

    int retryCount = 0;
    do {
      doTxRetry = false;
      throwable = null;
      wlheEJBContext = null;
      beanInstance = (EpOps_ygekw_Intf) invWrapper.getBean();
      oldState = beanInstance.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanInstance);
        beanInstance.__WL_setMethodState(128);
        wlheEJBContext = (WLSessionEJBContext) beanInstance.__WL_getEJBContext();
        wlheEJBContext.setBusinessInterfaceClass(bIClass);
        /* delegator
         * "com.garderen.cms.server.ejb.EpOpsBean#pokeJobQueue(com.garderen
         * .util. GUID)"
         */
        beanInstance.pokeJobQueue(jobId);
        /* end delegator */
      } catch (Throwable th) {
        // The failure is held so the finally block still pops the bean and restores its state.
        throwable = th;
      } finally {
        if (wlheEJBContext != null) {
          wlheEJBContext.setBusinessInterfaceClass(null);
        }
        beanInstance.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }

      try {
        doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
        doTxRetry = false;
      }
    } while (doTxRetry);

    try {
      // Cleanup sees the throwable of the last pass only; failures from earlier retried passes are
      // discarded.
      super.__WL_postInvokeCleanup(invWrapper, throwable);
    } catch (Exception ex) {
      if (ex instanceof EJBException) {
        throw (EJBException) ex;
      } else if (ex instanceof CMSException) {
        throw (CMSException) ex;
      } else {
        throw new EJBException("Unexpected exception in "
            + "com.garderen.cms.server.ejb.EpOpsBean." + "pokeJobQueue():" + EOL
            + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

    }
  }

  /**
   * Forwards one CDS id to the bean through the container sequence, with no return value.
   */
  public void takeCDSOffline(GUID cdsId) throws CMSException {

    EpOps_ygekw_Intf beanInstance = null;
    Throwable throwable = null;
    WLSessionEJBContext wlheEJBContext = null;
    InvocationWrapper invWrapper = null;
    int oldState = -1;
    MethodDescriptor md =
        EpOps_ygekw_IEpOpsLocalImpl.md_eo_takeCDSOffline_com_garderen_util_GUID;
    boolean doTxRetry = true;
    // The id is wrapped in a one-element array for the context handler.
    invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {cdsId}));

    int retryCount = 0;
    do {
      doTxRetry = false;
      throwable = null;
      wlheEJBContext = null;
      beanInstance = (EpOps_ygekw_Intf) invWrapper.getBean();
      oldState = beanInstance.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanInstance);
        beanInstance.__WL_setMethodState(128);
        wlheEJBContext = (WLSessionEJBContext) beanInstance.__WL_getEJBContext();
        wlheEJBContext.setBusinessInterfaceClass(bIClass);
        /* delegator
         * "com.garderen.cms.server.ejb.EpOpsBean#takeCDSOffline(com.garderen
         * .util. GUID)"
         */
        beanInstance.takeCDSOffline(cdsId);
        /* end delegator */
      } catch (Throwable th) {
        throwable = th;
      } finally {
        if (wlheEJBContext != null) {
          wlheEJBContext.setBusinessInterfaceClass(null);
        }
        beanInstance.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // The retry decision is made after the finally block, so the bean is already restored and
        // popped when the container inspects the outcome.
        doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
        doTxRetry = false;
      }
    } while (doTxRetry);

    try {
      super.__WL_postInvokeCleanup(invWrapper, throwable);
    } catch (Exception ex) {
      if (ex instanceof EJBException) {
        throw (EJBException) ex;
      } else if (ex instanceof CMSException) {
        throw (CMSException) ex;
      } else {
        // Exceptions other than EJBException and CMSException are wrapped with this method's name
        // and the stack trace.
        throw new EJBException("Unexpected exception in "
            + "com.garderen.cms.server.ejb.EpOpsBean." + "takeCDSOffline():" + EOL
            + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

    }
  }

  /**
   * Returns the bean's boolean answer for the endpoint id, routed through the container sequence.
   */
  public boolean isCoordinatedEP(GUID epId) throws CMSException {

    EpOps_ygekw_Intf beanInstance = null;
    Throwable throwable = null;
    WLSessionEJBContext wlheEJBContext = null;
    InvocationWrapper invWrapper = null;
    int oldState = -1;
    MethodDescriptor md =
        EpOps_ygekw_IEpOpsLocalImpl.md_eo_isCoordinatedEP_com_garderen_util_GUID;
    boolean doTxRetry = true;
    invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {epId}));
    // The result defaults to false, and stays false if no pass completes the bean call.
    boolean ret = false;
    int retryCount = 0;
    do {
      doTxRetry = false;
      throwable = null;
      wlheEJBContext = null;
      beanInstance = (EpOps_ygekw_Intf) invWrapper.getBean();
      oldState = beanInstance.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanInstance);
        beanInstance.__WL_setMethodState(128);
        wlheEJBContext = (WLSessionEJBContext) beanInstance.__WL_getEJBContext();
        wlheEJBContext.setBusinessInterfaceClass(bIClass);
        /* delegator
         * "com.garderen.cms.server.ejb.EpOpsBean#isCoordinatedEP(com.garderen.util.
         * GUID)"
         */
        ret = beanInstance.isCoordinatedEP(epId);
        /* end delegator */
      } catch (Throwable th) {
        throwable = th;
      } finally {
        if (wlheEJBContext != null) {
          wlheEJBContext.setBusinessInterfaceClass(null);
        }
        beanInstance.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A true result here runs the query again, and a successful later pass overwrites the
        // stored answer.
        doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
        doTxRetry = false;
      }
    } while (doTxRetry);

    try {
      super.__WL_postInvokeCleanup(invWrapper, throwable);
    } catch (Exception ex) {
      if (ex instanceof EJBException) {
        throw (EJBException) ex;
      } else if (ex instanceof CMSException) {
        throw (CMSException) ex;
      } else {
        throw new EJBException("Unexpected exception in "
            + "com.garderen.cms.server.ejb.EpOpsBean." + "isCoordinatedEP():" + EOL
            + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

    }
    // Returned only when cleanup does not throw, so a caller never receives the default after a
    // reported failure.
    return ret;
  }

  /**
   * Looks up an id from two names through the bean, returning the GUID from the last successful
   * pass.
   */
  public GUID getCDSIdFromStageName(String stageName, String copyName) throws CMSException {

    EpOps_ygekw_Intf beanInstance = null;
    Throwable throwable = null;
    WLSessionEJBContext wlheEJBContext = null;
    InvocationWrapper invWrapper = null;
    int oldState = -1;
    MethodDescriptor md =
        EpOps_ygekw_IEpOpsLocalImpl.md_eo_getCDSIdFromStageName_SS;
    boolean doTxRetry = true;
    // Both names go into the argument array in parameter order; nulls are kept as is.
    invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {stageName,
        copyName}));
    // The result starts null and is set only by a bean call that returns normally.
    GUID ret = null;
    int retryCount = 0;
    do {
      doTxRetry = false;
      throwable = null;
      wlheEJBContext = null;
      beanInstance = (EpOps_ygekw_Intf) invWrapper.getBean();
      oldState = beanInstance.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanInstance);
        beanInstance.__WL_setMethodState(128);
        wlheEJBContext = (WLSessionEJBContext) beanInstance.__WL_getEJBContext();
        wlheEJBContext.setBusinessInterfaceClass(bIClass);
        /* delegator
         * "com.garderen.cms.server.ejb.EpOpsBean#getCDSIdFromStageName(java
         * .lang. String java.lang.String)"
         */
        ret = beanInstance.getCDSIdFromStageName(stageName, copyName);
        /* end delegator */
      } catch (Throwable th) {
        throwable = th;
      } finally {
        if (wlheEJBContext != null) {
          wlheEJBContext.setBusinessInterfaceClass(null);
        }
        beanInstance.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A retry repeats the lookup with the same two names and replaces the stored result if it
        // succeeds.
        doTxRetry = super.__WL_postInvokeTxRetry(invWrapper, throwable);
      } catch (Throwable t) {
        throwable = t;
        doTxRetry = false;
      }
    } while (doTxRetry);

    try {
      super.__WL_postInvokeCleanup(invWrapper, throwable);
    } catch (Exception ex) {
      if (ex instanceof EJBException) {
        throw (EJBException) ex;
      } else if (ex instanceof CMSException) {
        throw (CMSException) ex;
      } else {
        throw new EJBException("Unexpected exception in "
            + "com.garderen.cms.server.ejb.EpOpsBean." + "getCDSIdFromStageName():" + EOL
            + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

    }
    // Reaches the caller only after cleanup completes without throwing.
    return ret;
  }

  /**
   * Set on the bean's context before every business call and cleared in the finally block, so the
   * context names this interface only while one of these wrappers is running.
   */
  private static final Class bIClass = com.garderen.cms.client.ejb.IEpOpsLocal.class;

  /**
   * Each static descriptor is read at call time by its matching wrapper and passed to pre-invoke
   * and the context handler, so it must hold a descriptor before that method is first called.
   */
  public static MethodDescriptor md_eo_setCDSMsgParams_com_garderen_util_GUIDjava_util_Map;

  /**
   * Read by the abort wrapper in its pre-invoke call.
   */
  public static MethodDescriptor md_eo_abortJobAtEP_com_garderen_util_GUIDcom_vignette_util_GUIDbb;

  /**
   * Read by the abandon wrapper; kept separate from the abort descriptor even though the
   * signatures match.
   */
  public static MethodDescriptor md_eo_abandonJobAtEP_com_garderen_util_GUIDcom_vignette_util_GUIDbb;

  /**
   * Read by the wrapper that removes a single message parameter.
   */
  public static MethodDescriptor md_eo_removeCDSMsgParam_com_garderen_util_GUIDS;

  /**
   * Read by the endpoint bundle wrapper, which passes no arguments.
   */
  public static MethodDescriptor md_eo_getEndpointBundle;

  /**
   * Read by the sub-job progress wrapper, which also passes no arguments.
   */
  public static MethodDescriptor md_eo_getSubJobIndividualProgressInfo;

  /**
   * Read by the job queue wrapper.
   */
  public static MethodDescriptor md_eo_pokeJobQueue_com_garderen_util_GUID;

  /**
   * Read by the wrapper that takes a CDS offline.
   */
  public static MethodDescriptor md_eo_takeCDSOffline_com_garderen_util_GUID;

  /**
   * Read by the endpoint query wrapper that returns a boolean.
   */
  public static MethodDescriptor md_eo_isCoordinatedEP_com_garderen_util_GUID;

  /**
   * Read by the lookup wrapper that takes two names.
   */
  public static MethodDescriptor md_eo_getCDSIdFromStageName_SS;

}
