/*
 * Exposes the IManagedObjectOpsLocal business methods to local callers by forwarding each one to a
 * bean obtained through the stateless-session container hooks inherited from StatelessLocalObject.
 * Every public method follows the same path. It calls __WL_preInvoke with that method's static
 * MethodDescriptor and its arguments, then loops: it fetches the bean, marks it with method state
 * 128 and the business interface class, calls the same-named bean method, restores the bean, and
 * asks __WL_postInvokeTxRetry whether to run again. A throwable from the bean is captured rather
 * than thrown, and __WL_postInvokeCleanup decides what the caller sees. Its exceptions pass
 * through when they match the method's throws clause and are otherwise wrapped in EJBException.
 * Shared state is limited to bIClass and the static descriptors, and any attempt to serialize an
 * instance fails.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IManagedObjectOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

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
 * Final wrapper over StatelessLocalObject, whose __WL_preInvoke, __WL_postInvokeTxRetry and
 * __WL_postInvokeCleanup hooks frame every call. PlatformConstants supplies the EOL used in the
 * wrapped-exception messages. Although the class is Serializable, the private writeObject and
 * readObject at the end make every serialization attempt throw.
 */
public final class ManagedObjectOps_w20188_IManagedObjectOpsLocalImpl extends StatelessLocalObject
        implements IManagedObjectOpsLocal, PlatformConstants, Serializable {
    /**
     * The business interface class that each wrapper sets on the bean's context just before the
     * bean call and resets to null in its finally block. It is static and shared by all instances.
     */
    private static final Class bIClass = IManagedObjectOpsLocal.class;
    /**
     * One static descriptor per business method. Each of the 30 fields is read by exactly one
     * wrapper below, which passes it both to __WL_preInvoke and to the EJBContextHandler it
     * builds. Overloads such as the two exportXML variants therefore reach the container with
     * different descriptors.
     */
    public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    /**
     * The overloads that take RequestParameters have their own descriptors, separate from the
     * one-argument forms, so the container can distinguish findByContentManagementIds(refs) from
     * findByContentManagementIds(refs, parameters).
     */
    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_getAllCapabilities;
    public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    /**
     * The two findById descriptors differ only by the RequestParameters argument; swapping them
     * between the two wrappers would describe the wrong overload to the container.
     */
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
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
     * Returns the StreamOps produced by the bean's exportXML for the given object and control. All
     * three declared checked exceptions can pass through cleanup unchanged.
     */
    public StreamOps exportXML(ManagedObject object, IExportXMLControl control) throws ApplicationException,
            AuthorizationException, ValidationException {
        // tx collects the throwable from the bean call or from the retry check. It starts as null
        // so that a run in which nothing throws hands null to __WL_postInvokeCleanup.
        Throwable tx = null;
        // ret is typed Object so one local serves any return type; it stays null unless the bean
        // call returns normally.
        Object ret = null;
        // The descriptor goes both to the pre-invoke hook and to the EJBContextHandler, together
        // with the arguments boxed in declared order as {object, control}. The returned
        // InvocationWrapper is the single handle later used for getBean, the retry check and
        // cleanup.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl,
                new EJBContextHandler(md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl,
                new Object[]{object, control}));
        // Needs no initial value: every pass through the loop assigns it either from the retry
        // check or from its catch block.
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            // The bean's current method state is saved before it is overwritten, so the finally
            // block can restore exactly this value even when the business call throws.
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                // Paired with popBean in the finally block, so the helper's record of the active
                // bean is unwound whether the call returns or fails.
                AllowedMethodsHelper.pushBean(bean);
                // The fixed value 128 is in force only for the span of the business call and is
                // replaced by oldState afterwards.
                bean.__WL_setMethodState(128);
                // context is assigned only after the push and the state change succeed. If
                // anything up to and including this cast throws, context stays null and the
                // finally block skips resetting the interface class.
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // The context reports IManagedObjectOpsLocal as the calling interface only while
                // the bean method below runs.
                context.setBusinessInterfaceClass(bIClass);
                // The one line that reaches business code; everything before and after it is
                // container bookkeeping.
                ret = bean.exportXML(object, control);
            } catch (Throwable t) {
                // Catching Throwable keeps errors as well as exceptions from leaving the method
                // here. They are held in tx for the retry check and for cleanup.
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    // Resetting to null means the context no longer names IManagedObjectOpsLocal
                    // once this call ends.
                    context.setBusinessInterfaceClass(null);
                }
                // Restores the saved state on both normal and failing paths. For example, a bean
                // that was at state S before the call is back at S after it, never left at 128.
                bean.__WL_setMethodState(oldState);
                // Runs last in the finally block, so the bean stays pushed while its state and
                // context are being reset.
                AllowedMethodsHelper.popBean();
            }
            try {
                // __WL_postInvokeTxRetry receives the captured throwable (null after a normal
                // return) and returns true to run the loop again. For example, if the first
                // attempt throws and this returns true, the bean is fetched again and called a
                // second time with the same object and control.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                // If the retry check itself throws, that throwable replaces tx and the loop stops,
                // so cleanup sees the check's failure rather than the bean's.
                retry = false;
            }
        } while (retry);
        try {
            // Cleanup runs once, after the loop, with the final tx. Only exceptions it throws
            // reach the caller, so a captured throwable that cleanup does not throw back never
            // appears here.
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            // EJBException is rethrown first and as is, so it is never wrapped a second time by
            // the fallback below.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            // ApplicationException, AuthorizationException and ValidationException are each
            // rethrown unchanged, matching the method's throws clause.
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Any other Exception, such as an IOException, becomes an EJBException whose message
            // joins the bean method name, EOL and the stack trace text, with the original kept as
            // the cause. Errors are not caught by this block and propagate as they are.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.exportXML():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // A cast of null succeeds, so if the bean failed and cleanup returned without throwing,
        // the caller receives null.
        return (StreamOps) ret;
    }

    /**
     * Forwards to the bean's delete with no result to carry back. Success or failure is decided
     * entirely by whether cleanup throws.
     */
    public void delete(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException {
        // With a void bean method only the throwable has to be tracked; there is no ret local in
        // this wrapper.
        Throwable tx = null;
        // The handler's argument array holds the single object, so the container sees exactly the
        // reference the caller passed.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_delete_com_garderen_as_client_javabean_ManagedObject,
                new EJBContextHandler(md_eo_delete_com_garderen_as_client_javabean_ManagedObject, new Object[]{object}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Nothing is returned, so a normal return leaves tx as null for the retry check.
                bean.delete(object);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // On a true result the object is passed to the bean's delete again. Whether a
                // repeat is harmless depends on the bean, so changes to delete should keep
                // repeated calls in mind.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            // Whatever tx holds after the loop decides whether cleanup throws. A normal bean
            // return followed by a false retry check ends the method without an exception.
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Only reached for an Exception outside the four types above; the wrapped message
            // names delete.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.delete():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Forwards to the bean's importXML overload that takes a StreamOps source and an import
     * control, and returns the ManagedObject it builds.
     */
    public ManagedObject importXML(ObjectTypeRef ref, StreamOps ops, IImportXMLControl control)
            throws ApplicationException, AuthorizationException, ValidationException {
        Throwable tx = null;
        Object ret = null;
        // The arguments are recorded as {ref, ops, control}; the descriptor used is the StreamOps
        // overload's, not the String overload's used further down.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl,
                new EJBContextHandler(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl,
                new Object[]{ref, ops, control}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The StreamOps and control objects are handed to the bean as received, the same
                // references placed in the handler's argument array.
                ret = bean.importXML(ref, ops, control);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A retry reuses the same ops object, so any state the bean consumed from it
                // during the failed attempt is not reset here.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // The message names importXML, the same as the String overload's, so the stack trace
            // text is what tells the two overloads apart.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.importXML():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the bean's ManagedObject, or null when the bean call did not return normally and
        // cleanup did not throw.
        return (ManagedObject) ret;
    }

    /**
     * Passes an array of ManagedObjectRef to the bean and returns the array it produces; the input
     * array is not read or altered here.
     */
    public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs) throws ApplicationException,
            AuthorizationException, ValidationException {
        Throwable tx = null;
        Object ret = null;
        // The refs array is stored as one element of the handler's argument array rather than
        // spread into it, so the handler holds {refs}.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef,
                new EJBContextHandler(md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef,
                new Object[]{refs}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The array result is assigned to ret as an Object and is only cast back to
                // ManagedObjectRef[] after cleanup.
                ret = bean.filterRefsForCurrentStage(refs);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Same retry contract as the other wrappers; refs is passed again unchanged on
                // each repeat.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Fallback for Exceptions outside EJBException and the three declared checked types;
            // the message names filterRefsForCurrentStage.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.filterRefsForCurrentStage():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // The cast yields null if no array was returned, so callers must handle a null result as
        // well as an empty one.
        return (ManagedObjectRef[]) ret;
    }

    /**
     * Looks up one ManagedObject by a ManagedObjectVCMRef through the bean. This overload declares
     * only ApplicationException and ValidationException.
     */
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref) throws ApplicationException,
            ValidationException {
        Throwable tx = null;
        Object ret = null;
        // Uses the one-argument descriptor; the overload that also takes RequestParameters has its
        // own.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                new EJBContextHandler(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                new Object[]{ref}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Calls the one-argument bean overload, leaving any request parameters to the
                // bean's defaults.
                ret = bean.findByContentManagementId(ref);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            // The dispatch lists only the declared types. An AuthorizationException raised by
            // cleanup that is not also one of these types falls through to the wrapping branch.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Example: an exception type not matched above, such as an AuthorizationException
            // outside these types, reaches the caller as an EJBException with that exception as
            // its cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findByContentManagementId():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the found object or null; a null can come either from the bean or from a failed
        // call that cleanup did not turn into an exception.
        return (ManagedObject) ret;
    }

    /**
     * Reader-based variant of importXML: the character stream goes straight to the bean's
     * importXMLLocal, together with the type ref and import control.
     */
    public ManagedObject importXMLLocal(ObjectTypeRef ref, Reader reader, IImportXMLControl control)
            throws ApplicationException, AuthorizationException, ValidationException {
        Throwable tx = null;
        Object ret = null;
        // Arguments are recorded as {ref, reader, control}, so the handler keeps the live Reader,
        // not its content.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl,
                new EJBContextHandler(md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl,
                new Object[]{ref, reader, control}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The bean reads from the caller's Reader. Because this wrapper never opens or
                // closes it, the caller keeps ownership of the stream.
                ret = bean.importXMLLocal(ref, reader, control);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // On a retry the same Reader is passed again from wherever the failed attempt left
                // its position, since nothing here rewinds it.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Wraps unexpected exceptions with a message naming importXMLLocal.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.importXMLLocal():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the ManagedObject the bean built, or null when no result was produced and
        // cleanup did not throw.
        return (ManagedObject) ret;
    }

    /**
     * Fetches objects for several ManagedObjectVCMRef values with explicit RequestParameters, and
     * returns the bean's IPagingList.
     */
    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs, RequestParameters parameters)
            throws ApplicationException, ValidationException {
        Throwable tx = null;
        Object ret = null;
        // The handler records {refs, parameters}, with the refs array kept as one element.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters,
                new EJBContextHandler(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters,
                new Object[]{refs, parameters}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Calls the two-argument bean overload; the one-argument variant further down
                // calls the bean's own one-argument form.
                ret = bean.findByContentManagementIds(refs, parameters);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A retry repeats the whole lookup with the same refs and parameters.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // Only ApplicationException and ValidationException are declared, so those are the
            // only checked types let through here.
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findByContentManagementIds():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // The paging list is returned as the bean produced it; this wrapper neither copies nor
        // pages it.
        return (IPagingList) ret;
    }

    /**
     * Batch lookup by ManagedObjectRef values without request parameters, returning the bean's
     * IPagingList.
     */
    public IPagingList findByIds(ManagedObjectRef[] refs) throws ApplicationException, ValidationException {
        Throwable tx = null;
        Object ret = null;
        // Uses the descriptor for the one-argument findByIds; the overload with RequestParameters
        // is described separately.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef,
                new EJBContextHandler(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef,
                new Object[]{refs}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // refs is passed through unchanged; an empty or null array is handled entirely by
                // the bean.
                ret = bean.findByIds(refs);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // If the retry check returns true, getBean is called again inside the loop, and
                // the lookup repeats on whatever bean that returns.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // No AuthorizationException branch: this overload declares only ApplicationException
            // and ValidationException.
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findByIds():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the IPagingList, or null if the bean call did not return normally and cleanup
        // did not throw.
        return (IPagingList) ret;
    }

    /**
     * Converts a ManagedObjectVCMRef into a ManagedObjectRef through the bean;
     * asManagedObjectVCMRef further down has the opposite signature.
     */
    public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef ref) throws ApplicationException,
            AuthorizationException, ValidationException {
        Throwable tx = null;
        Object ret = null;
        // Recorded arguments are {ref}; the descriptor belongs to this one-argument conversion.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                new EJBContextHandler(md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                new Object[]{ref}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The bean performs the whole conversion; this wrapper only passes ref in and the
                // result out.
                ret = bean.asManagedObjectRef(ref);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A failed conversion can be repeated when the retry check asks for it, with the
                // same ref each time.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // Unlike the find methods, this conversion also lets an AuthorizationException through
            // unchanged.
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.asManagedObjectRef():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the converted ref, or null when no result was produced and cleanup did not
        // throw.
        return (ManagedObjectRef) ret;
    }

    /**
     * Passes a ManagedObject to the bean's loadReferenceData and returns the ManagedObject the
     * bean gives back, which may be a different instance from the argument.
     */
    public ManagedObject loadReferenceData(ManagedObject object) throws ApplicationException, AuthorizationException,
            ValidationException {
        Throwable tx = null;
        Object ret = null;
        // The argument array is {object}, the same instance that is handed to the bean below.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject,
                new EJBContextHandler(md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject,
                new Object[]{object}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The result replaces ret, so callers should use the returned object rather than
                // assume the argument was updated.
                ret = bean.loadReferenceData(object);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A repeat passes the same object again, so any change the bean made to it during
                // the failed attempt carries into the next one.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Fallback wrapping for exceptions outside the four handled types; the message names
            // loadReferenceData.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.loadReferenceData():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Null is possible here for the same reason as in the other wrappers: no result from the
        // bean and no exception from cleanup.
        return (ManagedObject) ret;
    }

    /**
     * Forwards to the bean's commit and returns the ManagedObject it produces.
     */
    public ManagedObject commit(ManagedObject object) throws ApplicationException, AuthorizationException,
            ValidationException {
        Throwable tx = null;
        Object ret = null;
        // Pre-invoke records {object} under the commit descriptor before any bean is obtained.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_commit_com_garderen_as_client_javabean_ManagedObject,
                new EJBContextHandler(md_eo_commit_com_garderen_as_client_javabean_ManagedObject, new Object[]{object}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Only this call reaches commit logic; the state and context steps around it do
                // not touch the object.
                ret = bean.commit(object);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // If this returns true, commit is called again with the same object. Code that
                // changes commit should allow for being run more than once per caller request.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Unmatched exceptions are wrapped with a message naming commit and the full stack
            // trace text.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.commit():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // The caller gets the bean's returned object, not the argument, or null if no result was
        // produced and cleanup did not throw.
        return (ManagedObject) ret;
    }

    /**
     * Asks the bean for the ManagedObjectVCMRef values related to one ref, using the method name
     * getReferredManagedObjects; getReferringManagedObjects near the end has the same shape.
     */
    public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef ref) throws ApplicationException,
            AuthorizationException, ValidationException {
        Throwable tx = null;
        Object ret = null;
        // Recorded arguments are {ref}.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                new EJBContextHandler(md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                new Object[]{ref}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The array comes straight from the bean; this wrapper does not copy or filter it.
                ret = bean.getReferredManagedObjects(ref);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A retry asks the bean again with the same ref.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Wrapped message names getReferredManagedObjects.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.getReferredManagedObjects():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // May return null as well as an array, since ret stays null when the bean does not return
        // normally.
        return (ManagedObjectVCMRef[]) ret;
    }

    /**
     * Void wrapper around the bean's touch, which takes the object and TouchRequestParameters.
     */
    public void touch(ManagedObject object, TouchRequestParameters parameters) throws ApplicationException,
            AuthorizationException, ValidationException {
        Throwable tx = null;
        // Both arguments are recorded as {object, parameters} for the handler.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters,
                new EJBContextHandler(md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters,
                new Object[]{object, parameters}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // No return value; only a throwable from this call affects what happens next.
                bean.touch(object, parameters);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // If the retry check asks for it, touch is called again on the same object with
                // the same parameters.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // An exception outside the four handled types becomes an EJBException naming touch.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.touch():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Runs a query on the bean for one object type, with a query string, order string, argument
     * array and RequestParameters, and returns its IPagingList.
     */
    public IPagingList findManagedObjectsByQuery(ObjectTypeRef ref, String query, String order, Object[] args,
            RequestParameters parameters) throws ApplicationException {
        Throwable tx = null;
        Object ret = null;
        // The query's Object[] args is stored as a single element of the handler array, so the
        // handler holds five entries: {ref, query, order, args, parameters}.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters,
                new EJBContextHandler(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters,
                new Object[]{ref, query, order, args, parameters}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The strings and args array reach the bean unchanged; this wrapper does not
                // inspect or escape them.
                ret = bean.findManagedObjectsByQuery(ref, query, order, args, parameters);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A retry runs the same query again with identical arguments.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            // ApplicationException is the only checked type declared, so it is the only one
            // rethrown as is.
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // Any other Exception from cleanup, including ValidationException or
            // AuthorizationException not matched above, is wrapped in EJBException.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findManagedObjectsByQuery():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the paging list or null.
        return (IPagingList) ret;
    }

    /**
     * Boolean query on the bean for one ManagedObjectVCMRef.
     */
    public boolean isReferenced(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException,
            ValidationException {
        Throwable tx = null;
        // The result is a primitive boolean defaulting to false, so a failed bean call that
        // cleanup does not turn into an exception reads as false rather than null.
        boolean ret = false;
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                new EJBContextHandler(md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                new Object[]{ref}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The bean's boolean is stored directly; no boxing is involved.
                ret = bean.isReferenced(ref);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Retried calls overwrite ret only if the bean returns, otherwise the earlier
                // value stays.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Unmatched cleanup exceptions are wrapped with a message naming isReferenced.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.isReferenced():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returned without a cast because ret is already boolean.
        return ret;
    }

    /**
     * Forwards to the bean's getAllCapabilities with no arguments and no checked exceptions in its
     * signature.
     */
    public Capability[] getAllCapabilities() {
        Throwable tx = null;
        Object ret = null;
        // An empty argument array is recorded because the method has no parameters.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_getAllCapabilities,
                new EJBContextHandler(md_eo_getAllCapabilities, new Object[]{}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The Capability array from the bean is held as an Object until after cleanup.
                ret = bean.getAllCapabilities();
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Even an argument-free call goes through the retry check, and on a true result
                // the bean is asked again.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            // With no checked exceptions declared, EJBException is the only type rethrown as is.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            // Every other Exception from cleanup is wrapped, with a message naming
            // getAllCapabilities.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.getAllCapabilities():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the array, or null if the bean did not return one normally.
        return (Capability[]) ret;
    }

    /**
     * Void wrapper that passes an array of ManagedObjectVCMRef to the bean's expireFromCache,
     * declaring ApplicationException and AuthorizationException.
     */
    public void expireFromCache(ManagedObjectVCMRef[] refs) throws ApplicationException, AuthorizationException {
        Throwable tx = null;
        // The array is held as one element, {refs}, in the handler's argument array.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef,
                new EJBContextHandler(md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef,
                new Object[]{refs}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The bean receives the caller's array itself; no copy is made here.
                bean.expireFromCache(refs);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A repeat passes the same array again.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // No ValidationException branch, because this method does not declare one; such an
            // exception would reach the wrapping branch.
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            // The wrapped message names expireFromCache.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.expireFromCache():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * findById variant that also takes RequestParameters; it declares ApplicationException and
     * ValidationException only.
     */
    public ManagedObject findById(ManagedObjectRef ref, RequestParameters parameters) throws ApplicationException,
            ValidationException {
        Throwable tx = null;
        Object ret = null;
        // Uses the two-argument descriptor and records {ref, parameters}.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters,
                new EJBContextHandler(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters,
                new Object[]{ref, parameters}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Calls the bean's two-argument findById, so the parameters reach the bean
                // unchanged.
                ret = bean.findById(ref, parameters);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The retry check has the final say on repeating the lookup.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // AuthorizationException has no branch of its own here, so it is wrapped unless it is
            // also one of the matched types.
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findById():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the found object or null.
        return (ManagedObject) ret;
    }

    /**
     * One-argument findById; the same flow as the overload above, but under a different
     * descriptor.
     */
    public ManagedObject findById(ManagedObjectRef ref) throws ApplicationException, ValidationException {
        Throwable tx = null;
        Object ret = null;
        // The handler sees only {ref}, which is how this call is told apart from the
        // RequestParameters form.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef,
                new EJBContextHandler(md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef,
                new Object[]{ref}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Calls the bean's one-argument findById, not the two-argument one with a null
                // parameter.
                ret = bean.findById(ref);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the lookup with the same ref.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // The message text matches the other findById overload's, so only the stack trace
            // distinguishes them.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findById():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Null is returned when the bean call did not return normally and cleanup did not throw.
        return (ManagedObject) ret;
    }

    /**
     * importXML overload that takes the XML as a String plus a boolean flag, distinct from the
     * StreamOps form above.
     */
    public ManagedObject importXML(ObjectTypeRef ref, String xml, boolean flag) throws ApplicationException,
            AuthorizationException, ValidationException {
        Throwable tx = null;
        Object ret = null;
        // The primitive flag is boxed with new Boolean for the handler's Object array, so the
        // handler records {ref, xml, Boolean}. For example, flag true is stored as a Boolean
        // holding true.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb,
                new EJBContextHandler(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb,
                new Object[]{ref, xml, new Boolean(flag)}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The bean receives the primitive flag directly; the boxed copy exists only for
                // the handler.
                ret = bean.importXML(ref, xml, flag);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // On a retry the same String and flag are passed again, and the String cannot have
                // been altered by the failed attempt.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // The message names importXML, the same text as the StreamOps overload's.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.importXML():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the imported object or null.
        return (ManagedObject) ret;
    }

    /**
     * Writer-based export: the bean writes to the caller's Writer, and nothing is returned.
     */
    public void exportXMLLocal(ManagedObject object, Writer writer, IExportXMLControl control)
            throws ApplicationException, AuthorizationException, ValidationException {
        Throwable tx = null;
        // Records {object, writer, control}; the handler holds the live Writer.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl,
                new EJBContextHandler(md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl,
                new Object[]{object, writer, control}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // This wrapper neither flushes nor closes the writer, so the caller keeps
                // responsibility for it.
                bean.exportXMLLocal(object, writer, control);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A retry calls the bean with the same Writer, after whatever the failed attempt
                // already wrote to it.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Unmatched exceptions become an EJBException naming exportXMLLocal.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.exportXMLLocal():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * findByContentManagementId with RequestParameters, declaring ApplicationException and
     * ValidationException.
     */
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref, RequestParameters parameters)
            throws ApplicationException, ValidationException {
        Throwable tx = null;
        Object ret = null;
        // Records {ref, parameters} under the two-argument descriptor.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters,
                new EJBContextHandler(md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters,
                new Object[]{ref, parameters}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Calls the bean's two-argument overload.
                ret = bean.findByContentManagementId(ref, parameters);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The retry check may repeat the lookup with the same ref and parameters.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // As in the one-argument form, only the two declared checked types pass through
            // unchanged.
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findByContentManagementId():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the found object or null.
        return (ManagedObject) ret;
    }

    /**
     * Second boolean query on a ManagedObjectVCMRef, forwarded to the bean's hasReferences.
     */
    public boolean hasReferences(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException,
            ValidationException {
        Throwable tx = null;
        // Defaults to false, so a failure that cleanup does not turn into an exception is reported
        // to the caller as false.
        boolean ret = false;
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                new EJBContextHandler(md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                new Object[]{ref}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The bean's result is kept as a primitive, with no cast needed on return.
                ret = bean.hasReferences(ref);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Repeats the query when the retry check returns true.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Fallback wrapping names hasReferences.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.hasReferences():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returned directly as a boolean.
        return ret;
    }

    /**
     * Asks the bean for a String form of the given ManagedObject; only ApplicationException is
     * declared.
     */
    public String toXML(ManagedObject object) throws ApplicationException {
        Throwable tx = null;
        Object ret = null;
        // The handler's argument array is {object}.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_toXML_com_garderen_as_client_javabean_ManagedObject,
                new EJBContextHandler(md_eo_toXML_com_garderen_as_client_javabean_ManagedObject, new Object[]{object}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The String result is held as an Object until after cleanup.
                ret = bean.toXML(object);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // On a true result toXML runs again on the same object.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            // ApplicationException is the only checked type let through; everything else except
            // EJBException is wrapped below.
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.toXML():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the String, or null when none was produced and cleanup did not throw.
        return (String) ret;
    }

    /**
     * Query variant without RequestParameters, declaring only ApplicationException.
     */
    public IPagingList findManagedObjectsByQuery(ObjectTypeRef ref, String query, String order, Object[] args)
            throws ApplicationException {
        Throwable tx = null;
        Object ret = null;
        // Records four entries, {ref, query, order, args}, with args kept as one element.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO,
                new EJBContextHandler(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO,
                new Object[]{ref, query, order, args}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Calls the bean's four-argument overload.
                ret = bean.findManagedObjectsByQuery(ref, query, order, args);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The same query is re-run when retried.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // Any Exception other than EJBException or ApplicationException is wrapped with a
            // message naming findManagedObjectsByQuery.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findManagedObjectsByQuery():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the paging list or null.
        return (IPagingList) ret;
    }

    /**
     * findByIds with RequestParameters; it declares ApplicationException and ValidationException.
     */
    public IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters parameters) throws ApplicationException,
            ValidationException {
        Throwable tx = null;
        Object ret = null;
        // Records {refs, parameters} under the two-argument descriptor.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters,
                new EJBContextHandler(md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters,
                new Object[]{refs, parameters}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Calls the bean's two-argument findByIds.
                ret = bean.findByIds(refs, parameters);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A retry repeats the batch lookup with the same inputs.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Unmatched exceptions are wrapped with a message naming findByIds.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findByIds():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the paging list or null.
        return (IPagingList) ret;
    }

    /**
     * Converts a ManagedObjectRef into a ManagedObjectVCMRef through the bean, the reverse
     * signature of asManagedObjectRef.
     */
    public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref) throws ApplicationException,
            AuthorizationException, ValidationException {
        Throwable tx = null;
        Object ret = null;
        // Recorded arguments are {ref}.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef,
                new EJBContextHandler(md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef,
                new Object[]{ref}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The bean performs the conversion; the result is not checked here.
                ret = bean.asManagedObjectVCMRef(ref);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Repeats the conversion if the retry check returns true.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // The wrapped message names asManagedObjectVCMRef.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.asManagedObjectVCMRef():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the converted ref or null.
        return (ManagedObjectVCMRef) ret;
    }

    /**
     * One-argument batch lookup by ManagedObjectVCMRef values, returning the bean's IPagingList.
     */
    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs) throws ApplicationException,
            ValidationException {
        Throwable tx = null;
        Object ret = null;
        // The handler holds {refs} under the one-argument descriptor.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef,
                new EJBContextHandler(md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef,
                new Object[]{refs}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Calls the bean's one-argument overload rather than passing null parameters to
                // the two-argument one.
                ret = bean.findByContentManagementIds(refs);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the lookup.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Any unmatched Exception becomes an EJBException naming findByContentManagementIds.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.findByContentManagementIds():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the paging list or null.
        return (IPagingList) ret;
    }

    /**
     * Forwards to the bean's getNewCapabilities; like getAllCapabilities, it takes no arguments
     * and declares no checked exceptions.
     */
    public Capability[] getNewCapabilities() {
        Throwable tx = null;
        Object ret = null;
        // An empty Object array is recorded for the handler.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_getNewCapabilities,
                new EJBContextHandler(md_eo_getNewCapabilities, new Object[]{}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The array result is held as an Object until after cleanup.
                ret = bean.getNewCapabilities();
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Even this call can be repeated by the retry check.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            // Every cleanup Exception other than EJBException is wrapped, with a message naming
            // getNewCapabilities.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.getNewCapabilities():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the array or null.
        return (Capability[]) ret;
    }

    /**
     * Returns ManagedObjectVCMRef values from the bean's getReferringManagedObjects for one ref;
     * it has the same shape as getReferredManagedObjects.
     */
    public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef ref) throws ApplicationException,
            AuthorizationException, ValidationException {
        Throwable tx = null;
        Object ret = null;
        // Recorded arguments are {ref}.
        InvocationWrapper inv = super.__WL_preInvoke(md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                new EJBContextHandler(md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef,
                new Object[]{ref}));
        boolean retry;
        do {
            //Invoke the bean
            ManagedObjectOps_w20188_Intf bean = (ManagedObjectOps_w20188_Intf) inv.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext) bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The bean's array is passed back without copying.
                ret = bean.getReferringManagedObjects(ref);
            } catch (Throwable t) {
                tx = t;
            } finally {
                //Clear the business interface class
                if (context != null) {
                    context.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the request with the same ref.
                retry = super.__WL_postInvokeTxRetry(inv, tx);
            } catch (Throwable t) {
                tx = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(inv, tx);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // The wrapped message names getReferringManagedObjects.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.common.ManagedObjectOpsBean.getReferringManagedObjects():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the array or null.
        return (ManagedObjectVCMRef[]) ret;
    }

    /**
     * Java serialization calls this private hook when an instance is written to an
     * ObjectOutputStream. Because it always throws EJBException, no instance can be written out,
     * even though the class is Serializable.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        throw new EJBException(
                "Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * The matching read hook also always throws, so a stream containing an instance of this class
     * cannot be deserialized either.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        throw new EJBException(
                "Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }
}
