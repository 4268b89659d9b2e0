/*
 * Routes StaticFileRec remote calls through the WebLogic entity container to a bean instance cast
 * to StaticFileRec_6fysg8_Intf. Each business method looks up its matching static MethodDescriptor
 * and boxes its arguments into an array, then passes both to __WL_preInvoke, and the
 * InvocationWrapper it gets back supplies the bean. Around the call, the bean is pushed on
 * AllowedMethodsHelper and its method state is switched to 128; both are undone afterwards. The
 * outcome then goes to __WL_postInvokeTxRetry, which can send control back for another attempt,
 * and finally to __WL_postInvokeCleanup, whose exceptions reach the caller as RemoteException,
 * CMSException or UnexpectedException. The EJBObject housekeeping methods skip all of this and
 * hand their descriptor straight to the superclass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.StaticFileRec;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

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

// Each business method invokes the bean, repeats the call while the container requests a
// transaction retry, and maps failures from the final cleanup to the declared exceptions.
public final class StaticFileRec_6fysg8_EOImpl extends EntityEJBObject_Activatable implements StaticFileRec, PlatformConstants, EJBObject {

    /**
     * Forwards addTaxonomyAssociations to the bean inside the container's pre- and post-invocation
     * steps. The business methods after it use the same sequence and differ only in descriptor,
     * argument array, bean call and result variable. The ObjectId array and the string reach the
     * bean as the caller's references with no check here, so what a null or empty array means is
     * left to the bean.
     */
    public void addTaxonomyAssociations(ObjectId[] objectIds, String value) throws CMSException, RemoteException {
        // Holds the failure that drives retry and cleanup. It starts null and is set only when the
        // bean call or the retry check throws. It is handed to __WL_postInvokeTxRetry after each
        // attempt and to __WL_postInvokeCleanup once the loop ends.
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
        // Pre-invocation runs before the bean is touched and yields the InvocationWrapper the loop
        // draws the bean from. The EJBContextHandler is built from the same descriptor plus the
        // arguments in declared order: objectIds first, then value.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            objectIds, value
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            // The bean is fetched at the top of each pass rather than once before the loop, so a
            // retried attempt calls whatever instance the wrapper holds at that moment.
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            // The state read here is written back in the finally block, so the bean leaves this
            // call with the value it entered with, even when its business method throws.
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                // Pushing first and popping last in the finally block keeps the
                // AllowedMethodsHelper stack balanced within each attempt. A retry pushes and pops
                // again instead of leaving a second entry behind.
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                // The value 128 applies only while the bean's own method runs and is replaced by
                // the saved state straight afterwards.
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.addTaxonomyAssociations(objectIds, value);
            }
            catch(Throwable beanError) {
                // Catching Throwable, Errors included, means a bean failure can skip neither the
                // retry check nor the cleanup. The failure is carried forward instead of being
                // thrown here.
                throwable = beanError;
            }
            finally {
                // Teardown runs in the reverse order of setup: the state is restored first, then
                // the bean is popped.
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result sends control back to the top of the loop for another bean call
                // with the same arguments. False ends the loop and leads to cleanup.
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                // If the retry decision itself throws, that failure replaces whatever the bean
                // threw and the loop stops, so cleanup sees the newer problem.
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        // After the loop, cleanup receives the final throwable and is where a recorded failure can
        // become an exception for the caller. If cleanup returns normally, this method also
        // returns normally.
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            // RemoteException and CMSException are the declared checked types, so they pass
            // through as the same objects. For example, a CMSException coming out of cleanup
            // reaches the caller untouched.
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            // Any other Exception, such as an unchecked one, is wrapped in UnexpectedException
            // with the original kept as cause. Its message names the method, then adds a platform
            // line separator and the full stack trace. Errors are not caught by this clause and
            // propagate unwrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.addTaxonomyAssociations():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards the three-argument objectUpdated overload. It is told apart from the other
     * objectUpdated forms only by its own descriptor,
     * md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId.
     */
    public void objectUpdated(boolean option, boolean secondOption, ObjectId objectId) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
        // Both booleans are boxed into new Boolean objects because the context handler takes an
        // Object array. The bean itself still receives the primitive values directly.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            new Boolean(option), new Boolean(secondOption), objectId
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                // The boxed copies exist only in the context array; the bean sees the two
                // primitives and the objectId reference exactly as the caller passed them.
                staticfilerec_6fysg8_intf.objectUpdated(option, secondOption, objectId);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.objectUpdated():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards the single-string referenceUpdated overload. The three-argument version below
     * shares its name, and md_eo_referenceUpdated_S is what keeps the two apart for
     * __WL_preInvoke.
     */
    public void referenceUpdated(String referenceName) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_referenceUpdated_S;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            referenceName
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                // referenceName goes to the bean without a null or empty check; any meaning given
                // to such values is decided by the bean.
                staticfilerec_6fysg8_intf.referenceUpdated(referenceName);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            // Both referenceUpdated overloads build the same message text, so only the embedded
            // stack trace tells them apart in a log.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.referenceUpdated():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards the three-argument referenceUpdated with the name and both ObjectIds. Nothing in
     * this layer compares or validates the two ids, so they reach the bean in exactly the
     * positions the caller used.
     */
    public void referenceUpdated(String referenceName, ObjectId objectId, ObjectId otherObjectId) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_referenceUpdated_Scom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        // The context array follows the parameter order, which is also the order used in the bean
        // call below.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            referenceName, objectId, otherObjectId
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.referenceUpdated(referenceName, objectId, otherObjectId);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.referenceUpdated():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Returns the Capability array the bean computes for userName. This layer adds no caching, so
     * each call goes through pre-invocation, the bean and cleanup again.
     */
    public Capability[] getCapabilitiesForUser(String userName) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_getCapabilitiesForUser_S;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            userName
        }));
        // Stays null until a bean attempt returns normally. If every attempt fails but cleanup
        // still returns without throwing, the caller receives this null.
        Capability capabilities[] = null;
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                // When a retry follows, a later successful attempt overwrites the array, so the
                // value returned comes from the most recent attempt that completed.
                capabilities = staticfilerec_6fysg8_intf.getCapabilitiesForUser(userName);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                // A failing retry check leaves capabilities as the last successful attempt set it;
                // that value is only returned if cleanup then does not throw.
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.getCapabilitiesForUser():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
        // Reached only when cleanup did not throw, because every catch branch above ends in a
        // throw; a returned array never accompanies a reported failure.
        return capabilities;
    }

    /**
     * Forwards deleteSnapshot by ObjectId. The String overload further down uses
     * md_eo_deleteSnapshot_S, and the descriptor chosen here is what distinguishes the two when
     * passed to __WL_preInvoke.
     */
    public void deleteSnapshot(ObjectId snapshotId) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            snapshotId
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                // A retried pass calls deleteSnapshot on the bean again with the same snapshotId;
                // this class keeps no record of how far an earlier pass got.
                staticfilerec_6fysg8_intf.deleteSnapshot(snapshotId);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.deleteSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards the two-boolean objectUpdated overload under md_eo_objectUpdated_bb.
     */
    public void objectUpdated(boolean option, boolean secondOption) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_objectUpdated_bb;
        // The flags are boxed in parameter order: option at index 0 and secondOption at index 1.
        // For example, objectUpdated(true, false) yields a Boolean equal to TRUE followed by one
        // equal to FALSE.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            new Boolean(option), new Boolean(secondOption)
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.objectUpdated(option, secondOption);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.objectUpdated():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards the no-argument objectUpdated; with no parameters there is nothing to box or pass
     * to the bean.
     */
    public void objectUpdated() throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_objectUpdated;
        // An empty Object array, not null, goes to the context handler, so anything reading the
        // arguments sees length 0.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[0]));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.objectUpdated();
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.objectUpdated():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards lock(option) to the bean with the same retry and cleanup handling as the other void
     * methods. The flag is passed through untouched.
     */
    public void lock(boolean option) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_lock_b;
        // option is boxed into a Boolean only for the context handler; lock(true) puts a Boolean
        // equal to TRUE at index 0.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            new Boolean(option)
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.lock(option);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.lock():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Returns the Object array from the bean's getKey. This wrapper neither copies nor inspects
     * it, so the caller gets the reference the bean returned.
     */
    public Object[] getKey() throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_getKey;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[0]));
        // Defaults to null and is set only by a successful bean attempt. After a retry, the value
        // from the later successful attempt wins.
        Object key[] = null;
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                key = staticfilerec_6fysg8_intf.getKey();
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.getKey():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
        // The key is handed back only after cleanup completes without throwing.
        return key;
    }

    /**
     * Forwards the one-argument setBundle. The overload that adds a boolean is distinguished only
     * by md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb.
     */
    public void setBundle(CMSObjectBundle cmsobjectbundle) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            cmsobjectbundle
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                // cmsobjectbundle is put into the context array and passed to the bean as given;
                // no null check is made at this level.
                staticfilerec_6fysg8_intf.setBundle(cmsobjectbundle);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.setBundle():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Mirrors addTaxonomyAssociations: the same parameter types, its own descriptor, and the
     * bean's removeTaxonomyAssociations in the call slot.
     */
    public void removeTaxonomyAssociations(ObjectId objectIds[], String value) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
        // The ObjectId array is stored as a single element rather than spread out, so the handler
        // sees two entries: the array itself and the string.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            objectIds, value
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.removeTaxonomyAssociations(objectIds, value);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.removeTaxonomyAssociations():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards setBundle with the extra flag. The bundle and option reach the bean unchanged after
     * pre-invocation.
     */
    public void setBundle(CMSObjectBundle cmsobjectbundle, boolean option) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
        // The bundle sits at index 0 and the boxed flag at index 1, matching the parameter order.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            cmsobjectbundle, new Boolean(option)
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.setBundle(cmsobjectbundle, option);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.setBundle():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Returns the CMSObjectBundle the bean produces for the given flags object; the flags are not
     * examined here.
     */
    public CMSObjectBundle getBundle(CMSObjectBundleFlags cmsobjectbundleflags) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            cmsobjectbundleflags
        }));
        // Stays null until a bean attempt returns. If no attempt succeeds and cleanup returns
        // normally, null is what the caller gets.
        CMSObjectBundle cmsobjectbundle = null;
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                cmsobjectbundle = staticfilerec_6fysg8_intf.getBundle(cmsobjectbundleflags);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.getBundle():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
        // Reached only on the path where cleanup did not throw.
        return cmsobjectbundle;
    }

    /**
     * Returns the bean's boolean answer for objectId, obtained through the full invocation
     * sequence.
     */
    public boolean hasAncestor(ObjectId objectId) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            objectId
        }));
        // Starts false. A failed attempt followed by a cleanup that does not throw therefore
        // yields false, which the caller cannot tell apart from a real false answer.
        boolean result = false;
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                result = staticfilerec_6fysg8_intf.hasAncestor(objectId);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.hasAncestor():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
        return result;
    }

    /**
     * Forwards addSnapshotLabel with the snapshot id first and the label second, the same order
     * used in the context array and in the bean call.
     */
    public void addSnapshotLabel(ObjectId snapshotId, String label) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            snapshotId, label
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.addSnapshotLabel(snapshotId, label);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.addSnapshotLabel():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * String overload of deleteSnapshot. It runs the same sequence as the ObjectId version but
     * under md_eo_deleteSnapshot_S, so the container can tell which overload ran.
     */
    public void deleteSnapshot(String snapshotName) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_deleteSnapshot_S;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            snapshotName
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.deleteSnapshot(snapshotName);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            // The message is identical for both deleteSnapshot overloads; only the stack trace
            // inside it differs.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.deleteSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Returns the int the bean's addNote yields for the given note.
     */
    public int addNote(String note) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_addNote_S;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            note
        }));
        // Holds the value from the most recent successful attempt, or 0 if none succeeded. If a
        // later attempt then fails and cleanup returns normally, that earlier value or 0 is
        // returned.
        int result = 0;
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                result = staticfilerec_6fysg8_intf.addNote(note);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.addNote():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
        // The int is returned only after cleanup finishes without throwing.
        return result;
    }

    /**
     * Forwards restoreSnapshot with only an ObjectId. Of the four restoreSnapshot overloads here,
     * this one uses md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId.
     */
    public void restoreSnapshot(ObjectId snapshotId) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            snapshotId
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.restoreSnapshot(snapshotId);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.restoreSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards remove(boolean) to the bean as a business method with retry handling. It is
     * separate from the no-argument remove near the end, which delegates to the superclass and
     * declares RemoveException instead of CMSException.
     */
    public void remove(boolean option) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_remove_b;
        // option is boxed at index 0, the only entry in the context array.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            new Boolean(option)
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.remove(option);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.remove():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards replaceNote with an index and new text. The index is not range-checked here, so a
     * negative or too-large value reaches the bean as given.
     */
    public void replaceNote(int noteIndex, String note) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_replaceNote_iS;
        // noteIndex is boxed into an Integer at index 0 and note follows at index 1. For example,
        // replaceNote(2, s) gives an Integer with value 2 followed by s.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            new Integer(noteIndex), note
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.replaceNote(noteIndex, note);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.replaceNote():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards the objectUpdated overload that takes an ObjectChangeDescriptor, passing that
     * object straight through to the bean.
     */
    public void objectUpdated(ObjectChangeDescriptor objectchangedescriptor) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            objectchangedescriptor
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.objectUpdated(objectchangedescriptor);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.objectUpdated():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards restoreSnapshot by name with a flag. The name goes at index 0 and the boxed flag at
     * index 1 of the context array.
     */
    public void restoreSnapshot(String snapshotName, boolean option) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_restoreSnapshot_Sb;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            snapshotName, new Boolean(option)
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.restoreSnapshot(snapshotName, option);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.restoreSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Returns the ObjectId the bean's createSnapshot(description) produces.
     */
    public ObjectId createSnapshot(String description) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_createSnapshot_S;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            description
        }));
        // Stays null until an attempt returns normally. Each successful pass replaces it, so the
        // caller sees the id from the last one.
        ObjectId snapshotId = null;
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                snapshotId = staticfilerec_6fysg8_intf.createSnapshot(description);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.createSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
        // Returned only after cleanup completes without throwing. It is null if no attempt
        // returned.
        return snapshotId;
    }

    /**
     * Name-only restoreSnapshot overload, identified by md_eo_restoreSnapshot_S.
     */
    public void restoreSnapshot(String snapshotName) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_restoreSnapshot_S;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            snapshotName
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.restoreSnapshot(snapshotName);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.restoreSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards removeSnapshotLabel with the label as its only argument.
     */
    public void removeSnapshotLabel(String label) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_removeSnapshotLabel_S;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            label
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.removeSnapshotLabel(label);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.removeSnapshotLabel():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards addSnapshotComment. snapshotId and comment keep their parameter order in both the
     * context array and the bean call.
     */
    public void addSnapshotComment(ObjectId snapshotId, String comment) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            snapshotId, comment
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.addSnapshotComment(snapshotId, comment);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.addSnapshotComment():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards the parameterless removeAllTaxonomyAssociations.
     */
    public void removeAllTaxonomyAssociations() throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_removeAllTaxonomyAssociations;
        // Uses an empty argument array for the context handler, as the other parameterless methods
        // do.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[0]));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.removeAllTaxonomyAssociations();
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.removeAllTaxonomyAssociations():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Returns the ObjectId the bean's createLabelledSnapshot(label, description) gives back. The
     * one-argument overload further down has its own descriptor.
     */
    public ObjectId createLabelledSnapshot(String label, String description) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_createLabelledSnapshot_SS;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            label, description
        }));
        // Stays null until a bean attempt returns normally.
        ObjectId snapshotId = null;
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                snapshotId = staticfilerec_6fysg8_intf.createLabelledSnapshot(label, description);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.createLabelledSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
        return snapshotId;
    }

    /**
     * Returns the bean's boolean from canModifyTaxonomyAssociations.
     */
    public boolean canModifyTaxonomyAssociations() throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_canModifyTaxonomyAssociations;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[0]));
        // Defaults to false. As with hasAncestor, a failed attempt whose cleanup does not throw
        // leaves the caller with false.
        boolean result = false;
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                result = staticfilerec_6fysg8_intf.canModifyTaxonomyAssociations();
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.canModifyTaxonomyAssociations():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
        return result;
    }

    /**
     * Forwards synchronize with two flags under md_eo_synchronize_bb.
     */
    public void synchronize(boolean option, boolean secondOption) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_synchronize_bb;
        // option is boxed at index 0 and secondOption at index 1; the bean receives the
        // primitives.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            new Boolean(option), new Boolean(secondOption)
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.synchronize(option, secondOption);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.synchronize():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Single-boolean objectUpdated overload, the fifth of the objectUpdated forms here, identified
     * by md_eo_objectUpdated_b.
     */
    public void objectUpdated(boolean option) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_objectUpdated_b;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            new Boolean(option)
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.objectUpdated(option);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.objectUpdated():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards removeNote for the given index without checking its range.
     */
    public void removeNote(int noteIndex) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_removeNote_i;
        // noteIndex is boxed into an Integer as the only context entry.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            new Integer(noteIndex)
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.removeNote(noteIndex);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.removeNote():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Label-only createLabelledSnapshot overload. It returns the bean's ObjectId under the same
     * rules as the two-argument form.
     */
    public ObjectId createLabelledSnapshot(String label) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_createLabelledSnapshot_S;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            label
        }));
        // Stays null until a bean attempt returns normally; a later successful retry overwrites
        // it.
        ObjectId snapshotId = null;
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                snapshotId = staticfilerec_6fysg8_intf.createLabelledSnapshot(label);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.createLabelledSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
        return snapshotId;
    }

    /**
     * Forwards unlock(option). It has the same shape as lock but uses md_eo_unlock_b.
     */
    public void unlock(boolean option) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_unlock_b;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            new Boolean(option)
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.unlock(option);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.unlock():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Parameterless createSnapshot. It returns the ObjectId from the bean, or null when no attempt
     * returned and cleanup did not throw.
     */
    public ObjectId createSnapshot() throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_createSnapshot;
        // Uses an empty argument array, since there are no parameters to record.
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[0]));
        ObjectId snapshotId = null;
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                snapshotId = staticfilerec_6fysg8_intf.createSnapshot();
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.createSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
        return snapshotId;
    }

    /**
     * ObjectId-with-flag restoreSnapshot overload. The id goes at index 0 and the boxed flag at
     * index 1.
     */
    public void restoreSnapshot(ObjectId snapshotId, boolean option) throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[] {
            snapshotId, new Boolean(option)
        }));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.restoreSnapshot(snapshotId, option);
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.restoreSnapshot():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Forwards detach to the bean with no arguments.
     */
    public void detach() throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_detach;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[0]));
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                staticfilerec_6fysg8_intf.detach();
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.detach():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
    }

    /**
     * Returns the ObjectId from the bean's getId through the full invocation. The getPrimaryKey
     * method below is the one that asks the superclass instead.
     */
    public ObjectId getId() throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_getId;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[0]));
        // Stays null until an attempt returns. It is returned only if cleanup does not throw.
        ObjectId id = null;
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                id = staticfilerec_6fysg8_intf.getId();
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.getId():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
        return id;
    }

    /**
     * Returns the Capability array for the current user. Unlike getCapabilitiesForUser, no name is
     * passed, so the context handler gets an empty array and identifying the user is left to the
     * bean.
     */
    public Capability[] getCapabilitiesForCurrentUser() throws CMSException, RemoteException {
        Throwable throwable = null;
        MethodDescriptor methoddescriptor = StaticFileRec_6fysg8_EOImpl.md_eo_getCapabilitiesForCurrentUser;
        InvocationWrapper invocationwrapper = super.__WL_preInvoke(methoddescriptor, new EJBContextHandler(methoddescriptor, new Object[0]));
        // Stays null until a bean attempt returns normally.
        Capability capabilities[] = null;
        boolean retry = false;
        int count = 0;
        StaticFileRec_6fysg8_Intf staticfilerec_6fysg8_intf;
        int methodState;
        do {
            staticfilerec_6fysg8_intf = (StaticFileRec_6fysg8_Intf)invocationwrapper.getBean();
            methodState = staticfilerec_6fysg8_intf.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(staticfilerec_6fysg8_intf);
                staticfilerec_6fysg8_intf.__WL_setMethodState(128);
                capabilities = staticfilerec_6fysg8_intf.getCapabilitiesForCurrentUser();
            }
            catch(Throwable beanError) {
                throwable = beanError;
            }
            finally {
                staticfilerec_6fysg8_intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(invocationwrapper, throwable);
            }
            catch(Throwable retryError) {
                throwable = retryError;
                retry = false;
            }
        }
        while(retry);
        try {
            super.__WL_postInvokeCleanup(invocationwrapper, throwable);
        }
        catch(Exception cleanupError) {
            if(cleanupError instanceof RemoteException)
                throw (RemoteException)cleanupError;
            if(cleanupError instanceof CMSException)
                throw (CMSException)cleanupError;
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.StaticFileRecAuth.getCapabilitiesForCurrentUser():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError);
        }
        return capabilities;
    }

    /**
     * The no-argument remove skips the retry loop and bean call used above. It passes md_eo_remove
     * to the superclass's remove and can throw RemoveException, unlike remove(boolean).
     */
    public void remove() throws RemoveException, RemoteException {
        super.remove(md_eo_remove);
    }

    /**
     * Delegates to the superclass with md_eo_getEJBHome. No bean is fetched and no method state is
     * changed here.
     */
    public EJBHome getEJBHome() throws RemoteException {
        return super.getEJBHome(md_eo_getEJBHome);
    }

    /**
     * The handle comes from the superclass, keyed by md_eo_getHandle.
     */
    public Handle getHandle() throws RemoteException {
        return super.getHandle(md_eo_getHandle);
    }

    /**
     * The primary key is obtained from the superclass with md_eo_getPrimaryKey rather than through
     * a bean call, unlike getId and getKey.
     */
    public Object getPrimaryKey() throws RemoteException {
        return super.getPrimaryKey(md_eo_getPrimaryKey);
    }

    /**
     * The comparison is delegated with md_eo_isIdentical_javax_ejb_EJBObject, and the argument is
     * passed on unchanged.
     */
    public boolean isIdentical(javax.ejb.EJBObject ejbobject) throws RemoteException {
        return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, ejbobject);
    }

    /**
     * Passes straight to the superclass with no descriptor, no bean lookup and no exception
     * mapping.
     */
    public void operationsComplete() {
        super.operationsComplete();
    }

    /**
     * Does nothing beyond the implicit superclass constructor. Per-call state lives in the
     * business methods' locals, and the descriptors are static.
     */
    public StaticFileRec_6fysg8_EOImpl() throws RemoteException {
    }

    /**
     * The descriptors are public, static and not final, so every instance shares them and code
     * outside the class can reassign them. Each business method reads one at entry and gives it to
     * both __WL_preInvoke and EJBContextHandler.
     */
    public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    /**
     * Used by objectUpdated(boolean, boolean, ObjectId).
     */
    public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
    /**
     * Used by referenceUpdated(String); the three-argument overload has its own descriptor on the
     * next line.
     */
    public static MethodDescriptor md_eo_referenceUpdated_S;
    public static MethodDescriptor md_eo_referenceUpdated_Scom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
    /**
     * Used by deleteSnapshot(ObjectId); deleteSnapshot(String) uses md_eo_deleteSnapshot_S.
     */
    public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
    /**
     * Used by objectUpdated(boolean, boolean).
     */
    public static MethodDescriptor md_eo_objectUpdated_bb;
    /**
     * Used by the no-argument objectUpdated.
     */
    public static MethodDescriptor md_eo_objectUpdated;
    public static MethodDescriptor md_eo_lock_b;
    public static MethodDescriptor md_eo_getKey;
    /**
     * Used by setBundle(CMSObjectBundle); the two-argument setBundle uses the descriptor two lines
     * below.
     */
    public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
    public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
    public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
    public static MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_deleteSnapshot_S;
    public static MethodDescriptor md_eo_addNote_S;
    /**
     * Used by restoreSnapshot(ObjectId).
     */
    public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
    /**
     * Used by remove(boolean), which goes through the bean; md_eo_remove serves the
     * superclass-delegating remove().
     */
    public static MethodDescriptor md_eo_remove_b;
    public static MethodDescriptor md_eo_replaceNote_iS;
    /**
     * Used by objectUpdated(ObjectChangeDescriptor).
     */
    public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
    /**
     * Used by restoreSnapshot(String, boolean).
     */
    public static MethodDescriptor md_eo_restoreSnapshot_Sb;
    /**
     * Used by createSnapshot(String); the parameterless createSnapshot uses md_eo_createSnapshot.
     */
    public static MethodDescriptor md_eo_createSnapshot_S;
    /**
     * Used by restoreSnapshot(String).
     */
    public static MethodDescriptor md_eo_restoreSnapshot_S;
    public static MethodDescriptor md_eo_removeSnapshotLabel_S;
    public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_removeAllTaxonomyAssociations;
    /**
     * Used by createLabelledSnapshot(String, String).
     */
    public static MethodDescriptor md_eo_createLabelledSnapshot_SS;
    public static MethodDescriptor md_eo_canModifyTaxonomyAssociations;
    public static MethodDescriptor md_eo_synchronize_bb;
    /**
     * Used by objectUpdated(boolean).
     */
    public static MethodDescriptor md_eo_objectUpdated_b;
    public static MethodDescriptor md_eo_removeNote_i;
    /**
     * Used by createLabelledSnapshot(String).
     */
    public static MethodDescriptor md_eo_createLabelledSnapshot_S;
    public static MethodDescriptor md_eo_unlock_b;
    public static MethodDescriptor md_eo_createSnapshot;
    /**
     * Used by restoreSnapshot(ObjectId, boolean).
     */
    public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
    public static MethodDescriptor md_eo_detach;
    public static MethodDescriptor md_eo_getId;
    public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
    /**
     * Passed to super.remove by the no-argument remove.
     */
    public static MethodDescriptor md_eo_remove;
    public static MethodDescriptor md_eo_getEJBHome;
    public static MethodDescriptor md_eo_getHandle;
    public static MethodDescriptor md_eo_getPrimaryKey;
    public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;
}
