/*
 * Routes local calls on the site-operations interface to a stateless session bean through the EJB
 * container, with one forwarding method per business method. Each method builds an
 * EJBContextHandler from its static MethodDescriptor and its arguments, and gets an
 * InvocationWrapper from the superclass's pre-invoke step. It then calls the bean inside a loop
 * that repeats while the transaction-retry check returns true. Around every bean call it pushes
 * the bean, sets the bean's method state to 128 and marks the context with this interface class,
 * and undoes all three afterwards. A final cleanup step may throw: its exception is rethrown if it
 * is an EJBException or a checked type the method declares, and otherwise wrapped.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.authz.client.Capability;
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
 * Holds only static fields, so concurrent calls through this view share just the descriptors and
 * bIClass; everything else about a call lives in that method's locals.
 */
public final class SiteOps_jmc04e_ISiteOpsLocalImpl extends StatelessLocalObject implements ISiteOpsLocal,
        PlatformConstants, Serializable {
    /**
     * Interface class written into the bean's session context before each delegated call and set
     * back to null in the finally block, so the context carries ISiteOpsLocal only while a call
     * through this view is running.
     */
    private static final Class bIClass = ISiteOpsLocal.class;
    /**
     * Each descriptor names one business method to the pre-invoke, retry and cleanup calls, and
     * each forwarding method reads only its own. The descriptors are public, static and non-final,
     * so they can be assigned from outside this class.
     */
    public static MethodDescriptor md_eo_createJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_IJobDefinition;
    public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findAll_Bcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObjectAcom_vignette_as_client_common_AutoPublisher;
    public static MethodDescriptor md_eo_getSiteCount;
    public static MethodDescriptor md_eo_releaseJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getNewCapabilities;
    public static MethodDescriptor md_eo_findByChannel_com_garderen_as_client_common_ref_ChannelRef;

    /**
     * Forwards job creation for a site to the bean. The retry and cleanup handling explained here
     * is the same in every method below; only the arguments, the result type and the declared
     * exceptions differ.
     */
    @Override
    public ObjectId createJob(SiteRef siteref, IJobDefinition ijobdefinition) throws ApplicationException, ValidationException {
        // Holds the failure from the bean call, or the exception thrown by the retry check, and is
        // passed to both the retry check and cleanup.
        Throwable throwable = null;
        Object obj = null;
        MethodDescriptor methoddescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_createJob_com_garderen_as_client_common_ref_SiteRefcom_vignette_as_client_common_IJobDefinition;
        // The handler receives the descriptor and the arguments in declared order, {siteref,
        // ijobdefinition}, before pre-invoke runs.
        EJBContextHandler ejbcontexthandler = new EJBContextHandler(methoddescriptor, new Object[] { siteref, ijobdefinition });
        // Pre-invoke must run before the loop, because the wrapper it returns supplies the bean
        // and is the same object later handed to the retry check and to cleanup.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, ejbcontexthandler);
        // Assigned only when a bean call returns normally, so an attempt that throws leaves it
        // unchanged, at null if no attempt has succeeded.
        ObjectId objectid = null;
        boolean flag = false;
        // The do-while makes at least one attempt; a further pass runs only when
        // __WL_postInvokeTxRetry returns true.
        do {
            // Read from the wrapper on every pass rather than once before the loop, so each
            // attempt uses whichever bean the wrapper holds at that moment.
            SiteOps_jmc04e_Intf sitebeansiteops_jmc04e_intf = (SiteOps_jmc04e_Intf)invocationwrapper.getBean();
            // Saves the bean's current method state so the finally block can put it back however
            // the call ends.
            int i = sitebeansiteops_jmc04e_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;
            try {
                // The bean is pushed before its state changes and popped as the last step of
                // finally, so push and pop stay paired around one attempt.
                AllowedMethodsHelper.pushBean(sitebeansiteops_jmc04e_intf);
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(128);
                
                // Assigned only after the push and the state change have run; if anything before
                // this throws, the variable stays null and finally skips the reset.
                wlsessionejbcontext = (WLSessionEJBContext) sitebeansiteops_jmc04e_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                // Any Throwable from here, checked, unchecked or Error, is caught and stored
                // rather than propagated, so the finally block and the retry check still run.
                objectid = sitebeansiteops_jmc04e_intf.createJob(siteref, ijobdefinition);
            } catch (Throwable throwable1) {
                throwable = throwable1;
            } finally {
                // The null check covers attempts that failed before the context was fetched;
                // otherwise the class is cleared so it is set only while this call runs.
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }
                // Restores the saved state: a bean found at state s goes to 128 for the call and
                // returns to s here.
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            
            try {
                // Receives the wrapper and the recorded failure, or null after a successful call,
                // and its boolean answer decides whether the loop runs another attempt.
                flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);}
            catch (Throwable throwable1) {
                throwable = throwable1;
                flag = false;
            }
        } while (flag);
        
        try {
            // Cleanup gets the wrapper and the last recorded failure. Only Exceptions it throws
            // are caught here, so an Error passes straight out to the caller.
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);}
        catch (Exception throwable1) {
            // EJBException is unchecked and is rethrown as is; the following checks rethrow the
            // checked types createJob declares, and the first match wins.
            if (throwable1 instanceof EJBException) {
                throw (EJBException) throwable1;
            }
            
            if (throwable1 instanceof ApplicationException) {
                throw (ApplicationException) throwable1;
            }
            
            if (throwable1 instanceof ValidationException) {
                throw (ValidationException) throwable1;
            }
            // Any other Exception, such as an IllegalStateException or a checked type missing from
            // the throws clause, is wrapped. The message joins this prefix, the platform line
            // separator EOL and the cause's full stack trace text, and the cause is also attached.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.createJob():" + EOL +

                    StackTraceUtils.throwable2StackTrace(throwable1), throwable1);
        }
        
        // Reached only when cleanup returns normally; the value comes from the last successful
        // bean call, or is null if none succeeded.
        return objectid;
    }
    
    /**
     * Fetches a managed object by reference with request parameters, following the same
     * pre-invoke, retry loop and cleanup as createJob.
     */
    @Override
    public ManagedObject findById(ManagedObjectRef managedobjectref, RequestParameters requestparameters) throws ApplicationException, ValidationException {
        Throwable throwable = null;
        Object obj = null;
        MethodDescriptor methoddescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
        // Arguments are packed in declared order as {managedobjectref, requestparameters}.
        EJBContextHandler ejbcontexthandler = new EJBContextHandler(methoddescriptor, new Object[] { managedobjectref, requestparameters });
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, ejbcontexthandler);
        // Stays null unless a bean call returns normally, so a failed lookup attempt gives no
        // partial object.
        ManagedObject managedobject = null;
        boolean flag = false;
        do {
            SiteOps_jmc04e_Intf sitebeansiteops_jmc04e_intf = (SiteOps_jmc04e_Intf)invocationwrapper.getBean();
            int i = sitebeansiteops_jmc04e_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(sitebeansiteops_jmc04e_intf);
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(128);
                
                wlsessionejbcontext = (WLSessionEJBContext) sitebeansiteops_jmc04e_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                managedobject = sitebeansiteops_jmc04e_intf.findById(managedobjectref, requestparameters);
            } catch (Throwable throwable1) {
                throwable = throwable1;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            
            try {
                flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);}
            catch (Throwable throwable1) {
                throwable = throwable1;
                flag = false;
            }
        } while (flag);
        
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);}
        catch (Exception throwable1) {
            if (throwable1 instanceof EJBException) {
                throw (EJBException) throwable1;
            }
            
            if (throwable1 instanceof ApplicationException) {
                throw (ApplicationException) throwable1;
            }
            
            // Like createJob, findById passes through EJBException, ApplicationException and
            // ValidationException unwrapped, and wraps anything else.
            if (throwable1 instanceof ValidationException) {
                throw (ValidationException) throwable1;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findById():" + EOL +

                    StackTraceUtils.throwable2StackTrace(throwable1), throwable1);
        }
        
        return managedobject;
    }
    
    /**
     * Lists sites as a paging list. The Boolean argument is passed through untouched, so a null
     * value reaches the bean as null and is not unboxed here.
     */
    @Override
    public IPagingList findAll(Boolean boolean1, RequestParameters requestparameters) throws ApplicationException {
        Throwable throwable = null;
        Object obj = null;
        MethodDescriptor methoddescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_findAll_Bcom_vignette_as_client_common_RequestParameters;
        // The Boolean is stored as an object in the argument array, so no null check or unboxing
        // happens before the call.
        EJBContextHandler ejbcontexthandler = new EJBContextHandler(methoddescriptor, new Object[] { boolean1, requestparameters });
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, ejbcontexthandler);
        IPagingList ipaginglist = null;
        boolean flag = false;
        do {
            SiteOps_jmc04e_Intf sitebeansiteops_jmc04e_intf = (SiteOps_jmc04e_Intf)invocationwrapper.getBean();
            int i = sitebeansiteops_jmc04e_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(sitebeansiteops_jmc04e_intf);
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(128);
                
                wlsessionejbcontext = (WLSessionEJBContext) sitebeansiteops_jmc04e_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                ipaginglist = sitebeansiteops_jmc04e_intf.findAll(boolean1, requestparameters);
            } catch (Throwable throwable1) {
                throwable = throwable1;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            
            try {
                flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);}
            catch (Throwable throwable1) {
                throwable = throwable1;
                flag = false;
            }
        } while (flag);
        
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);}
        catch (Exception throwable1) {
            if (throwable1 instanceof EJBException) {
                throw (EJBException) throwable1;
            }
            
            // findAll declares only ApplicationException, so this is the last pass-through check.
            // A ValidationException from cleanup is wrapped in an EJBException unless it is also
            // an ApplicationException.
            if (throwable1 instanceof ApplicationException) {
                throw (ApplicationException) throwable1;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findAll():" + EOL +

                    StackTraceUtils.throwable2StackTrace(throwable1), throwable1);
        }
        
        return ipaginglist;
    }
    
    /**
     * Commits a managed object together with an array of auto publishers. The array reference goes
     * into the handler and to the bean as given, so an empty or null array reaches the bean
     * unchanged.
     */
    @Override
    public ManagedObject commit(ManagedObject managedobject, AutoPublisher aautopublisher[]) throws ApplicationException, AuthorizationException, ValidationException {
        Throwable throwable = null;
        Object obj = null;
        MethodDescriptor methoddescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_commit_com_garderen_as_client_javabean_ManagedObjectAcom_vignette_as_client_common_AutoPublisher;
        // The publisher array is one element of the argument array, so the handler sees two
        // arguments, not one per publisher.
        EJBContextHandler ejbcontexthandler = new EJBContextHandler(methoddescriptor, new Object[] { managedobject, aautopublisher });
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, ejbcontexthandler);
        // Kept separate from the managedobject argument because the bean returns its own result
        // object, which the caller receives instead of the argument.
        ManagedObject managedobject1 = null;
        boolean flag = false;
        do {
            SiteOps_jmc04e_Intf sitebeansiteops_jmc04e_intf = (SiteOps_jmc04e_Intf)invocationwrapper.getBean();
            int i = sitebeansiteops_jmc04e_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(sitebeansiteops_jmc04e_intf);
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(128);
                
                wlsessionejbcontext = (WLSessionEJBContext) sitebeansiteops_jmc04e_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                managedobject1 = sitebeansiteops_jmc04e_intf.commit(managedobject, aautopublisher);
            } catch (Throwable throwable1) {
                throwable = throwable1;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            
            try {
                flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);}
            catch (Throwable throwable1) {
                throwable = throwable1;
                flag = false;
            }
        } while (flag);
        
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);}
        catch (Exception throwable1) {
            if (throwable1 instanceof EJBException) {
                throw (EJBException) throwable1;
            }
            
            if (throwable1 instanceof ApplicationException) {
                throw (ApplicationException) throwable1;
            }
            
            // commit is the only method here that also passes AuthorizationException through. The
            // checks run in the order EJBException, ApplicationException, AuthorizationException,
            // ValidationException.
            if (throwable1 instanceof AuthorizationException) {
                throw (AuthorizationException) throwable1;
            }
            
            if (throwable1 instanceof ValidationException) {
                throw (ValidationException) throwable1;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.commit():" + EOL +

                    StackTraceUtils.throwable2StackTrace(throwable1), throwable1);
        }
        
        return managedobject1;
    }
    
    /**
     * Returns the site count from the bean. With no parameters, the handler receives an empty
     * argument array.
     */
    @Override
    public int getSiteCount() throws ApplicationException, ValidationException {
        Throwable throwable = null;
        Object obj = null;
        MethodDescriptor methoddescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_getSiteCount;
        EJBContextHandler ejbcontexthandler = new EJBContextHandler(methoddescriptor, new Object[0]);
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, ejbcontexthandler);
        // The primitive result starts at 0; if no attempt succeeds and cleanup still returns
        // normally, the caller receives 0.
        int i = 0;
        boolean flag = false;
        do {
            SiteOps_jmc04e_Intf sitebeansiteops_jmc04e_intf = (SiteOps_jmc04e_Intf)invocationwrapper.getBean();
            // Saved state is held in j here because i already holds the count.
            int j = sitebeansiteops_jmc04e_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(sitebeansiteops_jmc04e_intf);
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(128);
                
                wlsessionejbcontext = (WLSessionEJBContext) sitebeansiteops_jmc04e_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                i = sitebeansiteops_jmc04e_intf.getSiteCount();
            } catch (Throwable throwable1) {
                throwable = throwable1;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(j);
                AllowedMethodsHelper.popBean();
            }
            
            try {
                flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);}
            catch (Throwable throwable1) {
                throwable = throwable1;
                flag = false;
            }
        } while (flag);
        
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);}
        catch (Exception throwable1) {
            if (throwable1 instanceof EJBException) {
                throw (EJBException) throwable1;
            }
            
            if (throwable1 instanceof ApplicationException) {
                throw (ApplicationException) throwable1;
            }
            
            if (throwable1 instanceof ValidationException) {
                throw (ValidationException) throwable1;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getSiteCount():" + EOL +

                    StackTraceUtils.throwable2StackTrace(throwable1), throwable1);
        }
        
        return i;
    }
    
    /**
     * Releases jobs of a site by their ids and returns the id array the bean produces.
     */
    @Override
    public ObjectId[] releaseJobs(SiteRef siteref, ObjectId aobjectid[]) throws ApplicationException, ValidationException {
        Throwable throwable = null;
        Object obj = null;
        MethodDescriptor methoddescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_releaseJobs_com_garderen_as_client_common_ref_SiteRefAcom_vignette_cms_client_common_ObjectId;
        // The input id array is passed by reference inside the argument array, next to siteref.
        EJBContextHandler ejbcontexthandler = new EJBContextHandler(methoddescriptor, new Object[] { siteref, aobjectid });
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, ejbcontexthandler);
        // Separate from the input array aobjectid, so the caller gets the bean's returned array,
        // or null if no attempt succeeded.
        ObjectId aobjectid1[] = null;
        boolean flag = false;
        do {
            SiteOps_jmc04e_Intf sitebeansiteops_jmc04e_intf = (SiteOps_jmc04e_Intf)invocationwrapper.getBean();
            int i = sitebeansiteops_jmc04e_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(sitebeansiteops_jmc04e_intf);
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(128);
                
                wlsessionejbcontext = (WLSessionEJBContext) sitebeansiteops_jmc04e_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                aobjectid1 = sitebeansiteops_jmc04e_intf.releaseJobs(siteref, aobjectid);
            } catch (Throwable throwable1) {
                throwable = throwable1;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            
            try {
                flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);}
            catch (Throwable throwable1) {
                throwable = throwable1;
                flag = false;
            }
        } while (flag);
        
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);}
        catch (Exception throwable1) {
            if (throwable1 instanceof EJBException) {
                throw (EJBException) throwable1;
            }
            
            if (throwable1 instanceof ApplicationException) {
                throw (ApplicationException) throwable1;
            }
            
            if (throwable1 instanceof ValidationException) {
                throw (ValidationException) throwable1;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.releaseJobs():" + EOL +

                    StackTraceUtils.throwable2StackTrace(throwable1), throwable1);
        }
        
        return aobjectid1;
    }
    
    /**
     * Declares no checked exceptions, so any Exception from cleanup other than EJBException
     * reaches the caller wrapped in an EJBException.
     */
    @Override
    public Capability[] getNewCapabilities() {
        Throwable throwable = null;
        Object obj = null;
        MethodDescriptor methoddescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_getNewCapabilities;
        // No parameters, so an empty argument array is passed with the descriptor.
        EJBContextHandler ejbcontexthandler = new EJBContextHandler(methoddescriptor, new Object[0]);
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, ejbcontexthandler);
        Capability acapability[] = null;
        boolean flag = false;
        do {
            SiteOps_jmc04e_Intf sitebeansiteops_jmc04e_intf = (SiteOps_jmc04e_Intf)invocationwrapper.getBean();
            int i = sitebeansiteops_jmc04e_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(sitebeansiteops_jmc04e_intf);
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(128);
                
                wlsessionejbcontext = (WLSessionEJBContext) sitebeansiteops_jmc04e_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                acapability = sitebeansiteops_jmc04e_intf.getNewCapabilities();
            } catch (Throwable throwable1) {
                throwable = throwable1;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            
            try {
                flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);}
            catch (Throwable throwable1) {
                throwable = throwable1;
                flag = false;
            }
        } while (flag);
        
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);}
        catch (Exception throwable1) {
            if (throwable1 instanceof EJBException) {
                throw (EJBException) throwable1;
            }
            // For example, an ApplicationException thrown by cleanup becomes an EJBException whose
            // message is this prefix, EOL, then that exception's stack trace, with the exception
            // kept as the cause.
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.getNewCapabilities():" + EOL +

                    StackTraceUtils.throwable2StackTrace(throwable1), throwable1);
        }
        
        return acapability;
    }
    
    /**
     * Resolves the Site for a channel reference, through the same container steps as the other
     * forwarding methods.
     */
    @Override
    public Site findByChannel(ChannelRef channelref) throws ApplicationException, ValidationException {
        Throwable throwable = null;
        Object obj = null;
        MethodDescriptor methoddescriptor = SiteOps_jmc04e_ISiteOpsLocalImpl.md_eo_findByChannel_com_garderen_as_client_common_ref_ChannelRef;
        // Only one argument, so the handler receives the single-element array {channelref}.
        EJBContextHandler ejbcontexthandler = new EJBContextHandler(methoddescriptor, new Object[] { channelref });
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, ejbcontexthandler);
        // Null until a bean call returns, so null is returned if no attempt succeeded and cleanup
        // did not throw.
        Site site = null;
        boolean flag = false;
        do {
            SiteOps_jmc04e_Intf sitebeansiteops_jmc04e_intf = (SiteOps_jmc04e_Intf)invocationwrapper.getBean();
            int i = sitebeansiteops_jmc04e_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(sitebeansiteops_jmc04e_intf);
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(128);
                
                wlsessionejbcontext = (WLSessionEJBContext) sitebeansiteops_jmc04e_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                site = sitebeansiteops_jmc04e_intf.findByChannel(channelref);
            } catch (Throwable throwable1) {
                throwable = throwable1;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }
                sitebeansiteops_jmc04e_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            
            try {
                flag = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);}
            catch (Throwable throwable1) {
                throwable = throwable1;
                flag = false;
            }
        } while (flag);
        
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);}
        catch (Exception throwable1) {
            if (throwable1 instanceof EJBException) {
                throw (EJBException) throwable1;
            }
            
            if (throwable1 instanceof ApplicationException) {
                throw (ApplicationException) throwable1;
            }
            
            if (throwable1 instanceof ValidationException) {
                // findByChannel passes through the same checked types as createJob and findById;
                // any other Exception is wrapped below.
                throw (ValidationException) throwable1;
            }
            throw new EJBException("Unexpected exception in com.garderen.as.server.logic.site.SiteOpsLogic.findByChannel():" + EOL +

                    StackTraceUtils.throwable2StackTrace(throwable1), throwable1);
        }
        
        // The Site from the last successful attempt is returned only after cleanup has completed
        // without throwing.
        return site;
    }
    
}
