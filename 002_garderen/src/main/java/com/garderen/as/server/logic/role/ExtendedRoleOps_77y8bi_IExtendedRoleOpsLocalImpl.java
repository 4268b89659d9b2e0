/*
 * Routes calls made on a local business interface for role operations to a bean instance supplied
 * by the container, and hands back the bean's result or a mapped exception. All fifteen business
 * methods follow the same steps. Each reads its own static MethodDescriptor and calls
 * __WL_preInvoke to get an InvocationWrapper. It then calls the bean inside a loop that
 * __WL_postInvokeTxRetry may repeat, and finally lets __WL_postInvokeCleanup decide whether the
 * caller gets the result or an exception. The only state shared between calls is the static
 * descriptor fields and bIClass. Writing or reading an instance through Java serialization always
 * fails.
 */
package com.garderen.as.server.logic.role;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IExtendedRoleOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
 * Final class with no instance fields of its own. Each call depends only on its arguments, the
 * static fields below and what StatelessLocalObject provides. It declares Serializable, but the
 * private hooks at the end turn any serialization attempt into an EJBException.
 */
public final class ExtendedRoleOps_77y8bi_IExtendedRoleOpsLocalImpl
  extends StatelessLocalObject
  implements IExtendedRoleOpsLocal, PlatformConstants, Serializable
{
  /**
   * Passed to the bean's session context before every bean call and cleared to null after it. This
   * lets the context tell which business interface the current call came through.
   */
  private static final Class bIClass = IExtendedRoleOpsLocal.class;
  /**
   * Nothing in this class assigns these fifteen descriptors, and they are neither final nor
   * initialised here. Each method reads its own field at call time and passes it to __WL_preInvoke
   * and EJBContextHandler, so the fields must be set before the first call. Each field belongs to
   * exactly one overload, matched by its parameter list, and swapping two of them would describe
   * the wrong method to the container.
   */
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
  public static MethodDescriptor md_eo_findByQuery_SAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
  public static MethodDescriptor md_eo_findByQuery_ClassSAO;
  public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByRoleName_S;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_AppObjectId;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_AppObjectId;
  public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByQuery_SAO;
  
  /**
   * Forwards a delete of the given object to the bean and returns nothing. The steps below are
   * repeated in every other business method, so the comments here explain them once in full. The
   * later methods note only what differs.
   */
  public void delete(UnmanagedObject paramUnmanagedObject)
    throws ApplicationException, AuthorizationException
  {
    // Holds the outcome of the most recent attempt. It is null when the bean returned normally, or
    // it holds whatever the bean or the retry check threw. This value, not a direct throw, is what
    // reaches the cleanup step.
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
    // The arguments are boxed into an Object array in declaration order and handed over with the
    // descriptor. The wrapper returned here is the single handle used for bean lookup, retry
    // decisions and cleanup, so it must be obtained before the loop.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramUnmanagedObject }));
    // Holds the bean's method state as it was before this attempt, so the finally block can put it
    // back however the bean call ends.
    int localMethodState = 0;
    boolean localRetry;
    // Runs at least once. It repeats only while __WL_postInvokeTxRetry returns true. For example,
    // if that check returns true once and then false, the bean is called twice, and only the
    // second attempt's outcome goes to cleanup.
    do
    {
      // Cleared at the top of every pass so a failure from an earlier attempt cannot leak into the
      // result of a later, successful one.
      localThrowable = null;
      // Fetched from the wrapper on every pass rather than once before the loop, so a retried
      // attempt uses whatever bean the wrapper holds at that moment.
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      // Read before the state is overwritten with 128 below. Restoring it in the finally block
      // depends on this order.
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        // Pushed here and popped in the finally block, so the helper's stack stays balanced
        // whether the bean call returns or throws.
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        // The state 128 is in force only for the duration of the bean call and is replaced by the
        // saved value afterwards.
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        // The context is assigned before this call. If obtaining or casting the context fails, it
        // stays null and the finally block skips the reset.
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The actual business call. Any Throwable it raises, checked or not, is caught below
        // instead of propagating.
        localExtendedRoleOps_77y8bi_Intf.delete(paramUnmanagedObject);
      }
      catch (Throwable localBeanThrowable)
      {
        // Catching Throwable means even Errors from the bean are recorded here and passed to the
        // retry and cleanup steps, rather than escaping before the state is restored.
        localThrowable = localBeanThrowable;
      }
      finally
      {
        // Guards the reset so that a failure before the context was obtained does not cause a
        // NullPointerException inside finally.
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        // Restores the value read at the start of this attempt. With two attempts, each one saves
        // and restores its own reading.
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Decides, from the wrapper and the recorded outcome, whether to run the bean call again.
        // A null throwable means the attempt succeeded.
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        // If the retry check itself throws, its exception replaces the bean's outcome and the loop
        // ends, so cleanup sees the retry failure instead of the original one.
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      // Runs once, after the final attempt. If it returns normally the method returns normally. If
      // it throws an Exception, the caller receives that exception, possibly wrapped.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      // The branches are tested in order and the first match wins. An EJBException passes through
      // unchanged, and the declared checked types are rethrown with their own type.
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException);
      }
      // Anything matching none of the branches, such as an IllegalStateException or an undeclared
      // checked exception, is wrapped in a new EJBException. Its message names the bean method,
      // then an EOL, then the full stack trace text, and the original is kept as the cause. Errors
      // are not caught by this block and propagate as they are.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Reached only when cleanup did not throw. Because the method is void, a bean failure that
    // cleanup chose not to raise leaves the caller with no sign of it.
    return;
  }
  
  /**
   * Forwards a commit of the given object and returns the object the bean gives back. The steps
   * match delete, with one more declared exception type to pass through.
   */
  public UnmanagedObject commit(UnmanagedObject paramUnmanagedObject)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramUnmanagedObject }));
    // Stays null unless the last attempt's bean call returned. If the bean threw and cleanup does
    // not throw, the caller receives null rather than an exception.
    UnmanagedObject localUnmanagedObject = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The bean's return value is stored here on each attempt. After a retry, only the value
        // from the final pass is returned.
        localUnmanagedObject = localExtendedRoleOps_77y8bi_Intf.commit(paramUnmanagedObject);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException);
      }
      // ValidationException is the extra checked type this method declares compared with delete,
      // so it is rethrown as itself instead of being wrapped.
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Returns exactly what the last bean call produced, with no copying or checking in this class.
    return localUnmanagedObject;
  }
  
  /**
   * Forwards a query string with its parameter values and request parameters, and returns the
   * bean's paging list. This method declares only ApplicationException and ValidationException.
   */
  public IPagingList findByQuery(String paramString, Object[] paramArrayOfObject, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByQuery_SAOcom_vignette_as_client_common_RequestParameters;
    // The three arguments go to the container in the order string, value array, request
    // parameters. Neither null values nor an empty array are checked here.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, paramArrayOfObject, paramRequestParameters }));
    // Null until a bean call returns. Like commit's result, it is returned as null if the bean
    // failed and cleanup did not throw.
    IPagingList localIPagingList = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The query overload is chosen by its static argument types. The bean receives the same
        // three references the caller passed.
        localIPagingList = localExtendedRoleOps_77y8bi_Intf.findByQuery(paramString, paramArrayOfObject, paramRequestParameters);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      // No AuthorizationException branch exists in this method. An AuthorizationException that
      // reaches here is rethrown as itself only if it is also an ApplicationException or
      // ValidationException; otherwise it falls through to the wrap below.
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      // The message names findByQuery without its parameter list, so this overload's message reads
      // the same as the other three findByQuery overloads.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return localIPagingList;
  }
  
  /**
   * Looks up a single object by type and id and returns it as an UnmanagedObject. The Class
   * argument is handed to the bean without any check that it matches the id.
   */
  public UnmanagedObject findById(Class paramClass, AppObjectId paramAppObjectId)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
    // The class comes before the id in the argument array, matching the parameter order.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramClass, paramAppObjectId }));
    UnmanagedObject localUnmanagedObject = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the two-argument findById that takes a Class first. This is not the
        // AppObjectId-plus-RequestParameters overload further down.
        localUnmanagedObject = localExtendedRoleOps_77y8bi_Intf.findById(paramClass, paramAppObjectId);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // The result is typed as the general UnmanagedObject, so callers cast it to the class they
    // asked for.
    return localUnmanagedObject;
  }
  
  /**
   * Three-argument query where the Class comes first, with no request parameters. It uses its own
   * descriptor, separate from the string-first overloads.
   */
  public IPagingList findByQuery(Class paramClass, String paramString, Object[] paramArrayOfObject)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByQuery_ClassSAO;
    // The Class is boxed first, then the query string, then the value array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramClass, paramString, paramArrayOfObject }));
    IPagingList localIPagingList = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // If the bean throws a ValidationException, it is recorded and goes through retry and
        // cleanup like any other Throwable. It is not thrown from this line.
        localIPagingList = localExtendedRoleOps_77y8bi_Intf.findByQuery(paramClass, paramString, paramArrayOfObject);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      // Reached for any Exception that is neither an EJBException nor one of the two declared
      // checked types.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return localIPagingList;
  }
  
  /**
   * Fetches several objects of one type by their ids and returns them as a paging list. The array
   * is passed through unchanged; its length, nulls and duplicates are left to the bean.
   */
  public IPagingList findByIds(Class paramClass, AppObjectId[] paramArrayOfAppObjectId)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
    // The array itself is one element of the boxed arguments. For an array of three ids the Object
    // array has two entries: the Class and the id array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramClass, paramArrayOfAppObjectId }));
    IPagingList localIPagingList = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Dispatches to the bean's Class-plus-array overload, matching the descriptor read above.
        localIPagingList = localExtendedRoleOps_77y8bi_Intf.findByIds(paramClass, paramArrayOfAppObjectId);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // The list is whatever the bean built on the final attempt, and is null if the bean never
    // returned one.
    return localIPagingList;
  }
  
  /**
   * Typed lookup of one role by id with request parameters, returning an ExtendedRole directly
   * instead of an UnmanagedObject.
   */
  public ExtendedRole findById(AppObjectId paramAppObjectId, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findById_com_garderen_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    // The id is boxed first, then the request parameters.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramAppObjectId, paramRequestParameters }));
    ExtendedRole localExtendedRole = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The bean receives both arguments unchanged. A null request-parameters value is neither
        // replaced nor rejected here.
        localExtendedRole = localExtendedRoleOps_77y8bi_Intf.findById(paramAppObjectId, paramRequestParameters);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Returned as an ExtendedRole with no cast needed, unlike the Class-taking findById overloads.
    return localExtendedRole;
  }
  
  /**
   * Looks a role up by its name and returns it as an ExtendedRole. It is the only method keyed by
   * a plain string alone.
   */
  public ExtendedRole findByRoleName(String paramString)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByRoleName_S;
    // The name is the single boxed argument. An empty or null name reaches the bean as given.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    ExtendedRole localExtendedRole = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The name is matched by the bean. This class does no trimming and changes no letter case.
        localExtendedRole = localExtendedRoleOps_77y8bi_Intf.findByRoleName(paramString);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByRoleName():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Null if the bean failed on the last attempt and cleanup returned normally.
    return localExtendedRole;
  }
  
  /**
   * Fetches objects by an id array alone, with no Class or request parameters, and returns the
   * bean's paging list.
   */
  public IPagingList findByIds(AppObjectId[] paramArrayOfAppObjectId)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByIds_Acom_vignette_as_client_common_AppObjectId;
    // The whole array becomes the single element of the argument array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfAppObjectId }));
    IPagingList localIPagingList = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Uses the one-argument findByIds, matching the descriptor read at the start.
        localIPagingList = localExtendedRoleOps_77y8bi_Intf.findByIds(paramArrayOfAppObjectId);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Returns the list from the final attempt exactly as the bean produced it.
    return localIPagingList;
  }
  
  /**
   * Simplest id lookup: one AppObjectId in, one ExtendedRole out. The steps are the same as the
   * other finders.
   */
  public ExtendedRole findById(AppObjectId paramAppObjectId)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findById_com_garderen_as_client_common_AppObjectId;
    // The id is boxed alone. Its descriptor differs from the overload that also takes
    // RequestParameters.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramAppObjectId }));
    ExtendedRole localExtendedRole = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // A retry calls this again with the same id, because the arguments are fixed before the
        // loop begins.
        localExtendedRole = localExtendedRoleOps_77y8bi_Intf.findById(paramAppObjectId);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Null when no bean call completed and cleanup raised nothing.
    return localExtendedRole;
  }
  
  /**
   * Widest findByIds overload, taking a Class, an id array and request parameters together.
   */
  public IPagingList findByIds(Class paramClass, AppObjectId[] paramArrayOfAppObjectId, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    // Three entries are boxed, in the order class, id array, request parameters.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramClass, paramArrayOfAppObjectId, paramRequestParameters }));
    IPagingList localIPagingList = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Dispatches to the three-argument bean overload. A mismatch with the descriptor above
        // would only show up in the container's handling, not here.
        localIPagingList = localExtendedRoleOps_77y8bi_Intf.findByIds(paramClass, paramArrayOfAppObjectId, paramRequestParameters);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Returns the final attempt's list as is.
    return localIPagingList;
  }
  
  /**
   * Widest findByQuery overload, taking a Class, a query string, its values and request
   * parameters.
   */
  public IPagingList findByQuery(Class paramClass, String paramString, Object[] paramArrayOfObject, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
    // Four boxed entries, in parameter order. A value array of length 0 is still passed as a
    // non-null element.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramClass, paramString, paramArrayOfObject, paramRequestParameters }));
    IPagingList localIPagingList = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Every argument the caller supplied reaches the bean unaltered.
        localIPagingList = localExtendedRoleOps_77y8bi_Intf.findByQuery(paramClass, paramString, paramArrayOfObject, paramRequestParameters);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      // The wrapped message is identical to the other findByQuery overloads, so the stack trace
      // text inside it is what tells them apart.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Null if the bean failed and cleanup let the call complete.
    return localIPagingList;
  }
  
  /**
   * Fetches by an id array together with request parameters, without a Class, and returns a paging
   * list.
   */
  public IPagingList findByIds(AppObjectId[] paramArrayOfAppObjectId, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByIds_Acom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    // The id array and the request parameters are boxed in that order.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfAppObjectId, paramRequestParameters }));
    IPagingList localIPagingList = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Matches the two-argument bean overload taking an array and RequestParameters.
        localIPagingList = localExtendedRoleOps_77y8bi_Intf.findByIds(paramArrayOfAppObjectId, paramRequestParameters);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // The returned list comes only from the final attempt of the loop.
    return localIPagingList;
  }
  
  /**
   * Class-typed single lookup with request parameters, returning an UnmanagedObject.
   */
  public UnmanagedObject findById(Class paramClass, AppObjectId paramAppObjectId, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    // The class, id and request parameters are boxed in parameter order.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramClass, paramAppObjectId, paramRequestParameters }));
    UnmanagedObject localUnmanagedObject = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Calls the three-argument findById. The Class argument selects this overload over the
        // AppObjectId-plus-RequestParameters one.
        localUnmanagedObject = localExtendedRoleOps_77y8bi_Intf.findById(paramClass, paramAppObjectId, paramRequestParameters);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Callers cast this result to the class they asked for, as with the two-argument Class
    // overload.
    return localUnmanagedObject;
  }
  
  /**
   * Smallest query overload, taking only a query string and its values.
   */
  public IPagingList findByQuery(String paramString, Object[] paramArrayOfObject)
    throws ApplicationException, ValidationException
  {
    Throwable localThrowable = null;Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByQuery_SAO;
    // Two boxed entries: the string, then the value array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, paramArrayOfObject }));
    IPagingList localIPagingList = null;
    int localMethodState = 0;
    boolean localRetry;
    do
    {
      localThrowable = null;
      ExtendedRoleOps_77y8bi_Intf localExtendedRoleOps_77y8bi_Intf = (ExtendedRoleOps_77y8bi_Intf)localInvocationWrapper.getBean();
      localMethodState = localExtendedRoleOps_77y8bi_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localExtendedRoleOps_77y8bi_Intf);
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localExtendedRoleOps_77y8bi_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The bean receives the caller's array reference itself; nothing here copies it before the
        // call.
        localIPagingList = localExtendedRoleOps_77y8bi_Intf.findByQuery(paramString, paramArrayOfObject);
      }
      catch (Throwable localBeanThrowable)
      {
        localThrowable = localBeanThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localExtendedRoleOps_77y8bi_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) {
        throw ((EJBException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      // Unmatched exceptions become an EJBException that keeps the original as its cause.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.role.ExtendedRoleOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Returns the list from the last attempt, which may be null.
    return localIPagingList;
  }
  
  /**
   * Java serialization calls this hook when an instance is written. Because it always throws, an
   * ObjectOutputStream can never write this object even though the class declares Serializable.
   */
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {
    // EJBException is unchecked, so it propagates through a signature that declares only
    // IOException. The message says that a local reference may only be used by clients in the same
    // ear or standalone jar file.
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  
  /**
   * Java serialization calls this hook when reading. It throws the same EJBException, so an
   * instance can never be rebuilt from a stream either.
   */
  private void readObject(ObjectInputStream paramObjectInputStream)
    throws IOException, ClassNotFoundException
  {
    // No stream data is read before the throw, so nothing is restored from the stream.
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
