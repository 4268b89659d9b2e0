/*
 * Fronts a stateless session bean's channel operations for local callers: each public method
 * forwards one call to the bean that the container supplies and wraps that call in the same
 * container steps. Every method follows one order: pre-invoke with its descriptor and arguments,
 * then a loop that pushes the bean, sets method state 128 and the business interface, calls the
 * bean and undoes those three settings in a finally block, then the post-invoke retry check and
 * cleanup. The only shared state is the static business interface class and the static per-method
 * descriptors; each call keeps its result and failure in locals. A failure from the bean call is
 * stored rather than thrown, and it reaches the caller only by way of cleanup.
 */
package com.garderen.as.server.logic.channel;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IChannelOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import java.io.Serializable;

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
 * Implements the local business interface by delegation: the bean is fetched on each pass from the
 * InvocationWrapper, so this object holds no bean reference and has no instance fields. The
 * inherited StatelessLocalObject supplies the __WL_ pre-invoke, retry and cleanup steps.
 */
public final class ChannelOps_tvqp5s_IChannelOpsLocalImpl extends StatelessLocalObject
  implements IChannelOpsLocal, PlatformConstants, Serializable
{
  /**
   * Set on the bean's session context for the length of each bean call and reset to null
   * afterwards, so the context reports IChannelOpsLocal as the interface in use only while a call
   * is inside the bean.
   */
  private static final Class bIClass = IChannelOpsLocal.class;
  /**
   * One descriptor per business method, each read once at method entry and handed to both
   * __WL_preInvoke and the EJBContextHandler; a method and its descriptor field must stay paired,
   * or pre-invoke would receive another method's descriptor.
   */
  public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_findByContentItem_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_reorderSubchannels_Acom_vignette_as_client_common_ref_ChannelRef;
  public static MethodDescriptor md_eo_getStaticFiles_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;

  /**
   * Forwards the reference to the bean's asManagedObjectVCMRef inside the container sequence
   * described for the class; the other methods repeat these steps and differ only in the bean
   * call, the arguments and the exception checks.
   */
  public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef paramManagedObjectRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Assigned only when the bean call returns; a pass that throws keeps the previous value, which
    // on the first pass is null, so if cleanup returns normally after a failed call this method
    // returns null.
    ManagedObjectVCMRef result = (ManagedObjectVCMRef)null;
    Throwable failure = (Throwable)null;
    MethodDescriptor md = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    // Arguments go into the EJBContextHandler in parameter order; the wrapper returned here is the
    // one handle shared by getBean, the retry check and cleanup, so it must not be replaced inside
    // the loop.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramManagedObjectRef }));
    int i = 0;
    boolean retry;
    // Runs the bean call at least once and repeats it as long as __WL_postInvokeTxRetry answers
    // true; each pass asks the wrapper for the bean again rather than reusing one from an earlier
    // pass.
    do
    {
      ChannelOps_tvqp5s_Intf localChannelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf)localInvocationWrapper.getBean();
      // Saved before the call so the finally block can put back exactly the state the bean had,
      // whatever value that was.
      int methodState = localChannelOps_tvqp5s_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        // pushBean and popBean stay balanced: every pass pushes once here and pops once in the
        // finally block, even when the bean call throws.
        AllowedMethodsHelper.pushBean(localChannelOps_tvqp5s_Intf);
        // State 128 holds only for the bean call and is undone in the finally block.
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(128);
        // Assigned only after pushBean and the state change succeed, so it is still null in the
        // finally block if either of those throws.
        localWLSessionEJBContext = (WLSessionEJBContext)localChannelOps_tvqp5s_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Cleared before each call so that a failure from an earlier pass does not reach the retry
        // check or cleanup after a later pass succeeds.
        failure = (Throwable)null;
        result = localChannelOps_tvqp5s_Intf.asManagedObjectVCMRef(paramManagedObjectRef);
      }
      catch (Throwable localThrowable)
      {
        // Catching Throwable means runtime exceptions and errors from the bean are also handed to
        // the retry and cleanup steps instead of leaving the loop early.
        failure = localThrowable;
      }
      finally
      {
        // The null check covers a failure before the context was fetched; clearing the interface
        // class keeps it from staying set on the context after this call.
        if (localWLSessionEJBContext != null)
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        // Restores the saved state before popBean, undoing the try block's setup in reverse order.
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The failure, or null on success, is what the container uses to decide on another pass.
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, failure);
      }
      catch (Throwable localThrowable1)
      {
        // If the retry check itself throws, its exception replaces the bean's failure and the loop
        // stops, so cleanup sees only the later exception.
        failure = localThrowable1;
        retry = false;
      }
    }
    while (retry);
    try
    {
      // Runs once, after the last pass, with whichever failure survived; this is where a failure
      // can come back to this method as a thrown exception.
      super.__WL_postInvokeCleanup(localInvocationWrapper, failure);
    }
    catch (Exception ex)
    {
      // Only Exception subtypes are sorted here; an Error thrown by cleanup passes through
      // unchanged. EJBException and the types in the throws clause are rethrown as they are, in
      // the order listed.
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException))
        throw ((ValidationException)ex);
      // Anything else is wrapped in a new EJBException whose message names the logic method and
      // holds the full stack trace text after an EOL, with the original as its cause; for example
      // a NullPointerException from cleanup reaches the caller as an EJBException carrying that
      // trace.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.asManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable)ex), (Throwable)ex);
    }
    // Reached only when cleanup returns normally; the value is whatever the last successful bean
    // call returned.
    return result;
  }

  /**
   * Forwards both arguments to the bean's exportXML through the same pre-invoke, retry and cleanup
   * steps and returns the bean's StreamOps, or null under the conditions given for
   * asManagedObjectVCMRef.
   */
  public StreamOps exportXML(ManagedObject paramManagedObject, IExportXMLControl paramIExportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    StreamOps result = null;
    Throwable failure = (Throwable)null;
    MethodDescriptor md = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    // Both arguments go into the context handler in parameter order, matching the bean call below.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramManagedObject, paramIExportXMLControl }));
    int i = 0;
    boolean retry;
    do
    {
      ChannelOps_tvqp5s_Intf localChannelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf)localInvocationWrapper.getBean();
      int methodState = localChannelOps_tvqp5s_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localChannelOps_tvqp5s_Intf);
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localChannelOps_tvqp5s_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        failure = (Throwable)null;
        result = localChannelOps_tvqp5s_Intf.exportXML(paramManagedObject, paramIExportXMLControl);
      }
      catch (Throwable localThrowable)
      {
        failure = localThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null)
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, failure);
      }
      catch (Throwable localThrowable1)
      {
        failure = localThrowable1;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException))
        throw ((ValidationException)ex);
      // Reached only for exceptions other than EJBException and the three declared checked types,
      // which exportXML shares with asManagedObjectVCMRef.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable)ex), (Throwable)ex);
    }
    return result;
  }

  /**
   * Delegates to the bean's findByContentItem with the reference and request parameters in the
   * same call sequence; its throws clause omits AuthorizationException, so the handler after
   * cleanup has one fewer check.
   */
  public IPagingList findByContentItem(ManagedObjectVCMRef paramManagedObjectVCMRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException
  {
    IPagingList result = null;
    Throwable failure = (Throwable)null;
    MethodDescriptor md = md_eo_findByContentItem_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramManagedObjectVCMRef, paramRequestParameters }));
    int i = 0;
    boolean retry;
    do
    {
      ChannelOps_tvqp5s_Intf localChannelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf)localInvocationWrapper.getBean();
      int methodState = localChannelOps_tvqp5s_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localChannelOps_tvqp5s_Intf);
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localChannelOps_tvqp5s_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        failure = (Throwable)null;
        result = localChannelOps_tvqp5s_Intf.findByContentItem(paramManagedObjectVCMRef, paramRequestParameters);
      }
      catch (Throwable localThrowable)
      {
        failure = localThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null)
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, failure);
      }
      catch (Throwable localThrowable1)
      {
        failure = localThrowable1;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, failure);
    }
    catch (Exception ex)
    {
      // Only EJBException, ApplicationException and ValidationException are rethrown as they are;
      // any other Exception, including an AuthorizationException that is not an instance of those,
      // is wrapped in an EJBException below.
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException))
        throw ((ValidationException)ex);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentItem():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable)ex), (Throwable)ex);
    }
    return result;
  }

  /**
   * Returns the bean's paging list for an array of references, following the same steps as
   * findByContentItem.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException
  {
    IPagingList result = null;
    Throwable failure = (Throwable)null;
    MethodDescriptor md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // The reference array is one element of the handler's argument array, not spread out, so the
    // handler sees two arguments whatever the array's length, including for a null or empty array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramArrayOfManagedObjectVCMRef, paramRequestParameters }));
    int i = 0;
    boolean retry;
    do
    {
      ChannelOps_tvqp5s_Intf localChannelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf)localInvocationWrapper.getBean();
      int methodState = localChannelOps_tvqp5s_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localChannelOps_tvqp5s_Intf);
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localChannelOps_tvqp5s_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        failure = (Throwable)null;
        result = localChannelOps_tvqp5s_Intf.findByContentManagementIds(paramArrayOfManagedObjectVCMRef, paramRequestParameters);
      }
      catch (Throwable localThrowable)
      {
        failure = localThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null)
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, failure);
      }
      catch (Throwable localThrowable1)
      {
        failure = localThrowable1;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      // Same exception sorting as findByContentItem, matching the same two-type throws clause.
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException))
        throw ((ValidationException)ex);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable)ex), (Throwable)ex);
    }
    return result;
  }

  /**
   * Void form of the same sequence: there is no result local, and the method ends after cleanup
   * with no return value.
   */
  public void reorderSubchannels(ChannelRef[] paramArrayOfChannelRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable failure = (Throwable)null;
    MethodDescriptor md = md_eo_reorderSubchannels_Acom_vignette_as_client_common_ref_ChannelRef;
    // As with findByContentManagementIds, the whole ChannelRef array is a single handler argument.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramArrayOfChannelRef }));
    int i = 0;
    boolean retry;
    do
    {
      ChannelOps_tvqp5s_Intf localChannelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf)localInvocationWrapper.getBean();
      int methodState = localChannelOps_tvqp5s_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localChannelOps_tvqp5s_Intf);
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localChannelOps_tvqp5s_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        failure = (Throwable)null;
        // Called for its effect only; a retry pass calls it again with the same array.
        localChannelOps_tvqp5s_Intf.reorderSubchannels(paramArrayOfChannelRef);
      }
      catch (Throwable localThrowable)
      {
        failure = localThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null)
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, failure);
      }
      catch (Throwable localThrowable1)
      {
        failure = localThrowable1;
        retry = false;
      }
    }
    while (retry);
    try
    {
      // A failure leaves this method only through cleanup's exception or the wrapping below; if
      // cleanup returns normally the caller sees a normal return even when the bean call failed.
      super.__WL_postInvokeCleanup(localInvocationWrapper, failure);
    }
    catch (Exception ex)
    {
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      if ((ex instanceof ValidationException))
        throw ((ValidationException)ex);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.reorderSubchannels():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable)ex), (Throwable)ex);
    }
  }

  /**
   * Delegates to the bean's getStaticFiles for one channel reference and its request parameters
   * through the same steps.
   */
  public IPagingList getStaticFiles(ChannelRef paramChannelRef, RequestParameters paramRequestParameters)
    throws ValidationException, ApplicationException
  {
    IPagingList result = null;
    Throwable failure = (Throwable)null;
    MethodDescriptor md = md_eo_getStaticFiles_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramChannelRef, paramRequestParameters }));
    int i = 0;
    boolean retry;
    do
    {
      ChannelOps_tvqp5s_Intf localChannelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf)localInvocationWrapper.getBean();
      int methodState = localChannelOps_tvqp5s_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localChannelOps_tvqp5s_Intf);
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localChannelOps_tvqp5s_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        failure = (Throwable)null;
        result = localChannelOps_tvqp5s_Intf.getStaticFiles(paramChannelRef, paramRequestParameters);
      }
      catch (Throwable localThrowable)
      {
        failure = localThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null)
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, failure);
      }
      catch (Throwable localThrowable1)
      {
        failure = localThrowable1;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, failure);
    }
    catch (Exception ex)
    {
      // Checks follow this method's throws clause, ValidationException before
      // ApplicationException; the order only changes which branch rethrows an object that is an
      // instance of both, and the object thrown is the same either way.
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ValidationException))
        throw ((ValidationException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getStaticFiles():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable)ex), (Throwable)ex);
    }
    return result;
  }

  /**
   * Hands the ManagedObject to the bean's commit and returns whatever object the bean returns.
   */
  public ManagedObject commit(ManagedObject paramManagedObject)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    ManagedObject result = null;
    Throwable failure = (Throwable)null;
    MethodDescriptor md = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paramManagedObject }));
    int i = 0;
    boolean retry;
    do
    {
      ChannelOps_tvqp5s_Intf localChannelOps_tvqp5s_Intf = (ChannelOps_tvqp5s_Intf)localInvocationWrapper.getBean();
      int methodState = localChannelOps_tvqp5s_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localChannelOps_tvqp5s_Intf);
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localChannelOps_tvqp5s_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        failure = (Throwable)null;
        // On a retry pass the same paramManagedObject reference is passed again, so any changes
        // the bean made to it on a failed pass are still on it.
        result = localChannelOps_tvqp5s_Intf.commit(paramManagedObject);
      }
      catch (Throwable localThrowable)
      {
        failure = localThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null)
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localChannelOps_tvqp5s_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, failure);
      }
      catch (Throwable localThrowable1)
      {
        failure = localThrowable1;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, failure);
    }
    catch (Exception ex)
    {
      // All three declared checked types are rethrown in throws-clause order; anything else
      // becomes an EJBException whose message names commit().
      if ((ex instanceof EJBException))
        throw ((EJBException)ex);
      if ((ex instanceof ValidationException))
        throw ((ValidationException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof AuthorizationException))
        throw ((AuthorizationException)ex);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace((Throwable)ex), (Throwable)ex);
    }
    return result;
  }
}
