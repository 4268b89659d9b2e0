/*
 * Client-side proxy for a remote role-operations service. Each interface method packs its
 * arguments into an Object array and hands them to a WebLogic RemoteReference, together with a
 * per-method descriptor and reflective Method, and the reference carries out the call. The
 * descriptors and the Method array are static and are built once, during the first construction,
 * by ensureInitialized; later instances reuse them. Calls are tied together by position:
 * methods[k], the descriptor built from it, and the business method that passes methods[k] all
 * name the same remote operation. Results come back as Object and are cast to the declared type;
 * declared and unchecked exceptions are rethrown unchanged and any other throwable is wrapped.
 */
package com.garderen.as.server.logic.role;

import com.garderen.as.client.javabean.UnmanagedObject;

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
 * The overloaded finders share names and differ only in their descriptor field and their fixed
 * index into methods. Adding or reordering interface methods therefore means keeping those indices
 * in step with the order returned by Utilities.getRemoteRMIMethods.
 */
public final class ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf, BusinessObject {
    /**
     * Reflective methods of the stub's remote interfaces, in the order the descriptors are built.
     * Indexes 0 through 15 are read, so the array must hold at least 16 entries or setup stops
     * with ArrayIndexOutOfBoundsException.
     */
    private static Method[] methods;
    /**
     * Set only after every descriptor has been built, so a failure midway leaves it false and the
     * next constructor repeats the whole setup.
     */
    private static boolean initialized;
    /**
     * Loaded on the first descriptor and reused for the other fifteen, so Class.forName runs at
     * most once per successful setup.
     */
    private static Class remoteIntfClass;
    /**
     * One descriptor per remote operation; each is built from the matching entry of methods and is
     * passed with that entry on every invoke.
     */
    private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
    private static RuntimeMethodDescriptor commitDescriptor;
    private static RuntimeMethodDescriptor deleteDescriptor;
    private static RuntimeMethodDescriptor findByIdDescriptor;
    private static RuntimeMethodDescriptor findByIdWithParamsDescriptor;
    private static RuntimeMethodDescriptor findByClassIdDescriptor;
    private static RuntimeMethodDescriptor findByClassIdWithParamsDescriptor;
    private static RuntimeMethodDescriptor findByClassIdsDescriptor;
    private static RuntimeMethodDescriptor findByClassIdsWithParamsDescriptor;
    private static RuntimeMethodDescriptor findByIdsDescriptor;
    private static RuntimeMethodDescriptor findByIdsWithParamsDescriptor;
    private static RuntimeMethodDescriptor findByQueryClassDescriptor;
    private static RuntimeMethodDescriptor findByQueryClassWithParamsDescriptor;
    private static RuntimeMethodDescriptor findByQueryDescriptor;
    private static RuntimeMethodDescriptor findByQueryWithParamsDescriptor;
    private static RuntimeMethodDescriptor findByRoleNameDescriptor;

    /**
     * Taken from the StubInfo in the constructor; every business method sends its call through
     * this reference's invoke.
     */
    private final RemoteReference remoteReference;
    /**
     * Kept so getStubInfo returns the same object the stub was built with.
     */
    private final StubInfo stubinfo;

    /**
     * Stores the StubInfo and its remote reference, then runs the shared static setup, so the
     * descriptors exist before any business method can run on this instance.
     */
    public ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteImpl_1033_WLStub(StubInfo si) {
        super(si);
        stubinfo = si;
        // Read once here rather than on each call; all invocations of this instance use this
        // reference.
        remoteReference = stubinfo.getRemoteRef();
        // After the first successful setup this only takes the class lock and returns at once.
        ensureInitialized(stubinfo);
    }

    public StubInfo getStubInfo() { return stubinfo; }
    
    /**
     * Synchronized on the class, so two stubs constructed at the same time on different threads
     * cannot both build the descriptors. For each of the 16 operations it builds a
     * MethodDescriptor from methods[methodIndex], the remote interface class, four fixed flags,
     * the timeout the StubInfo reports for that method and the remote object's ID, then advances
     * methodIndex. The order of these assignments fixes which descriptor pairs with which index.
     */
    private static synchronized final void ensureInitialized(StubInfo si) {
        // Walks from 0 to 15 in step with the assignments below: businessObjectHandleDescriptor
        // gets index 0 and findByRoleNameDescriptor gets index 15.
        int methodIndex = 0;
        // Returns early on every call after a completed setup.
        if (initialized) return;

        // The StubInfo's interfaces decide the order of this array, and that order must match the
        // sequence of descriptors assigned below.
        methods = Utilities.getRemoteRMIMethods(si.getInterfaces());

        // The ternary loads the interface class only if no earlier descriptor has done so. The
        // timeout and object ID come from the StubInfo passed at setup time, and because the
        // fields are static, later stubs share the values captured by the first one.
        businessObjectHandleDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        // Each increment moves to the next Method; dropping one would pair every later descriptor
        // with the wrong Method.
        methodIndex++;
        // Index 1, the operation the commit method invokes.
        commitDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        deleteDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        // Index 3, the single-argument findById taking only an AppObjectId.
        findByIdDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        findByIdWithParamsDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        // Index 5, the findById overload that takes a Class before the id.
        findByClassIdDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        findByClassIdWithParamsDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        findByClassIdsDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        findByClassIdsWithParamsDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        // Index 9, used by the findByIds overload without a Class argument; the Class-taking
        // overload uses index 7 instead.
        findByIdsDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        findByIdsWithParamsDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        findByQueryClassDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        findByQueryClassWithParamsDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        findByQueryDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        findByQueryWithParamsDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());
        methodIndex++;
        // Last entry, index 15, used by findByRoleName.
        findByRoleNameDescriptor = new MethodDescriptor(methods[methodIndex],((remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.role.ExtendedRoleOps_77y8bi_IExtendedRoleOpsRemoteIntf")) : remoteIntfClass),false,
        true ,false ,false ,si.getTimeOut(methods[methodIndex]),si.getRemoteRef().getObjectID());

        // Marked done only after all sixteen assignments have succeeded.
        initialized = true;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the static
     * setup needs no throws clause and a missing interface class stops construction of the stub.
     */
    private static Class loadClass(String className){
        try {
            // The one-argument Class.forName resolves through the class loader that loaded this
            // stub class.
            return Class.forName(className);
        } catch (ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Asks the remote side for a BusinessHandle for this object; the call takes no arguments and
     * uses index 0.
     */
    public final BusinessHandle _WL_getBusinessObjectHandle()
    	throws java.rmi.RemoteException {
    	try {
    	    // An empty array, since this operation has no parameters.
    	    Object[] args = new Object[0];
    		// The first argument to invoke is null in every method here; the descriptor and
    		// methods[0] identify the operation.
    		Object $retVal = remoteReference.invoke(null,businessObjectHandleDescriptor,args,methods[0]);
    	    // A result of another type fails here with ClassCastException, which the
    	    // RuntimeException catch below rethrows.
    	    return (BusinessHandle) $retVal;
    	}
    	catch(Error $Err) {
    		// Errors pass through untouched; this catch comes before the Throwable catch so they
    		// are never wrapped.
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		// Unchecked exceptions, including a ClassCastException from the cast above, are
    		// rethrown as they are.
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		// RemoteException is declared, so it reaches the caller unchanged.
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		// Anything left is a checked throwable the signature does not declare, so it is
    		// wrapped in the unchecked RemoteRuntimeException with the original as its cause.
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Sends one UnmanagedObject to the remote commit operation at index 1 and returns the
     * UnmanagedObject that invoke yields.
     */
    public final UnmanagedObject commit(UnmanagedObject p0)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    // A one-element array with p0 at position 0, matching commit's single parameter.
    	    Object[] args = new Object[1];
    	    args[0] = p0;
    		Object $retVal = remoteReference.invoke(null,commitDescriptor,args,methods[1]);
    	    return (UnmanagedObject) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		// The three application exceptions commit declares are each rethrown as they are,
    		// ahead of the RemoteException and Throwable catches.
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.AuthorizationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		// For example, a checked exception outside commit's throws list ends up here and
    		// reaches the caller wrapped.
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Remote delete at index 2. There is no result, so the value invoke returns is ignored.
     */
    public final void delete(UnmanagedObject p0)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.AuthorizationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[1];
    	    args[0] = p0;
    		remoteReference.invoke(null,deleteDescriptor,args,methods[2]);
    	    // Ends the void call after invoke returns normally.
    	    return;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		// delete declares ApplicationException and AuthorizationException but not
    		// ValidationException, so it has no catch for the latter.
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.AuthorizationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		// Any throwable that none of the catches above matches is wrapped here.
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Looks up an ExtendedRole by AppObjectId through findByIdDescriptor and index 3; the result
     * is cast to ExtendedRole.
     */
    public final com.garderen.as.client.javabean.ExtendedRole findById(com.garderen.as.client.common.AppObjectId p0)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[1];
    	    args[0] = p0;
    		Object $retVal = remoteReference.invoke(null,findByIdDescriptor,args,methods[3]);
    	    return (com.garderen.as.client.javabean.ExtendedRole) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Same lookup with a RequestParameters as the second argument, using index 4 and
     * findByIdWithParamsDescriptor.
     */
    public final com.garderen.as.client.javabean.ExtendedRole findById(com.garderen.as.client.common.AppObjectId p0,com.garderen.as.client.common.RequestParameters p1)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[2];
    	    args[0] = p0;
    	    args[1] = p1;
    		// The descriptor and Method must both refer to the two-argument operation; mixing them
    		// with the one-argument pair at index 3 would misroute the call.
    		Object $retVal = remoteReference.invoke(null,findByIdWithParamsDescriptor,args,methods[4]);
    	    return (com.garderen.as.client.javabean.ExtendedRole) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Lookup that sends a Class first and the id second, using index 5. The result is returned as
     * UnmanagedObject and is not narrowed to p0.
     */
    public final com.garderen.as.client.javabean.UnmanagedObject findById(Class p0,com.garderen.as.client.common.AppObjectId p1)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[2];
    	    args[0] = p0;
    	    args[1] = p1;
    		Object $retVal = remoteReference.invoke(null,findByClassIdDescriptor,args,methods[5]);
    	    return (com.garderen.as.client.javabean.UnmanagedObject) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Example: findById(ExtendedRole.class, id, params) builds the three-element array
     * {ExtendedRole.class, id, params} and invokes findByClassIdWithParamsDescriptor with
     * methods[6].
     */
    public final com.garderen.as.client.javabean.UnmanagedObject findById(Class p0,com.garderen.as.client.common.AppObjectId p1,com.garderen.as.client.common.RequestParameters p2)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[3];
    	    args[0] = p0;
    	    args[1] = p1;
    	    args[2] = p2;
    		Object $retVal = remoteReference.invoke(null,findByClassIdWithParamsDescriptor,args,methods[6]);
    	    return (com.garderen.as.client.javabean.UnmanagedObject) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Batch lookup for a given Class. The whole id array is sent as the single argument at
     * position 1, and the result is cast to IPagingList. Index 7 uses findByClassIdsDescriptor,
     * not findByIdsDescriptor.
     */
    public final com.garderen.as.client.javabean.IPagingList findByIds(Class p0,com.garderen.as.client.common.AppObjectId[] p1)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[2];
    	    args[0] = p0;
    	    args[1] = p1;
    		Object $retVal = remoteReference.invoke(null,findByClassIdsDescriptor,args,methods[7]);
    	    return (com.garderen.as.client.javabean.IPagingList) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Batch lookup with a RequestParameters appended as the third argument, index 8.
     */
    public final com.garderen.as.client.javabean.IPagingList findByIds(Class p0,com.garderen.as.client.common.AppObjectId[] p1,com.garderen.as.client.common.RequestParameters p2)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[3];
    	    args[0] = p0;
    	    args[1] = p1;
    	    args[2] = p2;
    		Object $retVal = remoteReference.invoke(null,findByClassIdsWithParamsDescriptor,args,methods[8]);
    	    return (com.garderen.as.client.javabean.IPagingList) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Batch lookup without a Class: the id array is the only argument, and it uses
     * findByIdsDescriptor at index 9.
     */
    public final com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.AppObjectId[] p0)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[1];
    	    args[0] = p0;
    		Object $retVal = remoteReference.invoke(null,findByIdsDescriptor,args,methods[9]);
    	    return (com.garderen.as.client.javabean.IPagingList) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Same as the one-argument batch lookup, plus RequestParameters, index 10.
     */
    public final com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.AppObjectId[] p0,com.garderen.as.client.common.RequestParameters p1)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[2];
    	    args[0] = p0;
    	    args[1] = p1;
    		Object $retVal = remoteReference.invoke(null,findByIdsWithParamsDescriptor,args,methods[10]);
    	    return (com.garderen.as.client.javabean.IPagingList) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Query lookup that sends the Class, the String and the Object array in that order, using
     * index 11. This stub passes the String and array through without inspecting them.
     */
    public final com.garderen.as.client.javabean.IPagingList findByQuery(Class p0,java.lang.String p1,java.lang.Object[] p2)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[3];
    	    args[0] = p0;
    	    args[1] = p1;
    	    args[2] = p2;
    		Object $retVal = remoteReference.invoke(null,findByQueryClassDescriptor,args,methods[11]);
    	    return (com.garderen.as.client.javabean.IPagingList) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * The four-argument query form, index 12; p3 takes position 3 after the Class, String and
     * array.
     */
    public final com.garderen.as.client.javabean.IPagingList findByQuery(Class p0,java.lang.String p1,java.lang.Object[] p2,com.garderen.as.client.common.RequestParameters p3)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[4];
    	    args[0] = p0;
    	    args[1] = p1;
    	    args[2] = p2;
    	    args[3] = p3;
    		Object $retVal = remoteReference.invoke(null,findByQueryClassWithParamsDescriptor,args,methods[12]);
    	    return (com.garderen.as.client.javabean.IPagingList) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Query without a Class: the String and Object array become a two-element argument array for
     * index 13.
     */
    public final com.garderen.as.client.javabean.IPagingList findByQuery(java.lang.String p0,java.lang.Object[] p1)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[2];
    	    args[0] = p0;
    	    args[1] = p1;
    		Object $retVal = remoteReference.invoke(null,findByQueryDescriptor,args,methods[13]);
    	    return (com.garderen.as.client.javabean.IPagingList) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Class-less query with RequestParameters at position 2, index 14.
     */
    public final com.garderen.as.client.javabean.IPagingList findByQuery(java.lang.String p0,java.lang.Object[] p1,com.garderen.as.client.common.RequestParameters p2)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[3];
    	    args[0] = p0;
    	    args[1] = p1;
    	    args[2] = p2;
    		// methods[14] is the last of the paging-list operations; the next index belongs to
    		// findByRoleName.
    		Object $retVal = remoteReference.invoke(null,findByQueryWithParamsDescriptor,args,methods[14]);
    	    return (com.garderen.as.client.javabean.IPagingList) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

    /**
     * Looks up an ExtendedRole by a single String using the last descriptor, index 15, and casts
     * the result to ExtendedRole.
     */
    public final com.garderen.as.client.javabean.ExtendedRole findByRoleName(java.lang.String p0)
    	throws com.garderen.as.client.exception.ApplicationException,com.garderen.as.client.exception.ValidationException,java.rmi.RemoteException {
    	try {
    	    Object[] args = new Object[1];
    	    args[0] = p0;
    		// The array holds only p0; the descriptor and methods[15] select the operation on the
    		// remote side.
    		Object $retVal = remoteReference.invoke(null,findByRoleNameDescriptor,args,methods[15]);
    	    return (com.garderen.as.client.javabean.ExtendedRole) $retVal;
    	}
    	catch(Error $Err) {
    		throw $Err;
    	}
    	catch(RuntimeException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ApplicationException $ex) {
    		throw $ex;
    	}
    	catch (com.garderen.as.client.exception.ValidationException $ex) {
    		throw $ex;
    	}
    	catch (RemoteException $ex) {
    		throw $ex;
    	}
    	catch (Throwable $ex) {
    		// As in every method above, only throwables outside the declared and unchecked types
    		// reach this wrapping step.
    		throw new RemoteRuntimeException("Unexpected Exception", $ex);
    	}

    }

}
