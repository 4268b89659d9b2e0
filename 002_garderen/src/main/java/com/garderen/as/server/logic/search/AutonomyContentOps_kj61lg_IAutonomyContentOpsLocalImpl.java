/*
 * Exposes IAutonomyContentOpsLocal to callers in the same application and forwards each business
 * call to a container-managed bean instance through the WebLogic EJB runtime. Every public method
 * follows the same sequence. __WL_preInvoke, given the method's static MethodDescriptor and its
 * arguments, yields an InvocationWrapper. The bean is taken from that wrapper, its method state
 * and business interface are set, the call is made, and both are reset in a finally block.
 * __WL_postInvokeTxRetry then decides whether to repeat the call, and __WL_postInvokeCleanup
 * closes the invocation. After that, EJBException and the method's declared checked exceptions are
 * rethrown as they are, and any other Exception is wrapped.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.client.javabean.pluggable.AutonomyContent;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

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
 * Local object for the stateless bean. It declares no instance fields, so all per-call state lives
 * in locals, and callers share only the static descriptors and businessInterfaceClass. It is
 * declared Serializable, but writeObject and readObject at the end of the class throw, so a
 * reference cannot be written to or read from an object stream. Implementing PlatformConstants
 * supplies the EOL constant used when building error messages.
 */
public final class AutonomyContentOps_kj61lg_IAutonomyContentOpsLocalImpl extends StatelessLocalObject implements IAutonomyContentOpsLocal, PlatformConstants, Serializable
{
   /**
    * Set once in the static initializer to the IAutonomyContentOpsLocal interface. Every call
    * installs it on the bean's context before the bean method runs and clears it to null
    * afterwards, so the context reports this interface only while a call through this object is
    * active.
    */
   private static final Class businessInterfaceClass;
   /**
    * One public static MethodDescriptor per overload of the business interface, 27 in all. A
    * method reads its own field once and passes it both to __WL_preInvoke and to the
    * EJBContextHandler; no method here writes these fields. Overloads such as the two-argument and
    * one-argument findContentInstancesReferencingGUID each have a separate field, so the container
    * can tell them apart.
    */
   public static MethodDescriptor md_eo_findContentInstancesReferencingGUID_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
   public static MethodDescriptor md_eo_removeByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
   public static MethodDescriptor md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
   public static MethodDescriptor md_eo_findFilesByChannel_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
   public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
   public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
   public static MethodDescriptor md_eo_findContentInstancesReferencingPlacementPath_S;
   public static MethodDescriptor md_eo_findContentInstancesReferencingObjRef_com_garderen_as_client_common_ref_ManagedObjectRef;
   public static MethodDescriptor md_eo_findFilesByChannel_com_garderen_as_client_common_ref_ChannelRef;
   public static MethodDescriptor md_eo_findContentInstancesReferencingPlacementPath_Scom_vignette_as_client_common_RequestParameters;
   public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
   public static MethodDescriptor md_eo_findContentInstancesByChannel_com_garderen_as_client_common_ref_ChannelRef;
   public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
   public static MethodDescriptor md_eo_findFilesOfPlacementPathsOrIds_ASAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
   public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
   public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
   public static MethodDescriptor md_eo_findContentInstancesReferencingObjRef_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
   public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
   public static MethodDescriptor md_eo_findFilesOfPlacementPathsOrIds_ASAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
   public static MethodDescriptor md_eo_findContentInstancesByChannel_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
   public static MethodDescriptor md_eo_findContentInstancesReferencingGUID_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
   public static MethodDescriptor md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
   public static MethodDescriptor md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
   public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
   public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
   public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
   public static MethodDescriptor md_eo_findByQuery_ClassSAO;

   /**
    * Forwards the two-argument GUID reference query to the bean and returns the bean's IPagingList
    * unchanged. result stays null if no pass returns normally; in that case cleanup receives the
    * error instead.
    */
   public IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef ref, RequestParameters parameters) throws ApplicationException, ValidationException
   {
      // Declared outside the loop so that the value from the last pass that returned normally
      // survives the loop and reaches the return after cleanup.
      IPagingList result = null;
      // Holds whatever the bean call or the retry check threw. This is the value passed to both
      // post-invoke calls, and it is null after a pass that finishes without throwing.
      Throwable error = null;
      boolean retry = false;
      // The descriptor identifies this exact overload to the container. The argument array built
      // on the next line carries ref and parameters in declaration order for the context handler.
      MethodDescriptor descriptor = md_eo_findContentInstancesReferencingGUID_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
      // __WL_preInvoke runs once, before the loop, so every retry reuses the same
      // InvocationWrapper instead of starting a new invocation. If it throws, nothing below runs
      // and the exception reaches the caller directly.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref, parameters}));

      // The do-while runs the bean call at least once, and again for as long as
      // __WL_postInvokeTxRetry returns true. Example: pass one throws, the retry check returns
      // true, pass two returns a list, so result now holds that list, and the loop ends when the
      // next check returns false.
      do
      {
         // The bean is fetched from the wrapper on every pass, so a retry calls whatever instance
         // the wrapper holds at that point. This fetch and the state read below sit outside the
         // try, so a throw from either leaves the method before any post-invoke call.
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         // Saves the current method state so the finally block can restore exactly this value,
         // whatever the call did in between.
         int methodState = bean.__WL_getMethodState();
         // Starts as null so the finally block can tell whether the context was actually obtained
         // on this pass.
         WLSessionEJBContext context = null;

         try
         {
            // Pushed before the state change. The matching popBean in the finally block balances
            // it on every pass, failing passes included.
            AllowedMethodsHelper.pushBean(bean);
            // Marks the bean with method state 128 for the duration of the business call; the
            // value saved above replaces it in the finally block.
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            // Installs the business interface on the context just before the call. The finally
            // block removes it again so it does not outlive this call.
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The actual business call. Its return value replaces any result left from an earlier
            // pass.
            result = bean.findContentInstancesReferencingGUID(ref, parameters);
         }
         catch (Throwable t)
         {
            // Catching Throwable, Errors included, lets the finally block and the retry check run
            // however the bean call ends. The throwable is kept for the post-invoke steps instead
            // of being thrown here.
            error = t;
         }
         finally
         {
            // context is still null when pushBean, setMethodState, getEJBContext or the cast
            // failed first. Clearing it then would throw a NullPointerException from inside
            // finally and hide the original error.
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            // Restores the saved state before popBean, the reverse of the order in which the two
            // were set.
            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            // A true result repeats the bean call with the same arguments; false ends the loop.
            // The check is made after every pass, including one that succeeded, in which case
            // error is whatever this variable then holds.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            // A failure inside the retry check replaces the bean's error and forces the loop to
            // stop, so cleanup receives the check's own failure.
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         // Closes the invocation with the final error, or with null after a clean pass. The return
         // below is reached only if this call does not throw.
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         // Types are tested in order and the first match is rethrown: EJBException, then the two
         // checked exceptions this method declares. Each branch rethrows the same object, so the
         // order does not change what the caller receives. Errors are not caught here because the
         // catch is for Exception, so they pass through unchanged.
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Any other Exception, such as a NullPointerException, is wrapped in an EJBException.
            // Its message names findContentInstancesReferencingGUID, followed by EOL and the full
            // stack trace text, and the original is kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesReferencingGUID():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Same call sequence for the void removal by content-management reference. There is no result
    * to keep, and the cleanup path also passes AuthorizationException through, so three checked
    * types reach the caller unchanged.
    */
   public void removeByContentManagementId(ManagedObjectVCMRef ref) throws ApplicationException, ValidationException, AuthorizationException
   {
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_removeByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
      // The argument array holds just ref, matching the one-parameter descriptor for this method.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Called only for its side effect. If it throws, the retry check sees that throwable,
            // and a true answer runs the removal on the bean a second time with the same ref.
            bean.removeByContentManagementId(ref);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         // With nothing to return, the method ends normally as soon as cleanup completes without
         // throwing.
         super.__WL_postInvokeCleanup(wrapper, error);
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else if (e instanceof AuthorizationException)
         {
            throw (AuthorizationException)e;
         }
         else
         {
            // Example: an IllegalArgumentException from cleanup arrives here and becomes an
            // EJBException naming removeByContentManagementId, with the stack trace text after
            // EOL.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.removeByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Two-argument search by object type. parameters travels with ref into both the context handler
    * array and the bean call, and the bean's IPagingList is returned unchanged.
    */
   public IPagingList findByObjectType(ObjectTypeRef ref, RequestParameters parameters) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
      // Arguments are packed in the order the bean method takes them: ref first, then parameters.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref, parameters}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            result = bean.findByObjectType(ref, parameters);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            // Judges the throwable raised by findByObjectType on the bean. On true, the loop runs
            // the same query again with the same ref and parameters.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Reached for any Exception that is neither EJBException, ApplicationException nor
            // ValidationException; the message names findByObjectType.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * File search for a channel with request parameters, using the two-argument descriptor. The
    * one-argument overload further down has its own descriptor and its own wrapper.
    */
   public IPagingList findFilesByChannel(ChannelRef ref, RequestParameters parameters) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findFilesByChannel_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
      // ref and parameters are captured in the handler's argument array before any bean is
      // touched.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref, parameters}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // result is reassigned on each pass that returns normally, so after a retry the latest
            // list is the one returned.
            result = bean.findFilesByChannel(ref, parameters);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         // If cleanup throws a ValidationException the bean raised, the third branch below
         // rethrows that same object to the caller.
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Both findFilesByChannel overloads produce this same message text, so only the cause
            // and its stack trace tell the two apart.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findFilesByChannel():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Looks up a single AutonomyContent by content-management reference. Unlike the list finders,
    * it hands back one object, which is null if the bean returned null.
    */
   public AutonomyContent findByContentManagementId(ManagedObjectVCMRef ref) throws ApplicationException, ValidationException
   {
      AutonomyContent result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
      // One-element argument array for the one-parameter descriptor.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean's AutonomyContent is stored as returned and handed back after cleanup
            // without further handling.
            result = bean.findByContentManagementId(ref);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         // Returned only after cleanup completes. When a retry succeeded, this is the object from
         // that later pass.
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for findByContentManagementId; the original exception stays
            // available as the cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Batch lookup by an array of content-management references with request parameters. The array
    * goes into the handler's argument array as one element, not spread out, so the handler array
    * has two entries.
    */
   public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs, RequestParameters parameters) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{refs, parameters}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // refs reaches the bean as the same array reference the caller supplied. Nothing here
            // checks for null, empty arrays or duplicate entries, so how they are handled rests
            // with the bean.
            result = bean.findByContentManagementIds(refs, parameters);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            // A failing batch lookup that the check marks for retry runs again with the whole refs
            // array, not just part of it.
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Message names findByContentManagementIds; the two overloads share this text.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Reference search by a placement path alone, with no request parameters; the two-argument
    * overload appears further down.
    */
   public IPagingList findContentInstancesReferencingPlacementPath(String placementPath) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findContentInstancesReferencingPlacementPath_S;
      // placementPath is the only entry in the argument array, and it goes in even when null,
      // since nothing here checks it.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{placementPath}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The string is passed to the bean unchanged; whether an empty path yields an empty
            // list depends on the bean.
            result = bean.findContentInstancesReferencingPlacementPath(placementPath);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         // The list returned here comes from the pass that ended the loop.
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the one-argument findContentInstancesReferencingPlacementPath.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesReferencingPlacementPath():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Finds content instances that reference a ManagedObjectRef, without request parameters.
    */
   public IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef ref) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findContentInstancesReferencingObjRef_com_garderen_as_client_common_ref_ManagedObjectRef;
      // The handler receives a one-element array holding ref, matching the descriptor for this
      // overload.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The call uses the plain ManagedObjectRef parameter type, unlike the GUID finders,
            // which take ManagedObjectVCMRef.
            result = bean.findContentInstancesReferencingObjRef(ref);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            // Clearing retry here guarantees the loop exits even though a new error was recorded.
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Message names findContentInstancesReferencingObjRef; the cause holds the original
            // exception.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesReferencingObjRef():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * One-argument channel file search. Apart from its descriptor and the missing parameters
    * argument, it follows the same steps as the two-argument form above.
    */
   public IPagingList findFilesByChannel(ChannelRef ref) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findFilesByChannel_com_garderen_as_client_common_ref_ChannelRef;
      // Only ref goes into the argument array.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean's list is returned as is after cleanup.
            result = bean.findFilesByChannel(ref);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         // If the bean threw an ApplicationException and cleanup rethrows it, the second branch
         // passes it to the caller unchanged.
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findFilesByChannel():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Placement-path reference search that also takes request parameters; the descriptor for this
    * overload differs from the one-argument form.
    */
   public IPagingList findContentInstancesReferencingPlacementPath(String placementPath, RequestParameters parameters) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findContentInstancesReferencingPlacementPath_Scom_vignette_as_client_common_RequestParameters;
      // Two-entry argument array: placementPath, then parameters.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{placementPath, parameters}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Both values reach the bean in the same order they were packed for the handler.
            result = bean.findContentInstancesReferencingPlacementPath(placementPath, parameters);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the two-argument findContentInstancesReferencingPlacementPath.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesReferencingPlacementPath():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Commits an UnmanagedObject through the bean and returns the UnmanagedObject the bean hands
    * back, not the argument itself.
    */
   public UnmanagedObject commit(UnmanagedObject object) throws ApplicationException, AuthorizationException, ValidationException
   {
      UnmanagedObject result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
      // The object being committed is the sole entry in the argument array.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{object}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // A retried pass calls commit again with the same argument object.
            result = bean.commit(object);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof AuthorizationException)
         {
            throw (AuthorizationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Any other Exception from cleanup becomes an EJBException naming commit, carrying the
            // stack trace text and the original as cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Finds content instances for a channel without request parameters.
    */
   public IPagingList findContentInstancesByChannel(ChannelRef ref) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findContentInstancesByChannel_com_garderen_as_client_common_ref_ChannelRef;
      // A single-entry argument array for the one-parameter descriptor.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean's IPagingList is kept and returned after cleanup.
            result = bean.findContentInstancesByChannel(ref);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the one-argument findContentInstancesByChannel.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesByChannel():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Deletes an UnmanagedObject through the bean. Its throws clause has no ValidationException, so
    * such an exception from cleanup falls to the last branch and is wrapped, unless it is also an
    * ApplicationException or AuthorizationException.
    */
   public void delete(UnmanagedObject object) throws ApplicationException, AuthorizationException
   {
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
      // The object to delete is the sole argument handed to the context handler.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{object}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Void call; the only outcome kept from it is a throwable, if any, for the retry check
            // and cleanup.
            bean.delete(object);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         // The method ends normally if cleanup does not throw; there is no result to return.
         super.__WL_postInvokeCleanup(wrapper, error);
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof AuthorizationException)
         {
            throw (AuthorizationException)e;
         }
         else
         {
            // Example: a ValidationException reaching here becomes an EJBException naming delete,
            // with the original as cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Fetches an AutonomyContent array for a set of placement paths and content-management
    * references; unlike most finders, it returns an array instead of an IPagingList.
    */
   public AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] placementPaths, ManagedObjectVCMRef[] refs) throws ApplicationException, ValidationException
   {
      AutonomyContent[] result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findFilesOfPlacementPathsOrIds_ASAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
      // Both arrays are placed in the handler's argument array as two separate elements, paths
      // first.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{placementPaths, refs}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // Both arrays go to the bean together, and the returned array is passed back as is, so
            // a null from the bean reaches the caller as null.
            result = bean.findFilesOfPlacementPathsOrIds(placementPaths, refs);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         // Returns the array from the pass that ended the loop.
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the two-argument findFilesOfPlacementPathsOrIds.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findFilesOfPlacementPathsOrIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Looks up objects of a given Class by an array of AppObjectId values with request parameters.
    * type is passed straight to the bean, and nothing here checks that it matches the ids.
    */
   public IPagingList findByIds(Class type, AppObjectId[] ids, RequestParameters parameters) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
      // Three-entry argument array: type, ids, parameters.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{type, ids, parameters}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean receives the same Class object and array reference the caller supplied.
            result = bean.findByIds(type, ids, parameters);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the three-argument findByIds.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Same id-array lookup without request parameters, under its own descriptor.
    */
   public IPagingList findByIds(Class type, AppObjectId[] ids) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
      // Two-entry argument array: type, then ids.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{type, ids}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean's IPagingList for the given ids is stored as returned.
            result = bean.findByIds(type, ids);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Message names findByIds, which both overloads share.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Reference search by ManagedObjectRef with request parameters, the two-argument overload of
    * the method above.
    */
   public IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef ref, RequestParameters parameters) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findContentInstancesReferencingObjRef_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
      // ref and parameters are packed in call order for the handler.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref, parameters}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The IPagingList from the bean is returned unchanged once cleanup completes.
            result = bean.findContentInstancesReferencingObjRef(ref, parameters);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the two-argument findContentInstancesReferencingObjRef.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesReferencingObjRef():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Loads one UnmanagedObject of the given Class by AppObjectId, without request parameters. The
    * result is whatever the bean returns, null included.
    */
   public UnmanagedObject findById(Class type, AppObjectId id) throws ApplicationException, ValidationException
   {
      UnmanagedObject result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
      // Two-entry argument array: type and id.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{type, id}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // On a retry, the lookup is repeated with the same type and id.
            result = bean.findById(type, id);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the two-argument findById.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Array form of the placement-path-or-reference file lookup that also accepts request
    * parameters.
    */
   public AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] placementPaths, ManagedObjectVCMRef[] refs, RequestParameters parameters) throws ApplicationException, ValidationException
   {
      AutonomyContent[] result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findFilesOfPlacementPathsOrIds_ASAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
      // Three-entry argument array: placementPaths, refs and parameters, in that order.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{placementPaths, refs, parameters}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The returned AutonomyContent array replaces any array from an earlier pass.
            result = bean.findFilesOfPlacementPathsOrIds(placementPaths, refs, parameters);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the three-argument findFilesOfPlacementPathsOrIds.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findFilesOfPlacementPathsOrIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Channel content-instance search with request parameters, the two-argument overload.
    */
   public IPagingList findContentInstancesByChannel(ChannelRef ref, RequestParameters parameters) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findContentInstancesByChannel_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
      // ref and parameters make up the two-element argument array.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref, parameters}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean's list is returned after cleanup without further handling.
            result = bean.findContentInstancesByChannel(ref, parameters);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the two-argument findContentInstancesByChannel.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesByChannel():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * One-argument GUID reference search, the counterpart of the two-argument method at the top of
    * the class, with its own descriptor.
    */
   public IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef ref) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findContentInstancesReferencingGUID_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
      // Only ref goes into the argument array.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean's IPagingList is kept for return after cleanup.
            result = bean.findContentInstancesReferencingGUID(ref);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Message text matches that of the two-argument GUID search; the cause distinguishes
            // them.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findContentInstancesReferencingGUID():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Runs a query for the given Class with positional arguments and request parameters. The query
    * string and arguments array go to the bean unchanged.
    */
   public IPagingList findByQuery(Class type, String query, Object[] arguments, RequestParameters parameters) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
      // The arguments array occupies one slot, so with four parameters the handler array has
      // exactly four entries.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{type, query, arguments, parameters}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // On a retry, the same query string, arguments and parameters are submitted again.
            result = bean.findByQuery(type, query, arguments, parameters);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the four-argument findByQuery.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Object-type search without request parameters, the one-argument overload.
    */
   public IPagingList findByObjectType(ObjectTypeRef ref) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
      // Single-entry argument array holding ref.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean's list is returned once cleanup completes.
            result = bean.findByObjectType(ref);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the one-argument findByObjectType.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Single AutonomyContent lookup by content-management reference with request parameters.
    */
   public AutonomyContent findByContentManagementId(ManagedObjectVCMRef ref, RequestParameters parameters) throws ApplicationException, ValidationException
   {
      AutonomyContent result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
      // ref and parameters are packed in call order for the two-parameter descriptor.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{ref, parameters}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The returned AutonomyContent replaces any value from an earlier pass.
            result = bean.findByContentManagementId(ref, parameters);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the two-argument findByContentManagementId.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Loads one UnmanagedObject of the given Class by AppObjectId with request parameters.
    */
   public UnmanagedObject findById(Class type, AppObjectId id, RequestParameters parameters) throws ApplicationException, ValidationException
   {
      UnmanagedObject result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
      // Three-entry argument array: type, id and parameters.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{type, id, parameters}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The bean's object, or null, is what the caller receives after cleanup.
            result = bean.findById(type, id, parameters);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the three-argument findById.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Batch content-management lookup without request parameters.
    */
   public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
      // The refs array is the single element of the argument array.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{refs}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The same array reference is handed to the bean on every pass.
            result = bean.findByContentManagementIds(refs);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the one-argument findByContentManagementIds.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Query for the given Class with positional arguments and no request parameters.
    */
   public IPagingList findByQuery(Class type, String query, Object[] arguments) throws ApplicationException, ValidationException
   {
      IPagingList result = null;
      Throwable error = null;
      boolean retry = false;
      MethodDescriptor descriptor = md_eo_findByQuery_ClassSAO;
      // Three-entry argument array: type, query and arguments.
      InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[]{type, query, arguments}));

      do
      {
         AutonomyContentOps_kj61lg_Intf bean = (AutonomyContentOps_kj61lg_Intf)wrapper.getBean();
         int methodState = bean.__WL_getMethodState();
         WLSessionEJBContext context = null;

         try
         {
            AllowedMethodsHelper.pushBean(bean);
            bean.__WL_setMethodState(128);
            context = (WLSessionEJBContext)bean.__WL_getEJBContext();
            context.setBusinessInterfaceClass(businessInterfaceClass);
            // The query runs on the bean as given; nothing here inspects the query string or the
            // arguments.
            result = bean.findByQuery(type, query, arguments);
         }
         catch (Throwable t)
         {
            error = t;
         }
         finally
         {
            if (context != null)
            {
               context.setBusinessInterfaceClass(null);
            }

            bean.__WL_setMethodState(methodState);
            AllowedMethodsHelper.popBean();
         }

         try
         {
            retry = super.__WL_postInvokeTxRetry(wrapper, error);
         }
         catch (Throwable t)
         {
            error = t;
            retry = false;
         }
      }
      while (retry);

      try
      {
         super.__WL_postInvokeCleanup(wrapper, error);
         return result;
      }
      catch (Exception e)
      {
         if (e instanceof EJBException)
         {
            throw (EJBException)e;
         }
         else if (e instanceof ApplicationException)
         {
            throw (ApplicationException)e;
         }
         else if (e instanceof ValidationException)
         {
            throw (ValidationException)e;
         }
         else
         {
            // Wrapping branch for the three-argument findByQuery.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
         }
      }
   }

   /**
    * Serialization hook: ObjectOutputStream calls this private method when writing an instance, so
    * any attempt to serialize this local object fails with the unchecked EJBException, which is
    * why the throws clause lists only IOException.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException
   {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }

   /**
    * Read-side counterpart: deserializing a stream that contains this class fails the same way, so
    * no copy can be rebuilt from bytes.
    */
   private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
   {
      throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
   }

   /**
    * Runs once when the class is initialized, so businessInterfaceClass is set before any business
    * method can read it.
    */
   static
   {
      businessInterfaceClass = IAutonomyContentOpsLocal.class;
   }
}
