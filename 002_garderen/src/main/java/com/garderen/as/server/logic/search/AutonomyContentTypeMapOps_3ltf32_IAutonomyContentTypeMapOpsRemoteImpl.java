/*
 * Exposes a remote business interface for a stateless session bean and forwards every call to the
 * bean instance that the container supplies. Each business method runs the same sequence: build a
 * context handler from its own MethodDescriptor and argument array, call __WL_preInvoke once, then
 * loop while __WL_postInvokeTxRetry asks for another attempt, and finally call
 * __WL_postInvokeCleanup exactly once. Inside each attempt the bean is pushed on
 * AllowedMethodsHelper, its method state is switched and the remote interface class is set on its
 * session context; all three are undone in a finally block. Checked exceptions that the method
 * declares pass through unchanged, and anything else is wrapped in java.rmi.UnexpectedException.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AutonomyContentTypeMapChangeData;

import java.rmi.RemoteException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * <p> Remote business-interface wrapper that dispatches calls to the stateless
 * AutonomyContentTypeMapOps session bean. </p>
 */
public final class AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteImpl
    extends StatelessRemoteObject
    implements AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf, PlatformConstants, weblogic.ejb.spi.BusinessObject
{

    /**
     * The remote business interface class. Every wrapper sets it on the bean's session context for
     * the length of the business call and clears it afterwards, and
     * getImplementedBusinessInterfaceName reports its fully qualified name.
     */
    private final static transient Class bIClass = com.garderen.as.client.ejb.pluggable.IAutonomyContentTypeMapOpsRemote.class;

    /**
     * One descriptor per business-method overload. Each wrapper passes its own descriptor to both
     * EJBContextHandler and __WL_preInvoke, so overloads that share a name, such as the two
     * findByQuery forms, are told apart by descriptor and not by method name. This one is read
     * only by removeByContentManagementId.
     */
    public static MethodDescriptor md_eo_removeByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    /**
     * Read only by the two-argument findByObjectType that also takes RequestParameters; the
     * one-argument form uses a separate descriptor further down.
     */
    public static MethodDescriptor md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    public static MethodDescriptor md_eo_removeByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
    /**
     * Read by commit; delete has its own descriptor even though both take an UnmanagedObject.
     */
    public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
    public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
    public static MethodDescriptor md_eo_updateByObjectType_com_garderen_as_client_javabean_pluggable_AutonomyContentTypeMap;
    /**
     * Read by the three-argument findByIds; the next field serves the two-argument form, so
     * changing either overload's signature means keeping its own descriptor paired with it.
     */
    public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
    /**
     * Read by the two-argument findById; the three-argument form with RequestParameters reads a
     * separate descriptor.
     */
    public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
    public static MethodDescriptor md_eo_findAttrDefMappingHashtableByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
    public static MethodDescriptor md_eo_findAttrDefMappingHashtableByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
    /**
     * Read by the four-argument findByQuery; the three-argument form without RequestParameters
     * reads a different field.
     */
    public static MethodDescriptor md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
    public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findAllAttrDefByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findAllAttrDefByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_findByQuery_ClassSAO;
    /**
     * Not used by any business wrapper; only _WL_getBusinessObjectHandle passes it to the
     * superclass.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    /**
     * Forwards to the bean's removeByContentManagementId and returns nothing. Among the declared
     * exceptions, ApplicationException, ValidationException, AuthorizationException and
     * RemoteException pass back to the caller as thrown, and every other Exception that surfaces
     * from cleanup arrives wrapped in UnexpectedException.
     */
    public void removeByContentManagementId (com.garderen.as.client.common.ref.ManagedObjectVCMRef ref)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException, RemoteException {
 
        // Holds the latest failure: first anything the business method threw, then anything the
        // retry check threw. __WL_postInvokeCleanup receives it and decides what, if anything, the
        // caller sees. It stays null when both steps succeed.
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_removeByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // The arguments are packed in declaration order so the context handler sees the same
        // values that are passed to the bean.
        Object[] args = new Object[]{ref};
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        // Runs once per client call, before the loop, so an attempt that is retried reuses the
        // same InvocationWrapper and does not repeat this pre-invoke step.
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            // The bean is read from the wrapper on every pass rather than once before the loop, so
            // each attempt uses whatever instance the wrapper holds at that point.
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            // Saved so the finally block can put the bean back into the state it had before this
            // call, whatever happens in between.
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                // Pushed first so the popBean in the finally block always has a matching entry,
                // even if a later step in this try block throws.
                AllowedMethodsHelper.pushBean(bean);
                // Switches the method state to 128 only for the business call; the finally block
                // restores the saved value.
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                // Set before the business call so the session context reports the remote interface
                // while the bean runs. It is reset to null afterwards so the setting does not
                // remain on the context for a later call.
                ctx.setBusinessInterfaceClass(this.bIClass);
                // Any Throwable, including Errors, is caught and stored instead of propagating, so
                // the finally block and the retry check always run.
                bean.removeByContentManagementId(ref);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                // ctx is still null if pushBean, setMethodState or __WL_getEJBContext threw, so
                // the check avoids a NullPointerException that would hide the original failure.
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                // Popped last, mirroring the push that came first, which keeps
                // AllowedMethodsHelper's stack balanced on both normal and failing paths.
                AllowedMethodsHelper.popBean();
            }

            try {
                // Asks the superclass whether the attempt should run again given its outcome. For
                // example, if the bean throws T on the first pass and this returns true, the loop
                // runs the bean call a second time; if it then returns false, the loop ends.
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            // Called exactly once, after the last attempt, with the stored Throwable or null.
            // Returning normally lets the method complete; throwing hands control to the catch
            // below.
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            // Checked exceptions are tested in this order and rethrown unchanged. Only
            // java.lang.Exception is caught here, so an Error thrown by cleanup propagates without
            // being wrapped.
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.AuthorizationException ) {
                throw (com.garderen.as.client.exception.AuthorizationException) e;
            }
            // Any other Exception, for example an IllegalStateException, matches none of the four
            // tests and is wrapped. The message names the method, then a platform line separator
            // from EOL and the stack trace as text, and the original exception is kept as the
            // cause.
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.removeByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
   
    }

    /**
     * Forwards to the two-argument findByObjectType on the bean and returns its map. Only
     * ApplicationException, ValidationException and RemoteException are declared, so an
     * AuthorizationException coming out of cleanup would match no test and reach the caller inside
     * UnexpectedException.
     */
    public com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap findByObjectType (com.garderen.as.client.common.ref.ObjectTypeRef ref, com.garderen.as.client.common.RequestParameters parameters)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
        Object[] args = new Object[]{ref, parameters};
        // Starts as null and is assigned only when the bean call returns. An attempt that throws
        // leaves the previous value in place, and cleanup's outcome decides whether it is
        // returned.
        com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        // The descriptor chosen above is the one registered for this overload, so pre-invoke work
        // that depends on the method, such as transaction handling, applies to this exact
        // signature.
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // The result is stored only after the call returns normally; if the call throws,
                // the assignment does not run.
                retVal = bean.findByObjectType(ref, parameters);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // A true result repeats the whole sequence, including the push, the state change
                // and the context setup, so each attempt starts from the same bean-side
                // preparation.
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            // Wrapping keeps the method within its throws clause, which allows only
            // RemoteException as an unchecked-by-contract failure type over the remote interface.
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        // Reached only when cleanup returned without throwing; the value is whatever the last
        // successful bean call assigned.
        return  retVal;
    }

    /**
     * Single-argument lookup by ManagedObjectVCMRef. It follows the same invocation sequence as
     * findByObjectType, with its own descriptor, and declares the same three exception types.
     */
    public com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap findByContentManagementId (com.garderen.as.client.common.ref.ManagedObjectVCMRef ref)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        // Only ref goes into the argument array; the RequestParameters form of this lookup builds
        // a two-element array instead.
        Object[] args = new Object[]{ref};
        com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // The reference is passed to the bean as received, with no check here; handling a
                // null ref is left to the bean or to cleanup's exception mapping.
                retVal = bean.findByContentManagementId(ref);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            // Any exception the bean threw reaches the caller only through this call, because the
            // try block around the bean call stores it instead of rethrowing.
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Removes by ObjectTypeRef and returns nothing. Like removeByContentManagementId it declares
     * AuthorizationException, so that type passes through unchanged instead of being wrapped.
     */
    public void removeByObjectType (com.garderen.as.client.common.ref.ObjectTypeRef ref)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_removeByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
        Object[] args = new Object[]{ref};
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        // Pre-invoke runs before the bean is obtained, so the first iw.getBean() below reads the
        // instance the wrapper has attached.
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // No return value is kept, so success is signalled only by cleanup returning
                // without throwing.
                bean.removeByObjectType(ref);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The retry decision is made after the finally block has restored the bean, so a
                // repeated attempt starts with the original method state and an empty
                // interface-class setting.
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            // AuthorizationException is tested after ValidationException here; whichever test
            // matches first decides the static type rethrown, but the same object reaches the
            // caller either way.
            if (e instanceof com.garderen.as.client.exception.AuthorizationException ) {
                throw (com.garderen.as.client.exception.AuthorizationException) e;
            }
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.removeByObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
   
    }

    /**
     * Commits an UnmanagedObject through the bean and returns the object the bean gives back,
     * which may differ from the argument. The checks below test AuthorizationException before
     * ValidationException, following the order of the throws clause.
     */
    public com.garderen.as.client.javabean.UnmanagedObject commit (com.garderen.as.client.javabean.UnmanagedObject object)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
        Object[] args = new Object[]{object};
        // Typed as UnmanagedObject and not as the content-type map, because the bean's commit
        // accepts and returns this broader type.
        com.garderen.as.client.javabean.UnmanagedObject retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // The bean's return value replaces retVal on each successful attempt, so after a
                // retry the caller gets the result of the last attempt.
                retVal = bean.commit(object);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            // On success this receives null as the Throwable; a non-null value means some attempt
            // or the retry check failed, and cleanup chooses what to throw.
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            // Checked before ValidationException, matching this method's throws clause; both are
            // rethrown without wrapping.
            if (e instanceof com.garderen.as.client.exception.AuthorizationException ) {
                throw (com.garderen.as.client.exception.AuthorizationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Deletes an UnmanagedObject and returns nothing. Only ApplicationException,
     * AuthorizationException and RemoteException are declared, so a ValidationException surfacing
     * from cleanup would be delivered inside UnexpectedException.
     */
    public void delete (com.garderen.as.client.javabean.UnmanagedObject object)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
        // A single-element array holding the object to delete, matching the one parameter of this
        // overload.
        Object[] args = new Object[]{object};
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // The object reference is handed on unchanged; this wrapper does not inspect or
                // copy it.
                bean.delete(object);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.AuthorizationException ) {
                throw (com.garderen.as.client.exception.AuthorizationException) e;
            }
            // Reached for any Exception other than the three declared types, including
            // ValidationException for this method, since no test for it appears above.
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
   
    }

    /**
     * Sends a whole content-type map to the bean's updateByObjectType and returns the change data
     * it produces. It declares the same four exception types as the remove methods, tested in the
     * same order.
     */
    public AutonomyContentTypeMapChangeData updateByObjectType (com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap map)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_updateByObjectType_com_garderen_as_client_javabean_pluggable_AutonomyContentTypeMap;
        Object[] args = new Object[]{map};
        // Stays null unless the bean call completes; the caller sees that null only if cleanup
        // then returns without throwing.
        AutonomyContentTypeMapChangeData retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // The map itself is the only argument; any lookup by its object type happens
                // inside the bean, not in this wrapper.
                retVal = bean.updateByObjectType(map);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.AuthorizationException ) {
                throw (com.garderen.as.client.exception.AuthorizationException) e;
            }
            // The message uses the server-side method name, so a stack trace read on the client
            // still points to the bean method that failed.
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.updateByObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Three-argument lookup by an array of ids of a given class, with RequestParameters, returning
     * an IPagingList from the bean. The array is passed through as a single element of args, not
     * spread into it.
     */
    public com.garderen.as.client.javabean.IPagingList findByIds (java.lang.Class type, com.garderen.as.client.common.AppObjectId ids[], com.garderen.as.client.common.RequestParameters parameters)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
        // Three elements: the Class, the id array as one object, and the parameters. For example,
        // two ids still give args of length 3, with args[1] holding the two-element id array.
        Object[] args = new Object[]{type, ids, parameters};
        com.garderen.as.client.javabean.IPagingList retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // The bean receives the same array reference that the client call provided to this
                // method; whether it is a copy of the client's array depends on the remoting
                // layer.
                retVal = bean.findByIds(type, ids, parameters);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Two-argument findByIds without RequestParameters. It uses its own descriptor, so the
     * container can treat this overload differently from the three-argument one.
     */
    public com.garderen.as.client.javabean.IPagingList findByIds (java.lang.Class type, com.garderen.as.client.common.AppObjectId ids[])    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
        // Two elements here, against three in the overload above; the context handler sees exactly
        // the arguments of the overload that was called.
        Object[] args = new Object[]{type, ids};
        com.garderen.as.client.javabean.IPagingList retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // Calls the bean's two-argument findByIds, so any defaulting of request parameters
                // happens in the bean and not here.
                retVal = bean.findByIds(type, ids);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            // Cleanup handles both overloads in the same way; only the descriptor and the message
            // text tell them apart in failures.
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Looks up one object of the given class by AppObjectId and returns it as UnmanagedObject. The
     * caller is expected to cast the result to the class it asked for.
     */
    public com.garderen.as.client.javabean.UnmanagedObject findById (java.lang.Class type, com.garderen.as.client.common.AppObjectId id)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
        // Holds the Class and the id in parameter order, mirroring the bean call below.
        Object[] args = new Object[]{type, id};
        com.garderen.as.client.javabean.UnmanagedObject retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // Both arguments go straight to the bean; a missing object is reported however the
                // bean chooses, either as null or through one of the declared exceptions.
                retVal = bean.findById(type, id);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            // The same message text is used by the three-argument findById, so only the stack
            // trace shows which overload failed.
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Returns the bean's Hashtable of attribute-definition mappings for an object type. The
     * wrapper adds nothing to it and passes it back as is.
     */
    public java.util.Hashtable findAttrDefMappingHashtableByObjectType (com.garderen.as.client.common.ref.ObjectTypeRef ref)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findAttrDefMappingHashtableByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
        Object[] args = new Object[]{ref};
        // Declared as the raw Hashtable type because that is what the bean method returns; key and
        // value types are not checked here.
        java.util.Hashtable retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // Single-argument form; the overload at the next method adds RequestParameters and
                // is reached through a different descriptor.
                retVal = bean.findAttrDefMappingHashtableByObjectType(ref);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The retry check sees only the stored Throwable, not the returned Hashtable, so a
                // result that is returned but empty counts as success.
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findAttrDefMappingHashtableByObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Same lookup as the method above, with RequestParameters passed through to the bean in second
     * position.
     */
    public java.util.Hashtable findAttrDefMappingHashtableByObjectType (com.garderen.as.client.common.ref.ObjectTypeRef ref, com.garderen.as.client.common.RequestParameters parameters)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findAttrDefMappingHashtableByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
        // Two elements, ref then parameters, in the order the bean method expects them.
        Object[] args = new Object[]{ref, parameters};
        java.util.Hashtable retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // The bean receives the parameters unchanged; null parameters are passed through
                // without a check here.
                retVal = bean.findAttrDefMappingHashtableByObjectType(ref, parameters);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            // The message is identical to the one-argument overload's, so the cause's stack trace
            // is what tells the two apart.
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findAttrDefMappingHashtableByObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Runs a query for objects of a class, given a query string, an array of query arguments and
     * RequestParameters, and returns the bean's IPagingList. The query text is not parsed or
     * checked in this wrapper.
     */
    public com.garderen.as.client.javabean.IPagingList findByQuery (java.lang.Class type, java.lang.String query, java.lang.Object queryArgs[], com.garderen.as.client.common.RequestParameters parameters)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
        // Four elements; queryArgs stays one element holding the whole array. For example, a query
        // with three placeholders and three values still gives args of length 4.
        Object[] args = new Object[]{type, query, queryArgs, parameters};
        com.garderen.as.client.javabean.IPagingList retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // The query string and its arguments are passed together, so how they are combined
                // is decided entirely by the bean.
                retVal = bean.findByQuery(type, query, queryArgs, parameters);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            // A failure while building or running the query inside the bean arrives here as the
            // stored Throwable and is mapped like any other.
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * One-argument form of findByObjectType, with no RequestParameters. It returns the bean's map
     * and uses a separate descriptor from the two-argument form near the top.
     */
    public com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap findByObjectType (com.garderen.as.client.common.ref.ObjectTypeRef ref)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
        // Only ref is packed, so the context handler for this overload sees a one-element array.
        Object[] args = new Object[]{ref};
        com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // Calls the bean's one-argument overload, leaving any default request parameters
                // to the bean.
                retVal = bean.findByObjectType(ref);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            // Shares the exception mapping of the two-argument form: AuthorizationException is not
            // declared, so it would be wrapped.
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Two-argument form of findByContentManagementId with RequestParameters. It returns the bean's
     * map and shares its failure message text with the one-argument form.
     */
    public com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap findByContentManagementId (com.garderen.as.client.common.ref.ManagedObjectVCMRef ref, com.garderen.as.client.common.RequestParameters parameters)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
        // Two elements, the reference and then the parameters.
        Object[] args = new Object[]{ref, parameters};
        com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // Calls the bean overload that takes parameters, matching the descriptor chosen
                // for this wrapper.
                retVal = bean.findByContentManagementId(ref, parameters);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Three-argument findById with RequestParameters, returning the bean's UnmanagedObject. The
     * exception handling is the same as the two-argument form.
     */
    public com.garderen.as.client.javabean.UnmanagedObject findById (java.lang.Class type, com.garderen.as.client.common.AppObjectId id, com.garderen.as.client.common.RequestParameters parameters)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
        // The Class, the id and the parameters are packed in declaration order.
        Object[] args = new Object[]{type, id, parameters};
        com.garderen.as.client.javabean.UnmanagedObject retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // The result is assigned only on a normal return; after a retry it holds the last
                // successful attempt's object.
                retVal = bean.findById(type, id, parameters);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Returns the map of all attribute definitions for a content-management reference, with
     * RequestParameters. Only this form exists in the interface; there is no one-argument
     * overload.
     */
    public com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap findAllAttrDefByContentManagementId (com.garderen.as.client.common.ref.ManagedObjectVCMRef ref, com.garderen.as.client.common.RequestParameters parameters)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findAllAttrDefByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
        // Two elements, ref then parameters, matching the bean signature.
        Object[] args = new Object[]{ref, parameters};
        com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // The bean produces the complete map; this wrapper passes it back without merging
                // or filtering.
                retVal = bean.findAllAttrDefByContentManagementId(ref, parameters);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            // Any Exception other than the three declared ones is wrapped, with the original kept
            // as the cause.
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findAllAttrDefByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Same kind of lookup as findAllAttrDefByContentManagementId, keyed by ObjectTypeRef instead
     * of a content-management reference.
     */
    public com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap findAllAttrDefByObjectType (com.garderen.as.client.common.ref.ObjectTypeRef ref, com.garderen.as.client.common.RequestParameters parameters)    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findAllAttrDefByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
        // The reference and the parameters, in that order.
        Object[] args = new Object[]{ref, parameters};
        com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // Delegates directly; the result type is the same map type that the
                // findByObjectType lookups return.
                retVal = bean.findAllAttrDefByObjectType(ref, parameters);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            // Cleanup runs once no matter how many attempts the loop made.
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findAllAttrDefByObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Three-argument findByQuery without RequestParameters. It reads the
     * md_eo_findByQuery_ClassSAO descriptor, not the four-argument one.
     */
    public com.garderen.as.client.javabean.IPagingList findByQuery (java.lang.Class type, java.lang.String query, java.lang.Object queryArgs[])    
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
 
        java.lang.Throwable throwable = null;
        AutonomyContentTypeMapOps_3ltf32_Intf bean = null;
        MethodDescriptor md = md_eo_findByQuery_ClassSAO;
        // Three elements: the Class, the query string and the queryArgs array as one element.
        Object[] args = new Object[]{type, query, queryArgs};
        com.garderen.as.client.javabean.IPagingList retVal = null;
        int txRetryCount = 0;
        boolean txRetry;
        EJBContextHandler ctxHandler = new EJBContextHandler(md,args);
        InvocationWrapper iw = super.__WL_preInvoke(md, ctxHandler);
        do {
            bean = (AutonomyContentTypeMapOps_3ltf32_Intf) iw.getBean();
            int oldMethodState = bean.__WL_getMethodState();
            WLSessionEJBContext ctx = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
                ctx.setBusinessInterfaceClass(this.bIClass);
                // Calls the bean's three-argument findByQuery, so the bean decides any default
                // paging or request settings.
                retVal = bean.findByQuery(type, query, queryArgs);
            } catch (Throwable t) {
                throwable = t;
            } finally {
                if ( ctx != null ) ctx.setBusinessInterfaceClass(null);
                bean.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                txRetry = super.__WL_postInvokeTxRetry(iw, throwable);
            } catch ( Throwable t ) {
               throwable = t;
               txRetry = false;
            }
        } while (txRetry);

        try {
            super.__WL_postInvokeCleanup(iw, throwable);
        } catch (final java.lang.Exception e) {
            if (e instanceof RemoteException ) {
                throw (RemoteException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) e;
            }
            // Same message as the four-argument overload; the cause identifies the actual failure.
            java.rmi.UnexpectedException ue = new java.rmi.UnexpectedException("Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
            throw ue;
        }
        return  retVal;
    }

    /**
     * Returns a business handle for this remote object by passing the handle descriptor to the
     * superclass. Unlike the business methods, it does not use the push, state and retry sequence.
     */
    public BusinessHandle _WL_getBusinessObjectHandle ()  throws RemoteException {
        return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    /**
     * Reports the fully qualified name of the remote business interface class held in bIClass.
     */
    protected String getImplementedBusinessInterfaceName() {
        return this.bIClass.getName();
    }
}
