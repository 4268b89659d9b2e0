/*
 * Exposes the auto-publish item operations of IAutoPublishItemOpsRemote as a WebLogic stateless
 * remote object. Each business method forwards its arguments to a bean instance supplied by an
 * InvocationWrapper and hands back the bean's result. Every forwarding method runs the same
 * sequence. First __WL_preInvoke gets the method's descriptor and argument array. Then a loop
 * makes the bean call: it pushes the bean on AllowedMethodsHelper, sets the bean's method state
 * and the context's business interface class, and restores all of these afterwards.
 * postInvokeTxRetry decides whether the loop runs again, and postInvokeCleanup runs once at the
 * end. Failures from the bean are captured and handed to those post-invoke steps. Anything that
 * escapes cleanup is rethrown as a declared exception or wrapped in UnexpectedException.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IAutoPublishItemOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;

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
 * Implements the remote interface contract and BusinessObject so the container can hand this
 * object to remote clients. PlatformConstants supplies the EOL separator used in the
 * UnexpectedException messages. Business methods keep all per-call state in locals, so concurrent
 * calls share only the static descriptors and businessInterfaceClass.
 */
public final class AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteImpl
  extends StatelessRemoteObject
  implements AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Class object of the remote business interface. It is installed on the session context only
   * while a bean call is in progress, and it also supplies the name returned by
   * getImplementedBusinessInterfaceName.
   */
  private static final Class businessInterfaceClass = IAutoPublishItemOpsRemote.class;
  /**
   * Each descriptor stands for one business method. A forwarding method passes its own descriptor
   * to both __WL_preInvoke and the EJBContextHandler, so a descriptor must match the method that
   * uses it. Overloads get separate descriptors whose field names encode the parameter types, as
   * with the two enlist fields below.
   */
  public static MethodDescriptor md_eo_recreate_com_garderen_as_client_common_AutoPublisherjava_util_Date;
  /**
   * Used by enlist(ManagedObject); the AutoPublishItem overload of enlist uses the field two lines
   * below instead.
   */
  public static MethodDescriptor md_eo_enlist_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_find_com_garderen_as_client_common_AutoPublishItem;
  public static MethodDescriptor md_eo_enlist_com_garderen_as_client_common_AutoPublishItem;
  /**
   * Used by findById. findByJob takes the same ObjectId parameter type but has its own descriptor,
   * so the container can tell the two calls apart.
   */
  public static MethodDescriptor md_eo_findById_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_relist_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findByPublisher_com_garderen_as_client_common_AutoPublisher;
  /**
   * Used by _update; the field name lists its six parameter types in call order, and the leading A
   * marks the array parameter.
   */
  public static MethodDescriptor md_eo__update_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_JobTypecom_vignette_as_client_common_AutoPublisherBcom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_AutoPublishItemStatus;
  /**
   * Used by enlistBatch, the only business method here that returns a primitive.
   */
  public static MethodDescriptor md_eo_enlistBatch_Acom_vignette_as_client_common_AutoPublishItem;
  /**
   * One of three delist descriptors, one per overload: AutoPublisher here, then AutoPublishItem
   * and ManagedObject further down.
   */
  public static MethodDescriptor md_eo_delist_com_garderen_as_client_common_AutoPublisher;
  /**
   * findAll and delistAll take no arguments, and their descriptor names carry no parameter suffix.
   */
  public static MethodDescriptor md_eo_findAll;
  public static MethodDescriptor md_eo_setUnpublishNotifications_Acom_vignette_as_client_common_AutoPublishItem;
  public static MethodDescriptor md_eo_delist_com_garderen_as_client_common_AutoPublishItem;
  public static MethodDescriptor md_eo_findByJob_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_delistAll;
  /**
   * Used by getUnpublishNotifications, whose second parameter is a String.
   */
  public static MethodDescriptor md_eo_getUnpublishNotifications_com_garderen_as_client_common_AutoPublisherS;
  public static MethodDescriptor md_eo_delist_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findByStatus_com_garderen_as_client_common_AutoPublishItemStatus;
  public static MethodDescriptor md_eo_resume_com_garderen_as_client_common_AutoPublishItem;
  public static MethodDescriptor md_eo_findByItem_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * Passed to the superclass when a client asks for a business object handle. That path skips the
   * invoke wrapping used by the business methods.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Forwards an AutoPublisher and a Date to the bean's recreate and returns its item array. The
   * full invoke pattern is described step by step here; the other business methods repeat it with
   * different arguments and results.
   */
  public AutoPublishItem[] recreate(AutoPublisher paramAutoPublisher, Date paramDate)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    // Holds whatever the bean call or the retry check throws. It goes to postInvokeTxRetry and
    // postInvokeCleanup, which decide how the failure is reported.
    Throwable localThrowable = null;
    // Stays null unless the bean call returns. The value is handed back only if cleanup completes
    // normally.
    AutoPublishItem[] arrayOfAutoPublishItem = null;
    MethodDescriptor localMethodDescriptor = md_eo_recreate_com_garderen_as_client_common_AutoPublisherjava_util_Date;
    // Pre-invoke receives the descriptor and a context handler carrying both arguments in declared
    // order. The wrapper it returns supplies the bean and is needed again by both post-invoke
    // calls.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramAutoPublisher, paramDate }));
    boolean bool = false;
    // The body always runs at least once, and it repeats in full for as long as postInvokeTxRetry
    // returns true.
    do
    {
      // The bean is fetched from the wrapper on every pass, not once before the loop, so a rerun
      // uses whatever bean the wrapper holds at that moment.
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      // Saved so that finally can put back exactly the state the bean had before this call.
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        // Pushed before any state change and popped last in finally, which keeps the helper's bean
        // stack balanced even when the call throws.
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        // The business method runs under method state 128; the value saved above replaces it once
        // the call ends.
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        // The context reports the remote business interface only during the call; finally clears
        // it again.
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // Both arguments are forwarded unchanged, and the returned array is passed back without
        // inspection.
        arrayOfAutoPublishItem = localAutoPublishItemOps_uk5u0w_Intf.recreate(paramAutoPublisher, paramDate);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        // The null check covers failures before the context was obtained, such as in pushBean or
        // one of the casts. Without it, finally would throw a NullPointerException that escapes
        // the method and skips both post-invoke steps.
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        // Teardown runs in reverse order of setup: context interface first, then method state,
        // then the helper stack.
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Given the wrapper and any captured failure, the container answers whether the call
        // should run again.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        // If the retry check itself throws, the loop stops and its exception takes the place of
        // any earlier failure, so cleanup sees only the later throwable.
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      // Runs once, after the last pass, with the final throwable or null. Any exception it throws
      // is translated by the catch below.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      return arrayOfAutoPublishItem;
    }
    catch (Exception localException1)
    {
      // Only Exception is caught, so an Error thrown by cleanup leaves the method unchanged.
      Exception localException2 = localException1;
      // The types are checked in this order and the first match wins. The four declared types pass
      // through as they are, so clients receive the same classes the remote interface declares.
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      // Any other exception, such as an unchecked one, becomes an UnexpectedException. Its message
      // names the logic method and appends the full stack trace after the platform line separator,
      // and the original is kept as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.recreate():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards a ManagedObject to the bean's void enlist. The wrapping matches recreate, but with no
   * result variable, so only an exception can tell the caller the call failed.
   */
  public void enlist(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    MethodDescriptor localMethodDescriptor = md_eo_enlist_com_garderen_as_client_javabean_ManagedObject;
    // The argument array holds the single ManagedObject, the same reference that is later passed
    // to the bean.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObject }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        // Method state 128 is set after the push, so the popBean in finally always matches this
        // push even if the call fails before the state changes.
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A void call, so a successful pass carries nothing out of the loop.
        localAutoPublishItemOps_uk5u0w_Intf.enlist(paramManagedObject);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true answer reruns enlist from the top of the loop, including a fresh bean fetch and a
        // new push and pop.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // A normal return is the only sign of success for this void method.
      return;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      // This message is identical to the one in enlist(AutoPublishItem), so the text alone does
      // not tell the two overloads apart; the appended stack trace does.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.enlist():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Looks up an item, using an AutoPublishItem as the key, and returns the bean's match. The
   * caller gets null if the bean returns null, or if the bean failed and cleanup did not throw.
   */
  public AutoPublishItem find(AutoPublishItem paramAutoPublishItem)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    AutoPublishItem localAutoPublishItem = null;
    MethodDescriptor localMethodDescriptor = md_eo_find_com_garderen_as_client_common_AutoPublishItem;
    // The argument array holds the single search item passed to the bean below.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramAutoPublishItem }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      // The state is read on this pass, so the restore in finally uses the value taken from the
      // same bean the call ran on.
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's result replaces the null default only when the call completes without
        // throwing.
        localAutoPublishItem = localAutoPublishItemOps_uk5u0w_Intf.find(paramAutoPublishItem);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // When this returns true the lookup is repeated on a bean fetched again from the wrapper.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // The item from the last pass that succeeded is what the caller receives.
      return localAutoPublishItem;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      // The message names find, matching the bean method called above.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.find():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Unlike the ManagedObject overload, this enlist returns the AutoPublishItem produced by the
   * bean. Java picks the overload at compile time from the argument's static type.
   */
  public AutoPublishItem enlist(AutoPublishItem paramAutoPublishItem)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    AutoPublishItem localAutoPublishItem = null;
    MethodDescriptor localMethodDescriptor = md_eo_enlist_com_garderen_as_client_common_AutoPublishItem;
    // A different descriptor from enlist(ManagedObject), so the container treats the two overloads
    // as separate methods.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramAutoPublishItem }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The item the bean hands back is what the client receives, not the argument passed in.
        localAutoPublishItem = localAutoPublishItemOps_uk5u0w_Intf.enlist(paramAutoPublishItem);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Same retry decision as the other methods, made here with the enlist(AutoPublishItem)
        // wrapper.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // Returned only after cleanup has run for the final pass.
      return localAutoPublishItem;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.enlist():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Looks up one item by ObjectId. The id is forwarded unchanged, and the bean's result, which may
   * be null, is returned.
   */
  public AutoPublishItem findById(ObjectId paramObjectId)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    AutoPublishItem localAutoPublishItem = null;
    MethodDescriptor localMethodDescriptor = md_eo_findById_com_garderen_cms_client_common_ObjectId;
    // The context handler carries the id so the container sees the same argument the bean gets.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // On failure this assignment never happens, so the null set at the top remains.
        localAutoPublishItem = localAutoPublishItemOps_uk5u0w_Intf.findById(paramObjectId);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // Reached only when cleanup returns normally; an exception from cleanup goes to the
      // translation below instead.
      return localAutoPublishItem;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards a ManagedObject to the bean's void relist. It shares that argument type with
   * enlist(ManagedObject) and delist(ManagedObject), but each of the three has its own descriptor.
   */
  public void relist(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    MethodDescriptor localMethodDescriptor = md_eo_relist_com_garderen_as_client_javabean_ManagedObject;
    // The relist descriptor goes to both pre-invoke and the context handler, keeping the two in
    // agreement.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObject }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A void call; an exception thrown here is stored by the catch, and the retry check below
        // still runs.
        localAutoPublishItemOps_uk5u0w_Intf.relist(paramManagedObject);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The relist result of this check alone decides whether the loop body runs again.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      return;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      // The message names relist, so a failure here is easy to tell apart from the enlist and
      // delist overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.relist():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards an AutoPublisher to the bean's findByPublisher and returns the item array it
   * produces, or null if the bean fails and cleanup returns normally.
   */
  public AutoPublishItem[] findByPublisher(AutoPublisher paramAutoPublisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    AutoPublishItem[] arrayOfAutoPublishItem = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByPublisher_com_garderen_as_client_common_AutoPublisher;
    // A single-element argument array carrying the publisher.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramAutoPublisher }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's array is passed straight through, whether it is empty or null.
        arrayOfAutoPublishItem = localAutoPublishItemOps_uk5u0w_Intf.findByPublisher(paramAutoPublisher);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A failure inside this check replaces any earlier failure from findByPublisher and ends
        // the loop.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // The array from the last pass that succeeded is returned.
      return arrayOfAutoPublishItem;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.findByPublisher():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards six values to the bean's _update in declared order: an ObjectId array, a JobType, an
   * AutoPublisher, a boxed Boolean (which can be null), an ObjectId and a status. Nothing is
   * returned.
   */
  public void _update(ObjectId[] paramArrayOfObjectId, JobType paramJobType, AutoPublisher paramAutoPublisher, Boolean paramBoolean, ObjectId paramObjectId, AutoPublishItemStatus paramAutoPublishItemStatus)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    MethodDescriptor localMethodDescriptor = md_eo__update_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_JobTypecom_vignette_as_client_common_AutoPublisherBcom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_AutoPublishItemStatus;
    // All six arguments go into the context handler array in the same order as the bean call
    // below, so any change to the signature must change both.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfObjectId, paramJobType, paramAutoPublisher, paramBoolean, paramObjectId, paramAutoPublishItemStatus }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The arguments are passed as received; no null or empty check happens at this level.
        localAutoPublishItemOps_uk5u0w_Intf._update(paramArrayOfObjectId, paramJobType, paramAutoPublisher, paramBoolean, paramObjectId, paramAutoPublishItemStatus);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // If this returns true, all six arguments are forwarded again on the rerun.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      return;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      // The message names _update with its leading underscore, matching the bean method.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic._update():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards an array of items to the bean's enlistBatch and returns its int result. If the bean
   * fails and cleanup returns normally, the caller receives 0.
   */
  public int enlistBatch(AutoPublishItem[] paramArrayOfAutoPublishItem)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    // The result is primitive, so it starts at 0 instead of null. That makes it take the name i,
    // and the saved method state below uses j.
    int i = 0;
    MethodDescriptor localMethodDescriptor = md_eo_enlistBatch_Acom_vignette_as_client_common_AutoPublishItem;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfAutoPublishItem }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      // j here because i already holds the result. Mixing them up would restore the bean's state
      // from the result, or return the state as the result.
      int j = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The int the bean returns overwrites the 0 default only when the call succeeds.
        i = localAutoPublishItemOps_uk5u0w_Intf.enlistBatch(paramArrayOfAutoPublishItem);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        // j holds the state saved on this pass, so this line restores that state, not the call's
        // result.
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(j);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // Returns i, the bean's result from the last pass that succeeded.
      return i;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.enlistBatch():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards an AutoPublisher to the bean's void delist. It is one of three delist overloads, told
   * apart by parameter type and by descriptor.
   */
  public void delist(AutoPublisher paramAutoPublisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    MethodDescriptor localMethodDescriptor = md_eo_delist_com_garderen_as_client_common_AutoPublisher;
    // The publisher descriptor is chosen here, and the AutoPublishItem and ManagedObject overloads
    // each use their own.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramAutoPublisher }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The delist overload chosen on the bean matches this one because the argument's static
        // type is AutoPublisher.
        localAutoPublishItemOps_uk5u0w_Intf.delist(paramAutoPublisher);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      return;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      // All three delist overloads use this same message text, so only the stack trace shows which
      // one failed.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.delist():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Returns every item the bean's findAll produces, passed through unchanged.
   */
  public AutoPublishItem[] findAll()
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    AutoPublishItem[] arrayOfAutoPublishItem = null;
    MethodDescriptor localMethodDescriptor = md_eo_findAll;
    // No arguments, so the context handler receives an empty array, not null.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // No input reaches the bean, and its array is stored as the result.
        arrayOfAutoPublishItem = localAutoPublishItemOps_uk5u0w_Intf.findAll();
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // The result is null if the bean failed and cleanup returned normally.
      return arrayOfAutoPublishItem;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards an array of items to the bean's void setUnpublishNotifications in one call, passing
   * the array reference as given.
   */
  public void setUnpublishNotifications(AutoPublishItem[] paramArrayOfAutoPublishItem)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    MethodDescriptor localMethodDescriptor = md_eo_setUnpublishNotifications_Acom_vignette_as_client_common_AutoPublishItem;
    // The context handler is given the array inside a one-element argument array, so the container
    // sees the whole array as a single argument.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfAutoPublishItem }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A void call, so success shows only in the absence of an exception.
        localAutoPublishItemOps_uk5u0w_Intf.setUnpublishNotifications(paramArrayOfAutoPublishItem);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true answer sends the whole array to the bean again.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      return;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      // The message names setUnpublishNotifications; the matching read method,
      // getUnpublishNotifications, has its own message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.setUnpublishNotifications():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards an AutoPublishItem to the bean's void delist, with the same wrapping as the other two
   * delist overloads.
   */
  public void delist(AutoPublishItem paramAutoPublishItem)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    MethodDescriptor localMethodDescriptor = md_eo_delist_com_garderen_as_client_common_AutoPublishItem;
    // This overload's own descriptor keeps it apart from delist(AutoPublisher) and
    // delist(ManagedObject) in the container.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramAutoPublishItem }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The item is forwarded unchanged, and the static type AutoPublishItem selects the
        // matching bean overload.
        localAutoPublishItemOps_uk5u0w_Intf.delist(paramAutoPublishItem);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The retry decision covers only this delist call, not the other overloads.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      return;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.delist():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards an ObjectId to the bean's findByJob and returns the array it produces. It shares the
   * ObjectId parameter type with findById but uses a different descriptor and bean method.
   */
  public AutoPublishItem[] findByJob(ObjectId paramObjectId)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    AutoPublishItem[] arrayOfAutoPublishItem = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByJob_com_garderen_cms_client_common_ObjectId;
    // The id is wrapped in a single-element argument array for the context handler.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectId }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's array is stored as is; null or empty results are not distinguished here.
        arrayOfAutoPublishItem = localAutoPublishItemOps_uk5u0w_Intf.findByJob(paramObjectId);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // The array from the final successful pass, or null if none succeeded.
      return arrayOfAutoPublishItem;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.findByJob():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * No arguments and no result. The bean's delistAll runs with an empty argument array, and a
   * caller can only see whether an exception is thrown.
   */
  public void delistAll()
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    MethodDescriptor localMethodDescriptor = md_eo_delistAll;
    // An empty argument array, as in findAll.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // This one call covers everything delistAll handles; the method does not loop over items
        // itself.
        localAutoPublishItemOps_uk5u0w_Intf.delistAll();
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result runs delistAll again from the start of the loop.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      return;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      // The message names delistAll, so it is clear from the text that this is not one of the
      // single-target delist overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.delistAll():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards an AutoPublisher and a String to the bean's getUnpublishNotifications and returns the
   * item array. The string is passed on without being read.
   */
  public AutoPublishItem[] getUnpublishNotifications(AutoPublisher paramAutoPublisher, String paramString)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    AutoPublishItem[] arrayOfAutoPublishItem = null;
    MethodDescriptor localMethodDescriptor = md_eo_getUnpublishNotifications_com_garderen_as_client_common_AutoPublisherS;
    // Both arguments go into the handler array in declared order, publisher first, then the
    // string.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramAutoPublisher, paramString }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The argument order here must match the context handler array above.
        arrayOfAutoPublishItem = localAutoPublishItemOps_uk5u0w_Intf.getUnpublishNotifications(paramAutoPublisher, paramString);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // Returns the array from the last pass that succeeded, or null if the bean failed and
      // cleanup returned normally.
      return arrayOfAutoPublishItem;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.getUnpublishNotifications():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards a ManagedObject to the bean's void delist. This is the third delist overload and uses
   * the same wrapping as the other two.
   */
  public void delist(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    MethodDescriptor localMethodDescriptor = md_eo_delist_com_garderen_as_client_javabean_ManagedObject;
    // The ManagedObject delist descriptor, distinct from the ones used by enlist(ManagedObject)
    // and relist, which take the same argument type.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObject }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The static type ManagedObject selects the matching bean overload.
        localAutoPublishItemOps_uk5u0w_Intf.delist(paramManagedObject);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A failure in this check ends the loop and replaces the bean's exception, if there was
        // one.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      return;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.delist():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards an AutoPublishItemStatus to the bean's findByStatus and returns its item array.
   */
  public AutoPublishItem[] findByStatus(AutoPublishItemStatus paramAutoPublishItemStatus)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    AutoPublishItem[] arrayOfAutoPublishItem = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByStatus_com_garderen_as_client_common_AutoPublishItemStatus;
    // The status value is the only entry in the argument array given to the context handler.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramAutoPublishItemStatus }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's array is stored unchanged; this method does not filter by status itself.
        arrayOfAutoPublishItem = localAutoPublishItemOps_uk5u0w_Intf.findByStatus(paramAutoPublishItemStatus);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // The array is returned only if cleanup completes normally.
      return arrayOfAutoPublishItem;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.findByStatus():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Forwards an AutoPublishItem to the bean's void resume.
   */
  public void resume(AutoPublishItem paramAutoPublishItem)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    MethodDescriptor localMethodDescriptor = md_eo_resume_com_garderen_as_client_common_AutoPublishItem;
    // The resume descriptor, separate from find, enlist and delist, which take the same argument
    // type.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramAutoPublishItem }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // A void call; an exception thrown here is caught and handed to the post-invoke steps
        // below.
        localAutoPublishItemOps_uk5u0w_Intf.resume(paramAutoPublishItem);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // If this returns true, resume is called again on a bean fetched anew.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      return;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.resume():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Takes a ManagedObjectVCMRef, a different type from the ManagedObject taken by enlist, relist
   * and delist, forwards it to the bean's findByItem and returns the resulting array.
   */
  public AutoPublishItem[] findByItem(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    AutoPublishItem[] arrayOfAutoPublishItem = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByItem_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // The reference is the single entry in the context handler's argument array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramManagedObjectVCMRef }));
    boolean bool = false;
    do
    {
      AutoPublishItemOps_uk5u0w_Intf localAutoPublishItemOps_uk5u0w_Intf = (AutoPublishItemOps_uk5u0w_Intf)localInvocationWrapper.getBean();
      int i = localAutoPublishItemOps_uk5u0w_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localAutoPublishItemOps_uk5u0w_Intf);
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localAutoPublishItemOps_uk5u0w_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean's array is stored as the result; its contents are not checked here.
        arrayOfAutoPublishItem = localAutoPublishItemOps_uk5u0w_Intf.findByItem(paramManagedObjectVCMRef);
      }
      catch (Throwable localThrowable1)
      {
        localThrowable = localThrowable1;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localAutoPublishItemOps_uk5u0w_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localThrowable1)
      {
        bool = false;
        localThrowable = localThrowable1;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // The array from the last pass that succeeded, or null if the bean failed and cleanup
      // returned normally.
      return arrayOfAutoPublishItem;
    }
    catch (Exception localException1)
    {
      Exception localException2 = localException1;
      if ((localException2 instanceof RemoteException)) {
        throw ((RemoteException)localException2);
      }
      if ((localException2 instanceof ApplicationException)) {
        throw ((ApplicationException)localException2);
      }
      if ((localException2 instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException2);
      }
      if ((localException2 instanceof ValidationException)) {
        throw ((ValidationException)localException2);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.findByItem():" + EOL + StackTraceUtils.throwable2StackTrace(localException2), localException2);
    }
  }
  
  /**
   * Returns a handle to this business object by delegating to the superclass with its own
   * descriptor. Unlike the business methods, it does not push a bean, set method state or loop,
   * and it declares only RemoteException.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Reports the fully qualified class name of the remote business interface held in
   * businessInterfaceClass.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return businessInterfaceClass.getName();
  }
}
