/*
 * Exposes nine remote operations, each of which passes its arguments to the same-named method on a
 * bean supplied by the container and returns that method's result. Every method runs the same
 * sequence: __WL_preInvoke with the method's descriptor and an EJBContextHandler holding the
 * arguments, then a loop that takes the bean from the InvocationWrapper, calls it with per-call
 * bean state set and restored, and asks __WL_postInvokeTxRetry whether to run again. After the
 * loop, __WL_postInvokeCleanup gets the wrapper and the last throwable recorded. Any Exception it
 * throws goes out as RemoteException or CMSException, or wrapped in UnexpectedException. Within
 * this class, the state shared across calls is the static bIClass and the static MethodDescriptor
 * fields.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.IInstallOps;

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
 * Remote implementation that forwards each call to the session bean, wrapped in the
 * container's invocation, transaction-retry and cleanup handling.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject
{
    /**
     * Business interface class placed on the bean's session context just before each forwarded
     * call and set back to null in the finally block afterwards, so it is set on the context only
     * for the span of the bean call.
     */
    private static final Class bIClass = ICMSOpsRemote.class;
    /**
     * Descriptor for addChildCategory, handed both to __WL_preInvoke and to the EJBContextHandler
     * built for the call, so the two see the same method. These descriptor fields are public,
     * static and not final, so every instance reads whatever value is stored here at the moment of
     * the call.
     */
    public static MethodDescriptor md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_getRecordSourcePrimaryKeys_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_unimportWorkflowDefinition_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_removePayloadReferenceData_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_typeExists_com_garderen_cms_client_common_CMSObjectType;
    /**
     * Descriptor for the one operation that takes no arguments; getInstallOps pairs it with an
     * empty argument array.
     */
    public static MethodDescriptor md_eo_getInstallOps;
    /**
     * Descriptor for deleteObjects(ObjectId[], BulkRequest); deleteObjects refers to it by this
     * exact name in both places it is used.
     */
    public static MethodDescriptor md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
    public static MethodDescriptor md_eo_getPayloadParameterName_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId;
    
    //----------------------------------------------------------------------------
    public ObjectId addChildCategory(ObjectId id, String s)
        throws CMSException, RemoteException
    {
        
        // Holds the last throwable seen from the bean call or from the retry check. It starts
        // null, so a call that succeeds hands null to both post-invoke steps.
        Throwable CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception=null;
        InvocationWrapper CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = null;
        // Stays null unless the bean call returns. If the call throws and cleanup then returns
        // normally, this null is what the method returns.
        ObjectId retVal = null;

        // Starts the container invocation once, before the retry loop. The returned wrapper
        // supplies the bean on each pass and is passed to both post-invoke steps. The arguments
        // are boxed into an Object[] in parameter order, here {id, s}.
        CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = super.__WL_preInvoke(md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdS, new Object[] { id,s }));
        
        // Starts true so the bean is called at least once. Only the result of
        // __WL_postInvokeTxRetry, or a throw from it, changes the value.
        boolean __retry = true;
        while (__retry)
        {
            // The bean is fetched from the wrapper on every pass rather than once before the loop,
            // so a retry calls whichever bean the wrapper holds at that point.
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)CMSOps_wap7s2_ICMSOpsRemoteImpl_IW.getBean();

            // Saves the bean's current method state so the finally block can put it back whatever
            // happens during the call.
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext=null;
            try
            {
                // Pushed inside the try so that the popBean in finally always pairs with it,
                // keeping the helper's stack balanced even when a later step in the try fails.
                AllowedMethodsHelper.pushBean(bean);
                // Sets the method state to 128 for the span of the call only; the value saved
                // above is restored in finally.
                bean.__WL_setMethodState(128);
                // If this lookup or cast throws, ejbContext stays null. That is why finally checks
                // for null before clearing the interface class.
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Any Throwable from here, Errors included, is caught and recorded instead of
                // thrown, so the finally block and the retry decision always run.
                retVal = (ObjectId)bean.addChildCategory(id,s);
            }
            catch (Throwable t)
            {
                // Recorded rather than rethrown; it reaches the caller only by way of the
                // post-invoke steps below.
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
            finally
            {
                // Guards the case where the try block failed before the context was fetched, which
                // would otherwise raise a NullPointerException inside finally.
                if (ejbContext!=null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                // Teardown runs in the reverse order of setup: the interface class is cleared
                // first, then the method state is restored, and popBean comes last to mirror
                // pushBean coming first.
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // Passes the recorded throwable, or null, and gets back whether to run the bean
                // call again; true sends control back to the top of the loop.
                __retry = super.__WL_postInvokeTxRetry(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);
            }
            catch (Throwable t)
            {
                // If the retry check itself throws, the loop stops and that throwable replaces the
                // one from the bean call, so only the newer failure goes to cleanup.
                __retry=false;
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
        }
        try
        {
            // Runs once after the loop with the final recorded throwable. When it throws, the
            // catch below maps the exception for the remote caller; when it returns normally, the
            // value in retVal is returned.
            super.__WL_postInvokeCleanup(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);

            return (ObjectId)retVal;
        }
        catch (Exception ex)
        {
            // RemoteException and CMSException are declared by this method and pass through
            // unchanged. Any other Exception, such as a RuntimeException, is wrapped below. An
            // Error thrown by cleanup is not caught by this Exception clause and leaves the method
            // as it is.
            if (ex instanceof RemoteException)
            { throw (RemoteException) ex; }
            if (ex instanceof CMSException)
            { throw (CMSException) ex; }
            // The message names the bean method, then EOL and the full stack trace of the cause,
            // and the cause is also attached as the second argument. EOL is not declared in this
            // class and reaches it through its supertypes.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addChildCategory():" + EOL
                                 + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    //----------------------------------------------------------------------------
    public String[] getRecordSourcePrimaryKeys(ObjectId id)
        throws CMSException, RemoteException
    {
        
        Throwable CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception=null;
        InvocationWrapper CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = null;
        // Null until the bean returns its array. The array is returned to the caller as received,
        // with no copy made here.
        String[] retVal = null;

        // Boxes the single argument as {id} for the context handler; the descriptor differs from
        // addChildCategory, but the setup is otherwise the same.
        CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = super.__WL_preInvoke(md_eo_getRecordSourcePrimaryKeys_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_getRecordSourcePrimaryKeys_com_garderen_cms_client_common_ObjectId, new Object[] { id }));
        
        boolean __retry = true;
        while (__retry)
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)CMSOps_wap7s2_ICMSOpsRemoteImpl_IW.getBean();

            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext=null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Same forwarding step as in addChildCategory, with the cast to String[] matching
                // this remote method's return type.
                retVal = (String[])bean.getRecordSourcePrimaryKeys(id);
            }
            catch (Throwable t)
            {
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
            finally
            {
                if (ejbContext!=null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                __retry = super.__WL_postInvokeTxRetry(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);
            }
            catch (Throwable t)
            {
                __retry=false;
                // As in every method here, a throw from the retry check both ends the loop and
                // becomes the throwable passed to cleanup.
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);

            return (String[])retVal;
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            { throw (RemoteException) ex; }
            if (ex instanceof CMSException)
            { throw (CMSException) ex; }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getRecordSourcePrimaryKeys():" + EOL
                                 + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    //----------------------------------------------------------------------------
    public void unimportWorkflowDefinition(ObjectId id)
        throws CMSException, RemoteException
    {
        
        Throwable CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception=null;
        InvocationWrapper CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = null;

        // Void operations keep no result variable; apart from that, the invocation, retry and
        // cleanup steps match the methods that return values.
        CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = super.__WL_preInvoke(md_eo_unimportWorkflowDefinition_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_unimportWorkflowDefinition_com_garderen_cms_client_common_ObjectId, new Object[] { id }));
        
        boolean __retry = true;
        while (__retry)
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)CMSOps_wap7s2_ICMSOpsRemoteImpl_IW.getBean();

            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext=null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // A retry calls this again with the same id, so the bean operation can run more
                // than once for a single remote call when __WL_postInvokeTxRetry returns true.
                bean.unimportWorkflowDefinition(id);
            }
            catch (Throwable t)
            {
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
            finally
            {
                if (ejbContext!=null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                __retry = super.__WL_postInvokeTxRetry(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);
            }
            catch (Throwable t)
            {
                __retry=false;
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);

            // Reached only when cleanup does not throw; in that case the caller sees a normal
            // completion.
            return;
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            { throw (RemoteException) ex; }
            if (ex instanceof CMSException)
            { throw (CMSException) ex; }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.unimportWorkflowDefinition():" + EOL
                                 + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    //----------------------------------------------------------------------------
    public void removePayloadReferenceData(ObjectId id, String s)
        throws CMSException, RemoteException
    {
        
        Throwable CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception=null;
        InvocationWrapper CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = null;

        // Arguments go into the handler as {id, s}, in the same order as the parameter list.
        CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = super.__WL_preInvoke(md_eo_removePayloadReferenceData_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_removePayloadReferenceData_com_garderen_cms_client_common_ObjectIdS, new Object[] { id,s }));
        
        boolean __retry = true;
        while (__retry)
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)CMSOps_wap7s2_ICMSOpsRemoteImpl_IW.getBean();

            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext=null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Nothing is returned from the bean here; success or failure shows up only through
                // the recorded throwable.
                bean.removePayloadReferenceData(id,s);
            }
            catch (Throwable t)
            {
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
            finally
            {
                if (ejbContext!=null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                __retry = super.__WL_postInvokeTxRetry(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);
            }
            catch (Throwable t)
            {
                __retry=false;
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);

            return;
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            { throw (RemoteException) ex; }
            if (ex instanceof CMSException)
            { throw (CMSException) ex; }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removePayloadReferenceData():" + EOL
                                 + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    //----------------------------------------------------------------------------
    public boolean typeExists(CMSObjectType type)
        throws CMSException, RemoteException
    {
        
        Throwable CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception=null;
        InvocationWrapper CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = null;
        // A primitive cannot hold null, so false is the starting value. If the bean call throws
        // and cleanup returns normally, the caller gets false rather than an exception.
        boolean retVal = false;

        CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = super.__WL_preInvoke(md_eo_typeExists_com_garderen_cms_client_common_CMSObjectType, new EJBContextHandler(md_eo_typeExists_com_garderen_cms_client_common_CMSObjectType, new Object[] { type }));
        
        boolean __retry = true;
        while (__retry)
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)CMSOps_wap7s2_ICMSOpsRemoteImpl_IW.getBean();

            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext=null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                retVal = (boolean)bean.typeExists(type);
            }
            catch (Throwable t)
            {
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
            finally
            {
                if (ejbContext!=null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // The boolean result from the bean survives a retry only if the later pass also
                // returns, since each successful pass overwrites retVal.
                __retry = super.__WL_postInvokeTxRetry(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);
            }
            catch (Throwable t)
            {
                __retry=false;
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);

            return (boolean)retVal;
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            { throw (RemoteException) ex; }
            if (ex instanceof CMSException)
            { throw (CMSException) ex; }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.typeExists():" + EOL
                                 + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    //----------------------------------------------------------------------------
    public IInstallOps getInstallOps()
        throws CMSException, RemoteException
    {
        
        Throwable CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception=null;
        InvocationWrapper CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = null;
        IInstallOps retVal = null;

        // With no parameters, the handler receives an empty Object[] rather than null.
        CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = super.__WL_preInvoke(md_eo_getInstallOps, new EJBContextHandler(md_eo_getInstallOps, new Object[] {  }));
        
        boolean __retry = true;
        while (__retry)
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)CMSOps_wap7s2_ICMSOpsRemoteImpl_IW.getBean();

            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext=null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Returns the IInstallOps object that the bean hands back; this class neither
                // wraps nor checks it before returning it.
                retVal = (IInstallOps)bean.getInstallOps();
            }
            catch (Throwable t)
            {
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
            finally
            {
                if (ejbContext!=null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                __retry = super.__WL_postInvokeTxRetry(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);
            }
            catch (Throwable t)
            {
                __retry=false;
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);

            return (IInstallOps)retVal;
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            { throw (RemoteException) ex; }
            if (ex instanceof CMSException)
            { throw (CMSException) ex; }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getInstallOps():" + EOL
                                 + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    //----------------------------------------------------------------------------
    public void deleteObjects(ObjectId[] ids, BulkRequest request)
        throws CMSException, RemoteException
    {
        
        Throwable CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception=null;
        InvocationWrapper CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = null;

        // The ids array and the request are boxed together as {ids, request}; the array itself is
        // placed in the handler, not its elements one by one.
        CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = super.__WL_preInvoke(md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest, new EJBContextHandler(md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest, new Object[] { ids,request }));
        
        boolean __retry = true;
        while (__retry)
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)CMSOps_wap7s2_ICMSOpsRemoteImpl_IW.getBean();

            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext=null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // A retry passes the same ids array and request object again, so any change the
                // bean made to them on an earlier pass is visible on the next.
                bean.deleteObjects(ids,request);
            }
            catch (Throwable t)
            {
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
            finally
            {
                if (ejbContext!=null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                __retry = super.__WL_postInvokeTxRetry(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);
            }
            catch (Throwable t)
            {
                __retry=false;
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);

            return;
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            { throw (RemoteException) ex; }
            if (ex instanceof CMSException)
            { throw (CMSException) ex; }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteObjects():" + EOL
                                 + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    //----------------------------------------------------------------------------
    public String getPayloadParameterName(ObjectId id)
        throws CMSException, RemoteException
    {
        
        Throwable CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception=null;
        InvocationWrapper CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = null;
        // Null both when the bean returns null and when the call fails without cleanup throwing.
        String retVal = null;

        CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = super.__WL_preInvoke(md_eo_getPayloadParameterName_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_getPayloadParameterName_com_garderen_cms_client_common_ObjectId, new Object[] { id }));
        
        boolean __retry = true;
        while (__retry)
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)CMSOps_wap7s2_ICMSOpsRemoteImpl_IW.getBean();

            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext=null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Same forwarding step as the other value-returning methods, with the cast to
                // String matching the declared return type.
                retVal = (String)bean.getPayloadParameterName(id);
            }
            catch (Throwable t)
            {
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
            finally
            {
                if (ejbContext!=null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                __retry = super.__WL_postInvokeTxRetry(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);
            }
            catch (Throwable t)
            {
                __retry=false;
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);

            return (String)retVal;
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            { throw (RemoteException) ex; }
            if (ex instanceof CMSException)
            { throw (CMSException) ex; }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getPayloadParameterName():" + EOL
                                 + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
    //----------------------------------------------------------------------------
    public void deleteCategory(ObjectId id)
        throws CMSException, RemoteException
    {
        
        Throwable CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception=null;
        InvocationWrapper CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = null;

        // Same single-argument setup as unimportWorkflowDefinition, paired with the deleteCategory
        // descriptor.
        CMSOps_wap7s2_ICMSOpsRemoteImpl_IW = super.__WL_preInvoke(md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId, new EJBContextHandler(md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId, new Object[] { id }));
        
        boolean __retry = true;
        while (__retry)
        {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)CMSOps_wap7s2_ICMSOpsRemoteImpl_IW.getBean();

            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext ejbContext=null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                bean.deleteCategory(id);
            }
            catch (Throwable t)
            {
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
            finally
            {
                if (ejbContext!=null)
                {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // The retry decision is made only after the interface class is cleared, the method
                // state restored and the bean popped, so each pass starts from the state saved at
                // its own start.
                __retry = super.__WL_postInvokeTxRetry(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);
            }
            catch (Throwable t)
            {
                __retry=false;
                CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception = t;
            }
        }
        try
        {
            super.__WL_postInvokeCleanup(CMSOps_wap7s2_ICMSOpsRemoteImpl_IW, CMSOps_wap7s2_ICMSOpsRemoteImpl_Exception);

            return;
        }
        catch (Exception ex)
        {
            if (ex instanceof RemoteException)
            { throw (RemoteException) ex; }
            if (ex instanceof CMSException)
            { throw (CMSException) ex; }
            // The text names deleteCategory on CMSOpsBean, which ties a logged failure to the
            // remote method that raised it.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteCategory():" + EOL
                                 + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }
}
