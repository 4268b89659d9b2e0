/*
 * Exposes the workflow-operations remote business interface (IWfOpsRemote) as a stateless remote
 * object in the WebLogic EJB container, and hands each call to a bean instance taken from the
 * container's invocation wrapper. Every business method follows the same path. It reads its own
 * static MethodDescriptor and packs its arguments into an EJBContextHandler for __WL_preInvoke.
 * Then, in a do-while loop, it takes a bean from the returned InvocationWrapper, calls the
 * same-named bean method between paired setup and teardown steps, and asks __WL_postInvokeTxRetry
 * whether to run the call again. After the loop, __WL_postInvokeCleanup runs once before the
 * result is returned. Exceptions escaping cleanup keep their type when they are RemoteException or
 * a declared CMSException; any other Exception is wrapped in java.rmi.UnexpectedException. The
 * only state shared between calls is the static descriptor fields and the bIClass constant.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IWfOpsRemote;
import com.garderen.cms.client.ejb.IWfPWSHelper;
import com.garderen.cms.client.ejb.ProgramInfo;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;
import java.util.Hashtable;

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
 * Final class combining StatelessRemoteObject's invocation machinery with the business interface
 * WfOps_5tc574_IWfOpsRemoteIntf. It implements PlatformConstants only to reach EOL for exception
 * messages, and BusinessObject so the container can ask it for a handle through
 * _WL_getBusinessObjectHandle.
 */
public final class WfOps_5tc574_IWfOpsRemoteImpl
extends StatelessRemoteObject
implements WfOps_5tc574_IWfOpsRemoteIntf, PlatformConstants, BusinessObject {

   /**
    * Returns the WfProcessMgr the bean gives for processMgrId. The value is returned only when
    * __WL_postInvokeCleanup completes without throwing, so a bean failure can reach the caller
    * only through what cleanup throws.
    */
   public WfProcessMgr getProcessMgr(WfId processMgrId) throws CMSException, RemoteException {
      // $$_t records the Throwable from the bean call, or from the retry check, and hands it to
      // both post-invoke steps. It starts null and is assigned only when something is thrown.
      Throwable $$_t = null;
      // $_reTx is the do-while condition. It becomes true only when __WL_postInvokeTxRetry returns
      // true, so without that answer the bean is called exactly once.
      boolean $_reTx = false;
      // $_obj starts null so it has a defined value even when the bean call throws before
      // assigning it.
      WfProcessMgr $_obj = null;

      // The descriptor comes from a static field rather than being looked up by name, so each
      // overload is told apart by its own field.
      MethodDescriptor md = this.md_eo_getProcessMgr_com_garderen_cms_client_common_WfId;
      // __WL_preInvoke receives the descriptor and a context handler holding the arguments in
      // declaration order. The InvocationWrapper it returns is the single object later given to
      // getBean, __WL_postInvokeTxRetry and __WL_postInvokeCleanup.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{processMgrId}));

      // The bean is fetched inside the loop, so a retry asks the wrapper for the bean again
      // instead of reusing the reference from the failed attempt.
      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         // The bean's current method state is saved before it is changed, so the finally block can
         // put back exactly this value whether the call succeeds or throws.
         int $_oldMethod = $_bean.__WL_getMethodState();

         // $_spc stays null until the context is fetched. The finally block tests it so that a
         // failure in pushBean or setMethodState does not cause a NullPointerException during
         // teardown.
         WLSessionEJBContext $_spc = null;

         try {
            // pushBean here is matched by popBean in finally, so every push gets its pop even when
            // the bean throws.
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   // The business interface class is placed on the session context for the call and set back
   	   // to null in finally, so it does not remain on a pooled context afterwards.
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // Any Throwable from the bean, Errors included, is caught and recorded instead of
   	   // propagating. This guarantees the retry check and the cleanup both run.
   	   $_obj = $_bean.getProcessMgr( processMgrId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            // Teardown undoes setup in reverse order: the context's interface class, then the
            // method state, then the popBean.
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            // The retry check receives the recorded throwable, which is null on a clean first
            // attempt. Its boolean result is the only thing that repeats the loop.
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            // If the retry check itself throws, that throwable replaces the recorded one and
            // retrying stops, so the failure flows on to cleanup instead of looping.
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         // Cleanup runs once, after the last attempt. If it returns normally, the stored result is
         // returned.
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         // Only Exception is caught here, so an Error thrown by cleanup reaches the caller
         // unchanged. RemoteException and CMSException are rethrown with their own types because
         // the signature declares both.
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         // Any other Exception, such as a RuntimeException, becomes an UnexpectedException. Its
         // message names the bean method and appends the full stack trace after EOL, and it keeps
         // the original as its cause.
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProcessMgr():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards lock(processMgrId, timeout) with both strings unchanged and returns the bean's int.
    * Because $_obj is a primitive starting at 0, the method returns 0 if the bean throws and
    * cleanup then returns normally.
    */
   public int lock(String processMgrId, String timeout) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      int $_obj = 0;

      MethodDescriptor md = this.md_eo_lock_SS;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{processMgrId,
                    timeout}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // Each attempt assigns the int directly, so a retried attempt that succeeds replaces the
   	   // value of any earlier one.
   	   $_obj = $_bean.lock( processMgrId, timeout );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.lock():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards a Hashtable of filters to getUsersWithAttributes and returns the bean's WfUser
    * array. The same table reference goes both into the context handler and to the bean; this
    * method neither copies nor inspects it.
    */
   public WfUser[] getUsersWithAttributes(Hashtable filters) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      // Array results start as null, not as an empty array. A caller that gets a result back
      // without an exception must still be ready for null.
      WfUser[] $_obj = null;

      MethodDescriptor md = this.md_eo_getUsersWithAttributes_java_util_Hashtable;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{filters}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // A null filters argument is passed through as is; this method does no checking of its own.
   	   $_obj = $_bean.getUsersWithAttributes( filters );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         // Names getUsersWithAttributes in the wrapped message, which is the only trace of which
         // bean method failed once the original exception is nested as the cause.
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getUsersWithAttributes():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns the WfProcess the bean gives for a WfId. getPayload, getRole and getGroup also call
    * their parameter processId, but there it is a String.
    */
   public WfProcess getProcess(WfId processId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfProcess $_obj = null;

      MethodDescriptor md = this.md_eo_getProcess_com_garderen_cms_client_common_WfId;
      // The WfId object itself is placed in the context handler; the method does not convert it or
      // check it for null.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{processId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   $_obj = $_bean.getProcess( processId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProcess():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards a WfUser to getActivityIds and returns a WfId array. The same WfUser type is also
    * the parameter of one of the getActivityBundles overloads, which has its own descriptor.
    */
   public WfId[] getActivityIds(WfUser user) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfId[] $_obj = null;

      // Descriptor for the WfUser form of getActivityIds; there is no other getActivityIds
      // overload here.
      MethodDescriptor md = this.md_eo_getActivityIds_com_garderen_cms_client_ejb_WfUser;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{user}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   $_obj = $_bean.getActivityIds( user );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getActivityIds():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Seven-string form of email, which adds contentType after options. It returns nothing, so for
    * the caller success only means that cleanup finished without throwing.
    */
   public void email(String srcName, String srcAddress, String destAddress, String subject, String msg, String options, String contentType) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;

      // md_eo_email_SSSSSSS has one S per String parameter, which tells it apart from the
      // six-string overload's md_eo_email_SSSSSS.
      MethodDescriptor md = this.md_eo_email_SSSSSSS;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{srcName,
                    srcAddress,
                    destAddress,
                    subject,
                    msg,
                    options,
                    contentType}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   $_bean.email( srcName, srcAddress, destAddress, subject, msg, options, contentType );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         // The bare return matches the void signature; nothing is read back from the bean.
         return ;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         // This message text is the same as the six-string overload's, so the message alone does
         // not show which email form failed.
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.email():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns the bean's WfUser for the current call and takes no arguments.
    */
   public WfUser getCurrentUser() throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfUser $_obj = null;

      MethodDescriptor md = this.md_eo_getCurrentUser;
      // With no parameters, the context handler gets an empty Object array rather than null.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[0]));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The bean is called with an empty argument list; nothing from this method's state is
   	   // passed in.
   	   $_obj = $_bean.getCurrentUser(  );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getCurrentUser():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards a String id to getPayload and returns the bean's WfPayload.
    */
   public WfPayload getPayload(String processId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfPayload $_obj = null;

      // The _S suffix marks the single String parameter and tells the descriptor apart from
      // WfId-based ones such as getProcess's.
      MethodDescriptor md = this.md_eo_getPayload_S;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{processId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The string is handed over unchanged, so any check on the id's format rests with the bean.
   	   $_obj = $_bean.getPayload( processId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getPayload():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns the WfId array the bean produces for activeOnly. The primitive flag needs boxing only
    * for the context handler.
    */
   public WfId[] getProcessMgrIds(boolean activeOnly) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfId[] $_obj = null;

      MethodDescriptor md = this.md_eo_getProcessMgrIds_b;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{new Boolean(activeOnly)}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The primitive is passed straight through; the boxed copy is seen only by the invocation
   	   // machinery.
   	   $_obj = $_bean.getProcessMgrIds( activeOnly );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProcessMgrIds():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns the single WfUser the bean gives for userGuid. getUsers takes a String named guid and
    * returns an array instead, and uses its own descriptor.
    */
   public WfUser getUser(String userGuid) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfUser $_obj = null;

      // One-String descriptor for getUser, separate from md_eo_getUsers_S.
      MethodDescriptor md = this.md_eo_getUser_S;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{userGuid}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The guid is passed unchanged; a null guid reaches the bean as null.
   	   $_obj = $_bean.getUser( userGuid );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getUser():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * String overload of getGroups. The no-argument getGroups later in the class is reached through
    * md_eo_getGroups instead of md_eo_getGroups_S.
    */
   public WfGroup[] getGroups(String userGuid) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfGroup[] $_obj = null;

      MethodDescriptor md = this.md_eo_getGroups_S;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{userGuid}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The userGuid selects which groups the bean returns; the result array is passed back
   	   // unchanged.
   	   $_obj = $_bean.getGroups( userGuid );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         // The no-argument getGroups builds this same message text, so the trace inside it is what
         // shows which overload ran.
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getGroups():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Takes no arguments and returns nothing. The caller learns of failure only through the
    * exception mapping after cleanup.
    */
   public void updateSystemCredentials() throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;

      MethodDescriptor md = this.md_eo_updateSystemCredentials;
      // The empty argument array matches the empty parameter list.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[0]));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // Nothing is returned from the bean here, so there is no result variable to keep across
   	   // retries.
   	   $_bean.updateSystemCredentials(  );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return ;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.updateSystemCredentials():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns the WfAssignment the bean gives for a WfId. It overloads getAssignment(WfActivity,
    * WfUser), and each form has its own descriptor field.
    */
   public WfAssignment getAssignment(WfId assignmentId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfAssignment $_obj = null;

      // Descriptor for the single-WfId form of getAssignment.
      MethodDescriptor md = this.md_eo_getAssignment_com_garderen_cms_client_common_WfId;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{assignmentId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   $_obj = $_bean.getAssignment( assignmentId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         // This message is shared with the two-argument getAssignment, so the two overloads can be
         // told apart only by the nested cause's stack trace.
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getAssignment():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards a String named processId to getRole and returns the single WfRole the bean gives;
    * getRoles is the no-argument form that returns an array.
    */
   public WfRole getRole(String processId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfRole $_obj = null;

      MethodDescriptor md = this.md_eo_getRole_S;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{processId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The parameter name is used as it stands; the value goes to the bean without
   	   // interpretation.
   	   $_obj = $_bean.getRole( processId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getRole():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Group counterpart of getUsersWithAttributes: the same Hashtable filters parameter, a WfGroup
    * array as result and its own descriptor.
    */
   public WfGroup[] getGroupsWithAttributes(Hashtable filters) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfGroup[] $_obj = null;

      MethodDescriptor md = this.md_eo_getGroupsWithAttributes_java_util_Hashtable;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{filters}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The filters table is shared by reference with the bean, so changes the bean makes to it
   	   // are visible to any caller in the same JVM.
   	   $_obj = $_bean.getGroupsWithAttributes( filters );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getGroupsWithAttributes():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns one WfGroup for a String parameter named processId, forwarded unchanged.
    */
   public WfGroup getGroup(String processId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfGroup $_obj = null;

      MethodDescriptor md = this.md_eo_getGroup_S;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{processId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The result is a single group, unlike the array-returning getGroups,
   	   // getGroupsWithAttributes and getTopLevelGroups.
   	   $_obj = $_bean.getGroup( processId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getGroup():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Same argument shape as lock, (processMgrId, timeout) as Strings, and the same int result with
    * a default of 0, through md_eo_unlock_SS.
    */
   public int unlock(String processMgrId, String timeout) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      int $_obj = 0;

      MethodDescriptor md = this.md_eo_unlock_SS;
      // processMgrId and timeout are boxed into the context array in the same order as for lock,
      // so both calls show the container the same argument layout.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{processMgrId,
                    timeout}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The int from the bean is stored as is; this method gives no meaning to any particular
   	   // value.
   	   $_obj = $_bean.unlock( processMgrId, timeout );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.unlock():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards a WfId and a WfState to getActivityBundlesInState and returns the bean's
    * WfActivityBundle array.
    */
   public WfActivityBundle[] getActivityBundlesInState(WfId processMgrId, WfState state) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfActivityBundle[] $_obj = null;

      MethodDescriptor md = this.md_eo_getActivityBundlesInState_com_garderen_cms_client_common_WfIdcom_vignette_cms_client_common_WfState;
      // Both objects go into the context handler, processMgrId first and state second, matching
      // the bean call order.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{processMgrId,
                    state}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // Neither argument is checked here; a null state or id reaches the bean unchanged.
   	   $_obj = $_bean.getActivityBundlesInState( processMgrId, state );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getActivityBundlesInState():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * WfUser overload of getActivityBundles. The WfId overload further down reaches the bean
    * through a different descriptor but reports failures under the same method name.
    */
   public WfActivityBundle[] getActivityBundles(WfUser user) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfActivityBundle[] $_obj = null;

      MethodDescriptor md = this.md_eo_getActivityBundles_com_garderen_cms_client_ejb_WfUser;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{user}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // Overload resolution on the static WfUser type picks the bean's user-based
   	   // getActivityBundles.
   	   $_obj = $_bean.getActivityBundles( user );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getActivityBundles():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Six-argument getDefault, taking a code, two ObjectIds, an object type, a String uri and a
    * strict flag, and returning a WfDefaultDefinitionBundle.
    */
   public WfDefaultDefinitionBundle getDefault(WfDefaultCode defaultCode, ObjectId blobId, CMSObjectType objectType, String uri, ObjectId publishPointId, boolean strict) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfDefaultDefinitionBundle $_obj = null;

      MethodDescriptor md = this.md_eo_getDefault_com_garderen_cms_client_common_WfDefaultCodecom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeScom_vignette_cms_client_common_ObjectIdb;
      // The context array holds the six arguments in parameter order, with strict boxed as a new
      // Boolean at the end.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{defaultCode,
                    blobId,
                    objectType,
                    uri,
                    publishPointId,
                    new Boolean(strict)}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The bean receives the primitive strict, so the boxed value matters only to the invocation
   	   // machinery.
   	   $_obj = $_bean.getDefault( defaultCode, blobId, objectType, uri, publishPointId, strict );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         // Shares this message text with the two-argument getDefault; the nested stack trace
         // distinguishes them.
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getDefault():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Two-argument getAssignment keyed by a WfActivity and a WfUser rather than a WfId.
    */
   public WfAssignment getAssignment(WfActivity activity, WfUser user) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfAssignment $_obj = null;

      MethodDescriptor md = this.md_eo_getAssignment_com_garderen_cms_client_ejb_WfActivitycom_vignette_cms_client_ejb_WfUser;
      // activity precedes user in both the context array and the bean call; swapping them here
      // would make the two disagree.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{activity,
                    user}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The static types WfActivity and WfUser pick the bean's two-argument getAssignment, not
   	   // the WfId form.
   	   $_obj = $_bean.getAssignment( activity, user );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getAssignment():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Two-argument getDefault. Its second parameter is named uri but is an ObjectId, unlike the
    * String uri of the six-argument form.
    */
   public WfDefaultDefinitionBundle getDefault(WfDefaultCode defaultCode, ObjectId uri) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfDefaultDefinitionBundle $_obj = null;

      MethodDescriptor md = this.md_eo_getDefault_com_garderen_cms_client_common_WfDefaultCodecom_vignette_cms_client_common_ObjectId;
      // defaultCode and uri are the only context arguments; there is no flag to box in this form.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{defaultCode,
                    uri}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The static type ObjectId selects the bean's two-argument getDefault.
   	   $_obj = $_bean.getDefault( defaultCode, uri );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getDefault():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Six-string email without contentType. It is otherwise handled just like the seven-string
    * form, through md_eo_email_SSSSSS.
    */
   public void email(String srcName, String srcAddress, String destAddress, String subject, String msg, String options) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;

      MethodDescriptor md = this.md_eo_email_SSSSSS;
      // The context array stops after options, so its length (six) matches this overload's
      // descriptor.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{srcName,
                    srcAddress,
                    destAddress,
                    subject,
                    msg,
                    options}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // With six arguments, the call resolves to the bean's six-parameter email.
   	   $_bean.email( srcName, srcAddress, destAddress, subject, msg, options );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return ;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.email():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns the IWfPWSHelper object the bean gives, without arguments.
    */
   public IWfPWSHelper getPWSHelper() throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      IWfPWSHelper $_obj = null;

      MethodDescriptor md = this.md_eo_getPWSHelper;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[0]));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The helper reference from the bean is returned as is; this method does not wrap it.
   	   $_obj = $_bean.getPWSHelper(  );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getPWSHelper():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * No-argument purge. It overloads purge(Date); each form has its own descriptor, md_eo_purge
    * here and md_eo_purge_java_util_Date there.
    */
   public void purge() throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;

      MethodDescriptor md = this.md_eo_purge;
      // The empty argument array is what separates this call's context from the Date overload's.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[0]));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   $_bean.purge(  );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return ;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         // Same message as purge(Date), so the two overloads are told apart only by the cause's
         // trace.
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.purge():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns the WfDefaultDefinitionBundle the bean gives for an ObjectId, the same result type as
    * the getDefault forms and getDefaultEscalationHandler.
    */
   public WfDefaultDefinitionBundle getEscalationHandler(ObjectId escalationHandlerId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfDefaultDefinitionBundle $_obj = null;

      MethodDescriptor md = this.md_eo_getEscalationHandler_com_garderen_cms_client_common_ObjectId;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{escalationHandlerId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The ObjectId goes to the bean unchanged.
   	   $_obj = $_bean.getEscalationHandler( escalationHandlerId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getEscalationHandler():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards an ObjectId named entityId and returns a single WfProcessBundle;
    * getProcessBundlesInState is the array form with extra filters.
    */
   public WfProcessBundle getLastProcessBundle(ObjectId entityId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfProcessBundle $_obj = null;

      MethodDescriptor md = this.md_eo_getLastProcessBundle_com_garderen_cms_client_common_ObjectId;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{entityId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // No check of entityId is made before the call.
   	   $_obj = $_bean.getLastProcessBundle( entityId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getLastProcessBundle():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards a String guid to createRequester and returns the bean's WfRequester.
    */
   public WfRequester createRequester(String guid) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfRequester $_obj = null;

      MethodDescriptor md = this.md_eo_createRequester_S;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{guid}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The bean call is inside the retried block, so if __WL_postInvokeTxRetry asks for a retry
   	   // the bean's createRequester runs again with the same guid.
   	   $_obj = $_bean.createRequester( guid );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.createRequester():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns the ProgramInfo the bean gives for a String guid.
    */
   public ProgramInfo getProgramInfo(String guid) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      ProgramInfo $_obj = null;

      MethodDescriptor md = this.md_eo_getProgramInfo_S;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{guid}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The guid is forwarded unchanged and the result is returned unchanged.
   	   $_obj = $_bean.getProgramInfo( guid );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProgramInfo():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns the WfUser array the bean gives for a String guid, through md_eo_getUsers_S.
    */
   public WfUser[] getUsers(String guid) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfUser[] $_obj = null;

      MethodDescriptor md = this.md_eo_getUsers_S;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{guid}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The array comes back from the bean by reference; this method makes no copy.
   	   $_obj = $_bean.getUsers( guid );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getUsers():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns every WfRole the bean reports, with no arguments, through md_eo_getRoles.
    */
   public WfRole[] getRoles() throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfRole[] $_obj = null;

      MethodDescriptor md = this.md_eo_getRoles;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[0]));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The empty argument list resolves to the bean's no-argument getRoles.
   	   $_obj = $_bean.getRoles(  );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getRoles():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards an ObjectId to importProgram and returns nothing.
    */
   public void importProgram(ObjectId objectId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;

      MethodDescriptor md = this.md_eo_importProgram_com_garderen_cms_client_common_ObjectId;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{objectId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // A retry repeats this bean call with the same objectId, so the bean sees importProgram
   	   // once per attempt.
   	   $_bean.importProgram( objectId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return ;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.importProgram():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards a WfUser and a WfId and returns the single WfActivityBundle the bean gives.
    */
   public WfActivityBundle getLastActivityBundle(WfUser user, WfId processId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfActivityBundle $_obj = null;

      MethodDescriptor md = this.md_eo_getLastActivityBundle_com_garderen_cms_client_ejb_WfUsercom_vignette_cms_client_common_WfId;
      // user comes before processId in the context array, the same order as the bean call.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{user,
                    processId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // Both arguments are passed unchanged.
   	   $_obj = $_bean.getLastActivityBundle( user, processId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getLastActivityBundle():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * WfId overload of getActivityBundles. It shares the failure message with the WfUser form but
    * has its own descriptor.
    */
   public WfActivityBundle[] getActivityBundles(WfId processId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfActivityBundle[] $_obj = null;

      MethodDescriptor md = this.md_eo_getActivityBundles_com_garderen_cms_client_common_WfId;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{processId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The static type WfId picks the bean's id-based getActivityBundles.
   	   $_obj = $_bean.getActivityBundles( processId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getActivityBundles():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Counterpart of importProgram with the same single ObjectId and a void result.
    */
   public void unimportProgram(ObjectId objectId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;

      MethodDescriptor md = this.md_eo_unimportProgram_com_garderen_cms_client_common_ObjectId;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{objectId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // Like importProgram, this bean call is repeated if a retry is requested.
   	   $_bean.unimportProgram( objectId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return ;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.unimportProgram():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards a WfEventAuditBundle and declares only RemoteException, so CMSException is not on
    * its list of exceptions passed through.
    */
   public void receiveEvent(WfEventAuditBundle event) throws RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;

      MethodDescriptor md = this.md_eo_receiveEvent_com_garderen_cms_client_common_WfEventAuditBundle;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{event}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // Even a CMSException thrown by the bean is first recorded as a Throwable and handed to the
   	   // post-invoke steps.
   	   $_bean.receiveEvent( event );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return ;
      } catch (Exception $_ex) {
         // With no CMSException branch, any non-remote Exception from cleanup, a CMSException
         // included, is wrapped in UnexpectedException.
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.receiveEvent():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards an ObjectId, a WfState and WfProcessBundleFlags and returns the bean's
    * WfProcessBundle array.
    */
   public WfProcessBundle[] getProcessBundlesInState(ObjectId entityId, WfState state, WfProcessBundleFlags flags) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfProcessBundle[] $_obj = null;

      MethodDescriptor md = this.md_eo_getProcessBundlesInState_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_WfStatecom_vignette_cms_client_common_WfProcessBundleFlags;
      // The three arguments go into the context array in parameter order: entityId, state, flags.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{entityId,
                    state,
                    flags}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // flags is passed as an object reference; this method does not read or change it.
   	   $_obj = $_bean.getProcessBundlesInState( entityId, state, flags );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProcessBundlesInState():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * No-argument getGroups. It returns the bean's full WfGroup array, as opposed to the String
    * overload, which takes a userGuid.
    */
   public WfGroup[] getGroups() throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfGroup[] $_obj = null;

      MethodDescriptor md = this.md_eo_getGroups;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[0]));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The empty argument list selects the bean's no-argument getGroups.
   	   $_obj = $_bean.getGroups(  );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getGroups():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns a WfDefaultDefinitionBundle for an ObjectId named entityObjectId. Unlike
    * getEscalationHandler, its parameter names an entity, not a handler id.
    */
   public WfDefaultDefinitionBundle getDefaultEscalationHandler(ObjectId entityObjectId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfDefaultDefinitionBundle $_obj = null;

      MethodDescriptor md = this.md_eo_getDefaultEscalationHandler_com_garderen_cms_client_common_ObjectId;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{entityObjectId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The id is forwarded unchanged.
   	   $_obj = $_bean.getDefaultEscalationHandler( entityObjectId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getDefaultEscalationHandler():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Date overload of purge, passing purgeStartDate through both the context array and the bean
    * call.
    */
   public void purge(Date purgeStartDate) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;

      MethodDescriptor md = this.md_eo_purge_java_util_Date;
      // The Date reference itself goes into the context array, so the handler and the bean see the
      // same object.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{purgeStartDate}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The static type Date selects the bean's one-argument purge.
   	   $_bean.purge( purgeStartDate );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return ;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.purge():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Same boolean-boxing pattern as getProcessMgrIds, but returns a String array of names through
    * md_eo_getProgramNames_b.
    */
   public String[] getProgramNames(boolean activeOnly) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      String[] $_obj = null;

      MethodDescriptor md = this.md_eo_getProgramNames_b;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{new Boolean(activeOnly)}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   $_obj = $_bean.getProgramNames( activeOnly );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProgramNames():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns the WfGroup array from getTopLevelGroups, with no arguments.
    */
   public WfGroup[] getTopLevelGroups() throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfGroup[] $_obj = null;

      MethodDescriptor md = this.md_eo_getTopLevelGroups;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[0]));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The array is returned by reference, with no filtering here.
   	   $_obj = $_bean.getTopLevelGroups(  );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getTopLevelGroups():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards a WfEscalationEventAuditBundle. Like receiveEvent, it declares only RemoteException.
    */
   public void escalate(WfEscalationEventAuditBundle event) throws RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;

      MethodDescriptor md = this.md_eo_escalate_com_garderen_cms_client_common_WfEscalationEventAuditBundle;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{event}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The bean is called directly with the event; any CMSException it raises is recorded like
   	   // any other Throwable.
   	   $_bean.escalate( event );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return ;
      } catch (Exception $_ex) {
         // Only RemoteException passes through with its own type; every other Exception from
         // cleanup is wrapped.
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.escalate():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns the single WfActivity the bean gives for a WfId named processId.
    */
   public WfActivity getActivity(WfId processId) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      WfActivity $_obj = null;

      MethodDescriptor md = this.md_eo_getActivity_com_garderen_cms_client_common_WfId;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{processId}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The id is passed through unchanged.
   	   $_obj = $_bean.getActivity( processId );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getActivity():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards a username and a password string to updateCredentials and returns nothing. Both
    * strings are placed in the context handler's argument array, like any other arguments.
    */
   public void updateCredentials(String cmsUsername, String cmsPassword) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;

      MethodDescriptor md = this.md_eo_updateCredentials_SS;
      // cmsUsername precedes cmsPassword in the context array, matching the bean call.
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{cmsUsername,
                    cmsPassword}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // A requested retry calls the bean's updateCredentials again with the same two strings.
   	   $_bean.updateCredentials( cmsUsername, cmsPassword );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return ;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.updateCredentials():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * No-argument, void call to the bean's initializeSchedules.
    */
   public void initializeSchedules() throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;

      MethodDescriptor md = this.md_eo_initializeSchedules;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[0]));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // This bean call is also inside the retry loop, so a retry repeats it.
   	   $_bean.initializeSchedules(  );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return ;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.initializeSchedules():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Forwards a String to marshallValue and returns the bean's String result.
    */
   public String marshallValue(String inValue) throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      String $_obj = null;

      MethodDescriptor md = this.md_eo_marshallValue_S;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[]{inValue}));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The input is passed unchanged and the output is returned unchanged; this method does no
   	   // conversion itself.
   	   $_obj = $_bean.marshallValue( inValue );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.marshallValue():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Returns the IProcessData object from the bean's no-argument getProcessData.
    */
   public IProcessData getProcessData() throws CMSException, RemoteException {
      Throwable $$_t = null;
      boolean $_reTx = false;
      IProcessData $_obj = null;

      MethodDescriptor md = this.md_eo_getProcessData;
      InvocationWrapper $_wrap = (InvocationWrapper) super.__WL_preInvoke(md,
         new EJBContextHandler(md, new Object[0]));

      do {
         WfOps_5tc574_Intf $_bean = (WfOps_5tc574_Intf) $_wrap.getBean();
         int $_oldMethod = $_bean.__WL_getMethodState();

         WLSessionEJBContext $_spc = null;

         try {
            AllowedMethodsHelper.pushBean($_bean);
  	   $_bean.__WL_setMethodState(
               128);
   	   $_spc = (WLSessionEJBContext) $_bean.__WL_getEJBContext();
   	   $_spc.setBusinessInterfaceClass(bIClass);
   	   // The result reference is returned as the bean gives it.
   	   $_obj = $_bean.getProcessData(  );
         } catch (Throwable $_ex) {
            $$_t = $_ex;
         } finally {
            if ($_spc != null) $_spc.setBusinessInterfaceClass(null);
            $_bean.__WL_setMethodState($_oldMethod);
            AllowedMethodsHelper.popBean();
         }

         try {
            $_reTx =super.__WL_postInvokeTxRetry($_wrap,$$_t);
         } catch (Throwable $_ex) {
            $$_t = $_ex;
            $_reTx = false;
         }
      } while ( $_reTx );

      try {
         super.__WL_postInvokeCleanup($_wrap,$$_t);
         return $_obj;
      } catch (Exception $_ex) {
         if ($_ex instanceof RemoteException) throw (RemoteException) $_ex;
         if ($_ex instanceof CMSException  ) throw (CMSException  ) $_ex;
         throw new UnexpectedException(
            "Unexpected exception in com.garderen.cms.server.ejb.WfOpsBean.getProcessData():"
            + EOL + StackTraceUtils.throwable2StackTrace( $_ex ), $_ex );
      }
   }



   /**
    * Does not use the preInvoke, retry and cleanup path. It passes its own descriptor,
    * md_eo__WL_getBusinessObjectHandle, to the superclass's one-argument overload and returns the
    * handle that call gives.
    */
   public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
      return super._WL_getBusinessObjectHandle( md_eo__WL_getBusinessObjectHandle );
   }



   /**
    * Reports the business interface through bIClass, so it names the same class that every
    * business call sets on the session context.
    */
   protected String getImplementedBusinessInterfaceName()
   {
      // getName gives the fully qualified name of IWfOpsRemote.
      return bIClass.getName();
   }

   /**
    * Single Class constant shared by all calls. Business methods set it on the bean's context for
    * the duration of the call, and getImplementedBusinessInterfaceName reads it, so the two cannot
    * disagree.
    */
   private static final Class bIClass = IWfOpsRemote.class;

   /**  Method descriptors for the business methods of this object */
   public static MethodDescriptor md_eo_getProcessMgr_com_garderen_cms_client_common_WfId;
   /**
    * Each business method reads its descriptor from one of these static fields. The suffix mirrors
    * the parameter list, so lock(String, String) uses md_eo_lock_SS.
    */
   public static MethodDescriptor md_eo_lock_SS;
   public static MethodDescriptor md_eo_getUsersWithAttributes_java_util_Hashtable;
   public static MethodDescriptor md_eo_getProcess_com_garderen_cms_client_common_WfId;
   public static MethodDescriptor md_eo_getActivityIds_com_garderen_cms_client_ejb_WfUser;
   public static MethodDescriptor md_eo_email_SSSSSSS;
   public static MethodDescriptor md_eo_getCurrentUser;
   public static MethodDescriptor md_eo_getPayload_S;
   /**
    * The trailing b marks the single boolean parameter of getProcessMgrIds;
    * md_eo_getProgramNames_b follows the same rule.
    */
   public static MethodDescriptor md_eo_getProcessMgrIds_b;
   public static MethodDescriptor md_eo_getUser_S;
   public static MethodDescriptor md_eo_getGroups_S;
   /**
    * A bare name with no suffix marks a no-argument method, as here and for md_eo_getCurrentUser,
    * md_eo_getRoles and md_eo_purge.
    */
   public static MethodDescriptor md_eo_updateSystemCredentials;
   public static MethodDescriptor md_eo_getAssignment_com_garderen_cms_client_common_WfId;
   public static MethodDescriptor md_eo_getRole_S;
   public static MethodDescriptor md_eo_getGroupsWithAttributes_java_util_Hashtable;
   public static MethodDescriptor md_eo_getGroup_S;
   public static MethodDescriptor md_eo_unlock_SS;
   public static MethodDescriptor md_eo_getActivityBundlesInState_com_garderen_cms_client_common_WfIdcom_vignette_cms_client_common_WfState;
   public static MethodDescriptor md_eo_getActivityBundles_com_garderen_cms_client_ejb_WfUser;
   public static MethodDescriptor md_eo_getDefault_com_garderen_cms_client_common_WfDefaultCodecom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeScom_vignette_cms_client_common_ObjectIdb;
   public static MethodDescriptor md_eo_getAssignment_com_garderen_cms_client_ejb_WfActivitycom_vignette_cms_client_ejb_WfUser;
   public static MethodDescriptor md_eo_getDefault_com_garderen_cms_client_common_WfDefaultCodecom_vignette_cms_client_common_ObjectId;
   /**
    * Six-string email descriptor; the seven-string overload uses md_eo_email_SSSSSSS, so the
    * number of S letters tells the overloads apart.
    */
   public static MethodDescriptor md_eo_email_SSSSSS;
   public static MethodDescriptor md_eo_getPWSHelper;
   /**
    * No-argument purge, distinct from md_eo_purge_java_util_Date, which serves the Date overload.
    */
   public static MethodDescriptor md_eo_purge;
   public static MethodDescriptor md_eo_getEscalationHandler_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_getLastProcessBundle_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_createRequester_S;
   public static MethodDescriptor md_eo_getProgramInfo_S;
   public static MethodDescriptor md_eo_getUsers_S;
   public static MethodDescriptor md_eo_getRoles;
   public static MethodDescriptor md_eo_importProgram_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_getLastActivityBundle_com_garderen_cms_client_ejb_WfUsercom_vignette_cms_client_common_WfId;
   public static MethodDescriptor md_eo_getActivityBundles_com_garderen_cms_client_common_WfId;
   public static MethodDescriptor md_eo_unimportProgram_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_receiveEvent_com_garderen_cms_client_common_WfEventAuditBundle;
   public static MethodDescriptor md_eo_getProcessBundlesInState_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_WfStatecom_vignette_cms_client_common_WfProcessBundleFlags;
   /**
    * Used by the no-argument getGroups; the String overload uses md_eo_getGroups_S.
    */
   public static MethodDescriptor md_eo_getGroups;
   public static MethodDescriptor md_eo_getDefaultEscalationHandler_com_garderen_cms_client_common_ObjectId;
   /**
    * Descriptor for purge(Date), named after the parameter's fully qualified type.
    */
   public static MethodDescriptor md_eo_purge_java_util_Date;
   public static MethodDescriptor md_eo_getProgramNames_b;
   public static MethodDescriptor md_eo_getTopLevelGroups;
   public static MethodDescriptor md_eo_escalate_com_garderen_cms_client_common_WfEscalationEventAuditBundle;
   public static MethodDescriptor md_eo_getActivity_com_garderen_cms_client_common_WfId;
   public static MethodDescriptor md_eo_updateCredentials_SS;
   public static MethodDescriptor md_eo_initializeSchedules;
   public static MethodDescriptor md_eo_marshallValue_S;
   public static MethodDescriptor md_eo_getProcessData;
   /**
    * Used only by _WL_getBusinessObjectHandle, which passes it to the superclass rather than to
    * __WL_preInvoke.
    */
   public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
}
