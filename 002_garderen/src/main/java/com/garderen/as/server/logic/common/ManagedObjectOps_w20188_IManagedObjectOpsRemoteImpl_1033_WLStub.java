/*
 * Client-side proxy for the managed-object operations interface. Each business method packs its
 * arguments into an Object array and hands them to the WebLogic RemoteReference taken from the
 * StubInfo, together with a prebuilt RuntimeMethodDescriptor and the matching
 * java.lang.reflect.Method, then casts the reply to the declared return type. The descriptors and
 * the Method array are static and shared by every instance: the first constructor call builds them
 * under a class-wide lock, and later instances reuse them. Each forwarding method depends on its
 * fixed position in the methods array lining up with its descriptor. Errors, runtime exceptions
 * and each method's declared checked exceptions pass through unchanged, and any other Throwable is
 * wrapped in a RemoteRuntimeException.
 */
package com.garderen.as.server.logic.common;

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
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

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

/**
 * Declared final, so no subclass can override the forwarding methods. StubInfoIntf is satisfied by
 * getStubInfo, the remote interface by the thirty forwarding methods, and BusinessObject by the
 * handle call that uses index 0. The class holds no state of its own between calls beyond the
 * reference and StubInfo set in the constructor, so one instance can serve many calls in a row.
 */
public final class ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, BusinessObject
{
    /**
     * One descriptor per remote method, each paired with the Method at the same index in methods:
     * this one with index 0, asManagedObjectRefDesc with 1, and so on in declaration order up to
     * touchDesc with 30. All are static, so every stub instance loaded by the same class loader
     * shares them, and they stay null until ensureInitialized has run to completion once.
     */
    private static RuntimeMethodDescriptor businessObjectHandleDesc;
    private static RuntimeMethodDescriptor asManagedObjectRefDesc;
    private static RuntimeMethodDescriptor asManagedObjectVCMRefDesc;
    private static RuntimeMethodDescriptor commitDesc;
    private static RuntimeMethodDescriptor deleteDesc;
    private static RuntimeMethodDescriptor expireFromCacheDesc;
    private static RuntimeMethodDescriptor exportXMLDesc;
    private static RuntimeMethodDescriptor exportXMLLocalDesc;
    private static RuntimeMethodDescriptor filterRefsForCurrentStageDesc;
    private static RuntimeMethodDescriptor findByContentManagementIdDesc;
    private static RuntimeMethodDescriptor findByContentManagementIdWithParamsDesc;
    private static RuntimeMethodDescriptor findByContentManagementIdsDesc;
    private static RuntimeMethodDescriptor findByContentManagementIdsWithParamsDesc;
    private static RuntimeMethodDescriptor findByIdDesc;
    private static RuntimeMethodDescriptor findByIdWithParamsDesc;
    private static RuntimeMethodDescriptor findByIdsDesc;
    private static RuntimeMethodDescriptor findByIdsWithParamsDesc;
    private static RuntimeMethodDescriptor findManagedObjectsByQueryDesc;
    private static RuntimeMethodDescriptor findManagedObjectsByQueryWithParamsDesc;
    private static RuntimeMethodDescriptor getAllCapabilitiesDesc;
    private static RuntimeMethodDescriptor getNewCapabilitiesDesc;
    private static RuntimeMethodDescriptor getReferredManagedObjectsDesc;
    private static RuntimeMethodDescriptor getReferringManagedObjectsDesc;
    private static RuntimeMethodDescriptor hasReferencesDesc;
    private static RuntimeMethodDescriptor importXMLDesc;
    private static RuntimeMethodDescriptor importXMLByNameDesc;
    private static RuntimeMethodDescriptor importXMLLocalDesc;
    private static RuntimeMethodDescriptor isReferencedDesc;
    private static RuntimeMethodDescriptor loadReferenceDataDesc;
    private static RuntimeMethodDescriptor toXMLDesc;
    private static RuntimeMethodDescriptor touchDesc;
    /**
     * Remote methods of the stub's interfaces, in the order Utilities.getRemoteRMIMethods returns
     * them. Every forwarding method indexes this array with a fixed number and passes that entry
     * to invoke, so it must hold at least 31 entries, and its order must match the descriptor
     * assignments in ensureInitialized. If the order differed, a call would be sent with another
     * method's Method object and that method's timeout.
     */
    private static Method[] methods;
    /**
     * Per-instance handle that every forwarding method calls invoke on; read once from the
     * StubInfo in the constructor and never reassigned, so all calls on one stub go through the
     * same reference.
     */
    private final RemoteReference remoteReference;
    /**
     * Kept only so getStubInfo can hand back the same object the constructor received.
     */
    private final StubInfo stubinfo;
    /**
     * Becomes true only as the last step of ensureInitialized, so a failure partway through leaves
     * it false and the next constructor call rebuilds everything from the start.
     */
    private static boolean initialized;
    /**
     * Holds the remote interface Class once the first descriptor line has loaded it, so the
     * thirty-one descriptor lines call loadClass at most once per successful initialization.
     */
    private static Class class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf;
    
    /**
     * Order matters: the superclass receives the StubInfo first, the remote reference is read from
     * it, and only then are the shared descriptors ensured. ensureInitialized is given the
     * parameter rather than the field, but both point at the same StubInfo. The descriptors take
     * their timeouts and object ID from whichever StubInfo reaches ensureInitialized first, not
     * necessarily from this instance's.
     */
    public ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub(final StubInfo stubinfo) {
        super(stubinfo);
        this.stubinfo = stubinfo;
        // ensureInitialized reads getRemoteRef again on the same StubInfo to fetch the object ID,
        // so on the first construction both reads need to yield a usable reference.
        this.remoteReference = this.stubinfo.getRemoteRef();
        ensureInitialized(this.stubinfo);
    }
    
    /**
     * Returns the exact StubInfo given to the constructor; nothing here copies or rebuilds it.
     */
    public StubInfo getStubInfo() {
        return this.stubinfo;
    }
    
    /**
     * Builds the Method array and all thirty-one descriptors once per loaded class. Being static
     * synchronized, it locks on the class object, so if two threads construct the first stubs at
     * the same moment, one builds while the other waits, then sees initialized as true and
     * returns. After that, each construction costs one lock acquisition and a flag check.
     */
    private static synchronized void ensureInitialized(final StubInfo stubInfo) {
        // Fast path for every stub after the first; the passed StubInfo is then ignored, so a
        // later stub's timeouts and object ID never replace the stored descriptors.
        if (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.initialized) {
            return;
        }
        // Must run before any descriptor line, because each one reads methods[i] and asks stubInfo
        // for that Method's timeout. If the interfaces yield fewer than 31 methods, an
        // ArrayIndexOutOfBoundsException escapes through the constructor and initialized stays
        // false.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
        // Descriptor for the BusinessObject handle call. The conditional loads the remote
        // interface Class only while the cached field is still null and stores it in the same
        // expression, so this first line pays for Class.forName and the lines below find it set.
        // The four boolean flags are the same for every descriptor in this class. The timeout is
        // looked up in stubInfo for this exact Method, and the object ID comes from the StubInfo's
        // remote reference.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.businessObjectHandleDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[0], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[0]), stubInfo.getRemoteRef().getObjectID());
        // From here on, each line differs only in its index and target field. The index must equal
        // the one the matching forwarding method passes to invoke, for example 1 here and in
        // asManagedObjectRef.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.asManagedObjectRefDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[1], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[1]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.asManagedObjectVCMRefDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[2], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[2]), stubInfo.getRemoteRef().getObjectID());
        // commitDesc takes index 3 and deleteDesc index 4. Swapping the indexes in these two lines
        // without also swapping them in commit and delete would pair each descriptor with the
        // other call's Method and timeout.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.commitDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[3], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[3]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.deleteDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[4], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[4]), stubInfo.getRemoteRef().getObjectID());
        // expireFromCache at index 5 is built the same way, even though its method declares fewer
        // checked exceptions; the descriptor flags do not vary with the throws clause.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.expireFromCacheDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[5], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[5]), stubInfo.getRemoteRef().getObjectID());
        // The two export descriptors, at indexes 6 and 7, belong to methods with two and three
        // parameters. A descriptor is tied to a Method, not to an argument count.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.exportXMLDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[6], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[6]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.exportXMLLocalDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[7], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[7]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.filterRefsForCurrentStageDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[8], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[8]), stubInfo.getRemoteRef().getObjectID());
        // The find methods come in pairs, one without RequestParameters and one with, occupying
        // consecutive indexes 9 to 18. Each overload gets its own descriptor because the two are
        // distinct Methods with separately looked-up timeouts.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByContentManagementIdDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[9], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[9]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByContentManagementIdWithParamsDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[10], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[10]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByContentManagementIdsDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[11], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[11]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByContentManagementIdsWithParamsDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[12], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[12]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByIdDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[13], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[13]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByIdWithParamsDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[14], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[14]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByIdsDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[15], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[15]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByIdsWithParamsDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[16], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[16]), stubInfo.getRemoteRef().getObjectID());
        // The query lookups at 17 and 18 are the only methods taking a String pair and an Object
        // array; their descriptors are built no differently.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findManagedObjectsByQueryDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[17], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[17]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findManagedObjectsByQueryWithParamsDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[18], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[18]), stubInfo.getRemoteRef().getObjectID());
        // getAllCapabilities and getNewCapabilities, at 19 and 20, take no arguments but still get
        // full descriptors with their own timeouts.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.getAllCapabilitiesDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[19], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[19]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.getNewCapabilitiesDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[20], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[20]), stubInfo.getRemoteRef().getObjectID());
        // The referred and referring lookups at 21 and 22 have identical signatures, so only these
        // indexes keep them apart.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.getReferredManagedObjectsDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[21], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[21]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.getReferringManagedObjectsDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[22], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[22]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.hasReferencesDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[23], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[23]), stubInfo.getRemoteRef().getObjectID());
        // importXML at 24 and its overload at 25 share a Java name. The stub tells them apart only
        // by descriptor field and index, so importXMLByNameDesc must keep index 25 to match the
        // String and boolean form.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.importXMLDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[24], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[24]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.importXMLByNameDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[25], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[25]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.importXMLLocalDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[26], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[26]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.isReferencedDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[27], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[27]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.loadReferenceDataDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[28], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[28]), stubInfo.getRemoteRef().getObjectID());
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.toXMLDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[29], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[29]), stubInfo.getRemoteRef().getObjectID());
        // touchDesc at 30 reads the last entry the methods array must contain.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.touchDesc = new MethodDescriptor(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[30], (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf == null) ? (ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf = loadClass("com.garderen.as.server.logic.common.ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf")) : ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.class$com$vignette$as$server$logic$common$ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf, false, true, false, false, stubInfo.getTimeOut(ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[30]), stubInfo.getRemoteRef().getObjectID());
        // Set last, so the flag is never true while a descriptor is still unset. Any exception
        // above skips this line, and the next constructor starts over, reassigning whatever fields
        // were already built.
        ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.initialized = true;
    }
    
    // Resolves a class by name, turning a missing class into a NoClassDefFoundError.
    static Class loadClass(final String name) {
        try {
            // Class.forName with a single argument resolves the name through the class loader that
            // defined this stub class.
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            // Only the message carries over; the ClassNotFoundException itself is not attached as
            // the cause. Because an Error is unchecked, this method can be called inside the
            // descriptor expressions without a throws clause on ensureInitialized.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Asks the remote side for a BusinessHandle, passing an empty argument array and index 0. Like
     * every method here, it passes null as the first argument to invoke. The cast runs inside the
     * try, so a reply of another type raises ClassCastException, which the RuntimeException clause
     * passes on unchanged.
     */
    @Override
    public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        try {
            return (BusinessHandle)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.businessObjectHandleDesc, new Object[0], ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[0]);
        }
        catch (Error error) {
            // Errors are rethrown as they are, ahead of the Throwable clause below, which would
            // otherwise wrap them.
            throw error;
        }
        catch (RuntimeException ex) {
            // Unchecked exceptions, including any raised by the cast above, reach the caller as
            // themselves.
            throw ex;
        }
        catch (RemoteException ex2) {
            // RemoteException is the only checked type this method declares, so it is the only
            // checked one passed through unwrapped.
            throw ex2;
        }
        catch (Throwable t) {
            // A checked Throwable not in the throws clause cannot leave the method as itself, so
            // it is wrapped, with the original kept as the cause for callers that unwrap it.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Forwards the ManagedObjectVCMRef as the sole argument under index 1 and casts the reply to
     * ManagedObjectRef. A null reply passes the cast and is returned as null, so callers see null
     * rather than an exception when the remote side sends nothing back.
     */
    @Override
    public final ManagedObjectRef asManagedObjectRef(final ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (ManagedObjectRef)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.asManagedObjectRefDesc, new Object[] { managedObjectVCMRef }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[1]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            // The three application exceptions are each rethrown as themselves, in the order the
            // throws clause lists them, so callers can catch them by type exactly as with a local
            // call.
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            // What reaches this clause is checked but outside the declared list, which here leaves
            // out the three application exceptions and RemoteException.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Mirror of asManagedObjectRef at index 2: a ManagedObjectRef goes in, a ManagedObjectVCMRef
     * comes out, and the same four checked exception types pass through.
     */
    @Override
    public final ManagedObjectVCMRef asManagedObjectVCMRef(final ManagedObjectRef managedObjectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (ManagedObjectVCMRef)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.asManagedObjectVCMRefDesc, new Object[] { managedObjectRef }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[2]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Sends the ManagedObject at index 3 and returns whatever invoke yields, cast to
     * ManagedObject. The result comes from the reply, not from the argument, so callers that need
     * the committed state should use the return value.
     */
    @Override
    public final ManagedObject commit(final ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (ManagedObject)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.commitDesc, new Object[] { managedObject }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[3]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            // For commit, an unexpected checked failure surfaces as an unchecked
            // RemoteRuntimeException, so callers catching only the declared types will not see it
            // in their catch blocks.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Void remote call at index 4. The value invoke returns is discarded, and success is signalled
     * only by the absence of an exception.
     */
    @Override
    public final void delete(final ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.deleteDesc, new Object[] { managedObject }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[4]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Takes a ManagedObjectVCMRef array and wraps it explicitly as the one element of a new Object
     * array. If the array were passed directly as the argument list, which Java allows since it is
     * an Object[] by covariance, its elements would become separate arguments: three refs would
     * arrive as three arguments instead of one array. Unlike most methods here,
     * ValidationException appears in neither the throws clause nor the catch list.
     */
    @Override
    public final void expireFromCache(final ManagedObjectVCMRef[] array) throws ApplicationException, AuthorizationException, RemoteException {
        try {
            this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.expireFromCacheDesc, new Object[] { array }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[5]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            // With ValidationException absent from this method's catch list, only
            // ApplicationException, AuthorizationException and RemoteException leave unwrapped as
            // checked types.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Sends the object and its IExportXMLControl as two arguments in that order under index 6, and
     * returns the StreamOps reply. The order must match the remote interface's parameter order,
     * since invoke receives positions, not names.
     */
    @Override
    public final StreamOps exportXML(final ManagedObject managedObject, final IExportXMLControl exportXMLControl) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (StreamOps)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.exportXMLDesc, new Object[] { managedObject, exportXMLControl }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[6]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Three arguments under index 7: the object, the Writer and the control. The Writer goes into
     * the argument array like any other parameter; the stub adds no handling of its own for it.
     */
    @Override
    public final void exportXMLLocal(final ManagedObject managedObject, final Writer writer, final IExportXMLControl exportXMLControl) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.exportXMLLocalDesc, new Object[] { managedObject, writer, exportXMLControl }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[7]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Forwards a ManagedObjectRef array under index 8 and casts the reply to ManagedObjectRef[].
     * The array is wrapped as a single element, as in expireFromCache. A reply whose runtime type
     * is, for example, a plain Object[] fails the cast with ClassCastException, which the
     * RuntimeException clause passes through.
     */
    public final ManagedObjectRef[] filterRefsForCurrentStage(final ManagedObjectRef[] array) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (ManagedObjectRef[])this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.filterRefsForCurrentStageDesc, new Object[] { array }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[8]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Lookup without RequestParameters under index 9. This family declares no
     * AuthorizationException, so only ApplicationException, ValidationException and
     * RemoteException pass through by type.
     */
    @Override
    public final ManagedObject findByContentManagementId(final ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException, ValidationException, RemoteException {
        try {
            return (ManagedObject)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByContentManagementIdDesc, new Object[] { managedObjectVCMRef }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[9]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (ValidationException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            // For the lookups, any checked failure beyond the three declared types ends up here
            // and is wrapped.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Same lookup with RequestParameters as a second argument, under index 10 with its own
     * descriptor. A null RequestParameters is forwarded as a null element; nothing here routes it
     * to the one-argument form.
     */
    @Override
    public final ManagedObject findByContentManagementId(final ManagedObjectVCMRef managedObjectVCMRef, final RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
        try {
            return (ManagedObject)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByContentManagementIdWithParamsDesc, new Object[] { managedObjectVCMRef, requestParameters }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[10]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (ValidationException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Batch lookup under index 11 that returns an IPagingList rather than an array. The ref array
     * is wrapped as one argument, so the argument list has length 1 whatever the array's size.
     */
    @Override
    public final IPagingList findByContentManagementIds(final ManagedObjectVCMRef[] array) throws ApplicationException, ValidationException, RemoteException {
        try {
            return (IPagingList)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByContentManagementIdsDesc, new Object[] { array }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[11]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (ValidationException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Batch lookup with RequestParameters under index 12. The argument list has length 2: the ref
     * array, then the parameters.
     */
    @Override
    public final IPagingList findByContentManagementIds(final ManagedObjectVCMRef[] array, final RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
        try {
            return (IPagingList)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByContentManagementIdsWithParamsDesc, new Object[] { array, requestParameters }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[12]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (ValidationException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Lookup by ManagedObjectRef rather than ManagedObjectVCMRef, under index 13; apart from the
     * argument type, it is built like findByContentManagementId.
     */
    @Override
    public final ManagedObject findById(final ManagedObjectRef managedObjectRef) throws ApplicationException, ValidationException, RemoteException {
        try {
            return (ManagedObject)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByIdDesc, new Object[] { managedObjectRef }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[13]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (ValidationException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 14. The two arguments keep the declared order, ref then parameters, which the remote
     * side relies on because invoke passes positions.
     */
    @Override
    public final ManagedObject findById(final ManagedObjectRef managedObjectRef, final RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
        try {
            return (ManagedObject)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByIdWithParamsDesc, new Object[] { managedObjectRef, requestParameters }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[14]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (ValidationException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 15. An empty ref array is still forwarded as one argument; this stub does not
     * short-circuit it, so the result for it comes from the remote side.
     */
    @Override
    public final IPagingList findByIds(final ManagedObjectRef[] array) throws ApplicationException, ValidationException, RemoteException {
        try {
            return (IPagingList)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByIdsDesc, new Object[] { array }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[15]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (ValidationException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 16, the RequestParameters partner of findByIds at 15.
     */
    @Override
    public final IPagingList findByIds(final ManagedObjectRef[] array, final RequestParameters requestParameters) throws ApplicationException, ValidationException, RemoteException {
        try {
            return (IPagingList)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findByIdsWithParamsDesc, new Object[] { array, requestParameters }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[16]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (ValidationException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Forwards four values in declared order under index 17: the ObjectTypeRef, the strings s and
     * s2, and the Object array as a single element. With a two-element array, the argument list is
     * still four long, its fourth slot holding that array. Only ApplicationException and
     * RemoteException are declared.
     */
    public final IPagingList findManagedObjectsByQuery(final ObjectTypeRef objectTypeRef, final String s, final String s2, final Object[] array) throws ApplicationException, RemoteException {
        try {
            return (IPagingList)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findManagedObjectsByQueryDesc, new Object[] { objectTypeRef, s, s2, array }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[17]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (RemoteException ex3) {
            throw ex3;
        }
        catch (Throwable t) {
            // Because the query methods declare only ApplicationException besides RemoteException,
            // every other checked failure is wrapped here.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Same as the four-argument form with RequestParameters appended as the fifth argument, under
     * index 18.
     */
    public final IPagingList findManagedObjectsByQuery(final ObjectTypeRef objectTypeRef, final String s, final String s2, final Object[] array, final RequestParameters requestParameters) throws ApplicationException, RemoteException {
        try {
            return (IPagingList)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.findManagedObjectsByQueryWithParamsDesc, new Object[] { objectTypeRef, s, s2, array, requestParameters }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[18]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (RemoteException ex3) {
            throw ex3;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * No arguments, so invoke gets an empty array; index 19. Only RemoteException is declared, so
     * any other checked exception leaves wrapped.
     */
    @Override
    public final Capability[] getAllCapabilities() throws RemoteException {
        try {
            return (Capability[])this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.getAllCapabilitiesDesc, new Object[0], ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[19]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (Throwable t) {
            // This clause is the only route out for checked exceptions other than RemoteException.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 20, with the same shape as getAllCapabilities; the reply is cast to a Capability array
     * inside the try.
     */
    @Override
    public final Capability[] getNewCapabilities() throws RemoteException {
        try {
            return (Capability[])this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.getNewCapabilitiesDesc, new Object[0], ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[20]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 21: one ref goes in and an array of ManagedObjectVCMRef comes out, cast inside the try
     * so a mismatched reply surfaces as ClassCastException.
     */
    public final ManagedObjectVCMRef[] getReferredManagedObjects(final ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (ManagedObjectVCMRef[])this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.getReferredManagedObjectsDesc, new Object[] { managedObjectVCMRef }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[21]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 22, identical in shape to getReferredManagedObjects. Only the descriptor and index
     * choose which remote method runs, so swapping the two indexes would swap the results without
     * any compile error.
     */
    public final ManagedObjectVCMRef[] getReferringManagedObjects(final ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (ManagedObjectVCMRef[])this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.getReferringManagedObjectsDesc, new Object[] { managedObjectVCMRef }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[22]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 23. The reply is an Object cast to boolean, which goes through Boolean and unboxes it.
     * A null reply throws NullPointerException and a non-Boolean throws ClassCastException; both
     * are passed on by the RuntimeException clause, not wrapped.
     */
    @Override
    public final boolean hasReferences(final ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (boolean)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.hasReferencesDesc, new Object[] { managedObjectVCMRef }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[23]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 24. Sends the type, StreamOps and IImportXMLControl in that order and returns the
     * ManagedObject from the reply.
     */
    @Override
    public final ManagedObject importXML(final ObjectTypeRef objectTypeRef, final StreamOps streamOps, final IImportXMLControl importXMLControl) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (ManagedObject)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.importXMLDesc, new Object[] { objectTypeRef, streamOps, importXMLControl }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[24]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            // For the import methods, the four declared types above are passed through; anything
            // else checked arrives here.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 25. The primitive flag has to be boxed because the arguments form an Object array; new
     * Boolean(b) creates a fresh wrapper on each call, so true arrives as a Boolean holding true.
     */
    public final ManagedObject importXML(final ObjectTypeRef objectTypeRef, final String s, final boolean b) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (ManagedObject)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.importXMLByNameDesc, new Object[] { objectTypeRef, s, new Boolean(b) }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[25]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 26. Where importXML takes a StreamOps, this form takes a Reader, placed second in the
     * argument array.
     */
    @Override
    public final ManagedObject importXMLLocal(final ObjectTypeRef objectTypeRef, final Reader reader, final IImportXMLControl importXMLControl) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (ManagedObject)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.importXMLLocalDesc, new Object[] { objectTypeRef, reader, importXMLControl }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[26]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 27. The same unboxing rules as hasReferences apply: a null reply gives
     * NullPointerException, and a non-Boolean reply gives ClassCastException.
     */
    @Override
    public final boolean isReferenced(final ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (boolean)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.isReferencedDesc, new Object[] { managedObjectVCMRef }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[27]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 28. The result comes from the reply, not from the argument passed in.
     */
    @Override
    public final ManagedObject loadReferenceData(final ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            return (ManagedObject)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.loadReferenceDataDesc, new Object[] { managedObject }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[28]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 29. The reply is cast to String; only ApplicationException and RemoteException are
     * declared.
     */
    @Override
    public final String toXML(final ManagedObject managedObject) throws ApplicationException, RemoteException {
        try {
            return (String)this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.toXMLDesc, new Object[] { managedObject }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[29]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (RemoteException ex3) {
            throw ex3;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Index 30, the highest index the methods array must provide. Void, so the value invoke
     * returns is dropped.
     */
    @Override
    public final void touch(final ManagedObject managedObject, final TouchRequestParameters touchRequestParameters) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            this.remoteReference.invoke(null, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.touchDesc, new Object[] { managedObject, touchRequestParameters }, ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_1033_WLStub.methods[30]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ApplicationException ex2) {
            throw ex2;
        }
        catch (AuthorizationException ex3) {
            throw ex3;
        }
        catch (ValidationException ex4) {
            throw ex4;
        }
        catch (RemoteException ex5) {
            throw ex5;
        }
        catch (Throwable t) {
            // As everywhere in this class, the wrapper carries a fixed message and the original
            // Throwable as its cause.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
}
