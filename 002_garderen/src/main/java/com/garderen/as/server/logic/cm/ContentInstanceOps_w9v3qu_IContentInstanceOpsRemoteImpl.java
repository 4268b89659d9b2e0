/*
 * Forwards each remote business call to a bean instance held by an InvocationWrapper, running it
 * inside the WebLogic invocation steps of pre-invoke, transaction retry and cleanup. A call packs
 * its MethodDescriptor and arguments into an EJBContextHandler and passes it to __WL_preInvoke,
 * which returns the wrapper used for the rest of the call. A do-while loop then fetches the bean,
 * pushes it on AllowedMethodsHelper, sets method state 128 and the business interface class, runs
 * the bean method, and undoes those settings in a finally block. __WL_postInvokeTxRetry decides
 * whether the loop repeats. Afterwards __WL_postInvokeCleanup receives the last recorded
 * throwable; exceptions coming out of it are rethrown when the method declares their type and are
 * otherwise wrapped in UnexpectedException.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IContentInstanceOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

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
 * Remote-facing object for IContentInstanceOpsRemote. Each business method keeps its state in
 * locals, so the only state the methods share is the static fields below and whatever the
 * superclass holds. Every business method except the handle accessor follows the same sequence of
 * preInvoke, then a retry loop around the bean call, then cleanup and exception translation.
 * Methods differ only in their descriptor, their argument array, their result variable and the
 * exception types they rethrow.
 */
public final class ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteImpl extends StatelessRemoteObject
    implements ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf, PlatformConstants, BusinessObject
{
    /**
     * Set on the bean's context for the length of each call, and also used as the source of the
     * name returned by getImplementedBusinessInterfaceName.
     */
    private static final Class businessInterfaceClass = IContentInstanceOpsRemote.class;
    /**
     * The descriptor fields are public, static and not final, and nothing in this class assigns
     * them. Each method reads its own field at call time, so the value that field holds at that
     * moment is what reaches __WL_preInvoke and the context handler. Overloads such as the two
     * findById variants each have a separate field. Keep the field names unchanged, because each
     * one is bound to exactly one method body below.
     */
    public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    /**
     * Descriptors for the argument-less methods, such as this one and md_eo_getNewCapabilities,
     * have no parameter part in their names. Their methods pass an empty argument array.
     */
    public static MethodDescriptor md_eo_getAllCapabilities;
    public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
    /**
     * This descriptor belongs to the importXML overload that takes a String and a boolean. The
     * other importXML overload uses the descriptor declared above it.
     */
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_getNewCapabilities;
    public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    /**
     * Used only by _WL_getBusinessObjectHandle, which passes it straight to the superclass without
     * the retry loop.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    /**
     * Exports the given managed object through the bean's exportXML and returns the StreamOps the
     * bean produced. ApplicationException, AuthorizationException, ValidationException and
     * RemoteException are rethrown unchanged. Any other Exception raised from cleanup becomes an
     * UnexpectedException. The step comments in this method describe the sequence that every later
     * business method repeats.
     */
    public StreamOps exportXML(ManagedObject hostTargetManagedObject, IExportXMLControl exportXMLControl)
        throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        // Holds the failure from the bean call or from the retry check, and is handed to
        // __WL_postInvokeCleanup so the superclass can see how the call ended. A null value means
        // nothing was recorded.
        Throwable throwable = null;

        // Starts as null so the variable is definitely assigned at the return statement. If the
        // bean method throws, the assignment inside the loop is skipped and this value stays as it
        // was.
        StreamOps exportXMLReturnValue = (StreamOps)null;

        // Selects the descriptor for this overload. It is passed both to the context handler and
        // to __WL_preInvoke, so the two always refer to the same method.
        MethodDescriptor md = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
        // The arguments are packed in declaration order, host object first and then the export
        // control.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { hostTargetManagedObject, exportXMLControl });
        // __WL_preInvoke runs only once, before the loop. A retried attempt reuses the same
        // wrapper, and so do the post-invoke calls after the loop.
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        // Starts false, so the loop body runs once unless the retry check later returns true.
        boolean isTxRetry = false;
        do
        {
            // The bean is read from the wrapper on every pass, not cached before the loop. A retry
            // therefore calls whichever bean the wrapper holds at that time.
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            // Saved before anything changes, so the finally block can restore exactly the state
            // the bean had when this call began.
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                // Pushed first and popped last in the finally block. This keeps the helper's stack
                // balanced even if setting the state or fetching the context throws.
                AllowedMethodsHelper.pushBean(bean);
                // The value 128 applies only while the business method runs. The saved
                // oldMethodState replaces it in the finally block.
                bean.__WL_setMethodState(128);
                // If this call or the cast throws, ctx remains null, and the finally block then
                // skips clearing the business interface class.
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                // Marks IContentInstanceOpsRemote as the interface this call arrived through. The
                // finally block sets it back to null, so the setting does not outlive the call.
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The bean's return value is stored for later. It is returned only after cleanup
                // has finished without throwing.
                exportXMLReturnValue = bean.exportXML(hostTargetManagedObject, exportXMLControl);
            }
            catch (Throwable t)
            {
                // Catches Throwable, Errors included, so that every failure still reaches the
                // retry check and cleanup instead of leaving the method before they run.
                throwable = t;
            }
            finally
            {
                // Undoes the setup in reverse order: interface class, then method state, then the
                // helper stack. The null check covers a context that was never obtained.
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // Passes the wrapper and this attempt's failure to the superclass. A true result
                // sends control back to fetching the bean and calling the method again.
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                // A failure inside the retry check replaces the bean's failure and forces the loop
                // to stop. Cleanup therefore receives the newer throwable.
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            // Cleanup receives the final throwable. If it returns normally, the stored result is
            // returned; what it does with a non-null throwable is up to the superclass.
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return exportXMLReturnValue; } catch (Exception ex) {
            // Only Exception is caught here, so an Error thrown by cleanup propagates unchanged.
            // Declared checked types are tested in order, RemoteException first, which means any
            // RemoteException subclass, including UnexpectedException, leaves through that first
            // branch.
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Anything not covered above, such as an unchecked exception, is wrapped because the
            // method cannot declare it. The message names the logic method and embeds the stack
            // trace text, and the caught exception is kept as the cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Deletes the given object through the bean. Because the method is void there is no result
     * variable, and a normal return from cleanup simply ends the call. It rethrows the same four
     * declared exception types as exportXML.
     */
    public void delete(ManagedObject object) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        MethodDescriptor md = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
        // The single-argument array carries the object to delete, so the context handler sees the
        // same reference the bean receives.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { object });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // With no return value, only the presence or absence of a thrown failure from this
                // call affects the retry check and cleanup.
                bean.delete(object);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            // The try block holds just the cleanup call. Falling out of it without an exception
            // completes the delete.
            super.__WL_postInvokeCleanup(wrapper, throwable); } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Unexpected failures are reported under the delete method name, and the caught
            // exception is kept as the cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Imports a managed object of the given type from a StreamOps using the supplied import
     * control, and returns the ManagedObject the bean builds. This overload has its own
     * descriptor, separate from the String-based importXML further down.
     */
    public ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef objectTypeRef, StreamOps streamOps, IImportXMLControl importXMLControl) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        ManagedObject importXMLReturnValue = (ManagedObject)null;

        MethodDescriptor md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
        // Three arguments are passed in parameter order: type reference, stream, control.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { objectTypeRef, streamOps, importXMLControl });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The bean overload is chosen by Java's compile-time overload resolution on
                // StreamOps and IImportXMLControl, matching the descriptor chosen above.
                importXMLReturnValue = bean.importXML(objectTypeRef, streamOps, importXMLControl);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            // If cleanup returns normally, the caller receives whatever the bean returned, which
            // can be null.
            return importXMLReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // The message text is the same as in the String-based importXML overload. Only the
            // descriptor and the stack trace tell the two overloads apart.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Passes an array of ManagedObjectRef to the bean's filterRefsForCurrentStage and returns the
     * array the bean gives back. It rethrows the four declared types, and everything else from
     * cleanup becomes an UnexpectedException.
     */
    public com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStage(com.garderen.as.client.common.ref.ManagedObjectRef[] inRefs) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        // The cast of null to the array type only gives the literal a type. Nothing is allocated
        // here.
        com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStageReturnValue = (ManagedObjectRef[])null;

        MethodDescriptor md = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
        // The whole inRefs array becomes one element of the argument array rather than being
        // spread across it, so the handler sees a single argument. A null inRefs becomes a single
        // null element.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { inRefs });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Whatever array the bean returns is kept as it is; this method neither copies nor
                // inspects it.
                filterRefsForCurrentStageReturnValue = bean.filterRefsForCurrentStage(inRefs);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return filterRefsForCurrentStageReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Any exception outside the four declared types is wrapped, with the stack trace text
            // in the message.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.filterRefsForCurrentStage():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Looks up a managed object by its ManagedObjectVCMRef using the single-argument bean method.
     * This method declares only ApplicationException, ValidationException and RemoteException, so
     * the exception translation below has no AuthorizationException branch.
     */
    public ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef managedObjectRef) throws ApplicationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        ManagedObject findByContentManagementIdReturnValue = (ManagedObject)null;

        MethodDescriptor md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // One argument, the reference, is passed to the context handler.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObjectRef });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // A null result from the bean is returned unchanged once cleanup succeeds.
                findByContentManagementIdReturnValue = bean.findByContentManagementId(managedObjectRef);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return findByContentManagementIdReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            // There is no AuthorizationException test. An AuthorizationException reaching this
            // point is rethrown directly only if it is also an instance of one of the listed
            // types; otherwise it is wrapped below.
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Imports from a Reader instead of a StreamOps, under a parent type reference, and returns the
     * ManagedObject the bean creates. The Reader is passed to the bean as given, so reading from
     * it and closing it are left to the bean.
     */
    public ManagedObject importXMLLocal(com.garderen.as.client.common.ref.ObjectTypeRef parentRef, Reader xmlReader, IImportXMLControl importXMLControl) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        ManagedObject importXMLLocalReturnValue = (ManagedObject)null;

        MethodDescriptor md = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
        // The argument order is parent reference, reader, control, matching the bean call below.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { parentRef, xmlReader, importXMLControl });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Both this call and the context handler receive the same Reader object, so a
                // retry hands the bean a Reader that an earlier attempt may already have read
                // from.
                importXMLLocalReturnValue = bean.importXMLLocal(parentRef, xmlReader, importXMLControl);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return importXMLLocalReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Failures outside the declared types are reported under importXMLLocal.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.importXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Fetches several objects by content-management references, with request parameters, and
     * returns the paging list the bean produces. Like the other content-management lookups, it
     * declares no AuthorizationException.
     */
    public com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] managedObjectRefs, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        com.garderen.as.client.javabean.IPagingList findByContentManagementIdsReturnValue = (IPagingList)null;

        MethodDescriptor md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
        // Two arguments are passed: the reference array as a single element, then the request
        // parameters.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObjectRefs, requestParameters });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The paging list is returned as the bean built it, after cleanup completes.
                findByContentManagementIdsReturnValue = bean.findByContentManagementIds(managedObjectRefs, requestParameters);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return findByContentManagementIdsReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // The message is shared with the one-argument overload below; only the descriptor
            // tells the two apart.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Fetches objects by ManagedObjectRef array without request parameters, using a descriptor
     * separate from the two-argument overload. It rethrows ApplicationException,
     * ValidationException and RemoteException.
     */
    public com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] managedObjectRefs) throws ApplicationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        com.garderen.as.client.javabean.IPagingList findByIdsReturnValue = (IPagingList)null;

        MethodDescriptor md = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
        // The array travels as one element, so an empty array still produces a one-element
        // argument list.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObjectRefs });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The bean alone decides how an empty or null array is handled; this method adds
                // no checks of its own.
                findByIdsReturnValue = bean.findByIds(managedObjectRefs);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return findByIdsReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Unlisted exceptions, including any AuthorizationException that is not one of the
            // listed types, end up wrapped here.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Converts a content-management reference into a ManagedObjectRef through the bean. It
     * declares and rethrows all four exception types, AuthorizationException included, unlike the
     * lookup methods.
     */
    public ManagedObjectRef asManagedObjectRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef objectRef) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        ManagedObjectRef asManagedObjectRefReturnValue = (ManagedObjectRef)null;

        MethodDescriptor md = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // The single reference is the only argument the context handler receives.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { objectRef });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The converted reference is held until cleanup has run. If the bean throws, the
                // null initial value stays in place.
                asManagedObjectRefReturnValue = bean.asManagedObjectRef(objectRef);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return asManagedObjectRefReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // The fallback message names asManagedObjectRef.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.asManagedObjectRef():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Asks the bean to load reference data for a managed object and returns the object the bean
     * hands back. Whether that is the same instance or a new one depends on the bean.
     */
    public ManagedObject loadReferenceData(ManagedObject managedObject) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        ManagedObject loadReferenceDataReturnValue = (ManagedObject)null;

        MethodDescriptor md = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
        // The managed object is passed as the only argument.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObject });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The result is stored separately from the argument, so callers should use the
                // returned object rather than assume the argument was updated in place.
                loadReferenceDataReturnValue = bean.loadReferenceData(managedObject);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return loadReferenceDataReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Exceptions outside the four declared types are wrapped with the stack trace text.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.loadReferenceData():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Commits a managed object through the bean and returns the object the bean produced. Because
     * this runs inside the retry loop, a retried attempt calls commit again with the same
     * argument.
     */
    public ManagedObject commit(ManagedObject managedObject) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        ManagedObject commitReturnValue = (ManagedObject)null;

        MethodDescriptor md = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
        // The object to commit is the single context argument.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObject });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // A retry re-enters here with the same managedObject reference, after
                // __WL_postInvokeTxRetry has returned true.
                commitReturnValue = bean.commit(managedObject);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return commitReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Reported under the commit name when no declared type matches.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns the array of references the bean reports for the given reference through
     * getReferredManagedObjects. It rethrows all four declared exception types.
     */
    public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef managedObjectRef) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjectsReturnValue = (ManagedObjectVCMRef[])null;

        MethodDescriptor md = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // The one reference argument is wrapped for the context handler.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObjectRef });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Whatever array the bean returns, including null, becomes the result after
                // cleanup.
                getReferredManagedObjectsReturnValue = bean.getReferredManagedObjects(managedObjectRef);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return getReferredManagedObjectsReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Exceptions of any other kind become an UnexpectedException that names
            // getReferredManagedObjects.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.getReferredManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Touches a managed object with the given touch parameters through the bean. The method is
     * void, so success means only that cleanup returned without throwing.
     */
    public void touch(ManagedObject managedObject, TouchRequestParameters touchRequestParameters) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        MethodDescriptor md = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
        // Two arguments are passed in order: the object, then the touch parameters.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObject, touchRequestParameters });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // No result is stored, so only failures from this call influence the retry
                // decision.
                bean.touch(managedObject, touchRequestParameters);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            // With nothing to return, finishing the cleanup call ends the touch.
            super.__WL_postInvokeCleanup(wrapper, throwable); } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Any other exception is wrapped under the touch name.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.touch():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Runs a query for managed objects of a type, given a name, a where clause, positional
     * parameter values and request parameters, and returns the paging list. It declares only
     * ApplicationException and RemoteException, so ValidationException and AuthorizationException
     * have no branch of their own here.
     */
    public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef type, String name, String whereClause, Object[] parameterValues, RequestParameters requestParameters) throws ApplicationException, RemoteException
    {
        Throwable throwable = null;

        com.garderen.as.client.javabean.IPagingList findManagedObjectsByQueryReturnValue = (IPagingList)null;

        MethodDescriptor md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
        // Five arguments are passed. parameterValues is itself an Object[] but is stored as one
        // element, not merged into the outer array.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { type, name, whereClause, parameterValues, requestParameters });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The where clause and parameter values reach the bean exactly as the caller
                // supplied them; this method does not check or alter them.
                findManagedObjectsByQueryReturnValue = bean.findManagedObjectsByQuery(type, name, whereClause, parameterValues, requestParameters);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return findManagedObjectsByQueryReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            // Only two types are tested. Every other Exception, unless it is an instance of one of
            // these two, is wrapped below.
            if ((ex instanceof ApplicationException)) {
                throw ((ApplicationException)ex);
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns the bean's answer to isReferenced for the given reference. The result is a
     * primitive, so it starts as false rather than null.
     */
    public boolean isReferenced(com.garderen.as.client.common.ref.ManagedObjectVCMRef managedObjectRef) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        // If the bean throws and cleanup then returns without throwing, the method returns this
        // initial false.
        boolean isReferencedReturnValue = false;

        MethodDescriptor md = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // The single reference goes to the context handler.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObjectRef });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The bean's boolean overwrites the default only when the call completes.
                isReferencedReturnValue = bean.isReferenced(managedObjectRef);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return isReferencedReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Wrapped failures carry the isReferenced name in their message.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.isReferenced():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns the bean's full Capability array. The method declares only RemoteException, so every
     * other Exception raised by cleanup is wrapped in UnexpectedException.
     */
    public Capability[] getAllCapabilities() throws RemoteException
    {
        Throwable throwable = null;

        Capability[] getAllCapabilitiesReturnValue = (Capability[])null;

        MethodDescriptor md = md_eo_getAllCapabilities;
        // The method takes no arguments, so an empty array is passed instead of null.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[0]);
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The capability array is passed back as the bean returned it.
                getAllCapabilitiesReturnValue = bean.getAllCapabilities();
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return getAllCapabilitiesReturnValue; } catch (Exception ex) {
            // RemoteException is the only type rethrown directly.
            if ((ex instanceof RemoteException)) {
                throw ((RemoteException)ex);
            }
            // Application-level exceptions are not declared here, so they are wrapped like any
            // unchecked failure.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.getAllCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Asks the bean to expire the given content-management references from its cache. The method
     * is void and declares ApplicationException, AuthorizationException and RemoteException, but
     * not ValidationException.
     */
    public void expireFromCache(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, RemoteException
    {
        Throwable throwable = null;

        MethodDescriptor md = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
        // The reference array is passed as one argument element.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { vcmRefs });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Nothing is returned, so the effect of this call is entirely the bean's.
                bean.expireFromCache(vcmRefs);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable); } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            // This is the last type tested. A ValidationException is not declared, so unless it is
            // an instance of a listed type it is wrapped below.
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException)) {
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.expireFromCache():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Looks up one managed object by ManagedObjectRef with request parameters, and returns what
     * the bean finds. It rethrows ApplicationException, ValidationException and RemoteException.
     */
    public ManagedObject findById(ManagedObjectRef managedObjectRef, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        ManagedObject findByIdReturnValue = (ManagedObject)null;

        MethodDescriptor md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
        // Two arguments are passed in order: the reference, then the request parameters.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObjectRef, requestParameters });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Java overload resolution picks the two-argument bean method, matching the
                // descriptor chosen above.
                findByIdReturnValue = bean.findById(managedObjectRef, requestParameters);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return findByIdReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // The message is identical to the one in the single-argument findById, so the
            // descriptor and stack trace are what distinguish them.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * The single-argument findById has its own descriptor but the same exception handling as the
     * two-argument form.
     */
    public ManagedObject findById(ManagedObjectRef managedObjectRef) throws ApplicationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        ManagedObject findByIdReturnValue = (ManagedObject)null;

        MethodDescriptor md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
        // Only the reference is passed; no request parameters exist for this overload.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObjectRef });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The found object, or null, is held until cleanup completes.
                findByIdReturnValue = bean.findById(managedObjectRef);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return findByIdReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Unlisted exceptions are wrapped here with the findById name.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Imports a managed object from an XML string with a flag passed as ignoreMissingXMLEntities,
     * and returns the object the bean builds. It rethrows all four declared exception types.
     */
    public ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef objectTypeRef, String xml, boolean ignoreMissingXMLEntities) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        ManagedObject importXMLReturnValue = (ManagedObject)null;

        MethodDescriptor md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
        // The boolean is boxed with new Boolean because an Object[] cannot hold a primitive. The
        // bean call below still receives the primitive value.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { objectTypeRef, xml, new Boolean(ignoreMissingXMLEntities) });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The string and the flag go straight to the bean's overload with the same
                // parameter types.
                importXMLReturnValue = bean.importXML(objectTypeRef, xml, ignoreMissingXMLEntities);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return importXMLReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // The name in this message is shared with the StreamOps overload of importXML.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Exports a managed object by writing XML to the caller's Writer, under the given export
     * control. The method is void, so the output exists only in the Writer, not in a return value.
     */
    public void exportXMLLocal(ManagedObject hostTargetManagedObject, Writer xmlWriter, IExportXMLControl exportXMLControl) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        MethodDescriptor md = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
        // The Writer is passed by reference in the arguments, so the bean writes to the same
        // object the caller holds.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { hostTargetManagedObject, xmlWriter, exportXMLControl });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // On a retry the bean writes to the same Writer again, after any output an earlier
                // attempt produced.
                bean.exportXMLLocal(hostTargetManagedObject, xmlWriter, exportXMLControl);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            // Returning from cleanup without an exception completes the export.
            super.__WL_postInvokeCleanup(wrapper, throwable); } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Any unlisted exception is wrapped under the exportXMLLocal name.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.exportXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Looks up one object by content-management reference, with request parameters. It uses its
     * own descriptor and has the same three-type exception handling as the single-argument form.
     */
    public ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef managedObjectRef, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        ManagedObject findByContentManagementIdReturnValue = (ManagedObject)null;

        MethodDescriptor md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
        // Two arguments are passed: the reference, then the request parameters.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObjectRef, requestParameters });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The two-argument bean method is selected at compile time.
                findByContentManagementIdReturnValue = bean.findByContentManagementId(managedObjectRef, requestParameters);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return findByContentManagementIdReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // The message matches the one in the single-argument overload.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns the bean's hasReferences answer for a reference. As in isReferenced, the primitive
     * result starts as false.
     */
    public boolean hasReferences(com.garderen.as.client.common.ref.ManagedObjectVCMRef managedObjectRef) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        // A failed bean call leaves this false in place if cleanup returns normally.
        boolean hasReferencesReturnValue = false;

        MethodDescriptor md = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObjectRef });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Only a completed bean call replaces the default.
                hasReferencesReturnValue = bean.hasReferences(managedObjectRef);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return hasReferencesReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Wrapped failures name hasReferences.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.hasReferences():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns the bean's XML string for a managed object. The method declares ApplicationException
     * and RemoteException only.
     */
    public String toXML(ManagedObject managedObject) throws ApplicationException, RemoteException
    {
        Throwable throwable = null;

        // Holds the string until cleanup has run. It stays null if the bean throws.
        String xmlReturnValue = (String)null;

        MethodDescriptor md = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObject });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The string produced by the bean, which may be null, is what the caller receives.
                xmlReturnValue = bean.toXML(managedObject);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return xmlReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            // Only two types are tested, so a ValidationException or AuthorizationException from
            // cleanup is wrapped unless it is an instance of one of these.
            if ((ex instanceof ApplicationException)) {
                throw ((ApplicationException)ex);
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * The query overload without request parameters, with its own descriptor. It rethrows
     * ApplicationException and RemoteException only.
     */
    public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef type, String name, String whereClause, Object[] parameterValues) throws ApplicationException, RemoteException
    {
        Throwable throwable = null;

        com.garderen.as.client.javabean.IPagingList findManagedObjectsByQueryReturnValue = (IPagingList)null;

        MethodDescriptor md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
        // Four arguments are passed; parameterValues stays nested as a single element.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { type, name, whereClause, parameterValues });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Java resolves this call to the four-argument bean method.
                findManagedObjectsByQueryReturnValue = bean.findManagedObjectsByQuery(type, name, whereClause, parameterValues);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return findManagedObjectsByQueryReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException)) {
                throw ((ApplicationException)ex);
            }
            // This message text is shared with the five-argument overload.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Fetches objects by ManagedObjectRef array with request parameters, and returns the paging
     * list. Its exception handling matches the one-argument findByIds.
     */
    public com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] managedObjectRefs, RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        com.garderen.as.client.javabean.IPagingList findByIdsReturnValue = (IPagingList)null;

        MethodDescriptor md = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
        // The array and the parameters are passed as two separate elements.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObjectRefs, requestParameters });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The paging list is returned unchanged after cleanup.
                findByIdsReturnValue = bean.findByIds(managedObjectRefs, requestParameters);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return findByIdsReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Unlisted exceptions are wrapped under the findByIds name.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Converts a ManagedObjectRef into a content-management reference through the bean, the
     * reverse of asManagedObjectRef. It rethrows all four declared exception types.
     */
    public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef objectRef) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        ManagedObjectVCMRef asManagedObjectVCMRefReturnValue = (ManagedObjectVCMRef)null;

        MethodDescriptor md = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
        // The single reference is the only argument passed.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { objectRef });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Holds the converted reference until cleanup has finished.
                asManagedObjectVCMRefReturnValue = bean.asManagedObjectVCMRef(objectRef);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return asManagedObjectVCMRefReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // The fallback message names asManagedObjectVCMRef.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.asManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Fetches objects by an array of content-management references without request parameters. It
     * declares no AuthorizationException.
     */
    public com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] managedObjectRefs) throws ApplicationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        com.garderen.as.client.javabean.IPagingList findByContentManagementIdsReturnValue = (IPagingList)null;

        MethodDescriptor md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
        // The array is passed as a single element.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObjectRefs });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The one-argument bean method is selected, matching this overload's descriptor.
                findByContentManagementIdsReturnValue = bean.findByContentManagementIds(managedObjectRefs);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return findByContentManagementIdsReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // The message text is shared with the two-argument overload.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns the bean's getNewCapabilities array. As in getAllCapabilities, only RemoteException
     * is declared, so every other Exception from cleanup is wrapped.
     */
    public Capability[] getNewCapabilities() throws RemoteException
    {
        Throwable throwable = null;

        Capability[] getNewCapabilitiesReturnValue = (Capability[])null;

        MethodDescriptor md = md_eo_getNewCapabilities;
        // An empty argument array stands for a method with no parameters.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[0]);
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The array the bean returns is passed back without being changed.
                getNewCapabilitiesReturnValue = bean.getNewCapabilities();
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return getNewCapabilitiesReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException)) {
                throw ((RemoteException)ex);
            }
            // Any non-remote exception is wrapped with the getNewCapabilities name.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.getNewCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns the references the bean reports through getReferringManagedObjects for the given
     * reference, the counterpart of getReferredManagedObjects. It rethrows all four declared
     * exception types.
     */
    public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferringManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef managedObjectRef) throws ApplicationException, com.garderen.as.client.exception.AuthorizationException, ValidationException, RemoteException
    {
        Throwable throwable = null;

        com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferringManagedObjectsReturnValue = (ManagedObjectVCMRef[])null;

        MethodDescriptor md = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // The reference is the single context argument.
        EJBContextHandler ejbContextHandler = new EJBContextHandler(md, new Object[] { managedObjectRef });
        InvocationWrapper wrapper = (InvocationWrapper)super.__WL_preInvoke(md, ejbContextHandler);

        boolean isTxRetry = false;
        do
        {
            ContentInstanceOps_w9v3qu_Intf bean = (ContentInstanceOps_w9v3qu_Intf)wrapper.getBean();
            int oldMethodState = bean.__WL_getMethodState();

            WLSessionEJBContext ctx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The array the bean returns, possibly null, becomes the result once cleanup
                // succeeds.
                getReferringManagedObjectsReturnValue = bean.getReferringManagedObjects(managedObjectRef);
            }
            catch (Throwable t)
            {
                throwable = t;
            }
            finally
            {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                isTxRetry = super.__WL_postInvokeTxRetry(wrapper, throwable);
            }
            catch (Throwable t)
            {
                throwable = t;
                isTxRetry = false;
            }
        }

        while (isTxRetry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, throwable);

            return getReferringManagedObjectsReturnValue; } catch (Exception ex) {
            if ((ex instanceof RemoteException))
                throw ((RemoteException)ex);
            if ((ex instanceof ApplicationException))
                throw ((ApplicationException)ex);
            if ((ex instanceof com.garderen.as.client.exception.AuthorizationException))
                throw ((com.garderen.as.client.exception.AuthorizationException)ex);
            if ((ex instanceof ValidationException)) {
                throw ((ValidationException)ex);
            }
            // Wrapped failures name getReferringManagedObjects.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.ContentInstanceOpsLogic.getReferringManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns the handle for this business object by delegating to the superclass with its own
     * descriptor. Unlike the business methods, it runs no preInvoke, no retry loop and no
     * exception translation.
     */
    public BusinessHandle _WL_getBusinessObjectHandle()
        throws RemoteException
    {
        return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    /**
     * Reports the fully qualified name of IContentInstanceOpsRemote, taken from the same Class
     * object that the business methods set on the bean's context.
     */
    protected String getImplementedBusinessInterfaceName()
    {
        return businessInterfaceClass.getName();
    }
}
