/*
 * Exposes each IStaticFileOpsRemote operation as a remote method that runs the matching bean
 * method inside the WebLogic EJB container's invocation protocol. Each business method picks its
 * own static MethodDescriptor and opens an invocation with __WL_preInvoke. It then calls the bean
 * taken from that invocation, repeating while __WL_postInvokeTxRetry returns true, and ends with
 * __WL_postInvokeCleanup. Around every bean call the bean is pushed on AllowedMethodsHelper, its
 * method state is changed and its context is tagged with bIClass; a finally block undoes all
 * three. Exceptions from cleanup are rethrown when declared and otherwise wrapped in
 * java.rmi.UnexpectedException.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IStaticFileOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.InputStream;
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
 * This class implements the business interface EJB methods and delegates each
 * call to the bean through the container, retrying while the container asks
 * for a transaction retry.
 */

@SuppressWarnings("all")
public final class StaticFileOps_pu9ayq_IStaticFileOpsRemoteImpl
    extends StatelessRemoteObject
        implements StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf, PlatformConstants, BusinessObject
{

    /**
     * Business interface class whose name getImplementedBusinessInterfaceName reports. Every
     * business method sets it on the bean's session context for the length of the bean call and
     * clears it to null again in the finally block, so the tag never outlives one call.
     */
    private static final Class bIClass = IStaticFileOpsRemote.class;
    /**
     * One descriptor per business method, overloads included: each remote method reads exactly the
     * field that matches its own parameter list and hands it to both __WL_preInvoke and
     * EJBContextHandler. The fields are public, static and not final, and nothing in this class
     * assigns them; the remote methods only read them. Pairing a method with another method's
     * descriptor would make the container treat the call as that other operation.
     */
    public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    /**
     * Read only by the one-argument findByContentManagementId; the overload that also takes
     * RequestParameters reads its own field below, so each of the two must keep using its own
     * descriptor.
     */
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readerjava_io_InputStreamcom_vignette_as_client_javabean_IImportXMLControl;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findByPlacementPath_AScom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_getAllCapabilities;
    public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    /**
     * Read only by the findById overload that takes RequestParameters; the one-argument findById
     * reads the next field instead.
     */
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    /**
     * Read only by the one-argument findById. Both findById overloads produce the same
     * UnexpectedException message text, so this descriptor is what tells the container which
     * overload ran.
     */
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
    /**
     * Read only by the importXML overload that takes a String and a boolean.
     */
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
    public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_getNewCapabilities;
    public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    /**
     * Used only by _WL_getBusinessObjectHandle; no business method reads it.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    // Remote methods --------------------------------------------
    public StreamOps exportXML(ManagedObject managedObjectVal, IExportXMLControl exportXMLControlVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        // exportXML passes the managed object and export control to the bean's exportXML and
        // returns the StreamOps it produces. returnVal starts as null and is only replaced when a
        // bean call returns normally. This body lays out the sequence that every business method
        // in the class repeats, so the steps are explained once here.
        StreamOps returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        // The descriptor chosen here must match this method's signature, because the same value is
        // also given to the context handler built on the next statement.
        MethodDescriptor eo_md = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;

        // __WL_preInvoke opens the container invocation before any bean is touched. The
        // EJBContextHandler receives the same descriptor plus the arguments in declaration order,
        // managed object first and export control second. The InvocationWrapper it returns is the
        // only source of the bean and is passed to both post-invoke calls, which is why it lives
        // outside the loop.
        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVal, exportXMLControlVal}));

        // Each pass makes one bean call. The loop repeats only while __WL_postInvokeTxRetry
        // returns true; a throwable from that check sets eo_rollback to false and ends it.
        do {

            // The bean is read from the invocation on every pass instead of once before the loop,
            // so a repeated pass uses whatever bean the invocation holds at that point.
            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            // The prior method state is saved before it is overwritten so the finally block can
            // put back exactly that value, whatever the bean call does.
            int eo_old_state = eo_bean.__WL_getMethodState();
            // Kept null until the context is obtained, so the finally block only clears the
            // business interface on a context that was actually reached.
            WLSessionEJBContext eo_bean_sec = null;

            try {
                // Paired with popBean in the finally block, which runs whether the bean call
                // returns or throws.
                AllowedMethodsHelper.pushBean(eo_bean);
                // The method state is set to 128 only for the duration of the business call; the
                // saved value is restored in the finally block.
                eo_bean.__WL_setMethodState(128);
                // The context is cast to WLSessionEJBContext because setBusinessInterfaceClass is
                // needed on it; a failure here is caught below exactly like a failure of the bean
                // call.
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                // Tags the context with bIClass only for the length of the bean call; the finally
                // block resets it to null.
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                // The bean's exportXML receives the caller's two arguments unchanged; this wrapper
                // adds no checks of its own, so null arguments reach the bean as null.
                returnVal = eo_bean.exportXML(
                    managedObjectVal, exportXMLControlVal);

            } catch(Throwable eo_t) {

                // Every Throwable, Errors included, is captured instead of propagated, because the
                // container's retry check and its cleanup below must both see the failure before
                // anything reaches the caller.
                eo_exc = eo_t;

            } finally {

                // Setup is undone in reverse order: clear the interface tag, restore the saved
                // state, then pop the bean. The null check covers a failure that happened before
                // the context was fetched.
                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                // Hands the bean's throwable, or null after a normal return, to the container. A
                // true result means the transaction is to be retried, and the loop runs the bean
                // call again.
                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                // A throwable from the retry check itself replaces the recorded failure and forces
                // eo_rollback to false, so the loop stops and cleanup receives this newer failure.
                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        // Cleanup runs once after the loop, with the last recorded throwable. Only an Exception
        // escaping it is translated here; an Error from cleanup propagates unchanged because the
        // catch does not cover Error.
        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            // RemoteException is tested first, so an UnexpectedException, itself a
            // RemoteException, that reaches this catch is rethrown as is rather than wrapped a
            // second time.
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            // Any other Exception is outside the throws clause and is wrapped in
            // UnexpectedException, keeping it as the cause and appending its stack trace after the
            // inherited EOL constant. For example, a NullPointerException from cleanup reaches the
            // caller as an UnexpectedException whose getCause() returns that NullPointerException.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.exportXML():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        // Reached only when cleanup completed without throwing.
        return returnVal;
    }


    /**
     * Runs the bean's delete on the managed object using the same preInvoke, retry loop and
     * cleanup steps as exportXML. It returns nothing, so there is no returnVal, and success means
     * only that cleanup finished without an exception. The context handler receives a one-element
     * array holding the managed object. RemoteException, ApplicationException,
     * AuthorizationException and ValidationException from cleanup are rethrown as they are; any
     * other Exception leaves as UnexpectedException.
     */
    public void delete(ManagedObject managedObjectVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                // On a repeated pass the bean's delete is called again with the same
                // managedObjectVal; nothing from the earlier pass is carried over by this wrapper.
                eo_bean.delete(
                    managedObjectVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.delete():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

    }


    /**
     * Imports through the bean's importXML from an object type reference, one StreamOps and an
     * import control, returning the ManagedObject the bean builds. The three arguments reach the
     * context handler in that order. The four-argument overload, which takes two StreamOps and
     * returns StaticFile, reads a different descriptor. All four declared exception types are
     * rethrown from cleanup; any other Exception is wrapped.
     */
    public ManagedObject importXML(ObjectTypeRef objTypeRefVal, StreamOps streamOpsVal, IImportXMLControl importXMLControlVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        ManagedObject returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {objTypeRefVal, streamOpsVal, importXMLControlVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                // On a repeated pass the same streamOpsVal object is handed to the bean again;
                // this wrapper neither resets nor copies it between passes.
                returnVal = eo_bean.importXML(
                    objTypeRefVal, streamOpsVal, importXMLControlVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.importXML():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Passes the ManagedObjectRef array to the bean's filterRefsForCurrentStage and returns the
     * array the bean gives back. The array itself, not its elements, becomes the single entry of
     * the context argument array. A null array is therefore forwarded as a null entry and an empty
     * array as an empty array, since this wrapper checks neither. All four declared exception
     * types are rethrown.
     */
    public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] managedObjectRefsVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        ManagedObjectRef[] returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;

        // Wrapping the array in a new Object[] keeps it as one argument; without the explicit
        // array, the reference array could not be told apart from the argument list itself.
        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectRefsVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.filterRefsForCurrentStage(
                    managedObjectRefsVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.filterRefsForCurrentStage():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Looks up a ManagedObject by its ManagedObjectVCMRef through the bean, using the one-argument
     * descriptor. The throws clause leaves out AuthorizationException, so the rethrow list below
     * has three checks. An AuthorizationException escaping cleanup fails all three and reaches the
     * caller wrapped in UnexpectedException, with that exception as the cause.
     */
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef managedObjectVCMRefVal)
        throws ApplicationException,
        ValidationException,
        RemoteException
        {

        ManagedObject returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVCMRefVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.findByContentManagementId(
                    managedObjectVCMRefVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            // Three checks, matching the throws clause; a type added to the clause without a
            // matching check here would still be wrapped.
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByContentManagementId():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Imports from a java.io.Reader instead of a StreamOps: the object type reference, reader and
     * import control go to the bean's three-argument importXMLLocal, which returns a
     * ManagedObject. This wrapper does not reset the Reader between passes, so a repeated pass
     * reads from wherever the earlier pass left it. All four declared exception types are rethrown
     * from cleanup.
     */
    public ManagedObject importXMLLocal(ObjectTypeRef objTypeRefVal, Reader readerVal, IImportXMLControl importXMLControlVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        ManagedObject returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {objTypeRefVal, readerVal, importXMLControlVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                // The Reader is handed over as is; opening, positioning and closing it stay with
                // the caller and the bean.
                returnVal = eo_bean.importXMLLocal(
                    objTypeRefVal, readerVal, importXMLControlVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.importXMLLocal():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Batch lookup by a ManagedObjectVCMRef array together with RequestParameters, returning the
     * bean's IPagingList. Because AuthorizationException is not in the throws clause, only
     * RemoteException, ApplicationException and ValidationException are rethrown from cleanup. The
     * one-argument overload near the end uses a separate descriptor but the same three checks.
     */
    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] managedObjectVCMRefVal, RequestParameters reqParamsVal)
        throws ApplicationException,
        ValidationException,
        RemoteException
        {

        IPagingList returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;

        // The two-element argument array holds the reference array and the parameters in that
        // order, matching the order of the bean call below.
        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVCMRefVal, reqParamsVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.findByContentManagementIds(
                    managedObjectVCMRefVal, reqParamsVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByContentManagementIds():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Four-argument local import that adds an InputStream beside the Reader and returns a
     * StaticFile instead of a ManagedObject. It uses the same UnexpectedException message text as
     * the three-argument overload but reads its own descriptor, so the container can still tell
     * the two apart. All four declared exception types are rethrown.
     */
    public StaticFile importXMLLocal(ObjectTypeRef objTypeRefVal, Reader readerVal, InputStream inputStreamVal, IImportXMLControl importXMLControlVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        StaticFile returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readerjava_io_InputStreamcom_vignette_as_client_javabean_IImportXMLControl;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {objTypeRefVal, readerVal, inputStreamVal, importXMLControlVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                // Both streams are handed to the bean unchanged on every pass; this wrapper
                // neither resets nor closes them, so a repeated pass sees them in whatever state
                // the earlier pass left.
                returnVal = eo_bean.importXMLLocal(
                    objTypeRefVal, readerVal, inputStreamVal, importXMLControlVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            // The message names importXMLLocal without parameters, so it reads the same for both
            // overloads; the stack trace appended after it is what shows which one failed.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.importXMLLocal():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Fetches objects for an array of ManagedObjectRef and returns the bean's IPagingList, without
     * RequestParameters; the overload that takes them reads a different descriptor. Only
     * RemoteException, ApplicationException and ValidationException are rethrown from cleanup, so
     * an AuthorizationException would arrive wrapped in UnexpectedException.
     */
    public IPagingList findByIds(ManagedObjectRef[] managedObjectRefVal)
        throws ApplicationException,
        ValidationException,
        RemoteException
        {

        IPagingList returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectRefVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.findByIds(
                    managedObjectRefVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByIds():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Converts a ManagedObjectVCMRef to a ManagedObjectRef by asking the bean; this wrapper adds
     * no conversion of its own. returnVal stays null until a bean call returns.
     * asManagedObjectVCMRef goes the other way, with the same four rethrown exception types and
     * its own descriptor.
     */
    public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef managedObjectVCMRefVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        ManagedObjectRef returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVCMRefVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.asManagedObjectRef(
                    managedObjectVCMRefVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.asManagedObjectRef():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Hands a ManagedObject to the bean's loadReferenceData and returns the bean's result as it
     * is, not the argument. All four declared exception types are rethrown from cleanup; any other
     * Exception is wrapped in UnexpectedException.
     */
    public ManagedObject loadReferenceData(ManagedObject managedObjectVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        ManagedObject returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                // The value returned to the caller is whatever the bean returns; this wrapper
                // never substitutes managedObjectVal for it.
                returnVal = eo_bean.loadReferenceData(
                    managedObjectVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.loadReferenceData():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Commits a ManagedObject through the bean and returns the ManagedObject the bean gives back.
     * All four declared exception types are rethrown from cleanup.
     */
    public ManagedObject commit(ManagedObject managedObjectVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        ManagedObject returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                // If __WL_postInvokeTxRetry asks for another pass, the bean's commit runs again
                // with the same argument object, and the value returned is the one assigned by the
                // latest bean call that returned normally.
                returnVal = eo_bean.commit(
                    managedObjectVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.commit():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Returns the ManagedObjectVCMRef array the bean reports for the given reference. This wrapper
     * does not inspect, copy or filter the array, so an empty or null array from the bean reaches
     * the caller as it is.
     */
    public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef managedObjectVCMRefVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        ManagedObjectVCMRef[] returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVCMRefVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.getReferredManagedObjects(
                    managedObjectVCMRefVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.getReferredManagedObjects():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Applies the bean's touch to a managed object with TouchRequestParameters. It returns
     * nothing, so completing without an exception is the only sign of success. Both arguments go
     * to the context handler in declaration order, and all four declared exception types are
     * rethrown.
     */
    public void touch(ManagedObject managedObjectVal, TouchRequestParameters touchReqParamsVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVal, touchReqParamsVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                eo_bean.touch(
                    managedObjectVal, touchReqParamsVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.touch():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

    }


    /**
     * Query lookup taking an object type reference, two strings, an Object array and
     * RequestParameters, all five passed in that order to the context handler and to the bean. The
     * throws clause lists only ApplicationException beside RemoteException, so a
     * ValidationException or AuthorizationException escaping cleanup is wrapped in
     * UnexpectedException. The four-argument overload drops the RequestParameters and has its own
     * descriptor.
     */
    public IPagingList findManagedObjectsByQuery(ObjectTypeRef ssao, String str1, String str2, Object[] objArray, RequestParameters reqParams)
        throws ApplicationException,
        RemoteException
        {

        IPagingList returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {ssao, str1, str2, objArray, reqParams}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                // The Object array travels as one argument, not spread out, both in the context
                // argument array and in this bean call.
                returnVal = eo_bean.findManagedObjectsByQuery(
                    ssao, str1, str2, objArray, reqParams);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            // Only two checks here, matching the throws clause; every other Exception falls
            // through to the wrap below.
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findManagedObjectsByQuery():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Returns the bean's boolean for the given ManagedObjectVCMRef. All four declared exception
     * types are rethrown from cleanup. hasReferences follows the same shape with its own
     * descriptor.
     */
    public boolean isReferenced(ManagedObjectVCMRef managedObjVCMRefVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        // Starts as false rather than null because the result is a primitive; false is therefore
        // also the value held before any bean call returns.
        boolean returnVal = false;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjVCMRefVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.isReferenced(
                    managedObjVCMRefVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.isReferenced():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Looks up objects by a String array and RequestParameters and returns the bean's IPagingList.
     * Only RemoteException and ApplicationException are rethrown from cleanup; other Exceptions
     * are wrapped in UnexpectedException.
     */
    public IPagingList findByPlacementPath(String[] strArray, RequestParameters reqParamsVal)
        throws ApplicationException,
        RemoteException
        {

        IPagingList returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_findByPlacementPath_AScom_vignette_as_client_common_RequestParameters;

        // The String array is one element of the context argument array, not spread into it, so
        // the handler always sees exactly two arguments.
        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {strArray, reqParamsVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.findByPlacementPath(
                    strArray, reqParamsVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByPlacementPath():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Returns the bean's Capability array. Its throws clause has only RemoteException, so every
     * other Exception from cleanup, ApplicationException included, reaches the caller as
     * UnexpectedException with the original as the cause.
     */
    public Capability[] getAllCapabilities()
        throws RemoteException
        {

        Capability[] returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_getAllCapabilities;

        // With no parameters, the context handler receives an empty Object array rather than null.
        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.getAllCapabilities();

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        // The single check means that, for example, an ApplicationException from cleanup fails it
        // and is wrapped, unlike in the methods that declare it.
        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.getAllCapabilities():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Passes an array of ManagedObjectVCMRef to the bean's expireFromCache and returns nothing. It
     * is the only method whose rethrow list includes AuthorizationException but not
     * ValidationException, matching its throws clause, so a ValidationException from cleanup is
     * wrapped in UnexpectedException.
     */
    public void expireFromCache(ManagedObjectVCMRef[] managedObjectVCMRefsVal)
        throws ApplicationException,
        AuthorizationException,
        RemoteException
        {

        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVCMRefsVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                // The whole array goes to the bean in one call; this wrapper does not iterate over
                // it or split it.
                eo_bean.expireFromCache(
                    managedObjectVCMRefsVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            // Three checks, in the order RemoteException, ApplicationException,
            // AuthorizationException; ValidationException is deliberately absent because the
            // throws clause does not declare it.
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.expireFromCache():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

    }


    /**
     * Imports from two StreamOps plus an import control and returns a StaticFile. The first and
     * second StreamOps keep their positions both in the context argument array and in the bean
     * call. It shares the UnexpectedException message text with the other importXML overloads but
     * reads its own descriptor, and all four declared exception types are rethrown.
     */
    public StaticFile importXML(ObjectTypeRef objTypeRefVal, StreamOps streamOps1Val, StreamOps streamOps2Val, IImportXMLControl importXMLControlVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        StaticFile returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {objTypeRefVal, streamOps1Val, streamOps2Val, importXMLControlVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                // streamOps1Val and streamOps2Val are passed in declaration order, matching the
                // order already given to the context handler.
                returnVal = eo_bean.importXML(
                    objTypeRefVal, streamOps1Val, streamOps2Val, importXMLControlVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.importXML():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Fetches one ManagedObject by ManagedObjectRef with RequestParameters. The one-argument
     * findById below produces the same message text in UnexpectedException, so only the
     * descriptor, not the message, tells the container which overload ran. RemoteException,
     * ApplicationException and ValidationException are rethrown.
     */
    public ManagedObject findById(ManagedObjectRef managedObjectRefVal, RequestParameters reqParamsVal)
        throws ApplicationException,
        ValidationException,
        RemoteException
        {

        ManagedObject returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectRefVal, reqParamsVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.findById(
                    managedObjectRefVal, reqParamsVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            // An AuthorizationException from cleanup is not among the three checks above and so
            // reaches this wrap.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findById():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Fetches one ManagedObject by ManagedObjectRef without RequestParameters, reading its own
     * descriptor. Like the two-argument overload, it rethrows RemoteException,
     * ApplicationException and ValidationException and wraps anything else.
     */
    public ManagedObject findById(ManagedObjectRef managedObjectRefVal)
        throws ApplicationException,
        ValidationException,
        RemoteException
        {

        ManagedObject returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectRefVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.findById(
                    managedObjectRefVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findById():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Imports from an object type reference, a String and a boolean, returning a ManagedObject. It
     * is the only method here with a primitive parameter, so its argument packing differs from the
     * others as described below. All four declared exception types are rethrown from cleanup.
     */
    public ManagedObject importXML(ObjectTypeRef objTypeRefVal, String str, boolean val)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        ManagedObject returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;

        // The context handler takes Object values, so the boolean is boxed with new Boolean(val).
        // For example, val true puts a Boolean whose booleanValue() is true into the third slot of
        // the argument array.
        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {objTypeRefVal, str, new Boolean(val)}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                // The bean receives the primitive val, not the boxed copy built for the context
                // handler.
                returnVal = eo_bean.importXML(
                    objTypeRefVal, str, val);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.importXML():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Exports a managed object by writing to the caller's Writer through the bean's
     * exportXMLLocal. It returns nothing, so any output exists only in the Writer. All four
     * declared exception types are rethrown from cleanup.
     */
    public void exportXMLLocal(ManagedObject managedObjectVal, Writer writerVal, IExportXMLControl exportXMLControlVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVal, writerVal, exportXMLControlVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                // On a repeated pass the same Writer is handed to the bean again; this wrapper
                // does not clear or flush anything an earlier pass produced.
                eo_bean.exportXMLLocal(
                    managedObjectVal, writerVal, exportXMLControlVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.exportXMLLocal():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

    }


    /**
     * Looks up a ManagedObject by ManagedObjectVCMRef with RequestParameters, using a descriptor
     * separate from the one-argument overload. Like that overload, it has no
     * AuthorizationException in its throws clause, so only RemoteException, ApplicationException
     * and ValidationException are rethrown.
     */
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef managedObjectVCMRefVal, RequestParameters reqParamsVal)
        throws ApplicationException,
        ValidationException,
        RemoteException
        {

        ManagedObject returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVCMRefVal, reqParamsVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.findByContentManagementId(
                    managedObjectVCMRefVal, reqParamsVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByContentManagementId():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Returns the bean's boolean for the given ManagedObjectVCMRef, starting from false because
     * the result is primitive. The shape matches isReferenced, but it reads its own descriptor and
     * calls the bean's hasReferences, so the two must not share a descriptor.
     */
    public boolean hasReferences(ManagedObjectVCMRef managedObjectVCMRefVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        boolean returnVal = false;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVCMRefVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.hasReferences(
                    managedObjectVCMRefVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.hasReferences():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Returns the bean's String form of a managed object. Only RemoteException and
     * ApplicationException are rethrown from cleanup; returnVal is null until a bean call returns.
     */
    public String toXML(ManagedObject managedObjectVal)
        throws ApplicationException,
        RemoteException
        {

        String returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.toXML(
                    managedObjectVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            // With only two checks, a ValidationException or AuthorizationException from cleanup
            // is wrapped in UnexpectedException here.
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.toXML():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Query lookup with an object type reference, two strings and an Object array but no
     * RequestParameters, reading its own descriptor. Only RemoteException and ApplicationException
     * are rethrown; the four arguments reach the context handler and the bean in declaration
     * order.
     */
    public IPagingList findManagedObjectsByQuery(ObjectTypeRef ssao, String str1, String str2, Object[] objArray)
        throws ApplicationException,
        RemoteException
        {

        IPagingList returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {ssao, str1, str2, objArray}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.findManagedObjectsByQuery(
                    ssao, str1, str2, objArray);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findManagedObjectsByQuery():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Converts a ManagedObjectRef to a ManagedObjectVCMRef by asking the bean, with no conversion
     * done here. All four declared exception types are rethrown, as in asManagedObjectRef.
     */
    public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef managedObjectRefVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        ManagedObjectVCMRef returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectRefVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.asManagedObjectVCMRef(
                    managedObjectRefVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.asManagedObjectVCMRef():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Fetches objects for a ManagedObjectRef array with RequestParameters and returns the bean's
     * IPagingList. It reads a descriptor separate from the one-argument findByIds and rethrows
     * RemoteException, ApplicationException and ValidationException.
     */
    public IPagingList findByIds(ManagedObjectRef[] managedObjectRefVal, RequestParameters reqParamsVal)
        throws ApplicationException,
        ValidationException,
        RemoteException
        {

        IPagingList returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectRefVal, reqParamsVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.findByIds(
                    managedObjectRefVal, reqParamsVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByIds():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Batch lookup by ManagedObjectVCMRef array without RequestParameters, using its own
     * descriptor and the same three rethrown types as the two-argument overload.
     */
    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] managedObjectVCMRefVal)
        throws ApplicationException,
        ValidationException,
        RemoteException
        {

        IPagingList returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVCMRefVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.findByContentManagementIds(
                    managedObjectVCMRefVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.findByContentManagementIds():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Calls the bean's getNewCapabilities under its own descriptor, with the same empty argument
     * array and the same single rethrown type, RemoteException, as getAllCapabilities.
     */
    public Capability[] getNewCapabilities()
        throws RemoteException
        {

        Capability[] returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_getNewCapabilities;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.getNewCapabilities();

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.getNewCapabilities():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }


    /**
     * Follows the same shape as getReferredManagedObjects but calls the bean's
     * getReferringManagedObjects under its own descriptor. The array comes back from the bean
     * unchanged, and all four declared exception types are rethrown from cleanup.
     */
    public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef managedObjectVCMRefVal)
        throws ApplicationException,
        AuthorizationException,
        ValidationException,
        RemoteException
        {

        ManagedObjectVCMRef[] returnVal = null;
        Throwable eo_exc = null;
        boolean eo_rollback = false;

        MethodDescriptor eo_md = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

        InvocationWrapper eo_inv = super.__WL_preInvoke(eo_md,
                new EJBContextHandler(eo_md, new Object[] {managedObjectVCMRefVal}));

        do {

            StaticFileOps_pu9ayq_Intf eo_bean = (StaticFileOps_pu9ayq_Intf) eo_inv.getBean();
            int eo_old_state = eo_bean.__WL_getMethodState();
            WLSessionEJBContext eo_bean_sec = null;

            try {
                AllowedMethodsHelper.pushBean(eo_bean);
                eo_bean.__WL_setMethodState(128);
                eo_bean_sec = (WLSessionEJBContext)eo_bean.__WL_getEJBContext();
                eo_bean_sec.setBusinessInterfaceClass(bIClass);

                returnVal = eo_bean.getReferringManagedObjects(
                    managedObjectVCMRefVal);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;

            } finally {

                if(eo_bean_sec != null)  eo_bean_sec.setBusinessInterfaceClass(null);
                eo_bean.__WL_setMethodState(eo_old_state);
                AllowedMethodsHelper.popBean();

            }

            try {

                eo_rollback = super.__WL_postInvokeTxRetry(eo_inv, eo_exc);

            } catch(Throwable eo_t) {

                eo_exc = eo_t;
                eo_rollback = false;

            }
        } while(eo_rollback);

        try { super.__WL_postInvokeCleanup(eo_inv, eo_exc); } catch(Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            if (e instanceof ApplicationException) throw (ApplicationException) e;
            if (e instanceof AuthorizationException) throw (AuthorizationException) e;
            if (e instanceof ValidationException) throw (ValidationException) e;
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cm.StaticFileOpsLogic.getReferringManagedObjects():" +
                EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return returnVal;
    }

    /**
     * Delegates to the superclass with md_eo__WL_getBusinessObjectHandle. It has no preInvoke,
     * retry loop or exception translation of its own, so a RemoteException from the superclass
     * propagates directly.
     */
    public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    /**
     * Reports the fully qualified name of IStaticFileOpsRemote, taken from bIClass, so it always
     * names the same interface that the business methods set on the bean's context.
     */
    protected String getImplementedBusinessInterfaceName() {
        return bIClass.getName();
    }
}
