/*
 * Runs the channel operations through a WebLogic stateless local object, wrapping each call to the
 * bean in container pre-invoke, transaction-retry and cleanup steps. Each business method takes
 * the same path: it packs its arguments into a context handler, gets an invocation wrapper from
 * __WL_preInvoke, and calls the bean in a loop while __WL_postInvokeTxRetry asks for another pass.
 * It then calls __WL_postInvokeCleanup and sorts any exception by the method's declared types,
 * wrapping the rest in EJBException. The wrappers share only the static descriptors and bIClass;
 * nothing in this class assigns the descriptors, so they must be set before any wrapper runs.
 */
package com.garderen.as.server.logic.channel;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IChannelOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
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

/*
 * Local EJB object for the channel operations. Each call wrapper forwards the
 * operation to the bean inside the container's invocation and retry handling;
 * serialization is refused because a local reference must not reach a remote client.
 */
public final class ChannelOps_tvqp5s_IChannelOpsLocalImpl extends StatelessLocalObject implements IChannelOpsLocal, PlatformConstants, Serializable {
    /**
     * Business interface recorded on the bean's context for the length of each call and reset to
     * null in every wrapper's finally block.
     */
    private static final Class bIClass = IChannelOpsLocal.class;
    /**
     * One descriptor per business method; each wrapper reads only its own, giving it to both the
     * context handler and __WL_preInvoke so they describe the same method.
     */
    public static MethodDescriptor md_eo_moveContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_getRootChannel_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_clearContentAssociations_com_garderen_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_moveContentInstance_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef;
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    public static MethodDescriptor md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRef;

    /**
     * Moves one content item's association between two channels, running the bean call inside the
     * container retry loop; it returns normally only if cleanup throws nothing.
     */
    public void moveContentAssociation(ChannelRef sourceChannel, ManagedObjectVCMRef content, ChannelRef targetChannel) throws ApplicationException, ValidationException, AuthorizationException {
        // Holds the last Throwable seen; it stays null when the bean call and the retry check both
        // succeed.
        Throwable failure = null;
        MethodDescriptor descriptor = ChannelOps_tvqp5s_IChannelOpsLocalImpl.md_eo_moveContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef;
        // The argument array keeps the declared parameter order, so the handler sees the same
        // values the bean receives.
        EJBContextHandler handler = new EJBContextHandler(descriptor, new Object[]{sourceChannel, content, targetChannel});
        // Must run before the loop: the wrapper it returns supplies the bean and is handed to both
        // the retry check and cleanup.
        InvocationWrapper wrapper = this.__WL_preInvoke(descriptor, handler);

        boolean retry;
        do {
            // Read again on every pass, so a retry works with whatever bean the wrapper holds at
            // that moment.
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
            // Saved so the finally block can put the bean back into the state it had before this
            // call.
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                // Sets the method state for the duration of the business call; the saved value is
                // restored in finally whether or not the call throws.
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                // Set before the business call so the bean's context reports this local interface
                // while the call runs.
                context.setBusinessInterfaceClass(bIClass);
                bean.moveContentAssociation(sourceChannel, content, targetChannel);
            } catch (Throwable thrown) {
                // Catches every Throwable, Errors included, so each failure reaches the retry and
                // cleanup steps rather than skipping them.
                failure = thrown;
            } finally {
                // The context is still null if pushBean, the state change or the cast threw before
                // it was assigned, so the reset is skipped in that case.
                if (context != null) {
                    context.setBusinessInterfaceClass((Class)null);
                }

                // Restored before popBean, undoing the setup in reverse order; because this runs
                // in finally, the pushBean/popBean pair stays balanced on failure too.
                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                // The retry check sees the current failure and the wrapper; a true result sends
                // control back to fetch the bean and call it again.
                retry = this.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable thrown) {
                // If the retry check itself throws, that Throwable replaces the earlier failure
                // and the loop ends.
                failure = thrown;
                retry = false;
            }
        } while(retry);

        try {
            // Cleanup always runs once, after the loop, with the final failure; any Exception it
            // throws is sorted below, while an Error passes through unchanged because only
            // Exception is caught.
            this.__WL_postInvokeCleanup(wrapper, failure);
        } catch (Exception ex) {
            // EJBException is tested first so it is never wrapped again; for example a thrown
            // ValidationException reaches the third test and is rethrown as is.
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException)ex;
            } else if (!(ex instanceof AuthorizationException)) {
                // Any Exception matching none of the declared types, for example an IOException,
                // becomes an EJBException whose message carries the method name and the full stack
                // trace, with the original kept as the cause.
                throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.moveContentAssociation():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            } else {
                throw (AuthorizationException)ex;
            }
        }
    }

    /**
     * Returns the root channel for the given channel, computed by the bean inside the same retry
     * loop as the other wrappers.
     */
    public ChannelRef getRootChannel(ChannelRef channel) throws ApplicationException, ValidationException {
        Throwable failure = null;
        MethodDescriptor descriptor = ChannelOps_tvqp5s_IChannelOpsLocalImpl.md_eo_getRootChannel_com_garderen_as_client_common_ref_ChannelRef;
        EJBContextHandler handler = new EJBContextHandler(descriptor, new Object[]{channel});
        InvocationWrapper wrapper = this.__WL_preInvoke(descriptor, handler);
        // Starts as null and is overwritten on each successful pass, so after a retry the value
        // from the last bean call is the one returned.
        ChannelRef result = null;

        boolean retry;
        do {
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The only step that differs from the void wrappers: the bean's return value is
                // captured here for the return after cleanup.
                result = bean.getRootChannel(channel);
            } catch (Throwable thrown) {
                failure = thrown;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass((Class)null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = this.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable thrown) {
                failure = thrown;
                retry = false;
            }
        } while(retry);

        try {
            this.__WL_postInvokeCleanup(wrapper, failure);
            // The result is returned only after cleanup completes; if cleanup throws, the caller
            // gets the sorted exception and never sees the result.
            return result;
        } catch (Exception ex) {
            // Only EJBException, ApplicationException and ValidationException are rethrown as is
            // here; any other Exception goes to the wrapping branch.
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException)ex;
            } else {
                throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getRootChannel():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }

    /**
     * Removes all content associations of one channel; the call flow matches the other wrappers,
     * but its exception tests run in the order of its throws clause.
     */
    public void clearContentAssociations(ChannelRef channel) throws ApplicationException, AuthorizationException, ValidationException {
        Throwable failure = null;
        MethodDescriptor descriptor = ChannelOps_tvqp5s_IChannelOpsLocalImpl.md_eo_clearContentAssociations_com_garderen_as_client_common_ref_ChannelRef;
        // A single-element argument array, matching the one parameter passed to the bean.
        EJBContextHandler handler = new EJBContextHandler(descriptor, new Object[]{channel});
        InvocationWrapper wrapper = this.__WL_preInvoke(descriptor, handler);

        boolean retry;
        do {
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Nothing is returned, so success is known only from failure staying null and
                // cleanup not throwing.
                bean.clearContentAssociations(channel);
            } catch (Throwable thrown) {
                failure = thrown;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass((Class)null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = this.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable thrown) {
                failure = thrown;
                retry = false;
            }
        } while(retry);

        try {
            this.__WL_postInvokeCleanup(wrapper, failure);
        } catch (Exception ex) {
            // AuthorizationException is tested before the negated ValidationException test; a
            // ValidationException lands in the final else and is rethrown unchanged.
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            } else if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            } else if (!(ex instanceof ValidationException)) {
                throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.clearContentAssociations():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            } else {
                throw (ValidationException)ex;
            }
        }
    }

    /**
     * Moves several content items from one channel to another in a single bean call, so one retry
     * pass repeats the move for the whole array.
     */
    public void moveContentInstance(ChannelRef sourceChannel, ManagedObjectVCMRef[] contents, ChannelRef targetChannel) throws ApplicationException, ValidationException, AuthorizationException {
        Throwable failure = null;
        MethodDescriptor descriptor = ChannelOps_tvqp5s_IChannelOpsLocalImpl.md_eo_moveContentInstance_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef;
        // The array is placed in the argument array as one element, so the handler sees three
        // arguments, not one per content item.
        EJBContextHandler handler = new EJBContextHandler(descriptor, new Object[]{sourceChannel, contents, targetChannel});
        InvocationWrapper wrapper = this.__WL_preInvoke(descriptor, handler);

        boolean retry;
        do {
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The same array reference is given to the bean on every pass; the wrapper does
                // not copy it between retries.
                bean.moveContentInstance(sourceChannel, contents, targetChannel);
            } catch (Throwable thrown) {
                failure = thrown;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass((Class)null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = this.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable thrown) {
                failure = thrown;
                retry = false;
            }
        } while(retry);

        try {
            this.__WL_postInvokeCleanup(wrapper, failure);
        } catch (Exception ex) {
            // Sorted the same way as moveContentAssociation: EJBException, ApplicationException
            // and ValidationException are rethrown, then AuthorizationException through the final
            // else.
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException)ex;
            } else if (!(ex instanceof AuthorizationException)) {
                throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.moveContentInstance():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            } else {
                throw (AuthorizationException)ex;
            }
        }
    }

    /**
     * Imports an object of the given type from an XML string, with a boolean flag passed straight
     * to the bean, and returns the created object.
     */
    public ManagedObject importXML(ObjectTypeRef typeRef, String xml, boolean flag) throws ApplicationException, AuthorizationException, ValidationException {
        Throwable failure = null;
        MethodDescriptor descriptor = ChannelOps_tvqp5s_IChannelOpsLocalImpl.md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
        // The boolean is boxed because the handler takes an Object array; the bean call below
        // still receives the primitive value.
        EJBContextHandler handler = new EJBContextHandler(descriptor, new Object[]{typeRef, xml, new Boolean(flag)});
        InvocationWrapper wrapper = this.__WL_preInvoke(descriptor, handler);
        // Stays null if every pass failed; in that case cleanup is expected to throw rather than
        // let null be returned.
        ManagedObject result = null;

        boolean retry;
        do {
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // The same xml string and flag are used on every retry pass.
                result = bean.importXML(typeRef, xml, flag);
            } catch (Throwable thrown) {
                failure = thrown;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass((Class)null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = this.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable thrown) {
                failure = thrown;
                retry = false;
            }
        } while(retry);

        try {
            this.__WL_postInvokeCleanup(wrapper, failure);
            return result;
        } catch (Exception ex) {
            // All three declared checked types are rethrown unchanged here; only an Exception
            // outside them is wrapped.
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            } else if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException)ex;
            } else {
                throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.importXML():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }

    /**
     * Imports from a character stream under an import-control object, running in the same retry
     * loop as the string version.
     */
    public ManagedObject importXMLLocal(ObjectTypeRef typeRef, Reader reader, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException {
        Throwable failure = null;
        MethodDescriptor descriptor = ChannelOps_tvqp5s_IChannelOpsLocalImpl.md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
        // The reader goes into the argument array by reference; this wrapper neither reads it nor
        // closes it.
        EJBContextHandler handler = new EJBContextHandler(descriptor, new Object[]{typeRef, reader, control});
        InvocationWrapper wrapper = this.__WL_preInvoke(descriptor, handler);
        ManagedObject result = null;

        boolean retry;
        do {
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // On a retry the bean gets the same reader again, so whatever the previous pass
                // consumed from it is not restored by this wrapper.
                result = bean.importXMLLocal(typeRef, reader, control);
            } catch (Throwable thrown) {
                failure = thrown;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass((Class)null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = this.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable thrown) {
                failure = thrown;
                retry = false;
            }
        } while(retry);

        try {
            // Cleanup runs before the result is returned, so the caller receives the object only
            // after the container has finished the invocation.
            this.__WL_postInvokeCleanup(wrapper, failure);
            return result;
        } catch (Exception ex) {
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            } else if (ex instanceof AuthorizationException) {
                throw (AuthorizationException)ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException)ex;
            } else {
                throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.importXMLLocal():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }

    /**
     * Returns a paging list of the channels linked to one content item, found by the bean inside
     * the retry loop.
     */
    public IPagingList findByContentInstance(ManagedObjectVCMRef content) throws ApplicationException, ValidationException {
        Throwable failure = null;
        MethodDescriptor descriptor = ChannelOps_tvqp5s_IChannelOpsLocalImpl.md_eo_findByContentInstance_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
        EJBContextHandler handler = new EJBContextHandler(descriptor, new Object[]{content});
        InvocationWrapper wrapper = this.__WL_preInvoke(descriptor, handler);
        // Null until a bean call completes; the list the bean returns is handed back without
        // changes.
        IPagingList result = null;

        boolean retry;
        do {
            ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
            int methodState = bean.__WL_getMethodState();
            WLSessionEJBContext context = null;

            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                context = (WLSessionEJBContext)bean.__WL_getEJBContext();
                context.setBusinessInterfaceClass(bIClass);
                // Reassigned on each pass, so only the list from the final pass is returned.
                result = bean.findByContentInstance(content);
            } catch (Throwable thrown) {
                failure = thrown;
            } finally {
                if (context != null) {
                    context.setBusinessInterfaceClass((Class)null);
                }

                bean.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }

            try {
                retry = this.__WL_postInvokeTxRetry(wrapper, failure);
            } catch (Throwable thrown) {
                failure = thrown;
                retry = false;
            }
        } while(retry);

        try {
            this.__WL_postInvokeCleanup(wrapper, failure);
            return result;
        } catch (Exception ex) {
            // Like getRootChannel, only EJBException, ApplicationException and ValidationException
            // pass through; every other Exception is wrapped with the method name and stack trace.
            if (ex instanceof EJBException) {
                throw (EJBException)ex;
            } else if (ex instanceof ApplicationException) {
                throw (ApplicationException)ex;
            } else if (ex instanceof ValidationException) {
                throw (ValidationException)ex;
            } else {
                throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findByContentInstance():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
            }
        }
    }

    /**
     * Java serialization calls this private hook when the object is written; throwing here stops
     * any attempt to serialize the local reference.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }

    /**
     * The matching hook on the reading side throws as well, so a serialized copy cannot be rebuilt
     * into a working object.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
    }
}
