/*
 * Exposes a set of search and object-lookup operations as a remote business interface of a
 * stateless session bean in the WebLogic EJB container, and forwards each call to a bean instance
 * obtained from the container. Each public business method follows the same path: __WL_preInvoke
 * with that method's descriptor and its argument array, then fetching the bean from the returned
 * wrapper, pushing it and setting its method state and business interface class, calling the bean
 * method of the same name, and restoring everything in a finally block. Next,
 * __WL_postInvokeTxRetry decides whether to run the bean call again, and __WL_postInvokeCleanup
 * ends the invocation. Any exception from cleanup is rethrown as one of the checked types the
 * method declares, or wrapped in UnexpectedException. The static descriptors and bIClass are
 * shared by all instances, and the class keeps no instance fields.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.ISearchQueryOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.UnmanagedObject;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Hashtable;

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
 * All the public business methods run the same invoke cycle around one bean call, and the hooks of
 * that cycle (__WL_preInvoke, __WL_postInvokeTxRetry, __WL_postInvokeCleanup) come from
 * StatelessRemoteObject. The class is final and each method spells the cycle out in full, so a
 * change to the cycle has to be repeated in every method. The EOL used in the failure messages is
 * reached through the inherited types, not declared here.
 */
public final class SearchQueryOps_roodsq_ISearchQueryOpsRemoteImpl
  extends StatelessRemoteObject
  implements SearchQueryOps_roodsq_ISearchQueryOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Remote business interface class. It is set on the bean's session context just before each
   * delegated call and reset to null afterwards, and getImplementedBusinessInterfaceName reports
   * its name. Being static and final, it is the same for every instance.
   */
  private static final Class bIClass = ISearchQueryOpsRemote.class;
  /**
   * Descriptor for delete. There is one static field per exposed method signature, so overloads
   * such as the two- and three-argument findById each have their own. Each method reads its field
   * at call time and passes it both to __WL_preInvoke and to the EJBContextHandler, so a new or
   * renamed method needs a matching field here.
   */
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
  public static MethodDescriptor md_eo_getUserSearchableAttributeDefinitionHashtable_com_garderen_as_client_javabean_ContentType;
  public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
  public static MethodDescriptor md_eo_findByQuery_ClassSAO;
  public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
  public static MethodDescriptor md_eo_getUserSearchableAttributeDefinitions_com_garderen_as_client_javabean_ObjectType;
  /**
   * The two execute overloads use different descriptors: this one covers the form that takes
   * RequestParameters, and the single-argument form has its own field below.
   */
  public static MethodDescriptor md_eo_execute_com_garderen_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_getAllUserAttributeDefinitions_com_garderen_as_client_javabean_ObjectType;
  public static MethodDescriptor md_eo_execute_com_garderen_as_client_javabean_SearchQuery;
  public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_trackAndExecute_com_garderen_as_client_javabean_SearchQuerycom_vignette_as_client_common_ClientInfo;
  public static MethodDescriptor md_eo_trackAndExecute_com_garderen_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameterscom_vignette_as_client_common_ClientInfo;
  public static MethodDescriptor md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_getUserSearchableAttributeDefinitionHashtable_com_garderen_as_client_javabean_ObjectType;
  public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_getUserSearchableAttributeDefinitions_com_garderen_as_client_javabean_ContentType;
  /**
   * Read only by _WL_getBusinessObjectHandle, which gives it straight to the superclass instead of
   * going through the preInvoke and retry cycle used by the business methods.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Deletes through the bean. Being void, it treats a normal finish of cleanup as its only sign of
   * success. Besides RemoteException it declares ApplicationException and AuthorizationException,
   * and these three are the only types the final catch rethrows as themselves.
   */
  public void delete(UnmanagedObject paramUnmanagedObject)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    // Holds the failure of the latest bean call or retry decision; null means there was none.
    // Failures are stored instead of thrown so that the state restore, the retry decision and
    // cleanup all get to run and see the outcome.
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
    // The argument array has one element, the object to delete. __WL_preInvoke sits outside every
    // try block, so if it throws, the method exits at once: no bean is pushed and neither
    // postInvoke hook runs.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramUnmanagedObject }));
    boolean localRetry;
    // Each pass reads the bean from the wrapper again, so a retried attempt uses whatever instance
    // the wrapper holds at that point.
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      // The bean's current method state is saved before being overwritten, and the finally block
      // puts it back on every path, including when the delegated call throws.
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      // Starts as null so the finally block can tell whether the context was ever obtained. If
      // pushBean, setMethodState or getEJBContext fails first, the reset is skipped instead of
      // dereferencing null.
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        // Pushes the bean onto the helper's stack for the length of the call. The popBean in the
        // finally block removes it on every path out of the try.
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        // The bean runs with method state 128 during the delegated call only; the value saved just
        // above replaces it in the finally block.
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        // The session context carries the business interface class only while the bean method
        // runs. It is reset to null afterwards, so the bean does not keep it once this call is
        // over.
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Delegates to the bean's own delete with the caller's argument unchanged.
        localSearchQueryOps_roodsq_Intf.delete(paramUnmanagedObject);
      }
      catch (Throwable localCaughtThrowable)
      {
        // Throwable is caught, so checked exceptions, runtime exceptions and Errors from the bean
        // are all kept for the retry decision instead of escaping here.
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        // The bean leaves this call with the method state it had on entry, whatever happened in
        // the try.
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The container decides from the wrapper and the stored failure whether to run the bean
        // call again. True repeats the whole loop body, including a fresh getBean, push and state
        // save; false moves on to cleanup.
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        // A failure in the retry decision itself replaces the bean's failure and ends the loop, so
        // cleanup sees the newer Throwable.
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      // Ends the invocation with the final stored failure, and any rethrow of that failure reaches
      // the caller through the catch below. Only Exception is caught there, so an Error thrown
      // here propagates unchanged.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      // Checks run in order, RemoteException first, and each declared type is rethrown as itself.
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException);
      }
      // Any other Exception, unchecked ones included, becomes an UnexpectedException, which is
      // itself a RemoteException. For example, a runtime exception surfacing from cleanup gives a
      // message naming SearchQueryOpsLogic.delete(), then a line break from EOL, then that
      // exception's stack trace text; the original is also kept as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Hands the object to the bean's commit and returns whatever object the bean returns. Unlike
   * delete, it also declares ValidationException, which gets its own rethrow check below.
   */
  public UnmanagedObject commit(UnmanagedObject paramUnmanagedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramUnmanagedObject }));
    // If the bean call failed, this stays null, and null is returned only if cleanup then
    // completes without throwing.
    UnmanagedObject localUnmanagedObject = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // On a retried pass this is overwritten by the new attempt's result. A failed attempt
        // leaves the value from an earlier pass in place, because the assignment never happens.
        localUnmanagedObject = localSearchQueryOps_roodsq_Intf.commit(paramUnmanagedObject);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // This follows the same retry contract as delete: true sends control back to the top of
        // the loop and to a fresh getBean.
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // The return sits inside the try after cleanup, so the result is delivered only when cleanup
      // completes. If cleanup throws, the mapped exception replaces the result.
      return localUnmanagedObject;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof AuthorizationException)) {
        throw ((AuthorizationException)localException);
      }
      // ValidationException is rethrown as itself here. In delete, which has no check for it, the
      // same type would fall through to the UnexpectedException wrapper unless it is a subtype of
      // a type checked there.
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Returns the bean's Hashtable for a ContentType. The ObjectType overload further down uses a
   * separate descriptor but builds the same message text. AuthorizationException is not declared
   * here, so the checks below rethrow only RemoteException, ApplicationException and
   * ValidationException.
   */
  public Hashtable getUserSearchableAttributeDefinitionHashtable(ContentType paramContentType)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_getUserSearchableAttributeDefinitionHashtable_com_garderen_as_client_javabean_ContentType;
    // The argument array holds one element, the ContentType, which the bean receives as the same
    // reference.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramContentType }));
    Hashtable localHashtable = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The table comes back by reference from the bean call; nothing here copies, checks or
        // alters it.
        localHashtable = localSearchQueryOps_roodsq_Intf.getUserSearchableAttributeDefinitionHashtable(paramContentType);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // Returned exactly as the bean produced it, or null when no attempt returned normally and
      // cleanup still completed.
      return localHashtable;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      // An AuthorizationException reaching this point is treated as unexpected and wrapped here,
      // because this method does not declare it, unless it is a subtype of one of the types
      // checked above.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.getUserSearchableAttributeDefinitionHashtable():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Looks up one object through the bean by its Class and AppObjectId, with no request parameters.
   * The three-argument overload adds them and has its own descriptor.
   */
  public UnmanagedObject findById(Class paramClass, AppObjectId paramAppObjectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
    // The argument array has two elements, the Class first and the identifier second, matching the
    // order given to the bean.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramClass, paramAppObjectId }));
    UnmanagedObject localUnmanagedObject = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Both arguments go to the bean exactly as received. The returned object is not checked
        // against the Class here.
        localUnmanagedObject = localSearchQueryOps_roodsq_Intf.findById(paramClass, paramAppObjectId);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // Null comes back either from the bean itself or because no attempt returned normally; the
      // caller cannot tell these apart from this method alone.
      return localUnmanagedObject;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      // The message names findById without saying which overload failed, since the three-argument
      // form produces the same text.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Runs a query given as a Class, a String and an Object array, and returns the bean's paging
   * list. The same references are used for the context handler and for the bean call; no copy is
   * made here.
   */
  public IPagingList findByQuery(Class paramClass, String paramString, Object[] paramArrayOfObject)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByQuery_ClassSAO;
    // The argument array has three elements in parameter order. The inner Object array stays a
    // single element of the outer array and is not spread into it, so an empty or null inner array
    // still counts as one argument.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramClass, paramString, paramArrayOfObject }));
    IPagingList localIPagingList = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The query text and its values are not checked or changed in this layer; any check is
        // left to the bean.
        localIPagingList = localSearchQueryOps_roodsq_Intf.findByQuery(paramClass, paramString, paramArrayOfObject);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // The paging list is returned as produced. A null list means either the bean returned null
      // or no attempt returned normally.
      return localIPagingList;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Fetches several objects by an array of AppObjectId for one Class and returns them as a paging
   * list. An empty or null array is passed to the bean unchanged, so handling those cases is up to
   * the bean.
   */
  public IPagingList findByIds(Class paramClass, AppObjectId[] paramArrayOfAppObjectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
    // The identifier array is the second element of the argument array and is kept whole, not
    // flattened.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramClass, paramArrayOfAppObjectId }));
    IPagingList localIPagingList = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Each retry pass sends the same identifier array to the bean again; nothing here removes
        // identifiers that an earlier attempt had already handled.
        localIPagingList = localSearchQueryOps_roodsq_Intf.findByIds(paramClass, paramArrayOfAppObjectId);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      return localIPagingList;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      // Both findByIds overloads build this same message text.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Returns the bean's array of attribute definitions for an ObjectType. The ContentType overload
   * at the end of the class follows the same cycle with its own descriptor.
   */
  public FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ObjectType paramObjectType)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_getUserSearchableAttributeDefinitions_com_garderen_as_client_javabean_ObjectType;
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectType }));
    // Null until a bean call returns. An empty array from the bean is returned as empty, not
    // turned into null.
    FQAttributeDefinitionData[] arrayOfFQAttributeDefinitionData = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The array is handed back from the bean as the same reference.
        arrayOfFQAttributeDefinitionData = localSearchQueryOps_roodsq_Intf.getUserSearchableAttributeDefinitions(paramObjectType);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // Reached only when cleanup completes, so the caller gets either this array or a mapped
      // exception, never both.
      return arrayOfFQAttributeDefinitionData;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      // Both getUserSearchableAttributeDefinitions overloads share this message text.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.getUserSearchableAttributeDefinitions():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Runs a SearchQuery with request parameters and returns the bean's paging list; this form takes
   * no ClientInfo.
   */
  public IPagingList execute(SearchQuery paramSearchQuery, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_execute_com_garderen_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameters;
    // The argument array has two elements, the query followed by the request parameters.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramSearchQuery, paramRequestParameters }));
    IPagingList localIPagingList = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The query and its parameters reach the bean exactly as received; a null
        // RequestParameters is not replaced by a default here.
        localIPagingList = localSearchQueryOps_roodsq_Intf.execute(paramSearchQuery, paramRequestParameters);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      return localIPagingList;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      // The text is identical to the one in the single-argument execute, so the message alone does
      // not show which overload failed.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.execute():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Has the same shape as the ObjectType form of getUserSearchableAttributeDefinitions, but calls
   * the bean's getAllUserAttributeDefinitions under its own descriptor. Results from the two calls
   * are not merged or filtered here.
   */
  public FQAttributeDefinitionData[] getAllUserAttributeDefinitions(ObjectType paramObjectType)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_getAllUserAttributeDefinitions_com_garderen_as_client_javabean_ObjectType;
    // The argument array has one element, the ObjectType.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectType }));
    FQAttributeDefinitionData[] arrayOfFQAttributeDefinitionData = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The call selects the bean method by name only; which attributes come back is decided by
        // the bean, not here.
        arrayOfFQAttributeDefinitionData = localSearchQueryOps_roodsq_Intf.getAllUserAttributeDefinitions(paramObjectType);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // Returned unchanged, or null when no attempt returned normally.
      return arrayOfFQAttributeDefinitionData;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.getAllUserAttributeDefinitions():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Single-argument form of execute. It does not fill in request parameters itself but passes only
   * the query to the bean's one-argument execute.
   */
  public IPagingList execute(SearchQuery paramSearchQuery)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_execute_com_garderen_as_client_javabean_SearchQuery;
    // The argument array has one element, the query, so the context handler sees one argument, not
    // two.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramSearchQuery }));
    IPagingList localIPagingList = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The one-argument bean method is called, not the two-argument one with a null second
        // value.
        localIPagingList = localSearchQueryOps_roodsq_Intf.execute(paramSearchQuery);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // A null paging list here means either the bean returned null or every attempt failed and
      // cleanup still completed.
      return localIPagingList;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.execute():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * findByIds with request parameters added. It returns a paging list like the two-argument form
   * but uses a separate descriptor, so the container handles the two forms as different methods.
   */
  public IPagingList findByIds(Class paramClass, AppObjectId[] paramArrayOfAppObjectId, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    // The argument array has three elements: the Class, the identifier array kept whole, and the
    // request parameters.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramClass, paramArrayOfAppObjectId, paramRequestParameters }));
    IPagingList localIPagingList = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // All three arguments reach the bean unchanged and in this order.
        localIPagingList = localSearchQueryOps_roodsq_Intf.findByIds(paramClass, paramArrayOfAppObjectId, paramRequestParameters);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // The result is returned only once cleanup completes; on failure the catch below decides the
      // exception type.
      return localIPagingList;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Passes a SearchQuery and a ClientInfo to the bean's trackAndExecute and returns its paging
   * list. Any tracking is done by the bean, not here.
   */
  public IPagingList trackAndExecute(SearchQuery paramSearchQuery, ClientInfo paramClientInfo)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_trackAndExecute_com_garderen_as_client_javabean_SearchQuerycom_vignette_as_client_common_ClientInfo;
    // The argument array has two elements, the query then the client info.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramSearchQuery, paramClientInfo }));
    IPagingList localIPagingList = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The ClientInfo is passed through as received; nothing here reads or adds to it.
        localIPagingList = localSearchQueryOps_roodsq_Intf.trackAndExecute(paramSearchQuery, paramClientInfo);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // The paging list is delivered only after cleanup returns normally.
      return localIPagingList;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      // Both trackAndExecute overloads build this same message.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.trackAndExecute():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Three-argument trackAndExecute. The argument order is query, request parameters, client info,
   * both in the handler array and in the bean call; in the two-argument form ClientInfo comes
   * second.
   */
  public IPagingList trackAndExecute(SearchQuery paramSearchQuery, RequestParameters paramRequestParameters, ClientInfo paramClientInfo)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_trackAndExecute_com_garderen_as_client_javabean_SearchQuerycom_vignette_as_client_common_RequestParameterscom_vignette_as_client_common_ClientInfo;
    // The argument array has three elements in parameter order, matching the descriptor chosen
    // above.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramSearchQuery, paramRequestParameters, paramClientInfo }));
    IPagingList localIPagingList = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // On a retry the same three references are given to the bean again.
        localIPagingList = localSearchQueryOps_roodsq_Intf.trackAndExecute(paramSearchQuery, paramRequestParameters, paramClientInfo);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // Returned as produced, or null when no attempt returned normally and cleanup completed.
      return localIPagingList;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.trackAndExecute():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * findByQuery with request parameters added after the query text and values. It follows the same
   * cycle as the three-argument form under its own descriptor.
   */
  public IPagingList findByQuery(Class paramClass, String paramString, Object[] paramArrayOfObject, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
    // The argument array has four elements: the Class, the String, the Object array kept as one
    // element, and the RequestParameters.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramClass, paramString, paramArrayOfObject, paramRequestParameters }));
    IPagingList localIPagingList = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // All four arguments reach the bean exactly as received.
        localIPagingList = localSearchQueryOps_roodsq_Intf.findByQuery(paramClass, paramString, paramArrayOfObject, paramRequestParameters);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // The result is returned only after cleanup completes.
      return localIPagingList;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      // The text is identical for both findByQuery overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Returns the bean's Hashtable for an ObjectType. Apart from the parameter type and its
   * descriptor, it matches the ContentType overload near the top of the class.
   */
  public Hashtable getUserSearchableAttributeDefinitionHashtable(ObjectType paramObjectType)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_getUserSearchableAttributeDefinitionHashtable_com_garderen_as_client_javabean_ObjectType;
    // The argument array has one element, the ObjectType; the descriptor picks this overload apart
    // from the ContentType one for the container.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramObjectType }));
    Hashtable localHashtable = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The table is not copied or checked here.
        localHashtable = localSearchQueryOps_roodsq_Intf.getUserSearchableAttributeDefinitionHashtable(paramObjectType);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // Returned as the bean gave it, or null when no attempt returned normally.
      return localHashtable;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      // Same text as the ContentType overload, so the message does not show which parameter type
      // was used.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.getUserSearchableAttributeDefinitionHashtable():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * findById with request parameters. Like the two-argument form it returns one UnmanagedObject,
   * under a separate descriptor.
   */
  public UnmanagedObject findById(Class paramClass, AppObjectId paramAppObjectId, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    // The argument array has three elements: the Class, the identifier and the request parameters.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramClass, paramAppObjectId, paramRequestParameters }));
    UnmanagedObject localUnmanagedObject = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The request parameters are passed on unchanged; a null value is not replaced here.
        localUnmanagedObject = localSearchQueryOps_roodsq_Intf.findById(paramClass, paramAppObjectId, paramRequestParameters);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // Returned only when cleanup completes, so a failure after the bean call still reaches the
      // caller as an exception instead of a value.
      return localUnmanagedObject;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Returns the bean's attribute definitions for a ContentType, following the same cycle as the
   * ObjectType overload with its own descriptor.
   */
  public FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ContentType paramContentType)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable localThrowable = null;
    Object localUnused = null;
    MethodDescriptor localMethodDescriptor = md_eo_getUserSearchableAttributeDefinitions_com_garderen_as_client_javabean_ContentType;
    // The argument array has one element, the ContentType.
    InvocationWrapper localInvocationWrapper = __WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramContentType }));
    FQAttributeDefinitionData[] arrayOfFQAttributeDefinitionData = null;
    boolean localRetry;
    do
    {
      SearchQueryOps_roodsq_Intf localSearchQueryOps_roodsq_Intf = (SearchQueryOps_roodsq_Intf)localInvocationWrapper.getBean();
      int localMethodState = localSearchQueryOps_roodsq_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localSearchQueryOps_roodsq_Intf);
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localSearchQueryOps_roodsq_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The array comes back from the bean as the same reference.
        arrayOfFQAttributeDefinitionData = localSearchQueryOps_roodsq_Intf.getUserSearchableAttributeDefinitions(paramContentType);
      }
      catch (Throwable localCaughtThrowable)
      {
        localThrowable = localCaughtThrowable;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localSearchQueryOps_roodsq_Intf.__WL_setMethodState(localMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        localRetry = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
      }
      catch (Throwable localRetryThrowable)
      {
        localThrowable = localRetryThrowable;
        localRetry = false;
      }
    } while (localRetry);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
      // Null here means either the bean returned null or no attempt returned normally.
      return arrayOfFQAttributeDefinitionData;
    }
    catch (Exception localException)
    {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ApplicationException)) {
        throw ((ApplicationException)localException);
      }
      if ((localException instanceof ValidationException)) {
        throw ((ValidationException)localException);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.SearchQueryOpsLogic.getUserSearchableAttributeDefinitions():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Returns a handle for this business object without the preInvoke, bean-call and retry cycle the
   * other methods use. A RemoteException from the superclass reaches the caller directly, with no
   * mapping or wrapping.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    // The superclass receives the dedicated handle descriptor instead of one of the business
    // method descriptors.
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Returns the fully qualified name of bIClass. For example, with the imported
   * ISearchQueryOpsRemote, this is com.garderen.as.client.ejb.ISearchQueryOpsRemote.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }
}
