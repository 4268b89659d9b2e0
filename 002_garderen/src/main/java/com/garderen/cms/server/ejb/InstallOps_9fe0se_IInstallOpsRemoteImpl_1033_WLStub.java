/*
 * Client-side proxy that forwards each call on the install operations interface to a remote object
 * through a RemoteReference. The constructor keeps the StubInfo and its remote reference, then
 * makes sure the shared static method descriptors exist. Each business method packs its arguments
 * into an Object array and passes them to remoteRef.invoke, along with the matching descriptor and
 * the Method at the same position in the shared array. Results come back as Object and are cast to
 * the declared return type. Errors, runtime exceptions and declared checked exceptions are
 * rethrown unchanged; anything else is wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import java.lang.reflect.Method;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.utils.Utilities;

/**
 * Also implements BusinessObject, so a caller holding this stub can ask the remote side for a
 * handle through _WL_getBusinessObjectHandle.
 */
public final class InstallOps_9fe0se_IInstallOpsRemoteImpl_1033_WLStub
    extends weblogic.rmi.internal.Stub
    implements weblogic.rmi.internal.StubInfoIntf, com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf, weblogic.ejb.spi.BusinessObject {
    /**
     * There is one descriptor per remote method, shared by every instance of this stub and filled
     * in together by ensureInitialized. Each pairs with the Method at the same position in
     * methods: 0 handle, 1 importWf, 2 init, 3 install, 4 isInstalled, 5 recover, 6 uninstall(), 7
     * uninstall(boolean), 8 updateRecordSourceSchema.
     */
    private static RuntimeMethodDescriptor mdBusinessObjectHandle;
    private static RuntimeMethodDescriptor mdImportWf;
    private static RuntimeMethodDescriptor mdInit;
    private static RuntimeMethodDescriptor mdInstall;
    private static RuntimeMethodDescriptor mdIsInstalled;
    private static RuntimeMethodDescriptor mdRecover;
    private static RuntimeMethodDescriptor mdUninstall;
    private static RuntimeMethodDescriptor mdUninstallFlag;
    private static RuntimeMethodDescriptor mdUpdateRecordSourceSchema;

    /**
     * Set once in the constructor from the StubInfo; every business method sends its call through
     * it.
     */
    private final RemoteReference remoteRef;
    private final StubInfo stubinfo;
    /**
     * Holds the remote methods in the order returned by Utilities.getRemoteRMIMethods. The fixed
     * indices 0 to 8 used below rely on that order, and they match the case numbers the skeleton
     * class dispatches on.
     */
    private static Method[] methods;
    /**
     * Read and written only inside the synchronized ensureInitialized, so the descriptors are
     * built at most once per loaded class.
     */
    private static boolean initialized = false;

    public InstallOps_9fe0se_IInstallOpsRemoteImpl_1033_WLStub(StubInfo info) {
        super(info);
        stubinfo = info;
        remoteRef = stubinfo.getRemoteRef();
        // Runs on every construction, but only the first successful call does any work. The
        // descriptors, including per-method timeouts and the object ID, are therefore taken from
        // the StubInfo of the first stub created, and later stubs reuse them.
        ensureInitialized(stubinfo);
    }

    public StubInfo getStubInfo() {
        return stubinfo;
    }

    /**
     * Synchronized on the class, so concurrent constructors cannot build the descriptors twice or
     * see initialized as true before all nine are assigned.
     */
    private static synchronized void ensureInitialized(StubInfo info) {
        if (initialized) return;
        
        // The array must hold at least nine methods; a shorter one throws
        // ArrayIndexOutOfBoundsException at the first missing index.
        methods = Utilities.getRemoteRMIMethods(info.getInterfaces());

        // Each descriptor binds one Method to the remote interface class and to the timeout the
        // StubInfo reports for that method. The interface class is looked up on first use and then
        // cached in remoteIntfClass.
        mdBusinessObjectHandle = new MethodDescriptor(methods[0],
            remoteIntfClass == null?(remoteIntfClass = classForName("com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf")) : remoteIntfClass,
            false,true,false,false, info.getTimeOut(methods[0]),info.getRemoteRef().getObjectID());
        mdImportWf = new MethodDescriptor(methods[1],
            remoteIntfClass == null?(remoteIntfClass = classForName("com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf")) : remoteIntfClass,
            false,true,false,false, info.getTimeOut(methods[1]),info.getRemoteRef().getObjectID());
        mdInit = new MethodDescriptor(methods[2],
            remoteIntfClass == null?(remoteIntfClass = classForName("com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf")) : remoteIntfClass,
            false,true,false,false, info.getTimeOut(methods[2]),info.getRemoteRef().getObjectID());
        mdInstall = new MethodDescriptor(methods[3],
            remoteIntfClass == null?(remoteIntfClass = classForName("com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf")) : remoteIntfClass,
            false,true,false,false, info.getTimeOut(methods[3]),info.getRemoteRef().getObjectID());
        mdIsInstalled = new MethodDescriptor(methods[4],
            remoteIntfClass == null?(remoteIntfClass = classForName("com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf")) : remoteIntfClass,
            false,true,false,false, info.getTimeOut(methods[4]),info.getRemoteRef().getObjectID());
        mdRecover = new MethodDescriptor(methods[5],
            remoteIntfClass == null?(remoteIntfClass = classForName("com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf")) : remoteIntfClass,
            false,true,false,false, info.getTimeOut(methods[5]),info.getRemoteRef().getObjectID());
        mdUninstall = new MethodDescriptor(methods[6],
            remoteIntfClass == null?(remoteIntfClass = classForName("com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf")) : remoteIntfClass,
            false,true,false,false, info.getTimeOut(methods[6]),info.getRemoteRef().getObjectID());
        mdUninstallFlag = new MethodDescriptor(methods[7],
            remoteIntfClass == null?(remoteIntfClass = classForName("com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf")) : remoteIntfClass,
            false,true,false,false, info.getTimeOut(methods[7]),info.getRemoteRef().getObjectID());
        mdUpdateRecordSourceSchema = new MethodDescriptor(methods[8],
            remoteIntfClass == null?(remoteIntfClass = classForName("com.garderen.cms.server.ejb.InstallOps_9fe0se_IInstallOpsRemoteIntf")) : remoteIntfClass,
            false,true,false,false, info.getTimeOut(methods[8]),info.getRemoteRef().getObjectID());
        // Set last, so a failure above, such as a missing interface class, leaves it false and the
        // next constructor tries again.
        initialized = true;
    }

    /**
     * Lazily filled cache of the remote interface Class, shared by all nine descriptor builds.
     */
    private static Class remoteIntfClass;
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so that callers need no
     * throws clause; the original message is kept but the cause is not attached.
     */
    static Class classForName(String name)  {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Sends an empty argument array and casts the reply to BusinessHandle. A reply of another type
     * fails with ClassCastException, which the RuntimeException branch rethrows as is.
     */
    public final BusinessHandle _WL_getBusinessObjectHandle() throws java.rmi.RemoteException {

        try {
            Object[] args = new Object[0];
            return (BusinessHandle) this.remoteRef.invoke(null, mdBusinessObjectHandle, args, methods[0]);
        }catch (Error ee){
            throw ee;
        }catch (RuntimeException ee){
            throw ee;
        }catch (java.rmi.RemoteException ee){
            throw ee;
        }catch (Throwable t){
            // Reached only by checked exceptions outside the declared throws list, which could not
            // otherwise leave this method.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    public final void importWf() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {

        try {
            Object[] args = new Object[0];
            // No arguments and no return value; whatever invoke returns is discarded.
            this.remoteRef.invoke(null, mdImportWf, args, methods[1]);
        }catch (Error ee){
            throw ee;
        }catch (RuntimeException ee){
            throw ee;
        }catch (com.garderen.cms.client.common.CMSException ee){
            // CMSException is caught before the Throwable branch, so the application's own failure
            // reaches the caller with its original type instead of being wrapped.
            throw ee;
        }catch (java.rmi.RemoteException ee){
            throw ee;
        }catch (Throwable t){
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    public final void init(java.lang.String p0) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {

        try {
            Object[] args = new Object[1];
            // The string goes in slot 0, which is the only slot the skeleton reads back for init.
            args[0] = p0;
            this.remoteRef.invoke(null, mdInit, args, methods[2]);
        }catch (Error ee){
            throw ee;
        }catch (RuntimeException ee){
            throw ee;
        }catch (com.garderen.cms.client.common.CMSException ee){
            throw ee;
        }catch (java.rmi.RemoteException ee){
            throw ee;
        }catch (Throwable t){
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    public final void install(java.lang.String p0) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {

        try {
            Object[] args = new Object[1];
            args[0] = p0;
            this.remoteRef.invoke(null, mdInstall, args, methods[3]);
        }catch (Error ee){
            throw ee;
        }catch (RuntimeException ee){
            throw ee;
        }catch (com.garderen.cms.client.common.CMSException ee){
            throw ee;
        }catch (java.rmi.RemoteException ee){
            throw ee;
        }catch (Throwable t){
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    public final boolean isInstalled() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {

        try {
            Object[] args = new Object[0];
            // invoke returns the result as an Object; the cast to Boolean followed by automatic
            // unboxing turns it back into the declared primitive.
            return (Boolean) this.remoteRef.invoke(null, mdIsInstalled, args, methods[4]);
        }catch (Error ee){
            throw ee;
        }catch (RuntimeException ee){
            throw ee;
        }catch (com.garderen.cms.client.common.CMSException ee){
            throw ee;
        }catch (java.rmi.RemoteException ee){
            throw ee;
        }catch (Throwable t){
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    public final void recover() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {

        try {
            Object[] args = new Object[0];
            this.remoteRef.invoke(null, mdRecover, args, methods[5]);
        }catch (Error ee){
            throw ee;
        }catch (RuntimeException ee){
            throw ee;
        }catch (com.garderen.cms.client.common.CMSException ee){
            throw ee;
        }catch (java.rmi.RemoteException ee){
            throw ee;
        }catch (Throwable t){
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    public final void uninstall() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {

        try {
            Object[] args = new Object[0];
            this.remoteRef.invoke(null, mdUninstall, args, methods[6]);
        }catch (Error ee){
            throw ee;
        }catch (RuntimeException ee){
            throw ee;
        }catch (com.garderen.cms.client.common.CMSException ee){
            throw ee;
        }catch (java.rmi.RemoteException ee){
            throw ee;
        }catch (Throwable t){
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    /**
     * Overload of uninstall taking a flag. It has its own descriptor and method index 7, so it
     * never shares a slot with the no-argument form at index 6.
     */
    public final void uninstall(boolean p0) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {

        try {
            Object[] args = new Object[1];
            // The flag must be boxed to fit in the Object array. The skeleton reads it back either
            // as a raw boolean in case 7 or by unboxing it with booleanValue.
            args[0] = new Boolean(p0);
            this.remoteRef.invoke(null, mdUninstallFlag, args, methods[7]);
        }catch (Error ee){
            throw ee;
        }catch (RuntimeException ee){
            throw ee;
        }catch (com.garderen.cms.client.common.CMSException ee){
            throw ee;
        }catch (java.rmi.RemoteException ee){
            throw ee;
        }catch (Throwable t){
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    public final void updateRecordSourceSchema(com.garderen.cms.client.common.ObjectId p0,java.lang.String p1) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException {

        try {
            Object[] args = new Object[2];
            // Argument order matters: the skeleton reads the ObjectId first and the String second.
            args[0] = p0;
            args[1] = p1;
            this.remoteRef.invoke(null, mdUpdateRecordSourceSchema, args, methods[8]);
        }catch (Error ee){
            throw ee;
        }catch (RuntimeException ee){
            throw ee;
        }catch (com.garderen.cms.client.common.CMSException ee){
            throw ee;
        }catch (java.rmi.RemoteException ee){
            throw ee;
        }catch (Throwable t){
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

}
