/*
 * Exposes the IAutoPublishItemOpsLocal operations to in-process callers by running each call
 * through the WebLogic stateless-session hooks inherited from StatelessLocalObject. Every public
 * method follows the same sequence. First, __WL_preInvoke takes that method's static
 * MethodDescriptor and an EJBContextHandler holding the arguments, and returns an
 * InvocationWrapper. The wrapper's bean is then called inside an AllowedMethodsHelper push/pop,
 * with its method state and business interface class set for the call and restored afterwards.
 * __WL_postInvokeTxRetry decides whether to loop, and __WL_postInvokeCleanup ends the call; a
 * failure of the cleanup is rethrown as a declared checked type or wrapped in an EJBException. The
 * only state outside the per-call locals is the static businessInterfaceClass and the static
 * descriptors, and writeObject and readObject refuse Java serialization of any instance.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IAutoPublishItemOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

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
 * Local EJB object that forwards each IAutoPublishItemOpsLocal call to a pooled
 * bean instance, retrying the call while the container asks for a transaction retry.
 */
public final class AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsLocalImpl
  extends StatelessLocalObject
  implements IAutoPublishItemOpsLocal, PlatformConstants, Serializable
{
  /**
   * Shared by every instance and every method. It is put into the bean's session context just
   * before each business call and reset to null in the finally block right after. The context
   * therefore reports IAutoPublishItemOpsLocal only while a call made through this object is
   * running.
   */
  private static final Class businessInterfaceClass = IAutoPublishItemOpsLocal.class;
  /**
   * One descriptor per business method, each passed to __WL_preInvoke and to the EJBContextHandler
   * of its own method only. None is assigned anywhere in this class, and the fields are public,
   * static and not final, so their values are whatever code outside this class stores into them.
   */
  public static MethodDescriptor md_eo_recreate_com_garderen_as_client_common_AutoPublisherjava_util_Date;
  /**
   * enlist has two overloads, so it has two descriptors: this one and the AutoPublishItem one two
   * lines below. The descriptor, not the method name, tells the container which overload is
   * running.
   */
  public static MethodDescriptor md_eo_enlist_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_find_com_garderen_as_client_common_AutoPublishItem;
  public static MethodDescriptor md_eo_enlist_com_garderen_as_client_common_AutoPublishItem;
  public static MethodDescriptor md_eo_findById_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_relist_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findByPublisher_com_garderen_as_client_common_AutoPublisher;
  /**
   * Matched only by _update below, whose six parameters this descriptor stands for in the handler.
   */
  public static MethodDescriptor md_eo__update_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_JobTypecom_vignette_as_client_common_AutoPublisherBcom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_AutoPublishItemStatus;
  public static MethodDescriptor md_eo_enlistBatch_Acom_vignette_as_client_common_AutoPublishItem;
  /**
   * delist has three overloads and three descriptors here: this AutoPublisher one, the
   * AutoPublishItem one and the ManagedObject one.
   */
  public static MethodDescriptor md_eo_delist_com_garderen_as_client_common_AutoPublisher;
  /**
   * findAll and delistAll take no parameters, so their descriptors carry no type suffix and their
   * calls pass an empty argument array.
   */
  public static MethodDescriptor md_eo_findAll;
  public static MethodDescriptor md_eo_setUnpublishNotifications_Acom_vignette_as_client_common_AutoPublishItem;
  public static MethodDescriptor md_eo_delist_com_garderen_as_client_common_AutoPublishItem;
  public static MethodDescriptor md_eo_findByJob_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_delistAll;
  public static MethodDescriptor md_eo_getUnpublishNotifications_com_garderen_as_client_common_AutoPublisherS;
  public static MethodDescriptor md_eo_delist_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findByStatus_com_garderen_as_client_common_AutoPublishItemStatus;
  public static MethodDescriptor md_eo_resume_com_garderen_as_client_common_AutoPublishItem;
  public static MethodDescriptor md_eo_findByItem_com_garderen_as_client_common_ref_ManagedObjectVCMRef;


  /**
   * Forwards to the bean's recreate and returns the bean's own array. The array stays null if no
   * pass of the bean call returned normally.
   */
  public AutoPublishItem[] recreate(AutoPublisher a_publisher, Date a_startDate)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    // Holds the last failure seen in this call: set by the bean call, or replaced by a failure of
    // the retry check. It is not reset between loop passes, and its final value is what
    // __WL_postInvokeCleanup receives.
    Throwable exception = null;
    
    // Runs once, before the loop, so every retry pass reuses the same InvocationWrapper. The
    // EJBContextHandler gets the descriptor plus the arguments in declaration order, here
    // {a_publisher, a_startDate}.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_recreate_com_garderen_as_client_common_AutoPublisherjava_util_Date, 
      new EJBContextHandler(md_eo_recreate_com_garderen_as_client_common_AutoPublisherjava_util_Date, new Object[] { a_publisher, a_startDate }));
    // Starts null, and only a bean call that returns normally overwrites it.
    AutoPublishItem[] result = null;
    // Loop control. Only __WL_postInvokeTxRetry can set it true, and any failure of that check
    // forces it back to false.
    boolean retry = false;
    // This is a do-while, so the bean is called at least once even when no retry is ever
    // requested.
    do
      try
      {
        // The bean is read from the wrapper on every pass, not once. This line and the state read
        // below sit outside the inner try, so a failure in either leaves the method without
        // reaching the retry check or the cleanup.
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        // Saved before the state is overwritten, so the finally block can put back exactly the
        // value the bean had. For example, a saved 0 is restored to 0 after the call ran under
        // 128.
        int methodState = bean.__WL_getMethodState();
        // Stays null until the context is fetched, which lets the finally block skip the reset
        // when pushBean, the state change or the cast failed first.
        WLSessionEJBContext ctx = null;
        try
        {
          // Pushed before anything else in this try. popBean in the finally block runs whether the
          // business call returns or throws.
          AllowedMethodsHelper.pushBean(bean);
          // The bean runs its business method under the fixed state value 128; the value saved
          // above comes back in the finally block.
          bean.__WL_setMethodState(128);
          // If the context is not a WLSessionEJBContext, the ClassCastException is caught below as
          // invokeError, and ctx stays null.
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          // Set just before the call and cleared in the finally block, so it brackets only the
          // business method.
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // The one business call. The same arguments are passed unchanged on every retry pass.
          result = bean.recreate(a_publisher, a_startDate);
        }
        catch (Throwable invokeError)
        {
          // Catching Throwable stops Errors and unchecked exceptions from escaping before the
          // retry check and cleanup have seen them. Here the failure is only held, not thrown.
          exception = invokeError;
        }
        finally
        {
          // The null check covers a failure that happened before the context was fetched.
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          // Restores the saved state even when the business method threw.
          bean.__WL_setMethodState(methodState);
          // Matches the pushBean at the start of the try.
          AllowedMethodsHelper.popBean();
        }
        try
        {
          // Gets the wrapper and the failure so far (null on success), and returns true to run the
          // bean call again. A false result ends the loop.
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          // A failure of the retry check itself replaces the business failure and stops the loop,
          // so only this newer Throwable reaches cleanup.
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      // Runs after the loop ends, outside it, so it does not repeat with retries. It gets the
      // final exception value, and only its own failures are caught and translated below.
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      // Any EJBException, or any checked type declared by recreate, is rethrown as the same
      // object. The catch takes Exception only, so an Error thrown by cleanup passes through
      // untouched.
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      // Any other Exception is wrapped in a new EJBException. Its message names the logic method,
      // then adds the platform line separator EOL and the full stack trace text, and the caught
      // exception is kept as the cause.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.recreate():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
    // Returns the last value that a bean call returned normally, or null if none did.
    return result;
  }

  /**
   * Forwards to the bean's enlist(ManagedObject). Being void, it keeps no result, so only the
   * failure path carries anything back.
   */
  public void enlist(ManagedObject a_managedObject)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The argument array has one element, a_managedObject. The ManagedObject descriptor keeps this
    // call apart from enlist(AutoPublishItem).
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_enlist_com_garderen_as_client_javabean_ManagedObject, 
      new EJBContextHandler(md_eo_enlist_com_garderen_as_client_javabean_ManagedObject, new Object[] { a_managedObject }));
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // Nothing is returned, so the bean's outcome reaches this method only through
          // invokeError.
          bean.enlist(a_managedObject);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          // On true, the call is repeated on the same wrapper with the same a_managedObject.
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      // The handler built before the loop stays the one tied to this call through cleanup.
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      // The message names enlist() without its parameter type, so it reads the same as the one
      // from the AutoPublishItem overload. Only the cause's stack trace tells them apart.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.enlist():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
  }

  /**
   * Passes a single AutoPublishItem to the bean's find and returns the item the bean gives back.
   */
  public AutoPublishItem find(AutoPublishItem a_item)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The argument array has one element, {a_item}.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_find_com_garderen_as_client_common_AutoPublishItem, 
      new EJBContextHandler(md_eo_find_com_garderen_as_client_common_AutoPublishItem, new Object[] { a_item }));
    // Null until bean.find returns normally. A null returned by the bean itself looks the same to
    // the caller as the starting value.
    AutoPublishItem result = null;
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // The result is assigned only if find returns; if it throws, the assignment is skipped
          // and result keeps its earlier value.
          result = bean.find(a_item);
        }
        catch (Throwable invokeError)
        {
          // A failure from bean.find, including a checked ApplicationException, is only recorded
          // here. The retry check and cleanup decide what reaches the caller.
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      // The text names find(), and the wrapped cause keeps the full failure.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.find():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
    return result;
  }

  /**
   * The AutoPublishItem overload of enlist. Unlike the ManagedObject overload, it returns the item
   * the bean gives back.
   */
  public AutoPublishItem enlist(AutoPublishItem a_item)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // Uses the AutoPublishItem enlist descriptor. Swapping it with the ManagedObject one would
    // report the other overload to the container.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_enlist_com_garderen_as_client_common_AutoPublishItem, 
      new EJBContextHandler(md_eo_enlist_com_garderen_as_client_common_AutoPublishItem, new Object[] { a_item }));
    AutoPublishItem result = null;
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // Overwritten on each pass that returns normally, so after a retry the item from the
          // last such pass is returned.
          result = bean.enlist(a_item);
        }
        catch (Throwable invokeError)
        {
          // This also catches a ClassCastException from the context cast, since that cast is
          // inside the same try.
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      // Same message text as the enlist(ManagedObject) method.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.enlist():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
    return result;
  }

  /**
   * Looks up one item by ObjectId through the bean. The ObjectId goes unchanged into both the
   * handler's argument array and the bean call.
   */
  public AutoPublishItem findById(ObjectId a_objectId)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_findById_com_garderen_cms_client_common_ObjectId, 
      new EJBContextHandler(md_eo_findById_com_garderen_cms_client_common_ObjectId, new Object[] { a_objectId }));
    // Null until bean.findById returns normally.
    AutoPublishItem result = null;
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // A single item comes back here, where findByJob returns an array for the same parameter
          // type.
          result = bean.findById(a_objectId);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.findById():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
    return result;
  }

  /**
   * Void forwarding of relist(ManagedObject). It has the same shape as enlist(ManagedObject) apart
   * from the descriptor, the bean method and the message text.
   */
  public void relist(ManagedObject a_managedObject)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_relist_com_garderen_as_client_javabean_ManagedObject, 
      new EJBContextHandler(md_eo_relist_com_garderen_as_client_javabean_ManagedObject, new Object[] { a_managedObject }));
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // The bean's relist gets the same ManagedObject reference the caller passed.
          bean.relist(a_managedObject);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          // A repeated pass calls relist again with the same argument.
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.relist():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
  }

  /**
   * Returns the bean's items for one AutoPublisher.
   */
  public AutoPublishItem[] findByPublisher(AutoPublisher a_publisher)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The argument array has one element, {a_publisher}.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_findByPublisher_com_garderen_as_client_common_AutoPublisher, 
      new EJBContextHandler(md_eo_findByPublisher_com_garderen_as_client_common_AutoPublisher, new Object[] { a_publisher }));
    AutoPublishItem[] result = null;
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // The array is passed back as the bean returned it.
          result = bean.findByPublisher(a_publisher);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.findByPublisher():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
    return result;
  }

  /**
   * Forwards all six arguments to the bean's _update in the same order. The Boolean flag is boxed,
   * so a null flag is passed through as null, not unboxed here.
   */
  public void _update(ObjectId[] a_items, JobType a_type, AutoPublisher a_publisher, Boolean flag, ObjectId id, AutoPublishItemStatus a_status)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The argument array lists the six parameters in declaration order: {a_items, a_type,
    // a_publisher, flag, id, a_status}. a_items stays one element, the array itself, and is not
    // spread into separate ids.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo__update_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_JobTypecom_vignette_as_client_common_AutoPublisherBcom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_AutoPublishItemStatus, 
      new EJBContextHandler(md_eo__update_Acom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_JobTypecom_vignette_as_client_common_AutoPublisherBcom_vignette_cms_client_common_ObjectIdcom_vignette_as_client_common_AutoPublishItemStatus, new Object[] { a_items, a_type, a_publisher, flag, id, a_status }));
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // It returns nothing, so any effect of _update shows only in what the bean changes or
          // throws.
          bean._update(a_items, a_type, a_publisher, flag, id, a_status);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      // The message names _update(), including its leading underscore.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic._update():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
  }

  /**
   * Forwards a batch array to the bean and returns the bean's int.
   */
  public int enlistBatch(AutoPublishItem[] a_items)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // new Object[] { a_items } holds the whole array as one argument. For example, a batch of
    // three items still gives the handler an argument array of length 1.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_enlistBatch_Acom_vignette_as_client_common_AutoPublishItem, 
      new EJBContextHandler(md_eo_enlistBatch_Acom_vignette_as_client_common_AutoPublishItem, new Object[] { a_items }));
    // Starts at 0 and is replaced only by a normal return from bean.enlistBatch. For example, a
    // pass returning 5 followed by a retry pass that throws leaves 5 here.
    int result = 0;
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // The int comes back only if enlistBatch returns normally.
          result = bean.enlistBatch(a_items);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.enlistBatch():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
    // Returns the int as it stands after the loop and cleanup.
    return result;
  }

  /**
   * delist by AutoPublisher, one of three void delist overloads, each with its own descriptor.
   */
  public void delist(AutoPublisher a_publisher)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The AutoPublisher delist descriptor, with the argument array {a_publisher}.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_delist_com_garderen_as_client_common_AutoPublisher, 
      new EJBContextHandler(md_eo_delist_com_garderen_as_client_common_AutoPublisher, new Object[] { a_publisher }));
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // Overload resolution by the compiler picks bean.delist(AutoPublisher) from the
          // parameter type.
          bean.delist(a_publisher);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      // This text is shared word for word by all three delist overloads.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.delist():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
  }

  /**
   * No-argument lookup that returns the bean's array.
   */
  public AutoPublishItem[] findAll()
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // An empty Object[0] goes to the handler, since findAll takes no parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_findAll, 
      new EJBContextHandler(md_eo_findAll, new Object[0]));
    // Null until bean.findAll returns normally.
    AutoPublishItem[] result = null;
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // Every pass makes the same call, so a retry simply asks the bean again.
          result = bean.findAll();
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.findAll():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
    return result;
  }

  /**
   * Void forwarding of an item array to the bean.
   */
  public void setUnpublishNotifications(AutoPublishItem[] a_items)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // As in enlistBatch, the array is wrapped as the only element of the argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_setUnpublishNotifications_Acom_vignette_as_client_common_AutoPublishItem, 
      new EJBContextHandler(md_eo_setUnpublishNotifications_Acom_vignette_as_client_common_AutoPublishItem, new Object[] { a_items }));
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // The same array reference goes to the bean on every pass.
          bean.setUnpublishNotifications(a_items);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.setUnpublishNotifications():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
  }

  /**
   * delist by AutoPublishItem, the second of the three delist overloads.
   */
  public void delist(AutoPublishItem a_item)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The AutoPublishItem delist descriptor, with the argument array {a_item}.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_delist_com_garderen_as_client_common_AutoPublishItem, 
      new EJBContextHandler(md_eo_delist_com_garderen_as_client_common_AutoPublishItem, new Object[] { a_item }));
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // Resolves to bean.delist(AutoPublishItem) by the static parameter type.
          bean.delist(a_item);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.delist():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
  }

  /**
   * Returns the bean's items for an ObjectId. It shares its parameter type with findById but has
   * its own descriptor and returns an array instead of one item.
   */
  public AutoPublishItem[] findByJob(ObjectId a_objectId)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The argument array has one element, {a_objectId}.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_findByJob_com_garderen_cms_client_common_ObjectId, 
      new EJBContextHandler(md_eo_findByJob_com_garderen_cms_client_common_ObjectId, new Object[] { a_objectId }));
    AutoPublishItem[] result = null;
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // The array is handed back as the bean returned it.
          result = bean.findByJob(a_objectId);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.findByJob():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
    return result;
  }

  /**
   * Void, no-argument call; like findAll, it passes Object[0].
   */
  public void delistAll()
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The handler gets an empty argument array together with the delistAll descriptor.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_delistAll, 
      new EJBContextHandler(md_eo_delistAll, new Object[0]));
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // No input narrows this call; what is delisted is up to the bean.
          bean.delistAll();
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.delistAll():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
  }

  /**
   * Takes the status as a String, where findByStatus takes an AutoPublishItemStatus. Both are
   * passed on unchanged.
   */
  public AutoPublishItem[] getUnpublishNotifications(AutoPublisher a_publisher, String a_status)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The argument array has two elements, {a_publisher, a_status}, in declaration order.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getUnpublishNotifications_com_garderen_as_client_common_AutoPublisherS, 
      new EJBContextHandler(md_eo_getUnpublishNotifications_com_garderen_as_client_common_AutoPublisherS, new Object[] { a_publisher, a_status }));
    AutoPublishItem[] result = null;
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // Both arguments reach the bean in the same order on every pass.
          result = bean.getUnpublishNotifications(a_publisher, a_status);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.getUnpublishNotifications():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
    return result;
  }

  /**
   * The third delist overload; its cleanup message has the same text as the other two delist
   * methods.
   */
  public void delist(ManagedObject a_managedObject)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The ManagedObject delist descriptor, separate from the ManagedObject enlist and relist
    // descriptors.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_delist_com_garderen_as_client_javabean_ManagedObject, 
      new EJBContextHandler(md_eo_delist_com_garderen_as_client_javabean_ManagedObject, new Object[] { a_managedObject }));
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // Resolves to bean.delist(ManagedObject) by the static parameter type.
          bean.delist(a_managedObject);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      // Only the cause's stack trace shows which delist overload failed.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.delist():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
  }

  /**
   * Returns the bean's items for one AutoPublishItemStatus.
   */
  public AutoPublishItem[] findByStatus(AutoPublishItemStatus a_status)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The argument array has one element, {a_status}.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_findByStatus_com_garderen_as_client_common_AutoPublishItemStatus, 
      new EJBContextHandler(md_eo_findByStatus_com_garderen_as_client_common_AutoPublishItemStatus, new Object[] { a_status }));
    AutoPublishItem[] result = null;
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // Null stays in result if this never returns normally.
          result = bean.findByStatus(a_status);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.findByStatus():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
    return result;
  }

  /**
   * Void forwarding of a single item to the bean's resume.
   */
  public void resume(AutoPublishItem a_item)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The argument array has one element, {a_item}.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_resume_com_garderen_as_client_common_AutoPublishItem, 
      new EJBContextHandler(md_eo_resume_com_garderen_as_client_common_AutoPublishItem, new Object[] { a_item }));
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // The same a_item is passed on every retry pass.
          bean.resume(a_item);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.resume():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
  }

  /**
   * Returns the bean's items for a ManagedObjectVCMRef.
   */
  public AutoPublishItem[] findByItem(ManagedObjectVCMRef a_managedObjectVCMRef)
    throws ApplicationException, AuthorizationException,
          ValidationException
  {
    Throwable exception = null;
    
    // The argument array has one element, {a_managedObjectVCMRef}.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_findByItem_com_garderen_as_client_common_ref_ManagedObjectVCMRef, 
      new EJBContextHandler(md_eo_findByItem_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { a_managedObjectVCMRef }));
    AutoPublishItem[] result = null;
    boolean retry = false;
    do
      try
      {
        AutoPublishItemOps_uk5u0w_Intf bean = 
          (AutoPublishItemOps_uk5u0w_Intf)wrapper.getBean();
        int methodState = bean.__WL_getMethodState();
        WLSessionEJBContext ctx = null;
        try
        {
          AllowedMethodsHelper.pushBean(bean);
          bean.__WL_setMethodState(128);
          ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
          ctx.setBusinessInterfaceClass(businessInterfaceClass);
          // The result is assigned only if findByItem returns normally.
          result = bean.findByItem(a_managedObjectVCMRef);
        }
        catch (Throwable invokeError)
        {
          exception = invokeError;
        }
        finally
        {
          if (ctx != null) ctx.setBusinessInterfaceClass(null);
          bean.__WL_setMethodState(methodState);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          retry = super.__WL_postInvokeTxRetry(wrapper, exception);
        }
        catch (Throwable retryError)
        {
          exception = retryError;
          retry = false;
        }
      }
      finally
      {
      }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, exception);
    }
    catch (Exception cleanupError)
    {
      if ((cleanupError instanceof EJBException))
        throw ((EJBException)cleanupError);
      if ((cleanupError instanceof ApplicationException))
        throw ((ApplicationException)cleanupError);
      if ((cleanupError instanceof AuthorizationException))
        throw ((AuthorizationException)cleanupError);
      if ((cleanupError instanceof ValidationException))
        throw ((ValidationException)cleanupError);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic.findByItem():" + 
        EOL + StackTraceUtils.throwable2StackTrace(cleanupError), 
        cleanupError);
    }
    // The last method's return follows the same rule as the others: the last normal bean result,
    // or null.
    return result;
  }

  /**
   * Java serialization calls this when an instance is written to an ObjectOutputStream. It throws
   * unconditionally, so no instance can be serialized, even though the class implements
   * Serializable.
   */
  private void writeObject(ObjectOutputStream a_stream)
    throws IOException
  {
    // EJBException is unchecked, so it leaves through the IOException-only signature. The message
    // says a local object may only be used by clients in the same ear or standalone jar.
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * The read side refuses as well, so deserializing a stream that contains this class also ends in
   * an EJBException.
   */
  private void readObject(ObjectInputStream a_stream)
    throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
