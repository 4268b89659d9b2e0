/*
 * Exposes seven channel and content operations of the remote business interface and runs each on a
 * bean instance under the WebLogic EJB container's invocation protocol. Each takes the same path:
 * __WL_preInvoke builds an InvocationWrapper from the method's descriptor and arguments, a
 * do-while loop calls the bean with method state and business interface set then restored,
 * __WL_postInvokeTxRetry decides whether to loop again, and __WL_postInvokeCleanup finishes with
 * the last recorded throwable. Bean throwables are held in a local, so they reach the caller only
 * through what cleanup throws. Shared state is static: the interface class and one
 * MethodDescriptor per operation.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IChannelOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;

import java.io.Reader;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

// Remote-interface implementation that forwards channel operations to the bean through the
// container's invocation wrapper.
public final class ChannelOps_tvqp5s_IChannelOpsRemoteImpl extends StatelessRemoteObject implements ChannelOps_tvqp5s_IChannelOpsRemoteIntf, PlatformConstants, BusinessObject {

    /**
     * Business interface class, set on the bean's context for the duration of each business call;
     * getImplementedBusinessInterfaceName reports its name, so both views of the interface agree.
     */
    private static final Class bIClass = IChannelOpsRemote.class;
    /**
     * Descriptor for moveContentAssociation; each method passes one descriptor to both
     * __WL_preInvoke and its EJBContextHandler, so a copied method that kept an old descriptor
     * would announce the call to the container under the wrong operation.
     */
    public static MethodDescriptor md_eo_moveContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_getRootChannel_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_clearContentAssociations_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_moveContentInstance_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    public static MethodDescriptor md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    /**
     * Descriptor used only by _WL_getBusinessObjectHandle, not by any business operation.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    /**
     * Runs the bean's moveContentAssociation under the container protocol and returns nothing;
     * checked failures surface from the cleanup step as RemoteException, one of the three declared
     * application exceptions, or UnexpectedException.
     */
    public void moveContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef contentref, ChannelRef refTargetChannel)
        throws ApplicationException, ValidationException, AuthorizationException, java.rmi.RemoteException
    {
        // ci holds the container's wrapper for this call and trTarget the most recent throwable
        // from the bean or the retry check; both outlive the loop because cleanup needs them.
        InvocationWrapper ci = null;
        Throwable trTarget = null;
        // Registers the call with the container before any bean code runs, with the three call
        // arguments packed for the context handler; if this throws, the exception leaves the
        // method directly, with no retry or cleanup.
        ci = super.__WL_preInvoke(md_eo_moveContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef, new EJBContextHandler(md_eo_moveContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef, new Object[] { channelRef, contentref, refTargetChannel }));
        int methodIndex = 0;
        boolean retry;
        // A do-while, so the bean is invoked at least once; the loop repeats only while
        // __WL_postInvokeTxRetry returns true.
        do {
            // The bean is taken from the wrapper inside the loop, so each attempt, including a
            // retry, asks the wrapper again instead of reusing a local from the previous pass.
            ChannelOps_tvqp5s_Intf beanInstanceToUse = (ChannelOps_tvqp5s_Intf) ci.getBean();
            // The bean's current method state is saved so the finally block can leave the bean in
            // the state it had before this call, whatever the call did.
            int savedMethodIndex = beanInstanceToUse.__WL_getMethodState();
            // Starts null so the finally block can tell whether the business interface was ever
            // set; if pushBean, the state change or the context lookup throws, clearing is
            // skipped.
            WLSessionEJBContext ejbContext = null;
            try {
                // Pushes the bean on the helper's stack for the duration of the call; the finally
                // block pops it, keeping pushes and pops paired even when the bean throws.
                AllowedMethodsHelper.pushBean(beanInstanceToUse);
                // Switches the bean to state 128 while its business method runs; the saved value
                // is put back in finally.
                beanInstanceToUse.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext) beanInstanceToUse.__WL_getEJBContext();
                // The context reports IChannelOpsRemote as the invoked business interface only
                // while this call runs; it is reset to null in finally.
                ejbContext.setBusinessInterfaceClass(bIClass);
                // The bean call itself, with the three arguments passed unchanged.
                beanInstanceToUse.moveContentAssociation(channelRef, contentref, refTargetChannel);
            } catch (Throwable t) {
                // Every Throwable, Errors included, is recorded instead of propagated, so the
                // container decides on retry and transaction handling before anything reaches the
                // caller.
                trTarget = t;
            } finally {
                // Undoes the setup in reverse order of the try block: interface class, then method
                // state, then the helper stack.
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstanceToUse.__WL_setMethodState(savedMethodIndex);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Hands the recorded throwable, or null if nothing has been recorded, to the
                // container, whose answer controls whether the loop runs the bean again.
                retry = super.__WL_postInvokeTxRetry(ci, trTarget);
            } catch (Throwable t) {
                // A failure inside the retry check replaces the bean's throwable and ends the
                // loop, so cleanup sees the later error.
                trTarget = t;
                retry = false;
            }
        } while (retry);
        try {
            // Completes the call with the final throwable; whatever this throws is what the caller
            // sees for this operation.
            super.__WL_postInvokeCleanup(ci, trTarget);
        } catch (java.lang.Exception e) {
            // Declared checked exceptions are rethrown as they are; an Error from cleanup is not
            // an Exception and passes through this catch untouched.
            if (e instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)e;
            }
            if (e instanceof com.garderen.as.client.exception.AuthorizationException) {
                throw (com.garderen.as.client.exception.AuthorizationException)e;
            }
            // Any other Exception, such as an unchecked one, is wrapped in UnexpectedException
            // whose message names the operation and appends the stack trace text after the
            // platform line separator EOL, with the original kept as the cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.moveContentAssociation():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Same protocol as moveContentAssociation but with a result, carried out of the loop in ret1;
     * its cleanup rethrows RemoteException, ApplicationException and ValidationException as they
     * are, matching its throws clause.
     */
    public ChannelRef getRootChannel(ChannelRef paramChannelRef) throws ApplicationException, ValidationException, java.rmi.RemoteException
    {
        InvocationWrapper ci = null;
        Throwable trTarget = null;
        ci = super.__WL_preInvoke(md_eo_getRootChannel_com_garderen_as_client_common_ref_ChannelRef, new EJBContextHandler(md_eo_getRootChannel_com_garderen_as_client_common_ref_ChannelRef, new Object[] { paramChannelRef }));
        // Declared outside the loop so the value survives retries and cleanup; it stays null if no
        // attempt returns normally.
        ChannelRef ret1 = null;
        int methodIndex = 0;
        boolean retry;
        do {
            ChannelOps_tvqp5s_Intf beanInstanceToUse = (ChannelOps_tvqp5s_Intf) ci.getBean();
            int savedMethodIndex = beanInstanceToUse.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanInstanceToUse);
                beanInstanceToUse.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext) beanInstanceToUse.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // A retry overwrites ret1 only when its attempt returns normally; a failed attempt
                // leaves the earlier value in place.
                ret1 = beanInstanceToUse.getRootChannel(paramChannelRef);
            } catch (Throwable t) {
                trTarget = t;
            } finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstanceToUse.__WL_setMethodState(savedMethodIndex);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(ci, trTarget);
            } catch (Throwable t) {
                trTarget = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(ci, trTarget);
        } catch (java.lang.Exception e) {
            if (e instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)e;
            }
            // Exceptions outside the three checked types above end up wrapped here, with
            // getRootChannel named in the message.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getRootChannel():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // Returns ret1 as last set, reached only when cleanup did not throw; it is null if no
        // attempt returned normally.
        return ret1;
    }

    /**
     * Runs the bean's clearContentAssociations for one ChannelRef with no result; its cleanup
     * checks AuthorizationException before ValidationException, following the order of its throws
     * clause.
     */
    public void clearContentAssociations(ChannelRef paramChannelRef)
        throws ApplicationException, AuthorizationException, ValidationException, java.rmi.RemoteException
    {
        InvocationWrapper ci = null;
        Throwable trTarget = null;
        // The single ChannelRef becomes a one-element argument array for the context handler.
        ci = super.__WL_preInvoke(md_eo_clearContentAssociations_com_garderen_as_client_common_ref_ChannelRef, new EJBContextHandler(md_eo_clearContentAssociations_com_garderen_as_client_common_ref_ChannelRef, new Object[] { paramChannelRef }));
        int methodIndex = 0;
        boolean retry;
        do {
            ChannelOps_tvqp5s_Intf beanInstanceToUse = (ChannelOps_tvqp5s_Intf) ci.getBean();
            int savedMethodIndex = beanInstanceToUse.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanInstanceToUse);
                beanInstanceToUse.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext) beanInstanceToUse.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                beanInstanceToUse.clearContentAssociations(paramChannelRef);
            } catch (Throwable t) {
                trTarget = t;
            } finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstanceToUse.__WL_setMethodState(savedMethodIndex);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(ci, trTarget);
            } catch (Throwable t) {
                trTarget = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(ci, trTarget);
        } catch (java.lang.Exception e) {
            if (e instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)e;
            }
            if (e instanceof com.garderen.as.client.exception.AuthorizationException) {
                throw (com.garderen.as.client.exception.AuthorizationException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)e;
            }
            // The message names clearContentAssociations so the wrapped failure can be traced to
            // this operation.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.clearContentAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Runs the bean's moveContentInstance for several content references at once; the same array
     * object is handed to the bean on each attempt.
     */
    public void moveContentInstance(ChannelRef parentChannelRef, ManagedObjectVCMRef[] contentrefs, ChannelRef channelRefTarget)
        throws ApplicationException, ValidationException, AuthorizationException, java.rmi.RemoteException
    {
        InvocationWrapper ci = null;
        Throwable trTarget = null;
        // The contentrefs array is one element of the argument array, not spread into it, so the
        // handler sees three arguments whatever the array length, including an empty or null
        // array.
        ci = super.__WL_preInvoke(md_eo_moveContentInstance_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef, new EJBContextHandler(md_eo_moveContentInstance_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef, new Object[] { parentChannelRef, contentrefs, channelRefTarget }));
        int methodIndex = 0;
        boolean retry;
        do {
            ChannelOps_tvqp5s_Intf beanInstanceToUse = (ChannelOps_tvqp5s_Intf) ci.getBean();
            int savedMethodIndex = beanInstanceToUse.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanInstanceToUse);
                beanInstanceToUse.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext) beanInstanceToUse.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                beanInstanceToUse.moveContentInstance(parentChannelRef, contentrefs, channelRefTarget);
            } catch (Throwable t) {
                trTarget = t;
            } finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstanceToUse.__WL_setMethodState(savedMethodIndex);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(ci, trTarget);
            } catch (Throwable t) {
                trTarget = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(ci, trTarget);
        } catch (java.lang.Exception e) {
            if (e instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)e;
            }
            if (e instanceof com.garderen.as.client.exception.AuthorizationException) {
                throw (com.garderen.as.client.exception.AuthorizationException)e;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.moveContentInstance():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }

    /**
     * Runs the bean's importXML with the XML text in data and the flag unchanged, and returns the
     * ManagedObject from the last normal bean return, or null if there was none.
     */
    public ManagedObject importXML(ObjectTypeRef objectTypeRef, String data, boolean flag)
        throws ApplicationException, AuthorizationException, ValidationException, java.rmi.RemoteException
    {
        InvocationWrapper ci = null;
        Throwable trTarget = null;
        // The primitive flag is boxed into a Boolean because the argument array holds objects.
        ci = super.__WL_preInvoke(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb, new EJBContextHandler(md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb, new Object[] { objectTypeRef, data, new Boolean(flag) }));
        ManagedObject ret1 = null;
        int methodIndex = 0;
        boolean retry;
        do {
            ChannelOps_tvqp5s_Intf beanInstanceToUse = (ChannelOps_tvqp5s_Intf) ci.getBean();
            int savedMethodIndex = beanInstanceToUse.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanInstanceToUse);
                beanInstanceToUse.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext) beanInstanceToUse.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // The bean receives the original primitive boolean, not the boxed copy built for
                // the context handler.
                ret1 = beanInstanceToUse.importXML(objectTypeRef, data, flag);
            } catch (Throwable t) {
                trTarget = t;
            } finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstanceToUse.__WL_setMethodState(savedMethodIndex);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(ci, trTarget);
            } catch (Throwable t) {
                trTarget = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(ci, trTarget);
        } catch (java.lang.Exception e) {
            if (e instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)e;
            }
            if (e instanceof com.garderen.as.client.exception.AuthorizationException) {
                throw (com.garderen.as.client.exception.AuthorizationException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)e;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return ret1;
    }

    /**
     * Runs the bean's importXMLLocal, which takes its XML from a Reader together with an
     * IImportXMLControl, and returns the resulting ManagedObject.
     */
    public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader reader, IImportXMLControl importXMLControl)
        throws ApplicationException, AuthorizationException, ValidationException, java.rmi.RemoteException
    {
        InvocationWrapper ci = null;
        Throwable trTarget = null;
        ci = super.__WL_preInvoke(md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl, new EJBContextHandler(md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl, new Object[] { objectTypeRef, reader, importXMLControl }));
        ManagedObject ret1 = null;
        int methodIndex = 0;
        boolean retry;
        do {
            ChannelOps_tvqp5s_Intf beanInstanceToUse = (ChannelOps_tvqp5s_Intf) ci.getBean();
            int savedMethodIndex = beanInstanceToUse.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanInstanceToUse);
                beanInstanceToUse.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext) beanInstanceToUse.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                // Each attempt receives the same Reader and control objects; this class does not
                // touch their state between attempts.
                ret1 = beanInstanceToUse.importXMLLocal(objectTypeRef, reader, importXMLControl);
            } catch (Throwable t) {
                trTarget = t;
            } finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstanceToUse.__WL_setMethodState(savedMethodIndex);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(ci, trTarget);
            } catch (Throwable t) {
                trTarget = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(ci, trTarget);
        } catch (java.lang.Exception e) {
            if (e instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)e;
            }
            if (e instanceof com.garderen.as.client.exception.AuthorizationException) {
                throw (com.garderen.as.client.exception.AuthorizationException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)e;
            }
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.importXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return ret1;
    }

    /**
     * Runs the bean's findByContentInstance for one content reference and returns the IPagingList
     * it produced; RemoteException, ApplicationException and ValidationException are rethrown as
     * declared.
     */
    public com.garderen.as.client.javabean.IPagingList findByContentInstance(ManagedObjectVCMRef paramManagedObjectVCMRef)
        throws ApplicationException, ValidationException, java.rmi.RemoteException
    {
        InvocationWrapper ci = null;
        Throwable trTarget = null;
        ci = super.__WL_preInvoke(md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new EJBContextHandler(md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRef, new Object[] { paramManagedObjectVCMRef }));
        // Held as an IPagingList, the same type the method returns, so no cast is needed at the
        // return.
        IPagingList ret1 = null;
        int methodIndex = 0;
        boolean retry;
        do {
            ChannelOps_tvqp5s_Intf beanInstanceToUse = (ChannelOps_tvqp5s_Intf) ci.getBean();
            int savedMethodIndex = beanInstanceToUse.__WL_getMethodState();
            WLSessionEJBContext ejbContext = null;
            try {
                AllowedMethodsHelper.pushBean(beanInstanceToUse);
                beanInstanceToUse.__WL_setMethodState(128);
                ejbContext = (WLSessionEJBContext) beanInstanceToUse.__WL_getEJBContext();
                ejbContext.setBusinessInterfaceClass(bIClass);
                ret1 = beanInstanceToUse.findByContentInstance(paramManagedObjectVCMRef);
            } catch (Throwable t) {
                trTarget = t;
            } finally {
                if (ejbContext != null) {
                    ejbContext.setBusinessInterfaceClass(null);
                }
                beanInstanceToUse.__WL_setMethodState(savedMethodIndex);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = super.__WL_postInvokeTxRetry(ci, trTarget);
            } catch (Throwable t) {
                trTarget = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(ci, trTarget);
        } catch (java.lang.Exception e) {
            if (e instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ApplicationException) {
                throw (com.garderen.as.client.exception.ApplicationException)e;
            }
            if (e instanceof com.garderen.as.client.exception.ValidationException) {
                throw (com.garderen.as.client.exception.ValidationException)e;
            }
            // Wraps everything else, keeping the cause and naming findByContentInstance in the
            // message.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentInstance():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return ret1;
    }

    /**
     * Returns a handle to this business object; the superclass builds it from the handle
     * descriptor, without the bean-invocation loop the business methods use.
     */
    public BusinessHandle _WL_getBusinessObjectHandle()
        throws RemoteException
    {
        return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
    }

    /**
     * Gives the superclass the name of IChannelOpsRemote, taken from the same bIClass that each
     * business call sets on its context.
     */
    protected String getImplementedBusinessInterfaceName() {
        return bIClass.getName();
    }
}
