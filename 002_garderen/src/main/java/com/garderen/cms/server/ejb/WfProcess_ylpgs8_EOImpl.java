/*
 * Exposes a bean behind the WfProcess remote interface by sending each business method through one
 * fixed call pattern. Each method calls __WL_preInvoke with its static descriptor and its
 * arguments, then gets the bean from the returned InvocationWrapper. It calls the bean while the
 * bean is pushed on AllowedMethodsHelper and its method state is switched, and repeats that pass
 * while __WL_postInvokeTxRetry returns true. It finishes with __WL_postInvokeCleanup. Exceptions
 * that leave cleanup are rethrown as RemoteException or as the declared CMSException, or are
 * wrapped in UnexpectedException. The javax.ejb.EJBObject methods at the end skip this pattern and
 * hand their descriptor straight to the superclass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.WfProcess;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.RemoveException;

import weblogic.ejb.EJBObject;
import weblogic.utils.StackTraceUtils;


/**
 * Declared final. Its only fields are the static descriptors, so every instance sends a given
 * method through the same descriptor object.
 */
public final class WfProcess_ylpgs8_EOImpl extends weblogic.ejb.container.internal.EntityEJBObject_Activatable
 implements WfProcess, weblogic.utils.PlatformConstants, EJBObject {

  /**
   * The body is empty and the class declares no instance fields to set, so all construction work
   * is left to the superclass constructor.
   */
  public WfProcess_ylpgs8_EOImpl() { }


  /**
   * There is one MethodDescriptor per remote or EJBObject method, shared by all instances because
   * the fields are static. Each business method passes its descriptor twice, to __WL_preInvoke and
   * to the EJBContextHandler that carries the arguments, so both see the same descriptor for a
   * call. The declarations assign nothing, so the values must be set elsewhere before any method
   * here runs.
   */
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getOutputProcessDataInfo_b;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getOutputProcessData;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_terminate;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getActivityIds;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getRequester;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_resume;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_setName_S;
  /**
   * For methods that take an object argument, the field name ends with that argument's fully
   * qualified type, dots turned into underscores, as here for WfPriority.
   */
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_setPriority_com_garderen_cms_client_common_WfPriority;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getCapabilities;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getActivityIdsInState_com_garderen_cms_client_common_WfState;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getInputProcessData;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_setOutputProcessData_com_garderen_cms_client_ejb_IProcessData;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getManager;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isActivity;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getPayload;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_start;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getActivityCount;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isOutputReadOnly;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_setAcl_com_garderen_authz_client_AccessControlList;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_suspend;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_proceed;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getHistory;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isInputReadOnly;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isProcess_com_garderen_cms_client_ejb_WfActivity;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_asActivity;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_setTimeout_java_util_Date;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_setInputProcessData_com_garderen_cms_client_ejb_IProcessData;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getValidStates;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getHistoryCount;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getInputProcessDataInfo_b;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getId;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_setRequester_com_garderen_cms_client_ejb_WfRequester;
  /**
   * The last five descriptors belong to the EJBObject methods. Those methods hand their descriptor
   * to superclass helpers directly instead of running the forwarding loop.
   */
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_remove;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEJBHome;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getHandle;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getPrimaryKey;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;


  // Remote interface methods

  public com.garderen.cms.client.ejb.IProcessDataInfo getOutputProcessDataInfo(boolean param0)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    // Holds whatever the bean call or the retry check throws. It is never rethrown in this method;
    // it is handed to __WL_postInvokeCleanup, and only an exception thrown out of cleanup reaches
    // the caller.
    Throwable throwable = null;
    // This stays null unless the bean call returns, and it is returned only after cleanup comes
    // back without throwing.
    com.garderen.cms.client.ejb.IProcessDataInfo retVal = null;
    // Declared outside the loop so each pass assigns it fresh from ivw.getBean(). The finally
    // block of a pass restores state on the reference fetched in that same pass.
    WfProcess_ylpgs8_Intf beanInstance;
    // preInvoke gets the descriptor plus an EJBContextHandler wrapping the argument array. The
    // boolean is boxed because the array holds only Objects. The InvocationWrapper it returns
    // drives every later step: fetching the bean, the retry decision and cleanup.
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getOutputProcessDataInfo_b, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getOutputProcessDataInfo_b, new Object[] { new Boolean(param0)}));
    // The body always runs at least once and repeats only when __WL_postInvokeTxRetry returns
    // true. Each pass calls getBean again rather than reusing the earlier reference.
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      // The current state is saved before it is changed, so the finally block can put back exactly
      // this value whether the bean returned or threw.
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        // The bean is pushed onto AllowedMethodsHelper and its method state set to 128 just before
        // the business call. The finally block undoes these in reverse order: state first, then
        // the pop.
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        // Delegates to the bean's method of the same name with the same argument. Whatever it
        // returns becomes this method's result.
        retVal = beanInstance.getOutputProcessDataInfo(param0);
      } catch (Throwable t) {
        // Catching Throwable rather than Exception means Errors from the bean are also held back
        // here. They go to the retry check and cleanup instead of escaping past them.
        throwable = t;
      } finally {
        // This runs on both the returning and the throwing path, so after each pass the helper
        // stack and the method state are back to what they were before the push.
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        // A false result ends the loop with retVal and throwable as they stand. A true result runs
        // the whole pass again, including a fresh getBean and a new state save.
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        // An exception from the retry check overwrites any bean exception in throwable. Cleanup
        // then sees the retry failure, not the bean's original one.
        throwable = t;
        break;
      }
    } while (true);
    // Runs exactly once, after the loop, with the last recorded throwable. It runs whether or not
    // anything failed.
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      // The mapping keeps the declared checked types: a RemoteException or CMSException thrown by
      // cleanup is rethrown as is. Any other Exception, such as an unchecked one, is wrapped in
      // UnexpectedException. Errors are not caught by this clause and propagate unchanged.
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      // The message names WfProcessAuth and the method, then a line break from EOL, then the full
      // stack trace text of e, and e is also set as the cause. EOL is not declared in this class;
      // it resolves through the supertypes.
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getOutputProcessDataInfo():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    // A null from the bean comes back as null. That looks the same to the caller as the initial
    // value, because retVal also starts as null.
    return retVal;
  }

  /**
   * Takes no arguments, so the context handler receives new Object[0] rather than null. Every
   * no-argument business method below does the same.
   */
  public com.garderen.cms.client.ejb.IProcessData getOutputProcessData()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.ejb.IProcessData retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getOutputProcessData, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getOutputProcessData, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getOutputProcessData();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    // If cleanup throws, retVal is dropped. A caller gets either the process data or an exception,
    // never both.
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getOutputProcessData():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * Void methods like this one keep no retVal. Once cleanup returns, the method just ends, so the
   * caller sees success only as the absence of an exception.
   */
  public void terminate()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_terminate, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_terminate, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        beanInstance.terminate();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    // When cleanup throws a CMSException, terminate's caller receives it with its own type, not
    // wrapped, because terminate declares it.
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.terminate():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Returns the bean's array without inspecting it, so an empty or null array is passed on rather
   * than replaced.
   */
  public com.garderen.cms.client.common.WfId[] getActivityIds()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.common.WfId[] retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getActivityIds, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getActivityIds, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getActivityIds();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        // There is no pass counter here. How many times the bean is called is decided entirely by
        // __WL_postInvokeTxRetry returning true after each pass.
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getActivityIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * Reads the requester through its own descriptor. The matching setRequester near the end of the
   * class uses a different descriptor and carries its argument in the array.
   */
  public com.garderen.cms.client.ejb.WfRequester getRequester()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.ejb.WfRequester retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getRequester, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getRequester, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getRequester();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      // Example: if cleanup throws an IllegalStateException, neither instanceof test matches. The
      // caller then gets an UnexpectedException whose message starts with the getRequester text
      // and whose cause is that IllegalStateException.
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getRequester():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * The lifecycle methods resume, suspend, start, proceed and terminate differ only in descriptor,
   * bean call and message text. A change to the surrounding pattern has to be repeated in each of
   * them.
   */
  public void resume()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_resume, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_resume, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        beanInstance.resume();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.resume():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  public void setName(java.lang.String param0)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_setName_S, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_setName_S, new Object[] { param0}));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        beanInstance.setName(param0);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        // break leaves the loop right after recording the retry failure. Without it, while (true)
        // would start another pass after the retry check itself had failed.
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setName():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  public void setPriority(com.garderen.cms.client.common.WfPriority param0)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_setPriority_com_garderen_cms_client_common_WfPriority, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_setPriority_com_garderen_cms_client_common_WfPriority, new Object[] { param0}));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        // The priority object is the same reference that was put into the argument array. The bean
        // and the context handler see one object for this call.
        beanInstance.setPriority(param0);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setPriority():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Declares only RemoteException, so its cleanup handler has no CMSException branch. Any
   * Exception from cleanup that is not a RemoteException is wrapped in UnexpectedException.
   */
  public com.garderen.authz.client.Capability[] getCapabilities()
   throws java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.authz.client.Capability[] retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getCapabilities, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getCapabilities, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getCapabilities();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      // RemoteException is the only type passed through here. Any other Exception falls to the
      // wrapping below, matching the narrower throws clause.
      if (e instanceof RemoteException) throw (RemoteException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  public com.garderen.cms.client.common.WfId[] getActivityIdsInState(com.garderen.cms.client.common.WfState param0)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.common.WfId[] retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getActivityIdsInState_com_garderen_cms_client_common_WfState, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getActivityIdsInState_com_garderen_cms_client_common_WfState, new Object[] { param0}));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        // The bean does the filtering by state; this method forwards the array it gets back
        // without changing it.
        retVal = beanInstance.getActivityIdsInState(param0);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getActivityIdsInState():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * Mirrors getOutputProcessData. The two differ only in descriptor, bean method and the method
   * name in the failure message.
   */
  public com.garderen.cms.client.ejb.IProcessData getInputProcessData()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.ejb.IProcessData retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getInputProcessData, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getInputProcessData, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getInputProcessData();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getInputProcessData():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * The IProcessData argument is passed by reference to both the context handler and the bean.
   * This method never reads its contents.
   */
  public void setOutputProcessData(com.garderen.cms.client.ejb.IProcessData param0)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_setOutputProcessData_com_garderen_cms_client_ejb_IProcessData, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_setOutputProcessData_com_garderen_cms_client_ejb_IProcessData, new Object[] { param0}));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        beanInstance.setOutputProcessData(param0);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    // Like the other setters, this keeps no result. A failure the caller can see arrives only as
    // an exception from cleanup, mapped by the branches below.
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setOutputProcessData():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Returns whatever manager reference the bean produces. Null is passed on without a check.
   */
  public com.garderen.cms.client.ejb.WfProcessMgr getManager()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.ejb.WfProcessMgr retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getManager, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getManager, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getManager();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getManager():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  public boolean isActivity()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    // false is only the starting value that a primitive result needs. The bean's answer overwrites
    // it when the bean call returns.
    boolean retVal = false;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_isActivity, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_isActivity, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.isActivity();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.isActivity():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * Returns the bean's payload object as is. The forwarding steps around it match every other
   * method returning an object.
   */
  public com.garderen.cms.client.ejb.WfPayload getPayload()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.ejb.WfPayload retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getPayload, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getPayload, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getPayload();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getPayload():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * The bean's start runs with the method state set and the bean pushed, exactly like the other
   * lifecycle calls. Only the call line and the message text differ.
   */
  public void start()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_start, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_start, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        beanInstance.start();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.start():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  public int getActivityCount()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    // Starts at 0. For example, a bean that returns 3 overwrites it with 3, and 3 is returned once
    // cleanup comes back without throwing.
    int retVal = 0;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getActivityCount, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getActivityCount, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getActivityCount();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getActivityCount():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * Reports the bean's answer unchanged. This method adds no check of its own.
   */
  public boolean isOutputReadOnly()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    boolean retVal = false;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_isOutputReadOnly, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_isOutputReadOnly, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.isOutputReadOnly();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.isOutputReadOnly():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * Although the argument comes from the authz client package, cleanup still maps CMSException,
   * because that is what setAcl declares.
   */
  public void setAcl(com.garderen.authz.client.AccessControlList param0)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_setAcl_com_garderen_authz_client_AccessControlList, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_setAcl_com_garderen_authz_client_AccessControlList, new Object[] { param0}));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        beanInstance.setAcl(param0);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setAcl():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Suspend has no argument and no result. Its outcome reaches the caller only as normal return or
   * as a mapped exception from cleanup.
   */
  public void suspend()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_suspend, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_suspend, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        beanInstance.suspend();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.suspend():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * proceed follows the same shape as suspend and resume. Only the bean call and the method name
   * in the failure text change.
   */
  public void proceed()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_proceed, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_proceed, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        beanInstance.proceed();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.proceed():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Returns the bean's audit array without inspecting it. Its length may differ from what
   * getHistoryCount reported in an earlier, separate call, because each call is forwarded on its
   * own.
   */
  public com.garderen.cms.client.common.WfEventAuditBundle[] getHistory()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.common.WfEventAuditBundle[] retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getHistory, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getHistory, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getHistory();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getHistory():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * Pairs with isOutputReadOnly. Both start at false and take the bean's answer only when the call
   * returns.
   */
  public boolean isInputReadOnly()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    boolean retVal = false;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_isInputReadOnly, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_isInputReadOnly, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.isInputReadOnly();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.isInputReadOnly():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  public boolean isProcess(com.garderen.cms.client.ejb.WfActivity param0)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    boolean retVal = false;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_isProcess_com_garderen_cms_client_ejb_WfActivity, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_isProcess_com_garderen_cms_client_ejb_WfActivity, new Object[] { param0}));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.isProcess(param0);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.isProcess():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * Returns the bean's WfActivity result as is. No cast or check happens here.
   */
  public com.garderen.cms.client.ejb.WfActivity asActivity()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.ejb.WfActivity retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_asActivity, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_asActivity, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.asActivity();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.asActivity():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  public void setTimeout(java.util.Date param0)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_setTimeout_java_util_Date, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_setTimeout_java_util_Date, new Object[] { param0}));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        beanInstance.setTimeout(param0);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setTimeout():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  public com.garderen.cms.client.common.WfEntityBundle getBundle(com.garderen.cms.client.common.WfEntityBundleFlags param0)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.common.WfEntityBundle retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags, new Object[] { param0}));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        // The WfEntityBundleFlags argument reaches the bean's getBundle unchanged. What the flags
        // select is decided by the bean.
        retVal = beanInstance.getBundle(param0);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * Input-side twin of setOutputProcessData. It has the same structure, descriptor aside, and also
   * never reads the data passed in.
   */
  public void setInputProcessData(com.garderen.cms.client.ejb.IProcessData param0)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_setInputProcessData_com_garderen_cms_client_ejb_IProcessData, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_setInputProcessData_com_garderen_cms_client_ejb_IProcessData, new Object[] { param0}));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        beanInstance.setInputProcessData(param0);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setInputProcessData():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Returns the bean's state array unchanged. An empty array is passed on as empty.
   */
  public com.garderen.cms.client.common.WfState[] getValidStates()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.common.WfState[] retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getValidStates, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getValidStates, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getValidStates();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getValidStates():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  public int getHistoryCount()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    // Starts at 0 like getActivityCount. The bean's count replaces it only when the bean call
    // returns.
    int retVal = 0;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getHistoryCount, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getHistoryCount, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getHistoryCount();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getHistoryCount():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  public com.garderen.cms.client.ejb.IProcessDataInfo getInputProcessDataInfo(boolean param0)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.ejb.IProcessDataInfo retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getInputProcessDataInfo_b, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getInputProcessDataInfo_b, new Object[] { new Boolean(param0)}));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getInputProcessDataInfo(param0);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getInputProcessDataInfo():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  /**
   * The id comes straight from the bean and is returned after cleanup. This method keeps no copy
   * of it.
   */
  public com.garderen.cms.client.common.WfId getId()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    com.garderen.cms.client.common.WfId retVal = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_getId, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getId, new Object[0]));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        retVal = beanInstance.getId();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.getId():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
    return retVal;
  }

  public void setRequester(com.garderen.cms.client.ejb.WfRequester param0)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    Throwable throwable = null;
    WfProcess_ylpgs8_Intf beanInstance;
    weblogic.ejb.container.internal.InvocationWrapper ivw =
        super.__WL_preInvoke (md_eo_setRequester_com_garderen_cms_client_ejb_WfRequester, new weblogic.ejb.container.internal.EJBContextHandler(md_eo_setRequester_com_garderen_cms_client_ejb_WfRequester, new Object[] { param0}));
    do {
      beanInstance = (WfProcess_ylpgs8_Intf)ivw.getBean();
      int oldMState = beanInstance.__WL_getMethodState();
      try {
        weblogic.ejb.container.internal.AllowedMethodsHelper.pushBean(beanInstance); beanInstance.__WL_setMethodState(128);
        beanInstance.setRequester(param0);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        beanInstance.__WL_setMethodState(oldMState); weblogic.ejb.container.internal.AllowedMethodsHelper.popBean();
      }
      try {
        if (!super.__WL_postInvokeTxRetry(ivw, throwable)) break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
    } while (true);
    try { super.__WL_postInvokeCleanup (ivw, throwable); }
    catch (Exception e) {
      if (e instanceof RemoteException) throw (RemoteException)e;
      if (e instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException)e;
      throw new UnexpectedException(
        "Unexpected exception in com.garderen.cms.server.ejb.WfProcessAuth.setRequester():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  // javax.ejb.EJBObject methods
  public void remove()
   throws RemoveException, java.rmi.RemoteException {
    // Passes only its descriptor to the superclass. It runs none of the push, method-state, retry
    // or exception-mapping steps the business methods use, so a RemoveException from the
    // superclass reaches the caller unchanged.
    super.remove(md_eo_remove);
  }

  public javax.ejb.EJBHome getEJBHome()
   throws java.rmi.RemoteException {
    // getEJBHome, getHandle and getPrimaryKey each return exactly what the matching superclass
    // method returns for their descriptor.
    return super.getEJBHome(md_eo_getEJBHome);
  }

  public javax.ejb.Handle getHandle()
   throws java.rmi.RemoteException {
    return super.getHandle(md_eo_getHandle);
  }

  public java.lang.Object getPrimaryKey()
   throws java.rmi.RemoteException {
    return super.getPrimaryKey(md_eo_getPrimaryKey);
  }

  public boolean isIdentical(javax.ejb.EJBObject param0)
   throws java.rmi.RemoteException {
    // The only EJBObject method with an argument. The other EJBObject is passed to the superclass
    // as given, after the descriptor.
    return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, param0);
  }



  // runtime method
  @Override
  public void operationsComplete() {
    // Delegates unchanged. The override adds no work before or after the superclass call.
    super.operationsComplete();
  }
}
