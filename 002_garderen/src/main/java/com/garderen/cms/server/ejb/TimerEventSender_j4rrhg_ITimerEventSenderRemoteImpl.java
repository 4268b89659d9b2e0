/*
 * Carries remote business-interface calls for publishMapMessage and sendMapMessage into the bean
 * through the WebLogic container. The call sequence matches the local object: pre-invoke, bean
 * call with saved and restored method state, a retry loop, then one cleanup. The two differ in
 * error mapping: failures from cleanup leave as RemoteException or CMSException, and anything else
 * becomes a java.rmi.UnexpectedException. The class also reports its business interface name and
 * gets a business handle through the superclass, each keyed by its own static MethodDescriptor.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.ITimerEventSenderRemote;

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

public final class TimerEventSender_j4rrhg_ITimerEventSenderRemoteImpl
  extends StatelessRemoteObject
  implements TimerEventSender_j4rrhg_ITimerEventSenderRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Set on the bean's context during each call, then cleared, and used for the name that
   * getImplementedBusinessInterfaceName returns.
   */
  private static final Class businessInterfaceClass = ITimerEventSenderRemote.class;

  public static MethodDescriptor md_eo_publishMapMessage_SSASAOi;
  public static MethodDescriptor md_eo_sendMapMessage_SSASAOi;
  /**
   * Descriptor for the handle lookup, separate from the two message-method descriptors.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

  public void publishMapMessage(String topicName, String correlationId, String[] propertyNames, Object[] propertyValues, int deliveryMode)
    throws CMSException, RemoteException
  {
    Throwable __WL_exception = null;
    Object __WL_tx = null;
    MethodDescriptor __WL_md = md_eo_publishMapMessage_SSASAOi;

    // The boxed arguments go to the context handler; the wrapper is reused by the retry check and
    // the cleanup.
    InvocationWrapper __WL_wrapper = super.__WL_preInvoke(__WL_md, new EJBContextHandler(__WL_md, new Object[] { topicName, correlationId, propertyNames, propertyValues, new Integer(deliveryMode) }));
    int __WL_retryCount = 0;
    boolean __WL_shouldRetry;
    TimerEventSender_j4rrhg_Intf __WL_currentBean;
    // Invoke the bean again for as long as the container requests a transaction retry
    do
    {
      // The bean is fetched again on every pass, so a retried attempt uses whatever bean the
      // wrapper now holds.
      __WL_currentBean = (TimerEventSender_j4rrhg_Intf)__WL_wrapper.getBean();
      int __WL_oldMethodState = __WL_currentBean.__WL_getMethodState();
      WLSessionEJBContext __WL_ctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(__WL_currentBean);
        // The old state, read just before this, is put back in finally whether or not the bean
        // call succeeds.
        __WL_currentBean.__WL_setMethodState(128);
        __WL_ctx = (WLSessionEJBContext)__WL_currentBean.__WL_getEJBContext();
        __WL_ctx.setBusinessInterfaceClass(businessInterfaceClass);

        __WL_currentBean.publishMapMessage(topicName, correlationId, propertyNames, propertyValues, deliveryMode);
      }
      catch (Throwable e) {
        // Recording rather than throwing lets the retry decision and cleanup see the failure.
        __WL_exception = e;
      } finally {
        // Null here means the context fetch failed, so there is nothing to reset.
        if (__WL_ctx != null)
          __WL_ctx.setBusinessInterfaceClass(null);
        __WL_currentBean.__WL_setMethodState(__WL_oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try {
        // True repeats the whole attempt; a throw from this check ends the loop and becomes the
        // recorded exception.
        __WL_shouldRetry = super.__WL_postInvokeTxRetry(__WL_wrapper, __WL_exception);
      }
      catch (Throwable e) {
        __WL_shouldRetry = false;
        __WL_exception = e;
      }
    } while (__WL_shouldRetry);
    try
    {
      // Called once after the loop ends.
      super.__WL_postInvokeCleanup(__WL_wrapper, __WL_exception);
    }
    catch (Exception e)
    {
      // RemoteException and CMSException are rethrown as they are. Anything else becomes an
      // UnexpectedException carrying the bean method name and stack trace, which keeps the thrown
      // types within the interface's throws clause.
      if ((e instanceof RemoteException))
        throw ((RemoteException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.cms.server.ejb.TimerEventSenderBean.publishMapMessage():").append(EOL).append(StackTraceUtils.throwable2StackTrace(e)).toString(), e);
    }
  }

  /**
   * Mirrors publishMapMessage, with the sendMapMessage descriptor and bean method.
   */
  public void sendMapMessage(String topicName, String correlationId, String[] propertyNames, Object[] propertyValues, int deliveryMode)
    throws CMSException, RemoteException
  {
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
      if ((e instanceof RemoteException))
        throw ((RemoteException)e);
      if ((e instanceof CMSException)) {
        throw ((CMSException)e);
      }
      throw new UnexpectedException(new StringBuilder().append("Unexpected exception in com.garderen.cms.server.ejb.TimerEventSenderBean.sendMapMessage():").append(EOL).append(StackTraceUtils.throwable2StackTrace(e)).toString(), e);
    }
  }

  protected String getImplementedBusinessInterfaceName()
  {
    // Gives the remote interface's class name, not the name of this class.
    return businessInterfaceClass.getName();
  }

  public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
    // The superclass builds the handle; this method only supplies the matching descriptor.
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
}
