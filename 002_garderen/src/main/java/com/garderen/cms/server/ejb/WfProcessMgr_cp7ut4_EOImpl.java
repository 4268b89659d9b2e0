/*
 * Wraps every remote operation of a workflow process-manager entity bean in the WebLogic
 * container's invocation protocol before the call reaches the bean. Each business method builds an
 * EJBContextHandler from its static MethodDescriptor and its arguments, gets an InvocationWrapper
 * from __WL_preInvoke, and then loops. Each pass fetches the bean from the wrapper, calls the bean
 * method of the same signature with the bean pushed on AllowedMethodsHelper and its method state
 * set to 128, and asks __WL_postInvokeTxRetry whether to run again. After the loop,
 * __WL_postInvokeCleanup runs once, and any Exception it raises is rethrown as RemoteException or
 * CMSException or wrapped in UnexpectedException. The static MethodDescriptor fields are read but
 * never assigned in this class, and the last five methods skip the loop and pass their descriptor
 * to the superclass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.HashMap;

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

/**
 * Final type that implements WfProcessMgr by forwarding to the bean. EntityEJBObject_Activatable
 * supplies the __WL_ invocation hooks and the EJBObject operations used at the end, and
 * PlatformConstants supplies the EOL that separates message text from stack trace in each
 * UnexpectedException built below.
 */
public final class WfProcessMgr_cp7ut4_EOImpl
  extends EntityEJBObject_Activatable
  implements WfProcessMgr, PlatformConstants, EJBObject
{
  /**
   * One descriptor per remote method, each passed first into its method's EJBContextHandler. The
   * nine createProcess overloads each have their own field, told apart only by suffix, so a method
   * must read exactly its own field. Adding an overload needs a new field here and a method that
   * reads it.
   */
  public static MethodDescriptor md_eo_getDefinitionInputProcessDataInfo;
  public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_WfRequestercom_vignette_cms_client_ejb_IProcessDataS;
  public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_WfRequestercom_vignette_cms_client_ejb_IProcessData;
  public static MethodDescriptor md_eo_getProcessIdsInState_com_garderen_cms_client_common_WfState;
  public static MethodDescriptor md_eo_createProcess;
  public static MethodDescriptor md_eo_setEnabled_b;
  public static MethodDescriptor md_eo_getOutputProcessDataInfo;
  public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_WfRequesterjava_util_HashMapS;
  public static MethodDescriptor md_eo_getProcessIds;
  public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_WfRequesterS;
  public static MethodDescriptor md_eo_getId;
  public static MethodDescriptor md_eo_getDefinition;
  public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
  public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_IProcessData;
  public static MethodDescriptor md_eo_createProcess_S;
  public static MethodDescriptor md_eo_getDefinitionId;
  public static MethodDescriptor md_eo_getInputProcessDataInfo;
  public static MethodDescriptor md_eo_getProcessCount;
  public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_WfRequester;
  public static MethodDescriptor md_eo_createProcess_com_garderen_cms_client_ejb_IProcessDataS;
  public static MethodDescriptor md_eo_isProcessMgr_com_garderen_cms_client_ejb_WfProcess;
  public static MethodDescriptor md_eo_isEnabled;
  /**
   * These five descriptors serve the EJBObject methods at the end of the class, which hand them
   * straight to the superclass instead of building an EJBContextHandler.
   */
  public static MethodDescriptor md_eo_remove;
  public static MethodDescriptor md_eo_getEJBHome;
  public static MethodDescriptor md_eo_getHandle;
  public static MethodDescriptor md_eo_getPrimaryKey;
  public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;


  /**
   * Overridden only to call the superclass, so its behaviour is entirely what
   * EntityEJBObject_Activatable defines for it.
   */
  @Override
  public void operationsComplete() {
    super.operationsComplete();
  }

  /**
   * Returns the bean's definition input process-data info. The body is the pattern every business
   * method below repeats, differing only in descriptor, argument array, bean call, default result
   * and message text, so a change to the protocol here must be made in all of them.
   */
  public IProcessDataInfo getDefinitionInputProcessDataInfo()
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_getDefinitionInputProcessDataInfo;
    // The descriptor and the argument array travel together in the EJBContextHandler handed to
    // __WL_preInvoke; the array is empty because this method takes no parameters.
    EJBContextHandler ech = new EJBContextHandler(md, new Object[0]);
    // Holds whichever throwable ends the call: first the bean's, later possibly one from the retry
    // check. It stays null on a clean pass and is what cleanup finally receives.
    Throwable t = null;
    boolean retry = false;
    // Stays null unless the bean call returns; it is what the caller gets when cleanup raises
    // nothing.
    IProcessDataInfo v = null;

    // __WL_preInvoke runs once, outside the loop, so every retry pass and the final cleanup share
    // the same InvocationWrapper.
    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      // The bean is fetched from the wrapper on every pass rather than once, so a retried pass
      // calls whatever bean the wrapper holds at that moment.
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      // The prior method state is saved so the finally block can put it back after the call,
      // whatever the outcome.
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        // pushBean is paired with popBean in the finally block, which keeps the helper's stack
        // balanced even when the bean throws.
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        // The bean runs with method state 128 only for the length of this call; the saved value is
        // put back in the finally block.
        __WL_beanRef.__WL_setMethodState(128);
        v = __WL_beanRef.getDefinitionInputProcessDataInfo();
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        // Setup was push, then set state; teardown runs in the reverse order, restoring the state
        // before popping the bean.
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The container gets this pass's throwable, or null, and answers whether to loop. A true
        // result repeats the whole pass, including a fresh getBean and a new bean call.
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        // If the retry check itself throws, the loop ends and that throwable replaces the bean's,
        // so cleanup sees the later failure.
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    // Records only what cleanup throws. Cleanup receives the final throwable and is the single
    // point where a failure becomes an exception for the caller.
    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    // Only when cleanup throws nothing is the bean's result returned. For example, a pass where
    // the bean returns a value and the retry check says false gives that value back unchanged,
    // provided cleanup is quiet.
    if (__WL_ex == null) return v;
    // RemoteException and CMSException are the two checked types this method declares, so they
    // pass through unwrapped and callers can catch them directly.
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    // Any other Exception is wrapped in UnexpectedException, itself a RemoteException, so the
    // throws clause still holds. The message puts the stack trace text after EOL, and the caught
    // exception stays attached as the cause.
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getDefinitionInputProcessDataInfo():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Forwards the three-argument createProcess with requester, process data and name through the
   * same pre-invoke, retry and cleanup steps.
   */
  public WfProcess createProcess(WfRequester requester, IProcessData data, String name)
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_createProcess_com_garderen_cms_client_ejb_WfRequestercom_vignette_cms_client_ejb_IProcessDataS;
    // The array lists the arguments in signature order, the same order the bean call below
    // receives them.
    EJBContextHandler ech = new EJBContextHandler(md, new Object[] { requester, data, name });
    Throwable t = null;
    boolean retry = false;
    WfProcess v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        // The same references reach the bean; nothing in this wrapper checks them, so null or
        // invalid arguments are for the bean to handle.
        v = __WL_beanRef.createProcess(requester, data, name);
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    // The message names createProcess without parameter types, so all nine overloads produce the
    // same text and only the stack trace tells them apart.
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Two-argument createProcess with requester and process data but no name; only the descriptor,
   * the array and the bean call differ from the overload above.
   */
  public WfProcess createProcess(WfRequester requester, IProcessData data)
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_createProcess_com_garderen_cms_client_ejb_WfRequestercom_vignette_cms_client_ejb_IProcessData;
    // Two elements, requester then data, matching the bean call below.
    EJBContextHandler ech = new EJBContextHandler(md, new Object[] { requester, data });
    Throwable t = null;
    boolean retry = false;
    WfProcess v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        // Java picks the bean's two-parameter overload from the static types of requester and
        // data.
        v = __WL_beanRef.createProcess(requester, data);
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Forwards a state filter and returns the id array exactly as the bean produces it, with no
   * copying or checking here.
   */
  public WfId[] getProcessIdsInState(WfState state)
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_getProcessIdsInState_com_garderen_cms_client_common_WfState;
    // The single state argument is boxed into the array as given, including null.
    EJBContextHandler ech = new EJBContextHandler(md, new Object[] { state });
    Throwable t = null;
    boolean retry = false;
    WfId[] v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        // Whatever array the bean returns, empty or not, becomes the result if cleanup raises
        // nothing.
        v = __WL_beanRef.getProcessIdsInState(state);
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    // With no exception from cleanup, the bean's array is returned; with one, the array is dropped
    // and the exception mapping below applies.
    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getProcessIdsInState():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Parameterless createProcess; the bean decides every input, so the argument array is empty.
   */
  public WfProcess createProcess()
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_createProcess;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[0]);
    Throwable t = null;
    boolean retry = false;
    WfProcess v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        // The no-argument bean overload is called on every pass; a retry calls it again, so any
        // side effect of a failed pass is left to the container's retry handling.
        v = __WL_beanRef.createProcess();
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * setEnabled has no result, so this variant carries no return variable and ends with a bare
   * return.
   */
  public void setEnabled(boolean enabled)
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_setEnabled_b;
    // The boolean is boxed because the argument array holds only objects; the bean call below
    // still gets the primitive.
    EJBContextHandler ech = new EJBContextHandler(md, new Object[] { new Boolean(enabled) });
    Throwable t = null;
    boolean retry = false;
    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        // The primitive flag goes to the bean unchanged on every pass.
        __WL_beanRef.setEnabled(enabled);
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    // A quiet cleanup means success; there is nothing to return.
    if (__WL_ex == null) return;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.setEnabled():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Returns the bean's output process-data info, forwarded with the same protocol and an empty
   * argument array.
   */
  public IProcessDataInfo getOutputProcessDataInfo()
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_getOutputProcessDataInfo;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[0]);
    Throwable t = null;
    boolean retry = false;
    IProcessDataInfo v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        v = __WL_beanRef.getOutputProcessDataInfo();
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getOutputProcessDataInfo():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Overload taking a HashMap instead of IProcessData; its own descriptor keeps it apart from the
   * IProcessData overload with the same number of parameters.
   */
  public WfProcess createProcess(WfRequester requester, HashMap data, String name)
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_createProcess_com_garderen_cms_client_ejb_WfRequesterjava_util_HashMapS;
    // Three elements in signature order: requester, the map, then name.
    EJBContextHandler ech = new EJBContextHandler(md, new Object[] { requester, data, name });
    Throwable t = null;
    boolean retry = false;
    WfProcess v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        // The static HashMap type of data selects the bean's HashMap overload, not the
        // IProcessData one.
        v = __WL_beanRef.createProcess(requester, data, name);
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Returns every process id the bean reports, unfiltered, with no arguments to capture.
   */
  public WfId[] getProcessIds()
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_getProcessIds;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[0]);
    Throwable t = null;
    boolean retry = false;
    WfId[] v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        v = __WL_beanRef.getProcessIds();
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getProcessIds():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Overload with a requester and a name but no process data.
   */
  public WfProcess createProcess(WfRequester requester, String name)
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_createProcess_com_garderen_cms_client_ejb_WfRequesterS;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[] { requester, name });
    Throwable t = null;
    boolean retry = false;
    WfProcess v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        // Only the two given values go to the bean; no data argument is filled in at this level.
        v = __WL_beanRef.createProcess(requester, name);
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Returns the bean's own id through the full protocol, so even this lookup can be retried and
   * can raise CMSException.
   */
  public WfId getId()
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_getId;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[0]);
    Throwable t = null;
    boolean retry = false;
    WfId v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        v = __WL_beanRef.getId();
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getId():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Returns the bean's definition object as the bean produces it.
   */
  public WfDefinition getDefinition()
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_getDefinition;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[0]);
    Throwable t = null;
    boolean retry = false;
    WfDefinition v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        v = __WL_beanRef.getDefinition();
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getDefinition():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Forwards the flags that select what goes into the returned bundle; the flags object is passed
   * through unchanged.
   */
  public WfEntityBundle getBundle(WfEntityBundleFlags flags)
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[] { flags });
    Throwable t = null;
    boolean retry = false;
    WfEntityBundle v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        // Interpreting the flags is the bean's job; this wrapper only carries them.
        v = __WL_beanRef.getBundle(flags);
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Overload taking only process data.
   */
  public WfProcess createProcess(IProcessData data)
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_createProcess_com_garderen_cms_client_ejb_IProcessData;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[] { data });
    Throwable t = null;
    boolean retry = false;
    WfProcess v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        v = __WL_beanRef.createProcess(data);
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Overload taking only a name.
   */
  public WfProcess createProcess(String name)
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_createProcess_S;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[] { name });
    Throwable t = null;
    boolean retry = false;
    WfProcess v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        // The name reaches the bean unchanged, null and empty strings included.
        v = __WL_beanRef.createProcess(name);
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Returns the definition's id rather than the definition itself.
   */
  public ObjectId getDefinitionId()
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_getDefinitionId;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[0]);
    Throwable t = null;
    boolean retry = false;
    ObjectId v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        v = __WL_beanRef.getDefinitionId();
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getDefinitionId():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Returns the bean's input process-data info.
   */
  public IProcessDataInfo getInputProcessDataInfo()
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_getInputProcessDataInfo;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[0]);
    Throwable t = null;
    boolean retry = false;
    IProcessDataInfo v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        v = __WL_beanRef.getInputProcessDataInfo();
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getInputProcessDataInfo():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Primitive int result, so the default held before the call is 0 instead of null.
   */
  public int getProcessCount()
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_getProcessCount;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[0]);
    Throwable t = null;
    boolean retry = false;
    // 0 is only the initial value; when the bean call succeeds on any pass it is overwritten
    // before the return.
    int v = 0;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        v = __WL_beanRef.getProcessCount();
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    // The caller gets the bean's count when cleanup is quiet; a cleanup exception replaces the
    // count with the mapping below.
    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.getProcessCount():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Overload taking only a requester.
   */
  public WfProcess createProcess(WfRequester requester)
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_createProcess_com_garderen_cms_client_ejb_WfRequester;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[] { requester });
    Throwable t = null;
    boolean retry = false;
    WfProcess v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        v = __WL_beanRef.createProcess(requester);
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Overload taking process data and a name but no requester.
   */
  public WfProcess createProcess(IProcessData data, String name)
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_createProcess_com_garderen_cms_client_ejb_IProcessDataS;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[] { data, name });
    Throwable t = null;
    boolean retry = false;
    WfProcess v = null;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        // Arguments keep their order, data then name, matching the array built above.
        v = __WL_beanRef.createProcess(data, name);
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.createProcess():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Asks the bean whether it manages the given process; the process reference is passed through
   * without a null check here.
   */
  public boolean isProcessMgr(WfProcess process)
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_isProcessMgr_com_garderen_cms_client_ejb_WfProcess;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[] { process });
    Throwable t = null;
    boolean retry = false;
    // Primitive boolean result, so the default held before the call is false.
    boolean v = false;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        v = __WL_beanRef.isProcessMgr(process);
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.isProcessMgr():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Returns the bean's enabled flag, the value setEnabled writes through the same protocol.
   */
  public boolean isEnabled()
    throws CMSException, RemoteException
  {
    MethodDescriptor md = md_eo_isEnabled;
    EJBContextHandler ech = new EJBContextHandler(md, new Object[0]);
    Throwable t = null;
    boolean retry = false;
    // false is the starting value, replaced by the bean's answer once a pass completes the call.
    boolean v = false;

    InvocationWrapper iw = super.__WL_preInvoke(md, ech);

    // rerun the call while the container requests a transaction retry
    do
    {
      WfProcessMgr_cp7ut4_Intf __WL_beanRef = (WfProcessMgr_cp7ut4_Intf)iw.getBean();
      int __WL_currentState = __WL_beanRef.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean(__WL_beanRef);
        __WL_beanRef.__WL_setMethodState(128);
        v = __WL_beanRef.isEnabled();
      }
      catch (Throwable __WL_tmp) {
        t = __WL_tmp;
      } finally {
        __WL_beanRef.__WL_setMethodState(__WL_currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, t);
      }
      catch (Throwable __WL_tmp) {
        retry = false;
        t = __WL_tmp;
      }

    }
    while (retry);

    Exception __WL_ex = null;
    try {
      super.__WL_postInvokeCleanup(iw, t);
    } catch (Exception ex) {
      __WL_ex = ex;
    }

    if (__WL_ex == null) return v;
    if ((__WL_ex instanceof RemoteException))
      throw ((RemoteException)__WL_ex);
    if ((__WL_ex instanceof CMSException))
      throw ((CMSException)__WL_ex);
    throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfProcessMgrAuth.isEnabled():" + EOL + StackTraceUtils.throwable2StackTrace(__WL_ex), __WL_ex);
  }

  /**
   * Removal skips the retry loop and exception mapping above and hands its descriptor to the
   * superclass; it declares RemoveException in place of CMSException.
   */
  public void remove()
    throws RemoveException, RemoteException
  {
    super.remove(md_eo_remove);
  }

  /**
   * Delegates with its own descriptor; no bean method runs and no CMSException can arise.
   */
  public EJBHome getEJBHome() throws RemoteException {
    return super.getEJBHome(md_eo_getEJBHome);
  }

  /**
   * Returns the superclass's handle for this object, obtained with the handle descriptor.
   */
  public Handle getHandle() throws RemoteException {
    return super.getHandle(md_eo_getHandle);
  }

  /**
   * Returns whatever primary key the superclass reports for this object; the declared type is
   * plain Object.
   */
  public Object getPrimaryKey() throws RemoteException {
    return super.getPrimaryKey(md_eo_getPrimaryKey);
  }

  /**
   * Comparison is left entirely to the superclass, which also receives the isIdentical descriptor.
   */
  public boolean isIdentical(javax.ejb.EJBObject object) throws RemoteException {
    return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, object);
  }
}
