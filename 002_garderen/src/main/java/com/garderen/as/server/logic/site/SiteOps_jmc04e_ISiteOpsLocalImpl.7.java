/*
 * Forwards each ISiteOpsLocal call from a local caller to the bean instance that the WebLogic EJB
 * container supplies, wrapping that call in the container's pre-invoke, retry and cleanup steps.
 * Every method takes the same path. It builds an EJBContextHandler from its static
 * MethodDescriptor and its arguments and passes it to __WL_preInvoke. It then loops, calling the
 * bean's same-named method, until __WL_postInvokeTxRetry returns false. Around each bean call the
 * method state, the AllowedMethodsHelper bean stack and the context's business interface are set,
 * then restored in finally. After the loop, __WL_postInvokeCleanup receives the last captured
 * Throwable, and anything it throws is rethrown as a declared type or wrapped in EJBException.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.cms.client.common.ObjectId;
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

/**
 * Final and Serializable, with no instance fields, so each call keeps its state in locals and in
 * the wrapper and bean returned by the superclass.
 */
public final class SiteOps_jmc04e_ISiteOpsLocalImpl extends StatelessLocalObject
    implements ISiteOpsLocal, PlatformConstants, Serializable
{
    /**
     * Set on the bean's context just before each bean call and reset to null in finally, so the
     * context names ISiteOpsLocal only while a call through this object is running.
     */
    private static final Class bIClass = ISiteOpsLocal.class;
    /**
     * One descriptor per business method. These fields are public, static and not final, so their
     * values are assigned from outside this class. Each method copies its own descriptor into a
     * local and passes it both to the EJBContextHandler and to __WL_preInvoke.
     */
    public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_getPublishPolicy_com_garderen_as_client_common_ref_SiteRef;
    public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    public static MethodDescriptor md_eo_isAutoprune;
    public static MethodDescriptor md_eo_getDeploymentStatus_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    
    /**
     * The reference returned is the one the bean produced on the last loop pass that assigned it,
     * and it is returned only if cleanup completes without throwing.
     */
    public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef ref)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Holds the most recent failure, from either the bean call or the retry check; it starts
        // null so that cleanup sees null when every step succeeds.
        Throwable t = null;
        ManagedObjectRef result = null;
        MethodDescriptor descriptor = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // The argument array carries ref as its only element, so the context handler sees the
        // call's parameters alongside the descriptor.
        InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] {ref}));
        boolean retry;
        do
        {
            // Fetched inside the loop rather than once, so each retry pass calls whatever bean the
            // wrapper holds at that moment.
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
            // Saved so finally can put the state back exactly; for example, a bean whose state was
            // 64 is switched to 128 for the call and returned to 64 afterwards.
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try
            {
                // Paired with popBean in finally, so the helper's stack loses this bean again even
                // when the bean call throws.
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                result = bean.asManagedObjectRef(ref);
            }
            catch(Throwable throwable1)
            {
                // Catching Throwable, not just the declared exceptions, lets the finally block and
                // the retry check run for errors and runtime exceptions too.
                t = throwable1;
            }
            finally
            {
                // context stays null if the cast or __WL_getEJBContext failed; skipping the reset
                // then avoids a NullPointerException that would replace the pending failure.
                if(context != null)
                    context.setBusinessInterfaceClass(null);
                // Restored on every outcome, so a later call on the same bean starts from the
                // state it had before this one.
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // The captured failure, or null, is handed to the superclass, whose answer decides
                // whether the whole bean call is repeated.
                retry = super.__WL_postInvokeTxRetry(wrapper, t);
            }
            catch(Throwable throwable)
            {
                // If the retry check itself throws, its exception replaces the bean's failure and
                // the loop ends, so cleanup sees only that newer Throwable.
                t = throwable;
                retry = false;
            }
        } while(retry);
        try
        {
            // Runs once after the loop. Only an exception thrown here reaches the caller, because
            // this method never rethrows t itself.
            super.__WL_postInvokeCleanup(wrapper, t);
        }
        catch(Exception exception)
        {
            // Each declared type is rethrown as itself, matching the throws clause. Because the
            // clause catches Exception, an Error thrown by cleanup passes up unchanged.
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof ApplicationException)
                throw (ApplicationException)exception;
            if(exception instanceof AuthorizationException)
                throw (AuthorizationException)exception;
            if(exception instanceof ValidationException)
                throw (ValidationException)exception;
            // Any other exception becomes an EJBException whose message names the bean method and
            // embeds the full stack trace text, with the original kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.asManagedObjectRef():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
        return result;
    }

    /**
     * Returns whatever array the bean produced on the last assigning pass; it stays null if no
     * pass assigned it and cleanup did not throw.
     */
    public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef refs[])
        throws ApplicationException, AuthorizationException, ValidationException
    {
        Throwable t = null;
        ManagedObjectRef result[] = null;
        MethodDescriptor descriptor = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
        // The whole refs array travels as one element of the Object array, so a call with five
        // refs still yields an argument array of length 1.
        InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] {refs}));
        boolean retry;
        do
        {
            // This cast and the next line sit before the try block, so an exception from either
            // leaves the method at once, without the retry check or cleanup.
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The caller's array is passed straight to the bean with no copy made here, so the
                // bean receives the same array object.
                result = bean.filterRefsForCurrentStage(refs);
            }
            catch(Throwable throwable1)
            {
                t = throwable1;
            }
            finally
            {
                if(context != null)
                    context.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // Decides per pass whether to repeat. A successful pass with t still null can also
                // be repeated if the superclass asks for it.
                retry = super.__WL_postInvokeTxRetry(wrapper, t);
            }
            catch(Throwable throwable)
            {
                t = throwable;
                retry = false;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, t);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof ApplicationException)
                throw (ApplicationException)exception;
            if(exception instanceof AuthorizationException)
                throw (AuthorizationException)exception;
            if(exception instanceof ValidationException)
                throw (ValidationException)exception;
            // Any exception outside the four declared types is wrapped here, with this method's
            // name in the message.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.filterRefsForCurrentStage():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
        return result;
    }

    /**
     * Declares only ApplicationException and ValidationException, so an AuthorizationException
     * thrown by cleanup here is wrapped in EJBException instead of passing through.
     */
    public PublishPolicy getPublishPolicy(SiteRef ref)
        throws ApplicationException, ValidationException
    {
        Throwable t = null;
        PublishPolicy policy = null;
        MethodDescriptor descriptor = md_eo_getPublishPolicy_com_garderen_as_client_common_ref_SiteRef;
        // Same pre-invoke step as the other methods, with the site reference as the single
        // argument.
        InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] {ref}));
        boolean retry;
        do
        {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // policy keeps its value from an earlier pass if a later retry pass throws before
                // assigning it.
                policy = bean.getPublishPolicy(ref);
            }
            catch(Throwable throwable1)
            {
                t = throwable1;
            }
            finally
            {
                if(context != null)
                    context.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, t);
            }
            catch(Throwable throwable)
            {
                t = throwable;
                retry = false;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, t);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof ApplicationException)
                throw (ApplicationException)exception;
            // With no AuthorizationException clause, the checks end here before wrapping.
            if(exception instanceof ValidationException)
                throw (ValidationException)exception;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getPublishPolicy():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
        return policy;
    }

    /**
     * The parameter is ref, while the local refs holds the result; the two should not be confused
     * when editing.
     */
    public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef ref)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        Throwable t = null;
        // Overwritten on each pass, so after a retry it reflects only the last pass that assigned
        // it.
        ManagedObjectVCMRef refs[] = null;
        MethodDescriptor descriptor = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] {ref}));
        boolean retry;
        do
        {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                refs = bean.getReferredManagedObjects(ref);
            }
            catch(Throwable throwable1)
            {
                t = throwable1;
            }
            finally
            {
                if(context != null)
                    context.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                // The t passed here is the failure of the current pass only; an earlier pass's
                // failure was already replaced or cleared by this point.
                retry = super.__WL_postInvokeTxRetry(wrapper, t);
            }
            catch(Throwable throwable)
            {
                t = throwable;
                retry = false;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, t);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof ApplicationException)
                throw (ApplicationException)exception;
            if(exception instanceof AuthorizationException)
                throw (AuthorizationException)exception;
            if(exception instanceof ValidationException)
                throw (ValidationException)exception;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getReferredManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
        return refs;
    }

    /**
     * Declares the same three checked exceptions as asManagedObjectRef, so its handler checks the
     * same four types.
     */
    public StreamOps exportXML(ManagedObject object, IExportXMLControl control)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        Throwable t = null;
        StreamOps ops = null;
        MethodDescriptor descriptor = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
        // The argument array lists object then control, the same order in which they are passed to
        // the bean below.
        InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] {object, control}));
        boolean retry;
        do
        {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The StreamOps returned by the bean is passed back to the caller unchanged once
                // cleanup succeeds.
                ops = bean.exportXML(object, control);
            }
            catch(Throwable throwable1)
            {
                t = throwable1;
            }
            finally
            {
                if(context != null)
                    context.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, t);
            }
            catch(Throwable throwable)
            {
                t = throwable;
                retry = false;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, t);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof ApplicationException)
                throw (ApplicationException)exception;
            if(exception instanceof AuthorizationException)
                throw (AuthorizationException)exception;
            if(exception instanceof ValidationException)
                throw (ValidationException)exception;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
        return ops;
    }

    /**
     * Takes no parameters and declares only ApplicationException, so it has the shortest exception
     * handler of the methods here.
     */
    public boolean isAutoprune()
        throws ApplicationException
    {
        Throwable t = null;
        // Defaults to false, which is also what is returned if no pass assigned it and cleanup
        // does not throw.
        boolean autoprune = false;
        MethodDescriptor descriptor = md_eo_isAutoprune;
        // An empty array, not null, is given to the handler when the bean method has no
        // parameters.
        InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
        boolean retry;
        do
        {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                autoprune = bean.isAutoprune();
            }
            catch(Throwable throwable1)
            {
                t = throwable1;
            }
            finally
            {
                if(context != null)
                    context.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, t);
            }
            catch(Throwable throwable)
            {
                t = throwable;
                retry = false;
            }
        } while(retry);
        try
        {
            super.__WL_postInvokeCleanup(wrapper, t);
        }
        catch(Exception exception)
        {
            // Because only ApplicationException is declared, a ValidationException or
            // AuthorizationException raised by cleanup is wrapped in EJBException below.
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof ApplicationException)
                throw (ApplicationException)exception;
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.isAutoprune():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
        return autoprune;
    }

    /**
     * Passes both the site reference and the object id to the bean in that order, and declares the
     * same two checked exceptions as getPublishPolicy.
     */
    public PublishedStatus getDeploymentStatus(SiteRef ref, ObjectId id)
        throws ApplicationException, ValidationException
    {
        Throwable t = null;
        PublishedStatus status = null;
        MethodDescriptor descriptor = md_eo_getDeploymentStatus_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
        // The two arguments fill a two-element array in parameter order, ref then id.
        InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] {ref, id}));
        boolean retry;
        do
        {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf)wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;
            try
            {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The status is recorded only when the bean returns normally; a throw leaves
                // status as it was and moves the failure into t.
                status = bean.getDeploymentStatus(ref, id);
            }
            catch(Throwable throwable1)
            {
                t = throwable1;
            }
            finally
            {
                if(context != null)
                    context.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try
            {
                retry = super.__WL_postInvokeTxRetry(wrapper, t);
            }
            catch(Throwable throwable)
            {
                t = throwable;
                retry = false;
            }
        } while(retry);
        try
        {
            // Cleanup runs exactly once, after the last loop pass, whatever the number of retries.
            super.__WL_postInvokeCleanup(wrapper, t);
        }
        catch(Exception exception)
        {
            if(exception instanceof EJBException)
                throw (EJBException)exception;
            if(exception instanceof ApplicationException)
                throw (ApplicationException)exception;
            if(exception instanceof ValidationException)
                throw (ValidationException)exception;
            // Any unexpected exception, including an AuthorizationException, ends up here with
            // getDeploymentStatus named in the message.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getDeploymentStatus():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
        }
        return status;
    }

}
