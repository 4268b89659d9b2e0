/*
 * Forwards each call on the local business interface to a bean instance obtained from the WebLogic
 * EJB container, wrapped in the container's invocation protocol. Every method runs the same
 * sequence: __WL_preInvoke takes the method's descriptor and its arguments and returns an
 * InvocationWrapper, and the bean is fetched from that wrapper and called with its method state
 * and context adjusted for the call. A finally block puts the state and context back.
 * __WL_postInvokeTxRetry then decides whether to repeat the whole attempt, and once it declines,
 * __WL_postInvokeCleanup finishes the call with any captured throwable. The static descriptors and
 * bIClass are shared, and all other state lives in locals of each call.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.WfRequester;
import java.io.Serializable;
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
 * Implements ICMSOpsLocal by delegating each method to a CMSOps_wap7s2_Intf bean and inherits the
 * pre-invoke, retry and cleanup steps from StatelessLocalObject. PlatformConstants supplies the
 * EOL used in wrapped error messages.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject
        implements ICMSOpsLocal, PlatformConstants, Serializable {
    /**
     * Interface class that is bound to the bean's session context only while a business call
     * through this object runs, and set back to null in each method's finally block.
     */
    private static final Class bIClass = ICMSOpsLocal.class;
    /**
     * Each business method passes its own descriptor to both __WL_preInvoke and the
     * EJBContextHandler. Using another method's field here would describe the call to the
     * container as a different method.
     */
    public static MethodDescriptor md_eo_startScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_ejb_WfRequester;
    public static MethodDescriptor md_eo_getProjectChildCount_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ProjectQuery;
    /**
     * Descriptors for the remaining six methods, used in the same way. Because they are static,
     * every instance of this class shares them.
     */
    public static MethodDescriptor md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdSS; public static MethodDescriptor md_eo_purgeDeletedObjects_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest; public static MethodDescriptor md_eo_deploymentTypeExists_com_garderen_cms_client_common_CMSObjectTypeS; public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb; public static MethodDescriptor md_eo_getPayloadContent_com_garderen_cms_client_common_ObjectIdS; public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;

    /**
     * Delegates startScheduledWorkflow to the bean. Exceptions thrown by the bean do not leave
     * this method directly: they are captured and handed to __WL_postInvokeCleanup, and what that
     * call throws decides what the caller sees.
     */
    public void startScheduledWorkflow(ObjectId objid, ObjectId objid2, WfRequester wfrequester) throws CMSException {
        // Holds what the bean call or the retry check threw, so that it can be passed to the retry
        // check and then to cleanup.
        Throwable throwable = null;
        // The context handler receives the arguments as an Object array in declared order, so the
        // container has the actual call values during pre-invoke.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(
                md_eo_startScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_ejb_WfRequester,
                (new EJBContextHandler(
                        md_eo_startScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_ejb_WfRequester,
                        new Object[] { objid, objid2, wfrequester })));

        // Invoke the bean, retrying while the container asks for a transaction retry
        while (true) {
            // Set on each pass by the retry check. A value of true sends control back to fetch the
            // bean and call it again.
            boolean bool;
            // The bean is fetched inside the loop rather than once before it, so each retry uses
            // whatever instance the wrapper returns at that point.
            CMSOps_wap7s2_Intf cmsops_wap7s2_intf
                    = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();

            // Saved so that the finally block can put the bean back into the state it had before
            // this call, whatever happens in between.
            int i = cmsops_wap7s2_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;

            try {
                // The bean is pushed before the state change and popped in finally, which keeps
                // the helper's stack balanced even when the bean throws.
                AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
                cmsops_wap7s2_intf.__WL_setMethodState(128);
                // If getting the context throws, this variable stays null and the finally block
                // skips the interface reset.
                wlsessionejbcontext
                        = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                // Any Throwable from this call, Errors included, is captured below instead of
                // propagating, so the finally block and the retry check always run.
                cmsops_wap7s2_intf.startScheduledWorkflow(objid, objid2,
                        wfrequester);
            } catch (Throwable caught) {
                throwable = caught;
            } finally {
                // Teardown runs in reverse order of setup: first the interface binding is cleared,
                // then the saved state is restored, then the bean is popped.
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }

                cmsops_wap7s2_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }

            try {
                // Asks the container whether to repeat this attempt, given the captured throwable,
                // which is null when the bean returned normally.
                bool = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            } catch (Throwable caught) {
                // If the retry check itself throws, its exception replaces the bean's and the loop
                // is forced to end, so cleanup still runs.
                throwable = caught;
                bool = false;
            }

            if (!bool) {
                try {
                    // Cleanup receives the final throwable. If it returns normally, the call is
                    // complete and the loop exits.
                    super.__WL_postInvokeCleanup(invocationwrapper, throwable);
                    break;
                } catch (Exception exception) {
                    // EJBException and CMSException from cleanup are rethrown unchanged;
                    // CMSException is the one checked type this method declares. Catching
                    // Exception leaves any Error thrown by cleanup uncaught here.
                    if (exception instanceof EJBException) {
                        throw (EJBException) exception;
                    }

                    if (exception instanceof CMSException) {
                        throw (CMSException) exception;
                    }

                    // Any other exception is wrapped, with its stack trace text after EOL, and
                    // kept as the cause. For example, an IllegalStateException from cleanup
                    // becomes an EJBException whose message names startScheduledWorkflow, followed
                    // by that trace.
                    throw (new EJBException(
                            "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.startScheduledWorkflow():"
                                    + EOL + StackTraceUtils.throwable2StackTrace(exception),
                            exception));
                }
            }
        }
    }

    /**
     * Follows the same protocol as startScheduledWorkflow but returns the bean's int result after
     * cleanup succeeds.
     */
    public int getProjectChildCount(ObjectId objid, ProjectQuery projectquery)
            throws CMSException {
        Throwable throwable = null;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(
                md_eo_getProjectChildCount_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ProjectQuery,
                (new EJBContextHandler(
                        md_eo_getProjectChildCount_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ProjectQuery,
                        new Object[] { objid, projectquery })));

        // Here i holds the result and methodState holds the saved state, the reverse of the naming
        // in the other methods. i keeps the value of the last bean call that completed. For
        // example, if the first pass returns 5, a retry is requested and the second pass throws,
        // then i is still 5 when control reaches cleanup.
        int i = 0;
        while (true) {
            boolean bool;
            CMSOps_wap7s2_Intf cmsops_wap7s2_intf
                    = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();

            int methodState = cmsops_wap7s2_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;

            try {
                AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
                cmsops_wap7s2_intf.__WL_setMethodState(128);
                wlsessionejbcontext
                        = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                // Assigned only when the bean returns normally; a throw leaves i as it was.
                i = cmsops_wap7s2_intf.getProjectChildCount(objid, projectquery);
            } catch (Throwable caught) {
                throwable = caught;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }

                cmsops_wap7s2_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result repeats the whole pass, including the bean call, so the count may
                // be computed more than once per client call.
                bool = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            } catch (Throwable caught) {
                throwable = caught;
                bool = false;
            }

            if (!bool) {
                try {
                    super.__WL_postInvokeCleanup(invocationwrapper, throwable);
                    // The count reaches the caller only after cleanup returns normally; if cleanup
                    // throws, the value is discarded.
                    return i;
                } catch (Exception exception) {
                    if (exception instanceof EJBException) {
                        throw (EJBException) exception;
                    }

                    // This is the checked exception the method declares, so it passes through
                    // without being wrapped.
                    if (exception instanceof CMSException) {
                        throw (CMSException) exception;
                    }

                    throw (new EJBException(
                            "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getProjectChildCount():"
                                    + EOL + StackTraceUtils.throwable2StackTrace(exception),
                            exception));
                }
            }
        }
    }

    /**
     * Delegates addChildCategory with objid and the two strings, which reach the context handler
     * in the same order, and returns the bean's ObjectId.
     */
    public ObjectId addChildCategory(ObjectId objid, String string, String string2)
            throws CMSException {
        Throwable throwable = null;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(
                md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdSS,
                (new EJBContextHandler(
                        md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdSS,
                        new Object[] { objid, string, string2 })));

        // Starts as null and stays null until a bean call completes. After that it holds the
        // ObjectId from the most recent completed call.
        ObjectId result = null;
        while (true) {
            boolean bool;
            CMSOps_wap7s2_Intf cmsops_wap7s2_intf
                    = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();

            int i = cmsops_wap7s2_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;

            try {
                AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
                cmsops_wap7s2_intf.__WL_setMethodState(128);
                wlsessionejbcontext
                        = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                // On a retry, a call that completes overwrites result with its own value.
                result
                        = cmsops_wap7s2_intf.addChildCategory(objid, string, string2);
            } catch (Throwable caught) {
                throwable = caught;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }

                cmsops_wap7s2_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }

            try {
                // Returning true here discards nothing already assigned, but the next pass calls
                // the bean again.
                bool = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            } catch (Throwable caught) {
                throwable = caught;
                bool = false;
            }

            if (!bool) {
                try {
                    super.__WL_postInvokeCleanup(invocationwrapper, throwable);
                    // Returned only once cleanup has accepted the outcome of the last attempt.
                    return result;
                } catch (Exception exception) {
                    if (exception instanceof EJBException) {
                        throw (EJBException) exception;
                    }

                    if (exception instanceof CMSException) {
                        throw (CMSException) exception;
                    }

                    // The message names addChildCategory, so wrapped failures can be traced to
                    // this method.
                    throw (new EJBException(
                            "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addChildCategory():"
                                    + EOL + StackTraceUtils.throwable2StackTrace(exception),
                            exception));
                }
            }
        }
    }

    /**
     * Delegates purgeDeletedObjects. The ObjectId array is handed to the bean as the same
     * reference it arrived as.
     */
    public void purgeDeletedObjects(ObjectId[] objids, BulkRequest bulkrequest)
            throws CMSException {
        Throwable throwable = null;
        // The array is a single element of the handler's Object array, next to the BulkRequest,
        // not spread into separate arguments.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(
                md_eo_purgeDeletedObjects_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest,
                (new EJBContextHandler(
                        md_eo_purgeDeletedObjects_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest,
                        new Object[] { objids, bulkrequest })));

        while (true) {
            boolean bool;
            CMSOps_wap7s2_Intf cmsops_wap7s2_intf
                    = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();

            int i = cmsops_wap7s2_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;

            try {
                AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
                cmsops_wap7s2_intf.__WL_setMethodState(128);
                wlsessionejbcontext
                        = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                // A void call: only an exception from the bean changes what the retry check and
                // cleanup receive.
                cmsops_wap7s2_intf.purgeDeletedObjects(objids, bulkrequest);
            } catch (Throwable caught) {
                throwable = caught;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }

                cmsops_wap7s2_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }

            try {
                bool = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            } catch (Throwable caught) {
                throwable = caught;
                bool = false;
            }

            if (!bool) {
                try {
                    super.__WL_postInvokeCleanup(invocationwrapper, throwable);
                    // Leaves the loop and returns normally after cleanup accepts the outcome.
                    break;
                } catch (Exception exception) {
                    if (exception instanceof EJBException) {
                        throw (EJBException) exception;
                    }

                    if (exception instanceof CMSException) {
                        throw (CMSException) exception;
                    }

                    throw (new EJBException(
                            "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.purgeDeletedObjects():"
                                    + EOL + StackTraceUtils.throwable2StackTrace(exception),
                            exception));
                }
            }
        }
    }

    /**
     * Delegates deploymentTypeExists with the object type and the string and returns the bean's
     * boolean.
     */
    public boolean deploymentTypeExists(CMSObjectType cmsobjecttype, String string)
            throws CMSException {
        Throwable throwable = null;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(
                md_eo_deploymentTypeExists_com_garderen_cms_client_common_CMSObjectTypeS,
                (new EJBContextHandler(
                        md_eo_deploymentTypeExists_com_garderen_cms_client_common_CMSObjectTypeS,
                        new Object[] { cmsobjecttype, string })));

        // Starts false and is overwritten only when the bean returns, so a failed pass keeps the
        // previous answer.
        boolean exists = false;
        while (true) {
            boolean bool;
            CMSOps_wap7s2_Intf cmsops_wap7s2_intf
                    = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();

            int i = cmsops_wap7s2_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;

            try {
                AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
                cmsops_wap7s2_intf.__WL_setMethodState(128);
                wlsessionejbcontext
                        = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                // A retried pass replaces exists with the newer answer.
                exists = cmsops_wap7s2_intf.deploymentTypeExists(cmsobjecttype,
                        string);
            } catch (Throwable caught) {
                throwable = caught;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }

                cmsops_wap7s2_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }

            try {
                bool = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            } catch (Throwable caught) {
                throwable = caught;
                bool = false;
            }

            if (!bool) {
                try {
                    super.__WL_postInvokeCleanup(invocationwrapper, throwable);
                    // The answer is returned only after cleanup succeeds.
                    return exists;
                } catch (Exception exception) {
                    if (exception instanceof EJBException) {
                        throw (EJBException) exception;
                    }

                    if (exception instanceof CMSException) {
                        throw (CMSException) exception;
                    }

                    throw (new EJBException(
                            "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deploymentTypeExists():"
                                    + EOL + StackTraceUtils.throwable2StackTrace(exception),
                            exception));
                }
            }
        }
    }

    /**
     * Delegates restoreSnapshot with two ids and a flag. The parameter is named bool, so the retry
     * flag here is named retry.
     */
    public void restoreSnapshot(ObjectId objid, ObjectId objid2, boolean bool)
            throws CMSException {
        Throwable throwable = null;
        // The flag is boxed into a Boolean because the handler's argument array holds Objects; the
        // bean still receives the primitive.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(
                md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb,
                (new EJBContextHandler(
                        md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdb,
                        new Object[] {
                                objid, objid2,
                                (new Boolean(bool)) })));

        while (true) {
            // Plays the role that bool plays in the other methods.
            boolean retry;
            CMSOps_wap7s2_Intf cmsops_wap7s2_intf
                    = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();

            int i = cmsops_wap7s2_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;

            try {
                AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
                cmsops_wap7s2_intf.__WL_setMethodState(128);
                wlsessionejbcontext
                        = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                // The primitive flag passes straight through to the bean, unchanged on every
                // retry.
                cmsops_wap7s2_intf.restoreSnapshot(objid, objid2, bool);
            } catch (Throwable caught) {
                throwable = caught;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }

                cmsops_wap7s2_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }

            try {
                // Same retry decision as elsewhere; a true value repeats the restore call on the
                // bean.
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            } catch (Throwable caught) {
                throwable = caught;
                retry = false;
            }

            if (!retry) {
                try {
                    super.__WL_postInvokeCleanup(invocationwrapper, throwable);
                    // Exits the loop once cleanup has accepted the outcome.
                    break;
                } catch (Exception exception) {
                    if (exception instanceof EJBException) {
                        throw (EJBException) exception;
                    }

                    if (exception instanceof CMSException) {
                        throw (CMSException) exception;
                    }

                    throw (new EJBException(
                            "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreSnapshot():"
                                    + EOL + StackTraceUtils.throwable2StackTrace(exception),
                            exception));
                }
            }
        }
    }

    /**
     * Delegates getPayloadContent and returns the bean's Map, following the same protocol as the
     * other methods.
     */
    public Map getPayloadContent(ObjectId objid, String string) throws CMSException {
        Throwable throwable = null;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(md_eo_getPayloadContent_com_garderen_cms_client_common_ObjectIdS,
                new EJBContextHandler(md_eo_getPayloadContent_com_garderen_cms_client_common_ObjectIdS, new Object[] { objid,
                        string
                }));
        // Stays null until a bean call completes, and otherwise holds the Map from the latest
        // completed call.
        Map map = null;
        while (true) {
            boolean bool2;
            CMSOps_wap7s2_Intf cmsops_wap7s2_intf = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();
            int i = cmsops_wap7s2_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
                // The next line stores the context and binds the interface class in one
                // expression. If the context lookup throws, the variable stays null for the check
                // in finally.
                cmsops_wap7s2_intf.__WL_setMethodState(128);
                (wlsessionejbcontext = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext()).setBusinessInterfaceClass(bIClass);
                // The Map from the bean is returned as is, with no copying in this method.
                map = cmsops_wap7s2_intf.getPayloadContent(objid, string);
            } catch (Throwable throwable1) {
                throwable = throwable1;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }
                cmsops_wap7s2_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A failure here is handled as in the other methods: its exception replaces the
                // captured one and the loop ends.
                bool2 = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            } catch (Throwable throwable1) {
                throwable = throwable1;
                bool2 = false;
            }
            if (!bool2) {
                try {
                    super.__WL_postInvokeCleanup(invocationwrapper, throwable);
                    // Returned only after cleanup completes without throwing.
                    return map;
                } catch (Exception exception1) {
                    if (exception1 instanceof EJBException) {
                        throw (EJBException) exception1;
                    }
                    if (exception1 instanceof CMSException) {
                        throw (CMSException) exception1;
                    }
                    // Wraps any other exception, appends its stack trace text after EOL and keeps
                    // it as the cause.
                    throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getPayloadContent():" + EOL + StackTraceUtils.throwable2StackTrace(exception1), exception1);
                }
            }
        }
    }

    /**
     * Runs the same retry protocol as a do-while loop: the body repeats while the retry check
     * returns true, and cleanup runs once after the loop instead of inside it.
     */
    public void addSnapshotLabel(ObjectId objid, ObjectId objid2, String string) throws CMSException {
        Throwable throwable = null;

        // Arguments reach the context handler in declared order: the two ids, then the string.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS, new Object[] { objid, objid2, string }));

        // Declared outside the loop so that the while condition can read the value set on the last
        // pass.
        boolean bool;
        do {
            // The bean is fetched again on each pass, as in the other methods.
            CMSOps_wap7s2_Intf cmsops_wap7s2_intf = (CMSOps_wap7s2_Intf) invocationwrapper.getBean();

            int i = cmsops_wap7s2_intf.__WL_getMethodState();
            WLSessionEJBContext wlsessionejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(cmsops_wap7s2_intf);
                cmsops_wap7s2_intf.__WL_setMethodState(128);
                wlsessionejbcontext = (WLSessionEJBContext) cmsops_wap7s2_intf.__WL_getEJBContext();
                wlsessionejbcontext.setBusinessInterfaceClass(bIClass);
                // Any throwable from this call is captured, so the finally block and the retry
                // check always run.
                cmsops_wap7s2_intf.addSnapshotLabel(objid, objid2, string);
            } catch (Throwable throwable1) {
                throwable = throwable1;
            } finally {
                if (wlsessionejbcontext != null) {
                    wlsessionejbcontext.setBusinessInterfaceClass(null);
                }
                cmsops_wap7s2_intf.__WL_setMethodState(i);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the body; false, including the false forced by the catch
                // below, ends the loop.
                bool = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            } catch (Throwable throwable1) {
                throwable = throwable1;
                bool = false;
            }
        } while (bool);
        // Reached exactly once, because the loop exits only when bool is false. Exceptions from
        // cleanup are translated as in the other methods.
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        } catch (Exception exception1) {
            if (exception1 instanceof EJBException) {
                throw (EJBException) exception1;
            }
            if (exception1 instanceof CMSException) {
                throw (CMSException) exception1;
            }
            // Wrapped with the method name and the stack trace text after EOL, and kept as the
            // cause.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(exception1), exception1);
        }
    }
}
