/*
 * Exposes the bean's initialize operation to callers in the same JVM through the WebLogic EJB
 * container. Each call gets an invocation wrapper from the container and runs the pooled bean's
 * initialize with its method state and business interface set. It then asks the container whether
 * to run again for a transaction retry, and finally hands any failure to cleanup, which rethrows
 * it by type. Serialization hooks throw, so this local reference cannot be passed to a remote
 * client.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.ICMSInitializerHelperLocal;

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

public final class CMSInitializerHelper_deartq_ICMSInitializerHelperLocalImpl extends StatelessLocalObject implements ICMSInitializerHelperLocal, PlatformConstants, Serializable {
   /**
    * Recorded on the bean's context only while initialize runs and cleared in finally, so the bean
    * sees which business interface it was called through.
    */
   private static final Class bIClass = ICMSInitializerHelperLocal.class;
   public static MethodDescriptor md_eo_initialize;

   public void initialize() throws CMSException {
      Throwable failure = null;
      Object result = null;
      MethodDescriptor descriptor = md_eo_initialize;
      EJBContextHandler handler = new EJBContextHandler(descriptor, new Object[0]);
      // The wrapper must exist before the loop, because every pass takes its bean from it and the
      // retry and cleanup steps both need it.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, handler);
      int attempts = 0;

      // invoke the bean, repeating while the container requests a transaction retry
      boolean retry;
      do {
         CMSInitializerHelper_deartq_Intf bean = (CMSInitializerHelper_deartq_Intf)wrapper.getBean();
         // Saved before anything can throw, so finally can put the bean back in the state it had
         // before the call.
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            // pushBean is always matched by popBean in finally, which keeps the helper's bean
            // stack balanced whether initialize succeeds or throws.
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            bean.initialize();
         } catch (Throwable invokeError) {
            // The error is kept rather than rethrown here, so the transaction retry and cleanup
            // steps see it and decide what reaches the caller.
            failure = invokeError;
         } finally {
            // context stays null if getting or casting the context threw; without this check
            // finally would throw a NullPointerException that hides the real error.
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(previousState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // A true result runs the bean again. If the retry check itself throws, that error
            // replaces the earlier failure and the loop stops.
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable retryError) {
            failure = retryError;
            retry = false;
         }
      } while(retry);

      try {
         // failure is null after a successful call. Cleanup may turn it into an exception, and the
         // catch below rethrows that exception.
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception cleanupError) {
         if (cleanupError instanceof EJBException) {
            throw (EJBException)cleanupError;
         } else if (cleanupError instanceof CMSException) {
            throw (CMSException)cleanupError;
         } else {
            // Any exception that is neither an EJBException nor a CMSException is wrapped in an
            // EJBException with its stack trace in the message and kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSInitializerHelperBean.initialize():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
         }
      }
   }

   /**
    * Both hooks throw, so any attempt to serialize or deserialize this local reference fails with
    * an EJBException.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }

   private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }

}
