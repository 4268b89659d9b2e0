/*
 * Forwards each remote site-operations call to a session bean instance while keeping the
 * container's bookkeeping around that call. Each method passes its static descriptor and its
 * arguments to pre-invoke, which returns a wrapper used for all later steps. It then loops: it
 * fetches the bean from the wrapper, saves and sets the bean's method state, pushes the bean,
 * binds the business interface class, calls the bean, and undoes these in a finally block. It then
 * asks the container whether to retry. After the loop, post-invoke cleanup may raise the captured
 * failure, which is rethrown as a declared type or wrapped.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import java.io.Writer;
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
 * Remote session-bean implementation for site operations. Each remote entry point wraps
 * the call in the container's pre-invoke, retry and post-invoke cycle and forwards it to
 * the bean.
 */
public final class SiteOps_jmc04e_ISiteOpsRemoteImpl extends StatelessRemoteObject implements SiteOps_jmc04e_ISiteOpsRemoteIntf, PlatformConstants, BusinessObject
{
	/**
	 * Business interface class set on the session context for each bean call and reset to null in
	 * the finally block afterward, so it stays set only for that one attempt.
	 */
	private static final Class bIClass = ISiteOpsRemote.class;

	/**
	 * Descriptor that identifies exportXMLLocal to the container. It is not assigned in this
	 * class, and the same value goes both to __WL_preInvoke and to the context handler.
	 */
	public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    /**
     * Hands object, writer and control to the bean's exportXMLLocal. There is no result, so a
     * failure reaches the caller only as one of the four declared exceptions or as an
     * UnexpectedException.
     */
    public void exportXMLLocal(com.garderen.as.client.javabean.ManagedObject object, java.io.Writer writer, com.garderen.as.client.javabean.IExportXMLControl control)
        throws com.garderen.as.client.exception.ApplicationException,
               com.garderen.as.client.exception.AuthorizationException,
               com.garderen.as.client.exception.ValidationException,
               java.rmi.RemoteException
    {
        // Holds the latest failure seen, from the bean call or from the retry check, and is passed
        // to both post-invoke steps. Null means no failure was captured.
        Throwable error = null;
        Object ij = null;
        MethodDescriptor imd = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
        // Pre-invoke runs once, before the loop, and yields the wrapper that every attempt uses.
        // The argument array keeps the declared order: object, writer, control.
        InvocationWrapper iw = super.__WL_preInvoke(imd, new EJBContextHandler(md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl, new Object[] {object, writer, control}));
        boolean retry;

        do
        {
            int liState = 0;
            weblogic.ejb.container.interfaces.WLSessionEJBContext svuctx = null;
            // The bean is fetched from the wrapper on every pass, so a retry uses whatever
            // instance the wrapper holds at that point.
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)iw.getBean();
            // The current method state is saved first so the finally block can restore it after
            // the call, whatever happens in between.
            liState = bean.__WL_getMethodState();

            try
            {
                // The pop for this push is in the finally block, so an exception from the bean
                // call still unwinds the push.
                AllowedMethodsHelper.pushBean(bean);
                // State 128 is held only while the call runs. The value saved above is put back in
                // finally.
                bean.__WL_setMethodState(128);
                // svuctx remains null if the context lookup or this cast throws, which is why the
                // finally block checks it before clearing the binding.
                svuctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                svuctx.setBusinessInterfaceClass(bIClass);
                bean.exportXMLLocal(object, writer, control);
            }
            catch (Throwable thr)
            {
                // Any Throwable, including an Error, is captured rather than thrown, so the
                // finally block and the retry check still run. It reaches the caller only through
                // post-invoke cleanup.
                error = thr;
            }
            finally
            {
                // Skipped when the context was never obtained. Otherwise the interface binding is
                // cleared so it is not left set after this attempt.
                if (svuctx != null)
                    svuctx.setBusinessInterfaceClass(null);

                // Restoration runs in reverse of setup: the method state first, then the pop that
                // matches the earlier push.
                bean.__WL_setMethodState(liState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // The container uses the wrapper and the captured error to decide whether to run
                // the bean call again. True loops back for another attempt and false ends the
                // loop.
                retry = super.__WL_postInvokeTxRetry(iw, error);
            }

            catch (Throwable thr)
            {
                // A failure in the retry check itself replaces the earlier error and stops further
                // attempts.
                error = thr;
                retry = false;
            }
        }
        while (retry);

        try
        {
            // Cleanup receives the final error and either returns normally or throws. The caller
            // sees an exception only when it throws.
            super.__WL_postInvokeCleanup(iw, error);
        }
        catch (Exception e)
        {
            // A matching exception is rethrown as its own type, tested in the order of the throws
            // clause starting with RemoteException. Any other Exception is wrapped in
            // UnexpectedException, with the logic method's name and the stack trace text in the
            // message and the original as cause. An Error is not caught here and propagates
            // unchanged.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if ((e instanceof ApplicationException))
                throw (ApplicationException)e;
            else if ((e instanceof AuthorizationException))
                throw (AuthorizationException)e;
            else if ((e instanceof ValidationException))
                throw (ValidationException)e;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.exportXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }
    }

    /**
     * Descriptor for the five-argument query method. It is used in the same two places as the
     * other descriptors.
     */
    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
    /**
     * Forwards ref, query, sortKey, args and parameters to the bean in that order and returns the
     * bean's paging list. Only RemoteException and ApplicationException pass through unwrapped.
     */
    public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef ref, java.lang.String query, java.lang.String sortKey, java.lang.Object[] args, com.garderen.as.client.common.RequestParameters parameters)
        throws com.garderen.as.client.exception.ApplicationException,
               java.rmi.RemoteException
    {
        Throwable error = null;
        Object ij = null;
        MethodDescriptor imd = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
        // args goes into the handler's array as a single element, so the handler always sees five
        // entries whatever the length of args. For example, three query arguments still give an
        // array of length five.
        InvocationWrapper iw = super.__WL_preInvoke(imd, new EJBContextHandler(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters, new Object[] {ref, query, sortKey, args, parameters}));
        // Stays null until an attempt succeeds. If the bean call threw and cleanup raised nothing,
        // null is what the caller receives.
        com.garderen.as.client.javabean.IPagingList lObject = null;
        boolean retry;

        do
        {
            int liState = 0;
            weblogic.ejb.container.interfaces.WLSessionEJBContext svuctx = null;
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)iw.getBean();
            liState = bean.__WL_getMethodState();

            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                svuctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                svuctx.setBusinessInterfaceClass(bIClass);
                // Each successful attempt overwrites the result, so after retries the value
                // returned comes from the last attempt that reached this line.
                lObject = bean.findManagedObjectsByQuery(ref, query, sortKey, args, parameters);
            }
            catch (Throwable thr)
            {
                error = thr;
            }
            finally
            {
                if (svuctx != null)
                    svuctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(liState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(iw, error);
            }

            catch (Throwable thr)
            {
                error = thr;
                retry = false;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(iw, error);
        }
        catch (Exception e)
        {
            // Only the two declared checked types are rethrown as they are. An
            // AuthorizationException or ValidationException arriving here is therefore wrapped in
            // UnexpectedException.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if ((e instanceof ApplicationException))
                throw (ApplicationException)e;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }

        // Returned only after cleanup has completed without throwing.
        return lObject;
    }

    /**
     * Descriptor for the no-argument cache clearing call.
     */
    public static MethodDescriptor md_eo_clearCache;
    /**
     * Takes no arguments and returns nothing. Unlike the finder methods, it lets
     * ValidationException through as well as ApplicationException.
     */
    public void clearCache()
        throws com.garderen.as.client.exception.ApplicationException,
               com.garderen.as.client.exception.ValidationException,
               java.rmi.RemoteException
    {
        Throwable error = null;
        Object ij = null;
        MethodDescriptor imd = md_eo_clearCache;
        // An empty array, not null, is handed to the context handler for the zero-argument call.
        InvocationWrapper iw = super.__WL_preInvoke(imd, new EJBContextHandler(md_eo_clearCache, new Object[] {}));
        boolean retry;

        do
        {
            int liState = 0;
            weblogic.ejb.container.interfaces.WLSessionEJBContext svuctx = null;
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)iw.getBean();
            liState = bean.__WL_getMethodState();

            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                svuctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                svuctx.setBusinessInterfaceClass(bIClass);
                // The bean's own clearCache runs inside the same push, state and interface binding
                // as every other forwarded call.
                bean.clearCache();
            }
            catch (Throwable thr)
            {
                error = thr;
            }
            finally
            {
                if (svuctx != null)
                    svuctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(liState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(iw, error);
            }

            catch (Throwable thr)
            {
                error = thr;
                retry = false;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(iw, error);
        }
        catch (Exception e)
        {
            // The ValidationException branch mirrors this method's throws clause.
            // AuthorizationException is not listed, so it would be wrapped.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if ((e instanceof ApplicationException))
                throw (ApplicationException)e;
            else if ((e instanceof ValidationException))
                throw (ValidationException)e;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.clearCache():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }

    }

    /**
     * Descriptor for the single-argument XML conversion call.
     */
    public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
    /**
     * Returns the string the bean produces for object. It is null when the bean call failed and
     * cleanup raised nothing.
     */
    public java.lang.String toXML(com.garderen.as.client.javabean.ManagedObject object)
        throws com.garderen.as.client.exception.ApplicationException,
               java.rmi.RemoteException
    {
        Throwable error = null;
        Object ij = null;
        MethodDescriptor imd = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
        // One-element argument array holding object.
        InvocationWrapper iw = super.__WL_preInvoke(imd, new EJBContextHandler(md_eo_toXML_com_garderen_as_client_javabean_ManagedObject, new Object[] {object}));
        // Initialised to null so the variable has a value on every path through the loop,
        // including one where every attempt threw.
        java.lang.String lString = null;
        boolean retry;

        do
        {
            int liState = 0;
            weblogic.ejb.container.interfaces.WLSessionEJBContext svuctx = null;
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)iw.getBean();
            liState = bean.__WL_getMethodState();

            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                svuctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                svuctx.setBusinessInterfaceClass(bIClass);
                lString = bean.toXML(object);
            }
            catch (Throwable thr)
            {
                error = thr;
            }
            finally
            {
                if (svuctx != null)
                    svuctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(liState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(iw, error);
            }

            catch (Throwable thr)
            {
                error = thr;
                retry = false;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(iw, error);
        }
        catch (Exception e)
        {
            // Only RemoteException and ApplicationException keep their type. Every other Exception
            // is wrapped.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if ((e instanceof ApplicationException))
                throw (ApplicationException)e;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }

        return lString;
    }

    /**
     * Descriptor for the no-argument findAllTemplates overload. It is separate from the overload
     * below, so the container can tell the two apart even though both names match.
     */
    public static MethodDescriptor md_eo_findAllTemplates;
    /**
     * Calls the bean's no-argument findAllTemplates and returns its paging list, or null on a
     * failure that cleanup did not raise.
     */
    public com.garderen.as.client.javabean.IPagingList findAllTemplates()
        throws com.garderen.as.client.exception.ApplicationException,
               java.rmi.RemoteException
    {
        Throwable error = null;
        Object ij = null;
        MethodDescriptor imd = md_eo_findAllTemplates;
        // Empty argument array, as for clearCache.
        InvocationWrapper iw = super.__WL_preInvoke(imd, new EJBContextHandler(md_eo_findAllTemplates, new Object[] {}));
        com.garderen.as.client.javabean.IPagingList lObject = null;
        boolean retry;

        do
        {
            int liState = 0;
            weblogic.ejb.container.interfaces.WLSessionEJBContext svuctx = null;
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)iw.getBean();
            liState = bean.__WL_getMethodState();

            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                svuctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                svuctx.setBusinessInterfaceClass(bIClass);
                lObject = bean.findAllTemplates();
            }
            catch (Throwable thr)
            {
                error = thr;
            }
            finally
            {
                if (svuctx != null)
                    svuctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(liState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(iw, error);
            }

            catch (Throwable thr)
            {
                error = thr;
                retry = false;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(iw, error);
        }
        catch (Exception e)
        {
            // The wrap message names findAllTemplates() without arguments, which reads the same
            // for both overloads. Only the descriptor used at pre-invoke tells them apart.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if ((e instanceof ApplicationException))
                throw (ApplicationException)e;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAllTemplates():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }

        return lObject;
    }

    /**
     * Descriptor for the findAllTemplates overload that takes request parameters.
     */
    public static MethodDescriptor md_eo_findAllTemplates_com_garderen_as_client_common_RequestParameters;
    /**
     * Same flow as the no-argument overload, but passes parameters through to the bean and into
     * the context handler's one-element array.
     */
    public com.garderen.as.client.javabean.IPagingList findAllTemplates(com.garderen.as.client.common.RequestParameters parameters)
        throws com.garderen.as.client.exception.ApplicationException,
               java.rmi.RemoteException
    {
        Throwable error = null;
        Object ij = null;
        MethodDescriptor imd = md_eo_findAllTemplates_com_garderen_as_client_common_RequestParameters;
        InvocationWrapper iw = super.__WL_preInvoke(imd, new EJBContextHandler(md_eo_findAllTemplates_com_garderen_as_client_common_RequestParameters, new Object[] {parameters}));
        com.garderen.as.client.javabean.IPagingList lObject = null;
        boolean retry;

        do
        {
            int liState = 0;
            weblogic.ejb.container.interfaces.WLSessionEJBContext svuctx = null;
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)iw.getBean();
            liState = bean.__WL_getMethodState();

            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                svuctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                svuctx.setBusinessInterfaceClass(bIClass);
                // parameters is forwarded as received. The decision about what a null value means
                // is left to the bean.
                lObject = bean.findAllTemplates(parameters);
            }
            catch (Throwable thr)
            {
                error = thr;
            }
            finally
            {
                if (svuctx != null)
                    svuctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(liState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(iw, error);
            }

            catch (Throwable thr)
            {
                error = thr;
                retry = false;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(iw, error);
        }
        catch (Exception e)
        {
            // The exception mapping matches the no-argument overload exactly, so callers of either
            // overload see the same set of exception types.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if ((e instanceof ApplicationException))
                throw (ApplicationException)e;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAllTemplates():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }

        return lObject;
    }

    /**
     * Descriptor for the site query that returns a boolean.
     */
    public static MethodDescriptor md_eo_hasCustomEligibleContentTypes_com_garderen_as_client_common_ref_SiteRef;
    /**
     * Asks the bean whether the site named by ref has custom eligible content types. All four
     * declared exception types pass through unwrapped.
     */
    public boolean hasCustomEligibleContentTypes(com.garderen.as.client.common.ref.SiteRef ref)
        throws com.garderen.as.client.exception.ApplicationException,
               com.garderen.as.client.exception.AuthorizationException,
               com.garderen.as.client.exception.ValidationException,
               java.rmi.RemoteException
    {
        Throwable error = null;
        Object ij = null;
        MethodDescriptor imd = md_eo_hasCustomEligibleContentTypes_com_garderen_as_client_common_ref_SiteRef;
        InvocationWrapper iw = super.__WL_preInvoke(imd, new EJBContextHandler(md_eo_hasCustomEligibleContentTypes_com_garderen_as_client_common_ref_SiteRef, new Object[] {ref}));
        // A primitive default of false. If the bean call threw and cleanup stayed quiet, the
        // caller receives false, which looks the same as a genuine false answer.
        boolean lObject = false;
        boolean retry;

        do
        {
            int liState = 0;
            weblogic.ejb.container.interfaces.WLSessionEJBContext svuctx = null;
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)iw.getBean();
            liState = bean.__WL_getMethodState();

            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                svuctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                svuctx.setBusinessInterfaceClass(bIClass);
                // Autounboxing does not apply here, because the bean returns a primitive boolean
                // straight into this variable.
                lObject = bean.hasCustomEligibleContentTypes(ref);
            }
            catch (Throwable thr)
            {
                error = thr;
            }
            finally
            {
                if (svuctx != null)
                    svuctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(liState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(iw, error);
            }

            catch (Throwable thr)
            {
                error = thr;
                retry = false;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(iw, error);
        }
        catch (Exception e)
        {
            // The full four-type mapping, the same as exportXMLLocal, matching this method's
            // throws clause.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if ((e instanceof ApplicationException))
                throw (ApplicationException)e;
            else if ((e instanceof AuthorizationException))
                throw (AuthorizationException)e;
            else if ((e instanceof ValidationException))
                throw (ValidationException)e;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.hasCustomEligibleContentTypes():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }

        return lObject;
    }

    /**
     * Descriptor for the lookup of objects that refer to a given object.
     */
    public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    /**
     * Returns the array of references the bean reports for ref. All four declared exception types
     * pass through unwrapped.
     */
    public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferringManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref)
        throws com.garderen.as.client.exception.ApplicationException,
               com.garderen.as.client.exception.AuthorizationException,
               com.garderen.as.client.exception.ValidationException,
               java.rmi.RemoteException
    {
        Throwable error = null;
        Object ij = null;
        MethodDescriptor imd = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // One-element argument array holding ref.
        InvocationWrapper iw = super.__WL_preInvoke(imd, new EJBContextHandler(md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] {ref}));
        // Null until an attempt succeeds. A caller cannot tell a null returned by the bean from a
        // null left by a failed call whose error cleanup did not raise.
        com.garderen.as.client.common.ref.ManagedObjectVCMRef[] lObject = null;
        boolean retry;

        do
        {
            int liState = 0;
            weblogic.ejb.container.interfaces.WLSessionEJBContext svuctx = null;
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)iw.getBean();
            liState = bean.__WL_getMethodState();

            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                svuctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                svuctx.setBusinessInterfaceClass(bIClass);
                // The array is returned to the caller as the bean returned it.
                lObject = bean.getReferringManagedObjects(ref);
            }
            catch (Throwable thr)
            {
                error = thr;
            }
            finally
            {
                if (svuctx != null)
                    svuctx.setBusinessInterfaceClass(null);

                bean.__WL_setMethodState(liState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                retry = super.__WL_postInvokeTxRetry(iw, error);
            }

            catch (Throwable thr)
            {
                error = thr;
                retry = false;
            }
        }
        while (retry);

        try
        {
            super.__WL_postInvokeCleanup(iw, error);
        }
        catch (Exception e)
        {
            // RemoteException is tested first, and UnexpectedException is itself a
            // RemoteException. A wrapped failure therefore still fits this method's throws clause.
            if (e instanceof RemoteException)
                throw (RemoteException)e;
            else if ((e instanceof ApplicationException))
                throw (ApplicationException)e;
            else if ((e instanceof AuthorizationException))
                throw (AuthorizationException)e;
            else if ((e instanceof ValidationException))
                throw (ValidationException)e;
            else
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getReferringManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
        }

        // Reached only when cleanup completed, so the caller gets either this value or an
        // exception, never both.
        return lObject;
    }

}
