/*
 * Implements each local interface method with one fixed sequence. __WL_preInvoke is called once,
 * with the method's descriptor and an EJBContextHandler over the boxed arguments, and returns an
 * InvocationWrapper. A do-while loop then takes the bean from that wrapper, sets the bean's method
 * state and business interface class, calls the bean method of the same name, and records any
 * Throwable instead of letting it escape. __WL_postInvokeTxRetry looks at the wrapper and that
 * Throwable and decides whether the loop runs again. __WL_postInvokeCleanup runs once after the
 * loop, and any exception it throws is sorted into what the caller receives.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.ejb.ICMSOpsLocal;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;

// Local interface methods that forward each call to the bean, retrying while the container
// asks for a transaction retry and rethrowing EJB and CMS exceptions from the cleanup step.
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject
    implements  ICMSOpsLocal, PlatformConstants, java.io.Serializable
{
    /**
     * Passed to setBusinessInterfaceClass on the bean's context just before each bean call and
     * replaced by null in every finally block, so the context holds this interface class only
     * while a bean method of this object is running.
     */
    private static final Class bIClass = com.garderen.cms.client.ejb.ICMSOpsLocal.class;
    /**
     * Nine descriptors, one for each interface method. Each method passes its own descriptor both
     * to __WL_preInvoke and to the EJBContextHandler. No code in this class assigns them, so each
     * is read as it stands at call time.
     */
    public static MethodDescriptor md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdbbcom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_hasActiveProcesses_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_deleteCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getScheduledWorkflowCount_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundle;
    public static MethodDescriptor md_eo_findObjectIdsByProjectPath_AS;
    public static MethodDescriptor md_eo_removeSnapshotLabel_S;
    public static MethodDescriptor md_eo_getCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getCategoryCount_com_garderen_cms_client_common_ObjectId;

    /**
     * Passes the id array, the two flags and the BulkRequest unchanged to the bean's
     * objectsUpdated. There is no result, so the caller learns the outcome only through what the
     * method throws.
     */
    public void objectsUpdated(com.garderen.cms.client.common.ObjectId[] _p0, boolean _p1, boolean _p2, com.garderen.cms.client.common.BulkRequest _p3)
     throws com.garderen.cms.client.common.CMSException
    {
        // State shared across loop passes: the flag drives the do-while, and the recorded
        // Throwable is read by the retry check on each pass and by cleanup at the end.
        boolean _postInvokeTxRetry = false;
        Throwable _rollbackException = null;
        InvocationWrapper _wrap = null;

        // Runs once, before the loop, so every retry pass reuses this same wrapper. The two flags
        // are boxed because the Object array holds only references, and the array keeps the
        // parameter order.
        _wrap = super.__WL_preInvoke(md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdbbcom_vignette_cms_client_common_BulkRequest,
            new EJBContextHandler(md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdbbcom_vignette_cms_client_common_BulkRequest,
                new Object[] {_p0, new Boolean(_p1), new Boolean(_p2), _p3}));

        // A do-while, so the bean is called at least once; it repeats only while
        // __WL_postInvokeTxRetry returns true.
        do {
            // Fetched again on each pass, so a retry calls whichever bean the wrapper holds at
            // that moment.
            CMSOps_wap7s2_Intf _bean = (CMSOps_wap7s2_Intf) _wrap.getBean();

            // Saved before anything is changed, so the finally block can return the bean to this
            // state whether the call returns or throws.
            int _oldState = _bean.__WL_getMethodState();
            // Starts as null so the finally block can tell whether getEJBContext was reached. If
            // pushBean or the state change throws, there is no interface class to clear.
            WLSessionEJBContext _context = null;
            try {
                // Paired with popBean in the finally block. The push comes before the state change
                // and the pop comes after the state is restored, so the two steps are undone in
                // reverse order.
                AllowedMethodsHelper.pushBean(_bean);
                // The method state is 128 only for the length of this bean call.
                _bean.__WL_setMethodState(128);
                _context = (WLSessionEJBContext) _bean.__WL_getEJBContext();
                _context.setBusinessInterfaceClass(bIClass);
                _bean.objectsUpdated(_p0, _p1, _p2, _p3);
            }
            catch (Throwable _th) {
                // Catches every Throwable, Errors included, and keeps it instead of rethrowing.
                // The retry check and the cleanup step then decide what the caller sees.
                _rollbackException = _th;
            }
            finally {
                if (_context != null) {
                    _context.setBusinessInterfaceClass(null);
                }
                _bean.__WL_setMethodState(_oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // Receives the wrapper and the recorded Throwable, which is null when no pass has
                // failed, and returns whether to call the bean again.
                _postInvokeTxRetry = super.__WL_postInvokeTxRetry(_wrap, _rollbackException);
            }
            catch (Throwable _th) {
                // If the retry check itself throws, its Throwable replaces the recorded one and
                // the loop ends, so cleanup sees the newer failure.
                _rollbackException = _th;
                _postInvokeTxRetry = false;
            }

        }
        while (_postInvokeTxRetry);

        try {
            // Runs exactly once, after the last pass, with the last recorded Throwable.
            super.__WL_postInvokeCleanup(_wrap, _rollbackException);
        }
        catch (java.lang.Exception ex) {
            // Only Exception is caught here, so an Error thrown by cleanup leaves the method
            // unchanged. An EJBException is rethrown as it is.
            if (ex instanceof javax.ejb.EJBException)
                throw (javax.ejb.EJBException) ex;
            // CMSException is the one checked exception this method declares, so it keeps its own
            // type.
            if (ex instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) ex;
            // Any other exception is wrapped in an EJBException. Its message names the bean
            // method, then EOL, then the full stack trace text, and the original exception is kept
            // as the cause.
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectsUpdated():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Follows the same sequence as objectsUpdated, but keeps the bean's boolean in returnValue and
     * returns it after cleanup.
     */
    public boolean hasActiveProcesses(com.garderen.cms.client.common.ObjectId _p0, com.garderen.cms.client.common.ObjectId _p1)
     throws com.garderen.cms.client.common.CMSException
    {
        boolean _postInvokeTxRetry = false;
        Throwable _rollbackException = null;
        InvocationWrapper _wrap = null;
        // Stays false if the bean call throws. If cleanup then returns normally, the caller gets
        // false.
        boolean returnValue = false;

        // Both ids go into the argument array as they are and in order, with no null check here.
        _wrap = super.__WL_preInvoke(md_eo_hasActiveProcesses_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
            new EJBContextHandler(md_eo_hasActiveProcesses_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                new Object[] {_p0, _p1}));

        do {
            CMSOps_wap7s2_Intf _bean = (CMSOps_wap7s2_Intf) _wrap.getBean();

            int _oldState = _bean.__WL_getMethodState();
            WLSessionEJBContext _context = null;
            try {
                AllowedMethodsHelper.pushBean(_bean);
                _bean.__WL_setMethodState(128);
                _context = (WLSessionEJBContext) _bean.__WL_getEJBContext();
                _context.setBusinessInterfaceClass(bIClass);
                // A later pass that completes overwrites this value, so the value kept comes from
                // the most recent pass whose bean call returned.
                returnValue = _bean.hasActiveProcesses(_p0, _p1);
            }
            catch (Throwable _th) {
                _rollbackException = _th;
            }
            finally {
                if (_context != null) {
                    _context.setBusinessInterfaceClass(null);
                }
                _bean.__WL_setMethodState(_oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                _postInvokeTxRetry = super.__WL_postInvokeTxRetry(_wrap, _rollbackException);
            }
            catch (Throwable _th) {
                // The retry check's own failure takes the place of any earlier bean failure here.
                _rollbackException = _th;
                _postInvokeTxRetry = false;
            }

        }
        while (_postInvokeTxRetry);

        try {
            super.__WL_postInvokeCleanup(_wrap, _rollbackException);
        }
        catch (java.lang.Exception ex) {
            if (ex instanceof javax.ejb.EJBException)
                throw (javax.ejb.EJBException) ex;
            if (ex instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) ex;
            // The message names hasActiveProcesses, so a wrapped exception shows which call it
            // came from.
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.hasActiveProcesses():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Reached only when cleanup does not throw.
        return returnValue;
    }

    /**
     * Passes two ids to the bean's deleteCategory. It has no result, so its flow matches
     * objectsUpdated.
     */
    public void deleteCategory(com.garderen.cms.client.common.ObjectId _p0, com.garderen.cms.client.common.ObjectId _p1)
     throws com.garderen.cms.client.common.CMSException
    {
        boolean _postInvokeTxRetry = false;
        Throwable _rollbackException = null;
        InvocationWrapper _wrap = null;

        // The argument array holds the two ids in parameter order, the same as in
        // hasActiveProcesses.
        _wrap = super.__WL_preInvoke(md_eo_deleteCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
            new EJBContextHandler(md_eo_deleteCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                new Object[] {_p0, _p1}));

        do {
            CMSOps_wap7s2_Intf _bean = (CMSOps_wap7s2_Intf) _wrap.getBean();

            int _oldState = _bean.__WL_getMethodState();
            WLSessionEJBContext _context = null;
            try {
                AllowedMethodsHelper.pushBean(_bean);
                _bean.__WL_setMethodState(128);
                _context = (WLSessionEJBContext) _bean.__WL_getEJBContext();
                _context.setBusinessInterfaceClass(bIClass);
                _bean.deleteCategory(_p0, _p1);
            }
            catch (Throwable _th) {
                // A CMSException from the bean also lands here. It can reach the caller only
                // through the cleanup step below, since nothing in the loop rethrows.
                _rollbackException = _th;
            }
            finally {
                if (_context != null) {
                    _context.setBusinessInterfaceClass(null);
                }
                // Restored even on failure, so a retry pass reads the same starting state through
                // __WL_getMethodState.
                _bean.__WL_setMethodState(_oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                _postInvokeTxRetry = super.__WL_postInvokeTxRetry(_wrap, _rollbackException);
            }
            catch (Throwable _th) {
                _rollbackException = _th;
                _postInvokeTxRetry = false;
            }

        }
        while (_postInvokeTxRetry);

        try {
            super.__WL_postInvokeCleanup(_wrap, _rollbackException);
        }
        catch (java.lang.Exception ex) {
            if (ex instanceof javax.ejb.EJBException)
                throw (javax.ejb.EJBException) ex;
            if (ex instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) ex;
            // The message names deleteCategory.
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteCategory():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns the bean's int count for one id, obtained through the same retry loop.
     */
    public int getScheduledWorkflowCount(com.garderen.cms.client.common.ObjectId _p0)
     throws com.garderen.cms.client.common.CMSException
    {
        boolean _postInvokeTxRetry = false;
        Throwable _rollbackException = null;
        InvocationWrapper _wrap = null;
        // Stays 0 if the bean call throws and cleanup returns normally, so the value alone does
        // not show whether the count really was zero.
        int returnValue = 0;

        _wrap = super.__WL_preInvoke(md_eo_getScheduledWorkflowCount_com_garderen_cms_client_common_ObjectId,
            new EJBContextHandler(md_eo_getScheduledWorkflowCount_com_garderen_cms_client_common_ObjectId,
                new Object[] {_p0}));

        do {
            CMSOps_wap7s2_Intf _bean = (CMSOps_wap7s2_Intf) _wrap.getBean();

            int _oldState = _bean.__WL_getMethodState();
            WLSessionEJBContext _context = null;
            try {
                AllowedMethodsHelper.pushBean(_bean);
                _bean.__WL_setMethodState(128);
                _context = (WLSessionEJBContext) _bean.__WL_getEJBContext();
                _context.setBusinessInterfaceClass(bIClass);
                // Written only when the bean call returns; an exception leaves the value from an
                // earlier pass or the default.
                returnValue = _bean.getScheduledWorkflowCount(_p0);
            }
            catch (Throwable _th) {
                _rollbackException = _th;
            }
            finally {
                if (_context != null) {
                    _context.setBusinessInterfaceClass(null);
                }
                _bean.__WL_setMethodState(_oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                _postInvokeTxRetry = super.__WL_postInvokeTxRetry(_wrap, _rollbackException);
            }
            catch (Throwable _th) {
                // Once set, the recorded Throwable is not reset by a later pass within this
                // method.
                _rollbackException = _th;
                _postInvokeTxRetry = false;
            }

        }
        while (_postInvokeTxRetry);

        try {
            super.__WL_postInvokeCleanup(_wrap, _rollbackException);
        }
        catch (java.lang.Exception ex) {
            if (ex instanceof javax.ejb.EJBException)
                throw (javax.ejb.EJBException) ex;
            if (ex instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) ex;
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getScheduledWorkflowCount():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // For example, if the first pass returns 3 and the retry pass throws, 3 is still held here
        // and is returned if cleanup does not throw.
        return returnValue;
    }

    /**
     * Sends an array of CMSObjectBundle to the bean's createObjects and returns the CMSObject
     * array it produces.
     */
    public com.garderen.cms.client.ejb.CMSObject[] createObjects(com.garderen.cms.client.common.CMSObjectBundle[] _p0)
     throws com.garderen.cms.client.common.CMSException
    {
        boolean _postInvokeTxRetry = false;
        Throwable _rollbackException = null;
        InvocationWrapper _wrap = null;
        // Stays null when no pass completes, so a caller can get null back if cleanup returns
        // normally after a failure.
        com.garderen.cms.client.ejb.CMSObject[] returnValue = null;

        // The bundle array becomes the single element of the argument array rather than being
        // spread out, so the handler sees one argument.
        _wrap = super.__WL_preInvoke(md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundle,
            new EJBContextHandler(md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundle,
                new Object[] {_p0}));

        do {
            CMSOps_wap7s2_Intf _bean = (CMSOps_wap7s2_Intf) _wrap.getBean();

            int _oldState = _bean.__WL_getMethodState();
            WLSessionEJBContext _context = null;
            try {
                AllowedMethodsHelper.pushBean(_bean);
                _bean.__WL_setMethodState(128);
                _context = (WLSessionEJBContext) _bean.__WL_getEJBContext();
                _context.setBusinessInterfaceClass(bIClass);
                // The bean's array is stored as a reference; this method makes no copy of it.
                returnValue = _bean.createObjects(_p0);
            }
            catch (Throwable _th) {
                _rollbackException = _th;
            }
            finally {
                if (_context != null) {
                    _context.setBusinessInterfaceClass(null);
                }
                _bean.__WL_setMethodState(_oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                _postInvokeTxRetry = super.__WL_postInvokeTxRetry(_wrap, _rollbackException);
            }
            catch (Throwable _th) {
                // If the retry check throws, the loop stops even when the bean call itself
                // succeeded on this pass.
                _rollbackException = _th;
                _postInvokeTxRetry = false;
            }

        }
        while (_postInvokeTxRetry);

        try {
            super.__WL_postInvokeCleanup(_wrap, _rollbackException);
        }
        catch (java.lang.Exception ex) {
            if (ex instanceof javax.ejb.EJBException)
                throw (javax.ejb.EJBException) ex;
            if (ex instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) ex;
            // The message names createObjects.
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createObjects():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return returnValue;
    }

    /**
     * Passes an array of path strings to the bean's findObjectIdsByProjectPath and returns its
     * ObjectId array.
     */
    public com.garderen.cms.client.common.ObjectId[] findObjectIdsByProjectPath(java.lang.String[] _p0)
     throws com.garderen.cms.client.common.CMSException
    {
        boolean _postInvokeTxRetry = false;
        Throwable _rollbackException = null;
        InvocationWrapper _wrap = null;
        // Stays null unless a pass completes.
        com.garderen.cms.client.common.ObjectId[] returnValue = null;

        // As with createObjects, the String array is wrapped as one argument.
        _wrap = super.__WL_preInvoke(md_eo_findObjectIdsByProjectPath_AS,
            new EJBContextHandler(md_eo_findObjectIdsByProjectPath_AS,
                new Object[] {_p0}));

        do {
            CMSOps_wap7s2_Intf _bean = (CMSOps_wap7s2_Intf) _wrap.getBean();

            int _oldState = _bean.__WL_getMethodState();
            WLSessionEJBContext _context = null;
            try {
                AllowedMethodsHelper.pushBean(_bean);
                _bean.__WL_setMethodState(128);
                _context = (WLSessionEJBContext) _bean.__WL_getEJBContext();
                _context.setBusinessInterfaceClass(bIClass);
                // Whatever the bean returns, null or empty included, is passed back unchanged.
                returnValue = _bean.findObjectIdsByProjectPath(_p0);
            }
            catch (Throwable _th) {
                _rollbackException = _th;
            }
            finally {
                if (_context != null) {
                    _context.setBusinessInterfaceClass(null);
                }
                _bean.__WL_setMethodState(_oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                _postInvokeTxRetry = super.__WL_postInvokeTxRetry(_wrap, _rollbackException);
            }
            catch (Throwable _th) {
                // Stops the retry loop and keeps this failure for the cleanup step.
                _rollbackException = _th;
                _postInvokeTxRetry = false;
            }

        }
        while (_postInvokeTxRetry);

        try {
            super.__WL_postInvokeCleanup(_wrap, _rollbackException);
        }
        catch (java.lang.Exception ex) {
            if (ex instanceof javax.ejb.EJBException)
                throw (javax.ejb.EJBException) ex;
            if (ex instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) ex;
            // The message names findObjectIdsByProjectPath.
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdsByProjectPath():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return returnValue;
    }

    /**
     * Passes one label string to the bean's removeSnapshotLabel. There is no result.
     */
    public void removeSnapshotLabel(java.lang.String _p0)
     throws com.garderen.cms.client.common.CMSException
    {
        boolean _postInvokeTxRetry = false;
        Throwable _rollbackException = null;
        InvocationWrapper _wrap = null;

        // The label is the only argument and goes through unchanged, even if it is null.
        _wrap = super.__WL_preInvoke(md_eo_removeSnapshotLabel_S,
            new EJBContextHandler(md_eo_removeSnapshotLabel_S,
                new Object[] {_p0}));

        do {
            CMSOps_wap7s2_Intf _bean = (CMSOps_wap7s2_Intf) _wrap.getBean();

            int _oldState = _bean.__WL_getMethodState();
            WLSessionEJBContext _context = null;
            try {
                AllowedMethodsHelper.pushBean(_bean);
                _bean.__WL_setMethodState(128);
                _context = (WLSessionEJBContext) _bean.__WL_getEJBContext();
                _context.setBusinessInterfaceClass(bIClass);
                // A failure here is recorded below and does not stop the finally block from
                // restoring the bean.
                _bean.removeSnapshotLabel(_p0);
            }
            catch (Throwable _th) {
                _rollbackException = _th;
            }
            finally {
                if (_context != null) {
                    _context.setBusinessInterfaceClass(null);
                }
                _bean.__WL_setMethodState(_oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                _postInvokeTxRetry = super.__WL_postInvokeTxRetry(_wrap, _rollbackException);
            }
            catch (Throwable _th) {
                // Replaces any bean failure recorded on this pass.
                _rollbackException = _th;
                _postInvokeTxRetry = false;
            }

        }
        while (_postInvokeTxRetry);

        try {
            super.__WL_postInvokeCleanup(_wrap, _rollbackException);
        }
        catch (java.lang.Exception ex) {
            if (ex instanceof javax.ejb.EJBException)
                throw (javax.ejb.EJBException) ex;
            if (ex instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) ex;
            // The message names removeSnapshotLabel.
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeSnapshotLabel():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Looks up a TaxonomyCategory from two ids through the bean's getCategory and returns it.
     */
    public com.garderen.cms.client.common.TaxonomyCategory getCategory(com.garderen.cms.client.common.ObjectId _p0, com.garderen.cms.client.common.ObjectId _p1)
     throws com.garderen.cms.client.common.CMSException
    {
        boolean _postInvokeTxRetry = false;
        Throwable _rollbackException = null;
        InvocationWrapper _wrap = null;
        // Stays null unless a bean call completes. A null here can also be a real result from the
        // bean.
        com.garderen.cms.client.common.TaxonomyCategory returnValue = null;

        _wrap = super.__WL_preInvoke(md_eo_getCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
            new EJBContextHandler(md_eo_getCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                new Object[] {_p0, _p1}));

        do {
            CMSOps_wap7s2_Intf _bean = (CMSOps_wap7s2_Intf) _wrap.getBean();

            int _oldState = _bean.__WL_getMethodState();
            WLSessionEJBContext _context = null;
            try {
                AllowedMethodsHelper.pushBean(_bean);
                _bean.__WL_setMethodState(128);
                _context = (WLSessionEJBContext) _bean.__WL_getEJBContext();
                _context.setBusinessInterfaceClass(bIClass);
                // Overwritten on each pass whose call returns, as in the other methods that return
                // a value.
                returnValue = _bean.getCategory(_p0, _p1);
            }
            catch (Throwable _th) {
                _rollbackException = _th;
            }
            finally {
                if (_context != null) {
                    _context.setBusinessInterfaceClass(null);
                }
                _bean.__WL_setMethodState(_oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                _postInvokeTxRetry = super.__WL_postInvokeTxRetry(_wrap, _rollbackException);
            }
            catch (Throwable _th) {
                // If this happens, the category held in returnValue may still come from an earlier
                // pass.
                _rollbackException = _th;
                _postInvokeTxRetry = false;
            }

        }
        while (_postInvokeTxRetry);

        try {
            super.__WL_postInvokeCleanup(_wrap, _rollbackException);
        }
        catch (java.lang.Exception ex) {
            if (ex instanceof javax.ejb.EJBException)
                throw (javax.ejb.EJBException) ex;
            if (ex instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) ex;
            // The message names getCategory.
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategory():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        return returnValue;
    }

    /**
     * Returns the bean's int count for one id.
     */
    public int getCategoryCount(com.garderen.cms.client.common.ObjectId _p0)
     throws com.garderen.cms.client.common.CMSException
    {
        boolean _postInvokeTxRetry = false;
        Throwable _rollbackException = null;
        InvocationWrapper _wrap = null;
        // Defaults to 0, with the same ambiguity as getScheduledWorkflowCount when a failure is
        // absorbed.
        int returnValue = 0;

        _wrap = super.__WL_preInvoke(md_eo_getCategoryCount_com_garderen_cms_client_common_ObjectId,
            new EJBContextHandler(md_eo_getCategoryCount_com_garderen_cms_client_common_ObjectId,
                new Object[] {_p0}));

        do {
            CMSOps_wap7s2_Intf _bean = (CMSOps_wap7s2_Intf) _wrap.getBean();

            int _oldState = _bean.__WL_getMethodState();
            WLSessionEJBContext _context = null;
            try {
                AllowedMethodsHelper.pushBean(_bean);
                _bean.__WL_setMethodState(128);
                _context = (WLSessionEJBContext) _bean.__WL_getEJBContext();
                _context.setBusinessInterfaceClass(bIClass);
                // Set only if getCategoryCount returns normally.
                returnValue = _bean.getCategoryCount(_p0);
            }
            catch (Throwable _th) {
                _rollbackException = _th;
            }
            finally {
                if (_context != null) {
                    _context.setBusinessInterfaceClass(null);
                }
                _bean.__WL_setMethodState(_oldState);
                AllowedMethodsHelper.popBean();
            }

            try {
                _postInvokeTxRetry = super.__WL_postInvokeTxRetry(_wrap, _rollbackException);
            }
            catch (Throwable _th) {
                _rollbackException = _th;
                // Ends the loop and carries this failure into cleanup.
                _postInvokeTxRetry = false;
            }

        }
        while (_postInvokeTxRetry);

        try {
            super.__WL_postInvokeCleanup(_wrap, _rollbackException);
        }
        catch (java.lang.Exception ex) {
            if (ex instanceof javax.ejb.EJBException)
                throw (javax.ejb.EJBException) ex;
            if (ex instanceof com.garderen.cms.client.common.CMSException)
                throw (com.garderen.cms.client.common.CMSException) ex;
            // The message names getCategoryCount.
            throw new javax.ejb.EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCategoryCount():" + EOL + weblogic.utils.StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Gives the count from the most recent pass that completed, or 0 if none did and cleanup
        // did not throw.
        return returnValue;
    }
}
