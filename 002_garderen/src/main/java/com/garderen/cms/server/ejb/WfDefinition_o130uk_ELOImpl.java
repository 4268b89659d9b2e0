/*
 * Forwards local, in-process calls on a workflow-definition entity bean through the container base
 * class it extends. Each business method wraps its arguments in an EJBContextHandler, gets an
 * InvocationWrapper from __WL_preInvoke and, in a loop, calls the same-named method on the bean
 * the wrapper supplies. Around that call the bean's method state is saved, set to 128 and
 * restored, and the bean is pushed onto and popped from AllowedMethodsHelper. Any Throwable is
 * handed to __WL_postInvokeTxRetry, which decides whether to run the call again.
 * __WL_postInvokeCleanup then runs once, and its exceptions come out as EJBException or
 * CMSException; the standard local-object methods delegate to the base class, and serialization is
 * refused.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfDefinitionLocal;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBLocalObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHandle;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local EJB object for the WfDefinition entity bean. Each business method
 * runs on the bean inside the container's invocation and transaction-retry
 * cycle.
 */
public final class WfDefinition_o130uk_ELOImpl
    extends EntityEJBLocalObject
    implements WfDefinitionLocal, PlatformConstants, Serializable, EJBLocalObject
{

    /**
     * getAllDefaults method for the local eo.
     *
     * @param flags WfDefaultDefinitionBundleFlags
     * @return WfDefaultDefinitionBundle[]
     * @throws CMSException
     */
    public WfDefaultDefinitionBundle[] getAllDefaults(WfDefaultDefinitionBundleFlags flags)
            throws CMSException
    {
        // Result holder, declared outside the loop so it outlives retries and can be returned
        // after cleanup; it stays null unless some attempt's bean call returns normally.
        WfDefaultDefinitionBundle[] r = null;
        // The static descriptor for this method is read at call time and passed both to
        // __WL_preInvoke and to the context handler, so both work with the same method identity.
        MethodDescriptor md            = md_eo_getAllDefaults_com_garderen_cms_client_common_WfDefaultDefinitionBundleFlags;

        // Pre-invoke runs once per call and sits outside every try, so if it throws, the exception
        // leaves this method before any bean is fetched and before the cleanup step; the
        // one-element array records flags for the context handler.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        flags
                    }));

        // Holds the failure from the latest attempt, or the one thrown by the retry check, and is
        // the value cleanup receives after the loop.
        Throwable th = null;
        // Each pass is one attempt at the bean call; the loop condition is constant true, so it
        // ends only through one of the two breaks below.
        do
        {
            // The bean is fetched from the wrapper inside the loop, not once before it, so each
            // retry works on whatever instance the wrapper returns at that point.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            // The current method state is saved before it is overwritten, so the finally block can
            // put back exactly this value whatever the bean call does.
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                // pushBean pairs with popBean in the finally block, giving one push and one pop on
                // every pass, retries included.
                AllowedMethodsHelper.pushBean(b);
                // The bean holds method state 128 only while its own getAllDefaults runs; the
                // saved value is restored right after.
                b.__WL_setMethodState(128);
                // The work is done by the bean's getAllDefaults with the caller's flags; r is
                // assigned only when that call returns normally.
                r = b.getAllDefaults(flags);
            }
            catch (Throwable t)
            {
                // Every Throwable, errors included, is captured here instead of propagating, so
                // the retry check and the cleanup step decide what the caller finally sees.
                th = t;
            }
            finally
            {
                // Restoring in finally means the bean leaves each attempt with the method state it
                // had on entry, even when getAllDefaults threw.
                b.__WL_setMethodState(oldMethodState);
                // Popped after the state is restored, undoing this pass's push before the retry
                // decision is made.
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // The retry check gets the wrapper and the captured failure; false ends the loop,
                // true starts another pass that calls the bean again with the same flags.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t1)
            {
                // If the retry check itself throws, that Throwable replaces the bean's failure and
                // the loop stops, so cleanup sees only the newer one.
                th = t1;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop, with the final captured failure; anything it
            // throws is sorted by type below.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            // EJBException passes through unchanged; it is unchecked, so it needs no throws
            // clause.
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                // CMSException is rethrown with its own type, matching the checked exception this
                // method declares.
                throw (CMSException) e;
            }
            else
            {
                // Any other Exception is wrapped: the message names the operation, then the EOL
                // constant, then the stack trace text of e, and e is kept as the cause. A
                // NullPointerException from cleanup, for example, reaches the caller as an
                // EJBException with that NullPointerException as its cause. A Throwable that is
                // not an Exception is not caught here and propagates as thrown.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".getAllDefaults():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // Returns what r holds after cleanup: the array from the last attempt whose call returned,
        // or null if no attempt's call returned.
        return r;
    }

    /**
     * addTaxonomyAssociations method for the local eo.
     *
     * @param assocTaxonomyNodes ObjectId[]
     * @param categoryName String
     * @throws CMSException
     */
    public void addTaxonomyAssociations(ObjectId[] assocTaxonomyNodes, String categoryName)
            throws CMSException
    {
        // This method returns nothing, so there is no result holder; the caller learns of success
        // only through the absence of an exception.
        MethodDescriptor md = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;

        // Both arguments go into the context array in parameter order, node array first and
        // category name second; the array object itself is stored, the same reference later passed
        // to the bean.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        assocTaxonomyNodes, categoryName
                    }));

        Throwable th = null;
        do
        {
            // On a retry the bean is fetched again and receives the same node array and category
            // name as the first attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                // Pushed inside the try so the popBean in finally always pairs with it for this
                // attempt.
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean's addTaxonomyAssociations does the work; there is no return value to
                // keep between attempts.
                b.addTaxonomyAssociations(assocTaxonomyNodes, categoryName);
            }
            catch (Throwable t)
            {
                // A failure from the add is held for the retry check rather than thrown at once.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // When the add fails and the check answers true, the loop repeats the add with
                // identical arguments; when it answers false, the captured failure moves on to
                // cleanup.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t2)
            {
                // A Throwable from the retry check ends the loop and is what cleanup is given.
                th = t2;
                break;
            }
        }
        while (true);

        try
        {
            // Runs once after the loop, also when the add succeeded, so post-call work happens on
            // both paths.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // An Exception from cleanup that is neither EJBException nor CMSException, for
                // instance an IllegalStateException, becomes an EJBException carrying its stack
                // trace text and keeping it as cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".addTaxonomyAssociations():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * objectUpdated method for the local eo.
     *
     * @param first boolean
     * @param recur boolean
     * @param uniqueId ObjectId
     * @throws CMSException
     */
    public void objectUpdated(boolean first, boolean recur, ObjectId uniqueId)
            throws CMSException
    {
        // Descriptor for the three-argument objectUpdated overload; each of the five objectUpdated
        // overloads in this class reads its own descriptor field.
        MethodDescriptor md = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;

        // The two boolean flags are boxed with new Boolean because the context array holds only
        // objects; uniqueId is stored as given. For first=true, recur=false the array is
        // {Boolean.TRUE-valued box, Boolean.FALSE-valued box, uniqueId}.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        new Boolean(first), new Boolean(recur), uniqueId
                    }));

        Throwable th = null;
        do
        {
            // Fetched anew each pass, so a retried notification goes to whatever bean the wrapper
            // holds at that moment.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            // Saved so the finally block can restore it after the state is forced to 128.
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean call receives the primitive flags directly, not the boxed copies from
                // the context array.
                b.objectUpdated(first, recur, uniqueId);
            }
            catch (Throwable t)
            {
                // Captured so the retry decision can see failures of the notification.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // Returning true here makes the notification run again with the same first, recur
                // and uniqueId values.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t3)
            {
                // An exception from the retry check supersedes the notification's failure and
                // stops the loop.
                th = t3;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup receives whatever failure is left after the loop; its exceptions are mapped
            // below.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other exception types from cleanup are wrapped with the operation name and the
                // stack trace text, and kept as cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".objectUpdated():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * getCapabilitiesForUser method for the local eo.
     *
     * @param userID String
     * @return Capability[]
     * @throws CMSException
     */
    public Capability[] getCapabilitiesForUser(String userID)
            throws CMSException
    {
        // Starts null; it receives the capability array only when the bean's
        // getCapabilitiesForUser returns normally.
        Capability[] r = null;
        // Descriptor for the single-String-argument capability lookup, distinct from the one used
        // by getCapabilitiesForCurrentUser.
        MethodDescriptor md            = md_eo_getCapabilitiesForUser_S;

        // userID is the only entry in the argument array; the same reference is later passed to
        // the bean.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        userID
                    }));

        Throwable th = null;
        do
        {
            // A new fetch per pass; two passes may use different bean instances if the wrapper
            // hands out another one.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The lookup is delegated to the bean; r is overwritten on each pass whose call
                // returns.
                r = b.getCapabilitiesForUser(userID);
            }
            catch (Throwable t)
            {
                // Any failure of the lookup is held for the retry check, not thrown yet.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // Example: if the first lookup throws and the check returns true, a second lookup
                // with the same userID runs; if that one returns, its array is what the method
                // returns after cleanup.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t4)
            {
                // The retry check's own exception replaces the lookup failure and ends the loop.
                th = t4;
                break;
            }
        }
        while (true);

        try
        {
            // Runs once after the loop; if it throws, one of the three branches below decides the
            // exception type the caller sees.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Wrapping keeps e as the cause and appends its full stack trace text after the
                // EOL constant.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".getCapabilitiesForUser():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The capability array from the last completed lookup, or null if none completed.
        return r;
    }

    /**
     * startScheduledWorkflow method for the local eo.
     *
     * @param schedUniqueId ObjectId
     * @param requester WfRequester
     * @throws CMSException
     */
    public void startScheduledWorkflow(ObjectId schedUniqueId, WfRequester requester)
            throws CMSException
    {
        // Descriptor for startScheduledWorkflow taking an ObjectId and a WfRequester.
        MethodDescriptor md = md_eo_startScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_ejb_WfRequester;

        // The scheduled-item id and the requester object are recorded in parameter order for the
        // context handler.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        schedUniqueId, requester
                    }));

        Throwable th = null;
        do
        {
            // Each pass asks the wrapper for the bean again, including passes started by a retry.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                // One push here and one pop in finally per pass.
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean performs the start; nothing is returned, so success is only the absence
                // of an exception.
                b.startScheduledWorkflow(schedUniqueId, requester);
            }
            catch (Throwable t)
            {
                // Failure of the start is captured for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // A true answer repeats the start with the same id and requester; false moves on
                // to cleanup.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t6)
            {
                // Stops retrying once the retry check itself throws; that Throwable goes to
                // cleanup.
                th = t6;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup sees the last failure; it may convert a captured failure into an exception,
            // which is sorted below.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unexpected exception kinds from cleanup become an EJBException with the
                // operation name and the stack trace text.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".startScheduledWorkflow():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * deleteSnapshot method for the local eo.
     *
     * @param uniqueId Id of Snapshot to delete
     * @throws CMSException
     */
    public void deleteSnapshot(ObjectId uniqueId)
            throws CMSException
    {
        // Descriptor for the ObjectId overload of deleteSnapshot; the String overload uses a
        // separate field.
        MethodDescriptor md = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;

        // The snapshot id is the only argument recorded.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        uniqueId
                    }));

        Throwable th = null;
        do
        {
            // Fetched inside the loop so a retried delete uses the wrapper's current bean.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // Deletion is done by the bean; this wrapper adds only the container steps around
                // it.
                b.deleteSnapshot(uniqueId);
            }
            catch (Throwable t)
            {
                // A failed delete is held, not thrown, until the retry check and cleanup have run.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the delete for the same uniqueId; false exits the loop.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t8)
            {
                // A Throwable from the retry check becomes the failure handed to cleanup.
                th = t8;
                break;
            }
        }
        while (true);

        try
        {
            // Called once, after the last attempt or after the retry check failed.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Any other Exception from cleanup is wrapped, keeping it as the cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".deleteSnapshot():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * objectUpdated method for the local eo.
     *
     * @param first boolean
     * @param recur boolean
     * @throws CMSException
     */
    public void objectUpdated(boolean first, boolean recur)
            throws CMSException
    {
        // Descriptor for the two-boolean objectUpdated overload.
        MethodDescriptor md = md_eo_objectUpdated_bb;

        // Both flags are boxed for the argument array; first is at index 0 and recur at index 1.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        new Boolean(first), new Boolean(recur)
                    }));

        Throwable th = null;
        do
        {
            // The bean is read from the wrapper at the start of each attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            // Remembered so the forced method state can be undone in finally.
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // Forwards the primitive first and recur values to the bean.
                b.objectUpdated(first, recur);
            }
            catch (Throwable t)
            {
                // Failures are kept for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // When this returns true, the same pair of flags is sent to the bean again.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t10)
            {
                // The retry check's exception takes over as the failure and ends the loop.
                th = t10;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs with the remaining failure, if any.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Exceptions of other types from cleanup are wrapped with a message naming
                // objectUpdated.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".objectUpdated():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * objectUpdated method for the local eo.
     *
     * @throws CMSException
     */
    public void objectUpdated()
            throws CMSException
    {
        // Descriptor for the no-argument objectUpdated overload.
        MethodDescriptor md = md_eo_objectUpdated;

        // With no parameters, an empty argument array is still created and handed to the context
        // handler.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                    }));

        Throwable th = null;
        do
        {
            // Taken from the wrapper anew on each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean's no-argument objectUpdated does the work.
                b.objectUpdated();
            }
            catch (Throwable t)
            {
                // Any Throwable from the bean is kept for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // A true result reruns the no-argument notification; false leaves the loop.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t11)
            {
                // If deciding on a retry throws, that becomes the failure and the loop ends.
                th = t11;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is reached once per call, after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other exception types are wrapped, with e as the cause and its trace in the
                // message.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".objectUpdated():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * clearDefaultWorkflow method for the local eo.
     *
     * @param definitionId ObjectId
     * @throws CMSException
     */
    public void clearDefaultWorkflow(ObjectId definitionId)
            throws CMSException
    {
        // Descriptor for clearDefaultWorkflow taking a definition id.
        MethodDescriptor md = md_eo_clearDefaultWorkflow_com_garderen_cms_client_common_ObjectId;

        // definitionId is recorded as the only argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        definitionId
                    }));

        Throwable th = null;
        do
        {
            // Fetched per pass so a retried clear works on the wrapper's current bean.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean clears the default workflow identified by definitionId; no result comes
                // back.
                b.clearDefaultWorkflow(definitionId);
            }
            catch (Throwable t)
            {
                // Failure of the clear is captured for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True retries the clear with the same definitionId.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t12)
            {
                // An exception from the retry check replaces the clear's failure.
                th = t12;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup handles the final failure once the loop has ended.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exception types from cleanup are wrapped in an EJBException keeping e
                // as cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".clearDefaultWorkflow():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * hasActiveProcesses method for the local eo.
     *
     * @param definitionId ObjectId
     * @return boolean
     * @throws CMSException
     */
    public boolean hasActiveProcesses(ObjectId definitionId)
            throws CMSException
    {
        // Starts false; that is also what is returned if no attempt's call returned and cleanup
        // throws nothing.
        boolean r             = false;
        // Descriptor for hasActiveProcesses with a definition id.
        MethodDescriptor md    = md_eo_hasActiveProcesses_com_garderen_cms_client_common_ObjectId;

        // The id to check is the single recorded argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        definitionId
                    }));

        Throwable th = null;
        do
        {
            // Bean fetched inside the loop, once per attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The answer comes from the bean; r is replaced on every pass whose call returns.
                r = b.hasActiveProcesses(definitionId);
            }
            catch (Throwable t)
            {
                // A failed check is held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // Returning true reruns the check with the same definitionId; its new answer then
                // overwrites r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t13)
            {
                // A Throwable from the retry check ends the loop and goes to cleanup.
                th = t13;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop and may throw instead of letting r be returned.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Any other Exception type is wrapped, naming hasActiveProcesses in the message.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".hasActiveProcesses():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The boolean answer of the last completed attempt.
        return r;
    }

    /**
     * lock method for the local eo.
     *
     * @param refreshDescendants boolean
     * @throws CMSException
     */
    public void lock(boolean refreshDescendants)
            throws CMSException
    {
        // Descriptor for lock with one boolean parameter; unlock has its own.
        MethodDescriptor md = md_eo_lock_b;

        // refreshDescendants is boxed into a Boolean for the argument array.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        new Boolean(refreshDescendants)
                    }));

        Throwable th = null;
        do
        {
            // The bean is taken from the wrapper at the start of each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean's lock receives the primitive refreshDescendants value.
                b.lock(refreshDescendants);
            }
            catch (Throwable t)
            {
                // A failed lock attempt is captured for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True makes the lock run again with the same flag.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t14)
            {
                // The retry check's own exception becomes the failure passed on.
                th = t14;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once the loop is done.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types from cleanup become an EJBException with the trace text
                // and cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".lock():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * setBundle method for the local eo.
     *
     * @param bundle CMSObjectBundle
     * @throws CMSException
     */
    public void setBundle(CMSObjectBundle bundle)
            throws CMSException
    {
        // Descriptor for the one-argument setBundle; the two-argument overload uses a different
        // field.
        MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;

        // The bundle object is recorded as the only argument, by reference.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        bundle
                    }));

        Throwable th = null;
        do
        {
            // Fetched again on every pass, so each retry sees the wrapper's current bean.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean applies the bundle; there is no return value.
                b.setBundle(bundle);
            }
            catch (Throwable t)
            {
                // A failure while applying the bundle is held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True reapplies the same bundle object; false ends the loop.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t15)
            {
                // An exception from the retry check ends the loop and replaces the earlier
                // failure.
                th = t15;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup receives the last failure and runs once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exception types are wrapped with setBundle named in the message.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".setBundle():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * addDefaultWorkflow method for the local eo.
     *
     * @param bundle WfDefaultDefinitionBundle
     * @return ObjectId
     * @throws CMSException
     */
    public ObjectId addDefaultWorkflow(WfDefaultDefinitionBundle bundle)
            throws CMSException
    {
        // Starts null and receives the id the bean returns for the added default workflow.
        ObjectId r         = null;
        // Descriptor for addDefaultWorkflow with a WfDefaultDefinitionBundle argument.
        MethodDescriptor md = md_eo_addDefaultWorkflow_com_garderen_cms_client_common_WfDefaultDefinitionBundle;

        // The default-definition bundle is recorded as the single argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        bundle
                    }));

        Throwable th = null;
        do
        {
            // A fresh fetch from the wrapper on each attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean adds the default workflow and returns an id, which replaces r.
                r = b.addDefaultWorkflow(bundle);
            }
            catch (Throwable t)
            {
                // Failures from the add are captured for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // On true, the add runs again with the same bundle and its returned id overwrites
                // r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t16)
            {
                // The retry check's exception ends the loop and is passed to cleanup.
                th = t16;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once; if it throws, the id in r is never returned.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types from cleanup are wrapped, keeping e as cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".addDefaultWorkflow():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The id from the last completed add, or null if none completed.
        return r;
    }

    /**
     * removeTaxonomyAssociations method for the local eo.
     *
     * @param taxonomyNodes ObjectId[]
     * @param categoryName String
     * @throws CMSException
     */
    public void removeTaxonomyAssociations(ObjectId[] taxonomyNodes, String categoryName)
            throws CMSException
    {
        // Descriptor for removeTaxonomyAssociations, the counterpart of the add taking the same
        // parameter types.
        MethodDescriptor md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;

        // The node array and the category name are recorded in that order.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        taxonomyNodes, categoryName
                    }));

        Throwable th = null;
        do
        {
            // The bean is fetched inside the loop for every attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean removes the associations; nothing is returned.
                b.removeTaxonomyAssociations(taxonomyNodes, categoryName);
            }
            catch (Throwable t)
            {
                // A failed removal is held for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the removal with the same nodes and category name.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t17)
            {
                // An exception from the retry check takes the place of the removal's failure.
                th = t17;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once with the remaining failure.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Exception types other than the two declared ones are wrapped in an EJBException.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".removeTaxonomyAssociations():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * setBundle method for the local eo.
     *
     * @param bundle CMSObjectBundle
     * @param refreshDescendants boolean
     * @throws CMSException
     */
    public void setBundle(CMSObjectBundle bundle, boolean refreshDescendants)
            throws CMSException
    {
        // Descriptor for the two-argument setBundle, kept separate from the one-argument
        // overload's.
        MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;

        // The bundle is stored as is and refreshDescendants is boxed, giving a two-entry array.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        bundle, new Boolean(refreshDescendants)
                    }));

        Throwable th = null;
        do
        {
            // Re-read from the wrapper on each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // Forwards the bundle and the primitive flag to the bean's two-argument setBundle.
                b.setBundle(bundle, refreshDescendants);
            }
            catch (Throwable t)
            {
                // Captured failure, passed to the retry check next.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True reruns the update with the same bundle and flag.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t18)
            {
                // The retry check's exception ends the loop.
                th = t18;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once after the loop ends.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exception types become an EJBException whose message names setBundle.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".setBundle():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * getBundle method for the local eo.
     *
     * @param bundleFlags CMSObjectBundleFlags
     * @return CMSObjectBundle
     * @throws CMSException
     */
    public CMSObjectBundle getBundle(CMSObjectBundleFlags bundleFlags)
            throws CMSException
    {
        // Starts null and receives the bundle the bean builds.
        CMSObjectBundle r = null;
        // Descriptor for getBundle with a CMSObjectBundleFlags argument.
        MethodDescriptor md    = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;

        // The flags object is recorded as the only argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        bundleFlags
                    }));

        Throwable th = null;
        do
        {
            // Fetched from the wrapper at the start of each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean builds the bundle according to bundleFlags; the result replaces r.
                r = b.getBundle(bundleFlags);
            }
            catch (Throwable t)
            {
                // Failure to build the bundle is held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True runs getBundle again and its bundle replaces r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t19)
            {
                // If the retry check throws, that becomes the failure for cleanup.
                th = t19;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once, with the last failure.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped with getBundle named in the message.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".getBundle():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The bundle from the last completed attempt, or null.
        return r;
    }

    /**
     * getScheduledWorkflows method for the local eo.
     *
     * @return SchedOpBundle[]
     * @throws CMSException
     */
    public SchedOpBundle[] getScheduledWorkflows()
            throws CMSException
    {
        // Starts null and receives the array of scheduled operations from the bean.
        SchedOpBundle[] r = null;
        // Descriptor for the no-argument getScheduledWorkflows.
        MethodDescriptor md    = md_eo_getScheduledWorkflows;

        // No parameters, so the context handler gets an empty argument array.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                    }));

        Throwable th = null;
        do
        {
            // The bean is fetched on every attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean supplies the scheduled-operation array, replacing r.
                r = b.getScheduledWorkflows();
            }
            catch (Throwable t)
            {
                // Failures are captured for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the query; its array replaces the previous r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t20)
            {
                // The retry check's exception ends the loop and goes to cleanup.
                th = t20;
                break;
            }
        }
        while (true);

        try
        {
            // Called once after the loop finishes.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exceptions are wrapped, keeping e as cause and its trace in the
                // message.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".getScheduledWorkflows():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The array from the last completed query, or null if none completed.
        return r;
    }

    /**
     * hasAncestor method for the local eo.
     *
     * @param ancestorId ObjectId
     * @return boolean
     * @throws CMSException
     */
    public boolean hasAncestor(ObjectId ancestorId)
            throws CMSException
    {
        // Starts false; a false return may therefore be this initial value when no call completed.
        boolean r             = false;
        // Descriptor for hasAncestor with an ObjectId argument.
        MethodDescriptor md    = md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;

        // The candidate ancestor id is the one recorded argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        ancestorId
                    }));

        Throwable th = null;
        do
        {
            // Taken from the wrapper on each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean answers whether ancestorId is an ancestor; the answer replaces r.
                r = b.hasAncestor(ancestorId);
            }
            catch (Throwable t)
            {
                // A failed check is held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True reruns the check with the same ancestorId.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t21)
            {
                // The retry check's own exception becomes the failure passed to cleanup.
                th = t21;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once and may throw in place of returning r.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped with hasAncestor named in the message.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".hasAncestor():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The answer from the last completed check.
        return r;
    }

    /**
     * createScheduledWorkflow method for the local eo.
     *
     * @param recipient String
     * @param execTime Date
     * @param expTime Date
     * @param interval int
     * @param iteration int
     * @param includeParentLabels String[]
     * @param variableMap Object[]
     * @param excludeIds ObjectId[]
     * @return ObjectId
     * @throws CMSException
     */
    public ObjectId createScheduledWorkflow(String recipient, Date execTime, Date expTime, int interval, int iteration, String[] includeParentLabels, Object[] variableMap, ObjectId[] excludeIds)
            throws CMSException
    {
        // Starts null; receives the id of the scheduled workflow the bean creates.
        ObjectId r = null;
        // Descriptor for the eight-parameter createScheduledWorkflow; the four-parameter overload
        // has its own field.
        MethodDescriptor md     = md_eo_createScheduledWorkflow_Sjava_util_Datejava_util_DateiiASAOAcom_vignette_cms_client_common_ObjectId;

        // The eight arguments are recorded in parameter order, with the two int values boxed. For
        // interval 5 and iteration 3 the array holds recipient, execTime, expTime, Integer 5,
        // Integer 3, then the label array, the variable array and the exclusion array.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        recipient, execTime, expTime, new Integer(interval), new Integer(iteration), includeParentLabels, variableMap, excludeIds
                    }));

        Throwable th = null;
        do
        {
            // Fetched anew on each attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // All eight values are forwarded as received, the ints as primitives; the returned
                // id replaces r.
                r = b.createScheduledWorkflow(recipient, execTime, expTime, interval, iteration, includeParentLabels, variableMap, excludeIds);
            }
            catch (Throwable t)
            {
                // A failed creation is held for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the creation with the same eight values and its id replaces r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t22)
            {
                // An exception from the retry check becomes the failure and ends the loop.
                th = t22;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exception types from cleanup become an EJBException naming
                // createScheduledWorkflow.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".createScheduledWorkflow():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The id from the last completed creation, or null.
        return r;
    }

    /**
     * addSnapshotLabel method for the local eo.
     *
     * @param uniqueId Id of Snapshot to add label to
     * @param label to add to Snapshot specified by uniqueId argument
     * @throws CMSException
     */
    public void addSnapshotLabel(ObjectId uniqueId, String label)
            throws CMSException
    {
        // Descriptor for addSnapshotLabel with an ObjectId and a String.
        MethodDescriptor md = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;

        // The snapshot id and the label are recorded in that order.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        uniqueId, label
                    }));

        Throwable th = null;
        do
        {
            // Fetched from the wrapper at each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean attaches the label; nothing is returned.
                b.addSnapshotLabel(uniqueId, label);
            }
            catch (Throwable t)
            {
                // Failures are captured for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True adds the same label to the same snapshot again.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t23)
            {
                // A Throwable from the retry check ends the loop.
                th = t23;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once with the remaining failure.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types become an EJBException keeping e as cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".addSnapshotLabel():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * deleteSnapshot method for the local eo.
     *
     * @param name label of Snapshot to delete
     * @throws CMSException
     */
    public void deleteSnapshot(String name)
            throws CMSException
    {
        // Descriptor for the String overload of deleteSnapshot, which selects the snapshot by
        // label rather than by id.
        MethodDescriptor md = md_eo_deleteSnapshot_S;

        // The label is the only recorded argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        name
                    }));

        Throwable th = null;
        do
        {
            // The bean is read from the wrapper each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean's String overload of deleteSnapshot is called, not the ObjectId one.
                b.deleteSnapshot(name);
            }
            catch (Throwable t)
            {
                // A failed delete is held for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the delete by the same name.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t24)
            {
                // The retry check's exception replaces the earlier failure.
                th = t24;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exceptions are wrapped with deleteSnapshot named in the message.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".deleteSnapshot():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * getProcessMgr method for the local eo.
     *
     * @return WfProcessMgr
     * @throws CMSException
     */
    public WfProcessMgr getProcessMgr()
            throws CMSException
    {
        // Starts null; receives the process manager the bean returns.
        WfProcessMgr r = null;
        // Descriptor for the no-argument getProcessMgr.
        MethodDescriptor md                         = md_eo_getProcessMgr;

        // An empty argument array, since the method takes no parameters.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                    }));

        Throwable th = null;
        do
        {
            // A fresh fetch from the wrapper on each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean supplies the WfProcessMgr, which replaces r.
                r = b.getProcessMgr();
            }
            catch (Throwable t)
            {
                // Failures are held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True asks the bean again; the new result replaces r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t25)
            {
                // The retry check's exception ends the loop.
                th = t25;
                break;
            }
        }
        while (true);

        try
        {
            // Called once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped, naming getProcessMgr.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".getProcessMgr():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The manager from the last completed call, or null.
        return r;
    }

    /**
     * isImported method for the local eo.
     *
     * @return boolean
     * @throws CMSException
     */
    public boolean isImported()
            throws CMSException
    {
        // Starts false, which is also the result if no attempt completed and cleanup threw
        // nothing.
        boolean r             = false;
        // Descriptor for the no-argument isImported.
        MethodDescriptor md    = md_eo_isImported;

        // No parameters, so an empty argument array.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                    }));

        Throwable th = null;
        do
        {
            // Taken from the wrapper at each attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean reports whether the definition is imported; the answer replaces r.
                r = b.isImported();
            }
            catch (Throwable t)
            {
                // A failed query is captured for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True reruns the query and its answer replaces r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t26)
            {
                // An exception from the retry check becomes the failure for cleanup.
                th = t26;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exception types are wrapped with isImported named in the message.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".isImported():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The answer of the last completed query.
        return r;
    }

    /**
     * addNote method for the local eo.
     *
     * @param note Note to add
     * @return int
     * @throws CMSException
     */
    public int addNote(String note)
            throws CMSException
    {
        // Starts at 0; the bean's int result replaces it only on a completed call.
        int r                  = 0;
        // Descriptor for addNote with one String parameter.
        MethodDescriptor md    = md_eo_addNote_S;

        // The note text is the single recorded argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        note
                    }));

        Throwable th = null;
        do
        {
            // The bean is fetched inside the loop for each attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean adds the note and returns an int, which replaces r.
                r = b.addNote(note);
            }
            catch (Throwable t)
            {
                // A failed add is held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True adds the same note again and the new int replaces r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t27)
            {
                // The retry check's exception ends the loop and goes to cleanup.
                th = t27;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once with the remaining failure.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped, keeping e as the cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".addNote():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The int from the last completed add, or 0 if none completed.
        return r;
    }

    /**
     * restoreSnapshot method for the local eo.
     *
     * @param uniqueId snapshot
     * @throws CMSException
     */
    public void restoreSnapshot(ObjectId uniqueId)
            throws CMSException
    {
        // Descriptor for the one-argument ObjectId overload of restoreSnapshot; the other three
        // overloads each have their own.
        MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;

        // The snapshot id is the only recorded argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        uniqueId
                    }));

        Throwable th = null;
        do
        {
            // Re-fetched from the wrapper every pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean's ObjectId overload of restoreSnapshot is invoked.
                b.restoreSnapshot(uniqueId);
            }
            catch (Throwable t)
            {
                // A failed restore is captured for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True runs the restore again for the same id.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t28)
            {
                // An exception from the retry check replaces the restore's failure.
                th = t28;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exception types become an EJBException naming restoreSnapshot.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".restoreSnapshot():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * startDefaultWorkflow method for the local eo.
     *
     * @param uniqueId ObjectId
     * @param objectIds ObjectId[]
     * @param scheduleImmediate boolean
     * @return WfId
     * @throws CMSException
     */
    public WfId startDefaultWorkflow(ObjectId uniqueId, ObjectId[] objectIds, boolean scheduleImmediate)
            throws CMSException
    {
        // Starts null; receives the WfId the bean returns for the started workflow.
        WfId r                = null;
        // Descriptor for startDefaultWorkflow taking an id, an id array and a boolean.
        MethodDescriptor md    = md_eo_startDefaultWorkflow_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;

        // The id and the array are stored as given and scheduleImmediate is boxed, giving a
        // three-entry array.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        uniqueId, objectIds, new Boolean(scheduleImmediate)
                    }));

        Throwable th = null;
        do
        {
            // The bean is taken from the wrapper at the start of each attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // All three values are forwarded, the flag as a primitive; the returned WfId
                // replaces r.
                r = b.startDefaultWorkflow(uniqueId, objectIds, scheduleImmediate);
            }
            catch (Throwable t)
            {
                // A failed start is held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True starts the workflow again with the same arguments and its WfId replaces r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t29)
            {
                // The retry check's exception ends the loop.
                th = t29;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop ends.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped with startDefaultWorkflow named in the
                // message.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".startDefaultWorkflow():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The WfId from the last completed start, or null.
        return r;
    }

    /**
     * unimportDefinition method for the local eo.
     *
     * @throws CMSException
     */
    public void unimportDefinition()
            throws CMSException
    {
        // Descriptor for the no-argument unimportDefinition.
        MethodDescriptor md = md_eo_unimportDefinition;

        // No parameters, so the context array is empty.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                    }));

        Throwable th = null;
        do
        {
            // A new fetch of the bean on each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean performs the unimport; nothing is returned.
                b.unimportDefinition();
            }
            catch (Throwable t)
            {
                // Failures are captured for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the unimport; false moves on to cleanup.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t30)
            {
                // An exception from the retry check ends the loop.
                th = t30;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exceptions are wrapped, keeping e as cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".unimportDefinition():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * createScheduledWorkflow method for the local eo.
     *
     * @param recipient String
     * @param execTime Date
     * @param includeParentLabels String[]
     * @param variableMap Object[]
     * @return ObjectId
     * @throws CMSException
     */
    public ObjectId createScheduledWorkflow(String recipient, Date execTime, String[] includeParentLabels, Object[] variableMap)
            throws CMSException
    {
        // Starts null; receives the id of the scheduled workflow created by the short overload.
        ObjectId r         = null;
        // Descriptor for the four-parameter createScheduledWorkflow, separate from the
        // eight-parameter one.
        MethodDescriptor md = md_eo_createScheduledWorkflow_Sjava_util_DateASAO;

        // Four arguments in parameter order; none is primitive, so nothing is boxed.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        recipient, execTime, includeParentLabels, variableMap
                    }));

        Throwable th = null;
        do
        {
            // Fetched from the wrapper for every attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // Calls the bean's four-argument overload; the returned id replaces r.
                r = b.createScheduledWorkflow(recipient, execTime, includeParentLabels, variableMap);
            }
            catch (Throwable t)
            {
                // A failed creation is held for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the creation with the same four values.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t31)
            {
                // The retry check's exception becomes the failure passed to cleanup.
                th = t31;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped, naming createScheduledWorkflow.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".createScheduledWorkflow():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The id from the last completed creation, or null.
        return r;
    }

    /**
     * remove method for the local eo.
     *
     * @param lockOnly boolean
     * @throws CMSException
     */
    public void remove(boolean lockOnly)
            throws CMSException
    {
        // Unlike the no-argument remove further down, this overload declares CMSException and goes
        // through the full retry loop with its own descriptor.
        MethodDescriptor md = md_eo_remove_b;

        // lockOnly is boxed into a Boolean for the argument array.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        new Boolean(lockOnly)
                    }));

        Throwable th = null;
        do
        {
            // The bean is read from the wrapper on each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean's remove(boolean) gets the primitive lockOnly value.
                b.remove(lockOnly);
            }
            catch (Throwable t)
            {
                // A failed removal is held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the removal with the same flag.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t32)
            {
                // An exception from the retry check ends the loop.
                th = t32;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exception types become an EJBException naming remove.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".remove():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * replaceNote method for the local eo.
     *
     * @param index Note index
     * @param note Note to replace
     * @throws CMSException
     */
    public void replaceNote(int index, String note)
            throws CMSException
    {
        // Descriptor for replaceNote with an int index and a String.
        MethodDescriptor md = md_eo_replaceNote_iS;

        // The index is boxed into an Integer ahead of the note text; for index 2 the array is
        // Integer 2 followed by note.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        new Integer(index), note
                    }));

        Throwable th = null;
        do
        {
            // Fetched anew on each attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean replaces the note at index; the primitive index is passed, not the box.
                b.replaceNote(index, note);
            }
            catch (Throwable t)
            {
                // A failed replacement is captured for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the replacement at the same index with the same text.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t33)
            {
                // The retry check's exception replaces the earlier failure.
                th = t33;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped with replaceNote named in the message.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".replaceNote():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * objectUpdated method for the local eo.
     *
     * @param ocd ObjectChangeDescriptor
     * @throws CMSException
     */
    public void objectUpdated(ObjectChangeDescriptor ocd)
            throws CMSException
    {
        // Descriptor for the objectUpdated overload taking an ObjectChangeDescriptor.
        MethodDescriptor md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;

        // The change descriptor is the only recorded argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        ocd
                    }));

        Throwable th = null;
        do
        {
            // The bean is fetched each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean handles the change described by ocd.
                b.objectUpdated(ocd);
            }
            catch (Throwable t)
            {
                // Failures of the notification are held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True delivers the same change descriptor again.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t34)
            {
                // An exception from the retry check ends the loop.
                th = t34;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exceptions are wrapped, keeping e as the cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".objectUpdated():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * restoreSnapshot method for the local eo.
     *
     * @param label Associated snapshot label
     * @param force boolean
     * @throws CMSException
     */
    public void restoreSnapshot(String label, boolean force)
            throws CMSException
    {
        // Descriptor for restoreSnapshot by label with a force flag.
        MethodDescriptor md = md_eo_restoreSnapshot_Sb;

        // The label is stored as given and force is boxed.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        label, new Boolean(force)
                    }));

        Throwable th = null;
        do
        {
            // Re-fetched on every pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean's String-and-boolean overload of restoreSnapshot does the restore.
                b.restoreSnapshot(label, force);
            }
            catch (Throwable t)
            {
                // A failed restore is captured for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the restore with the same label and force value.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t35)
            {
                // The retry check's exception becomes the failure for cleanup.
                th = t35;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types become an EJBException naming restoreSnapshot.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".restoreSnapshot():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * createSnapshot method for the local eo.
     *
     * @param label Label to give the Snapshot created
     * @return ObjectId
     * @throws CMSException
     */
    public ObjectId createSnapshot(String label)
            throws CMSException
    {
        // Starts null; receives the id of the snapshot the bean creates.
        ObjectId r         = null;
        // Descriptor for createSnapshot with a label; the no-argument overload has its own.
        MethodDescriptor md = md_eo_createSnapshot_S;

        // The label is the single recorded argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        label
                    }));

        Throwable th = null;
        do
        {
            // The bean is fetched inside the loop each time.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean creates the snapshot and returns its id, which replaces r.
                r = b.createSnapshot(label);
            }
            catch (Throwable t)
            {
                // A failed creation is held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True creates again with the same label and the new id replaces r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t36)
            {
                // An exception from the retry check ends the loop.
                th = t36;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exception types are wrapped, naming createSnapshot.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".createSnapshot():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The id from the last completed creation, or null.
        return r;
    }

    /**
     * restoreSnapshot method for the local eo.
     *
     * @param label Associated snapshot label
     * @throws CMSException
     */
    public void restoreSnapshot(String label)
            throws CMSException
    {
        // Descriptor for restoreSnapshot by label alone, without the force flag.
        MethodDescriptor md = md_eo_restoreSnapshot_S;

        // The label is the only recorded argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        label
                    }));

        Throwable th = null;
        do
        {
            // Fetched from the wrapper on each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // Calls the bean's one-String overload of restoreSnapshot.
                b.restoreSnapshot(label);
            }
            catch (Throwable t)
            {
                // A failed restore is captured for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the restore with the same label.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t37)
            {
                // The retry check's exception takes over as the failure.
                th = t37;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped, keeping e as cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".restoreSnapshot():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * removeSnapshotLabel method for the local eo.
     *
     * @param label Label of Snapshot to remove
     * @throws CMSException
     */
    public void removeSnapshotLabel(String label)
            throws CMSException
    {
        // Descriptor for removeSnapshotLabel with one String.
        MethodDescriptor md = md_eo_removeSnapshotLabel_S;

        // The label is the single recorded argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        label
                    }));

        Throwable th = null;
        do
        {
            // The bean is read from the wrapper every pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean removes the label; nothing is returned.
                b.removeSnapshotLabel(label);
            }
            catch (Throwable t)
            {
                // Failures are held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the removal of the same label.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t38)
            {
                // An exception from the retry check ends the loop.
                th = t38;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exceptions become an EJBException naming removeSnapshotLabel.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".removeSnapshotLabel():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * addSnapshotComment method for the local eo.
     *
     * @param uniqueId Id of Snapshot to add comment to
     * @param comment to add to Snapshot specified by uniqueId argument
     * @throws CMSException
     */
    public void addSnapshotComment(ObjectId uniqueId, String comment)
            throws CMSException
    {
        // Descriptor for addSnapshotComment with an ObjectId and a String.
        MethodDescriptor md = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;

        // The snapshot id and the comment text are recorded in that order.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        uniqueId, comment
                    }));

        Throwable th = null;
        do
        {
            // Fetched anew on each attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean attaches the comment; there is no return value.
                b.addSnapshotComment(uniqueId, comment);
            }
            catch (Throwable t)
            {
                // A failed add is captured for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True adds the same comment to the same snapshot again.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t39)
            {
                // The retry check's exception ends the loop and goes to cleanup.
                th = t39;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped with addSnapshotComment named in the message.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".addSnapshotComment():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * getScheduledCount method for the local eo.
     *
     * @return int
     * @throws CMSException
     */
    public int getScheduledCount()
            throws CMSException
    {
        // Starts at 0, which is also what is returned if no attempt completed and cleanup threw
        // nothing.
        int r                  = 0;
        // Descriptor for the no-argument getScheduledCount.
        MethodDescriptor md    = md_eo_getScheduledCount;

        // No parameters, so an empty argument array.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                    }));

        Throwable th = null;
        do
        {
            // The bean is taken from the wrapper each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean supplies the count, which replaces r.
                r = b.getScheduledCount();
            }
            catch (Throwable t)
            {
                // A failed count is held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True counts again and the new value replaces r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t40)
            {
                // An exception from the retry check ends the loop.
                th = t40;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exception types are wrapped, keeping e as cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".getScheduledCount():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The count from the last completed call.
        return r;
    }

    /**
     * removeAllTaxonomyAssociations method for the local eo.
     *
     * @throws CMSException
     */
    public void removeAllTaxonomyAssociations()
            throws CMSException
    {
        // Descriptor for the no-argument removeAllTaxonomyAssociations.
        MethodDescriptor md = md_eo_removeAllTaxonomyAssociations;

        // Empty argument array, since the method has no parameters.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                    }));

        Throwable th = null;
        do
        {
            // Fetched from the wrapper on every attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean removes every association itself; no list is passed from here.
                b.removeAllTaxonomyAssociations();
            }
            catch (Throwable t)
            {
                // A failed removal is captured for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the removal; false moves on to cleanup.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t41)
            {
                // The retry check's exception becomes the failure.
                th = t41;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types become an EJBException naming
                // removeAllTaxonomyAssociations.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".removeAllTaxonomyAssociations():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * canModifyTaxonomyAssociations method for the local eo.
     *
     * @return boolean
     * @throws CMSException
     */
    public boolean canModifyTaxonomyAssociations()
            throws CMSException
    {
        // Starts false; a completed bean call replaces it with the real answer.
        boolean r             = false;
        // Descriptor for the no-argument canModifyTaxonomyAssociations.
        MethodDescriptor md    = md_eo_canModifyTaxonomyAssociations;

        // No parameters, so the context array is empty.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                    }));

        Throwable th = null;
        do
        {
            // Re-fetched on each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean decides whether associations may be modified; its answer replaces r.
                r = b.canModifyTaxonomyAssociations();
            }
            catch (Throwable t)
            {
                // Failures are held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True asks again and the new answer replaces r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t42)
            {
                // An exception from the retry check ends the loop.
                th = t42;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exceptions are wrapped, naming canModifyTaxonomyAssociations.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".canModifyTaxonomyAssociations():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The answer from the last completed call.
        return r;
    }

    /**
     * createLabelledSnapshot method for the local eo.
     *
     * @param label Label to give the Snapshot created
     * @param referenceLabel String
     * @return ObjectId
     * @throws CMSException
     */
    public ObjectId createLabelledSnapshot(String label, String referenceLabel)
            throws CMSException
    {
        // Starts null; receives the id of the labelled snapshot.
        ObjectId r         = null;
        // Descriptor for the two-String createLabelledSnapshot; the one-String overload has its
        // own.
        MethodDescriptor md = md_eo_createLabelledSnapshot_SS;

        // The new label and the reference label are recorded in that order.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        label, referenceLabel
                    }));

        Throwable th = null;
        do
        {
            // The bean is fetched every pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean creates the labelled snapshot from both labels and returns its id,
                // which replaces r.
                r = b.createLabelledSnapshot(label, referenceLabel);
            }
            catch (Throwable t)
            {
                // A failed creation is captured for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True creates again with both labels unchanged.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t43)
            {
                // The retry check's exception ends the loop.
                th = t43;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped, keeping e as the cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".createLabelledSnapshot():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The id from the last completed creation, or null.
        return r;
    }

    /**
     * synchronize method for the local eo.
     *
     * @param includeChildren boolean
     * @param includeReferences boolean
     * @throws CMSException
     */
    public void synchronize(boolean includeChildren, boolean includeReferences)
            throws CMSException
    {
        // Descriptor for synchronize with two boolean parameters.
        MethodDescriptor md = md_eo_synchronize_bb;

        // Both flags are boxed; includeChildren is at index 0 and includeReferences at index 1.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        new Boolean(includeChildren), new Boolean(includeReferences)
                    }));

        Throwable th = null;
        do
        {
            // Fetched from the wrapper at each attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean synchronizes using the primitive flags.
                b.synchronize(includeChildren, includeReferences);
            }
            catch (Throwable t)
            {
                // A failed synchronize is held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True runs synchronize again with the same flags.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t44)
            {
                // An exception from the retry check replaces the earlier failure.
                th = t44;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exceptions become an EJBException naming synchronize.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".synchronize():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * objectUpdated method for the local eo.
     *
     * @param recur boolean
     * @throws CMSException
     */
    public void objectUpdated(boolean recur)
            throws CMSException
    {
        // Descriptor for the one-boolean objectUpdated overload.
        MethodDescriptor md = md_eo_objectUpdated_b;

        // recur is boxed into the single argument slot.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        new Boolean(recur)
                    }));

        Throwable th = null;
        do
        {
            // The bean is re-read each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // Forwards the primitive recur value to the bean.
                b.objectUpdated(recur);
            }
            catch (Throwable t)
            {
                // Failures are captured for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the notification with the same recur value.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t45)
            {
                // The retry check's exception ends the loop.
                th = t45;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped with objectUpdated named in the message.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".objectUpdated():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * removeNote method for the local eo.
     *
     * @param index Note index
     * @throws CMSException
     */
    public void removeNote(int index)
            throws CMSException
    {
        // Descriptor for removeNote with one int parameter.
        MethodDescriptor md = md_eo_removeNote_i;

        // The index is boxed into an Integer; for index 0 the array holds Integer 0.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        new Integer(index)
                    }));

        Throwable th = null;
        do
        {
            // Fetched anew on each attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean removes the note at the primitive index.
                b.removeNote(index);
            }
            catch (Throwable t)
            {
                // A failed removal is held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True removes at the same index again.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t46)
            {
                // An exception from the retry check ends the loop.
                th = t46;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exceptions are wrapped, keeping e as cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".removeNote():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * createLabelledSnapshot method for the local eo.
     *
     * @param label Label to give the Snapshot created
     * @return ObjectId
     * @throws CMSException
     */
    public ObjectId createLabelledSnapshot(String label)
            throws CMSException
    {
        // Starts null; receives the id of the snapshot created with the single label.
        ObjectId r         = null;
        // Descriptor for the one-String createLabelledSnapshot.
        MethodDescriptor md = md_eo_createLabelledSnapshot_S;

        // The label is the single recorded argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        label
                    }));

        Throwable th = null;
        do
        {
            // The bean is taken from the wrapper every pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // Calls the bean's one-argument overload; the id returned replaces r.
                r = b.createLabelledSnapshot(label);
            }
            catch (Throwable t)
            {
                // Failures are held for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True creates again with the same label and the new id replaces r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t47)
            {
                // The retry check's exception becomes the failure.
                th = t47;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types become an EJBException naming createLabelledSnapshot.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".createLabelledSnapshot():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The id from the last completed creation, or null.
        return r;
    }

    /**
     * unlock method for the local eo.
     *
     * @param refreshDescendants boolean
     * @throws CMSException
     */
    public void unlock(boolean refreshDescendants)
            throws CMSException
    {
        // Descriptor for unlock with one boolean; lock uses a separate field.
        MethodDescriptor md = md_eo_unlock_b;

        // refreshDescendants is boxed for the argument array.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        new Boolean(refreshDescendants)
                    }));

        Throwable th = null;
        do
        {
            // Fetched on each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean's unlock receives the primitive flag.
                b.unlock(refreshDescendants);
            }
            catch (Throwable t)
            {
                // A failed unlock is captured for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the unlock with the same flag.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t48)
            {
                // An exception from the retry check ends the loop.
                th = t48;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exceptions are wrapped, naming unlock.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".unlock():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * removeScheduledWorkflow method for the local eo.
     *
     * @param schedUniqueId Id of scheduled workflow to delete
     * @throws CMSException
     */
    public void removeScheduledWorkflow(ObjectId schedUniqueId)
            throws CMSException
    {
        // Descriptor for removeScheduledWorkflow with an ObjectId.
        MethodDescriptor md = md_eo_removeScheduledWorkflow_com_garderen_cms_client_common_ObjectId;

        // The scheduled item's id is the only recorded argument.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        schedUniqueId
                    }));

        Throwable th = null;
        do
        {
            // The bean is re-fetched on every attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean deletes the scheduled item; nothing is returned.
                b.removeScheduledWorkflow(schedUniqueId);
            }
            catch (Throwable t)
            {
                // A failed removal is held for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the removal for the same id.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t49)
            {
                // The retry check's exception ends the loop.
                th = t49;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped, keeping e as the cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".removeScheduledWorkflow():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * createSnapshot method for the local eo.
     *
     * @return ObjectId
     * @throws CMSException
     */
    public ObjectId createSnapshot()
            throws CMSException
    {
        // Starts null; receives the id of a snapshot created without a label.
        ObjectId r         = null;
        // Descriptor for the no-argument createSnapshot, distinct from the labelled overload's.
        MethodDescriptor md = md_eo_createSnapshot;

        // No parameters, so an empty argument array.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                    }));

        Throwable th = null;
        do
        {
            // Fetched from the wrapper every pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean creates the snapshot and its id replaces r.
                r = b.createSnapshot();
            }
            catch (Throwable t)
            {
                // Failures are captured for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True creates again and the new id replaces r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t50)
            {
                // An exception from the retry check ends the loop.
                th = t50;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exceptions become an EJBException naming createSnapshot.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".createSnapshot():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The id from the last completed creation, or null.
        return r;
    }

    /**
     * restoreSnapshot method for the local eo.
     *
     * @param uniqueId Id of the snapshot
     * @param force boolean
     * @throws CMSException
     */
    public void restoreSnapshot(ObjectId uniqueId, boolean force)
            throws CMSException
    {
        // Descriptor for restoreSnapshot by id with a force flag, the fourth restoreSnapshot
        // overload here.
        MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;

        // The id is stored as given and force is boxed behind it.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        uniqueId, new Boolean(force)
                    }));

        Throwable th = null;
        do
        {
            // Re-fetched on each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // Calls the bean's ObjectId-and-boolean overload.
                b.restoreSnapshot(uniqueId, force);
            }
            catch (Throwable t)
            {
                // A failed restore is held for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the restore with the same id and force value.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t51)
            {
                // The retry check's exception replaces the earlier failure.
                th = t51;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types are wrapped, naming restoreSnapshot.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".restoreSnapshot():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * getId method for the local eo.
     *
     * @return ObjectId
     * @throws CMSException
     */
    public ObjectId getId()
            throws CMSException
    {
        // Starts null; receives the id the bean reports for itself.
        ObjectId r         = null;
        // Descriptor for the no-argument getId.
        MethodDescriptor md = md_eo_getId;

        // No parameters, so an empty argument array.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                    }));

        Throwable th = null;
        do
        {
            // The bean is fetched on every attempt.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean's getId result replaces r.
                r = b.getId();
            }
            catch (Throwable t)
            {
                // Failures are held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True asks for the id again.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t52)
            {
                // An exception from the retry check ends the loop.
                th = t52;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exceptions are wrapped, keeping e as cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".getId():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The id from the last completed call, or null.
        return r;
    }

    /**
     * getCapabilitiesForCurrentUser method for the local eo.
     *
     * @return Capability[]
     * @throws CMSException
     */
    public Capability[] getCapabilitiesForCurrentUser()
            throws CMSException
    {
        // Starts null; receives the capabilities for the current caller.
        Capability[] r = null;
        // Descriptor for the no-argument capability lookup, separate from the userID overload's.
        MethodDescriptor md    = md_eo_getCapabilitiesForCurrentUser;

        // No user id is passed, so the argument array is empty; the bean itself determines whose
        // capabilities to return.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                    }));

        Throwable th = null;
        do
        {
            // Fetched anew on each pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The capability array from the bean replaces r.
                r = b.getCapabilitiesForCurrentUser();
            }
            catch (Throwable t)
            {
                // A failed lookup is captured for the retry check.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the lookup and the new array replaces r.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t53)
            {
                // The retry check's exception becomes the failure.
                th = t53;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup is called once after the loop.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Other Exception types become an EJBException naming
                // getCapabilitiesForCurrentUser.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".getCapabilitiesForCurrentUser():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }

        // The array from the last completed lookup, or null.
        return r;
    }

    /**
     * importDefinition method for the local eo.
     *
     * @param refreshDescendants boolean
     * @throws CMSException
     */
    public void importDefinition(boolean refreshDescendants)
            throws CMSException
    {
        // Descriptor for importDefinition with one boolean.
        MethodDescriptor md = md_eo_importDefinition_b;

        // refreshDescendants is boxed into the single argument slot.
        InvocationWrapper ivw =
            super.__WL_preInvoke(
                md,
                new EJBContextHandler(
                    md,
                    new Object[] {
                        new Boolean(refreshDescendants)
                    }));

        Throwable th = null;
        do
        {
            // The bean is taken from the wrapper every pass.
            WfDefinition_o130uk_Intf b =
                (WfDefinition_o130uk_Intf) ivw.getBean();
            int oldMethodState = b.__WL_getMethodState();
            try
            {
                AllowedMethodsHelper.pushBean(b);
                b.__WL_setMethodState(128);
                // The bean performs the import with the primitive flag.
                b.importDefinition(refreshDescendants);
            }
            catch (Throwable t)
            {
                // A failed import is held for the retry decision.
                th = t;
            }
            finally
            {
                b.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try
            {
                // True repeats the import with the same flag.
                if (!super.__WL_postInvokeTxRetry(ivw, th))
                {
                    break;
                }
            }
            catch (Throwable t54)
            {
                // An exception from the retry check ends the loop.
                th = t54;
                break;
            }
        }
        while (true);

        try
        {
            // Cleanup runs once.
            super.__WL_postInvokeCleanup(ivw, th);
        }
        catch (Exception e)
        {
            if (e instanceof EJBException)
            {
                throw (EJBException) e;
            }
            else if (e instanceof CMSException)
            {
                throw (CMSException) e;
            }
            else
            {
                // Unlisted exceptions are wrapped, keeping e as the cause.
                throw new EJBException(
                    "Unexpected exception in "
                    + "" + "com" + "" + ".vignette." + "cms" + "" + "" + "" + ".server."
                    + "" + "ejb" + "" + ".WfDefinition" + "Auth"
                    + ".importDefinition():"
                    + EOL
                    + StackTraceUtils.throwable2StackTrace(e),
                    e);
            }
        }
    }

    /**
     * remove method for the local eo.
     *
     * @throws RemoveException
     */
    public void remove()
            throws RemoveException
    {
        // The no-argument remove skips the retry loop entirely and hands its descriptor to the
        // base class, so whatever that does, including throwing RemoveException, reaches the
        // caller directly.
        super.remove(md_eo_remove);
    }

    /**
     * getEJBLocalHome method for the local eo.
     */
    public EJBLocalHome getEJBLocalHome()
            throws EJBException
    {
        // Delegates to the base class with this method's descriptor; no bean call or retry loop is
        // involved.
        return super.getEJBLocalHome(md_eo_getEJBLocalHome);
    }

    /**
     * getLocalHandle method for the local eo.
     */
    public LocalHandle getLocalHandle()
            throws EJBException
    {
        // The base class builds the local handle; only the descriptor is supplied here.
        return super.getLocalHandle(md_eo_getLocalHandle);
    }

    /**
     * getPrimaryKey method for the local eo.
     */
    public Object getPrimaryKey()
            throws EJBException
    {
        // Passes the descriptor to the base class, which supplies the primary key.
        return super.getPrimaryKey(md_eo_getPrimaryKey);
    }

    /**
     * isIdentical method for the local eo.
     */
    public boolean isIdentical(javax.ejb.EJBLocalObject object)
            throws EJBException
    {
        // Identity comparison is done by the base class, given the descriptor and the other local
        // object.
        return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBLocalObject,
                                 object);
    }

    /**
     * Java serialization calls this private hook when writing the object, so although the class
     * implements Serializable, any attempt to serialize an instance throws EJBException instead of
     * writing it.
     */
    private void writeObject(ObjectOutputStream os)
            throws IOException
    {
        // Thrown unconditionally; the stream is never written to.
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * The matching read hook refuses deserialization the same way, so a serialized form cannot be
     * turned back into a local object.
     */
    private void readObject(ObjectInputStream os)
            throws IOException, ClassNotFoundException
    {
        // Thrown before anything is read from the stream.
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * Declared here only to call the base implementation; it adds no behaviour of its own.
     */
    @Override
    public void operationsComplete() {
        super.operationsComplete();
    }

    /**
     * MethodDescriptors used in EO method invocation.
     */
    public static MethodDescriptor md_eo_getAllDefaults_com_garderen_cms_client_common_WfDefaultDefinitionBundleFlags;
    /**
     * Like every descriptor field below, public, static and not final, and never assigned in this
     * class; each method reads its field when called, so the value in place at that moment is the
     * one used.
     */
    public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
    public static MethodDescriptor md_eo_startScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_ejb_WfRequester;
    public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
    /**
     * Each objectUpdated overload has its own field, so the container can tell the five overloads
     * apart.
     */
    public static MethodDescriptor md_eo_objectUpdated_bb;
    /**
     * Used by the no-argument objectUpdated.
     */
    public static MethodDescriptor md_eo_objectUpdated;
    public static MethodDescriptor md_eo_clearDefaultWorkflow_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_hasActiveProcesses_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_lock_b;
    public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
    public static MethodDescriptor md_eo_addDefaultWorkflow_com_garderen_cms_client_common_WfDefaultDefinitionBundle;
    public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
    public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
    public static MethodDescriptor md_eo_getScheduledWorkflows;
    public static MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_createScheduledWorkflow_Sjava_util_Datejava_util_DateiiASAOAcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_deleteSnapshot_S;
    public static MethodDescriptor md_eo_getProcessMgr;
    public static MethodDescriptor md_eo_isImported;
    public static MethodDescriptor md_eo_addNote_S;
    public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_startDefaultWorkflow_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;
    public static MethodDescriptor md_eo_unimportDefinition;
    public static MethodDescriptor md_eo_createScheduledWorkflow_Sjava_util_DateASAO;
    /**
     * Used by remove(boolean), which runs through the retry loop, unlike remove() and its field
     * further down.
     */
    public static MethodDescriptor md_eo_remove_b;
    public static MethodDescriptor md_eo_replaceNote_iS;
    public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
    public static MethodDescriptor md_eo_restoreSnapshot_Sb;
    public static MethodDescriptor md_eo_createSnapshot_S;
    /**
     * Used by the one-String restoreSnapshot; the label-and-force overload uses the field just
     * above.
     */
    public static MethodDescriptor md_eo_restoreSnapshot_S;
    public static MethodDescriptor md_eo_removeSnapshotLabel_S;
    public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_getScheduledCount;
    public static MethodDescriptor md_eo_removeAllTaxonomyAssociations;
    public static MethodDescriptor md_eo_canModifyTaxonomyAssociations;
    public static MethodDescriptor md_eo_createLabelledSnapshot_SS;
    public static MethodDescriptor md_eo_synchronize_bb;
    public static MethodDescriptor md_eo_objectUpdated_b;
    public static MethodDescriptor md_eo_removeNote_i;
    public static MethodDescriptor md_eo_createLabelledSnapshot_S;
    public static MethodDescriptor md_eo_unlock_b;
    public static MethodDescriptor md_eo_removeScheduledWorkflow_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_createSnapshot;
    public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
    public static MethodDescriptor md_eo_getId;
    public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
    public static MethodDescriptor md_eo_importDefinition_b;
    /**
     * Used by the no-argument remove, which hands it straight to the base class.
     */
    public static MethodDescriptor md_eo_remove;
    /**
     * This and the three fields below serve the methods that delegate directly to the base class:
     * getEJBLocalHome, getLocalHandle, getPrimaryKey and isIdentical.
     */
    public static MethodDescriptor md_eo_getEJBLocalHome;
    public static MethodDescriptor md_eo_getLocalHandle;
    public static MethodDescriptor md_eo_getPrimaryKey;
    public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;

}
