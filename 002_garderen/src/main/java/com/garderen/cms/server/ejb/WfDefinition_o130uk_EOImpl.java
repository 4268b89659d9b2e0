/*
 * Exposes a workflow-definition entity to remote callers by forwarding each WfDefinition method to
 * the bean instance that the container binds to this object. Every business method follows one
 * fixed protocol. It builds an EJBContextHandler from its MethodDescriptor and boxed arguments and
 * passes it to __WL_preInvoke. It then loops: fetch the bean from the returned InvocationWrapper,
 * switch its method state, call the bean, record any Throwable, and ask __WL_postInvokeTxRetry
 * whether to go again. After the loop, __WL_postInvokeCleanup receives the final Throwable, and
 * anything it throws reaches the caller as RemoteException, CMSException or UnexpectedException.
 * The static descriptors are the only state shared between calls, and the EJBObject methods near
 * the end skip the loop and delegate straight to the superclass.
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
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBObject_Activatable;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Declared final and built on EntityEJBObject_Activatable, whose __WL_preInvoke,
 * __WL_postInvokeTxRetry and __WL_postInvokeCleanup carry all transaction and lifecycle handling.
 * The methods here only sequence those calls around the bean method and translate whatever
 * escapes. A new remote method added to WfDefinition needs both a descriptor field and a body with
 * the same shape as those below.
 */
public final class WfDefinition_o130uk_EOImpl extends EntityEJBObject_Activatable implements WfDefinition, PlatformConstants, EJBObject
{
    /**
     * One descriptor per remote operation. They are public and static, and nothing in this class
     * assigns them, so they must be set before the first call arrives. A method whose field is
     * still null passes null into both EJBContextHandler and __WL_preInvoke. Each method reads its
     * own field at call time, so a wrong assignment silently tags calls with another operation's
     * descriptor.
     */
    public static MethodDescriptor md_eo_getAllDefaults_com_garderen_cms_client_common_WfDefaultDefinitionBundleFlags;
    public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    /**
     * The five objectUpdated overloads each read a different field: this one for (boolean,
     * boolean, ObjectId), md_eo_objectUpdated_bb, md_eo_objectUpdated, the ObjectChangeDescriptor
     * one, and md_eo_objectUpdated_b. The suffix after the method name is what keeps the overloads
     * apart, so renaming one field means updating exactly one method body.
     */
    public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
    public static MethodDescriptor md_eo_startScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_ejb_WfRequester;
    /**
     * deleteSnapshot(ObjectId) uses this field and deleteSnapshot(String) uses
     * md_eo_deleteSnapshot_S. Likewise, the four restoreSnapshot, two setBundle, two
     * createSnapshot, two createLabelledSnapshot and two createScheduledWorkflow overloads each
     * have their own field.
     */
    public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_objectUpdated_bb;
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
     * Read by the business remove(boolean), which runs through the full retry loop. The
     * no-argument EJBObject remove() uses md_eo_remove instead and goes straight to the
     * superclass, so the two removals are handled by different paths.
     */
    public static MethodDescriptor md_eo_remove_b;
    public static MethodDescriptor md_eo_replaceNote_iS;
    public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
    public static MethodDescriptor md_eo_restoreSnapshot_Sb;
    public static MethodDescriptor md_eo_createSnapshot_S;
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
     * This field and the four after it are used only by the EJBObject methods at the end of the
     * class. Those methods hand the descriptor to the matching superclass overload rather than
     * building an InvocationWrapper here.
     */
    public static MethodDescriptor md_eo_remove;
    public static MethodDescriptor md_eo_getEJBHome;
    public static MethodDescriptor md_eo_getHandle;
    public static MethodDescriptor md_eo_getPrimaryKey;
    public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;
    
    /**
     * Returns the bean's default-definition bundles for the given flags. The array is whatever the
     * bean returned, or the null set before the loop when the bean call did not complete and
     * cleanup threw nothing. The step comments in this method describe the protocol that every
     * later business method repeats line for line.
     */
    @Override
    public WfDefaultDefinitionBundle[] getAllDefaults(final WfDefaultDefinitionBundleFlags flags) throws CMSException, RemoteException {
        // Holds the failure that the retry check and cleanup will see. It is set by the bean call
        // or, if the retry check throws, by that exception. Cleanup receives it and decides what,
        // if anything, is thrown to the caller.
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_getAllDefaults_com_garderen_cms_client_common_WfDefaultDefinitionBundleFlags;
        // The argument array and handler are built once, before the loop, so every retry reuses
        // them. __WL_preInvoke returns the wrapper that supplies the bean and is passed to both
        // later superclass calls. If it throws, nothing below runs, no bean is touched and its
        // exception propagates unchanged.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { flags }));
        WfDefaultDefinitionBundle[] result = null;
        // Starts false so that a call without a retry runs the body exactly once. Only a true
        // answer from __WL_postInvokeTxRetry sets it, and a throw from that check forces it back
        // to false.
        boolean doRetry = false;
        do {
            // The bean is fetched on every pass, not once before the loop, so a retry works with
            // whatever instance the wrapper holds at that moment.
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            // The bean's current method state is saved so the finally block can restore it
            // whatever the bean call does. It is read from this pass's bean, matching the instance
            // it will be written back to.
            final int s = bean.__WL_getMethodState();
            try {
                // pushBean here and popBean in finally form a pair, so the helper's stack stays
                // balanced on both the normal and the throwing path. Moving the push outside the
                // try, or the pop out of finally, would leave the stack unbalanced whenever the
                // bean throws.
                AllowedMethodsHelper.pushBean(bean);
                // The value 128 is in force only for the span of the bean call. The saved value s
                // replaces it in finally, so code running after this method sees the bean's
                // earlier state again.
                bean.__WL_setMethodState(128);
                result = bean.getAllDefaults(flags);
            }
            catch (Throwable th) {
                // Catching Throwable, Errors included, keeps control inside the method. The
                // restore in finally, the retry decision and cleanup therefore always run, and the
                // caught value reaches the caller only through __WL_postInvokeCleanup.
                t = th;
            }
            finally {
                // Undoes the setup in reverse order: the state is restored first and the bean is
                // popped second, mirroring the push-then-set sequence above.
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Passes t to the superclass, which decides whether the whole attempt should run
                // again. When it returns true, the bean method is invoked again with the same
                // arguments, so any side effect of that method can occur more than once for a
                // single client call. For example, one true answer followed by false means two
                // bean calls and one cleanup.
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                // A failure inside the retry check ends the loop and replaces t. Cleanup and the
                // caller then see that exception rather than the one the bean threw.
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            // Runs once after the last attempt, whether or not anything failed. Only Exception is
            // caught below, so an Error thrown here reaches the caller as it is, without the
            // wrapping.
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            // RemoteException and CMSException are the only checked types this method declares, so
            // they are rethrown as the same objects, keeping their type for the client.
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            // Any other Exception, runtime ones included, is wrapped in UnexpectedException, which
            // is a RemoteException, so the method still throws only what it declares. The message
            // names WfDefinitionAuth and the method, followed by the EOL constant and the stack
            // trace as text, and r is kept as the cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.getAllDefaults():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        // Reached only when cleanup returned normally. The value is either the bean's array,
        // possibly from a retried pass, or the initial null.
        return result;
    }
    
    /**
     * Forwards the asset ids and taxonomy name to the bean and returns nothing. Both references
     * enter the argument array as given, so null or empty arrays reach the bean unchanged and no
     * check happens at this layer. A retry repeats the whole association call.
     */
    @Override
    public void addTaxonomyAssociations(final ObjectId[] assetIds, final String taxonomyName) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
        // The array and string are stored by reference in the handler, in parameter order. The
        // handler therefore refers to the same array object the caller passed in.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { assetIds, taxonomyName }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.addTaxonomyAssociations(assetIds, taxonomyName);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.addTaxonomyAssociations():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The three-argument objectUpdated overload, with its own descriptor. It returns nothing, so
     * the only outcome the caller sees is whether an exception escapes cleanup.
     */
    @Override
    public void objectUpdated(final boolean childChange, final boolean attributeChange, final ObjectId assetBeanHome) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
        // The two booleans are boxed into new Boolean objects because the handler takes an Object
        // array. The ObjectId follows them unboxed, keeping the declared parameter order.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { new Boolean(childChange), new Boolean(attributeChange), assetBeanHome }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated(childChange, attributeChange, assetBeanHome);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            // All five objectUpdated overloads build this same message text, so the message alone
            // does not say which overload failed. The appended stack trace and the kept cause do.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.objectUpdated():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Returns the capabilities that the bean reports for the given principal string, passed
     * through without checks. As in getAllDefaults, the array stays null if the bean did not
     * complete and cleanup threw nothing.
     */
    @Override
    public Capability[] getCapabilitiesForUser(final String principal) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_getCapabilitiesForUser_S;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { principal }));
        // Initialised to null because Java requires a definite value before the return below,
        // which can be reached without the bean call finishing.
        Capability[] result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.getCapabilitiesForUser(principal);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.getCapabilitiesForUser():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * Forwards a scheduled-workflow id and a WfRequester to the bean and returns nothing. The
     * requester object is placed in the handler's array alongside the id and reaches the bean
     * unchanged on every pass of the loop.
     */
    @Override
    public void startScheduledWorkflow(final ObjectId id, final WfRequester requesters) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_startScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_ejb_WfRequester;
        // The descriptor used here is the one whose name lists both parameter types. Each distinct
        // signature gets its own field.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, requesters }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.startScheduledWorkflow(id, requesters);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.startScheduledWorkflow():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The ObjectId form of deleteSnapshot. Apart from its descriptor and argument it matches
     * deleteSnapshot(String) further down, so the two can only be told apart in monitoring by the
     * descriptor each passes.
     */
    @Override
    public void deleteSnapshot(final ObjectId snapshotId) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { snapshotId }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.deleteSnapshot(snapshotId);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            // The failure message for both deleteSnapshot overloads is identical, so the stack
            // trace in the message is what separates them.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.deleteSnapshot():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The two-boolean objectUpdated overload. Both flags are boxed in the same order as the
     * parameters before reaching the handler, while the bean receives the original primitives.
     */
    @Override
    public void objectUpdated(final boolean childChange, final boolean attributeChange) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_objectUpdated_bb;
        // The handler's array holds Boolean objects for childChange and attributeChange. The bean
        // call itself still receives the primitive values directly.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { new Boolean(childChange), new Boolean(attributeChange) }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated(childChange, attributeChange);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.objectUpdated():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The no-argument objectUpdated overload. It has no arguments and no result, so it differs
     * from the other overloads only in descriptor and in the empty argument array.
     */
    @Override
    public void objectUpdated() throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_objectUpdated;
        // Even with no parameters, a handler is built with a zero-length array rather than null,
        // so the handler always gets an array.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated();
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.objectUpdated():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Forwards an asset-type id to the bean's clearDefaultWorkflow and returns nothing. A retry
     * repeats the clear with the same id, because the id is captured in the handler before the
     * loop starts.
     */
    @Override
    public void clearDefaultWorkflow(final ObjectId assetType) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_clearDefaultWorkflow_com_garderen_cms_client_common_ObjectId;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { assetType }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.clearDefaultWorkflow(assetType);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.clearDefaultWorkflow():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Returns the bean's boolean answer for the given id. Primitive results cannot be null, so
     * this method starts from false and returns false whenever the bean call did not complete and
     * cleanup raised nothing.
     */
    @Override
    public boolean hasActiveProcesses(final ObjectId id) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_hasActiveProcesses_com_garderen_cms_client_common_ObjectId;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id }));
        // false is the fallback: it is returned as it stands unless a completed bean call
        // overwrites it.
        boolean result = false;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.hasActiveProcesses(id);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            // Reached only for exceptions that are neither RemoteException nor CMSException. The
            // boolean result is discarded on this path because the method exits by throwing.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.hasActiveProcesses():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * Forwards the recursive flag to the bean's lock. Its counterpart unlock, near the end of the
     * class, has its own descriptor and follows the same loop, so one call does not rely on the
     * other at this layer.
     */
    @Override
    public void lock(final boolean recursive) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_lock_b;
        // recursive is boxed to Boolean for the handler only. The bean receives the primitive at
        // the call inside the loop.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { new Boolean(recursive) }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.lock(recursive);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.lock():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The single-argument setBundle. The bundle object goes into the handler by reference, so the
     * bean sees the caller's instance on every attempt, including retries.
     */
    @Override
    public void setBundle(final CMSObjectBundle objectBundle) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectBundle }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.setBundle(objectBundle);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.setBundle():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Returns the ObjectId the bean produces for the new default-workflow bundle. Because a retry
     * calls the bean again, result holds the id from the last pass that completed, not from the
     * first.
     */
    @Override
    public ObjectId addDefaultWorkflow(final WfDefaultDefinitionBundle bundle) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_addDefaultWorkflow_com_garderen_cms_client_common_WfDefaultDefinitionBundle;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { bundle }));
        // null until a bean call finishes. A pass that throws leaves the previous value in place,
        // which is the initial null on the first pass.
        ObjectId result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.addDefaultWorkflow(bundle);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            // As elsewhere, the message names WfDefinitionAuth rather than this class, so searches
            // in logs should use that name together with the method name.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.addDefaultWorkflow():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * Mirror of addTaxonomyAssociations: the same two arguments in the same order, forwarded to
     * the bean's removal method, under a separate descriptor.
     */
    @Override
    public void removeTaxonomyAssociations(final ObjectId[] assetIds, final String taxonomyName) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { assetIds, taxonomyName }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeTaxonomyAssociations(assetIds, taxonomyName);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.removeTaxonomyAssociations():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The two-argument setBundle, which adds the synch flag. The flag is boxed for the handler,
     * and both setBundle overloads produce identical failure messages apart from the stack trace.
     */
    @Override
    public void setBundle(final CMSObjectBundle objectBundle, final boolean synch) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
        // The bundle goes in first and the boxed synch flag second, the order the bean method
        // receives them in.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectBundle, new Boolean(synch) }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.setBundle(objectBundle, synch);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.setBundle():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Returns the bean's CMSObjectBundle for the given flags object, passed through unchanged. The
     * bundle returned is whatever object the bean produced. If the bean did not finish and cleanup
     * is silent, the caller gets null.
     */
    @Override
    public CMSObjectBundle getBundle(final CMSObjectBundleFlags objectBundleFlags) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectBundleFlags }));
        CMSObjectBundle result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.getBundle(objectBundleFlags);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.getBundle():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * Returns the bean's scheduled-workflow bundles. With no parameters, the handler gets an empty
     * array, and the result stays null unless a pass completes.
     */
    @Override
    public SchedOpBundle[] getScheduledWorkflows() throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_getScheduledWorkflows;
        // An empty argument array is still allocated on every call, matching the other no-argument
        // methods.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        SchedOpBundle[] result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.getScheduledWorkflows();
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.getScheduledWorkflows():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * Returns the bean's boolean answer for whether the given id is an ancestor, defaulting to
     * false as hasActiveProcesses does when no pass completes.
     */
    @Override
    public boolean hasAncestor(final ObjectId id) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id }));
        boolean result = false;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.hasAncestor(id);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.hasAncestor():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * The eight-argument createScheduledWorkflow. It returns the ObjectId the bean creates, and
     * arrays and dates are forwarded by reference. Because retries re-invoke the bean, a retried
     * call can reach the bean's create logic more than once.
     */
    @Override
    public ObjectId createScheduledWorkflow(final String assetId, final Date date, final Date recurrEndDate, final int recurrence, final int recurrCount, final String[] payload, final Object[] payloadTypes, final ObjectId[] requesters) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_createScheduledWorkflow_Sjava_util_Datejava_util_DateiiASAOAcom_vignette_cms_client_common_ObjectId;
        // The two int values are boxed as Integer, and every argument enters the array in
        // signature order: assetId, date, recurrEndDate, recurrence, recurrCount, payload,
        // payloadTypes, requesters.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { assetId, date, recurrEndDate, new Integer(recurrence), new Integer(recurrCount), payload, payloadTypes, requesters }));
        ObjectId result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.createScheduledWorkflow(assetId, date, recurrEndDate, recurrence, recurrCount, payload, payloadTypes, requesters);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.createScheduledWorkflow():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * Forwards a snapshot id and label string to the bean and returns nothing. The label is not
     * checked here, so null or empty strings reach the bean as given.
     */
    @Override
    public void addSnapshotLabel(final ObjectId snapshotId, final String label) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { snapshotId, label }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.addSnapshotLabel(snapshotId, label);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.addSnapshotLabel():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The String form of deleteSnapshot, keyed by label instead of by id. It uses the
     * md_eo_deleteSnapshot_S descriptor, not the ObjectId one.
     */
    @Override
    public void deleteSnapshot(final String label) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_deleteSnapshot_S;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { label }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.deleteSnapshot(label);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.deleteSnapshot():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Returns the WfProcessMgr the bean hands back, after the same pre-invoke, loop and cleanup
     * sequence. The reference is returned as obtained, and nothing here adds to it.
     */
    @Override
    public WfProcessMgr getProcessMgr() throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_getProcessMgr;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        WfProcessMgr result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.getProcessMgr();
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.getProcessMgr():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * Returns the bean's imported flag. Like other boolean queries here, it reports false both for
     * a real false and for a bean call that never finished without an exception escaping cleanup.
     */
    @Override
    public boolean isImported() throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_isImported;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        // The Java default for a boolean local, set explicitly because the return can be reached
        // without the bean call completing.
        boolean result = false;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.isImported();
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.isImported():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * Returns the int the bean gives for the added note. The note text is forwarded as is. If the
     * bean call did not complete and cleanup threw nothing, the caller receives 0.
     */
    @Override
    public int addNote(final String note) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_addNote_S;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { note }));
        // 0 is the fallback for an int result and is indistinguishable from a genuine 0 returned
        // by the bean.
        int result = 0;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.addNote(note);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.addNote():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * The first of four restoreSnapshot overloads: by ObjectId, by ObjectId and recursive flag, by
     * label, and by label and recursive flag. Each one reads its own descriptor field, so they
     * cannot share a body without losing that distinction.
     */
    @Override
    public void restoreSnapshot(final ObjectId snapshotId) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { snapshotId }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.restoreSnapshot(snapshotId);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            // All four restoreSnapshot overloads produce this same message text. Only the stack
            // trace carried in the message tells them apart.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.restoreSnapshot():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Returns the WfId from the bean's startDefaultWorkflow for the given id and requester ids.
     * launchOverride is passed through unchanged, and this layer does not interpret it.
     */
    @Override
    public WfId startDefaultWorkflow(final ObjectId id, final ObjectId[] requesters, final boolean launchOverride) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_startDefaultWorkflow_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;
        // Only launchOverride needs boxing. The id and the requester array are added as
        // references, so later changes to that array by the caller are visible through the
        // handler.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, requesters, new Boolean(launchOverride) }));
        WfId result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.startDefaultWorkflow(id, requesters, launchOverride);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.startDefaultWorkflow():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * No arguments and no result. The call succeeds unless cleanup throws, so a caller learns of a
     * bean failure only through what __WL_postInvokeCleanup reports.
     */
    @Override
    public void unimportDefinition() throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_unimportDefinition;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.unimportDefinition();
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.unimportDefinition():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The four-argument createScheduledWorkflow, without recurrence or requester parameters. It
     * reads md_eo_createScheduledWorkflow_Sjava_util_DateASAO, separate from the eight-argument
     * overload's field.
     */
    @Override
    public ObjectId createScheduledWorkflow(final String assetId, final Date date, final String[] payload, final Object[] payloadTypes) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_createScheduledWorkflow_Sjava_util_DateASAO;
        // Arguments go in as assetId, date, payload and payloadTypes. There are no primitives
        // here, so nothing is boxed.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { assetId, date, payload, payloadTypes }));
        ObjectId result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.createScheduledWorkflow(assetId, date, payload, payloadTypes);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.createScheduledWorkflow():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * The business remove that takes destroyDepsFlag. Unlike the EJBObject remove() near the end,
     * it runs the full retry loop. Its declared exceptions are CMSException and RemoteException,
     * not RemoveException.
     */
    @Override
    public void remove(final boolean destroyDepsFlag) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_remove_b;
        // The flag is boxed so the handler records it. The bean call inside the loop receives the
        // primitive.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { new Boolean(destroyDepsFlag) }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.remove(destroyDepsFlag);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.remove():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Forwards the note index and the new text. The index is not range-checked here, so a negative
     * or out-of-range index reaches the bean as given.
     */
    @Override
    public void replaceNote(final int noteIndex, final String note) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_replaceNote_iS;
        // The index is boxed to Integer for the handler's array, ahead of the note string.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { new Integer(noteIndex), note }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.replaceNote(noteIndex, note);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.replaceNote():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The objectUpdated overload that takes an ObjectChangeDescriptor. The descriptor object is
     * forwarded by reference, and this class does not inspect it.
     */
    @Override
    public void objectUpdated(final ObjectChangeDescriptor change) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { change }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated(change);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            // Same message text as the other objectUpdated overloads. Searching logs for this text
            // matches failures from all five.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.objectUpdated():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * restoreSnapshot by label with a recursive flag. The label goes first and the boxed flag
     * second in the handler array, matching the parameters.
     */
    @Override
    public void restoreSnapshot(final String label, final boolean recursive) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_restoreSnapshot_Sb;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { label, new Boolean(recursive) }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.restoreSnapshot(label, recursive);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.restoreSnapshot():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Returns the ObjectId of the snapshot the bean creates under the given label. A retry
     * re-invokes creation, so the id returned is the one from the last completed pass.
     */
    @Override
    public ObjectId createSnapshot(final String label) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_createSnapshot_S;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { label }));
        ObjectId result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.createSnapshot(label);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.createSnapshot():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * restoreSnapshot by label alone, with no recursive flag and its own descriptor,
     * md_eo_restoreSnapshot_S.
     */
    @Override
    public void restoreSnapshot(final String label) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_restoreSnapshot_S;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { label }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.restoreSnapshot(label);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.restoreSnapshot():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Forwards the label whose removal the bean performs and returns nothing. A string argument
     * needs no boxing, so the handler array contains just the label.
     */
    @Override
    public void removeSnapshotLabel(final String label) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_removeSnapshotLabel_S;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { label }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeSnapshotLabel(label);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.removeSnapshotLabel():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Forwards a snapshot id and comment string, both in parameter order, with no result. A retry
     * repeats the call on the same arguments.
     */
    @Override
    public void addSnapshotComment(final ObjectId snapshotId, final String comment) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { snapshotId, comment }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.addSnapshotComment(snapshotId, comment);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.addSnapshotComment():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Returns the bean's int count, falling back to 0 when no pass completes and cleanup throws
     * nothing. That fallback matches a real count of zero.
     */
    @Override
    public int getScheduledCount() throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_getScheduledCount;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        int result = 0;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.getScheduledCount();
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.getScheduledCount():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * No arguments and no result, like unimportDefinition. The bean call is the only work, and a
     * retry repeats it in full.
     */
    @Override
    public void removeAllTaxonomyAssociations() throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_removeAllTaxonomyAssociations;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeAllTaxonomyAssociations();
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.removeAllTaxonomyAssociations():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Returns the bean's boolean answer, with false as the fallback. Having no parameters, it
     * passes an empty argument array to the handler.
     */
    @Override
    public boolean canModifyTaxonomyAssociations() throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_canModifyTaxonomyAssociations;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        boolean result = false;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.canModifyTaxonomyAssociations();
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.canModifyTaxonomyAssociations():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * The two-argument createLabelledSnapshot, with label and comment. It returns the ObjectId the
     * bean creates and reads the _SS descriptor, distinct from the one-argument form.
     */
    @Override
    public ObjectId createLabelledSnapshot(final String label, final String comment) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_createLabelledSnapshot_SS;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { label, comment }));
        ObjectId result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.createLabelledSnapshot(label, comment);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.createLabelledSnapshot():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * Forwards the deep and clone flags to the bean's synchronize. Both are boxed for the handler
     * in that order, and nothing is returned.
     */
    @Override
    public void synchronize(final boolean deep, final boolean clone) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_synchronize_bb;
        // Two separate Boolean objects are created so the handler's array keeps the deep and clone
        // values in position.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { new Boolean(deep), new Boolean(clone) }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.synchronize(deep, clone);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.synchronize():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The single-boolean objectUpdated overload, whose flag is named deep. It uses
     * md_eo_objectUpdated_b and otherwise follows the loop unchanged.
     */
    @Override
    public void objectUpdated(final boolean deep) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_objectUpdated_b;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { new Boolean(deep) }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated(deep);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.objectUpdated():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Forwards the note index to the bean's removal. Like replaceNote, it passes the index through
     * without checking its range.
     */
    @Override
    public void removeNote(final int noteIndex) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_removeNote_i;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { new Integer(noteIndex) }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeNote(noteIndex);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.removeNote():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The one-argument createLabelledSnapshot. It returns the ObjectId from the bean for the given
     * label and shares its failure-message text with the two-argument overload.
     */
    @Override
    public ObjectId createLabelledSnapshot(final String label) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_createLabelledSnapshot_S;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { label }));
        ObjectId result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.createLabelledSnapshot(label);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.createLabelledSnapshot():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * Counterpart to lock: forwards the recursive flag to the bean's unlock under its own
     * descriptor. Pairing lock and unlock calls is left to the caller, because nothing here tracks
     * lock state.
     */
    @Override
    public void unlock(final boolean recursive) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_unlock_b;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { new Boolean(recursive) }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.unlock(recursive);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.unlock():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Forwards the id of a scheduled workflow to the bean's removal and returns nothing. Its
     * descriptor is distinct from the ones used by createScheduledWorkflow and
     * startScheduledWorkflow.
     */
    @Override
    public void removeScheduledWorkflow(final ObjectId id) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_removeScheduledWorkflow_com_garderen_cms_client_common_ObjectId;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeScheduledWorkflow(id);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.removeScheduledWorkflow():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The no-argument createSnapshot. It returns the bean's new ObjectId or null, and its empty
     * argument array separates it from createSnapshot(String) in the handler.
     */
    @Override
    public ObjectId createSnapshot() throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_createSnapshot;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        ObjectId result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.createSnapshot();
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.createSnapshot():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * restoreSnapshot by ObjectId with a recursive flag. The snapshot id goes first and the boxed
     * flag second, the last of the four restoreSnapshot overloads.
     */
    @Override
    public void restoreSnapshot(final ObjectId snapshotId, final boolean recursive) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { snapshotId, new Boolean(recursive) }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.restoreSnapshot(snapshotId, recursive);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.restoreSnapshot():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * Returns the ObjectId the bean reports for itself. It passes through the same transactional
     * loop as every mutating method, so even this read can be retried.
     */
    @Override
    public ObjectId getId() throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_getId;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        // Stays null only when no pass completes and cleanup raises nothing. Otherwise it holds
        // the bean's id from the last successful pass.
        ObjectId result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.getId();
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.getId():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * The no-argument counterpart to getCapabilitiesForUser. The principal is not passed in, so
     * the bean determines it, and the returned array is forwarded unchanged.
     */
    @Override
    public Capability[] getCapabilitiesForCurrentUser() throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_getCapabilitiesForCurrentUser;
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        Capability[] result = null;
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                result = bean.getCapabilitiesForCurrentUser();
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.getCapabilitiesForCurrentUser():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
        return result;
    }
    
    /**
     * Forwards the push flag to the bean's importDefinition and returns nothing. Its inverse,
     * unimportDefinition, takes no flag and has its own descriptor.
     */
    @Override
    public void importDefinition(final boolean push) throws CMSException, RemoteException {
        Throwable t = null;
        final MethodDescriptor md = WfDefinition_o130uk_EOImpl.md_eo_importDefinition_b;
        // push is boxed to a Boolean, the only entry in the handler's argument array.
        final InvocationWrapper wrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { new Boolean(push) }));
        boolean doRetry = false;
        do {
            final WfDefinition_o130uk_Intf bean = (WfDefinition_o130uk_Intf)wrap.getBean();
            final int s = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.importDefinition(push);
            }
            catch (Throwable th) {
                t = th;
            }
            finally {
                bean.__WL_setMethodState(s);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(wrap, t);
            }
            catch (Throwable tt) {
                doRetry = false;
                t = tt;
            }
        } while (doRetry);
        try {
            super.__WL_postInvokeCleanup(wrap, t);
        }
        catch (Exception r) {
            if (r instanceof RemoteException) {
                throw (RemoteException)r;
            }
            if (r instanceof CMSException) {
                throw (CMSException)r;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfDefinitionAuth.importDefinition():" + WfDefinition_o130uk_EOImpl.EOL + StackTraceUtils.throwable2StackTrace(r), r);
        }
    }
    
    /**
     * The EJBObject remove(). It does none of the pre-invoke, retry or cleanup steps here and
     * hands md_eo_remove to the superclass. Unlike remove(boolean), it declares RemoveException.
     */
    public void remove() throws RemoveException, RemoteException {
        super.remove(WfDefinition_o130uk_EOImpl.md_eo_remove);
    }
    
    /**
     * Delegates to the superclass with its own descriptor and returns the home as given. No bean
     * instance is fetched or touched in this class for this call.
     */
    public EJBHome getEJBHome() throws RemoteException {
        return super.getEJBHome(WfDefinition_o130uk_EOImpl.md_eo_getEJBHome);
    }
    
    /**
     * Returns the superclass's Handle for this object, passing md_eo_getHandle. As with the other
     * EJBObject methods here, only RemoteException is declared.
     */
    public Handle getHandle() throws RemoteException {
        return super.getHandle(WfDefinition_o130uk_EOImpl.md_eo_getHandle);
    }
    
    /**
     * Returns the primary key that the superclass resolves. The descriptor is the only thing this
     * class adds to the call.
     */
    public Object getPrimaryKey() throws RemoteException {
        return super.getPrimaryKey(WfDefinition_o130uk_EOImpl.md_eo_getPrimaryKey);
    }
    
    /**
     * Passes both the descriptor and the other EJBObject to the superclass, which decides
     * identity. The parameter is typed with the fully qualified javax.ejb.EJBObject because the
     * simple name EJBObject here refers to the imported weblogic.ejb interface.
     */
    public boolean isIdentical(final javax.ejb.EJBObject ejbobject) throws RemoteException {
        return super.isIdentical(WfDefinition_o130uk_EOImpl.md_eo_isIdentical_javax_ejb_EJBObject, ejbobject);
    }
    
    /**
     * Only calls the superclass version. The override adds no behaviour of its own, so the
     * superclass alone determines what happens.
     */
    @Override
    public void operationsComplete() {
        super.operationsComplete();
    }
}
