/*
 * Forwards each remote call on the unmanaged-object operations interface to a bean instance
 * supplied by the container, wrapping every call in the same invocation sequence. Each business
 * method runs a pre-invoke step with its own method descriptor and arguments, then a loop that
 * calls the bean while its context reports the remote business interface, then a transaction-retry
 * check after each attempt, and finally cleanup and exception translation. The only state shared
 * across methods is the static interface class and the descriptor fields. Per-call state lives in
 * local variables and the invocation wrapper. Failures from the bean are held rather than thrown,
 * so the post-invoke steps always run.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IUnmanagedObjectOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;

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
 * Extends the container's stateless remote base class, which provides the pre-invoke, retry,
 * cleanup and handle operations, and adds one forwarding method per business method. The finder
 * methods come in pairs that differ only by a trailing RequestParameters argument, and each member
 * of a pair has its own descriptor.
 */
public final class UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl
  extends StatelessRemoteObject
  implements UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Remote business interface served by this object. It is set on the bean context during each
   * bean call and cleared after it, and its name is what getImplementedBusinessInterfaceName
   * reports.
   */
  private static final Class biclass = IUnmanagedObjectOpsRemote.class;
  
  /**
   * Descriptor for findById with request parameters. Each business method reads exactly one of
   * these fields and passes it both to the pre-invoke and to the context handler built for that
   * call. The fields are public, static and never assigned in this class, so they must hold
   * descriptors before the first call.
   */
  public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
  
  /**
   * Descriptor for the three-argument findByQuery, which takes a class, a query string and an
   * argument array.
   */
  public static MethodDescriptor md_eo_findByQuery_ClassSAO;
  
  /**
   * Descriptor for findByIds without request parameters.
   */
  public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
  
  public static MethodDescriptor md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
  
  public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
  
  /**
   * Descriptor for delete; commit below has its own.
   */
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
  
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
  
  public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
  
  /**
   * Passed to the base class when a business handle is requested, instead of to a pre-invoke.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Looks up one object by type and id, with request parameters, through the bean. Once cleanup
   * succeeds it returns what the bean returned. Otherwise it rethrows a RemoteException,
   * ApplicationException or ValidationException unchanged, and wraps any other Exception in
   * UnexpectedException with its stack trace.
   */
  public UnmanagedObject findById(Class type, AppObjectId id, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    // Holds whatever the bean call or the retry check threw; it is handed to the retry check and
    // then to cleanup instead of propagating directly.
    Throwable failure = null;
    UnmanagedObject result = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    // The argument array gives the context handler the call's actual arguments. The returned
    // wrapper supplies the bean for every attempt and is passed to each post-invoke step.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { type, id, parameters }));
    boolean retry = false;
    // repeated while the container asks for a transaction retry
    do
    {
      // The bean is fetched from the wrapper on each pass, so a retried attempt uses whatever
      // instance the wrapper holds at that point.
      UnmanagedObjectOps_5iuqqe_Intf bean = (UnmanagedObjectOps_5iuqqe_Intf)wrapper.getBean();
      // Saved so the finally block can restore the bean's previous method state after the call,
      // whatever the outcome.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        // Pushed before the state change and popped in finally, so the helper's stack is balanced
        // for each attempt.
        AllowedMethodsHelper.pushBean(bean);
        // This fixed state value is in force only while the business call runs; the saved value
        // replaces it in finally.
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // Lets the bean context report IUnmanagedObjectOpsRemote as the invoked interface while
        // the bean method runs.
        context.setBusinessInterfaceClass(biclass);
        result = bean.findById(type, id, parameters);
      }
      catch (Throwable caught)
      {
        // Catching Throwable means even errors from the bean reach the retry check and cleanup
        // instead of skipping them.
        failure = caught;
      }
      finally
      {
        // context is still null if fetching or casting the context failed, and then there is
        // nothing to clear.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Decides from the held failure whether the whole attempt is repeated; false ends the
        // loop.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        // If the retry check itself throws, that exception replaces the bean's failure and no
        // further attempt is made.
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      // Receives the final failure, or null after success; the result is returned only if this
      // call completes normally.
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      // Only Exception is caught here, so an Error escaping cleanup propagates as is.
      // RemoteException is tested first, so a subclass of it is always rethrown rather than
      // wrapped.
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Any other exception, such as a runtime exception from cleanup, is wrapped with its stack
      // trace text appended after the line separator EOL inherited from PlatformConstants.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.findById():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Runs a query string with an argument array for the given type and returns a paging list. It
   * follows the same protocol as findById and rethrows the same three exception types.
   */
  public IPagingList findByQuery(Class type, String query, Object[] args)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    IPagingList result = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_findByQuery_ClassSAO;
    // The query and argument array reach the context handler exactly as given; nothing here checks
    // them for null or empty values.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { type, query, args }));
    boolean retry = false;
    do
    {
      UnmanagedObjectOps_5iuqqe_Intf bean = (UnmanagedObjectOps_5iuqqe_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(biclass);
        // The bean receives the same three arguments; the list it returns becomes this method's
        // result only if cleanup later succeeds.
        result = bean.findByQuery(type, query, args);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      // Cleanup runs once, after the loop, however many attempts were made.
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The message names findByQuery without its parameter list, so both overloads produce the
      // same text.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Fetches several objects for an id array and returns them as a paging list. The array is
   * forwarded as a single argument, so its length, order and any duplicates are left to the bean.
   */
  public IPagingList findByIds(Class type, AppObjectId[] ids)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    IPagingList result = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
    // With two arguments, the handler's array holds the type and the id array itself, not the
    // individual ids.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { type, ids }));
    boolean retry = false;
    do
    {
      UnmanagedObjectOps_5iuqqe_Intf bean = (UnmanagedObjectOps_5iuqqe_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(biclass);
        result = bean.findByIds(type, ids);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
        // The retry check sees the bean's failure or null; a null failure after a successful call
        // still passes through it.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Overload of findByQuery that also forwards RequestParameters. It uses its own descriptor, so
   * the container handles it as a distinct method.
   */
  public IPagingList findByQuery(Class type, String query, Object[] args, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    IPagingList result = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
    // Four entries here against three in the other overload, matching the arguments passed to the
    // bean below.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { type, query, args, parameters }));
    boolean retry = false;
    do
    {
      UnmanagedObjectOps_5iuqqe_Intf bean = (UnmanagedObjectOps_5iuqqe_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(biclass);
        result = bean.findByQuery(type, query, args, parameters);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Overload of findById without request parameters, served by a separate descriptor and a
   * separate bean method.
   */
  public UnmanagedObject findById(Class type, AppObjectId id)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    UnmanagedObject result = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
    // Only the type and id are recorded for the context handler.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { type, id }));
    boolean retry = false;
    do
    {
      UnmanagedObjectOps_5iuqqe_Intf bean = (UnmanagedObjectOps_5iuqqe_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(biclass);
        result = bean.findById(type, id);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.findById():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Removes an object through the bean and returns nothing. Its declared checked types are
   * ApplicationException, AuthorizationException and RemoteException, and only those are rethrown
   * unchanged.
   */
  public void delete(UnmanagedObject object)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object }));
    boolean retry = false;
    do
    {
      UnmanagedObjectOps_5iuqqe_Intf bean = (UnmanagedObjectOps_5iuqqe_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(biclass);
        // No result is captured; success is signalled only by the held failure staying null.
        bean.delete(object);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Normal exit after cleanup; there is no result to carry.
      return;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // This method passes AuthorizationException through where the finders pass
      // ValidationException instead.
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.delete():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Saves an object through the bean and returns the object the bean returns, not the argument
   * itself.
   */
  public UnmanagedObject commit(UnmanagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    UnmanagedObject result = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object }));
    boolean retry = false;
    do
    {
      UnmanagedObjectOps_5iuqqe_Intf bean = (UnmanagedObjectOps_5iuqqe_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(biclass);
        // The bean's return value is kept for the caller; the argument reference is not returned.
        result = bean.commit(object);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      // Four checked types are passed through here, more than in any other method of this class.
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
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.commit():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Overload of findByIds that also forwards RequestParameters, using its own descriptor and the
   * three-argument bean method.
   */
  public IPagingList findByIds(Class type, AppObjectId[] ids, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable failure = null;
    IPagingList result = null;
    Object unused = null;
    MethodDescriptor descriptor = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { type, ids, parameters }));
    boolean retry = false;
    do
    {
      UnmanagedObjectOps_5iuqqe_Intf bean = (UnmanagedObjectOps_5iuqqe_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(biclass);
        // The ids and parameters are passed on unchanged.
        result = bean.findByIds(type, ids, parameters);
      }
      catch (Throwable caught)
      {
        failure = caught;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.common.UnmanagedObjectOpsBean.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Delegates handle creation to the base class with its dedicated descriptor, skipping the
   * pre-invoke step, the retry loop and exception translation.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Reports the business interface's fully qualified class name, taken from the same class object
   * that is set on the bean context during calls.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return biclass.getName();
  }
}
