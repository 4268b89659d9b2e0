/*
 * Exposes the WfAssignment remote interface for an entity bean by wrapping each business call in
 * the container's invocation sequence. Each of the five business methods builds a context handler
 * from its static descriptor and arguments, then gets an InvocationWrapper from the superclass. It
 * then runs the bean's own method inside a loop that repeats while the superclass reports a
 * transaction retry. After the loop, one cleanup call receives the last recorded failure, and
 * anything it throws is narrowed to RemoteException or CMSException or else wrapped in
 * UnexpectedException. The EJBObject methods skip this loop and hand their descriptor straight to
 * the superclass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfUser;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBObject_Activatable;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class WfAssignment_cz9ukg_EOImpl extends EntityEJBObject_Activatable
   implements WfAssignment, PlatformConstants, EJBObject
{
  /**
   * There is one descriptor per exposed method, and each method passes its own to the superclass.
   * Parameter types appear in the longer names, which keeps the names of overloaded methods apart.
   * None of these fields is assigned in this class.
   */
  public static MethodDescriptor md_eo_getAssignee;
  public static MethodDescriptor md_eo_getId;
  public static MethodDescriptor md_eo_unsetAssignee;
  public static MethodDescriptor md_eo_setAssignee_com_garderen_cms_client_ejb_WfUser;
  public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
  public static MethodDescriptor md_eo_getActivity;
  public static MethodDescriptor md_eo_remove;
  public static MethodDescriptor md_eo_getEJBHome;
  public static MethodDescriptor md_eo_getHandle;
  public static MethodDescriptor md_eo_getPrimaryKey;
  public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;

  /**
   * This method sets the pattern that the other four business methods repeat: pre-invoke, a retry
   * loop around the bean call, then cleanup and exception narrowing.
   */
  public WfUser getAssignee() throws CMSException, RemoteException
  {
    MethodDescriptor descriptor = md_eo_getAssignee;
    // The context handler pairs the descriptor with the call's arguments; this method takes none,
    // so the array is empty.
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[0]);
    // Pre-invoke runs once, before the loop, so every retry reuses this wrapper rather than
    // starting a new invocation.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    // The loop does not reset this, so it keeps the most recent throwable recorded in any pass.
    Throwable failure = null;
    WfUser user = null;
    boolean retry;
    // the container may ask to repeat the call when the transaction is retried
    do
    {
      // The bean is fetched from the wrapper on every pass, not once before the loop.
      WfAssignment_cz9ukg_Intf bean = (WfAssignment_cz9ukg_Intf)wrapper.getBean();
      // The current state is saved so the finally block can put it back however the bean call
      // ends.
      int methodState = bean.__WL_getMethodState();
      try
      {
        // pushBean here and popBean in the finally block must stay paired, so the stack is
        // balanced even when the bean throws.
        AllowedMethodsHelper.pushBean(bean);
        // A fixed state value is set only for the length of the business call; it is replaced by
        // the saved value right after.
        bean.__WL_setMethodState(128);
        user = bean.getAssignee();
      }
      catch (Throwable t)
      {
        // Throwable is caught, Errors included, so the failure is recorded and passed to the retry
        // check and to cleanup instead of leaving the method here.
        failure = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // The superclass looks at the wrapper and the failure and decides whether to run the loop
        // again.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        // If the retry check itself throws, that throwable replaces the recorded failure and the
        // loop stops.
        failure = t;
        retry = false;
      }
    }
    while (retry);

    try
    {
      // Cleanup runs exactly once, after the last attempt. Only Exception is caught around it, so
      // an Error thrown here propagates unchanged.
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      // The two declared checked types pass through as they are, so callers see the same exception
      // object.
      if (ex instanceof RemoteException)
        throw ((RemoteException)ex);
      if (ex instanceof CMSException)
        throw ((CMSException)ex);
      // Any other exception, such as a RuntimeException, becomes an UnexpectedException. Its
      // message joins a fixed prefix, the EOL constant from PlatformConstants and the full stack
      // trace text, and the original exception is kept as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfAssignmentAuth.getAssignee():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    // If the bean threw, user is still null. It is returned only when cleanup has not thrown.
    return user;
  }

  /**
   * This follows the same sequence as getAssignee; id is set only by a bean call that completes.
   */
  public WfId getId() throws CMSException, RemoteException
  {
    MethodDescriptor descriptor = md_eo_getId;
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[0]);
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    Throwable failure = null;
    WfId id = null;
    boolean retry;
    do
    {
      WfAssignment_cz9ukg_Intf bean = (WfAssignment_cz9ukg_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        id = bean.getId();
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if (ex instanceof RemoteException)
        throw ((RemoteException)ex);
      if (ex instanceof CMSException)
        throw ((CMSException)ex);
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfAssignmentAuth.getId():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return id;
  }

  /**
   * This has the same sequence with no result variable, because the bean method returns nothing.
   */
  public void unsetAssignee() throws CMSException, RemoteException
  {
    MethodDescriptor descriptor = md_eo_unsetAssignee;
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[0]);
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    Throwable failure = null;
    boolean retry;
    do
    {
      WfAssignment_cz9ukg_Intf bean = (WfAssignment_cz9ukg_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bean.unsetAssignee();
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if (ex instanceof RemoteException)
        throw ((RemoteException)ex);
      if (ex instanceof CMSException)
        throw ((CMSException)ex);
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfAssignmentAuth.unsetAssignee():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  public void setAssignee(WfUser user)
    throws CMSException, RemoteException
  {
    MethodDescriptor descriptor = md_eo_setAssignee_com_garderen_cms_client_ejb_WfUser;
    // The argument is placed in the context handler's array, so the container sees the same user
    // that is passed to the bean.
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[] { user });
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    Throwable failure = null;
    boolean retry;
    do
    {
      WfAssignment_cz9ukg_Intf bean = (WfAssignment_cz9ukg_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        // The same user reference is passed again on each retry pass.
        bean.setAssignee(user);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if (ex instanceof RemoteException)
        throw ((RemoteException)ex);
      if (ex instanceof CMSException)
        throw ((CMSException)ex);
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfAssignmentAuth.setAssignee():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * The flags are both recorded in the context handler and passed to the bean. bundle stays null
   * unless the bean call returns normally.
   */
  public WfEntityBundle getBundle(WfEntityBundleFlags flags)
    throws CMSException, RemoteException
  {
    MethodDescriptor descriptor = md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[] { flags });
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    Throwable failure = null;
    WfEntityBundle bundle = null;
    boolean retry;
    do
    {
      WfAssignment_cz9ukg_Intf bean = (WfAssignment_cz9ukg_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        bundle = bean.getBundle(flags);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if (ex instanceof RemoteException)
        throw ((RemoteException)ex);
      if (ex instanceof CMSException)
        throw ((CMSException)ex);
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfAssignmentAuth.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return bundle;
  }

  /**
   * This is the last of the business methods; it has the same flow and returns the bean's
   * WfActivity.
   */
  public WfActivity getActivity() throws CMSException, RemoteException
  {
    MethodDescriptor descriptor = md_eo_getActivity;
    EJBContextHandler contextHandler = new EJBContextHandler(descriptor, new Object[0]);
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, contextHandler);
    Throwable failure = null;
    WfActivity activity = null;
    boolean retry;
    do
    {
      WfAssignment_cz9ukg_Intf bean = (WfAssignment_cz9ukg_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        activity = bean.getActivity();
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      }
      catch (Throwable t)
      {
        failure = t;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    }
    catch (Exception ex)
    {
      if (ex instanceof RemoteException)
        throw ((RemoteException)ex);
      if (ex instanceof CMSException)
        throw ((CMSException)ex);
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfAssignmentAuth.getActivity():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return activity;
  }

  /**
   * Removal skips the retry loop here; the descriptor is passed to the superclass, which handles
   * the call.
   */
  public void remove() throws RemoveException, RemoteException
  {
    super.remove(md_eo_remove);
  }

  /**
   * This method, getHandle, getPrimaryKey and isIdentical each delegate to a superclass overload
   * that takes their descriptor.
   */
  public EJBHome getEJBHome() throws RemoteException
  {
    return super.getEJBHome(md_eo_getEJBHome);
  }

  public Handle getHandle() throws RemoteException
  {
    return super.getHandle(md_eo_getHandle);
  }

  public Object getPrimaryKey() throws RemoteException
  {
    return super.getPrimaryKey(md_eo_getPrimaryKey);
  }

  /**
   * The other object is passed on together with the descriptor, and the superclass gives the
   * comparison result.
   */
  public boolean isIdentical(javax.ejb.EJBObject other) throws RemoteException
  {
    return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, other);
  }

  /**
   * This override only calls the superclass, so behaviour is the same as not overriding.
   */
  @Override
  public void operationsComplete()
  {
    super.operationsComplete();
  }
}
