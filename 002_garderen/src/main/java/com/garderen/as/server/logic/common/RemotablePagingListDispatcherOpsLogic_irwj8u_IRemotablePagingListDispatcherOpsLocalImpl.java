/*
 * Serves the local business view of the paging-list dispatcher by forwarding each call to a pooled
 * bean instance through the WebLogic EJB container's invocation protocol. Each method gets an
 * InvocationWrapper from __WL_preInvoke, built from its method descriptor and its arguments. It
 * then loops: it takes the bean from the wrapper, marks the bean's method state and business
 * interface, calls the bean method, and stores any Throwable instead of throwing it. It restores
 * the bean's method state and context before __WL_postInvokeTxRetry decides whether to repeat the
 * call. After the loop, __WL_postInvokeCleanup receives the last stored throwable. Any exception
 * it raises reaches the caller either unchanged or wrapped in an EJBException.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IRemotablePagingListDispatcherOpsLocal;
import com.garderen.as.client.exception.ApplicationException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
 * The class is declared Serializable, but its writeObject and readObject throw. As a result, any
 * attempt to serialize or deserialize this reference fails.
 */
public final class RemotablePagingListDispatcherOpsLogic_irwj8u_IRemotablePagingListDispatcherOpsLocalImpl extends StatelessLocalObject implements IRemotablePagingListDispatcherOpsLocal, PlatformConstants, Serializable
{
    /**
     * Assigned once in the static block below. During each bean call this value is set on the
     * session context, and it is cleared again in the finally block.
     */
    private static final Class businessInterface;
    /**
     * Each forwarding method reads its own descriptor and passes it both to __WL_preInvoke and to
     * the EJBContextHandler that carries the call's arguments.
     */
    public static MethodDescriptor md_eo_invokeAsList_SSAOAS;
    public static MethodDescriptor md_eo_invokeSize_SSAOAS;
    public static MethodDescriptor md_eo_invokeSubList_SSAOAScom_vignette_as_client_common_RequestParameters;

    public List invokeAsList(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes) throws com.garderen.as.client.exception.ApplicationException
    {
        Throwable throwable = null;
        Object object = null;
        MethodDescriptor methoddescriptor = md_eo_invokeAsList_SSAOAS;
        // The handler receives the arguments in declaration order. The returned wrapper supplies
        // the bean instance used on every pass of the loop below.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] { objectName, methodName, methodParameters, methodParameterTypes }));
        List list = null;
        int currentMethodState = 0;

        boolean retry;
        // Every pass fetches the bean from the wrapper again, because a retried call may run on a
        // different instance.
        do
        {
            RemotablePagingListDispatcherOpsLogic_irwj8u_Intf bean = (RemotablePagingListDispatcherOpsLogic_irwj8u_Intf) invocationwrapper.getBean();
            // The state before the call is saved so that the finally block can put it back. The
            // bean is then left as it was found, whether the call succeeded or threw.
            int previousMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;

            try
            {
                AllowedMethodsHelper.pushBean(bean);
                // The bean is held at a fixed method state for the length of the business call.
                bean.__WL_setMethodState(128);
                wlsessionejbcontext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(businessInterface);
                list = bean.invokeAsList(objectName, methodName, methodParameters, methodParameterTypes);
            }
            catch (Throwable throwable1)
            {
                throwable = throwable1;
            }
            finally
            {
                // The context can still be null if the bean call failed before the context was
                // fetched. Clearing it only when set avoids a NullPointerException that would hide
                // the first error.
                if (wlsessionejbcontext != null)
                {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // A true result sends control back to the top of the loop to call the bean again.
                // A false result ends the loop.
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch (Throwable throwable2)
            {
                // If the retry decision itself throws, that throwable replaces the stored one and
                // no further attempt is made.
                throwable = throwable2;
                retry = false;
            }
        }
        while (retry);

        try
        {
            // Cleanup gets the last stored throwable. If cleanup returns normally, the list from
            // the last pass is returned, which may be null if that pass failed.
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch (Exception exception)
        {
            // EJBException and ApplicationException are rethrown unchanged. Any other exception
            // becomes an EJBException whose message names the method and includes the full stack
            // trace text.
            if (exception instanceof javax.ejb.EJBException)
            {
                throw (javax.ejb.EJBException) exception;
            }
            else if (exception instanceof com.garderen.as.client.exception.ApplicationException)
            {
                throw (com.garderen.as.client.exception.ApplicationException) exception;
            }
            else
            {
                throw new EJBException(
                        (new StringBuilder()).append("Unexpected exception in com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogic.invokeAsList():").append(EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(),
                        exception);
            }
        }

        return list;
    }

    /**
     * Follows the same protocol as invokeAsList. The int result is held in currentMethodState,
     * which is returned after cleanup and stays 0 if no pass succeeds.
     */
    public int invokeSize(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes) throws com.garderen.as.client.exception.ApplicationException
    {
        Throwable throwable = null;
        Object object = null;
        MethodDescriptor methoddescriptor = md_eo_invokeSize_SSAOAS;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] { objectName, methodName, methodParameters, methodParameterTypes }));
        int currentMethodState = 0;
        int previousMethodState = 0;

        boolean retry;
        do
        {
            RemotablePagingListDispatcherOpsLogic_irwj8u_Intf bean = (RemotablePagingListDispatcherOpsLogic_irwj8u_Intf) invocationwrapper.getBean();
            // Here the saved state is named logicMethodState, and it is restored in the finally
            // block after the call.
            int logicMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;

            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlsessionejbcontext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(businessInterface);
                currentMethodState = bean.invokeSize(objectName, methodName, methodParameters, methodParameterTypes);
            }
            catch (Throwable throwable1)
            {
                throwable = throwable1;
            }
            finally
            {
                if (wlsessionejbcontext != null)
                {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(logicMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch (Throwable throwable2)
            {
                throwable = throwable2;
                retry = false;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch (Exception exception)
        {
            if (exception instanceof javax.ejb.EJBException)
            {
                throw (javax.ejb.EJBException) exception;
            }
            else if (exception instanceof com.garderen.as.client.exception.ApplicationException)
            {
                throw (com.garderen.as.client.exception.ApplicationException) exception;
            }
            else
            {
                throw new EJBException(
                        (new StringBuilder()).append("Unexpected exception in com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogic.invokeSize():").append(EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(),
                        exception);
            }
        }

        return currentMethodState;
    }

    /**
     * Follows the same protocol as invokeAsList and adds requestParameters to both the context
     * handler and the bean call, so the page selection reaches the bean.
     */
    public List invokeSubList(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes, RequestParameters requestParameters)
            throws com.garderen.as.client.exception.ApplicationException
    {
        Throwable throwable = null;
        Object object = null;
        MethodDescriptor methoddescriptor = md_eo_invokeSubList_SSAOAScom_vignette_as_client_common_RequestParameters;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] { objectName, methodName, methodParameters, methodParameterTypes, requestParameters }));
        List list = null;
        int currentMethodState = 0;

        boolean retry;
        do
        {
            RemotablePagingListDispatcherOpsLogic_irwj8u_Intf bean = (RemotablePagingListDispatcherOpsLogic_irwj8u_Intf) invocationwrapper.getBean();
            int logicMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;

            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                wlsessionejbcontext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(businessInterface);
                list = bean.invokeSubList(objectName, methodName, methodParameters, methodParameterTypes, requestParameters);
            }
            catch (Throwable throwable1)
            {
                throwable = throwable1;
            }
            finally
            {
                if (wlsessionejbcontext != null)
                {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }

                bean.__WL_setMethodState(logicMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch (Throwable throwable2)
            {
                throwable = throwable2;
                retry = false;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch (Exception exception)
        {
            if (exception instanceof javax.ejb.EJBException)
            {
                throw (javax.ejb.EJBException) exception;
            }
            else if (exception instanceof com.garderen.as.client.exception.ApplicationException)
            {
                throw (com.garderen.as.client.exception.ApplicationException) exception;
            }
            else
            {
                throw new EJBException(
                        (new StringBuilder()).append("Unexpected exception in com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogic.invokeSubList():").append(EOL).append(StackTraceUtils.throwable2StackTrace(exception)).toString(),
                        exception);
            }
        }

        return list;
    }

    /**
     * Throws on serialization, so this local reference cannot be written to a stream, for example
     * to send it to a remote client.
     */
    private void writeObject(ObjectOutputStream objectoutputstream) throws IOException
    {
        throw new EJBException(
                "Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * Throws on deserialization as well, so no copy of this local reference can be rebuilt from a
     * stream.
     */
    private void readObject(ObjectInputStream objectinputstream) throws IOException, ClassNotFoundException
    {
        throw new EJBException(
                "Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * The static block runs once when the class is initialized, before any instance forwards a
     * call, so every call sets the local interface class on the context.
     */
    static
    {
        businessInterface = IRemotablePagingListDispatcherOpsLocal.class;
    }
}
