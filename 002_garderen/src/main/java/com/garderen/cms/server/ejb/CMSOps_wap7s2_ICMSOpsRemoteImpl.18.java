/*
 * Exposes nine remote operations and forwards each one to a bean instance held by the server's
 * stateless session container, wrapping the call in the container's pre-invoke, retry and cleanup
 * steps. Every public method follows the same order. It builds an EJBContextHandler from its
 * static MethodDescriptor and its arguments, then calls __WL_preInvoke once to get an
 * InvocationWrapper. It then calls the bean in a loop until __WL_postInvokeTxRetry answers no, and
 * finally passes the last failure to __WL_postInvokeCleanup. Around each bean call it pushes the
 * bean on AllowedMethodsHelper, switches the bean's method state and marks the context with the
 * ICMSOpsRemote interface, undoing all three in a finally block. Exceptions from cleanup are
 * rethrown as RemoteException or CMSException when they already are one, and otherwise wrapped in
 * UnexpectedException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.Taxonomy;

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
 * Inherits __WL_preInvoke, __WL_postInvokeTxRetry and __WL_postInvokeCleanup from
 * StatelessRemoteObject, and these drive every method below; the class has only static fields, so
 * all per-call state lives in each method's locals.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject
  implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Business interface class set on the bean's WLSessionEJBContext for the length of each bean
   * call and reset to null in the finally block, so the context does not keep it once the call
   * returns or throws.
   */
  private static final Class bIClass = ICMSOpsRemote.class;
  /**
   * Static descriptors, one per exposed method, with no initializer here; each method passes its
   * own descriptor to both the EJBContextHandler and __WL_preInvoke, so the two must name the same
   * method.
   */
  public static MethodDescriptor md_eo_unlockObject_com_garderen_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_objectsExist_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_ping;
  public static MethodDescriptor md_eo_addPayloadReferenceData_com_garderen_cms_client_common_ObjectIdSS;
  public static MethodDescriptor md_eo_setParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getEmailForUser_S;
  public static MethodDescriptor md_eo_objectNameValid_Scom_vignette_cms_client_common_CMSObjectType;
  public static MethodDescriptor md_eo_findTaxonomyByCategory_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_createSnapshots_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;

  /**
   * Forwards unlockObject with no return value; the boolean flag is boxed because the context
   * handler takes its arguments as an Object array.
   */
  public void unlockObject(ObjectId objectId, boolean flag)
    throws CMSException, RemoteException
  {
    // The handler records the descriptor and the arguments in declared order and is handed to
    // __WL_preInvoke on the next line.
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_unlockObject_com_garderen_cms_client_common_ObjectIdb, new Object[] { objectId, new Boolean(flag) });

    // Holds the latest error from either the bean call or the retry check; whatever it holds after
    // the loop is what cleanup receives.
    Throwable failure = null;
    // Pre-invoke runs once, before the loop, so every retried pass reuses this same
    // InvocationWrapper.
    int curRetryCount = 0; InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_unlockObject_com_garderen_cms_client_common_ObjectIdb, contextHandler);
    boolean retry = false;
    // Repeat the call for as long as the container asks for a transaction retry
    do
    {
      // The bean is taken from the wrapper on every pass rather than once, so a retry calls
      // whatever instance the wrapper holds at that moment.
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();

      // Saved so the finally block can restore the bean's previous method state whatever the
      // outcome of the call.
      int methodState = bean.__WL_getMethodState();
      // Starts as null so the finally block can tell whether the context was obtained before
      // something threw.
      WLSessionEJBContext context = null;
      try {
        // Pushed first in the try and popped in finally, so the helper's stack is unwound even
        // when the business method throws.
        AllowedMethodsHelper.pushBean(bean);

        // The bean holds this fixed method state only while the business method runs; the saved
        // value is put back afterwards.
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();

        context.setBusinessInterfaceClass(bIClass);

        bean.unlockObject(objectId, flag);
        retry = false;

      }
      catch (Throwable invokeError)
      {
        // Every Throwable, Errors included, is kept rather than thrown at once, so the retry check
        // and cleanup still run first.
        failure = invokeError;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);

        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A null failure means the pass succeeded; the container's answer alone decides whether
        // the loop calls the bean again.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryError)
      {
        // If the retry check itself throws, its error replaces the bean's failure and the loop
        // stops, so cleanup sees the retry error instead.
        failure = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      // Runs exactly once, after the final pass, with the last failure or null.
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception exception)
    {
      // Declared exceptions are rethrown unchanged; because only Exception is caught, an Error
      // thrown by cleanup leaves the method without wrapping.
      if ((exception instanceof RemoteException))
      {
        throw ((RemoteException)exception);
      }if ((exception instanceof CMSException))
      {
        throw ((CMSException)exception);
      }
      // Anything else, such as a RuntimeException, becomes an UnexpectedException whose message
      // names the bean method and appends the full stack trace after the platform line separator,
      // keeping the original as its cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.unlockObject():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }

  /**
   * Same call path as unlockObject, but it returns the bean's boolean array; the ObjectId array
   * and the BulkRequest each travel as one handler argument.
   */
  public boolean[] objectsExist(ObjectId[] objectIds, BulkRequest bulkRequest)
    throws CMSException, RemoteException
  {
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_objectsExist_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest, new Object[] { objectIds, bulkRequest });

    Throwable failure = null;
    int curRetryCount = 0; InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_objectsExist_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest, contextHandler);
    // Set only by a pass whose bean call returns normally; if no pass succeeds and cleanup returns
    // without throwing, the caller receives null.
    boolean[] result = null;
    boolean retry = false;
    // Repeat the call for as long as the container asks for a transaction retry
    do
    {
      // As in unlockObject, the instance is looked up again on each retry.
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);

        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();

        context.setBusinessInterfaceClass(bIClass);

        // On a later successful pass this assignment replaces any array from an earlier one.
        result = bean.objectsExist(objectIds, bulkRequest);
        retry = false;

      }
      catch (Throwable invokeError)
      {
        failure = invokeError;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);

        // Popping here keeps pushes and pops paired one to one per pass, even across retries.
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryError)
      {
        // A throwing retry check ends the loop with that error as the failure, as in unlockObject.
        failure = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException))
      {
        throw ((RemoteException)exception);
      }if ((exception instanceof CMSException))
      {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectsExist():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }

    // Reached only after cleanup has finished without throwing.
    return result;
  }

  /**
   * Takes no arguments and returns nothing, so the caller learns only whether the bean call, the
   * retry check or cleanup threw.
   */
  public void ping()
    throws CMSException, RemoteException
  {
    // An empty array rather than null is given to the handler, matching the shape the other
    // methods use.
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_ping, new Object[0]);

    Throwable failure = null;
    int curRetryCount = 0; InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_ping, contextHandler);
    boolean retry = false;
    // Repeat the call for as long as the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);

        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();

        context.setBusinessInterfaceClass(bIClass);

        bean.ping();
        retry = false;

      }
      catch (Throwable invokeError)
      {
        failure = invokeError;
      } finally {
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
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException))
      {
        throw ((RemoteException)exception);
      }if ((exception instanceof CMSException))
      {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.ping():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }

  /**
   * Forwards an object id with a key and value pair; the handler array and the bean call list the
   * three arguments in the same order.
   */
  public void addPayloadReferenceData(ObjectId objectId, String referenceKey, String referenceValue)
    throws CMSException, RemoteException
  {
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_addPayloadReferenceData_com_garderen_cms_client_common_ObjectIdSS, new Object[] { objectId, referenceKey, referenceValue });

    Throwable failure = null;
    // Pre-invoke precedes the loop here as elsewhere, so retries do not repeat it.
    int curRetryCount = 0; InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addPayloadReferenceData_com_garderen_cms_client_common_ObjectIdSS, contextHandler);
    boolean retry = false;
    // Repeat the call for as long as the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);

        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();

        context.setBusinessInterfaceClass(bIClass);

        bean.addPayloadReferenceData(objectId, referenceKey, referenceValue);
        retry = false;

      }
      catch (Throwable invokeError)
      {
        failure = invokeError;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);

        AllowedMethodsHelper.popBean();
      }

      try
      {
        // Even after a successful call the container is still asked, and its answer may trigger
        // another pass.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException))
      {
        throw ((RemoteException)exception);
      }if ((exception instanceof CMSException))
      {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addPayloadReferenceData():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }

  /**
   * Passes categoryId then parentId, in that order, to both the handler array and the bean call,
   * so the recorded arguments match the call that is made.
   */
  public void setParentCategory(ObjectId categoryId, ObjectId parentId)
    throws CMSException, RemoteException
  {
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_setParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new Object[] { categoryId, parentId });

    Throwable failure = null;
    int curRetryCount = 0; InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_setParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, contextHandler);
    boolean retry = false;
    // Repeat the call for as long as the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);

        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();

        context.setBusinessInterfaceClass(bIClass);

        bean.setParentCategory(categoryId, parentId);
        retry = false;

      }
      catch (Throwable invokeError)
      {
        failure = invokeError;
      } finally {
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
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      // Cleanup receives the final failure, which may come from the bean call or from the retry
      // check.
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException))
      {
        throw ((RemoteException)exception);
      }if ((exception instanceof CMSException))
      {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setParentCategory():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }

  /**
   * Looks up a user by name and returns the bean's String array unchanged.
   */
  public String[] getEmailForUser(String userName)
    throws CMSException, RemoteException
  {
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_getEmailForUser_S, new Object[] { userName });

    Throwable failure = null;
    int curRetryCount = 0; InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getEmailForUser_S, contextHandler);
    // Left null when no pass returns normally and cleanup does not throw.
    String[] emails = null;
    boolean retry = false;
    // Repeat the call for as long as the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);

        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();

        context.setBusinessInterfaceClass(bIClass);

        // A later successful pass overwrites any value from an earlier pass.
        emails = bean.getEmailForUser(userName);
        retry = false;

      }
      catch (Throwable invokeError)
      {
        failure = invokeError;
      } finally {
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
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException))
      {
        throw ((RemoteException)exception);
      }if ((exception instanceof CMSException))
      {
        throw ((CMSException)exception);
      }
      // The message names getEmailForUser so the wrapped stack trace can be traced back to this
      // method.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getEmailForUser():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }

    return emails;
  }

  /**
   * Asks the bean whether a name is acceptable for the given CMSObjectType and returns its answer.
   */
  public boolean objectNameValid(String name, CMSObjectType objectType)
    throws CMSException, RemoteException
  {
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_objectNameValid_Scom_vignette_cms_client_common_CMSObjectType, new Object[] { name, objectType });

    Throwable failure = null;
    int curRetryCount = 0; InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_objectNameValid_Scom_vignette_cms_client_common_CMSObjectType, contextHandler);

    // Defaults to false, so a failed call that cleanup does not turn into an exception reads as an
    // invalid name, not as an error.
    boolean valid = false;

    boolean retry = false;
    // Repeat the call for as long as the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);

        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();

        context.setBusinessInterfaceClass(bIClass);

        // Only a normal return from the bean sets this flag; a throw leaves the previous value.
        valid = bean.objectNameValid(name, objectType);
        retry = false;

      }
      catch (Throwable invokeError)
      {
        failure = invokeError;
      } finally {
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
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException))
      {
        throw ((RemoteException)exception);
      }if ((exception instanceof CMSException))
      {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectNameValid():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }

    return valid;
  }

  /**
   * Resolves a category id to its Taxonomy through the bean, on the same retry and cleanup path as
   * the other methods.
   */
  public Taxonomy findTaxonomyByCategory(ObjectId categoryId)
    throws CMSException, RemoteException
  {
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_findTaxonomyByCategory_com_garderen_cms_client_common_ObjectId, new Object[] { categoryId });

    Throwable failure = null;
    int curRetryCount = 0; InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_findTaxonomyByCategory_com_garderen_cms_client_common_ObjectId, contextHandler);

    // Null until a bean call returns; also null if the bean itself returns null, so callers cannot
    // tell the two cases apart by the return value alone.
    Taxonomy taxonomy = null;

    boolean retry = false;
    // Repeat the call for as long as the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);

        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();

        context.setBusinessInterfaceClass(bIClass);

        taxonomy = bean.findTaxonomyByCategory(categoryId);
        retry = false;

      }
      catch (Throwable invokeError)
      {
        failure = invokeError;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);

        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision is made after the finally block, so the bean's state is already
        // restored when the next pass starts.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException))
      {
        throw ((RemoteException)exception);
      }if ((exception instanceof CMSException))
      {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findTaxonomyByCategory():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }

    return taxonomy;
  }

  /**
   * Sends an array of object ids with a BulkRequest and returns the ObjectId array the bean
   * produces.
   */
  public ObjectId[] createSnapshots(ObjectId[] objectIds, BulkRequest bulkRequest)
    throws CMSException, RemoteException
  {
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_createSnapshots_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest, new Object[] { objectIds, bulkRequest });

    Throwable failure = null;
    int curRetryCount = 0; InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createSnapshots_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest, contextHandler);
    // Null unless a pass completes; like the other returned values, it is handed back only after
    // cleanup has returned.
    ObjectId[] snapshotIds = null;
    boolean retry = false;
    // Repeat the call for as long as the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();

      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);

        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();

        context.setBusinessInterfaceClass(bIClass);

        // If the loop runs again after this line has already succeeded, the bean is called a
        // second time with the same arguments and this value is replaced.
        snapshotIds = bean.createSnapshots(objectIds, bulkRequest);
        retry = false;

      }
      catch (Throwable invokeError)
      {
        failure = invokeError;
      } finally {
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
      catch (Throwable retryError)
      {
        failure = retryError;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException))
      {
        throw ((RemoteException)exception);
      }if ((exception instanceof CMSException))
      {
        throw ((CMSException)exception);
      }
      // Checked exceptions other than RemoteException and CMSException end up here too, wrapped
      // with the full stack trace.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createSnapshots():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }

    // Returned unchanged from the last successful pass, or null.
    return snapshotIds;
  }
}
