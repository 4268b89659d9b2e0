/*
 * Carries local business-interface calls for publishMapMessage and sendMapMessage into the bean
 * through the WebLogic container. Each method gets an InvocationWrapper from the superclass's
 * __WL_preInvoke and takes the bean from it. It then marks the bean's method state and business
 * interface for the call, invokes the bean, and restores that state in a finally block. The
 * container's __WL_postInvokeTxRetry decides whether to repeat the call, and
 * __WL_postInvokeCleanup runs once at the end. Any exception it throws is narrowed to EJBException
 * or CMSException, or wrapped. Java serialization of this local reference is refused in both
 * directions.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.ITimerEventSenderLocal;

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

public final class TimerEventSender_j4rrhg_ITimerEventSenderLocalImpl
  extends StatelessLocalObject
  implements ITimerEventSenderLocal, PlatformConstants, Serializable
{
  /**
   * Set on the bean's context while each call runs and reset to null in the finally block.
   */
  private static final Class businessInterfaceClass = ITimerEventSenderLocal.class;

  /**
   * Descriptor passed to __WL_preInvoke and to the argument handler for publishMapMessage; the
   * next field does the same for sendMapMessage.
   */
  public static MethodDescriptor md_eo_publishMapMessage_SSASAOi;
  public static MethodDescriptor md_eo_sendMapMessage_SSASAOi;

  public void publishMapMessage(String topicName, String correlationId, String[] propertyNames, Object[] propertyValues, int deliveryMode) throws CMSException
  {
    Throwable __WL_exception = null;
    Object __WL_tx = null;
    MethodDescriptor __WL_md = md_eo_publishMapMessage_SSASAOi;

    // The arguments are boxed into an Object array, with deliveryMode as an Integer, for the
    // context handler. The returned wrapper holds the bean and is needed by both post-invoke
    // calls.
    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] { topicName, correlationId, propertyNames, propertyValues, new Integer(deliveryMode) }));
    int __WL_retryCount = 0;
    boolean __WL_shouldRetry;
    TimerEventSender_j4rrhg_Intf __WL_currentBean;
    // Invoke the bean again for as long as the container requests a transaction retry
    do
    {
      __WL_currentBean = (TimerEventSender_j4rrhg_Intf)__WL_wrapper.getBean();
      // The previous method state is saved so the finally block can restore it even when the bean
      // call throws.
      int __WL_oldMethodState = __WL_currentBean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        // pushBean and popBean form a matching pair around the call; the pop sits in finally, so
        // an exception cannot leave the bean on the helper's stack.
        AllowedMethodsHelper.pushBean(__WL_currentBean);
        __WL_currentBean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext)__WL_currentBean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(businessInterfaceClass);

        __WL_currentBean.publishMapMessage(topicName, correlationId, propertyNames, propertyValues, deliveryMode);
      }
      catch (Throwable e) {
        // Any throwable, errors included, is recorded instead of thrown, so the container can
        // still run its retry check and cleanup.
        __WL_exception = e;
      } finally {
        // The context is still null if fetching or casting it failed before assignment, hence the
        // check.
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_currentBean.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // A true result reruns the whole loop, which fetches the bean from the wrapper again.
        __WL_shouldRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_exception);
      }
      catch (Throwable e) {
        // If the retry check itself throws, its exception replaces the recorded one and the loop
        // ends.
        __WL_shouldRetry = false;
        __WL_exception = e;
      }
    } while (__WL_shouldRetry);
    try
    {
      // Runs once, after the last attempt, with whatever exception is recorded at that point.
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_exception);
    }
    catch (Exception e)
    {
      // EJBException and CMSException pass through unchanged. Any other exception is wrapped in an
      // EJBException whose message names the bean method and holds the full stack trace.
      if ((e instanceof EJBException))
        throw ((EJBException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException(new StringBuilder().append("Unexpected exception in com.garderen.cms.server.ejb.TimerEventSenderBean.publishMapMessage():").append(EOL).append(StackTraceUtils.throwable2StackTrace(e)).toString(), e);
    }
  }

  /**
   * Same sequence as publishMapMessage, but with its own descriptor and a call to the bean's
   * sendMapMessage.
   */
  public void sendMapMessage(String topicName, String correlationId, String[] propertyNames, Object[] propertyValues, int deliveryMode) throws CMSException {
    Throwable __WL_exception = null;
    Object __WL_tx = null;
    MethodDescriptor __WL_md = md_eo_sendMapMessage_SSASAOi;

    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] { topicName, correlationId, propertyNames, propertyValues, new Integer(deliveryMode) }));
    int __WL_retryCount = 0;
    boolean __WL_shouldRetry;
    TimerEventSender_j4rrhg_Intf __WL_currentBean;
    // Invoke the bean again for as long as the container requests a transaction retry
    do {
      __WL_currentBean = (TimerEventSender_j4rrhg_Intf)__WL_wrapper.getBean();
      int __WL_oldMethodState = __WL_currentBean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try {
        AllowedMethodsHelper.pushBean(__WL_currentBean);
        __WL_currentBean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext)__WL_currentBean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(businessInterfaceClass);

        __WL_currentBean.sendMapMessage(topicName, correlationId, propertyNames, propertyValues, deliveryMode);
      }
      catch (Throwable e) {
        __WL_exception = e;
      } finally {
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_currentBean.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        __WL_shouldRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_exception);
      }
      catch (Throwable e) {
        __WL_shouldRetry = false;
        __WL_exception = e;
      }
    }
    while (__WL_shouldRetry);
    try {
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_exception);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException))
        throw ((EJBException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new EJBException(new StringBuilder().append("Unexpected exception in com.garderen.cms.server.ejb.TimerEventSenderBean.sendMapMessage():").append(EOL).append(StackTraceUtils.throwable2StackTrace(e)).toString(), e);
    }
  }

  /**
   * Both serialization hooks throw, so writing or reading this local reference with Java
   * serialization always fails with an EJBException.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
