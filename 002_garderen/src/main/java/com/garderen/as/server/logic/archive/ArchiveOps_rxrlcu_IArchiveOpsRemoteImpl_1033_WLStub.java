/*
 * Client-side proxy for the archive remote interface. Each business call packs its arguments into
 * an Object array and passes them to the RemoteReference taken from the StubInfo, together with
 * that call's descriptor and Method object. The descriptors and method table are static and built
 * once by ensureInitialized, which the constructor calls, so every stub instance shares them.
 * Results come back as Object and are cast to the declared return type. Declared checked
 * exceptions, runtime exceptions and errors pass through unchanged, and any other Throwable is
 * wrapped in RemoteRuntimeException.
 */
package com.garderen.as.server.logic.archive;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchiveResults;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

public final class ArchiveOps_rxrlcu_IArchiveOpsRemoteImpl_1033_WLStub
        extends Stub implements StubInfoIntf, ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf, BusinessObject {

    /**
     * Lazily filled cache of the remote interface's Class. It is loaded by name through
     * classForName the first time a descriptor needs it and reused for the other five descriptors.
     */
    private static Class class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf;

    /**
     * Kept so getStubInfo returns the exact StubInfo this stub was built from; the same object is
     * also handed to the Stub superclass.
     */
    private final StubInfo stubinfo;
    /**
     * Target of every remote call. It is read once from the StubInfo in the constructor, so all
     * calls from this instance go to the same remote object.
     */
    private final RemoteReference remoteRef;
    /**
     * Each descriptorN pairs with methods[N]. Every call site must use the same index for both, or
     * the remote side would be asked to run a different method than the one being called.
     */
    private static RuntimeMethodDescriptor descriptor0;
    /**
     * Remote methods of the StubInfo's interfaces, in the order Utilities.getRemoteRMIMethods
     * returns them. The call sites assume index 0 is _WL_getBusinessObjectHandle, then execute,
     * getAllArchiveVersions, getArchiveVersion, getArchives and getVersionDates, which is also the
     * numbering the WLSkel class in this package dispatches on.
     */
    private static Method[] methods;
    private static RuntimeMethodDescriptor descriptor1;
    private static RuntimeMethodDescriptor descriptor2;
    private static RuntimeMethodDescriptor descriptor3;
    private static RuntimeMethodDescriptor descriptor4;
    private static RuntimeMethodDescriptor descriptor5;
    /**
     * Static, so the tables are built from the first StubInfo seen. Later instances reuse those
     * descriptors, including their timeouts and object ID, without reading their own StubInfo
     * again.
     */
    private static boolean initialized;

    @Override
    public final StubInfo getStubInfo() {
        return stubinfo;
    }

    /**
     * Order matters here. remoteRef is read before ensureInitialized runs, and ensureInitialized
     * must finish before any business method runs, because those methods read the static
     * descriptors and methods array.
     */
    public ArchiveOps_rxrlcu_IArchiveOpsRemoteImpl_1033_WLStub(StubInfo info) {
        super(info);
        stubinfo = info;
        this.remoteRef = stubinfo.getRemoteRef();
        ArchiveOps_rxrlcu_IArchiveOpsRemoteImpl_1033_WLStub.ensureInitialized(stubinfo);
    }

    /**
     * Synchronized on the class, so concurrent constructors cannot build the tables twice or
     * observe them half-filled. Every call after the first successful one returns at once.
     */
    private static synchronized void ensureInitialized(StubInfo info) {
        if (initialized) {
            return;
        }
        // If the interfaces expose fewer than six remote methods, the indexing below throws
        // ArrayIndexOutOfBoundsException before initialized is set. The next constructor then
        // tries again.
        methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
        // Each descriptor binds one Method to the remote interface Class, four fixed boolean
        // flags, that method's timeout from the StubInfo and the remote object's ID.
        descriptor0 = new MethodDescriptor(methods[0],
                class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf == null
                        ? (class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf = classForName(
                                "com.garderen.as.server.logic.archive.ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf"))
                        : class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf,
                false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
        descriptor1 = new MethodDescriptor(methods[1],
                class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf == null
                        ? (class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf = classForName(
                                "com.garderen.as.server.logic.archive.ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf"))
                        : class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf,
                false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
        descriptor2 = new MethodDescriptor(methods[2],
                class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf == null
                        ? (class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf = classForName(
                                "com.garderen.as.server.logic.archive.ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf"))
                        : class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf,
                false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
        descriptor3 = new MethodDescriptor(methods[3],
                class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf == null
                        ? (class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf = classForName(
                                "com.garderen.as.server.logic.archive.ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf"))
                        : class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf,
                false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
        descriptor4 = new MethodDescriptor(methods[4],
                class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf == null
                        ? (class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf = classForName(
                                "com.garderen.as.server.logic.archive.ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf"))
                        : class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf,
                false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
        descriptor5 = new MethodDescriptor(methods[5],
                class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf == null
                        ? (class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf = classForName(
                                "com.garderen.as.server.logic.archive.ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf"))
                        : class$com$vignette$as$server$logic$archive$ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf,
                false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
        // Set only after all six descriptors exist, so a failure partway leaves the flag false.
        initialized = true;
    }

    /**
     * Turns a missing class into NoClassDefFoundError carrying the original message. This lets the
     * cached-Class expressions above be written without handling a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @Override
    public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        try {
            // No arguments, so an empty array is sent.
            Object[] args = new Object[0];
            // The catch chain rethrows errors, runtime exceptions and remote exceptions as they
            // are. Anything else, for example a checked exception this method does not declare, is
            // wrapped in RemoteRuntimeException with the message "Unexpected Exception".
            return (BusinessHandle) this.remoteRef.invoke(null, descriptor0, args, methods[0]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    @Override
    public final ArchiveResults execute(ArchiveProperties properties, SearchQuery query, RequestParameters parameters)
            throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            // Argument positions 0, 1 and 2 must match the order in which the skeleton reads
            // properties, query and parameters from the stream.
            Object[] args = new Object[3];
            args[0] = properties;
            args[1] = query;
            args[2] = parameters;
            // The declared exceptions are caught before Throwable, so they reach the caller
            // unwrapped rather than as RemoteRuntimeException.
            return (ArchiveResults) this.remoteRef.invoke(null, descriptor1, args, methods[1]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    @Override
    public final List getAllArchiveVersions(ArchiveProperties properties, ManagedObjectVCMRef ref, boolean flag)
            throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = properties;
            args[1] = ref;
            // The primitive is boxed because the argument array holds objects; the skeleton's
            // array-based invoke unboxes it again with booleanValue.
            args[2] = new Boolean(flag);
            // A result of an unexpected type would surface here as ClassCastException, which the
            // RuntimeException catch rethrows unchanged.
            return (List) this.remoteRef.invoke(null, descriptor2, args, methods[2]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    @Override
    public final IArchiveItem getArchiveVersion(ArchiveProperties properties, String id, List list)
            throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = properties;
            args[1] = id;
            // The list is passed as a raw List, so nothing here checks its element types.
            args[2] = list;
            return (IArchiveItem) this.remoteRef.invoke(null, descriptor3, args, methods[3]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    @Override
    public final Map getArchives()
            throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[0];
            // Uses descriptor4 and methods[4], which the skeleton's case 4 serves without reading
            // any arguments.
            return (Map) this.remoteRef.invoke(null, descriptor4, args, methods[4]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    @Override
    public final List getVersionDates(ManagedObjectVCMRef ref)
            throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = ref;
            // Last index, 5. Adding a remote method shifts these positions, so the skeleton's case
            // numbers have to stay in step.
            return (List) this.remoteRef.invoke(null, descriptor5, args, methods[5]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
}
