/*
 * Exposes nine remote operations and runs each one through the same WebLogic invocation cycle
 * around a call to the bean's matching method. Each wrapper first calls __WL_preInvoke with its
 * static MethodDescriptor and its arguments. It then loops: it takes a bean from the returned
 * InvocationWrapper, marks the bean active, calls it and restores the bean's state, until
 * __WL_postInvokeTxRetry declines another pass. Any captured failure then goes to
 * __WL_postInvokeCleanup, and whatever that throws is narrowed to RemoteException, CMSException or
 * an UnexpectedException wrapper. The state the wrappers share is the per-method descriptor fields
 * and the business interface class set on the bean's context during each pass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;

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
 * Remote implementation holding wrapper methods that forward remote calls to the bean,
 * handling method state, transaction retry and exception conversion around each call.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject
{

    /**
     * The client-facing interface class. Each pass sets it on the bean's session context just
     * before the business call and clears it to null afterwards, so the context carries it only
     * while a wrapped call is running.
     */
    private static final Class bIClass = com.garderen.cms.client.ejb.ICMSOpsRemote.class;
    // Methods from business interface wrapped to handle pre/post processing
    public static MethodDescriptor md_eo_findObjectByName_Scom_vignette_cms_client_common_CMSObjectType;

    /**
     * Forwards a lookup by name and type to the bean. A bean failure is not rethrown from the
     * catch block; it is stored and reaches the caller only through the cleanup step after the
     * retry loop.
     */
    public com.garderen.cms.client.ejb.CMSObject findObjectByName(String name, CMSObjectType type) throws CMSException, RemoteException
    {
        Object _WL_o = null;
        // The descriptor is read at call time. The same object goes both to __WL_preInvoke and
        // into the EJBContextHandler, so both describe the same method.
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_findObjectByName_Scom_vignette_cms_client_common_CMSObjectType;
        Throwable throwable = null;
        // Arguments are packed into the handler's array in declaration order. The
        // InvocationWrapper returned here supplies the bean for every pass of the loop below and
        // is handed back to both post-invoke steps.
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md  , new Object[]{ name, type }));
        com.garderen.cms.client.ejb.CMSObject result = null;

        boolean doRetry;
        // The body runs at least once and repeats only while __WL_postInvokeTxRetry returns true.
        // Each repetition calls the bean method again with the same arguments.
        do
        {
            // The bean is fetched anew on each pass rather than once before the loop, so a retry
            // uses whatever bean the wrapper holds at that point.
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)inv.getBean();
            // Saved so the finally block can put the bean's method state back as it was, whether
            // the business call returned or threw.
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            try
            {
                // pushBean is balanced by popBean in the finally block. Leaving either out would
                // put the helper's bean stack out of step for later calls.
                AllowedMethodsHelper.pushBean(bean);
                // The value 128 is set only for the duration of the business call; the finally
                // block restores savedState.
                bean.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                result = bean.findObjectByName(name, type);
                // Clearing throwable matters on a retry. A pass that succeeds must not hand the
                // previous pass's failure to the retry and cleanup steps.
                throwable = null;
            }
            catch(Throwable ex)
            {
                // Every Throwable, Errors included, is captured instead of propagating. This makes
                // sure state restoration and the retry decision still run before the failure is
                // reported through cleanup.
                throwable = ex;
            }
            finally
            {
                // eCtx is still null if pushBean, the state change or the context lookup threw.
                // The check avoids a NullPointerException here that would replace the original
                // failure.
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // Decides whether to run the bean call again, given the captured failure, or null
                // when this pass did not fail.
                doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            }
            catch(Throwable th)
            {
                // If the retry decision itself throws, the loop ends, and that new throwable
                // replaces the bean's failure as the one passed to cleanup.
                doRetry = false;
                throwable = th;
            }
        } while(doRetry);
        try
        {
            // Runs once after the loop, however many passes were made. It receives null after a
            // successful final pass, or else the last captured throwable.
            super.__WL_postInvokeCleanup(inv, throwable);
        }
        catch(Exception ex)
        {
            // Only Exception is caught, so an Error thrown by cleanup propagates unchanged.
            // RemoteException and CMSException are rethrown as their declared types.
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            // Any other exception, checked or unchecked, is wrapped in UnexpectedException. The
            // wrapper's message names the bean method and includes the full stack trace text after
            // a line break, and the original is kept as the cause.
            if(ex instanceof CMSException)
                throw (CMSException)ex;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectByName():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Reached only when cleanup throws nothing. result then holds the value from the last pass
        // that assigned it, or null if no pass did.
        return result;
    }
    public static MethodDescriptor md_eo_getCategoryChildCount_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb;

    /**
     * Same cycle as findObjectByName, for a count query taking two ObjectIds and a flag. If no
     * pass assigns result and cleanup returns normally, the caller gets 0.
     */
    public int getCategoryChildCount(com.garderen.cms.client.common.ObjectId categoryId, com.garderen.cms.client.common.ObjectId otherId, boolean flag) throws CMSException, RemoteException
    {
        Object _WL_o = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_getCategoryChildCount_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb;
        Throwable throwable = null;
        // The primitive flag is boxed into a Boolean so it fits the Object[] argument array. The
        // bean call below still receives the primitive.
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md  , new Object[]{ categoryId, otherId, new Boolean(flag)}));
        // 0 is the value returned when no bean call completes.
        int result = 0;

        boolean doRetry;
        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)inv.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                // The arguments go to the bean unchanged. Only the handler array holds the boxed
                // flag.
                result = bean.getCategoryChildCount(categoryId, otherId, flag);
                throwable = null;
            }
            catch(Throwable ex)
            {
                throwable = ex;
            }
            finally
            {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // A true answer reruns getCategoryChildCount from the top of the loop, re-fetching
                // the bean and re-saving its state.
                doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            }
            catch(Throwable th)
            {
                doRetry = false;
                throwable = th;
            }
        } while(doRetry);
        try
        {
            super.__WL_postInvokeCleanup(inv, throwable);
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            if(ex instanceof CMSException)
                throw (CMSException)ex;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryChildCount():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return result;
    }
    public static MethodDescriptor md_eo_getJobOps;

    /**
     * Takes no arguments and returns the bean's IJobOps as is. The surrounding state handling,
     * retry and exception mapping match the other wrappers.
     */
    public com.garderen.cms.client.ejb.IJobOps getJobOps() throws CMSException, RemoteException
    {
        Object _WL_o = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_getJobOps;
        Throwable throwable = null;
        // A no-argument method gets an empty Object[] rather than null for the handler's argument
        // list.
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md  , new Object[]{}));
        com.garderen.cms.client.ejb.IJobOps result = null;

        boolean doRetry;
        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)inv.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                // result is assigned only when the bean returns normally; a throw leaves the
                // previous value in place.
                result = bean.getJobOps();
                throwable = null;
            }
            catch(Throwable ex)
            {
                throwable = ex;
            }
            finally
            {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            }
            catch(Throwable th)
            {
                doRetry = false;
                throwable = th;
            }
        } while(doRetry);
        try
        {
            // Exceptions from cleanup are the only way a failure leaves this method; the bean's
            // own throwable is never thrown directly here.
            super.__WL_postInvokeCleanup(inv, throwable);
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            if(ex instanceof CMSException)
                throw (CMSException)ex;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getJobOps():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return result;
    }
    public static MethodDescriptor md_eo_getObjectIds_Acom_vignette_cms_client_ejb_CMSObject;

    /**
     * Forwards an array of CMSObject to the bean and returns the ObjectId array the bean builds
     * from it.
     */
    public com.garderen.cms.client.common.ObjectId[] getObjectIds(com.garderen.cms.client.ejb.CMSObject[] objects) throws CMSException, RemoteException
    {
        Object _WL_o = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_getObjectIds_Acom_vignette_cms_client_ejb_CMSObject;
        Throwable throwable = null;
        // The array reference becomes the single element of the handler's argument array; its
        // elements are not spread out as separate arguments.
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md  , new Object[]{ objects }));
        com.garderen.cms.client.common.ObjectId[] result = null;

        boolean doRetry;
        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)inv.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                // This wrapper adds no checks of its own, so handling of a null or empty array is
                // up to the bean method.
                result = bean.getObjectIds(objects);
                throwable = null;
            }
            catch(Throwable ex)
            {
                throwable = ex;
            }
            finally
            {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // Retry depends only on the captured failure and the wrapper's own decision, not
                // on the returned array.
                doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            }
            catch(Throwable th)
            {
                doRetry = false;
                throwable = th;
            }
        } while(doRetry);
        try
        {
            super.__WL_postInvokeCleanup(inv, throwable);
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            if(ex instanceof CMSException)
                throw (CMSException)ex;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getObjectIds():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return result;
    }
    public static MethodDescriptor md_eo_getTaxonomyOps;

    /**
     * Returns the bean's ITaxonomyOps through the same no-argument cycle as getJobOps.
     */
    public com.garderen.cms.client.ejb.ITaxonomyOps getTaxonomyOps() throws CMSException, RemoteException
    {
        Object _WL_o = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_getTaxonomyOps;
        Throwable throwable = null;
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md  , new Object[]{}));
        com.garderen.cms.client.ejb.ITaxonomyOps result = null;

        boolean doRetry;
        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)inv.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                // A failure here leaves result null, and the caller sees it only if cleanup
                // rethrows.
                result = bean.getTaxonomyOps();
                throwable = null;
            }
            catch(Throwable ex)
            {
                throwable = ex;
            }
            finally
            {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // On a retry the bean is looked up again, so the ITaxonomyOps returned may come
                // from a different pass than the first.
                doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            }
            catch(Throwable th)
            {
                doRetry = false;
                throwable = th;
            }
        } while(doRetry);
        try
        {
            super.__WL_postInvokeCleanup(inv, throwable);
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            if(ex instanceof CMSException)
                throw (CMSException)ex;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getTaxonomyOps():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return result;
    }
    public static MethodDescriptor md_eo_createLabelledSnapshot_com_garderen_cms_client_common_ObjectIdS;

    /**
     * Two arguments, id and then label, are passed in that order both in the handler array and in
     * the bean call; swapping them in one place would mismatch what the descriptor's handler
     * records.
     */
    public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(com.garderen.cms.client.common.ObjectId id, String label) throws CMSException, RemoteException
    {
        Object _WL_o = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_createLabelledSnapshot_com_garderen_cms_client_common_ObjectIdS;
        Throwable throwable = null;
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md  , new Object[]{ id, label }));
        com.garderen.cms.client.common.ObjectId result = null;

        boolean doRetry;
        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)inv.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                // The returned ObjectId comes from the bean unchanged; no mapping or copying is
                // done here.
                result = bean.createLabelledSnapshot(id, label);
                throwable = null;
            }
            catch(Throwable ex)
            {
                throwable = ex;
            }
            finally
            {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // A successful pass clears throwable first, so a true answer here comes from the
                // wrapper's own decision rather than from a stale failure.
                doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            }
            catch(Throwable th)
            {
                doRetry = false;
                throwable = th;
            }
        } while(doRetry);
        try
        {
            super.__WL_postInvokeCleanup(inv, throwable);
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            if(ex instanceof CMSException)
                throw (CMSException)ex;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createLabelledSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return result;
    }
    public static MethodDescriptor md_eo_createSnapshot_com_garderen_cms_client_common_ObjectId;

    /**
     * Single-argument form of createLabelledSnapshot that forwards only the id.
     */
    public com.garderen.cms.client.common.ObjectId createSnapshot(com.garderen.cms.client.common.ObjectId id) throws CMSException, RemoteException
    {
        Object _WL_o = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_createSnapshot_com_garderen_cms_client_common_ObjectId;
        Throwable throwable = null;
        // One-element argument array holding id, matching the bean call's single parameter.
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md  , new Object[]{ id }));
        com.garderen.cms.client.common.ObjectId result = null;

        boolean doRetry;
        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)inv.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                // If the bean throws, result stays at whatever the previous pass left, null on the
                // first pass.
                result = bean.createSnapshot(id);
                throwable = null;
            }
            catch(Throwable ex)
            {
                throwable = ex;
            }
            finally
            {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            }
            catch(Throwable th)
            {
                doRetry = false;
                throwable = th;
            }
        } while(doRetry);
        try
        {
            // A successful final pass passes null here, which leads to a normal return of the
            // snapshot id.
            super.__WL_postInvokeCleanup(inv, throwable);
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            if(ex instanceof CMSException)
                throw (CMSException)ex;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return result;
    }
    public static MethodDescriptor md_eo_addObjectsToGroup_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;

    /**
     * Has no return value, so there is no result variable. A normal cleanup simply ends the
     * method, and failures still surface only as exceptions from cleanup.
     */
    public void addObjectsToGroup(com.garderen.cms.client.common.ObjectId groupId, com.garderen.cms.client.common.ObjectId[] objectIds) throws CMSException, RemoteException
    {
        Object _WL_o = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_addObjectsToGroup_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;
        Throwable throwable = null;
        // Both the group id and the id array are stored as whole references in the two-slot
        // handler array.
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md  , new Object[]{ groupId, objectIds }));

        boolean doRetry;
        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)inv.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                // On a retry this call runs again with the same group and ids, so the bean sees
                // the same addition more than once when a pass is repeated.
                bean.addObjectsToGroup(groupId, objectIds);
                throwable = null;
            }
            catch(Throwable ex)
            {
                throwable = ex;
            }
            finally
            {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            }
            catch(Throwable th)
            {
                doRetry = false;
                throwable = th;
            }
        } while(doRetry);
        try
        {
            super.__WL_postInvokeCleanup(inv, throwable);
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            if(ex instanceof CMSException)
                throw (CMSException)ex;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addObjectsToGroup():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    public static MethodDescriptor md_eo_getCategoryIds_com_garderen_cms_client_common_ObjectIdAS;

    /**
     * Forwards an id and an array of names and returns the ObjectId array the bean produces.
     */
    public com.garderen.cms.client.common.ObjectId[] getCategoryIds(com.garderen.cms.client.common.ObjectId id, String[] names) throws CMSException, RemoteException
    {
        Object _WL_o = null;
        MethodDescriptor md = CMSOps_wap7s2_ICMSOpsRemoteImpl.md_eo_getCategoryIds_com_garderen_cms_client_common_ObjectIdAS;
        Throwable throwable = null;
        // names goes in as one array reference, so the handler array holds exactly two elements
        // whatever the number of names.
        InvocationWrapper inv = super.__WL_preInvoke(md, new EJBContextHandler(md  , new Object[]{ id, names }));
        com.garderen.cms.client.common.ObjectId[] result = null;

        boolean doRetry;
        do
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)inv.getBean();
            int savedState = bean.__WL_getMethodState();
            WLSessionEJBContext eCtx = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                eCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                eCtx.setBusinessInterfaceClass(bIClass);
                // Null or empty names are passed through unchanged; any check on them is the
                // bean's.
                result = bean.getCategoryIds(id, names);
                throwable = null;
            }
            catch(Throwable ex)
            {
                throwable = ex;
            }
            finally
            {
                if (eCtx != null)
                    eCtx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(savedState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // Same retry contract as the other wrappers: true reruns the lookup with the
                // unchanged id and names.
                doRetry = super.__WL_postInvokeTxRetry(inv, throwable);
            }
            catch(Throwable th)
            {
                doRetry = false;
                throwable = th;
            }
        } while(doRetry);
        try
        {
            super.__WL_postInvokeCleanup(inv, throwable);
        }
        catch(Exception ex)
        {
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            if(ex instanceof CMSException)
                throw (CMSException)ex;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryIds():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the last assigned array, or null when no pass completed the bean call and
        // cleanup did not throw.
        return result;
    }

}
