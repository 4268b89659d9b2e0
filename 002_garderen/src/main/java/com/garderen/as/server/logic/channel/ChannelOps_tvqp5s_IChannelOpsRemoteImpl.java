/*
 * Exposes channel operations to remote callers by forwarding each call to a bean object supplied
 * by the WebLogic container, then returning its result or rethrowing one of its declared
 * exceptions. Each method follows one sequence: __WL_preInvoke takes the method's static
 * MethodDescriptor and its argument array and returns an InvocationWrapper. A loop then fetches
 * the bean from that wrapper, prepares it for a business call, invokes it, restores it, and asks
 * __WL_postInvokeTxRetry whether to run again. Afterwards __WL_postInvokeCleanup receives the last
 * recorded exception. The only shared state is the static descriptor fields and bIClass.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.ejb.IChannelOpsRemote;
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

// Remote implementation of the channel operations. Each entry point runs the bean call inside the
// container's invocation handling, retrying while the container asks for a transaction retry.
public final class ChannelOps_tvqp5s_IChannelOpsRemoteImpl extends StatelessRemoteObject
    implements ChannelOps_tvqp5s_IChannelOpsRemoteIntf, PlatformConstants, BusinessObject
{
    /**
     * Placed on the bean's session context for the duration of each business call and cleared
     * again in the finally block, so the context reports this business interface only while a call
     * is running.
     */
    private static final Class bIClass = IChannelOpsRemote.class;
    /**
     * Each descriptor starts as null and is read fresh by its method on every call, then passed to
     * __WL_preInvoke and EJBContextHandler; a field still null at call time reaches the container
     * as null. Overloads get separate fields, so findByStaticFile uses this one with
     * RequestParameters and the field at 43 without.
     */
    public static MethodDescriptor md_eo_findByStaticFile_com_garderen_as_client_common_ref_StaticFileRefcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject = null;
    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_removeContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef = null;
    /**
     * Single-argument findById descriptor; its overload taking RequestParameters uses the field at
     * 34, and the two must not be swapped, because the container picks the call's settings from
     * the descriptor it is given.
     */
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef = null;
    public static MethodDescriptor md_eo_findAllReferences_com_garderen_as_client_common_ref_ChannelRefb = null;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_findByName_Scom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_getSubchannels_com_garderen_as_client_common_ref_ChannelRefBcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_findByContentItem_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_removeContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_moveContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_getSubchannelMaxOrderAsSibling_com_garderen_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_getNewCapabilities = null;
    public static MethodDescriptor md_eo_getSubchannelCount_com_garderen_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_findByStaticFile_com_garderen_as_client_common_ref_StaticFileRef = null;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_findByName_S = null;
    public static MethodDescriptor md_eo_getNonChannelContentCount_com_garderen_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters = null;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef = null;
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl = null;
    public static MethodDescriptor md_eo_getStaticFileCount_com_garderen_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_moveStaticFile_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_StaticFileRefcom_vignette_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl = null;
    public static MethodDescriptor md_eo_getChannelViewCISummaryData_com_garderen_as_client_common_ChannelViewSortOrdercom_vignette_as_client_common_ref_ChannelRefSii = null;
    public static MethodDescriptor md_eo_addContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefb = null;
    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_getContentAssociations_com_garderen_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_getLegacyContentAssociations_com_garderen_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_getBreadcrumbNamePath_com_garderen_as_client_common_ref_ChannelRefb = null;
    public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject = null;
    public static MethodDescriptor md_eo_getStaticFileManagedObjects_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_addContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_findBySiteRef_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO = null;
    public static MethodDescriptor md_eo_getContentInstances_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject = null;
    public static MethodDescriptor md_eo_getAllCapabilities = null;
    public static MethodDescriptor md_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef = null;
    public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl = null;
    public static MethodDescriptor md_eo_findByContentItem_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_reorderSubchannels_Acom_vignette_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_getStaticFiles_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters = null;
    public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef = null;
    public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject = null;
    public static MethodDescriptor md_eo_moveContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_getRootChannel_com_garderen_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_clearContentAssociations_com_garderen_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_moveContentInstance_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb = null;
    public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl = null;
    public static MethodDescriptor md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle = null;

    /**
     * Returns the paging list produced by the bean's findByStaticFile, or throws RemoteException,
     * ApplicationException or ValidationException as reported by the container's cleanup step.
     */
    public com.garderen.as.client.javabean.IPagingList findByStaticFile(com.garderen.as.client.common.ref.StaticFileRef ref, com.garderen.as.client.common.RequestParameters parameters)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        // Assigned only when the bean call returns normally, so it stays null if the first attempt
        // throws before producing a result.
        com.garderen.as.client.javabean.IPagingList ret = null;
        MethodDescriptor md = md_eo_findByStaticFile_com_garderen_as_client_common_ref_StaticFileRefcom_vignette_as_client_common_RequestParameters;
        // The argument array mirrors the parameter order (ref, then parameters) so the context
        // handler sees the same arguments the bean will get; the returned wrapper is reused by
        // every retry and by the cleanup step.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref , parameters }));
        ChannelOps_tvqp5s_Intf bean = null;
        // Holds the bean's method state from before the call so the finally block can put it back,
        // whether the call succeeds or throws.
        int oldMethodState = -1;
        boolean retry = false;
        Throwable exception = null;
        do
        {
            // The bean is fetched again on each pass, so a retry may run against whatever bean the
            // wrapper now holds rather than the one from the previous attempt.
            bean = (ChannelOps_tvqp5s_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try
            {
                // Pushed before anything that can throw and popped in the finally block, which
                // keeps the helper's bean stack balanced across success, failure and each retry.
                AllowedMethodsHelper.pushBean(bean);
                // The fixed value 128 is the state the bean holds only while the business method
                // runs; the saved state is restored right after.
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // Tells the context which business interface the caller came through before the
                // bean method runs.
                ctx.setBusinessInterfaceClass(bIClass);
                // Any Throwable from here, including errors, is caught below and kept rather than
                // thrown, so the container decides through the retry and cleanup calls what the
                // caller finally sees.
                ret = bean.findByStaticFile(ref , parameters );
            }
            catch(Throwable _wl_e)
            {
                // Recording the failure instead of rethrowing lets the finally block restore the
                // bean and lets __WL_postInvokeTxRetry inspect it.
                exception = _wl_e;
            }
            finally
            {
                // ctx is still null if fetching or casting the context failed, in which case there
                // is no interface setting to clear.
                if(null != ctx)
                {
                    ctx.setBusinessInterfaceClass(null);
                }
                // Restoring the prior state before popping keeps the bean's state and the helper
                // stack in step; reversing these two steps would pop the bean while it still
                // showed the in-call state.
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // Receives the wrapper and the recorded exception (null after success) and returns
                // true when the container wants the whole bean call repeated.
                retry = super.__WL_postInvokeTxRetry(wrapper, exception);
            }
            catch(Throwable _wl_e)
            {
                // If the retry check itself fails, its exception replaces the bean's one and the
                // loop ends, so cleanup reports the retry failure.
                exception = _wl_e;
                retry = false;
            }
        }
        while(retry);
        try
        {
            // Cleanup runs exactly once, after the last attempt, and gets the final recorded
            // exception; it may return normally or throw, and only what it throws reaches the
            // caller.
            super.__WL_postInvokeCleanup(wrapper, exception);
        }
        catch(Exception _wl_e)
        {
            // Each cast only satisfies the throws clause; the thrown object is the same instance,
            // so its runtime type reaches the caller unchanged whichever branch matches first.
            if(_wl_e instanceof RemoteException)
            {
                throw (RemoteException) _wl_e;
            }
            else if(_wl_e instanceof com.garderen.as.client.exception.ApplicationException)
            {
                throw (com.garderen.as.client.exception.ApplicationException) _wl_e;
            }
            else if(_wl_e instanceof com.garderen.as.client.exception.ValidationException)
            {
                throw (com.garderen.as.client.exception.ValidationException) _wl_e;
            }
            else
            {
                // Anything not declared by the method, such as an unchecked exception, is wrapped
                // in java.rmi.UnexpectedException whose message carries the full stack trace after
                // a platform line separator, with the original kept as the cause.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByStaticFile():"+EOL+StackTraceUtils.throwable2StackTrace(_wl_e), _wl_e);
            }
        }
        // Reached only when cleanup did not throw; ret then holds the value from the last attempt
        // that completed normally, or null.
        return ret ;
    }


    /**
     * Deletes through the bean with the same wrapping as the finders, but returns nothing and can
     * also throw AuthorizationException.
     */
    public void delete(com.garderen.as.client.javabean.ManagedObject object)
        throws com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, RemoteException
    {
        // The single-argument delete descriptor; the argument array built next holds just the
        // object being deleted.
        MethodDescriptor md = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { object }));
        ChannelOps_tvqp5s_Intf bean = null;
        int oldMethodState = -1;
        boolean retry = false;
        Throwable exception = null;
        do
        {
            // Same per-attempt sequence as findByStaticFile: fetch bean, save its state, push it,
            // mark it in-call and set the interface class before invoking.
            bean = (ChannelOps_tvqp5s_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // With no return value, success shows only as the absence of a recorded exception
                // when the retry check and cleanup run.
                bean.delete(object );
            }
            catch(Throwable _wl_e)
            {
                // The failure is kept for __WL_postInvokeTxRetry and, if no retry follows, for
                // __WL_postInvokeCleanup.
                exception = _wl_e;
            }
            finally
            {
                if(null != ctx)
                {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // A true result repeats the delete with a freshly fetched bean; a throw here stops
                // the loop and becomes the exception passed to cleanup.
                retry = super.__WL_postInvokeTxRetry(wrapper, exception);
            }
            catch(Throwable _wl_e)
            {
                exception = _wl_e;
                retry = false;
            }
        }
        while(retry);
        try
        {
            // Errors thrown by cleanup are not caught by the Exception handler below and propagate
            // unchanged.
            super.__WL_postInvokeCleanup(wrapper, exception);
        }
        catch(Exception _wl_e)
        {
            // Checks run in the order RemoteException, ValidationException,
            // AuthorizationException, ApplicationException, matching this method's throws clause;
            // any other exception falls through to the UnexpectedException wrapper.
            if(_wl_e instanceof RemoteException)
            {
                throw (RemoteException) _wl_e;
            }
            else if(_wl_e instanceof com.garderen.as.client.exception.ValidationException)
            {
                throw (com.garderen.as.client.exception.ValidationException) _wl_e;
            }
            else if(_wl_e instanceof com.garderen.as.client.exception.AuthorizationException)
            {
                throw (com.garderen.as.client.exception.AuthorizationException) _wl_e;
            }
            else if(_wl_e instanceof com.garderen.as.client.exception.ApplicationException)
            {
                throw (com.garderen.as.client.exception.ApplicationException) _wl_e;
            }
            else
            {
                // The message names the delete method so the wrapped stack trace can be traced
                // back to this entry point.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.delete():"+EOL+StackTraceUtils.throwable2StackTrace(_wl_e), _wl_e);
            }
        }
    }


    /**
     * Looks up items by an array of content references, passing the array unchanged to the bean,
     * and returns the bean's paging list.
     */
    public com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] refs)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        com.garderen.as.client.javabean.IPagingList ret = null;
        MethodDescriptor md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
        // The array is placed as one element of the argument array, so the context handler sees a
        // single argument, not one per reference.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs }));
        ChannelOps_tvqp5s_Intf bean = null;
        int oldMethodState = -1;
        boolean retry = false;
        Throwable exception = null;
        do
        {
            bean = (ChannelOps_tvqp5s_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // ret is overwritten on each successful attempt, so after retries it reflects the
                // last successful call.
                ret = bean.findByContentManagementIds(refs );
            }
            catch(Throwable _wl_e)
            {
                exception = _wl_e;
            }
            finally
            {
                if(null != ctx)
                {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // Same retry contract as in the other methods: the wrapper and the recorded
                // exception decide whether the loop runs again.
                retry = super.__WL_postInvokeTxRetry(wrapper, exception);
            }
            catch(Throwable _wl_e)
            {
                exception = _wl_e;
                retry = false;
            }
        }
        while(retry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, exception);
        }
        catch(Exception _wl_e)
        {
            if(_wl_e instanceof RemoteException)
            {
                throw (RemoteException) _wl_e;
            }
            else if(_wl_e instanceof com.garderen.as.client.exception.ApplicationException)
            {
                throw (com.garderen.as.client.exception.ApplicationException) _wl_e;
            }
            else if(_wl_e instanceof com.garderen.as.client.exception.ValidationException)
            {
                throw (com.garderen.as.client.exception.ValidationException) _wl_e;
            }
            else
            {
                // Undeclared exceptions from cleanup are wrapped with the method name and stack
                // trace; declared ones were rethrown above.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentManagementIds():"+EOL+StackTraceUtils.throwable2StackTrace(_wl_e), _wl_e);
            }
        }
        // Returned only after cleanup completes without throwing.
        return ret ;
    }


    /**
     * Removes the given content references from the channel through the bean; it returns nothing
     * and can throw three declared application exceptions besides RemoteException.
     */
    public void removeContentAssociations(com.garderen.as.client.common.ref.ChannelRef ref, com.garderen.as.client.common.ref.ManagedObjectVCMRef[] refs)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        MethodDescriptor md = md_eo_removeContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
        // Channel reference first, then the array of content references, matching the bean
        // method's parameter order.
        InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref , refs }));
        ChannelOps_tvqp5s_Intf bean = null;
        int oldMethodState = -1;
        boolean retry = false;
        Throwable exception = null;
        do
        {
            bean = (ChannelOps_tvqp5s_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // Both arguments go to the bean as received; any failure is recorded, not thrown,
                // so the bean is restored before the retry check.
                bean.removeContentAssociations(ref , refs );
            }
            catch(Throwable _wl_e)
            {
                exception = _wl_e;
            }
            finally
            {
                if(null != ctx)
                {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // On true, the removal is attempted again from the top of the loop with the bean
                // the wrapper now returns.
                retry = super.__WL_postInvokeTxRetry(wrapper, exception);
            }
            catch(Throwable _wl_e)
            {
                exception = _wl_e;
                retry = false;
            }
        }
        while(retry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, exception);
        }
        catch(Exception _wl_e)
        {
            // Here ApplicationException is tested before AuthorizationException and
            // ValidationException; since the thrown instance is unchanged, this order affects only
            // which cast is used, not what the caller catches.
            if(_wl_e instanceof RemoteException)
            {
                throw (RemoteException) _wl_e;
            }
            else if(_wl_e instanceof com.garderen.as.client.exception.ApplicationException)
            {
                throw (com.garderen.as.client.exception.ApplicationException) _wl_e;
            }
            else if(_wl_e instanceof com.garderen.as.client.exception.AuthorizationException)
            {
                throw (com.garderen.as.client.exception.AuthorizationException) _wl_e;
            }
            else if(_wl_e instanceof com.garderen.as.client.exception.ValidationException)
            {
                throw (com.garderen.as.client.exception.ValidationException) _wl_e;
            }
            else
            {
                // Wraps any other exception from cleanup, keeping the original as the cause and
                // its stack trace in the message text.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.removeContentAssociations():"+EOL+StackTraceUtils.throwable2StackTrace(_wl_e), _wl_e);
            }
        }
    }

}
