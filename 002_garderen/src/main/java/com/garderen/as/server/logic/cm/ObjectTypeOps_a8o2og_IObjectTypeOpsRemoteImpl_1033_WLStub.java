/*
 * Forwards calls on the object-type operations interface to a remote object. Each public method
 * packs its arguments, in parameter order, into an Object array. It hands that array to the remote
 * reference's invoke, together with a per-method descriptor and the matching reflected Method, and
 * then casts or unboxes the reply. The descriptors and the Method array are static and shared by
 * all instances; the first constructor call builds them under the class lock. Errors,
 * RuntimeExceptions, RemoteException and each method's declared checked exceptions are rethrown
 * unchanged, while any other Throwable is wrapped in a RemoteRuntimeException.
 */
package com.garderen.as.server.logic.cm;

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

/**
 * The class is final, so the forwarding logic cannot be changed by subclassing. It implements
 * three interfaces: StubInfoIntf through getStubInfo, BusinessObject through
 * _WL_getBusinessObjectHandle, and the remote operations interface through the other public
 * methods. Each of those methods reads the shared static descriptors and Method array, plus the
 * per-instance remote reference.
 */
public final class ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf, BusinessObject{


    /**
     * Passes the StubInfo to Stub, keeps the same object in stubinfo, and caches its remote
     * reference in ror, so the forwarding methods read ror directly. Descriptor setup is static,
     * so only the first instance in this class loader builds it. Later instances reuse descriptors
     * whose timeouts and object ID were read from that first StubInfo.
     */
    public ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteImpl_1033_WLStub(StubInfo stubInfo)
    {
        super(stubInfo);
        this.stubinfo = stubInfo;
        this.ror = this.stubinfo.getRemoteRef();
        // Runs after both final fields are set. If setup throws, for example a
        // NoClassDefFoundError from classForName or an index past the end of the Method array, the
        // constructor fails and initialized stays false. The next construction then tries the
        // whole setup again.
        ensureInitialized(this.stubinfo);
    }


    /**
     * Returns the exact StubInfo object given to the constructor, as StubInfoIntf requires. The
     * field is final, so repeated calls always return the same object.
     */
    public StubInfo getStubInfo()
    {
        return this.stubinfo;
    }


    // Builds one descriptor per remote method, indexed in the order returned by getRemoteRMIMethods.
    private static synchronized void ensureInitialized(StubInfo stubInfo)
    {
        // The method is static and synchronized, so it holds the class lock and concurrent first
        // constructions run one after another. A second thread that waited here sees initialized
        // already true and returns at once. Because the flag is never reset, later stubs built
        // from other StubInfo objects never rebuild the descriptors with their own timeouts or
        // object ID.
        if (initialized)
        {
            return;
        }
        // The Method array comes from the interfaces that the StubInfo reports. The following
        // lines read fixed positions 0 through 42, so the array must hold at least 43 entries.
        // Position n must be the method whose stub below passes methods[n]; otherwise a descriptor
        // would be paired with the wrong Method.
        methods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
        // The ternary loads the interface class on first use and stores it in remoteIntfClass;
        // every later line finds it non-null and reuses it. Each descriptor combines the Method,
        // that interface class, the same four flags used on all 43 lines, the timeout the StubInfo
        // reports for that Method, and the remote reference's object ID.
        getBusinessObjectHandleDescriptor = new MethodDescriptor(methods[0], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[0]), stubInfo.getRemoteRef().getObjectID());
        // Positions 1 and 2 pair the two reference conversions with their own descriptors. Each
        // method's timeout is looked up separately through getTimeOut, so the two may differ even
        // though every other argument here is the same.
        asManagedObjectRefDescriptor = new MethodDescriptor(methods[1], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[1]), stubInfo.getRemoteRef().getObjectID());
        asManagedObjectVCMRefDescriptor = new MethodDescriptor(methods[2], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[2]), stubInfo.getRemoteRef().getObjectID());
        clearCacheDescriptor = new MethodDescriptor(methods[3], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[3]), stubInfo.getRemoteRef().getObjectID());
        commitDescriptor = new MethodDescriptor(methods[4], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[4]), stubInfo.getRemoteRef().getObjectID());
        deleteDescriptor = new MethodDescriptor(methods[5], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[5]), stubInfo.getRemoteRef().getObjectID());
        expireFromCacheDescriptor = new MethodDescriptor(methods[6], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[6]), stubInfo.getRemoteRef().getObjectID());
        exportXMLDescriptor = new MethodDescriptor(methods[7], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[7]), stubInfo.getRemoteRef().getObjectID());
        exportXMLLocalDescriptor = new MethodDescriptor(methods[8], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[8]), stubInfo.getRemoteRef().getObjectID());
        filterRefsForCurrentStageDescriptor = new MethodDescriptor(methods[9], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[9]), stubInfo.getRemoteRef().getObjectID());
        // The no-argument findAll gets position 10, and the overload taking RequestParameters gets
        // position 11 on the next line. The two overloads therefore have separate descriptors and
        // separate timeout lookups even though they share a Java name.
        findAllDescriptor = new MethodDescriptor(methods[10], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[10]), stubInfo.getRemoteRef().getObjectID());
        findAllWithParametersDescriptor = new MethodDescriptor(methods[11], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[11]), stubInfo.getRemoteRef().getObjectID());
        findByContentManagementIdDescriptor = new MethodDescriptor(methods[12], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[12]), stubInfo.getRemoteRef().getObjectID());
        findByContentManagementIdWithParametersDescriptor = new MethodDescriptor(methods[13], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[13]), stubInfo.getRemoteRef().getObjectID());
        findByContentManagementIdsDescriptor = new MethodDescriptor(methods[14], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[14]), stubInfo.getRemoteRef().getObjectID());
        findByContentManagementIdsWithParametersDescriptor = new MethodDescriptor(methods[15], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[15]), stubInfo.getRemoteRef().getObjectID());
        // The same pairing scheme holds for the findById family: the single-reference form at 16,
        // its parameter form at 17, the array form at 18 and the array-with-parameters form at 19.
        // A stub that passes the wrong index here would send its arguments to a method with a
        // different parameter list.
        findByIdDescriptor = new MethodDescriptor(methods[16], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[16]), stubInfo.getRemoteRef().getObjectID());
        findByIdWithParametersDescriptor = new MethodDescriptor(methods[17], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[17]), stubInfo.getRemoteRef().getObjectID());
        findByIdsDescriptor = new MethodDescriptor(methods[18], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[18]), stubInfo.getRemoteRef().getObjectID());
        findByIdsWithParametersDescriptor = new MethodDescriptor(methods[19], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[19]), stubInfo.getRemoteRef().getObjectID());
        findByNameDescriptor = new MethodDescriptor(methods[20], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[20]), stubInfo.getRemoteRef().getObjectID());
        findManagedObjectsByQueryDescriptor = new MethodDescriptor(methods[21], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[21]), stubInfo.getRemoteRef().getObjectID());
        findManagedObjectsByQueryWithParametersDescriptor = new MethodDescriptor(methods[22], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[22]), stubInfo.getRemoteRef().getObjectID());
        findObjectCountDescriptor = new MethodDescriptor(methods[23], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[23]), stubInfo.getRemoteRef().getObjectID());
        findObjectTypeByJavaClassNameDescriptor = new MethodDescriptor(methods[24], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[24]), stubInfo.getRemoteRef().getObjectID());
        findObjectTypeRefDescriptor = new MethodDescriptor(methods[25], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[25]), stubInfo.getRemoteRef().getObjectID());
        flushObjectTypeDescriptor = new MethodDescriptor(methods[26], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[26]), stubInfo.getRemoteRef().getObjectID());
        getAllCapabilitiesDescriptor = new MethodDescriptor(methods[27], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[27]), stubInfo.getRemoteRef().getObjectID());
        getNewCapabilitiesDescriptor = new MethodDescriptor(methods[28], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[28]), stubInfo.getRemoteRef().getObjectID());
        // The two getRecordSourceXML overloads are told apart only by their descriptor fields: the
        // ObjectTypeData form uses position 29 and the ManagedObjectRef form uses position 30.
        getRecordSourceXMLForDataDescriptor = new MethodDescriptor(methods[29], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[29]), stubInfo.getRemoteRef().getObjectID());
        getRecordSourceXMLForRefDescriptor = new MethodDescriptor(methods[30], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[30]), stubInfo.getRemoteRef().getObjectID());
        getReferredManagedObjectsDescriptor = new MethodDescriptor(methods[31], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[31]), stubInfo.getRemoteRef().getObjectID());
        getReferringManagedObjectsDescriptor = new MethodDescriptor(methods[32], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[32]), stubInfo.getRemoteRef().getObjectID());
        hasInstancesDescriptor = new MethodDescriptor(methods[33], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[33]), stubInfo.getRemoteRef().getObjectID());
        hasReferencesDescriptor = new MethodDescriptor(methods[34], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[34]), stubInfo.getRemoteRef().getObjectID());
        // The three import variants take positions 35, 36 and 37: the StreamOps form, the
        // String-and-boolean form, and the Reader form.
        importXMLFromStreamDescriptor = new MethodDescriptor(methods[35], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[35]), stubInfo.getRemoteRef().getObjectID());
        importXMLFromStringDescriptor = new MethodDescriptor(methods[36], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[36]), stubInfo.getRemoteRef().getObjectID());
        importXMLLocalDescriptor = new MethodDescriptor(methods[37], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[37]), stubInfo.getRemoteRef().getObjectID());
        isReferencedDescriptor = new MethodDescriptor(methods[38], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[38]), stubInfo.getRemoteRef().getObjectID());
        loadReferenceDataDescriptor = new MethodDescriptor(methods[39], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[39]), stubInfo.getRemoteRef().getObjectID());
        projectNameChangedDescriptor = new MethodDescriptor(methods[40], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[40]), stubInfo.getRemoteRef().getObjectID());
        toXMLDescriptor = new MethodDescriptor(methods[41], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[41]), stubInfo.getRemoteRef().getObjectID());
        // Position 42 is the last index used, which is why the Method array needs at least 43
        // entries; a shorter array fails on the first missing index before the flag below is set.
        touchDescriptor = new MethodDescriptor(methods[42], (remoteIntfClass == null) ? (remoteIntfClass = classForName("com.garderen.as.server.logic.cm.ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[42]), stubInfo.getRemoteRef().getObjectID());
        // The flag is set only after all 43 descriptors are assigned. A failure partway through
        // leaves it false, and fields assigned before the failure keep their values until a later
        // successful run overwrites them all.
        initialized = true;
    }


    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, which
     * lets descriptor setup load the interface by name inside an expression without a throws
     * clause. Class.forName with one argument resolves the name through this class's own class
     * loader. The method is package-private and static, so other classes in this package can call
     * it too.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            // Only the exception's message is carried over. The ClassNotFoundException is not
            // attached as the error's cause, so its stack trace does not travel with the error.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }


    /**
     * Implements BusinessObject by sending an empty argument array with the descriptor and Method
     * at position 0, then casting the reply to BusinessHandle. RemoteException is the only
     * declared checked exception, so any other checked Throwable from invoke reaches the last
     * clause and is wrapped.
     */
    public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException
    {
        try
        {
            // A zero-length array, not null, is passed for a method without parameters.
            // clearCache, findAll(), getAllCapabilities and getNewCapabilities do the same.
            Object[] arrayOfObject = new Object[0];
            Object localObject = this.ror.invoke(null, getBusinessObjectHandleDescriptor, arrayOfObject, methods[0]);
            // A null reply casts to null without error. A reply of another type throws
            // ClassCastException inside the try, and the RuntimeException clause below rethrows it
            // as is.
            return (BusinessHandle) localObject;
        }
        catch(Error _error)
        {
            // Errors such as NoClassDefFoundError propagate unchanged. This clause comes before
            // the Throwable clause, so Errors are never turned into RemoteRuntimeException.
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            // Unchecked exceptions from invoke or from the cast also pass through unchanged.
            // Without this clause they would fall into the Throwable catch-all and lose their
            // type.
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            // RemoteException is declared by the method, so it reaches the caller with its own
            // type and cause.
            throw _ex;
        }
        catch(Throwable throwable)
        {
            // Whatever remains is a checked Throwable the method cannot declare.
            // RemoteRuntimeException is thrown without a throws clause, so it must be unchecked;
            // it carries that Throwable as its cause with the fixed message "Unexpected
            // Exception". The same catch-all ends every forwarding method below.
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Forwards a ManagedObjectVCMRef as the one element of the argument array, using position 1,
     * and casts the reply to ManagedObjectRef. Besides RemoteException it declares
     * ApplicationException, AuthorizationException and ValidationException, and each has its own
     * rethrow clause.
     */
    public final com.garderen.as.client.common.ref.ManagedObjectRef asManagedObjectRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, asManagedObjectRefDescriptor, arrayOfObject, methods[1]);
            return (com.garderen.as.client.common.ref.ManagedObjectRef) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            // The declared application exceptions reach this code as checked Throwables from
            // invoke. Rethrowing each in its own clause keeps its type for the caller; without
            // these clauses they would reach the last clause and arrive wrapped in
            // RemoteRuntimeException.
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The reverse of asManagedObjectRef: a ManagedObjectRef goes into slot 0 under position 2, and
     * the reply is cast to ManagedObjectVCMRef. The clause list is the same: Error,
     * RuntimeException, the three declared application exceptions, RemoteException, then the
     * catch-all.
     */
    public final com.garderen.as.client.common.ref.ManagedObjectVCMRef asManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectRef ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, asManagedObjectVCMRefDescriptor, arrayOfObject, methods[2]);
            return (com.garderen.as.client.common.ref.ManagedObjectVCMRef) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Sends no arguments under position 3 and discards whatever invoke returns, since the method
     * is void. Only ApplicationException and RemoteException are declared, so any other checked
     * type that is not a subclass of these two is wrapped rather than rethrown.
     */
    public final void clearCache() throws com.garderen.as.client.exception.ApplicationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[0];
            this.ror.invoke(null, clearCacheDescriptor, arrayOfObject, methods[3]);
            return;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Sends the ManagedObject in slot 0 under position 4. The stub never returns its argument: the
     * result is whatever invoke yields, cast to ManagedObject, or null when invoke yields null.
     */
    public final com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject managedobject) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = managedobject;
            Object localObject = this.ror.invoke(null, commitDescriptor, arrayOfObject, methods[4]);
            return (com.garderen.as.client.javabean.ManagedObject) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Forwards the ManagedObject under position 5 and ignores the reply. Failure is reported only
     * through exceptions: a declared application exception with its own type, RemoteException from
     * the RMI layer, or RemoteRuntimeException for any other checked Throwable.
     */
    public final void delete(com.garderen.as.client.javabean.ManagedObject managedobject) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = managedobject;
            this.ror.invoke(null, deleteDescriptor, arrayOfObject, methods[5]);
            return;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The whole ManagedObjectVCMRef array travels as one element of a length-1 argument array, not
     * spread across slots, so invoke sees a single parameter. Nothing here checks for a null or
     * empty array; either is forwarded as is. Only ApplicationException and AuthorizationException
     * are declared besides RemoteException, so the clause list is one shorter than commit's.
     */
    public final void expireFromCache(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            this.ror.invoke(null, expireFromCacheDescriptor, arrayOfObject, methods[6]);
            return;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Two slots in parameter order under position 7. For exportXML(obj, ctl) the argument array is
     * [obj, ctl]; swapping the slots would hand the remote method arguments of the wrong types.
     * The reply is cast to StreamOps.
     */
    public final com.garderen.as.client.javabean.StreamOps exportXML(com.garderen.as.client.javabean.ManagedObject managedobject, com.garderen.as.client.javabean.IExportXMLControl iexportxmlcontrol) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = managedobject;
            arrayOfObject[1] = iexportxmlcontrol;
            Object localObject = this.ror.invoke(null, exportXMLDescriptor, arrayOfObject, methods[7]);
            return (com.garderen.as.client.javabean.StreamOps) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The Writer goes into slot 1 like any other argument; this stub does nothing special with it
     * and passes the Writer object itself to invoke. The three-slot array [managedobject, writer,
     * control] is sent under position 8, and the void reply is ignored.
     */
    public final void exportXMLLocal(com.garderen.as.client.javabean.ManagedObject managedobject, java.io.Writer writer, com.garderen.as.client.javabean.IExportXMLControl iexportxmlcontrol) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = managedobject;
            arrayOfObject[1] = writer;
            arrayOfObject[2] = iexportxmlcontrol;
            this.ror.invoke(null, exportXMLLocalDescriptor, arrayOfObject, methods[8]);
            return;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Array in, array out under position 9. The input array is a single argument, and the reply
     * must be a ManagedObjectRef[] for the cast to succeed. A reply that is a plain Object[]
     * throws ClassCastException, which the RuntimeException clause rethrows unchanged.
     */
    public final com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStage(com.garderen.as.client.common.ref.ManagedObjectRef[] ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, filterRefsForCurrentStageDescriptor, arrayOfObject, methods[9]);
            return (com.garderen.as.client.common.ref.ManagedObjectRef[]) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The no-argument overload, position 10, with the reply cast to IPagingList. Its declared
     * checked exceptions are ApplicationException and ValidationException, so the clause list has
     * no AuthorizationException rethrow.
     */
    public final com.garderen.as.client.javabean.IPagingList findAll() throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[0];
            Object localObject = this.ror.invoke(null, findAllDescriptor, arrayOfObject, methods[10]);
            return (com.garderen.as.client.javabean.IPagingList) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Uses position 11 and its own descriptor, so this overload reaches a different remote method
     * from findAll(). A null RequestParameters is not checked here; it is forwarded as a null
     * slot.
     */
    public final com.garderen.as.client.javabean.IPagingList findAll(com.garderen.as.client.common.RequestParameters requestparameters) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = requestparameters;
            Object localObject = this.ror.invoke(null, findAllWithParametersDescriptor, arrayOfObject, methods[11]);
            return (com.garderen.as.client.javabean.IPagingList) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Single VCM reference under position 12; the reply is cast to ManagedObject, and a null reply
     * is returned as null. Declares ApplicationException and ValidationException only.
     */
    public final com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, findByContentManagementIdDescriptor, arrayOfObject, methods[12]);
            return (com.garderen.as.client.javabean.ManagedObject) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Parameter form of the lookup above: the argument array is [ref, requestparameters] of length
     * 2, sent under position 13. The declared exceptions and the reply cast match the one-argument
     * form.
     */
    public final com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref, com.garderen.as.client.common.RequestParameters requestparameters) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = ref;
            arrayOfObject[1] = requestparameters;
            Object localObject = this.ror.invoke(null, findByContentManagementIdWithParametersDescriptor, arrayOfObject, methods[13]);
            return (com.garderen.as.client.javabean.ManagedObject) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The reference array fills one slot under position 14. The reply is cast to IPagingList
     * rather than to an array, so callers get the paging list object itself.
     */
    public final com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, findByContentManagementIdsDescriptor, arrayOfObject, methods[14]);
            return (com.garderen.as.client.javabean.IPagingList) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Array-and-parameters form at position 15: a two-slot array holding the reference array and
     * the RequestParameters. The reply is cast to IPagingList as in the form without parameters.
     */
    public final com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] ref, com.garderen.as.client.common.RequestParameters requestparameters) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = ref;
            arrayOfObject[1] = requestparameters;
            Object localObject = this.ror.invoke(null, findByContentManagementIdsWithParametersDescriptor, arrayOfObject, methods[15]);
            return (com.garderen.as.client.javabean.IPagingList) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Looks up by a plain ManagedObjectRef under position 16, whereas the content-management
     * lookups take a ManagedObjectVCMRef. The reply is cast to ManagedObject.
     */
    public final com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, findByIdDescriptor, arrayOfObject, methods[16]);
            return (com.garderen.as.client.javabean.ManagedObject) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Appends RequestParameters as slot 1 and uses position 17; everything else matches
     * findById(ManagedObjectRef).
     */
    public final com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef ref, com.garderen.as.client.common.RequestParameters requestparameters) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = ref;
            arrayOfObject[1] = requestparameters;
            Object localObject = this.ror.invoke(null, findByIdWithParametersDescriptor, arrayOfObject, methods[17]);
            return (com.garderen.as.client.javabean.ManagedObject) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The ManagedObjectRef array is sent as one argument under position 18; the IPagingList reply
     * is returned without further processing.
     */
    public final com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, findByIdsDescriptor, arrayOfObject, methods[18]);
            return (com.garderen.as.client.javabean.IPagingList) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The two-slot form [refs, requestparameters] under position 19, the last of the four findById
     * variants.
     */
    public final com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] ref, com.garderen.as.client.common.RequestParameters requestparameters) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = ref;
            arrayOfObject[1] = requestparameters;
            Object localObject = this.ror.invoke(null, findByIdsWithParametersDescriptor, arrayOfObject, methods[19]);
            return (com.garderen.as.client.javabean.IPagingList) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The name string is forwarded unchanged in slot 0 under position 20; nothing here checks it,
     * so null passes through to invoke. The reply is cast to ObjectType.
     */
    public final com.garderen.as.client.javabean.ObjectType findByName(String string) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = string;
            Object localObject = this.ror.invoke(null, findByNameDescriptor, arrayOfObject, methods[20]);
            return (com.garderen.as.client.javabean.ObjectType) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Four slots in parameter order under position 21. For a type reference t, strings a and b,
     * and a two-element values array v, the argument array is [t, a, b, v] of length 4. v stays
     * one nested element rather than being expanded to two, matching the four-parameter Method.
     * Only ApplicationException and RemoteException are declared.
     */
    public final com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef, String string, String otherString, Object[] object) throws com.garderen.as.client.exception.ApplicationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[4];
            arrayOfObject[0] = objecttyperef;
            arrayOfObject[1] = string;
            arrayOfObject[2] = otherString;
            arrayOfObject[3] = object;
            Object localObject = this.ror.invoke(null, findManagedObjectsByQueryDescriptor, arrayOfObject, methods[21]);
            return (com.garderen.as.client.javabean.IPagingList) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Same packing as the four-argument form with RequestParameters appended as slot 4, giving a
     * length-5 array under position 22.
     */
    public final com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef, String string, String otherString, Object[] object, com.garderen.as.client.common.RequestParameters requestparameters) throws com.garderen.as.client.exception.ApplicationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[5];
            arrayOfObject[0] = objecttyperef;
            arrayOfObject[1] = string;
            arrayOfObject[2] = otherString;
            arrayOfObject[3] = object;
            arrayOfObject[4] = requestparameters;
            Object localObject = this.ror.invoke(null, findManagedObjectsByQueryWithParametersDescriptor, arrayOfObject, methods[22]);
            return (com.garderen.as.client.javabean.IPagingList) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The int result arrives boxed, so the reply is cast to Integer and unboxed. A null reply
     * raises NullPointerException and a non-Integer reply raises ClassCastException; both occur
     * inside the try and are rethrown unchanged by the RuntimeException clause.
     */
    public final int findObjectCount(com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef) throws com.garderen.as.client.exception.ApplicationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = objecttyperef;
            Object localObject = this.ror.invoke(null, findObjectCountDescriptor, arrayOfObject, methods[23]);
            return ((java.lang.Integer) localObject).intValue();
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Sends the class-name string under position 24 and casts the reply to ObjectType. It declares
     * the same two application exceptions as findByName.
     */
    public final com.garderen.as.client.javabean.ObjectType findObjectTypeByJavaClassName(String string) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = string;
            Object localObject = this.ror.invoke(null, findObjectTypeByJavaClassNameDescriptor, arrayOfObject, methods[24]);
            return (com.garderen.as.client.javabean.ObjectType) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Sends a VCM reference under position 25 and expects an ObjectTypeRef back; a null reply is
     * returned as null.
     */
    public final com.garderen.as.client.common.ref.ObjectTypeRef findObjectTypeRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, findObjectTypeRefDescriptor, arrayOfObject, methods[25]);
            return (com.garderen.as.client.common.ref.ObjectTypeRef) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Void call under position 26 with one ObjectTypeRef slot. Like clearCache, it declares only
     * ApplicationException besides RemoteException.
     */
    public final void flushObjectType(com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef) throws com.garderen.as.client.exception.ApplicationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = objecttyperef;
            this.ror.invoke(null, flushObjectTypeDescriptor, arrayOfObject, methods[26]);
            return;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Declares only RemoteException, so every checked Throwable from invoke other than
     * RemoteException and its subclasses ends in the RemoteRuntimeException clause. It sends no
     * arguments under position 27 and casts the reply to Capability[].
     */
    public final com.garderen.authz.client.Capability[] getAllCapabilities() throws RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[0];
            Object localObject = this.ror.invoke(null, getAllCapabilitiesDescriptor, arrayOfObject, methods[27]);
            return (com.garderen.authz.client.Capability[]) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Same shape as getAllCapabilities. The two calls reach different remote methods only because
     * this one passes position 28 and its own descriptor.
     */
    public final com.garderen.authz.client.Capability[] getNewCapabilities() throws RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[0];
            Object localObject = this.ror.invoke(null, getNewCapabilitiesDescriptor, arrayOfObject, methods[28]);
            return (com.garderen.authz.client.Capability[]) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Java picks the overload at compile time from the argument's static type. The ObjectTypeData
     * form sends its argument under position 29, and the reply is cast to String.
     */
    public final String getRecordSourceXML(com.garderen.as.client.common.ObjectTypeData objecttypedata) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = objecttypedata;
            Object localObject = this.ror.invoke(null, getRecordSourceXMLForDataDescriptor, arrayOfObject, methods[29]);
            return (String) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The ManagedObjectRef overload sends its argument under position 30; the packing, String cast
     * and exception clauses match the ObjectTypeData form.
     */
    public final String getRecordSourceXML(com.garderen.as.client.common.ref.ManagedObjectRef ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, getRecordSourceXMLForRefDescriptor, arrayOfObject, methods[30]);
            return (String) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Sends a VCM reference under position 31 and casts the reply to a ManagedObjectVCMRef array.
     * The reply must really be of that array type, or the cast throws ClassCastException.
     */
    public final com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, getReferredManagedObjectsDescriptor, arrayOfObject, methods[31]);
            return (com.garderen.as.client.common.ref.ManagedObjectVCMRef[]) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Same signature and handling as getReferredManagedObjects. The two differ only in the
     * descriptor and Method at position 32, so a wrong index would silently call the other method.
     */
    public final com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferringManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, getReferringManagedObjectsDescriptor, arrayOfObject, methods[32]);
            return (com.garderen.as.client.common.ref.ManagedObjectVCMRef[]) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The boolean result arrives boxed and is unboxed from Boolean. A null reply throws
     * NullPointerException, which passes through the RuntimeException clause; the call uses
     * position 33.
     */
    public final boolean hasInstances(com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef) throws com.garderen.as.client.exception.ApplicationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = objecttyperef;
            Object localObject = this.ror.invoke(null, hasInstancesDescriptor, arrayOfObject, methods[33]);
            return ((java.lang.Boolean) localObject).booleanValue();
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Boolean reply unboxed as in hasInstances, under position 34. This method also declares
     * AuthorizationException and ValidationException, so those keep their types on the way out.
     */
    public final boolean hasReferences(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, hasReferencesDescriptor, arrayOfObject, methods[34]);
            return ((java.lang.Boolean) localObject).booleanValue();
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Three slots, [objecttyperef, streamops, control], under position 35. The reply is cast to
     * ManagedObject.
     */
    public final com.garderen.as.client.javabean.ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef, com.garderen.as.client.javabean.StreamOps streamops, com.garderen.as.client.javabean.IImportXMLControl iimportxmlcontrol) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = objecttyperef;
            arrayOfObject[1] = streamops;
            arrayOfObject[2] = iimportxmlcontrol;
            Object localObject = this.ror.invoke(null, importXMLFromStreamDescriptor, arrayOfObject, methods[35]);
            return (com.garderen.as.client.javabean.ManagedObject) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * A primitive boolean cannot sit in an Object array, so it is boxed first. For importXML(t,
     * xml, true) the argument array becomes [t, xml, a Boolean equal to TRUE], sent under position
     * 36.
     */
    public final com.garderen.as.client.javabean.ManagedObject importXML(com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef, String string, boolean booleanValue) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = objecttyperef;
            arrayOfObject[1] = string;
            // new Boolean allocates a fresh object on each call. It equals Boolean.TRUE or
            // Boolean.FALSE by equals, but not by identity.
            arrayOfObject[2] = new java.lang.Boolean(booleanValue);
            Object localObject = this.ror.invoke(null, importXMLFromStringDescriptor, arrayOfObject, methods[36]);
            return (com.garderen.as.client.javabean.ManagedObject) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The Reader is passed in slot 1 as is, like the Writer in exportXMLLocal; the three-slot
     * array is sent under position 37 and the reply is cast to ManagedObject.
     */
    public final com.garderen.as.client.javabean.ManagedObject importXMLLocal(com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef, java.io.Reader reader, com.garderen.as.client.javabean.IImportXMLControl iimportxmlcontrol) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = objecttyperef;
            arrayOfObject[1] = reader;
            arrayOfObject[2] = iimportxmlcontrol;
            Object localObject = this.ror.invoke(null, importXMLLocalDescriptor, arrayOfObject, methods[37]);
            return (com.garderen.as.client.javabean.ManagedObject) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Third boolean-returning method, position 38. The unboxing and null handling are the same as
     * in hasReferences.
     */
    public final boolean isReferenced(com.garderen.as.client.common.ref.ManagedObjectVCMRef ref) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ref;
            Object localObject = this.ror.invoke(null, isReferencedDescriptor, arrayOfObject, methods[38]);
            return ((java.lang.Boolean) localObject).booleanValue();
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Sends the ManagedObject under position 39 and returns the object from invoke, not the
     * argument.
     */
    public final com.garderen.as.client.javabean.ManagedObject loadReferenceData(com.garderen.as.client.javabean.ManagedObject managedobject) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = managedobject;
            Object localObject = this.ror.invoke(null, loadReferenceDataDescriptor, arrayOfObject, methods[39]);
            return (com.garderen.as.client.javabean.ManagedObject) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * The two strings keep their parameter order in the argument array, so swapping them at the
     * call site swaps their roles on the remote side. The call uses position 40 and the void reply
     * is ignored.
     */
    public final void projectNameChanged(String string, String otherString) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = string;
            arrayOfObject[1] = otherString;
            this.ror.invoke(null, projectNameChangedDescriptor, arrayOfObject, methods[40]);
            return;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Position 41; the reply is cast to String. Only ApplicationException is declared besides
     * RemoteException, so other checked types are wrapped.
     */
    public final String toXML(com.garderen.as.client.javabean.ManagedObject managedobject) throws com.garderen.as.client.exception.ApplicationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = managedobject;
            Object localObject = this.ror.invoke(null, toXMLDescriptor, arrayOfObject, methods[41]);
            return (String) localObject;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Uses position 42, the highest index the setup reads, with a two-slot array of the
     * ManagedObject and the TouchRequestParameters; the void reply is ignored.
     */
    public final void touch(com.garderen.as.client.javabean.ManagedObject managedobject, com.garderen.as.client.common.TouchRequestParameters touchrequestparameters) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, RemoteException
    {
        try
        {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = managedobject;
            arrayOfObject[1] = touchrequestparameters;
            this.ror.invoke(null, touchDescriptor, arrayOfObject, methods[42]);
            return;
        }
        catch(Error _error)
        {
            throw _error;
        }
        catch(RuntimeException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ApplicationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.AuthorizationException _ex)
        {
            throw _ex;
        }
        catch(com.garderen.as.client.exception.ValidationException _ex)
        {
            throw _ex;
        }
        catch(RemoteException _ex)
        {
            throw _ex;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }


    /**
     * Per-instance remote reference fixed in the constructor. Each stub sends through the
     * reference it was built with, even though the descriptors, including their object ID, are
     * shared across instances.
     */
    private final RemoteReference ror;


    /**
     * Kept so getStubInfo can return the exact object passed to the constructor.
     */
    private final StubInfo stubinfo;


    /**
     * Each static descriptor field stays null until the first constructor's setup assigns it.
     * After that it is shared by all instances, and each forwarding method reads only its own.
     */
    private static RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;

    private static RuntimeMethodDescriptor asManagedObjectRefDescriptor;

    private static RuntimeMethodDescriptor asManagedObjectVCMRefDescriptor;

    private static RuntimeMethodDescriptor clearCacheDescriptor;

    private static RuntimeMethodDescriptor commitDescriptor;

    private static RuntimeMethodDescriptor deleteDescriptor;

    private static RuntimeMethodDescriptor expireFromCacheDescriptor;

    private static RuntimeMethodDescriptor exportXMLDescriptor;

    private static RuntimeMethodDescriptor exportXMLLocalDescriptor;

    private static RuntimeMethodDescriptor filterRefsForCurrentStageDescriptor;

    private static RuntimeMethodDescriptor findAllDescriptor;

    private static RuntimeMethodDescriptor findAllWithParametersDescriptor;

    private static RuntimeMethodDescriptor findByContentManagementIdDescriptor;

    private static RuntimeMethodDescriptor findByContentManagementIdWithParametersDescriptor;

    private static RuntimeMethodDescriptor findByContentManagementIdsDescriptor;

    private static RuntimeMethodDescriptor findByContentManagementIdsWithParametersDescriptor;

    private static RuntimeMethodDescriptor findByIdDescriptor;

    private static RuntimeMethodDescriptor findByIdWithParametersDescriptor;

    private static RuntimeMethodDescriptor findByIdsDescriptor;

    private static RuntimeMethodDescriptor findByIdsWithParametersDescriptor;

    private static RuntimeMethodDescriptor findByNameDescriptor;

    private static RuntimeMethodDescriptor findManagedObjectsByQueryDescriptor;

    private static RuntimeMethodDescriptor findManagedObjectsByQueryWithParametersDescriptor;

    private static RuntimeMethodDescriptor findObjectCountDescriptor;

    private static RuntimeMethodDescriptor findObjectTypeByJavaClassNameDescriptor;

    private static RuntimeMethodDescriptor findObjectTypeRefDescriptor;

    private static RuntimeMethodDescriptor flushObjectTypeDescriptor;

    private static RuntimeMethodDescriptor getAllCapabilitiesDescriptor;

    private static RuntimeMethodDescriptor getNewCapabilitiesDescriptor;

    private static RuntimeMethodDescriptor getRecordSourceXMLForDataDescriptor;

    private static RuntimeMethodDescriptor getRecordSourceXMLForRefDescriptor;

    private static RuntimeMethodDescriptor getReferredManagedObjectsDescriptor;

    private static RuntimeMethodDescriptor getReferringManagedObjectsDescriptor;

    private static RuntimeMethodDescriptor hasInstancesDescriptor;

    private static RuntimeMethodDescriptor hasReferencesDescriptor;

    private static RuntimeMethodDescriptor importXMLFromStreamDescriptor;

    private static RuntimeMethodDescriptor importXMLFromStringDescriptor;

    private static RuntimeMethodDescriptor importXMLLocalDescriptor;

    private static RuntimeMethodDescriptor isReferencedDescriptor;

    private static RuntimeMethodDescriptor loadReferenceDataDescriptor;

    private static RuntimeMethodDescriptor projectNameChangedDescriptor;

    private static RuntimeMethodDescriptor toXMLDescriptor;

    private static RuntimeMethodDescriptor touchDescriptor;

    /**
     * Interface Class loaded lazily by the first descriptor line and reused by the remaining 42,
     * so Class.forName runs at most once per successful setup.
     */
    private static Class remoteIntfClass;

    /**
     * Guard flag read and written only inside the synchronized setup method. It starts false and
     * becomes true only after all descriptors exist.
     */
    private static boolean initialized;

    /**
     * Reflected methods in the order getRemoteRMIMethods returns them. Each forwarding method
     * passes invoke its fixed entry together with the descriptor built from that same entry.
     */
    private static Method[] methods;
}
