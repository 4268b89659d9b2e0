/*
 * Exposes the taxonomy and association query operations of a stateful session bean to remote
 * callers, running each call inside the WebLogic container's invocation steps. Each of the eleven
 * business methods takes its own static MethodDescriptor and boxes its arguments for
 * __WL_preInvoke, which returns an InvocationWrapper. It then fetches the bean from that wrapper,
 * calls the bean method of the same name, and asks __WL_postInvokeTxRetry whether to go round
 * again. After the loop, __WL_postInvokeCleanup receives the recorded failure, and any exception
 * it throws reaches the caller as a RemoteException, a CMSException or a wrapping
 * UnexpectedException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.AssocQuery;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;
import com.garderen.cms.client.ejb.ITaxonomyOpsRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.activation.Activatable;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Remote business object for ITaxonomyOpsRemote on top of StatefulRemoteObject. The container sees
 * the interface it serves through businessInterfaceClass, both during calls and from
 * getImplementedBusinessInterfaceName.
 */
public final class TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteImpl extends StatefulRemoteObject
    implements TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf, Activatable, PlatformConstants,
    BusinessObject
{
  /**
   * Business interface placed on the bean's EJB context only while a bean method runs. The finally
   * block of each call sets it back to null so the context does not keep it between calls.
   */
  private static final Class businessInterfaceClass = ITaxonomyOpsRemote.class;

  /**
   * Descriptors for the remote methods, one field per overload, twelve in all. For example,
   * runCategoryQuery(query) uses the one ending in TaxonomyCategoryQuery and
   * runCategoryQuery(query, count) the one ending in TaxonomyCategoryQueryi. This class only reads
   * them, so they must be assigned elsewhere before the first call, or __WL_preInvoke is given
   * null.
   */
  public static MethodDescriptor md_eo_getAssocCount_com_garderen_cms_client_common_AssocQuery;
  public static MethodDescriptor md_eo_getCategoryCount_com_garderen_cms_client_common_TaxonomyCategoryQuery;
  public static MethodDescriptor md_eo_getCategoryQueryResults_i;
  public static MethodDescriptor md_eo_remove;
  public static MethodDescriptor md_eo_closeCategoryQuery;
  public static MethodDescriptor md_eo_runCategoryQuery_com_garderen_cms_client_common_TaxonomyCategoryQuery;
  public static MethodDescriptor md_eo_runCategoryQuery_com_garderen_cms_client_common_TaxonomyCategoryQueryi;
  public static MethodDescriptor md_eo_runAssocQuery_com_garderen_cms_client_common_AssocQueryi;
  public static MethodDescriptor md_eo_closeAssocQuery;
  public static MethodDescriptor md_eo_getAssocQueryResults_i;
  public static MethodDescriptor md_eo_runAssocQuery_com_garderen_cms_client_common_AssocQuery;
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

  /**
   * Returns the bean's association count for the query. Every step of the shared invocation
   * pattern is written out here, and the methods below repeat it with a different descriptor,
   * argument array and bean call.
   */
  public int getAssocCount(AssocQuery query)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;

    MethodDescriptor descriptor = md_eo_getAssocCount_com_garderen_cms_client_common_AssocQuery;
    // Pre-invoke must run before the loop because the bean is taken from the wrapper it returns.
    // The descriptor and the boxed argument array go to the container together through the
    // EJBContextHandler.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { query }));

    // Holds the bean's answer; it keeps 0 if no pass returns normally from the bean.
    int result = 0;
    boolean retry = false;
    // Saved at the start of every pass so the finally block can put the bean's own method state
    // back, whatever the call did.
    int methodState = 0;
    // repeat the call while the container requests a transaction retry
    do
    {
      // The bean is taken from the wrapper on every pass of the loop, so a retried pass uses
      // whatever bean the wrapper holds at that point.
      TaxonomyOps_e8b5xs_Intf bean = (TaxonomyOps_e8b5xs_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        // Pushed before any other setup and popped last in finally, so the helper's stack stays
        // balanced even when the bean or the context lookup throws.
        AllowedMethodsHelper.pushBean(bean);
        // The bean's method state is 128 for the duration of the call; the value read just above
        // is restored in finally.
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // Setup order is push, method state, then context interface; the finally block undoes them
        // in the reverse order.
        context.setBusinessInterfaceClass(businessInterfaceClass);
        result = bean.getAssocCount(query);
      } catch (Throwable thrown) {
        failure = thrown;
      } finally {
        // context is still null if the cast or __WL_getEJBContext threw, and then there is no
        // interface to clear.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The container decides from the wrapper and the recorded failure whether to run the bean
        // call again; the loop repeats only when this returns true.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable retryFailure) {
        // If the retry check itself throws, that Throwable replaces the bean's failure and the
        // loop stops. Cleanup then sees only the newer one.
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      // Cleanup runs once after the loop, however many passes there were, and receives whatever
      // failure is recorded at that point.
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception e) {
      // Only Exception subclasses are caught here. RemoteException and CMSException are declared
      // by this method, so they are rethrown unchanged.
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      // Any other exception becomes an UnexpectedException, which is a RemoteException. Its
      // message names the bean method, then EOL, then the stack trace as text, and the original
      // exception is kept as its cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.getAssocCount():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Reached only when cleanup returns without throwing.
    return result;
  }

  /**
   * Returns the bean's category count for a TaxonomyCategoryQuery, using the same pre-invoke,
   * retry loop and cleanup as getAssocCount. Its result is likewise 0 if no pass returns normally.
   */
  public int getCategoryCount(TaxonomyCategoryQuery query)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;

    MethodDescriptor descriptor = md_eo_getCategoryCount_com_garderen_cms_client_common_TaxonomyCategoryQuery;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { query }));

    int result = 0;
    boolean retry = false;
    int methodState = 0;
    // repeat the call while the container requests a transaction retry
    do
    {
      TaxonomyOps_e8b5xs_Intf bean = (TaxonomyOps_e8b5xs_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Setup and teardown around this call are the same as in getAssocCount, so the three
        // bean-side changes are undone even when the count fails.
        result = bean.getCategoryCount(query);
      } catch (Throwable thrown) {
        failure = thrown;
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
      } catch (Throwable retryFailure) {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.getCategoryCount():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return result;
  }

  /**
   * Fetches up to count categories from the bean's getCategoryQueryResults. Only the descriptor,
   * the boxed argument and the array result differ from the methods above.
   */
  public TaxonomyCategory[] getCategoryQueryResults(int count)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;

    MethodDescriptor descriptor = md_eo_getCategoryQueryResults_i;
    // The primitive count is boxed as an Integer because the context handler takes its arguments
    // as an Object array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Integer(count) }));

    // Stays null unless a pass returns from the bean. It is returned only if cleanup does not
    // throw.
    TaxonomyCategory[] categories = null;
    boolean retry = false;
    int methodState = 0;
    // repeat the call while the container requests a transaction retry
    do
    {
      TaxonomyOps_e8b5xs_Intf bean = (TaxonomyOps_e8b5xs_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        categories = bean.getCategoryQueryResults(count);
      } catch (Throwable thrown) {
        failure = thrown;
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
      } catch (Throwable retryFailure) {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.getCategoryQueryResults():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return categories;
  }

  /**
   * Calls remove on the bean as an ordinary business method with its own descriptor, under the
   * same retry and cleanup steps as the query calls.
   */
  public void remove()
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;

    MethodDescriptor descriptor = md_eo_remove;
    // With no parameters, an empty Object array is passed to the context handler rather than null.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));

    boolean retry = false;
    int methodState = 0;
    // repeat the call while the container requests a transaction retry
    do
    {
      TaxonomyOps_e8b5xs_Intf bean = (TaxonomyOps_e8b5xs_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Nothing is returned, so a failure here is visible to the caller only through what
        // cleanup throws after the loop.
        bean.remove();
      } catch (Throwable thrown) {
        failure = thrown;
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
      } catch (Throwable retryFailure) {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

  }

  /**
   * Forwards closeCategoryQuery to the bean with no arguments and no result, wrapped in the same
   * push, state, context and retry steps.
   */
  public void closeCategoryQuery()
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;

    MethodDescriptor descriptor = md_eo_closeCategoryQuery;
    // As in remove, the argument list is an empty array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));

    boolean retry = false;
    int methodState = 0;
    // repeat the call while the container requests a transaction retry
    do
    {
      TaxonomyOps_e8b5xs_Intf bean = (TaxonomyOps_e8b5xs_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        bean.closeCategoryQuery();
      } catch (Throwable thrown) {
        failure = thrown;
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
      } catch (Throwable retryFailure) {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.closeCategoryQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

  }

  /**
   * One-argument overload with no return value. It has its own descriptor, separate from the
   * two-argument overload below, so the container receives a distinct method for each.
   */
  public void runCategoryQuery(TaxonomyCategoryQuery query)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;

    MethodDescriptor descriptor = md_eo_runCategoryQuery_com_garderen_cms_client_common_TaxonomyCategoryQuery;
    // The query object goes into the argument array as given; a null query is passed through to
    // the bean without any check here.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { query }));

    boolean retry = false;
    int methodState = 0;
    // repeat the call while the container requests a transaction retry
    do
    {
      TaxonomyOps_e8b5xs_Intf bean = (TaxonomyOps_e8b5xs_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        bean.runCategoryQuery(query);
      } catch (Throwable thrown) {
        failure = thrown;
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
      } catch (Throwable retryFailure) {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.runCategoryQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

  }

  /**
   * Two-argument overload that returns the categories directly from the bean's
   * runCategoryQuery(query, count).
   */
  public TaxonomyCategory[] runCategoryQuery(TaxonomyCategoryQuery query, int count)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;

    MethodDescriptor descriptor = md_eo_runCategoryQuery_com_garderen_cms_client_common_TaxonomyCategoryQueryi;
    // The query and the boxed count are placed in the array in the bean method's parameter order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { query, new Integer(count) }));

    TaxonomyCategory[] categories = null;
    boolean retry = false;
    int methodState = 0;
    // repeat the call while the container requests a transaction retry
    do
    {
      TaxonomyOps_e8b5xs_Intf bean = (TaxonomyOps_e8b5xs_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The two-argument bean overload is chosen by the Java compiler from the int argument,
        // matching the descriptor chosen above.
        categories = bean.runCategoryQuery(query, count);
      } catch (Throwable thrown) {
        failure = thrown;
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
      } catch (Throwable retryFailure) {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      // The message names only runCategoryQuery, without parameters, so it reads the same for both
      // overloads.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.runCategoryQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return categories;
  }

  /**
   * Returns associations from the bean's two-argument runAssocQuery, under the same steps as the
   * two-argument category overload.
   */
  public Association[] runAssocQuery(AssocQuery query, int count)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;

    MethodDescriptor descriptor = md_eo_runAssocQuery_com_garderen_cms_client_common_AssocQueryi;
    // Query first, then the count boxed as an Integer, as in runCategoryQuery(query, count).
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { query, new Integer(count) }));

    // Stays null unless a pass returns from the bean.
    Association[] associations = null;
    boolean retry = false;
    int methodState = 0;
    // repeat the call while the container requests a transaction retry
    do
    {
      TaxonomyOps_e8b5xs_Intf bean = (TaxonomyOps_e8b5xs_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        associations = bean.runAssocQuery(query, count);
      } catch (Throwable thrown) {
        failure = thrown;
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
      } catch (Throwable retryFailure) {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.runAssocQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return associations;
  }

  /**
   * Forwards closeAssocQuery to the bean with no arguments and no result.
   */
  public void closeAssocQuery()
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;

    MethodDescriptor descriptor = md_eo_closeAssocQuery;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));

    boolean retry = false;
    int methodState = 0;
    // repeat the call while the container requests a transaction retry
    do
    {
      TaxonomyOps_e8b5xs_Intf bean = (TaxonomyOps_e8b5xs_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // Only the bean call and the descriptor differ from closeCategoryQuery; the setup,
        // teardown and exception mapping are the same.
        bean.closeAssocQuery();
      } catch (Throwable thrown) {
        failure = thrown;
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
      } catch (Throwable retryFailure) {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.closeAssocQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

  }

  /**
   * Fetches up to count associations from the bean's getAssocQueryResults, boxing count for the
   * context handler.
   */
  public Association[] getAssocQueryResults(int count)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;

    MethodDescriptor descriptor = md_eo_getAssocQueryResults_i;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { new Integer(count) }));

    Association[] associations = null;
    boolean retry = false;
    int methodState = 0;
    // repeat the call while the container requests a transaction retry
    do
    {
      TaxonomyOps_e8b5xs_Intf bean = (TaxonomyOps_e8b5xs_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The array from the final pass that returned normally is what the method gives back.
        associations = bean.getAssocQueryResults(count);
      } catch (Throwable thrown) {
        failure = thrown;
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
      } catch (Throwable retryFailure) {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.getAssocQueryResults():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return associations;
  }

  /**
   * One-argument association overload with no return value and its own descriptor, separate from
   * runAssocQuery(query, count).
   */
  public void runAssocQuery(AssocQuery query)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object unused = null;

    MethodDescriptor descriptor = md_eo_runAssocQuery_com_garderen_cms_client_common_AssocQuery;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { query }));

    boolean retry = false;
    int methodState = 0;
    // repeat the call while the container requests a transaction retry
    do
    {
      TaxonomyOps_e8b5xs_Intf bean = (TaxonomyOps_e8b5xs_Intf)wrapper.getBean();
      methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(businessInterfaceClass);
        // The one-argument bean method is called; any result the bean keeps is not returned
        // through this call.
        bean.runAssocQuery(query);
      } catch (Throwable thrown) {
        failure = thrown;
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
      } catch (Throwable retryFailure) {
        failure = retryFailure;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception e) {
      if ((e instanceof RemoteException)) {
        throw ((RemoteException)e);
      }
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      // As with runCategoryQuery, the message does not tell the two overloads apart.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.TaxonomyOpsBean.runAssocQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

  }

  /**
   * Hands the request to the superclass with its own descriptor. No bean is fetched here, and
   * there is no retry loop and no context setup.
   */
  public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }

  /**
   * Reports the business interface by its fully qualified class name.
   */
  protected String getImplementedBusinessInterfaceName() {
    return businessInterfaceClass.getName();
  }
}
