/*
 * Forwards seven remote calls to a session bean of type SiteOps_jmc04e_Intf, wrapping each one in
 * the pre-invoke, retry and cleanup steps inherited from StatelessRemoteObject. Every method runs
 * the same order: __WL_preInvoke with its static MethodDescriptor and arguments, then a loop, then
 * a single __WL_postInvokeCleanup. Each pass of the loop takes the bean from the returned
 * InvocationWrapper, calls it with the method state and business interface set, and asks
 * __WL_postInvokeTxRetry whether to run again. A Throwable from the bean is held in a local rather
 * than thrown, so both post-invoke steps see it. Exceptions surfacing from cleanup are rethrown if
 * they match the method's throws clause, and otherwise wrapped in UnexpectedException.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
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
 * Stateless remote entry point whose methods hold no per-call state in fields. Shared state is
 * limited to the static descriptors, bIClass and the AllowedMethodsHelper stack, which each call
 * pushes before the bean call and pops after it.
 */
public final class SiteOps_jmc04e_ISiteOpsRemoteImpl extends StatelessRemoteObject
    implements SiteOps_jmc04e_ISiteOpsRemoteIntf, PlatformConstants, BusinessObject {

  // Class used to get the business interface for this bean implementation
  private static final Class bIClass = com.garderen.as.client.ejb.ISiteOpsRemote.class;

  // Variables for keeping track of per-method metadata requested from the appserver
  public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef; // asManagedObjectRef
  /**
   * Like the other descriptors, this is read once per call into __WL_md and handed to both
   * __WL_preInvoke and the EJBContextHandler. The fields are public static, so one value is shared
   * by every instance of this class.
   */
  public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef; // filterRefsForCurrentStage
  public static MethodDescriptor md_eo_getPublishPolicy_com_garderen_as_client_common_ref_SiteRef; // getPublishPolicy
  public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef; // getReferredManagedObjects
  public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl; // exportXML
  /**
   * The method this descriptor belongs to takes no arguments, so its context handler receives an
   * empty argument array.
   */
  public static MethodDescriptor md_eo_isAutoprune; // isAutoprune
  public static MethodDescriptor md_eo_getDeploymentStatus_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId; // getDeploymentStatus

  // 
  // Title: asManagedObjectRef
  // Description: Return ManagedObjectRef object for the given ManagedObjectVCMRef
  //   Input: ManagedObjectVCMRef
  //   Returns: ManagedObjectRef
  // 
  public com.garderen.as.client.common.ref.ManagedObjectRef asManagedObjectRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef managedObjectVCMRef) throws com.garderen.as.client.exception.ApplicationException
      , com.garderen.as.client.exception.AuthorizationException
      , com.garderen.as.client.exception.ValidationException
      , RemoteException {

    // retVal keeps its null default when the bean call throws; what the caller then sees is
    // decided by __WL_postInvokeCleanup, which receives the throwable.
    com.garderen.as.client.common.ref.ManagedObjectRef retVal = null;
    // A null here means the bean call succeeded; otherwise it holds whatever the bean or the retry
    // check threw, and it is passed to both post-invoke steps.
    Throwable __WL_retVal = null;
    java.lang.Object __WL_tx = null;
    MethodDescriptor __WL_md = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    InvocationWrapper __WL_currentInvocationWrapper = null;
    boolean __WL_shouldRetry;
    int __WL_retryCount = 0;

    // Runs once, before the loop, so every retry reuses the same InvocationWrapper; the argument
    // is wrapped in an Object[] together with the descriptor for the context handler.
    __WL_currentInvocationWrapper = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[]
        {
          managedObjectVCMRef }));

    // invoke the bean, repeating while the container asks for a transaction retry
    do
    {
      // The bean is fetched inside the loop, so each retry asks the wrapper again rather than
      // reusing a reference from an earlier pass.
      SiteOps_jmc04e_Intf __WL_currentBean = (SiteOps_jmc04e_Intf)__WL_currentInvocationWrapper.
          getBean();
      // Saved so the finally block can put the bean back into the state it had before this call,
      // whatever the call did.
      int __WL_oldMethodState = __WL_currentBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        // Pushed before any other step, and popped in finally, so the helper's stack stays
        // balanced even when the bean throws.
        AllowedMethodsHelper.pushBean(__WL_currentBean);
        // The state 128 holds only while the business method runs; the saved value replaces it in
        // finally.
        __WL_currentBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)__WL_currentBean.__WL_getEJBContext();
        // The business interface class is visible through the context only during the call, and is
        // cleared again in finally.
        ctx.setBusinessInterfaceClass(bIClass);
        retVal = __WL_currentBean.asManagedObjectRef(managedObjectVCMRef); // invoked method

      }
      catch (Throwable __WL_Throwable)
      {
        // Catching Throwable, Errors included, keeps every failure inside the loop so the retry
        // and cleanup steps can act on it.
        __WL_retVal = __WL_Throwable;
      }
      finally
      {
        // ctx is still null if pushBean, setMethodState or getEJBContext threw before the
        // assignment, and this check keeps the cleanup from failing on it.
        if (ctx != null)
        {
          ctx.setBusinessInterfaceClass(null);
        }
        __WL_currentBean.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The container decides from the wrapper and the captured throwable whether the whole bean
        // call is repeated.
        __WL_shouldRetry = super.__WL_postInvokeTxRetry(__WL_currentInvocationWrapper,
            __WL_retVal);
      }
      catch (Throwable th)
      {
        // If the retry check itself fails, the loop stops and that failure replaces the bean's
        // throwable as the input to cleanup.
        __WL_shouldRetry = false;
        __WL_retVal = th;
      }
    } while (__WL_shouldRetry);

    try
    {
      // Runs exactly once after the last pass, whether the loop ended normally or through a failed
      // retry check.
      super.__WL_postInvokeCleanup(__WL_currentInvocationWrapper, __WL_retVal);
    }
    catch (Exception e)
    {
      // Only Exception is caught here, so an Error thrown by cleanup propagates unchanged; checked
      // types from the throws clause are rethrown as they are.
      if (e instanceof java.rmi.RemoteException)
      {
        throw (java.rmi.RemoteException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ApplicationException)
      {
        throw (com.garderen.as.client.exception.ApplicationException)e;
      }
      if (e instanceof com.garderen.as.client.exception.AuthorizationException)
      {
        throw (com.garderen.as.client.exception.AuthorizationException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ValidationException)
      {
        throw (com.garderen.as.client.exception.ValidationException)e;
      }

      // Any other exception is wrapped, keeping it as the cause; for an IllegalStateException the
      // message becomes the method-name prefix, then EOL from PlatformConstants, then that
      // exception's stack trace text.
      UnexpectedException exception = new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.asManagedObjectRef():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);

      throw exception;
    }

    // Reached only when cleanup returns normally.
    return retVal;
  }

  // 
  // Title: filterRefsForCurrentStage
  // Description: This method takes in an array of ManagedObjectRefs and filters out those which 
  //   are not visible on the current stage
  // 
  public com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStage(com.garderen.as.client.common.ref.ManagedObjectRef[] managedObjectRefs) throws com.garderen.as.client.exception.ApplicationException
      , com.garderen.as.client.exception.AuthorizationException
      , com.garderen.as.client.exception.ValidationException
      , RemoteException {

    // Like asManagedObjectRef, this returns null unless the bean call completes.
    com.garderen.as.client.common.ref.ManagedObjectRef[] retVal = null;
    Throwable __WL_retVal = null;
    java.lang.Object __WL_tx = null;
    MethodDescriptor __WL_md = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    InvocationWrapper __WL_currentInvocationWrapper = null;
    boolean __WL_shouldRetry;
    int __WL_retryCount = 0;

    // The whole array is passed as one element of the argument array, not spread into separate
    // arguments, so the handler sees a single parameter.
    __WL_currentInvocationWrapper = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[]
        {
          managedObjectRefs }));

    // invoke the bean, repeating while the container asks for a transaction retry
    do
    {
      // A fresh bean lookup on each pass, with the same push, state and interface steps as the
      // other methods.
      SiteOps_jmc04e_Intf __WL_currentBean = (SiteOps_jmc04e_Intf)__WL_currentInvocationWrapper.
          getBean();
      int __WL_oldMethodState = __WL_currentBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_currentBean);
        __WL_currentBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)__WL_currentBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        retVal = __WL_currentBean.filterRefsForCurrentStage(managedObjectRefs); // invoked method

      }
      catch (Throwable __WL_Throwable)
      {
        // Captured for the retry check instead of being thrown directly.
        __WL_retVal = __WL_Throwable;
      }
      finally
      {
        if (ctx != null)
        {
          // Skipped when the context was never obtained.
          ctx.setBusinessInterfaceClass(null);
        }
        __WL_currentBean.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // Decides whether the filter call is run again on a newly fetched bean.
        __WL_shouldRetry = super.__WL_postInvokeTxRetry(__WL_currentInvocationWrapper,
            __WL_retVal);
      }
      catch (Throwable th)
      {
        // A failing retry check ends the loop and its throwable goes to cleanup.
        __WL_shouldRetry = false;
        __WL_retVal = th;
      }
    } while (__WL_shouldRetry);

    try
    {
      super.__WL_postInvokeCleanup(__WL_currentInvocationWrapper, __WL_retVal);
    }
    catch (Exception e)
    {
      // The same rethrow order as asManagedObjectRef, covering all three checked types this method
      // declares.
      if (e instanceof java.rmi.RemoteException)
      {
        throw (java.rmi.RemoteException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ApplicationException)
      {
        throw (com.garderen.as.client.exception.ApplicationException)e;
      }
      if (e instanceof com.garderen.as.client.exception.AuthorizationException)
      {
        throw (com.garderen.as.client.exception.AuthorizationException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ValidationException)
      {
        throw (com.garderen.as.client.exception.ValidationException)e;
      }

      // Wrapped with this method's name in the message and the original exception as cause.
      UnexpectedException exception = new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.filterRefsForCurrentStage():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);

      throw exception;
    }

    return retVal;
  }

  /**
   * Declares no AuthorizationException, so its rethrow chain checks one type fewer than
   * asManagedObjectRef does.
   */
  public com.garderen.as.client.common.PublishPolicy getPublishPolicy(com.garderen.as.client.common.ref.SiteRef siteRef) throws com.garderen.as.client.exception.ApplicationException
      , com.garderen.as.client.exception.ValidationException
      , RemoteException {

    com.garderen.as.client.common.PublishPolicy retVal = null;
    Throwable __WL_retVal = null;
    java.lang.Object __WL_tx = null;
    MethodDescriptor __WL_md = md_eo_getPublishPolicy_com_garderen_as_client_common_ref_SiteRef;
    InvocationWrapper __WL_currentInvocationWrapper = null;
    boolean __WL_shouldRetry;
    int __WL_retryCount = 0;

    // A single siteRef is placed in the argument array handed to the context handler.
    __WL_currentInvocationWrapper = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[]
        {
          siteRef }));

    // invoke the bean, repeating while the container asks for a transaction retry
    do
    {
      SiteOps_jmc04e_Intf __WL_currentBean = (SiteOps_jmc04e_Intf)__WL_currentInvocationWrapper.
          getBean();
      int __WL_oldMethodState = __WL_currentBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_currentBean);
        __WL_currentBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)__WL_currentBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        // Only the bean call sits between setting and clearing the business interface class.
        retVal = __WL_currentBean.getPublishPolicy(siteRef); // invoked method

      }
      catch (Throwable __WL_Throwable)
      {
        __WL_retVal = __WL_Throwable;
      }
      finally
      {
        if (ctx != null)
        {
          ctx.setBusinessInterfaceClass(null);
        }
        __WL_currentBean.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision is based on the same wrapper obtained before the loop.
        __WL_shouldRetry = super.__WL_postInvokeTxRetry(__WL_currentInvocationWrapper,
            __WL_retVal);
      }
      catch (Throwable th)
      {
        __WL_shouldRetry = false;
        __WL_retVal = th;
      }
    } while (__WL_shouldRetry);

    try
    {
      super.__WL_postInvokeCleanup(__WL_currentInvocationWrapper, __WL_retVal);
    }
    catch (Exception e)
    {
      // Only these three types pass through unchanged; any other exception, including an
      // AuthorizationException that is not an instance of one of them, reaches the
      // UnexpectedException below.
      if (e instanceof java.rmi.RemoteException)
      {
        throw (java.rmi.RemoteException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ApplicationException)
      {
        throw (com.garderen.as.client.exception.ApplicationException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ValidationException)
      {
        throw (com.garderen.as.client.exception.ValidationException)e;
      }

      // Names getPublishPolicy in the message, so the caller can tell which operation failed.
      UnexpectedException exception = new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getPublishPolicy():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);

      throw exception;
    }

    return retVal;
  }

  // 
  // Title: getReferredManagedObjects
  // Description: Return a list of referred ManagedObjects for the given ManagedObjectVCMRef.
  //   Input: ManagedObjectVCMRef
  //   Returns: List of Referred ManagedObjects
  // 
  public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef managedObjectRef) throws com.garderen.as.client.exception.ApplicationException
      , com.garderen.as.client.exception.AuthorizationException
      , com.garderen.as.client.exception.ValidationException
      , RemoteException {

    // Uses the imported short type name; the value is the same array type as in the declared
    // return.
    ManagedObjectVCMRef[] retVal = null;
    Throwable __WL_retVal = null;
    java.lang.Object __WL_tx = null;
    MethodDescriptor __WL_md = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    InvocationWrapper __WL_currentInvocationWrapper = null;
    boolean __WL_shouldRetry;
    int __WL_retryCount = 0;

    // The single reference argument is wrapped the same way as in asManagedObjectRef.
    __WL_currentInvocationWrapper = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[]
        {
          managedObjectRef }));

    // invoke the bean, repeating while the container asks for a transaction retry
    do
    {
      SiteOps_jmc04e_Intf __WL_currentBean = (SiteOps_jmc04e_Intf)__WL_currentInvocationWrapper.
          getBean();
      int __WL_oldMethodState = __WL_currentBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_currentBean);
        __WL_currentBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)__WL_currentBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        // The bean's array is returned as received from it; this method does not filter or copy
        // it.
        retVal = __WL_currentBean.getReferredManagedObjects(managedObjectRef); // invoked method

      }
      catch (Throwable __WL_Throwable)
      {
        __WL_retVal = __WL_Throwable;
      }
      finally
      {
        if (ctx != null)
        {
          ctx.setBusinessInterfaceClass(null);
        }
        __WL_currentBean.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A retry repeats the lookup of referred objects from the start.
        __WL_shouldRetry = super.__WL_postInvokeTxRetry(__WL_currentInvocationWrapper,
            __WL_retVal);
      }
      catch (Throwable th)
      {
        __WL_shouldRetry = false;
        __WL_retVal = th;
      }
    } while (__WL_shouldRetry);

    try
    {
      super.__WL_postInvokeCleanup(__WL_currentInvocationWrapper, __WL_retVal);
    }
    catch (Exception e)
    {
      // Rethrows the three declared checked types and RemoteException before falling back to
      // wrapping.
      if (e instanceof java.rmi.RemoteException)
      {
        throw (java.rmi.RemoteException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ApplicationException)
      {
        throw (com.garderen.as.client.exception.ApplicationException)e;
      }
      if (e instanceof com.garderen.as.client.exception.AuthorizationException)
      {
        throw (com.garderen.as.client.exception.AuthorizationException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ValidationException)
      {
        throw (com.garderen.as.client.exception.ValidationException)e;
      }

      // The wrapped message embeds the stack trace text as well as keeping the exception as cause.
      UnexpectedException exception = new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getReferredManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);

      throw exception;
    }

    return retVal;
  }

  // 
  // Title: exportXML
  // Description: This method exports an asset to an XML stream
  //   Output - StreamOps
  // 
  public com.garderen.as.client.javabean.StreamOps exportXML(com.garderen.as.client.javabean.ManagedObject managedObject, com.garderen.as.client.javabean.IExportXMLControl iExportXMLControl) throws com.garderen.as.client.exception.ApplicationException
      , com.garderen.as.client.exception.AuthorizationException
      , com.garderen.as.client.exception.ValidationException
      , RemoteException {

    // The stream result is null if the export fails and cleanup does not throw.
    com.garderen.as.client.javabean.StreamOps retVal = null;
    Throwable __WL_retVal = null;
    java.lang.Object __WL_tx = null;
    MethodDescriptor __WL_md = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    InvocationWrapper __WL_currentInvocationWrapper = null;
    boolean __WL_shouldRetry;
    int __WL_retryCount = 0;

    // Both arguments go into the handler's array in declaration order: the object first, then the
    // export control.
    __WL_currentInvocationWrapper = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[]
        {
          managedObject, iExportXMLControl }));

    // invoke the bean, repeating while the container asks for a transaction retry
    do
    {
      SiteOps_jmc04e_Intf __WL_currentBean = (SiteOps_jmc04e_Intf)__WL_currentInvocationWrapper.
          getBean();
      int __WL_oldMethodState = __WL_currentBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_currentBean);
        __WL_currentBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)__WL_currentBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        // Both arguments are forwarded unchanged on every pass of the retry loop.
        retVal = __WL_currentBean.exportXML(managedObject, iExportXMLControl); // invoked method

      }
      catch (Throwable __WL_Throwable)
      {
        __WL_retVal = __WL_Throwable;
      }
      finally
      {
        if (ctx != null)
        {
          ctx.setBusinessInterfaceClass(null);
        }
        __WL_currentBean.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // Decides whether the export runs again on a newly fetched bean.
        __WL_shouldRetry = super.__WL_postInvokeTxRetry(__WL_currentInvocationWrapper,
            __WL_retVal);
      }
      catch (Throwable th)
      {
        __WL_shouldRetry = false;
        __WL_retVal = th;
      }
    } while (__WL_shouldRetry);

    try
    {
      super.__WL_postInvokeCleanup(__WL_currentInvocationWrapper, __WL_retVal);
    }
    catch (Exception e)
    {
      // This method declares the same checked types as asManagedObjectRef, and this chain covers
      // all of them.
      if (e instanceof java.rmi.RemoteException)
      {
        throw (java.rmi.RemoteException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ApplicationException)
      {
        throw (com.garderen.as.client.exception.ApplicationException)e;
      }
      if (e instanceof com.garderen.as.client.exception.AuthorizationException)
      {
        throw (com.garderen.as.client.exception.AuthorizationException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ValidationException)
      {
        throw (com.garderen.as.client.exception.ValidationException)e;
      }

      // Names exportXML in the message.
      UnexpectedException exception = new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);

      throw exception;
    }

    return retVal;
  }

  /**
   * The only method without arguments and with a primitive result; its throws clause lists just
   * ApplicationException and RemoteException.
   */
  public boolean isAutoprune() throws com.garderen.as.client.exception.ApplicationException
      , RemoteException {

    // A primitive cannot be null, so a failed call leaves false here unless cleanup throws.
    boolean retVal = false;
    Throwable __WL_retVal = null;
    java.lang.Object __WL_tx = null;
    MethodDescriptor __WL_md = md_eo_isAutoprune;
    InvocationWrapper __WL_currentInvocationWrapper = null;
    boolean __WL_shouldRetry;
    int __WL_retryCount = 0;

    // An empty array keeps the handler's argument shape uniform for the no-argument case.
    __WL_currentInvocationWrapper = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[0]));

    // invoke the bean, repeating while the container asks for a transaction retry
    do
    {
      SiteOps_jmc04e_Intf __WL_currentBean = (SiteOps_jmc04e_Intf)__WL_currentInvocationWrapper.
          getBean();
      int __WL_oldMethodState = __WL_currentBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_currentBean);
        __WL_currentBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)__WL_currentBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        // The boolean comes straight from the bean with no further checks.
        retVal = __WL_currentBean.isAutoprune(); // invoked method

      }
      catch (Throwable __WL_Throwable)
      {
        __WL_retVal = __WL_Throwable;
      }
      finally
      {
        if (ctx != null)
        {
          ctx.setBusinessInterfaceClass(null);
        }
        __WL_currentBean.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A true result reruns the whole call, so the result of the last pass is the one returned.
        __WL_shouldRetry = super.__WL_postInvokeTxRetry(__WL_currentInvocationWrapper,
            __WL_retVal);
      }
      catch (Throwable th)
      {
        __WL_shouldRetry = false;
        __WL_retVal = th;
      }
    } while (__WL_shouldRetry);

    try
    {
      super.__WL_postInvokeCleanup(__WL_currentInvocationWrapper, __WL_retVal);
    }
    catch (Exception e)
    {
      // Only RemoteException and ApplicationException pass through unchanged; every other
      // Exception is wrapped below.
      if (e instanceof java.rmi.RemoteException)
      {
        throw (java.rmi.RemoteException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ApplicationException)
      {
        throw (com.garderen.as.client.exception.ApplicationException)e;
      }

      // Names isAutoprune in the message.
      UnexpectedException exception = new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.isAutoprune():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);

      throw exception;
    }

    return retVal;
  }

  /**
   * Declares the same checked types as getPublishPolicy, so AuthorizationException gets no
   * separate check here.
   */
  public com.garderen.as.client.common.PublishedStatus getDeploymentStatus(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.cms.client.common.ObjectId objectId) throws com.garderen.as.client.exception.ApplicationException
      , com.garderen.as.client.exception.ValidationException
      , RemoteException {

    // Returns null unless the status lookup completes.
    com.garderen.as.client.common.PublishedStatus retVal = null;
    Throwable __WL_retVal = null;
    java.lang.Object __WL_tx = null;
    MethodDescriptor __WL_md = md_eo_getDeploymentStatus_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper __WL_currentInvocationWrapper = null;
    boolean __WL_shouldRetry;
    int __WL_retryCount = 0;

    // siteRef and objectId fill the argument array in that order.
    __WL_currentInvocationWrapper = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[]
        {
          siteRef, objectId }));

    // invoke the bean, repeating while the container asks for a transaction retry
    do
    {
      SiteOps_jmc04e_Intf __WL_currentBean = (SiteOps_jmc04e_Intf)__WL_currentInvocationWrapper.
          getBean();
      int __WL_oldMethodState = __WL_currentBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_currentBean);
        __WL_currentBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)__WL_currentBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);
        // Both identifiers are forwarded as received, on each pass.
        retVal = __WL_currentBean.getDeploymentStatus(siteRef, objectId); // invoked method

      }
      catch (Throwable __WL_Throwable)
      {
        __WL_retVal = __WL_Throwable;
      }
      finally
      {
        if (ctx != null)
        {
          ctx.setBusinessInterfaceClass(null);
        }
        __WL_currentBean.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A retry repeats the status lookup on a newly fetched bean.
        __WL_shouldRetry = super.__WL_postInvokeTxRetry(__WL_currentInvocationWrapper,
            __WL_retVal);
      }
      catch (Throwable th)
      {
        __WL_shouldRetry = false;
        __WL_retVal = th;
      }
    } while (__WL_shouldRetry);

    try
    {
      super.__WL_postInvokeCleanup(__WL_currentInvocationWrapper, __WL_retVal);
    }
    catch (Exception e)
    {
      // Checks RemoteException and the two declared application types, and wraps anything else.
      if (e instanceof java.rmi.RemoteException)
      {
        throw (java.rmi.RemoteException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ApplicationException)
      {
        throw (com.garderen.as.client.exception.ApplicationException)e;
      }
      if (e instanceof com.garderen.as.client.exception.ValidationException)
      {
        throw (com.garderen.as.client.exception.ValidationException)e;
      }

      // Names getDeploymentStatus in the message and keeps the original exception as cause.
      UnexpectedException exception = new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getDeploymentStatus():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);

      throw exception;
    }

    // Reached only when cleanup did not throw.
    return retVal;
  }
}
