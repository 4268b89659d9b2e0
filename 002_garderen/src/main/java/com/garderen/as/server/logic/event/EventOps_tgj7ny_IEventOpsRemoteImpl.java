/*
 * Exposes the IEventOpsRemote operations as a remote stateless object, and every business method
 * wraps one call on a bean in the same invoke sequence. Each method takes its own static
 * MethodDescriptor and packs its arguments into an EJBContextHandler. From these, __WL_preInvoke
 * returns an InvocationWrapper. The method then loops: it fetches the bean, marks the bean's
 * context with the business interface class, calls the bean and keeps any Throwable, repeating
 * while __WL_postInvokeTxRetry returns true. Finally __WL_postInvokeCleanup gets the last failure,
 * and what it throws is sorted into the declared exception types.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.ejb.IEventOpsRemote;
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

/**
 * StatelessRemoteObject supplies the __WL_ steps each method calls, while this class only decides
 * the order of those steps and which bean method runs between them.
 */
public final class EventOps_tgj7ny_IEventOpsRemoteImpl extends StatelessRemoteObject implements EventOps_tgj7ny_IEventOpsRemoteIntf, PlatformConstants, BusinessObject {
   /**
    * The business interface class handed to the bean's context during each call, and whose name
    * getImplementedBusinessInterfaceName reports. It is final and assigned only in the static
    * initializer, so it is set before any instance method can run.
    */
   private static final Class bIClass;
   /**
    * One descriptor per remote operation, and each method passes its own to both __WL_preInvoke
    * and the EJBContextHandler, so a method must keep using the field that matches its signature.
    * These fields are public, static and not final, and no code here assigns them.
    */
   public static MethodDescriptor md_eo_loginEvent_com_garderen_as_client_common_ClientInfoSSb;
   public static MethodDescriptor md_eo_sawContentObject_com_garderen_as_client_common_ClientInfoSS;
   /**
    * Used by the userEvent overload that takes four Strings; the overload taking two String arrays
    * reads the next field instead, so each overload reaches __WL_preInvoke with its own
    * descriptor.
    */
   public static MethodDescriptor md_eo_userEvent_com_garderen_as_client_common_ClientInfoSSSS;
   public static MethodDescriptor md_eo_userEvent_com_garderen_as_client_common_ClientInfoSSASAS;
   public static MethodDescriptor md_eo_searchTermEvent_com_garderen_as_client_common_ClientInfoSS;
   public static MethodDescriptor md_eo_manageEventLogger_B;
   public static MethodDescriptor md_eo_isEnabled;
   public static MethodDescriptor md_eo_flush;
   public static MethodDescriptor md_eo_sawExternalContent_com_garderen_as_client_common_ClientInfoSS;
   public static MethodDescriptor md_eo_rollover;
   /**
    * Read only by _WL_getBusinessObjectHandle, which hands it to the superclass without going
    * through the invocation loop.
    */
   public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

   /**
    * Forwards loginEvent to the bean. The primitive flag is boxed into a Boolean so it fits the
    * Object[] argument array; the other three values go in as passed, null included.
    */
   public void loginEvent(ClientInfo clientInfo, String firstArg, String secondArg, boolean flag) throws ApplicationException, RemoteException {
      Throwable failure = null;
      boolean retry = false;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_loginEvent_com_garderen_as_client_common_ClientInfoSSb;
      // Pre-invoke runs once per remote call, before the loop, and every retry reuses this same
      // wrapper and its argument array.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{clientInfo, firstArg, secondArg, new Boolean(flag)}));
      int attempt = 0;

      do {
         // The bean is fetched anew on every pass, so nothing here holds on to the instance from
         // an earlier attempt.
         EventOps_tgj7ny_Intf bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
         // The current method state is saved so the finally block can put it back whatever the
         // call does.
         int methodState = bean.__WL_getMethodState();
         // Starts null so the finally block clears the business interface class only when a
         // context was actually obtained; if __WL_getEJBContext or the cast throws, that reset is
         // skipped.
         WLSessionEJBContext context = null;

         try {
            // pushBean is matched by popBean in the finally block, keeping the helper's stack
            // balanced even when the call throws.
            AllowedMethodsHelper.pushBean(bean);
            // The method state is 128 only while the business call runs; the saved value replaces
            // it afterward.
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            // The context reports IEventOpsRemote only while the bean method runs and is reset to
            // null in the finally block.
            context.setBusinessInterfaceClass(bIClass);
            bean.loginEvent(clientInfo, firstArg, secondArg, flag);
         } catch (Throwable t) {
            // Any Throwable, checked or not, is kept rather than thrown, so the retry check and
            // cleanup always run and decide what the caller finally sees.
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            // Teardown runs on success and failure alike and undoes the setup in reverse order:
            // interface class, then method state, then the pushed bean.
            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // A true result starts another pass with the same wrapper and arguments; false ends
            // the loop.
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable retryFailure) {
            // If the retry check itself throws, that Throwable replaces the business failure and
            // the loop stops, so cleanup sees only the newer error.
            failure = retryFailure;
            retry = false;
         }
      } while(retry);

      try {
         // Cleanup runs once, after the last pass, with whatever failure is left; when it returns
         // normally, loginEvent returns normally too.
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         }

         if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         }

         // The message joins the operation name, a line separator and the full stack trace, and
         // the original exception is also kept as the cause.
         throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.loginEvent():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
   }

   /**
    * Same sequence as loginEvent for sawContentObject; clientInfo and both Strings go into the
    * argument array unchanged and need no boxing.
    */
   public void sawContentObject(ClientInfo clientInfo, String firstArg, String secondArg) throws ApplicationException, RemoteException {
      Throwable failure = null;
      boolean retry = false;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_sawContentObject_com_garderen_as_client_common_ClientInfoSS;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{clientInfo, firstArg, secondArg}));
      int attempt = 0;

      do {
         EventOps_tgj7ny_Intf bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Only this call differs from the other void methods; it picks which bean method runs
            // inside the shared setup and teardown.
            bean.sawContentObject(clientInfo, firstArg, secondArg);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable retryFailure) {
            failure = retryFailure;
            retry = false;
         }
      } while(retry);

      try {
         // Exceptions from cleanup are sorted exactly as in loginEvent, with sawContentObject
         // named in the wrapped message.
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         }

         if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.sawContentObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
   }

   /**
    * Forwards the four-String userEvent. Overload resolution on the bean call below picks the
    * matching bean method by the same parameter types.
    */
   public void userEvent(ClientInfo clientInfo, String firstArg, String secondArg, String thirdArg, String fourthArg) throws ApplicationException, RemoteException {
      Throwable failure = null;
      boolean retry = false;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_userEvent_com_garderen_as_client_common_ClientInfoSSSS;
      // All five arguments are passed positionally, in the same order the bean receives them.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{clientInfo, firstArg, secondArg, thirdArg, fourthArg}));
      int attempt = 0;

      do {
         EventOps_tgj7ny_Intf bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // If this throws on one pass and a retry follows, the bean method runs again with the
            // same five argument values.
            bean.userEvent(clientInfo, firstArg, secondArg, thirdArg, fourthArg);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable retryFailure) {
            failure = retryFailure;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         }

         if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.userEvent():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
   }

   /**
    * Forwards the userEvent overload with two String arrays. The arrays enter the argument array
    * as references, not element by element, so the handler and the bean see the same array
    * objects.
    */
   public void userEvent(ClientInfo clientInfo, String firstArg, String secondArg, String[] firstValues, String[] secondValues) throws ApplicationException, RemoteException {
      Throwable failure = null;
      boolean retry = false;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_userEvent_com_garderen_as_client_common_ClientInfoSSASAS;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{clientInfo, firstArg, secondArg, firstValues, secondValues}));
      int attempt = 0;

      do {
         EventOps_tgj7ny_Intf bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Because the same array references are passed, any change the bean makes to their
            // elements is visible through the handler's argument array as well.
            bean.userEvent(clientInfo, firstArg, secondArg, firstValues, secondValues);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable retryFailure) {
            failure = retryFailure;
            retry = false;
         }
      } while(retry);

      try {
         // A failure from either userEvent overload is reported under the same userEvent name in
         // the wrapped message, so that message alone does not show which overload failed.
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         }

         if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.userEvent():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
   }

   /**
    * Forwards searchTermEvent with the same invoke, retry and cleanup order as the other void
    * methods.
    */
   public void searchTermEvent(ClientInfo clientInfo, String firstArg, String secondArg) throws ApplicationException, RemoteException {
      Throwable failure = null;
      boolean retry = false;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_searchTermEvent_com_garderen_as_client_common_ClientInfoSS;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{clientInfo, firstArg, secondArg}));
      int attempt = 0;

      do {
         EventOps_tgj7ny_Intf bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // The two String arguments are passed as received, and any null is left for the bean
            // to handle.
            bean.searchTermEvent(clientInfo, firstArg, secondArg);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable retryFailure) {
            failure = retryFailure;
            retry = false;
         }
      } while(retry);

      try {
         // Declared exceptions from cleanup reach the caller as they are; others are wrapped with
         // searchTermEvent named in the message.
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         }

         if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.searchTermEvent():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
   }

   /**
    * Takes a Boolean object rather than a primitive, so unlike loginEvent no boxing happens and a
    * null argument passes straight through to the handler and the bean.
    */
   public void manageEventLogger(Boolean enable) throws ApplicationException, RemoteException {
      Throwable failure = null;
      boolean retry = false;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_manageEventLogger_B;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{enable}));
      int attempt = 0;

      do {
         EventOps_tgj7ny_Intf bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Whatever the bean does with the Boolean, this wrapper adds no state of its own
            // beyond the setup and teardown around the call.
            bean.manageEventLogger(enable);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable retryFailure) {
            failure = retryFailure;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         }

         if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.manageEventLogger():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
   }

   /**
    * Returns the bean's answer. enabled starts false and is assigned only when the bean call
    * completes, so if the call throws and cleanup still returns normally, false is returned.
    */
   public boolean isEnabled() throws ApplicationException, RemoteException {
      Throwable failure = null;
      boolean retry = false;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_isEnabled;
      // Methods without parameters pass an empty Object[0] rather than null to the handler.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      boolean enabled = false;
      int attempt = 0;

      do {
         EventOps_tgj7ny_Intf bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // On a retried pass this value is overwritten by the latest successful call.
            enabled = bean.isEnabled();
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable retryFailure) {
            failure = retryFailure;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
         // The return sits inside the try, so the value is returned only after cleanup succeeds;
         // if cleanup throws, the value is dropped and the exception is sorted below.
         return enabled;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.isEnabled():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Same shape as isEnabled with a String result. When the bean call throws but cleanup completes
    * without an exception, the initial null is returned, so a null result alone does not show that
    * the bean produced one.
    */
   public String flush() throws ApplicationException, RemoteException {
      Throwable failure = null;
      boolean retry = false;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_flush;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      String result = null;
      int attempt = 0;

      do {
         EventOps_tgj7ny_Intf bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // On a retried pass the latest successful result replaces any earlier one.
            result = bean.flush();
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable retryFailure) {
            failure = retryFailure;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
         // Returned only after cleanup has run and returned normally.
         return result;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.flush():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Forwards sawExternalContent with the same three-argument layout as sawContentObject but its
    * own descriptor.
    */
   public void sawExternalContent(ClientInfo clientInfo, String firstArg, String secondArg) throws ApplicationException, RemoteException {
      Throwable failure = null;
      boolean retry = false;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_sawExternalContent_com_garderen_as_client_common_ClientInfoSS;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{clientInfo, firstArg, secondArg}));
      int attempt = 0;

      do {
         EventOps_tgj7ny_Intf bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Only this call distinguishes the method from sawContentObject; setup, teardown and
            // retry are identical.
            bean.sawExternalContent(clientInfo, firstArg, secondArg);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable retryFailure) {
            failure = retryFailure;
            retry = false;
         }
      } while(retry);

      try {
         // Cleanup exceptions are sorted as in the other void methods, with sawExternalContent
         // named in the wrapped message.
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         }

         if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.sawExternalContent():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
   }

   /**
    * Forwards rollover and returns the bean's String, following the same result rules as flush:
    * null comes back when the bean call fails but cleanup returns normally.
    */
   public String rollover() throws ApplicationException, RemoteException {
      Throwable failure = null;
      boolean retry = false;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_rollover;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      String result = null;
      int attempt = 0;

      do {
         EventOps_tgj7ny_Intf bean = (EventOps_tgj7ny_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // A retried pass replaces the earlier result with the newest successful one.
            result = bean.rollover();
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable retryFailure) {
            failure = retryFailure;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
         // Returned only once cleanup has completed; a cleanup exception means no value is
         // returned.
         return result;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.event.EventOpsLogic.rollover():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Skips the invocation loop and delegates to the superclass with its own descriptor, and
    * declares only RemoteException.
    */
   public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
      return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
   }

   /**
    * Reports the fully qualified name of IEventOpsRemote, read from bIClass.
    */
   protected String getImplementedBusinessInterfaceName() {
      return bIClass.getName();
   }

   static {
      // Runs once when the class is initialized, before any instance exists, so every method sees
      // the same bIClass.
      bIClass = IEventOpsRemote.class;
   }
}
