/*
 * Exposes nine remote operations that all follow the same container sequence. First,
 * __WL_preInvoke runs once with a method descriptor and the call's arguments. Next, a loop takes
 * the bean from the resulting wrapper and calls it, then asks __WL_postInvokeTxRetry whether to
 * run the call again. Last, __WL_postInvokeCleanup runs, and its exceptions are mapped to the
 * declared ones. Inside each pass the bean is pushed onto AllowedMethodsHelper, its method state
 * is set to 128 and its context is given bIClass; all three are undone in a finally block even
 * when the call throws. The wrapper is the state every step shares and must reach both post-invoke
 * calls.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

// Remote-facing wrapper methods that route calls to the bean through the container's
// invocation, retry and cleanup steps.
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject {
   /**
    * Business interface class set on the bean's context for the length of each call and cleared
    * afterward; it is the same for all nine methods.
    */
   private static final Class bIClass = ICMSOpsRemote.class;
    /**
     * One descriptor per remote method; each is passed both to __WL_preInvoke and to the
     * EJBContextHandler of its own method, so a method must use its matching field.
     */
    public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdbbcom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_hasActiveProcesses_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_deleteCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getScheduledWorkflowCount_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundle;
    public static MethodDescriptor md_eo_findObjectIdsByProjectPath_AS;
    public static MethodDescriptor md_eo_removeSnapshotLabel_S;

   /**
    * Returns the bean's capabilities for the given id, but only once cleanup has completed without
    * throwing.
    */
   public Capability[] getCapabilitiesForCurrentUser(ObjectId id) throws CMSException, RemoteException {
      InvocationWrapper wrapper = null;
      Throwable failure = null;
      // Runs once, before the loop, and yields the wrapper that every later step reads; the
      // argument array lets the context handler see the caller's id.
      wrapper = super.__WL_preInvoke(md_eo_getCapabilitiesForCurrentUser_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_getCapabilitiesForCurrentUser_com_garderen_cms_client_common_ObjectId, new Object[]{id}));

      Capability[] capabilities = null;
      boolean retry;
      // Each pass is one attempt; the loop runs again only when __WL_postInvokeTxRetry returns
      // true.
      do {
         // The bean is read from the wrapper on every pass rather than cached, so a retry uses
         // whatever bean the wrapper holds at that point.
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         // Saved so the finally block can put it back: if the state read here is S, the bean sees
         // 128 during the call and S again afterward, whether or not the call threw.
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            // Pushed first in the try so that the popBean in the finally block balances it for any
            // later failure in this pass.
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Only the bean call produces a kept result; if it throws, the assignment is skipped
            // and capabilities keeps its earlier value.
            capabilities = bean.getCapabilitiesForCurrentUser(id);
         } catch (Throwable t) {
            failure = t;
         } finally {
            // context is still null when pushBean, the state change, __WL_getEJBContext or the
            // cast threw, so the reset is skipped in that case.
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            // Restored before popBean, so teardown runs in the reverse order of setup: context,
            // then state, then the helper stack.
            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // The container decides from the wrapper and the held failure whether to call again;
            // on the first pass failure is null exactly when nothing in the try block threw.
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            retry = false;
            failure = t;
         }
      } while(retry);

      try {
         // Cleanup receives the final failure, or null; the return below is reached only if
         // cleanup does not throw.
         super.__WL_postInvokeCleanup(wrapper, failure);
         return capabilities;
      } catch (Exception ex) {
         // Declared exceptions pass through unchanged. Any other Exception becomes an
         // UnexpectedException that keeps the original as its cause. A Throwable that is not an
         // Exception, such as an Error, is not caught here and propagates as is.
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            // EOL comes from PlatformConstants and separates the method name from the stack trace
            // text in the message.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCapabilitiesForCurrentUser():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Passes the ids and bulk request to the bean; as a void method it holds no result across
    * retries, so cleanup is the final step.
    */
   public void objectsUpdated(ObjectId[] ids, BulkRequest request) throws CMSException, RemoteException {
      InvocationWrapper wrapper = null;
      Throwable failure = null;
      // The two arguments go into the handler's array in the same order as in the bean call below.
      wrapper = super.__WL_preInvoke(md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest, new EJBContextHandler(md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest, new Object[]{ids, request}));

      boolean retry;
      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // A retry calls the bean again with the same ids and request objects, so the bean sees
            // one call per pass.
            bean.objectsUpdated(ids, request);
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
            // The retry decision is made after the method state and context have been restored, so
            // a rerun starts from the saved state.
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            retry = false;
            failure = t;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            // Only non-declared Exceptions reach this branch; the text names the bean class and
            // method so the source can be found from the message alone.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectsUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Same flow as the two-argument objectsUpdated, with the two boolean flags forwarded to the
    * bean unchanged; this method gives them no meaning of its own.
    */
   public void objectsUpdated(ObjectId[] ids, boolean flag, boolean otherFlag, BulkRequest request) throws CMSException, RemoteException {
      InvocationWrapper wrapper = null;
      Throwable failure = null;
      // The primitive flags are boxed with new Boolean so they fit in the Object array for the
      // handler; the bean call below still gets the primitives.
      wrapper = super.__WL_preInvoke(md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdbbcom_vignette_cms_client_common_BulkRequest, new EJBContextHandler(md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdbbcom_vignette_cms_client_common_BulkRequest, new Object[]{ids, new Boolean(flag), new Boolean(otherFlag), request}));

      boolean retry;
      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // The four arguments reach the bean in the order received, so swapping flag and
            // otherFlag here would change what the bean sees.
            bean.objectsUpdated(ids, flag, otherFlag, request);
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
            // The held failure may come from the bean or from the setup steps before it; both go
            // to the retry check the same way.
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            retry = false;
            failure = t;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectsUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Returns the bean's answer for the two ids; active starts false and changes only when a bean
    * call returns.
    */
   public boolean hasActiveProcesses(ObjectId id, ObjectId otherId) throws CMSException, RemoteException {
      InvocationWrapper wrapper = null;
      Throwable failure = null;
      // Both ids are recorded in the argument array in the order the bean receives them.
      wrapper = super.__WL_preInvoke(md_eo_hasActiveProcesses_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new EJBContextHandler(md_eo_hasActiveProcesses_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new Object[]{id, otherId}));

      boolean active = false;
      boolean retry;
      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // On a retry the value from a pass that returned is kept if a later pass throws, since
            // a throw skips this assignment.
            active = bean.hasActiveProcesses(id, otherId);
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
            // Setting retry to false here ensures that an exception from the retry check cannot
            // cause another pass.
            retry = false;
            failure = t;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
         return active;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.hasActiveProcesses():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Forwards both ids to the bean's deleteCategory; nothing is returned, so success is signalled
    * only by cleanup finishing without an exception.
    */
   public void deleteCategory(ObjectId id, ObjectId otherId) throws CMSException, RemoteException {
      InvocationWrapper wrapper = null;
      Throwable failure = null;
      // The handler gets the same two ids as the bean, in the same order.
      wrapper = super.__WL_preInvoke(md_eo_deleteCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new EJBContextHandler(md_eo_deleteCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new Object[]{id, otherId}));

      boolean retry;
      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Each rerun of the loop repeats this call in full with the same ids.
            bean.deleteCategory(id, otherId);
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
            retry = false;
            failure = t;
         }
      } while(retry);

      try {
         // Any failure held from the loop is handed over here; what cleanup does with it decides
         // whether the caller sees an exception.
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteCategory():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Returns the count reported by the bean; count starts at 0 and is overwritten only by a call
    * that returns, so a failed later pass does not reset it to 0.
    */
   public int getScheduledWorkflowCount(ObjectId id) throws CMSException, RemoteException {
      InvocationWrapper wrapper = null;
      Throwable failure = null;
      wrapper = super.__WL_preInvoke(md_eo_getScheduledWorkflowCount_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_getScheduledWorkflowCount_com_garderen_cms_client_common_ObjectId, new Object[]{id}));

      int count = 0;
      boolean retry;
      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // The int is stored in a local outside the loop so that it survives the finally block
            // and the retry check.
            count = bean.getScheduledWorkflowCount(id);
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
            retry = false;
            failure = t;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
         // Reached only after cleanup succeeds; with a failure that cleanup does not rethrow, the
         // value returned is the last one stored in count.
         return count;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getScheduledWorkflowCount():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Passes the bundle array to the bean and returns the object array the bean produced, or null
    * if no call ever returned.
    */
   public CMSObject[] createObjects(CMSObjectBundle[] bundles) throws CMSException, RemoteException {
      InvocationWrapper wrapper = null;
      Throwable failure = null;
      // The bundle array is the single element of the argument array rather than being spread into
      // it.
      wrapper = super.__WL_preInvoke(md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundle, new EJBContextHandler(md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundle, new Object[]{bundles}));

      CMSObject[] objects = null;
      boolean retry;
      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // The returned array is handed back to the caller as it came from the bean, with no
            // copy made here.
            objects = bean.createObjects(bundles);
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
            retry = false;
            failure = t;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
         // Returned only once cleanup has run without throwing, so a cleanup failure discards the
         // objects.
         return objects;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Looks up ids for the given project paths through the bean; ids stays null until a call
    * returns.
    */
   public ObjectId[] findObjectIdsByProjectPath(String[] paths) throws CMSException, RemoteException {
      InvocationWrapper wrapper = null;
      Throwable failure = null;
      // Because paths is a String array, new Object[]{paths} holds it as one element; the handler
      // sees one argument, not one per path.
      wrapper = super.__WL_preInvoke(md_eo_findObjectIdsByProjectPath_AS, new EJBContextHandler(md_eo_findObjectIdsByProjectPath_AS, new Object[]{paths}));

      ObjectId[] ids = null;
      boolean retry;
      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // A retry passes the same paths array again.
            ids = bean.findObjectIdsByProjectPath(paths);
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
            retry = false;
            failure = t;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
         // The result is returned only after cleanup has completed normally.
         return ids;
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdsByProjectPath():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Removes the given snapshot label through the bean; being void, its only outcome is normal
    * return or an exception from cleanup.
    */
   public void removeSnapshotLabel(String label) throws CMSException, RemoteException {
      InvocationWrapper wrapper = null;
      Throwable failure = null;
      // The label string is the one argument recorded for the handler.
      wrapper = super.__WL_preInvoke(md_eo_removeSnapshotLabel_S, new EJBContextHandler(md_eo_removeSnapshotLabel_S, new Object[]{label}));

      boolean retry;
      do {
         CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // The label is forwarded as received; any check on it is left to the bean.
            bean.removeSnapshotLabel(label);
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
            retry = false;
            failure = t;
         }
      } while(retry);

      try {
         // Final step, run once after the retry loop ends, whether the bean call succeeded or not.
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof RemoteException) {
            throw (RemoteException)ex;
         } else if (ex instanceof CMSException) {
            throw (CMSException)ex;
         } else {
            // Uses the same wrapping rule as the other methods; the message names
            // removeSnapshotLabel so the failing operation shows in the text.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

}
