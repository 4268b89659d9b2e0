/*
 * Exposes the remote auto-publisher operations of IAutoPublisherOpsRemote by passing each call to
 * a stateless bean instance supplied through the WebLogic EJB container. Every business method
 * runs the same sequence: it takes its own MethodDescriptor, lets the inherited __WL_preInvoke
 * build an InvocationWrapper from that descriptor and the packed arguments, and calls the bean
 * with the bean pushed on AllowedMethodsHelper and its method state and business interface set. It
 * then restores that state, asks __WL_postInvokeTxRetry whether to run the pass again, and finally
 * reports any failure to __WL_postInvokeCleanup. Exceptions that leave cleanup reach the caller
 * either as one of the four declared types or wrapped in an UnexpectedException. The only shared
 * state is the static businessInterfaceClass and the static descriptor fields.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IAutoPublisherOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;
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
 * Declared final, so no subclass can change the invocation sequence. It inherits __WL_preInvoke,
 * __WL_postInvokeTxRetry, __WL_postInvokeCleanup and the handle lookup from StatelessRemoteObject,
 * and it also inherits the EOL constant used in the wrapped error messages.
 */
public final class AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl
  extends StatelessRemoteObject
  implements AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Class object of the remote business interface. Every call sets it on the bean's context just
   * before the bean method runs and clears it to null afterwards, and
   * getImplementedBusinessInterfaceName reports its name.
   */
  private static final Class businessInterfaceClass = IAutoPublisherOpsRemote.class;
  /**
   * Each business method reads exactly one of these descriptor fields and passes it both to
   * __WL_preInvoke and into its EJBContextHandler. The methods in this class only read the fields
   * and never assign them.
   */
  public static MethodDescriptor md_eo_isSuspended_com_garderen_as_client_common_AutoPublishercom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_createContentJobs_com_garderen_as_client_common_AutoPublisherAcom_vignette_as_client_common_AutoPublishItemcom_vignette_as_client_common_JobType;
  public static MethodDescriptor md_eo_notifyUnpublishItems_com_garderen_as_client_common_AutoPublisher;
  public static MethodDescriptor md_eo_getRejectStatusCounts_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_start_com_garderen_as_client_common_AutoPublisher;
  public static MethodDescriptor md_eo_findBySiteStage_com_garderen_as_client_common_ref_SiteRefS;
  public static MethodDescriptor md_eo_run_com_garderen_as_client_common_AutoPublisher;
  public static MethodDescriptor md_eo_findById_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_isUsing_com_garderen_as_client_common_PublishPolicy;
  public static MethodDescriptor md_eo_findAll;
  public static MethodDescriptor md_eo_createChannelJobs_com_garderen_as_client_common_AutoPublisherAcom_vignette_as_client_common_AutoPublishItemcom_vignette_as_client_common_JobType;
  public static MethodDescriptor md_eo_findByAssociation_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_common_AutoPublisher;
  public static MethodDescriptor md_eo_getRejectStatusFatal_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_publish_com_garderen_as_client_common_AutoPublishJob;
  public static MethodDescriptor md_eo_checkPending_com_garderen_as_client_common_AutoPublisher;
  public static MethodDescriptor md_eo_createJob_com_garderen_as_client_common_AutoPublishItem;
  public static MethodDescriptor md_eo_isCompleted_com_garderen_as_client_common_AutoPublishercom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_isStarted_com_garderen_as_client_common_AutoPublisher;
  public static MethodDescriptor md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_stop_com_garderen_as_client_common_AutoPublisher;
  public static MethodDescriptor md_eo_checkAlarms_com_garderen_as_client_common_AutoPublisher;
  public static MethodDescriptor md_eo_getEnlistments_com_garderen_as_client_common_AutoPublisherjava_util_Date;
  /**
   * Read only by _WL_getBusinessObjectHandle, which passes it to the superclass handle lookup.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Returns whether the bean reports the given publisher as suspended for the given id. This
   * method is described step by step because every method below repeats the same steps with its
   * own descriptor, arguments and result type.
   */
  public boolean isSuspended(AutoPublisher publisher, ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    // Holds the throwable from the most recent failing step, either the bean call or the retry
    // check. This is what __WL_postInvokeCleanup is told about once the loop ends.
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_isSuspended_com_garderen_as_client_common_AutoPublishercom_vignette_cms_client_common_ObjectId;
    // The arguments go into the EJBContextHandler in the bean method's parameter order, publisher
    // then id. The returned wrapper supplies the bean instance on each pass.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher, id }));
    // This default is returned when no pass assigns a value, for example when the bean call throws
    // but cleanup then completes without throwing.
    boolean result = false;
    boolean retry;
    // The do-while guarantees at least one bean call. Further passes happen only while
    // __WL_postInvokeTxRetry returns true.
    do
    {
      // The bean is fetched from the wrapper anew on every pass instead of once before the loop.
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      // Saved before any change so that the finally block can put back exactly the state the bean
      // had on entry.
      int methodState = bean.__WL_getMethodState();
      // Starts as null so that the finally block can tell whether the context was ever obtained.
      WLSessionEJBContext context = null;
      try
      {
        // Pushed first and popped last in the finally block, so the helper's stack stays balanced
        // whether or not the call throws.
        AllowedMethodsHelper.pushBean(bean);
        // The state value 128 is in force only for the span of the business call. The saved value
        // replaces it in the finally block.
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // Limits the business interface setting to this one call; the finally block clears it
        // again.
        context.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.isSuspended(publisher, id);
      } catch (Throwable t) {
        failure = t;
      } finally {
        // Skipped when the context lookup or its cast failed, because there is then nothing to
        // clear.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      // Decides from the wrapper and any failure whether the whole pass runs again. If the check
      // itself throws, that throwable replaces the recorded failure and the loop ends.
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      // Runs once after the final pass, with the last recorded failure, or null when no step
      // failed.
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      // Exception types that the remote interface declares are rethrown unwrapped so that callers
      // can catch them by type. For example, a ValidationException fails the first three tests and
      // is rethrown as itself by the fourth.
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Any other exception, such as an IllegalStateException, becomes an UnexpectedException,
      // which is itself a RemoteException. Its message names the bean method and carries the full
      // stack trace text after EOL, and the original is kept as its cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.isSuspended():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // Reached only when cleanup did not throw.
    return result;
  }
  
  /**
   * Asks the bean to build content jobs for a publisher from an item array and a job type, and
   * returns the bean's job array as received.
   */
  public AutoPublishJob[] createContentJobs(AutoPublisher publisher, AutoPublishItem[] items, JobType type) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_createContentJobs_com_garderen_as_client_common_AutoPublisherAcom_vignette_as_client_common_AutoPublishItemcom_vignette_as_client_common_JobType;
    // The items array enters the argument list as the same reference the caller passed; nothing
    // here makes a copy of it.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher, items, type }));
    // Null is returned if no pass assigns a job array and cleanup does not throw.
    AutoPublishJob[] result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // A retried pass calls the bean again with the same three arguments, and its result
        // overwrites any earlier value.
        result = bean.createContentJobs(publisher, items, type);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      // A true answer sends control back to the top of the loop, where a bean is fetched again
      // from the wrapper.
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The message names createContentJobs, so the failing operation can be identified from the
      // text alone.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.createContentJobs():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Forwards a notification about items to unpublish for a publisher. Because the method is void,
   * it keeps no result and succeeds simply by returning after cleanup.
   */
  public void notifyUnpublishItems(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_notifyUnpublishItems_com_garderen_as_client_common_AutoPublisher;
    // Single-element argument array holding the publisher.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher }));
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Only a failure here affects the rest of the method; a normal return just leads to the
        // retry check.
        bean.notifyUnpublishItems(publisher);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      // On success this is the last step. A failure recorded in the loop can reach the caller only
      // through whatever cleanup throws.
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message for this void method still includes the full stack trace of the
      // cleanup exception.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.notifyUnpublishItems():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the bean's map of reject status counts for an id. The map uses the raw Map type, so
   * this code makes no check on key or value types.
   */
  public Map getRejectStatusCounts(ObjectId id) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_getRejectStatusCounts_com_garderen_cms_client_common_ObjectId;
    // Only the id is packed; this lookup involves no publisher.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    // The fallback value is null, not an empty map.
    Map result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The map is stored exactly as the bean returns it and passed back to the caller without
        // change.
        result = bean.getRejectStatusCounts(id);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      // If this check throws, the loop stops even when the bean call itself succeeded, and cleanup
      // receives the check's throwable.
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The message includes getRejectStatusCounts, which distinguishes it from the
      // getRejectStatusFatal path further down.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.getRejectStatusCounts():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Forwards a start request for the publisher; stop takes the identical path with its own
   * descriptor.
   */
  public void start(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_start_com_garderen_as_client_common_AutoPublisher;
    // The publisher is the only argument and is also what the EJBContextHandler exposes to the
    // container.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher }));
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        // The bean's state is changed only after the push onto AllowedMethodsHelper, and it is
        // restored before the pop.
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Any exception thrown by the start logic is kept in failure rather than interrupting the
        // state restoration below.
        bean.start(publisher);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      // A start that the retry check approves for another pass invokes the bean's start again.
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Exceptions other than the four declared types surface to the caller as an
      // UnexpectedException that names start.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.start():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Looks up a single publisher by site reference and stage name.
   */
  public AutoPublisher findBySiteStage(SiteRef ref, String stage) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_findBySiteStage_com_garderen_as_client_common_ref_SiteRefS;
    // The reference comes before the stage, matching the bean's parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref, stage }));
    // Null is returned if no pass assigns a publisher and cleanup does not throw.
    AutoPublisher result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Whatever the bean returns, null included, is stored and later returned unchanged.
        result = bean.findBySiteStage(ref, stage);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      // Typical path: the first pass succeeds, the check returns false, the loop exits, cleanup
      // receives null, and the found publisher is returned.
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names findBySiteStage.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.findBySiteStage():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Forwards a run request for the publisher; it is void, so only the exceptions tell the caller
   * how it went.
   */
  public void run(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_run_com_garderen_as_client_common_AutoPublisher;
    // The argument array has one slot, holding the publisher.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher }));
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Runs between the state change and the finally block, so the bean's previous method state
        // is back in place before the retry decision.
        bean.run(publisher);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      // If this returns true after a failed run, the bean's run is invoked again within the same
      // call.
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Falls through to an UnexpectedException naming run when no declared type matches.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.run():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the publisher the bean finds for the given id.
   */
  public AutoPublisher findById(ObjectId id) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_findById_com_garderen_cms_client_common_ObjectId;
    // The id is the sole element of the argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    AutoPublisher result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The found publisher overwrites the null default only when the bean returns normally.
        result = bean.findById(id);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      // The outcome passed to cleanup is the last recorded failure, or null when no step failed.
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names findById.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns whether the bean reports the given publish policy as being used.
   */
  public boolean isUsing(PublishPolicy policy) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_isUsing_com_garderen_as_client_common_PublishPolicy;
    // Only the policy is packed; no publisher is passed to this check.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { policy }));
    // When the check fails but cleanup does not throw, false is what the caller receives.
    boolean result = false;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The primitive boolean result needs no unboxing; it is copied straight into result.
        result = bean.isUsing(policy);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names isUsing.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.isUsing():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns every publisher the bean reports, as an array.
   */
  public AutoPublisher[] findAll() throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_findAll;
    // An empty Object array, not null, represents the call with no arguments.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    // Null is returned, not an empty array, when no pass assigns a value and cleanup does not
    // throw.
    AutoPublisher[] result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Takes no arguments, so every pass makes exactly the same request.
        result = bean.findAll();
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names findAll.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Builds channel jobs from the same kinds of inputs as createContentJobs, but it goes through
   * its own descriptor and calls the bean's channel-job method.
   */
  public AutoPublishJob[] createChannelJobs(AutoPublisher publisher, AutoPublishItem[] items, JobType type) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_createChannelJobs_com_garderen_as_client_common_AutoPublisherAcom_vignette_as_client_common_AutoPublishItemcom_vignette_as_client_common_JobType;
    // Publisher, items and job type are packed in the bean's parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher, items, type }));
    AutoPublishJob[] result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The returned job array is passed back to the caller without change.
        result = bean.createChannelJobs(publisher, items, type);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names createChannelJobs, which separates it from the content-job path.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.createChannelJobs():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns the publishers the bean associates with the given managed object.
   */
  public AutoPublisher[] findByAssociation(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_findByAssociation_com_garderen_as_client_javabean_ManagedObject;
    // The managed object is the only argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object }));
    AutoPublisher[] result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Stores whatever array the bean returns; null stays possible when the bean returns it.
        result = bean.findByAssociation(object);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      // A thrown check ends the loop at once with retry set to false.
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names findByAssociation.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.findByAssociation():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Passes the publisher to the bean's commit and returns the publisher the bean hands back; this
   * code does not relate the returned object to the argument.
   */
  public AutoPublisher commit(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_commit_com_garderen_as_client_common_AutoPublisher;
    // The publisher passed in is the single argument recorded for the container.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher }));
    AutoPublisher result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // When a pass is retried, the result of the latest successful pass is what gets returned.
        result = bean.commit(publisher);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names commit.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns the bean's array of fatal reject status strings for an id.
   */
  public String[] getRejectStatusFatal(ObjectId id) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_getRejectStatusFatal_com_garderen_cms_client_common_ObjectId;
    // As with getRejectStatusCounts, only the id is packed.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id }));
    String[] result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The string array is returned to the caller without change.
        result = bean.getRejectStatusFatal(id);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names getRejectStatusFatal.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.getRejectStatusFatal():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Hands a single job to the bean to publish; void, so it signals failure only by exception.
   */
  public void publish(AutoPublishJob job) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_publish_com_garderen_as_client_common_AutoPublishJob;
    // The job, not a publisher, is the only argument here.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { job }));
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // A failure from publishing is recorded and then goes through the retry check and cleanup
        // like any other.
        bean.publish(job);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names publish.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.publish():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the ObjectIds the bean reports as pending for the publisher.
   */
  public ObjectId[] checkPending(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_checkPending_com_garderen_as_client_common_AutoPublisher;
    // The publisher is the sole argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher }));
    // The fallback is null, not a zero-length id array.
    ObjectId[] result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The id array from the bean is stored without inspection.
        result = bean.checkPending(publisher);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names checkPending.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.checkPending():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Asks the bean to create one job from one item, unlike the two array-based job creators above.
   */
  public AutoPublishJob createJob(AutoPublishItem item) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_createJob_com_garderen_as_client_common_AutoPublishItem;
    // The single item is the only argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { item }));
    AutoPublishJob result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The job the bean creates is stored; a retried pass creates the job again with the same
        // item.
        result = bean.createJob(item);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names createJob.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.createJob():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns whether the bean reports the given id as completed for the publisher; it takes the
   * same arguments as isSuspended.
   */
  public boolean isCompleted(AutoPublisher publisher, ObjectId id) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_isCompleted_com_garderen_as_client_common_AutoPublishercom_vignette_cms_client_common_ObjectId;
    // The publisher and id are packed in that order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher, id }));
    boolean result = false;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The latest pass's answer is the one returned.
        result = bean.isCompleted(publisher, id);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names isCompleted.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.isCompleted():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns whether the bean reports the publisher as started.
   */
  public boolean isStarted(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_isStarted_com_garderen_as_client_common_AutoPublisher;
    // One argument, the publisher.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher }));
    boolean result = false;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The boolean comes straight from the bean; a failed pass leaves false in place.
        result = bean.isStarted(publisher);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names isStarted.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.isStarted():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns all publishers the bean finds for a site reference; unlike findBySiteStage, no stage
   * narrows the search.
   */
  public AutoPublisher[] findBySite(SiteRef ref) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef;
    // Only the site reference is packed.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    AutoPublisher[] result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The array from the bean is stored as is.
        result = bean.findBySite(ref);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names findBySite.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.findBySite():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Forwards a stop request for the publisher; it follows the same path as start with a different
   * descriptor.
   */
  public void stop(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_stop_com_garderen_as_client_common_AutoPublisher;
    // The publisher is the only argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher }));
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // A failure from the stop logic is recorded and goes through the same retry check and
        // cleanup as every other method.
        bean.stop(publisher);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names stop.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.stop():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the alarm level the bean computes for the publisher.
   */
  public AlarmLevel checkAlarms(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_checkAlarms_com_garderen_as_client_common_AutoPublisher;
    // The publisher is the single argument.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher }));
    // Null, not any particular AlarmLevel, is returned when no pass assigns one and cleanup does
    // not throw.
    AlarmLevel result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's AlarmLevel is stored unchanged.
        result = bean.checkAlarms(publisher);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names checkAlarms.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.checkAlarms():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns the items the bean reports as enlisted for the publisher with respect to the given
   * date.
   */
  public AutoPublishItem[] getEnlistments(AutoPublisher publisher, Date date)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    MethodDescriptor descriptor = md_eo_getEnlistments_com_garderen_as_client_common_AutoPublisherjava_util_Date;
    // The publisher and date are packed in that order, and the date goes in as the caller's
    // reference.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { publisher, date }));
    AutoPublishItem[] result = null;
    boolean retry;
    do
    {
      AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The item array from the bean is stored unchanged.
        result = bean.getEnlistments(publisher, date);
      } catch (Throwable t) {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t;
        retry = false;
      }
    } while (retry);
    try {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The wrapped message names getEnlistments and ends this method's exception mapping.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.getEnlistments():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Returns a handle to this business object by passing its dedicated descriptor to the
   * superclass. This method runs no retry loop and does no exception mapping of its own.
   */
  public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Reports the fully qualified name of IAutoPublisherOpsRemote, taken from
   * businessInterfaceClass.
   */
  protected String getImplementedBusinessInterfaceName() {
    return businessInterfaceClass.getName();
  }
}
