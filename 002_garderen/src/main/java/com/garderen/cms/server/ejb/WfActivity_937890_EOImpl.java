/*
 * Exposes an activity entity's WfActivity operations to callers by routing each call through the
 * surrounding EJB container and then to a bean instance. Every business method follows one
 * sequence. __WL_preInvoke builds an InvocationWrapper from the method's static MethodDescriptor
 * and its packed arguments. A do-while loop then fetches the bean from that wrapper and calls the
 * matching bean method, and __WL_postInvokeTxRetry decides whether to repeat the attempt.
 * __WL_postInvokeCleanup runs once at the end, receives the last recorded failure, and whatever it
 * throws is what reaches the caller. The EJB lifecycle methods skip this loop and pass their
 * descriptor straight to the superclass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfUser;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;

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
 * Final class that binds the WfActivity interface to the container's activatable entity object
 * base. It declares no instance fields of its own, so all per-call state lives in method locals
 * and in the InvocationWrapper that each call obtains.
 */
public final class WfActivity_937890_EOImpl extends EntityEJBObject_Activatable implements WfActivity, PlatformConstants, EJBObject {
  /**
   * There is one descriptor per remote method, named after the method and, where it has one, its
   * parameter type. Each business method passes its own descriptor both to __WL_preInvoke and to
   * the EJBContextHandler it builds, so the two always agree. None is assigned in this class.
   * Because they are public and static, one set of values serves every instance.
   */
  public static MethodDescriptor md_eo_getAssignmentIds;
  /**
   * Descriptor for getOutputProcessDataInfo(boolean). The trailing b matches the name of that
   * method's single boolean parameter.
   */
  public static MethodDescriptor md_eo_getOutputProcessDataInfo_b;
  public static MethodDescriptor md_eo_getOutputProcessData;
  public static MethodDescriptor md_eo_terminate;
  public static MethodDescriptor md_eo_asProcess;
  /**
   * Descriptors for methods that take an object argument carry that argument's fully qualified
   * type in their name, as this one does for assign(WfUser).
   */
  public static MethodDescriptor md_eo_assign_com_garderen_cms_client_ejb_WfUser;
  public static MethodDescriptor md_eo_resume;
  public static MethodDescriptor md_eo_setPriority_com_garderen_cms_client_common_WfPriority;
  public static MethodDescriptor md_eo_activate;
  public static MethodDescriptor md_eo_getInputProcessData;
  public static MethodDescriptor md_eo_complete;
  public static MethodDescriptor md_eo_setOutputProcessData_com_garderen_cms_client_ejb_IProcessData;
  public static MethodDescriptor md_eo_getProcess;
  public static MethodDescriptor md_eo_isAssignedActivity_com_garderen_cms_client_ejb_WfAssignment;
  public static MethodDescriptor md_eo_getPayload;
  public static MethodDescriptor md_eo_offer_com_garderen_cms_client_ejb_WfUser;
  public static MethodDescriptor md_eo_isOutputReadOnly;
  public static MethodDescriptor md_eo_suspend;
  public static MethodDescriptor md_eo_isProcess;
  public static MethodDescriptor md_eo_proceed;
  public static MethodDescriptor md_eo_getHistory;
  public static MethodDescriptor md_eo_isInputReadOnly;
  public static MethodDescriptor md_eo_reactivate_com_garderen_cms_client_ejb_IProcessData;
  public static MethodDescriptor md_eo_setTimeout_java_util_Date;
  public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
  public static MethodDescriptor md_eo_setInputProcessData_com_garderen_cms_client_ejb_IProcessData;
  public static MethodDescriptor md_eo_getAssignmentCount;
  public static MethodDescriptor md_eo_getValidStates;
  public static MethodDescriptor md_eo_getHistoryCount;
  /**
   * Descriptor for getInputProcessDataInfo(boolean), the input-side counterpart of
   * md_eo_getOutputProcessDataInfo_b.
   */
  public static MethodDescriptor md_eo_getInputProcessDataInfo_b;
  public static MethodDescriptor md_eo_getId;
  /**
   * The last five descriptors serve the EJBObject lifecycle methods at the end of the class. Those
   * methods hand them to superclass overloads instead of running the retry loop.
   */
  public static MethodDescriptor md_eo_remove;
  public static MethodDescriptor md_eo_getEJBHome;
  public static MethodDescriptor md_eo_getHandle;
  public static MethodDescriptor md_eo_getPrimaryKey;
  public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;
  
  /**
   * Returns the assignment ids from the bean. It also serves as the reference for the pattern that
   * every business method below repeats. A non-null result only comes from a bean call that
   * returned normally. If every attempt failed and __WL_postInvokeCleanup then returns without
   * throwing, the caller receives the initial null.
   */
  public WfId[] getAssignmentIds() throws CMSException, RemoteException {
    // iw stays null until __WL_preInvoke returns. eoThrowable holds whichever failure was recorded
    // last, from either the bean call or the retry check, and it is the value
    // __WL_postInvokeCleanup receives.
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    WfId[] retVal = null;
    // A do-while runs its body once no matter what, so tryAgain only controls whether a second or
    // later attempt happens.
    boolean tryAgain = false;
    // Runs once per client call, before the loop, with an empty argument array because the method
    // takes no parameters. A retry reuses this same wrapper rather than calling __WL_preInvoke
    // again. Anything thrown here leaves the method directly, before any bean call.
    iw = super.__WL_preInvoke(md_eo_getAssignmentIds, new EJBContextHandler(md_eo_getAssignmentIds, new Object[0]));
    do {
      // The bean is fetched from the wrapper on every pass, so a retried attempt works on whatever
      // instance the wrapper holds at that moment. This cast and the state read below sit outside
      // the try, so a failure in either escapes without the retry check or cleanup.
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      // The bean's current method state is saved in i so that the finally block can put back
      // exactly the value it had before, whatever that was.
      int i = beanIntf.__WL_getMethodState();
      try {
        // pushBean and popBean bracket the bean call. popBean sits in finally so the helper's
        // stack stays balanced even when the bean throws.
        AllowedMethodsHelper.pushBean(beanIntf);
        // Method state 128 holds only for the length of the business call. The finally block
        // restores the value saved in i.
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getAssignmentIds();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        // The retry check receives this attempt's failure, or null after a normal return, and its
        // boolean result decides whether the loop calls the bean again. eoThrowable is not cleared
        // between attempts.
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      // Cleanup runs exactly once, after the final attempt, with the wrapper and the last recorded
      // failure.
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getAssignmentIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    // Reached only when cleanup returned normally. retVal is set only by an attempt that
    // completed, so it holds the value from the last such attempt, even if a later retried attempt
    // failed.
    return retVal;
  }
  
  /**
   * Forwards the boolean flag to the bean's getOutputProcessDataInfo and returns the
   * IProcessDataInfo it gives back. On every attempt the bean receives the primitive b, while the
   * container sees the flag only in boxed form inside objs.
   */
  public IProcessDataInfo getOutputProcessDataInfo(boolean b) throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    IProcessDataInfo retVal = null;
    boolean tryAgain = false;
    // The single argument goes into a one-element array, in parameter order, for the
    // EJBContextHandler. A primitive cannot be stored in an Object[] directly, hence the boxing on
    // the next line.
    Object[] objs = new Object[1];
    // For b = true, objs[0] is a Boolean equal to Boolean.TRUE. This boxed copy is only for the
    // handler; the bean call below still uses the primitive.
    objs[0] = new Boolean(b);
    iw = super.__WL_preInvoke(md_eo_getOutputProcessDataInfo_b, new EJBContextHandler(md_eo_getOutputProcessDataInfo_b, objs));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getOutputProcessDataInfo(b);
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getOutputProcessDataInfo():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    // Null when no attempt completed and cleanup did not throw; otherwise the bean's
    // IProcessDataInfo for the given flag.
    return retVal;
  }
  
  /**
   * Fetches the activity's output IProcessData from the bean with no arguments. Whatever object
   * the bean returns is handed back as is; this method neither copies nor inspects it.
   */
  public IProcessData getOutputProcessData() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    IProcessData retVal = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_getOutputProcessData, new EJBContextHandler(md_eo_getOutputProcessData, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getOutputProcessData();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getOutputProcessData():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Runs the bean's terminate, which returns nothing. A caller therefore observes only a normal
   * return or the exception left by cleanup. The loop repeats the call whenever the retry check
   * returns true, so the bean's terminate can run more than once for a single client call.
   */
  public void terminate() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_terminate, new EJBContextHandler(md_eo_terminate, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.terminate();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.terminate():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Returns the WfProcess obtained from the bean's asProcess. This method adds no check on the
   * result and does not consult isProcess first.
   */
  public WfProcess asProcess() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    WfProcess retVal = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_asProcess, new EJBContextHandler(md_eo_asProcess, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.asProcess();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.asProcess():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Passes the WfUser to the bean's assign. The same reference goes into objs for the context
   * handler and to the bean on each attempt, so both see one object. A null user is not rejected
   * here and travels on unchanged.
   */
  public void assign(WfUser user) throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    Object[] objs = new Object[1];
    // The user becomes the sole element of the argument array that describes this call to the
    // EJBContextHandler.
    objs[0] = user;
    iw = super.__WL_preInvoke(md_eo_assign_com_garderen_cms_client_ejb_WfUser, new EJBContextHandler(md_eo_assign_com_garderen_cms_client_ejb_WfUser, objs));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.assign(user);
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.assign():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Calls the bean's resume with no arguments. Any CMSException it raises is held in eoThrowable
   * and only surfaces if cleanup throws it, in which case it passes through the CMSException
   * branch without wrapping.
   */
  public void resume() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_resume, new EJBContextHandler(md_eo_resume, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.resume();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.resume():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Passes the WfPriority to the bean's setPriority on every attempt. It also records the same
   * value in the argument array given to the EJBContextHandler, so the handler and the bean see
   * one value.
   */
  public void setPriority(WfPriority priority) throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    Object[] objs = new Object[1];
    objs[0] = priority;
    iw = super.__WL_preInvoke(md_eo_setPriority_com_garderen_cms_client_common_WfPriority, new EJBContextHandler(md_eo_setPriority_com_garderen_cms_client_common_WfPriority, objs));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.setPriority(priority);
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.setPriority():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Calls the bean's activate in the same way as terminate and suspend: nothing is returned, and a
   * retry may call the bean's activate again within one client call.
   */
  public void activate() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_activate, new EJBContextHandler(md_eo_activate, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.activate();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.activate():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Input-side counterpart of getOutputProcessData. It takes no arguments and returns the bean's
   * IProcessData after cleanup, or null when every attempt failed without cleanup throwing.
   */
  public IProcessData getInputProcessData() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    IProcessData retVal = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_getInputProcessData, new EJBContextHandler(md_eo_getInputProcessData, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getInputProcessData();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getInputProcessData():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Calls the bean's complete with no arguments and no result. Its own descriptor lets the
   * container treat it apart from proceed, terminate and the other state-changing calls.
   */
  public void complete() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_complete, new EJBContextHandler(md_eo_complete, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.complete();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.complete():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Hands processData to the bean's setOutputProcessData. isOutputReadOnly is a separate method
   * with its own invocation, and nothing in this method consults it before forwarding the write.
   */
  public void setOutputProcessData(IProcessData processData) throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    Object[] objs = new Object[1];
    // The process data reference is stored unboxed as the single element; object arguments need no
    // conversion for the Object[] array.
    objs[0] = processData;
    iw = super.__WL_preInvoke(md_eo_setOutputProcessData_com_garderen_cms_client_ejb_IProcessData, new EJBContextHandler(md_eo_setOutputProcessData_com_garderen_cms_client_ejb_IProcessData, objs));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.setOutputProcessData(processData);
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.setOutputProcessData():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Returns the WfProcess from the bean's getProcess. It is a separate invocation from asProcess,
   * with its own descriptor and its own retry and cleanup cycle.
   */
  public WfProcess getProcess() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    WfProcess retVal = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_getProcess, new EJBContextHandler(md_eo_getProcess, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getProcess();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getProcess():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Returns the bean's isAssignedActivity answer for the given WfAssignment, which goes into objs
   * for the handler as well as to the bean. The starting value false doubles as the result when no
   * attempt completed and cleanup did not throw.
   */
  public boolean isAssignedActivity(WfAssignment assignment) throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean retVal = false;
    boolean tryAgain = false;
    Object[] objs = new Object[1];
    objs[0] = assignment;
    iw = super.__WL_preInvoke(md_eo_isAssignedActivity_com_garderen_cms_client_ejb_WfAssignment, new EJBContextHandler(md_eo_isAssignedActivity_com_garderen_cms_client_ejb_WfAssignment, objs));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.isAssignedActivity(assignment);
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.isAssignedActivity():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Returns the WfPayload from the bean's getPayload. There are no arguments, so the handler gets
   * an empty array.
   */
  public WfPayload getPayload() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    WfPayload retVal = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_getPayload, new EJBContextHandler(md_eo_getPayload, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getPayload();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getPayload():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Handles its WfUser argument the same way assign does, but calls the bean's offer. The two use
   * distinct descriptors, so the container receives different MethodDescriptor objects for the two
   * calls even though their argument arrays look alike.
   */
  public void offer(WfUser user) throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    Object[] objs = new Object[1];
    objs[0] = user;
    iw = super.__WL_preInvoke(md_eo_offer_com_garderen_cms_client_ejb_WfUser, new EJBContextHandler(md_eo_offer_com_garderen_cms_client_ejb_WfUser, objs));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.offer(user);
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.offer():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Returns the bean's isOutputReadOnly flag. As with the other boolean methods, false is also
   * what a caller gets if every attempt failed and cleanup returned normally.
   */
  public boolean isOutputReadOnly() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean retVal = false;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_isOutputReadOnly, new EJBContextHandler(md_eo_isOutputReadOnly, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.isOutputReadOnly();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.isOutputReadOnly():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Calls the bean's suspend with no arguments. The only result is normal return or the exception
   * that cleanup produces.
   */
  public void suspend() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_suspend, new EJBContextHandler(md_eo_suspend, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.suspend();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.suspend():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Returns the bean's isProcess flag. The default of false means a failed call with quietly
   * completing cleanup reads as "not a process" rather than as an error.
   */
  public boolean isProcess() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean retVal = false;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_isProcess, new EJBContextHandler(md_eo_isProcess, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.isProcess();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.isProcess():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Calls the bean's proceed with no arguments. Like every state-changing call here, the loop can
   * repeat it within one client call when the retry check asks for it.
   */
  public void proceed() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_proceed, new EJBContextHandler(md_eo_proceed, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.proceed();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.proceed():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Returns the bean's array of WfEventAuditBundle records. An empty or null array from the bean
   * passes through unchanged, and the array is not copied at this layer.
   */
  public WfEventAuditBundle[] getHistory() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    WfEventAuditBundle[] retVal = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_getHistory, new EJBContextHandler(md_eo_getHistory, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getHistory();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getHistory():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Returns the bean's isInputReadOnly flag, defaulting to false under the same failure conditions
   * as isOutputReadOnly.
   */
  public boolean isInputReadOnly() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean retVal = false;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_isInputReadOnly, new EJBContextHandler(md_eo_isInputReadOnly, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.isInputReadOnly();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.isInputReadOnly():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Sends an IProcessData to the bean's reactivate. It takes the same parameter type as
   * setInputProcessData but has its own descriptor, because descriptors are kept per method.
   */
  public void reactivate(IProcessData processData) throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    Object[] objs = new Object[1];
    objs[0] = processData;
    iw = super.__WL_preInvoke(md_eo_reactivate_com_garderen_cms_client_ejb_IProcessData, new EJBContextHandler(md_eo_reactivate_com_garderen_cms_client_ejb_IProcessData, objs));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.reactivate(processData);
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.reactivate():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Passes the Date to the bean's setTimeout and records it in objs. This method neither copies
   * nor checks the Date, so a null or past value reaches the bean as given.
   */
  public void setTimeout(Date date) throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    Object[] objs = new Object[1];
    // The Date object itself is stored in the array; the handler and the bean receive the same
    // reference.
    objs[0] = date;
    iw = super.__WL_preInvoke(md_eo_setTimeout_java_util_Date, new EJBContextHandler(md_eo_setTimeout_java_util_Date, objs));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.setTimeout(date);
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.setTimeout():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Passes WfEntityBundleFlags to the bean's getBundle and returns the WfEntityBundle it builds.
   * The flags are not examined at this layer; they only appear in objs and in the bean call.
   */
  public WfEntityBundle getBundle(WfEntityBundleFlags bundleFlags) throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    WfEntityBundle retVal = null;
    boolean tryAgain = false;
    Object[] objs = new Object[1];
    objs[0] = bundleFlags;
    iw = super.__WL_preInvoke(md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags, new EJBContextHandler(md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags, objs));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getBundle(bundleFlags);
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Hands processData to the bean's setInputProcessData. As with the output setter, this method
   * does not call isInputReadOnly before forwarding.
   */
  public void setInputProcessData(IProcessData processData) throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    boolean tryAgain = false;
    Object[] objs = new Object[1];
    objs[0] = processData;
    iw = super.__WL_preInvoke(md_eo_setInputProcessData_com_garderen_cms_client_ejb_IProcessData, new EJBContextHandler(md_eo_setInputProcessData_com_garderen_cms_client_ejb_IProcessData, objs));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        beanIntf.setInputProcessData(processData);
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.setInputProcessData():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
  }
  
  /**
   * Returns the bean's assignment count. The int default of 0 means a failed attempt followed by
   * quietly completing cleanup reads as zero assignments. The count comes from its own invocation
   * and is not compared here with getAssignmentIds.
   */
  public int getAssignmentCount() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    int retVal = 0;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_getAssignmentCount, new EJBContextHandler(md_eo_getAssignmentCount, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getAssignmentCount();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getAssignmentCount():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Returns the bean's array of WfState values from getValidStates. As with getHistory, the array
   * is passed through without copying or filtering.
   */
  public WfState[] getValidStates() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    WfState[] retVal = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_getValidStates, new EJBContextHandler(md_eo_getValidStates, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getValidStates();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getValidStates():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Returns the bean's history count, defaulting to 0 on the quiet-failure path. It is a separate
   * invocation, not derived from the length of getHistory's array.
   */
  public int getHistoryCount() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    int retVal = 0;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_getHistoryCount, new EJBContextHandler(md_eo_getHistoryCount, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getHistoryCount();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getHistoryCount():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Mirror of getOutputProcessDataInfo. The boolean is boxed into objs for the handler and passed
   * as a primitive to the bean's getInputProcessDataInfo.
   */
  public IProcessDataInfo getInputProcessDataInfo(boolean b) throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    IProcessDataInfo retVal = null;
    boolean tryAgain = false;
    Object[] objs = new Object[1];
    // Boxes the flag so it can sit in the Object[] handed to the context handler; for b = false,
    // objs[0] equals Boolean.FALSE.
    objs[0] = new Boolean(b);
    iw = super.__WL_preInvoke(md_eo_getInputProcessDataInfo_b, new EJBContextHandler(md_eo_getInputProcessDataInfo_b, objs));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getInputProcessDataInfo(b);
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getInputProcessDataInfo():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Returns the bean's WfId. Because it runs the full invocation cycle, it is a business call
   * separate from getPrimaryKey below, which goes through the superclass instead.
   */
  public WfId getId() throws CMSException, RemoteException {
    InvocationWrapper iw = null;
    Throwable eoThrowable = null;
    WfId retVal = null;
    boolean tryAgain = false;
    iw = super.__WL_preInvoke(md_eo_getId, new EJBContextHandler(md_eo_getId, new Object[0]));
    do {
      WfActivity_937890_Intf beanIntf = (WfActivity_937890_Intf)iw.getBean();
      int i = beanIntf.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(beanIntf);
        beanIntf.__WL_setMethodState(128);
        retVal = beanIntf.getId();
      } catch (Throwable t) {
        eoThrowable = t;
      } finally {
        beanIntf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      } 
      try {
        tryAgain = super.__WL_postInvokeTxRetry(iw, eoThrowable);
      } catch (Throwable t) {
        eoThrowable = t;
        tryAgain = false;
      } 
    } while (tryAgain);
    try {
      super.__WL_postInvokeCleanup(iw, eoThrowable);
    } catch (Exception e) {
      if (e instanceof RemoteException)
        throw (RemoteException)e; 
      if (e instanceof CMSException)
        throw (CMSException)e; 
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getId():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    } 
    return retVal;
  }
  
  /**
   * Removal is delegated entirely to the superclass together with its descriptor. There is no
   * retry loop or exception mapping here, so RemoveException and RemoteException propagate exactly
   * as the superclass throws them.
   */
  public void remove() throws RemoveException, RemoteException {
    super.remove(md_eo_remove);
  }
  
  /**
   * Delegates to the superclass overload with its descriptor. No bean method is called by this
   * class for this lookup.
   */
  public EJBHome getEJBHome() throws RemoteException {
    return super.getEJBHome(md_eo_getEJBHome);
  }
  
  /**
   * Returns the handle from the superclass overload for md_eo_getHandle, without the retry loop
   * used by business methods.
   */
  public Handle getHandle() throws RemoteException {
    return super.getHandle(md_eo_getHandle);
  }
  
  /**
   * Primary key lookup is delegated to the superclass together with md_eo_getPrimaryKey. The
   * returned object is not cast or checked here.
   */
  public Object getPrimaryKey() throws RemoteException {
    return super.getPrimaryKey(md_eo_getPrimaryKey);
  }
  
  /**
   * Passes the other EJB object and md_eo_isIdentical_javax_ejb_EJBObject to the superclass. The
   * comparison itself is not done in this class.
   */
  public boolean isIdentical(javax.ejb.EJBObject eo) throws RemoteException {
    return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, eo);
  }
  
  /**
   * Override that only calls the superclass version and adds no behavior of its own.
   */
  @Override
  public void operationsComplete() {
    super.operationsComplete();
  }
}
