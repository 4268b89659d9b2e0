/*
 * Exposes the stateful StreamOps bean's upload, download, skip, clean and remove operations as
 * remote calls, forwarding each one to the bean instance held by the container's invocation
 * wrapper. Every business method follows one pattern. It runs pre-invoke with its method
 * descriptor and argument array, then loops calling the bean under a pushed bean, method state 128
 * and the business interface class, with a transaction-retry check after each attempt. A final
 * cleanup step decides what the caller sees. Failures from the bean are captured rather than
 * thrown, so restore, retry and cleanup steps always run. The wrapper enforces no ordering between
 * the start, transfer and finish calls; it forwards each one independently.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.ejb.IStreamOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;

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
 * Container-side remote wrapper for the stateful StreamOps bean: each call is routed
 * through the container's pre-invoke, transaction retry and cleanup handling.
 */
public final class StreamOps_jju2v6_IStreamOpsRemoteImpl extends StatefulRemoteObject implements StreamOps_jju2v6_IStreamOpsRemoteIntf, Activatable, PlatformConstants, BusinessObject {
   /**
    * Business interface set on the bean context only for the span of each bean call and cleared to
    * null in every finally block; getImplementedBusinessInterfaceName also reports its name.
    */
   private static final Class businessInterfaceClass = IStreamOpsRemote.class;
   /**
    * One descriptor per remote method, not assigned in this class; each method reads its own at
    * entry and passes it both to __WL_preInvoke and to the EJBContextHandler, so the container can
    * tell the calls apart.
    */
   public static MethodDescriptor md_eo_startDownloadChars_com_garderen_as_client_javabean_StreamOps;
   public static MethodDescriptor md_eo_startDownloadBytes_com_garderen_as_client_javabean_StreamOps;
   public static MethodDescriptor md_eo_finishDownload;
   public static MethodDescriptor md_eo_skipBytes_i;
   public static MethodDescriptor md_eo_downloadChars_i;
   public static MethodDescriptor md_eo_uploadChars_Ac;
   public static MethodDescriptor md_eo_downloadBytes_i;
   public static MethodDescriptor md_eo_finishUpload;
   public static MethodDescriptor md_eo_remove;
   public static MethodDescriptor md_eo_startUploadChars_com_garderen_as_client_javabean_StreamOps;
   public static MethodDescriptor md_eo_startUploadBytes_com_garderen_as_client_javabean_StreamOps;
   public static MethodDescriptor md_eo_clean_S;
   public static MethodDescriptor md_eo_uploadBytes_Ay;
   /**
    * Read only by _WL_getBusinessObjectHandle, which hands it to the superclass instead of running
    * the retry loop.
    */
   public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

   /**
    * Forwards to the bean's startDownloadChars and returns its String once cleanup succeeds. ops
    * is wrapped in a one-element argument array for the context handler. result keeps the value
    * from the last attempt that returned; if cleanup throws, that value is discarded and never
    * reaches the caller.
    */
   public String startDownloadChars(StreamOps ops) throws ApplicationException, ValidationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_startDownloadChars_com_garderen_as_client_javabean_StreamOps;
      // Pre-invoke runs before any bean work and yields the wrapper that supplies the bean and is
      // later handed to the retry and cleanup steps; the same wrapper object is reused on every
      // pass of the loop.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ops}));
      String result = null;
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         // Fetched inside the loop rather than once before it, so each retry uses whatever
         // instance the wrapper currently holds.
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         // Saved so the finally block can restore it after the call has run under state 128,
         // leaving the bean's state as it was even when the call throws.
         int methodState = bean.__WL_getMethodState();
         // Starts null so the finally block can tell whether the context was obtained; if
         // pushBean, __WL_setMethodState or __WL_getEJBContext throws, there is nothing to clear.
         WLSessionEJBContext context = null;

         try {
            // Paired with popBean in the finally block, so the helper's stack stays balanced on
            // both success and failure.
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Any Throwable from the bean, Errors included, is caught and held in failure instead
            // of propagating, so the state restore, retry check and cleanup all still run.
            result = bean.startDownloadChars(ops);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               // Clearing it means the interface class is set on the context only while this call
               // is in progress.
               context.setBusinessInterfaceClass((Class)null);
            }

            // State is restored before popBean, the reverse of the order used on entry.
            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // The retry check receives the captured failure, which is null when the bean returned
            // normally. If the check itself throws, that exception replaces the bean's failure and
            // the loop ends, so cleanup sees only the newer one.
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         // Cleanup receives the final failure and either returns, letting result go back to the
         // caller, or throws the exception the caller should get.
         super.__WL_postInvokeCleanup(wrapper, failure);
         return result;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.startDownloadChars():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Same flow as startDownloadChars but calls the bean's startDownloadBytes; the String returned
    * is whatever the bean produced on the last successful attempt, and only if cleanup completes.
    */
   public String startDownloadBytes(StreamOps ops) throws ApplicationException, ValidationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_startDownloadBytes_com_garderen_as_client_javabean_StreamOps;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ops}));
      String result = null;
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            result = bean.startDownloadBytes(ops);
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
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
         return result;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            // The message names StreamOpsLogic.startDownloadBytes, which is how this call is
            // identified in the wrapped exception.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.startDownloadBytes():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Takes no arguments, so the context handler gets an empty array. Nothing is returned; success
    * is cleanup completing without throwing, and ApplicationException, ValidationException and
    * RemoteException reach the caller unchanged.
    */
   public void finishDownload() throws ApplicationException, ValidationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_finishDownload;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            bean.finishDownload();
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
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.finishDownload():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Forwards count to the bean's skipBytes and returns the int it reports. result starts at 0 and
    * is overwritten only when a bean call returns.
    */
   public int skipBytes(int count) throws ApplicationException, ValidationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_skipBytes_i;
      // The primitive count is boxed for the argument array; count 4096 becomes an Integer holding
      // 4096 as element zero, while the bean itself still receives the primitive.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{new Integer(count)}));
      int result = 0;
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Assigned inside the try, so an attempt that throws leaves result at its previous
            // value.
            result = bean.skipBytes(count);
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
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
         return result;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.skipBytes():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Forwards count to the bean's downloadChars and returns the array it gives back as is. No
    * length check against count happens here, so a request for 1024 yields whatever length the
    * bean returned, or null if no call returned.
    */
   public char[] downloadChars(int count) throws ApplicationException, ValidationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_downloadChars_i;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{new Integer(count)}));
      char[] result = null;
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            result = bean.downloadChars(count);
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
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
         return result;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.downloadChars():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Passes the caller's char array to the bean inside a one-element argument array; this method
    * makes no copy, and a null array is forwarded as null.
    */
   public void uploadChars(char[] chars) throws ApplicationException, ValidationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_uploadChars_Ac;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{chars}));
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            bean.uploadChars(chars);
         } catch (Throwable t) {
            // A failed upload attempt is kept here, and the next retry sends the same chars
            // reference again.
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
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.uploadChars():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Byte counterpart of downloadChars: count is boxed for the context handler, the bean's byte
    * array is returned unchanged after successful cleanup, and result stays null unless a bean
    * call returns.
    */
   public byte[] downloadBytes(int count) throws ApplicationException, ValidationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_downloadBytes_i;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{new Integer(count)}));
      byte[] result = null;
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            result = bean.downloadBytes(count);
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
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
         return result;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.downloadBytes():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Takes no arguments and returns the bean's String from the last attempt that returned, but
    * only when cleanup completes; exception translation matches the other methods that declare
    * ValidationException.
    */
   public String finishUpload() throws ApplicationException, ValidationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_finishUpload;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      String result = null;
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            result = bean.finishUpload();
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
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         // If cleanup throws here, the upload's String result is lost even though the bean
         // produced it.
         super.__WL_postInvokeCleanup(wrapper, failure);
         return result;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.finishUpload():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Routes remove through the same pre-invoke, retry and cleanup path as the business methods
    * rather than acting on the wrapper directly. It declares only ApplicationException and
    * RemoteException, so its catch below has no ValidationException branch.
    */
   public void remove() throws ApplicationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_remove;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            bean.remove();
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
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.remove():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Hands ops to the bean's startUploadChars and returns nothing. Like remove, it declares only
    * ApplicationException and RemoteException, so its translation has two passthrough branches
    * before wrapping.
    */
   public void startUploadChars(StreamOps ops) throws ApplicationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_startUploadChars_com_garderen_as_client_javabean_StreamOps;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ops}));
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            bean.startUploadChars(ops);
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
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         // For these void methods, cleanup is the only place a captured failure can surface to the
         // caller.
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.startUploadChars():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Byte counterpart of startUploadChars, with identical argument wrapping and the same
    * two-branch exception translation.
    */
   public void startUploadBytes(StreamOps ops) throws ApplicationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_startUploadBytes_com_garderen_as_client_javabean_StreamOps;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ops}));
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            bean.startUploadBytes(ops);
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
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.startUploadBytes():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Forwards name to the bean's clean in a one-element argument array; nothing here checks it, so
    * null is passed through. ValidationException is declared, so the translation below rethrows it
    * along with the other two declared types.
    */
   public void clean(String name) throws ApplicationException, ValidationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_clean_S;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{name}));
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            bean.clean(name);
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
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.clean():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Sends the byte array to the bean's uploadBytes. The argument array holds the array itself as
    * its single element, so Object[]{bytes} has length 1 however many bytes are sent; 8192 bytes
    * still give one element.
    */
   public void uploadBytes(byte[] bytes) throws ApplicationException, ValidationException, RemoteException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_uploadBytes_Ay;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{bytes}));
      int unusedCount = 0;

      // Repeat the call for as long as the container requests a transaction retry.
      boolean retry;
      do {
         StreamOps_jju2v6_Intf bean = (StreamOps_jju2v6_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            bean.uploadBytes(bytes);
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
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         // Cleanup runs even when the loop ended on a failure, and decides whether the upload
         // reports success.
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.StreamOpsLogic.uploadBytes():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Skips the retry loop and delegates to the superclass, passing this method's own descriptor so
    * the container can identify the call.
    */
   public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
      return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
   }

   /**
    * Returns the fully qualified name of IStreamOpsRemote, from the same class object set on the
    * context during each call.
    */
   protected String getImplementedBusinessInterfaceName() {
      return businessInterfaceClass.getName();
   }
}
