/*
 * Routes each remote call on the project operations interface (lookups by path, ID or ID array,
 * subproject, root-project and managed-object listings, child counts, default ACLs, commit,
 * delete, and XML import and export) to a WebLogic stateless session bean instance. Every business
 * method runs the same sequence. First, __WL_preInvoke is called with the method's static
 * MethodDescriptor and an EJBContextHandler holding its arguments. Next comes a call on the bean
 * taken from the returned InvocationWrapper, then __WL_postInvokeTxRetry to decide whether to run
 * again, and finally a single __WL_postInvokeCleanup. Around each bean call, the bean is pushed on
 * AllowedMethodsHelper and its method state and the context's business interface class are set;
 * all three are undone in a finally block. Exceptions from cleanup are narrowed to the checked
 * types each method declares, and anything else is wrapped in an UnexpectedException that carries
 * the stack trace text.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IProjectOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

import java.io.Reader;
import java.io.Writer;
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

// Each business method calls the bean and repeats the call while the container asks for a transaction retry.
public final class ProjectOps_4o8v64_IProjectOpsRemoteImpl extends StatelessRemoteObject implements ProjectOps_4o8v64_IProjectOpsRemoteIntf, PlatformConstants, BusinessObject {
    /**
     * Business interface class written into the session context for the span of each bean call and
     * cleared to null afterwards; getImplementedBusinessInterfaceName reports its name too.
     */
    private static final Class bIClass = IProjectOpsRemote.class;
    /**
     * One descriptor per remote method, with a separate one for each overload. Each business
     * method passes only its own descriptor to __WL_preInvoke and to the EJBContextHandler, so
     * overloads that share a name still reach the container as distinct methods.
     */
    public static MethodDescriptor md_eo_findProjectByPath_S;
    public static MethodDescriptor md_eo_getSubprojects_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_findById_com_garderen_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getManagedObjectsByType_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParametersSSB;
    public static MethodDescriptor md_eo_getDefaultACL_com_garderen_as_client_common_ProjectData;
    /**
     * Descriptor for the three-argument getSubprojects overload, kept apart from the one-argument
     * descriptor above.
     */
    public static MethodDescriptor md_eo_getSubprojects_com_garderen_cms_client_common_ObjectIdSB;
    public static MethodDescriptor md_eo_commitObject_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_sdo_InheritanceLevelType;
    public static MethodDescriptor md_eo_importXMLLocal_java_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    /**
     * The root-project listing has four overloads, and each has its own descriptor here and in the
     * fields that follow.
     */
    public static MethodDescriptor md_eo_getRootProjects;
    public static MethodDescriptor md_eo_getManagedObjects_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParametersSB;
    public static MethodDescriptor md_eo_importXML_com_garderen_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    public static MethodDescriptor md_eo_getChildrenCount_com_garderen_cms_client_common_ObjectIdS;
    public static MethodDescriptor md_eo_getRootProjects_SB;
    public static MethodDescriptor md_eo_commitObject_com_garderen_as_client_common_ProjectData;
    public static MethodDescriptor md_eo_getManagedObjectsByType_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParametersS;
    public static MethodDescriptor md_eo_findByIds_Acom_vignette_cms_client_common_ObjectId;
    public static MethodDescriptor md_eo_getRootProjects_b;
    public static MethodDescriptor md_eo_getRootProjects_SBb;
    public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_Projectcom_vignette_as_client_javabean_IExportXMLControl;
    public static MethodDescriptor md_eo_getManagedObjects_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParameters;
    public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_Projectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    public static MethodDescriptor md_eo_delete_com_garderen_as_client_common_ProjectData;
    /**
     * Descriptor for the handle lookup; it is used only by _WL_getBusinessObjectHandle, which has
     * no retry loop.
     */
    public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

    /**
     * Looks up one project by its path string. The value returned comes from the last bean attempt
     * the retry loop made, and it reaches the caller only if cleanup completes without throwing.
     */
    public Project findProjectByPath(final String path) throws ApplicationException, RemoteException {
        // The descriptor identifies this overload to the container; passing another method's
        // descriptor would make the container treat this call as that other method.
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_findProjectByPath_S;
        // __WL_preInvoke runs once, before the loop. The InvocationWrapper it returns is shared by
        // every retry and by the final cleanup. The argument is placed in a new Object array for
        // the context handler.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { path }));
        // Holds the latest failure, from either the bean call or the retry decision. The same
        // variable is handed to both __WL_postInvokeTxRetry and __WL_postInvokeCleanup.
        Throwable thrown = null;
        // Stays null unless a bean call returns. It is declared outside the loop so that the value
        // from the final attempt survives to the return statement.
        Project project = null;
        boolean retry;
        do {
            // The bean is fetched from the wrapper on every pass rather than once, so each retry
            // calls whatever instance the wrapper holds at that moment.
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            // Captured before anything changes so the finally block can put the bean back into
            // this exact state, even when the call fails.
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                // Pushed first and popped last, so on every path through the try the push and the
                // pop stay paired.
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                // The bean's method state is set to this fixed value only while the business call
                // runs; the saved value is restored in the finally block.
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                // Assigned inside the try. If the push, the state change or this cast fails, the
                // variable is still null, and the finally block skips clearing the interface
                // class.
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                // Tells the context which business interface the call arrived through, for the
                // duration of the bean call.
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // The only step that runs business logic; everything else in the loop is container
                // bookkeeping around it.
                project = projectOps_4o8v64_Intf.findProjectByPath(path);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                // Guards against a failure that happened before the context was obtained; the
                // state restore and the pop below run in either case.
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                // Restores the value captured before the call, so a retry starts the bean from its
                // original state rather than from the in-call value.
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                // Popped after the state restore, which mirrors the order of the push and the
                // state change at the top of the try.
                AllowedMethodsHelper.popBean();
            }
            try {
                // The container decides from the wrapper and the failure whether to run the bean
                // again. A true result sends control back to the top of the loop and fetches the
                // bean afresh.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            // Cleanup runs once, after the last attempt, and receives the last failure. Only if it
            // returns normally does the caller get the result.
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return project;
        } catch (Exception ex) {
            // The type tests run in order, and the first match is rethrown as is. RemoteException
            // comes first, so container remote failures keep their own type.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            // ApplicationException is the only other checked type this method declares, so it is
            // the only other one passed through unchanged.
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // Everything else is wrapped, including runtime exceptions and checked types this
            // method does not declare. UnexpectedException extends RemoteException, so the
            // declared throws clause still holds. The message names the logic class and method,
            // then EOL from PlatformConstants, then the full stack trace text; the original
            // exception is kept as the cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.findProjectByPath():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Lists the subprojects of the project with the given ID as a paging list. The invocation
     * sequence matches findProjectByPath, but AuthorizationException is also declared and passed
     * through.
     */
    public IPagingList getSubprojects(final ObjectId id) throws ApplicationException, AuthorizationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_getSubprojects_com_garderen_cms_client_common_ObjectId;
        // The single id is the only argument recorded for the context handler.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { id }));
        Throwable thrown = null;
        // Null until a bean call returns a paging list; a failed attempt leaves whatever an
        // earlier attempt stored.
        IPagingList subprojects = null;
        boolean retry;
        do {
            // Fetched again on each pass, as in findProjectByPath, so a retry may run on a
            // different instance from the wrapper.
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the one-argument overload on the bean. The sorted overload has its own
                // descriptor and its own wrapper method.
                subprojects = projectOps_4o8v64_Intf.getSubprojects(id);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                // Clears the interface class only if the context was obtained; the method state
                // and the bean stack are restored regardless.
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the bean call with the same id.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            // Cleanup gets the wrapper and the final failure, if any, exactly once.
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return subprojects;
        } catch (Exception ex) {
            // Three checked types pass through unchanged: RemoteException, ApplicationException
            // and AuthorizationException. Any other exception from cleanup is wrapped below.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            // The message reuses the getSubprojects name shared by both overloads, so it does not
            // say which overload failed; the stack trace text and the cause still show the origin.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.getSubprojects():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns one project for an ID. Only RemoteException and ApplicationException are passed
     * through; any other exception that reaches the catch is wrapped in UnexpectedException.
     */
    public Project findById(final ObjectId id) throws ApplicationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_findById_com_garderen_cms_client_common_ObjectId;
        // The id is placed in a one-element argument array for the context handler.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { id }));
        Throwable thrown = null;
        // Null until the bean returns; it holds the last attempt's result when the loop ends.
        Project byId = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Delegates the lookup to the bean with the caller's id, unchanged.
                byId = projectOps_4o8v64_Intf.findById(id);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The retry decision uses the same wrapper created before the loop.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            // Reached only when cleanup does not throw.
            return byId;
        } catch (Exception ex) {
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // Covers every exception other than the two passed through above.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.findById():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Lists managed objects of one type within the project described by data, using a sort key and
     * direction. The wrapper does no null check on any of the five arguments; it forwards all of
     * them to the bean as given.
     */
    public IPagingList getManagedObjectsByType(final ProjectData data, final RequestParameters parameters, final String objectType, final String sortKey, final Boolean ascending) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_getManagedObjectsByType_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParametersSSB;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { data, parameters, objectType, sortKey, ascending }));
        Throwable thrown = null;
        // Null until a bean call returns.
        IPagingList managedObjectsByType = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the five-argument overload on the bean; the three-argument overload
                // further down has its own descriptor.
                managedObjectsByType = projectOps_4o8v64_Intf.getManagedObjectsByType(data, parameters, objectType, sortKey, ascending);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The bean call is repeated with the same five argument objects while this returns
                // true.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return managedObjectsByType;
        } catch (Exception ex) {
            // Four checked types pass through unchanged.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // ValidationException is tested before AuthorizationException here; this order matters
            // only if one of these types extends the other.
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            // Any other exception is wrapped, and its stack trace text is appended after EOL.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.getManagedObjectsByType():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Fetches the default access control list for the project described by data. Only
     * RemoteException and ApplicationException pass through unchanged.
     */
    public AccessControlList getDefaultACL(final ProjectData data) throws ApplicationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_getDefaultACL_com_garderen_as_client_common_ProjectData;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { data }));
        Throwable thrown = null;
        // Null until the bean returns an AccessControlList.
        AccessControlList defaultACL = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // The returned list is handed back to the caller as the bean produced it, with no
                // further processing in this wrapper.
                defaultACL = projectOps_4o8v64_Intf.getDefaultACL(data);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The retry decision sees any failure from this attempt.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return defaultACL;
        } catch (Exception ex) {
            // Narrowing follows the same order as in findById.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // Wraps everything that is neither a RemoteException nor an ApplicationException.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.getDefaultACL():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Sorted variant of the subproject listing: sortKey and ascending are forwarded to the bean as
     * given. Its descriptor is separate from the one-argument overload.
     */
    public IPagingList getSubprojects(final ObjectId id, final String sortKey, final Boolean ascending) throws ApplicationException, AuthorizationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_getSubprojects_com_garderen_cms_client_common_ObjectIdSB;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { id, sortKey, ascending }));
        Throwable thrown = null;
        IPagingList subprojects = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the three-argument overload on the bean.
                subprojects = projectOps_4o8v64_Intf.getSubprojects(id, sortKey, ascending);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // While this returns true, the bean is called again with the same id, sortKey and
                // ascending.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return subprojects;
        } catch (Exception ex) {
            // Only RemoteException, ApplicationException and AuthorizationException pass through;
            // ValidationException is not declared by this method and would be wrapped.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            // The message text is identical to the one-argument overload's.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.getSubprojects():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Commits the project data at the given inheritance level and returns the ProjectData the bean
     * produces. On a container retry, commitObject runs again with the same data and
     * inheritanceLevel objects, and only the last attempt's result is kept.
     */
    public ProjectData commitObject(final ProjectData data, final InheritanceLevelType inheritanceLevel) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_commitObject_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_sdo_InheritanceLevelType;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { data, inheritanceLevel }));
        Throwable thrown = null;
        // Null until a commit attempt returns.
        ProjectData commitObject = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the two-argument overload on the bean.
                commitObject = projectOps_4o8v64_Intf.commitObject(data, inheritanceLevel);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the commit with the same argument objects.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return commitObject;
        } catch (Exception ex) {
            // Four checked types pass through. AuthorizationException is tested before
            // ValidationException, which is the reverse of the listing methods.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Any other exception from cleanup is wrapped, with the original kept as the cause.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.commitObject():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Imports a project from the caller's Reader under the given import control. The same Reader
     * object is handed to the bean on every attempt the retry loop makes.
     */
    public Project importXMLLocal(final Reader reader, final IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_importXMLLocal_java_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { reader, control }));
        Throwable thrown = null;
        // Null until an import attempt returns a Project.
        Project importXMLLocal = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // The bean receives the caller's Reader and control directly.
                importXMLLocal = projectOps_4o8v64_Intf.importXMLLocal(reader, control);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the import with the same Reader and control.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return importXMLLocal;
        } catch (Exception ex) {
            // Four checked types pass through, in the same order as commitObject.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Any other exception from cleanup is wrapped here.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.importXMLLocal():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Lists root projects with no arguments. RemoteException, ApplicationException and
     * ValidationException pass through; AuthorizationException is not declared.
     */
    public IPagingList getRootProjects() throws ApplicationException, ValidationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_getRootProjects;
        // With no parameters, the context handler gets an empty array rather than null.
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor, new EJBContextHandler(methodDescriptor, new Object[0]));
        Throwable thrown = null;
        // Null until the bean returns a paging list.
        IPagingList rootProjects = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the no-argument overload on the bean.
                rootProjects = projectOps_4o8v64_Intf.getRootProjects();
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // The loop repeats the argument-free call while this returns true.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return rootProjects;
        } catch (Exception ex) {
            // Three checked types pass through unchanged.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Shares its message text with the other getRootProjects overloads.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.getRootProjects():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Lists managed objects in the project described by data, with a sort key and direction. All
     * four arguments are forwarded to the bean as given.
     */
    public IPagingList getManagedObjects(final ProjectData data, final RequestParameters parameters, final String sortKey, final Boolean ascending) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_getManagedObjects_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParametersSB;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { data, parameters, sortKey, ascending }));
        Throwable thrown = null;
        IPagingList managedObjects = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the four-argument overload on the bean; the two-argument overload has a
                // separate descriptor.
                managedObjects = projectOps_4o8v64_Intf.getManagedObjects(data, parameters, sortKey, ascending);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the listing with the same four arguments.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return managedObjects;
        } catch (Exception ex) {
            // Four checked types pass through, with ValidationException tested before
            // AuthorizationException.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            // Everything else is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.getManagedObjects():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Imports a project from a StreamOps object under the given control. It is the counterpart of
     * importXMLLocal, which reads from a Reader, and the same stream object is passed to each
     * attempt.
     */
    public Project importXML(final StreamOps stream, final IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_importXML_com_garderen_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { stream, control }));
        Throwable thrown = null;
        Project importXML = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the bean's StreamOps-based import.
                importXML = projectOps_4o8v64_Intf.importXML(stream, control);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the import with the same stream object.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return importXML;
        } catch (Exception ex) {
            // Four checked types pass through, with AuthorizationException tested before
            // ValidationException.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Any other exception is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.importXML():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Counts the children of the object with the given ID, filtered by objectType. The int result
     * is returned directly, without boxing.
     */
    public int getChildrenCount(final ObjectId id, final String objectType) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_getChildrenCount_com_garderen_cms_client_common_ObjectIdS;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { id, objectType }));
        Throwable thrown = null;
        // Starts at 0 rather than null because the result is primitive. If the bean throws, n
        // keeps 0 or a prior attempt's count, but it reaches the caller only if cleanup returns
        // normally.
        int n = 0;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the bean's count for the same id and objectType.
                n = projectOps_4o8v64_Intf.getChildrenCount(id, objectType);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result reruns the count and overwrites n.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return n;
        } catch (Exception ex) {
            // Four checked types pass through, with ValidationException tested before
            // AuthorizationException.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            // Any other exception is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.getChildrenCount():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Sorted root-project listing. sortKey and the boxed ascending flag are forwarded as given.
     */
    public IPagingList getRootProjects(final String sortKey, final Boolean ascending) throws ApplicationException, ValidationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_getRootProjects_SB;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { sortKey, ascending }));
        Throwable thrown = null;
        IPagingList rootProjects = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the two-argument overload on the bean.
                rootProjects = projectOps_4o8v64_Intf.getRootProjects(sortKey, ascending);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the call with the same sort arguments.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return rootProjects;
        } catch (Exception ex) {
            // The same three checked types pass through as in the no-argument overload.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Any other exception is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.getRootProjects():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Commits the project data without an inheritance level and returns the ProjectData from the
     * last attempt. It has its own descriptor, separate from the two-argument commit.
     */
    public ProjectData commitObject(final ProjectData data) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_commitObject_com_garderen_as_client_common_ProjectData;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { data }));
        Throwable thrown = null;
        ProjectData commitObject = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the one-argument commit on the bean.
                commitObject = projectOps_4o8v64_Intf.commitObject(data);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // On retry the same data object is committed again.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return commitObject;
        } catch (Exception ex) {
            // Four checked types pass through, in the same order as the two-argument commit.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Any other exception is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.commitObject():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Unsorted listing of managed objects of one type. It differs from the five-argument overload
     * only in dropping sortKey and ascending, and it uses its own descriptor.
     */
    public IPagingList getManagedObjectsByType(final ProjectData data, final RequestParameters parameters, final String objectType) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_getManagedObjectsByType_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParametersS;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { data, parameters, objectType }));
        Throwable thrown = null;
        IPagingList managedObjectsByType = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the three-argument overload on the bean.
                managedObjectsByType = projectOps_4o8v64_Intf.getManagedObjectsByType(data, parameters, objectType);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the call with the same three arguments.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return managedObjectsByType;
        } catch (Exception ex) {
            // The narrowing order matches the five-argument overload.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            // Any other exception is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.getManagedObjectsByType():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns projects for an array of IDs, as the bean produces them. Only RemoteException and
     * ApplicationException pass through.
     */
    public Project[] findByIds(final ObjectId[] ids) throws ApplicationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_findByIds_Acom_vignette_cms_client_common_ObjectId;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { ids }));
        Throwable thrown = null;
        // Null until the bean returns an array.
        Project[] byIds = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // The caller's array is passed straight to the bean.
                byIds = projectOps_4o8v64_Intf.findByIds(ids);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // On retry the bean receives the same array object.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return byIds;
        } catch (Exception ex) {
            // Same two-type narrowing as findById.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            // Any other exception is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.findByIds():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Root-project listing controlled by a primitive flag. Only the copy kept for the context
     * handler is boxed; the bean still receives the primitive.
     */
    public IPagingList getRootProjects(final boolean flag) throws ApplicationException, ValidationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_getRootProjects_b;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { new Boolean(flag) }));
        Throwable thrown = null;
        IPagingList rootProjects = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the boolean overload on the bean with the unboxed flag.
                rootProjects = projectOps_4o8v64_Intf.getRootProjects(flag);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the call with the same flag.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return rootProjects;
        } catch (Exception ex) {
            // Three checked types pass through.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Any other exception is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.getRootProjects():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Sorted root-project listing with the extra primitive flag. It combines the argument handling
     * of the two preceding overloads.
     */
    public IPagingList getRootProjects(final String sortKey, final Boolean ascending, final boolean flag) throws ApplicationException, ValidationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_getRootProjects_SBb;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { sortKey, ascending, new Boolean(flag) }));
        Throwable thrown = null;
        IPagingList rootProjects = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the three-argument overload on the bean.
                rootProjects = projectOps_4o8v64_Intf.getRootProjects(sortKey, ascending, flag);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the call with the same three arguments.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return rootProjects;
        } catch (Exception ex) {
            // Three checked types pass through.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Any other exception is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.getRootProjects():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Exports a project and returns the StreamOps the bean produces. It is the counterpart of
     * importXML, and only the last attempt's stream is returned.
     */
    public StreamOps exportXML(final Project project, final IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_exportXML_com_garderen_as_client_javabean_Projectcom_vignette_as_client_javabean_IExportXMLControl;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { project, control }));
        Throwable thrown = null;
        // Null until an export attempt returns.
        StreamOps exportXML = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the bean's StreamOps-returning export.
                exportXML = projectOps_4o8v64_Intf.exportXML(project, control);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the export and replaces the stored stream.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return exportXML;
        } catch (Exception ex) {
            // Four checked types pass through, with AuthorizationException tested before
            // ValidationException.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Any other exception is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.exportXML():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Unsorted managed-object listing for the project described by data. Its descriptor is
     * separate from the four-argument overload.
     */
    public IPagingList getManagedObjects(final ProjectData data, final RequestParameters parameters) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_getManagedObjects_com_garderen_as_client_common_ProjectDatacom_vignette_as_client_common_RequestParameters;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { data, parameters }));
        Throwable thrown = null;
        IPagingList managedObjects = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Calls the two-argument overload on the bean.
                managedObjects = projectOps_4o8v64_Intf.getManagedObjects(data, parameters);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the listing with the same two arguments.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            return managedObjects;
        } catch (Exception ex) {
            // Four checked types pass through, with ValidationException tested before
            // AuthorizationException.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            // Any other exception is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.getManagedObjects():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Writes a project's XML export to the caller's Writer. Returns nothing, so success is
     * signalled only by the absence of an exception. The same Writer object is given to every
     * attempt the retry loop makes.
     */
    public void exportXMLLocal(final Project project, final Writer writer, final IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_exportXMLLocal_com_garderen_as_client_javabean_Projectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { project, writer, control }));
        // With no result to hold, the only state carried across attempts is the failure.
        Throwable thrown = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // The bean writes to the caller's Writer directly.
                projectOps_4o8v64_Intf.exportXMLLocal(project, writer, control);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result calls the export again with the same Writer.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            // An explicit return after cleanup, because a void method has no value to hand back.
            return;
        } catch (Exception ex) {
            // Four checked types pass through, in the same order as exportXML.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Any other exception is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.exportXMLLocal():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Deletes the project described by data. Like exportXMLLocal it returns nothing, and a
     * container retry calls delete again with the same data object.
     */
    public void delete(final ProjectData data) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        MethodDescriptor methodDescriptor = ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo_delete_com_garderen_as_client_common_ProjectData;
        final InvocationWrapper preInvoke = super.__WL_preInvoke(methodDescriptor,
                new EJBContextHandler(methodDescriptor, new Object[] { data }));
        Throwable thrown = null;
        boolean retry;
        do {
            final ProjectOps_4o8v64_Intf projectOps_4o8v64_Intf = (ProjectOps_4o8v64_Intf) preInvoke.getBean();
            final int methodState = projectOps_4o8v64_Intf.__WL_getMethodState();
            WLSessionEJBContext wlSessionEJBContext = null;
            try {
                AllowedMethodsHelper.pushBean(projectOps_4o8v64_Intf);
                projectOps_4o8v64_Intf.__WL_setMethodState(128);
                wlSessionEJBContext = (WLSessionEJBContext) projectOps_4o8v64_Intf.__WL_getEJBContext();
                wlSessionEJBContext.setBusinessInterfaceClass(ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass);
                // Delegates the deletion to the bean.
                projectOps_4o8v64_Intf.delete(data);
            } catch (Throwable t) {
                thrown = t;
            } finally {
                if (wlSessionEJBContext != null) {
                    wlSessionEJBContext.setBusinessInterfaceClass(null);
                }
                projectOps_4o8v64_Intf.__WL_setMethodState(methodState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // A true result repeats the delete.
                retry = super.__WL_postInvokeTxRetry(preInvoke, thrown);
            } catch (Throwable t) {
                thrown = t;
                retry = false;
            }
        } while (retry);
        try {
            super.__WL_postInvokeCleanup(preInvoke, thrown);
            // Reached only when cleanup does not throw.
            return;
        } catch (Exception ex) {
            // Four checked types pass through, with AuthorizationException tested before
            // ValidationException.
            if (ex instanceof RemoteException) {
                throw (RemoteException) ex;
            }
            if (ex instanceof ApplicationException) {
                throw (ApplicationException) ex;
            }
            if (ex instanceof AuthorizationException) {
                throw (AuthorizationException) ex;
            }
            if (ex instanceof ValidationException) {
                throw (ValidationException) ex;
            }
            // Any other exception is wrapped.
            throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.cms.ProjectOpsLogic.delete():" + ProjectOps_4o8v64_IProjectOpsRemoteImpl.EOL
                    + StackTraceUtils.throwable2StackTrace(ex), ex);
        }
    }

    /**
     * Returns a BusinessHandle for this object by passing the handle descriptor to the superclass.
     * The pre-invoke, retry and narrowing steps of the business methods are absent here.
     */
    public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        return super._WL_getBusinessObjectHandle(ProjectOps_4o8v64_IProjectOpsRemoteImpl.md_eo__WL_getBusinessObjectHandle);
    }

    /**
     * Reports the fully qualified name of the same interface class that the business methods set
     * on the context.
     */
    protected String getImplementedBusinessInterfaceName() {
        return ProjectOps_4o8v64_IProjectOpsRemoteImpl.bIClass.getName();
    }
}
