/*
 * Passes each ICMSOpsLocal call from a local caller through the WebLogic container to the bean
 * instance held by an InvocationWrapper, and returns the bean's result or exception to the caller.
 * Every method follows the same order. First, __WL_preInvoke is called with the method's static
 * descriptor and its arguments boxed into an Object array. Next, a loop fetches the bean, marks it
 * as current, calls the matching bean method and asks __WL_postInvokeTxRetry whether to run the
 * call again. Last, __WL_postInvokeCleanup is called with the final throwable. Per-call changes to
 * the bean's method state, the helper stack and the context's business interface class are undone
 * in a finally block before the retry decision. Exceptions from cleanup are rethrown as
 * EJBException or CMSException, any other Exception is wrapped, and the stored result is then cast
 * to the declared return type.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ILabelledObjectSet;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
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

// Local-interface proxy methods that forward calls to the bean,
// wrapping each call in the container's retry and cleanup handling.
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable {
    /**
     * Interface class set on the session context during each bean call, so the context reports
     * ICMSOpsLocal as the business interface in use; it is cleared again in every finally block.
     */
    private static final Class bIClass = ICMSOpsLocal.class;

    /**
     * One static descriptor per proxied method. Each method copies its descriptor into a local at
     * the start and passes that same value to __WL_preInvoke and to the EJBContextHandler. They
     * are public and not final, so each call uses whatever value was assigned before it began.
     */
    public static MethodDescriptor md_eo_getLabelledObjectSet_S;
    public static MethodDescriptor md_eo_getCategory_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectIdb;
    public static MethodDescriptor md_eo_deleteObject_com_garderen_cms_client_common_ObjectIdb;
    public static MethodDescriptor md_eo_synchronize_com_garderen_cms_client_common_ObjectIdbb;
    public static MethodDescriptor md_eo_getParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundleb;
    public static MethodDescriptor md_eo_removeObjectFromGroup_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;

  
    public ILabelledObjectSet getLabelledObjectSet(String labelName) throws CMSException {
        // Holds the last failure seen: the bean's exception, or one thrown by the retry check,
        // which replaces it. Null means nothing was thrown, and that null is what cleanup
        // receives.
        Throwable throwable = null;
        // Typed as Object so the same loop shape serves every method; it is cast to
        // ILabelledObjectSet only after cleanup has returned without throwing.
        Object returnValue = null;
        InvocationWrapper iw;
        MethodDescriptor mdx_eo_getLabelledObjectSet_S  = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_getLabelledObjectSet_S;
        // The wrapper returned here is the handle for the whole call: it supplies the bean on each
        // pass and is passed to both post-invoke steps. The label name goes into a one-element
        // argument array for the context handler.
        iw = super.__WL_preInvoke(mdx_eo_getLabelledObjectSet_S, new EJBContextHandler(mdx_eo_getLabelledObjectSet_S, new Object[] {labelName}));
        boolean retry;
        int retryCount = 0;
        // The do-while runs the bean call at least once and repeats only while
        // __WL_postInvokeTxRetry returns true.
        do {
            // The bean is requested from the wrapper on every pass rather than once before the
            // loop, so a repeated pass uses whatever instance the wrapper holds at that point.
            CMSOps_wap7s2_Intf instance = (CMSOps_wap7s2_Intf)iw.getBean();
            // Saved before any change, so the finally block can put the bean back into the state
            // it had on entry, including when the call throws.
            int oldMethodState = instance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                // Pushed before the bean call and popped in the finally block, whether or not the
                // bean call throws.
                AllowedMethodsHelper.pushBean(instance);
                // The fixed value 128 replaces the method state only while the bean call runs;
                // oldMethodState restores the earlier value afterwards.
                instance.__WL_setMethodState(128);
                // ejbContext stays null until this cast succeeds, and the null check in finally
                // relies on that: if anything before this point throws, no interface class was set
                // and none is cleared.
                ejbContext = (WLSessionEJBContext)instance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // The bean's own method does the work. The result is stored rather than returned
                // so that the finally block, the retry check and cleanup all still run.
                returnValue = instance.getLabelledObjectSet(labelName);
            }
            catch (Throwable th) {
                throwable = th;
            }
            finally {
                // Clearing the business interface class here keeps it set only for the duration of
                // this bean call.
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                instance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Returns whether the bean call should run again; the wrapper and the captured
                // throwable are its inputs.
                retry = super.__WL_postInvokeTxRetry(iw, throwable);
            }
            catch (Throwable postThr) {
                throwable = postThr;
                retry = false;
            }
        } while (retry);
        try {
            // Runs exactly once after the loop, whatever the outcome, with the final throwable.
            super.__WL_postInvokeCleanup(iw, throwable);
        }
        catch (Exception localExc) {
            // EJBException and CMSException pass through as they are; CMSException is the checked
            // exception this method declares.
            if (localExc instanceof EJBException) {
                throw (EJBException)localExc;
            }
            if (localExc instanceof CMSException) {
                throw (CMSException)localExc;
            }
            // Any other exception, for example a checked exception this method does not declare,
            // is wrapped in an EJBException. Its message names the bean method and adds the stack
            // trace text after EOL from PlatformConstants, and the original is kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getLabelledObjectSet():" + EOL + StackTraceUtils.throwable2StackTrace(localExc), localExc);
        }
        // Reached only when cleanup did not throw. A null returnValue casts without error and is
        // returned as null.
        return (ILabelledObjectSet)returnValue;
    }

    /**
     * Same pass sequence as getLabelledObjectSet, forwarding a root id and a delimited path and
     * returning the bean's TaxonomyCategory.
     */
    public TaxonomyCategory getCategory(ObjectId rootId, String delimitedPath) throws CMSException {
        Throwable throwable = null;
        Object returnValue = null;
        InvocationWrapper iw;
        MethodDescriptor mdx_eo_getCategory_com_garderen_cms_client_common_ObjectIdS  = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_getCategory_com_garderen_cms_client_common_ObjectIdS;
        // Arguments enter the handler's array in declared order, rootId then delimitedPath,
        // matching the bean method's parameters.
        iw = super.__WL_preInvoke(mdx_eo_getCategory_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(mdx_eo_getCategory_com_garderen_cms_client_common_ObjectIdS, new Object[] {rootId, delimitedPath}));
        boolean retry;
        int retryCount = 0;
        do {
            CMSOps_wap7s2_Intf instance = (CMSOps_wap7s2_Intf)iw.getBean();
            int oldMethodState = instance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(instance);
                instance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)instance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // Both arguments reach the bean exactly as the caller passed them; a failure here
                // is kept in throwable for the retry check.
                returnValue = instance.getCategory(rootId, delimitedPath);
            }
            catch (Throwable th) {
                throwable = th;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                instance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, throwable);
            }
            catch (Throwable postThr) {
                throwable = postThr;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        }
        catch (Exception localExc) {
            if (localExc instanceof EJBException) {
                throw (EJBException)localExc;
            }
            if (localExc instanceof CMSException) {
                throw (CMSException)localExc;
            }
            // The message names getCategory, so a wrapped failure can be told apart from failures
            // in the other proxy methods.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategory():" + EOL + StackTraceUtils.throwable2StackTrace(localExc), localExc);
        }
        // Cast only after cleanup succeeds; the bean call's value is kept from the pass that last
        // assigned it.
        return (TaxonomyCategory)returnValue;
    }

    /**
     * Has no result, so the bean call's value is not stored and the method simply ends once
     * cleanup returns without throwing.
     */
    public void importWorkflowDefinition(ObjectId objectId, boolean propagate) throws CMSException {
        Throwable throwable = null;
        Object returnValue = null;
        InvocationWrapper iw;
        MethodDescriptor mdx_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectIdb  = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectIdb;
        // The primitive propagate is boxed with new Boolean so it fits the Object array the
        // context handler takes; the bean itself receives the primitive.
        iw = super.__WL_preInvoke(mdx_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectIdb, new EJBContextHandler(mdx_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectIdb, new Object[] {objectId, new Boolean(propagate)}));
        boolean retry;
        int retryCount = 0;
        do {
            CMSOps_wap7s2_Intf instance = (CMSOps_wap7s2_Intf)iw.getBean();
            int oldMethodState = instance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(instance);
                instance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)instance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // Called for its effect only; a CMSException thrown here is held in throwable and
                // reaches cleanup rather than the caller directly.
                instance.importWorkflowDefinition(objectId, propagate);
            }
            catch (Throwable th) {
                throwable = th;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                instance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, throwable);
            }
            catch (Throwable postThr) {
                throwable = postThr;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        }
        catch (Exception localExc) {
            if (localExc instanceof EJBException) {
                throw (EJBException)localExc;
            }
            if (localExc instanceof CMSException) {
                throw (CMSException)localExc;
            }
            // The message names importWorkflowDefinition, so a wrapped failure points to this
            // operation.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.importWorkflowDefinition():" + EOL + StackTraceUtils.throwable2StackTrace(localExc), localExc);
        }
    }

    /**
     * Forwards an object id and the propagate flag. Like importWorkflowDefinition it returns
     * nothing, so success shows only as returning without an exception.
     */
    public void deleteObject(ObjectId objectId, boolean propagate) throws CMSException {
        Throwable throwable = null;
        Object returnValue = null;
        InvocationWrapper iw;
        MethodDescriptor mdx_eo_deleteObject_com_garderen_cms_client_common_ObjectIdb  = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_deleteObject_com_garderen_cms_client_common_ObjectIdb;
        // Two entries in the handler array, objectId and the boxed propagate flag, in parameter
        // order.
        iw = super.__WL_preInvoke(mdx_eo_deleteObject_com_garderen_cms_client_common_ObjectIdb, new EJBContextHandler(mdx_eo_deleteObject_com_garderen_cms_client_common_ObjectIdb, new Object[] {objectId, new Boolean(propagate)}));
        boolean retry;
        int retryCount = 0;
        do {
            CMSOps_wap7s2_Intf instance = (CMSOps_wap7s2_Intf)iw.getBean();
            int oldMethodState = instance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(instance);
                instance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)instance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // Called for its effect; the retry check decides from its outcome whether this
                // delete runs again.
                instance.deleteObject(objectId, propagate);
            }
            catch (Throwable th) {
                throwable = th;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                instance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, throwable);
            }
            catch (Throwable postThr) {
                throwable = postThr;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        }
        catch (Exception localExc) {
            if (localExc instanceof EJBException) {
                throw (EJBException)localExc;
            }
            if (localExc instanceof CMSException) {
                throw (CMSException)localExc;
            }
            // The message names deleteObject, distinguishing it from the bulk deleteObjects method
            // below.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObject():" + EOL + StackTraceUtils.throwable2StackTrace(localExc), localExc);
        }
    }

    /**
     * Takes two flags after the root id, each boxed separately, so the handler array has three
     * entries in parameter order.
     */
    public void synchronize(ObjectId rootId, boolean children, boolean deleteOrphans) throws CMSException {
        Throwable throwable = null;
        Object returnValue = null;
        InvocationWrapper iw;
        MethodDescriptor mdx_eo_synchronize_com_garderen_cms_client_common_ObjectIdbb  = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_synchronize_com_garderen_cms_client_common_ObjectIdbb;
        // rootId, children and deleteOrphans are boxed in that order; the handler sees the same
        // order the bean receives.
        iw = super.__WL_preInvoke(mdx_eo_synchronize_com_garderen_cms_client_common_ObjectIdbb, new EJBContextHandler(mdx_eo_synchronize_com_garderen_cms_client_common_ObjectIdbb, new Object[] {rootId, new Boolean(children), new Boolean(deleteOrphans)}));
        boolean retry;
        int retryCount = 0;
        do {
            CMSOps_wap7s2_Intf instance = (CMSOps_wap7s2_Intf)iw.getBean();
            int oldMethodState = instance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(instance);
                instance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)instance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // children and deleteOrphans are both boolean, so swapping them would still
                // compile while changing what the bean is asked to do; keep this order aligned
                // with the bean's parameters.
                instance.synchronize(rootId, children, deleteOrphans);
            }
            catch (Throwable th) {
                throwable = th;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                instance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, throwable);
            }
            catch (Throwable postThr) {
                throwable = postThr;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        }
        catch (Exception localExc) {
            if (localExc instanceof EJBException) {
                throw (EJBException)localExc;
            }
            if (localExc instanceof CMSException) {
                throw (CMSException)localExc;
            }
            // The message names synchronize, so a wrapped failure points to this operation.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.synchronize():" + EOL + StackTraceUtils.throwable2StackTrace(localExc), localExc);
        }
    }

    /**
     * Forwards two ObjectId arguments and returns the bean's ObjectId result after the same retry
     * and cleanup steps.
     */
    public ObjectId getParentCategory(ObjectId objectId, ObjectId viewId) throws CMSException {
        Throwable throwable = null;
        Object returnValue = null;
        InvocationWrapper iw;
        MethodDescriptor mdx_eo_getParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId  = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_getParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        // objectId then viewId fill the handler array in parameter order.
        iw = super.__WL_preInvoke(mdx_eo_getParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new EJBContextHandler(mdx_eo_getParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new Object[] {objectId, viewId}));
        boolean retry;
        int retryCount = 0;
        do {
            CMSOps_wap7s2_Intf instance = (CMSOps_wap7s2_Intf)iw.getBean();
            int oldMethodState = instance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(instance);
                instance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)instance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // Both parameters are ObjectId, so a swapped argument order would compile
                // unnoticed; the order here must match the bean method's signature.
                returnValue = instance.getParentCategory(objectId, viewId);
            }
            catch (Throwable th) {
                throwable = th;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                instance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, throwable);
            }
            catch (Throwable postThr) {
                throwable = postThr;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        }
        catch (Exception localExc) {
            if (localExc instanceof EJBException) {
                throw (EJBException)localExc;
            }
            if (localExc instanceof CMSException) {
                throw (CMSException)localExc;
            }
            // The message names getParentCategory, so a wrapped failure points to this operation.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getParentCategory():" + EOL + StackTraceUtils.throwable2StackTrace(localExc), localExc);
        }
        // A null returnValue casts without error, so callers receive null whenever the stored
        // value is null.
        return (ObjectId)returnValue;
    }

    /**
     * Forwards an object bundle and the mimicStatus flag, and returns the CMSObject the bean
     * produces.
     */
    public CMSObject createObject(CMSObjectBundle cmsObjectBundle, boolean mimicStatus) throws CMSException {
        Throwable throwable = null;
        Object returnValue = null;
        InvocationWrapper iw;
        MethodDescriptor mdx_eo_createObject_com_garderen_cms_client_common_CMSObjectBundleb  = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_createObject_com_garderen_cms_client_common_CMSObjectBundleb;
        // The bundle goes into the array as is; only mimicStatus needs boxing, since it is a
        // primitive.
        iw = super.__WL_preInvoke(mdx_eo_createObject_com_garderen_cms_client_common_CMSObjectBundleb, new EJBContextHandler(mdx_eo_createObject_com_garderen_cms_client_common_CMSObjectBundleb, new Object[] {cmsObjectBundle, new Boolean(mimicStatus)}));
        boolean retry;
        int retryCount = 0;
        do {
            CMSOps_wap7s2_Intf instance = (CMSOps_wap7s2_Intf)iw.getBean();
            int oldMethodState = instance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(instance);
                instance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)instance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // The created object is stored and handed back only after cleanup has run without
                // throwing.
                returnValue = instance.createObject(cmsObjectBundle, mimicStatus);
            }
            catch (Throwable th) {
                throwable = th;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                instance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, throwable);
            }
            catch (Throwable postThr) {
                throwable = postThr;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        }
        catch (Exception localExc) {
            if (localExc instanceof EJBException) {
                throw (EJBException)localExc;
            }
            if (localExc instanceof CMSException) {
                throw (CMSException)localExc;
            }
            // The message names createObject, so a wrapped failure points to this operation.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createObject():" + EOL + StackTraceUtils.throwable2StackTrace(localExc), localExc);
        }
        // The cast to CMSObject relies on the bean method's declared return type, so it does not
        // fail for a value the bean returned.
        return (CMSObject)returnValue;
    }

    /**
     * Forwards an object id and a group id; returns nothing, so only the exception path carries
     * information back.
     */
    public void removeObjectFromGroup(ObjectId objectId, ObjectId groupObjectId) throws CMSException {
        Throwable throwable = null;
        Object returnValue = null;
        InvocationWrapper iw;
        MethodDescriptor mdx_eo_removeObjectFromGroup_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId  = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_removeObjectFromGroup_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        // objectId then groupObjectId fill the handler array in parameter order.
        iw = super.__WL_preInvoke(mdx_eo_removeObjectFromGroup_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new EJBContextHandler(mdx_eo_removeObjectFromGroup_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new Object[] {objectId, groupObjectId}));
        boolean retry;
        int retryCount = 0;
        do {
            CMSOps_wap7s2_Intf instance = (CMSOps_wap7s2_Intf)iw.getBean();
            int oldMethodState = instance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(instance);
                instance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)instance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // Both arguments are ObjectId, so swapping them would compile; keep objectId first
                // and the group second, as the bean declares.
                instance.removeObjectFromGroup(objectId, groupObjectId);
            }
            catch (Throwable th) {
                throwable = th;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                instance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, throwable);
            }
            catch (Throwable postThr) {
                throwable = postThr;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        }
        catch (Exception localExc) {
            if (localExc instanceof EJBException) {
                throw (EJBException)localExc;
            }
            if (localExc instanceof CMSException) {
                throw (CMSException)localExc;
            }
            // The message names removeObjectFromGroup, so a wrapped failure points to this
            // operation.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeObjectFromGroup():" + EOL + StackTraceUtils.throwable2StackTrace(localExc), localExc);
        }
    }

    /**
     * Bulk delete: forwards an id array, the force flag and a BulkRequest, with the same retry and
     * cleanup handling as the single-object methods.
     */
    public void deleteObjects(ObjectId[] objectIds, boolean force, BulkRequest bulkRequest) throws CMSException {
        Throwable throwable = null;
        Object returnValue = null;
        InvocationWrapper iw;
        MethodDescriptor mdx_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest  = CMSOps_wap7s2_ICMSOpsLocalImpl.md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
        // The id array sits in the handler's argument array as a single element rather than being
        // spread out, so the handler sees three arguments: the array, the boxed force flag and
        // bulkRequest.
        iw = super.__WL_preInvoke(mdx_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest, new EJBContextHandler(mdx_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest, new Object[] {objectIds, new Boolean(force), bulkRequest}));
        boolean retry;
        int retryCount = 0;
        do {
            CMSOps_wap7s2_Intf instance = (CMSOps_wap7s2_Intf)iw.getBean();
            int oldMethodState = instance.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(instance);
                instance.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)instance.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(CMSOps_wap7s2_ICMSOpsLocalImpl.bIClass);
                // The same array reference the caller passed goes to the bean, since this is a
                // direct Java call within the proxy.
                instance.deleteObjects(objectIds, force, bulkRequest);
            }
            catch (Throwable th) {
                throwable = th;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                instance.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(iw, throwable);
            }
            catch (Throwable postThr) {
                throwable = postThr;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        }
        catch (Exception localExc) {
            if (localExc instanceof EJBException) {
                throw (EJBException)localExc;
            }
            if (localExc instanceof CMSException) {
                throw (CMSException)localExc;
            }
            // The message names deleteObjects, separating wrapped failures of the bulk delete from
            // those of deleteObject.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObjects():" + EOL + StackTraceUtils.throwable2StackTrace(localExc), localExc);
        }
    }
}
