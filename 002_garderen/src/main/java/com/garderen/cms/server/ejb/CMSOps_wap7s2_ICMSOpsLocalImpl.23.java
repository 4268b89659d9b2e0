/*
 * Exposes nine CMS operations on a stateless session bean's local interface, each running its call
 * through the WebLogic container's invocation cycle. Every method follows the same order: it calls
 * __WL_preInvoke with its own method descriptor and its boxed arguments, then loops. Each pass
 * fetches the bean, switches its method state, tags its context with the local interface class,
 * calls the matching bean method and asks __WL_postInvokeTxRetry whether to run again. The method
 * then calls __WL_postInvokeCleanup before returning or translating the failure. The only state
 * the methods share is bIClass and the static method descriptors.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.IEpOps;
import java.io.Serializable;
import java.util.Date;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

// Local-interface wrappers for CMS operations, each routing a call through the
// container invocation cycle to the bean.
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable {
   /**
    * Set on the bean's context only for the duration of each bean call and cleared in finally, so
    * the context names the local interface while the business method runs.
    */
   private static final Class bIClass = ICMSOpsLocal.class;

   /**
    * Each method copies only its own descriptor into a local and passes it both to __WL_preInvoke
    * and to the EJBContextHandler. These fields are public, static and not final, so the value
    * they hold when a call starts is the one the container sees.
    */
   public static MethodDescriptor md_eo_getBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlagscom_vignette_cms_client_common_BulkRequest;
   public static MethodDescriptor md_eo_getEpOps;
   public static MethodDescriptor md_eo_removeNote_com_garderen_cms_client_common_ObjectIdi;
   public static MethodDescriptor md_eo_deleteSnapshotsByObjectType_com_garderen_cms_client_common_ObjectIdjava_util_Datecom_vignette_cms_client_common_SnapshotTypei;
   public static MethodDescriptor md_eo_setEmailForUser_SS;
   public static MethodDescriptor md_eo_lockObject_com_garderen_cms_client_common_ObjectIdb;
   public static MethodDescriptor md_eo_createLabelledSnapshot_com_garderen_cms_client_common_ObjectIdSS;
   public static MethodDescriptor md_eo_removePayloadContent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleb;

   /**
    * The result starts as null and is overwritten by each pass whose bean call returns. The array
    * is returned exactly as the bean produced it.
    */
   public CMSObjectBundle[] getBundles(ObjectId[] ids, CMSObjectBundleFlags flags, BulkRequest request) throws CMSException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlagscom_vignette_cms_client_common_BulkRequest;
      // The arguments are packed in declared order into an Object[] for the context handler. The
      // returned InvocationWrapper carries the bean and is passed to every later container call in
      // this method.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ids, flags, request}));
      CMSObjectBundle[] bundles = null;
      // Holds the bean's method state from before the current pass, so the finally block can write
      // it back.
      int methodState = 0;

      // repeat the call while the container asks for a transaction retry
      do {
         // The bean is fetched from the wrapper on every pass rather than once, so a retried pass
         // works with whatever bean the wrapper holds at that point.
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         boolean retry;
         try {
            // pushBean here and popBean in finally form a matched pair. Because popBean sits in
            // finally, it runs even when the bean call throws, which keeps the helper balanced.
            AllowedMethodsHelper.pushBean(bean);
            // The state is 128 only while the business call runs; the value saved above is
            // restored in finally on every path.
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Any Throwable, checked or not, is caught and recorded rather than thrown, so the
            // finally steps and the retry check always run before anything leaves this method.
            bundles = bean.getBundles(ids, flags, request);
         } catch (Throwable t) {
            error = t;
         } finally {
            // context is still null if the cast or __WL_getEJBContext threw, which is why the
            // clearing step is guarded.
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // The recorded error, or null, is handed to the container. A true answer sends the
            // loop round for another pass.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            // If the retry check itself throws, the loop stops, and that throwable replaces any
            // error from the bean call as the one passed on to cleanup.
            retry = false;
            error = t;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         // The final error goes to cleanup, and the result is returned only if that call returns
         // normally.
         super.__WL_postInvokeCleanup(wrapper, error);
         return bundles;
      } catch (Exception ex) {
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getBundles():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Takes no arguments, so the context handler gets an empty array. The IEpOps returned by the
    * bean stays null until a pass completes the bean call.
    */
   public IEpOps getEpOps() throws CMSException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getEpOps;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      IEpOps ops = null;
      int methodState = 0;

      // Same retry cycle as getBundles: each pass fetches the bean, saves and restores its state,
      // and asks __WL_postInvokeTxRetry whether to go again.
      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         boolean retry;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Any throwable from the bean is kept in error, and ops keeps its earlier value.
            ops = bean.getEpOps();
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            retry = false;
            error = t;
         }

         if (!retry) {
            break;
         }
      } while(true);

      // A null ops is returned as is whenever cleanup returns normally; no check is made on it.
      try {
         super.__WL_postInvokeCleanup(wrapper, error);
         return ops;
      } catch (Exception ex) {
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getEpOps():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Returns nothing, so success shows only as __WL_postInvokeCleanup returning without throwing.
    */
   public void removeNote(ObjectId id, int i) throws CMSException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_removeNote_com_garderen_cms_client_common_ObjectIdi;
      // The int is boxed so it fits in the Object[]; removeNote(id, 5) hands the handler {id,
      // Integer 5}.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id, new Integer(i)}));
      int methodState = 0;

      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         boolean retry;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            bean.removeNote(id, i);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            // Restoring the saved state here, before the retry check, means each new pass reads an
            // unchanged state at its start.
            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            retry = false;
            error = t;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         // Without a result to return, a failure from cleanup is the only way an error reaches the
         // caller.
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception ex) {
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeNote():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * The count from the bean is passed straight back to the caller.
    */
   public int deleteSnapshotsByObjectType(ObjectId id, Date date, SnapshotType type, int i) throws CMSException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_deleteSnapshotsByObjectType_com_garderen_cms_client_common_ObjectIdjava_util_Datecom_vignette_cms_client_common_SnapshotTypei;
      // Four arguments in declared order, with the int boxed last; for example (id, date, type, 3)
      // becomes {id, date, type, Integer 3}.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id, date, type, new Integer(i)}));
      // result starts at 0 and keeps the value from the last pass whose bean call returned. So 0
      // is returned if no pass completed and cleanup still returns normally.
      int result = 0;
      int methodState = 0;

      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         boolean retry;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            result = bean.deleteSnapshotsByObjectType(id, date, type, i);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            retry = false;
            error = t;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         super.__WL_postInvokeCleanup(wrapper, error);
         // The return sits after cleanup, so a cleanup exception means the count is never
         // delivered.
         return result;
      } catch (Exception ex) {
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteSnapshotsByObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Both strings go unchanged, nulls included, in the order s then s1, to the context handler and
    * to the bean.
    */
   public void setEmailForUser(String s, String s1) throws CMSException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_setEmailForUser_SS;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{s, s1}));
      int methodState = 0;

      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         boolean retry;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            bean.setEmailForUser(s, s1);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // The container may ask for another pass, which calls setEmailForUser on the bean
            // again with the same two strings.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            retry = false;
            error = t;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception ex) {
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setEmailForUser():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * The boolean flag is forwarded to the bean unchanged; the loop may call the bean again with it
    * when a retry is requested.
    */
   public void lockObject(ObjectId id, boolean z) throws CMSException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_lockObject_com_garderen_cms_client_common_ObjectIdb;
      // The boolean is boxed for the argument array, so lockObject(id, true) passes {id, Boolean
      // true}.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id, new Boolean(z)}));
      int methodState = 0;

      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         boolean retry;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            bean.lockObject(id, z);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            // Ending the loop here means no further pass is made, even after a successful bean
            // call.
            retry = false;
            error = t;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception ex) {
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.lockObject():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Returns the ObjectId the bean produced for the given id and two strings.
    */
   public ObjectId createLabelledSnapshot(ObjectId id, String s, String s1) throws CMSException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_createLabelledSnapshot_com_garderen_cms_client_common_ObjectIdSS;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id, s, s1}));
      // Holds the id returned by the bean; it stays null if no pass reached the end of the bean
      // call.
      ObjectId snapshotId = null;
      int methodState = 0;

      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         boolean retry;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // On a retried pass the bean is called again, and this variable takes the id from that
            // later call.
            snapshotId = bean.createLabelledSnapshot(id, s, s1);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            retry = false;
            error = t;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         super.__WL_postInvokeCleanup(wrapper, error);
         // The id is returned only after cleanup has returned normally.
         return snapshotId;
      } catch (Exception ex) {
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createLabelledSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Takes two ObjectIds and returns nothing; both are forwarded in the same order.
    */
   public void removePayloadContent(ObjectId id, ObjectId id1) throws CMSException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_removePayloadContent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
      // Both ids are packed in declared order, id then id1, matching the order of the bean call
      // below.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id, id1}));
      int methodState = 0;

      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         boolean retry;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // The bean call sits between pushBean and popBean, so the helper's stack is popped
            // whether it returns or throws.
            bean.removePayloadContent(id, id1);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            retry = false;
            error = t;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception ex) {
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            // The message names removePayloadContent, so a wrapped failure can be traced to this
            // operation.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removePayloadContent():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Forwards the id, the bundle object and the flag to the bean; nothing is returned.
    */
   public void setBundle(ObjectId id, CMSObjectBundle bundle, boolean z) throws CMSException {
      Throwable error = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_setBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleb;
      // Three arguments, with the boolean boxed last. The bundle object itself is placed both in
      // the handler array and in the bean call.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id, bundle, new Boolean(z)}));
      int methodState = 0;

      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         boolean retry;
         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // A throwable here is only recorded; the context is cleared and the state restored
            // before the retry check sees it.
            bean.setBundle(id, bundle, z);
         } catch (Throwable t) {
            error = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // Each true answer repeats the whole pass, including the call to setBundle with the
            // same bundle object.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         } catch (Throwable t) {
            retry = false;
            error = t;
         }

         if (!retry) {
            break;
         }
      } while(true);

      try {
         // The last recorded error reaches cleanup here. A CMSException from cleanup comes out
         // with its own type, matching the method's throws clause.
         super.__WL_postInvokeCleanup(wrapper, error);
      } catch (Exception ex) {
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            // Any exception that is neither an EJBException nor a CMSException is wrapped here,
            // with the setBundle name in the message and the original exception kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setBundle():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }
}
