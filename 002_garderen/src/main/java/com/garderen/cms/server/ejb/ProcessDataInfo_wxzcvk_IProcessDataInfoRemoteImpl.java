/*
 * Exposes the remote business methods of a stateful session bean by wrapping each call to the bean
 * instance in the WebLogic container's invocation steps. Every business method takes one path: a
 * pre-invoke step, given its static method descriptor and an EJBContextHandler carrying the
 * arguments, yields an InvocationWrapper. The bean is taken from that wrapper and called with its
 * method state and business interface class set. The container then decides whether to run the
 * call again, and a final cleanup step receives whatever was thrown. Exceptions leaving cleanup
 * are narrowed to RemoteException or CMSException, and anything else is wrapped in
 * UnexpectedException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessDataInfoRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.activation.Activatable;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * The nine business methods below share one shape, so a change to the calling steps has to be made
 * in each of them alike.
 */
public final class ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl
  extends StatefulRemoteObject
  implements ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf, Activatable, PlatformConstants, BusinessObject
{
  /**
   * Interface class installed on the bean's context for the length of each call and cleared
   * afterwards; its name is also what getImplementedBusinessInterfaceName reports.
   */
  private static final Class bIClass = IProcessDataInfoRemote.class;
  
  /**
   * Descriptors, one per business method, that this class only reads: each method picks up its own
   * at call time and hands it to the pre-invoke step and the context handler, so each must be
   * assigned before its method is first called.
   */
  public static MethodDescriptor md_eo_getDefault_S;
  public static MethodDescriptor md_eo_getNames;
  public static MethodDescriptor md_eo_exists_S;
  public static MethodDescriptor md_eo_remove;
  public static MethodDescriptor md_eo_getType_S;
  public static MethodDescriptor md_eo_getDescription_S;
  public static MethodDescriptor md_eo_isRequired_S;
  public static MethodDescriptor md_eo_init_O;
  public static MethodDescriptor md_eo_size;
  
  /**
   * Passes the string argument to the bean's getDefault and returns its result once the
   * container's retry and cleanup steps are done.
   */
  public Object getDefault(String paramString)
    throws CMSException, RemoteException
  {
    Object returningObject = null;
    Throwable methodThrowable = null;
    MethodDescriptor localMethodDescriptor = md_eo_getDefault_S;
    // The argument array given to EJBContextHandler mirrors the call's parameters; the wrapper
    // returned here is reused by every retry and by cleanup.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    boolean iRetry = false;
    // Runs the bean call at least once and repeats it for as long as the transaction retry check
    // returns true.
    do
    {
      // The bean is fetched from the wrapper inside the loop, so each retry calls whatever
      // instance the wrapper holds at that point.
      ProcessDataInfo_wxzcvk_Intf linvMgr_bean = (ProcessDataInfo_wxzcvk_Intf)localInvocationWrapper.getBean();
      // Saves the bean's current method state so the finally block can put it back after the call
      // has been marked with state 128.
      int linvMgr_method = linvMgr_bean.__WL_getMethodState();
      WLSessionEJBContext linvMgr_beanContext = null;
      
      try
      {
        // Pushed before the call and popped in finally, so the helper's stack stays balanced even
        // when the bean throws.
        AllowedMethodsHelper.pushBean(linvMgr_bean);
        linvMgr_bean.__WL_setMethodState(128);
        linvMgr_beanContext = (WLSessionEJBContext)linvMgr_bean.__WL_getEJBContext();
        // Set only for the duration of the call; the finally block resets it to null.
        linvMgr_beanContext.setBusinessInterfaceClass(bIClass);
        returningObject = linvMgr_bean.getDefault(paramString);
      }
      catch (Throwable linvMgr_excp)
      {
        // Any throwable, Errors included, is kept rather than thrown so that the retry check and
        // cleanup still run; it is handed on to both.
        methodThrowable = linvMgr_excp;
      }
      finally
      {
        // The context is still null if an earlier step in the try failed, such as the push, the
        // cast or the context lookup, so the reset is guarded.
        if (linvMgr_beanContext != null) {
          linvMgr_beanContext.setBusinessInterfaceClass(null);
        }
        // Restored whether the call succeeded or not, so the bean's method state after the call
        // matches what it was before.
        linvMgr_bean.__WL_setMethodState(linvMgr_method);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The captured throwable, or null on success, lets the container decide whether to run the
        // call again.
        iRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, methodThrowable);
      }
      catch (Throwable linvMgr_Throwable2)
      {
        // A failure in the retry check replaces the bean's throwable and ends the loop, so cleanup
        // sees the later error.
        methodThrowable = linvMgr_Throwable2;
        iRetry = false;
      }
    } while (iRetry);
    try
    {
      // Cleanup runs once, after the last attempt; the result is returned only if it completes
      // without throwing.
      super.__WL_postInvokeCleanup(localInvocationWrapper, methodThrowable);
      return returningObject;
    }
    catch (Exception linvMgr_ex)
    {
      // Only Exception is caught here, so an Error thrown by cleanup passes through unchanged.
      if ((linvMgr_ex instanceof RemoteException)) {
        throw ((RemoteException)linvMgr_ex);
      }
      // The bean's declared CMSException keeps its own type for the remote caller.
      if ((linvMgr_ex instanceof CMSException)) {
        throw ((CMSException)linvMgr_ex);
      }
      // Any other exception becomes an UnexpectedException whose message names the bean method and
      // embeds the full stack trace, with the original kept as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.getDefault():" + EOL + StackTraceUtils.throwable2StackTrace(linvMgr_ex), linvMgr_ex);
    }
  }
  
  /**
   * Returns the bean's name array as the bean gives it; this class does no copying or checking of
   * the array.
   */
  public String[] getNames()
    throws CMSException, RemoteException
  {
    String[] returningObject = null;
    Throwable methodThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_getNames;
    // With no parameters the context handler gets a zero-length array rather than null.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    boolean iRetry = false;
    do
    {
      ProcessDataInfo_wxzcvk_Intf linvMgr_bean = (ProcessDataInfo_wxzcvk_Intf)localInvocationWrapper.getBean();
      int linvMgr_method = linvMgr_bean.__WL_getMethodState();
      WLSessionEJBContext linvMgr_beanContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(linvMgr_bean);
        linvMgr_bean.__WL_setMethodState(128);
        linvMgr_beanContext = (WLSessionEJBContext)linvMgr_bean.__WL_getEJBContext();
        linvMgr_beanContext.setBusinessInterfaceClass(bIClass);
        // On a retry this local is overwritten by the newer attempt's result.
        returningObject = linvMgr_bean.getNames();
      }
      catch (Throwable linvMgr_excp)
      {
        methodThrowable = linvMgr_excp;
      }
      finally
      {
        if (linvMgr_beanContext != null) {
          linvMgr_beanContext.setBusinessInterfaceClass(null);
        }
        linvMgr_bean.__WL_setMethodState(linvMgr_method);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        iRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, methodThrowable);
      }
      catch (Throwable linvMgr_Throwable2)
      {
        methodThrowable = linvMgr_Throwable2;
        iRetry = false;
      }
    } while (iRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, methodThrowable);
      return returningObject;
    }
    catch (Exception linvMgr_ex)
    {
      if ((linvMgr_ex instanceof RemoteException)) {
        throw ((RemoteException)linvMgr_ex);
      }
      if ((linvMgr_ex instanceof CMSException)) {
        throw ((CMSException)linvMgr_ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.getNames():" + EOL + StackTraceUtils.throwable2StackTrace(linvMgr_ex), linvMgr_ex);
    }
  }
  
  /**
   * Boolean result of the bean's exists for the string argument; the local starts false, which is
   * what remains if the bean call never completes.
   */
  public boolean exists(String paramString)
    throws CMSException, RemoteException
  {
    boolean returningObject = false;
    Throwable methodThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_exists_S;
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    boolean iRetry = false;
    do
    {
      ProcessDataInfo_wxzcvk_Intf linvMgr_bean = (ProcessDataInfo_wxzcvk_Intf)localInvocationWrapper.getBean();
      int linvMgr_method = linvMgr_bean.__WL_getMethodState();
      WLSessionEJBContext linvMgr_beanContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(linvMgr_bean);
        linvMgr_bean.__WL_setMethodState(128);
        linvMgr_beanContext = (WLSessionEJBContext)linvMgr_bean.__WL_getEJBContext();
        linvMgr_beanContext.setBusinessInterfaceClass(bIClass);
        returningObject = linvMgr_bean.exists(paramString);
      }
      catch (Throwable linvMgr_excp)
      {
        methodThrowable = linvMgr_excp;
      }
      finally
      {
        if (linvMgr_beanContext != null) {
          linvMgr_beanContext.setBusinessInterfaceClass(null);
        }
        linvMgr_bean.__WL_setMethodState(linvMgr_method);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        iRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, methodThrowable);
      }
      catch (Throwable linvMgr_Throwable2)
      {
        methodThrowable = linvMgr_Throwable2;
        iRetry = false;
      }
    } while (iRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, methodThrowable);
      return returningObject;
    }
    catch (Exception linvMgr_ex)
    {
      if ((linvMgr_ex instanceof RemoteException)) {
        throw ((RemoteException)linvMgr_ex);
      }
      if ((linvMgr_ex instanceof CMSException)) {
        throw ((CMSException)linvMgr_ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.exists():" + EOL + StackTraceUtils.throwable2StackTrace(linvMgr_ex), linvMgr_ex);
    }
  }
  
  /**
   * Forwards to the bean's own remove under the same wrapping; having no result, it ends once
   * cleanup returns.
   */
  public void remove()
    throws CMSException, RemoteException
  {
    Throwable methodThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_remove;
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    boolean iRetry = false;
    do
    {
      ProcessDataInfo_wxzcvk_Intf linvMgr_bean = (ProcessDataInfo_wxzcvk_Intf)localInvocationWrapper.getBean();
      int linvMgr_method = linvMgr_bean.__WL_getMethodState();
      WLSessionEJBContext linvMgr_beanContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(linvMgr_bean);
        linvMgr_bean.__WL_setMethodState(128);
        linvMgr_beanContext = (WLSessionEJBContext)linvMgr_bean.__WL_getEJBContext();
        linvMgr_beanContext.setBusinessInterfaceClass(bIClass);
        // Called on the bean instance like any other business method, so it gets the same method
        // state, context setting and retry handling.
        linvMgr_bean.remove();
      }
      catch (Throwable linvMgr_excp)
      {
        methodThrowable = linvMgr_excp;
      }
      finally
      {
        if (linvMgr_beanContext != null) {
          linvMgr_beanContext.setBusinessInterfaceClass(null);
        }
        linvMgr_bean.__WL_setMethodState(linvMgr_method);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        iRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, methodThrowable);
      }
      catch (Throwable linvMgr_Throwable2)
      {
        methodThrowable = linvMgr_Throwable2;
        iRetry = false;
      }
    } while (iRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, methodThrowable);
    }
    catch (Exception linvMgr_ex)
    {
      if ((linvMgr_ex instanceof RemoteException)) {
        throw ((RemoteException)linvMgr_ex);
      }
      if ((linvMgr_ex instanceof CMSException)) {
        throw ((CMSException)linvMgr_ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(linvMgr_ex), linvMgr_ex);
    }
  }
  
  /**
   * Returns the WfDataType the bean gives for the string argument, passed back without conversion.
   */
  public WfDataType getType(String paramString)
    throws CMSException, RemoteException
  {
    WfDataType returningObject = null;
    Throwable methodThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_getType_S;
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    boolean iRetry = false;
    do
    {
      ProcessDataInfo_wxzcvk_Intf linvMgr_bean = (ProcessDataInfo_wxzcvk_Intf)localInvocationWrapper.getBean();
      int linvMgr_method = linvMgr_bean.__WL_getMethodState();
      WLSessionEJBContext linvMgr_beanContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(linvMgr_bean);
        linvMgr_bean.__WL_setMethodState(128);
        linvMgr_beanContext = (WLSessionEJBContext)linvMgr_bean.__WL_getEJBContext();
        linvMgr_beanContext.setBusinessInterfaceClass(bIClass);
        returningObject = linvMgr_bean.getType(paramString);
      }
      catch (Throwable linvMgr_excp)
      {
        methodThrowable = linvMgr_excp;
      }
      finally
      {
        if (linvMgr_beanContext != null) {
          linvMgr_beanContext.setBusinessInterfaceClass(null);
        }
        linvMgr_bean.__WL_setMethodState(linvMgr_method);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        iRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, methodThrowable);
      }
      catch (Throwable linvMgr_Throwable2)
      {
        methodThrowable = linvMgr_Throwable2;
        iRetry = false;
      }
    } while (iRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, methodThrowable);
      return returningObject;
    }
    catch (Exception linvMgr_ex)
    {
      if ((linvMgr_ex instanceof RemoteException)) {
        throw ((RemoteException)linvMgr_ex);
      }
      if ((linvMgr_ex instanceof CMSException)) {
        throw ((CMSException)linvMgr_ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.getType():" + EOL + StackTraceUtils.throwable2StackTrace(linvMgr_ex), linvMgr_ex);
    }
  }
  
  /**
   * Forwards the string argument to the bean's getDescription and returns its String result
   * through the shared retry and cleanup steps.
   */
  public String getDescription(String paramString)
    throws CMSException, RemoteException
  {
    String returningObject = null;
    Throwable methodThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_getDescription_S;
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    boolean iRetry = false;
    do
    {
      ProcessDataInfo_wxzcvk_Intf linvMgr_bean = (ProcessDataInfo_wxzcvk_Intf)localInvocationWrapper.getBean();
      int linvMgr_method = linvMgr_bean.__WL_getMethodState();
      WLSessionEJBContext linvMgr_beanContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(linvMgr_bean);
        linvMgr_bean.__WL_setMethodState(128);
        linvMgr_beanContext = (WLSessionEJBContext)linvMgr_bean.__WL_getEJBContext();
        linvMgr_beanContext.setBusinessInterfaceClass(bIClass);
        returningObject = linvMgr_bean.getDescription(paramString);
      }
      catch (Throwable linvMgr_excp)
      {
        methodThrowable = linvMgr_excp;
      }
      finally
      {
        if (linvMgr_beanContext != null) {
          linvMgr_beanContext.setBusinessInterfaceClass(null);
        }
        linvMgr_bean.__WL_setMethodState(linvMgr_method);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        iRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, methodThrowable);
      }
      catch (Throwable linvMgr_Throwable2)
      {
        methodThrowable = linvMgr_Throwable2;
        iRetry = false;
      }
    } while (iRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, methodThrowable);
      return returningObject;
    }
    catch (Exception linvMgr_ex)
    {
      if ((linvMgr_ex instanceof RemoteException)) {
        throw ((RemoteException)linvMgr_ex);
      }
      if ((linvMgr_ex instanceof CMSException)) {
        throw ((CMSException)linvMgr_ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.getDescription():" + EOL + StackTraceUtils.throwable2StackTrace(linvMgr_ex), linvMgr_ex);
    }
  }
  
  /**
   * Boolean counterpart to exists, with the same false value in the local before the bean call.
   */
  public boolean isRequired(String paramString)
    throws CMSException, RemoteException
  {
    boolean returningObject = false;
    Throwable methodThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_isRequired_S;
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    boolean iRetry = false;
    do
    {
      ProcessDataInfo_wxzcvk_Intf linvMgr_bean = (ProcessDataInfo_wxzcvk_Intf)localInvocationWrapper.getBean();
      int linvMgr_method = linvMgr_bean.__WL_getMethodState();
      WLSessionEJBContext linvMgr_beanContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(linvMgr_bean);
        linvMgr_bean.__WL_setMethodState(128);
        linvMgr_beanContext = (WLSessionEJBContext)linvMgr_bean.__WL_getEJBContext();
        linvMgr_beanContext.setBusinessInterfaceClass(bIClass);
        returningObject = linvMgr_bean.isRequired(paramString);
      }
      catch (Throwable linvMgr_excp)
      {
        methodThrowable = linvMgr_excp;
      }
      finally
      {
        if (linvMgr_beanContext != null) {
          linvMgr_beanContext.setBusinessInterfaceClass(null);
        }
        linvMgr_bean.__WL_setMethodState(linvMgr_method);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        iRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, methodThrowable);
      }
      catch (Throwable linvMgr_Throwable2)
      {
        methodThrowable = linvMgr_Throwable2;
        iRetry = false;
      }
    } while (iRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, methodThrowable);
      return returningObject;
    }
    catch (Exception linvMgr_ex)
    {
      if ((linvMgr_ex instanceof RemoteException)) {
        throw ((RemoteException)linvMgr_ex);
      }
      if ((linvMgr_ex instanceof CMSException)) {
        throw ((CMSException)linvMgr_ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.isRequired():" + EOL + StackTraceUtils.throwable2StackTrace(linvMgr_ex), linvMgr_ex);
    }
  }
  
  /**
   * The Object argument goes into the context handler's array as is and is passed unchanged to the
   * bean's init; like remove, it returns nothing.
   */
  public void init(Object paramObject)
    throws CMSException, RemoteException
  {
    Throwable methodThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_init_O;
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObject }));
    boolean iRetry = false;
    do
    {
      ProcessDataInfo_wxzcvk_Intf linvMgr_bean = (ProcessDataInfo_wxzcvk_Intf)localInvocationWrapper.getBean();
      int linvMgr_method = linvMgr_bean.__WL_getMethodState();
      WLSessionEJBContext linvMgr_beanContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(linvMgr_bean);
        linvMgr_bean.__WL_setMethodState(128);
        linvMgr_beanContext = (WLSessionEJBContext)linvMgr_bean.__WL_getEJBContext();
        linvMgr_beanContext.setBusinessInterfaceClass(bIClass);
        linvMgr_bean.init(paramObject);
      }
      catch (Throwable linvMgr_excp)
      {
        methodThrowable = linvMgr_excp;
      }
      finally
      {
        if (linvMgr_beanContext != null) {
          linvMgr_beanContext.setBusinessInterfaceClass(null);
        }
        linvMgr_bean.__WL_setMethodState(linvMgr_method);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        iRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, methodThrowable);
      }
      catch (Throwable linvMgr_Throwable2)
      {
        methodThrowable = linvMgr_Throwable2;
        iRetry = false;
      }
    } while (iRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, methodThrowable);
    }
    catch (Exception linvMgr_ex)
    {
      if ((linvMgr_ex instanceof RemoteException)) {
        throw ((RemoteException)linvMgr_ex);
      }
      if ((linvMgr_ex instanceof CMSException)) {
        throw ((CMSException)linvMgr_ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.init():" + EOL + StackTraceUtils.throwable2StackTrace(linvMgr_ex), linvMgr_ex);
    }
  }
  
  /**
   * Returns the bean's int result; the local starts at 0 and each retry overwrites it.
   */
  public int size()
    throws CMSException, RemoteException
  {
    int returningObject = 0;
    Throwable methodThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    MethodDescriptor localMethodDescriptor = md_eo_size;
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    boolean iRetry = false;
    do
    {
      ProcessDataInfo_wxzcvk_Intf linvMgr_bean = (ProcessDataInfo_wxzcvk_Intf)localInvocationWrapper.getBean();
      int linvMgr_method = linvMgr_bean.__WL_getMethodState();
      WLSessionEJBContext linvMgr_beanContext = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(linvMgr_bean);
        linvMgr_bean.__WL_setMethodState(128);
        linvMgr_beanContext = (WLSessionEJBContext)linvMgr_bean.__WL_getEJBContext();
        linvMgr_beanContext.setBusinessInterfaceClass(bIClass);
        returningObject = linvMgr_bean.size();
      }
      catch (Throwable linvMgr_excp)
      {
        methodThrowable = linvMgr_excp;
      }
      finally
      {
        if (linvMgr_beanContext != null) {
          linvMgr_beanContext.setBusinessInterfaceClass(null);
        }
        linvMgr_bean.__WL_setMethodState(linvMgr_method);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        iRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, methodThrowable);
      }
      catch (Throwable linvMgr_Throwable2)
      {
        methodThrowable = linvMgr_Throwable2;
        iRetry = false;
      }
    } while (iRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, methodThrowable);
      return returningObject;
    }
    catch (Exception linvMgr_ex)
    {
      if ((linvMgr_ex instanceof RemoteException)) {
        throw ((RemoteException)linvMgr_ex);
      }
      if ((linvMgr_ex instanceof CMSException)) {
        throw ((CMSException)linvMgr_ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProcessDataInfoBean.size():" + EOL + StackTraceUtils.throwable2StackTrace(linvMgr_ex), linvMgr_ex);
    }
  }
  
  /**
   * Descriptor used only by the handle method below; like the others it is read, not set, by this
   * class.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Delegates straight to the superclass with its own descriptor, so handle requests skip the
   * retry loop and the exception mapping used by the business methods.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Reports the name of the interface class held in bIClass, the same class set on the bean
   * context during each business call.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }
}
