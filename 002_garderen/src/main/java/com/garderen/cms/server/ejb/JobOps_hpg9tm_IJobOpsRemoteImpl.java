/*
 * Exposes a set of job operations on a remote stateless session object by forwarding each client
 * call to a bean instance of type JobOps_hpg9tm_Intf and returning that bean's result. Every
 * business method follows the same sequence: __WL_preInvoke with the method's static
 * MethodDescriptor and its arguments boxed into an Object array, then a loop that fetches the
 * bean, sets method state 128 and the business interface bIClass, calls the bean method of the
 * same name, restores the state, and asks __WL_postInvokeTxRetry whether to repeat. After the
 * loop, __WL_postInvokeCleanup receives the last recorded failure. Exceptions from cleanup reach
 * the client as RemoteException, as CMSException, or wrapped in UnexpectedException. The methods
 * share the static descriptors, bIClass and the invocation helpers inherited from
 * StatelessRemoteObject.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IJobOpsRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Hashtable;
import java.util.Map;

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
 * Remote business object for the job operations. It inherits invocation bookkeeping from
 * StatelessRemoteObject and implements BusinessObject so clients can request a handle through
 * _WL_getBusinessObjectHandle.
 */
public final class JobOps_hpg9tm_IJobOpsRemoteImpl
  extends StatelessRemoteObject
  implements JobOps_hpg9tm_IJobOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Interface class that every business method places on the bean's EJB context for the length of
   * the bean call. getImplementedBusinessInterfaceName reports its name, so one constant serves
   * both purposes.
   */
  private static final Class bIClass = IJobOpsRemote.class;
  
  /**
   * Forwards an array of ids to the bean's signalWorkflowComplete. The whole array travels as one
   * element of the argument list, so a null or empty array reaches the bean unchanged.
   */
  public void signalWorkflowComplete(ObjectId[] objectIds)
    throws CMSException, RemoteException
  {
    // Last throwable seen from either the bean call or the retry check. This is the value
    // __WL_postInvokeCleanup finally receives, and it stays null only if no attempt failed.
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    // The descriptor is read from its static field at call time, so the field must already hold a
    // descriptor before a client reaches this method.
    MethodDescriptor descriptor = md_eo_signalWorkflowComplete_Acom_vignette_cms_client_common_ObjectId;
    // preInvoke runs once, before the loop, so every retried pass works through this same
    // InvocationWrapper. The EJBContextHandler gets the descriptor plus the raw arguments packed
    // in a one-element array.
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectIds }));
    boolean retry = false;
    // The body always runs at least once. It repeats only while __WL_postInvokeTxRetry returns
    // true.
    do
    {
      // The bean is taken from the wrapper on each pass rather than once before the loop, so every
      // attempt uses whatever instance the wrapper holds at that moment.
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      // Saves the bean's current method state so the finally block can put back exactly this
      // value, whether or not the business call succeeds.
      int methodState = bean.__WL_getMethodState();
      // Starts as null so the finally block can tell whether the context was ever obtained. If
      // fetching or casting it throws, the interface reset is skipped.
      WLSessionEJBContext ejbContext = null;
      try
      {
        // Matched by popBean in the finally block. Because the push sits inside the try, the pop
        // runs on every path out of it.
        AllowedMethodsHelper.pushBean(bean);
        // State 128 holds only while the business call runs. The saved value is restored in the
        // finally block.
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // Sets bIClass on the context just before the bean call. The finally block clears it back
        // to null.
        ejbContext.setBusinessInterfaceClass(bIClass);
        // The business call itself receives the caller's argument directly, not the copy packed
        // for the context handler.
        bean.signalWorkflowComplete(objectIds);
      }
      catch (Throwable thrown)
      {
        // Every throwable, Errors included, is stored instead of thrown. This lets the finally
        // block and the retry check still run, and the client sees the failure only through
        // cleanup.
        failure = thrown;
      }
      finally
      {
        // The null check covers the case where __WL_getEJBContext or its cast failed before a
        // context was assigned.
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        // State is restored before popBean, mirroring the push-then-set order used at entry.
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The retry check receives this pass's failure, or null. A true result sends control back
        // to fetch the bean and call it again.
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        // A throwable from the retry check replaces any business failure and stops the loop, so
        // only this newer failure reaches cleanup.
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      // Cleanup runs exactly once, after the final pass, with whichever failure is current at that
      // point.
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      // RemoteException is tested first and CMSException second. Both are declared by this method,
      // so they pass to the caller unchanged.
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      // Any other Exception is wrapped in UnexpectedException. Its message names the bean method
      // and appends the cleanup exception's stack trace after EOL. A Throwable that is not an
      // Exception is not caught here and propagates as is.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.signalWorkflowComplete():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }
  
  /**
   * Forwards an id and a Map to the bean's versionJob. Both go into a two-element argument array
   * in parameter order, and the method returns nothing to the caller.
   */
  public void versionJob(ObjectId objectId, Map values)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_versionJob_com_garderen_cms_client_common_ObjectIdjava_util_Map;
    // The argument array keeps the order objectId, values, matching the bean method's parameter
    // order.
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId, values }));
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // Nothing is returned, so a successful pass leaves only the failure variable to inform the
        // retry check and cleanup.
        bean.versionJob(objectId, values);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      // The wrapping message names versionJob, so a wrapped failure can be traced to this entry
      // point.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.versionJob():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }
  
  /**
   * Forwards two ids to the bean's getJobStatusAtCDS and returns the array of endpoint statuses
   * the bean produced.
   */
  public EndpointJobStatus[] getJobStatusAtCDS(ObjectId firstId, ObjectId secondId)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_getJobStatusAtCDS_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { firstId, secondId }));
    // Declared outside the loop so the value from the last completed bean call survives to the
    // return statement. It stays null if no pass completed the call.
    EndpointJobStatus[] statuses = null;
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // Each retried pass overwrites the previous result, so only the latest assignment is
        // returned.
        statuses = bean.getJobStatusAtCDS(firstId, secondId);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobStatusAtCDS():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
    // Reached only when cleanup returned normally. The value is whatever the last successful
    // assignment left, or null if none happened.
    return statuses;
  }
  
  /**
   * Forwards one id to the bean's getJobSummaryForStage and returns the Hashtable the bean built,
   * without copying or inspecting it here.
   */
  public Hashtable getJobSummaryForStage(ObjectId objectId)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_getJobSummaryForStage_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId }));
    // Null until a bean call completes. The return statement hands out this exact reference.
    Hashtable summary = null;
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // A throwable from the bean call leaves summary unchanged from its previous value.
        summary = bean.getJobSummaryForStage(objectId);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobSummaryForStage():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
    // Returned only if cleanup did not throw. A null here means no pass completed the bean call.
    return summary;
  }
  
  /**
   * Forwards an id and a String to the bean's executeJob. The String is passed through as given,
   * including null.
   */
  public void executeJob(ObjectId objectId, String argument)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_executeJob_com_garderen_cms_client_common_ObjectIdS;
    // The two-element argument array keeps the order objectId, argument for the context handler.
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId, argument }));
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // The bean method returns nothing, so the outcome of this pass is carried only by whether
        // it threw.
        bean.executeJob(objectId, argument);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      // The message names executeJob, so an unexpected cleanup failure can be traced to this entry
      // point.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.executeJob():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }
  
  /**
   * Asks the bean to refresh its resource monitor. It takes no arguments and returns nothing.
   */
  public void refreshResourceMonitor()
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_refreshResourceMonitor;
    // With no parameters, an empty Object array rather than null is handed to the context handler,
    // keeping the argument list non-null for every method.
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // A failure in the refresh is recorded like any other and reaches the client only through
        // cleanup.
        bean.refreshResourceMonitor();
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.refreshResourceMonitor():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }
  
  /**
   * Returns the JobResourceInfo produced by the bean's getJobResourceInfo, passing no arguments.
   */
  public JobResourceInfo getJobResourceInfo()
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_getJobResourceInfo;
    // Uses an empty argument array, like the other no-argument methods.
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    // Null until the bean returns. A retried pass replaces it with the newer result.
    JobResourceInfo resourceInfo = null;
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        resourceInfo = bean.getJobResourceInfo();
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobResourceInfo():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
    // Null is returned only if cleanup returned normally without any pass completing the bean
    // call.
    return resourceInfo;
  }
  
  /**
   * Forwards one id to the bean's getJobItems and returns the array of item descriptions it
   * produced.
   */
  public JobItemInfo[] getJobItems(ObjectId objectId)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_getJobItems_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectId }));
    // Declared before the loop so the last completed result outlives the retry passes.
    JobItemInfo[] items = null;
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // An assignment happens only when the bean call returns. A thrown call keeps the earlier
        // value.
        items = bean.getJobItems(objectId);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobItems():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
    // Returns the array reference as produced by the bean. An empty array and null are both passed
    // through unchanged.
    return items;
  }
  
  /**
   * Asks the bean to refresh its endpoint monitor. It takes no arguments and returns nothing.
   */
  public void refreshEndpointMonitor()
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    // The descriptor field for this no-argument method carries no parameter suffix in its name.
    MethodDescriptor descriptor = md_eo_refreshEndpointMonitor;
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // A throwable here is stored and later decides, together with the retry check, what
        // cleanup sees.
        bean.refreshEndpointMonitor();
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.refreshEndpointMonitor():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }
  
  /**
   * Forwards two ids to the bean's abortJob. Their order is kept in both the argument array and
   * the bean call.
   */
  public void abortJob(ObjectId firstId, ObjectId secondId)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_abortJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    // The context handler receives firstId then secondId, the same order as the bean call below.
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { firstId, secondId }));
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // No result is kept, so after a successful pass only the failure variable matters to the
        // retry check and cleanup.
        bean.abortJob(firstId, secondId);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      // The message names abortJob, so a wrapped failure can be traced to this entry point.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.abortJob():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }
  
  /**
   * Forwards two ids to the bean's getJobItemsForStage and returns the item array the bean built.
   */
  public JobItemInfo[] getJobItemsForStage(ObjectId firstId, ObjectId secondId)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_getJobItemsForStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { firstId, secondId }));
    // Holds the latest completed result across retry passes. It stays null if none completed.
    JobItemInfo[] items = null;
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        items = bean.getJobItemsForStage(firstId, secondId);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobItemsForStage():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
    // Handed back unchanged once cleanup has returned without throwing.
    return items;
  }
  
  /**
   * Forwards two ids to the bean's getJobStatusAtStage and returns its array of endpoint statuses.
   */
  public EndpointJobStatus[] getJobStatusAtStage(ObjectId firstId, ObjectId secondId)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_getJobStatusAtStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { firstId, secondId }));
    // Same holder pattern as the other array-returning methods: initialised to null and
    // overwritten by each completed pass.
    EndpointJobStatus[] statuses = null;
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        statuses = bean.getJobStatusAtStage(firstId, secondId);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobStatusAtStage():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
    // Null is returned only if cleanup returned normally and no pass completed the bean call.
    return statuses;
  }
  
  /**
   * Forwards an array of ids to the bean's deleteJobs. The array is packed as a single argument,
   * so its length does not change the argument count.
   */
  public void deleteJobs(ObjectId[] objectIds)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_deleteJobs_Acom_vignette_cms_client_common_ObjectId;
    // A one-element Object array wraps the id array, so the handler sees one parameter whatever
    // the array's length.
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectIds }));
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // The bean receives the caller's array directly. Any change the bean makes to its elements
        // is visible through the caller's reference within this call.
        bean.deleteJobs(objectIds);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      // The message names deleteJobs, so a wrapped cleanup failure can be traced to this entry
      // point.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.deleteJobs():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }
  
  /**
   * Forwards two ids to the bean's killJob. It follows the same flow as abortJob, but goes through
   * its own descriptor and bean method.
   */
  public void killJob(ObjectId firstId, ObjectId secondId)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_killJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    // The argument order firstId, secondId matches the bean call below.
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { firstId, secondId }));
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // Nothing is returned. Success or failure is known only from whether this call threw.
        bean.killJob(firstId, secondId);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.killJob():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
  }
  
  /**
   * Forwards two ids to the bean's getJobStatusAtEndpoint and returns a single status rather than
   * an array.
   */
  public EndpointJobStatus getJobStatusAtEndpoint(ObjectId firstId, ObjectId secondId)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_getJobStatusAtEndpoint_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { firstId, secondId }));
    // Single-value holder, null until a bean call completes on some pass.
    EndpointJobStatus status = null;
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        status = bean.getJobStatusAtEndpoint(firstId, secondId);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobStatusAtEndpoint():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
    // Null is returned only if cleanup returned normally and no pass completed the bean call.
    return status;
  }
  
  /**
   * Forwards an int to the bean's gcObsoleteDeploymentVersions and returns the int the bean
   * produced.
   */
  public int gcObsoleteDeploymentVersions(int value)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    JobOps_hpg9tm_Intf bean = null;
    MethodDescriptor descriptor = md_eo_gcObsoleteDeploymentVersions_i;
    // The primitive is boxed into an Integer because the context handler takes Object arguments.
    // The bean call below still receives the primitive value.
    InvocationWrapper invocation = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Integer(value) }));
    // Starts at 0, so if cleanup returns normally while no pass completed the bean call, the
    // caller receives 0. A bean result of 0 cannot be told apart from that case.
    int result = 0;
    boolean retry = false;
    do
    {
      bean = (JobOps_hpg9tm_Intf)invocation.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // Each completed pass overwrites result. A thrown call keeps the previous value.
        result = bean.gcObsoleteDeploymentVersions(value);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (ejbContext != null) {
          ejbContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invocation, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invocation, failure);
    }
    catch (Exception cleanupFailure)
    {
      if ((cleanupFailure instanceof RemoteException)) {
        throw ((RemoteException)cleanupFailure);
      }
      if ((cleanupFailure instanceof CMSException)) {
        throw ((CMSException)cleanupFailure);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.gcObsoleteDeploymentVersions():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupFailure), cleanupFailure);
    }
    // Returns the last completed bean result, or 0 as described above.
    return result;
  }
  
  /**
   * Descriptor for signalWorkflowComplete. Nothing in this class assigns it, so it stays null
   * until set from outside, and the method reads it afresh on each call.
   */
  public static MethodDescriptor md_eo_signalWorkflowComplete_Acom_vignette_cms_client_common_ObjectId;
  
  /**
   * Descriptor for versionJob. It is public, static and not final, so it must be set before that
   * method runs.
   */
  public static MethodDescriptor md_eo_versionJob_com_garderen_cms_client_common_ObjectIdjava_util_Map;
  
  public static MethodDescriptor md_eo_getJobStatusAtCDS_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  
  public static MethodDescriptor md_eo_getJobSummaryForStage_com_garderen_cms_client_common_ObjectId;
  
  /**
   * Descriptor for executeJob. Like its siblings, it is never assigned within this class.
   */
  public static MethodDescriptor md_eo_executeJob_com_garderen_cms_client_common_ObjectIdS;
  
  /**
   * Descriptor for refreshResourceMonitor, which takes no parameters and so has no suffix.
   */
  public static MethodDescriptor md_eo_refreshResourceMonitor;
  
  public static MethodDescriptor md_eo_getJobResourceInfo;
  
  public static MethodDescriptor md_eo_getJobItems_com_garderen_cms_client_common_ObjectId;
  
  public static MethodDescriptor md_eo_refreshEndpointMonitor;
  
  public static MethodDescriptor md_eo_abortJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  
  public static MethodDescriptor md_eo_getJobItemsForStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  
  public static MethodDescriptor md_eo_getJobStatusAtStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  
  public static MethodDescriptor md_eo_deleteJobs_Acom_vignette_cms_client_common_ObjectId;
  
  public static MethodDescriptor md_eo_killJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  
  public static MethodDescriptor md_eo_getJobStatusAtEndpoint_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  
  /**
   * Descriptor for gcObsoleteDeploymentVersions. It is passed both to __WL_preInvoke and to the
   * context handler on each call.
   */
  public static MethodDescriptor md_eo_gcObsoleteDeploymentVersions_i;
  
  /**
   * Descriptor handed to the superclass when a business object handle is requested. It is used by
   * _WL_getBusinessObjectHandle only.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Returns a handle for this object by passing its own descriptor to the superclass
   * implementation. It uses no retry loop, bean call or exception mapping here, so a
   * RemoteException from the superclass reaches the caller directly.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Reports the fully qualified name of bIClass, the same class placed on the bean context during
   * every business call.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }
}
