/*
 * Runs the same initialize flow as the local view, for remote callers, and adds access to a
 * business object handle. The skeleton calls into it on the server. The wrapper runs the bean,
 * repeats the call while the container asks for a transaction retry, then passes any failure to
 * cleanup. Exception mapping differs from the local view: RemoteException and CMSException reach
 * the caller unchanged, and anything else becomes an UnexpectedException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.ICMSInitializerHelperRemote;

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

public final class CMSInitializerHelper_deartq_ICMSInitializerHelperRemoteImpl extends StatelessRemoteObject implements CMSInitializerHelper_deartq_ICMSInitializerHelperRemoteIntf, PlatformConstants, BusinessObject {
   private static final Class bIClass = ICMSInitializerHelperRemote.class;
   public static MethodDescriptor md_eo_initialize;
   public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

   public void initialize() throws CMSException, RemoteException {
      Throwable failure = null;
      Object result = null;
      MethodDescriptor descriptor = md_eo_initialize;
      EJBContextHandler handler = new EJBContextHandler(descriptor, new Object[0]);
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, handler);
      int attempts = 0;

      // invoke the bean, repeating while the container requests a transaction retry
      boolean retry;
      do {
         CMSInitializerHelper_deartq_Intf bean = (CMSInitializerHelper_deartq_Intf)wrapper.getBean();
         // Restored in finally, so the bean's method state after the call matches its state before
         // the call, even when initialize throws.
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            bean.initialize();
         } catch (Throwable invokeError) {
            failure = invokeError;
         } finally {
            // A null context means the failure came before the interface was set, so there is
            // nothing to clear.
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(previousState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // If the retry check throws, its error becomes the failure and ends the loop, so
            // cleanup reports that error.
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable retryError) {
            failure = retryError;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception cleanupError) {
         // Only RemoteException and CMSException pass through, because they are the only checked
         // exceptions this method declares.
         if (cleanupError instanceof RemoteException) {
            throw (RemoteException)cleanupError;
         } else if (cleanupError instanceof CMSException) {
            throw (CMSException)cleanupError;
         } else {
            // UnexpectedException carries the original error as its cause and puts its stack trace
            // in the message text.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSInitializerHelperBean.initialize():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
         }
      }
   }

   public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
      // Passes the handle call to the superclass with its own descriptor, so that call has its own
      // descriptor, separate from initialize.
      return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
   }

   protected String getImplementedBusinessInterfaceName() {
      // Reports ICMSInitializerHelperRemote, the client-facing interface, not the Remote interface
      // this class implements.
      return bIClass.getName();
   }

}
