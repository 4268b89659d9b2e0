/*
 * Exposes eight remote content operations and forwards each one to a bean instance obtained
 * through the inherited stateless remote object support. Every method follows the same sequence.
 * It reads its own static method descriptor, packs its arguments into an EJBContextHandler, and
 * gets an InvocationWrapper from __WL_preInvoke. It then calls the bean inside a loop that repeats
 * while __WL_postInvokeTxRetry answers true, and finally hands any captured throwable to
 * __WL_postInvokeCleanup. Around each bean call the bean's method state and its context's business
 * interface class are set and then restored. Exceptions leaving cleanup are narrowed to the
 * RemoteException and CMSException each method declares.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.WfProcessMgr;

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
 * Holds no instance fields, so all per-call state lives in locals. The only data shared between
 * calls are the static descriptors and bIClass.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject {
	
	/**
	 * Returns the bean's category for the two ids. If the bean call fails and cleanup then returns
	 * without throwing, null comes back, because val is only assigned when the bean call
	 * completes.
	 */
	public TaxonomyCategory getCategory(ObjectId id, ObjectId categoryId) throws CMSException, RemoteException {
        TaxonomyCategory val = null;

        // Holds whichever throwable was caught last, from the bean call or from the retry check,
        // and is later passed to cleanup.
        Throwable t = null;
        CMSOps_wap7s2_Intf bean = null;

        // Read from a static field on every call, so whatever value the field holds at call time
        // is what the handler and preInvoke receive.
        MethodDescriptor md = md_eo_getCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        // Arguments are packed in declaration order, id then categoryId, alongside the descriptor.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{id,categoryId});
        // Runs once before the loop, so every retried attempt reuses this same InvocationWrapper.
        InvocationWrapper invWrapper =
            super.__WL_preInvoke(md,  ctxHandler);

        // Starts false so the loop makes exactly one pass unless the retry check answers true.
        boolean txRetry = false;
        do {
            // Fetched from the wrapper on every pass rather than once, so a retried attempt works
            // on whatever instance the wrapper holds at that point.
            bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
            // Saved so the finally block can put the bean's method state back after it is changed
            // to 128 for the call.
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext wlContext = null;
            try {
                // Pushed before the call and popped in finally, so the helper's stack is balanced
                // on both normal and failing paths.
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // If the cast or the lookup throws, wlContext stays null and the finally block
                // skips the reset.
                wlContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // Marks the context with the remote business interface for the duration of this
                // call only.
                wlContext.setBusinessInterfaceClass(bIClass);

                // Any throwable from the bean, checked or not, is caught and stored instead of
                // propagating, so the restore steps and the retry check always run first.
                val = bean.getCategory(id,categoryId);

            } catch (Throwable e) {
                t = e;
                
            } finally {
                // Clears the interface class so it does not stay on the context after this call.
                if(wlContext != null)
                    wlContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
               // Gets the same wrapper and the stored throwable. A true result runs the whole bean
               // call again, including fetching the bean and resetting its state.
               txRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable e) {
               // A failure in the retry check replaces the stored throwable and ends the loop, so
               // cleanup sees that failure instead.
               t = e;
               txRetry = false;
            }

        } while (txRetry);

        try {
            // Runs once, after the last attempt, with the final stored throwable. Any exception
            // the caller sees comes out of this call.
            super.__WL_postInvokeCleanup(invWrapper, t);

            // Reached only when cleanup returns normally; val holds the result of the last
            // successful bean call.
            return val;

        } catch (final Exception e) {
            // Only Exception is caught here, so an Error raised by cleanup propagates unchanged.
            // RemoteException is rethrown as is because the method declares it.
            if (e instanceof RemoteException)
                throw (RemoteException) e;

            if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            // Any other exception is wrapped in UnexpectedException, a RemoteException subclass,
            // so it fits the throws clause. The message joins the operation name, the platform
            // line separator and the stack trace text, and the original stays attached as the
            // cause.
            throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategory():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

	/**
	 * Has the same invocation shape as getCategory but a primitive result. If cleanup returns
	 * normally after a failed bean call, the caller gets 0 rather than a real count.
	 */
	public int getCategoryCount(ObjectId categoryId) throws CMSException, RemoteException {
        int val = 0;

        Throwable t = null;
        CMSOps_wap7s2_Intf bean = null;

        MethodDescriptor md = md_eo_getCategoryCount_com_garderen_cms_client_common_ObjectId;
        // A one-element argument array holding only categoryId.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{categoryId});
        InvocationWrapper invWrapper =
            super.__WL_preInvoke(md,  ctxHandler);

        boolean txRetry = false;
        do {
            bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext wlContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlContext.setBusinessInterfaceClass(bIClass);

                // Assigned only on success. When a retried attempt succeeds, its count replaces
                // any value from an earlier pass.
                val = bean.getCategoryCount(categoryId);

            } catch (Throwable e) {
                t = e;
                
            } finally {
                if(wlContext != null)
                    wlContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
               txRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable e) {
               t = e;
               txRetry = false;
            }

        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(invWrapper, t);

            return val;

        } catch (final Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;

            if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryCount():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

	/**
	 * Forwards the id filter and flags to the bean and returns its bundle array. The result is
	 * null when no attempt completed but cleanup did not throw.
	 */
	public CMSObjectBundle[] getBundles(ObjectId[] filter, CMSObjectBundleFlags flags) throws CMSException, RemoteException {
        CMSObjectBundle[] val = null;
        
        Throwable t = null;
        CMSOps_wap7s2_Intf bean = null;

        MethodDescriptor md = md_eo_getBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlags;
        // The filter array is stored as a single element, so the handler sees the array reference
        // rather than its individual ids.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{filter,flags});
        InvocationWrapper invWrapper =
            super.__WL_preInvoke(md,  ctxHandler);

        boolean txRetry = false;
        do {
            bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext wlContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlContext.setBusinessInterfaceClass(bIClass);

                // Both arguments go to the bean exactly as received; nothing here checks filter or
                // flags for null.
                val = bean.getBundles(filter, flags);

            } catch (Throwable e) {
                t = e;
                
            } finally {
                if(wlContext != null)
                    wlContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
               txRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable e) {
               t = e;
               txRetry = false;
            }

        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(invWrapper, t);

            return val;

        } catch (final Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;

            if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            // The message names getBundles, so a wrapped failure identifies which operation raised
            // it.
            throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getBundles():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }	
	
	/**
	 * Has no return value, so the caller learns of a failure only through an exception thrown by
	 * cleanup.
	 */
	public void removeTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, String updatedBy, BulkRequest bulkRequest) throws CMSException, RemoteException {
        Throwable t = null;
        CMSOps_wap7s2_Intf bean = null;

        MethodDescriptor md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
        // Four arguments in declaration order: both id arrays, the updatedBy string and the bulk
        // request.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{objectIds,categoryIds,updatedBy,bulkRequest});
        InvocationWrapper invWrapper =
            super.__WL_preInvoke(md,  ctxHandler);

        boolean txRetry = false;
        do {
            bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext wlContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlContext.setBusinessInterfaceClass(bIClass);

                // Nothing is captured from the bean here; each retry repeats the whole removal
                // call with the same arguments.
                bean.removeTaxonomyAssociations(objectIds,categoryIds,updatedBy,bulkRequest);

            } catch (Throwable e) {
                t = e;
                
            } finally {
                if(wlContext != null)
                    wlContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
               txRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable e) {
               t = e;
               txRetry = false;
            }

        } while (txRetry);

        try {
            // With no value to return, normal completion of cleanup simply ends the method.
            super.__WL_postInvokeCleanup(invWrapper, t);

        } catch (final Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;

            if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            // Failures other than the two declared types are reported under the
            // removeTaxonomyAssociations name.
            throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeTaxonomyAssociations():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }
	
	/**
	 * Passes the placement paths to the bean and returns its file items. The result stays null if
	 * no attempt assigned it before a non-throwing cleanup.
	 */
	public FileItem[] findObjectsByPlacementPath(String[] placementPaths) throws CMSException, RemoteException {
        FileItem[] val = null;
        
        Throwable t = null;
        CMSOps_wap7s2_Intf bean = null;

        MethodDescriptor md = md_eo_findObjectsByPlacementPath_AS;
        // The whole String array is one element of the argument array.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{placementPaths});
        InvocationWrapper invWrapper =
            super.__WL_preInvoke(md,  ctxHandler);

        boolean txRetry = false;
        do {
            bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext wlContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlContext.setBusinessInterfaceClass(bIClass);

                // The same array reference is passed to every attempt, so a retry sees any change
                // the bean made to its contents.
                val = bean.findObjectsByPlacementPath(placementPaths);

            } catch (Throwable e) {
                t = e;
                
            } finally {
                if(wlContext != null)
                    wlContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
               txRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable e) {
               t = e;
               txRetry = false;
            }

        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(invWrapper, t);

            return val;

        } catch (final Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;

            if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsByPlacementPath():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }
	
	/**
	 * Forwards a delete of the object with the recursive flag and bulk request, returning nothing.
	 */
	public void deleteObject(ObjectId id, boolean recursive, BulkRequest bulkRequest) throws CMSException, RemoteException {
        Throwable t = null;
        CMSOps_wap7s2_Intf bean = null;

        MethodDescriptor md = md_eo_deleteObject_com_garderen_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
        // The primitive recursive flag is boxed into a Boolean because the argument array holds
        // only objects. The bean still receives the primitive value.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{id,new Boolean(recursive),bulkRequest});
        InvocationWrapper invWrapper =
            super.__WL_preInvoke(md,  ctxHandler);

        boolean txRetry = false;
        do {
            bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext wlContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlContext.setBusinessInterfaceClass(bIClass);

                // The bean gets the original primitive flag, not the boxed copy given to the
                // handler.
                bean.deleteObject(id, recursive,bulkRequest);

            } catch (Throwable e) {
                t = e;
                
            } finally {
                if(wlContext != null)
                    wlContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
               txRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable e) {
               t = e;
               txRetry = false;
            }

        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(invWrapper, t);

        } catch (final Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;

            if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            // Wrapped failures carry the deleteObject name in their message.
            throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObject():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }
	
	/**
	 * Has the same shape as deleteObject; the lock flag and bulk request are passed through
	 * unchanged.
	 */
	public void lockObject(ObjectId id, boolean lock, BulkRequest bulkRequest) throws CMSException, RemoteException {
        Throwable t = null;
        CMSOps_wap7s2_Intf bean = null;

        MethodDescriptor md = md_eo_lockObject_com_garderen_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
        // The lock flag is boxed into a Boolean for the argument array, just as the recursive flag
        // is in deleteObject.
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{id,new Boolean(lock),bulkRequest});
        InvocationWrapper invWrapper =
            super.__WL_preInvoke(md,  ctxHandler);

        boolean txRetry = false;
        do {
            bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext wlContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlContext.setBusinessInterfaceClass(bIClass);

                // A retry calls the bean again with the same lock flag, so each attempt asks for
                // the same operation.
                bean.lockObject(id, lock ,bulkRequest);

            } catch (Throwable e) {
                t = e;
                
            } finally {
                if(wlContext != null)
                    wlContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
               txRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable e) {
               t = e;
               txRetry = false;
            }

        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(invWrapper, t);

        } catch (final Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;

            if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            // Wrapped failures carry the lockObject name in their message.
            throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.lockObject():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }	
     
	/**
	 * Returns the bean's workflow process manager for objectId, or null if no attempt assigned val
	 * before a non-throwing cleanup.
	 */
	public WfProcessMgr getWorkflowProcessMgr(ObjectId objectId) throws CMSException, RemoteException {
        WfProcessMgr val = null;

        Throwable t = null;
        CMSOps_wap7s2_Intf bean = null;

        MethodDescriptor md = md_eo_getWorkflowProcessMgr_com_garderen_cms_client_common_ObjectId;
        EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[]{objectId});
        InvocationWrapper invWrapper =
            super.__WL_preInvoke(md,  ctxHandler);

        boolean txRetry = false;
        do {
            bean = (CMSOps_wap7s2_Intf) invWrapper.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext wlContext = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlContext.setBusinessInterfaceClass(bIClass);

                // The manager reference returned by the bean is passed back as is.
                val = bean.getWorkflowProcessMgr(objectId);

            } catch (Throwable e) {
                t = e;
                
            } finally {
                if(wlContext != null)
                    wlContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
               txRetry = super.__WL_postInvokeTxRetry(invWrapper, t);
            } catch (Throwable e) {
               t = e;
               txRetry = false;
            }

        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(invWrapper, t);

            return val;

        } catch (final Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;

            if (e instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) e;

            // The message names getWorkflowProcessMgr, so a wrapped failure identifies this
            // operation.
            throw new UnexpectedException(
                  "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getWorkflowProcessMgr():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }
    
	
	
	/**
	 * Set on the bean's EJB context before each bean call and cleared afterward. It is shared by
	 * all eight methods and cannot be reassigned.
	 */
	private static final Class bIClass = com.garderen.cms.client.ejb.ICMSOpsRemote.class;
	/**
	 * Each method reads only its own descriptor field and passes it to both EJBContextHandler and
	 * __WL_preInvoke. Because these fields are public, static and non-final, they can be
	 * reassigned from outside, and every later call uses the new value.
	 */
	public static MethodDescriptor md_eo_getBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlags;
	public static MethodDescriptor md_eo_findObjectsByPlacementPath_AS;
	public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_deleteObject_com_garderen_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_lockObject_com_garderen_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_getWorkflowProcessMgr_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getCategoryCount_com_garderen_cms_client_common_ObjectId;
}
