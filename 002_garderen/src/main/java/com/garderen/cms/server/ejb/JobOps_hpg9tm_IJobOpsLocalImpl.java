/*
 * Gives co-located callers a local business interface for job operations and forwards each call to
 * a pooled WebLogic stateless session bean. Every public method follows the same fixed sequence.
 * __WL_preInvoke receives the method's descriptor and an EJBContextHandler holding the arguments,
 * and returns a wrapper that supplies the bean. The bean call runs with a pushed
 * AllowedMethodsHelper entry, a temporary method state and the business interface recorded on the
 * context, all undone afterward. A Throwable from the bean is held, not thrown, so
 * __WL_postInvokeTxRetry can ask for another attempt and __WL_postInvokeCleanup can end the
 * invocation and decide what the caller sees.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IJobOpsLocal;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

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
 * Implements Serializable, yet the private writeObject and readObject at the bottom throw on every
 * attempt. Any ObjectOutputStream write or ObjectInputStream read of an instance therefore fails
 * instead of producing or restoring a copy.
 */
public final class JobOps_hpg9tm_IJobOpsLocalImpl extends StatelessLocalObject implements
        IJobOpsLocal, PlatformConstants, java.io.Serializable {
    /**
     * Set on the session context just before each bean call and reset to null in the matching
     * finally block. The context names IJobOpsLocal only while a call made through this object is
     * running.
     */
    private static final Class businessInterfaceClass = com.garderen.cms.client.ejb.IJobOpsLocal.class;

    /**
     * Each business method passes its own descriptor twice: to __WL_preInvoke and to the
     * EJBContextHandler it builds. The two must stay paired with the method that uses them, or the
     * invocation is reported under the wrong operation.
     */
    public static MethodDescriptor md_eo_signalWorkflowComplete_Acom_vignette_cms_client_common_ObjectId;

    public static MethodDescriptor md_eo_versionJob_com_garderen_cms_client_common_ObjectIdjava_util_Map;

    public static MethodDescriptor md_eo_getJobStatusAtCDS_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

    public static MethodDescriptor md_eo_getJobSummaryForStage_com_garderen_cms_client_common_ObjectId;

    public static MethodDescriptor md_eo_executeJob_com_garderen_cms_client_common_ObjectIdS;

    /**
     * The two refresh methods and getJobResourceInfo take no arguments, so their context handlers
     * receive an empty Object array rather than null.
     */
    public static MethodDescriptor md_eo_refreshResourceMonitor;

    public static MethodDescriptor md_eo_getJobResourceInfo;

    public static MethodDescriptor md_eo_getJobItems_com_garderen_cms_client_common_ObjectId;

    public static MethodDescriptor md_eo_refreshEndpointMonitor;

    public static MethodDescriptor md_eo_abortJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

    public static MethodDescriptor md_eo_getJobItemsForStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

    public static MethodDescriptor md_eo_getJobStatusAtStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

    public static MethodDescriptor md_eo_deleteJobs_Acom_vignette_cms_client_common_ObjectId;

    public static MethodDescriptor md_eo_killJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

    public static MethodDescriptor md_eo_getJobStatusAtEndpoint_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

    /**
     * Belongs to the only method here with a primitive parameter; its argument has to be boxed
     * before it goes into the handler's Object array.
     */
    public static MethodDescriptor md_eo_gcObsoleteDeploymentVersions_i;

    /**
     * Keeps no per-call state. Each invocation gets its bean from the wrapper returned by
     * __WL_preInvoke, so one instance of this class can serve calls that end up on different bean
     * instances.
     */
    public JobOps_hpg9tm_IJobOpsLocalImpl() {
    }

    /**
     * The whole id array goes into the handler's argument list as a single element; it is not
     * spread into separate arguments. The bean receives the same array reference the caller
     * passed.
     */
    public void signalWorkflowComplete(ObjectId[] id) throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        boolean retry;
        int oldMethodState;
        // Null means no failure so far. A non-null value at cleanup tells the container that the
        // call failed and carries the exception it may rethrow.
        curException = null;
        // Runs once per client call, before the retry loop. Every attempt in the loop shares this
        // one wrapper and its transaction handling.
        wrapper = super
                .__WL_preInvoke(
                        JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_signalWorkflowComplete_Acom_vignette_cms_client_common_ObjectId,
                        new EJBContextHandler(
                                JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_signalWorkflowComplete_Acom_vignette_cms_client_common_ObjectId,
                                new Object[] { id }));
        // The body always runs at least once. It repeats only while __WL_postInvokeTxRetry returns
        // true, and a throw from that call ends the loop.
        do {
            retry = false;
            // The bean is fetched inside the loop, so a repeated attempt uses whatever instance
            // the wrapper holds at that moment, not necessarily the one from the earlier attempt.
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            // Saved so the finally block can put back exactly the state the bean had before this
            // call, whatever the business method does in between.
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                // Pushed before anything that can fail. The popBean in finally then runs on every
                // path, which keeps the helper stack balanced even when the bean throws.
                AllowedMethodsHelper.pushBean(bean);
                // Held at 128 only for the duration of the business call; the saved value is
                // restored in finally.
                bean.__WL_setMethodState(128);
                // ctx is assigned inside the try. If the getter or the cast fails, ctx stays null
                // and the finally block skips clearing it.
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Every Throwable lands in curException instead of escaping, including Errors and
                // the declared CMSException. The retry and cleanup steps below therefore run on
                // every path.
                bean.signalWorkflowComplete(id);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                // Guards the case where the failure happened before ctx was assigned.
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                // Restored before popBean, reversing the order in which the call set things up.
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // Receives the bean's exception, or null after success, and decides whether the
                // whole attempt runs again with a freshly fetched bean.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                // Once the retry check itself has failed there is no further attempt; its
                // exception replaces the bean's as the one handed to cleanup.
                retry = false;
            }
        } while (retry);

        try {
            // Ends the invocation with the final exception. Whatever this throws is what the
            // caller sees; if it returns normally, the method returns normally as well.
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            // Only Exceptions reach this handler, because the catch clause names Exception. An
            // Error thrown by cleanup propagates unchanged. EJBException is an unchecked exception
            // and passes through without wrapping.
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            // CMSException is the only checked type the interface method declares, so it is the
            // only checked exception passed through as it is.
            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            // Any other Exception, for example an IOException, becomes an EJBException. Its
            // message joins the bean method's name, the platform line separator EOL and the full
            // stack trace text, and the original is kept as the cause.
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.signalWorkflowComplete():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * The bean receives the Map reference the caller passed, in the same argument order given to
     * the context handler. Entries the bean adds or removes are visible to the caller afterward.
     */
    public void versionJob(ObjectId id, Map paramdata) throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        boolean retry;
        int oldMethodState;
        // Starts each client call with no recorded failure, so nothing from an earlier call leaks
        // into this one.
        curException = null;
        // The handler's array holds id then paramdata, matching the parameter order of the
        // interface method.
        wrapper = super.__WL_preInvoke(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_versionJob_com_garderen_cms_client_common_ObjectIdjava_util_Map,
                new EJBContextHandler(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_versionJob_com_garderen_cms_client_common_ObjectIdjava_util_Map,
                        new Object[] { id, paramdata }));
        do {
            retry = false;
            // A new bean reference is taken on each pass of the loop, as in every method here;
            // nothing ties a retry to the earlier instance.
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // A void business call; success is signalled only by the absence of an exception
                // in curException.
                bean.versionJob(id, paramdata);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result repeats the fetch, state change and bean call inside a single
                // container invocation, without a new __WL_preInvoke.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            // The caller's only view of a failed versionJob is what this cleanup throws, after the
            // handler below has sorted it.
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            // Wrapping keeps the checked signature intact: the interface declares only
            // CMSException, so other checked exceptions cannot be thrown directly.
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.versionJob():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns the bean's array of statuses as it is. Neither the array nor its elements are copied
     * here.
     */
    public EndpointJobStatus[] getJobStatusAtCDS(ObjectId jobId, ObjectId appId)
            throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        // Starts as null and is replaced only when the bean returns normally. If an attempt fails
        // and cleanup then returns without throwing, the caller receives null.
        EndpointJobStatus[] returnValue = null;
        boolean retry;
        int oldMethodState;
        curException = null;
        wrapper = super.__WL_preInvoke(
                JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobStatusAtCDS_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                new EJBContextHandler(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobStatusAtCDS_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                        new Object[] { jobId, appId }));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // A later attempt that succeeds overwrites the value left by an earlier one. The
                // method returns whatever the last successful call produced.
                returnValue = bean.getJobStatusAtCDS(jobId, appId);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // Decides whether getJobStatusAtCDS runs again; a read-only call follows the same
                // retry rule as the state-changing ones.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            // The message names the bean method getJobStatusAtCDS, so a wrapped failure can be
            // traced to this operation.
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobStatusAtCDS():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Reached only when cleanup returned normally; every exceptional path leaves through a
        // throw in the handler above.
        return returnValue;
    }

    /**
     * Passes the bean's Hashtable straight back to the caller. Later changes the caller makes to
     * it affect that same object.
     */
    public Hashtable getJobSummaryForStage(ObjectId jobId) throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        // Null until the bean returns. It remains null if every attempt failed and cleanup still
        // returned normally.
        Hashtable returnValue = null;
        boolean retry;
        int oldMethodState;
        curException = null;
        wrapper = super
                .__WL_preInvoke(
                        JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobSummaryForStage_com_garderen_cms_client_common_ObjectId,
                        new EJBContextHandler(
                                JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobSummaryForStage_com_garderen_cms_client_common_ObjectId,
                                new Object[] { jobId }));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The only line in this method whose result depends on the job id; everything
                // around it is the shared container sequence.
                returnValue = bean.getJobSummaryForStage(jobId);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            // Cleanup sees the exception from the last attempt, or from the retry check if that
            // call threw.
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobSummaryForStage():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Gives back the table exactly as the bean produced it.
        return returnValue;
    }

    /**
     * Neither argument is checked here. A null id or null endpoint string reaches the bean exactly
     * as given, and so does an empty string.
     */
    public void executeJob(ObjectId id, String endpointsToExecute)
            throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        boolean retry;
        int oldMethodState;
        curException = null;
        // The handler holds the id and the endpoint string in parameter order, so the context sees
        // the same values the bean receives.
        wrapper = super.__WL_preInvoke(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_executeJob_com_garderen_cms_client_common_ObjectIdS,
                new EJBContextHandler(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_executeJob_com_garderen_cms_client_common_ObjectIdS,
                        new Object[] { id, endpointsToExecute }));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Void call; a failure to execute shows up only as an exception stored for the
                // retry and cleanup steps.
                bean.executeJob(id, endpointsToExecute);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result re-runs executeJob as a whole, so the bean method is entered again
                // from the start.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            // Checked exceptions other than CMSException leave this method only inside an
            // EJBException.
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.executeJob():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Takes no input and returns nothing, so the caller learns only whether the call completed or
     * threw.
     */
    public void refreshResourceMonitor() throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        boolean retry;
        int oldMethodState;
        curException = null;
        // The empty array tells the context handler there are no arguments; a null would not match
        // that.
        wrapper = super.__WL_preInvoke(
                JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_refreshResourceMonitor,
                new EJBContextHandler(
                        JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_refreshResourceMonitor,
                        new Object[] {}));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The single business call; the surrounding steps are identical to those of the
                // methods above.
                bean.refreshResourceMonitor();
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // Decides whether the refresh runs again under the same wrapper.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            // Any exception stored from the refresh attempt reaches the caller only through this
            // cleanup call.
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.refreshResourceMonitor():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * The only getter here without parameters; its context handler also gets an empty argument
     * array.
     */
    public JobResourceInfo getJobResourceInfo() throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        // Null until the bean returns an object, and null at the end if the attempts failed but
        // cleanup did not throw.
        JobResourceInfo returnValue = null;
        boolean retry;
        int oldMethodState;
        curException = null;
        wrapper = super.__WL_preInvoke(
                JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobResourceInfo,
                new EJBContextHandler(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobResourceInfo,
                        new Object[] {}));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Overwritten on each successful attempt; the last one wins.
                returnValue = bean.getJobResourceInfo();
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // Receives the held exception or null and decides whether the bean call runs
                // again.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobResourceInfo():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the reference the bean produced, without copying.
        return returnValue;
    }

    /**
     * Returns the bean's item array for one job, with no filtering or copying here.
     */
    public JobItemInfo[] getJobItems(ObjectId jobId) throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        // Stays null when no attempt finished successfully and cleanup returned normally.
        JobItemInfo[] returnValue = null;
        boolean retry;
        int oldMethodState;
        curException = null;
        // jobId goes into the handler as the only element of its argument array.
        wrapper = super.__WL_preInvoke(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobItems_com_garderen_cms_client_common_ObjectId,
                new EJBContextHandler(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobItems_com_garderen_cms_client_common_ObjectId,
                        new Object[] { jobId }));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Only a normal return from the bean sets the result; a thrown exception leaves it
                // as it was.
                returnValue = bean.getJobItems(jobId);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            // Cleanup must run even when every attempt failed, since it is what rethrows the
            // failure to the caller.
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobItems():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Reached only after cleanup returned normally.
        return returnValue;
    }

    /**
     * Takes no input and returns nothing; the handler receives an empty argument array.
     */
    public void refreshEndpointMonitor() throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        boolean retry;
        int oldMethodState;
        curException = null;
        wrapper = super.__WL_preInvoke(
                JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_refreshEndpointMonitor,
                new EJBContextHandler(
                        JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_refreshEndpointMonitor,
                        new Object[] {}));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The only call that differs from refreshResourceMonitor; the container steps
                // before and after are the same.
                bean.refreshEndpointMonitor();
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result repeats the refresh with a freshly fetched bean.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            // The exception held after the last attempt decides whether this cleanup throws.
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            // Failures other than EJBException and CMSException leave as an EJBException naming
            // refreshEndpointMonitor.
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.refreshEndpointMonitor():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Passes the job id and workflow id to the bean in that order. Swapping them would not be
     * detected here, since both have the same type.
     */
    public void abortJob(ObjectId jobId, ObjectId workflowId)
            throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        boolean retry;
        int oldMethodState;
        curException = null;
        // The handler's argument order matches the bean call, jobId first.
        wrapper = super.__WL_preInvoke(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_abortJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                new EJBContextHandler(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_abortJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                        new Object[] { jobId, workflowId }));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Void call; the caller learns of a failed abort only through the exception sorted
                // after cleanup.
                bean.abortJob(jobId, workflowId);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // Decides whether the abort is attempted again within the same invocation.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            // The wrapped EJBException keeps the original exception as its cause, so callers can
            // still inspect it.
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.abortJob():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns the bean's array for a job and a second id, unchanged and uncopied.
     */
    public JobItemInfo[] getJobItemsForStage(ObjectId jobId, ObjectId appId)
            throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        // Null unless an attempt returns normally.
        JobItemInfo[] returnValue = null;
        boolean retry;
        int oldMethodState;
        curException = null;
        wrapper = super.__WL_preInvoke(
                JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobItemsForStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                new EJBContextHandler(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobItemsForStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                        new Object[] { jobId, appId }));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Both ids go to the bean in the order the caller gave them.
                returnValue = bean.getJobItemsForStage(jobId, appId);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A retry repeats the whole lookup, including the change to the bean's method
                // state.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobItemsForStage():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // The array is returned only after cleanup returned normally.
        return returnValue;
    }

    /**
     * Returns an array of statuses, unlike getJobStatusAtEndpoint, which returns a single status
     * for the same two parameter types.
     */
    public EndpointJobStatus[] getJobStatusAtStage(ObjectId jobId,
            ObjectId appId) throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        // Null until the bean returns; stays null if every attempt failed and cleanup did not
        // throw.
        EndpointJobStatus[] returnValue = null;
        boolean retry;
        int oldMethodState;
        curException = null;
        wrapper = super.__WL_preInvoke(
                JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobStatusAtStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                new EJBContextHandler(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobStatusAtStage_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                        new Object[] { jobId, appId }));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Only a normal return from the bean replaces the null start value.
                returnValue = bean.getJobStatusAtStage(jobId, appId);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The retry rule is the same for this read as for the operations that change jobs.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobStatusAtStage():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returns the last value obtained from a successful attempt.
        return returnValue;
    }

    /**
     * The whole id array is passed to the bean as one argument. An empty array or null is
     * forwarded as given, with no check here.
     */
    public void deleteJobs(ObjectId[] jobids) throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        boolean retry;
        int oldMethodState;
        curException = null;
        // The array is wrapped as the single element of the handler's argument list, matching the
        // one-parameter signature.
        wrapper = super.__WL_preInvoke(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_deleteJobs_Acom_vignette_cms_client_common_ObjectId,
                new EJBContextHandler(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_deleteJobs_Acom_vignette_cms_client_common_ObjectId,
                        new Object[] { jobids }));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Void call; success is the absence of a stored exception.
                bean.deleteJobs(jobids);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result runs deleteJobs again with the same array reference.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            // The message names deleteJobs, so a wrapped failure points back to this operation.
            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.deleteJobs():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Passes the job id and stage id to the bean in that order. Both are ObjectId, so an argument
     * swap would compile and go unnoticed.
     */
    public void killJob(ObjectId jobId, ObjectId stageId) throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        boolean retry;
        int oldMethodState;
        curException = null;
        // The handler lists jobId first, then stageId, matching the bean call.
        wrapper = super.__WL_preInvoke(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_killJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                new EJBContextHandler(JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_killJob_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                        new Object[] { jobId, stageId }));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Void call; any failure is held for the retry and cleanup steps.
                bean.killJob(jobId, stageId);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // Decides whether killJob is attempted again with a newly fetched bean.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            // The last stored exception, if any, decides what this cleanup throws.
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.killJob():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns one EndpointJobStatus object rather than an array; it is null if no attempt
     * succeeded and cleanup returned normally.
     */
    public EndpointJobStatus getJobStatusAtEndpoint(ObjectId jobId,
            ObjectId appId) throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        // Starts as null; a successful attempt replaces it.
        EndpointJobStatus returnValue = null;
        boolean retry;
        int oldMethodState;
        curException = null;
        wrapper = super
                .__WL_preInvoke(
                        JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobStatusAtEndpoint_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                        new EJBContextHandler(
                                JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_getJobStatusAtEndpoint_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId,
                                new Object[] { jobId, appId }));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // The bean's single result becomes the return value only when the call completes
                // normally.
                returnValue = bean.getJobStatusAtEndpoint(jobId, appId);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result re-runs the lookup within the same wrapper.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.getJobStatusAtEndpoint():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // The object the bean returned is handed back as it is.
        return returnValue;
    }

    /**
     * Returns the bean's int result. With numDaysBack 30, the handler records an Integer of 30
     * while the bean receives the primitive 30.
     */
    public int gcObsoleteDeploymentVersions(int numDaysBack)
            throws CMSException {
        InvocationWrapper wrapper = null;
        JobOps_hpg9tm_Intf bean;
        Throwable curException;
        // Starts at 0. A caller sees 0 when no attempt succeeded and cleanup still returned
        // normally, the same value a bean result of 0 would give.
        int returnValue = 0;
        boolean retry;
        int oldMethodState;
        curException = null;
        // __WL_preInvoke takes the descriptor for this operation, as in every other method here.
        wrapper = super.__WL_preInvoke(
                JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_gcObsoleteDeploymentVersions_i,
                new EJBContextHandler(
                        JobOps_hpg9tm_IJobOpsLocalImpl.md_eo_gcObsoleteDeploymentVersions_i,
                        new Object[] { new Integer(numDaysBack) }));
        do {
            retry = false;
            bean = (JobOps_hpg9tm_Intf) wrapper.getBean();
            oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(businessInterfaceClass);
                // Each successful attempt replaces the stored count; the last one is returned.
                returnValue = bean.gcObsoleteDeploymentVersions(numDaysBack);
            } catch (Throwable ex) {
                curException = ex;
            } finally {
                if (ctx != null) {
                    ctx.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result runs the garbage-collection call again with the same numDaysBack.
                retry = super.__WL_postInvokeTxRetry(wrapper, curException);
            } catch (Throwable ex) {
                // If super.__WL_postInvokeTxRetry(...) throws a Throwable, it
                // is the exception to be thrown to the client.
                curException = ex;
                retry = false;
            }
        } while (retry);

        try {
            // Cleanup runs after the loop with the final exception, as in the other methods.
            super.__WL_postInvokeCleanup(wrapper, curException);
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof CMSException) {
                throw (CMSException) ex;
            }

            throw new EJBException(
                    "Unexpected exception in com.garderen.cms.server.ejb.JobOpsBean.gcObsoleteDeploymentVersions():"
                            + EOL
                            + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // Returned only after cleanup completes without throwing.
        return returnValue;
    }

    /**
     * Refuses serialization outright. EJBException is unchecked, so it escapes through the
     * IOException signature, and any stream writing an instance fails with this message.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        throw new javax.ejb.EJBException(
                "Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * Refuses deserialization the same way, so a serialized instance can never be turned back into
     * a usable object.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        throw new javax.ejb.EJBException(
                "Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

}
