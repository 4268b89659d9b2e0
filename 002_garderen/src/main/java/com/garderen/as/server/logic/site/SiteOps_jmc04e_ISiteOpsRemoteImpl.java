/*
 * Exposes the ISiteOpsRemote business operations remotely by handing each call to a stateless
 * session bean instance that the WebLogic container superclass supplies. Every method runs the
 * same sequence: __WL_preInvoke with that operation's MethodDescriptor and an EJBContextHandler
 * holding the arguments, then a loop that fetches the bean, marks it as inside a business call,
 * invokes the matching bean method and restores the bean's state, then asks __WL_postInvokeTxRetry
 * whether to repeat. Finally __WL_postInvokeCleanup ends the invocation, and any exception it
 * raises is rethrown as a declared type or wrapped in UnexpectedException. The static descriptors
 * and bIClass are shared by all calls.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;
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

/**
 * Implements PlatformConstants so the EOL constant used in the UnexpectedException messages is
 * available without qualification, and BusinessObject so the container can treat instances as
 * business objects.
 */
public final class SiteOps_jmc04e_ISiteOpsRemoteImpl extends StatelessRemoteObject implements SiteOps_jmc04e_ISiteOpsRemoteIntf, PlatformConstants, BusinessObject  {

  /**
   * Set on the bean's EJB context for the length of each business call and cleared afterwards, so
   * code running inside the bean during that call sees ISiteOpsRemote as the interface in use.
   */
  private static final Class bIClass = ISiteOpsRemote.class;
  
  /**
   * One public static descriptor per remote operation; each is shared by every call of its
   * operation and is the only thing, besides the bean call and the argument array, that differs
   * between the per-operation methods.
   */
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_undoJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_createJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_IJobDefinition;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findAll_Bcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObjectAcom_vignette_as_client_common_AutoPublisher;
  public static MethodDescriptor md_eo_getSiteCount;
  public static MethodDescriptor md_eo_releaseJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getNewCapabilities;
  public static MethodDescriptor md_eo_findByChannel_com_garderen_as_client_common_ref_ChannelRef;
  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_addDeployableObject_com_garderen_as_client_javabean_Sitecom_vignette_util_GUID;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_sortStageAssocs_com_garderen_as_client_javabean_Site;
  public static MethodDescriptor md_eo_findByName_S;
  public static MethodDescriptor md_eo_getJobData_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_validateJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_IJobDefinition;
  public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
  public static MethodDescriptor md_eo_isDateSensitive_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_getSiteName_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_getJobIds_com_garderen_as_client_common_ref_SiteRefAcom_vignette_as_client_common_JobTypeAcom_vignette_as_client_common_JobState;
  public static MethodDescriptor md_eo_findAll;
  public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_clearCache;
  public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findAllTemplates;
  public static MethodDescriptor md_eo_findAllTemplates_com_garderen_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_hasCustomEligibleContentTypes_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_getAllCapabilities;
  public static MethodDescriptor md_eo_findBySiteUrl_S;
  public static MethodDescriptor md_eo_findSiteRefsByContentType_com_garderen_as_client_common_ref_ContentTypeRef;
  public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_getPublishPolicy_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
  public static MethodDescriptor md_eo_isAutoprune;
  public static MethodDescriptor md_eo_getDeploymentStatus_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findAllBusinessObjects_com_garderen_as_client_common_ref_SiteRefb;
  public static MethodDescriptor md_eo_cancelJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_findAllReferences_com_garderen_as_client_common_ref_SiteRefb;
  public static MethodDescriptor md_eo_getUnapprovedContentPolicy;
  public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_launchJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_SiteRef;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findSiteRefsByAssociatedManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findAll_B;
  public static MethodDescriptor md_eo_getDeploymentStatus_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
  public static MethodDescriptor md_eo_ignorePublishDatesDefault;
  public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
  /**
   * Descriptor for the container's business-object handle operation, declared alongside the
   * business operations but not read by any method here.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

  /**
   * Deletes a managed object through the bean, returning nothing; it is the only method here that
   * also declares AuthorizationException, so it has one more rethrow branch than the others.
   */
  public void delete(ManagedObject p_managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
        // Collects the throwable from the bean call or from the retry check and is handed to both
        // post-invoke steps, which decide from it how the invocation ends.
        Throwable t = null;
    
        final MethodDescriptor md = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;

        // preInvoke returns the wrapper that carries the bean instance and call state through the
        // rest of the method; the EJBContextHandler gets the descriptor and a one-element argument
        // array holding the managed object.
        InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] {p_managedObject}));
 
        // No initial value is needed because every pass through the loop assigns it, either from
        // the retry check or as false when that check throws.
        boolean invRetry;

        // repeat the call as long as the container requests a transaction retry
        do {
            // The bean is taken from the wrapper again on every pass, so a retried attempt uses
            // whatever instance the wrapper holds at that point rather than one cached from the
            // first pass.
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) invWrapper.getBean();
            // Saved so the finally block can put the bean back in exactly the state it had before
            // this call, whatever the business method does or throws.
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                // Registers the bean as the current one for AllowedMethodsHelper; the matching
                // popBean in finally keeps the push and pop balanced even when the bean throws.
                AllowedMethodsHelper.pushBean(bean);
                // The state stays at 128 only while the business method runs; the previous value
                // saved just above is restored in finally.
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
       
                bean.delete(p_managedObject);
            } catch (Throwable t1) {
                t = t1;
            } finally {
                // ctx is still null if fetching or casting the context failed, in which case
                // nothing was set and there is nothing to clear.
                if (ctx != null)
                    ctx.setBusinessInterfaceClass(null);

                // Restoring the state before popBean undoes the steps in the reverse order from
                // how they were set up.
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The container decides from the wrapper and the stored throwable whether the
                // transaction is retried; true repeats the whole fetch, call and restore pass. For
                // example, if it returns true twice and then false, the bean method runs three
                // times with the same argument.
                invRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable t1) {
                // A failure inside the retry check replaces the stored throwable and ends the
                // loop, so cleanup sees that failure instead.
                t = t1;
                invRetry = false;
            }
        } while (invRetry);

        try {
            // Cleanup completes the invocation with the final throwable; returning normally means
            // delete returns normally.
            super.__WL_postInvokeCleanup(invWrapper, t);
            return;
        } catch (Exception exception) {
          // Each declared checked type is rethrown unchanged, tested in the order shown; anything
          // else, such as a runtime exception, falls through to the UnexpectedException below.
          if (exception instanceof RemoteException)
            throw ((RemoteException) exception);
          if (exception instanceof ApplicationException)
            throw ((ApplicationException) exception);
          if (exception instanceof AuthorizationException)
            throw ((AuthorizationException) exception);
          if (exception instanceof ValidationException)
            throw ((ValidationException) exception);
          // The message joins the operation name, the platform line separator and the full stack
          // trace text, and the original exception is kept as the cause.
          throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
  }

  /**
   * Looks up several managed objects by their content-management refs in one call and returns the
   * bean's paging list; the argument array is passed to the bean as given, as the single element
   * of the handler's argument array.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] p_managedObjectVCMRefs)
    throws ApplicationException, ValidationException, RemoteException
  {
        Throwable t = null;
    
        final MethodDescriptor md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;

        InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] {p_managedObjectVCMRefs}));
 
        // Starts as null and is returned only when cleanup completes without throwing; if the bean
        // call threw, no value was assigned in that pass.
        IPagingList returnValue = null;
        boolean invRetry;

        // repeat the call as long as the container requests a transaction retry
        do {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) invWrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
       
                // On a retried pass this assignment replaces any result from an earlier pass, so
                // the value returned comes from the last pass that returned normally.
                returnValue = bean.findByContentManagementIds(p_managedObjectVCMRefs);
            } catch (Throwable t1) {
                t = t1;
            } finally {
                if (ctx != null)
                    ctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                invRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable t1) {
                t = t1;
                invRetry = false;
            }
        } while (invRetry);

        try {
            super.__WL_postInvokeCleanup(invWrapper, t);
        } catch (Exception exception) {
          // Unlike delete, there is no AuthorizationException branch, because this operation
          // declares only ApplicationException, ValidationException and RemoteException.
          if (exception instanceof RemoteException)
            throw ((RemoteException) exception);
          if (exception instanceof ApplicationException)
            throw ((ApplicationException) exception);
          if (exception instanceof ValidationException)
            throw ((ValidationException) exception);
          throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
        // Reached only when cleanup did not throw.
        return returnValue;
  }

  /**
   * Fetches one managed object by its ref through the bean; apart from the descriptor and the bean
   * method called, the flow matches the other lookup methods, including the null starting value of
   * the result.
   */
  public ManagedObject findById(ManagedObjectRef p_managedObjectRef)
    throws ApplicationException, ValidationException, RemoteException
  {
        Throwable t = null;
    
        final MethodDescriptor md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;

        // The handler's argument array has one element, the ref, in the same position as the
        // method's single parameter.
        InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] {p_managedObjectRef}));
 
        ManagedObject returnValue = null;
        boolean invRetry;

        // repeat the call as long as the container requests a transaction retry
        do {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) invWrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
       
                // Each retried pass calls the bean again with the same ref and overwrites the
                // result.
                returnValue = bean.findById(p_managedObjectRef);
            } catch (Throwable t1) {
                t = t1;
            } finally {
                if (ctx != null)
                    ctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                invRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable t1) {
                t = t1;
                invRetry = false;
            }
        } while (invRetry);

        try {
            super.__WL_postInvokeCleanup(invWrapper, t);
        } catch (Exception exception) {
          if (exception instanceof RemoteException)
            throw ((RemoteException) exception);
          if (exception instanceof ApplicationException)
            throw ((ApplicationException) exception);
          if (exception instanceof ValidationException)
            throw ((ValidationException) exception);
          // Any exception other than the three declared types is wrapped with the operation name,
          // the stack trace text and the original as the cause.
          throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
        return returnValue;
  }

  /**
   * Fetches one managed object by its content-management ref; same container sequence as findById,
   * differing only in the descriptor used and the bean method called.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef p_managedObjectVCMRef)
    throws ApplicationException, ValidationException, RemoteException
  {
        Throwable t = null;
    
        final MethodDescriptor md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

        // Passes the single content-management ref as a one-element argument array alongside this
        // operation's descriptor.
        InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] {p_managedObjectVCMRef}));
 
        ManagedObject returnValue = null;
        boolean invRetry;

        // repeat the call as long as the container requests a transaction retry
        do {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) invWrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
       
                // Overwritten on every retried pass, so only the last successful pass's object
                // reaches the caller.
                returnValue = bean.findByContentManagementId(p_managedObjectVCMRef);
            } catch (Throwable t1) {
                t = t1;
            } finally {
                if (ctx != null)
                    ctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                invRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable t1) {
                t = t1;
                invRetry = false;
            }
        } while (invRetry);

        try {
            super.__WL_postInvokeCleanup(invWrapper, t);
        } catch (Exception exception) {
          if (exception instanceof RemoteException)
            throw ((RemoteException) exception);
          if (exception instanceof ApplicationException)
            throw ((ApplicationException) exception);
          if (exception instanceof ValidationException)
            throw ((ValidationException) exception);
          // Unmatched exceptions become UnexpectedException carrying the operation name and full
          // stack trace, with the original as the cause.
          throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
        return returnValue;
  }

  /**
   * Undoes a job for a site, identified by the object id and acting for the given user id,
   * returning nothing; it keeps the same retry and cleanup sequence as delete but without the
   * AuthorizationException branch.
   */
  public void undoJob(SiteRef p_siteRef, ObjectId p_objectId, String p_userId)
    throws ApplicationException, ValidationException, RemoteException
  {
        Throwable t = null;
    
        final MethodDescriptor md = md_eo_undoJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectIdS;

        // The argument array holds three elements in parameter order, siteRef, objectId, then
        // userId, so the context handler sees them in the order the method declares them.
        InvocationWrapper invWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object [] {p_siteRef, p_objectId, p_userId}));
 
        boolean invRetry;

        // repeat the call as long as the container requests a transaction retry
        do {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) invWrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
       
                // Each retried pass calls undoJob on the bean again with the same three arguments,
                // so the job operation may run more than once when the container requests retries.
                bean.undoJob(p_siteRef, p_objectId, p_userId);
            } catch (Throwable t1) {
                t = t1;
            } finally {
                if (ctx != null)
                    ctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                invRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable t1) {
                t = t1;
                invRetry = false;
            }
        } while (invRetry);

        try {
            super.__WL_postInvokeCleanup(invWrapper, t);
            // Returns only when cleanup completes without throwing; otherwise the exception is
            // mapped below.
            return;
        } catch (Exception exception) {
          if (exception instanceof RemoteException)
            throw ((RemoteException) exception);
          if (exception instanceof ApplicationException)
            throw ((ApplicationException) exception);
          if (exception instanceof ValidationException)
            throw ((ValidationException) exception);
          // Anything outside the three declared types is wrapped in UnexpectedException with the
          // operation name, stack trace text and original cause.
          throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.undoJob():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
  }

  
}
