/*
 * Forwards each IWfGatewayOpsLocal operation to a WfGatewayOps_ce9av0_Intf bean fetched from the
 * InvocationWrapper that the inherited __WL_preInvoke returns. Every business method runs the same
 * sequence: it wraps its arguments with its static MethodDescriptor in an EJBContextHandler, then
 * calls the bean inside a loop. In each pass it pushes the bean, sets a method state and the
 * business interface on the session context, and undoes all three in a finally block; the loop
 * repeats while __WL_postInvokeTxRetry returns true. After the loop, __WL_postInvokeCleanup
 * receives the recorded throwable, and whatever it throws is either rethrown unchanged or wrapped
 * in a new EJBException. Serializing an instance in either direction is refused.
 */
package com.garderen.as.server.logic.wfGateway;

import com.garderen.as.client.ejb.IWfGatewayOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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

/**
 * Final local-view object whose instances hold no fields of their own beyond what the superclass
 * keeps. All per-call data lives in method locals, so concurrent calls through one instance share
 * only the static descriptors and bIClass.
 */
public final class WfGatewayOps_ce9av0_IWfGatewayOpsLocalImpl extends StatelessLocalObject implements IWfGatewayOpsLocal, PlatformConstants, Serializable {
   /**
    * Set as the business interface on the bean's session context for the span of each bean call
    * and cleared in the finally block. The context therefore names IWfGatewayOpsLocal only while a
    * call through this object is running.
    */
   private static final Class bIClass = IWfGatewayOpsLocal.class;
   /**
    * Public, static and mutable, and nothing in this class assigns any of them, so each must be
    * set before its method is first called. Each method copies its own descriptor into the local
    * md once and uses that one value for both the context handler and __WL_preInvoke.
    */
   public static MethodDescriptor md_eo_completeDeploymentJob_SS;
   public static MethodDescriptor md_eo_getXPath_SSb;
   public static MethodDescriptor md_eo_undoDeploymentJob_SSS;
   public static MethodDescriptor md_eo_setStateApprovedForPayloadContents_S;
   public static MethodDescriptor md_eo_releaseDeploymentJob_SS;
   public static MethodDescriptor md_eo_enlist_SSSjava_util_DateSS;
   public static MethodDescriptor md_eo_exportPackage_S;
   /**
    * The two autoDeploymentJob overloads each read their own descriptor, chosen by parameter list,
    * so a call is described by the overload actually invoked.
    */
   public static MethodDescriptor md_eo_autoDeploymentJob_SSS;
   public static MethodDescriptor md_eo_executeDeploymentJob_SSS;
   public static MethodDescriptor md_eo_getUniqueSiteAssociation_S;
   public static MethodDescriptor md_eo_autoDeploymentJob_SSSSSS;
   public static MethodDescriptor md_eo_releaseSiteDeploymentJobs_Si;
   public static MethodDescriptor md_eo_setStateForPayloadContents_SS;
   public static MethodDescriptor md_eo_encodeInputs_SSSS;
   public static MethodDescriptor md_eo_cancelDeploymentJob_SS;

   /**
    * Returns what the last successful bean call assigned to retVal, or null if none did, but only
    * after __WL_postInvokeCleanup completes without throwing.
    */
   public String completeDeploymentJob(String arg0, String arg1) throws ApplicationException {
      MethodDescriptor md = md_eo_completeDeploymentJob_SS;
      // The handler gets the descriptor and the arguments in declared order before any bean is
      // touched. The returned iw is then used for bean lookup, the retry decision and cleanup, so
      // all three work on the same invocation.
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0, arg1}));
      boolean retry = false;
      // Declared outside the loop so that the finally block, the retry call and the post-loop
      // cleanup all see the values left by the latest pass.
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;
      String retVal = null;

      // Each pass is one attempt at the bean call. The loop condition is the value that
      // __WL_postInvokeTxRetry returned for that attempt.
      do {
         // Fetched again on every pass, so a retried attempt runs on whatever bean iw hands back
         // at that moment rather than reusing the previous reference.
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         // Saved before the try so the finally block can restore exactly this value, even when the
         // bean call throws.
         __WL_currentState = __WL_bean.__WL_getMethodState();
         // Cleared at the start of each pass so the null guard in the finally block reflects only
         // this pass's context lookup.
         sessionContext = null;

         try {
            // Pushed first inside the try and popped in the finally block, so every push is paired
            // with one pop on every path, including a throwing bean.
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            // If this lookup or the cast throws, sessionContext stays null and the finally block
            // skips clearing the interface class, which avoids a NullPointerException there.
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            retVal = __WL_bean.completeDeploymentJob(arg0, arg1);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         // Receives the wrapper and the recorded throwable, which is null when no pass has failed.
         // A true result sends control back for another bean call.
         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      // Cleanup runs once, after the last pass, with the final recorded throwable; retVal is
      // returned only if it completes normally.
      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
         return retVal;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            // Any other Exception, for example an unchecked one other than EJBException, is
            // wrapped. The message joins the WfGatewayOpsLogic method name, EOL and the stack
            // trace text, and the original exception is kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.completeDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Same sequence as completeDeploymentJob, with three arguments, the last of them a primitive
    * boolean.
    */
   public String getXPath(String arg0, String arg1, boolean arg2) throws ApplicationException {
      MethodDescriptor md = md_eo_getXPath_SSb;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0, arg1, new Boolean(arg2)}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;
      String retVal = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            retVal = __WL_bean.getXPath(arg0, arg1, arg2);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // The retry decision runs even after a successful pass, with __WL_returnException
            // possibly still null; only its result ends or repeats the loop.
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
         // retVal is read after cleanup, so a value assigned by a failed pass is never returned
         // when cleanup throws.
         return retVal;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.getXPath():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Forwards three Strings and returns the bean's String result under the same retry and cleanup
    * sequence.
    */
   public String undoDeploymentJob(String arg0, String arg1, String arg2) throws ApplicationException {
      MethodDescriptor md = md_eo_undoDeploymentJob_SSS;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0, arg1, arg2}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;
      String retVal = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            retVal = __WL_bean.undoDeploymentJob(arg0, arg1, arg2);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            // This guard matters on the first failing step: when sessionContext is still null,
            // clearing it would throw inside the finally block and hide the recorded throwable.
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
         return retVal;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.undoDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Void operation, so there is no retVal; the caller learns of failure only through the
    * exceptions that cleanup lets through.
    */
   public void setStateApprovedForPayloadContents(String arg0) throws AuthorizationException, ValidationException, ApplicationException {
      MethodDescriptor md = md_eo_setStateApprovedForPayloadContents_S;
      // Even a single argument goes into a one-element array, so the handler always sees an array
      // whose length matches the parameter count.
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            __WL_bean.setStateApprovedForPayloadContents(arg0);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
      } catch (Exception e) {
         // Checked in this order and the first matching branch rethrows. If one of these declared
         // types subclassed another listed later, the earlier branch would take it, and the same
         // object is still thrown unchanged.
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         } else if (e instanceof ValidationException) {
            throw (ValidationException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            // Any exception outside the four listed types, checked or not, reaches the caller only
            // as the cause of this new EJBException.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.setStateApprovedForPayloadContents():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Forwards two Strings and returns the bean's String under the same loop, restore and cleanup
    * steps.
    */
   public String releaseDeploymentJob(String arg0, String arg1) throws ApplicationException {
      MethodDescriptor md = md_eo_releaseDeploymentJob_SS;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0, arg1}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;
      String retVal = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            retVal = __WL_bean.releaseDeploymentJob(arg0, arg1);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            // Method state is restored before popBean, so the bean is back in its earlier state
            // before it leaves the helper's stack.
            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         // Cleanup sees the throwable left by the last pass or by a failed retry decision,
         // whichever was recorded last.
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
         return retVal;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.releaseDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Void operation with six arguments, the fourth a Date.
    */
   public void enlist(String arg0, String arg1, String arg2, Date arg3, String arg4, String arg5) throws ApplicationException {
      MethodDescriptor md = md_eo_enlist_SSSjava_util_DateSS;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0, arg1, arg2, arg3, arg4, arg5}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            __WL_bean.enlist(arg0, arg1, arg2, arg3, arg4, arg5);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      // With no result to return, a normal completion of cleanup simply ends the call.
      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.enlist():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Declares ApplicationException before ValidationException, and the catch chain below follows
    * that order.
    */
   public void exportPackage(String arg0) throws ApplicationException, ValidationException {
      MethodDescriptor md = md_eo_exportPackage_S;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            __WL_bean.exportPackage(arg0);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            // ApplicationException is tested before ValidationException here, the reverse of the
            // payload-state methods. Both branches rethrow the same object, so the order does not
            // change what the caller receives.
            throw (ApplicationException)e;
         } else if (e instanceof ValidationException) {
            throw (ValidationException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.exportPackage():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   public String autoDeploymentJob(String arg0, String arg1, String arg2) throws ApplicationException {
      MethodDescriptor md = md_eo_autoDeploymentJob_SSS;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0, arg1, arg2}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;
      String retVal = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            retVal = __WL_bean.autoDeploymentJob(arg0, arg1, arg2);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
         return retVal;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            // Both autoDeploymentJob overloads use the same method name in this message, so the
            // text alone does not tell which overload failed.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.autoDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Forwards three Strings to the bean's executeDeploymentJob and returns its String after
    * cleanup.
    */
   public String executeDeploymentJob(String arg0, String arg1, String arg2) throws ApplicationException {
      MethodDescriptor md = md_eo_executeDeploymentJob_SSS;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0, arg1, arg2}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;
      String retVal = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            retVal = __WL_bean.executeDeploymentJob(arg0, arg1, arg2);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // A true result repeats the bean call with the same three arguments, so the bean may
            // see them more than once for one caller request.
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
         return retVal;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.executeDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Single-argument lookup that returns the bean's String; it shares the exception handling of
    * the other String-returning methods.
    */
   public String getUniqueSiteAssociation(String arg0) throws ApplicationException {
      MethodDescriptor md = md_eo_getUniqueSiteAssociation_S;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;
      String retVal = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            retVal = __WL_bean.getUniqueSiteAssociation(arg0);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
         // A null from the bean is returned as-is; this layer adds no check of the value.
         return retVal;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.getUniqueSiteAssociation():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Six-argument overload of autoDeploymentJob, using its own descriptor and passing all six
    * Strings through unchanged.
    */
   public String autoDeploymentJob(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) throws ApplicationException {
      MethodDescriptor md = md_eo_autoDeploymentJob_SSSSSS;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0, arg1, arg2, arg3, arg4, arg5}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;
      String retVal = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            retVal = __WL_bean.autoDeploymentJob(arg0, arg1, arg2, arg3, arg4, arg5);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
         return retVal;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.autoDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Forwards a String and a primitive int and returns the bean's String.
    */
   public String releaseSiteDeploymentJobs(String arg0, int arg1) throws ApplicationException {
      MethodDescriptor md = md_eo_releaseSiteDeploymentJobs_Si;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0, new Integer(arg1)}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;
      String retVal = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            retVal = __WL_bean.releaseSiteDeploymentJobs(arg0, arg1);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
         return retVal;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.releaseSiteDeploymentJobs():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Void operation with two Strings that declares the same three checked exceptions as
    * setStateApprovedForPayloadContents and rethrows them in the same order.
    */
   public void setStateForPayloadContents(String arg0, String arg1) throws AuthorizationException, ValidationException, ApplicationException {
      MethodDescriptor md = md_eo_setStateForPayloadContents_SS;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0, arg1}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            __WL_bean.setStateForPayloadContents(arg0, arg1);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
      } catch (Exception e) {
         if (e instanceof EJBException) {
            // EJBException is tested first, so an EJBException raised by cleanup is never wrapped
            // a second time.
            throw (EJBException)e;
         } else if (e instanceof AuthorizationException) {
            throw (AuthorizationException)e;
         } else if (e instanceof ValidationException) {
            throw (ValidationException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.setStateForPayloadContents():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Forwards four Strings and returns the bean's String. Arguments reach the bean unchanged and
    * in the same order as in the handler's array.
    */
   public String encodeInputs(String arg0, String arg1, String arg2, String arg3) throws ApplicationException {
      MethodDescriptor md = md_eo_encodeInputs_SSSS;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0, arg1, arg2, arg3}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;
      String retVal = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            retVal = __WL_bean.encodeInputs(arg0, arg1, arg2, arg3);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
         // The returned value comes straight from the bean call; nothing in this method changes
         // it.
         return retVal;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.encodeInputs():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Forwards two Strings to the bean's cancelDeploymentJob and returns its String.
    */
   public String cancelDeploymentJob(String arg0, String arg1) throws ApplicationException {
      MethodDescriptor md = md_eo_cancelDeploymentJob_SS;
      InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{arg0, arg1}));
      boolean retry = false;
      WfGatewayOps_ce9av0_Intf __WL_bean = null;
      int __WL_currentState = 0;
      WLSessionEJBContext sessionContext = null;
      Throwable __WL_returnException = null;
      String retVal = null;

      do {
         __WL_bean = (WfGatewayOps_ce9av0_Intf)iw.getBean();
         __WL_currentState = __WL_bean.__WL_getMethodState();
         sessionContext = null;

         try {
            AllowedMethodsHelper.pushBean(__WL_bean);
            __WL_bean.__WL_setMethodState(128);
            sessionContext = (WLSessionEJBContext)__WL_bean.__WL_getEJBContext();
            sessionContext.setBusinessInterfaceClass(bIClass);
            retVal = __WL_bean.cancelDeploymentJob(arg0, arg1);
         } catch (Throwable t) {
            __WL_returnException = t;
         } finally {
            if (sessionContext != null) {
               sessionContext.setBusinessInterfaceClass(null);
            }

            __WL_bean.__WL_setMethodState(__WL_currentState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(iw, __WL_returnException);
         } catch (Throwable t) {
            __WL_returnException = t;
            retry = false;
         }
      } while(retry);

      try {
         super.__WL_postInvokeCleanup(iw, __WL_returnException);
         return retVal;
      } catch (Exception e) {
         if (e instanceof EJBException) {
            throw (EJBException)e;
         } else if (e instanceof ApplicationException) {
            throw (ApplicationException)e;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic.cancelDeploymentJob():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Java serialization calls this private hook, and it always throws EJBException. Writing an
    * instance to an object stream therefore fails even though the class declares Serializable.
    */
   private void writeObject(ObjectOutputStream oos) throws IOException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }

   /**
    * Reading an instance back from an object stream fails the same way, so no instance can be
    * rebuilt by deserialization.
    */
   private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }
}
