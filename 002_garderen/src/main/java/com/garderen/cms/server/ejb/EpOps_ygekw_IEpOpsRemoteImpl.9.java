/*
 * Forwards the IEpOpsRemote operations from remote clients to a bean instance supplied by the
 * WebLogic EJB container, and wraps each call in the container's transaction and context handling.
 * Each of the ten public methods follows the same sequence. It first calls __WL_preInvoke with its
 * static MethodDescriptor and its arguments. It then runs a loop that calls the bean until the
 * container stops asking for a transaction retry. It then calls __WL_postInvokeCleanup and maps
 * any cleanup failure to RemoteException, CMSException or UnexpectedException. The descriptors and
 * bIClass are shared by all calls, while the bean's method state and the AllowedMethodsHelper
 * stack are changed per call and restored in finally blocks.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.SubJobHistoryInfo;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Map;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * The inherited StatelessRemoteObject supplies the container hooks __WL_preInvoke,
 * __WL_postInvokeTxRetry and __WL_postInvokeCleanup. EOL, used in every UnexpectedException
 * message, is an inherited constant.
 */
public final class EpOps_ygekw_IEpOpsRemoteImpl extends StatelessRemoteObject implements EpOps_ygekw_IEpOpsRemoteIntf, PlatformConstants, BusinessObject {
   /**
    * Set once in the static block. It is installed on the bean's context for the length of each
    * business call and cleared afterward.
    */
   private static final Class bIClass;
   /**
    * Each descriptor names one business method to the container and is passed to both
    * __WL_preInvoke and EJBContextHandler. This class never assigns any of them, so whatever value
    * they hold is assigned from outside.
    */
   public static MethodDescriptor md_eo_getSuspiciousJobInfo ;
   public static MethodDescriptor md_eo_takeEPOffline_com_garderen_util_GUID ;
   public static MethodDescriptor md_eo_getEPIdFromConfigId_S ;
   public static MethodDescriptor md_eo_getStageMsgParam_com_garderen_util_GUIDS ;
   public static MethodDescriptor md_eo_getSubJobSingletonHistoryInfo ;
   public static MethodDescriptor md_eo_getEPCDSId_com_garderen_util_GUID ;
   public static MethodDescriptor md_eo_getCDSMsgParams_com_garderen_util_GUID ;
   public static MethodDescriptor md_eo_resumeEP_com_garderen_util_GUID ;
   public static MethodDescriptor md_eo_setStageMsgParam_com_garderen_util_GUIDSS ;
   public static MethodDescriptor md_eo_getEPInitParam_com_garderen_util_GUIDS ;

   static {
      // The remote business interface is what the context reports while a call runs, whichever
      // method is invoked.
      bIClass = IEpOpsRemote.class;
   }

   /**
    * Sets up the call with no arguments, runs the retry loop, then runs cleanup and returns the
    * array the bean produced. This method carries the fullest notes on the steps, and the other
    * nine methods repeat them.
    */
   public JobInfo[] getSuspiciousJobInfo() throws CMSException, RemoteException {
      // Holds the failure that is handed to the retry and cleanup hooks. It stays null only while
      // the bean and the retry hook have thrown nothing.
      Throwable ___ex__ = null;
      Object unused = null;
      MethodDescriptor md = md_eo_getSuspiciousJobInfo;
      // A method with no parameters still passes an empty array rather than null, so the handler
      // always receives an array.
      InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
      // Stays null if the bean call throws before returning, and cleanup may then return that null
      // to the caller.
      JobInfo[] ___result__ = null;
      int unusedCount = 0;
      boolean retry;

      // repeated while the container requests a transaction retry
      do {
         // The bean is fetched from the wrapper inside the loop, so each retry pass asks the
         // wrapper again rather than reusing a local reference.
         EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
         // Saved here so the finally block can put back whatever state the bean had before this
         // call, even if the call throws.
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            // Must be paired with popBean in the finally block. Otherwise the helper's stack would
            // keep this bean after the call ends.
            AllowedMethodsHelper.pushBean(bean);
            // The bean holds 128 only while its business method runs. The value saved above is
            // written back in the finally block.
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            // Cleared to null in the finally block, so the interface class is set only for the
            // length of this one invocation.
            context.setBusinessInterfaceClass(bIClass);
            // Any Throwable, including Errors, is stored rather than thrown, so the container's
            // retry and cleanup hooks decide what the caller finally sees.
            ___result__ = bean.getSuspiciousJobInfo();
         } catch (Throwable thrown) {
            ___ex__ = thrown;
         } finally {
            // Context stays null if __WL_getEJBContext or the cast throws, and then there is no
            // interface class to clear.
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            // Restored before popBean, which undoes the setup in reverse order.
            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // The hook receives the stored failure and returns whether to run the bean call again.
            // For example, if the first pass throws and the hook returns true, a second pass runs.
            // If that pass returns normally and the hook returns false, the loop ends.
            retry = super.__WL_postInvokeTxRetry(wrapper, ___ex__);
         } catch (Throwable thrown) {
            // A failure inside the retry hook replaces the stored throwable and stops the loop, so
            // it becomes the error given to cleanup.
            ___ex__ = thrown;
            retry = false;
         }
      } while (retry);

      try {
         // Cleanup always receives the final stored throwable. The result is returned only when
         // cleanup completes without throwing.
         super.__WL_postInvokeCleanup(wrapper, ___ex__);
         return ___result__;
      } catch (Exception cleanupEx) {
         if (cleanupEx instanceof RemoteException) {
            throw (RemoteException)cleanupEx;
         }

         if (cleanupEx instanceof CMSException) {
            throw (CMSException)cleanupEx;
         }

         // Any other exception, for example an IllegalStateException thrown by cleanup, reaches
         // the client as UnexpectedException. Its message holds the method name, a line break and
         // the stack trace text, and the original exception is its cause.
         throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSuspiciousJobInfo():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupEx), cleanupEx);
      }
   }

   /**
    * Takes the endpoint offline through the bean and returns nothing. It uses the same preInvoke,
    * retry loop and cleanup sequence as getSuspiciousJobInfo.
    */
   public void takeEPOffline(GUID endpointId) throws CMSException, RemoteException {
      Throwable ___ex__ = null;
      Object unused = null;
      MethodDescriptor md = md_eo_takeEPOffline_com_garderen_util_GUID;
      // The array is built once before the loop, so every retry pass and the context handler see
      // the same endpointId reference.
      Object[] args = new Object[]{endpointId};
      InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
      int unusedCount = 0;
      boolean retry;

      // repeated while the container requests a transaction retry
      do {
         EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // With no return value, success is decided entirely by the stored throwable and by
            // what cleanup does with it.
            bean.takeEPOffline(endpointId);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, ___ex__);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
            retry = false;
         }
      } while (retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, ___ex__);
         // Reached only if cleanup accepted the outcome, so a void call can still fail here after
         // the bean returned.
         return;
      } catch (Exception cleanupEx) {
         if (cleanupEx instanceof RemoteException) {
            throw (RemoteException)cleanupEx;
         }

         if (cleanupEx instanceof CMSException) {
            throw (CMSException)cleanupEx;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.takeEPOffline():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupEx), cleanupEx);
      }
   }

   /**
    * Looks up an endpoint GUID by configuration file name. The name is passed unchanged to both
    * the context handler and the bean.
    */
   public GUID getEPIdFromConfigId(String configFileName) throws CMSException, RemoteException {
      Throwable ___ex__ = null;
      Object unused = null;
      MethodDescriptor md = md_eo_getEPIdFromConfigId_S;
      Object[] args = new Object[]{configFileName};
      InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
      // Overwritten only when a bean pass returns. A pass that throws leaves the value from an
      // earlier successful pass, or null.
      GUID ___result__ = null;
      int unusedCount = 0;
      boolean retry;

      // repeated while the container requests a transaction retry
      do {
         EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Whatever GUID the bean returns, null included, is handed back after cleanup with no
            // check here.
            ___result__ = bean.getEPIdFromConfigId(configFileName);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, ___ex__);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
            retry = false;
         }
      } while (retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, ___ex__);
         return ___result__;
      } catch (Exception cleanupEx) {
         if (cleanupEx instanceof RemoteException) {
            throw (RemoteException)cleanupEx;
         }

         if (cleanupEx instanceof CMSException) {
            throw (CMSException)cleanupEx;
         }

         // The message names the bean method, so the wrapped failure shows which of the ten
         // operations went wrong.
         throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEPIdFromConfigId():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupEx), cleanupEx);
      }
   }

   /**
    * Reads one named message parameter of a stage. Both arguments go to the handler and the bean
    * in the same order.
    */
   public String getStageMsgParam(GUID stageId, String paramName) throws CMSException, RemoteException {
      Throwable ___ex__ = null;
      Object unused = null;
      MethodDescriptor md = md_eo_getStageMsgParam_com_garderen_util_GUIDS;
      // The order in this array must match the order of parameters for the descriptor. Here that
      // is stageId first and paramName second.
      Object[] args = new Object[]{stageId, paramName};
      InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
      String ___result__ = null;
      int unusedCount = 0;
      boolean retry;

      // repeated while the container requests a transaction retry
      do {
         EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Null and empty parameter names are passed to the bean as given, and this method does
            // no checking of its own.
            ___result__ = bean.getStageMsgParam(stageId, paramName);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, ___ex__);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
            retry = false;
         }
      } while (retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, ___ex__);
         return ___result__;
      } catch (Exception cleanupEx) {
         if (cleanupEx instanceof RemoteException) {
            throw (RemoteException)cleanupEx;
         }

         if (cleanupEx instanceof CMSException) {
            throw (CMSException)cleanupEx;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getStageMsgParam():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupEx), cleanupEx);
      }
   }

   /**
    * Another call with no arguments, shaped like getSuspiciousJobInfo, that returns the bean's
    * history array after cleanup.
    */
   public SubJobHistoryInfo[] getSubJobSingletonHistoryInfo() throws CMSException, RemoteException {
      Throwable ___ex__ = null;
      Object unused = null;
      MethodDescriptor md = md_eo_getSubJobSingletonHistoryInfo;
      // A new empty array is created on every call, never shared between invocations.
      InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
      SubJobHistoryInfo[] ___result__ = null;
      int unusedCount = 0;
      boolean retry;

      // repeated while the container requests a transaction retry
      do {
         EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // The array returned by the bean is the one given back to the caller. This layer does
            // not copy or filter it.
            ___result__ = bean.getSubJobSingletonHistoryInfo();
         } catch (Throwable thrown) {
            ___ex__ = thrown;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, ___ex__);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
            retry = false;
         }
      } while (retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, ___ex__);
         return ___result__;
      } catch (Exception cleanupEx) {
         if (cleanupEx instanceof RemoteException) {
            throw (RemoteException)cleanupEx;
         }

         if (cleanupEx instanceof CMSException) {
            throw (CMSException)cleanupEx;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobSingletonHistoryInfo():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupEx), cleanupEx);
      }
   }

   /**
    * Takes an endpoint GUID and returns the GUID the bean reports for it. The retry and cleanup
    * rules are the same as in the other methods.
    */
   public GUID getEPCDSId(GUID endpointId) throws CMSException, RemoteException {
      Throwable ___ex__ = null;
      Object unused = null;
      MethodDescriptor md = md_eo_getEPCDSId_com_garderen_util_GUID;
      Object[] args = new Object[]{endpointId};
      InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
      GUID ___result__ = null;
      int unusedCount = 0;
      boolean retry;

      // repeated while the container requests a transaction retry
      do {
         EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // Each retry pass calls the bean again with the same endpointId.
            ___result__ = bean.getEPCDSId(endpointId);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, ___ex__);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
            retry = false;
         }
      } while (retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, ___ex__);
         return ___result__;
      } catch (Exception cleanupEx) {
         if (cleanupEx instanceof RemoteException) {
            throw (RemoteException)cleanupEx;
         }

         if (cleanupEx instanceof CMSException) {
            throw (CMSException)cleanupEx;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEPCDSId():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupEx), cleanupEx);
      }
   }

   /**
    * Returns the bean's Map without changing it. The raw Map type leaves key and value types to
    * the bean.
    */
   public Map getCDSMsgParams(GUID endpointId) throws CMSException, RemoteException {
      Throwable ___ex__ = null;
      Object unused = null;
      MethodDescriptor md = md_eo_getCDSMsgParams_com_garderen_util_GUID;
      Object[] args = new Object[]{endpointId};
      // The arguments reach the container through EJBContextHandler before any bean is fetched.
      // The descriptor and args are therefore fixed for the whole call.
      InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
      Map ___result__ = null;
      int unusedCount = 0;
      boolean retry;

      // repeated while the container requests a transaction retry
      do {
         EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // A Map from a pass that later fails is kept only if no later pass returns a new one.
            ___result__ = bean.getCDSMsgParams(endpointId);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, ___ex__);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
            retry = false;
         }
      } while (retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, ___ex__);
         return ___result__;
      } catch (Exception cleanupEx) {
         if (cleanupEx instanceof RemoteException) {
            throw (RemoteException)cleanupEx;
         }

         if (cleanupEx instanceof CMSException) {
            throw (CMSException)cleanupEx;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCDSMsgParams():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupEx), cleanupEx);
      }
   }

   /**
    * Resumes an endpoint through the bean and returns nothing. Only cleanup can still fail the
    * call once the bean returns.
    */
   public void resumeEP(GUID endpointId) throws CMSException, RemoteException {
      Throwable ___ex__ = null;
      Object unused = null;
      MethodDescriptor md = md_eo_resumeEP_com_garderen_util_GUID;
      Object[] args = new Object[]{endpointId};
      InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
      int unusedCount = 0;
      boolean retry;

      // repeated while the container requests a transaction retry
      do {
         EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // A failure here is kept for the retry hook and is not reported to the caller straight
            // away.
            bean.resumeEP(endpointId);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, ___ex__);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
            retry = false;
         }
      } while (retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, ___ex__);
         // Like takeEPOffline, the method ends only after cleanup has finished with the stored
         // outcome.
         return;
      } catch (Exception cleanupEx) {
         if (cleanupEx instanceof RemoteException) {
            throw (RemoteException)cleanupEx;
         }

         if (cleanupEx instanceof CMSException) {
            throw (CMSException)cleanupEx;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resumeEP():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupEx), cleanupEx);
      }
   }

   /**
    * Writes one named message parameter of a stage. It has three arguments, all forwarded in
    * declaration order.
    */
   public void setStageMsgParam(GUID stageId, String paramName, String paramValue) throws CMSException, RemoteException {
      Throwable ___ex__ = null;
      Object unused = null;
      MethodDescriptor md = md_eo_setStageMsgParam_com_garderen_util_GUIDSS;
      // stageId, paramName and paramValue keep their declared order, which matches the bean call
      // below.
      Object[] args = new Object[]{stageId, paramName, paramValue};
      InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
      int unusedCount = 0;
      boolean retry;

      // repeated while the container requests a transaction retry
      do {
         EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // If the container retries, the same three values are written again on the next pass.
            bean.setStageMsgParam(stageId, paramName, paramValue);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, ___ex__);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
            retry = false;
         }
      } while (retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, ___ex__);
         return;
      } catch (Exception cleanupEx) {
         if (cleanupEx instanceof RemoteException) {
            throw (RemoteException)cleanupEx;
         }

         if (cleanupEx instanceof CMSException) {
            throw (CMSException)cleanupEx;
         }

         throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setStageMsgParam():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupEx), cleanupEx);
      }
   }

   /**
    * Reads one named init parameter of an endpoint and returns it as a String once cleanup has
    * finished.
    */
   public String getEPInitParam(GUID endpointId, String paramName) throws CMSException, RemoteException {
      Throwable ___ex__ = null;
      Object unused = null;
      MethodDescriptor md = md_eo_getEPInitParam_com_garderen_util_GUIDS;
      // endpointId comes first and paramName second, both in the handler array and in the bean
      // call.
      Object[] args = new Object[]{endpointId, paramName};
      InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
      String ___result__ = null;
      int unusedCount = 0;
      boolean retry;

      // repeated while the container requests a transaction retry
      do {
         EpOps_ygekw_Intf bean = (EpOps_ygekw_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(bIClass);
            // The result may be null if the bean returns null, and it is passed through unchanged.
            ___result__ = bean.getEPInitParam(endpointId, paramName);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // Only the retry hook decides whether the loop repeats. A failure it throws ends the
            // loop, and that failure goes to cleanup.
            retry = super.__WL_postInvokeTxRetry(wrapper, ___ex__);
         } catch (Throwable thrown) {
            ___ex__ = thrown;
            retry = false;
         }
      } while (retry);

      try {
         super.__WL_postInvokeCleanup(wrapper, ___ex__);
         return ___result__;
      } catch (Exception cleanupEx) {
         if (cleanupEx instanceof RemoteException) {
            throw (RemoteException)cleanupEx;
         }

         if (cleanupEx instanceof CMSException) {
            throw (CMSException)cleanupEx;
         }

         // Any exception other than RemoteException or CMSException is wrapped here, with the bean
         // method name and the full stack trace.
         throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEPInitParam():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupEx), cleanupEx);
      }
   }

}
