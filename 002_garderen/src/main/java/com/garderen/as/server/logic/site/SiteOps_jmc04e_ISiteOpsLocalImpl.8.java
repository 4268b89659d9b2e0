/*
 * Exposes the ISiteOpsLocal operations to local callers by running each call to a stateless bean
 * inside the container's invocation protocol. Every public method follows the same path: build an
 * EJBContextHandler from its descriptor and arguments, get an InvocationWrapper from
 * __WL_preInvoke, then call the bean inside a loop that repeats while __WL_postInvokeTxRetry
 * returns true. Around each bean call, three setup steps run and are undone in a finally block:
 * the bean is pushed onto AllowedMethodsHelper, given method state 128, and told its business
 * interface class. After the loop __WL_postInvokeCleanup runs once. Any Exception it throws is
 * rethrown unchanged when it is an EJBException or one of the method's declared exceptions, and is
 * otherwise wrapped in a new EJBException.
 */
package com.garderen.as.server.logic.site;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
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
 * Delegates to the bean taken from each InvocationWrapper, cast to SiteOps_jmc04e_Intf. It keeps
 * no per-call state in fields, so every method holds its result, caught Throwable and wrapper in
 * locals. Implementing PlatformConstants is what lets the unqualified EOL in the wrapped exception
 * messages resolve.
 */
public final class SiteOps_jmc04e_ISiteOpsLocalImpl extends StatelessLocalObject implements ISiteOpsLocal,
        PlatformConstants, Serializable {
    /**
     * Set on the bean's session context just before each delegated call and reset to null in the
     * finally block, so this class leaves ISiteOpsLocal on the context only while that call runs.
     */
    private static final Class bIClass = ISiteOpsLocal.class;
    /**
     * There is one descriptor per public method, and each method reads only its own, passing it
     * both to __WL_preInvoke and to the EJBContextHandler. This class reads these public static
     * fields but never assigns them.
     */
    public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findAllBusinessObjects_com_garderen_as_client_common_ref_SiteRefb;
    public static MethodDescriptor md_eo_cancelJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_findAllReferences_com_garderen_as_client_common_ref_SiteRefb;
    public static MethodDescriptor md_eo_getUnapprovedContentPolicy;
    public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    public static MethodDescriptor md_eo_launchJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_SiteRef;

    /**
     * Forwards the ref array and request parameters to the bean's findByContentManagementIds and
     * returns the paging list assigned by the last attempt. The same skeleton repeats in every
     * method below; only the argument list, the result type and the set of rethrown exceptions
     * change.
     */
    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] arrManagedObjectVCMRef,
            RequestParameters requestParameters) throws ApplicationException, ValidationException {
        // Holds the failure of the latest attempt, or of the retry check, and is handed both to
        // the retry check and to the final cleanup. It stays null when nothing failed.
        Throwable localThrowable = null;
        // Starts null, so if the bean call throws and cleanup then returns without throwing, null
        // is what the caller gets back.
        IPagingList localIPagingList = null;
        MethodDescriptor localMethodDescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
        // The arguments go into an Object[] in declared order for the context handler. The
        // returned wrapper supplies the bean on every pass and is passed to both the retry check
        // and the cleanup.
        InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor,
                new EJBContextHandler(localMethodDescriptor,
                new Object[]{arrManagedObjectVCMRef, requestParameters}));
        
        // Each pass calls the bean once. The loop ends when __WL_postInvokeTxRetry returns false,
        // or when it throws, because its flag is then left at false.
        do
        {
          // The bean is read from the wrapper again on every pass, so a retry runs on whatever
          // bean the wrapper holds at that moment.
          SiteOps_jmc04e_Intf localSiteOps_jmc04e_Intf = (SiteOps_jmc04e_Intf)localInvocationWrapper.getBean();
          // Saves the bean's current method state so the finally block can put it back whatever
          // the bean call does.
          int i = localSiteOps_jmc04e_Intf.__WL_getMethodState();
          WLSessionEJBContext wlsec = null;
          try
          {
            // Pushed before the call and popped in finally, so the push and the pop stay paired
            // even when the bean throws.
            AllowedMethodsHelper.pushBean(localSiteOps_jmc04e_Intf);
            // The state value 128 is in force only during the business call; the saved value i
            // replaces it afterward.
            localSiteOps_jmc04e_Intf.__WL_setMethodState(128);
            // wlsec is assigned only here, so if getting or casting the context fails it is still
            // null and the finally block skips the reset.
            wlsec = (WLSessionEJBContext)localSiteOps_jmc04e_Intf.__WL_getEJBContext();
            wlsec.setBusinessInterfaceClass(bIClass);
            // Any Throwable from the bean, Errors included, is caught below instead of
            // propagating, so the retry check and the cleanup always see it.
            localIPagingList = localSiteOps_jmc04e_Intf.findByContentManagementIds(arrManagedObjectVCMRef, requestParameters);
          }
          catch (Throwable localObject1)
          {
            // Recorded rather than rethrown; it reaches the caller only through
            // __WL_postInvokeCleanup below.
            localThrowable = (Throwable)localObject1;
          } finally {
            // Clears the interface class, then restores the state, then pops the bean, undoing the
            // setup steps in reverse order.
            if (wlsec != null) wlsec.setBusinessInterfaceClass(null);
            localSiteOps_jmc04e_Intf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
          }
          // Reset to false on every pass, so a retry happens only when this pass's check says so.
          boolean bool = false;
          try {
            // If the retry check itself throws, that Throwable replaces the bean's failure and is
            // what cleanup receives.
            bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localObject2) { localThrowable = (Throwable)localObject2;
          }if (!bool)
            break;
        }
        while (true);
        // Runs once after the loop with the last recorded Throwable. Only Exceptions are
        // intercepted here, so an Error thrown by cleanup propagates unchanged.
        try {
          super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
        } catch (Exception localException) { if ((localException instanceof EJBException))
            throw ((EJBException)localException);
          // The checks run in this order and the first match is rethrown with its own type, which
          // keeps it within the method's throws clause.
          if ((localException instanceof ApplicationException))
            throw ((ApplicationException)localException);
          if ((localException instanceof ValidationException))
            throw ((ValidationException)localException);
          // Any other Exception matches none of the three checks and is wrapped. For example, an
          // IllegalStateException from cleanup becomes an EJBException whose message is the fixed
          // text naming SiteOpsLogic.findByContentManagementIds, then EOL, then the full stack
          // trace text, with the original kept as the cause.
          throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
        }
        // Reached only when cleanup returned normally; the value is whatever the last attempt
        // assigned.
        return localIPagingList;
    }

    /**
     * Forwards a site ref and a flag to the bean and returns its array of refs, through the same
     * retry and cleanup path as findByContentManagementIds.
     */
    public ManagedObjectVCMRef[] findAllBusinessObjects(SiteRef siteRef, boolean bool)
            throws ApplicationException, ValidationException {
        Throwable localThrowable = null;
        ManagedObjectVCMRef[] arrManagedObjectVCMRef = null;
        MethodDescriptor localMethodDescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_findAllBusinessObjects_com_garderen_as_client_common_ref_SiteRefb;
        // The primitive flag is boxed into a Boolean because the context handler takes an
        // Object[]; the bean itself still receives the primitive.
        InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor,
                new EJBContextHandler(localMethodDescriptor,
                new Object[]{siteRef, new Boolean(bool)}));
        
        // On a retry, the earlier attempt's array is replaced only if the new bean call returns.
        do {
            SiteOps_jmc04e_Intf localSiteOps_jmc04e_Intf = (SiteOps_jmc04e_Intf) localInvocationWrapper.getBean();
            int i = localSiteOps_jmc04e_Intf.__WL_getMethodState();
            WLSessionEJBContext wlsec = null;
            try {
                AllowedMethodsHelper.pushBean(localSiteOps_jmc04e_Intf);
                localSiteOps_jmc04e_Intf.__WL_setMethodState(128);
                wlsec = (WLSessionEJBContext) localSiteOps_jmc04e_Intf.__WL_getEJBContext();
                wlsec.setBusinessInterfaceClass(bIClass);
                arrManagedObjectVCMRef = localSiteOps_jmc04e_Intf.findAllBusinessObjects(siteRef, bool);
            } catch (Throwable localObject1) {
                localThrowable = (Throwable) localObject1;
            } finally {
                if (wlsec != null) {
                    wlsec.setBusinessInterfaceClass(null);
                }
                localSiteOps_jmc04e_Intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            // Named bool1 because bool is already the method's parameter.
            boolean bool1 = false;
            try {
                bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
            } catch (Throwable localObject2) {
                localThrowable = (Throwable) localObject2;
            }
            if (!bool1) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
        } catch (Exception localException) {
            if ((localException instanceof EJBException)) {
                throw ((EJBException) localException);
            }
            if ((localException instanceof ApplicationException)) {
                throw ((ApplicationException) localException);
            }
            if ((localException instanceof ValidationException)) {
                throw ((ValidationException) localException);
            }
            // The message names findAllBusinessObjects, so the wrapped exception and its stack
            // trace text point to this operation.
            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAllBusinessObjects():"
                    + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
        }
        return arrManagedObjectVCMRef;
    }

    /**
     * Passes the site ref and the array of ids to the bean and returns the ObjectId array it
     * yields.
     */
    public ObjectId[] cancelJobs(SiteRef siteRef, ObjectId[] arrObjectId)
            throws ApplicationException, ValidationException {
        Throwable localThrowable = null;
        // Named arrObjectId1 so the result does not clash with the parameter arrObjectId.
        ObjectId[] arrObjectId1 = null;
        MethodDescriptor localMethodDescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_cancelJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
        InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor,
                new EJBContextHandler(localMethodDescriptor,
                new Object[]{siteRef, arrObjectId}));
        
        do {
            SiteOps_jmc04e_Intf localSiteOps_jmc04e_Intf = (SiteOps_jmc04e_Intf) localInvocationWrapper.getBean();
            int i = localSiteOps_jmc04e_Intf.__WL_getMethodState();
            WLSessionEJBContext wlsec = null;
            try {
                AllowedMethodsHelper.pushBean(localSiteOps_jmc04e_Intf);
                localSiteOps_jmc04e_Intf.__WL_setMethodState(128);
                wlsec = (WLSessionEJBContext) localSiteOps_jmc04e_Intf.__WL_getEJBContext();
                wlsec.setBusinessInterfaceClass(bIClass);
                // Whatever array the bean returns, null included, is what the method returns once
                // cleanup completes.
                arrObjectId1 = localSiteOps_jmc04e_Intf.cancelJobs(siteRef, arrObjectId);
            } catch (Throwable localObject1) {
                localThrowable = (Throwable) localObject1;
            } finally {
                if (wlsec != null) {
                    wlsec.setBusinessInterfaceClass(null);
                }
                localSiteOps_jmc04e_Intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            boolean bool = false;
            try {
                bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
            } catch (Throwable localObject2) {
                localThrowable = (Throwable) localObject2;
            }
            if (!bool) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
        } catch (Exception localException) {
            if ((localException instanceof EJBException)) {
                throw ((EJBException) localException);
            }
            if ((localException instanceof ApplicationException)) {
                throw ((ApplicationException) localException);
            }
            if ((localException instanceof ValidationException)) {
                throw ((ValidationException) localException);
            }
            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.cancelJobs():" + EOL
                    + StackTraceUtils.throwable2StackTrace(localException), localException);
        }
        return arrObjectId1;
    }

    /**
     * Has the same shape as findAllBusinessObjects, with the flag boxed the same way; it differs
     * only in the bean method called and in the wrapped message text.
     */
    public ManagedObjectVCMRef[] findAllReferences(SiteRef siteRef, boolean bool)
            throws ApplicationException, ValidationException {
        Throwable localThrowable = null;
        ManagedObjectVCMRef[] arrManagedObjectVCMRef = null;
        MethodDescriptor localMethodDescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_findAllReferences_com_garderen_as_client_common_ref_SiteRefb;
        InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor,
                new EJBContextHandler(localMethodDescriptor,
                new Object[]{siteRef, new Boolean(bool)}));
        
        do {
            SiteOps_jmc04e_Intf localSiteOps_jmc04e_Intf = (SiteOps_jmc04e_Intf) localInvocationWrapper.getBean();
            int i = localSiteOps_jmc04e_Intf.__WL_getMethodState();
            WLSessionEJBContext wlsec = null;
            try {
                AllowedMethodsHelper.pushBean(localSiteOps_jmc04e_Intf);
                localSiteOps_jmc04e_Intf.__WL_setMethodState(128);
                wlsec = (WLSessionEJBContext) localSiteOps_jmc04e_Intf.__WL_getEJBContext();
                wlsec.setBusinessInterfaceClass(bIClass);
                // The result is assigned only if the bean returns; a thrown failure leaves the
                // earlier value in place.
                arrManagedObjectVCMRef = localSiteOps_jmc04e_Intf.findAllReferences(siteRef, bool);
            } catch (Throwable localObject1) {
                localThrowable = (Throwable) localObject1;
            } finally {
                if (wlsec != null) {
                    wlsec.setBusinessInterfaceClass(null);
                }
                localSiteOps_jmc04e_Intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            boolean bool1 = false;
            try {
                bool1 = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
            } catch (Throwable localObject2) {
                localThrowable = (Throwable) localObject2;
            }
            if (!bool1) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
        } catch (Exception localException) {
            if ((localException instanceof EJBException)) {
                throw ((EJBException) localException);
            }
            if ((localException instanceof ApplicationException)) {
                throw ((ApplicationException) localException);
            }
            if ((localException instanceof ValidationException)) {
                throw ((ValidationException) localException);
            }
            // The message text names findAllReferences; the original exception stays attached as
            // the cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAllReferences():"
                    + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
        }
        return arrManagedObjectVCMRef;
    }

    /**
     * Takes no arguments and returns the bean's String result, or null if no attempt assigned one.
     */
    public String getUnapprovedContentPolicy() throws ApplicationException {
        Throwable localThrowable = null;
        String str = null;
        MethodDescriptor localMethodDescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_getUnapprovedContentPolicy;
        // An empty Object[] is passed because the method has no parameters; the handler still gets
        // a non-null array.
        InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor,
                new EJBContextHandler(localMethodDescriptor, new Object[0]));
        
        do {
            SiteOps_jmc04e_Intf localSiteOps_jmc04e_Intf = (SiteOps_jmc04e_Intf) localInvocationWrapper.getBean();
            int i = localSiteOps_jmc04e_Intf.__WL_getMethodState();
            WLSessionEJBContext wlsec = null;
            try {
                AllowedMethodsHelper.pushBean(localSiteOps_jmc04e_Intf);
                localSiteOps_jmc04e_Intf.__WL_setMethodState(128);
                wlsec = (WLSessionEJBContext) localSiteOps_jmc04e_Intf.__WL_getEJBContext();
                wlsec.setBusinessInterfaceClass(bIClass);
                // A null String from the bean is returned as is; nothing here checks it.
                str = localSiteOps_jmc04e_Intf.getUnapprovedContentPolicy();
            } catch (Throwable localObject1) {
                localThrowable = (Throwable) localObject1;
            } finally {
                if (wlsec != null) {
                    wlsec.setBusinessInterfaceClass(null);
                }
                localSiteOps_jmc04e_Intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            boolean bool = false;
            try {
                bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
            } catch (Throwable localObject2) {
                localThrowable = (Throwable) localObject2;
            }
            if (!bool) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
        } catch (Exception localException) {
            if ((localException instanceof EJBException)) {
                throw ((EJBException) localException);
            }
            // Only ApplicationException is declared here, so any checked exception that is not an
            // ApplicationException falls through to the wrapping below.
            if ((localException instanceof ApplicationException)) {
                throw ((ApplicationException) localException);
            }
            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getUnapprovedContentPolicy():"
                    + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
        }
        return str;
    }

    /**
     * Converts a single ManagedObjectRef through the bean. Its throws clause adds
     * AuthorizationException, so the rethrow chain here has four checks instead of three.
     */
    public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef managedObjectRef)
            throws ApplicationException, AuthorizationException, ValidationException {
        Throwable localThrowable = null;
        ManagedObjectVCMRef localManagedObjectVCMRef = null;
        MethodDescriptor localMethodDescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
        InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor,
                new EJBContextHandler(localMethodDescriptor,
                new Object[]{managedObjectRef}));
        
        do
        {
          SiteOps_jmc04e_Intf localSiteOps_jmc04e_Intf = (SiteOps_jmc04e_Intf)localInvocationWrapper.getBean();
          int i = localSiteOps_jmc04e_Intf.__WL_getMethodState();
          WLSessionEJBContext wlsec = null;
          try
          {
            AllowedMethodsHelper.pushBean(localSiteOps_jmc04e_Intf);
            localSiteOps_jmc04e_Intf.__WL_setMethodState(128);
            wlsec = (WLSessionEJBContext)localSiteOps_jmc04e_Intf.__WL_getEJBContext();
            wlsec.setBusinessInterfaceClass(bIClass);
            localManagedObjectVCMRef = localSiteOps_jmc04e_Intf.asManagedObjectVCMRef(managedObjectRef);
          } catch (Throwable localObject1) {
            localThrowable = (Throwable) localObject1;
          } finally {
            if (wlsec != null) {
              wlsec.setBusinessInterfaceClass(null);
            }
            localSiteOps_jmc04e_Intf.__WL_setMethodState(i);
            AllowedMethodsHelper.popBean();
          }
          boolean bool = false;
          try {
            bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
          } catch (Throwable localObject2) {
            localThrowable = (Throwable) localObject2;
          }
          if (!bool)
            break;
        } while (true);
        try
        {
          super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
        } catch (Exception localException) {
          if ((localException instanceof EJBException))
            throw ((EJBException) localException);
          if ((localException instanceof ApplicationException))
            throw ((ApplicationException) localException);
          // Checked after ApplicationException, so if an AuthorizationException is also an
          // ApplicationException the earlier check rethrows it; either way it leaves with its own
          // type.
          if ((localException instanceof AuthorizationException))
            throw ((AuthorizationException) localException);
          if ((localException instanceof ValidationException)) {
            throw ((ValidationException) localException);
          }
          // The wrapped message names asManagedObjectVCMRef.
          throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.asManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
        }
        return localManagedObjectVCMRef;
    }

    /**
     * Returns nothing, so there is no result local; the caller learns of success only by the
     * method returning without throwing.
     */
    public void launchJob(SiteRef siteRef, ObjectId objectId)
            throws ApplicationException, ValidationException {
        Throwable localThrowable = null;
        MethodDescriptor localMethodDescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_launchJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_cms_client_common_ObjectId;
        InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor,
                new EJBContextHandler(localMethodDescriptor,
                new Object[]{siteRef, objectId}));
        
        do {
            SiteOps_jmc04e_Intf localSiteOps_jmc04e_Intf = (SiteOps_jmc04e_Intf) localInvocationWrapper.getBean();
            int i = localSiteOps_jmc04e_Intf.__WL_getMethodState();
            WLSessionEJBContext wlsec = null;
            try {
                AllowedMethodsHelper.pushBean(localSiteOps_jmc04e_Intf);
                localSiteOps_jmc04e_Intf.__WL_setMethodState(128);
                wlsec = (WLSessionEJBContext) localSiteOps_jmc04e_Intf.__WL_getEJBContext();
                wlsec.setBusinessInterfaceClass(bIClass);
                // The bean call is made only for its effect, and each retry makes the call again.
                localSiteOps_jmc04e_Intf.launchJob(siteRef, objectId);
            } catch (Throwable localObject1) {
                localThrowable = (Throwable) localObject1;
            } finally {
                if (wlsec != null) {
                    wlsec.setBusinessInterfaceClass(null);
                }
                localSiteOps_jmc04e_Intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            boolean bool = false;
            try {
                bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
            } catch (Throwable localObject2) {
                localThrowable = (Throwable) localObject2;
            }
            if (!bool) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
        } catch (Exception localException) {
            if ((localException instanceof EJBException)) {
                throw ((EJBException) localException);
            }
            if ((localException instanceof ApplicationException)) {
                throw ((ApplicationException) localException);
            }
            if ((localException instanceof ValidationException)) {
                throw ((ValidationException) localException);
            }
            // When none of the checks match, the method throws this wrapper; otherwise it simply
            // ends once cleanup returns.
            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.launchJob():" + EOL
                    + StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Looks up one Site for the given ref through the bean and returns it, or null when no attempt
     * assigned one before cleanup let the call finish.
     */
    public Site findById(SiteRef siteRef) throws ApplicationException, ValidationException {
        Throwable localThrowable = null;
        Site localSite = null;
        MethodDescriptor localMethodDescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_findById_com_garderen_as_client_common_ref_SiteRef;
        InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor,
                new EJBContextHandler(localMethodDescriptor, new Object[]{siteRef}));
        
        do {
            SiteOps_jmc04e_Intf localSiteOps_jmc04e_Intf = (SiteOps_jmc04e_Intf) localInvocationWrapper.getBean();
            int i = localSiteOps_jmc04e_Intf.__WL_getMethodState();
            WLSessionEJBContext wlsec = null;
            try {
                AllowedMethodsHelper.pushBean(localSiteOps_jmc04e_Intf);
                localSiteOps_jmc04e_Intf.__WL_setMethodState(128);
                wlsec = (WLSessionEJBContext) localSiteOps_jmc04e_Intf.__WL_getEJBContext();
                wlsec.setBusinessInterfaceClass(bIClass);
                // The Site is taken from the last attempt that returned normally.
                localSite = localSiteOps_jmc04e_Intf.findById(siteRef);
            } catch (Throwable localObject1) {
                localThrowable = (Throwable) localObject1;
            } finally {
                if (wlsec != null) {
                    wlsec.setBusinessInterfaceClass(null);
                }
                localSiteOps_jmc04e_Intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            boolean bool = false;
            try {
                bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
            } catch (Throwable localObject2) {
                localThrowable = (Throwable) localObject2;
            }
            if (!bool) {
                break;
            }
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
        } catch (Exception localException) {
            if ((localException instanceof EJBException)) {
                throw ((EJBException) localException);
            }
            if ((localException instanceof ApplicationException)) {
                throw ((ApplicationException) localException);
            }
            if ((localException instanceof ValidationException)) {
                throw ((ValidationException) localException);
            }
            // The message names findById; as in the other methods, the stack trace text is built
            // from the exception thrown by cleanup.
            throw new EJBException(
                    "Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findById():" + EOL
                    + StackTraceUtils.throwable2StackTrace(localException), localException);
        }
        // Returned only after cleanup has run without throwing.
        return localSite;
    }
}
