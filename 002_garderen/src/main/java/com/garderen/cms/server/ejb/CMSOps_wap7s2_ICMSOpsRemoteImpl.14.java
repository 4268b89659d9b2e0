/*
 * Forwards each remote CMS operation to a bean instance obtained from the container's invocation
 * context, using the same three-step sequence in every wrapper. First comes a pre-invoke with the
 * method descriptor and the call's arguments. Then a loop calls the bean and asks the container
 * whether to run the call again. Last comes a single cleanup whose exceptions are sorted by type
 * for the caller. The wrappers share only the static interface class bIClass and the static method
 * descriptors. Failures from the bean are never thrown directly; they are handed to the container,
 * and only what cleanup throws reaches the caller.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ILabelledObjectSet;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.ejb.ICMSOpsRemote;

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
 * Remote implementation class for the CMS operations bean. Each wrapper routes its call through
 * the container's invocation pipeline and retries or rethrows according to the outcome.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl
    extends StatelessRemoteObject
    implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject
{
    /**
     * Business interface class that every wrapper puts on the bean's EJB context just before
     * calling the bean and resets to null straight after.
     */
    private static final Class bIClass;
    static {
        // Assigned once during class initialization, before any instance method can run, so the
        // field is never null inside a call.
        bIClass = ICMSOpsRemote.class;
    }

    // descriptor of interface method: objectUpdated
    public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectId;

    // descriptor of interface method: findObjectIdByRecordKeys
    public static MethodDescriptor md_eo_findObjectIdByRecordKeys_com_garderen_cms_client_common_ObjectIdAO;

    // descriptor of interface method: projectHasNamedObject
    public static MethodDescriptor md_eo_projectHasNamedObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeS;

    // descriptor of interface method: getLabelledObjectSet
    public static MethodDescriptor md_eo_getLabelledObjectSet_S;

    // descriptor of interface method: getCategory
    public static MethodDescriptor md_eo_getCategory_com_garderen_cms_client_common_ObjectIdS;

    // descriptor of interface method: importWorkflowDefinition
    public static MethodDescriptor md_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectIdb;

    // descriptor of interface method: deleteObject
    public static MethodDescriptor md_eo_deleteObject_com_garderen_cms_client_common_ObjectIdb;

    // descriptor of interface method: synchronize
    public static MethodDescriptor md_eo_synchronize_com_garderen_cms_client_common_ObjectIdbb;

    // descriptor of interface method: getParentCategory
    public static MethodDescriptor md_eo_getParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;


    /**
     * Runs objectUpdated on the bean inside the container's invocation and retry steps. It returns
     * nothing, so a caller sees either a normal return or an exception raised from cleanup.
     */
    public void objectUpdated(ObjectId id)
        throws CMSException, RemoteException
    {
        MethodDescriptor md = null;
        Object args = null;
        Throwable rewrittenException = null;
        InvocationWrapper context = null;
        WLSessionEJBContext ejbContext = null;
        boolean retry = true;
        CMSOps_wap7s2_Intf bean = null;
        int m_prev = -1;
        int retryCount = 0;

        md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectId; 
        // Pre-invoke receives the descriptor plus an EJBContextHandler that holds the arguments as
        // an Object array. The InvocationWrapper it returns is the same object later passed to the
        // retry check and to cleanup.
        context = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id }));
        do {
            // The bean is read from the context on every pass rather than kept from the previous
            // one, so a retry uses whatever instance the context holds at that point.
            bean = (CMSOps_wap7s2_Intf)context.getBean();
            // The current method state is saved before it is overwritten with 128, so the finally
            // block can put it back even when the call throws.
            m_prev = bean.__WL_getMethodState();
            // Reset on each pass so the finally block clears the business interface class only
            // when this pass actually obtained the context. If pushBean or the state change throws
            // first, the variable stays null and the clear is skipped.
            ejbContext = null;
            try {
                // Pushed before the call and popped last in finally, so each push is matched by a
                // pop whether the call returns or throws.
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Set the business interface class on the context
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                bean.objectUpdated(id);
                // Cleared on success so that a failure stored by an earlier pass is not reported
                // after a later pass succeeds.
                rewrittenException = null;

            }
            catch (Throwable t) {
                // Every Throwable, checked or not, is kept rather than thrown. The retry check
                // below decides whether it causes another pass, and cleanup decides what the
                // caller finally sees.
                rewrittenException = t;
            }
            finally {
                if (ejbContext != null) {
                    // Cleared after every pass so the interface class does not stay on the context
                    // outside the call.
                    ejbContext.setBusinessInterfaceClass(null);
                }

                // The state is restored and then the bean is popped, the reverse of the order in
                // which the try block set them.
                bean.__WL_setMethodState(m_prev);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Given the outcome of this pass, the container answers whether to run the bean
                // call again; true loops back for another pass with the same arguments.
                retry = super.__WL_postInvokeTxRetry(context, rewrittenException);
            }
            catch (Throwable t) {
                // If the retry check itself throws, the loop ends and that throwable replaces the
                // bean's exception as the one handed to cleanup.
                retry = false;
                rewrittenException = t;
            }
        } while (retry);

        try {
            // Runs exactly once after the loop, with the last recorded throwable, or null when the
            // final pass succeeded.
            super.__WL_postInvokeCleanup(context, rewrittenException);
        }

        catch (Exception e) {

            // Exceptions the interface declares pass through unchanged, and any other Exception is
            // wrapped below. An Error thrown by cleanup is not an Exception, so it escapes this
            // catch as it is.
            if (e instanceof RemoteException)
                throw (RemoteException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            // The message names the bean method and appends the full stack trace text after EOL
            // from PlatformConstants; the original exception is kept as the cause.
            throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectUpdated():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

    }


    /**
     * Looks up an ObjectId through the bean under the same invocation and retry steps, passing the
     * record key array through as it stands.
     */
    public ObjectId findObjectIdByRecordKeys(ObjectId id, Object[] recordKeys)
        throws CMSException, RemoteException
    {
        MethodDescriptor md = null;
        Object args = null;
        Throwable rewrittenException = null;
        InvocationWrapper context = null;
        WLSessionEJBContext ejbContext = null;
        boolean retry = true;
        CMSOps_wap7s2_Intf bean = null;
        int m_prev = -1;
        int retryCount = 0;

        md = md_eo_findObjectIdByRecordKeys_com_garderen_cms_client_common_ObjectIdAO; 
        // The key array becomes a single element of the argument array next to id, not spread into
        // it; two keys still give a two-element array of id and recordKeys.
        context = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, recordKeys }));
        ObjectId result;
        // If the bean call throws, result keeps its earlier value, which is null unless a previous
        // pass assigned it. That value is returned when cleanup completes without throwing.
        result = null;
        do {
            bean = (CMSOps_wap7s2_Intf)context.getBean();
            m_prev = bean.__WL_getMethodState();
            ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Set the business interface class on the context
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Assigned only when the bean returns normally, and each successful retry
                // overwrites it with the newer pass's answer.
                result = bean.findObjectIdByRecordKeys(id, recordKeys);
                rewrittenException = null;

            }
            catch (Throwable t) {
                rewrittenException = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(m_prev);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(context, rewrittenException);
            }
            catch (Throwable t) {
                retry = false;
                rewrittenException = t;
            }
        } while (retry);

        try {
            // Any exception from cleanup leaves the method before the return statement, so result
            // is returned only after a cleanup that completes.
            super.__WL_postInvokeCleanup(context, rewrittenException);
        }

        catch (Exception e) {

            if (e instanceof RemoteException)
                throw (RemoteException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdByRecordKeys():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return result;
    }


    /**
     * Returns the bean's boolean answer for id, type and name under the same invocation and retry
     * steps as the other wrappers.
     */
    public boolean projectHasNamedObject(ObjectId id, CMSObjectType type, String name)
        throws CMSException, RemoteException
    {
        MethodDescriptor md = null;
        Object args = null;
        Throwable rewrittenException = null;
        InvocationWrapper context = null;
        WLSessionEJBContext ejbContext = null;
        boolean retry = true;
        CMSOps_wap7s2_Intf bean = null;
        int m_prev = -1;
        int retryCount = 0;

        md = md_eo_projectHasNamedObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeS; 
        // The three arguments go into the array in declaration order: id, type, name.
        context = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, type, name }));
        boolean result;
        // Starts false, so a failed call that cleanup lets through reads as false rather than as
        // an error. For example, a bean that throws on its only pass, followed by a cleanup that
        // returns normally, gives the caller false.
        result = false;
        do {
            bean = (CMSOps_wap7s2_Intf)context.getBean();
            m_prev = bean.__WL_getMethodState();
            ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Set the business interface class on the context
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Each pass asks again with the same arguments, and only the last answer that
                // returned normally is kept.
                result = bean.projectHasNamedObject(id, type, name);
                rewrittenException = null;

            }
            catch (Throwable t) {
                rewrittenException = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(m_prev);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Receives null after a successful pass, so whether such a pass is still repeated
                // rests entirely on the container's answer.
                retry = super.__WL_postInvokeTxRetry(context, rewrittenException);
            }
            catch (Throwable t) {
                retry = false;
                rewrittenException = t;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(context, rewrittenException);
        }

        catch (Exception e) {

            if (e instanceof RemoteException)
                throw (RemoteException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.projectHasNamedObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return result;
    }


    /**
     * Fetches an ILabelledObjectSet by name through the bean, under the same invocation and retry
     * steps.
     */
    public ILabelledObjectSet getLabelledObjectSet(String name)
        throws CMSException, RemoteException
    {
        MethodDescriptor md = null;
        Object args = null;
        Throwable rewrittenException = null;
        InvocationWrapper context = null;
        WLSessionEJBContext ejbContext = null;
        boolean retry = true;
        CMSOps_wap7s2_Intf bean = null;
        int m_prev = -1;
        int retryCount = 0;

        md = md_eo_getLabelledObjectSet_S; 
        // The single String is still wrapped in a one-element array, because EJBContextHandler
        // takes the arguments as an Object array.
        context = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { name }));
        ILabelledObjectSet result;
        // Stays null until a pass returns normally; that null reaches the caller if no pass does
        // and cleanup does not throw.
        result = null;
        do {
            bean = (CMSOps_wap7s2_Intf)context.getBean();
            m_prev = bean.__WL_getMethodState();
            ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Set the business interface class on the context
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // The returned set is stored as the bean gives it, with no check made here before
                // it is returned.
                result = bean.getLabelledObjectSet(name);
                rewrittenException = null;

            }
            catch (Throwable t) {
                rewrittenException = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(m_prev);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(context, rewrittenException);
            }
            catch (Throwable t) {
                retry = false;
                rewrittenException = t;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(context, rewrittenException);
        }

        catch (Exception e) {

            if (e instanceof RemoteException)
                throw (RemoteException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getLabelledObjectSet():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return result;
    }


    /**
     * Returns the TaxonomyCategory the bean gives for id and name, under the same invocation and
     * retry steps.
     */
    public TaxonomyCategory getCategory(ObjectId id, String name)
        throws CMSException, RemoteException
    {
        MethodDescriptor md = null;
        Object args = null;
        Throwable rewrittenException = null;
        InvocationWrapper context = null;
        WLSessionEJBContext ejbContext = null;
        boolean retry = true;
        CMSOps_wap7s2_Intf bean = null;
        int m_prev = -1;
        int retryCount = 0;

        md = md_eo_getCategory_com_garderen_cms_client_common_ObjectIdS; 
        // id comes before name in the array, matching the parameter order of the bean method
        // called below.
        context = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, name }));
        TaxonomyCategory result;
        result = null;
        do {
            bean = (CMSOps_wap7s2_Intf)context.getBean();
            m_prev = bean.__WL_getMethodState();
            ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Set the business interface class on the context
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // A null returned by the bean and a failed pass both leave result null, so the
                // caller cannot tell them apart once cleanup returns normally.
                result = bean.getCategory(id, name);
                rewrittenException = null;

            }
            catch (Throwable t) {
                rewrittenException = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(m_prev);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(context, rewrittenException);
            }
            catch (Throwable t) {
                retry = false;
                rewrittenException = t;
            }
        } while (retry);

        try {
            // Receives null when the final pass succeeded, or the last stored throwable otherwise;
            // its outcome alone decides between returning result and throwing.
            super.__WL_postInvokeCleanup(context, rewrittenException);
        }

        catch (Exception e) {

            if (e instanceof RemoteException)
                throw (RemoteException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategory():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        return result;
    }


    /**
     * Passes id and flag to the bean's importWorkflowDefinition under the same invocation and
     * retry steps; nothing is returned.
     */
    public void importWorkflowDefinition(ObjectId id, boolean flag)
        throws CMSException, RemoteException
    {
        MethodDescriptor md = null;
        Object args = null;
        Throwable rewrittenException = null;
        InvocationWrapper context = null;
        WLSessionEJBContext ejbContext = null;
        boolean retry = true;
        CMSOps_wap7s2_Intf bean = null;
        int m_prev = -1;
        int retryCount = 0;

        md = md_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectIdb; 
        // The flag is boxed into a Boolean because the argument array holds objects, while the
        // bean call below still receives the primitive.
        context = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, new Boolean(flag) }));
        do {
            bean = (CMSOps_wap7s2_Intf)context.getBean();
            m_prev = bean.__WL_getMethodState();
            ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Set the business interface class on the context
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // A retry repeats the whole call with the same id and flag, so the bean method may
                // run more than once for a single remote call.
                bean.importWorkflowDefinition(id, flag);
                rewrittenException = null;

            }
            catch (Throwable t) {
                rewrittenException = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(m_prev);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(context, rewrittenException);
            }
            catch (Throwable t) {
                retry = false;
                rewrittenException = t;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(context, rewrittenException);
        }

        catch (Exception e) {

            if (e instanceof RemoteException)
                throw (RemoteException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.importWorkflowDefinition():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

    }


    /**
     * Passes id and flag to the bean's deleteObject under the same invocation and retry steps;
     * nothing is returned.
     */
    public void deleteObject(ObjectId id, boolean flag)
        throws CMSException, RemoteException
    {
        MethodDescriptor md = null;
        Object args = null;
        Throwable rewrittenException = null;
        InvocationWrapper context = null;
        WLSessionEJBContext ejbContext = null;
        boolean retry = true;
        CMSOps_wap7s2_Intf bean = null;
        int m_prev = -1;
        int retryCount = 0;

        md = md_eo_deleteObject_com_garderen_cms_client_common_ObjectIdb; 
        // As in importWorkflowDefinition, the boolean is boxed only for the argument array handed
        // to pre-invoke.
        context = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, new Boolean(flag) }));
        do {
            bean = (CMSOps_wap7s2_Intf)context.getBean();
            m_prev = bean.__WL_getMethodState();
            ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Set the business interface class on the context
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // When the retry check answers true, deleteObject runs again with the same id and
                // flag on whichever bean the context then holds.
                bean.deleteObject(id, flag);
                rewrittenException = null;

            }
            catch (Throwable t) {
                rewrittenException = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(m_prev);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(context, rewrittenException);
            }
            catch (Throwable t) {
                retry = false;
                rewrittenException = t;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(context, rewrittenException);
        }

        catch (Exception e) {

            if (e instanceof RemoteException)
                throw (RemoteException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObject():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

    }


    /**
     * Passes id and both flags to the bean's synchronize under the same invocation and retry
     * steps; nothing is returned.
     */
    public void synchronize(ObjectId id, boolean firstFlag, boolean secondFlag)
        throws CMSException, RemoteException
    {
        MethodDescriptor md = null;
        Object args = null;
        Throwable rewrittenException = null;
        InvocationWrapper context = null;
        WLSessionEJBContext ejbContext = null;
        boolean retry = true;
        CMSOps_wap7s2_Intf bean = null;
        int m_prev = -1;
        int retryCount = 0;

        md = md_eo_synchronize_com_garderen_cms_client_common_ObjectIdbb; 
        // Each flag is boxed separately and kept in parameter order, with firstFlag before
        // secondFlag, so the array reads id, firstFlag, secondFlag.
        context = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, new Boolean(firstFlag), new Boolean(secondFlag) }));
        do {
            bean = (CMSOps_wap7s2_Intf)context.getBean();
            m_prev = bean.__WL_getMethodState();
            ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Set the business interface class on the context
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Both flags reach the bean as primitives in the same order on every pass,
                // including retries.
                bean.synchronize(id, firstFlag, secondFlag);
                rewrittenException = null;

            }
            catch (Throwable t) {
                rewrittenException = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(m_prev);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(context, rewrittenException);
            }
            catch (Throwable t) {
                retry = false;
                rewrittenException = t;
            }
        } while (retry);

        try {
            // A failure stored from the synchronize call reaches the caller only if cleanup throws
            // it.
            super.__WL_postInvokeCleanup(context, rewrittenException);
        }

        catch (Exception e) {

            if (e instanceof RemoteException)
                throw (RemoteException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.synchronize():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

    }


    /**
     * Returns the ObjectId the bean gives for id and otherId, under the same invocation and retry
     * steps.
     */
    public ObjectId getParentCategory(ObjectId id, ObjectId otherId)
        throws CMSException, RemoteException
    {
        MethodDescriptor md = null;
        Object args = null;
        Throwable rewrittenException = null;
        InvocationWrapper context = null;
        WLSessionEJBContext ejbContext = null;
        boolean retry = true;
        CMSOps_wap7s2_Intf bean = null;
        int m_prev = -1;
        int retryCount = 0;

        md = md_eo_getParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId; 
        // id and otherId have the same type, so their position in the array, with id first, is all
        // that tells them apart.
        context = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, otherId }));
        ObjectId result;
        result = null;
        do {
            bean = (CMSOps_wap7s2_Intf)context.getBean();
            m_prev = bean.__WL_getMethodState();
            ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Set the business interface class on the context
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Stored only when the bean returns normally, and overwritten by the newer answer
                // on each successful retry.
                result = bean.getParentCategory(id, otherId);
                rewrittenException = null;

            }
            catch (Throwable t) {
                rewrittenException = t;
            }
            finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(m_prev);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(context, rewrittenException);
            }
            catch (Throwable t) {
                retry = false;
                rewrittenException = t;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(context, rewrittenException);
        }

        catch (Exception e) {

            if (e instanceof RemoteException)
                throw (RemoteException)e;

            if (e instanceof CMSException)
                throw (CMSException)e;

            throw new UnexpectedException( "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getParentCategory():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }

        // Reached only when cleanup returns normally; result is null if no pass assigned it.
        return result;
    }

}
