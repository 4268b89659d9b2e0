/*
 * Forwards local calls on the channel operations interface to a bean instance through the WebLogic
 * container, with one wrapper method per operation. Each wrapper follows the same order. First,
 * __WL_preInvoke, given the method's static descriptor and the call arguments, yields an
 * InvocationWrapper. Next, the bean is taken from it, marked, given the business interface class
 * and called, and finally undoes the marks. Then __WL_postInvokeTxRetry decides whether to repeat
 * the attempt, and __WL_postInvokeCleanup settles the outcome. A Throwable from the bean is held
 * in a local failure variable rather than thrown, so the retry check and cleanup run before
 * anything reaches the caller.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.as.client.common.ChannelViewSortOrder;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.ejb.IChannelOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import java.io.Serializable;
import java.io.Writer;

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
 * Generated EJB local implementation class. Holds the local-call wrappers for the
 * channel operations: import, static file count and move, XML export, channel
 * summary listing and content association.
 */
public final class ChannelOps_tvqp5s_IChannelOpsLocalImpl extends StatelessLocalObject implements IChannelOpsLocal,
        PlatformConstants, Serializable {

    /**
     * Business interface class written into the bean's context just before each delegated call and
     * reset to null right after it. The context therefore names this interface only while a call
     * through this wrapper is running.
     */
    private static final Class bIClass = com.garderen.as.client.ejb.IChannelOpsLocal.class;
    /**
     * Descriptors handed to __WL_preInvoke and EJBContextHandler, one per operation. They are
     * static, so all instances of this class share them, and each wrapper method reads only its
     * own field.
     */
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    public static MethodDescriptor md_eo_getStaticFileCount_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_moveStaticFile_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_StaticFileRefcom_vignette_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    public static MethodDescriptor md_eo_getChannelViewCISummaryData_com_garderen_as_client_common_ChannelViewSortOrdercom_vignette_as_client_common_ref_ChannelRefSii;
    public static MethodDescriptor md_eo_addContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;

    /**
     * Imports a managed object of the given type from the stream. Returns the value from the most
     * recent attempt that returned normally, or null if none did, and only after cleanup has had
     * its chance to throw.
     */
    public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps streamOps, IImportXMLControl iImportXMLControl)
        throws ApplicationException, AuthorizationException, ValidationException {
        Throwable failure = null;
        Object obj = null;
        MethodDescriptor md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
        // The argument array is built once before the retry loop, so every attempt passes the same
        // argument objects to the bean.
        InvocationWrapper invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {
            objectTypeRef, streamOps, iImportXMLControl
        }));
        ManagedObject managedobject = null;
        // Nonzero means run another attempt; it is set only from the result of
        // __WL_postInvokeTxRetry.
        int i = 0;
        // repeat the call while the container asks for a transaction retry
        do {
            // The bean is fetched from the wrapper inside the loop, so each retry uses whatever
            // instance the wrapper returns at that point.
            ChannelOps_tvqp5s_Intf channelOps_tvqp5s_intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
            // Saves the bean's current method state so the finally block can restore it even when
            // the call throws.
            int j = channelOps_tvqp5s_intf.__WL_getMethodState();
            WLSessionEJBContext ejbcontext = null;
            try {
                // Pushing here and popping in finally keeps the helper's bean stack balanced on
                // every attempt, including failing ones.
                AllowedMethodsHelper.pushBean(channelOps_tvqp5s_intf);
                // State 128 is in force only during the delegated call; the saved value j replaces
                // it afterwards.
                channelOps_tvqp5s_intf.__WL_setMethodState(128);
                ejbcontext = (WLSessionEJBContext) channelOps_tvqp5s_intf.__WL_getEJBContext();
                ejbcontext.setBusinessInterfaceClass(bIClass);
                managedobject = channelOps_tvqp5s_intf.importXML(objectTypeRef, streamOps, iImportXMLControl);
            } catch (Throwable t) {
                failure = t;
            } finally {
                // ejbcontext is still null if pushBean, __WL_setMethodState or __WL_getEJBContext
                // threw, so the reset is guarded.
                if (ejbcontext != null) {
                    ejbcontext.setBusinessInterfaceClass(null);
                }
                channelOps_tvqp5s_intf.__WL_setMethodState(j);
                AllowedMethodsHelper.popBean();
            }
            try {
                i = 0;
                // Cleared before the check so a throw from __WL_postInvokeTxRetry cannot leave a
                // stale retry flag; the catch below also forces 0.
                i = super.__WL_postInvokeTxRetry(invocationWrapper, failure) ? 1 : 0;
            } catch (Throwable t) {
                // A failure inside the retry check replaces the bean's failure and ends the loop,
                // so cleanup receives that one instead.
                failure = t;
                i = 0;
            }
        } while (i != 0);
        try {
            // Cleanup receives the last recorded failure, or null, and is where a held failure can
            // surface as an exception. Only Exception is caught here, so an Error passes through
            // unchanged.
            super.__WL_postInvokeCleanup(invocationWrapper, failure);
            ManagedObject result = managedobject;
            return result;
        } catch (Exception ex) {
            // EJBException and the declared checked exceptions are rethrown as they are; any other
            // Exception is wrapped below.
            if (ex instanceof EJBException) throw (EJBException) ex;
            if (ex instanceof ApplicationException) throw (ApplicationException) ex;
            if (ex instanceof AuthorizationException) throw (AuthorizationException) ex;
            if (ex instanceof ValidationException) throw (ValidationException) ex;
            // The message names the bean method and appends the full stack trace text after the
            // platform line separator EOL, and the original exception is kept as the cause.
            throw new EJBException((new StringBuilder()).append("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.importXML():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
        }
    }

    /**
     * Returns a channel's static file count through the same attempt, retry and cleanup sequence
     * as importXML.
     */
    public int getStaticFileCount(ChannelRef channelRef) throws ApplicationException, ValidationException {
        Throwable failure = null;
        Object obj = null;
        MethodDescriptor md = md_eo_getStaticFileCount_com_garderen_as_client_common_ref_ChannelRef;
        InvocationWrapper invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {
           channelRef
        }));
        // i holds the bean's count and is assigned only when a call returns, so it stays 0 if no
        // attempt returns normally.
        int i = 0;
        // j is the retry flag for this method, playing the role that i plays in the other
        // wrappers.
        int j = 0;
        do {
            ChannelOps_tvqp5s_Intf channelOps_tvqp5s_intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
            int k = channelOps_tvqp5s_intf.__WL_getMethodState();
            WLSessionEJBContext ejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(channelOps_tvqp5s_intf);
                channelOps_tvqp5s_intf.__WL_setMethodState(128);
                ejbcontext = (WLSessionEJBContext) channelOps_tvqp5s_intf.__WL_getEJBContext();
                ejbcontext.setBusinessInterfaceClass(bIClass);
                i = channelOps_tvqp5s_intf.getStaticFileCount(channelRef);
            } catch (Throwable t) {
                failure = t;
            } finally {
                if (ejbcontext != null) {
                    ejbcontext.setBusinessInterfaceClass(null);
                }
                channelOps_tvqp5s_intf.__WL_setMethodState(k);
                AllowedMethodsHelper.popBean();
            }
            try {
                j = 0;
                j = super.__WL_postInvokeTxRetry(invocationWrapper, failure) ? 1 : 0;
            } catch (Throwable t) {
                failure = t;
                j = 0;
            }
        } while (j != 0);
        // count is assigned only after cleanup returns, so the return below is reached only on
        // that path.
        int count;
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, failure);
            count = i;
        } catch (Exception ex) {
            if (ex instanceof EJBException) throw (EJBException) ex;
            if (ex instanceof ApplicationException) throw (ApplicationException) ex;
            if (ex instanceof ValidationException) throw (ValidationException) ex;
            throw new EJBException((new StringBuilder()).append("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getStaticFileCount():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
        }
        return count;
    }

    /**
     * Moves the given static files between the two channels. Nothing is returned, so only failure
     * handling follows the loop.
     */
    public void moveStaticFile(ChannelRef channelRefA, StaticFileRef[] staticfilerefs, ChannelRef channelRefB) throws ApplicationException, ValidationException, AuthorizationException {
        Throwable failure = null;
        Object obj = null;
        MethodDescriptor md = md_eo_moveStaticFile_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_StaticFileRefcom_vignette_as_client_common_ref_ChannelRef;
        InvocationWrapper invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {
            channelRefA, staticfilerefs, channelRefB
        }));
        int i = 0;
        do {
            ChannelOps_tvqp5s_Intf channelOps_tvqp5s_intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
            int j = channelOps_tvqp5s_intf.__WL_getMethodState();
            WLSessionEJBContext ejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(channelOps_tvqp5s_intf);
                channelOps_tvqp5s_intf.__WL_setMethodState(128);
                ejbcontext = (WLSessionEJBContext) channelOps_tvqp5s_intf.__WL_getEJBContext();
                ejbcontext.setBusinessInterfaceClass(bIClass);
                // The same array object is passed to the bean on every attempt; no copy is made
                // between retries.
                channelOps_tvqp5s_intf.moveStaticFile(channelRefA, staticfilerefs, channelRefB);
            } catch (Throwable t) {
                failure = t;
            } finally {
                if (ejbcontext != null) {
                    ejbcontext.setBusinessInterfaceClass(null);
                }
                channelOps_tvqp5s_intf.__WL_setMethodState(j);
                AllowedMethodsHelper.popBean();
            }
            try {
                i = 0;
                i = super.__WL_postInvokeTxRetry(invocationWrapper, failure) ? 1 : 0;
            } catch (Throwable t) {
                failure = t;
                i = 0;
            }
        } while (i != 0);
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, failure);
        } catch (Exception ex) {
            if (ex instanceof EJBException) throw (EJBException) ex;
            if (ex instanceof ApplicationException) throw (ApplicationException) ex;
            if (ex instanceof ValidationException) throw (ValidationException) ex;
            // AuthorizationException is tested last here, while importXML tests it second; the
            // order matters only if one of these types extends another.
            if (ex instanceof AuthorizationException) throw (AuthorizationException) ex;
            throw new EJBException((new StringBuilder()).append("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.moveStaticFile():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
        }
    }

    /**
     * Writes an XML export of the managed object to writer through the bean. The writer is shared
     * across attempts, and this wrapper does nothing to it between them, so output from a failed
     * attempt remains before a retry writes again.
     */
    public void exportXMLLocal(ManagedObject managedobject, Writer writer, IExportXMLControl iexportxmlcontrol) throws ApplicationException, AuthorizationException, ValidationException {
        Throwable failure = null;
        Object obj = null;
        MethodDescriptor md = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
        InvocationWrapper invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {
            managedobject, writer, iexportxmlcontrol
        }));
        int i = 0;
        do {
            ChannelOps_tvqp5s_Intf channelOps_tvqp5s_intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
            int j = channelOps_tvqp5s_intf.__WL_getMethodState();
            WLSessionEJBContext ejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(channelOps_tvqp5s_intf);
                channelOps_tvqp5s_intf.__WL_setMethodState(128);
                ejbcontext = (WLSessionEJBContext) channelOps_tvqp5s_intf.__WL_getEJBContext();
                ejbcontext.setBusinessInterfaceClass(bIClass);
                channelOps_tvqp5s_intf.exportXMLLocal(managedobject, writer, iexportxmlcontrol);
            } catch (Throwable t) {
                failure = t;
            } finally {
                if (ejbcontext != null) {
                    ejbcontext.setBusinessInterfaceClass(null);
                }
                channelOps_tvqp5s_intf.__WL_setMethodState(j);
                AllowedMethodsHelper.popBean();
            }
            try {
                i = 0;
                i = super.__WL_postInvokeTxRetry(invocationWrapper, failure) ? 1 : 0;
            } catch (Throwable t) {
                failure = t;
                i = 0;
            }
        } while (i != 0);
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, failure);
        } catch (Exception ex) {
            if (ex instanceof EJBException) throw (EJBException) ex;
            if (ex instanceof ApplicationException) throw (ApplicationException) ex;
            if (ex instanceof AuthorizationException) throw (AuthorizationException) ex;
            if (ex instanceof ValidationException) throw (ValidationException) ex;
            throw new EJBException((new StringBuilder()).append("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.exportXMLLocal():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
        }
    }

    /**
     * Returns summary rows for a channel in the given sort order. s, i and j go to the bean
     * unchanged, so their meaning is defined there.
     */
    public ChannelViewCISummaryData[] getChannelViewCISummaryData(ChannelViewSortOrder channelviewsortorder, ChannelRef channelRef, String s, int i, int j) throws ApplicationException, ValidationException {
        Throwable failure = null;
        Object obj = null;
        MethodDescriptor md = md_eo_getChannelViewCISummaryData_com_garderen_as_client_common_ChannelViewSortOrdercom_vignette_as_client_common_ref_ChannelRefSii;
        // The int arguments are boxed as Integer because the handler takes an Object array; the
        // bean itself still receives the primitives i and j.
        InvocationWrapper invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {
            channelviewsortorder, channelRef, s, new Integer(i), new Integer(j)
        }));
        // Stays null unless an attempt returns. A null array returned by the bean is passed on as
        // it is.
        ChannelViewCISummaryData[] channelviewcisummarydata = null;
        int retry = 0;
        do {
            ChannelOps_tvqp5s_Intf channelOps_tvqp5s_intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
            int k = channelOps_tvqp5s_intf.__WL_getMethodState();
            WLSessionEJBContext ejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(channelOps_tvqp5s_intf);
                channelOps_tvqp5s_intf.__WL_setMethodState(128);
                ejbcontext = (WLSessionEJBContext) channelOps_tvqp5s_intf.__WL_getEJBContext();
                ejbcontext.setBusinessInterfaceClass(bIClass);
                channelviewcisummarydata = channelOps_tvqp5s_intf.getChannelViewCISummaryData(channelviewsortorder, channelRef, s, i, j);
            } catch (Throwable t) {
                failure = t;
            } finally {
                if (ejbcontext != null) {
                    ejbcontext.setBusinessInterfaceClass(null);
                }
                channelOps_tvqp5s_intf.__WL_setMethodState(k);
                AllowedMethodsHelper.popBean();
            }
            try {
                retry = 0;
                // retry replaces the single-letter flag used in the other wrappers because i and j
                // are taken by parameters here.
                retry = super.__WL_postInvokeTxRetry(invocationWrapper, failure) ? 1 : 0;
            } catch (Throwable t) {
                failure = t;
                retry = 0;
            }
        } while (retry != 0);
        ChannelViewCISummaryData[] result;
        try {
            super.__WL_postInvokeCleanup(invocationWrapper, failure);
            // result is assigned only after cleanup returns without throwing, mirroring count in
            // getStaticFileCount.
            result = channelviewcisummarydata;
        } catch (Exception ex) {
            if (ex instanceof EJBException) throw (EJBException) ex;
            if (ex instanceof ApplicationException) throw (ApplicationException) ex;
            if (ex instanceof ValidationException) throw (ValidationException) ex;
            throw new EJBException((new StringBuilder()).append("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getChannelViewCISummaryData():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
        }
        return result;
    }

    /**
     * Associates a managed object with a channel through the same sequence as moveStaticFile. The
     * checked exceptions are tested in the order ApplicationException, AuthorizationException,
     * ValidationException.
     */
    public void addContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef managedobjectvcmref) throws ApplicationException, AuthorizationException, ValidationException {
        Throwable failure = null;
        Object obj = null;
        MethodDescriptor md = md_eo_addContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
        InvocationWrapper invocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {
            channelRef, managedobjectvcmref
        }));
        int i = 0;
        do {
            ChannelOps_tvqp5s_Intf channelOps_tvqp5s_intf = (ChannelOps_tvqp5s_Intf) invocationWrapper.getBean();
            int j = channelOps_tvqp5s_intf.__WL_getMethodState();
            WLSessionEJBContext ejbcontext = null;
            try {
                AllowedMethodsHelper.pushBean(channelOps_tvqp5s_intf);
                channelOps_tvqp5s_intf.__WL_setMethodState(128);
                ejbcontext = (WLSessionEJBContext) channelOps_tvqp5s_intf.__WL_getEJBContext();
                ejbcontext.setBusinessInterfaceClass(bIClass);
                // Called with the same two references on every attempt; the wrapper returns no
                // value from it.
                channelOps_tvqp5s_intf.addContentAssociation(channelRef, managedobjectvcmref);
            } catch (Throwable t) {
                failure = t;
            } finally {
                if (ejbcontext != null) {
                    ejbcontext.setBusinessInterfaceClass(null);
                }
                channelOps_tvqp5s_intf.__WL_setMethodState(j);
                AllowedMethodsHelper.popBean();
            }
            try {
                i = 0;
                i = super.__WL_postInvokeTxRetry(invocationWrapper, failure) ? 1 : 0;
            } catch (Throwable t) {
                failure = t;
                i = 0;
            }
        } while (i != 0);
        try {
            // As in the other void wrappers, the method returns normally exactly when this cleanup
            // call does not throw.
            super.__WL_postInvokeCleanup(invocationWrapper, failure);
        } catch (Exception ex) {
            if (ex instanceof EJBException) throw (EJBException) ex;
            if (ex instanceof ApplicationException) throw (ApplicationException) ex;
            if (ex instanceof AuthorizationException) throw (AuthorizationException) ex;
            if (ex instanceof ValidationException) throw (ValidationException) ex;
            // Any other Exception is wrapped with the method name and stack trace, the same as in
            // the other wrappers.
            throw new EJBException((new StringBuilder()).append("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.addContentAssociation():").append(EOL).append(StackTraceUtils.throwable2StackTrace(ex)).toString(), ex);
        }
    }
}
