/*
 * Routes remote calls on a CMS object group to a bean instance supplied by the container. Each
 * business method follows the same sequence. A pre-invoke step builds an invocation wrapper from
 * the method's static descriptor and its boxed arguments. A loop then fetches the bean, calls it
 * while its method state is saved and restored, and asks the superclass whether to run the call
 * again. A final cleanup step either lets the result through or throws, and its exceptions reach
 * the caller as RemoteException, CMSException, or an UnexpectedException that wraps anything else.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObjectGroup;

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

/**
 * Final class that joins the activatable entity-object base to the CMSObjectGroup remote
 * interface. The per-call plumbing lives in the inherited __WL_ methods; this class only wires
 * each interface method to them and to the bean. The class has no instance fields, so the bean is
 * reached only through the invocation wrapper. Each call, and each retry within a call, therefore
 * works on whatever bean the wrapper hands back at that moment. EOL, used in every exception
 * message, is not declared here and comes from a supertype.
 */
public final class CMSObjectGroup_9bqte2_EOImpl extends EntityEJBObject_Activatable
    implements CMSObjectGroup, PlatformConstants, EJBObject
{
    /**
     * Forwards an array of object ids and a string to the bean method of the same name, and
     * returns nothing. It shows the shape every business method below repeats. The siblings differ
     * only in their descriptor, their argument array, the bean method they call, the local that
     * holds a result, and the method name in the wrapping message. There is no shared helper, so
     * any change to the retry or exception handling here must be copied into each sibling by hand.
     */
    public void addTaxonomyAssociations(ObjectId[] paramArrayOfObjectId, String paramString)
        throws CMSException, RemoteException
    {
        // Each method copies its own static descriptor into a final local on entry. The same local
        // goes to both the pre-invoke call and the context handler, so the descriptor field has to
        // be assigned before the first call arrives; whatever it holds at this moment is what the
        // container sees.
        final MethodDescriptor md = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
        // Holds the last failure seen. Null means the bean call and the retry check both completed
        // normally. It is passed to both post-invoke steps, so whichever assignment happens last
        // decides what cleanup is told.
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The pre-invoke step runs outside any try. If it throws, the exception leaves this method
        // directly, and neither the retry check nor cleanup runs. The context handler gets the
        // descriptor plus the raw arguments in declaration order: here the id array, then the
        // string.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramArrayOfObjectId, paramString}));

        // Declared before the loop so the finally block can reach it. It is reassigned from the
        // wrapper on every pass.
        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        // Receives the bean's method state just before the business call, so the finally block can
        // put back exactly the value that was there on entry, whatever the call does in between.
        int saveMethodState = 0;
        // The body runs at least once and repeats only while the superclass retry check returns
        // true. With one pass and a false answer, the bean is called exactly once.
        do {
            // The bean is fetched again on every pass rather than once before the loop, so a retry
            // calls whichever instance the wrapper holds at that point. The cast here and the
            // state read below sit outside the try, so if either throws, the finally block and
            // both post-invoke steps are skipped.
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            // This read happens on each pass. The previous pass restored the state in its finally
            // block, so a second pass saves the same entry value again, not the temporary one.
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                // The push is paired with the pop in the finally block, so the helper's
                // bookkeeping stays balanced even when the bean throws or an Error escapes the
                // call.
                AllowedMethodsHelper.pushBean(beanImplStub);
                // Sets the state to 128 only for the length of the business call. Every method in
                // this class uses this same value, and the finally block undoes it.
                beanImplStub.__WL_setMethodState(128);
                // The business call itself. The arguments pass straight through, so the bean sees
                // the same array and string references this method received.
                beanImplStub.addTaxonomyAssociations(paramArrayOfObjectId, paramString);
            } catch (Throwable t) {
                // Catching Throwable, which includes Errors and unchecked exceptions, keeps the
                // failure inside the pipeline. The retry check and cleanup still run, and they
                // decide how the failure reaches the caller.
                throwable = t;
            } finally {
                // Restores the saved state before the retry check runs. The superclass and any
                // next pass then see the state as it was on entry, not the value 128.
                beanImplStub.__WL_setMethodState(saveMethodState);
                // Runs after the state is restored, undoing the push made before the call, whether
                // the call returned or threw.
                AllowedMethodsHelper.popBean();
            }

            // Set on both paths below, so the loop test always has a value.
            boolean retry;
            try {
                // The superclass gets the wrapper and the failure (null after success) and answers
                // whether the whole bean call should run again.
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                // If the retry check itself throws, the loop stops and that throwable replaces the
                // bean's. Cleanup then reports the retry-check failure instead of the earlier one.
                retry = false;
                throwable = t;
            }
            // The only exit from the loop. There is no pass counter here, so the number of passes
            // is set entirely by the answers from the retry check.
            if (!retry)
                break;
        } while (true);
        try {
            // Cleanup gets the final throwable. If it returns normally, the method completes; that
            // is the only path to a normal return.
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            // Only Exception is caught here, so an Error thrown by cleanup leaves the method
            // unwrapped. RemoteException is tested first and passes through unchanged, because the
            // throws clause allows it.
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            // CMSException is also in the throws clause. It is rethrown as the same object, so
            // callers that catch it keep its type and data.
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            // Any other Exception, checked or unchecked, becomes an UnexpectedException. That
            // class is a RemoteException subtype, so it fits the throws clause. The message is a
            // fixed prefix, the method name, a line break and the stack-trace text, and the
            // original is kept as the cause. For example, an IllegalStateException from cleanup
            // reaches the caller as an UnexpectedException with that IllegalStateException as its
            // cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.addTaxonomyAssociations():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Three-argument overload of objectUpdated, taking two flags and an object id. Several
     * objectUpdated overloads share one name and one message text, but each reads its own
     * descriptor. That separate descriptor is the only place that tells the container which
     * signature was invoked.
     */
    public void objectUpdated(boolean paramBoolean1, boolean paramBoolean2, ObjectId paramObjectId)
        throws CMSException, RemoteException
    {
        // This descriptor belongs to this exact signature. Using another overload's descriptor
        // would make the context describe a different method while this one still calls the
        // three-argument bean method.
        final MethodDescriptor md = md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // Primitive flags cannot go into an Object array, so each is boxed into a new Boolean. The
        // order is flag, flag, id, matching the parameters. A call with true, false and an id
        // gives the context three elements: Boolean true, Boolean false, then the id object
        // itself.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                new Boolean(paramBoolean1),
                new Boolean(paramBoolean2), paramObjectId}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                // The bean gets the primitives directly; the boxed copies exist only for the
                // context handler.
                beanImplStub.objectUpdated(paramBoolean1, paramBoolean2, paramObjectId);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.objectUpdated():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards one object id to the bean's removeObject and returns nothing. Only the outcome of
     * cleanup decides whether the caller sees a normal return or an exception.
     */
    public void removeObject(ObjectId paramObjectId)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_removeObject_com_garderen_cms_client_common_ObjectId;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The id is the only element of the context array.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramObjectId}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.removeObject(paramObjectId);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.removeObject():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards a user string to the bean and returns the Capability array it produces. The result
     * lives in a local declared outside the loop, so it survives the finally block and the retry
     * check and can be returned after cleanup.
     */
    public Capability[] getCapabilitiesForUser(String paramString)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_getCapabilitiesForUser_S;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramString}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        // Starts as null. If the bean throws before assigning it and cleanup returns normally,
        // null is what the caller receives. On a retry, the array from an earlier completed pass
        // stays here until a later pass assigns a new one.
        Capability[] arrayOfCapability = null;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                // Overwritten on each pass that returns. After two completed passes, the caller
                // gets the array from the second.
                arrayOfCapability = beanImplStub.getCapabilitiesForUser(paramString);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            // Returned only after cleanup completes. The array object from the bean is handed back
            // as is; this method makes no copy.
            return arrayOfCapability;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.getCapabilitiesForUser():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * ObjectId overload of deleteSnapshot. A String overload further down has its own descriptor,
     * yet both produce the same method name in the wrapping message. The stack trace in that
     * message is what tells them apart.
     */
    public void deleteSnapshot(ObjectId paramObjectId)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The single id goes into the context array; the string form builds its array the same way
        // with a String.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramObjectId}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.deleteSnapshot(paramObjectId);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.deleteSnapshot():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Two-flag overload of objectUpdated. Only the descriptor, the boxed pair and the bean call
     * separate it from the three-argument form above.
     */
    public void objectUpdated(boolean paramBoolean1, boolean paramBoolean2)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_objectUpdated_bb;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // Two Boolean objects in parameter order. A call with false, true gives the context
        // Boolean false, then Boolean true.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                new Boolean(paramBoolean1),
                new Boolean(paramBoolean2)}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.objectUpdated(paramBoolean1, paramBoolean2);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.objectUpdated():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * No-argument overload of objectUpdated. There is nothing to box, and there is no result to
     * carry out of the loop.
     */
    public void objectUpdated()
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_objectUpdated;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // An empty array, rather than null, gives the context handler an argument list of length
        // zero. This keeps it consistent with the methods that pass real arguments.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[0]));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.objectUpdated();
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.objectUpdated():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards one flag to the bean's lock. Its counterpart, unlock, further down, has its own
     * descriptor, and this class keeps no lock state of its own between the two.
     */
    public void lock(boolean paramBoolean)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_lock_b;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The flag is boxed for the context; the bean itself receives the primitive.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                new Boolean(paramBoolean)}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.lock(paramBoolean);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.lock():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Single-argument setBundle. The CMSObjectBundle passes through to the bean as the same
     * reference the caller's stub delivered to this method. The two-argument overload below adds a
     * flag and uses a different descriptor.
     */
    public void setBundle(CMSObjectBundle paramCMSObjectBundle)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The bundle object is the sole context argument. The context and the bean see the same
        // instance.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramCMSObjectBundle}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.setBundle(paramCMSObjectBundle);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.setBundle():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Counterpart to addTaxonomyAssociations with the same argument shape: an id array and a
     * string, both reaching the bean unchanged. Its descriptor is separate, so the two are
     * distinguished even though their context arrays look alike.
     */
    public void removeTaxonomyAssociations(ObjectId[] paramArrayOfObjectId, String paramString)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The array comes first, then the string, mirroring the parameter list.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramArrayOfObjectId, paramString}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.removeTaxonomyAssociations(paramArrayOfObjectId, paramString);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.removeTaxonomyAssociations():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Two-argument setBundle, taking the bundle plus a flag. Only the descriptor and the argument
     * array separate it from the single-argument overload. The exception message text is identical
     * for both.
     */
    public void setBundle(CMSObjectBundle paramCMSObjectBundle, boolean paramBoolean)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The bundle comes first, then the flag boxed into a Boolean. The context therefore sees
        // two elements where the other overload shows one.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramCMSObjectBundle, new Boolean(paramBoolean)}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.setBundle(paramCMSObjectBundle, paramBoolean);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.setBundle():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Passes a CMSObjectBundleFlags object to the bean and returns the CMSObjectBundle the bean
     * builds from it.
     */
    public CMSObjectBundle getBundle(CMSObjectBundleFlags paramCMSObjectBundleFlags)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramCMSObjectBundleFlags}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        // Null until a pass assigns it. A pass that throws leaves whatever an earlier pass stored,
        // or null if no pass has finished.
        CMSObjectBundle localCMSObjectBundle = null;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                // Each pass that returns replaces the held bundle, so after a retry the caller
                // receives the bundle from the latest pass.
                localCMSObjectBundle = beanImplStub.getBundle(paramCMSObjectBundleFlags);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            // Reached only when cleanup does not throw. The bundle goes back to the caller exactly
            // as the bean returned it.
            return localCMSObjectBundle;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.getBundle():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards an object id and a string to the bean's addSnapshotLabel. It has the same argument
     * shape as addSnapshotComment further down, but its own descriptor.
     */
    public void addSnapshotLabel(ObjectId paramObjectId, String paramString)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The id comes first, then the string.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramObjectId, paramString}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.addSnapshotLabel(paramObjectId, paramString);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.addSnapshotLabel():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * String overload of deleteSnapshot. Its descriptor is separate from the ObjectId overload, so
     * the context records which of the two ran.
     */
    public void deleteSnapshot(String paramString)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_deleteSnapshot_S;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The single string is the only context argument.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramString}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.deleteSnapshot(paramString);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.deleteSnapshot():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards a string to the bean's addNote and returns the int the bean yields.
     */
    public int addNote(String paramString)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_addNote_S;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramString}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        // A primitive result needs a default, so it starts at 0. If the bean throws and cleanup
        // still returns normally, 0 comes back, which cannot be told apart here from a real 0.
        int i = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                // Each completed pass overwrites the value. If a first pass returns 2 and a
                // retried pass returns 3, the caller gets 3.
                i = beanImplStub.addNote(paramString);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            // Returned only once cleanup finishes without throwing.
            return i;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.addNote():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * ObjectId overload of restoreSnapshot. Four restoreSnapshot overloads appear in this class,
     * each reading its own descriptor, and all four put the same name in the wrapping message.
     */
    public void restoreSnapshot(ObjectId paramObjectId)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The single id is the only context argument.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramObjectId}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.restoreSnapshot(paramObjectId);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.restoreSnapshot():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards an array of ids to the bean's removeObjects.
     */
    public void removeObjects(ObjectId[] paramArrayOfObjectId)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_removeObjects_Acom_vignette_cms_client_common_ObjectId;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The whole array is a single element of the context array. The context sees one argument,
        // not one per id; an empty id array still counts as one argument.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramArrayOfObjectId}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.removeObjects(paramArrayOfObjectId);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.removeObjects():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards an object id to the bean's hasObject and returns its boolean answer.
     */
    public boolean hasObject(ObjectId paramObjectId)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_hasObject_com_garderen_cms_client_common_ObjectId;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramObjectId}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        // Defaults to false. A failed pass that cleanup lets through returns false, the same value
        // as a genuine negative answer.
        boolean bool = false;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                // Each completed pass overwrites the answer, so a retry that reaches the bean
                // again replaces the first answer.
                bool = beanImplStub.hasObject(paramObjectId);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            // The boolean goes back only after cleanup has run without throwing.
            return bool;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.hasObject():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Business remove that takes a flag. It goes through the full pipeline like any other business
     * method. The no-argument remove near the end is different: it goes straight to the superclass
     * with its own descriptor and declares RemoveException instead of CMSException.
     */
    public void remove(boolean paramBoolean)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_remove_b;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The flag is boxed into a Boolean; it is the only context argument.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                new Boolean(paramBoolean)}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.remove(paramBoolean);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.remove():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards an int and a string to the bean's replaceNote.
     */
    public void replaceNote(int paramInt, String paramString)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_replaceNote_iS;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The int is boxed into a new Integer. A call with 2 and a string gives the context an
        // Integer holding 2, then the string.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                new Integer(paramInt), paramString}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                // The bean receives the primitive int and the string unchanged.
                beanImplStub.replaceNote(paramInt, paramString);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.replaceNote():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Overload of objectUpdated that takes an ObjectChangeDescriptor and passes it through
     * unchanged. It reads a descriptor separate from the boolean and no-argument forms.
     */
    public void objectUpdated(ObjectChangeDescriptor paramObjectChangeDescriptor)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The change descriptor object is the sole context argument.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramObjectChangeDescriptor}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.objectUpdated(paramObjectChangeDescriptor);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.objectUpdated():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * restoreSnapshot taking a string and a flag.
     */
    public void restoreSnapshot(String paramString, boolean paramBoolean)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_restoreSnapshot_Sb;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The string comes first, then the boxed flag. The string-only overload below builds the
        // same array without the trailing Boolean.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramString,
                new Boolean(paramBoolean)}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.restoreSnapshot(paramString, paramBoolean);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.restoreSnapshot():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards a string to the bean's createSnapshot and returns the ObjectId the bean hands back.
     */
    public ObjectId createSnapshot(String paramString)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_createSnapshot_S;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramString}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        // Null until a pass returns. If every pass throws and cleanup returns normally, the caller
        // gets null.
        ObjectId localObjectId = null;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                // A retried pass calls createSnapshot on the bean again, so the bean is asked for
                // a snapshot once per pass. The id that survives is the one from the last pass to
                // return.
                localObjectId = beanImplStub.createSnapshot(paramString);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            // The id is returned only after cleanup completes.
            return localObjectId;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.createSnapshot():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * String-only restoreSnapshot. Its descriptor differs from the string-and-flag form, so the
     * two are told apart even though their arguments differ only by the flag.
     */
    public void restoreSnapshot(String paramString)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_restoreSnapshot_S;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // One string in the context array.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramString}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.restoreSnapshot(paramString);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.restoreSnapshot():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards a string to the bean's removeSnapshotLabel and returns nothing.
     */
    public void removeSnapshotLabel(String paramString)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_removeSnapshotLabel_S;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The string is the only context argument.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramString}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.removeSnapshotLabel(paramString);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.removeSnapshotLabel():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards an object id and a string to the bean's addSnapshotComment. Its descriptor is
     * separate from addSnapshotLabel, which has the same parameter types.
     */
    public void addSnapshotComment(ObjectId paramObjectId, String paramString)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The id comes first, then the string.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramObjectId, paramString}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.addSnapshotComment(paramObjectId, paramString);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.addSnapshotComment():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * No-argument call to the bean's removeAllTaxonomyAssociations. The only outcome visible here
     * is whether cleanup throws.
     */
    public void removeAllTaxonomyAssociations()
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_removeAllTaxonomyAssociations;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // An empty argument array, as for the other no-argument methods.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[0]));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.removeAllTaxonomyAssociations();
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.removeAllTaxonomyAssociations():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Two-string overload of createLabelledSnapshot, which returns the ObjectId the bean gives
     * back. The single-string overload further down has a separate descriptor.
     */
    public ObjectId createLabelledSnapshot(String paramString1, String paramString2)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_createLabelledSnapshot_SS;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // Both strings go into the context in parameter order, so swapping them here would not
        // change the bean call but would misreport the arguments.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramString1, paramString2}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        // Null until a pass returns. On a retry, the id from the most recent completed pass is the
        // one kept.
        ObjectId localObjectId = null;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                localObjectId = beanImplStub.createLabelledSnapshot(paramString1, paramString2);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            // Returned only after cleanup completes without throwing.
            return localObjectId;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.createLabelledSnapshot():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * No-argument query to the bean that returns a boolean.
     */
    public boolean canModifyTaxonomyAssociations()
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_canModifyTaxonomyAssociations;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[0]));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        // Defaults to false, so a failure that cleanup lets through reads as a negative answer to
        // the caller.
        boolean bool = false;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                bool = beanImplStub.canModifyTaxonomyAssociations();
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            // The value goes back only after cleanup; an exception from cleanup replaces it
            // entirely.
            return bool;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.canModifyTaxonomyAssociations():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards two flags to the bean's synchronize.
     */
    public void synchronize(boolean paramBoolean1, boolean paramBoolean2)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_synchronize_bb;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // Two Boolean objects in parameter order. For true, true the context sees two separate
        // Boolean instances, each holding true.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                new Boolean(paramBoolean1),
                new Boolean(paramBoolean2)}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.synchronize(paramBoolean1, paramBoolean2);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.synchronize():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Single-flag overload of objectUpdated, with its own descriptor.
     */
    public void objectUpdated(boolean paramBoolean)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_objectUpdated_b;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The flag is boxed for the context; the bean gets the primitive.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                new Boolean(paramBoolean)}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.objectUpdated(paramBoolean);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.objectUpdated():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards an int to the bean's removeNote.
     */
    public void removeNote(int paramInt)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_removeNote_i;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The int is boxed into a new Integer. For 0, the context holds an Integer with value 0,
        // and the bean receives 0.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                new Integer(paramInt)}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.removeNote(paramInt);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.removeNote():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Single-string createLabelledSnapshot, which returns the ObjectId from the bean.
     */
    public ObjectId createLabelledSnapshot(String paramString)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_createLabelledSnapshot_S;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramString}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        // Null until the bean returns. The last completed pass decides the value the caller
        // receives.
        ObjectId localObjectId = null;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                localObjectId = beanImplStub.createLabelledSnapshot(paramString);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return localObjectId;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.createLabelledSnapshot():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards a flag to the bean's unlock. It does not check whether lock was called first.
     */
    public void unlock(boolean paramBoolean)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_unlock_b;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The flag is boxed into a Boolean as the only context argument.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                new Boolean(paramBoolean)}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.unlock(paramBoolean);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.unlock():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards one object id to the bean's addObject. addObjects, further down, takes an array and
     * has its own descriptor.
     */
    public void addObject(ObjectId paramObjectId)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_addObject_com_garderen_cms_client_common_ObjectId;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The single id is the only context argument.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramObjectId}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.addObject(paramObjectId);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.addObject():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * No-argument createSnapshot, which returns the ObjectId the bean produces. The string
     * overload above reads a different descriptor.
     */
    public ObjectId createSnapshot()
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_createSnapshot;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // An empty argument array.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[0]));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        // Null until a pass returns. A pass that throws leaves the value from any earlier pass in
        // place.
        ObjectId localObjectId = null;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                localObjectId = beanImplStub.createSnapshot();
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return localObjectId;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.createSnapshot():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * restoreSnapshot taking an object id and a flag, the fourth overload of that name.
     */
    public void restoreSnapshot(ObjectId paramObjectId, boolean paramBoolean)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The id comes first, then the boxed flag.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramObjectId,
                new Boolean(paramBoolean)}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.restoreSnapshot(paramObjectId, paramBoolean);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.restoreSnapshot():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Forwards an array of ids to the bean's addObjects.
     */
    public void addObjects(ObjectId[] paramArrayOfObjectId)
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_addObjects_Acom_vignette_cms_client_common_ObjectId;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // The array is one context argument, however many ids it holds.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[]{
                paramArrayOfObjectId}));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.addObjects(paramArrayOfObjectId);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.addObjects():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * No-argument getId, which returns the ObjectId reported by the bean. It runs through the full
     * pipeline, with pre-invoke, retry and cleanup, even though it only reads a value.
     */
    public ObjectId getId()
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_getId;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[0]));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        // Null until the bean answers. If every pass throws and cleanup returns normally, the
        // caller gets null.
        ObjectId localObjectId = null;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                localObjectId = beanImplStub.getId();
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return localObjectId;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.getId():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * No-argument call to the bean's removeAllObjects, returning nothing.
     */
    public void removeAllObjects()
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_removeAllObjects;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        // An empty argument array.
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[0]));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                beanImplStub.removeAllObjects();
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            return;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.removeAllObjects():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * No-argument variant of the capability lookup. It returns the Capability array the bean
     * computes, without passing any user string through this method.
     */
    public Capability[] getCapabilitiesForCurrentUser()
        throws CMSException, RemoteException
    {
        final MethodDescriptor md = md_eo_getCapabilitiesForCurrentUser;
        Throwable throwable = null;
        InvocationWrapper localInvocationWrapper = null;
        localInvocationWrapper = super.__WL_preInvoke(md,
            new EJBContextHandler(md, new Object[0]));

        CMSObjectGroup_9bqte2_Intf beanImplStub = null;
        int saveMethodState = 0;
        // Null until a pass returns, so the caller can get null when a failed call is let through
        // by cleanup.
        Capability[] arrayOfCapability = null;
        do {
            beanImplStub = (CMSObjectGroup_9bqte2_Intf)
                localInvocationWrapper.getBean();
            saveMethodState = beanImplStub.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(beanImplStub);
                beanImplStub.__WL_setMethodState(128);
                arrayOfCapability = beanImplStub.getCapabilitiesForCurrentUser();
            } catch (Throwable t) {
                throwable = t;
            } finally {
                beanImplStub.__WL_setMethodState(saveMethodState);
                AllowedMethodsHelper.popBean();
            }

            boolean retry;
            try {
                retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, throwable);
            } catch (Throwable t) {
                retry = false;
                throwable = t;
            }
            if (!retry)
                break;
        } while (true);
        try {
            super.__WL_postInvokeCleanup(localInvocationWrapper, throwable);
            // The array from the last completed pass is returned as the bean produced it.
            return arrayOfCapability;
        } catch (Exception localException) {
            if ((localException instanceof RemoteException))
                throw ((RemoteException)localException);
            if ((localException instanceof CMSException))
                throw ((CMSException)localException);

            throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb." + 
                "CMSObjectGroupAuth.getCapabilitiesForCurrentUser():" + EOL + 
                StackTraceUtils.throwable2StackTrace(localException), localException);
        }
    }

    /**
     * Standard EJBObject remove. It goes directly to the superclass with its own descriptor, with
     * no retry loop and no exception mapping here. RemoveException and RemoteException reach the
     * caller exactly as the superclass throws them.
     */
    public void remove()
        throws RemoveException, RemoteException
    {
        super.remove(md_eo_remove);
    }

    /**
     * Returns the home through the superclass, passing only this method's descriptor. No bean is
     * fetched and no method state is touched.
     */
    public EJBHome getEJBHome()
        throws RemoteException
    {
        return super.getEJBHome(md_eo_getEJBHome);
    }

    /**
     * Returns the handle from the superclass, identified by its own descriptor. As with the other
     * delegates here, no wrapping is applied.
     */
    public Handle getHandle()
        throws RemoteException
    {
        return super.getHandle(md_eo_getHandle);
    }

    /**
     * Returns the primary key from the superclass. The result is typed as Object, so callers must
     * cast it to the group's key type themselves.
     */
    public Object getPrimaryKey()
        throws RemoteException
    {
        return super.getPrimaryKey(md_eo_getPrimaryKey);
    }

    /**
     * Compares this object with another EJBObject through the superclass, passing the descriptor
     * and the other object as given. The parameter type is written out in full to keep it apart
     * from the weblogic EJBObject that this class also implements.
     */
    public boolean isIdentical(javax.ejb.EJBObject paramEJBObject)
        throws RemoteException
    {
        return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, paramEJBObject);
    }

    /**
     * Overrides the superclass method only to call it. Unlike the delegates above, it passes no
     * descriptor.
     */
    @Override
    public void operationsComplete()
    {
        super.operationsComplete();
    }

    /**
     * Descriptors read by the methods above, one per exposed method and one per overload. They are
     * public, static and non-final, and nothing in this class assigns them, so they must be set
     * before the first call. Each method reads its field at entry, so replacing a field affects
     * only calls that start afterwards.
     */
    public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_removeObject_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getCapabilitiesForUser_S;
    public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
    /**
     * The objectUpdated overloads each have a separate descriptor here, so the container can tell
     * them apart even though their messages are the same.
     */
    public static MethodDescriptor md_eo_objectUpdated_bb;
    public static MethodDescriptor md_eo_objectUpdated;
    public static MethodDescriptor md_eo_lock_b;
    public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
    public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
    public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
    public static MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
    /**
     * The String deleteSnapshot overload's descriptor is held apart from the ObjectId one declared
     * a few fields earlier.
     */
    public static MethodDescriptor md_eo_deleteSnapshot_S;
    public static MethodDescriptor md_eo_addNote_S;
    public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_removeObjects_Acom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_hasObject_com_garderen_cms_client_common_ObjectId;
    /**
     * Used by the business remove with a flag. The EJBObject remove without arguments reads the
     * separate field declared further down.
     */
    public static MethodDescriptor md_eo_remove_b;
    public static MethodDescriptor md_eo_replaceNote_iS;
    public static MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
    public static MethodDescriptor md_eo_restoreSnapshot_Sb;
    public static MethodDescriptor md_eo_createSnapshot_S;
    /**
     * The string-only restoreSnapshot uses this field, while the string-and-flag form uses the one
     * declared two lines earlier.
     */
    public static MethodDescriptor md_eo_restoreSnapshot_S;
    public static MethodDescriptor md_eo_removeSnapshotLabel_S;
    public static MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_removeAllTaxonomyAssociations;
    public static MethodDescriptor md_eo_createLabelledSnapshot_SS;
    public static MethodDescriptor md_eo_canModifyTaxonomyAssociations;
    public static MethodDescriptor md_eo_synchronize_bb;
    public static MethodDescriptor md_eo_objectUpdated_b;
    public static MethodDescriptor md_eo_removeNote_i;
    /**
     * The single-string createLabelledSnapshot reads this field; the two-string form uses its own
     * field declared above.
     */
    public static MethodDescriptor md_eo_createLabelledSnapshot_S;
    public static MethodDescriptor md_eo_unlock_b;
    public static MethodDescriptor md_eo_addObject_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_createSnapshot;
    public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
    public static MethodDescriptor md_eo_addObjects_Acom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getId;
    public static MethodDescriptor md_eo_removeAllObjects;
    public static MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
    /**
     * Read only by the no-argument remove, which passes it straight to the superclass.
     */
    public static MethodDescriptor md_eo_remove;
    /**
     * This and the following three fields serve the EJBObject delegates. They are passed to the
     * superclass without going through the invocation loop.
     */
    public static MethodDescriptor md_eo_getEJBHome;
    public static MethodDescriptor md_eo_getHandle;
    public static MethodDescriptor md_eo_getPrimaryKey;
    public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;
}
