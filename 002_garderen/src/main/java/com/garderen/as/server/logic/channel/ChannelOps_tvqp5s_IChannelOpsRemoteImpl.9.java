/*
 * Exposes channel operations as a remote stateless session object: each public method forwards the
 * client's arguments to the same-named method on a bean instance and returns its result. All
 * methods share one shape. A pre-invoke step builds an InvocationWrapper from the method's
 * descriptor and argument array, and a do-while loop calls the bean until the container's
 * transaction-retry check returns false. A final cleanup step decides whether the result is
 * returned. A bean exception never leaves a method directly: it goes to the retry check and
 * cleanup, and whatever cleanup throws is rethrown as a declared type or wrapped in
 * UnexpectedException.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IChannelOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Remote entry point whose seven business methods each wrap one bean call in the container's
 * pre-invoke, retry and cleanup steps; none of them holds per-call state in fields.
 */
public final class ChannelOps_tvqp5s_IChannelOpsRemoteImpl extends StatelessRemoteObject implements ChannelOps_tvqp5s_IChannelOpsRemoteIntf, PlatformConstants, BusinessObject {
  /**
   * Business interface stored on the bean's context for the length of each bean call and cleared
   * again afterwards, so the bean sees it only while a call is running.
   */
  private static final Class bIClass = IChannelOpsRemote.class;
  /**
   * One descriptor per business method, read when that method starts and passed both to pre-invoke
   * and to the context handler; this class never assigns them, so they must be set before any
   * method is called.
   */
  public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_findByContentItem_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_reorderSubchannels_Acom_vignette_as_client_common_ref_ChannelRef;
  public static MethodDescriptor md_eo_getStaticFiles_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;

  /**
   * Delegates the XML export to the bean; the returned StreamOps comes from the last bean call
   * that ran, and reaches the caller only if cleanup does not throw.
   */
  public StreamOps exportXML(ManagedObject rootObject, IExportXMLControl controlObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    Throwable throwable = null;
    // Pre-invoke sits outside every try block, so a failure here reaches the caller as is, before
    // any bean is touched and without the exception mapping at the end.
    MethodDescriptor md = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl; InvocationWrapper ivw = super.__WL_preInvoke(md,new EJBContextHandler(md,new Object[]{rootObject,controlObject}));
    StreamOps __result = null;
    int secondaryCounter = 0;
    boolean retryCallback = false;
    do
    {
      // The bean is read from the wrapper on every pass of the loop rather than once before it, so
      // each retry works on whatever instance the wrapper holds at that point.
      ChannelOps_tvqp5s_Intf obj = (ChannelOps_tvqp5s_Intf) ivw.getBean();
      // Saved so the finally block can put back the bean's method state exactly as it was,
      // whatever happens during the call.
      int __currentState = obj.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        // Must stay paired with popBean in the finally block; the push happens inside the try so
        // the pop runs even when a later step fails.
        AllowedMethodsHelper.pushBean(obj);
        // The bean runs the business method under the fixed state value 128, replacing the saved
        // state until the finally block restores it.
        obj.__WL_setMethodState(128);
        // Assigned only after the cast succeeds; if an earlier step throws, it stays null and the
        // finally block skips clearing the interface.
        ejbContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        __result = obj.exportXML(rootObject,controlObject);

      }
      catch (Throwable th)
      {
        // Kept rather than rethrown, so the finally block and the retry check still run; the
        // caught exception is only seen again if cleanup throws it.
        throwable = th;

      }
      finally
      {
        // Undoes each per-call change in reverse order of setup, leaving the bean as it was before
        // this pass.
        if (ejbContext != null) ejbContext.setBusinessInterfaceClass(null);
        obj.__WL_setMethodState(__currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A true result repeats the whole bean call with the same arguments; for example, a bean
        // failure that the container decides to retry makes the loop run a second pass.
        retryCallback = super.__WL_postInvokeTxRetry(ivw,throwable);
      }
      catch (Throwable th2)
      {
        // A failure in the retry check replaces the earlier throwable and ends the loop, so
        // cleanup sees the retry failure instead of the bean's own exception.
        throwable = th2;
        retryCallback = false;
      }
    }
    while (retryCallback);

    try
    {
      // Receives null after a successful call, or the last recorded throwable.
      super.__WL_postInvokeCleanup(ivw,throwable);
    }
    catch (Exception pex)
    {
      // RemoteException is tested first, then the remaining checked types in the order of this
      // method's throws clause; any other Exception becomes an UnexpectedException whose message
      // names the method and carries the full stack trace after a platform line break. An Error
      // from cleanup is not caught here and propagates unchanged.
      if (pex instanceof RemoteException) throw(RemoteException)pex;
      else if (pex instanceof ApplicationException) throw(ApplicationException)pex;
      else if (pex instanceof AuthorizationException) throw(AuthorizationException)pex;
      else if (pex instanceof ValidationException) throw(ValidationException)pex;
      else throw(new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.exportXML():"+EOL+StackTraceUtils.throwable2StackTrace(pex),pex));
    }
    // Reached only when cleanup returned normally; after a bean failure that cleanup absorbs, this
    // is null.
    return __result;
  }

  /**
   * Same call path as exportXML, forwarding the content item reference and paging parameters and
   * returning the bean's paging list.
   */
  public IPagingList findByContentItem(ManagedObjectVCMRef contentItemRef, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    Throwable throwable = null;
    // Both arguments go into the context handler's array in declaration order, matching the bean
    // call below.
    MethodDescriptor md = md_eo_findByContentItem_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters; InvocationWrapper ivw = super.__WL_preInvoke(md,new EJBContextHandler(md,new Object[]{contentItemRef,requestParameters}));
    IPagingList __result = null;
    int secondaryCounter = 0;
    boolean retryCallback = false;
    do
    {
      ChannelOps_tvqp5s_Intf obj = (ChannelOps_tvqp5s_Intf) ivw.getBean();
      int __currentState = obj.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(obj);
        obj.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // The only step that differs between methods: the bean's own finder runs here, and its
        // result is kept only if it returns normally.
        __result = obj.findByContentItem(contentItemRef,requestParameters);

      }
      catch (Throwable th)
      {
        throwable = th;

      }
      finally
      {
        if (ejbContext != null) ejbContext.setBusinessInterfaceClass(null);
        obj.__WL_setMethodState(__currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retryCallback = super.__WL_postInvokeTxRetry(ivw,throwable);
      }
      catch (Throwable th2)
      {
        throwable = th2;
        retryCallback = false;
      }
    }
    while (retryCallback);

    try
    {
      super.__WL_postInvokeCleanup(ivw,throwable);
    }
    catch (Exception pex)
    {
      // AuthorizationException is not checked in this method. If cleanup throws one, it ends up as
      // UnexpectedException with a message starting "Unexpected exception in ...
      // findByContentItem():", unless it is also one of the three listed types.
      if (pex instanceof RemoteException) throw(RemoteException)pex;
      else if (pex instanceof ApplicationException) throw(ApplicationException)pex;
      else if (pex instanceof ValidationException) throw(ValidationException)pex;
      else throw(new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentItem():"+EOL+StackTraceUtils.throwable2StackTrace(pex),pex));
    }
    return __result;
  }

  /**
   * Forwards the whole reference array as a single argument; the array itself, not its elements,
   * is the first entry handed to the context handler.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] contentItemRefArray, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
    Throwable throwable = null;
    MethodDescriptor md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters; InvocationWrapper ivw = super.__WL_preInvoke(md,new EJBContextHandler(md,new Object[]{contentItemRefArray,requestParameters}));
    IPagingList __result = null;
    int secondaryCounter = 0;
    boolean retryCallback = false;
    do
    {
      ChannelOps_tvqp5s_Intf obj = (ChannelOps_tvqp5s_Intf) ivw.getBean();
      int __currentState = obj.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(obj);
        obj.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // On a retry, the bean receives the same array object again, so any changes the bean made
        // to its elements in an earlier pass carry over.
        __result = obj.findByContentManagementIds(contentItemRefArray,requestParameters);

      }
      catch (Throwable th)
      {
        throwable = th;

      }
      finally
      {
        if (ejbContext != null) ejbContext.setBusinessInterfaceClass(null);
        obj.__WL_setMethodState(__currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retryCallback = super.__WL_postInvokeTxRetry(ivw,throwable);
      }
      catch (Throwable th2)
      {
        throwable = th2;
        retryCallback = false;
      }
    }
    while (retryCallback);

    try
    {
      super.__WL_postInvokeCleanup(ivw,throwable);
    }
    catch (Exception pex)
    {
      // Mapping matches findByContentItem: only RemoteException, ApplicationException and
      // ValidationException pass through with their own type.
      if (pex instanceof RemoteException) throw(RemoteException)pex;
      else if (pex instanceof ApplicationException) throw(ApplicationException)pex;
      else if (pex instanceof ValidationException) throw(ValidationException)pex;
      else throw(new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentManagementIds():"+EOL+StackTraceUtils.throwable2StackTrace(pex),pex));
    }
    return __result;
  }

  /**
   * Void variant of the same path: there is no result variable, so success is shown only by
   * returning without an exception from cleanup.
   */
  public void reorderSubchannels(ChannelRef[] subchannelRefs) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    Throwable throwable = null;
    // The single array argument is wrapped in a one-element Object array for the context handler.
    MethodDescriptor md = md_eo_reorderSubchannels_Acom_vignette_as_client_common_ref_ChannelRef; InvocationWrapper ivw = super.__WL_preInvoke(md,new EJBContextHandler(md,new Object[]{subchannelRefs}));
    int secondaryCounter = 0;
    boolean retryCallback = false;
    do
    {
      ChannelOps_tvqp5s_Intf obj = (ChannelOps_tvqp5s_Intf) ivw.getBean();
      int __currentState = obj.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(obj);
        obj.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // Any change made by the bean call happens inside the retry loop, so a retried pass runs
        // the reorder again with the same references.
        obj.reorderSubchannels(subchannelRefs);

      }
      catch (Throwable th)
      {
        throwable = th;

      }
      finally
      {
        if (ejbContext != null) ejbContext.setBusinessInterfaceClass(null);
        obj.__WL_setMethodState(__currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retryCallback = super.__WL_postInvokeTxRetry(ivw,throwable);
      }
      catch (Throwable th2)
      {
        throwable = th2;
        retryCallback = false;
      }
    }
    while (retryCallback);

    try
    {
      super.__WL_postInvokeCleanup(ivw,throwable);
    }
    catch (Exception pex)
    {
      // All three checked types of this method's throws clause are rethrown directly after
      // RemoteException; anything else is wrapped.
      if (pex instanceof RemoteException) throw(RemoteException)pex;
      else if (pex instanceof ApplicationException) throw(ApplicationException)pex;
      else if (pex instanceof AuthorizationException) throw(AuthorizationException)pex;
      else if (pex instanceof ValidationException) throw(ValidationException)pex;
      else throw(new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.reorderSubchannels():"+EOL+StackTraceUtils.throwable2StackTrace(pex),pex));
    }
  }

  /**
   * Returns the bean's paging list for the given channel reference and request parameters, using
   * the same retry and cleanup path.
   */
  public IPagingList getStaticFiles(ChannelRef ref, RequestParameters requestParameters) throws ValidationException, ApplicationException, RemoteException {
    Throwable throwable = null;
    MethodDescriptor md = md_eo_getStaticFiles_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters; InvocationWrapper ivw = super.__WL_preInvoke(md,new EJBContextHandler(md,new Object[]{ref,requestParameters}));
    IPagingList __result = null;
    int secondaryCounter = 0;
    boolean retryCallback = false;
    do
    {
      ChannelOps_tvqp5s_Intf obj = (ChannelOps_tvqp5s_Intf) ivw.getBean();
      int __currentState = obj.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(obj);
        obj.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        __result = obj.getStaticFiles(ref,requestParameters);

      }
      catch (Throwable th)
      {
        throwable = th;

      }
      finally
      {
        if (ejbContext != null) ejbContext.setBusinessInterfaceClass(null);
        obj.__WL_setMethodState(__currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retryCallback = super.__WL_postInvokeTxRetry(ivw,throwable);
      }
      catch (Throwable th2)
      {
        throwable = th2;
        retryCallback = false;
      }
    }
    while (retryCallback);

    try
    {
      super.__WL_postInvokeCleanup(ivw,throwable);
    }
    catch (Exception pex)
    {
      // ValidationException is tested before ApplicationException here, following this method's
      // throws clause; for an exception of both types, the first match decides the declared type
      // thrown.
      if (pex instanceof RemoteException) throw(RemoteException)pex;
      else if (pex instanceof ValidationException) throw(ValidationException)pex;
      else if (pex instanceof ApplicationException) throw(ApplicationException)pex;
      else throw(new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getStaticFiles():"+EOL+StackTraceUtils.throwable2StackTrace(pex),pex));
    }
    return __result;
  }

  /**
   * Converts a general managed-object reference by calling the bean; the converted reference is
   * returned only when cleanup completes normally.
   */
  public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    Throwable throwable = null;
    MethodDescriptor md = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef; InvocationWrapper ivw = super.__WL_preInvoke(md,new EJBContextHandler(md,new Object[]{ref}));
    ManagedObjectVCMRef __result = null;
    int secondaryCounter = 0;
    boolean retryCallback = false;
    do
    {
      ChannelOps_tvqp5s_Intf obj = (ChannelOps_tvqp5s_Intf) ivw.getBean();
      int __currentState = obj.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(obj);
        obj.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // The bean receives the caller's reference unchanged, and every retry pass calls it again
        // with that same reference.
        __result = obj.asManagedObjectVCMRef(ref);

      }
      catch (Throwable th)
      {
        throwable = th;

      }
      finally
      {
        if (ejbContext != null) ejbContext.setBusinessInterfaceClass(null);
        obj.__WL_setMethodState(__currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retryCallback = super.__WL_postInvokeTxRetry(ivw,throwable);
      }
      catch (Throwable th2)
      {
        throwable = th2;
        retryCallback = false;
      }
    }
    while (retryCallback);

    try
    {
      super.__WL_postInvokeCleanup(ivw,throwable);
    }
    catch (Exception pex)
    {
      // Four checked types pass through with their own type; for example, a ValidationException
      // from cleanup reaches the caller as a ValidationException, not as UnexpectedException.
      if (pex instanceof RemoteException) throw(RemoteException)pex;
      else if (pex instanceof ApplicationException) throw(ApplicationException)pex;
      else if (pex instanceof AuthorizationException) throw(AuthorizationException)pex;
      else if (pex instanceof ValidationException) throw(ValidationException)pex;
      else throw(new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.asManagedObjectVCMRef():"+EOL+StackTraceUtils.throwable2StackTrace(pex),pex));
    }
    return __result;
  }

  /**
   * Passes the managed object to the bean's commit and returns the object the bean hands back.
   */
  public ManagedObject commit(ManagedObject ctx) throws ValidationException, ApplicationException, AuthorizationException, RemoteException {
    Throwable throwable = null;
    MethodDescriptor md = md_eo_commit_com_garderen_as_client_javabean_ManagedObject; InvocationWrapper ivw = super.__WL_preInvoke(md,new EJBContextHandler(md,new Object[]{ctx}));
    ManagedObject __result = null;
    int secondaryCounter = 0;
    boolean retryCallback = false;
    do
    {
      ChannelOps_tvqp5s_Intf obj = (ChannelOps_tvqp5s_Intf) ivw.getBean();
      int __currentState = obj.__WL_getMethodState();
      WLSessionEJBContext ejbContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(obj);
        obj.__WL_setMethodState(128);
        ejbContext = (WLSessionEJBContext)obj.__WL_getEJBContext();
        ejbContext.setBusinessInterfaceClass(bIClass);
        // When the retry check asks for another pass, the commit runs again with the same ctx, and
        // the value returned is the one from the last pass that completed.
        __result = obj.commit(ctx);

      }
      catch (Throwable th)
      {
        throwable = th;

      }
      finally
      {
        if (ejbContext != null) ejbContext.setBusinessInterfaceClass(null);
        obj.__WL_setMethodState(__currentState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retryCallback = super.__WL_postInvokeTxRetry(ivw,throwable);
      }
      catch (Throwable th2)
      {
        throwable = th2;
        retryCallback = false;
      }
    }
    while (retryCallback);

    try
    {
      super.__WL_postInvokeCleanup(ivw,throwable);
    }
    catch (Exception pex)
    {
      // Checks follow this method's throws clause: ValidationException, ApplicationException, then
      // AuthorizationException, each after RemoteException.
      if (pex instanceof RemoteException) throw(RemoteException)pex;
      else if (pex instanceof ValidationException) throw(ValidationException)pex;
      else if (pex instanceof ApplicationException) throw(ApplicationException)pex;
      else if (pex instanceof AuthorizationException) throw(AuthorizationException)pex;
      else throw(new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.commit():"+EOL+StackTraceUtils.throwable2StackTrace(pex),pex));
    }
    // Null here means the bean call failed or returned null and cleanup still completed without
    // throwing.
    return __result;
  }
}
