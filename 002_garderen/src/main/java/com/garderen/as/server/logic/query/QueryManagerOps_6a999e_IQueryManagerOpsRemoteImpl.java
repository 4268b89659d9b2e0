/*
 * Exposes size, three execute overloads and subList as remote calls, forwarding each one to a bean
 * instance that the invocation wrapper supplies. Every method runs the same steps in the same
 * order: pre-invoke with the method's descriptor and an argument array, then a loop that fetches
 * the bean, marks it as in a call, invokes it and restores its state, then asks the superclass
 * whether to retry. After the loop, cleanup receives whatever throwable was last recorded. Any
 * exception cleanup raises is rethrown as one of the method's declared types, or wrapped in
 * UnexpectedException.
 */
package com.garderen.as.server.logic.query;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IQueryManagerOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;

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
 * EOL, used in the unexpected-exception messages, is not declared in this class and comes from an
 * implemented interface or the superclass.
 */
public final class QueryManagerOps_6a999e_IQueryManagerOpsRemoteImpl extends StatelessRemoteObject implements QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf, PlatformConstants, BusinessObject {
   /**
    * Set on the bean's context for the length of every call and cleared to null in each finally
    * block; getImplementedBusinessInterfaceName also reports its name.
    */
   private static final Class bIClass = IQueryManagerOpsRemote.class;

   /**
    * Descriptor for size; like the other public static descriptors, it has no assignment in this
    * class, so it holds whatever outside code stores in it.
    */
   public static MethodDescriptor md_eo_size_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParameters;

   /**
    * Descriptor for the one-argument execute.
    */
   public static MethodDescriptor md_eo_execute_com_garderen_as_client_common_Query;

   /**
    * Descriptor for execute with RequestParameters.
    */
   public static MethodDescriptor md_eo_execute_com_garderen_as_client_common_Querycom_vignette_as_client_common_RequestParameters;

   /**
    * Descriptor for execute with AsObjectRequestParameters; it is kept separate from the one above
    * so that each overload is told apart at pre-invoke.
    */
   public static MethodDescriptor md_eo_execute_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParameters;

   /**
    * Descriptor for subList, whose argument list ends in the two int indexes.
    */
   public static MethodDescriptor md_eo_subList_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParametersii;

   /**
    * Descriptor used only by _WL_getBusinessObjectHandle.
    */
   public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

   /**
    * Returns the bean's count for the query, or 0 if the bean call failed and cleanup then
    * returned without throwing.
    */
   public int size(Query query, AsObjectRequestParameters parameters) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
      Object unused = null;
      Object failure = null;
      MethodDescriptor descriptor = md_eo_size_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParameters;
      InvocationWrapper wrapper = null;
      int result = 0;
      // Pre-invoke gets the descriptor plus an EJBContextHandler holding the raw arguments, and
      // returns the wrapper from which each pass of the loop takes its bean.
      wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{query, parameters}));

      // repeat the call as long as the container requests a transaction retry
      do {
         // The bean is read inside the loop, so a retried pass uses whatever instance the wrapper
         // holds at that point.
         QueryManagerOps_6a999e_Intf bean = (QueryManagerOps_6a999e_Intf)wrapper.getBean();
         // Saved so the finally block can put the bean back in its earlier state whether or not
         // the call throws.
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            // Pushed here and popped in finally, so push and pop stay paired even when a later
            // step throws.
            AllowedMethodsHelper.pushBean(bean);
            // Set only after the push; the value saved above is restored in finally.
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Any throwable from the bean, checked or not, is recorded rather than thrown, so the
            // finally block and the retry check always run.
            result = bean.size(query, parameters);
         } catch (Throwable t) {
            failure = t;
         } finally {
            // context is still null if pushBean, setMethodState or getEJBContext threw, and the
            // reset is skipped in that case.
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         boolean retry = false;

         try {
            // The superclass sees the recorded failure, which is null on success. If it returns
            // true, another pass runs with the same arguments, and the result is replaced only if
            // that later call returns.
            retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
         } catch (Throwable t) {
            // A throw from the retry check replaces the earlier failure and ends the loop, so only
            // this newer throwable reaches cleanup.
            failure = t;
            break;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         // Cleanup runs once, after the loop, with the last recorded failure.
         super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      } catch (Exception ex) {
         // Declared types are checked in order and rethrown as they are; any other Exception, such
         // as a runtime one, is wrapped below with its full stack trace in the message. Errors are
         // not caught here and propagate unchanged.
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         }

         if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         }

         if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         }

         if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.query.QueryManagerOpsLogic.size():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

      // Reached only when cleanup returns normally.
      return result;
   }

   /**
    * Same sequence as size, but the result starts as null and AuthorizationException is not among
    * the types rethrown as is.
    */
   public IPagingList execute(Query query) throws ApplicationException, ValidationException, RemoteException {
      Object unused = null;
      Object failure = null;
      MethodDescriptor descriptor = md_eo_execute_com_garderen_as_client_common_Query;
      InvocationWrapper wrapper = null;
      IPagingList result = null;
      // The argument array holds only the query.
      wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{query}));

      // repeat the call as long as the container requests a transaction retry
      do {
         QueryManagerOps_6a999e_Intf bean = (QueryManagerOps_6a999e_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // A null result here passes straight through to the caller.
            result = bean.execute(query);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         boolean retry = false;

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
         } catch (Throwable t) {
            failure = t;
            break;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         }

         if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         }

         // With no AuthorizationException check in this method, an AuthorizationException that is
         // an Exception reaches the UnexpectedException wrap below.
         if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.query.QueryManagerOpsLogic.execute():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

      // null if the bean call failed and cleanup returned without throwing.
      return result;
   }

   /**
    * Overload taking RequestParameters; it differs from the next overload only in its descriptor
    * and in the parameter type the bean is called with.
    */
   public IPagingList execute(Query query, RequestParameters parameters) throws ApplicationException, ValidationException, RemoteException {
      Object unused = null;
      Object failure = null;
      MethodDescriptor descriptor = md_eo_execute_com_garderen_as_client_common_Querycom_vignette_as_client_common_RequestParameters;
      InvocationWrapper wrapper = null;
      IPagingList result = null;
      // The handler's argument array holds the query and then the parameters, in the order of the
      // method signature.
      wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{query, parameters}));

      // repeat the call as long as the container requests a transaction retry
      do {
         QueryManagerOps_6a999e_Intf bean = (QueryManagerOps_6a999e_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Overload resolution picks the bean's RequestParameters version from the static type
            // of parameters.
            result = bean.execute(query, parameters);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         boolean retry = false;

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
         } catch (Throwable t) {
            failure = t;
            break;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         }

         if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         }

         if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.query.QueryManagerOpsLogic.execute():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

      return result;
   }

   /**
    * Overload taking AsObjectRequestParameters, with its own descriptor but the same flow and
    * exception mapping as the RequestParameters version.
    */
   public IPagingList execute(Query query, AsObjectRequestParameters parameters) throws ApplicationException, ValidationException, RemoteException {
      Object unused = null;
      Object failure = null;
      MethodDescriptor descriptor = md_eo_execute_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParameters;
      InvocationWrapper wrapper = null;
      IPagingList result = null;
      wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{query, parameters}));

      // repeat the call as long as the container requests a transaction retry
      do {
         QueryManagerOps_6a999e_Intf bean = (QueryManagerOps_6a999e_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Calls the bean's AsObjectRequestParameters overload.
            result = bean.execute(query, parameters);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         boolean retry = false;

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
         } catch (Throwable t) {
            failure = t;
            break;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         }

         if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         }

         if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         }

         // The message names the bean class and method; the stack trace text follows after EOL.
         throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.query.QueryManagerOpsLogic.execute():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

      return result;
   }

   /**
    * Returns the bean's list for the index range; the indexes are passed through untouched, so
    * range checks are left to the bean. It rethrows the same four declared types as size.
    */
   public List subList(Query query, AsObjectRequestParameters parameters, int fromIndex, int toIndex) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
      Object unused = null;
      Object failure = null;
      MethodDescriptor descriptor = md_eo_subList_com_garderen_as_client_common_Querycom_vignette_as_client_common_AsObjectRequestParametersii;
      InvocationWrapper wrapper = null;
      List result = null;
      // The two int indexes are boxed as Integer objects because the argument array holds only
      // objects.
      wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{query, parameters, new Integer(fromIndex), new Integer(toIndex)}));

      // repeat the call as long as the container requests a transaction retry
      do {
         QueryManagerOps_6a999e_Intf bean = (QueryManagerOps_6a999e_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // On a retried pass the same fromIndex and toIndex are used again.
            result = bean.subList(query, parameters, fromIndex, toIndex);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         boolean retry = false;

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
         } catch (Throwable t) {
            failure = t;
            break;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         }

         if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         }

         // AuthorizationException is checked before ValidationException here, as in size.
         if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         }

         if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.query.QueryManagerOpsLogic.subList():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }

      // null if the bean call failed and cleanup returned without throwing.
      return result;
   }

   /**
    * Delegates to the superclass with this class's own handle descriptor; no retry or cleanup
    * steps run around it.
    */
   public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
      return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
   }

   /**
    * Reports the remote business interface name, taken from the same class that is set on the
    * context during calls.
    */
   protected String getImplementedBusinessInterfaceName() {
      return bIClass.getName();
   }
}
