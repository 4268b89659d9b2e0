/*
 * Implements the local site-operations interface by forwarding each business call to a session
 * bean through the WebLogic EJB container. Every public method follows the same sequence. First it
 * gets an invocation wrapper from __WL_preInvoke, passing its static method descriptor and the
 * call arguments. Then it runs the bean method in a loop that repeats while __WL_postInvokeTxRetry
 * returns true. Finally it hands the last failure to __WL_postInvokeCleanup and sorts anything
 * that throws. Around each bean call the bean is pushed on AllowedMethodsHelper, its method state
 * is set to 128 and the business interface class is set on its context, and all three are undone
 * afterwards. Java serialization of the object is refused in both directions.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.util.List;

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
 * Local session-bean proxy for site operations. Each method wraps the call to the
 * bean in container pre- and post-invocation handling, retrying while the container
 * asks for a transaction retry; serialization of the local reference is refused.
 */
public final class SiteOps_jmc04e_ISiteOpsLocalImpl
        extends StatelessLocalObject
        implements ISiteOpsLocal, PlatformConstants, Serializable {

    /**
     * Passed to setBusinessInterfaceClass before each bean call and replaced by null afterwards,
     * so the context names ISiteOpsLocal only while a call from this object is running.
     */
    private final static Class bIClass = com.garderen.as.client.ejb.ISiteOpsLocal.class;

    /**
     * Forwards commit to the bean. A Throwable from the bean is kept in e instead of leaving the
     * method, so the restore steps and the retry decision still run. After the loop, e goes to
     * __WL_postInvokeCleanup. If cleanup returns normally, retVal is returned. It is not reset
     * between attempts, so it holds the result of the last attempt that returned, or null if none
     * did.
     */
    public ManagedObject commit(ManagedObject param0)
        throws ApplicationException, AuthorizationException, ValidationException {
        Throwable e = null;
        ManagedObject retVal = null;
            // Read from the static field at call time; the same descriptor goes to both
            // __WL_preInvoke and the EJBContextHandler, which also receives the arguments as an
            // Object array.
            MethodDescriptor md = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
            InvocationWrapper wrapper  = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] {param0}));
        boolean retry;
        // Each pass is one attempt at the bean call; the loop ends only when
        // __WL_postInvokeTxRetry returns false or throws.
        do {
            // Cleared so a failure from an earlier attempt is not carried past a retry that
            // succeeds.
            e = null;
            // Fetched from the wrapper on every attempt rather than once before the loop, so a
            // retry uses whichever instance the wrapper holds at that point.
            SiteOps_jmc04e_Intf bean  = (SiteOps_jmc04e_Intf) wrapper.getBean();
            // Saved so the finally block can put back the state that was current before this call,
            // whatever the bean method does.
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                // Paired with popBean in the finally block; because the push is inside try, the
                // pop runs even when a later step fails.
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // If this lookup or cast throws, ctx stays null, which is why the finally block
                // checks it before clearing the interface class.
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                retVal = ( bean.commit(param0));
            } catch (Throwable t) {
                // Errors and unchecked exceptions are caught too, so every failure reaches the
                // retry check rather than bypassing it.
                e = t;
            } finally {
                // Setup is undone in reverse order: interface class, then method state, then the
                // helper stack.
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Receives this attempt's failure, or null on success; true reruns the whole
                // attempt with the same arguments.
                retry = super.__WL_postInvokeTxRetry(wrapper, e);
            } catch (Throwable t) {
                // A throw from the retry check replaces the bean's failure and stops the loop, so
                // cleanup receives this later Throwable instead.
                e = t;
                retry = false;
            }
        } while (retry);
        try {
            // Called exactly once, after the loop, with the final failure or null.
            super.__WL_postInvokeCleanup(wrapper, e);
        } catch (Exception ex) {
            // Only Exception is caught here, so an Error thrown by cleanup leaves the method as it
            // is. EJBException and each exception type in this method's throws clause are rethrown
            // unchanged.
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
                throw (com.garderen.as.client.exception.AuthorizationException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException) ex;
            }
            // Any other exception is wrapped, with the original as cause. For example, an
            // IOException from cleanup becomes an EJBException whose message is this fixed text,
            // then EOL from PlatformConstants, then the IOException's stack trace.
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return retVal;
    }

    /**
     * Same sequence as commit, forwarding one reference and returning the bean's List. Cleanup
     * passes through only ApplicationException and ValidationException, so an
     * AuthorizationException thrown there would be wrapped in EJBException.
     */
    public List findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef param0)
        throws ApplicationException, ValidationException {
        Throwable e = null;
        List retVal = null;
            MethodDescriptor md = md_eo_findSiteRefsByAssociatedManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
            InvocationWrapper wrapper  = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] {param0}));
        boolean retry;
        do {
            e = null;
            SiteOps_jmc04e_Intf bean  = (SiteOps_jmc04e_Intf) wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // retVal changes only when the bean returns; a throwing attempt leaves the value
                // from any earlier attempt in place.
                retVal = ( bean.findSiteRefsByAssociatedManagedObjectVCMRef(param0));
            } catch (Throwable t) {
                e = t;
            } finally {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Whether this repeats depends solely on the container's answer; the method itself
                // puts no limit on the number of attempts.
                retry = super.__WL_postInvokeTxRetry(wrapper, e);
            } catch (Throwable t) {
                e = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, e);
        } catch (Exception ex) {
            // The exceptions rethrown unchanged match this method's throws clause, which is
            // narrower than commit's.
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException) ex;
            }
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findSiteRefsByAssociatedManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return retVal;
    }

    /**
     * The Boolean flag goes, as given and null included, both into the argument array for the
     * context handler and to the bean. The result is whatever IPagingList the bean returns.
     */
    public IPagingList findAll(Boolean param0)
        throws ApplicationException {
        Throwable e = null;
        IPagingList retVal = null;
            MethodDescriptor md = md_eo_findAll_B;
            InvocationWrapper wrapper  = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] {param0}));
        boolean retry;
        do {
            e = null;
            SiteOps_jmc04e_Intf bean  = (SiteOps_jmc04e_Intf) wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                retVal = ( bean.findAll(param0));
            } catch (Throwable t) {
                e = t;
            } finally {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, e);
            } catch (Throwable t) {
                e = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, e);
        } catch (Exception ex) {
            // Only ApplicationException is declared here, so every other checked exception from
            // cleanup ends up in the EJBException below.
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            }
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return retVal;
    }

    /**
     * Two references are placed in the argument array in parameter order, the same order in which
     * the bean receives them.
     */
    public PublishedStatus getDeploymentStatus(SiteRef param0, ManagedObjectVCMRef param1)
        throws ApplicationException, ValidationException {
        Throwable e = null;
        PublishedStatus retVal = null;
            MethodDescriptor md = md_eo_getDeploymentStatus_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
            InvocationWrapper wrapper  = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] {param0, param1}));
        boolean retry;
        do {
            e = null;
            SiteOps_jmc04e_Intf bean  = (SiteOps_jmc04e_Intf) wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                retVal = ( bean.getDeploymentStatus(param0, param1));
            } catch (Throwable t) {
                e = t;
            } finally {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A retry reruns the bean call with the same two references; nothing here changes
                // them between attempts.
                retry = super.__WL_postInvokeTxRetry(wrapper, e);
            } catch (Throwable t) {
                e = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, e);
        } catch (Exception ex) {
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException) ex;
            }
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getDeploymentStatus():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return retVal;
    }

    /**
     * Forwards the type reference, the string and the flag to the bean's importXML, with the full
     * set of declared exceptions passed through cleanup unwrapped.
     */
    public ManagedObject importXML(ObjectTypeRef param0, String param1, boolean param2)
        throws ApplicationException, AuthorizationException, ValidationException {
        Throwable e = null;
        ManagedObject retVal = null;
            MethodDescriptor md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
            InvocationWrapper wrapper  = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] {param0, param1, new Boolean(param2)}));
        boolean retry;
        do {
            e = null;
            SiteOps_jmc04e_Intf bean  = (SiteOps_jmc04e_Intf) wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // On a retry the same string and flag are passed again, so any effect of the
                // earlier attempt inside the bean is not undone here.
                retVal = ( bean.importXML(param0, param1, param2));
            } catch (Throwable t) {
                e = t;
            } finally {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, e);
            } catch (Throwable t) {
                e = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, e);
        } catch (Exception ex) {
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
                throw (com.garderen.as.client.exception.AuthorizationException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException) ex;
            }
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return retVal;
    }

    /**
     * Takes no arguments, so the context handler gets an empty array. retVal is a primitive
     * starting at false, so false is returned when no attempt produced a value and cleanup does
     * not throw.
     */
    public boolean ignorePublishDatesDefault()
        throws ApplicationException {
        Throwable e = null;
        boolean retVal = false;
            MethodDescriptor md = md_eo_ignorePublishDatesDefault;
            InvocationWrapper wrapper  = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[0]));
        boolean retry;
        do {
            e = null;
            SiteOps_jmc04e_Intf bean  = (SiteOps_jmc04e_Intf) wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                retVal = bean.ignorePublishDatesDefault();
            } catch (Throwable t) {
                e = t;
            } finally {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, e);
            } catch (Throwable t) {
                e = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, e);
        } catch (Exception ex) {
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException) ex;
            }
            // ApplicationException is the only checked type declared, so it is the only one
            // rethrown without wrapping.
            if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            }
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.ignorePublishDatesDefault():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return retVal;
    }

    /**
     * Passes a Reader and an import control object straight through to the bean. The same Reader
     * object is handed to every attempt; nothing here resets or reopens it between retries.
     */
    public ManagedObject importXMLLocal(ObjectTypeRef param0, Reader param1, IImportXMLControl param2)
        throws ApplicationException, AuthorizationException, ValidationException {
        Throwable e = null;
        ManagedObject retVal = null;
            MethodDescriptor md = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
            InvocationWrapper wrapper  = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[] {param0, param1, param2}));
        boolean retry;
        do {
            e = null;
            SiteOps_jmc04e_Intf bean  = (SiteOps_jmc04e_Intf) wrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // All three arguments reach the bean exactly as received, with no copying or
                // checking in this method.
                retVal = ( bean.importXMLLocal(param0, param1, param2));
            } catch (Throwable t) {
                e = t;
            } finally {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, e);
            } catch (Throwable t) {
                e = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(wrapper, e);
        } catch (Exception ex) {
            if (ex instanceof javax.ejb.EJBException) {
                throw (javax.ejb.EJBException) ex;
            }
            // Three checked types plus EJBException pass through unchanged, matching importXML's
            // throws clause.
            if (ex instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.AuthorizationException) {
                throw (com.garderen.as.client.exception.AuthorizationException) ex;
            }
            if (ex instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException) ex;
            }
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.importXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return retVal;
    }

    /**
     * Java serialization calls this private hook when the object is written. It always throws the
     * unchecked EJBException, so serializing fails even though the class implements Serializable.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * The matching hook for reading also always throws, so no instance can be rebuilt from a
     * stream.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * One descriptor per business method, each read by its wrapper method and passed to
     * __WL_preInvoke. They start as null and are public and static so code outside the class can
     * assign them; the shown code never assigns them itself.
     */
    public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject = null;
    public static MethodDescriptor md_eo_findSiteRefsByAssociatedManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_findAll_B = null;
    public static MethodDescriptor md_eo_getDeploymentStatus_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef = null;
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb = null;
    public static MethodDescriptor md_eo_ignorePublishDatesDefault = null;
    public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl = null;

}
