/*
 * Exposes a workflow activity to in-process callers by forwarding each WfActivityLocal method to a
 * bean instance held by an InvocationWrapper. The container steps inherited from
 * EntityEJBLocalObject surround every forwarded call. Each business method runs the same order of
 * steps. It builds an EJBContextHandler from the method's descriptor and arguments and passes it
 * to __WL_preInvoke. It then calls the bean inside a do-while loop that repeats while
 * __WL_postInvokeTxRetry returns true, and finally hands the caught throwable to
 * __WL_postInvokeCleanup. The static MethodDescriptor fields are the only shared state. The
 * standard EJBLocalObject methods at the end delegate straight to the superclass, and serializing
 * a reference is refused.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.WfActivityLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;

import weblogic.ejb.EJBLocalObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Implements WfActivityLocal purely by delegation and declares no instance fields of its own.
 * PlatformConstants is implemented so that EOL can be used unqualified in the error messages.
 * Serializable is implemented only together with the private writeObject and readObject hooks at
 * the end, which refuse serialization in both directions.
 */
final public class WfActivity_937890_ELOImpl extends EntityEJBLocalObject
   implements WfActivityLocal, PlatformConstants, Serializable, EJBLocalObject
{
   /**
    * There is one descriptor for each exposed method, named after the method and its parameter
    * types. Each wrapper reads its own field at call time and passes it both to the
    * EJBContextHandler and to __WL_preInvoke, so using the wrong field ties the call to the wrong
    * method. No line in this class assigns these fields.
    */
   static public MethodDescriptor md_eo_isAssignedActivity_com_garderen_cms_client_ejb_WfAssignment;
   static public MethodDescriptor md_eo_isInputReadOnly;
   static public MethodDescriptor md_eo_resume;
   static public MethodDescriptor md_eo_proceed;
   static public MethodDescriptor md_eo_activate;
   static public MethodDescriptor md_eo_asProcess;
   static public MethodDescriptor md_eo_setTimeout_java_util_Date;
   static public MethodDescriptor md_eo_getProcess;
   static public MethodDescriptor md_eo_getPayload;
   static public MethodDescriptor md_eo_getHistoryCount;
   static public MethodDescriptor md_eo_reactivate_com_garderen_cms_client_ejb_IProcessData;
   static public MethodDescriptor md_eo_terminate;
   static public MethodDescriptor md_eo_getOutputProcessData;
   static public MethodDescriptor md_eo_setPriority_com_garderen_cms_client_common_WfPriority;
   static public MethodDescriptor md_eo_getId;
   static public MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
   static public MethodDescriptor md_eo_isOutputReadOnly;
   static public MethodDescriptor md_eo_getValidStates;
   static public MethodDescriptor md_eo_complete;
   static public MethodDescriptor md_eo_isProcess;
   static public MethodDescriptor md_eo_assign_com_garderen_cms_client_ejb_WfUser;
   static public MethodDescriptor md_eo_offer_com_garderen_cms_client_ejb_WfUser;
   static public MethodDescriptor md_eo_setOutputProcessData_com_garderen_cms_client_ejb_IProcessData;
   static public MethodDescriptor md_eo_getAssignmentCount;
   static public MethodDescriptor md_eo_setInputProcessData_com_garderen_cms_client_ejb_IProcessData;
   static public MethodDescriptor md_eo_getAssignmentIds;
   static public MethodDescriptor md_eo_getHistory;
   static public MethodDescriptor md_eo_suspend;
   static public MethodDescriptor md_eo_getInputProcessData;
   static public MethodDescriptor md_eo_getInputProcessDataInfo_b;
   static public MethodDescriptor md_eo_getOutputProcessDataInfo_b;
   /**
    * These last five descriptors serve the standard EJBLocalObject methods near the end of the
    * class. Those methods pass them to the superclass directly instead of running the retry loop
    * used by the business methods.
    */
   static public MethodDescriptor md_eo_remove;
   static public MethodDescriptor md_eo_getEJBLocalHome;
   static public MethodDescriptor md_eo_getLocalHandle;
   static public MethodDescriptor md_eo_getPrimaryKey;
   static public MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;


   /**
    * Forwards the assignment check to the bean and returns the bean's answer. The assignment
    * reference goes unchanged into the context handler's argument array and into the bean call, so
    * the pre-invoke step and the bean see the same object, and a null is forwarded without any
    * check.
    */
   public boolean isAssignedActivity(com.garderen.cms.client.ejb.WfAssignment assignment)
         throws CMSException
      
   {
      // Holds the last throwable caught from the bean call or from the retry step. It is never
      // thrown here directly; __WL_postInvokeCleanup receives it and decides what reaches the
      // caller.
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      // Starts as false, and false is what the caller receives if the bean call throws but cleanup
      // still returns normally.
      boolean result = false;
      MethodDescriptor md = md_eo_isAssignedActivity_com_garderen_cms_client_ejb_WfAssignment;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{assignment}));
      // The do-while form guarantees at least one bean call. The loop then repeats the whole call,
      // including the method-state switch and the helper push, for as long as
      // __WL_postInvokeTxRetry returns true.
      boolean txretry = false;
      do {
      // The bean is fetched from the wrapper again on every pass, so a retry uses whatever
      // instance the wrapper holds at that moment. This cast and the state read on the next line
      // sit outside the try, so an exception from either one leaves the method directly and skips
      // the retry and cleanup steps.
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      // The bean's previous method state is saved here and restored in the finally block. The
      // value 128 is in force only while the business method runs, including when it throws.
      int lastState = bean.__WL_getMethodState();
      try {
         // pushBean and popBean are paired through try and finally, so the helper's stack stays
         // balanced on every pass even when the business method fails.
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.isAssignedActivity(assignment);
      } catch (Throwable t) {
         // Catching Throwable rather than Exception means errors are also captured, so the retry
         // and cleanup steps run for every outcome of the bean call.
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         // The superclass receives the wrapper and the throwable, which is null if nothing has
         // failed yet, and returns whether the bean should be called again.
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         // If the retry step itself throws, that throwable replaces the bean's throwable, and
         // forcing txretry to false ends the loop so cleanup sees the new failure.
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         // Cleanup receives e. Because e is not reset between passes, it is null only if no pass
         // of the loop caught anything. Only an Exception thrown by cleanup reaches the caller
         // through the branches below; errors thrown here are not caught and propagate unchanged.
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         // EJBException, which is unchecked, and CMSException, which is declared by this method,
         // are rethrown with their own types. Any other Exception is wrapped in an EJBException
         // whose message places the cause's stack trace after an EOL line break and which also
         // keeps the cause itself.
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.isAssignedActivity():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Has the same call sequence as isAssignedActivity but with an empty argument array, because
    * the bean method takes no parameters. As there, the false default is returned when the bean
    * call fails and cleanup returns normally.
    */
   public boolean isInputReadOnly()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      boolean result = false;
      MethodDescriptor md = md_eo_isInputReadOnly;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         // The state switch and helper push happen again on each retry pass, because they are
         // inside the loop body.
         bean.__WL_setMethodState(128);
      result = bean.isInputReadOnly();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.isInputReadOnly():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * In this void form of the delegation pattern there is no result variable. The caller observes
    * only the bean's side effects, or the exception that __WL_postInvokeCleanup raises from the
    * throwable it is given.
    */
   public void resume()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_resume;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.resume();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         // CMSException is a checked exception declared by resume, so it can be rethrown typed.
         // Any other checked exception from cleanup has to become an unchecked EJBException to
         // leave this method.
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.resume():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Forwards proceed with no arguments. Whether the bean's own exception reaches the caller
    * depends entirely on __WL_postInvokeCleanup, because this method only rethrows what cleanup
    * throws.
    */
   public void proceed()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_proceed;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.proceed();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.proceed():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Forwards activate through the same sequence of pre-invoke, retry loop and cleanup. A retry
    * calls bean.activate again on the bean fetched in that pass.
    */
   public void activate()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_activate;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.activate();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.activate():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Returns the WfProcess reference produced by the bean's asProcess. The result starts as null,
    * so a failed call whose cleanup returns normally yields null rather than an exception.
    */
   public com.garderen.cms.client.ejb.WfProcess asProcess()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      com.garderen.cms.client.ejb.WfProcess result = null;
      MethodDescriptor md = md_eo_asProcess;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.asProcess();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.asProcess():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * The Date goes as-is into the context handler's argument array and into the bean call. This
    * method neither checks it for null nor copies it.
    */
   public void setTimeout(java.util.Date timeout)
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_setTimeout_java_util_Date;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{timeout}));
      // The timeout argument is fixed for the whole call, so every retry pass hands the same Date
      // reference to the bean.
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.setTimeout(timeout);
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.setTimeout():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Returns the WfProcess reference from the bean's getProcess, or null if the bean call failed
    * without cleanup throwing. The reference is passed back without any inspection.
    */
   public com.garderen.cms.client.ejb.WfProcess getProcess()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      com.garderen.cms.client.ejb.WfProcess result = null;
      MethodDescriptor md = md_eo_getProcess;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.getProcess();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getProcess():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Returns the bean's WfPayload reference unchanged. The null default covers a failed call that
    * cleanup does not turn into an exception.
    */
   public com.garderen.cms.client.ejb.WfPayload getPayload()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      com.garderen.cms.client.ejb.WfPayload result = null;
      MethodDescriptor md = md_eo_getPayload;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.getPayload();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getPayload():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Returns the bean's history count. The result starts at 0, so a failed call whose cleanup
    * returns normally looks like an empty history to the caller.
    */
   public int getHistoryCount()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      int result = 0;
      MethodDescriptor md = md_eo_getHistoryCount;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      // A successful later pass overwrites the result, so only the value from the last pass that
      // returned normally is kept.
      result = bean.getHistoryCount();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getHistoryCount():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Forwards the process data to the bean's reactivate. The same pData reference is placed in the
    * context handler's argument array and is reused on every retry pass.
    */
   public void reactivate(com.garderen.cms.client.ejb.IProcessData pData)
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_reactivate_com_garderen_cms_client_ejb_IProcessData;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{pData}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.reactivate(pData);
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.reactivate():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Forwards terminate with no arguments. Like the other void methods, its only outcome here is
    * normal return or an exception raised by cleanup.
    */
   public void terminate()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_terminate;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.terminate();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.terminate():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Returns the bean's output process data reference unchanged, or null when the bean call failed
    * and cleanup did not throw.
    */
   public com.garderen.cms.client.ejb.IProcessData getOutputProcessData()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      com.garderen.cms.client.ejb.IProcessData result = null;
      MethodDescriptor md = md_eo_getOutputProcessData;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.getOutputProcessData();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getOutputProcessData():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Passes the priority to the bean unchanged. A null priority is forwarded without a check, and
    * any rejection has to come from the bean or the container steps.
    */
   public void setPriority(com.garderen.cms.client.common.WfPriority priority)
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_setPriority_com_garderen_cms_client_common_WfPriority;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{priority}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.setPriority(priority);
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.setPriority():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Returns the bean's WfId reference. The null default is what a caller sees if the call failed
    * and cleanup returned normally.
    */
   public com.garderen.cms.client.common.WfId getId()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      com.garderen.cms.client.common.WfId result = null;
      MethodDescriptor md = md_eo_getId;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.getId();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getId():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Forwards the bundle flags to the bean and returns the bundle it builds. The flags object is
    * also placed in the context handler's argument array for the pre-invoke step.
    */
   public com.garderen.cms.client.common.WfEntityBundle getBundle(com.garderen.cms.client.common.WfEntityBundleFlags flags)
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      com.garderen.cms.client.common.WfEntityBundle result = null;
      MethodDescriptor md = md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{flags}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.getBundle(flags);
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getBundle():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Reports the bean's output read-only answer. As with isInputReadOnly, a failed call that
    * cleanup does not rethrow comes back as false.
    */
   public boolean isOutputReadOnly()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      boolean result = false;
      MethodDescriptor md = md_eo_isOutputReadOnly;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.isOutputReadOnly();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.isOutputReadOnly():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Returns the array reference produced by the bean. This method neither copies the array nor
    * looks into it, so the caller and the bean share the same array object.
    */
   public com.garderen.cms.client.common.WfState[] getValidStates()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      com.garderen.cms.client.common.WfState[] result = null;
      MethodDescriptor md = md_eo_getValidStates;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.getValidStates();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getValidStates():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Forwards complete to the bean. A retry signalled by __WL_postInvokeTxRetry calls complete
    * again on the bean fetched in that pass.
    */
   public void complete()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_complete;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.complete();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.complete():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Returns the bean's isProcess answer. The false default is returned when the call failed and
    * cleanup returned normally.
    */
   public boolean isProcess()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      boolean result = false;
      MethodDescriptor md = md_eo_isProcess;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.isProcess();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.isProcess():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Forwards the WfUser to the bean's assign method. The reference is passed unchanged and is
    * also placed in the context handler's argument array.
    */
   public void assign(com.garderen.cms.client.ejb.WfUser user)
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_assign_com_garderen_cms_client_ejb_WfUser;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{user}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.assign(user);
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.assign():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Forwards the WfUser to the bean's offer method, using the same sequence of steps as assign
    * but under its own descriptor.
    */
   public void offer(com.garderen.cms.client.ejb.WfUser user)
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_offer_com_garderen_cms_client_ejb_WfUser;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{user}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.offer(user);
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.offer():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Hands the process data to the bean's setOutputProcessData. The pData reference is passed
    * unchanged and reused on every retry pass.
    */
   public void setOutputProcessData(com.garderen.cms.client.ejb.IProcessData pData)
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_setOutputProcessData_com_garderen_cms_client_ejb_IProcessData;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{pData}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.setOutputProcessData(pData);
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.setOutputProcessData():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Returns the bean's assignment count. The result starts at 0, which is also what a failed call
    * yields when cleanup returns normally.
    */
   public int getAssignmentCount()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      int result = 0;
      MethodDescriptor md = md_eo_getAssignmentCount;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.getAssignmentCount();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getAssignmentCount():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Hands the process data to the bean's setInputProcessData, following the same order of steps
    * as setOutputProcessData under its own descriptor.
    */
   public void setInputProcessData(com.garderen.cms.client.ejb.IProcessData pData)
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_setInputProcessData_com_garderen_cms_client_ejb_IProcessData;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{pData}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.setInputProcessData(pData);
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.setInputProcessData():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Returns the bean's array of assignment ids as produced, with no copy. The result is null if
    * the bean call failed and cleanup did not throw.
    */
   public com.garderen.cms.client.common.WfId[] getAssignmentIds()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      com.garderen.cms.client.common.WfId[] result = null;
      MethodDescriptor md = md_eo_getAssignmentIds;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.getAssignmentIds();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getAssignmentIds():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Returns the bean's array of audit bundles unchanged. The null default covers a failed call
    * that cleanup lets through.
    */
   public com.garderen.cms.client.common.WfEventAuditBundle[] getHistory()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      com.garderen.cms.client.common.WfEventAuditBundle[] result = null;
      MethodDescriptor md = md_eo_getHistory;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.getHistory();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getHistory():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * Forwards suspend with no arguments. Its only outcome here is normal return or an exception
    * raised by cleanup from the throwable it receives.
    */
   public void suspend()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      
      MethodDescriptor md = md_eo_suspend;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      bean.suspend();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.suspend():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup
   }

   /**
    * Returns the bean's input process data reference unchanged, or null when the bean call failed
    * and cleanup returned normally.
    */
   public com.garderen.cms.client.ejb.IProcessData getInputProcessData()
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      com.garderen.cms.client.ejb.IProcessData result = null;
      MethodDescriptor md = md_eo_getInputProcessData;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.getInputProcessData();
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getInputProcessData():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * The primitive flag is boxed with new Boolean for the context handler's Object array, while
    * the bean receives the primitive value itself. The info reference is returned unchanged, or
    * null after a failed call that cleanup does not rethrow.
    */
   public com.garderen.cms.client.ejb.IProcessDataInfo getInputProcessDataInfo(boolean flag)
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      com.garderen.cms.client.ejb.IProcessDataInfo result = null;
      MethodDescriptor md = md_eo_getInputProcessDataInfo_b;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{new Boolean(flag)}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.getInputProcessDataInfo(flag);
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getInputProcessDataInfo():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

   /**
    * This is the output counterpart of getInputProcessDataInfo. It boxes the flag the same way for
    * the argument array and passes the primitive to the bean's getOutputProcessDataInfo.
    */
   public com.garderen.cms.client.ejb.IProcessDataInfo getOutputProcessDataInfo(boolean flag)
         throws CMSException
      
   {
      Throwable e = null;
      WfActivity_937890_Intf bean = null;
      InvocationWrapper _wrap = null;
      com.garderen.cms.client.ejb.IProcessDataInfo result = null;
      MethodDescriptor md = md_eo_getOutputProcessDataInfo_b;
       
      // begin __WL_preInvoke
      _wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{new Boolean(flag)}));
      boolean txretry = false;
      do {
      bean = (WfActivity_937890_Intf)_wrap.getBean();
   
      int lastState = bean.__WL_getMethodState();
      try {
         AllowedMethodsHelper.pushBean(bean);
         bean.__WL_setMethodState(128);
      result = bean.getOutputProcessDataInfo(flag);
      } catch (Throwable t) {
         e = t;
      } finally {
         bean.__WL_setMethodState(lastState);
         AllowedMethodsHelper.popBean();
      }

      // begin __WL_postInvokeTxRetry
      try {
         txretry = super.__WL_postInvokeTxRetry(_wrap, e);
      } catch (Throwable t) {
         e = t;
         txretry = false;
      }
      } while (txretry);

      // end __WL_postInvokeTxRetry

      // begin __WL_postInvokeCleanup
      try {
         super.__WL_postInvokeCleanup(_wrap, e);
      } catch (Exception t) {
         if (t instanceof EJBException) throw (EJBException) t;
         if (t instanceof com.garderen.cms.client.common.CMSException) throw (com.garderen.cms.client.common.CMSException) t;
         throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.WfActivityAuth.getOutputProcessDataInfo():" +
EOL+ StackTraceUtils.throwable2StackTrace(t),t);
      }
      // end __WL_postInvokeCleanup

      return result;
   }

	/**
	 * Delegates to the superclass with its own descriptor. There is no retry loop, method-state
	 * switch or exception rewrapping here, so RemoveException propagates exactly as the superclass
	 * throws it.
	 */
	public void remove() 
		throws javax.ejb.RemoveException {
         super.remove(md_eo_remove);
	}

	/**
	 * Delegates directly to the superclass with the getEJBLocalHome descriptor and returns what it
	 * gives back.
	 */
	public javax.ejb.EJBLocalHome getEJBLocalHome() 
		throws javax.ejb.EJBException {
         return super.getEJBLocalHome(md_eo_getEJBLocalHome);
	}

	/**
	 * Delegates directly to the superclass with the getLocalHandle descriptor. The handle type
	 * belongs to the weblogic.ejb20 interfaces package.
	 */
	public weblogic.ejb20.interfaces.LocalHandle getLocalHandle() 
		throws javax.ejb.EJBException {
         return super.getLocalHandle(md_eo_getLocalHandle);
	}

	/**
	 * Returns the primary key obtained from the superclass, passing the getPrimaryKey descriptor.
	 * This method does not call the bean.
	 */
	public Object getPrimaryKey() 
		throws javax.ejb.EJBException {
         return super.getPrimaryKey(md_eo_getPrimaryKey);
	}

	/**
	 * The comparison is done by the superclass with the isIdentical descriptor. The argument is
	 * passed through unchanged, including a null.
	 */
	public boolean isIdentical(javax.ejb.EJBLocalObject paramEJBLocalObject) 
		throws javax.ejb.EJBException {
         return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject, paramEJBLocalObject);
	}

     /**
      * Java serialization calls this private hook whenever the object is written, so every attempt
      * to serialize this reference fails. EJBException is unchecked, which is why it can be thrown
      * despite the IOException signature.
      */
     private void writeObject(ObjectOutputStream stream) throws IOException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
     }
     /**
      * Deserialization is refused the same way as writing, by throwing the same unchecked
      * EJBException from the private readObject hook.
      */
     private void readObject(ObjectInputStream stream)  throws IOException, ClassNotFoundException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
     }
   
   /**
    * Delegates to EntityEJBLocalObject without adding behaviour of its own.
    */
   @Override
   public void operationsComplete() {
          super.operationsComplete();
      }
}
