/*
 * Exposes nine remote operations that all run one sequence. Each obtains an invocation wrapper
 * from __WL_preInvoke with the operation's descriptor and its arguments boxed into an array, then
 * fetches the bean from that wrapper. It calls the bean's method of the same name while the bean
 * is pushed on AllowedMethodsHelper and has its method state and business-interface class set, and
 * undoes those settings afterwards. A throwable from the bean is held, not thrown;
 * __WL_postInvokeTxRetry decides whether the loop calls again, and any Exception from
 * __WL_postInvokeCleanup reaches the caller as RemoteException, CMSException or
 * UnexpectedException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.IFileRecOps;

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

/*
 * Remote-interface entry points that forward calls to the bean through the
 * container's invocation wrapper, retry handling and exception translation.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject
        implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject {

    /**
     * Interface class set on the bean's session context only for the length of each bean call and
     * cleared to null afterwards, so the context carries ICMSOpsRemote just while a call from this
     * object is running inside the bean.
     */
    private static final Class bIClass = ICMSOpsRemote.class;

    /**
     * One descriptor per operation; each method reads its own at entry and hands it both to
     * __WL_preInvoke and to the EJBContextHandler built from the arguments. They are public static
     * and read afresh on every call, so the value held when a call starts is the one used.
     */
    public static MethodDescriptor md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundleb;
    public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdbbcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_createSnapshots_Acom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_licenseValid;
    public static MethodDescriptor md_eo_clearDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_getFileRecOps;
    public static MethodDescriptor md_eo_projectPathValid_S;
    public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectIdS;

    /**
     * Passes the bundles and flag to the bean's createObjects and returns its array. The eight
     * methods below repeat this same sequence, changing only the descriptor, the argument array,
     * the bean method and the return type.
     */
    public CMSObject[] createObjects(CMSObjectBundle[] poCMSObjectBundles, boolean valid) throws CMSException, RemoteException {
        MethodDescriptor md;
        InvocationWrapper inv;
        CMSOps_wap7s2_Intf bean;
        // Holds the latest throwable from the bean or from the retry check. It is never thrown
        // directly here, only handed to __WL_postInvokeTxRetry and __WL_postInvokeCleanup, so any
        // throw to the caller comes from those calls or the translation below.
        Throwable err = null;
        // Keeps null if no bean call returns, so null is what the caller gets when cleanup returns
        // without throwing after a failure.
        CMSObject[] rtn = null;
        boolean retry = false;

        // Start of pre-invoke
        md = md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundleb;
        // The boolean is boxed because the handler takes the call's arguments as an Object array
        // in parameter order; createObjects(bundles, true) gives {bundles, a Boolean holding
        // true}.
        inv = super.__WL_preInvoke(
            md, new EJBContextHandler(md, new Object[] {
                poCMSObjectBundles,
                new Boolean(valid) }));
        // End of pre-invoke

        do {
            // The bean is fetched from the wrapper on every pass, so a retried call runs on
            // whatever instance the wrapper supplies at that moment, not necessarily the one used
            // before.
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            // Saves the bean's current method state so the finally block can put it back whether
            // the call returns or throws.
            int save = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {

                // Pushes the bean before the call; the popBean in finally keeps the helper's
                // pushes and pops balanced on both normal and failing paths.
                AllowedMethodsHelper.pushBean(bean);
                // Switches the bean to method state 128 for the business call; the value saved
                // just above replaces it in finally.
                bean.__WL_setMethodState(128);

                // The cast and the setter run before the bean call, so if either fails ctx can
                // still be null, which is why finally tests it before clearing.
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
        // Any throwable here, checked or unchecked, lands in the catch below and is recorded
        // rather than propagated, so the finally block and the retry check run in every case.
        rtn = bean.createObjects(poCMSObjectBundles, valid); 

            } catch (Throwable ex) {
                err = ex;
            } finally {
                // Undoes the settings made above in reverse order: clears the interface class,
                // restores the saved method state, then pops the bean.
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(save);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result starts the loop again with the same arguments and a fresh bean
                // lookup; false ends it and moves on to cleanup.
                retry =  super.__WL_postInvokeTxRetry(inv, err);
            } catch (Throwable ex) {
                // If the retry check itself throws, the loop ends and that throwable replaces the
                // bean's error as the one given to cleanup.
                retry = false;
                err = ex;
            }

        } while (retry);

        // start of post-invoke
        try {
            // Receives the final err, which is null when neither a bean call nor the retry check
            // has thrown. Only an Exception it throws is translated below; an Error passes out
            // unchanged.
            super.__WL_postInvokeCleanup(inv, err);
        

        // End of post-invoke

        } catch (Exception ex) {
            // The two declared exception types are rethrown as the same objects, so the caller
            // sees the original RemoteException or CMSException.
            if (ex instanceof RemoteException )
                throw (RemoteException) ex;
            if (ex instanceof CMSException )
                throw (CMSException) ex;
            // Any other Exception, such as an unchecked one, is wrapped in UnexpectedException
            // whose message names the bean method and carries the full stack trace text after EOL,
            // with the original kept as the cause.
            throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean.createObjects():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
            
        // Reached only when cleanup returned normally; holds the last value the bean returned, or
        // null if no call returned.
        return rtn;
    }

    /**
     * Forwards the object id, two flags and old parent id to the bean's objectUpdated; with no
     * result to return, success means returning without an exception.
     */
    public void objectUpdated(ObjectId poObjectId, boolean removeServed, boolean removeRev, ObjectId oldParentId) throws CMSException, RemoteException {
        MethodDescriptor md;
        InvocationWrapper inv;
        CMSOps_wap7s2_Intf bean;
        Throwable err = null;
        boolean retry = false;

        // Start of pre-invoke
        md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdbbcom_vignette_cms_client_common_ObjectId;
        // Each boolean is boxed on its own and the array keeps parameter order, so a call with
        // (id, false, true, parent) gives {id, Boolean false, Boolean true, parent}.
        inv = super.__WL_preInvoke(
            md, new EJBContextHandler(md, new Object[] {
                poObjectId,
                new Boolean(removeServed),
                new Boolean(removeRev),
                oldParentId }));
        // End of pre-invoke

        do {
            // A retry passes the same four arguments again to whichever bean the wrapper now
            // returns.
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            int save = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {

                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
        bean.objectUpdated(poObjectId, removeServed, removeRev, oldParentId); 

            } catch (Throwable ex) {
                err = ex;
            } finally {
                // Cleared in finally rather than after the try, so the context never keeps bIClass
                // once this call has left the bean, even when it threw.
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(save);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry =  super.__WL_postInvokeTxRetry(inv, err);
            } catch (Throwable ex) {
                // Ends the loop even if an earlier pass asked for a retry, because the thrown
                // value now stands as the error for cleanup.
                retry = false;
                err = ex;
            }

        } while (retry);

        // start of post-invoke
        try {
            super.__WL_postInvokeCleanup(inv, err);
        

        // End of post-invoke

        } catch (Exception ex) {
            if (ex instanceof RemoteException )
                throw (RemoteException) ex;
            if (ex instanceof CMSException )
                throw (CMSException) ex;
            // The message names objectUpdated in the bean class, so the wrapped exception shows
            // which operation failed.
            throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean.objectUpdated():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
            
    }

    /**
     * Hands the id array to the bean's createSnapshots and returns the array it produces, through
     * the same pre-invoke, retry and cleanup sequence.
     */
    public ObjectId[] createSnapshots(ObjectId[] poObjectIds) throws CMSException, RemoteException {
        MethodDescriptor md;
        InvocationWrapper inv;
        CMSOps_wap7s2_Intf bean;
        Throwable err = null;
        // Null until a bean call returns a value.
        ObjectId[] rtn = null;
        boolean retry = false;

        // Start of pre-invoke
        md = md_eo_createSnapshots_Acom_vignette_cms_client_common_ObjectId;
        // The array is the single element of the argument list, not spread into it, so the handler
        // sees one argument whatever the array's length.
        inv = super.__WL_preInvoke(
            md, new EJBContextHandler(md, new Object[] {
                poObjectIds }));
        // End of pre-invoke

        do {
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            int save = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {

                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
        rtn = bean.createSnapshots(poObjectIds); 

            } catch (Throwable ex) {
                err = ex;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(save);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result reruns createSnapshots with the same array reference.
                retry =  super.__WL_postInvokeTxRetry(inv, err);
            } catch (Throwable ex) {
                retry = false;
                err = ex;
            }

        } while (retry);

        // start of post-invoke
        try {
            super.__WL_postInvokeCleanup(inv, err);
        

        // End of post-invoke

        } catch (Exception ex) {
            if (ex instanceof RemoteException )
                throw (RemoteException) ex;
            if (ex instanceof CMSException )
                throw (CMSException) ex;
            throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean.createSnapshots():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
            
        // Null if no bean call returned and cleanup did not throw.
        return rtn;
    }

    /**
     * Asks the bean for its boolean answer, passing no arguments, through the same sequence as
     * createObjects.
     */
    public boolean licenseValid() throws CMSException, RemoteException {
        MethodDescriptor md;
        InvocationWrapper inv;
        CMSOps_wap7s2_Intf bean;
        Throwable err = null;
        // Defaults to false, so if the bean throws and cleanup returns normally the caller gets
        // false rather than an exception.
        boolean rtn = false;
        boolean retry = false;

        // Start of pre-invoke
        md = md_eo_licenseValid;
        // With no parameters, the handler still receives an empty array rather than null.
        inv = super.__WL_preInvoke(
            md, new EJBContextHandler(md, new Object[] { }));
        // End of pre-invoke

        do {
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            int save = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {

                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
        // The primitive result is assigned straight to rtn; no boxing is needed on the way back.
        rtn = bean.licenseValid(); 

            } catch (Throwable ex) {
                err = ex;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(save);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry =  super.__WL_postInvokeTxRetry(inv, err);
            } catch (Throwable ex) {
                retry = false;
                err = ex;
            }

        } while (retry);

        // start of post-invoke
        try {
            super.__WL_postInvokeCleanup(inv, err);
        

        // End of post-invoke

        } catch (Exception ex) {
            if (ex instanceof RemoteException )
                throw (RemoteException) ex;
            if (ex instanceof CMSException )
                throw (CMSException) ex;
            // The message names licenseValid, so a failure here is told apart from the other
            // operations.
            throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean.licenseValid():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
            
        return rtn;
    }

    /**
     * Forwards the project and folder ids to the bean's clearDefaultWorkflow; nothing comes back,
     * so success is shown only by returning without an exception.
     */
    public void clearDefaultWorkflow(ObjectId poProjectId, ObjectId poFolderId) throws CMSException, RemoteException {
        MethodDescriptor md;
        InvocationWrapper inv;
        CMSOps_wap7s2_Intf bean;
        Throwable err = null;
        boolean retry = false;

        // Start of pre-invoke
        md = md_eo_clearDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        // Array order is project id then folder id, matching the parameters.
        inv = super.__WL_preInvoke(
            md, new EJBContextHandler(md, new Object[] {
                poProjectId,
                poFolderId }));
        // End of pre-invoke

        do {
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            int save = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {

                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
        bean.clearDefaultWorkflow(poProjectId, poFolderId); 

            } catch (Throwable ex) {
                err = ex;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(save);
                AllowedMethodsHelper.popBean();
            }

            try {
                // On a true result the same two ids are sent to the bean again.
                retry =  super.__WL_postInvokeTxRetry(inv, err);
            } catch (Throwable ex) {
                retry = false;
                err = ex;
            }

        } while (retry);

        // start of post-invoke
        try {
            super.__WL_postInvokeCleanup(inv, err);
        

        // End of post-invoke

        } catch (Exception ex) {
            if (ex instanceof RemoteException )
                throw (RemoteException) ex;
            if (ex instanceof CMSException )
                throw (CMSException) ex;
            throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean.clearDefaultWorkflow():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
            
    }

    /**
     * Passes five arguments, two of them arrays, to the bean's removeTaxonomyAssociations in the
     * usual sequence, returning nothing.
     */
    public void removeTaxonomyAssociations(ObjectId[] pstTaxonomies, String[] psAssociatedRefPoints, ObjectId poTreeId, String strExportTag, BulkRequest poBulkRequest) throws CMSException, RemoteException {
        MethodDescriptor md;
        InvocationWrapper inv;
        CMSOps_wap7s2_Intf bean;
        Throwable err = null;
        boolean retry = false;

        // Start of pre-invoke
        md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
        // Each array is one element of the list, so the handler gets exactly five entries:
        // taxonomies, reference points, tree id, export tag and bulk request.
        inv = super.__WL_preInvoke(
            md, new EJBContextHandler(md, new Object[] {
                pstTaxonomies,
                psAssociatedRefPoints,
                poTreeId,
                strExportTag,
                poBulkRequest }));
        // End of pre-invoke

        do {
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            int save = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {

                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
        // A retry calls the bean again with these same five references, including the same
        // BulkRequest object.
        bean.removeTaxonomyAssociations(pstTaxonomies, psAssociatedRefPoints, poTreeId, strExportTag, poBulkRequest); 

            } catch (Throwable ex) {
                err = ex;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(save);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry =  super.__WL_postInvokeTxRetry(inv, err);
            } catch (Throwable ex) {
                retry = false;
                err = ex;
            }

        } while (retry);

        // start of post-invoke
        try {
            super.__WL_postInvokeCleanup(inv, err);
        

        // End of post-invoke

        } catch (Exception ex) {
            if (ex instanceof RemoteException )
                throw (RemoteException) ex;
            if (ex instanceof CMSException )
                throw (CMSException) ex;
            // Anything other than the two declared types arrives as UnexpectedException naming
            // removeTaxonomyAssociations.
            throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean.removeTaxonomyAssociations():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
            
    }

    /**
     * Returns the IFileRecOps object the bean supplies, using the same wrapper sequence with no
     * arguments.
     */
    public IFileRecOps getFileRecOps() throws CMSException, RemoteException {
        MethodDescriptor md;
        InvocationWrapper inv;
        CMSOps_wap7s2_Intf bean;
        Throwable err = null;
        // Null unless a bean call returns.
        IFileRecOps rtn = null;
        boolean retry = false;

        // Start of pre-invoke
        md = md_eo_getFileRecOps;
        // An empty argument array, as for licenseValid.
        inv = super.__WL_preInvoke(
            md, new EJBContextHandler(md, new Object[] { }));
        // End of pre-invoke

        do {
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            int save = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {

                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
        rtn = bean.getFileRecOps(); 

            } catch (Throwable ex) {
                err = ex;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(save);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry =  super.__WL_postInvokeTxRetry(inv, err);
            } catch (Throwable ex) {
                retry = false;
                err = ex;
            }

        } while (retry);

        // start of post-invoke
        try {
            super.__WL_postInvokeCleanup(inv, err);
        

        // End of post-invoke

        } catch (Exception ex) {
            if (ex instanceof RemoteException )
                throw (RemoteException) ex;
            if (ex instanceof CMSException )
                throw (CMSException) ex;
            throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean.getFileRecOps():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
            
        // The object is returned as the bean gave it; this method does no wrapping of its own.
        return rtn;
    }

    /**
     * Passes the path string to the bean and returns its boolean answer through the same sequence.
     */
    public boolean projectPathValid(String strProjectPath) throws CMSException, RemoteException {
        MethodDescriptor md;
        InvocationWrapper inv;
        CMSOps_wap7s2_Intf bean;
        Throwable err = null;
        // False is the fallback when no bean call completes normally and cleanup does not throw;
        // it reads the same as a false from the bean.
        boolean rtn = false;
        boolean retry = false;

        // Start of pre-invoke
        md = md_eo_projectPathValid_S;
        // The single string becomes the one element of the argument list, null included.
        inv = super.__WL_preInvoke(
            md, new EJBContextHandler(md, new Object[] {
                strProjectPath }));
        // End of pre-invoke

        do {
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            int save = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {

                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
        rtn = bean.projectPathValid(strProjectPath); 

            } catch (Throwable ex) {
                err = ex;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(save);
                AllowedMethodsHelper.popBean();
            }

            try {
                // On a true result the path check runs again with the same string.
                retry =  super.__WL_postInvokeTxRetry(inv, err);
            } catch (Throwable ex) {
                retry = false;
                err = ex;
            }

        } while (retry);

        // start of post-invoke
        try {
            super.__WL_postInvokeCleanup(inv, err);
        

        // End of post-invoke

        } catch (Exception ex) {
            if (ex instanceof RemoteException )
                throw (RemoteException) ex;
            if (ex instanceof CMSException )
                throw (CMSException) ex;
            throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean.projectPathValid():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
            
        return rtn;
    }

    /**
     * Forwards the snapshot id and stage string to the bean's deleteSnapshot through the same
     * sequence, with no result.
     */
    public void deleteSnapshot(ObjectId poSnapshotId, String strStage) throws CMSException, RemoteException {
        MethodDescriptor md;
        InvocationWrapper inv;
        CMSOps_wap7s2_Intf bean;
        Throwable err = null;
        boolean retry = false;

        // Start of pre-invoke
        md = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectIdS;
        // Array order is snapshot id first and stage second.
        inv = super.__WL_preInvoke(
            md, new EJBContextHandler(md, new Object[] {
                poSnapshotId,
                strStage }));
        // End of pre-invoke

        do {
            bean = (CMSOps_wap7s2_Intf) inv.getBean();
            int save = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;

            try {

                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);

                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
        bean.deleteSnapshot(poSnapshotId, strStage); 

            } catch (Throwable ex) {
                err = ex;
            } finally {
                if (ctx != null) { ctx.setBusinessInterfaceClass(null); }
                bean.__WL_setMethodState(save);
                AllowedMethodsHelper.popBean();
            }

            try {
                // As in the other methods, a true result reruns the deletion call with the same id
                // and stage on a freshly fetched bean.
                retry =  super.__WL_postInvokeTxRetry(inv, err);
            } catch (Throwable ex) {
                retry = false;
                err = ex;
            }

        } while (retry);

        // start of post-invoke
        try {
            super.__WL_postInvokeCleanup(inv, err);
        

        // End of post-invoke

        } catch (Exception ex) {
            if (ex instanceof RemoteException )
                throw (RemoteException) ex;
            if (ex instanceof CMSException )
                throw (CMSException) ex;
            // Only RemoteException and CMSException keep their type; any other Exception from
            // cleanup arrives as UnexpectedException naming deleteSnapshot.
            throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean.deleteSnapshot():"
                    + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
            
    }

}
