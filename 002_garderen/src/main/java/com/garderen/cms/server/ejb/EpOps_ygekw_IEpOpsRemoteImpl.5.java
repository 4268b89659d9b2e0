/*
 * Forwards nine remote endpoint operations to a stateless bean through the EJB container's
 * invocation protocol. Each method packs its arguments with its static MethodDescriptor into an
 * EJBContextHandler, gets an InvocationWrapper from __WL_preInvoke, and calls the same-named
 * method on the bean that wrapper holds. Around that call it pushes the bean on
 * AllowedMethodsHelper, swaps the bean's method state and sets IEpOpsRemote as the business
 * interface, undoing all three in finally. A failure is held and offered to
 * __WL_postInvokeTxRetry, which can rerun the call, then to __WL_postInvokeCleanup, whose
 * exceptions are rethrown as RemoteException, CMSException or UnexpectedException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CDSSyncDetailInfo;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EpOverview;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobProgressInfo;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Map;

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
 * Remote-facing object for the IEpOpsRemote operations; it keeps no per-call state in fields, so
 * each call's bean, context, failure and result live only in that call's locals. EOL, used in the
 * wrapped exception messages, is inherited rather than declared here.
 */
public final class EpOps_ygekw_IEpOpsRemoteImpl
    extends StatelessRemoteObject
    implements
        EpOps_ygekw_IEpOpsRemoteIntf,
        PlatformConstants,
        BusinessObject
{
    /**
     * Class handed to the bean's context as its business interface while a bean method runs, and
     * cleared to null in finally right after, so it is set only for the duration of the bean call.
     */
    private final static Class bIClass = IEpOpsRemote.class;

    /**
     * One descriptor per remote method, read at the start of that method and passed to both
     * EJBContextHandler and __WL_preInvoke; this class reads these public static fields but never
     * assigns them.
     */
    public static MethodDescriptor md_eo_registerStage_SS;
    public static MethodDescriptor md_eo_getSubJobProgressInfo;
    public static MethodDescriptor md_eo_getCDSIdFromStageId_com_garderen_util_GUIDS;
    public static MethodDescriptor md_eo_setEPInitParams_com_garderen_util_GUIDjava_util_Map;
    public static MethodDescriptor md_eo_removeEndpointCmd_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getCDSMsgParam_com_garderen_util_GUIDS;
    public static MethodDescriptor md_eo_executeCommand_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_msg_command_IEndpointCmdDef;
    public static MethodDescriptor md_eo_getCDSSyncDetailInfo;
    public static MethodDescriptor md_eo_getEpOverview_com_garderen_util_GUID;


    /**
     * Returns the GUID produced by the bean's registerStage, with both string arguments passed to
     * the bean unchanged; a failure is reported only after the retry and cleanup steps have run.
     */
    public GUID registerStage(String stageLabel, String endpointType)
        throws CMSException, RemoteException
    {
        // Holds the last Throwable seen from the bean call or the retry check; it is only ever
        // assigned inside a catch and is handed to both post-invoke steps.
        Throwable __Throwable = null;
        Object __currentThread = null;
        MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_registerStage_SS;
        // Pre-invoke runs before any bean is touched; the arguments are boxed in declaration
        // order, stageLabel then endpointType, so the context handler sees them in the same order
        // as the bean method.
        InvocationWrapper wrap = super.__WL_preInvoke(
            md,
            new EJBContextHandler(
                md,
                new Object[]{
                    stageLabel,
                    endpointType
                }
            )
        );

        // Stays null if the bean throws, so when cleanup lets the method return after a failure
        // the caller receives null.
        GUID ret = null;

        boolean __retry;

        // Each pass takes the bean from the wrapper again instead of reusing one from an earlier
        // pass, so a retried call runs on whatever bean the wrapper holds at that moment.
        do
        {
            // Get bean from invocation wrapper
            EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)wrap.getBean();
            // Saved before the state is changed so finally can put back exactly this value,
            // whether the bean returns or throws.
            int __originalMethodState = __bean.__WL_getMethodState();

            WLSessionEJBContext ejbC = null;

            try
            {
                // Pushed first and popped last, so push and pop stay paired on every path through
                // the try, including a throw from the state or context calls that follow.
                AllowedMethodsHelper.pushBean(__bean);

                // Set transient method state for the user method call
                __bean.__WL_setMethodState(
                    128
                );

                // Set business interface
                ejbC = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                // ejbC becomes non-null only once the context has been fetched and cast; if that
                // step throws, the finally skips the reset instead of failing on a null context.
                ejbC.setBusinessInterfaceClass(
                    bIClass
                );

                ret =  __bean.registerStage(
                    stageLabel,
                    endpointType);
            }
            catch (Throwable __ee)
            {
                // Catches every Throwable, Errors included, and keeps it instead of throwing, so
                // the finally block and the retry check both run before the caller learns of the
                // failure.
                __Throwable = __ee;
            }
            finally
            {
                // Teardown runs in the reverse order of setup: business interface cleared, method
                // state restored, bean popped.
                if (ejbC != null) ejbC.setBusinessInterfaceClass(null);

                // Reset bean to original MethodState
                __bean.__WL_setMethodState(
                    __originalMethodState
                );

                AllowedMethodsHelper.popBean();
            }

            try
            {
                // The container decides from the wrapper and the held Throwable whether to run the
                // bean call again; true sends control back to the top of the loop for another full
                // setup, call and teardown.
                __retry = super.__WL_postInvokeTxRetry(wrap, __Throwable);
            }
            catch (Throwable __t)
            {
                // A failure in the retry check ends the loop and replaces any bean exception, so
                // cleanup sees the retry failure rather than the one from the bean.
                __retry = false;
                __Throwable = __t;
            }

        }
        while (__retry); // repeat while the container requests a retry

        try
        {
            // Cleanup receives the final Throwable; ret is returned only if cleanup completes
            // normally.
            super.__WL_postInvokeCleanup(wrap,__Throwable);
            return ret;
        }
        catch (Exception __ee)
        {
            // Exceptions from cleanup that match the declared throws are rethrown as they are and
            // any other Exception is wrapped. For example an IllegalStateException becomes an
            // UnexpectedException whose message is this method's label, EOL, then the stack trace
            // text, with the original kept as its cause. Errors are not caught here and propagate
            // unchanged.
            if (__ee instanceof RemoteException) throw (RemoteException)__ee;
            if (__ee instanceof CMSException) throw (CMSException)__ee;
            throw new UnexpectedException(
                "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.registerStage():"
                + EOL + StackTraceUtils.throwable2StackTrace( __ee ),
                __ee
            );
        }

    }

    /**
     * Same invocation path as registerStage but with no arguments; returns the array the bean's
     * getSubJobProgressInfo gives back.
     */
    public SubJobProgressInfo[] getSubJobProgressInfo()
        throws CMSException, RemoteException
    {
        Throwable __Throwable = null;
        Object __currentThread = null;
        MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getSubJobProgressInfo;
        // No arguments, so the context handler gets an empty array rather than null.
        InvocationWrapper wrap = super.__WL_preInvoke(
            md,
            new EJBContextHandler(
                md,
                new Object[]{}
            )
        );

        SubJobProgressInfo[] ret = null;

        boolean __retry;

        do
        {
            // Get bean from invocation wrapper
            EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)wrap.getBean();
            int __originalMethodState = __bean.__WL_getMethodState();

            WLSessionEJBContext ejbC = null;

            try
            {
                AllowedMethodsHelper.pushBean(__bean);

                // Set transient method state for the user method call
                __bean.__WL_setMethodState(
                    128
                );

                // Set business interface
                ejbC = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                ejbC.setBusinessInterfaceClass(
                    bIClass
                );

                // A retried pass calls the bean again and overwrites ret, so only the result of
                // the last pass is returned.
                ret =  __bean.getSubJobProgressInfo();
            }
            catch (Throwable __ee)
            {
                __Throwable = __ee;
            }
            finally
            {
                if (ejbC != null) ejbC.setBusinessInterfaceClass(null);

                // Reset bean to original MethodState
                __bean.__WL_setMethodState(
                    __originalMethodState
                );

                AllowedMethodsHelper.popBean();
            }

            try
            {
                __retry = super.__WL_postInvokeTxRetry(wrap, __Throwable);
            }
            catch (Throwable __t)
            {
                __retry = false;
                __Throwable = __t;
            }

        }
        while (__retry); // repeat while the container requests a retry

        try
        {
            super.__WL_postInvokeCleanup(wrap,__Throwable);
            return ret;
        }
        catch (Exception __ee)
        {
            // Same mapping as registerStage: RemoteException and CMSException pass through, any
            // other Exception is wrapped with this method's label in the message.
            if (__ee instanceof RemoteException) throw (RemoteException)__ee;
            if (__ee instanceof CMSException) throw (CMSException)__ee;
            throw new UnexpectedException(
                "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getSubJobProgressInfo():"
                + EOL + StackTraceUtils.throwable2StackTrace( __ee ),
                __ee
            );
        }

    }

    /**
     * Asks the bean for a GUID matching the given stage id and endpoint type; both arguments go
     * through unchanged, stageId first.
     */
    public GUID getCDSIdFromStageId(GUID stageId, String endpointType)
        throws CMSException, RemoteException
    {
        Throwable __Throwable = null;
        Object __currentThread = null;
        MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getCDSIdFromStageId_com_garderen_util_GUIDS;
        InvocationWrapper wrap = super.__WL_preInvoke(
            md,
            new EJBContextHandler(
                md,
                new Object[]{
                    stageId,
                    endpointType
                }
            )
        );

        GUID ret = null;

        boolean __retry;

        do
        {
            // Get bean from invocation wrapper
            EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)wrap.getBean();
            int __originalMethodState = __bean.__WL_getMethodState();

            WLSessionEJBContext ejbC = null;

            try
            {
                AllowedMethodsHelper.pushBean(__bean);

                // Set transient method state for the user method call
                __bean.__WL_setMethodState(
                    128
                );

                // Set business interface
                ejbC = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                ejbC.setBusinessInterfaceClass(
                    bIClass
                );

                // The bean's result overwrites ret on each pass, so after a retry any earlier
                // result is discarded.
                ret =  __bean.getCDSIdFromStageId(
                    stageId,
                    endpointType);
            }
            catch (Throwable __ee)
            {
                __Throwable = __ee;
            }
            finally
            {
                if (ejbC != null) ejbC.setBusinessInterfaceClass(null);

                // Reset bean to original MethodState
                __bean.__WL_setMethodState(
                    __originalMethodState
                );

                AllowedMethodsHelper.popBean();
            }

            try
            {
                // Retry check for this call; if it throws, that Throwable ends the loop and is
                // what cleanup receives.
                __retry = super.__WL_postInvokeTxRetry(wrap, __Throwable);
            }
            catch (Throwable __t)
            {
                __retry = false;
                __Throwable = __t;
            }

        }
        while (__retry); // repeat while the container requests a retry

        try
        {
            super.__WL_postInvokeCleanup(wrap,__Throwable);
            return ret;
        }
        catch (Exception __ee)
        {
            if (__ee instanceof RemoteException) throw (RemoteException)__ee;
            if (__ee instanceof CMSException) throw (CMSException)__ee;
            throw new UnexpectedException(
                "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCDSIdFromStageId():"
                + EOL + StackTraceUtils.throwable2StackTrace( __ee ),
                __ee
            );
        }

    }

    /**
     * Void operation on the same invocation path; nothing is collected, so success is signalled
     * only by returning without an exception.
     */
    public void setEPInitParams(GUID jobId, Map jobParams)
        throws CMSException, RemoteException
    {
        Throwable __Throwable = null;
        Object __currentThread = null;
        MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_setEPInitParams_com_garderen_util_GUIDjava_util_Map;
        // The argument array holds the caller's jobParams Map reference itself, alongside jobId.
        InvocationWrapper wrap = super.__WL_preInvoke(
            md,
            new EJBContextHandler(
                md,
                new Object[]{
                    jobId,
                    jobParams
                }
            )
        );

        boolean __retry;

        do
        {
            // Get bean from invocation wrapper
            EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)wrap.getBean();
            int __originalMethodState = __bean.__WL_getMethodState();

            WLSessionEJBContext ejbC = null;

            try
            {
                AllowedMethodsHelper.pushBean(__bean);

                // Set transient method state for the user method call
                __bean.__WL_setMethodState(
                    128
                );

                // Set business interface
                ejbC = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                ejbC.setBusinessInterfaceClass(
                    bIClass
                );

                // On a retry the bean's setEPInitParams runs again with the same jobId and
                // jobParams.
                __bean.setEPInitParams(
                    jobId,
                    jobParams);
            }
            catch (Throwable __ee)
            {
                __Throwable = __ee;
            }
            finally
            {
                if (ejbC != null) ejbC.setBusinessInterfaceClass(null);

                // Reset bean to original MethodState
                __bean.__WL_setMethodState(
                    __originalMethodState
                );

                AllowedMethodsHelper.popBean();
            }

            try
            {
                __retry = super.__WL_postInvokeTxRetry(wrap, __Throwable);
            }
            catch (Throwable __t)
            {
                __retry = false;
                __Throwable = __t;
            }

        }
        while (__retry); // repeat while the container requests a retry

        try
        {
            super.__WL_postInvokeCleanup(wrap,__Throwable);
            // No value to hand back, so the method simply returns once cleanup has completed
            // without throwing.
            return;
        }
        catch (Exception __ee)
        {
            if (__ee instanceof RemoteException) throw (RemoteException)__ee;
            if (__ee instanceof CMSException) throw (CMSException)__ee;
            throw new UnexpectedException(
                "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.setEPInitParams():"
                + EOL + StackTraceUtils.throwable2StackTrace( __ee ),
                __ee
            );
        }

    }

    /**
     * Delegates removal of a command from an endpoint to the bean; both ObjectId arguments are
     * forwarded as given, epId first.
     */
    public void removeEndpointCmd(ObjectId epId, ObjectId cmdId)
        throws CMSException, RemoteException
    {
        Throwable __Throwable = null;
        Object __currentThread = null;
        MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_removeEndpointCmd_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        InvocationWrapper wrap = super.__WL_preInvoke(
            md,
            new EJBContextHandler(
                md,
                new Object[]{
                    epId,
                    cmdId
                }
            )
        );

        boolean __retry;

        do
        {
            // Get bean from invocation wrapper
            EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)wrap.getBean();
            int __originalMethodState = __bean.__WL_getMethodState();

            WLSessionEJBContext ejbC = null;

            try
            {
                AllowedMethodsHelper.pushBean(__bean);

                // Set transient method state for the user method call
                __bean.__WL_setMethodState(
                    128
                );

                // Set business interface
                ejbC = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                ejbC.setBusinessInterfaceClass(
                    bIClass
                );

                // Void call: a failure reaches the caller only through the held Throwable and the
                // cleanup step that follows the loop.
                __bean.removeEndpointCmd(
                    epId,
                    cmdId);
            }
            catch (Throwable __ee)
            {
                __Throwable = __ee;
            }
            finally
            {
                if (ejbC != null) ejbC.setBusinessInterfaceClass(null);

                // Reset bean to original MethodState
                __bean.__WL_setMethodState(
                    __originalMethodState
                );

                AllowedMethodsHelper.popBean();
            }

            try
            {
                __retry = super.__WL_postInvokeTxRetry(wrap, __Throwable);
            }
            catch (Throwable __t)
            {
                __retry = false;
                __Throwable = __t;
            }

        }
        while (__retry); // repeat while the container requests a retry

        try
        {
            super.__WL_postInvokeCleanup(wrap,__Throwable);
            return;
        }
        catch (Exception __ee)
        {
            // Exceptions thrown by cleanup are mapped here exactly as in the other methods, with
            // this method's label in any UnexpectedException message.
            if (__ee instanceof RemoteException) throw (RemoteException)__ee;
            if (__ee instanceof CMSException) throw (CMSException)__ee;
            throw new UnexpectedException(
                "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.removeEndpointCmd():"
                + EOL + StackTraceUtils.throwable2StackTrace( __ee ),
                __ee
            );
        }

    }

    /**
     * Returns a single String from the bean for the given cdsId and paraName; both are passed
     * through unchanged.
     */
    public String getCDSMsgParam(GUID cdsId, String paraName)
        throws CMSException, RemoteException
    {
        Throwable __Throwable = null;
        Object __currentThread = null;
        MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getCDSMsgParam_com_garderen_util_GUIDS;
        InvocationWrapper wrap = super.__WL_preInvoke(
            md,
            new EJBContextHandler(
                md,
                new Object[]{
                    cdsId,
                    paraName
                }
            )
        );

        // Stays null unless a bean call completes, so after a failure that cleanup does not turn
        // into an exception the caller sees null.
        String ret = null;

        boolean __retry;

        do
        {
            // Get bean from invocation wrapper
            EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)wrap.getBean();
            int __originalMethodState = __bean.__WL_getMethodState();

            WLSessionEJBContext ejbC = null;

            try
            {
                AllowedMethodsHelper.pushBean(__bean);

                // Set transient method state for the user method call
                __bean.__WL_setMethodState(
                    128
                );

                // Set business interface
                ejbC = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                ejbC.setBusinessInterfaceClass(
                    bIClass
                );

                // Each pass replaces ret with the latest answer from the bean.
                ret =  __bean.getCDSMsgParam(
                    cdsId,
                    paraName);
            }
            catch (Throwable __ee)
            {
                __Throwable = __ee;
            }
            finally
            {
                if (ejbC != null) ejbC.setBusinessInterfaceClass(null);

                // Reset bean to original MethodState
                __bean.__WL_setMethodState(
                    __originalMethodState
                );

                AllowedMethodsHelper.popBean();
            }

            try
            {
                __retry = super.__WL_postInvokeTxRetry(wrap, __Throwable);
            }
            catch (Throwable __t)
            {
                __retry = false;
                __Throwable = __t;
            }

        }
        while (__retry); // repeat while the container requests a retry

        try
        {
            super.__WL_postInvokeCleanup(wrap,__Throwable);
            return ret;
        }
        catch (Exception __ee)
        {
            if (__ee instanceof RemoteException) throw (RemoteException)__ee;
            if (__ee instanceof CMSException) throw (CMSException)__ee;
            throw new UnexpectedException(
                "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCDSMsgParam():"
                + EOL + StackTraceUtils.throwable2StackTrace( __ee ),
                __ee
            );
        }

    }

    /**
     * Runs cmdDef against endpoint epId through the bean and returns the ObjectId the bean gives
     * back.
     */
    public ObjectId executeCommand(ObjectId epId, IEndpointCmdDef cmdDef)
        throws CMSException, RemoteException
    {
        Throwable __Throwable = null;
        Object __currentThread = null;
        MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_executeCommand_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_msg_command_IEndpointCmdDef;
        InvocationWrapper wrap = super.__WL_preInvoke(
            md,
            new EJBContextHandler(
                md,
                new Object[]{
                    epId,
                    cmdDef
                }
            )
        );

        ObjectId ret = null;

        boolean __retry;

        do
        {
            // Get bean from invocation wrapper
            EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)wrap.getBean();
            int __originalMethodState = __bean.__WL_getMethodState();

            WLSessionEJBContext ejbC = null;

            try
            {
                AllowedMethodsHelper.pushBean(__bean);

                // Set transient method state for the user method call
                __bean.__WL_setMethodState(
                    128
                );

                // Set business interface
                ejbC = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                ejbC.setBusinessInterfaceClass(
                    bIClass
                );

                // If the retry check returns true, executeCommand is invoked again with the same
                // cmdDef, so one remote call can run the command on the bean more than once.
                ret =  __bean.executeCommand(
                    epId,
                    cmdDef);
            }
            catch (Throwable __ee)
            {
                __Throwable = __ee;
            }
            finally
            {
                if (ejbC != null) ejbC.setBusinessInterfaceClass(null);

                // Reset bean to original MethodState
                __bean.__WL_setMethodState(
                    __originalMethodState
                );

                AllowedMethodsHelper.popBean();
            }

            try
            {
                __retry = super.__WL_postInvokeTxRetry(wrap, __Throwable);
            }
            catch (Throwable __t)
            {
                __retry = false;
                __Throwable = __t;
            }

        }
        while (__retry); // repeat while the container requests a retry

        try
        {
            super.__WL_postInvokeCleanup(wrap,__Throwable);
            // ret holds the ObjectId from the last pass of the loop.
            return ret;
        }
        catch (Exception __ee)
        {
            if (__ee instanceof RemoteException) throw (RemoteException)__ee;
            if (__ee instanceof CMSException) throw (CMSException)__ee;
            throw new UnexpectedException(
                "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.executeCommand():"
                + EOL + StackTraceUtils.throwable2StackTrace( __ee ),
                __ee
            );
        }

    }

    /**
     * Returns the bean's CDSSyncDetailInfo array; the call takes no arguments.
     */
    public CDSSyncDetailInfo[] getCDSSyncDetailInfo()
        throws CMSException, RemoteException
    {
        Throwable __Throwable = null;
        Object __currentThread = null;
        MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getCDSSyncDetailInfo;
        // Empty argument array, as for the other call without parameters.
        InvocationWrapper wrap = super.__WL_preInvoke(
            md,
            new EJBContextHandler(
                md,
                new Object[]{}
            )
        );

        CDSSyncDetailInfo[] ret = null;

        boolean __retry;

        do
        {
            // Get bean from invocation wrapper
            EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)wrap.getBean();
            int __originalMethodState = __bean.__WL_getMethodState();

            WLSessionEJBContext ejbC = null;

            try
            {
                AllowedMethodsHelper.pushBean(__bean);

                // Set transient method state for the user method call
                __bean.__WL_setMethodState(
                    128
                );

                // Set business interface
                ejbC = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                ejbC.setBusinessInterfaceClass(
                    bIClass
                );

                // The returned array reference is passed straight back to the caller after
                // cleanup.
                ret =  __bean.getCDSSyncDetailInfo();
            }
            catch (Throwable __ee)
            {
                __Throwable = __ee;
            }
            finally
            {
                if (ejbC != null) ejbC.setBusinessInterfaceClass(null);

                // Reset bean to original MethodState
                __bean.__WL_setMethodState(
                    __originalMethodState
                );

                AllowedMethodsHelper.popBean();
            }

            try
            {
                __retry = super.__WL_postInvokeTxRetry(wrap, __Throwable);
            }
            catch (Throwable __t)
            {
                __retry = false;
                __Throwable = __t;
            }

        }
        while (__retry); // repeat while the container requests a retry

        try
        {
            super.__WL_postInvokeCleanup(wrap,__Throwable);
            return ret;
        }
        catch (Exception __ee)
        {
            if (__ee instanceof RemoteException) throw (RemoteException)__ee;
            if (__ee instanceof CMSException) throw (CMSException)__ee;
            throw new UnexpectedException(
                "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getCDSSyncDetailInfo():"
                + EOL + StackTraceUtils.throwable2StackTrace( __ee ),
                __ee
            );
        }

    }

    /**
     * Single-argument form of the same invocation path, returning the bean's EpOverview for epId.
     */
    public EpOverview getEpOverview(GUID epId)
        throws CMSException, RemoteException
    {
        Throwable __Throwable = null;
        Object __currentThread = null;
        MethodDescriptor md = EpOps_ygekw_IEpOpsRemoteImpl.md_eo_getEpOverview_com_garderen_util_GUID;
        // The context handler gets a one-element array holding epId.
        InvocationWrapper wrap = super.__WL_preInvoke(
            md,
            new EJBContextHandler(
                md,
                new Object[]{
                    epId
                }
            )
        );

        EpOverview ret = null;

        boolean __retry;

        do
        {
            // Get bean from invocation wrapper
            EpOps_ygekw_Intf __bean = (EpOps_ygekw_Intf)wrap.getBean();
            int __originalMethodState = __bean.__WL_getMethodState();

            WLSessionEJBContext ejbC = null;

            try
            {
                AllowedMethodsHelper.pushBean(__bean);

                // Set transient method state for the user method call
                __bean.__WL_setMethodState(
                    128
                );

                // Set business interface
                ejbC = (WLSessionEJBContext)__bean.__WL_getEJBContext();
                ejbC.setBusinessInterfaceClass(
                    bIClass
                );

                // The bean's result replaces ret on every pass of the retry loop.
                ret =  __bean.getEpOverview(
                    epId);
            }
            catch (Throwable __ee)
            {
                __Throwable = __ee;
            }
            finally
            {
                if (ejbC != null) ejbC.setBusinessInterfaceClass(null);

                // Reset bean to original MethodState
                __bean.__WL_setMethodState(
                    __originalMethodState
                );

                AllowedMethodsHelper.popBean();
            }

            try
            {
                __retry = super.__WL_postInvokeTxRetry(wrap, __Throwable);
            }
            catch (Throwable __t)
            {
                __retry = false;
                __Throwable = __t;
            }

        }
        while (__retry); // repeat while the container requests a retry

        try
        {
            // Last step of every call: cleanup sees the final Throwable, and ret is returned only
            // if cleanup does not throw.
            super.__WL_postInvokeCleanup(wrap,__Throwable);
            return ret;
        }
        catch (Exception __ee)
        {
            // RemoteException and CMSException from cleanup reach the caller as they are; any
            // other Exception arrives wrapped in UnexpectedException with the original as its
            // cause.
            if (__ee instanceof RemoteException) throw (RemoteException)__ee;
            if (__ee instanceof CMSException) throw (CMSException)__ee;
            throw new UnexpectedException(
                "Unexpected exception in com.garderen.cms.server.ejb.EpOpsBean.getEpOverview():"
                + EOL + StackTraceUtils.throwable2StackTrace( __ee ),
                __ee
            );
        }

    }

}
