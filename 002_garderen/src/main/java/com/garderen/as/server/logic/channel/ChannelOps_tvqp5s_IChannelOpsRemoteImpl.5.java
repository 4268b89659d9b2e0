/*
 * Exposes six channel operations over a remote business interface by wrapping each call to a
 * stateless session bean in the container's invocation protocol. Each public method takes its
 * static MethodDescriptor and calls __WL_preInvoke once, with the arguments packed into an
 * EJBContextHandler. It then loops: it fetches the bean from the InvocationWrapper, marks it as
 * the current bean, calls the same-named method on it and records any Throwable instead of letting
 * it escape. After every attempt __WL_postInvokeTxRetry decides whether to run again. After the
 * loop, __WL_postInvokeCleanup runs once, and its failures become the method's declared exceptions
 * or an UnexpectedException.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.as.client.common.ChannelViewSortOrder;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.ejb.IChannelOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import java.io.Writer;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Holds no per-call instance state: every call keeps its wrapper, bean, throwable and result in
 * locals. PlatformConstants supplies the EOL used in the wrapped error messages.
 */
public final class ChannelOps_tvqp5s_IChannelOpsRemoteImpl extends StatelessRemoteObject implements ChannelOps_tvqp5s_IChannelOpsRemoteIntf, PlatformConstants, BusinessObject {
    /**
     * Handed to the bean's session context for the length of each bean call and cleared
     * afterwards, so the context names IChannelOpsRemote only while a call through this class is
     * running.
     */
    private static final Class<IChannelOpsRemote> bIClass = IChannelOpsRemote.class;
    /**
     * One descriptor per business method, read by that method on every call rather than cached.
     * The fields start as null here, so whatever value they hold when a call arrives is what
     * __WL_preInvoke receives.
     */
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl = null;
    public static MethodDescriptor md_eo_getStaticFileCount_com_garderen_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_moveStaticFile_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_StaticFileRefcom_vignette_as_client_common_ref_ChannelRef = null;
    public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl = null;
    public static MethodDescriptor md_eo_getChannelViewCISummaryData_com_garderen_as_client_common_ChannelViewSortOrdercom_vignette_as_client_common_ref_ChannelRefSii = null;
    public static MethodDescriptor md_eo_addContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef = null;

    /**
     * Returns the ManagedObject produced by the bean's importXML; the result is held as Object
     * through the retry loop and cast only on return.
     */
    public ManagedObject importXML(ObjectTypeRef arg0, StreamOps arg1, IImportXMLControl arg2) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        Throwable methodThrowable = null;
        InvocationWrapper currentWrapper = null;
        MethodDescriptor logicMd = null;
        logicMd = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
        // Runs once before the loop, and the same wrapper serves every retry and the final
        // cleanup; the context handler gets the arguments in declared order.
        currentWrapper = super.__WL_preInvoke(logicMd, new EJBContextHandler(logicMd, new Object[]{arg0, arg1, arg2 }));
        Object returnObject = null;
        boolean doRetry = false;
        // call the bean, again while the container asks for a transaction retry
        do {
            // Read inside the loop, so each retry calls whatever bean the wrapper holds at that
            // point.
            ChannelOps_tvqp5s_Intf delegate = (ChannelOps_tvqp5s_Intf) currentWrapper.getBean();
            // Saved so the finally block can put the bean back into the state it had before this
            // call, even when the call throws.
            int oldMethodState = delegate.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                // Must stay paired with popBean; the finally block guarantees the pop whether the
                // bean call returns or throws.
                AllowedMethodsHelper.pushBean(delegate);
                // The bean is held in a fixed method state during the call; the finally block
                // restores the saved value, not a fixed one, so an outer state is not lost.
                delegate.__WL_setMethodState(128);
                svc = (WLSessionEJBContext) delegate.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(ChannelOps_tvqp5s_IChannelOpsRemoteImpl.bIClass);
                // On a retry this runs again with the same StreamOps argument; nothing here
                // rewinds or resets it between attempts.
                returnObject = delegate.importXML(arg0, arg1, arg2);
            } catch( Throwable t ) {
                // Catching Throwable lets the retry decision and cleanup run for every kind of
                // failure; the throwable goes to the container instead of being thrown here.
                methodThrowable = t;
            } finally {
                // svc stays null if anything before its assignment threw, so this check keeps the
                // finally block from failing on a null context.
                if (null != svc) {
                    svc.setBusinessInterfaceClass(null);
                }

                delegate.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // Called after every attempt with that attempt's throwable, or null if none was
                // recorded; a true result repeats the loop.
                doRetry = super.__WL_postInvokeTxRetry(currentWrapper, methodThrowable);
            } catch( Throwable t ) {
                // A failure in the retry decision ends the loop and replaces the bean's throwable,
                // so cleanup sees the later error.
                doRetry = false;
                methodThrowable = t;
            }
        } while (doRetry);
        
        try {
            // Runs exactly once, after the last attempt, and is where a recorded failure reaches
            // the caller.
            super.__WL_postInvokeCleanup(currentWrapper, methodThrowable);
        } catch( Exception ex ) {
            if ( ex instanceof RemoteException ) {
                throw (RemoteException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.AuthorizationException ) {
                throw (com.garderen.as.client.exception.AuthorizationException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) ex;
            } else {
                // Any Exception not of a declared type is wrapped, keeping the original as its
                // cause and putting its stack trace after EOL in the message.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
        // returnObject is still null if no attempt completed the bean call.
        return (com.garderen.as.client.javabean.ManagedObject) returnObject;
    }

    /**
     * Same call sequence as importXML, but the result is an int; only ApplicationException,
     * ValidationException and RemoteException are rethrown by type.
     */
    public int getStaticFileCount(ChannelRef arg0) throws ApplicationException, ValidationException, RemoteException {
        Throwable methodThrowable = null;
        InvocationWrapper currentWrapper = null;
        MethodDescriptor logicMd = null;
        logicMd = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_getStaticFileCount_com_garderen_as_client_common_ref_ChannelRef;
        currentWrapper = super.__WL_preInvoke(logicMd, new EJBContextHandler(logicMd, new Object[]{arg0 }));
        // Starts at 0 and is assigned only when the bean call returns, so an attempt that throws
        // leaves it unchanged.
        int returnInt = 0;
        Object returnObject = null;
        boolean doRetry = false;
        // call the bean, again while the container asks for a transaction retry
        do {
            // Fetched anew on each pass, as in importXML, so a retry may run on a different bean
            // than the first attempt.
            ChannelOps_tvqp5s_Intf delegate = (ChannelOps_tvqp5s_Intf) currentWrapper.getBean();
            int oldMethodState = delegate.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(delegate);
                delegate.__WL_setMethodState(128);
                svc = (WLSessionEJBContext) delegate.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(ChannelOps_tvqp5s_IChannelOpsRemoteImpl.bIClass);
                returnInt = delegate.getStaticFileCount(arg0);
            } catch( Throwable t ) {
                methodThrowable = t;
            } finally {
                // Clears the business interface class even when the bean threw, so the context
                // does not keep naming this interface after the call.
                if (null != svc) {
                    svc.setBusinessInterfaceClass(null);
                }

                delegate.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(currentWrapper, methodThrowable);
            } catch( Throwable t ) {
                doRetry = false;
                // The retry step's own failure becomes the throwable for cleanup, and the loop
                // stops.
                methodThrowable = t;
            }
        } while (doRetry);
        
        try {
            super.__WL_postInvokeCleanup(currentWrapper, methodThrowable);
        } catch( Exception ex ) {
            if ( ex instanceof RemoteException ) {
                throw (RemoteException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) ex;
            } else {
                // The message names getStaticFileCount, so a wrapped failure shows which operation
                // failed.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getStaticFileCount():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
        return returnInt;
    }

    /**
     * Moves the given static files between channels; the array goes to the context handler and to
     * the bean as the same reference and is not copied here.
     */
    public void moveStaticFile(ChannelRef arg0, StaticFileRef[] arg1, ChannelRef arg2) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        Throwable methodThrowable = null;
        InvocationWrapper currentWrapper = null;
        MethodDescriptor logicMd = null;
        logicMd = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_moveStaticFile_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_StaticFileRefcom_vignette_as_client_common_ref_ChannelRef;
        currentWrapper = super.__WL_preInvoke(logicMd, new EJBContextHandler(logicMd, new Object[]{arg0, arg1, arg2 }));
        Object returnObject = null;
        boolean doRetry = false;
        // call the bean, again while the container asks for a transaction retry
        do {
            ChannelOps_tvqp5s_Intf delegate = (ChannelOps_tvqp5s_Intf) currentWrapper.getBean();
            int oldMethodState = delegate.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(delegate);
                delegate.__WL_setMethodState(128);
                svc = (WLSessionEJBContext) delegate.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(ChannelOps_tvqp5s_IChannelOpsRemoteImpl.bIClass);
                // Called again with the same arguments on each retry; this wrapper does not undo
                // anything a failed attempt did before calling again.
                delegate.moveStaticFile(arg0, arg1, arg2);
            } catch( Throwable t ) {
                methodThrowable = t;
            } finally {
                if (null != svc) {
                    svc.setBusinessInterfaceClass(null);
                }

                // Restored before the retry decision, so a repeated attempt starts from the bean's
                // original method state.
                delegate.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(currentWrapper, methodThrowable);
            } catch( Throwable t ) {
                doRetry = false;
                methodThrowable = t;
            }
        } while (doRetry);
        
        try {
            super.__WL_postInvokeCleanup(currentWrapper, methodThrowable);
        } catch( Exception ex ) {
            // The checks follow this method's throws clause, testing ValidationException before
            // AuthorizationException, unlike importXML; the first matching type wins.
            if ( ex instanceof RemoteException ) {
                throw (RemoteException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.AuthorizationException ) {
                throw (com.garderen.as.client.exception.AuthorizationException) ex;
            } else {
                // Reached for any other Exception, which is wrapped with moveStaticFile named in
                // the message.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.moveStaticFile():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }

    /**
     * Writes an export of the ManagedObject through the caller's Writer; there is no result value.
     */
    public void exportXMLLocal(ManagedObject arg0, Writer arg1, IExportXMLControl arg2) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        Throwable methodThrowable = null;
        InvocationWrapper currentWrapper = null;
        MethodDescriptor logicMd = null;
        logicMd = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
        // The Writer itself, not a copy, is stored in the context handler alongside the other two
        // arguments.
        currentWrapper = super.__WL_preInvoke(logicMd, new EJBContextHandler(logicMd, new Object[]{arg0, arg1, arg2 }));
        Object returnObject = null;
        boolean doRetry = false;
        // call the bean, again while the container asks for a transaction retry
        do {
            ChannelOps_tvqp5s_Intf delegate = (ChannelOps_tvqp5s_Intf) currentWrapper.getBean();
            int oldMethodState = delegate.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(delegate);
                delegate.__WL_setMethodState(128);
                svc = (WLSessionEJBContext) delegate.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(ChannelOps_tvqp5s_IChannelOpsRemoteImpl.bIClass);
                // On a retry the bean writes again to the same Writer; this wrapper discards
                // nothing a failed attempt already wrote.
                delegate.exportXMLLocal(arg0, arg1, arg2);
            } catch( Throwable t ) {
                methodThrowable = t;
            } finally {
                if (null != svc) {
                    svc.setBusinessInterfaceClass(null);
                }

                delegate.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(currentWrapper, methodThrowable);
            } catch( Throwable t ) {
                doRetry = false;
                // Ends the loop even if the bean call succeeded, and cleanup then receives the
                // retry step's failure.
                methodThrowable = t;
            }
        } while (doRetry);
        
        try {
            super.__WL_postInvokeCleanup(currentWrapper, methodThrowable);
        } catch( Exception ex ) {
            if ( ex instanceof RemoteException ) {
                throw (RemoteException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.AuthorizationException ) {
                throw (com.garderen.as.client.exception.AuthorizationException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) ex;
            } else {
                // Wrapped with exportXMLLocal named in the message and the original kept as the
                // cause.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.exportXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }

    /**
     * Fetches a summary array for a channel view, with a sort order, a channel, a String and two
     * ints passed straight to the bean.
     */
    public ChannelViewCISummaryData[] getChannelViewCISummaryData(ChannelViewSortOrder arg0, ChannelRef arg1, String arg2, int arg3, int arg4) throws ApplicationException, ValidationException, RemoteException {
        Throwable methodThrowable = null;
        InvocationWrapper currentWrapper = null;
        MethodDescriptor logicMd = null;
        logicMd = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_getChannelViewCISummaryData_com_garderen_as_client_common_ChannelViewSortOrdercom_vignette_as_client_common_ref_ChannelRefSii;
        // The two ints are boxed because the context handler takes an Object array; the bean call
        // below still receives the primitives.
        currentWrapper = super.__WL_preInvoke(logicMd, new EJBContextHandler(logicMd, new Object[]{arg0, arg1, arg2, new Integer(arg3), new Integer(arg4) }));
        ChannelViewCISummaryData[] returnObject = null;
        int returnInt = 0;
        boolean doRetry = false;
        // call the bean, again while the container asks for a transaction retry
        do {
            ChannelOps_tvqp5s_Intf delegate = (ChannelOps_tvqp5s_Intf) currentWrapper.getBean();
            int oldMethodState = delegate.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(delegate);
                delegate.__WL_setMethodState(128);
                svc = (WLSessionEJBContext) delegate.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(ChannelOps_tvqp5s_IChannelOpsRemoteImpl.bIClass);
                // None of the five arguments is checked for null or range here; any such rules are
                // the bean's.
                returnObject = delegate.getChannelViewCISummaryData(arg0, arg1, arg2, arg3, arg4);
            } catch( Throwable t ) {
                methodThrowable = t;
            } finally {
                if (null != svc) {
                    svc.setBusinessInterfaceClass(null);
                }

                delegate.__WL_setMethodState(oldMethodState);
                // Popped in every case, so the helper's stack is the same after this attempt as
                // before it.
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(currentWrapper, methodThrowable);
            } catch( Throwable t ) {
                doRetry = false;
                methodThrowable = t;
            }
        } while (doRetry);
        
        try {
            super.__WL_postInvokeCleanup(currentWrapper, methodThrowable);
        } catch( Exception ex ) {
            // Only the three declared types are rethrown as they are; any other Exception from
            // cleanup is wrapped below.
            if ( ex instanceof RemoteException ) {
                throw (RemoteException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) ex;
            } else {
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getChannelViewCISummaryData():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
        // Returns the array the bean produced, not copied, or null if no attempt completed the
        // bean call.
        return returnObject;
    }

    /**
     * Associates a managed object with a channel; with no result, it returns normally once cleanup
     * completes without throwing.
     */
    public void addContentAssociation(ChannelRef arg0, ManagedObjectVCMRef arg1) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        Throwable methodThrowable = null;
        InvocationWrapper currentWrapper = null;
        MethodDescriptor logicMd = null;
        logicMd = ChannelOps_tvqp5s_IChannelOpsRemoteImpl.md_eo_addContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
        // Both references go into the context handler before any bean call, in the same order the
        // bean receives them.
        currentWrapper = super.__WL_preInvoke(logicMd, new EJBContextHandler(logicMd, new Object[]{arg0, arg1 }));
        Object returnObject = null;
        boolean doRetry = false;
        // call the bean, again while the container asks for a transaction retry
        do {
            ChannelOps_tvqp5s_Intf delegate = (ChannelOps_tvqp5s_Intf) currentWrapper.getBean();
            int oldMethodState = delegate.__WL_getMethodState();
            WLSessionEJBContext svc = null;
            try {
                AllowedMethodsHelper.pushBean(delegate);
                delegate.__WL_setMethodState(128);
                svc = (WLSessionEJBContext) delegate.__WL_getEJBContext();
                svc.setBusinessInterfaceClass(ChannelOps_tvqp5s_IChannelOpsRemoteImpl.bIClass);
                // Repeated with the same two references on each retry the container asks for;
                // nothing here checks whether an earlier attempt already took effect.
                delegate.addContentAssociation(arg0, arg1);
            } catch( Throwable t ) {
                methodThrowable = t;
            } finally {
                if (null != svc) {
                    svc.setBusinessInterfaceClass(null);
                }

                // Restores the saved method state before popBean, mirroring the order used in
                // every other method here.
                delegate.__WL_setMethodState(oldMethodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                doRetry = super.__WL_postInvokeTxRetry(currentWrapper, methodThrowable);
            } catch( Throwable t ) {
                doRetry = false;
                // A failed retry decision stops further attempts and makes this throwable the one
                // cleanup handles.
                methodThrowable = t;
            }
        } while (doRetry);
        
        try {
            super.__WL_postInvokeCleanup(currentWrapper, methodThrowable);
        } catch( Exception ex ) {
            if ( ex instanceof RemoteException ) {
                throw (RemoteException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.ApplicationException ) {
                throw (com.garderen.as.client.exception.ApplicationException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.AuthorizationException ) {
                throw (com.garderen.as.client.exception.AuthorizationException) ex;
            } else if ( ex instanceof com.garderen.as.client.exception.ValidationException ) {
                throw (com.garderen.as.client.exception.ValidationException) ex;
            } else {
                // Wrapped with addContentAssociation named in the message, so a caller sees which
                // operation failed.
                throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.addContentAssociation():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }

}
