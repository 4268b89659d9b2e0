/*
 * Exposes ten remote operations of the endpoint operations bean, and every one of them runs the
 * same sequence around a single bean call. A method takes its static MethodDescriptor and calls
 * __WL_preInvoke with it and an EJBContextHandler over the call's arguments. It then loops: it
 * fetches a bean from the returned InvocationWrapper, pushes it on AllowedMethodsHelper, sets
 * method state 128 and the business interface class, calls the bean, and in finally undoes those
 * three steps in reverse order. __WL_postInvokeTxRetry decides whether the loop runs again, and
 * __WL_postInvokeCleanup runs once afterwards with the last failure, whose Exceptions reach the
 * caller as RemoteException, CMSException or a wrapping UnexpectedException.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

// Remote business object for the endpoint operations bean.
// It forwards each call to the bean with invocation wrapping, retry handling and error translation.
public final class EpOps_ygekw_IEpOpsRemoteImpl
   extends StatelessRemoteObject
   implements EpOps_ygekw_IEpOpsRemoteIntf, PlatformConstants, BusinessObject
{
   // Business interface class
   private final static Class bIClass = com.garderen.cms.client.ejb.IEpOpsRemote.class;

   /**
    * One descriptor per remote method, read on every call by that method alone and handed to both
    * __WL_preInvoke and EJBContextHandler. Nothing in this class assigns these public static
    * fields, so each must already hold its descriptor before the matching method runs.
    */
   public static MethodDescriptor md_eo_getEPStageId_com_garderen_util_GUID;
   public static MethodDescriptor md_eo_resyncCDS_com_garderen_util_GUIDcom_vignette_util_GUID;
   public static MethodDescriptor md_eo_getRegisteredCDSs;
   public static MethodDescriptor md_eo_removeEPMsgParam_com_garderen_util_GUIDS;
   public static MethodDescriptor md_eo_getEpOverviewForCDS_com_garderen_util_GUID;
   public static MethodDescriptor md_eo_stopEndpoint_com_garderen_util_GUID;
   public static MethodDescriptor md_eo_getSubJobSyncInfo;
   public static MethodDescriptor md_eo_registerCDS_SScom_vignette_util_GUID;
   public static MethodDescriptor md_eo_resetStatistics_Acom_vignette_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_getEPInitParams_com_garderen_util_GUID;

   // Invoking methods
   public com.garderen.util.GUID getEPStageId(com.garderen.util.GUID epGUID) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
   {
      // Holds the failure of the latest bean call or of the retry check. It is handed to
      // __WL_postInvokeCleanup as null only when neither of them threw.
      Throwable exception = null;
      // Saved on each pass before the state is overwritten, so the finally block can put the bean
      // back exactly as it found it.
      int methodState;

      // Each remote method reads only its own descriptor field, so adding an operation needs both
      // a new field and a new method.
      MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getEPStageId_com_garderen_util_GUID;
      // Pre-invoke must come before the loop because the InvocationWrapper it returns is the only
      // source of the bean and is needed again by both post-invoke calls. The argument array lists
      // the parameters in declaration order, here just epGUID.
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] { epGUID}));

      EpOps_ygekw_Intf _bean = null;
      WLSessionEJBContext _ejbContext = null;

      // Stays null when the bean throws, and that null is what the method returns if cleanup then
      // completes without throwing.
      com.garderen.util.GUID result = null;
      // The whole call, including bean lookup and context setup, is repeated for as long as the
      // retry check returns true. The body therefore always runs at least once.
      do {
         // The bean is fetched again from the wrapper on every pass rather than once before the
         // loop.
         _bean = (EpOps_ygekw_Intf) iw.getBean();

         methodState = _bean.__WL_getMethodState();
         // Reset on each pass so the null guard in finally reflects only this pass: if
         // __WL_getEJBContext throws, no context is cleared.
         _ejbContext = null;
         try {
            // Pushed before anything else in the try, and popped in finally, so the helper's stack
            // stays balanced whether the bean returns or throws.
            AllowedMethodsHelper.pushBean(_bean);
            // The saved state from the line above is put back in finally, so 128 holds only while
            // this call is inside the try.
            _bean.__WL_setMethodState(128);

            _ejbContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
            // The business interface class is set only for the duration of the bean call and is
            // cleared to null in finally.
            _ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsRemoteImpl.bIClass);
      

            // invoke bean method
            result = _bean.getEPStageId(epGUID);
         }
         catch (Throwable th) {
            // Catching Throwable, Errors included, means the finally block and the retry check
            // always run. Nothing is rethrown here, and the failure travels on only through this
            // variable.
            exception = th;
         }
         finally {
            // Only a context actually obtained on this pass is cleared.
            if (_ejbContext != null) {
               _ejbContext.setBusinessInterfaceClass(null);
            }
            // Restores the state captured at the top of this pass, even when the bean threw.
            _bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

      boolean __retry = false;
        try { 
           // Given the wrapper and this pass's failure, the retry check returns whether to run the
           // bean call again.
           __retry = super.__WL_postInvokeTxRetry(iw, exception);
        } catch (Throwable ex) {
           // A throwable from the retry check itself replaces any earlier failure and leaves the
           // loop without another attempt.
           exception = ex;
           break;
        }
      } while (__retry);

      try {
         // Runs exactly once after the loop, with whatever failure is left from the last pass or
         // from the retry check.
         super.__WL_postInvokeCleanup(iw, exception); 
      }
      catch (Exception ex) {
         // Only Exceptions thrown by cleanup are handled here. An Error propagates unchanged, and
         // the three checks below decide how everything else reaches the caller.
         if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
         // Passed through as is, matching the throws clause of the remote interface.
         if (ex instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException) ex;

         // Any other Exception is wrapped so the caller sees only the declared exception types.
         // The message names the bean method, then the platform line separator and the full stack
         // trace text, and the original exception is kept as the cause.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEPStageId():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
      // Reached only when cleanup returns normally.
      return result;
   }

   public void resyncCDS(com.garderen.util.GUID endpointTypeGUID,com.garderen.util.GUID cdsGUID) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
   {
      Throwable exception = null;
      int methodState;

      // Same structure as getEPStageId, except that there is no result to carry since the bean
      // method is void.
      MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_resyncCDS_com_garderen_util_GUIDcom_vignette_util_GUID;
      // The two GUIDs go into the argument array in parameter order, endpointTypeGUID first and
      // cdsGUID second.
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] { endpointTypeGUID,cdsGUID}));

      EpOps_ygekw_Intf _bean = null;
      WLSessionEJBContext _ejbContext = null;


      // Retries call resyncCDS again with the same two GUIDs, so a retried pass repeats the bean's
      // work with identical input.
      do {
         _bean = (EpOps_ygekw_Intf) iw.getBean();

         methodState = _bean.__WL_getMethodState();
         _ejbContext = null;
         try {
            AllowedMethodsHelper.pushBean(_bean);
            _bean.__WL_setMethodState(128);

            _ejbContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
            _ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsRemoteImpl.bIClass);
      

            // invoke bean method
            _bean.resyncCDS(endpointTypeGUID,cdsGUID);
         }
         catch (Throwable th) {
            exception = th;
         }
         finally {
            if (_ejbContext != null) {
               _ejbContext.setBusinessInterfaceClass(null);
            }
            _bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

      boolean __retry = false;
        try { 
           // A true result sends control back to the bean lookup at the top of the loop.
           __retry = super.__WL_postInvokeTxRetry(iw, exception);
        } catch (Throwable ex) {
           exception = ex;
           break;
        }
      } while (__retry);

      try {
         super.__WL_postInvokeCleanup(iw, exception); 
      }
      catch (Exception ex) {
         if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
         if (ex instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException) ex;

         // The wrapped message names resyncCDS, so a stack trace shows which operation failed.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resyncCDS():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
   }

   public com.garderen.cms.client.common.CDSInfo[] getRegisteredCDSs() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
   {
      Throwable exception = null;
      int methodState;

      MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getRegisteredCDSs;
      // A no-argument operation still gets an EJBContextHandler, built over an empty argument
      // array.
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] {}));

      EpOps_ygekw_Intf _bean = null;
      WLSessionEJBContext _ejbContext = null;

      // The array returned by the bean goes to the caller as the bean produced it, and it is null
      // when the bean threw.
      com.garderen.cms.client.common.CDSInfo[] result = null;
      do {
         _bean = (EpOps_ygekw_Intf) iw.getBean();

         methodState = _bean.__WL_getMethodState();
         _ejbContext = null;
         try {
            AllowedMethodsHelper.pushBean(_bean);
            _bean.__WL_setMethodState(128);

            _ejbContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
            _ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsRemoteImpl.bIClass);
      

            // invoke bean method
            result = _bean.getRegisteredCDSs();
         }
         catch (Throwable th) {
            exception = th;
         }
         finally {
            if (_ejbContext != null) {
               _ejbContext.setBusinessInterfaceClass(null);
            }
            _bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

      boolean __retry = false;
        try { 
           __retry = super.__WL_postInvokeTxRetry(iw, exception);
        } catch (Throwable ex) {
           exception = ex;
           // Leaving the loop here skips the while test, so no further bean call happens once the
           // retry check fails.
           break;
        }
      } while (__retry);

      try {
         super.__WL_postInvokeCleanup(iw, exception); 
      }
      catch (Exception ex) {
         if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
         if (ex instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException) ex;

         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getRegisteredCDSs():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
      return result;
   }

   public void removeEPMsgParam(com.garderen.util.GUID guid,java.lang.String paramName) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
   {
      Throwable exception = null;
      int methodState;

      MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_removeEPMsgParam_com_garderen_util_GUIDS;
      // The GUID and the parameter name are passed into the argument array in the order the bean
      // method expects.
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] { guid,paramName}));

      EpOps_ygekw_Intf _bean = null;
      WLSessionEJBContext _ejbContext = null;


      // There is no result variable here because removeEPMsgParam returns nothing. Success or
      // failure is seen only through the exception path.
      do {
         _bean = (EpOps_ygekw_Intf) iw.getBean();

         methodState = _bean.__WL_getMethodState();
         _ejbContext = null;
         try {
            AllowedMethodsHelper.pushBean(_bean);
            _bean.__WL_setMethodState(128);

            _ejbContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
            _ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsRemoteImpl.bIClass);
      

            // invoke bean method
            _bean.removeEPMsgParam(guid,paramName);
         }
         catch (Throwable th) {
            exception = th;
         }
         finally {
            if (_ejbContext != null) {
               _ejbContext.setBusinessInterfaceClass(null);
            }
            _bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

      boolean __retry = false;
        try { 
           __retry = super.__WL_postInvokeTxRetry(iw, exception);
        } catch (Throwable ex) {
           exception = ex;
           break;
        }
      } while (__retry);

      try {
         super.__WL_postInvokeCleanup(iw, exception); 
      }
      catch (Exception ex) {
         if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
         if (ex instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException) ex;

         // The message names removeEPMsgParam, and the stack trace of the failure follows the line
         // separator.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeEPMsgParam():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
   }

   public java.util.ArrayList getEpOverviewForCDS(com.garderen.util.GUID cdsGUID) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
   {
      Throwable exception = null;
      int methodState;

      MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getEpOverviewForCDS_com_garderen_util_GUID;
      // The handler receives cdsGUID as the single argument.
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] { cdsGUID}));

      EpOps_ygekw_Intf _bean = null;
      WLSessionEJBContext _ejbContext = null;

      // Keeps the list from the bean call. When a retried pass succeeds, the value from that pass
      // is the one returned.
      java.util.ArrayList result = null;
      do {
         _bean = (EpOps_ygekw_Intf) iw.getBean();

         methodState = _bean.__WL_getMethodState();
         _ejbContext = null;
         try {
            AllowedMethodsHelper.pushBean(_bean);
            _bean.__WL_setMethodState(128);

            _ejbContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
            _ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsRemoteImpl.bIClass);
      

            // invoke bean method
            result = _bean.getEpOverviewForCDS(cdsGUID);
         }
         catch (Throwable th) {
            exception = th;
         }
         finally {
            if (_ejbContext != null) {
               _ejbContext.setBusinessInterfaceClass(null);
            }
            _bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

      boolean __retry = false;
        try { 
           __retry = super.__WL_postInvokeTxRetry(iw, exception);
        } catch (Throwable ex) {
           exception = ex;
           break;
        }
      } while (__retry);

      try {
         super.__WL_postInvokeCleanup(iw, exception); 
      }
      catch (Exception ex) {
         if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
         if (ex instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException) ex;

         // Wrapping applies only to Exceptions other than RemoteException and CMSException.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpOverviewForCDS():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
      return result;
   }

   public void stopEndpoint(com.garderen.util.GUID stageGUID) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
   {
      Throwable exception = null;
      int methodState;

      MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_stopEndpoint_com_garderen_util_GUID;
      // The handler gets the stage GUID as its only argument.
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] { stageGUID}));

      EpOps_ygekw_Intf _bean = null;
      WLSessionEJBContext _ejbContext = null;


      // A retried pass calls stopEndpoint again with the same stage GUID.
      do {
         _bean = (EpOps_ygekw_Intf) iw.getBean();

         methodState = _bean.__WL_getMethodState();
         _ejbContext = null;
         try {
            AllowedMethodsHelper.pushBean(_bean);
            _bean.__WL_setMethodState(128);

            _ejbContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
            _ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsRemoteImpl.bIClass);
      

            // invoke bean method
            _bean.stopEndpoint(stageGUID);
         }
         catch (Throwable th) {
            exception = th;
         }
         finally {
            if (_ejbContext != null) {
               _ejbContext.setBusinessInterfaceClass(null);
            }
            _bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

      boolean __retry = false;
        try { 
           __retry = super.__WL_postInvokeTxRetry(iw, exception);
        } catch (Throwable ex) {
           exception = ex;
           break;
        }
      } while (__retry);

      try {
         super.__WL_postInvokeCleanup(iw, exception); 
      }
      catch (Exception ex) {
         if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
         if (ex instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException) ex;

         // The message names stopEndpoint, so the operation that failed can be read from the
         // exception text.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.stopEndpoint():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
   }

   public com.garderen.cms.client.common.SubJobSyncInfo[] getSubJobSyncInfo() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
   {
      Throwable exception = null;
      int methodState;

      MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getSubJobSyncInfo;
      // As with getRegisteredCDSs, the argument array is empty because the operation takes no
      // parameters.
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] {}));

      EpOps_ygekw_Intf _bean = null;
      WLSessionEJBContext _ejbContext = null;

      // Null unless a bean call on some pass returned normally.
      com.garderen.cms.client.common.SubJobSyncInfo[] result = null;
      do {
         _bean = (EpOps_ygekw_Intf) iw.getBean();

         methodState = _bean.__WL_getMethodState();
         _ejbContext = null;
         try {
            AllowedMethodsHelper.pushBean(_bean);
            _bean.__WL_setMethodState(128);

            _ejbContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
            _ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsRemoteImpl.bIClass);
      

            // invoke bean method
            result = _bean.getSubJobSyncInfo();
         }
         catch (Throwable th) {
            exception = th;
         }
         finally {
            if (_ejbContext != null) {
               _ejbContext.setBusinessInterfaceClass(null);
            }
            _bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

      boolean __retry = false;
        try { 
           __retry = super.__WL_postInvokeTxRetry(iw, exception);
        } catch (Throwable ex) {
           exception = ex;
           break;
        }
      } while (__retry);

      try {
         super.__WL_postInvokeCleanup(iw, exception); 
      }
      catch (Exception ex) {
         if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
         if (ex instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException) ex;

         // The wrapped message names getSubJobSyncInfo.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobSyncInfo():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
      return result;
   }

   public com.garderen.util.GUID registerCDS(java.lang.String endPointType,java.lang.String containerName,com.garderen.util.GUID targetGroup) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
   {
      Throwable exception = null;
      int methodState;

      MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_registerCDS_SScom_vignette_util_GUID;
      // All three arguments, two Strings and a GUID, go into the handler's array in parameter
      // order.
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] { endPointType,containerName,targetGroup}));

      EpOps_ygekw_Intf _bean = null;
      WLSessionEJBContext _ejbContext = null;

      // Holds the GUID returned by the bean's registerCDS. It stays null when every attempt threw.
      com.garderen.util.GUID result = null;
      do {
         // Each retry fetches the bean again and calls registerCDS with the same endpoint type,
         // container name and target group.
         _bean = (EpOps_ygekw_Intf) iw.getBean();

         methodState = _bean.__WL_getMethodState();
         _ejbContext = null;
         try {
            AllowedMethodsHelper.pushBean(_bean);
            _bean.__WL_setMethodState(128);

            _ejbContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
            _ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsRemoteImpl.bIClass);
      

            // invoke bean method
            result = _bean.registerCDS(endPointType,containerName,targetGroup);
         }
         catch (Throwable th) {
            exception = th;
         }
         finally {
            if (_ejbContext != null) {
               _ejbContext.setBusinessInterfaceClass(null);
            }
            _bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

      boolean __retry = false;
        try { 
           __retry = super.__WL_postInvokeTxRetry(iw, exception);
        } catch (Throwable ex) {
           exception = ex;
           break;
        }
      } while (__retry);

      try {
         super.__WL_postInvokeCleanup(iw, exception); 
      }
      catch (Exception ex) {
         if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
         if (ex instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException) ex;

         // The message names registerCDS, so the operation that failed can be read from the
         // exception text.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.registerCDS():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
      return result;
   }

   public void resetStatistics(com.garderen.cms.client.common.ObjectId[] ids) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
   {
      Throwable exception = null;
      int methodState;

      MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_resetStatistics_Acom_vignette_cms_client_common_ObjectId;
      // The ids array is placed in the argument array as one element, not spread out, so the
      // handler sees a single argument.
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] { ids}));

      EpOps_ygekw_Intf _bean = null;
      WLSessionEJBContext _ejbContext = null;


      // resetStatistics returns nothing, so only the exception path reports the outcome.
      do {
         _bean = (EpOps_ygekw_Intf) iw.getBean();

         methodState = _bean.__WL_getMethodState();
         _ejbContext = null;
         try {
            AllowedMethodsHelper.pushBean(_bean);
            _bean.__WL_setMethodState(128);

            _ejbContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
            _ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsRemoteImpl.bIClass);
      

            // invoke bean method
            _bean.resetStatistics(ids);
         }
         catch (Throwable th) {
            exception = th;
         }
         finally {
            if (_ejbContext != null) {
               _ejbContext.setBusinessInterfaceClass(null);
            }
            _bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

      boolean __retry = false;
        try { 
           __retry = super.__WL_postInvokeTxRetry(iw, exception);
        } catch (Throwable ex) {
           exception = ex;
           break;
        }
      } while (__retry);

      try {
         super.__WL_postInvokeCleanup(iw, exception); 
      }
      catch (Exception ex) {
         if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
         if (ex instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException) ex;

         // The message names resetStatistics.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.resetStatistics():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
   }

   public java.util.Map getEPInitParams(com.garderen.util.GUID stageId) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException
   {
      Throwable exception = null;
      int methodState;

      MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getEPInitParams_com_garderen_util_GUID;
      // stageId is the only entry in the argument array.
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] { stageId}));

      EpOps_ygekw_Intf _bean = null;
      WLSessionEJBContext _ejbContext = null;

      // Receives the map from the bean and stays null if the bean threw.
      java.util.Map result = null;
      do {
         _bean = (EpOps_ygekw_Intf) iw.getBean();

         methodState = _bean.__WL_getMethodState();
         _ejbContext = null;
         try {
            AllowedMethodsHelper.pushBean(_bean);
            _bean.__WL_setMethodState(128);

            _ejbContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
            _ejbContext.setBusinessInterfaceClass(EpOps_ygekw_IEpOpsRemoteImpl.bIClass);
      

            // invoke bean method
            result = _bean.getEPInitParams(stageId);
         }
         catch (Throwable th) {
            exception = th;
         }
         finally {
            if (_ejbContext != null) {
               _ejbContext.setBusinessInterfaceClass(null);
            }
            _bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

      boolean __retry = false;
        try { 
           __retry = super.__WL_postInvokeTxRetry(iw, exception);
        } catch (Throwable ex) {
           exception = ex;
           break;
        }
      } while (__retry);

      try {
         super.__WL_postInvokeCleanup(iw, exception); 
      }
      catch (Exception ex) {
         if (ex instanceof java.rmi.RemoteException)
            throw (java.rmi.RemoteException) ex;
         if (ex instanceof com.garderen.cms.client.common.CMSException)
            throw (com.garderen.cms.client.common.CMSException) ex;

         // The message names getEPInitParams, and the original exception stays attached as the
         // cause.
         throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEPInitParams():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
      }
      // Returns the map from the last pass that set it, once cleanup has finished without
      // throwing.
      return result;
   }

}
