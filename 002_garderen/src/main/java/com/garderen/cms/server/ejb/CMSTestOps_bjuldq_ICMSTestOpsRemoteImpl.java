/*
 * Exposes a remote business interface for a stateless session bean by running each call to the
 * bean through the WebLogic container's invocation steps. Every business method follows one
 * pattern: __WL_preInvoke takes that method's static MethodDescriptor and its arguments and
 * returns an InvocationWrapper. A loop then fetches the bean, sets its method state and business
 * interface, forwards the call and restores the state, while __WL_postInvokeTxRetry decides
 * whether to run the loop again. __WL_postInvokeCleanup then receives the last Throwable, and
 * anything it throws reaches the caller as RemoteException, CMSException or UnexpectedException.
 * The only shared state is the static descriptors and bIClass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.cms.client.ejb.ICMSTestOpsRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Carries no instance fields of its own. EOL, used in every UnexpectedException message below, is
 * inherited rather than declared here. Each remote call is handled entirely in local variables of
 * the method that serves it.
 */
public final class CMSTestOps_bjuldq_ICMSTestOpsRemoteImpl extends StatelessRemoteObject implements CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * The business interface class. It is installed on the bean's session context only for the span
   * of each forwarded call and cleared in the finally block. Its name is also what
   * getImplementedBusinessInterfaceName reports.
   */
  private static final Class bIClass = ICMSTestOpsRemote.class;
  /**
   * One descriptor per remote method, each read only by the method with the same stem. Each method
   * passes its descriptor both to __WL_preInvoke and to the EJBContextHandler for that call. These
   * fields are public static and are not assigned in this class, so each must hold its descriptor
   * before the matching method is called.
   */
  public static MethodDescriptor md_eo_mdbMonitorStop_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_uninstallWfEngine;
  public static MethodDescriptor md_eo_getSchedOpActivity_com_garderen_cms_client_common_ObjectIdii;
  public static MethodDescriptor md_eo_reflect_OS;
  public static MethodDescriptor md_eo_mdbMonitorDispatch_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_logDebug_S;
  public static MethodDescriptor md_eo_WfProgramDelay_l;
  public static MethodDescriptor md_eo_WfProgramFail_S;
  public static MethodDescriptor md_eo_WfProgramEcho_S;
  public static MethodDescriptor md_eo_startupWfEngine;
  public static MethodDescriptor md_eo_shutdownWfEngine;
  public static MethodDescriptor md_eo_unexpireLicenseKey_I;
  public static MethodDescriptor md_eo_getSchedOpIds;
  public static MethodDescriptor md_eo_forceTypeMapInit;
  public static MethodDescriptor md_eo_getCurrentTime;
  public static MethodDescriptor md_eo_mdbMonitorStart_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_WfProgramHello;
  public static MethodDescriptor md_eo_expireLicenseKey_I;
  public static MethodDescriptor md_eo_installWfEngine_S;
  /**
   * Read only by createSchedOp, the widest method here. Its nine parameters, three of them
   * primitives, are boxed into the handler's argument array alongside this descriptor.
   */
  public static MethodDescriptor md_eo_createSchedOp_com_garderen_cms_client_common_ObjectIdSSbjava_util_Datejava_util_DateiiAcom_vignette_cms_client_common_SchedOpParamBundle;
  public static MethodDescriptor md_eo_getSchedOpParams_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_forceSchedOpInit;
  public static MethodDescriptor md_eo_WfProgramFileEcho_SS;
  public static MethodDescriptor md_eo_removeAllTimers;
  public static MethodDescriptor md_eo_getSchedOpBundle_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_WfProgramSemaphore_Sl;
  public static MethodDescriptor md_eo_magic_S;
  public static MethodDescriptor md_eo_setConfigVariable_ISS;
  public static MethodDescriptor md_eo_reset_AS;
  public static MethodDescriptor md_eo_removeSchedOp_com_garderen_cms_client_common_ObjectId;
  /**
   * Used only by _WL_getBusinessObjectHandle, which hands it straight to the superclass without
   * the invoke loop or exception mapping the business methods use.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

  /**
   * Has an empty body. No setup is needed because every call's working state lives in locals of
   * the business methods.
   */
  public CMSTestOps_bjuldq_ICMSTestOpsRemoteImpl()
    throws RemoteException
  {
  }

  /**
   * Forwards mdbMonitorStop to the bean and returns nothing. The steps in this method are the
   * template that every other business method here repeats. The other methods differ only in the
   * descriptor, the argument array, the bean method called, and whether a result is kept and
   * returned.
   */
  public void mdbMonitorStop(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    // Holds the latest failure, either from the bean call or from the retry check. It is handed to
    // both post-invoke steps and stays null when everything succeeds.
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    // The same descriptor goes both to __WL_preInvoke and into the EJBContextHandler, so both see
    // this call as the same method.
    MethodDescriptor localMethodDescriptor = md_eo_mdbMonitorStop_com_garderen_cms_client_common_ObjectId;
    // Opens the invocation with the argument array {paramObjectId}. If __WL_preInvoke throws, no
    // bean is fetched and nothing below runs.
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId }));
    // Starts true so the bean method runs at least once. It is reassigned only from
    // __WL_postInvokeTxRetry's answer, or set to false when that check itself throws.
    boolean bool = true;
    while (bool) {
      // The bean is fetched from the wrapper at the start of every pass, so a repeated pass works
      // on whatever bean the wrapper returns at that time.
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      // Saves the bean's current method state so the finally block can put it back, whether the
      // call returns normally or throws.
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        // Pushed inside the try so that the matching popBean in finally still runs when the bean
        // call throws. This keeps AllowedMethodsHelper's bean stack balanced across calls.
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        // Sets method state 128 for the duration of the business call. The saved value i replaces
        // it again in the finally block.
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        // The context is fetched only after the push and the state change. If this lookup or cast
        // fails, the variable stays null, and the finally block checks for that before clearing.
        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        // Records which business interface the call arrived through. The setting lasts only until
        // the finally block resets it to null.
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Any Throwable raised by the bean, checked or unchecked, is caught below instead of
        // leaving this method here.
        localCMSTestOps_bjuldq_Intf.mdbMonitorStop(paramObjectId);
      }
      catch (Throwable localThrowable2)
      {
        // Recorded rather than thrown, so the finally block, the retry decision and cleanup all
        // still run. The caller sees this failure only through what __WL_postInvokeCleanup throws.
        localThrowable = localThrowable2;
      } finally {
        // Cleared only if the context was actually obtained, so a failure before the context
        // lookup does not add a NullPointerException inside finally.
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        // Restores the state saved before the call and then pops the bean, undoing the setup in
        // reverse order.
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        // Given the wrapper and the recorded Throwable, a true result runs the bean call again and
        // false ends the loop. A pass that succeeds passes null here unless an earlier pass left a
        // failure recorded.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        // A throwing retry check ends the loop, and its Throwable replaces the bean's, so cleanup
        // is told about the later failure.
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    // Runs once after the loop with the final Throwable. This is the step through which a failure
    // of the bean call is surfaced to the remote caller.
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      // Maps what cleanup throws. RemoteException and CMSException pass through unchanged, and any
      // other Exception is wrapped in UnexpectedException, whose message names the bean method and
      // carries the full stack trace text. An Error from cleanup is not caught here and propagates
      // unchanged.
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.mdbMonitorStop():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Runs the bean's uninstallWfEngine through the same invoke, retry and cleanup sequence as
   * mdbMonitorStop. There are no arguments to pass and no result to return.
   */
  public void uninstallWfEngine()
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_uninstallWfEngine;
    // With no arguments, the handler receives an empty array rather than null.
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The only line that differs from the template besides the descriptor; any Throwable it
        // raises is recorded on the next numbered line.
        localCMSTestOps_bjuldq_Intf.uninstallWfEngine();
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      // Same mapping as in mdbMonitorStop. Only the bean method named in the UnexpectedException
      // message differs.
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.uninstallWfEngine():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the bean's activity array for one id and two int arguments, using the same sequence as
   * mdbMonitorStop. The result variable is overwritten only when the bean returns normally. The
   * value returned is therefore from the last pass whose bean call completed, even if a later
   * retried pass threw.
   */
  public SchedOpActivityBundle[] getSchedOpActivity(ObjectId paramObjectId, int paramInt1, int paramInt2)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_getSchedOpActivity_com_garderen_cms_client_common_ObjectIdii;
    // The ints are boxed for the handler's Object array. A call with (id, 0, 25) hands it {id,
    // Integer 0, Integer 25}, while the bean still receives the primitive values.
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId, new Integer(paramInt1), new Integer(paramInt2) }));
    // Stays null if no pass returned normally and cleanup did not throw, so callers can receive
    // null as well as an array.
    SchedOpActivityBundle[] arrayOfSchedOpActivityBundle = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean receives the primitive ints directly, not the boxed copies made for the
        // handler.
        arrayOfSchedOpActivityBundle = localCMSTestOps_bjuldq_Intf.getSchedOpActivity(paramObjectId, paramInt1, paramInt2);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.getSchedOpActivity():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Reached only when cleanup did not throw, so any mapped exception takes the place of this
    // return.
    return arrayOfSchedOpActivityBundle;
  }

  /**
   * Passes an Object and a String to the bean's reflect and returns its Object result unchanged.
   * Whatever type the bean returns reaches the remote caller as is.
   */
  public Object reflect(Object paramObject, String paramString)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_reflect_OS;
    // Both arguments go into the handler as they are, nulls included, since neither needs boxing.
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObject, paramString }));
    Object localObject = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned only when the bean returns, so a failed retried pass does not clear a value
        // from an earlier pass.
        localObject = localCMSTestOps_bjuldq_Intf.reflect(paramObject, paramString);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.reflect():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Null here means either that the bean returned null or that no pass produced a value and
    // cleanup did not throw.
    return localObject;
  }

  /**
   * Forwards an ObjectId to the bean's mdbMonitorDispatch and returns the ObjectId the bean gives
   * back, using the template from mdbMonitorStop.
   */
  public ObjectId mdbMonitorDispatch(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_mdbMonitorDispatch_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId }));
    // Keeps the bean's answer across loop passes; it starts null and changes only when the bean
    // call returns.
    ObjectId localObjectId = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The argument reaches the bean as the same reference that was placed in the handler's
        // array.
        localObjectId = localCMSTestOps_bjuldq_Intf.mdbMonitorDispatch(paramObjectId);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      // Same mapping as the other business methods; CMSException reaches the caller unchanged and
      // RemoteException is not wrapped a second time.
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.mdbMonitorDispatch():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Returns whatever the last successful pass produced, or null.
    return localObjectId;
  }

  /**
   * Hands one String to the bean's logDebug through the standard sequence and returns nothing. A
   * null string is passed through to both the handler and the bean.
   */
  public void logDebug(String paramString)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_logDebug_S;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Whatever this raises is recorded and decided on by the post-invoke steps rather than
        // thrown here.
        localCMSTestOps_bjuldq_Intf.logDebug(paramString);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.logDebug():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards a long to the bean's WfProgramDelay and returns nothing. A pass that takes a long
   * time is still a single pass, and any repeat is decided only by __WL_postInvokeTxRetry
   * afterwards.
   */
  public void WfProgramDelay(long paramLong)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_WfProgramDelay_l;
    // The long is boxed with new Long, so a value such as 5000L reaches the handler as a Long
    // object.
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Long(paramLong) }));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean receives the primitive paramLong, not the boxed copy made for the handler.
        localCMSTestOps_bjuldq_Intf.WfProgramDelay(paramLong);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.WfProgramDelay():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the String the bean's WfProgramFail produces, using the standard sequence. If the bean
   * throws, the result stays at its prior value and the failure surfaces only through cleanup.
   */
  public String WfProgramFail(String paramString)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_WfProgramFail_S;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    // Starts null and is replaced only when the bean returns, so a throwing pass leaves it
    // unchanged.
    String str = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // A CMSException from here is recorded. It reaches the caller unchanged only if cleanup
        // throws it again.
        str = localCMSTestOps_bjuldq_Intf.WfProgramFail(paramString);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.WfProgramFail():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Returned only after cleanup completes without throwing.
    return str;
  }

  /**
   * Returns the String produced by the bean's WfProgramEcho for the given String, through the
   * standard invoke, retry and cleanup sequence.
   */
  public String WfProgramEcho(String paramString)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_WfProgramEcho_S;
    // The single String argument is placed in the handler's array as is.
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    String str = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        str = localCMSTestOps_bjuldq_Intf.WfProgramEcho(paramString);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.WfProgramEcho():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Null if the bean returned null or no pass returned normally.
    return str;
  }

  /**
   * Calls the bean's startupWfEngine with no arguments and no result, through the same wrapped
   * sequence as the other no-argument void methods.
   */
  public void startupWfEngine()
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_startupWfEngine;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // May run more than once if __WL_postInvokeTxRetry asks for another pass, so the bean
        // method is not guaranteed to execute exactly once.
        localCMSTestOps_bjuldq_Intf.startupWfEngine();
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.startupWfEngine():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Calls the bean's shutdownWfEngine with no arguments and no result, using the standard
   * sequence. Its context setup and teardown match startupWfEngine step for step.
   */
  public void shutdownWfEngine()
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_shutdownWfEngine;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Recorded failures here are subject to the same retry decision as any other method.
        localCMSTestOps_bjuldq_Intf.shutdownWfEngine();
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.shutdownWfEngine():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Passes an Integer to the bean's unexpireLicenseKey and returns nothing. The Integer is already
   * an object, so it goes into the handler's array without boxing, and a null value is carried
   * through unchanged.
   */
  public void unexpireLicenseKey(Integer paramInteger)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_unexpireLicenseKey_I;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramInteger }));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean receives the same Integer reference, null included.
        localCMSTestOps_bjuldq_Intf.unexpireLicenseKey(paramInteger);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.unexpireLicenseKey():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the bean's array of ObjectIds from a no-argument call, using the standard sequence.
   * The array reference is returned exactly as the bean produced it.
   */
  public ObjectId[] getSchedOpIds()
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_getSchedOpIds;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    // Starts null and is replaced only by a normal bean return.
    ObjectId[] arrayOfObjectId = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        arrayOfObjectId = localCMSTestOps_bjuldq_Intf.getSchedOpIds();
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.getSchedOpIds():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // The caller receives null if no pass produced an array and cleanup did not throw.
    return arrayOfObjectId;
  }

  /**
   * Calls the bean's forceTypeMapInit with no arguments and no result, through the standard
   * invoke, retry and cleanup sequence.
   */
  public void forceTypeMapInit()
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_forceTypeMapInit;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // A repeated pass calls this again on whatever bean the wrapper then supplies.
        localCMSTestOps_bjuldq_Intf.forceTypeMapInit();
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.forceTypeMapInit():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the Date produced by the bean's getCurrentTime. The value comes from the bean, not
   * from any clock read in this class, and is returned as the same reference.
   */
  public Date getCurrentTime()
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_getCurrentTime;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    Date localDate = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned only on a normal return, so a throwing retried pass keeps the Date from an
        // earlier pass.
        localDate = localCMSTestOps_bjuldq_Intf.getCurrentTime();
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.getCurrentTime():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Returns the Date from the last pass that completed normally, or null.
    return localDate;
  }

  /**
   * Forwards an ObjectId to the bean's mdbMonitorStart and returns nothing. It mirrors
   * mdbMonitorStop apart from its descriptor and the bean method called.
   */
  public void mdbMonitorStart(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_mdbMonitorStart_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId }));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The same paramObjectId reference is given to the bean on every pass.
        localCMSTestOps_bjuldq_Intf.mdbMonitorStart(paramObjectId);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.mdbMonitorStart():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the String from the bean's no-argument WfProgramHello, through the standard sequence,
   * with an empty argument array given to the handler.
   */
  public String WfProgramHello()
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_WfProgramHello;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    String str = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Any Throwable here is recorded, then passed to __WL_postInvokeTxRetry and, after the
        // loop, to cleanup.
        str = localCMSTestOps_bjuldq_Intf.WfProgramHello();
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.WfProgramHello():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return str;
  }

  /**
   * Passes an Integer to the bean's expireLicenseKey and returns nothing. The Integer goes into
   * the handler as is, without boxing, matching unexpireLicenseKey.
   */
  public void expireLicenseKey(Integer paramInteger)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_expireLicenseKey_I;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramInteger }));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean receives the caller's Integer reference directly.
        localCMSTestOps_bjuldq_Intf.expireLicenseKey(paramInteger);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.expireLicenseKey():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Hands one String to the bean's installWfEngine and returns nothing, using the standard invoke,
   * retry and cleanup sequence.
   */
  public void installWfEngine(String paramString)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_installWfEngine_S;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Recorded failures from here reach the caller only through cleanup, mapped like the other
        // business methods.
        localCMSTestOps_bjuldq_Intf.installWfEngine(paramString);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.installWfEngine():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards nine arguments to the bean's createSchedOp and returns the ObjectId the bean
   * produces, using the standard sequence. Object arguments, including both Dates and the bundle
   * array, are passed as the caller's references. Only the boolean and the two ints are boxed for
   * the handler.
   */
  public ObjectId createSchedOp(ObjectId paramObjectId, String paramString1, String paramString2, boolean paramBoolean, Date paramDate1, Date paramDate2, int paramInt1, int paramInt2, SchedOpParamBundle[] paramArrayOfSchedOpParamBundle)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_createSchedOp_com_garderen_cms_client_common_ObjectIdSSbjava_util_Datejava_util_DateiiAcom_vignette_cms_client_common_SchedOpParamBundle;
    // Boxing for the handler only: a call with (id, "a", "b", true, d1, d2, 3, 7, bundles) yields
    // {id, "a", "b", Boolean true, d1, d2, Integer 3, Integer 7, bundles}, nine elements in
    // declared order.
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId, paramString1, paramString2, new Boolean(paramBoolean), paramDate1, paramDate2, new Integer(paramInt1), new Integer(paramInt2), paramArrayOfSchedOpParamBundle }));
    // Starts null and holds the ObjectId from the last pass in which the bean returned normally.
    ObjectId localObjectId = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean receives the primitive originals and the same array and Date references that
        // the handler holds.
        localObjectId = localCMSTestOps_bjuldq_Intf.createSchedOp(paramObjectId, paramString1, paramString2, paramBoolean, paramDate1, paramDate2, paramInt1, paramInt2, paramArrayOfSchedOpParamBundle);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.createSchedOp():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Returned only when cleanup finishes without throwing.
    return localObjectId;
  }

  /**
   * Returns the bean's array of SchedOpParamBundle for one ObjectId, through the standard
   * sequence. The array reference is returned exactly as the bean produced it.
   */
  public SchedOpParamBundle[] getSchedOpParams(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_getSchedOpParams_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId }));
    // Starts null and is overwritten only by a normal bean return.
    SchedOpParamBundle[] arrayOfSchedOpParamBundle = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        arrayOfSchedOpParamBundle = localCMSTestOps_bjuldq_Intf.getSchedOpParams(paramObjectId);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.getSchedOpParams():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Null if the bean returned null or no pass produced a value.
    return arrayOfSchedOpParamBundle;
  }

  /**
   * Calls the bean's forceSchedOpInit with no arguments and no result, using the standard invoke,
   * retry and cleanup sequence.
   */
  public void forceSchedOpInit()
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_forceSchedOpInit;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // May be repeated on a new pass when the retry check returns true.
        localCMSTestOps_bjuldq_Intf.forceSchedOpInit();
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.forceSchedOpInit():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards two Strings to the bean's WfProgramFileEcho and returns nothing. Both Strings go into
   * the handler's array in declared order, so ("x", "y") gives {"x", "y"}.
   */
  public void WfProgramFileEcho(String paramString1, String paramString2)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_WfProgramFileEcho_SS;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString1, paramString2 }));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean receives both Strings in the same order as they appear in the handler's array.
        localCMSTestOps_bjuldq_Intf.WfProgramFileEcho(paramString1, paramString2);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.WfProgramFileEcho():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Calls the bean's removeAllTimers with no arguments and no result, through the standard invoke,
   * retry and cleanup sequence.
   */
  public void removeAllTimers()
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_removeAllTimers;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // If another pass is requested, this runs again on whatever bean the wrapper returns.
        localCMSTestOps_bjuldq_Intf.removeAllTimers();
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.removeAllTimers():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns the single SchedOpBundle the bean produces for one ObjectId, using the standard
   * sequence.
   */
  public SchedOpBundle getSchedOpBundle(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_getSchedOpBundle_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId }));
    // Starts null and is replaced only when the bean returns normally.
    SchedOpBundle localSchedOpBundle = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        localSchedOpBundle = localCMSTestOps_bjuldq_Intf.getSchedOpBundle(paramObjectId);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.getSchedOpBundle():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // The last normally returned bundle, or null.
    return localSchedOpBundle;
  }

  /**
   * Forwards a String and a long to the bean's WfProgramSemaphore and returns the bean's String.
   * Only the long needs boxing for the handler.
   */
  public String WfProgramSemaphore(String paramString, long paramLong)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_WfProgramSemaphore_Sl;
    // ("s", 2000L) reaches the handler as {"s", Long 2000}, while the bean receives the primitive
    // long.
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, new Long(paramLong) }));
    String str = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        str = localCMSTestOps_bjuldq_Intf.WfProgramSemaphore(paramString, paramLong);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.WfProgramSemaphore():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Returned only when cleanup does not throw.
    return str;
  }

  /**
   * Forwards one String to the bean's magic and returns its Object. Unlike every other business
   * method here, it declares only RemoteException. Because of that, the exception mapping below
   * has no CMSException branch.
   */
  public Object magic(String paramString)
    throws RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_magic_S;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    Object localObject = null;
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Any Throwable the bean raises is still only recorded here, as in the other methods.
        localObject = localCMSTestOps_bjuldq_Intf.magic(paramString);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      // Only RemoteException passes through unchanged. Any other Exception from cleanup, a
      // CMSException included, is wrapped in UnexpectedException with the stack trace text.
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.magic():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // The Object from the last pass whose bean call returned normally, or null.
    return localObject;
  }

  /**
   * Passes an Integer and two Strings to the bean's setConfigVariable and returns nothing. All
   * three are objects, so they go into the handler's array in order without boxing, nulls
   * included.
   */
  public void setConfigVariable(Integer paramInteger, String paramString1, String paramString2)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_setConfigVariable_ISS;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramInteger, paramString1, paramString2 }));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean receives the same three references, in the same order.
        localCMSTestOps_bjuldq_Intf.setConfigVariable(paramInteger, paramString1, paramString2);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.setConfigVariable():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Passes a String array to the bean's reset and returns nothing, through the standard invoke,
   * retry and cleanup sequence.
   */
  public void reset(String[] paramArrayOfString)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_reset_AS;
    // The array is one element of the handler's arguments, not spread out: reset(new
    // String[]{"a","b"}) gives the handler a one-element Object array whose only element is that
    // String array.
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfString }));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean receives the caller's array reference itself.
        localCMSTestOps_bjuldq_Intf.reset(paramArrayOfString);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.reset():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards an ObjectId to the bean's removeSchedOp and returns nothing, using the standard
   * invoke, retry and cleanup sequence.
   */
  public void removeSchedOp(ObjectId paramObjectId)
    throws CMSException, RemoteException
  {
    Throwable localThrowable = null;
    CMSTestOps_bjuldq_Intf localCMSTestOps_bjuldq_Intf = null;
    MethodDescriptor localMethodDescriptor = md_eo_removeSchedOp_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper localInvocationWrapper = localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId }));
    boolean bool = true;
    while (bool) {
      localCMSTestOps_bjuldq_Intf = (CMSTestOps_bjuldq_Intf)localInvocationWrapper.getBean();
      int i = localCMSTestOps_bjuldq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try {
        AllowedMethodsHelper.pushBean(localCMSTestOps_bjuldq_Intf);
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext = (WLSessionEJBContext)localCMSTestOps_bjuldq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // A recorded failure here reaches the caller as RemoteException, CMSException or
        // UnexpectedException, according to what cleanup throws.
        localCMSTestOps_bjuldq_Intf.removeSchedOp(paramObjectId);
      }
      catch (Throwable localThrowable2)
      {
        localThrowable = localThrowable2;
      } finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localCMSTestOps_bjuldq_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable3)
      {
        bool = false;
        localThrowable = localThrowable3;
      }
    }
    try { super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); }
    catch (Exception localException) {
      if ((localException instanceof RemoteException))
      {
        throw ((RemoteException)localException);
      }if ((localException instanceof CMSException))
      {
        throw ((CMSException)localException);
      }throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSTestOpsBean.removeSchedOp():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Returns a BusinessHandle for this object. It does not touch the bean, so there is no
   * method-state change, no retry loop and no exception mapping.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    // Delegates with this method's own descriptor. Whatever the superclass throws propagates as
    // declared.
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }

  /**
   * Reports the name of bIClass, the same interface class that each business method installs on
   * the bean's context during a call.
   */
  protected String getImplementedBusinessInterfaceName() {
    return bIClass.getName();
  }
}
