package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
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
 * Local view of a stateless session bean. Each business method runs the same sequence: one
 * pre-invoke for the call, then a loop that prepares the bean, calls it, restores its state and
 * asks the container whether to retry, then one post-invoke cleanup that either returns normally
 * or throws. It implements PlatformConstants to use EOL in the wrapped exception messages.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable {

    /**
     * Set on the bean's EJBContext for the span of each business call and cleared to null in the
     * finally block, so the context carries this interface only while a call through this object
     * is running.
     */
    private static final Class bIClass = com.garderen.cms.client.ejb.ICMSOpsLocal.class;
    /**
     * One descriptor per business method, with a separate one for each objectsUpdated overload.
     * Each is passed both to __WL_preInvoke and to that method's EJBContextHandler, so the two
     * must name the same descriptor.
     */
    public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectChangeDescriptor;
    public static MethodDescriptor md_eo_getRootProjectBundles_com_garderen_cms_client_common_ProjectBundleFlags;
    public static MethodDescriptor md_eo_addCategory_com_garderen_cms_client_common_ObjectIdSS;
    public static MethodDescriptor md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdbb;
    public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_removeScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getDeploymentTypes_com_garderen_cms_client_common_CMSObjectType;
    public static MethodDescriptor md_eo_addObjectToGroup_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

    /**
	 * implements ICMSOpsLocal.getRootProjectBundles
	 */
    public ProjectBundle[] getRootProjectBundles(ProjectBundleFlags flags) throws CMSException {
        // A failure of the bean call is held in throwable rather than rethrown, so the container
        // decides about retry and rollback. The bean's own failure reaches the caller only through
        // the cleanup step.
        InvocationWrapper ic = null;
        Throwable throwable = null;
        // pre invoke stuff (get correct bean to run on if stateful, get tx states, get security, set invocationContext)
        ic = super.__WL_preInvoke(md_eo_getRootProjectBundles_com_garderen_cms_client_common_ProjectBundleFlags, new EJBContextHandler(md_eo_getRootProjectBundles_com_garderen_cms_client_common_ProjectBundleFlags, new Object[] {flags}));
        // Assigned only when the bean call returns normally; otherwise it keeps null.
        ProjectBundle[] retVal = null;

        // retry loop for transactions
        do {

            // get the bean
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ic.getBean();
            // Read before the try so the finally block can restore the exact state the bean had
            // before this attempt, even when pushBean or a later setup step throws.
            int oldMethodState = bean.__WL_getMethodState();
            // Starts null so the finally block can tell whether the context was fetched before a
            // failure. Without the check, a setup failure would raise a NullPointerException from
            // the finally block, which would escape the method and skip both the retry check and
            // the cleanup.
            WLSessionEJBContext oldEjbContext = null;
            try {
                // push allowed methods for method followed by EJBContext methods
                AllowedMethodsHelper.pushBean(bean);
                // Set only after pushBean and reset in finally before popBean, so the state change
                // always sits inside the push/pop pair.
                bean.__WL_setMethodState(128);
                oldEjbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // thread local used by EJBContext methods, null done in finally
                oldEjbContext.setBusinessInterfaceClass(bIClass);

                // the actual call
                retVal = bean.getRootProjectBundles(flags);
            } catch (Throwable t) {
                // Catches Throwable, Errors included, so every failure of the attempt goes through
                // the retry check and the cleanup below.
                throwable = t;
            } finally {
                // cleanup thread local
                if (oldEjbContext != null)
                    oldEjbContext.setBusinessInterfaceClass(null);
                // Restored before popBean, the reverse of the setup order.
                bean.__WL_setMethodState(oldMethodState);
                // stop allowing method and EJBContext methods
                AllowedMethodsHelper.popBean();
            }

            // loop around if tx retry and throwable is retryable and not over limit
            try {
                // A false answer ends the loop with throwable unchanged. A true answer starts
                // another attempt, which asks ic for the bean again.
                if (!super.__WL_postInvokeTxRetry(ic, throwable))
                    break;
            } catch (Throwable t) {
                // A failure inside the retry check replaces the bean's throwable and stops
                // retrying, so the cleanup receives this newer failure.
                throwable = t;
                break;
            }
        } while (true);

        // this either committed the transaction (in combination with the code in __WL_postInvokeTxRetry)
        // or threw an exception after doing a rollback.
        try {
            // Runs once per call, after the last attempt, whatever the loop's outcome.
            super.__WL_postInvokeCleanup(ic, throwable);
        } catch (Exception ex) {
            // exceptions from postInvokeCleanup are always runtime exceptions or a checked application exception

            if (ex instanceof EJBException) {
                // EJBException is unchecked, so it passes through unchanged.
                throw (EJBException) ex;
            }

            // This is the only checked exception the method declares. It is rethrown with its own
            // type so callers can catch it as such.
            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }

            // Any other Exception is wrapped so the method keeps its declared throws clause. The
            // message carries the full stack trace of ex after EOL, and ex is also kept as the
            // cause. Errors thrown by the cleanup are not caught here and propagate unchanged.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getRootProjectBundles():" + EOL +
                                   StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // this return was reachable when the try block completed successfully
        return retVal;
    }

    /**
	 * implements ICMSOpsLocal.addCategory
	 */
    public ObjectId addCategory(ObjectId id, String s, String s1) throws CMSException {
        // Same sequence as getRootProjectBundles. The argument array holds id, s and s1 in
        // parameter order, matching the call made on the bean.
        InvocationWrapper ic = null;
        Throwable throwable = null;
        // pre invoke stuff (get correct bean to run on if stateful, get tx states, get security, set invocationContext)
        ic = super.__WL_preInvoke(md_eo_addCategory_com_garderen_cms_client_common_ObjectIdSS, new EJBContextHandler(md_eo_addCategory_com_garderen_cms_client_common_ObjectIdSS, new Object[] {id,s,s1}));
        // Null unless the bean call returns normally.
        ObjectId retVal = null;

        // retry loop for transactions
        do {

            // get the bean
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ic.getBean();
            // As in getRootProjectBundles, read before the try so a setup failure still restores
            // the prior state.
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext oldEjbContext = null;
            try {
                // push allowed methods for method followed by EJBContext methods
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                oldEjbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // thread local used by EJBContext methods, null done in finally
                oldEjbContext.setBusinessInterfaceClass(bIClass);

                // the actual call
                retVal = bean.addCategory(id,s,s1);
            } catch (Throwable t) {
                // Held for the retry check and the cleanup; it is not rethrown here.
                throwable = t;
            } finally {
                // cleanup thread local
                if (oldEjbContext != null)
                    oldEjbContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                // stop allowing method and EJBContext methods
                AllowedMethodsHelper.popBean();
            }

            // loop around if tx retry and throwable is retryable and not over limit
            try {
                if (!super.__WL_postInvokeTxRetry(ic, throwable))
                    break;
            } catch (Throwable t) {
                // Replaces the bean's failure and ends the loop; the cleanup sees only this one.
                throwable = t;
                break;
            }
        } while (true);

        // this either committed the transaction (in combination with the code in __WL_postInvokeTxRetry)
        // or threw an exception after doing a rollback.
        try {
            super.__WL_postInvokeCleanup(ic, throwable);
        } catch (Exception ex) {
            // exceptions from postInvokeCleanup are always runtime exceptions or a checked application exception

            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }

            // The message names addCategory so a wrapped exception identifies the failing
            // operation.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addCategory():" + EOL +
                                   StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // this return was reachable when the try block completed successfully
        return retVal;
    }


    /**
	 * implements ICMSOpsLocal.objectUpdated
	 */
    public void objectUpdated(ObjectId id, ObjectChangeDescriptor descriptor) throws CMSException {
        // Same sequence with no return value. The method completes normally only when the cleanup
        // step does not throw.
        InvocationWrapper ic = null;
        Throwable throwable = null;
        // pre invoke stuff (get correct bean to run on if stateful, get tx states, get security, set invocationContext)
        ic = super.__WL_preInvoke(md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectChangeDescriptor, new EJBContextHandler(md_eo_objectUpdated_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectChangeDescriptor, new Object[] {id,descriptor}));

        // retry loop for transactions
        do {

            // get the bean
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ic.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext oldEjbContext = null;
            try {
                // push allowed methods for method followed by EJBContext methods
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                oldEjbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // thread local used by EJBContext methods, null done in finally
                oldEjbContext.setBusinessInterfaceClass(bIClass);

                // the actual call
                bean.objectUpdated(id,descriptor);
            } catch (Throwable t) {
                // Held for the retry check and the cleanup, like the other methods.
                throwable = t;
            } finally {
                // cleanup thread local
                if (oldEjbContext != null)
                    oldEjbContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                // stop allowing method and EJBContext methods
                AllowedMethodsHelper.popBean();
            }

            // loop around if tx retry and throwable is retryable and not over limit
            try {
                if (!super.__WL_postInvokeTxRetry(ic, throwable))
                    break;
            } catch (Throwable t) {
                throwable = t;
                break;
            }
        } while (true);

        // this either committed the transaction (in combination with the code in __WL_postInvokeTxRetry)
        // or threw an exception after doing a rollback.
        try {
            super.__WL_postInvokeCleanup(ic, throwable);
        } catch (Exception ex) {
            // exceptions from postInvokeCleanup are always runtime exceptions or a checked application exception

            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }

            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectUpdated():" + EOL +
                                   StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }


    /**
	 * implements ICMSOpsLocal.objectsUpdated
	 */
    public void objectsUpdated(ObjectId[] ids) throws CMSException {
        // Same sequence. This overload has its own descriptor, distinct from the one used by the
        // three-argument objectsUpdated.
        InvocationWrapper ic = null;
        Throwable throwable = null;
        // pre invoke stuff (get correct bean to run on if stateful, get tx states, get security, set invocationContext)
        ic = super.__WL_preInvoke(md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectId, new EJBContextHandler(md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectId, new Object[] {ids}));

        // retry loop for transactions
        do {

            // get the bean
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ic.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext oldEjbContext = null;
            try {
                // push allowed methods for method followed by EJBContext methods
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                oldEjbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // thread local used by EJBContext methods, null done in finally
                oldEjbContext.setBusinessInterfaceClass(bIClass);

                // the actual call
                bean.objectsUpdated(ids);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                // cleanup thread local
                if (oldEjbContext != null)
                    oldEjbContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                // stop allowing method and EJBContext methods
                AllowedMethodsHelper.popBean();
            }

            // loop around if tx retry and throwable is retryable and not over limit
            try {
                if (!super.__WL_postInvokeTxRetry(ic, throwable))
                    break;
            } catch (Throwable t) {
                throwable = t;
                break;
            }
        } while (true);

        // this either committed the transaction (in combination with the code in __WL_postInvokeTxRetry)
        // or threw an exception after doing a rollback.
        try {
            super.__WL_postInvokeCleanup(ic, throwable);
        } catch (Exception ex) {
            // exceptions from postInvokeCleanup are always runtime exceptions or a checked application exception

            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }

            // This message text is the same as in the three-argument overload, so only the stack
            // trace tells the two apart.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectsUpdated():" + EOL +
                                   StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
	 * implements ICMSOpsLocal.objectsUpdated
	 */
    public void objectsUpdated(ObjectId[] ids, boolean z, boolean z1) throws CMSException {
        // Same sequence. The two boolean arguments are boxed into Boolean objects because the
        // EJBContextHandler array holds only objects; the bean still receives the primitive values
        // directly.
        InvocationWrapper ic = null;
        Throwable throwable = null;
        // pre invoke stuff (get correct bean to run on if stateful, get tx states, get security, set invocationContext)
        ic = super.__WL_preInvoke(md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdbb, new EJBContextHandler(md_eo_objectsUpdated_Acom_vignette_cms_client_common_ObjectIdbb, new Object[] {ids,new Boolean(z),new Boolean(z1)}));

        // retry loop for transactions
        do {

            // get the bean
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ic.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext oldEjbContext = null;
            try {
                // push allowed methods for method followed by EJBContext methods
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                oldEjbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // thread local used by EJBContext methods, null done in finally
                oldEjbContext.setBusinessInterfaceClass(bIClass);

                // the actual call
                bean.objectsUpdated(ids, z, z1);
            } catch (Throwable t) {
                // Held for the retry check and the cleanup, like the other methods.
                throwable = t;
            } finally {
                // cleanup thread local
                if (oldEjbContext != null)
                    oldEjbContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                // stop allowing method and EJBContext methods
                AllowedMethodsHelper.popBean();
            }

            // loop around if tx retry and throwable is retryable and not over limit
            try {
                if (!super.__WL_postInvokeTxRetry(ic, throwable))
                    break;
            } catch (Throwable t) {
                throwable = t;
                break;
            }
        } while (true);

        // this either committed the transaction (in combination with the code in __WL_postInvokeTxRetry)
        // or threw an exception after doing a rollback.
        try {
            super.__WL_postInvokeCleanup(ic, throwable);
        } catch (Exception ex) {
            // exceptions from postInvokeCleanup are always runtime exceptions or a checked application exception

            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }

            // Same message text as the one-argument overload.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectsUpdated():" + EOL +
                                   StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
	 * implements ICMSOpsLocal.removeTaxonomyAssociations
	 */
    public void removeTaxonomyAssociations(ObjectId[] ids, String[] ss, ObjectId id, String s) throws CMSException {
        // Same sequence. The argument array passes ids, ss, id and s in parameter order, matching
        // the bean call below.
        InvocationWrapper ic = null;
        Throwable throwable = null;
        // pre invoke stuff (get correct bean to run on if stateful, get tx states, get security, set invocationContext)
        ic = super.__WL_preInvoke(md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdS, new Object[] {ids,ss,id,s}));

        // retry loop for transactions
        do {

            // get the bean
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ic.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext oldEjbContext = null;
            try {
                // push allowed methods for method followed by EJBContext methods
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                oldEjbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // thread local used by EJBContext methods, null done in finally
                oldEjbContext.setBusinessInterfaceClass(bIClass);

                // the actual call
                bean.removeTaxonomyAssociations(ids,ss,id,s);
            } catch (Throwable t) {
                // Held for the retry check and the cleanup, like the other methods.
                throwable = t;
            } finally {
                // cleanup thread local
                if (oldEjbContext != null)
                    oldEjbContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                // stop allowing method and EJBContext methods
                AllowedMethodsHelper.popBean();
            }

            // loop around if tx retry and throwable is retryable and not over limit
            try {
                if (!super.__WL_postInvokeTxRetry(ic, throwable))
                    break;
            } catch (Throwable t) {
                throwable = t;
                break;
            }
        } while (true);

        // this either committed the transaction (in combination with the code in __WL_postInvokeTxRetry)
        // or threw an exception after doing a rollback.
        try {
            super.__WL_postInvokeCleanup(ic, throwable);
        } catch (Exception ex) {
            // exceptions from postInvokeCleanup are always runtime exceptions or a checked application exception

            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }

            // The message names removeTaxonomyAssociations so a wrapped exception identifies the
            // failing operation.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeTaxonomyAssociations():" + EOL +
                                   StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
	 * implements ICMSOpsLocal.removeScheduledWorkflow
	 */
    public void removeScheduledWorkflow(ObjectId id, ObjectId id1) throws CMSException {
        // Same sequence. id and id1 go in that order both to the context handler and to the bean.
        InvocationWrapper ic = null;
        Throwable throwable = null;
        // pre invoke stuff (get correct bean to run on if stateful, get tx states, get security, set invocationContext)
        ic = super.__WL_preInvoke(md_eo_removeScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new EJBContextHandler(md_eo_removeScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new Object[] {id,id1}));

        // retry loop for transactions
        do {

            // get the bean
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ic.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext oldEjbContext = null;
            try {
                // push allowed methods for method followed by EJBContext methods
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                oldEjbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // thread local used by EJBContext methods, null done in finally
                oldEjbContext.setBusinessInterfaceClass(bIClass);

                // the actual call
                bean.removeScheduledWorkflow(id,id1);
            } catch (Throwable t) {
                // Held for the retry check and the cleanup, like the other methods.
                throwable = t;
            } finally {
                // cleanup thread local
                if (oldEjbContext != null)
                    oldEjbContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                // stop allowing method and EJBContext methods
                AllowedMethodsHelper.popBean();
            }

            // loop around if tx retry and throwable is retryable and not over limit
            try {
                if (!super.__WL_postInvokeTxRetry(ic, throwable))
                    break;
            } catch (Throwable t) {
                throwable = t;
                break;
            }
        } while (true);

        // this either committed the transaction (in combination with the code in __WL_postInvokeTxRetry)
        // or threw an exception after doing a rollback.
        try {
            super.__WL_postInvokeCleanup(ic, throwable);
        } catch (Exception ex) {
            // exceptions from postInvokeCleanup are always runtime exceptions or a checked application exception

            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }

            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeScheduledWorkflow():" + EOL +
                                   StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
	 * implements ICMSOpsLocal.getDeploymentTypes
	 */
    public String[] getDeploymentTypes(CMSObjectType type) throws CMSException {
        // Same sequence as getRootProjectBundles, returning the bean's String array.
        InvocationWrapper ic = null;
        Throwable throwable = null;
        // pre invoke stuff (get correct bean to run on if stateful, get tx states, get security, set invocationContext)
        ic = super.__WL_preInvoke(md_eo_getDeploymentTypes_com_garderen_cms_client_common_CMSObjectType, new EJBContextHandler(md_eo_getDeploymentTypes_com_garderen_cms_client_common_CMSObjectType, new Object[] {type}));
        // Null unless the bean call returns normally.
        String[] retVal = null;

        // retry loop for transactions
        do {

            // get the bean
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ic.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext oldEjbContext = null;
            try {
                // push allowed methods for method followed by EJBContext methods
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                oldEjbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // thread local used by EJBContext methods, null done in finally
                oldEjbContext.setBusinessInterfaceClass(bIClass);

                // the actual call
                retVal = bean.getDeploymentTypes(type);
            } catch (Throwable t) {
                // Held for the retry check and the cleanup, like the other methods.
                throwable = t;
            } finally {
                // cleanup thread local
                if (oldEjbContext != null)
                    oldEjbContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                // stop allowing method and EJBContext methods
                AllowedMethodsHelper.popBean();
            }

            // loop around if tx retry and throwable is retryable and not over limit
            try {
                if (!super.__WL_postInvokeTxRetry(ic, throwable))
                    break;
            } catch (Throwable t) {
                throwable = t;
                break;
            }
        } while (true);

        // this either committed the transaction (in combination with the code in __WL_postInvokeTxRetry)
        // or threw an exception after doing a rollback.
        try {
            super.__WL_postInvokeCleanup(ic, throwable);
        } catch (Exception ex) {
            // exceptions from postInvokeCleanup are always runtime exceptions or a checked application exception

            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }

            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getDeploymentTypes():" + EOL +
                                   StackTraceUtils.throwable2StackTrace(ex), ex);
        }
        // this return was reachable when the try block completed successfully
        return retVal;
    }

    /**
	 * implements ICMSOpsLocal.addObjectToGroup
	 */
    public void addObjectToGroup(ObjectId id, ObjectId id1) throws CMSException {
        // Same sequence as removeScheduledWorkflow, with id and id1 in the same order for the
        // context handler and the bean.
        InvocationWrapper ic = null;
        Throwable throwable = null;
        // pre invoke stuff (get correct bean to run on if stateful, get tx states, get security, set invocationContext)
        ic = super.__WL_preInvoke(md_eo_addObjectToGroup_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new EJBContextHandler(md_eo_addObjectToGroup_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new Object[] {id,id1}));

        // retry loop for transactions
        do {

            // get the bean
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) ic.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext oldEjbContext = null;
            try {
                // push allowed methods for method followed by EJBContext methods
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                oldEjbContext = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // thread local used by EJBContext methods, null done in finally
                oldEjbContext.setBusinessInterfaceClass(bIClass);

                // the actual call
                bean.addObjectToGroup(id,id1);
            } catch (Throwable t) {
                // Held for the retry check and the cleanup, like the other methods.
                throwable = t;
            } finally {
                // cleanup thread local
                if (oldEjbContext != null)
                    oldEjbContext.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                // stop allowing method and EJBContext methods
                AllowedMethodsHelper.popBean();
            }

            // loop around if tx retry and throwable is retryable and not over limit
            try {
                if (!super.__WL_postInvokeTxRetry(ic, throwable))
                    break;
            } catch (Throwable t) {
                throwable = t;
                break;
            }
        } while (true);

        // this either committed the transaction (in combination with the code in __WL_postInvokeTxRetry)
        // or threw an exception after doing a rollback.
        try {
            super.__WL_postInvokeCleanup(ic, throwable);
        } catch (Exception ex) {
            // exceptions from postInvokeCleanup are always runtime exceptions or a checked application exception

            if (ex instanceof EJBException) {
                throw (EJBException) ex;
            }

            if (ex instanceof com.garderen.cms.client.common.CMSException) {
                throw (com.garderen.cms.client.common.CMSException) ex;
            }

            // The message names addObjectToGroup so a wrapped exception identifies the failing
            // operation.
            throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addObjectToGroup():" + EOL +
                                   StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }



}
