/*
 * Exposes the SiteOps local business interface by forwarding each of its eight calls to a bean
 * instance handed out by the WebLogic EJB container. Every method follows the same sequence. It
 * picks its static MethodDescriptor and wraps the arguments in an EJBContextHandler, then calls
 * __WL_preInvoke to get an InvocationWrapper. It runs the bean method inside a bean-state bracket
 * and loops while __WL_postInvokeTxRetry asks for another pass. It then hands any recorded
 * Throwable to __WL_postInvokeCleanup and turns whatever that throws into one of the declared
 * exceptions or an EJBException.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.ejb.ISiteOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local object implementation for Enterprise Bean: SiteOps
 */
public final class SiteOps_jmc04e_ISiteOpsLocalImpl
        extends weblogic.ejb.container.internal.StatelessLocalObject
        implements ISiteOpsLocal, PlatformConstants, java.io.Serializable {

    /**
     * Set as the business interface class on the bean's session context for the length of each
     * bean call, and reset to null in every finally block afterwards.
     */
    private static final Class bIClass = com.garderen.as.client.ejb.ISiteOpsLocal.class;
    /**
     * Each of these public static descriptors belongs to exactly one method below, which passes it
     * both to the EJBContextHandler and to __WL_preInvoke.
     */
    public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    public static MethodDescriptor md_eo_getAllCapabilities;
    public static MethodDescriptor md_eo_findBySiteUrl_S;
    public static MethodDescriptor md_eo_findSiteRefsByContentType_com_garderen_as_client_common_ref_ContentTypeRef;
    public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    /**
     * Returns whatever the bean's isReferenced returns, or false if cleanup returns normally after
     * the bean failed, because ret_val keeps its initial value.
     */
    public boolean isReferenced(com.garderen.as.client.common.ref.ManagedObjectVCMRef name)
            throws 
                com.garderen.as.client.exception.ApplicationException, 
                com.garderen.as.client.exception.AuthorizationException, 
                com.garderen.as.client.exception.ValidationException {

        // Defaults matter: if the bean call throws before assigning, this is the value returned
        // unless cleanup throws.
        boolean ret_val = false;
        // Holds the failure from the bean call or from the retry check; exceptions are never
        // rethrown straight from the bean but always go through __WL_postInvokeCleanup.
        Throwable throwable = null;
        weblogic.ejb.container.internal.InvocationWrapper wrap = null;

        /* Select the appropriate MethodDescriptor for this call and pass call opts to container */
        MethodDescriptor md = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // The handler receives the same argument array the bean gets, in declaration order, so its
        // length must match the parameter count (one here, zero in getAllCapabilities).
        weblogic.ejb.container.internal.EJBContextHandler cntxHand =
                        new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] {name, });
        // Must run before the loop, since the bean instance is only reachable through the returned
        // wrapper.
        wrap = super.__WL_preInvoke(md, cntxHand);

        // Each pass of the loop is one bean invocation; for example, if the retry check answers
        // true, true, false, the bean method runs three times and ret_val holds the last result.
        boolean retry = false;
        do {
            // The bean is read from the wrapper again on every pass rather than cached outside the
            // loop.
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrap.getBean();
            WLSessionEJBContext ctx = null;
            // Saved so the finally block can put the bean back into the state it had before this
            // call, whatever the bean method does.
            int oldMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                // The bean is held at method state 128 only while the business method runs; the
                // earlier state is restored in the finally block.
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // The cast to WLSessionEJBContext comes before the interface is set, so if the
                // context lookup or cast fails, ctx stays null and the finally block skips the
                // reset.
                ctx.setBusinessInterfaceClass(bIClass);
                // The cast repeats the type already held by bean and has no effect on dispatch.
                ret_val = ((SiteOps_jmc04e_Intf) bean).isReferenced(name);
            } catch(Throwable t) {
                // Catching Throwable means Errors from the bean are also recorded here rather than
                // escaping, so cleanup always runs.
                throwable = t;
            } finally {
                // Undoes the business interface and method state and pops the bean in the reverse
                // order of setup, before the container decides on a retry.
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The recorded throwable is passed in so the container can decide from it whether
                // the call is repeated.
                retry = super.__WL_postInvokeTxRetry(wrap, throwable);
            } catch (Throwable t) {
                // A failure in the retry check ends the loop and replaces any earlier bean failure
                // as the throwable sent to cleanup.
                retry = false;
                throwable = t;
            }
        } while (retry);

        try {
            // Runs once after the loop ends; if it returns normally, the method returns ret_val
            // even when a throwable was recorded.
            super.__WL_postInvokeCleanup(wrap, throwable);
        } catch (Exception e) {
            // Only Exception is caught here, so an Error thrown by cleanup leaves the method
            // unchanged; of the rest, EJBException and the three declared checked exceptions pass
            // through as they are.
            if (e instanceof EJBException) {
                throw (EJBException) e;
            }
            if (e instanceof ApplicationException) {
                throw (ApplicationException) e;
            }
            if (e instanceof AuthorizationException) {
                throw (AuthorizationException) e;
            }
            if (e instanceof ValidationException) {
                throw (ValidationException) e;
            }
            // Any other exception, such as a RuntimeException that is not an EJBException, is
            // wrapped with the exception as cause, and the message is "Unexpected exception in
            // ...SiteOpsLogic.isReferenced():" followed by the platform line separator and the
            // stack trace text.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.isReferenced():" + EOL
                        + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Reached only when cleanup did not throw.
        return ret_val;
    }

    /**
     * The same invocation sequence as isReferenced, with the four arguments forwarded unchanged;
     * only ApplicationException and EJBException pass through cleanup unwrapped.
     */
    public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef objectTypeRef, java.lang.String query, java.lang.String hintQuery, java.lang.Object[] queryParameters)
            throws 
                com.garderen.as.client.exception.ApplicationException {

        com.garderen.as.client.javabean.IPagingList ret_val = null;
        Throwable throwable = null;
        weblogic.ejb.container.internal.InvocationWrapper wrap = null;

        /* Select the appropriate MethodDescriptor for this call and pass call opts to container */
        MethodDescriptor md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
        // The query parameters array is placed in the handler array as a single element, not
        // spread into separate entries.
        weblogic.ejb.container.internal.EJBContextHandler cntxHand =
                        new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] {objectTypeRef, query, hintQuery, queryParameters, });
        wrap = super.__WL_preInvoke(md, cntxHand);

        boolean retry = false;
        do {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrap.getBean();
            WLSessionEJBContext ctx = null;
            int oldMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                ret_val = ((SiteOps_jmc04e_Intf) bean).findManagedObjectsByQuery(objectTypeRef, query, hintQuery, queryParameters);
            } catch(Throwable t) {
                throwable = t;
            } finally {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = super.__WL_postInvokeTxRetry(wrap, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrap, throwable);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw (EJBException) e;
            }
            // The only declared checked exception here is ApplicationException;
            // AuthorizationException or ValidationException coming out of cleanup would be wrapped
            // below instead.
            if (e instanceof ApplicationException) {
                throw (ApplicationException) e;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findManagedObjectsByQuery():" + EOL
                        + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return ret_val;
    }

    /**
     * Forwards the content-management reference and request parameters to the bean;
     * ApplicationException and ValidationException are the checked exceptions passed through.
     */
    public com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef contentManagementRef, com.garderen.as.client.common.RequestParameters params)
            throws 
                com.garderen.as.client.exception.ApplicationException, 
                com.garderen.as.client.exception.ValidationException {

        com.garderen.as.client.javabean.ManagedObject ret_val = null;
        Throwable throwable = null;
        weblogic.ejb.container.internal.InvocationWrapper wrap = null;

        /* Select the appropriate MethodDescriptor for this call and pass call opts to container */
        MethodDescriptor md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
        weblogic.ejb.container.internal.EJBContextHandler cntxHand =
                        new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] {contentManagementRef, params, });
        wrap = super.__WL_preInvoke(md, cntxHand);

        boolean retry = false;
        do {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrap.getBean();
            WLSessionEJBContext ctx = null;
            int oldMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // ret_val stays null if this call throws, so a caller can see null after cleanup
                // returns normally.
                ret_val = ((SiteOps_jmc04e_Intf) bean).findByContentManagementId(contentManagementRef, params);
            } catch(Throwable t) {
                throwable = t;
            } finally {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = super.__WL_postInvokeTxRetry(wrap, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrap, throwable);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw (EJBException) e;
            }
            if (e instanceof ApplicationException) {
                throw (ApplicationException) e;
            }
            // ValidationException is checked after ApplicationException; the order matters only if
            // one type extends the other, in which case the first matching test wins.
            if (e instanceof ValidationException) {
                throw (ValidationException) e;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByContentManagementId():" + EOL
                        + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return ret_val;
    }

    /**
     * Passes the given managed object to the bean and returns the object the bean returns, which
     * may be a different instance; all three declared checked exceptions pass through cleanup.
     */
    public com.garderen.as.client.javabean.ManagedObject loadReferenceData(com.garderen.as.client.javabean.ManagedObject mo)
            throws 
                com.garderen.as.client.exception.ApplicationException, 
                com.garderen.as.client.exception.AuthorizationException, 
                com.garderen.as.client.exception.ValidationException {

        com.garderen.as.client.javabean.ManagedObject ret_val = null;
        Throwable throwable = null;
        weblogic.ejb.container.internal.InvocationWrapper wrap = null;

        /* Select the appropriate MethodDescriptor for this call and pass call opts to container */
        MethodDescriptor md = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
        weblogic.ejb.container.internal.EJBContextHandler cntxHand =
                        new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] {mo, });
        wrap = super.__WL_preInvoke(md, cntxHand);

        boolean retry = false;
        do {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrap.getBean();
            WLSessionEJBContext ctx = null;
            int oldMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // The argument mo is shared with the handler array, so any change the bean makes
                // to it is visible to the caller through its own reference.
                ret_val = ((SiteOps_jmc04e_Intf) bean).loadReferenceData(mo);
            } catch(Throwable t) {
                throwable = t;
            } finally {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = super.__WL_postInvokeTxRetry(wrap, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrap, throwable);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw (EJBException) e;
            }
            if (e instanceof ApplicationException) {
                throw (ApplicationException) e;
            }
            if (e instanceof AuthorizationException) {
                throw (AuthorizationException) e;
            }
            if (e instanceof ValidationException) {
                throw (ValidationException) e;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.loadReferenceData():" + EOL
                        + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return ret_val;
    }

    /**
     * Takes no arguments and declares no checked exceptions, so every non-EJBException thrown by
     * cleanup reaches the caller wrapped in an EJBException.
     */
    public com.garderen.authz.client.Capability[] getAllCapabilities() {

        com.garderen.authz.client.Capability[] ret_val = null;
        Throwable throwable = null;
        weblogic.ejb.container.internal.InvocationWrapper wrap = null;

        /* Select the appropriate MethodDescriptor for this call and pass call opts to container */
        MethodDescriptor md = md_eo_getAllCapabilities;
        // An empty argument array is still supplied, keeping the handler's argument count at zero
        // to match this method's signature.
        weblogic.ejb.container.internal.EJBContextHandler cntxHand =
                        new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] {});
        wrap = super.__WL_preInvoke(md, cntxHand);

        boolean retry = false;
        do {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrap.getBean();
            WLSessionEJBContext ctx = null;
            int oldMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                ret_val = ((SiteOps_jmc04e_Intf) bean).getAllCapabilities();
            } catch(Throwable t) {
                throwable = t;
            } finally {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = super.__WL_postInvokeTxRetry(wrap, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrap, throwable);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw (EJBException) e;
            }
            // Even a checked exception raised by the bean ends up here, because this method can
            // declare none.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getAllCapabilities():" + EOL
                        + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return ret_val;
    }

    /**
     * Looks up a site by its URL string through the bean; a null siteUrl is forwarded as is, with
     * no check in this layer.
     */
    public com.garderen.as.client.javabean.Site findBySiteUrl(java.lang.String siteUrl)
            throws 
                com.garderen.as.client.exception.ApplicationException {

        com.garderen.as.client.javabean.Site ret_val = null;
        Throwable throwable = null;
        weblogic.ejb.container.internal.InvocationWrapper wrap = null;

        /* Select the appropriate MethodDescriptor for this call and pass call opts to container */
        MethodDescriptor md = md_eo_findBySiteUrl_S;
        weblogic.ejb.container.internal.EJBContextHandler cntxHand =
                        new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] {siteUrl, });
        wrap = super.__WL_preInvoke(md, cntxHand);

        boolean retry = false;
        do {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrap.getBean();
            WLSessionEJBContext ctx = null;
            int oldMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                ret_val = ((SiteOps_jmc04e_Intf) bean).findBySiteUrl(siteUrl);
            } catch(Throwable t) {
                throwable = t;
            } finally {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = super.__WL_postInvokeTxRetry(wrap, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrap, throwable);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw (EJBException) e;
            }
            if (e instanceof ApplicationException) {
                throw (ApplicationException) e;
            }
            // The message names findBySiteUrl, so the wrapped stack trace can be traced back to
            // this entry point.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findBySiteUrl():" + EOL
                        + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return ret_val;
    }

    /**
     * Returns the raw List the bean produces for the content type reference; ApplicationException
     * and ValidationException pass through unwrapped.
     */
    public java.util.List findSiteRefsByContentType(com.garderen.as.client.common.ref.ContentTypeRef contentTypeRef)
            throws 
                com.garderen.as.client.exception.ApplicationException, 
                com.garderen.as.client.exception.ValidationException {

        java.util.List ret_val = null;
        Throwable throwable = null;
        weblogic.ejb.container.internal.InvocationWrapper wrap = null;

        /* Select the appropriate MethodDescriptor for this call and pass call opts to container */
        MethodDescriptor md = md_eo_findSiteRefsByContentType_com_garderen_as_client_common_ref_ContentTypeRef;
        weblogic.ejb.container.internal.EJBContextHandler cntxHand =
                        new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] {contentTypeRef, });
        wrap = super.__WL_preInvoke(md, cntxHand);

        boolean retry = false;
        do {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrap.getBean();
            WLSessionEJBContext ctx = null;
            int oldMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                // The returned list is handed to the caller as is, without copying in this method.
                ret_val = ((SiteOps_jmc04e_Intf) bean).findSiteRefsByContentType(contentTypeRef);
            } catch(Throwable t) {
                throwable = t;
            } finally {
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = super.__WL_postInvokeTxRetry(wrap, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrap, throwable);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw (EJBException) e;
            }
            if (e instanceof ApplicationException) {
                throw (ApplicationException) e;
            }
            if (e instanceof ValidationException) {
                throw (ValidationException) e;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findSiteRefsByContentType():" + EOL
                        + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return ret_val;
    }

    /**
     * Same shape as isReferenced but forwards to the bean's hasReferences; it returns false by
     * default when cleanup returns normally after a bean failure.
     */
    public boolean hasReferences(com.garderen.as.client.common.ref.ManagedObjectVCMRef name)
            throws 
                com.garderen.as.client.exception.ApplicationException, 
                com.garderen.as.client.exception.AuthorizationException, 
                com.garderen.as.client.exception.ValidationException {

        boolean ret_val = false;
        Throwable throwable = null;
        weblogic.ejb.container.internal.InvocationWrapper wrap = null;

        /* Select the appropriate MethodDescriptor for this call and pass call opts to container */
        MethodDescriptor md = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        weblogic.ejb.container.internal.EJBContextHandler cntxHand =
                        new weblogic.ejb.container.internal.EJBContextHandler(md, new Object[] {name, });
        wrap = super.__WL_preInvoke(md, cntxHand);

        boolean retry = false;
        do {
            SiteOps_jmc04e_Intf bean = (SiteOps_jmc04e_Intf) wrap.getBean();
            WLSessionEJBContext ctx = null;
            int oldMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(bIClass);
                ret_val = ((SiteOps_jmc04e_Intf) bean).hasReferences(name);
            } catch(Throwable t) {
                throwable = t;
            } finally {
                // Runs even when the context lookup failed, so the method state and bean stack are
                // still restored for the next call on this instance.
                if (ctx != null) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = super.__WL_postInvokeTxRetry(wrap, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrap, throwable);
        } catch (Exception e) {
            if (e instanceof EJBException) {
                throw (EJBException) e;
            }
            if (e instanceof ApplicationException) {
                throw (ApplicationException) e;
            }
            if (e instanceof AuthorizationException) {
                throw (AuthorizationException) e;
            }
            if (e instanceof ValidationException) {
                throw (ValidationException) e;
            }
            // Exceptions not matched above are wrapped with hasReferences named in the message.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.hasReferences():" + EOL
                        + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return ret_val;
    }


}
