/*
 * Exposes a remote business interface by forwarding each call to a stateless session bean through
 * the container's invocation steps. Each business method packs its arguments into an
 * EJBContextHandler, calls __WL_preInvoke once to get an InvocationWrapper, and then loops. On
 * each pass it fetches the bean from the wrapper, sets the bean's method state and the context's
 * business interface, calls the bean's method of the same name, and restores both in a finally
 * block. __WL_postInvokeTxRetry decides whether to repeat the pass. __WL_postInvokeCleanup runs
 * once afterwards, and any exception it raises is rethrown as a declared checked type or wrapped
 * in UnexpectedException. The static descriptors and bIClass are shared by every call on every
 * instance.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.EpStandardInfo;
import com.garderen.cms.client.common.IQueryResult;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobBundle;
import com.garderen.cms.client.common.SubJobHistoryInfo;
import com.garderen.cms.client.common.SubJobInfo;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.sql.SQLException;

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
 * Every business method here repeats the same preInvoke, retry loop and cleanup shape, so a change
 * to the calling protocol has to be made in each of them alike.
 */
public final class EpOps_ygekw_IEpOpsRemoteImpl
  extends StatelessRemoteObject
  implements EpOps_ygekw_IEpOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * The business interface class that is set on the bean's context during each call, and whose
   * name getImplementedBusinessInterfaceName reports.
   */
  private static final Class bIClass = IEpOpsRemote.class;
  /**
   * One descriptor per business method, each handed to __WL_preInvoke and kept for the wrapper;
   * this class reads these fields but never assigns them.
   */
  public static MethodDescriptor md_eo_addSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei;
  public static MethodDescriptor md_eo_getJobInfo;
  public static MethodDescriptor md_eo_removeEPInitParam_com_garderen_util_GUIDS;
  public static MethodDescriptor md_eo_executeQuery_Scom_vignette_cms_client_common_IQueryResult;
  public static MethodDescriptor md_eo_forceUnregisterStage_com_garderen_util_GUID;
  public static MethodDescriptor md_eo_getCurrentJob_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getSubJobInfo;
  public static MethodDescriptor md_eo_getStandardEpInfo;
  public static MethodDescriptor md_eo_getSubJobHistoryInfo;
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * The int argument is boxed into an Integer only for the context handler's argument array; the
   * bean itself receives the primitive value.
   */
  public void addSubscription(GUID guid, CMSObjectType type, int value)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor methodDescriptor = md_eo_addSubscription_com_garderen_util_GUIDcom_vignette_cms_client_common_CMSObjectTypei;
    
    // The pre-invoke step runs once, before the loop, so a retried attempt reuses the same wrapper
    // and argument snapshot instead of repeating this step.
    wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { guid, type, new Integer(value) }));
    
    // Stays false unless the post-invoke step asks for another attempt, so the loop body normally
    // runs exactly once.
    boolean retry = false;
    do
    {
      // Cleared at the start of each attempt so that a failure from an earlier attempt is not
      // carried into a retry that succeeds.
      thrown = null;
      // The bean is asked of the wrapper on every attempt rather than once, so each retry uses
      // whatever bean the wrapper now holds.
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      // Saved so that the finally block can put the bean back into its earlier state whether the
      // call returns or throws.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        // Each push here is matched by the popBean in the finally block, so the helper's stack
        // stays balanced even when the business call fails.
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // If this cast or getEJBContext throws, context stays null, which is why the finally block
        // checks it before clearing the interface.
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        bean.addSubscription(guid, type, value);
      }
      catch (Throwable caught)
      {
        thrown = caught;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Hands the outcome of this attempt to the container. If the first attempt throws and this
        // returns true, the loop clears thrown and calls the bean again.
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable caught)
      {
        // When the retry step itself throws, its exception replaces the bean's failure and the
        // loop stops.
        retry = false;
        thrown = caught;
      }
    } while (retry);
    try
    {
      // Runs once, after the last attempt, with the final thrown value (null on success). The
      // bean's own exception reaches the caller only if this step throws it.
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception exception)
    {
      // The declared checked types are rethrown as they are, RemoteException first and then
      // CMSException.
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      if ((exception instanceof CMSException)) {
        throw ((CMSException)exception);
      }
      // Any other exception, including a runtime one, is wrapped. The message carries the full
      // stack trace after the platform line separator EOL, and the exception is also kept as the
      // cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.addSubscription():" + EOL
      
        + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }
  
  /**
   * Follows the same protocol as addSubscription, but with no arguments, so the context handler
   * gets an empty array.
   */
  public JobInfo[] getJobInfo()
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor methodDescriptor = md_eo_getJobInfo;
    
    wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    
    // Stays null if no attempt's bean call returns. If cleanup then does not throw, null is what
    // the caller receives.
    JobInfo[] infos = null;
    boolean retry = false;
    do
    {
      thrown = null;
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Reassigned on each attempt that returns, so a retry's result replaces an earlier one.
        infos = bean.getJobInfo();
      }
      catch (Throwable caught)
      {
        thrown = caught;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable caught)
      {
        retry = false;
        thrown = caught;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      if ((exception instanceof CMSException)) {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getJobInfo():" + EOL
      
        + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    // Returns the value from the most recent attempt whose bean call returned, or null if none
    // did.
    return infos;
  }
  
  /**
   * Forwards the GUID and parameter name to the bean. The method is void, so nothing but the
   * failure state is carried out of the loop.
   */
  public void removeEPInitParam(GUID guid, String paramName)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor methodDescriptor = md_eo_removeEPInitParam_com_garderen_util_GUIDS;
    
    wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { guid, paramName }));
    
    boolean retry = false;
    do
    {
      thrown = null;
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        bean.removeEPInitParam(guid, paramName);
      }
      catch (Throwable caught)
      {
        thrown = caught;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable caught)
      {
        retry = false;
        thrown = caught;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      if ((exception instanceof CMSException)) {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeEPInitParam():" + EOL
      
        + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }
  
  /**
   * Any query output reaches the caller through the IQueryResult object passed in, since nothing
   * is returned here.
   */
  public void executeQuery(String query, IQueryResult result)
    throws SQLException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor methodDescriptor = md_eo_executeQuery_Scom_vignette_cms_client_common_IQueryResult;
    
    wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { query, result }));
    
    boolean retry = false;
    do
    {
      thrown = null;
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        bean.executeQuery(query, result);
      }
      catch (Throwable caught)
      {
        thrown = caught;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable caught)
      {
        retry = false;
        thrown = caught;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      // Unlike the other methods, this one declares SQLException instead of CMSException. A
      // CMSException raised by cleanup therefore falls through and is wrapped in
      // UnexpectedException.
      if ((exception instanceof SQLException)) {
        throw ((SQLException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.executeQuery():" + EOL
      
        + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }
  
  /**
   * Same protocol with the single GUID argument, and no result to carry out of the loop.
   */
  public void forceUnregisterStage(GUID guid)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor methodDescriptor = md_eo_forceUnregisterStage_com_garderen_util_GUID;
    
    wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { guid }));
    
    boolean retry = false;
    do
    {
      thrown = null;
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        bean.forceUnregisterStage(guid);
      }
      catch (Throwable caught)
      {
        thrown = caught;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable caught)
      {
        retry = false;
        thrown = caught;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      if ((exception instanceof CMSException)) {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.forceUnregisterStage():" + EOL
      
        + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }
  
  /**
   * Wraps the bean's getCurrentJob for the given object id and returns its bundle under the same
   * retry and cleanup rules.
   */
  public SubJobBundle getCurrentJob(ObjectId objectId)
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor methodDescriptor = md_eo_getCurrentJob_com_garderen_cms_client_common_ObjectId;
    
    wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[] { objectId }));
    
    // Null until an attempt's bean call returns. A failed run whose cleanup does not throw yields
    // null.
    SubJobBundle bundle = null;
    boolean retry = false;
    do
    {
      thrown = null;
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Each attempt that returns overwrites the bundle, so only the last returned value is
        // kept.
        bundle = bean.getCurrentJob(objectId);
      }
      catch (Throwable caught)
      {
        thrown = caught;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable caught)
      {
        retry = false;
        thrown = caught;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      if ((exception instanceof CMSException)) {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCurrentJob():" + EOL
      
        + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return bundle;
  }
  
  /**
   * Same protocol as getJobInfo, with no arguments, and the bean's array is returned as it came.
   */
  public SubJobInfo[] getSubJobInfo()
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor methodDescriptor = md_eo_getSubJobInfo;
    
    wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    
    SubJobInfo[] infos = null;
    boolean retry = false;
    do
    {
      thrown = null;
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Replaced on every attempt that returns. If the last attempt throws after an earlier one
        // returned, the earlier array stays in place.
        infos = bean.getSubJobInfo();
      }
      catch (Throwable caught)
      {
        thrown = caught;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable caught)
      {
        retry = false;
        thrown = caught;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      if ((exception instanceof CMSException)) {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobInfo():" + EOL
      
        + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return infos;
  }
  
  /**
   * Same protocol with no arguments. The result is null if no attempt's call returned and cleanup
   * raised nothing.
   */
  public EpStandardInfo[] getStandardEpInfo()
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor methodDescriptor = md_eo_getStandardEpInfo;
    
    wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    
    EpStandardInfo[] infos = null;
    boolean retry = false;
    do
    {
      thrown = null;
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        infos = bean.getStandardEpInfo();
      }
      catch (Throwable caught)
      {
        thrown = caught;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable caught)
      {
        retry = false;
        thrown = caught;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      if ((exception instanceof CMSException)) {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getStandardEpInfo():" + EOL
      
        + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return infos;
  }
  
  /**
   * Same protocol with no arguments, returning the bean's history array.
   */
  public SubJobHistoryInfo[] getSubJobHistoryInfo()
    throws CMSException, RemoteException
  {
    InvocationWrapper wrapper = null;
    Throwable thrown = null;
    MethodDescriptor methodDescriptor = md_eo_getSubJobHistoryInfo;
    
    wrapper = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
    
    SubJobHistoryInfo[] infos = null;
    boolean retry = false;
    do
    {
      thrown = null;
      EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Only an attempt that returns updates infos, so a throwing attempt leaves the previous
        // value in place.
        infos = bean.getSubJobHistoryInfo();
      }
      catch (Throwable caught)
      {
        thrown = caught;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable caught)
      {
        retry = false;
        thrown = caught;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      if ((exception instanceof CMSException)) {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobHistoryInfo():" + EOL
      
        + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
    return infos;
  }
  
  /**
   * Unlike the business methods, this one runs no retry loop and makes no bean call. It passes its
   * own descriptor straight to the superclass to build the handle.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Reports the fully qualified name of bIClass, the same class that each call sets on the bean's
   * context.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }
}
