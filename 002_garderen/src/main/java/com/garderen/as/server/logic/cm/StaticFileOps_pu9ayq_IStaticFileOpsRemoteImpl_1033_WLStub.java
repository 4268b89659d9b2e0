/*
 * Forwards each method of the implemented remote interface to a remote object: every public method
 * packs its arguments into an Object array and hands them, with a per-method descriptor and
 * reflective Method, to the shared RemoteReference, then casts or unboxes the result. The
 * descriptors and the Method array are static and are built once, under a class-level lock, by the
 * first constructor call. Every business method reads them by a fixed index, so the index used in
 * the initializer and in each method must agree. Errors, runtime exceptions and each method's
 * declared checked exceptions propagate unchanged, while any other Throwable is wrapped in a
 * RemoteRuntimeException.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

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

public final class StaticFileOps_pu9ayq_IStaticFileOpsRemoteImpl_1033_WLStub
    extends Stub
    implements StubInfoIntf, StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf, BusinessObject
{
    /**
     * Each RuntimeMethodDescriptor field below describes one remote method. All of them are
     * static, are assigned only inside ensureInitialized, and stay null until the first instance
     * is constructed. The field order here does not matter; what matters is the methods[] index
     * each one is built from.
     */
    private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
    private static RuntimeMethodDescriptor findByIdsWithParamsDescriptor;
    private static RuntimeMethodDescriptor findByIdsDescriptor;
    private static RuntimeMethodDescriptor findByIdWithParamsDescriptor;
    private static RuntimeMethodDescriptor findByIdDescriptor;
    private static RuntimeMethodDescriptor findByContentManagementIdsWithParamsDescriptor;
    private static RuntimeMethodDescriptor findByContentManagementIdsDescriptor;
    private static RuntimeMethodDescriptor findByContentManagementIdWithParamsDescriptor;
    private static RuntimeMethodDescriptor findByContentManagementIdDescriptor;
    private static RuntimeMethodDescriptor filterRefsForCurrentStageDescriptor;
    private static RuntimeMethodDescriptor getReferringManagedObjectsDescriptor;
    private static RuntimeMethodDescriptor getReferredManagedObjectsDescriptor;
    /**
     * Reflective methods of the stub's remote interfaces, from Utilities.getRemoteRMIMethods. Each
     * descriptor and each invoke call uses the same fixed index into this array, for example 13
     * for the one-argument findById and 14 for its overload with RequestParameters.
     */
    private static Method[] methods;
    private static RuntimeMethodDescriptor exportXMLLocalDescriptor;
    private static RuntimeMethodDescriptor exportXMLDescriptor;
    private static RuntimeMethodDescriptor deleteDescriptor;
    private static RuntimeMethodDescriptor commitDescriptor;
    private static RuntimeMethodDescriptor asManagedObjectVCMRefDescriptor;
    private static RuntimeMethodDescriptor asManagedObjectRefDescriptor;
    private static RuntimeMethodDescriptor expireFromCacheDescriptor;
    private static RuntimeMethodDescriptor importXMLLocalStaticFileDescriptor;
    private static RuntimeMethodDescriptor importXMLLocalDescriptor;
    private static RuntimeMethodDescriptor importXMLStringDescriptor;
    private static RuntimeMethodDescriptor importXMLStaticFileDescriptor;
    private static RuntimeMethodDescriptor importXMLDescriptor;
    private static RuntimeMethodDescriptor hasReferencesDescriptor;
    private static RuntimeMethodDescriptor findManagedObjectsByQueryWithParamsDescriptor;
    private static RuntimeMethodDescriptor findManagedObjectsByQueryDescriptor;
    private static RuntimeMethodDescriptor findByPlacementPathDescriptor;
    /**
     * Per-instance target of every invoke call, taken from the StubInfo in the constructor; unlike
     * the descriptors it is not shared between instances.
     */
    private final RemoteReference remoteRef;
    /**
     * Interface class passed to every MethodDescriptor. It is loaded lazily by the first
     * descriptor built in ensureInitialized, and each later descriptor reuses the cached value
     * through the null check.
     */
    private static Class intfClass;
    private static RuntimeMethodDescriptor getNewCapabilitiesDescriptor;
    /**
     * Kept so getStubInfo can return it; it is also the source of remoteRef.
     */
    private final StubInfo stubinfo;
    /**
     * Guard for ensureInitialized: once true, later constructions skip building descriptors. It is
     * read and written only inside the synchronized static method, so the lock orders its updates.
     */
    private static boolean initialized;
    private static RuntimeMethodDescriptor touchDescriptor;
    private static RuntimeMethodDescriptor toXMLDescriptor;
    private static RuntimeMethodDescriptor loadReferenceDataDescriptor;
    private static RuntimeMethodDescriptor isReferencedDescriptor;
    private static RuntimeMethodDescriptor getAllCapabilitiesDescriptor;

    /**
     * Takes everything it needs from the StubInfo: the superclass gets it first, then the remote
     * reference is read from it, and finally the shared descriptors are built if this is the first
     * instance.
     */
    public StaticFileOps_pu9ayq_IStaticFileOpsRemoteImpl_1033_WLStub(StubInfo stubinfo)
    {
        super(stubinfo);
	    // Stored before remoteRef is read, because the next line reads the reference through this
	    // field.
	    this.stubinfo = stubinfo;
        this.remoteRef = this.stubinfo.getRemoteRef();
        // Must finish before any business method runs, since every method dereferences a static
        // descriptor and methods[]; placing it in the constructor guarantees that for any instance
        // that exists.
        ensureInitialized(this.stubinfo);
    }

    /**
     * Satisfies StubInfoIntf by handing back the StubInfo this instance was built with.
     */
    public StubInfo getStubInfo() {
        return stubinfo;
    }

    /**
     * Builds the Method array and all 34 descriptors, indexes 0 to 33, exactly once per class. The
     * lock makes concurrent first constructions wait, so no instance sees half-built descriptors.
     * Descriptors take the timeout and object ID from the StubInfo of the first instance built,
     * and every later instance shares those values.
     */
    private static synchronized void ensureInitialized(StubInfo info) {
        // Later calls return at once, so constructing further stubs costs only this check under
        // the lock.
        if( initialized ) return;
        // Everything below depends on this array's order: descriptor k is built from methods[k],
        // and the matching business method passes the same methods[k] to invoke.
        methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
        // Index 0 is the business-handle method. The ternary loads intfClass on its first use and
        // caches it for every descriptor after it. The four boolean flags are identical for every
        // descriptor in this method; the per-method values are the Method, the timeout looked up
        // for that Method and the remote object's ID.
        businessObjectHandleDescriptor =
            new MethodDescriptor(methods[0], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
        // Index 1 backs asManagedObjectRef, which maps a VCM reference to a plain reference.
        asManagedObjectRefDescriptor =
            new MethodDescriptor(methods[1], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
        // Index 2 backs asManagedObjectVCMRef, the reverse mapping of index 1.
        asManagedObjectVCMRefDescriptor =
            new MethodDescriptor(methods[2], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
        // Indexes 3 and 4 back commit and delete, both taking one ManagedObject.
        commitDescriptor =
            new MethodDescriptor(methods[3], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
        deleteDescriptor =
            new MethodDescriptor(methods[4], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
        // Index 5 backs expireFromCache, which takes an array of VCM references.
        expireFromCacheDescriptor =
            new MethodDescriptor(methods[5], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
        // Indexes 6 and 7 back the two export methods; 7 is the variant that takes a Writer and
        // returns nothing.
        exportXMLDescriptor =
            new MethodDescriptor(methods[6], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
        exportXMLLocalDescriptor =
            new MethodDescriptor(methods[7], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
        // Index 8 backs filterRefsForCurrentStage, which returns an array of references.
        filterRefsForCurrentStageDescriptor =
            new MethodDescriptor(methods[8], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
        // Indexes 9 to 12 cover the content-management-ID lookups: single reference, single with
        // RequestParameters, array, and array with RequestParameters, in that order.
        findByContentManagementIdDescriptor =
            new MethodDescriptor(methods[9], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
        findByContentManagementIdWithParamsDescriptor =
            new MethodDescriptor(methods[10], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());
        findByContentManagementIdsDescriptor =
            new MethodDescriptor(methods[11], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());
        findByContentManagementIdsWithParamsDescriptor =
            new MethodDescriptor(methods[12], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());
        // Indexes 13 to 16 repeat the same four-way pattern for lookups by ManagedObjectRef.
        findByIdDescriptor =
            new MethodDescriptor(methods[13], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[13]), info.getRemoteRef().getObjectID());
        findByIdWithParamsDescriptor =
            new MethodDescriptor(methods[14], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[14]), info.getRemoteRef().getObjectID());
        findByIdsDescriptor =
            new MethodDescriptor(methods[15], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[15]), info.getRemoteRef().getObjectID());
        findByIdsWithParamsDescriptor =
            new MethodDescriptor(methods[16], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[16]), info.getRemoteRef().getObjectID());
        // Index 17 backs findByPlacementPath; indexes 18 and 19 back the two query overloads,
        // without and with RequestParameters.
        findByPlacementPathDescriptor =
            new MethodDescriptor(methods[17], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[17]), info.getRemoteRef().getObjectID());
        findManagedObjectsByQueryDescriptor =
            new MethodDescriptor(methods[18], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[18]), info.getRemoteRef().getObjectID());
        findManagedObjectsByQueryWithParamsDescriptor =
            new MethodDescriptor(methods[19], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[19]), info.getRemoteRef().getObjectID());
        // Indexes 20 and 21 back the two no-argument capability getters.
        getAllCapabilitiesDescriptor =
            new MethodDescriptor(methods[20], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[20]), info.getRemoteRef().getObjectID());
        getNewCapabilitiesDescriptor =
            new MethodDescriptor(methods[21], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[21]), info.getRemoteRef().getObjectID());
        // Indexes 22 to 24 back the reference queries: referred objects, referring objects and the
        // boolean hasReferences.
        getReferredManagedObjectsDescriptor =
            new MethodDescriptor(methods[22], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[22]), info.getRemoteRef().getObjectID());
        getReferringManagedObjectsDescriptor =
            new MethodDescriptor(methods[23], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[23]), info.getRemoteRef().getObjectID());
        hasReferencesDescriptor =
            new MethodDescriptor(methods[24], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[24]), info.getRemoteRef().getObjectID());
        // Indexes 25 to 27 are three importXML overloads, each with its own descriptor: stream
        // import returning ManagedObject, two-stream import returning StaticFile, and string
        // import with a boolean flag.
        importXMLDescriptor =
            new MethodDescriptor(methods[25], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[25]), info.getRemoteRef().getObjectID());
        importXMLStaticFileDescriptor =
            new MethodDescriptor(methods[26], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[26]), info.getRemoteRef().getObjectID());
        importXMLStringDescriptor =
            new MethodDescriptor(methods[27], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[27]), info.getRemoteRef().getObjectID());
        // Indexes 28 and 29 are the importXMLLocal overloads taking a Reader, the second also an
        // InputStream and returning StaticFile.
        importXMLLocalDescriptor =
            new MethodDescriptor(methods[28], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[28]), info.getRemoteRef().getObjectID());
        importXMLLocalStaticFileDescriptor =
            new MethodDescriptor(methods[29], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[29]), info.getRemoteRef().getObjectID());
        // Indexes 30 to 33 back isReferenced, loadReferenceData, toXML and touch.
        isReferencedDescriptor =
            new MethodDescriptor(methods[30], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[30]), info.getRemoteRef().getObjectID());
        loadReferenceDataDescriptor =
            new MethodDescriptor(methods[31], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[31]), info.getRemoteRef().getObjectID());
        toXMLDescriptor =
            new MethodDescriptor(methods[32], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[32]), info.getRemoteRef().getObjectID());
        touchDescriptor =
            new MethodDescriptor(methods[33], (intfClass == null) ? intfClass =
                            loadClass("com.garderen.as.server.logic.cm.StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf") : intfClass,
                            false, true, false, false, info.getTimeOut(methods[33]), info.getRemoteRef().getObjectID());
        // Set last, so an exception thrown while building any descriptor leaves the flag false and
        // the next construction tries the whole initialization again.
        initialized = true;
    }

    /**
     * Resolves a class by name. A ClassNotFoundException is turned into an unchecked
     * NoClassDefFoundError, which lets the call sit inside the descriptor initializer expressions
     * without a try block.
     */
    static Class loadClass(String classname)
    {
        try
        {
            return Class.forName(classname);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Only the message of the original exception is carried over; the original is not
            // attached as the cause.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Index 0. No arguments, so an empty array is passed. Only RemoteException is declared, so
     * apart from Error and RuntimeException every other Throwable from invoke is wrapped.
     */
    public final BusinessHandle _WL_getBusinessObjectHandle()
        throws RemoteException
    {
        try
        {
            Object args[] = new Object[0];
            // The first argument to invoke is null in every method of this class. The result is
            // cast to BusinessHandle; a wrong type raises ClassCastException inside the try, and
            // the RuntimeException clause rethrows it unchanged.
            return (BusinessHandle)remoteRef.invoke(null, businessObjectHandleDescriptor, args, methods[0]);
        }
        catch(Error e)
        {
            // Errors are caught ahead of the Throwable clause so they keep their type instead of
            // being wrapped.
            throw e;
        }
        catch(RuntimeException e)
        {
            // Catching RuntimeException here also keeps RemoteRuntimeException and cast failures
            // from being wrapped a second time.
            throw e;
        }
        catch(RemoteException e)
        {
            // Declared checked exceptions are rethrown as-is, so callers see the exception the
            // remote side raised.
            throw e;
        }
        catch(Throwable e)
        {
            // Reached only by a checked exception the method does not declare. It becomes
            // unchecked, with the original as the cause, because the signature cannot carry it.
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 1. The single reference is passed as args[0] and the result is cast to
     * ManagedObjectRef. It declares three application exceptions plus RemoteException, each
     * rethrown by its own clause before the final wrapping clause.
     */
    public final ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef managedobjectvcmref)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobjectvcmref;
            return (ManagedObjectRef)remoteRef.invoke(null, asManagedObjectRefDescriptor, args, methods[1]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 2, mirror of asManagedObjectRef: a plain reference in, a VCM reference out, with the
     * same four declared exceptions.
     */
    public final ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef managedobjectref)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobjectref;
            return (ManagedObjectVCMRef)remoteRef.invoke(null, asManagedObjectVCMRefDescriptor, args, methods[2]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 3. The returned ManagedObject is whatever invoke yields after the cast; this code does
     * not change the argument itself.
     */
    public final ManagedObject commit(ManagedObject managedobject)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobject;
            return (ManagedObject)remoteRef.invoke(null, commitDescriptor, args, methods[3]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 4. Whatever invoke returns is ignored, and success is simply the absence of an
     * exception.
     */
    public final void delete(ManagedObject managedobject)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobject;
            remoteRef.invoke(null, deleteDescriptor, args, methods[4]);
            return;
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 5. The whole array is one argument in args[0]; it is not spread over several slots.
     * ValidationException is not declared here, so only the three listed checked types pass
     * through unchanged.
     */
    public final void expireFromCache(ManagedObjectVCMRef managedobjectvcmrefs[])
        throws ApplicationException, AuthorizationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobjectvcmrefs;
            remoteRef.invoke(null, expireFromCacheDescriptor, args, methods[5]);
            return;
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 6. Two arguments, the object and the export control, in that order; the result is cast
     * to StreamOps.
     */
    public final StreamOps exportXML(ManagedObject managedobject, IExportXMLControl iexportxmlcontrol)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = managedobject;
            args[1] = iexportxmlcontrol;
            return (StreamOps)remoteRef.invoke(null, exportXMLDescriptor, args, methods[6]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 7. Three arguments, including the caller's Writer, go into the array in signature
     * order; the method returns nothing and only completes or throws.
     */
    public final void exportXMLLocal(ManagedObject managedobject, Writer writer, IExportXMLControl iexportxmlcontrol)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[3];
            args[0] = managedobject;
            args[1] = writer;
            args[2] = iexportxmlcontrol;
            remoteRef.invoke(null, exportXMLLocalDescriptor, args, methods[7]);
            return;
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 8. The input array is one argument; the result is cast to ManagedObjectRef[], so an
     * array of any other component type fails the cast.
     */
    public final ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef managedobjectrefs[])
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobjectrefs;
            return (ManagedObjectRef[])remoteRef.invoke(null, filterRefsForCurrentStageDescriptor, args, methods[8]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 9. Unlike the methods above, it declares no AuthorizationException, only
     * ApplicationException, ValidationException and RemoteException.
     */
    public final ManagedObject findByContentManagementId(ManagedObjectVCMRef managedobjectvcmref)
        throws ApplicationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobjectvcmref;
            return (ManagedObject)remoteRef.invoke(null, findByContentManagementIdDescriptor, args, methods[9]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 10, the overload with RequestParameters. The parameters travel as args[1] behind the
     * reference, and it uses a descriptor separate from index 9.
     */
    public final ManagedObject findByContentManagementId(ManagedObjectVCMRef managedobjectvcmref, RequestParameters requestparameters)
        throws ApplicationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = managedobjectvcmref;
            args[1] = requestparameters;
            return (ManagedObject)remoteRef.invoke(null, findByContentManagementIdWithParamsDescriptor, args, methods[10]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 11. The array of VCM references is a single argument, and the result is cast to
     * IPagingList.
     */
    public final IPagingList findByContentManagementIds(ManagedObjectVCMRef managedobjectvcmrefs[])
        throws ApplicationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobjectvcmrefs;
            return (IPagingList)remoteRef.invoke(null, findByContentManagementIdsDescriptor, args, methods[11]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 12. Same as index 11 with RequestParameters added as the second argument.
     */
    public final IPagingList findByContentManagementIds(ManagedObjectVCMRef managedobjectvcmrefs[], RequestParameters requestparameters)
        throws ApplicationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = managedobjectvcmrefs;
            args[1] = requestparameters;
            return (IPagingList)remoteRef.invoke(null, findByContentManagementIdsWithParamsDescriptor, args, methods[12]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 13. Lookup by plain reference, with the same declared exceptions as the
     * content-management-ID lookups.
     */
    public final ManagedObject findById(ManagedObjectRef managedobjectref)
        throws ApplicationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobjectref;
            return (ManagedObject)remoteRef.invoke(null, findByIdDescriptor, args, methods[13]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 14. Two-argument overload; choosing the wrong descriptor or index here would route the
     * call to index 13's signature.
     */
    public final ManagedObject findById(ManagedObjectRef managedobjectref, RequestParameters requestparameters)
        throws ApplicationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = managedobjectref;
            args[1] = requestparameters;
            return (ManagedObject)remoteRef.invoke(null, findByIdWithParamsDescriptor, args, methods[14]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 15. One array argument, result cast to IPagingList.
     */
    public final IPagingList findByIds(ManagedObjectRef managedobjectrefs[])
        throws ApplicationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobjectrefs;
            return (IPagingList)remoteRef.invoke(null, findByIdsDescriptor, args, methods[15]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 16. Array plus RequestParameters, in that order.
     */
    public final IPagingList findByIds(ManagedObjectRef managedobjectrefs[], RequestParameters requestparameters)
        throws ApplicationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = managedobjectrefs;
            args[1] = requestparameters;
            return (IPagingList)remoteRef.invoke(null, findByIdsWithParamsDescriptor, args, methods[16]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 17. The String array is passed whole as args[0]. Only ApplicationException and
     * RemoteException are declared.
     */
    public final IPagingList findByPlacementPath(String placementPath[], RequestParameters requestparameters)
        throws ApplicationException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = placementPath;
            args[1] = requestparameters;
            return (IPagingList)remoteRef.invoke(null, findByPlacementPathDescriptor, args, methods[17]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 18. Four arguments go into the array in signature order: type reference, two strings
     * and the values array. The values array is itself one element of args, not merged into it.
     */
    public final IPagingList findManagedObjectsByQuery(ObjectTypeRef objecttyperef, String firstString, String secondString, Object values[])
        throws ApplicationException, RemoteException
    {
        try
        {
            Object args[] = new Object[4];
            args[0] = objecttyperef;
            args[1] = firstString;
            args[2] = secondString;
            args[3] = values;
            return (IPagingList)remoteRef.invoke(null, findManagedObjectsByQueryDescriptor, args, methods[18]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 19. Same four arguments as index 18, with RequestParameters appended as the fifth
     * element.
     */
    public final IPagingList findManagedObjectsByQuery(ObjectTypeRef objecttyperef, String firstString, String secondString, Object values[], RequestParameters requestparameters)
        throws ApplicationException, RemoteException
    {
        try
        {
            Object args[] = new Object[5];
            args[0] = objecttyperef;
            args[1] = firstString;
            args[2] = secondString;
            args[3] = values;
            args[4] = requestparameters;
            return (IPagingList)remoteRef.invoke(null, findManagedObjectsByQueryWithParamsDescriptor, args, methods[19]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 20. It takes no arguments and declares only RemoteException; the result is cast to
     * Capability[].
     */
    public final Capability[] getAllCapabilities()
        throws RemoteException
    {
        try
        {
            Object args[] = new Object[0];
            return (Capability[])remoteRef.invoke(null, getAllCapabilitiesDescriptor, args, methods[20]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 21. Shape is identical to index 20 but it uses its own descriptor and Method.
     */
    public final Capability[] getNewCapabilities()
        throws RemoteException
    {
        try
        {
            Object args[] = new Object[0];
            return (Capability[])remoteRef.invoke(null, getNewCapabilitiesDescriptor, args, methods[21]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 22. One VCM reference in, an array of VCM references out, with all four declared
     * exceptions.
     */
    public final ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef managedobjectvcmref)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobjectvcmref;
            return (ManagedObjectVCMRef[])remoteRef.invoke(null, getReferredManagedObjectsDescriptor, args, methods[22]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 23. Same shape as index 22, with its own descriptor.
     */
    public final ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef managedobjectvcmref)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobjectvcmref;
            return (ManagedObjectVCMRef[])remoteRef.invoke(null, getReferringManagedObjectsDescriptor, args, methods[23]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 24. invoke returns an Object, so the result is cast to Boolean and unboxed. A null
     * result would throw NullPointerException on unboxing, and the RuntimeException clause would
     * pass it through.
     */
    public final boolean hasReferences(ManagedObjectVCMRef managedobjectvcmref)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobjectvcmref;
            return ((Boolean)remoteRef.invoke(null, hasReferencesDescriptor, args, methods[24])).booleanValue();
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 25. Three arguments: type reference, stream and import control; the result is cast to
     * ManagedObject.
     */
    public final ManagedObject importXML(ObjectTypeRef objecttyperef, StreamOps streamops, IImportXMLControl iimportxmlcontrol)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[3];
            args[0] = objecttyperef;
            args[1] = streamops;
            args[2] = iimportxmlcontrol;
            return (ManagedObject)remoteRef.invoke(null, importXMLDescriptor, args, methods[25]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 26. With two StreamOps arguments, this overload returns StaticFile, and a result of
     * another type fails the cast.
     */
    public final StaticFile importXML(ObjectTypeRef objecttyperef, StreamOps streamops, StreamOps secondStreamops, IImportXMLControl iimportxmlcontrol)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[4];
            args[0] = objecttyperef;
            args[1] = streamops;
            args[2] = secondStreamops;
            args[3] = iimportxmlcontrol;
            return (StaticFile)remoteRef.invoke(null, importXMLStaticFileDescriptor, args, methods[26]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 27. The XML travels as a String.
     */
    public final ManagedObject importXML(ObjectTypeRef objecttyperef, String xml, boolean option)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[3];
            args[0] = objecttyperef;
            args[1] = xml;
            // The array holds only objects, so the primitive flag is boxed before it is stored.
            args[2] = new Boolean(option);
            return (ManagedObject)remoteRef.invoke(null, importXMLStringDescriptor, args, methods[27]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 28. It passes the caller's Reader as args[1] together with the type reference and
     * control.
     */
    public final ManagedObject importXMLLocal(ObjectTypeRef objecttyperef, Reader reader, IImportXMLControl iimportxmlcontrol)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[3];
            args[0] = objecttyperef;
            args[1] = reader;
            args[2] = iimportxmlcontrol;
            return (ManagedObject)remoteRef.invoke(null, importXMLLocalDescriptor, args, methods[28]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 29. Four arguments, a Reader and an InputStream among them, in signature order; the
     * result is cast to StaticFile.
     */
    public final StaticFile importXMLLocal(ObjectTypeRef objecttyperef, Reader reader, InputStream inputstream, IImportXMLControl iimportxmlcontrol)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[4];
            args[0] = objecttyperef;
            args[1] = reader;
            args[2] = inputstream;
            args[3] = iimportxmlcontrol;
            return (StaticFile)remoteRef.invoke(null, importXMLLocalStaticFileDescriptor, args, methods[29]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 30. Same Boolean unboxing as hasReferences, so a null result raises
     * NullPointerException.
     */
    public final boolean isReferenced(ManagedObjectVCMRef managedobjectvcmref)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobjectvcmref;
            return ((Boolean)remoteRef.invoke(null, isReferencedDescriptor, args, methods[30])).booleanValue();
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 31. One ManagedObject in, a ManagedObject cast from the invoke result out.
     */
    public final ManagedObject loadReferenceData(ManagedObject managedobject)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobject;
            return (ManagedObject)remoteRef.invoke(null, loadReferenceDataDescriptor, args, methods[31]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 32. Only ApplicationException and RemoteException are declared; the result is cast to
     * String.
     */
    public final String toXML(ManagedObject managedobject)
        throws ApplicationException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = managedobject;
            return (String)remoteRef.invoke(null, toXMLDescriptor, args, methods[32]);
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Index 33, the last descriptor built by ensureInitialized. Two arguments, object then
     * TouchRequestParameters; it returns nothing.
     */
    public final void touch(ManagedObject managedobject, TouchRequestParameters touchrequestparameters)
        throws ApplicationException, AuthorizationException, ValidationException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = managedobject;
            args[1] = touchrequestparameters;
            remoteRef.invoke(null, touchDescriptor, args, methods[33]);
            return;
        }
        catch(Error e)
        {
            throw e;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(ApplicationException e)
        {
            throw e;
        }
        catch(AuthorizationException e)
        {
            throw e;
        }
        catch(ValidationException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

}
