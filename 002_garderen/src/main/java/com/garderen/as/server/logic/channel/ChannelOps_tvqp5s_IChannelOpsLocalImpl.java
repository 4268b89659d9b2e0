/*
 * Relays calls made through the local channel-operations interface to a bean instance held by the
 * container's invocation wrapper, bracketing each call with the container's pre-invoke,
 * transaction-retry and cleanup hooks. Every method follows the same path: __WL_preInvoke with the
 * method's descriptor and arguments, then a loop that runs the bean method and asks
 * __WL_postInvokeTxRetry whether to run it again, then __WL_postInvokeCleanup. Within each pass
 * the bean is pushed onto AllowedMethodsHelper, given a fixed method state and the business
 * interface class, and all three are undone in a finally block. The static descriptors and bIClass
 * are shared by every call on every instance.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.ejb.IChannelOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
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

// Generated local-interface wrappers for the channel operations: each method sets up the invocation,
// runs the bean call with transaction retry handling, and rethrows any failure as the matching
// declared exception.
public final class ChannelOps_tvqp5s_IChannelOpsLocalImpl extends StatelessLocalObject implements IChannelOpsLocal,
        PlatformConstants, Serializable {
    /**
     * Business interface type placed on the bean's session context for the length of each bean
     * call and replaced with null afterwards, so the context reports IChannelOpsLocal only while a
     * call from this wrapper is running.
     */
    private static final Class bIClass = IChannelOpsLocal.class;
    /**
     * Each descriptor stands for one interface method, with its parameter types folded into the
     * field name; overloads such as the two findByStaticFile forms get separate fields. A wrapper
     * method passes its own descriptor to __WL_preInvoke and to the EJBContextHandler, so the
     * container's handling is keyed to that exact method.
     */
    public static MethodDescriptor md_eo_findByStaticFile_com_garderen_as_client_common_ref_StaticFileRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_removeContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_findAllReferences_com_garderen_as_client_common_ref_ChannelRefb;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findByName_Scom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_getSubchannels_com_garderen_as_client_common_ref_ChannelRefBcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByContentItem_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_removeContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_moveContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_getSubchannelMaxOrderAsSibling_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_getNewCapabilities;
    public static MethodDescriptor md_eo_getSubchannelCount_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByStaticFile_com_garderen_as_client_common_ref_StaticFileRef;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByName_S;
    public static MethodDescriptor md_eo_getNonChannelContentCount_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    public static MethodDescriptor md_eo_getStaticFileCount_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_moveStaticFile_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_StaticFileRefcom_vignette_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    public static MethodDescriptor md_eo_getChannelViewCISummaryData_com_garderen_as_client_common_ChannelViewSortOrdercom_vignette_as_client_common_ref_ChannelRefSii;
    public static MethodDescriptor md_eo_addContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefb;
    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_getContentAssociations_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_getLegacyContentAssociations_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_getBreadcrumbNamePath_com_garderen_as_client_common_ref_ChannelRefb;
    public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_getStaticFileManagedObjects_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_addContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findBySiteRef_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
    public static MethodDescriptor md_eo_getContentInstances_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_getAllCapabilities;
    public static MethodDescriptor md_eo_getBreadcrumbPath_com_garderen_as_client_common_ref_ChannelRefbcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_getContentInstanceCount_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    public static MethodDescriptor md_eo_findByContentItem_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_reorderSubchannels_Acom_vignette_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_getStaticFiles_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_moveContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_getRootChannel_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_clearContentAssociations_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_moveContentInstance_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    public static MethodDescriptor md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    /**
     * Returns the bean's result for the static file lookup with request parameters, after the
     * container hooks have run; the result is returned only when cleanup completes without
     * throwing.
     */
    public IPagingList findByStaticFile(StaticFileRef ref, RequestParameters parameters) throws ApplicationException,
            ValidationException {
        // Holds the most recent Throwable from the bean call or from the retry check; it is handed
        // to both post-invoke hooks, where null stands for a normal completion.
        Throwable failure = null;
        boolean retry = false;
        MethodDescriptor descriptor = md_eo_findByStaticFile_com_garderen_as_client_common_ref_StaticFileRefcom_vignette_as_client_common_RequestParameters;
        // The argument array lets the context handler see the call's actual arguments; the
        // returned wrapper supplies the bean for every pass of the loop below and is required by
        // both post-invoke hooks.
        InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref,
                parameters }));
        // Stays null if the bean throws before returning, so a failed call never carries a partial
        // value forward.
        IPagingList result = null;
        int attempt = 0;
        // The body always runs at least once and repeats only while __WL_postInvokeTxRetry returns
        // true.
        do {
            // The bean is read from the wrapper on each pass rather than once before the loop, so
            // a retried pass uses whatever instance the wrapper holds at that point.
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf) wrapper.getBean();
            // Saved so the finally block can put back the exact state the bean had before this
            // call, whatever the call does.
            int methodState = bean.__WL_getMethodState();
            // Starts as null so the finally block can tell whether the context was ever obtained
            // before something threw.
            WLSessionEJBContext context = null;

            try {
                // Every pushBean here is matched by the popBean in the finally block, keeping the
                // helper's stack balanced even when the bean method throws.
                AllowedMethodsHelper.pushBean(bean);
                // The state 128 applies only for the duration of the bean call; the value saved
                // above is written back in the finally block.
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The bean's own exceptions do not leave this method here; they are caught just
                // below and passed to the post-invoke hooks.
                result = bean.findByStaticFile(ref, parameters);
            } catch (Throwable t) {
                // Catching Throwable, Errors included, hands every outcome to the container hooks
                // instead of letting it escape before the bean is popped and the hooks run.
                failure = t;
            } finally {
                // The context is still null if anything threw before __WL_getEJBContext returned,
                // and clearing it then would fail with a NullPointerException inside the finally
                // block.
                if (context != null) {
                    context.setBusinessInterfaceClass((Class) null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The retry hook receives the failure, or null, from this pass; true sends the
                // loop round again with the same wrapper and arguments.
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable t) {
                // If the retry check itself throws, that exception replaces the bean's failure and
                // forcing retry to false ends the loop, so the cleanup sees the newer error.
                failure = t;
                retry = false;
            }
        } while (retry);

        // Only Exception is caught around cleanup, so an Error thrown by the hook propagates
        // unchanged; an Exception is sorted into the method's declared types below.
        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            return result;
        } catch (Exception ex) {
            // EJBException is tested first and rethrown as it is, which preserves container-level
            // failures without wrapping them again.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            } else {
                // Any other Exception, for instance a checked type not declared by this method, is
                // wrapped in an EJBException whose message names the logic method and appends the
                // full stack trace after a platform line separator, with the original kept as the
                // cause.
                throw new EJBException(
                        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByStaticFile():"
                                + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }

    /**
     * Same invocation pattern as findByStaticFile but with no result: the method returns normally
     * only if the cleanup hook completes, and failures surface as ValidationException,
     * AuthorizationException, ApplicationException or EJBException.
     */
    public void delete(ManagedObject object) throws ValidationException, AuthorizationException, ApplicationException {
        Throwable failure = null;
        boolean retry = false;
        MethodDescriptor descriptor = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
        // The single ManagedObject argument becomes a one-element array for the context handler.
        InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { object }));
        int attempt = 0;
        do {
            // A fresh bean reference is taken on each pass, so a retried delete runs against the
            // wrapper's current instance.
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf) wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // There is no value to keep, so a failure here is recorded only through the catch
                // below.
                bean.delete(object);
            } catch (Throwable t) {
                failure = t;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass((Class) null);
                }

                // Restoring the saved state and popping the bean happen even when the delete
                // throws, before the retry hook is consulted.
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A retry reruns the whole delete call with the same object.
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable t) {
                failure = t;
                retry = false;
            }
        } while (retry);

        try {
            // Nothing is returned; if this call completes, the method simply falls through and
            // ends.
            super.__WL_postInvokeCleanup(wrapper, failure);
        } catch (Exception ex) {
            // The declared types are tested in the order ValidationException,
            // AuthorizationException, ApplicationException; an exception matching none of them is
            // wrapped as an EJBException below.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            } else if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            } else {
                throw new EJBException(
                        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.delete():"
                                + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }

    /**
     * Looks up paging results for an array of content-management references, following the same
     * pre-invoke, retry-loop and cleanup path as findByStaticFile.
     */
    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs) throws ApplicationException,
            ValidationException {
        Throwable failure = null;
        boolean retry = false;
        MethodDescriptor descriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
        // The refs array is placed into the argument array as one element, not spread out; passing
        // three refs still gives a one-element Object[] whose only entry is that array.
        InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs }));
        IPagingList result = null;
        int attempt = 0;

        // As in the other methods, the loop body runs once and repeats only on a true answer from
        // the retry hook.
        do {
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf) wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // On a retried pass this assignment overwrites any result from an earlier pass.
                result = bean.findByContentManagementIds(refs);
            } catch (Throwable t) {
                failure = t;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass((Class) null);
                }

                // The saved method state is written back before the bean is popped, in the same
                // order as the other wrapper methods.
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The failure from this pass decides whether the lookup runs again.
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable t) {
                failure = t;
                retry = false;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, failure);
            // The result reaches the caller only if cleanup completes; if cleanup throws, the
            // catch below decides what escapes instead.
            return result;
        } catch (Exception ex) {
            // ApplicationException is tested before ValidationException here, matching the order
            // of the throws clause.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            } else {
                // The message names findByContentManagementIds so a wrapped failure can be traced
                // to this lookup.
                throw new EJBException(
                        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentManagementIds():"
                                + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }

    /**
     * Removes the given content references from a channel through the same container path; it
     * returns nothing and can surface ApplicationException, AuthorizationException,
     * ValidationException or EJBException.
     */
    public void removeContentAssociations(ChannelRef ref, ManagedObjectVCMRef[] refs) throws ApplicationException,
            AuthorizationException, ValidationException {
        Throwable failure = null;
        boolean retry = false;
        MethodDescriptor descriptor = md_eo_removeContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
        // The channel ref and the refs array become a two-element argument array, with the array
        // kept whole as the second entry.
        InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref,
                refs }));
        int attempt = 0;

        do {
            // The bean is fetched again on each pass, as in the methods above.
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf) wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The removal runs entirely inside the bean; this wrapper neither checks nor
                // changes the arguments.
                bean.removeContentAssociations(ref, refs);
            } catch (Throwable t) {
                failure = t;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass((Class) null);
                }

                // Restoring the state and popping the bean happen whether or not the removal
                // threw.
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true answer reruns the removal with the same channel and refs.
                retry = super.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable t) {
                failure = t;
                retry = false;
            }
        } while (retry);

        try {
            // As in delete, normal completion of cleanup ends the method without a value.
            super.__WL_postInvokeCleanup(wrapper, failure);
        } catch (Exception ex) {
            // EJBException is tested first, then the three declared types in the order
            // ApplicationException, AuthorizationException, ValidationException.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            } else if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            } else {
                // An undeclared Exception ends up here, wrapped with the removeContentAssociations
                // method name and its stack trace text, with the original kept as the cause.
                throw new EJBException(
                        "Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.removeContentAssociations():"
                                + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }

}
