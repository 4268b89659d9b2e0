/*
 * Exposes the content search and update operations of a stateless session bean to remote callers
 * on WebLogic, sending every business call through the container instead of calling the bean
 * directly. Each business method packs its arguments with that method's static MethodDescriptor
 * and opens the call with __WL_preInvoke. It then loops: take the bean from the InvocationWrapper,
 * mark it as running, call the same-named bean method, restore the bean's state, and ask
 * __WL_postInvokeTxRetry whether to run again. After the loop, __WL_postInvokeCleanup closes the
 * call, and its exceptions are narrowed to the method's declared types or wrapped in
 * UnexpectedException. The descriptor fields and bIClass are the only shared state.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.client.javabean.pluggable.AutonomyContent;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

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
 * Every public business method here follows the same preInvoke, attempt loop and cleanup sequence;
 * _WL_getBusinessObjectHandle and getImplementedBusinessInterfaceName are the only members that do
 * not wrap a bean call. EOL, used in every error message, is inherited rather than declared in
 * this class.
 */
public final class AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteImpl extends StatelessRemoteObject implements AutonomyContentOps_kj61lg_IAutonomyContentOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Business interface class set on the bean's session context for the length of each bean call
   * and cleared straight afterwards; its name is also what getImplementedBusinessInterfaceName
   * reports. Being static and final, one value is shared by every call on every instance of this
   * class.
   */
  private static final Class bIClass = IAutonomyContentOpsRemote.class;

  /**
   * One descriptor per business method overload, told apart by the parameter types spelled out in
   * the field name, plus one for the handle lookup at the end. This class only reads these fields,
   * passing each to __WL_preInvoke and to the EJBContextHandler; none is assigned here, so they
   * must hold descriptors before the first remote call. Being public and static, a single set
   * serves every instance.
   */
  public static MethodDescriptor md_eo_findContentInstancesReferencingGUID_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_removeByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findFilesByChannel_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findContentInstancesReferencingPlacementPath_S;
  public static MethodDescriptor md_eo_findContentInstancesReferencingObjRef_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findFilesByChannel_com_garderen_as_client_common_ref_ChannelRef;
  public static MethodDescriptor md_eo_findContentInstancesReferencingPlacementPath_Scom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
  public static MethodDescriptor md_eo_findContentInstancesByChannel_com_garderen_as_client_common_ref_ChannelRef;
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
  public static MethodDescriptor md_eo_findFilesOfPlacementPathsOrIds_ASAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
  public static MethodDescriptor md_eo_findContentInstancesReferencingObjRef_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
  public static MethodDescriptor md_eo_findFilesOfPlacementPathsOrIds_ASAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findContentInstancesByChannel_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findContentInstancesReferencingGUID_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findByQuery_ClassSAO;
  /**
   * Read only by _WL_getBusinessObjectHandle, which hands it to the superclass rather than to
   * __WL_preInvoke.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

  /**
   * Two-argument search for content that references the given managed object reference, with the
   * RequestParameters passed to the bean unchanged; the one-argument overload further down follows
   * the same path with its own descriptor. ApplicationException, ValidationException and
   * RemoteException are the only types that cleanup failures are passed through as; anything else
   * is wrapped.
   */
  public IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef paramManagedObjectVCMRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    // Holds the failure from the latest bean call or retry check; it is handed to both
    // __WL_postInvokeTxRetry and __WL_postInvokeCleanup, so the container sees how the call ended.
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    // Set by __WL_postInvokeTxRetry: true sends control back to the top of the do loop for another
    // attempt. False ends the loop; false is also the starting value and the value forced when the
    // retry check itself throws.
    boolean bool = false;
    // Declared outside the loop so a value assigned during a pass survives the finally block and
    // the cleanup step and reaches the return.
    IPagingList localIPagingList = null;
    MethodDescriptor localMethodDescriptor = md_eo_findContentInstancesReferencingGUID_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // Arguments in declaration order; the context handler built next receives them together with
    // the descriptor, so the order must match the method's parameter list.
    Object[] arrayOfObject = { paramManagedObjectVCMRef, paramRequestParameters };
    // Runs once per remote call, outside both the loop and every try block. An exception from
    // __WL_preInvoke therefore leaves this method directly, before any bean is fetched and without
    // going through the exception mapping at the end.
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    // A do-while so the bean is called at least once; later passes happen only when the retry
    // check returns true.
    do {
      // The bean is fetched again on each pass rather than once before the loop, so a retried pass
      // works on whatever instance the wrapper holds at that moment.
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      // Saved before it is overwritten so the finally block can put back exactly the prior state,
      // whatever value that was.
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        // Pushed first in the try so the popBean in the finally block has a matching entry when
        // any later step, including the business call, throws.
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        // The fixed state value is held only while the business method runs; the finally block
        // puts i back whether the call returns or throws.
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        // The context is read from the bean itself. It stays null if an earlier step in this try
        // throws, which is why the finally block tests it before clearing.
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        // The context carries this interface class only for the duration of the bean call below;
        // the finally block sets it back to null.
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The actual work: the same-named method on the bean, with the caller's arguments passed
        // through untouched. Its return value is stored only if it returns normally.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findContentInstancesReferencingGUID(paramManagedObjectVCMRef, paramRequestParameters);
      }
      catch (Throwable localThrowable1) {
        // Catching Throwable means nothing, not even an Error, escapes the bean call directly;
        // every failure is held here and goes to the retry check and then to cleanup.
        localThrowable = localThrowable1;
      } finally {
        // Setup is undone in reverse order: clear the interface class, restore the state, pop the
        // bean. The null test skips the clearing when the context was never obtained.
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        // Restores the value saved in i, so the bean does not stay at the running state on either
        // the normal or the exceptional path.
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        // Pops the entry pushed at the top of the try; doing it in finally keeps the stack
        // balanced across exceptions and across retried passes.
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // Asks the container whether this pass should run again, passing the failure if there was
        // one. If the check itself throws, that throwable replaces the captured one and the loop
        // stops, so cleanup sees the newer failure.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    // Cleanup runs once after the last pass with the final throwable. Only Exception is caught
    // here; an Error raised by cleanup passes out of the method unchanged.
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      // Tests run in order and the first matching declared type is rethrown as is. Example: a
      // ValidationException from cleanup fails the first two tests and is rethrown by the third;
      // an IllegalStateException matches none and is wrapped below.
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      // Any other Exception becomes an UnexpectedException, itself a RemoteException, whose
      // message names the logic class and method, then a line break, then the full stack trace
      // text; the original is also kept as the cause.
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesReferencingGUID():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    // Reached only when cleanup returns normally. If the bean call failed, this is the value left
    // by the last successful assignment, which is null when no pass assigned it.
    return localIPagingList;
  }

  /**
   * Removal by managed object reference with no result, so there is no result variable and the
   * method ends after cleanup. Its throws clause adds AuthorizationException, which the mapping
   * below passes through as a fourth declared type.
   */
  public void removeByContentManagementId(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    MethodDescriptor localMethodDescriptor = md_eo_removeByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // A single argument still goes into an array, because the context handler takes an Object[]
    // for every method.
    Object[] arrayOfObject = { paramManagedObjectVCMRef };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    // Same attempt loop as the finders: fetch the bean, push it, mark it running, call, undo in
    // finally, then ask whether to retry.
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The bean call returns nothing; only a thrown failure, captured below, affects the retry
        // check and cleanup.
        localAutonomyContentOps_kj61lg_Intf.removeByContentManagementId(paramManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A true result repeats the removal on the bean fetched at the top of the loop, so one
        // remote call can reach the bean's removal more than once.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      // Present because removal declares AuthorizationException; without this test such an
      // exception would fall through to the UnexpectedException wrapper unless it also matched an
      // earlier test.
      if ((localException instanceof AuthorizationException)) throw 
          ((AuthorizationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.removeByContentManagementId():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }
  }

  /**
   * Paged lookup of objects of one object type, with request parameters passed through. The
   * one-argument overload near the end differs only in its descriptor and its argument array.
   */
  public IPagingList findByObjectType(ObjectTypeRef paramObjectTypeRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    // The two-argument descriptor; it must stay paired with the two-element argument array below,
    // since both go to the same context handler.
    MethodDescriptor localMethodDescriptor = md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
    Object[] arrayOfObject = { paramObjectTypeRef, paramRequestParameters };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Result of the bean's own findByObjectType; this layer neither inspects nor pages the
        // returned list.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findByObjectType(paramObjectTypeRef, paramRequestParameters);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // Failure handling is the same as in every other finder: the captured throwable decides,
        // together with the container, whether the bean is asked again.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      // The message text is the same for both findByObjectType overloads, so the wrapped stack
      // trace, not the message, shows which overload failed.
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByObjectType():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Files in one channel, with request parameters. It shares its bean method name and message text
   * with the one-argument overload, so to the container only the descriptor tells the two apart.
   */
  public IPagingList findFilesByChannel(ChannelRef paramChannelRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    MethodDescriptor localMethodDescriptor = md_eo_findFilesByChannel_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
    // ChannelRef first, parameters second, in the same order as the bean call below receives them.
    Object[] arrayOfObject = { paramChannelRef, paramRequestParameters };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The channel reference is passed to the bean as given; a null reference is not rejected
        // here.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findFilesByChannel(paramChannelRef, paramRequestParameters);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // If this check throws, bool is forced to false, so a failing retry check can never cause
        // an endless loop.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findFilesByChannel():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Single-object lookup by managed object reference that returns one content object instead of a
   * paged list; the two-argument overload further down adds RequestParameters.
   */
  public AutonomyContent findByContentManagementId(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    // Starts null, so a failed lookup whose cleanup returns normally hands null back to the
    // caller.
    AutonomyContent localAutonomyContent = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // One-element argument array, matching the one-argument descriptor chosen just above.
    Object[] arrayOfObject = { paramManagedObjectVCMRef };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The returned object is passed on as is; this layer adds nothing to it.
        localAutonomyContent = localAutonomyContentOps_kj61lg_Intf.findByContentManagementId(paramManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      // Same three pass-through types as the other finders; removal and commit add
      // AuthorizationException, this lookup does not.
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByContentManagementId():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    // Null when no pass completed the lookup and cleanup did not throw.
    return localAutonomyContent;
  }

  /**
   * Batch lookup by an array of managed object references, with request parameters. The reference
   * array travels as a single element of the argument array, not spread into it.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // Two elements, whatever the batch size: the whole reference array and the parameters.
    // Example: five references still give an argument array of length two, with those five inside
    // its first element. An empty or null array reaches the bean as given.
    Object[] arrayOfObject = { paramArrayOfManagedObjectVCMRef, paramRequestParameters };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The bean receives the caller's array reference unchanged.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findByContentManagementIds(paramArrayOfManagedObjectVCMRef, paramRequestParameters);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      // Cleanup closes the call once, after however many passes the retry check allowed.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByContentManagementIds():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Search by a placement path string. The String is passed through unchecked, so an empty or null
   * path reaches the bean as is.
   */
  public IPagingList findContentInstancesReferencingPlacementPath(String paramString)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    // The descriptor ending in _S belongs to the String-only overload; the variant with request
    // parameters uses the one whose name ends in RequestParameters.
    MethodDescriptor localMethodDescriptor = md_eo_findContentInstancesReferencingPlacementPath_S;
    Object[] arrayOfObject = { paramString };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Same-named bean method with the single path argument.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findContentInstancesReferencingPlacementPath(paramString);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision covers the whole attempt, including the finally-block restoration
        // that has already run by this point.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      // The message names findContentInstancesReferencingPlacementPath without parameter types, so
      // it reads the same for both overloads.
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesReferencingPlacementPath():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Finds content instances that reference the given ManagedObjectRef, without request parameters;
   * the two-argument overload further down adds them.
   */
  public IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef paramManagedObjectRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    // Descriptor for the ManagedObjectRef-only signature, distinct from the one used by the
    // version that takes parameters.
    MethodDescriptor localMethodDescriptor = md_eo_findContentInstancesReferencingObjRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    Object[] arrayOfObject = { paramManagedObjectRef };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The result list from the bean is stored only when the call returns normally.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findContentInstancesReferencingObjRef(paramManagedObjectRef);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A throwable from the retry check replaces any earlier failure before cleanup sees it.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesReferencingObjRef():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * One-argument overload of findFilesByChannel: same flow as the two-argument version, with a
   * different descriptor and a one-element argument array.
   */
  public IPagingList findFilesByChannel(ChannelRef paramChannelRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    MethodDescriptor localMethodDescriptor = md_eo_findFilesByChannel_com_garderen_as_client_common_ref_ChannelRef;
    // Only the channel reference; no RequestParameters element is added for this overload.
    Object[] arrayOfObject = { paramChannelRef };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The bean's one-argument findFilesByChannel is called directly, not the two-argument one
        // with default parameters.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findFilesByChannel(paramChannelRef);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // On true, the next pass fetches the bean again from the wrapper.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findFilesByChannel():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Placement path search with request parameters; both values reach the bean as passed.
   */
  public IPagingList findContentInstancesReferencingPlacementPath(String paramString, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    // Descriptor for the String plus RequestParameters signature; it must match the two-element
    // argument array below.
    MethodDescriptor localMethodDescriptor = md_eo_findContentInstancesReferencingPlacementPath_Scom_vignette_as_client_common_RequestParameters;
    Object[] arrayOfObject = { paramString, paramRequestParameters };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Two-argument bean call; the path and the parameters are not checked here.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findContentInstancesReferencingPlacementPath(paramString, paramRequestParameters);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      // Same exception narrowing as the one-argument overload, with an identical message text.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesReferencingPlacementPath():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Persists the given UnmanagedObject through the bean and returns the UnmanagedObject the bean
   * hands back, not the argument. Declares AuthorizationException as well as the types the finders
   * declare.
   */
  public UnmanagedObject commit(UnmanagedObject paramUnmanagedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    // Starts null, so a failed commit whose cleanup returns normally yields null.
    UnmanagedObject localUnmanagedObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
    // The object to commit is the only argument and goes in whole.
    Object[] arrayOfObject = { paramUnmanagedObject };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The bean's result replaces null only when commit returns normally.
        localUnmanagedObject = localAutonomyContentOps_kj61lg_Intf.commit(paramUnmanagedObject);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A true result runs commit again on a freshly fetched bean, with the same argument
        // object.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      // Here AuthorizationException is tested before ValidationException, the reverse of
      // removeByContentManagementId; since each matching test rethrows the exception unchanged,
      // the order only decides which test catches an exception that matches both.
      if ((localException instanceof AuthorizationException)) throw 
          ((AuthorizationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      // Any other cleanup failure is wrapped with the commit method name in the message.
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.commit():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localUnmanagedObject;
  }

  /**
   * Content instances in a channel, without request parameters; the two-argument overload appears
   * further down.
   */
  public IPagingList findContentInstancesByChannel(ChannelRef paramChannelRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    // One-argument descriptor, paired with the one-element argument array below.
    MethodDescriptor localMethodDescriptor = md_eo_findContentInstancesByChannel_com_garderen_as_client_common_ref_ChannelRef;
    Object[] arrayOfObject = { paramChannelRef };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Bean call with the channel reference only.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findContentInstancesByChannel(paramChannelRef);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The captured throwable, or null after a clean call, goes to the retry check.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesByChannel():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Deletes the given UnmanagedObject and returns nothing. It declares no ValidationException, so
   * the mapping below tests only three types.
   */
  public void delete(UnmanagedObject paramUnmanagedObject)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    MethodDescriptor localMethodDescriptor = md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
    // One-element argument array holding the object to delete.
    Object[] arrayOfObject = { paramUnmanagedObject };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // No result to store; only a thrown failure is recorded.
        localAutonomyContentOps_kj61lg_Intf.delete(paramUnmanagedObject);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A retried pass sends the same object to delete to the bean again.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      // AuthorizationException is the last declared type tested; a ValidationException is not
      // tested here, so unless it also matches one of these three types it ends up wrapped in
      // UnexpectedException.
      if ((localException instanceof AuthorizationException)) throw 
          ((AuthorizationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.delete():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }
  }

  /**
   * Takes placement paths and managed object references side by side and returns a plain content
   * array rather than a paged list. No request parameters in this overload.
   */
  public AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] paramArrayOfString, ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    // Starts null, so the caller gets null if no pass completed and cleanup returns normally.
    AutonomyContent[] arrayOfAutonomyContent = null;
    MethodDescriptor localMethodDescriptor = md_eo_findFilesOfPlacementPathsOrIds_ASAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // Both arrays are placed whole; neither is copied here, nor checked for null or for matching
    // lengths.
    Object[] arrayOfObject = { paramArrayOfString, paramArrayOfManagedObjectVCMRef };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The bean receives both arrays in the same order as the caller gave them.
        arrayOfAutonomyContent = localAutonomyContentOps_kj61lg_Intf.findFilesOfPlacementPathsOrIds(paramArrayOfString, paramArrayOfManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      // Cleanup sees the last throwable from the loop, or null after a clean pass.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findFilesOfPlacementPathsOrIds():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    // The array is returned exactly as the bean produced it.
    return arrayOfAutonomyContent;
  }

  /**
   * Typed batch lookup: the Class argument, an AppObjectId array and request parameters travel
   * together to the bean's findByIds.
   */
  public IPagingList findByIds(Class paramClass, AppObjectId[] paramArrayOfAppObjectId, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    // Descriptor for the Class, AppObjectId[] and RequestParameters signature.
    MethodDescriptor localMethodDescriptor = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    // Three elements whatever the number of ids; the id array is one element.
    Object[] arrayOfObject = { paramClass, paramArrayOfAppObjectId, paramRequestParameters };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // All three arguments go to the bean unchanged, the Class included.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findByIds(paramClass, paramArrayOfAppObjectId, paramRequestParameters);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      // The message text is shared with the two-argument findByIds overload.
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByIds():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Two-argument findByIds without request parameters; same flow, its own descriptor.
   */
  public IPagingList findByIds(Class paramClass, AppObjectId[] paramArrayOfAppObjectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
    // Two elements: the Class and the whole id array.
    Object[] arrayOfObject = { paramClass, paramArrayOfAppObjectId };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the bean's two-argument findByIds.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findByIds(paramClass, paramArrayOfAppObjectId);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // On true, the whole attempt, bean fetch included, runs again.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByIds():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * ManagedObjectRef search with request parameters; the one-argument overload appears earlier.
   */
  public IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef paramManagedObjectRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    MethodDescriptor localMethodDescriptor = md_eo_findContentInstancesReferencingObjRef_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    // Reference first, parameters second, matching the descriptor above.
    Object[] arrayOfObject = { paramManagedObjectRef, paramRequestParameters };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Both arguments are passed through without checks.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findContentInstancesReferencingObjRef(paramManagedObjectRef, paramRequestParameters);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      // The same three declared types are passed through; any other Exception is wrapped.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesReferencingObjRef():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Single lookup by Class and AppObjectId, returning one UnmanagedObject rather than a list.
   */
  public UnmanagedObject findById(Class paramClass, AppObjectId paramAppObjectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    // Starts null, so null is returned when the lookup fails and cleanup returns normally.
    UnmanagedObject localUnmanagedObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
    Object[] arrayOfObject = { paramClass, paramAppObjectId };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The bean's findById decides what is returned; this layer only carries the value back.
        localUnmanagedObject = localAutonomyContentOps_kj61lg_Intf.findById(paramClass, paramAppObjectId);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A throwable from this check ends the loop and becomes the failure cleanup sees.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findById():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localUnmanagedObject;
  }

  /**
   * Paths-and-references lookup with request parameters, returning a plain content array.
   */
  public AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] paramArrayOfString, ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    AutonomyContent[] arrayOfAutonomyContent = null;
    MethodDescriptor localMethodDescriptor = md_eo_findFilesOfPlacementPathsOrIds_ASAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // Three elements: the path array, the reference array and the parameters, each placed whole.
    Object[] arrayOfObject = { paramArrayOfString, paramArrayOfManagedObjectVCMRef, paramRequestParameters };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The three-argument bean method is called; its array result is stored only on a normal
        // return.
        arrayOfAutonomyContent = localAutonomyContentOps_kj61lg_Intf.findFilesOfPlacementPathsOrIds(paramArrayOfString, paramArrayOfManagedObjectVCMRef, paramRequestParameters);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      // Cleanup closes the call once after the final pass.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findFilesOfPlacementPathsOrIds():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return arrayOfAutonomyContent;
  }

  /**
   * Content instances in a channel, with request parameters passed through.
   */
  public IPagingList findContentInstancesByChannel(ChannelRef paramChannelRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    // Two-argument descriptor, paired with the two-element argument array below.
    MethodDescriptor localMethodDescriptor = md_eo_findContentInstancesByChannel_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
    Object[] arrayOfObject = { paramChannelRef, paramRequestParameters };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Bean call with both the channel reference and the parameters.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findContentInstancesByChannel(paramChannelRef, paramRequestParameters);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // On true, the next pass starts again from the bean fetch.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesByChannel():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * One-argument search for content that references the given managed object reference; the
   * two-argument version at the top of the class adds RequestParameters.
   */
  public IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    // Descriptor for the reference-only signature.
    MethodDescriptor localMethodDescriptor = md_eo_findContentInstancesReferencingGUID_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    Object[] arrayOfObject = { paramManagedObjectVCMRef };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Bean call with the single reference argument.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findContentInstancesReferencingGUID(paramManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      // The message text is the same as the two-argument overload's.
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesReferencingGUID():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Query-based search: a Class, a query String, an Object[] of query arguments and request
   * parameters, all passed through to the bean's findByQuery.
   */
  public IPagingList findByQuery(Class paramClass, String paramString, Object[] paramArrayOfObject, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
    // The query's own Object[] becomes a single element, so the handler always sees four
    // arguments. Example: a query with two values in paramArrayOfObject yields an argument array
    // of length four, with those two values inside its third element.
    Object[] arrayOfObject = { paramClass, paramString, paramArrayOfObject, paramRequestParameters };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The query string and its arguments reach the bean unchanged; this layer neither parses
        // nor checks them.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findByQuery(paramClass, paramString, paramArrayOfObject, paramRequestParameters);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      // Cleanup failures are narrowed to the three declared types or wrapped.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByQuery():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * One-argument findByObjectType without request parameters.
   */
  public IPagingList findByObjectType(ObjectTypeRef paramObjectTypeRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
    // Single-element argument array for the reference-only descriptor.
    Object[] arrayOfObject = { paramObjectTypeRef };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the bean's one-argument findByObjectType.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findByObjectType(paramObjectTypeRef);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // On true, the bean is fetched again and called once more.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByObjectType():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Single-object lookup by managed object reference with request parameters, returning one
   * content object.
   */
  public AutonomyContent findByContentManagementId(ManagedObjectVCMRef paramManagedObjectVCMRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    // Starts null, so a failed lookup whose cleanup returns normally gives null.
    AutonomyContent localAutonomyContent = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    Object[] arrayOfObject = { paramManagedObjectVCMRef, paramRequestParameters };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Both arguments are passed to the bean unchanged.
        localAutonomyContent = localAutonomyContentOps_kj61lg_Intf.findByContentManagementId(paramManagedObjectVCMRef, paramRequestParameters);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      // Cleanup runs once, with whatever throwable the last pass left.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByContentManagementId():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localAutonomyContent;
  }

  /**
   * Single lookup by Class and AppObjectId with request parameters, returning one UnmanagedObject.
   */
  public UnmanagedObject findById(Class paramClass, AppObjectId paramAppObjectId, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    UnmanagedObject localUnmanagedObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    // Three elements: the Class, the id and the parameters.
    Object[] arrayOfObject = { paramClass, paramAppObjectId, paramRequestParameters };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The three-argument bean method is called; its result is stored only on a normal return.
        localUnmanagedObject = localAutonomyContentOps_kj61lg_Intf.findById(paramClass, paramAppObjectId, paramRequestParameters);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A throwable from the retry check replaces any earlier failure and stops the loop.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findById():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localUnmanagedObject;
  }

  /**
   * Batch lookup by managed object references without request parameters.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The reference array is a single element of the one-element argument array.
    Object[] arrayOfObject = { paramArrayOfManagedObjectVCMRef };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the bean's one-argument findByContentManagementIds.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findByContentManagementIds(paramArrayOfManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // On true, the batch lookup is repeated on a freshly fetched bean.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByContentManagementIds():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Query-based search without request parameters; otherwise the same as the four-argument
   * findByQuery.
   */
  public IPagingList findByQuery(Class paramClass, String paramString, Object[] paramArrayOfObject)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    InvocationWrapper localInvocationWrapper = null;
    boolean bool = false;
    IPagingList localIPagingList = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByQuery_ClassSAO;
    // Three elements regardless of the query's own argument count. Example: five values in
    // paramArrayOfObject still give an argument array of length three, with all five inside its
    // last element.
    Object[] arrayOfObject = { paramClass, paramString, paramArrayOfObject };
    localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, 
      new EJBContextHandler(localMethodDescriptor, 
      arrayOfObject));
    do {
      AutonomyContentOps_kj61lg_Intf localAutonomyContentOps_kj61lg_Intf = (AutonomyContentOps_kj61lg_Intf)localInvocationWrapper.getBean();
      int i = localAutonomyContentOps_kj61lg_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutonomyContentOps_kj61lg_Intf);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = 
          (WLSessionEJBContext)localAutonomyContentOps_kj61lg_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the bean's three-argument findByQuery.
        localIPagingList = localAutonomyContentOps_kj61lg_Intf.findByQuery(paramClass, paramString, paramArrayOfObject);
      }
      catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      } finally {
        if (localWLSessionEJBContext != null) localWLSessionEJBContext.setBusinessInterfaceClass(null);
        localAutonomyContentOps_kj61lg_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) { localThrowable = localThrowable2; bool = false;
      }
    }
    while (bool);
    try
    {
      // Cleanup failures are narrowed as in the other finders.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    } catch (Exception localException) {
      if ((localException instanceof RemoteException)) throw 
          ((RemoteException)localException);
      if ((localException instanceof ApplicationException)) throw 
          ((ApplicationException)localException);
      if ((localException instanceof ValidationException)) throw 
          ((ValidationException)localException);
      throw 
        new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByQuery():" + 
        EOL + 
        StackTraceUtils.throwable2StackTrace(localException), 
        localException);
    }

    return localIPagingList;
  }

  /**
   * Does not push the bean, set its state or loop. It passes the handle descriptor to the
   * superclass method of the same name and returns the handle that method gives, declaring only
   * RemoteException.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }

  /**
   * Returns the fully qualified name of bIClass, the same class the business methods set on the
   * session context during each bean call.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }
}
