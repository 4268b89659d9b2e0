/*
 * Gives in-process callers the auto-publisher operations by running each call on a stateless
 * session bean inside the WebLogic container's invocation steps, then returning the bean's result
 * or an exception. Every public method follows the same sequence. __WL_preInvoke turns a
 * MethodDescriptor and the packed arguments into an InvocationWrapper. The bean is taken from that
 * wrapper and run with its method state and business interface set. __WL_postInvokeTxRetry decides
 * whether to run it again, and __WL_postInvokeCleanup ends the call. The only state shared between
 * methods is the static descriptor fields and the businessInterface class; all else is local to
 * one call, and serialization of this object is refused.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IAutoPublisherOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class AutoPublisherOps_qgagl0_IAutoPublisherOpsLocalImpl extends StatelessLocalObject implements IAutoPublisherOpsLocal, PlatformConstants, Serializable {

   /**
    * One public static MethodDescriptor per business method, 23 in all. Each method reads only its
    * own field and passes it both to __WL_preInvoke and to the EJBContextHandler, so pairing a
    * method with another operation's field would send its call through the wrong descriptor. The
    * names spell out the method name followed by its parameter types, while md_eo_findAll carries
    * only a name because findAll takes no arguments. This class only reads these fields and never
    * assigns them.
    */
   public static MethodDescriptor md_eo_isSuspended_com_garderen_as_client_common_AutoPublishercom_vignette_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_createContentJobs_com_garderen_as_client_common_AutoPublisherAcom_vignette_as_client_common_AutoPublishItemcom_vignette_as_client_common_JobType;
   public static MethodDescriptor md_eo_notifyUnpublishItems_com_garderen_as_client_common_AutoPublisher;
   public static MethodDescriptor md_eo_getRejectStatusCounts_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_start_com_garderen_as_client_common_AutoPublisher;
   public static MethodDescriptor md_eo_findBySiteStage_com_garderen_as_client_common_ref_SiteRefS;
   public static MethodDescriptor md_eo_run_com_garderen_as_client_common_AutoPublisher;
   public static MethodDescriptor md_eo_findById_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_isUsing_com_garderen_as_client_common_PublishPolicy;
   public static MethodDescriptor md_eo_findAll;
   public static MethodDescriptor md_eo_createChannelJobs_com_garderen_as_client_common_AutoPublisherAcom_vignette_as_client_common_AutoPublishItemcom_vignette_as_client_common_JobType;
   public static MethodDescriptor md_eo_findByAssociation_com_garderen_as_client_javabean_ManagedObject;
   public static MethodDescriptor md_eo_commit_com_garderen_as_client_common_AutoPublisher;
   public static MethodDescriptor md_eo_getRejectStatusFatal_com_garderen_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_publish_com_garderen_as_client_common_AutoPublishJob;
   public static MethodDescriptor md_eo_checkPending_com_garderen_as_client_common_AutoPublisher;
   public static MethodDescriptor md_eo_createJob_com_garderen_as_client_common_AutoPublishItem;
   public static MethodDescriptor md_eo_isCompleted_com_garderen_as_client_common_AutoPublishercom_vignette_cms_client_common_ObjectId;
   public static MethodDescriptor md_eo_isStarted_com_garderen_as_client_common_AutoPublisher;
   public static MethodDescriptor md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef;
   public static MethodDescriptor md_eo_stop_com_garderen_as_client_common_AutoPublisher;
   public static MethodDescriptor md_eo_checkAlarms_com_garderen_as_client_common_AutoPublisher;
   public static MethodDescriptor md_eo_getEnlistments_com_garderen_as_client_common_AutoPublisherjava_util_Date;


   /**
    * The Class object of IAutoPublisherOpsLocal. Each method sets it on the bean's session context
    * just before the business call and resets it to null in the finally block, so the context
    * reports this interface only while a call through this object is running. Being static and
    * final, it is one value shared by every instance and every method.
    */
   private static final Class businessInterface = com.garderen.as.client.ejb.IAutoPublisherOpsLocal.class;

   /**
    * Forwards publisher and id to the bean's isSuspended and returns its boolean. The local result
    * starts at false and is overwritten only when a bean call returns normally. If the call is
    * retried, the answer from the latest pass that returned is what the caller gets.
    */
   public boolean isSuspended(AutoPublisher publisher, ObjectId id) throws ApplicationException, AuthorizationException, ValidationException {
      // Records a Throwable from a bean call or from the retry decision. It is null only when no
      // pass threw, and both post-invoke steps receive it.
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_isSuspended_com_garderen_as_client_common_AutoPublishercom_vignette_cms_client_common_ObjectId;
      // The arguments are packed, in declaration order, into the Object[] given to
      // EJBContextHandler together with the same descriptor. The InvocationWrapper returned here
      // supplies the bean in the loop and is passed to both post-invoke steps, so this call has to
      // come first.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher, id}));
      boolean result = false;
      // Because retry starts false and the loop is a do-while, the bean runs exactly once unless
      // __WL_postInvokeTxRetry returns true.
      boolean retry = false;

      do {
         // The bean is fetched from the wrapper on every pass rather than kept from an earlier
         // one, so a retry runs against whatever bean the wrapper holds at that moment.
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         // Saved so that the finally block can put the bean's method state back to this value,
         // however the call ends.
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            // The bean is pushed onto AllowedMethodsHelper before its state changes, and the
            // finally block pops it, so each push in this pass is matched by a pop.
            AllowedMethodsHelper.pushBean(bean);
            // The fixed value 128 is the bean's method state only while the business method runs.
            // The value saved just above is restored in finally.
            bean.__WL_setMethodState(128);
            // context is assigned only after the push and the state change succeed. If either of
            // those throws, context stays null and the finally block skips the interface reset.
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            result = bean.isSuspended(publisher, id);
         } catch (Throwable t) {
            failure = t;
         } finally {
            // The null check covers a failure before context was assigned. Calling
            // setBusinessInterfaceClass on null there would throw out of the finally block and
            // skip the state restore and the pop that follow.
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            // Restoring the state and then popping the bean reverses the order of the set-up
            // above. This leaves the bean as it was found, whether or not the business method
            // threw.
            bean.__WL_setMethodState(previousState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // Given the wrapper and any failure, the container returns true to run the bean again.
            // If this decision throws, the new Throwable replaces the recorded failure and the
            // loop stops, so cleanup sees the later problem.
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      try {
         // Runs once, after the last pass, with the final failure value. The result is returned
         // only if this step completes without throwing.
         super.__WL_postInvokeCleanup(wrapper, failure);
         return result;
      } catch (Exception ex) {
         // EJBException and the three declared checked types are rethrown as they are, and
         // EJBException is tested first. Anything else is wrapped. For example, a
         // NullPointerException escaping cleanup here becomes an EJBException whose message is the
         // isSuspended prefix, then the EOL constant inherited from PlatformConstants, then the
         // full stack trace text, with the original kept as cause.
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.isSuspended():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Passes publisher, the items array and the job type to the bean's createContentJobs and
    * returns the jobs array the bean produces. This object neither checks nor copies the items
    * array, so a null or empty array reaches the bean as given, and any handling of those cases is
    * the bean's.
    */
   public AutoPublishJob[] createContentJobs(AutoPublisher publisher, AutoPublishItem[] items, JobType type) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_createContentJobs_com_garderen_as_client_common_AutoPublisherAcom_vignette_as_client_common_AutoPublishItemcom_vignette_as_client_common_JobType;
      // The three arguments are placed in the handler's array in the same order as the parameter
      // types in the descriptor's field name: publisher, items, then type.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher, items, type}));
      // Stays null until a bean call returns. When every pass throws, it is still null, and
      // whether the caller then gets null or an exception depends only on the cleanup step.
      AutoPublishJob[] result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // A retried pass calls the bean again with the same three arguments, and result keeps
            // the array from the latest call that returned.
            result = bean.createContentJobs(publisher, items, type);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            // The wrapped message names createContentJobs, so the operation that failed can be
            // found from the message text alone.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.createContentJobs():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * The void form of the same call sequence. There is no result variable, so a clean cleanup
    * simply lets the method return, and failure reaches the caller only as an exception thrown
    * from the cleanup step.
    */
   public void notifyUnpublishItems(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_notifyUnpublishItems_com_garderen_as_client_common_AutoPublisher;
      // publisher is the only argument, so the handler's argument array has exactly one element.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher}));
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // No return value is captured, so any effect of this call is whatever the bean does
            // with the publisher.
            bean.notifyUnpublishItems(publisher);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      // No return statement follows cleanup. When it completes normally, control leaves the try
      // block and the method ends.
      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.notifyUnpublishItems():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Returns the bean's Map for the given id as a raw Map. No key or value types are declared or
    * checked here, so callers must cast entries according to what the bean stores.
    */
   public Map getRejectStatusCounts(ObjectId id) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getRejectStatusCounts_com_garderen_cms_client_common_ObjectId;
      // The id alone makes up the argument array passed with the descriptor to EJBContextHandler.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id}));
      Map result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // result is replaced on each pass whose bean call returns, so after a retry it holds
            // the latest map, not one merged from several passes.
            result = bean.getRejectStatusCounts(id);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.getRejectStatusCounts():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Asks the bean to start the given publisher. start, stop, run and isStarted each go through a
    * separate pre-invoke, loop and cleanup sequence in this class. Calling one after another
    * therefore makes independent container calls, with nothing carried from one to the next by
    * this object.
    */
   public void start(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_start_com_garderen_as_client_common_AutoPublisher;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher}));
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            // The same fixed state value as in every other method. This object applies no
            // per-operation state, so start and the lookups look alike to the bean's state check.
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            bean.start(publisher);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
            AllowedMethodsHelper.popBean();
         }

         try {
            retry = super.__WL_postInvokeTxRetry(wrapper, failure);
         } catch (Throwable t) {
            failure = t;
            retry = false;
         }
      } while(retry);

      // Cleanup happens after the loop whether start succeeded, failed or was retried. The
      // exception mapping below is the only place a start failure can reach the caller.
      try {
         super.__WL_postInvokeCleanup(wrapper, failure);
      } catch (Exception ex) {
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.start():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Looks up one AutoPublisher by site reference and stage string through the bean. It returns
    * null when the bean returns null, and also when every pass threw but cleanup completed without
    * throwing.
    */
   public AutoPublisher findBySiteStage(SiteRef site, String stage) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_findBySiteStage_com_garderen_as_client_common_ref_SiteRefS;
      // site comes before stage in the argument array, matching the parameter order in
      // md_eo_findBySiteStage's name.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{site, stage}));
      AutoPublisher result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // The stage string is passed through untouched, so a null or empty stage is handled
            // only by the bean.
            result = bean.findBySiteStage(site, stage);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.findBySiteStage():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Has the bean run the given publisher and returns nothing. Because the bean can be called
    * again on retry, run may execute more than once for one caller request when
    * __WL_postInvokeTxRetry asks for it.
    */
   public void run(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_run_com_garderen_as_client_common_AutoPublisher;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher}));
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // Only the publisher is passed; nothing from an earlier start call made through this
            // object is supplied here.
            bean.run(publisher);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            // A failure of type none of the four checks above becomes an EJBException naming run,
            // with the original kept as cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.run():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Fetches the AutoPublisher with the given id from the bean and returns it, or the initial null
    * if no bean call returned a value.
    */
   public AutoPublisher findById(ObjectId id) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_findById_com_garderen_cms_client_common_ObjectId;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id}));
      AutoPublisher result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // The id goes to the bean exactly as the caller supplied it, including null.
            result = bean.findById(id);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Returns whether the bean reports the given PublishPolicy as in use. false is both the initial
    * value and a normal answer from the bean.
    */
   public boolean isUsing(PublishPolicy policy) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_isUsing_com_garderen_as_client_common_PublishPolicy;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{policy}));
      boolean result = false;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // The boolean is boxed into nothing here: it is copied straight into result and
            // returned after cleanup.
            result = bean.isUsing(policy);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.isUsing():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * findAll takes no arguments, so EJBContextHandler receives an empty Object[0] rather than a
    * packed array. Retry, cleanup and exception mapping are the same as in the other lookups.
    */
   public AutoPublisher[] findAll() throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_findAll;
      // An empty array, not null, is passed for the argument list, so the handler always receives
      // an array object.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
      AutoPublisher[] result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // result is the array returned by the bean, which may be null or empty; this method
            // does not replace null with an empty array.
            result = bean.findAll();
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Same shape as createContentJobs: publisher, items and type go to the bean's
    * createChannelJobs, and its job array is returned. The only differences are the descriptor
    * used and the bean method called.
    */
   public AutoPublishJob[] createChannelJobs(AutoPublisher publisher, AutoPublishItem[] items, JobType type) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      // Using the createChannelJobs descriptor, not the content-jobs one, is what tells the
      // container which operation this call is.
      MethodDescriptor descriptor = md_eo_createChannelJobs_com_garderen_as_client_common_AutoPublisherAcom_vignette_as_client_common_AutoPublishItemcom_vignette_as_client_common_JobType;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher, items, type}));
      AutoPublishJob[] result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // A null items array or type is passed through unchanged, and the bean decides how to
            // treat it.
            result = bean.createChannelJobs(publisher, items, type);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.createChannelJobs():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Returns the AutoPublishers the bean finds associated with the given ManagedObject. The array
    * comes straight from the bean, so its length and whether it can be null follow the bean's
    * rules.
    */
   public AutoPublisher[] findByAssociation(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_findByAssociation_com_garderen_as_client_javabean_ManagedObject;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{managedObject}));
      AutoPublisher[] result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // The ManagedObject is the sole argument; no type check or conversion happens before
            // it reaches the bean.
            result = bean.findByAssociation(managedObject);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.findByAssociation():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Sends the publisher to the bean's commit and returns whatever AutoPublisher the bean hands
    * back, not the argument object. Callers holding the original reference do not see changes
    * unless the bean made them to that same object.
    */
   public AutoPublisher commit(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_commit_com_garderen_as_client_common_AutoPublisher;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher}));
      AutoPublisher result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // On a retry, commit is called again with the same publisher, and result keeps the
            // value from the latest call that returned.
            result = bean.commit(publisher);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Returns the string array that the bean's getRejectStatusFatal produces for the given id,
    * unchanged.
    */
   public String[] getRejectStatusFatal(ObjectId id) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getRejectStatusFatal_com_garderen_cms_client_common_ObjectId;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{id}));
      String[] result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // The array reference from the bean is returned as is, so changes a caller makes to it
            // are made to that same array.
            result = bean.getRejectStatusFatal(id);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.getRejectStatusFatal():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Hands one AutoPublishJob to the bean's publish and returns nothing. A failed publish reaches
    * the caller only through the exception mapping after cleanup.
    */
   public void publish(AutoPublishJob job) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_publish_com_garderen_as_client_common_AutoPublishJob;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{job}));
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // On a retry, the same job object is passed to the bean again.
            bean.publish(job);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            // The wrapped message names publish, so a job failure wrapped here can be told apart
            // from failures in createJob or the job-creation methods.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.publish():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Asks the bean to check the publisher for pending work and returns the ObjectId array it
    * reports. The array starts as null and is replaced only by a bean call that returns.
    */
   public ObjectId[] checkPending(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_checkPending_com_garderen_as_client_common_AutoPublisher;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher}));
      ObjectId[] result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // The publisher is passed on unchanged, and the ids in the result are whatever the
            // bean supplies.
            result = bean.checkPending(publisher);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.checkPending():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Turns a single AutoPublishItem into a single AutoPublishJob through the bean. It is the
    * one-item counterpart of the array-based job-creation methods, each going through its own
    * descriptor.
    */
   public AutoPublishJob createJob(AutoPublishItem item) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_createJob_com_garderen_as_client_common_AutoPublishItem;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{item}));
      AutoPublishJob result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // A null item is not rejected here and reaches the bean as given.
            result = bean.createJob(item);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.createJob():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Returns the bean's answer for whether the given id is completed for the publisher. The false
    * default is returned when no bean call returned and cleanup did not throw.
    */
   public boolean isCompleted(AutoPublisher publisher, ObjectId id) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_isCompleted_com_garderen_as_client_common_AutoPublishercom_vignette_cms_client_common_ObjectId;
      // publisher comes before id in the argument array, the same order as in the descriptor
      // field's name.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher, id}));
      boolean result = false;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            result = bean.isCompleted(publisher, id);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.isCompleted():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Reports through the bean whether the publisher is started. Each query is a fresh container
    * call, so the answer reflects the bean at the time of this call, not anything cached by this
    * object.
    */
   public boolean isStarted(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_isStarted_com_garderen_as_client_common_AutoPublisher;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher}));
      boolean result = false;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // The boolean is copied into result after each bean call that returns, so the latest
            // pass decides the answer.
            result = bean.isStarted(publisher);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.isStarted():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Returns all AutoPublishers the bean finds for a site, whereas findBySiteStage narrows the
    * lookup to one stage and returns a single publisher.
    */
   public AutoPublisher[] findBySite(SiteRef site) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_findBySite_com_garderen_as_client_common_ref_SiteRef;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{site}));
      AutoPublisher[] result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // A null site is passed through unchanged, so only the bean can reject it.
            result = bean.findBySite(site);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.findBySite():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Asks the bean to stop the given publisher. Like start, it returns nothing, and a failure
    * shows up only as an exception from the cleanup step.
    */
   public void stop(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_stop_com_garderen_as_client_common_AutoPublisher;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher}));
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // The publisher object is forwarded as is; nothing here checks whether it was started
            // before.
            bean.stop(publisher);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.stop():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Returns the AlarmLevel the bean computes for the publisher. The result is null until a bean
    * call returns, so null is also what the caller gets when every pass threw and cleanup did not.
    */
   public AlarmLevel checkAlarms(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_checkAlarms_com_garderen_as_client_common_AutoPublisher;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher}));
      AlarmLevel result = null;
      boolean retry = false;

      do {
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // Each pass that completes overwrites result, so after a retry the alarm level comes
            // from the latest completed pass.
            result = bean.checkAlarms(publisher);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.checkAlarms():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Gets from the bean the AutoPublishItems enlisted for the publisher, using the given Date.
    * Both arguments pass unchanged into the handler's array and into the bean call.
    */
   public AutoPublishItem[] getEnlistments(AutoPublisher publisher, Date date) throws ApplicationException, AuthorizationException, ValidationException {
      Throwable failure = null;
      Object unused = null;
      MethodDescriptor descriptor = md_eo_getEnlistments_com_garderen_as_client_common_AutoPublisherjava_util_Date;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{publisher, date}));
      AutoPublishItem[] result = null;
      boolean retry = false;

      do {
         // The cast to AutoPublisherOps_qgagl0_Intf gives access to both the business methods and
         // the __WL_ state accessors used in this pass.
         AutoPublisherOps_qgagl0_Intf bean = (AutoPublisherOps_qgagl0_Intf)wrapper.getBean();
         int previousState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterface);
            // The Date object itself is handed to the bean without copying, so the bean and the
            // caller share the same instance during the call.
            result = bean.getEnlistments(publisher, date);
         } catch (Throwable t) {
            failure = t;
         } finally {
            if (context != null) {
               context.setBusinessInterfaceClass((Class)null);
            }

            bean.__WL_setMethodState(previousState);
            AllowedMethodsHelper.popBean();
         }

         try {
            // A Throwable from the retry decision ends the loop with that Throwable as the
            // failure, even if the bean call itself succeeded.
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
         if (ex instanceof EJBException) {
            throw (EJBException)ex;
         } else if (ex instanceof ApplicationException) {
            throw (ApplicationException)ex;
         } else if (ex instanceof AuthorizationException) {
            throw (AuthorizationException)ex;
         } else if (ex instanceof ValidationException) {
            throw (ValidationException)ex;
         } else {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic.getEnlistments():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
         }
      }
   }

   /**
    * Replaces default serialization so that any attempt to write this object to a stream fails
    * with an EJBException carrying the stated message. Although the class is declared
    * Serializable, a reference to it cannot be sent to a remote client this way.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }

   /**
    * Likewise refuses deserialization, so a stream holding this object cannot be turned back into
    * a usable reference on the reading side; the same message explains why.
    */
   private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }
}
