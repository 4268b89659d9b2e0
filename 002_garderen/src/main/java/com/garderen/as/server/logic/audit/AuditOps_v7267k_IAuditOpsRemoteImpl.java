/*
 * Server-side entry object for three remote audit operations (issue, select and delete), each of
 * which forwards its arguments to the bean returned by an invocation wrapper. Every call follows
 * the same sequence. __WL_preInvoke builds the wrapper from the method's descriptor and arguments.
 * The bean is called with its method state and business interface set, and both are restored
 * afterwards. The outcome then passes to __WL_postInvokeTxRetry and finally to
 * __WL_postInvokeCleanup. Each method passes its own static descriptor field, read at call time,
 * to these base-class calls.
 */
package com.garderen.as.server.logic.audit;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.ejb.IAuditOpsRemote;
import com.garderen.as.client.exception.ApplicationException;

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

public final class AuditOps_v7267k_IAuditOpsRemoteImpl extends StatelessRemoteObject implements AuditOps_v7267k_IAuditOpsRemoteIntf, PlatformConstants, BusinessObject
{
   /**
    * Interface class installed on the bean's context for the length of each business call, and
    * reported as the implemented business interface name.
    */
   private static final Class businessInterfaceClass = IAuditOpsRemote.class;
   /**
    * Descriptors for the three business methods and the handle lookup; each is passed unchanged to
    * the base-class calls of the method it belongs to.
    */
   public static MethodDescriptor md_eo_issue_com_garderen_as_client_common_Audit;
   public static MethodDescriptor md_eo_select_Scom_vignette_as_client_common_AlarmLevelcom_vignette_as_client_common_AlarmSource;
   public static MethodDescriptor md_eo_delete_Scom_vignette_as_client_common_AlarmLevelcom_vignette_as_client_common_AlarmSource;
   public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

   public void issue(Audit audit)
      throws ApplicationException, RemoteException
   {
      Throwable thrown = null;
      Audit unused = (Audit)null;
      MethodDescriptor descriptor = md_eo_issue_com_garderen_as_client_common_Audit;
      // The wrapper built here is reused on every pass of the loop below, so a retried call does
      // not run __WL_preInvoke again.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { audit }));

      // Repeats only while __WL_postInvokeTxRetry returns true; each pass fetches the bean from
      // the wrapper anew before calling it.
      while (true) {
         AuditOps_v7267k_Intf bean = (AuditOps_v7267k_Intf)wrapper.getBean();
         // Saved so the finally block can put back the bean's prior state whatever the business
         // call does.
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            // State 128 holds only while the business call runs and is undone in the finally
            // block.
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            bean.issue(audit);
         } catch (Throwable t) {
            thrown = t;
         } finally {
            // context is still null when pushBean, the state change or the context lookup threw,
            // so there is nothing to clear.
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            // Runs on every path so the push above is matched by exactly one pop on each pass.
            AllowedMethodsHelper.popBean();
         }

         boolean retry;
         try {
            // A throwable from this check replaces the bean's failure and ends the loop, so it is
            // what cleanup receives.
            retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
         } catch (Throwable t) {
            thrown = t;
            retry = false;
         }

         if (!retry) {
            Exception caught;
            try {
               // When cleanup returns normally the method returns, even if the bean failed; the
               // caller sees an exception only when cleanup throws one.
               super.__WL_postInvokeCleanup(wrapper, thrown);
               return;
            } catch (Exception cleanupFailure) {
               caught = cleanupFailure;
            }

            Exception failure = caught;
            // The two declared types pass through unchanged; any other exception, for example an
            // IllegalStateException, is wrapped in UnexpectedException whose message carries the
            // full stack trace after a line break.
            if (failure instanceof RemoteException) {
               throw (RemoteException)failure;
            } else if (failure instanceof ApplicationException) {
               throw (ApplicationException)failure;
            } else {
               throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.audit.AuditOpsLogic.issue():" + EOL + StackTraceUtils.throwable2StackTrace(failure), failure);
            }
         }
      }
   }

   public Audit[] select(String name, AlarmLevel level, AlarmSource source)
      throws ApplicationException, RemoteException
   {
      Throwable thrown = null;
      // Stays null unless the bean call returns; a retry overwrites it with the next pass's
      // result.
      Audit[] audits = (Audit[])null;
      MethodDescriptor descriptor = md_eo_select_Scom_vignette_as_client_common_AlarmLevelcom_vignette_as_client_common_AlarmSource;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name, level, source }));

      while (true) {
         AuditOps_v7267k_Intf bean = (AuditOps_v7267k_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            audits = bean.select(name, level, source);
         } catch (Throwable t) {
            thrown = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         boolean retry;
         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
         } catch (Throwable t) {
            thrown = t;
            retry = false;
         }

         if (!retry) {
            Exception caught;
            try {
               super.__WL_postInvokeCleanup(wrapper, thrown);
               // Returns whatever the last pass produced, which is null when the bean threw and
               // cleanup did not.
               return audits;
            } catch (Exception cleanupFailure) {
               caught = cleanupFailure;
            }

            Exception failure = caught;
            if (failure instanceof RemoteException) {
               throw (RemoteException)failure;
            } else if (failure instanceof ApplicationException) {
               throw (ApplicationException)failure;
            } else {
               throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.audit.AuditOpsLogic.select():" + EOL + StackTraceUtils.throwable2StackTrace(failure), failure);
            }
         }
      }
   }

   /**
    * Same sequence as issue, with the three filter values passed straight through to the bean's
    * delete.
    */
   public void delete(String name, AlarmLevel level, AlarmSource source)
      throws ApplicationException, RemoteException
   {
      Throwable thrown = null;
      Audit[] unused = (Audit[])null;
      MethodDescriptor descriptor = md_eo_delete_Scom_vignette_as_client_common_AlarmLevelcom_vignette_as_client_common_AlarmSource;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name, level, source }));

      while (true) {
         AuditOps_v7267k_Intf bean = (AuditOps_v7267k_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            bean.delete(name, level, source);
         } catch (Throwable t) {
            thrown = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         boolean retry;
         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
         } catch (Throwable t) {
            thrown = t;
            retry = false;
         }

         if (!retry) {
            Exception caught;
            try {
               super.__WL_postInvokeCleanup(wrapper, thrown);
               return;
            } catch (Exception cleanupFailure) {
               caught = cleanupFailure;
            }

            Exception failure = caught;
            if (failure instanceof RemoteException) {
               throw (RemoteException)failure;
            } else if (failure instanceof ApplicationException) {
               throw (ApplicationException)failure;
            } else {
               throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.audit.AuditOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(failure), failure);
            }
         }
      }
   }

   public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException
   {
      // The handle lookup goes to the base class with its own descriptor instead of through the
      // bean loop used above.
      return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
   }

   protected String getImplementedBusinessInterfaceName()
   {
      // Yields the fully qualified class name of the business interface.
      return businessInterfaceClass.getName();
   }
}
