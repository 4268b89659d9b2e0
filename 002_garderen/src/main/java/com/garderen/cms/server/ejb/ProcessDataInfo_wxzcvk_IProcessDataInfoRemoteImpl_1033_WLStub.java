/*
 * Client-side RMI stub that turns each call on the remote process-data interface, plus the handle
 * lookup required by BusinessObject, into a call on the WebLogic RemoteReference held in the
 * StubInfo. The first constructor call fills shared static state: the remote Method array and one
 * MethodDescriptor per index. This setup runs under a class-level lock and is not rebuilt once it
 * succeeds. Each business method packs its arguments into an Object array and passes its
 * fixed-index descriptor and Method to remoteRef.invoke. It casts the reply to its return type,
 * lets declared exceptions pass through and wraps anything else.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;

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
 * The only per-instance state is the two final fields below. StubInfoIntf exposes the StubInfo the
 * stub was built from, and BusinessObject adds the handle lookup that uses descriptor index 0.
 */
public final class ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub extends Stub
    implements StubInfoIntf, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf, BusinessObject {
    /**
     * Set only at the end of ensureInitialized, so the static descriptors are built once per
     * loaded class and shared by every stub instance.
     */
    private static boolean initialized;
    /**
     * Descriptor n is always paired with methods[n]: 0 handle, 1 exists, 2 getDefault, 3
     * getDescription, 4 getNames, 5 getType, 6 init, 7 isRequired, 8 remove, 9 size. If the Method
     * array returned for the interfaces changes order or length, both the setup and every caller's
     * index must be kept in step.
     */
    private static RuntimeMethodDescriptor md0;
    private static RuntimeMethodDescriptor md1;
    private static RuntimeMethodDescriptor md2;
    private static RuntimeMethodDescriptor md3;
    private static RuntimeMethodDescriptor md4;
    private static RuntimeMethodDescriptor md5;
    private static RuntimeMethodDescriptor md6;
    private static RuntimeMethodDescriptor md7;
    private static RuntimeMethodDescriptor md8;
    private static RuntimeMethodDescriptor md9;
    /**
     * Remote methods of the stub's interfaces as returned by Utilities.getRemoteRMIMethods; each
     * business method passes its own entry to invoke alongside the matching descriptor.
     */
    private static Method[] methods;
    /**
     * Kept final so getStubInfo always returns the StubInfo given to the constructor.
     */
    private final StubInfo stubinfo;
    /**
     * Taken from the StubInfo once in the constructor; all ten remote calls go through it.
     */
    private final RemoteReference remoteRef;
    /**
     * Class object of the remote interface, filled on first need by class$ and reused by each
     * later descriptor, so the name lookup runs only while this field is still null.
     */
    private static Class class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf;

    /**
     * Stores the StubInfo and its RemoteReference before calling ensureInitialized, which reads
     * the StubInfo's own timeouts and object ID. For every instance after the first successful
     * setup, that step is skipped and the descriptors built from the first StubInfo are reused.
     */
    public ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub(final StubInfo stubinfo) {
        super(stubinfo);
        this.stubinfo = stubinfo;
        this.remoteRef = this.stubinfo.getRemoteRef();
        ensureInitialized(this.stubinfo);
    }

    public StubInfo getStubInfo() {
        return this.stubinfo;
    }

    /**
     * Synchronized on the class, so two stubs constructed at the same time cannot both run the
     * setup. Each descriptor gets its timeout from stubinfo.getTimeOut for its own Method and the
     * object ID of the stub's remote reference.
     */
    private static synchronized void ensureInitialized(final StubInfo stubinfo) {
        if (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.initialized) {
            return;
        }
        // The array must hold at least ten entries, because indexes 0 to 9 are read below. A
        // shorter array throws ArrayIndexOutOfBoundsException and leaves initialized false.
        ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
        // Each descriptor takes its Method, the remote interface class, four fixed flags, the
        // per-method timeout and the remote object ID. This first descriptor is the one that loads
        // the interface class through class$, since the cached field starts null.
        ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md0 = new MethodDescriptor(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[0], (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf != null) ? ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf : (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf = class$("com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf")), false, true, false, false, stubinfo.getTimeOut(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[0]), stubinfo.getRemoteRef().getObjectID());
        ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md1 = new MethodDescriptor(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[1], (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf != null) ? ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf : (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf = class$("com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf")), false, true, false, false, stubinfo.getTimeOut(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[1]), stubinfo.getRemoteRef().getObjectID());
        ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md2 = new MethodDescriptor(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[2], (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf != null) ? ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf : (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf = class$("com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf")), false, true, false, false, stubinfo.getTimeOut(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[2]), stubinfo.getRemoteRef().getObjectID());
        ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md3 = new MethodDescriptor(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[3], (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf != null) ? ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf : (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf = class$("com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf")), false, true, false, false, stubinfo.getTimeOut(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[3]), stubinfo.getRemoteRef().getObjectID());
        ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md4 = new MethodDescriptor(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[4], (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf != null) ? ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf : (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf = class$("com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf")), false, true, false, false, stubinfo.getTimeOut(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[4]), stubinfo.getRemoteRef().getObjectID());
        ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md5 = new MethodDescriptor(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[5], (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf != null) ? ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf : (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf = class$("com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf")), false, true, false, false, stubinfo.getTimeOut(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[5]), stubinfo.getRemoteRef().getObjectID());
        ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md6 = new MethodDescriptor(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[6], (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf != null) ? ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf : (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf = class$("com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf")), false, true, false, false, stubinfo.getTimeOut(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[6]), stubinfo.getRemoteRef().getObjectID());
        ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md7 = new MethodDescriptor(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[7], (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf != null) ? ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf : (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf = class$("com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf")), false, true, false, false, stubinfo.getTimeOut(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[7]), stubinfo.getRemoteRef().getObjectID());
        ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md8 = new MethodDescriptor(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[8], (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf != null) ? ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf : (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf = class$("com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf")), false, true, false, false, stubinfo.getTimeOut(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[8]), stubinfo.getRemoteRef().getObjectID());
        ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md9 = new MethodDescriptor(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[9], (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf != null) ? ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf : (ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.class$com$vignette$cms$server$ejb$ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf = class$("com.garderen.cms.server.ejb.ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf")), false, true, false, false, stubinfo.getTimeOut(ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[9]), stubinfo.getRemoteRef().getObjectID());
        // Set only after all ten descriptors exist, so if any step above throws, the flag stays
        // false and the next constructor repeats the whole setup.
        ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.initialized = true;
    }

    /**
     * Resolves a class by name with Class.forName. A ClassNotFoundException becomes a
     * NoClassDefFoundError carrying the same message, so the field initializers above need no
     * checked-exception handling.
     */
    static Class class$(final String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Fetches the business handle of this remote object through descriptor 0 with no arguments. A
     * reply of another type fails the cast with ClassCastException, which the RuntimeException
     * clause rethrows.
     */
    public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        try {
            return (BusinessHandle)this.remoteRef.invoke(null, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md0, new Object[0], ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[0]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException detail) {
            throw detail;
        } catch (RemoteException detail2) {
            throw detail2;
        } catch (Throwable detail3) {
            // Wraps with the fixed message "Unexpected Exception", so callers get an unchecked
            // exception instead of an undeclared checked one.
            throw new RemoteRuntimeException("Unexpected Exception", detail3);
        }
    }

    /**
     * Sends the name through descriptor 1. The reply is unboxed to boolean, so a null reply raises
     * NullPointerException, which leaves through the RuntimeException clause.
     */
    public final boolean exists(final String s) throws CMSException, RemoteException {
        try {
            return (boolean)this.remoteRef.invoke(null, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md1, (Object[])new Object[] { s }, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[1]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException detail) {
            throw detail;
        } catch (CMSException detail2) {
            throw detail2;
        } catch (RemoteException detail3) {
            throw detail3;
        } catch (Throwable detail4) {
            throw new RemoteRuntimeException("Unexpected Exception", detail4);
        }
    }

    /**
     * Same pattern through descriptor 2. The reply is returned as a plain Object, so null or a
     * reply of any type passes through without a cast failure.
     */
    public final Object getDefault(final String s) throws CMSException, RemoteException {
        try {
            return (Object)this.remoteRef.invoke(null, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md2, (Object[])new Object[] { s }, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[2]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException detail) {
            throw detail;
        } catch (CMSException detail2) {
            throw detail2;
        } catch (RemoteException detail3) {
            throw detail3;
        } catch (Throwable detail4) {
            throw new RemoteRuntimeException("Unexpected Exception", detail4);
        }
    }

    /**
     * Sends the name through descriptor 3 and casts the reply to String; a null reply is returned
     * as null.
     */
    public final String getDescription(final String s) throws CMSException, RemoteException {
        try {
            return (String)this.remoteRef.invoke(null, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md3, (Object[])new Object[] { s }, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[3]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException detail) {
            throw detail;
        } catch (CMSException detail2) {
            throw detail2;
        } catch (RemoteException detail3) {
            throw detail3;
        } catch (Throwable detail4) {
            throw new RemoteRuntimeException("Unexpected Exception", detail4);
        }
    }

    /**
     * Takes no arguments and uses descriptor 4, passing an empty argument array rather than null.
     * The reply must be a String array or the cast fails.
     */
    public final String[] getNames() throws CMSException, RemoteException {
        try {
            return (String[])this.remoteRef.invoke(null, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md4, new Object[0], ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[4]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException detail) {
            throw detail;
        } catch (CMSException detail2) {
            throw detail2;
        } catch (RemoteException detail3) {
            throw detail3;
        } catch (Throwable detail4) {
            throw new RemoteRuntimeException("Unexpected Exception", detail4);
        }
    }

    /**
     * Uses descriptor 5 and casts the reply to WfDataType, the only result type here that comes
     * from the client common package.
     */
    public final WfDataType getType(final String s) throws CMSException, RemoteException {
        try {
            return (WfDataType)this.remoteRef.invoke(null, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md5, (Object[])new Object[] { s }, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[5]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException detail) {
            throw detail;
        } catch (CMSException detail2) {
            throw detail2;
        } catch (RemoteException detail3) {
            throw detail3;
        } catch (Throwable detail4) {
            throw new RemoteRuntimeException("Unexpected Exception", detail4);
        }
    }

    /**
     * Sends the single Object through descriptor 6. Any reply is discarded because the method is
     * void, so only exceptions reach the caller.
     */
    public final void init(final Object o) throws CMSException, RemoteException {
        try {
            this.remoteRef.invoke(null, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md6, (Object[])new Object[] { o }, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[6]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException detail) {
            throw detail;
        } catch (CMSException detail2) {
            throw detail2;
        } catch (RemoteException detail3) {
            throw detail3;
        } catch (Throwable detail4) {
            throw new RemoteRuntimeException("Unexpected Exception", detail4);
        }
    }

    /**
     * Uses descriptor 7. As in exists, the reply is unboxed to boolean, and a null reply ends as a
     * NullPointerException.
     */
    public final boolean isRequired(final String s) throws CMSException, RemoteException {
        try {
            return (boolean)this.remoteRef.invoke(null, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md7, (Object[])new Object[] { s }, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[7]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException detail) {
            throw detail;
        } catch (CMSException detail2) {
            throw detail2;
        } catch (RemoteException detail3) {
            throw detail3;
        } catch (Throwable detail4) {
            throw new RemoteRuntimeException("Unexpected Exception", detail4);
        }
    }

    /**
     * Uses descriptor 8 with no arguments and ignores the reply.
     */
    public final void remove() throws CMSException, RemoteException {
        try {
            this.remoteRef.invoke(null, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md8, new Object[0], ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[8]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException detail) {
            throw detail;
        } catch (CMSException detail2) {
            throw detail2;
        } catch (RemoteException detail3) {
            throw detail3;
        } catch (Throwable detail4) {
            throw new RemoteRuntimeException("Unexpected Exception", detail4);
        }
    }

    /**
     * Uses descriptor 9. The reply is unboxed to int, so it must come back as an Integer; null
     * raises NullPointerException.
     */
    public final int size() throws CMSException, RemoteException {
        try {
            return (int)this.remoteRef.invoke(null, ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.md9, new Object[0], ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteImpl_1033_WLStub.methods[9]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException detail) {
            throw detail;
        } catch (CMSException detail2) {
            throw detail2;
        } catch (RemoteException detail3) {
            throw detail3;
        } catch (Throwable detail4) {
            throw new RemoteRuntimeException("Unexpected Exception", detail4);
        }
    }
}
