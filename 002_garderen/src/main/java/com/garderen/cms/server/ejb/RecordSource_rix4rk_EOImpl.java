/*
 * Exposes the remote RecordSource interface of an entity bean and routes each of its business
 * calls through the WebLogic entity container. Each business method packs its arguments into an
 * EJBContextHandler together with its static MethodDescriptor and calls __WL_preInvoke to get an
 * InvocationWrapper. It then loops: take the bean from the wrapper, set the bean's method state,
 * forward the call, restore the state, and ask __WL_postInvokeTxRetry whether to run again. After
 * the loop, __WL_postInvokeCleanup settles the call, and anything it throws reaches the caller as
 * RemoteException, CMSException or a wrapping UnexpectedException. The EJBObject methods at the
 * end and operationsComplete hand straight to the superclass without that loop.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.EJBObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EntityEJBObject_Activatable;

/**
 * The class declares no instance fields, only public static method descriptors, so all per-object
 * state lives in the inherited Activatable entity support. It implements both the client
 * RecordSource interface and the EJBObject contract, and as a final class it cannot be subclassed.
 */
public final class RecordSource_rix4rk_EOImpl extends EntityEJBObject_Activatable implements
        com.garderen.cms.client.ejb.RecordSource, weblogic.utils.PlatformConstants, EJBObject {
    
    /**
     * Descriptor for addTaxonomyAssociations, passed both to __WL_preInvoke and to the context
     * handler. Because it is static, one value serves every object of this class.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    /**
     * Forwards addTaxonomyAssociations to the bean inside the container's pre-invoke, retry and
     * cleanup protocol. The taxonomyIds array and the associationType string go to the bean as the
     * same references the caller passed, and those references are also placed in the context
     * handler's argument array.
     */
    @Override
    public void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId taxonomyIds[], java.lang.String associationType) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        // Holds the most recent failure, from either the bean call or the retry check. It starts
        // null, so a run where nothing throws reports no exception to the container.
        java.lang.Throwable exceptionThrown = null;
        // The local variable shadows the static field and reads it once, so __WL_preInvoke and the
        // new EJBContextHandler are sure to receive the same descriptor object.
        weblogic.ejb.container.internal.MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS = RecordSource_rix4rk_EOImpl.md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
        // Pre-invoke sits outside the loop and runs once per client call, however many times the
        // body is retried. The wrapper it returns supplies the bean for every attempt and is
        // handed back to the retry check and to cleanup.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS, new Object[] { taxonomyIds,associationType }));
        int retryCount = 0;
        boolean retry = false;
        // The body runs at least once. It repeats only while __WL_postInvokeTxRetry returns true,
        // and every other path leaves through the break.
        do {
            // The bean is read from the wrapper at the start of each pass rather than once before
            // the loop, so a retried attempt uses whatever bean the wrapper holds at that moment.
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            // Captures the bean's current method state so the finally block can put it back. This
            // way the value seen before the call is seen again after it, whether the business
            // method returns or throws.
            int previousMethodState = bean.__WL_getMethodState();
            try {
                // The push is inside the try, so the popBean in the finally runs on every path
                // that reached the push, and each push is matched by a pop.
                AllowedMethodsHelper.pushBean(bean);
                // 128 is the method-state value the bean carries for the duration of the business
                // call. The value captured above replaces it in the finally block.
                bean.__WL_setMethodState(128);
                bean.addTaxonomyAssociations(taxonomyIds,associationType);
            } catch (Throwable ex) {
                // Every Throwable, Errors included, is caught and kept instead of being rethrown,
                // because the retry check and then cleanup must each see the failure before
                // anything reaches the caller.
                exceptionThrown = ex;
            } finally {
                // The state is restored before the pop and before the retry decision, so neither
                // the retry check nor the next pass sees the bean left in state 128.
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The container inspects this attempt's outcome through the wrapper and the kept
                // exception. A null exceptionThrown means the bean returned normally. A true
                // result sends control back to the top of the loop.
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                // A failure in the retry check replaces the bean's exception as the one cleanup
                // will see, and setting retry to false guarantees the loop ends on this pass.
                exceptionThrown = ex;
                retry = false;
            }
            // Only a true from the retry check continues the loop. No bound on the number of
            // passes appears in this method.
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            // Cleanup runs exactly once, after the loop, and receives the final exception or null.
            // Whether the method returns normally or throws depends entirely on whether this call
            // throws.
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            // Only Exception is caught here, so an Error thrown by cleanup propagates unchanged.
            // RemoteException and CMSException, the two checked types the signature declares, are
            // rethrown as the same objects.
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                // Any other exception, checked or unchecked, is wrapped in UnexpectedException.
                // The message names RecordSourceAuth.addTaxonomyAssociations, then the platform
                // line separator, then the full stack trace text. The original exception is kept
                // as the cause.
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.addTaxonomyAssociations():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for the three-argument objectUpdated. Each objectUpdated overload in this class
     * has its own descriptor field, so the container receives a different descriptor for each
     * overload.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
    /**
     * Forwards objectUpdated(boolean, boolean, ObjectId) through the same pre-invoke, retry and
     * cleanup sequence, with no return value to carry.
     */
    @Override
    public void objectUpdated(boolean flag1, boolean flag2, com.garderen.cms.client.common.ObjectId objectId) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId = RecordSource_rix4rk_EOImpl.md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId;
        // The two primitive flags are boxed with new Boolean for the Object array, while the bean
        // later receives the original primitives. For example, flag1 true, flag2 false and an id
        // give the handler a three-element array holding true, false and that id.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_objectUpdated_bbcom_vignette_cms_client_common_ObjectId, new Object[] { new Boolean(flag1),new Boolean(flag2),objectId }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated(flag1,flag2,objectId);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                // Every objectUpdated overload produces this same message text, so the wrapped
                // exception does not say which overload ran. The embedded stack trace and the
                // attached cause are what tell them apart.
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.objectUpdated():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for getCapabilitiesForUser, distinct from the one used by
     * getCapabilitiesForCurrentUser further down.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getCapabilitiesForUser_S;
    /**
     * Returns the Capability array produced by the bean for the given user name. The name is
     * passed through without checks, so null reaches the bean and the context handler as null.
     */
    @Override
    public com.garderen.authz.client.Capability[] getCapabilitiesForUser(java.lang.String userName) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_getCapabilitiesForUser_S = RecordSource_rix4rk_EOImpl.md_eo_getCapabilitiesForUser_S;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getCapabilitiesForUser_S,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getCapabilitiesForUser_S, new Object[] { userName }));
        // Starts null and is set only when the bean call returns. If the bean throws and cleanup
        // then returns without throwing, null is what the caller receives.
        com.garderen.authz.client.Capability[] returnValue = null;
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // On a retried pass this assignment overwrites the earlier value, so the array
                // returned comes from the latest pass in which the bean returned normally.
                returnValue = bean.getCapabilitiesForUser(userName);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.getCapabilitiesForUser():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
        // Reached only after cleanup has finished without throwing, so the caller never gets a
        // value from a call whose cleanup failed.
        return returnValue;
    }

    
    /**
     * Descriptor for deleteSnapshot taking an ObjectId. The deleteSnapshot overload taking a
     * String label has its own field, md_eo_deleteSnapshot_S.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
    /**
     * Passes the snapshot id to the bean's deleteSnapshot. This wrapper adds only the container
     * protocol and no validation of its own.
     */
    @Override
    public void deleteSnapshot(com.garderen.cms.client.common.ObjectId snapshotId) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId = RecordSource_rix4rk_EOImpl.md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId;
        // A single reference goes into the argument array, so a null snapshotId appears as a null
        // element to the context handler and is passed as null to the bean.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectId, new Object[] { snapshotId }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.deleteSnapshot(snapshotId);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.deleteSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for objectUpdated with two booleans, separate from the one-boolean, no-argument,
     * three-argument and ObjectChangeDescriptor overloads.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated_bb;
    /**
     * Forwards objectUpdated(boolean, boolean). It differs from the three-argument overload above
     * only in that no ObjectId is passed.
     */
    @Override
    public void objectUpdated(boolean flag1, boolean flag2) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated_bb = RecordSource_rix4rk_EOImpl.md_eo_objectUpdated_bb;
        // Both flags are boxed into new Boolean objects for the handler, giving a two-element
        // array such as false and true for objectUpdated(false, true).
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_objectUpdated_bb,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_objectUpdated_bb, new Object[] { new Boolean(flag1),new Boolean(flag2) }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated(flag1,flag2);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.objectUpdated():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for the no-argument objectUpdated.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated;
    /**
     * Forwards the no-argument objectUpdated. The bean decides what has changed, because the
     * caller supplies nothing.
     */
    @Override
    public void objectUpdated() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated = RecordSource_rix4rk_EOImpl.md_eo_objectUpdated;
        // With no arguments the handler still gets an array, an empty one of length zero, not
        // null.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_objectUpdated,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_objectUpdated, new Object[] {  }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated();
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.objectUpdated():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for lock, paired with md_eo_unlock_b for the matching unlock call.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_lock_b;
    /**
     * Forwards lock(boolean) to the bean. The flag is not read or changed here, and whatever the
     * bean does with it happens inside the retry loop like any other call.
     */
    @Override
    public void lock(boolean flag) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_lock_b = RecordSource_rix4rk_EOImpl.md_eo_lock_b;
        // The single flag is boxed for the handler; lock(true) yields a one-element array holding
        // a Boolean equal to true.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_lock_b,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_lock_b, new Object[] { new Boolean(flag) }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.lock(flag);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.lock():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for the one-argument setBundle. The two-argument overload taking an extra boolean
     * uses md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
    /**
     * Hands a CMSObjectBundle to the bean's setBundle. The same bundle reference is stored in the
     * handler's array and passed to the bean.
     */
    @Override
    public void setBundle(com.garderen.cms.client.common.CMSObjectBundle bundle) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle = RecordSource_rix4rk_EOImpl.md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundle, new Object[] { bundle }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // If the bean throws partway through, the retry check decides whether setBundle
                // runs again on the bean the wrapper supplies next. The same bundle reference is
                // passed on every pass.
                bean.setBundle(bundle);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.setBundle():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for removeTaxonomyAssociations, the counterpart of the addTaxonomyAssociations
     * descriptor at the top of the class.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
    /**
     * Forwards removal of the given taxonomy associations. It has the same argument shape as
     * addTaxonomyAssociations, an ObjectId array and a type string, and both are passed through
     * unchanged.
     */
    @Override
    public void removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId taxonomyIds[], java.lang.String associationType) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS = RecordSource_rix4rk_EOImpl.md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS;
        // The array object itself, not a copy made here, is the first element of the handler's
        // argument array. A two-id array becomes element zero, and the association type becomes
        // element one.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdS, new Object[] { taxonomyIds,associationType }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeTaxonomyAssociations(taxonomyIds,associationType);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.removeTaxonomyAssociations():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for setBundle with the extra boolean flag.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
    /**
     * Forwards setBundle(CMSObjectBundle, boolean). Only the bundle goes in as an object
     * reference; the flag is boxed for the handler and passed as a primitive to the bean.
     */
    @Override
    public void setBundle(com.garderen.cms.client.common.CMSObjectBundle bundle, boolean flag) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb = RecordSource_rix4rk_EOImpl.md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb;
        // For setBundle(b, true) the handler array holds the bundle reference at index zero and a
        // new Boolean equal to true at index one.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_setBundle_com_garderen_cms_client_common_CMSObjectBundleb, new Object[] { bundle,new Boolean(flag) }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.setBundle(bundle,flag);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.setBundle():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for getBundle, which takes a CMSObjectBundleFlags argument.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
    /**
     * Returns the CMSObjectBundle the bean builds for the given flags object, subject to the same
     * retry and cleanup rules as the other value-returning methods.
     */
    @Override
    public com.garderen.cms.client.common.CMSObjectBundle getBundle(com.garderen.cms.client.common.CMSObjectBundleFlags flags) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags = RecordSource_rix4rk_EOImpl.md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getBundle_com_garderen_cms_client_common_CMSObjectBundleFlags, new Object[] { flags }));
        // Null until the bean returns. A failed bean call followed by a cleanup that does not
        // throw leaves the caller with null.
        com.garderen.cms.client.common.CMSObjectBundle returnValue = null;
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                returnValue = bean.getBundle(flags);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.getBundle():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
        return returnValue;
    }

    
    /**
     * Descriptor for addDefaultDeploymentType with an object type and two strings.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS;
    /**
     * Forwards the object type, name and value to the bean. This is one of the few calls here with
     * three reference arguments, and all three are placed in order in the handler array.
     */
    @Override
    public void addDefaultDeploymentType(com.garderen.cms.client.common.CMSObjectType objectType, java.lang.String name, java.lang.String value) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS = RecordSource_rix4rk_EOImpl.md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS;
        // The argument order in the array matches the parameter order, so index zero is
        // objectType, index one is name and index two is value.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeSS, new Object[] { objectType,name,value }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.addDefaultDeploymentType(objectType,name,value);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.addDefaultDeploymentType():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for addSnapshotLabel.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
    /**
     * Attaches a label to the snapshot with the given id by forwarding both values to the bean.
     * Neither is checked for null or emptiness here.
     */
    @Override
    public void addSnapshotLabel(com.garderen.cms.client.common.ObjectId snapshotId, java.lang.String label) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS = RecordSource_rix4rk_EOImpl.md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_addSnapshotLabel_com_garderen_cms_client_common_ObjectIdS, new Object[] { snapshotId,label }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.addSnapshotLabel(snapshotId,label);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.addSnapshotLabel():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for deleteSnapshot taking a String label, separate from the ObjectId overload's
     * descriptor.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_deleteSnapshot_S;
    /**
     * Forwards deleteSnapshot by label rather than by id. Which snapshot that resolves to is
     * decided by the bean, not by this wrapper.
     */
    @Override
    public void deleteSnapshot(java.lang.String label) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_deleteSnapshot_S = RecordSource_rix4rk_EOImpl.md_eo_deleteSnapshot_S;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_deleteSnapshot_S,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_deleteSnapshot_S, new Object[] { label }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.deleteSnapshot(label);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.deleteSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for addNote.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_addNote_S;
    /**
     * Forwards addNote and returns the int the bean produces. Of all the business methods in this
     * class, only this one returns a primitive int.
     */
    @Override
    public int addNote(java.lang.String note) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_addNote_S = RecordSource_rix4rk_EOImpl.md_eo_addNote_S;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addNote_S,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_addNote_S, new Object[] { note }));
        // Starts at 0. If the bean throws and cleanup returns normally, the caller receives 0,
        // which cannot be told apart here from a bean that returned 0.
        int returnValue = 0;
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // Each retried pass calls addNote again and overwrites this value, so the int
                // returned is the one from the latest pass in which the bean returned.
                returnValue = bean.addNote(note);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.addNote():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
        return returnValue;
    }

    
    /**
     * Descriptor for restoreSnapshot with an ObjectId. restoreSnapshot has four overloads in this
     * class, each with its own descriptor: ObjectId, ObjectId with boolean, String, and String
     * with boolean.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
    /**
     * Forwards restoreSnapshot by snapshot id with no flag. The overload further down adds a
     * boolean flag.
     */
    @Override
    public void restoreSnapshot(com.garderen.cms.client.common.ObjectId snapshotId) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId = RecordSource_rix4rk_EOImpl.md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectId, new Object[] { snapshotId }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.restoreSnapshot(snapshotId);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.restoreSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for remove(boolean), distinct from md_eo_remove used by the no-argument EJBObject
     * remove near the end of the class.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_remove_b;
    /**
     * Unlike the no-argument remove() near the end, this overload is an ordinary business method.
     * It declares CMSException and goes through the full pre-invoke, retry and cleanup path.
     */
    @Override
    public void remove(boolean flag) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_remove_b = RecordSource_rix4rk_EOImpl.md_eo_remove_b;
        // The flag is boxed with new Boolean for the handler; remove(false) gives a one-element
        // array holding a Boolean equal to false.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_remove_b,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_remove_b, new Object[] { new Boolean(flag) }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.remove(flag);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.remove():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for getPrimaryKeys, which is separate from the getPrimaryKey descriptor used by
     * the EJBObject method near the end.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getPrimaryKeys;
    /**
     * Returns a String array from the bean through the retry loop. getPrimaryKey() further down
     * instead asks the superclass and returns a single Object.
     */
    @Override
    public java.lang.String[] getPrimaryKeys() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_getPrimaryKeys = RecordSource_rix4rk_EOImpl.md_eo_getPrimaryKeys;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getPrimaryKeys,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getPrimaryKeys, new Object[] {  }));
        // Null until the bean returns. The array returned is whatever the bean produced on the
        // latest pass in which it returned normally.
        java.lang.String[] returnValue = null;
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                returnValue = bean.getPrimaryKeys();
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.getPrimaryKeys():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
        return returnValue;
    }

    
    /**
     * Descriptor for replaceNote with an int index and a note string.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_replaceNote_iS;
    /**
     * Forwards replaceNote with its index and text. No range check on the index happens here, so a
     * negative or too-large index reaches the bean as given.
     */
    @Override
    public void replaceNote(int index, java.lang.String note) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_replaceNote_iS = RecordSource_rix4rk_EOImpl.md_eo_replaceNote_iS;
        // The index is boxed with new Integer; replaceNote(2, "x") gives the handler a two-element
        // array holding an Integer equal to 2 and the string "x".
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_replaceNote_iS,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_replaceNote_iS, new Object[] { new Integer(index),note }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.replaceNote(index,note);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.replaceNote():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for objectUpdated taking an ObjectChangeDescriptor, the fifth objectUpdated
     * overload in this class.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
    /**
     * Forwards objectUpdated with a change descriptor object. The descriptor parameter is a
     * client-side type unrelated to the container's MethodDescriptor used for dispatch.
     */
    @Override
    public void objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor descriptor) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor = RecordSource_rix4rk_EOImpl.md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor;
        // The change descriptor goes into the argument array as a single reference, alongside the
        // container's own method descriptor, which the handler receives as its first constructor
        // argument.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_objectUpdated_com_garderen_cms_client_common_ObjectChangeDescriptor, new Object[] { descriptor }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated(descriptor);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.objectUpdated():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for restoreSnapshot with a String label and a boolean.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_restoreSnapshot_Sb;
    /**
     * Forwards restoreSnapshot by label with a flag. The label form with no flag has its own
     * overload and descriptor further down.
     */
    @Override
    public void restoreSnapshot(java.lang.String label, boolean flag) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_restoreSnapshot_Sb = RecordSource_rix4rk_EOImpl.md_eo_restoreSnapshot_Sb;
        // The handler array holds the label at index zero and a new Boolean at index one;
        // restoreSnapshot("a", true) gives "a" and true.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_restoreSnapshot_Sb,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_restoreSnapshot_Sb, new Object[] { label,new Boolean(flag) }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.restoreSnapshot(label,flag);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.restoreSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for createSnapshot taking a comment string, separate from the no-argument
     * createSnapshot descriptor.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_createSnapshot_S;
    /**
     * Creates a snapshot through the bean and returns the ObjectId the bean reports for it. The
     * comment is passed through unchanged.
     */
    @Override
    public com.garderen.cms.client.common.ObjectId createSnapshot(java.lang.String comment) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_createSnapshot_S = RecordSource_rix4rk_EOImpl.md_eo_createSnapshot_S;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createSnapshot_S,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_createSnapshot_S, new Object[] { comment }));
        // Null until the bean returns an id. A caller that reaches the return after a failed bean
        // call, with a cleanup that did not throw, receives null.
        com.garderen.cms.client.common.ObjectId returnValue = null;
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                // A retried pass calls createSnapshot on the bean again. The id kept is the one
                // from the latest pass in which the bean returned.
                returnValue = bean.createSnapshot(comment);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.createSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
        return returnValue;
    }

    
    /**
     * Descriptor for restoreSnapshot by label alone.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_restoreSnapshot_S;
    /**
     * Forwards restoreSnapshot(String) with no flag. It follows the same container path as the
     * three other restoreSnapshot overloads, which differ only in argument types and descriptor.
     */
    @Override
    public void restoreSnapshot(java.lang.String label) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_restoreSnapshot_S = RecordSource_rix4rk_EOImpl.md_eo_restoreSnapshot_S;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_restoreSnapshot_S,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_restoreSnapshot_S, new Object[] { label }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.restoreSnapshot(label);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.restoreSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for removeSnapshotLabel.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeSnapshotLabel_S;
    /**
     * Forwards removal of a snapshot label, the counterpart to addSnapshotLabel, which takes an id
     * and a label. This one takes only the label.
     */
    @Override
    public void removeSnapshotLabel(java.lang.String label) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_removeSnapshotLabel_S = RecordSource_rix4rk_EOImpl.md_eo_removeSnapshotLabel_S;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_removeSnapshotLabel_S,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_removeSnapshotLabel_S, new Object[] { label }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeSnapshotLabel(label);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.removeSnapshotLabel():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for addSnapshotComment.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
    /**
     * Attaches a comment to the snapshot with the given id. Both references are passed to the bean
     * in the same order as addSnapshotLabel's arguments.
     */
    @Override
    public void addSnapshotComment(com.garderen.cms.client.common.ObjectId snapshotId, java.lang.String comment) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS = RecordSource_rix4rk_EOImpl.md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_addSnapshotComment_com_garderen_cms_client_common_ObjectIdS, new Object[] { snapshotId,comment }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.addSnapshotComment(snapshotId,comment);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.addSnapshotComment():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for removeAllTaxonomyAssociations.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeAllTaxonomyAssociations;
    /**
     * Forwards a call that takes no arguments to remove every taxonomy association. The handler
     * gets an empty argument array, and the bean decides the scope.
     */
    @Override
    public void removeAllTaxonomyAssociations() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_removeAllTaxonomyAssociations = RecordSource_rix4rk_EOImpl.md_eo_removeAllTaxonomyAssociations;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_removeAllTaxonomyAssociations,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_removeAllTaxonomyAssociations, new Object[] {  }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeAllTaxonomyAssociations();
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.removeAllTaxonomyAssociations():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for createLabelledSnapshot with both a label and a comment.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_createLabelledSnapshot_SS;
    /**
     * Creates a labelled snapshot with a comment and returns its ObjectId. The one-argument
     * overload further down omits the comment.
     */
    @Override
    public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String label, java.lang.String comment) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_createLabelledSnapshot_SS = RecordSource_rix4rk_EOImpl.md_eo_createLabelledSnapshot_SS;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createLabelledSnapshot_SS,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_createLabelledSnapshot_SS, new Object[] { label,comment }));
        // Null until the bean returns, following the same default-on-failure rule as the other
        // methods that return an ObjectId.
        com.garderen.cms.client.common.ObjectId returnValue = null;
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                returnValue = bean.createLabelledSnapshot(label,comment);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.createLabelledSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
        return returnValue;
    }

    
    /**
     * Descriptor for canModifyTaxonomyAssociations.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_canModifyTaxonomyAssociations;
    /**
     * Returns the bean's answer to whether taxonomy associations may be changed. This is the only
     * business method here that returns a boolean.
     */
    @Override
    public boolean canModifyTaxonomyAssociations() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_canModifyTaxonomyAssociations = RecordSource_rix4rk_EOImpl.md_eo_canModifyTaxonomyAssociations;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_canModifyTaxonomyAssociations,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_canModifyTaxonomyAssociations, new Object[] {  }));
        // Starts false. If the bean throws and cleanup returns without throwing, the caller
        // receives false, the same value as a bean that answered no.
        boolean returnValue = false;
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                returnValue = bean.canModifyTaxonomyAssociations();
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.canModifyTaxonomyAssociations():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
        return returnValue;
    }

    
    /**
     * Descriptor for synchronize with two boolean flags.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_synchronize_bb;
    /**
     * Forwards synchronize(boolean, boolean). The flags are boxed for the handler and passed to
     * the bean as primitives in the same order.
     */
    @Override
    public void synchronize(boolean flag1, boolean flag2) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_synchronize_bb = RecordSource_rix4rk_EOImpl.md_eo_synchronize_bb;
        // For synchronize(true, true) the handler receives two separate new Boolean objects, both
        // equal to true.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_synchronize_bb,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_synchronize_bb, new Object[] { new Boolean(flag1),new Boolean(flag2) }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.synchronize(flag1,flag2);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.synchronize():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for the one-boolean objectUpdated overload.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated_b;
    /**
     * Forwards objectUpdated(boolean). It sits between the no-argument form and the two-boolean
     * form, and each of the three has its own descriptor.
     */
    @Override
    public void objectUpdated(boolean flag) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_objectUpdated_b = RecordSource_rix4rk_EOImpl.md_eo_objectUpdated_b;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_objectUpdated_b,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_objectUpdated_b, new Object[] { new Boolean(flag) }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.objectUpdated(flag);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.objectUpdated():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for removeDefaultDeploymentType, the two-argument counterpart of
     * addDefaultDeploymentType.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
    /**
     * Removes a default deployment type by object type and name. Unlike the add call there is no
     * value argument, so the handler array has two elements.
     */
    @Override
    public void removeDefaultDeploymentType(com.garderen.cms.client.common.CMSObjectType objectType, java.lang.String name) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS = RecordSource_rix4rk_EOImpl.md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_CMSObjectTypeS, new Object[] { objectType,name }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeDefaultDeploymentType(objectType,name);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.removeDefaultDeploymentType():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for removeNote.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_removeNote_i;
    /**
     * Forwards removal of the note at the given index. The index is not checked here, so bounds
     * are left to the bean.
     */
    @Override
    public void removeNote(int index) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_removeNote_i = RecordSource_rix4rk_EOImpl.md_eo_removeNote_i;
        // The index is boxed; removeNote(0) places an Integer equal to 0 as the only element of
        // the handler array.
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_removeNote_i,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_removeNote_i, new Object[] { new Integer(index) }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.removeNote(index);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.removeNote():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for the one-argument createLabelledSnapshot.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_createLabelledSnapshot_S;
    /**
     * Creates a labelled snapshot with no comment and returns its ObjectId, or null under the same
     * failure-then-clean-cleanup path as the two-argument form.
     */
    @Override
    public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String label) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_createLabelledSnapshot_S = RecordSource_rix4rk_EOImpl.md_eo_createLabelledSnapshot_S;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createLabelledSnapshot_S,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_createLabelledSnapshot_S, new Object[] { label }));
        com.garderen.cms.client.common.ObjectId returnValue = null;
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                returnValue = bean.createLabelledSnapshot(label);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.createLabelledSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
        return returnValue;
    }

    
    /**
     * Descriptor for unlock, the counterpart of md_eo_lock_b.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_unlock_b;
    /**
     * Forwards unlock(boolean) to the bean. It mirrors lock in both argument shape and container
     * path, so a lock and its unlock are separate container calls, each with its own retry loop.
     */
    @Override
    public void unlock(boolean flag) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_unlock_b = RecordSource_rix4rk_EOImpl.md_eo_unlock_b;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_unlock_b,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_unlock_b, new Object[] { new Boolean(flag) }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.unlock(flag);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.unlock():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for the no-argument createSnapshot.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_createSnapshot;
    /**
     * Creates a snapshot with no comment and returns the ObjectId the bean reports. The handler
     * gets an empty argument array.
     */
    @Override
    public com.garderen.cms.client.common.ObjectId createSnapshot() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_createSnapshot = RecordSource_rix4rk_EOImpl.md_eo_createSnapshot;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createSnapshot,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_createSnapshot, new Object[] {  }));
        com.garderen.cms.client.common.ObjectId returnValue = null;
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                returnValue = bean.createSnapshot();
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.createSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
        return returnValue;
    }

    
    /**
     * Descriptor for restoreSnapshot with an ObjectId and a boolean.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
    /**
     * Forwards restoreSnapshot by id with a flag. The handler array holds the id and a boxed
     * Boolean, and the bean receives the id and the primitive.
     */
    @Override
    public void restoreSnapshot(com.garderen.cms.client.common.ObjectId snapshotId, boolean flag) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb = RecordSource_rix4rk_EOImpl.md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdb, new Object[] { snapshotId,new Boolean(flag) }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.restoreSnapshot(snapshotId,flag);
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.restoreSnapshot():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for getId.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getId;
    /**
     * Returns the bean's own ObjectId through the full container path. This differs from
     * getPrimaryKey below, which asks the superclass directly and skips the bean's business-method
     * state.
     */
    @Override
    public com.garderen.cms.client.common.ObjectId getId() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_getId = RecordSource_rix4rk_EOImpl.md_eo_getId;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getId,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getId, new Object[] {  }));
        // Null until the bean returns. A caller that gets null here has passed through a cleanup
        // that did not throw.
        com.garderen.cms.client.common.ObjectId returnValue = null;
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                returnValue = bean.getId();
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.getId():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
        return returnValue;
    }

    
    /**
     * Descriptor for refresh.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_refresh;
    /**
     * Forwards refresh to the bean with no arguments. Like every business call here, it may run
     * more than once if the retry check asks for it.
     */
    @Override
    public void refresh() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_refresh = RecordSource_rix4rk_EOImpl.md_eo_refresh;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_refresh,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_refresh, new Object[] {  }));
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                bean.refresh();
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.refresh():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
    }

    
    /**
     * Descriptor for getCapabilitiesForCurrentUser.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getCapabilitiesForCurrentUser;
    /**
     * Returns the capabilities the bean computes for the current caller. Unlike
     * getCapabilitiesForUser, no user name is passed, so the handler array is empty.
     */
    @Override
    public com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {
        java.lang.Throwable exceptionThrown = null;
        weblogic.ejb.container.internal.MethodDescriptor md_eo_getCapabilitiesForCurrentUser = RecordSource_rix4rk_EOImpl.md_eo_getCapabilitiesForCurrentUser;
        weblogic.ejb.container.internal.InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getCapabilitiesForCurrentUser,new weblogic.ejb.container.internal.EJBContextHandler(md_eo_getCapabilitiesForCurrentUser, new Object[] {  }));
        // Null until the bean returns, following the same default rule as getCapabilitiesForUser.
        com.garderen.authz.client.Capability[] returnValue = null;
        int retryCount = 0;
        boolean retry = false;
        do {
            RecordSource_rix4rk_Intf bean = (RecordSource_rix4rk_Intf) wrapper.getBean();
            int previousMethodState = bean.__WL_getMethodState();
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                returnValue = bean.getCapabilitiesForCurrentUser();
            } catch (Throwable ex) {
                exceptionThrown = ex;
            } finally {
                bean.__WL_setMethodState(previousMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(wrapper,exceptionThrown);
            } catch (Throwable ex) {
                exceptionThrown = ex;
                retry = false;
            }
            if(retry) 
                retryCount++; 
            else 
                break;
        } while (true); 
        try {
            super.__WL_postInvokeCleanup(wrapper,exceptionThrown);
        } catch (Exception ie) {
            if (ie instanceof java.rmi.RemoteException) { 
                throw (java.rmi.RemoteException)ie;
            } else if (ie instanceof com.garderen.cms.client.common.CMSException) { 
                throw (com.garderen.cms.client.common.CMSException)ie;
            } else {
                throw new java.rmi.UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordSourceAuth.getCapabilitiesForCurrentUser():"+weblogic.utils.PlatformConstants.EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(ie),ie);
            }
        }
        return returnValue;
    }

    
    /**
     * Descriptor for the EJBObject remove(), separate from the business overload remove(boolean).
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_remove;
    /**
     * The EJBObject form of remove declares RemoveException instead of CMSException. It hands its
     * descriptor to the superclass in one call, with no loop, no method-state change and no
     * exception translation here.
     */
    @Override
    public void remove() throws javax.ejb.RemoveException,java.rmi.RemoteException {
        super.remove(md_eo_remove);
    }

    
    /**
     * Descriptor passed to the superclass when the home interface is requested.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEJBHome;
    /**
     * Returns the home through the superclass, with the descriptor as the only argument. Nothing
     * in this method touches the bean or AllowedMethodsHelper.
     */
    @Override
    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
        return super.getEJBHome(md_eo_getEJBHome);
    }

    
    /**
     * Descriptor passed to the superclass for handle requests.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getHandle;
    /**
     * Obtains a Handle for this object from the superclass. The only checked exception declared is
     * RemoteException.
     */
    @Override
    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
        return super.getHandle(md_eo_getHandle);
    }

    
    /**
     * Descriptor for getPrimaryKey, distinct from md_eo_getPrimaryKeys, which serves the business
     * method returning a String array.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getPrimaryKey;
    /**
     * Returns the primary key as an Object from the superclass, not from a bean call. Compare
     * getPrimaryKeys and getId above, which both go through the bean.
     */
    @Override
    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
        return super.getPrimaryKey(md_eo_getPrimaryKey);
    }

    
    /**
     * Descriptor passed to the superclass for identity comparison.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;
    /**
     * Compares this object with another EJBObject by delegating to the superclass with the
     * descriptor and the other object. A null other is passed on as is.
     */
    @Override
    public boolean isIdentical(javax.ejb.EJBObject other) throws java.rmi.RemoteException {
        return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject,other);
    }

    
    /**
     * Delegates straight to the superclass. It takes no descriptor and is not part of the business
     * interface, so no pre-invoke or cleanup runs here.
     */
    @Override
    public void operationsComplete() {
        super.operationsComplete();
    }
}
