/*
 * Client-side proxy for a remote file-record service over WebLogic RMI. Each interface method
 * packs its arguments into an Object array and passes them to the shared RemoteReference, together
 * with a per-method descriptor and the matching reflective Method. The descriptors and the Method
 * array are static and are built once, by the first constructor call, from that call's StubInfo.
 * Results are cast back to the declared return type. Unchecked and declared exceptions pass
 * through unchanged, and any other Throwable is wrapped. Nothing here enforces an order among the
 * start, continue and finish calls; each one is an independent invocation on the same reference.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileRecItem;

import java.lang.reflect.Method;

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
 * Implements the remote interface by forwarding every call; it holds no per-call state besides the
 * reference and stub info fixed at construction.
 */
public final class FileRecOps_3pwn5g_IFileRecOpsRemoteImpl_1033_WLStub
        extends Stub
        implements StubInfoIntf, FileRecOps_3pwn5g_IFileRecOpsRemoteIntf, BusinessObject {

    /**
     * One static descriptor per remote method, shared by all instances; each is tied to the
     * element of remoteMethods at the index it was built from, and the call that uses it must pass
     * that same index.
     */
    private static RuntimeMethodDescriptor descGetBusinessObjectHandle;
    private static RuntimeMethodDescriptor descStartFileSubmitWithId;
    /**
     * Set only as the last step of ensureInitialized, so a failure part-way, such as a missing
     * interface class, leaves it false and the next constructor retries the whole build.
     */
    private static boolean initialized;
    private static RuntimeMethodDescriptor descFinishFileDownload;
    private static RuntimeMethodDescriptor descContinueFileSubmit;
    private static RuntimeMethodDescriptor descContinueFileDownload;
    private static RuntimeMethodDescriptor descFinishFileSubmitNoArgs;
    private static RuntimeMethodDescriptor descStartFileSubmit;
    private static RuntimeMethodDescriptor descRemove;
    /**
     * Per-instance target of every invocation, taken from the StubInfo once in the constructor.
     */
    private final RemoteReference remoteRef;
    private final StubInfo stubinfo;
    private static RuntimeMethodDescriptor descFinishFileSubmitFlag;
    /**
     * Order comes from Utilities.getRemoteRMIMethods; the indexes 0 to 10 below are hard-coded
     * against that order, so the array must hold at least eleven entries.
     */
    private static Method[] remoteMethods;
    /**
     * Loaded lazily by the first descriptor built and reused by the other ten through the null
     * check.
     */
    private static Class remoteIntfClass;
    private static RuntimeMethodDescriptor descStartFileSnapshotDownload;
    private static RuntimeMethodDescriptor descStartFileDownload;

    /**
     * The fields are set before ensureInitialized runs; because the descriptors are static, only
     * the first instance's StubInfo supplies their timeouts and object ID, and later instances
     * reuse them.
     */
    public FileRecOps_3pwn5g_IFileRecOpsRemoteImpl_1033_WLStub(StubInfo info) {
        super(info);
        stubinfo = info;
        remoteRef = stubinfo.getRemoteRef();
        ensureInitialized( stubinfo );
    }

    public StubInfo getStubInfo() {
        return stubinfo;
    }

    /**
     * Synchronized on the class, so concurrent first constructions cannot build the descriptors
     * twice; once the flag is set, each later call returns at the check.
     */
    synchronized private static void ensureInitialized(StubInfo info) {
        if( initialized ) return;
        // If fewer than eleven methods come back, the first missing index throws
        // ArrayIndexOutOfBoundsException and initialized stays false.
        remoteMethods = Utilities.getRemoteRMIMethods( info.getInterfaces() );

        // Every descriptor uses the same four boolean flags; only the Method, and the timeout
        // looked up for that Method, differ from one to the next.
        descGetBusinessObjectHandle = new MethodDescriptor(
             remoteMethods[0], 
             remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.FileRecOps_3pwn5g_IFileRecOpsRemoteIntf")) : remoteIntfClass, 
             false, true,
             false,
             false,
             info.getTimeOut(remoteMethods[0]), 
             info.getRemoteRef().getObjectID() 
        );
        // Index 1 here must match remoteMethods[1] in continueFileDownload; the same pairing holds
        // for each descriptor below.
        descContinueFileDownload = new MethodDescriptor(
             remoteMethods[1], 
             remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.FileRecOps_3pwn5g_IFileRecOpsRemoteIntf")) : remoteIntfClass, 
             false, true,
             false,
             false,
             info.getTimeOut(remoteMethods[1]), 
             info.getRemoteRef().getObjectID() 
        );
        descContinueFileSubmit = new MethodDescriptor(
             remoteMethods[2], 
             remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.FileRecOps_3pwn5g_IFileRecOpsRemoteIntf")) : remoteIntfClass, 
             false, true,
             false,
             false,
             info.getTimeOut(remoteMethods[2]), 
             info.getRemoteRef().getObjectID() 
        );
        descFinishFileDownload = new MethodDescriptor(
             remoteMethods[3], 
             remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.FileRecOps_3pwn5g_IFileRecOpsRemoteIntf")) : remoteIntfClass, 
             false, true,
             false,
             false,
             info.getTimeOut(remoteMethods[3]), 
             info.getRemoteRef().getObjectID() 
        );
        descFinishFileSubmitNoArgs = new MethodDescriptor(
             remoteMethods[4], 
             remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.FileRecOps_3pwn5g_IFileRecOpsRemoteIntf")) : remoteIntfClass, 
             false, true,
             false,
             false,
             info.getTimeOut(remoteMethods[4]), 
             info.getRemoteRef().getObjectID() 
        );
        descFinishFileSubmitFlag = new MethodDescriptor(
             remoteMethods[5], 
             remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.FileRecOps_3pwn5g_IFileRecOpsRemoteIntf")) : remoteIntfClass, 
             false, true,
             false,
             false,
             info.getTimeOut(remoteMethods[5]), 
             info.getRemoteRef().getObjectID() 
        );
        descRemove = new MethodDescriptor(
             remoteMethods[6], 
             remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.FileRecOps_3pwn5g_IFileRecOpsRemoteIntf")) : remoteIntfClass, 
             false, true,
             false,
             false,
             info.getTimeOut(remoteMethods[6]), 
             info.getRemoteRef().getObjectID() 
        );
        descStartFileDownload = new MethodDescriptor(
             remoteMethods[7], 
             remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.FileRecOps_3pwn5g_IFileRecOpsRemoteIntf")) : remoteIntfClass, 
             false, true,
             false,
             false,
             info.getTimeOut(remoteMethods[7]), 
             info.getRemoteRef().getObjectID() 
        );
        descStartFileSnapshotDownload = new MethodDescriptor(
             remoteMethods[8], 
             remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.FileRecOps_3pwn5g_IFileRecOpsRemoteIntf")) : remoteIntfClass, 
             false, true,
             false,
             false,
             info.getTimeOut(remoteMethods[8]), 
             info.getRemoteRef().getObjectID() 
        );
        descStartFileSubmit = new MethodDescriptor(
             remoteMethods[9], 
             remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.FileRecOps_3pwn5g_IFileRecOpsRemoteIntf")) : remoteIntfClass, 
             false, true,
             false,
             false,
             info.getTimeOut(remoteMethods[9]), 
             info.getRemoteRef().getObjectID() 
        );
        descStartFileSubmitWithId = new MethodDescriptor(
             remoteMethods[10], 
             remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.FileRecOps_3pwn5g_IFileRecOpsRemoteIntf")) : remoteIntfClass, 
             false, true,
             false,
             false,
             info.getTimeOut(remoteMethods[10]), 
             info.getRemoteRef().getObjectID() 
        );
        // Reached only after all eleven descriptors exist, so the early return never skips a
        // partial set.
        initialized = true;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so it escapes ensureInitialized and
     * the constructor without a throws clause.
     */
    static Class classForName(String key) {
        try {
              return Class.forName(key);
        } catch(ClassNotFoundException cnfe) {
              // Only the message is carried over; the original exception is not attached as a
              // cause.
              throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Returns the handle the server sends back, cast to BusinessHandle; a result of any other type
     * raises ClassCastException, which the RuntimeException clause rethrows.
     */
    public final BusinessHandle _WL_getBusinessObjectHandle() throws java.rmi.RemoteException {
        try {
            // An empty array rather than null is passed for methods without parameters; the other
            // no-argument calls do the same.
            Object[] args = new Object[0];
            return (BusinessHandle) remoteRef.invoke(null, descGetBusinessObjectHandle, args, remoteMethods[0]);
        } catch (java.lang.Error e) {
              throw e;
        } catch (java.lang.RuntimeException e) {
              throw e;
        } catch (java.rmi.RemoteException e) {
              throw e;
        } catch (java.lang.Throwable e) { 
              // Only throwables outside the listed types reach here, for example a checked
              // exception the method does not declare, and they come out as the unchecked
              // RemoteRuntimeException.
              throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    public final byte[] continueFileDownload(int branchId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
        try {
            Object[] args = new Object[1];
            // The Object array needs a boxed value; a branchId of 7 is sent as Integer 7.
            args[0] = new Integer( branchId );
            // The byte array returned by the server is cast and handed straight back to the
            // caller.
            return (byte[]) remoteRef.invoke(null, descContinueFileDownload, args, remoteMethods[1]);
        } catch (java.lang.Error e) {
              throw e;
        } catch (java.lang.RuntimeException e) {
              throw e;
        } catch (com.garderen.cms.client.common.CMSException e) {
              throw e;
        } catch (java.rmi.RemoteException e) {
              throw e;
        } catch (java.lang.Throwable e) { 
              throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    public final void continueFileSubmit(byte[] inBuffer) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
        try {
            Object[] args = new Object[1];
            // The caller's buffer goes into the argument array as is; the stub neither checks its
            // length nor checks it for null.
            args[0] = inBuffer;
            remoteRef.invoke(null, descContinueFileSubmit, args, remoteMethods[2]);
        } catch (java.lang.Error e) {
              throw e;
        } catch (java.lang.RuntimeException e) {
              throw e;
        } catch (com.garderen.cms.client.common.CMSException e) {
              throw e;
        } catch (java.rmi.RemoteException e) {
              throw e;
        } catch (java.lang.Throwable e) { 
              throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    public final void finishFileDownload() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
        try {
            Object[] args = new Object[0];
            // The return value is ignored because the remote method is declared void.
            remoteRef.invoke(null, descFinishFileDownload, args, remoteMethods[3]);
        } catch (java.lang.Error e) {
              throw e;
        } catch (java.lang.RuntimeException e) {
              throw e;
        } catch (com.garderen.cms.client.common.CMSException e) {
              throw e;
        } catch (java.rmi.RemoteException e) {
              throw e;
        } catch (java.lang.Throwable e) { 
              throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    public final FileRecItem finishFileSubmit() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
        try {
            Object[] args = new Object[0];
            // Uses the descriptor at index 4, which keeps this no-argument overload apart from the
            // boolean one at index 5.
            return (FileRecItem) remoteRef.invoke(null, descFinishFileSubmitNoArgs, args, remoteMethods[4]);
        } catch (java.lang.Error e) {
              throw e;
        } catch (java.lang.RuntimeException e) {
              throw e;
        } catch (com.garderen.cms.client.common.CMSException e) {
              throw e;
        } catch (java.rmi.RemoteException e) {
              throw e;
        } catch (java.lang.Throwable e) { 
              throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Same return type as the no-argument overload, but it is a separate remote method with its
     * own descriptor and timeout.
     */
    public final FileRecItem finishFileSubmit(boolean overwrite) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
        try {
            Object[] args = new Object[1];
            // A true overwrite flag is sent as Boolean.TRUE's value, boxed so that it fits the
            // Object array.
            args[0] = new Boolean( overwrite );
            return (FileRecItem) remoteRef.invoke(null, descFinishFileSubmitFlag, args, remoteMethods[5]);
        } catch (java.lang.Error e) {
              throw e;
        } catch (java.lang.RuntimeException e) {
              throw e;
        } catch (com.garderen.cms.client.common.CMSException e) {
              throw e;
        } catch (java.rmi.RemoteException e) {
              throw e;
        } catch (java.lang.Throwable e) { 
              throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    public final void remove() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
        try {
            Object[] args = new Object[0];
            // The RemoteReference is called like any other method; this stub keeps no local state
            // to clear.
            remoteRef.invoke(null, descRemove, args, remoteMethods[6]);
        } catch (java.lang.Error e) {
              throw e;
        } catch (java.lang.RuntimeException e) {
              throw e;
        } catch (com.garderen.cms.client.common.CMSException e) {
              throw e;
        } catch (java.rmi.RemoteException e) {
              throw e;
        } catch (java.lang.Throwable e) { 
              throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    public final long startFileDownload(ObjectId subFileId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = subFileId;
            // The result is cast to Long and then unboxed to long, so a null result would throw
            // NullPointerException, which the RuntimeException clause rethrows.
            return (Long) remoteRef.invoke(null, descStartFileDownload, args, remoteMethods[7]);
        } catch (java.lang.Error e) {
              throw e;
        } catch (java.lang.RuntimeException e) {
              throw e;
        } catch (com.garderen.cms.client.common.CMSException e) {
              throw e;
        } catch (java.rmi.RemoteException e) {
              throw e;
        } catch (java.lang.Throwable e) { 
              throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    public final long startFileSnapshotDownload(ObjectId versionId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = versionId;
            // Same cast and unboxing as startFileDownload, but it goes through the descriptor at
            // index 8 with the version id as its only argument.
            return (Long) remoteRef.invoke(null, descStartFileSnapshotDownload, args, remoteMethods[8]);
        } catch (java.lang.Error e) {
              throw e;
        } catch (java.lang.RuntimeException e) {
              throw e;
        } catch (com.garderen.cms.client.common.CMSException e) {
              throw e;
        } catch (java.rmi.RemoteException e) {
              throw e;
        } catch (java.lang.Throwable e) { 
              throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    public final void startFileSubmit(FileRecItemBundle main) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
        try {
            Object[] args = new Object[1];
            // The bundle is passed as the single argument, and the void result is discarded.
            args[0] = main;
            remoteRef.invoke(null, descStartFileSubmit, args, remoteMethods[9]);
        } catch (java.lang.Error e) {
              throw e;
        } catch (java.lang.RuntimeException e) {
              throw e;
        } catch (com.garderen.cms.client.common.CMSException e) {
              throw e;
        } catch (java.rmi.RemoteException e) {
              throw e;
        } catch (java.lang.Throwable e) { 
              throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    public final void startFileSubmitWithId(ObjectId existingId) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = existingId;
            // Index 10 is the last descriptor built in ensureInitialized, so this call depends on
            // the method array holding all eleven entries.
            remoteRef.invoke(null, descStartFileSubmitWithId, args, remoteMethods[10]);
        } catch (java.lang.Error e) {
              throw e;
        } catch (java.lang.RuntimeException e) {
              throw e;
        } catch (com.garderen.cms.client.common.CMSException e) {
              throw e;
        } catch (java.rmi.RemoteException e) {
              throw e;
        } catch (java.lang.Throwable e) { 
              throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
}
